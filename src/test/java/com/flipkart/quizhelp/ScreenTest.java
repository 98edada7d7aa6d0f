/*
 * Robolectric checks of single screens. The back button must finish the activity. The play button
 * must start an ACTION_VIEW intent for a fixed link. The privacy screen's WebView must load its
 * policy page with JavaScript on and open followed links inside itself.
 */
package com.flipkart.quizhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    @Test
    public void backButtonFinishesTheScreen() {
        Aage_Kya screen = Robolectric.setupActivity(Aage_Kya.class);
        screen.findViewById(R.id.backbutton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playButtonOpensTheScreensLink() {
        Superfan screen = Robolectric.setupActivity(Superfan.class);
        // The click is expected to record one started intent; getNextStartedActivity would return
        // null if none was started.
        screen.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://dl.flipkart.com/s/b5HCVlNNNN", intent.getDataString());
    }

    @Test
    public void privacyPolicyLoadsThePolicyAndKeepsLinksInside() {
        Privicy_policy screen = Robolectric.setupActivity(Privicy_policy.class);
        WebView web = screen.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://policy-site.example/privacy-policy", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadow.getWebViewClient();
        // true from shouldOverrideUrlLoading means the app handles the link itself; the last
        // loaded URL then shows the client loaded it into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://policy-site.example/terms"));
        assertEquals("https://policy-site.example/terms", shadow.getLastLoadedUrl());

        screen.findViewById(R.id.backbutton).performClick();
        assertTrue(screen.isFinishing());
    }
}
