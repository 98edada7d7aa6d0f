/*
 * Launches the app under Robolectric and dumps it as text from the command line. With no screen
 * property it stays on the home screen. Otherwise click searches the home view tree for a button
 * whose intent names that class, and the intent is replayed with buildActivity. The looper then
 * runs seven seconds so database rows and delayed work arrive. The decor view is measured and laid
 * out at its own size, and print walks the content tree depth first.
 */
package com.flipkart.quizhelp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric: the home screen, or with -Dscreen=CLASS the screen
 * that its button opens, and prints the title and every visible text in screen order. The
 * database is the file named by -Dfirebase.database.json. Run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class Start {
    @Test
    public void start() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // A bare class name: the package prefix is added below, and an empty value means the home
        // screen.
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            click(activity.getWindow().getDecorView(), "com.flipkart.quizhelp." + screen);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) throw new IllegalArgumentException("No home button opens " + screen);
            activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at the current size gives every view bounds before its text is
        // printed.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    /** Clicks the button that asks for the given activity class. */
    private static boolean click(View view, String className) {
        if (view instanceof Button) {
            view.performClick();
            // peek leaves the wanted intent queued for start to take; any other intent is then
            // removed so it cannot be mistaken for a match by a later button.
            Intent intent = shadowOf((Activity) view.getContext()).peekNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(className)) return true;
            shadowOf((Activity) view.getContext()).getNextStartedActivity();
        }
        // Depth first in child order, stopping at the first button that matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), className)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden container
        // skips its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
