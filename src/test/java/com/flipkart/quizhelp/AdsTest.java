/*
 * Robolectric tests of the screens' ads. ShadowAdView replaces AdView.destroy so a test can see
 * the banner was torn down. recordAds installs a Unity Ads listener that appends each start and
 * finish to a list. Each test drives an activity, then advances the main looper seven seconds so
 * delayed ad work runs before the recorded events are checked.
 */
package com.flipkart.quizhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * com.facebook.ads must be instrumented, or Robolectric cannot put ShadowAdView in place of
 * AdView's methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.ShadowAdView.class, instrumentedPackages = "com.facebook.ads")
public class AdsTest {
    /** Records that the real banner was destroyed. */
    @Implements(AdView.class)
    public static class ShadowAdView extends ShadowViewGroup {
        /**
         * Set only by destroy, and read after controller.destroy to show the activity destroyed
         * its own banner.
         */
        boolean destroyed;

        @Implementation
        protected void destroy() {
            destroyed = true;
        }
    }

    /** The banner sits in its container, the screen's interstitial is shown once, and closing destroys the banner. */
    @Test
    public void screenShowsItsBannerAndOneInterstitial() {
        ActivityController<Superfan> controller = Robolectric.buildActivity(Superfan.class).setup();
        List<String> events = recordAds();
        // Seven seconds covers any delay shorter than that before the interstitial. The expected
        // list holds exactly one start and one finish for placement Superfan.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);

        ViewGroup banner = controller.get().findViewById(R.id.banner_container);
        // The cast fails unless the first child of banner_container is an AdView.
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(Arrays.asList("start Superfan", "finish Superfan COMPLETED"), events);

        controller.destroy();
        assertTrue(((ShadowAdView) Shadow.extract(adView)).destroyed);
    }

    /** A screen left before its delayed interstitial comes due shows none. */
    @Test
    public void leavingAScreenEarlyShowsNoInterstitial() {
        for (Object[] screen : DatabaseListTest.SCREENS) {
            // Each screen is destroyed right after setup, before the looper moves on. The list can
            // stay empty only if every pending interstitial is dropped when its screen goes.
            Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().destroy();
            List<String> events = recordAds();
            shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
            assertEquals(screen[1].toString(), Collections.emptyList(), events);
        }
    }

    /** Sets a Unity Ads listener that records each ad started and finished. */
    private static List<String> recordAds() {
        final List<String> events = new ArrayList<>();
        // UnityAds holds one static listener, so each call replaces the recorder from any earlier
        // call.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                events.add("start " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                events.add("finish " + placementId + " " + result);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });
        return events;
    }

    @Test
    public void fakeOrNotShowsTheUnityBanner() {
        fake_notfake screen = Robolectric.setupActivity(fake_notfake.class);
        // One idle runs the work already posted. fake_notfake is expected to put a TextView
        // reading Ad in the banner container, not an AdView.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = screen.findViewById(R.id.banner_container);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
