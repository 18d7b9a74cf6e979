// Stand-in for the support library's android.support.v4.view.MotionEventCompat (not served), with
// the calls that the served sliding-panel library makes.
package android.support.v4.view;

import android.view.MotionEvent;

public class MotionEventCompat {
    public static int getActionMasked(MotionEvent e) {
        return e.getActionMasked();
    }

    public static int getActionIndex(MotionEvent e) {
        return e.getActionIndex();
    }

    public static int findPointerIndex(MotionEvent e, int pointerId) {
        return e.findPointerIndex(pointerId);
    }

    public static int getPointerCount(MotionEvent e) {
        return e.getPointerCount();
    }

    public static int getPointerId(MotionEvent e, int index) {
        return e.getPointerId(index);
    }

    public static float getX(MotionEvent e, int index) {
        return e.getX(index);
    }

    public static float getY(MotionEvent e, int index) {
        return e.getY(index);
    }
}
