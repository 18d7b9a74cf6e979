/*
 * Sets up the local weather and tile servers and marks the user past onboarding. It then builds
 * the chosen activity and idles the main looper for a fixed six seconds, so answers and downloads
 * posted from other threads have landed. Then it prints the visible texts and saves a PNG of the
 * decor view. If a shown scroll view exists, it scrolls down one screen and prints again.
 * findScrollView and printTexts both walk the view tree depth first and skip any branch that is
 * not shown.
 */
package com.midavia.weatherapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.AppPrefs;
import servers.WeatherServer;

/**
 * The program's start, not a test: runs the launcher (or the activity named by -Dstart.activity)
 * under Robolectric with the stand-in weather server, prints the texts on screen and writes
 * target/screenshot.png. Run with: mvn -B -Pstart test   (excluded from plain mvn test)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The printed value is what useIn returns, so the run log records which server the app was
        // pointed at.
        System.out.println("=== weather server: " + WeatherServer.useIn(context) + " ===");
        System.out.println("=== radar tile server: " + servers.TileServer.use() + " ===");
        // A returning user: onboarding (-Dstart.activity=...OnBoardActivity) and the first-run
        // instructions are taken as done, so the screenshot shows the pages.
        testing.FreshState.pastOnboarding(context);
        AppPrefs.setBoolean(context, "instructions_shown", true);
        String name = System.getProperty("start.activity", "com.midavia.weatherapps.ui.home.HomeActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(activityClass).setup().get();
        // Server answers and wallpaper downloads arrive on other threads and are posted back.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View decor = a.getWindow().getDecorView();
        System.out.println("=== screen " + decor.getWidth() + "x" + decor.getHeight() + ": " + name + " ===");
        printTexts(decor);
        // The bitmap matches the decor view's size. At hdpi a dp is 1.5 px, so the 360 by 640 dp
        // screen gives at most 540 by 960 px.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw produce real pixels.
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath() + " ===");
        View scroll = findScrollView(decor);
        if (scroll != null) {
            // Scrolls by one screen height, then drains the looper so layout and any views added
            // by the scroll are settled before printing.
            scroll.scrollBy(0, decor.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== after scrolling down one screen ===");
            printTexts(decor);
        }
    }

    private static View findScrollView(View v) {
        // Hidden branches end the search early, so a scroll view inside a hidden container is
        // never chosen.
        if (!v.isShown()) return null;
        // The first match in depth-first order wins, even when a later one is larger.
        if (v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollView(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the non-empty texts of TextViews that are shown and at least partly on screen. */
    private static void printTexts(View v) {
        // getGlobalVisibleRect is false for a view fully clipped off screen. Returning here also
        // skips all children of such a group.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
