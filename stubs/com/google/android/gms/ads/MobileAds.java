package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds: initialisation, the global request configuration and
 * the rewarded video ad. No ad service is reached.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    /** Initialises the ads for an app id; the stand-in has nothing to set up. */
    public static void initialize(Context context, String appId) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new StandInRewardedVideoAd();
    }

    /**
     * A load completes on the main looper and tells the listener onRewardedVideoAdLoaded(); showing
     * it rewards one item and closes.
     */
    private static class StandInRewardedVideoAd implements RewardedVideoAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void show() {
            // Rewards and closes even when no ad has loaded, unlike the SDK, which shows only a
            // loaded ad.
            loaded = false;
            if (listener != null) {
                listener.onRewarded(new RewardItem(1, "spider"));
                listener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            // The ad unit id and request are ignored, and onRewardedVideoAdFailedToLoad() is never
            // called.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        /** The listener hears nothing more. */
        @Override
        public void destroy(Context context) {
            listener = null;
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }
    }
}
