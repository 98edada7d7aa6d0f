/*
 * Builds the home screen at runtime: for each index it pairs the screen class in SCREENS with the
 * string in LABELS at the same index, adds a Button with that text to the screens layout from
 * activity_main, and starts that class when the button is clicked. SCREENS and LABELS are parallel
 * arrays, so they must keep the same length and order.
 */
package com.flipkart.quizhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button per screen, each labelled with that screen's name and opening it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read in step with LABELS by index, and this order is the top-to-bottom order of the buttons.
     */
    private static final Class<?>[] SCREENS = {Aage_Kya.class, Beat_the_genius.class, Big_Buzz.class,
            Crime_Story.class, FYI.class, Khel_Paheliyon_Ka.class, Murder_case.class, Patsala.class,
            Powerplay_with_Champion.class, Superfan.class, Trivia.class, daam_shai.class, dating.class,
            fake_notfake.class, kya_bolte_public.class, ladies_vs_gentalmen.class, Privicy_policy.class};
    private static final int[] LABELS = {R.string.aage_kya, R.string.beat_the_genius, R.string.big_buzz,
            R.string.crime_story, R.string.fyi, R.string.khel_paheliyon_ka, R.string.murder_case, R.string.patsala,
            R.string.powerplay_with_champion, R.string.superfan, R.string.trivia, R.string.daam_shai, R.string.dating,
            R.string.fake_notfake, R.string.kya_bolte_public, R.string.ladies_vs_gentalmen, R.string.privicy_policy};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout screens = findViewById(R.id.screens);
        // If LABELS were shorter than SCREENS this would throw ArrayIndexOutOfBoundsException, and
        // extra LABELS entries would be ignored.
        for (int i = 0; i < SCREENS.length; i++) {
            // Copied to a final local so the anonymous listener captures this iteration's class
            // rather than the loop variable.
            final Class<?> screen = SCREENS[i];
            Button button = new Button(this);
            button.setText(LABELS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
            screens.addView(button);
        }
    }
}
