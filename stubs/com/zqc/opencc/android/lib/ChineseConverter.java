/*
 * Stand-in for android-opencc's com.zqc.opencc.android.lib.ChineseConverter (not served here).
 * Written from this project's callers (popContent/videoView/youtube/MainPageWatchYoutubeMain.kt):
 * it hands the conversion to the served opencc4j (com.github.houbb:opencc4j).
 */
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public final class ChineseConverter {
    private ChineseConverter() {
    }

    public static String convert(String text, ConversionType conversionType, Context context) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        switch (conversionType) {
            case T2S:
                return ZhConverterUtil.toSimple(text);
            default:
                throw new IllegalArgumentException("Unsupported conversion " + conversionType);
        }
    }
}
