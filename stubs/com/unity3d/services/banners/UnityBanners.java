// Plain stand-in for the Unity Ads SDK's banners: no network and no ad content. A loaded banner
// is a placeholder strip with the word "Ad", 50 dp high, posted on the main thread to the banner
// listener set by then.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Every load with a listener set yields a banner: the placement id is only passed back and no
 * initialization is needed, unlike the real SDK.
 */
public final class UnityBanners {
    private static IUnityBannerListener listener;

    private UnityBanners() {
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                TextView banner = new TextView(activity);
                banner.setText("Ad");
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.BLACK);
                banner.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
                int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
                banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                listener.onUnityBannerLoaded(placementId, banner);
            }
        });
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }
}
