/*
 * Runs on the UI thread for TopTextTask and BottomTextTask. The constructor overload fixes
 * kindIndex (0 for top, 1 for bottom) and the holder's type. run sets that text view's text and
 * then starts the activity's matching animation. Any non-zero kindIndex is treated as the bottom
 * case.
 */
package com.midavia.weatherapps.ui.home;

public final class TextUpdateRunnable implements Runnable {
    public final int kindIndex;
    public final Object holder;
    public final String text;

    public final void run() {
        switch (kindIndex) {
            case 0:
                {
                    TopTextTask task = (TopTextTask) holder;
                    // The text is set before the animation starts, so the animation plays on the
                    // new text.
                    HomeActivity.getTopTextView(task.activity).setText(text);
                    HomeActivity.getTopTextView(task.activity).startAnimation(task.activity.topTextAnimation);
                    return;
                }
            default:
                {
                    BottomTextTask task = (BottomTextTask) holder;
                    HomeActivity.getBottomTextView(task.activity).setText(text);
                    HomeActivity.getBottomTextView(task.activity).startAnimation(task.activity.bottomTextAnimation);
                    return;
                }
        }
    }

    public TextUpdateRunnable(TopTextTask task, String str) {
        super();
        kindIndex = 0;
        holder = task;
        text = str;
    }

    public TextUpdateRunnable(BottomTextTask task, String str) {
        super();
        kindIndex = 1;
        holder = task;
        text = str;
    }
}
