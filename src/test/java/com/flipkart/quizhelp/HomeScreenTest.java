/*
 * Clicks every home button in turn and reads the intent it started. It checks that the target
 * activity's manifest label equals the button text. It then starts that activity with the same
 * intent and checks its title and back button. Finally it checks that 17 distinct classes were
 * opened.
 */
package com.flipkart.quizhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /** Each button opens the screen that bears its label, and that screen shows its own name. */
    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        LinearLayout buttons = home.findViewById(R.id.screens);
        PackageManager packageManager = home.getPackageManager();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            button.performClick();
            // getNextStartedActivity also removes the intent from the queue, so each click's
            // intent is read on its own.
            Intent intent = shadowOf(home).getNextStartedActivity();
            String label = button.getText().toString();
            assertEquals(label, packageManager.getActivityInfo(intent.getComponent(), 0).loadLabel(packageManager));
            opened.add(intent.getComponent().getClassName());

            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs of whitespace are collapsed and the ends trimmed, so a title split over lines
            // still equals the one-line label.
            assertEquals(label, activity.getTitle().toString().replaceAll("\\s+", " ").trim());
            assertNotNull(activity.findViewById(R.id.backbutton));
        }
        // A set counts each class once, so two buttons opening the same class would fail here.
        assertEquals(17, opened.size());
    }
}
