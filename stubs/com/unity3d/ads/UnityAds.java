// Plain stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads is not served): no network and
// no ad content. initialize completes on the main thread a moment later, load makes a placement
// ready, and show plays a ready placement at once and uses its load up.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    /**
     * Only COMPLETED exists here; the Unity Ads SDK also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    /** Named by the listener; this stand-in reports no errors. */
    public enum UnityAdsError { }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initializing;
    private static boolean initialized;

    private UnityAds() {
    }

    /**
     * The activity, game id and test mode are ignored and no service is contacted; the flag is set
     * by a task posted to the main looper.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        if (initializing) return;
        initializing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
            }
        });
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        ready.add(placementId);
        if (listener != null) listener.onUnityAdsReady(placementId);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId) || listener == null) return;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
