/*
 * Connects the Cocos game activity to the HNCUnionSDK union SDK and to six HNAd ad slots held in
 * static fields. init stores the activity in a static field that the SDK calls and the ad
 * listeners read. It then registers the activity with the SDK, requests server custom data,
 * creates and preloads the ads, and starts login, so it must run before any show, pay or lifecycle
 * call. Game code passes int codes to onShowAD, onHideAD and getFeedReady, which route to per-slot
 * show methods; a slot that is not ready gets a load request instead of being shown. The listeners
 * reload each slot after it is dismissed and report rewards back to the activity. Activity
 * lifecycle callbacks are forwarded to the SDK and to every ad object that exists.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
    /**
     * Event ids that setSwitch accepts. hasAD matches them exactly and case-sensitively, so "ad_1"
     * or "AD_11" is dropped. The number after the underscore becomes the sort key for the switch
     * string.
     */
    public static String[] adName = {"AD_0","AD_1","AD_2","AD_3","AD_4","AD_5","AD_6","AD_7","AD_8","AD_9","AD_10"};
    /**
     * Set only by init. The static listeners and static methods use it, so anything that reaches
     * the SDK before init passes null.
     */
    private static AppActivity mGameMainActivity;
    private static final String TAG = "cocosC";
    /**
     * Time in milliseconds of the last accepted show request, one per throttled slot. A value of 0
     * means no request yet, which the show methods treat as free to proceed.
     */
    private static long mFullVideoTime;
    private static long mRewardVideoTime;
    private static long mRewardVideoTime2;
    /**
     * Last banner visibility the game asked for. onAdReady applies it again, and onAdDismissed
     * clears it.
     */
    private static boolean mBannerIsShow = false;
    /**
     * Written by setFeedShow and cleared when the feed is dismissed.
     */
    private static boolean mFeedIsShow = false;
    /**
     * Becomes true when the feed reports ready and false when it is dismissed. getFeedReady asks
     * feedAd.isReady() directly rather than reading this flag.
     */
    public static boolean isFeedADReady = false;
    /**
     * The six ad slots are created once each in initAd. Every other use checks for null, so a slot
     * is skipped until it exists.
     */
    private static HNAd bannerAd;
    private static HNAd interstitialAd;
    private static HNAd rewardVideoAd;
    private static HNAd rewardVideoAd2;
    private static HNAd fullVideoAd;
    private static HNAd feedAd;
    //示例代码必须要在启动页初始化
    public void init(AppActivity mainActivity) {
        // The activity must be stored first, because the SDK calls below, initAd and the listeners
        // all read mGameMainActivity.
        Log.i(TAG, "sdk init start  ");
        mGameMainActivity = mainActivity;
        HNCUnionSDK.onMainActivityCreate(mGameMainActivity);
        // The custom data arrives asynchronously, so setSwitch runs later on its own schedule,
        // independent of initAd and login below.
        requestCustomData(mGameMainActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String result) {
                //获取服务器设置的自定义参数...
                Log.i(TAG, "custom data str : " + result);
                try {
                    setSwitch(result);
                } catch (JSONException | NumberFormatException e) {
                    // A malformed payload is only logged, like onFail, and no switch is sent.
                    Log.i(TAG, "custom data error : " + e);
                }
            }

            @Override
            public void onFail(String message) {
                Log.i(TAG, message);
            }
        });
        // initAd only creates slots that are still null. Calling init again therefore keeps the
        // existing ads and only repeats SDK registration, the data request and login.
        initAd();
        login();
        Log.i(TAG, "sdk init end  ");
    }

    // 以下示例代码必须要在启动页初始化完后才会执行
    public static void requestCustomData(Activity act, IHNCustomListener callback)
    {
        // A thin wrapper, so the request goes through the same HNCUnionSDK entry point from init
        // or from elsewhere.
        HNCUnionSDK.requestCustomData(act,callback);
    }

    /**
     * A linear scan over the 11 names using equals. A null name returns false, because
     * adName[i].equals(null) is false.
     */
    public static boolean hasAD(String name)
    {
        for(int i=0;i<adName.length;i++)
        {
            if(adName[i].equals(name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads "customEvents" as a string and parses that string again as an array. A missing key or
     * a bad array throws JSONException to the caller.
     */
    public static void setSwitch(String result) throws JSONException {
        JSONObject jb = new JSONObject(result);
        String switchStr = jb.getString("customEvents");
        JSONArray customEvents = new JSONArray(switchStr);
        // Each entry is a pair of {AD index, switch value}.
        Vector<int[]> dataArr = new Vector<int[]>();
        for(int i=0;i<customEvents.length();i++){
            JSONObject sw = customEvents.getJSONObject(i);
            String eventId = sw.getString("eventId");
            String eventValue = sw.getString("eventValue");
            if(hasAD(eventId))
            {
                Log.i(TAG, "添加自定义事件进数组 : " + eventId + "  " + eventValue);
                // Only AD_0 to AD_10 pass hasAD, so the part after the underscore is always an
                // integer index. eventValue must be an integer string, or parseInt throws
                // NumberFormatException out of this method, which init catches and logs.
                dataArr.add(new int[]{Integer.parseInt(eventId.split("_")[1]),Integer.parseInt(eventValue)});
            }
        }
        // If no event matched, AppActivity.getSwitch is not called at all.
        if(dataArr.size()>0)
        {
            // Sorts by the numeric index, so the output follows AD number rather than server
            // order. For example, AD_2=5, AD_0=1 and AD_10=3 sort as 0, 2, 10 and produce "1,5,3";
            // sorting numerically puts AD_10 after AD_2, which string order would not.
            // Collections.sort is stable, so duplicate indices keep their server order.
            Collections.sort(dataArr, new Comparator<int[]>() {
                @Override
                public int compare(int[] arr1, int[] arr2) {
                    int key1 = arr1[0];
                    int key2 = arr2[0];
                    if (key1 > key2) {
                        return 1;
                    } else if (key1 == key2) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            // switchStr is reused as the output buffer. Gaps are not filled, so a value's position
            // in the string equals its AD number only when no index is missing.
            switchStr = "";
            for(int i=0;i<dataArr.size();i++)
            {
                switchStr+=dataArr.get(i)[1];
                // A comma goes only between entries, so one entry gives "7" with no trailing
                // comma.
                if(i<dataArr.size()-1)
                {
                    switchStr+=",";
                }
            }
            Log.i(TAG, "获取的自定义开关str=" + switchStr);
            // The comma-separated values are handed to the game through a static method on the
            // activity.
            AppActivity.getSwitch(switchStr);
        }
    }

    /**
     * 自定义事件用到,注意开关从js传来，映射到Android端的int类型
     * 100: 动态激励视频1
     * 101: 动态激励视频2
     * 200: 全屏激励视频
     * 300: 动态插屏
     * 400: 信息流
     **/
    public void onShowAD(int i) {
        // Codes 100 and 101 go to separate reward slots, each with its own 3-second throttle. Code
        // 200 is the full-screen slot, 300 is the interstitial with no throttle, and 400 shows the
        // feed. Any other code is ignored.
        switch (i)
        {
            case 100://动态激励视频1
                //展示激励视频
                showRewardVideoAd();
                break;
            case 200://全屏激励视频
                //展示全屏视频
                showFullVideoAd();
                break;
            case 101://动态激励视频2
                //展示激励视频
                showRewardVideoAd2();
                break;
            case 300://动态插屏
                //展示动态插屏
                showInterstitialAd();
                break;
            case 400://信息流
                // Shows the feed if it is ready; otherwise it only requests it.
                setFeedShow(true);
                break;
            default:
                break;
        }
    }

    public void onHideAD(int i) {
        // Only code 400 has a hide action, and every other code is ignored.
        switch (i)
        {
            case 400://信息流
                setFeedShow(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a string to the game. Any code other than 400, or a feed not yet created, gives
     * "-1". Otherwise the result is "1" or "0" from feedAd.isReady().
     */
    public String getFeedReady(int i) {
        switch (i)
        {
            case 400://信息流
                if(feedAd == null)return "-1";
                return feedAd.isReady() ? "1" : "0";
            default:
                break;
        }
        return "-1";
    }

    /**
     * Must run after mGameMainActivity is set, because each HNAd is built with it. The banner is
     * created but not loaded here; loadBanner runs only through setBannerShow. The interstitial
     * and full-screen slots load directly, the reward slots load through their helpers, and the
     * feed is requested through loadFeedAd.
     */
    public void initAd() {
        //banner广告的创建
        if(bannerAd == null)
        {
            // Each slot gets its own static listener. Those listener fields exist from class load,
            // before this runs.
            bannerAd = new HNAd(mGameMainActivity, mHNAdListener_banner, HNAdType.BANNER);
        }
        //插屏广告
        if (interstitialAd == null) {
            interstitialAd = new HNAd(mGameMainActivity, mHNAdListener_interstitial, HNAdType.INTERSTITIAL);
            //加载插屏广告
            interstitialAd.loadAd("INTERSTITIAL_AD_ID");
        }
        //激励
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(mGameMainActivity, mHNAdListener_video, HNAdType.REWARDVIDEO);
            //加载激励视频广告
            loadRewardVideoAd();
        }
        if(rewardVideoAd2 == null)
        {
            // The second reward slot uses its own listener and placement id, so its load and
            // readiness are tracked apart from the first.
            rewardVideoAd2 = new HNAd(mGameMainActivity, mHNAdListener_video2, HNAdType.REWARDVIDEO);
            //加载激励视频广告
            loadRewardVideoAd2();
        }

        //全屏激励视频
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(mGameMainActivity, mHNAdListener_full, HNAdType.FULLVIDEO);
            //加载全屏激励视频广告
            fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
        }
        //信息流广告
        if (feedAd == null) {
            // The feed is requested with showAd inside loadFeedAd, not with loadAd.
            feedAd = new HNAd(mGameMainActivity, mHNAdListener_feed, HNAdType.FEED);
            //加载信息流广告
            loadFeedAd();
        }
    }

    /**
     * 插屏广告监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_interstitial = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "interstitial onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "interstitial onAdReady");
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "interstitial onAdClick");
        }

        @Override
        public void onAdDismissed() {

            // Reloading on dismissal lets the next showInterstitialAd find the slot ready. Without
            // it, that call would only start a load and show nothing.
            Log.i(TAG, "interstitial onAdDismissed");
            //插屏广告展示关闭后再次加载广告，加载的时候需要传广告位ID
            if(interstitialAd!=null)
            {
                interstitialAd.loadAd("INTERSTITIAL_AD_ID");
            }
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, "interstitial onAdReward");

            Log.i(TAG, "---------------------------------------------------");
        }
    };

    /**
     * 视频广告回调监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_video = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "rewardVideo onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "rewardVideo onAdReady");
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "rewardVideo onAdClick");
        }

        @Override
        public void onAdDismissed() {

            // Reloads slot 1 so the next code-100 request can show at once.
            Log.i(TAG, "rewardVideo onAdDismissed");
            //激励视频广告展示关闭后再次加载广告，加载的时候需要传广告位ID
            if(rewardVideoAd!=null)
            {
                rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");
            }
        }

        @Override
        public void onAdReward() {
            // 此处通知游戏发放奖励
            Log.i(TAG, "rewardVideo onAdReward");
            // Both reward slots report a reward to the game. The full-screen slot only logs
            // onAdReward.
            mGameMainActivity.VideoSuccessCallback();
            Log.i(TAG, "---------------------------------------------------");
        }
    };

    /**
     * 视频广告回调监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_video2 = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "rewardVideo2 onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "rewardVideo2 onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "rewardVideo2 onAdReady");
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "rewardVideo2 onAdClick");
        }

        @Override
        public void onAdDismissed() {

            // Reloads slot 2 with its own placement id, independent of slot 1.
            Log.i(TAG, "rewardVideo2 onAdDismissed");
            //激励视频广告展示关闭后再次加载广告，加载的时候需要传广告位ID
            if(rewardVideoAd2!=null)
            {
                rewardVideoAd2.loadAd("REWARD_VIDEO_AD_ID_2");
            }
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, "rewardVideo2 onAdReward");
            // Calls the same VideoSuccessCallback with no arguments as slot 1, so the game cannot
            // tell which reward slot paid out.
            mGameMainActivity.VideoSuccessCallback();
        }
    };

    /**
     * 全屏激励视频回调监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_full = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "fullVideo onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "fullVideo onAdReady");
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "fullVideo onAdClick");
        }

        @Override
        public void onAdDismissed() {

            // Reloads the full-screen slot after it closes, as the other video slots do.
            Log.i(TAG, "fullVideo onAdDismissed");
            //全屏激励视频广告展示关闭后再次加载广告，加载的时候需要传广告位ID
            if(fullVideoAd!=null)
            {
                fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
            }
        }

        @Override
        public void onAdReward() {

            Log.i(TAG, "rewardVideo onAdReward");

            Log.i(TAG, "---------------------------------------------------");
        }
    };

    /**
     * 信息流广告广告回调监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_feed = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "feed onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "feed onAdReady");
            // Marks the feed ready but does not make it visible; the game must call
            // setFeedShow(true) again.
            isFeedADReady = true;
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "feed onAdClick");
        }

        @Override
        public void onAdDismissed() {

            Log.i(TAG, "feed onAdDismissed");
            // Resets both feed flags. After init, the feed is requested again only when
            // setFeedShow(true) finds it not ready.
            mFeedIsShow = false;
            isFeedADReady = false;
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, "feed onAdReward");

            Log.i(TAG, "---------------------------------------------------");
        }
    };

    /**
     * banner广告回调监听事件，这里可以监听广告的生命周期
     */
    private static IHNAdListener mHNAdListener_banner = new IHNAdListener() {

        @Override
        public void onAdShow() {

            Log.i(TAG, "banner onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError hnAdError) {

            Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
        }

        @Override
        public void onAdReady() {

            Log.i(TAG, "banner onAdReady");
            // Applies the last requested visibility once the banner is ready. For example,
            // setBannerShow(true) on a banner that is not ready calls loadBanner; the later
            // onAdReady calls setBannerShow(true) again, isReady is now true, and the banner
            // becomes visible. If the game asked to hide it in between, mBannerIsShow is false and
            // the banner stays hidden.
            setBannerShow(mBannerIsShow);
        }

        @Override
        public void onAdClick() {

            Log.i(TAG, "banner onAdClick");
        }

        @Override
        public void onAdDismissed() {

            Log.i(TAG, "banner onAdDismissed");
            // Clearing the requested state stops a later onAdReady from showing the banner again.
            mBannerIsShow = false;
        }

        @Override
        public void onAdReward() {
            Log.i(TAG, "banner onAdReward");
        }
    };

    /**
     * 请求信息流广告
     **/
    public static void loadFeedAd() {
        // This is the feed's only request path. It calls showAd with the placement id rather than
        // loadAd.
        Log.i(TAG, "加载feed广告---->");
        if (feedAd != null) {
            //展示信息流广告传广告位id
            feedAd.showAd("FEED_AD_ID");
        }
    }

    /**
     * 设置展示/隐藏 信息流
     **/
    public static void setFeedShow(boolean show) {
        // The requested state is recorded first, even when feedAd is still null.
        mFeedIsShow = show;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + show);
            if (show) {
                // When the feed is not ready, only a request is made. Its onAdReady does not set
                // visibility, so a later setFeedShow(true) is needed to show it.
                if (feedAd.isReady()) {
                    feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Loads the full-screen slot with no throttle check.
     */
    public static void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            //请加载全屏激励视频广告,传广告位ID
            fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
        }
    }

    public static void showFullVideoAd() {
        //全屏视频，3秒内的重复点击忽略
        long now = System.currentTimeMillis();
        // A request is accepted if none was made before or the last accepted one is more than 3000
        // ms old. For example, last=10000 and now=12500 gives a gap of 2500, so the request is
        // ignored; now=13001 is accepted. The timestamp updates even when the slot is not ready,
        // so a tap that only starts a load also blocks further taps for 3 s.
        boolean isFreeClick = 0 == mFullVideoTime || now - mFullVideoTime > 3000;
        if (isFreeClick) {
            mFullVideoTime = now;
            if (fullVideoAd != null) {
                // If the slot is not ready, this tap only starts a load and shows nothing; the
                // game has to ask again later.
                if (fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd("FULL_VIDEO_AD_ID");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
                }
            }
        }
    }

    /**
     * Loads reward slot 1 with no throttle check.
     */
    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            //请加载激励视频广告,传广告位ID
            rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");
        }
    }

    public static void showRewardVideoAd() {
        //激励视频
        long now = System.currentTimeMillis();
        // Same 3-second rule as showFullVideoAd, but with its own timestamp, so the full-screen
        // and reward slots throttle independently.
        boolean isFreeClick = 0 == mRewardVideoTime || now - mRewardVideoTime > 3000;
        if (isFreeClick) {
            mRewardVideoTime = now;
            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    //展示激励视频广告,传广告位ID
                    rewardVideoAd.showAd("REWARD_VIDEO_AD_ID");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    //请加载激励视频广告,传广告位ID
                    rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");
                }
            }
        }
    }

    public static void loadRewardVideoAd2() {
        if (rewardVideoAd2 != null) {
            Log.i(TAG, "加载视频广告2---->");
            //请加载激励视频广告,传广告位ID
            rewardVideoAd2.loadAd("REWARD_VIDEO_AD_ID_2");
        }
    }

    public static void showRewardVideoAd2() {
        //激励视频
        long now = System.currentTimeMillis();
        // Has its own timestamp, so a code-100 tap does not block a code-101 tap that follows.
        boolean isFreeClick = 0 == mRewardVideoTime2 || now - mRewardVideoTime2 > 3000;
        if (isFreeClick) {
            mRewardVideoTime2 = now;
            if (rewardVideoAd2 != null) {
                if (rewardVideoAd2.isReady()) {
                    Log.i(TAG, "展示视频广告2...");
                    //展示激励视频广告,传广告位ID
                    rewardVideoAd2.showAd("REWARD_VIDEO_AD_ID_2");
                } else {
                    Log.i(TAG, " 视频广告2 is not ready");
                    //请加载激励视频广告,传广告位ID
                    rewardVideoAd2.loadAd("REWARD_VIDEO_AD_ID_2");
                }
            }
        }
    }

    /**
     * No throttle: every call either shows the interstitial or starts another load.
     */
    public static void showInterstitialAd() {
        //插屏广告
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                interstitialAd.showAd("INTERSTITIAL_AD_ID");
            } else {
                Log.i(TAG, "加载插屏---->");
                interstitialAd.loadAd("INTERSTITIAL_AD_ID");
            }
        }
    }

    /**
     * Requests the banner with showAd. Visibility is then applied by the banner listener's
     * onAdReady through setBannerShow.
     */
    public static void loadBanner() {
        //banner广告
        if (bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            bannerAd.showAd("");
        }
    }

    public static void setBannerShow(boolean show) {
        // Recorded before the null check, so a request made before initAd is still applied when
        // the banner later reports ready.
        mBannerIsShow = show;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            if (show) {
                if (bannerAd.isReady()) {
                    bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                bannerAd.setVisibility(false);
            }
        }
    }

    //以下示例代码必须要在成功登录后才会执行
    public static void pay() {
        // Builds a PayInfo with a fresh order id and a fixed pay code. Results are only logged,
        // and cancellation does nothing.
        PayInfo info = new PayInfo();
        //订单编号需保证游戏内部唯一，由时间戳加随机数生成
        info.setCpOrderId(getOrderIdByTime());
        info.setPayCode("test1");
        HNCUnionSDK.pay(mGameMainActivity, info, new IHNEPayResultListener() {

            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "pay onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** 生成订单号
     * 前17位为时间（yyyyMMddHHmmssSSS），最后5位为随机数
     * **/
    public static String getOrderIdByTime() {
        // A new formatter is created on each call, so no SimpleDateFormat is shared across
        // threads; SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom r = new SecureRandom();
        // nextInt can be negative, and % keeps the sign, so the result is in -99999..99999;
        // negating it gives 0..99999. For example, -1234567 % 100000 = -34567, which becomes
        // 34567.
        int rint = r.nextInt() % 100000;
        if (rint < 0) {
            rint = -rint;
        }
        // %05d pads to five digits, so 42 becomes "00042" and the id is always 22 characters. HH
        // is the 24-hour clock (00–23), in the default time zone.
        return String.format("%s%05d", sdf.format(new Date()), rint);
    }

    //检查缺失的订单
    public static void checkMissingOrders(){
        // Asks the SDK for orders whose rewards were not delivered. Both outcomes are only logged
        // here.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "checkMissingOrders onSuccess "+result.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg="+msg);
            }
        });
    }

    public static void login() {
        // Login is asynchronous, and its result arrives in the listener after init has returned.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {

            @Override
            public void onSuccess(UserInfo user) {
                Log.i(TAG, "login onSuccess ");

                // user is checked for null before any field is read.
                if(user != null){
                    Log.i(TAG, user.toString());

                    if(!TextUtils.isEmpty(user.getUserId())){
                        //服务器校验需要的
                        String sessionId = user.getUserId();
                    }

                    if(!TextUtils.isEmpty(user.getUserId())){
                        String uname = user.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea() {
        // Passes the stored activity straight to the SDK.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    //上报数据
    public static void reportUserGameInfoData(){
        // Sends all eight role fields, each with an empty value.
        Map<String, String> params = new HashMap<>();
        params.put("roleId", "");
        params.put("roleName", "");
        params.put("roleLevel", "");
        params.put("areaId", "");
        params.put("areaName", "");
        params.put("chapter", "");
        params.put("combatValue", "");
        params.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, params);
    }
    //事件上报
    public static void onEvent(String eventId) {
        // Reports a bare event id with no parameters.
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }
    //事件上报 参数
    public static void onEventObject(String eventId) {
        // Attaches one fixed parameter, ss=1, to every event.
        Map<String, String> params = new HashMap<>();
        params.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, params);
    }
    //事件上报 参数 数量
    public static void onEventValue(String eventId, int value) {
        // Sends an empty parameter map together with the numeric value.
        HashMap<String, String> params = new HashMap<>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, params,value);
    }

    public static void querySubscriptionStatus()
    {
        // A null list is skipped. On failure, the message is only logged.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if(subscriptionInfos != null){
                    for (int i=0;i<subscriptionInfos.size();i++){
                        EPSubscriptionInfo sub = subscriptionInfos.get(i);
                        //商品标识：例如vip。是否有效：表明用户是否在有效期内
                        //商品的购买时间（时间戳）。商品的到期时间（时间戳）
                        sub.getPayCode(); sub.isSubsValid(); sub.getPurchaseTime(); sub.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, message);
            }
        });
    }

    public static void querySubscriptionRecords()
    {
        // Handled the same way as querySubscriptionStatus, but this asks for purchase records
        // rather than current validity.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if(subscriptionInfos != null){
                    for (int i=0;i<subscriptionInfos.size();i++){
                        EPSubscriptionInfo sub = subscriptionInfos.get(i);
                        //商品标识：例如vip。商品的购买时间（时间戳）。商品的到期时间（时间戳）
                        sub.getPayCode(); sub.getPurchaseTime(); sub.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, message);
            }
        });
    }

    // 从 AndroidManifest 的 meta-data 中获取指定 key 的内容，没有则返回默认值，出错则返回空字符串
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        // Returns "" when context is null or key is empty. It returns defaultValue when the key is
        // absent or maps to an empty string, and otherwise String.valueOf of the value, so an
        // integer entry 5 gives "5". If the manifest has no meta-data, metaData is null; the
        // resulting exception is caught and "" is returned.
        String value = "";
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                Object obj = info.metaData.get(key);
                value = null != obj && !((obj instanceof String) && ((String) obj).isEmpty()) ? String.valueOf(obj) : defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 以下为生命周期回调的转发
     */

    public void onStart() {
        // The SDK is forwarded first, then each ad. The null checks skip slots that initAd has not
        // created yet. onRestart, onResume, onPause and onStop below follow the same order.
        HNCUnionSDK.onStart(mGameMainActivity);
        if(bannerAd != null)bannerAd.onStart();
        if(interstitialAd != null)interstitialAd.onStart();
        if(rewardVideoAd != null)rewardVideoAd.onStart();
        if(rewardVideoAd2 != null)rewardVideoAd2.onStart();
        if(fullVideoAd != null)fullVideoAd.onStart();
        if(feedAd != null)feedAd.onStart();
    }

    public void onRestart() {
        HNCUnionSDK.onRestart(mGameMainActivity);
        if(bannerAd != null)bannerAd.onRestart();
        if(interstitialAd != null)interstitialAd.onRestart();
        if(rewardVideoAd != null)rewardVideoAd.onRestart();
        if(rewardVideoAd2 != null)rewardVideoAd2.onRestart();
        if(fullVideoAd != null)fullVideoAd.onRestart();
        if(feedAd != null)feedAd.onRestart();
    }

    public void onResume() {
        HNCUnionSDK.onResume(mGameMainActivity);
        if(bannerAd != null)bannerAd.onResume();
        if(interstitialAd != null)interstitialAd.onResume();
        if(rewardVideoAd != null)rewardVideoAd.onResume();
        if(rewardVideoAd2 != null)rewardVideoAd2.onResume();
        if(fullVideoAd != null)fullVideoAd.onResume();
        if(feedAd != null)feedAd.onResume();
    }

    public void onPause() {
        HNCUnionSDK.onPause(mGameMainActivity);
        if(bannerAd != null)bannerAd.onPause();
        if(interstitialAd != null)interstitialAd.onPause();
        if(rewardVideoAd != null)rewardVideoAd.onPause();
        if(rewardVideoAd2 != null)rewardVideoAd2.onPause();
        if(fullVideoAd != null)fullVideoAd.onPause();
        if(feedAd != null)feedAd.onPause();
    }

    public void onStop() {
        HNCUnionSDK.onStop(mGameMainActivity);
        if(bannerAd != null)bannerAd.onStop();
        if(interstitialAd != null)interstitialAd.onStop();
        if(rewardVideoAd != null)rewardVideoAd.onStop();
        if(rewardVideoAd2 != null)rewardVideoAd2.onStop();
        if(fullVideoAd != null)fullVideoAd.onStop();
        if(feedAd != null)feedAd.onStop();
    }

    public void onDestroy() {
        // The fields keep their references after onDestroy, so a later initAd in the same process
        // sees them as non-null and creates no new ads.
        HNCUnionSDK.onDestroy(mGameMainActivity);
        if(bannerAd != null)bannerAd.onDestroy();
        if(interstitialAd != null)interstitialAd.onDestroy();
        if(rewardVideoAd != null)rewardVideoAd.onDestroy();
        if(rewardVideoAd2 != null)rewardVideoAd2.onDestroy();
        if(fullVideoAd != null)fullVideoAd.onDestroy();
        if(feedAd != null)feedAd.onDestroy();
    }

    /**
     * 转发 onNewIntent 回调给 sdk 和各广告
     * @param intent
     */
    public void onNewIntent(Intent intent) {
        // The new intent goes to the SDK and then to every existing ad, in the same order as the
        // lifecycle calls.
        HNCUnionSDK.onNewIntent(mGameMainActivity, intent);
        if(bannerAd != null)bannerAd.onNewIntent(intent);
        if(interstitialAd != null)interstitialAd.onNewIntent(intent);
        if(rewardVideoAd != null)rewardVideoAd.onNewIntent(intent);
        if(rewardVideoAd2 != null)rewardVideoAd2.onNewIntent(intent);
        if(fullVideoAd != null)fullVideoAd.onNewIntent(intent);
        if(feedAd != null)feedAd.onNewIntent(intent);
    }

    /**
     * 当配置发生变化的时候配置此方法
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        HNCUnionSDK.onConfigurationChanged(mGameMainActivity, newConfig);
        if(bannerAd != null)bannerAd.onConfigurationChanged(newConfig);
        if(interstitialAd != null)interstitialAd.onConfigurationChanged(newConfig);
        if(rewardVideoAd != null)rewardVideoAd.onConfigurationChanged(newConfig);
        if(rewardVideoAd2 != null)rewardVideoAd2.onConfigurationChanged(newConfig);
        if(fullVideoAd != null)fullVideoAd.onConfigurationChanged(newConfig);
        if(feedAd != null)feedAd.onConfigurationChanged(newConfig);
    }

    /**
     * 转发保存状态的回调给各广告
     *
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        // Only the ads receive the saved state; the union SDK is not called here.
        if(bannerAd != null)bannerAd.onSaveInstanceState(outState);
        if(interstitialAd != null)interstitialAd.onSaveInstanceState(outState);
        if(rewardVideoAd != null)rewardVideoAd.onSaveInstanceState(outState);
        if(rewardVideoAd2 != null)rewardVideoAd2.onSaveInstanceState(outState);
        if(fullVideoAd != null)fullVideoAd.onSaveInstanceState(outState);
        if(feedAd != null)feedAd.onSaveInstanceState(outState);
    }

    /**
     * 如果调用了 startActivityForResult 需要配置此方法，可以拿到回传值 * @param requestCode * @param resultCode * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the union SDK receives activity results; the ads are not called.
        HNCUnionSDK.onActivityResult(mGameMainActivity, requestCode, resultCode, data);
    }

    /**
     * 动态权限的申请结果在这里返回。
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Permission results go only to the union SDK, just like activity results.
        HNCUnionSDK.onRequestPermissionsResult(mGameMainActivity, requestCode, permissions, grantResults);
    }

    //以下代码为供调试用，勿删，不要在app中触发调用
    public void onTestClick(View view) {

    }

}
