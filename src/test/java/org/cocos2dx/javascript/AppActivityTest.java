/*
 * Robolectric tests that launch AppActivity and check what reaches the SDK, the ads and the
 * script, read back from Android's log by tag. Each test first resets SDK's static fields and the
 * union stub's canned answers, then launches the activity, which runs init, or calls SDK directly.
 * Ad loads are posted to the main looper and finish only when it runs, so tests idle it to let
 * onAdReady arrive. ShadowLog.clear marks where the calls a test checks begin.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs, each from where the app starts it, then the rules they rest on. The app's package is
 * instrumented so that SDK's click windows read Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.javascript")
public class AppActivityTest {
    /**
     * The tag SDK logs its own messages under; the other three are the tags the stubs log under.
     */
    private static final String SDK_LOG = "cocosC";
    private static final String UNION = "HNCUnionSDK";
    private static final String ADS = "HNAd";
    private static final String SCRIPT = "Cocos2dxJavascriptJavaBridge";

    /**
     * Kept by launch so a test can drive later lifecycle steps on the same activity.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void newSdk() throws Exception {
        // SDK's state is static and outlives an activity: each test starts with no ads made yet.
        for (Field f : SDK.class.getDeclaredFields()) {
            if (Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            if (f.getType() == HNAd.class) {
                // Cleared so no ad, or its ready state, leaks in from an earlier test.
                f.set(null, null);
            } else if (f.getType() == long.class) {
                f.setLong(null, 0);
            } else if (f.getType() == boolean.class) {
                f.setBoolean(null, false);
            }
        }
        // The union stub's answers are static too: no custom data, no user, no payment and an
        // empty subscription list.
        HNCUnionSDK.setCustomData(null);
        HNCUnionSDK.signIn(null);
        HNCUnionSDK.setCompletedPayment(null);
        HNCUnionSDK.setSubscriptions(new ArrayList<EPSubscriptionInfo>());
        // Cleared last, so a test sees only the logs of its own launch.
        ShadowLog.clear();
    }

    private AppActivity launch() {
        // setup runs create, start, post-create, resume and visible, so init and the onStart and
        // onResume relays have all logged before the test goes on.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return controller.get();
    }

    private static void idleFor(long millis) {
        // Moves Robolectric's clock forward and runs the main-looper tasks due by then; idleFor(0)
        // just runs what is already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> logsStartingWith(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (String message : logs(tag)) {
            if (message.startsWith(prefix)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Pairs of id and value become the JSON the stub returns, with customEvents holding the array
     * as a string rather than a nested array; ("AD_0", "1") gives
     * {"customEvents":"[{\"eventId\":\"AD_0\",\"eventValue\":\"1\"}]"}. An odd number of arguments
     * throws ArrayIndexOutOfBoundsException at i + 1.
     */
    private static String customData(String... idsAndValues) throws JSONException {
        JSONArray events = new JSONArray();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            events.put(new JSONObject().put("eventId", idsAndValues[i]).put("eventValue", idsAndValues[i + 1]));
        }
        return new JSONObject().put("customEvents", events.toString()).toString();
    }

    // 1
    @Test
    public void startInitsTheSdkTheAdsAndLogin() {
        launch();
        List<String> sdk = logs(SDK_LOG);
        // The expected texts keep SDK's two trailing spaces exactly.
        assertEquals("sdk init start  ", sdk.get(0));
        // Login is answered during init: its failure is logged before init's end marker.
        assertTrue(sdk.indexOf("login onFailure errMsg=not signed in") < sdk.indexOf("sdk init end  "));
        // The union stub must see the activity first, then the custom-data request, then login.
        assertEquals(List.of("onMainActivityCreate AppActivity", "requestCustomData", "login"), logs(UNION).subList(0, 3));
        List<String> ads = logs(ADS);
        for (String made : new String[] {"BANNER created", "INTERSTITIAL loadAd INTERSTITIAL_AD_ID",
                "REWARDVIDEO loadAd REWARD_VIDEO_AD_ID", "REWARDVIDEO loadAd REWARD_VIDEO_AD_ID_2",
                "FULLVIDEO loadAd FULL_VIDEO_AD_ID", "FEED showAd FEED_AD_ID"}) {
            assertTrue(made, ads.contains(made));
        }
        // The ready messages prove the loads posted by init already ran, since setup's lifecycle
        // steps idle the looper.
        assertTrue(sdk.containsAll(List.of("interstitial onAdReady", "rewardVideo onAdReady",
                "rewardVideo2 onAdReady", "fullVideo onAdReady", "feed onAdReady")));
    }

    // 2
    @Test
    public void switchesReachTheScriptInAdOrder() throws Exception {
        // Only AD_ events count, sorted by the number after AD_ and not by their order in the
        // data: AD_0=0, AD_2=1 and AD_5=3 give '0,1,3', and SHOP is dropped.
        HNCUnionSDK.setCustomData(customData("AD_2", "1", "AD_0", "0", "SHOP", "7", "AD_5", "3"));
        launch();
        assertEquals(List.of("window.getSwitch('0,1,3')"), logs(SCRIPT));
    }

    @Test
    public void noAdSwitchSendsNothingAndAFailedRequestIsLogged() throws Exception {
        HNCUnionSDK.setCustomData(customData("SHOP", "7"));
        launch();
        // A second launch in the same test; with no data the stub calls onFail, and SDK logs its
        // message unchanged.
        HNCUnionSDK.setCustomData(null);
        launch();
        assertEquals(Collections.emptyList(), logs(SCRIPT));
        assertTrue(logs(SDK_LOG).contains("requestCustomData: no custom data"));
    }

    @Test
    public void malformedCustomDataIsLoggedAndIgnored() throws Exception {
        // The value "on" is not a number and fails the whole parse, so even the valid AD_0 switch
        // is not sent.
        HNCUnionSDK.setCustomData(customData("AD_0", "1", "AD_1", "on"));
        launch();
        // A customEvents value that is not a JSON array is the second logged error; init still
        // reaches its end marker.
        HNCUnionSDK.setCustomData("{\"customEvents\":\"not an array\"}");
        launch();
        assertEquals(Collections.emptyList(), logs(SCRIPT));
        assertEquals(2, logsStartingWith(SDK_LOG, "custom data error : ").size());
        assertTrue(logs(SDK_LOG).contains("sdk init end  "));
    }

    // 3
    @Test
    public void eachCodeShowsItsAd() {
        launch();
        ShadowLog.clear();
        // 100 and 101 are the two reward videos, 200 the full video, 300 the interstitial and 400
        // the feed; 999 logs nothing. Each ad that plays is loaded again at once.
        for (int code : new int[] {100, 101, 200, 300, 400, 999}) {
            AppActivity.onShowAD(code);
        }
        assertEquals(List.of("REWARDVIDEO showAd REWARD_VIDEO_AD_ID", "REWARDVIDEO loadAd REWARD_VIDEO_AD_ID",
                "REWARDVIDEO showAd REWARD_VIDEO_AD_ID_2", "REWARDVIDEO loadAd REWARD_VIDEO_AD_ID_2",
                "FULLVIDEO showAd FULL_VIDEO_AD_ID", "FULLVIDEO loadAd FULL_VIDEO_AD_ID",
                "INTERSTITIAL showAd INTERSTITIAL_AD_ID", "INTERSTITIAL loadAd INTERSTITIAL_AD_ID",
                "FEED setVisibility true"), logs(ADS));
    }

    @Test
    public void anAdNotReadyIsLoadedInstead() {
        launch();
        // The stub's interstitial is ready once per load, and the reload has not run because the
        // looper was not idled, so the second show only loads.
        AppActivity.onShowAD(300);
        ShadowLog.clear();
        AppActivity.onShowAD(300);
        assertEquals(List.of("INTERSTITIAL loadAd INTERSTITIAL_AD_ID"), logs(ADS));
    }

    @Test
    public void aVideoClickWithinThreeSecondsIsIgnoredOnItsSlotAlone() {
        launch();
        AppActivity.onShowAD(200);
        idleFor(3000);
        ShadowLog.clear();
        // Exactly 3000 ms after the first 200 it is still ignored, while 100, on its own slot,
        // shows.
        AppActivity.onShowAD(200);
        AppActivity.onShowAD(100);
        assertEquals(List.of("REWARDVIDEO showAd REWARD_VIDEO_AD_ID", "REWARDVIDEO loadAd REWARD_VIDEO_AD_ID"), logs(ADS));
        // At 3001 ms the window for 200 has passed and it plays again.
        idleFor(1);
        ShadowLog.clear();
        AppActivity.onShowAD(200);
        assertEquals("FULLVIDEO showAd FULL_VIDEO_AD_ID", logs(ADS).get(0));
    }

    // 4
    @Test
    public void rewardVideosRewardTheGameAndLoadAgain() {
        launch();
        AppActivity.onShowAD(200);
        // The stub rewards the full video too, yet nothing reaches the script: only the reward
        // slots call VideoSuccessCallback.
        assertEquals(Collections.emptyList(), logs(SCRIPT));
        AppActivity.onShowAD(101);
        assertEquals(List.of("window.VideoSuccessCallback()"), logs(SCRIPT));
        ShadowLog.clear();
        AppActivity.onShowAD(100);
        assertEquals(List.of("window.VideoSuccessCallback()"), logs(SCRIPT));
        // Index 1: a show is followed by a reload of the same slot.
        assertEquals("REWARDVIDEO loadAd REWARD_VIDEO_AD_ID", logs(ADS).get(1));
        // The reload reports ready only once the looper runs.
        idleFor(0);
        assertTrue(logs(SDK_LOG).contains("rewardVideo onAdReady"));
    }

    // 5
    @Test
    public void feedShowsHidesAndTellsItsReadiness() {
        launch();
        // Init already showed the feed and the looper ran its ready callback, so 400 gives "1";
        // any other code gives "-1".
        assertEquals("1", AppActivity.getFeedReady(400));
        assertEquals("-1", AppActivity.getFeedReady(100));
        ShadowLog.clear();
        AppActivity.onShowAD(400);
        AppActivity.onHideAD(400);
        // Hiding with 100 does nothing, so only one setVisibility false is logged.
        AppActivity.onHideAD(100);
        assertEquals(List.of("FEED setVisibility true", "FEED setVisibility false"), logs(ADS));
    }

    @Test
    public void feedReadinessBeforeAndWhileLoading() {
        // A bare SDK with no launch: "-1" before initAd has made the feed, "0" while its posted
        // callback waits, "1" once the looper runs it.
        SDK sdk = new SDK();
        assertEquals("-1", sdk.getFeedReady(400));
        sdk.initAd();
        assertEquals("0", sdk.getFeedReady(400));
        idleFor(0);
        assertEquals("1", sdk.getFeedReady(400));
    }

    // 6
    @Test
    public void aBannerShowAskedBeforeReadyTakesEffectWhenReady() {
        launch();
        ShadowLog.clear();
        // Before the banner is ready, setBannerShow(true) only asks for it; visibility is set when
        // the posted ready callback runs.
        SDK.setBannerShow(true);
        assertEquals(List.of("BANNER showAd "), logs(ADS));
        idleFor(0);
        assertEquals(List.of("BANNER showAd ", "BANNER setVisibility true"), logs(ADS));
        SDK.setBannerShow(false);
        // Once the banner is ready, hiding takes effect at once.
        assertEquals("BANNER setVisibility false", logs(ADS).get(2));
    }

    @Test
    public void aBannerHiddenWhileLoadingStaysHidden() {
        launch();
        // Show then hide before the load ends: the hide is applied now and again on ready, and
        // true is never logged.
        SDK.setBannerShow(true);
        SDK.setBannerShow(false);
        idleFor(0);
        assertEquals(List.of("BANNER setVisibility false", "BANNER setVisibility false"),
                logsStartingWith(ADS, "BANNER setVisibility"));
    }

    // 7
    @Test
    public void payAsksForTest1WithA22DigitOrderId() {
        launch();
        SDK.pay();
        List<String> union = logs(UNION);
        String sent = union.get(union.size() - 1);
        // The order id must be exactly 22 digits; the stub answers unpaid because no payment was
        // set.
        assertTrue(sent, sent.matches("pay PayInfo\\{payCode=test1, cpOrderId=\\d{22}\\}"));
        assertTrue(logs(SDK_LOG).contains("pay onFailure errMsg=unpaid"));
    }

    // 8
    @Test
    public void missingOrdersAnswerIsLogged() {
        launch();
        SDK.checkMissingOrders();
        // With a completed payment set, the stub answers success and SDK logs its text.
        HNCUnionSDK.setCompletedPayment(new PaymentResultInfo("test1", "42"));
        SDK.checkMissingOrders();
        assertEquals(List.of("checkMissingOrders onFailure errMsg=no missing orders",
                "checkMissingOrders onSuccess PaymentResultInfo{payCode=test1, cpOrderId=42}"),
                logsStartingWith(SDK_LOG, "checkMissingOrders"));
    }

    // 9
    @Test
    public void loginAnswersOnlyASignedInUser() {
        launch();
        assertTrue(logs(SDK_LOG).contains("login onFailure errMsg=not signed in"));
        // Signing in only changes the stub's answer; SDK.login must be called again to see it, and
        // logs the user on a second line.
        HNCUnionSDK.signIn(new UserInfo("u1", "Ann"));
        ShadowLog.clear();
        SDK.login();
        assertEquals(List.of("login onSuccess ", "UserInfo{userId=u1, userName=Ann}"), logs(SDK_LOG));
    }

    // 10
    @Test
    public void jumpSpecialAreaReachesTheSdk() {
        launch();
        ShadowLog.clear();
        SDK.jumpSpecialArea();
        assertEquals(List.of("jumpSpecialArea"), logs(UNION));
    }

    // 11
    @Test
    public void reportUserGameInfoDataSendsTheRoleFields() {
        launch();
        ShadowLog.clear();
        SDK.reportUserGameInfoData();
        String sent = logs(UNION).get(0);
        // Only the keys are checked, not their values.
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            assertTrue(sent, sent.contains(key + "="));
        }
    }

    // 12
    @Test
    public void eventsReachTheSdkWithTheirArguments() {
        launch();
        ShadowLog.clear();
        SDK.onEvent("level_start");
        SDK.onEventObject("shop");
        SDK.onEventValue("coins", 5);
        // onEventObject sends a map holding ss=1; onEventValue sends an empty map followed by the
        // value.
        assertEquals(List.of("onEvent level_start", "onEventObject shop {ss=1}", "onEventValue coins {} 5"), logs(UNION));
    }

    // 13
    @Test
    public void subscriptionQueriesReachTheSdkAndTakeAnyList() {
        launch();
        ShadowLog.clear();
        HNCUnionSDK.setSubscriptions(List.of(new EPSubscriptionInfo("vip", true, 1L, 2L)));
        SDK.querySubscriptionStatus();
        SDK.querySubscriptionRecords();
        // A null list is passed to the listener unchanged, and SDK must not throw on it.
        HNCUnionSDK.setSubscriptions(null);
        SDK.querySubscriptionStatus();
        SDK.querySubscriptionRecords();
        assertEquals(List.of("querySubscriptionStatus", "querySubscriptionRecords", "querySubscriptionStatus",
                "querySubscriptionRecords"), logs(UNION));
    }

    // 14
    @Test
    public void metaDataByKeyOrDefault() throws Exception {
        AppActivity app = launch();
        // With no metadata at all the result is "" rather than the default; once metadata exists,
        // a missing or empty value gives the default and an int comes back as text.
        assertEquals("", SDK.getMetaDataFromApplication(app, "channel", "none"));
        Bundle meta = new Bundle();
        meta.putString("channel", "store");
        meta.putInt("appId", 5);
        meta.putString("empty", "");
        // Replaces the application metadata the package manager reports for this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("store", SDK.getMetaDataFromApplication(app, "channel", "none"));
        assertEquals("5", SDK.getMetaDataFromApplication(app, "appId", "none"));
        assertEquals("none", SDK.getMetaDataFromApplication(app, "empty", "none"));
        assertEquals("none", SDK.getMetaDataFromApplication(app, "missing", "none"));
        assertEquals("", SDK.getMetaDataFromApplication(null, "channel", "none"));
        assertEquals("", SDK.getMetaDataFromApplication(app, "", "none"));
    }

    // 15
    @Test
    public void lifecycleReachesTheSdkAndTheAds() {
        AppActivity app = launch();
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Walks the remaining lifecycle steps on the same activity, so each relay logs once more.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"))
                .configurationChange(landscape).saveInstanceState(new Bundle());
        // The protected onActivityResult can be called here because the test shares the activity's
        // package.
        app.onActivityResult(1, Activity.RESULT_OK, null);
        app.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        for (String call : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged"}) {
            assertFalse(call, logsStartingWith(UNION, call).isEmpty());
            // The interstitial stands for all the ads: SDK must relay each step to it as well.
            assertFalse(call, logsStartingWith(ADS, "INTERSTITIAL " + call).isEmpty());
        }
        assertFalse(logsStartingWith(ADS, "FEED onSaveInstanceState").isEmpty());
        assertTrue(logs(UNION).containsAll(List.of("onActivityResult 1 -1 null", "onRequestPermissionsResult 2 [p] [0]")));
    }
}
