// Stand-in for the com.hn.union SDK's custom data, sign-in, billing and analytics services (not
// rebuilt): it logs what it receives. It answers custom data and sign-in only with what a test's
// call gave it, and billing as unpaid unless a test's call set a completed payment or subscriptions.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static String customData;
    private static UserInfo user;
    private static PaymentResultInfo payment;
    private static List<EPSubscriptionInfo> subscriptions = new ArrayList<>();

    /** For tests: the custom data that the operator's server would send, or null for none. */
    public static void setCustomData(String data) {
        customData = data;
    }

    /** For tests: the user whom login signs in, or null for none. */
    public static void signIn(UserInfo signedIn) {
        user = signedIn;
    }

    /** For tests: a completed payment, or null for none. */
    public static void setCompletedPayment(PaymentResultInfo completed) {
        payment = completed;
    }

    /** For tests: the subscriptions that the queries answer. */
    public static void setSubscriptions(List<EPSubscriptionInfo> subs) {
        subscriptions = subs;
    }

    public static void onMainActivityCreate(Activity act) {
        log("onMainActivityCreate " + act.getClass().getSimpleName());
    }

    public static void requestCustomData(Activity act, IHNCustomListener callback) {
        log("requestCustomData");
        if (customData != null) {
            callback.onSuccess(customData);
        } else {
            callback.onFail("requestCustomData: no custom data");
        }
    }

    public static void login(Activity act, IHNELoginResultListener listener) {
        log("login");
        if (user != null) {
            listener.onSuccess(user);
        } else {
            listener.onFailure("not signed in");
        }
    }

    public static void pay(Activity act, PayInfo info, IHNEPayResultListener listener) {
        log("pay " + info);
        if (payment != null) {
            listener.onSuccess(payment);
        } else {
            listener.onFailure("unpaid");
        }
    }

    public static void checkMissingOrders(Activity act, IMissingRewardResultListener listener) {
        log("checkMissingOrders");
        if (payment != null) {
            listener.onSuccess(payment);
        } else {
            listener.onFailure("no missing orders");
        }
    }

    public static void querySubscriptionStatus(Activity act, IHNQuerySubsResultListener listener) {
        log("querySubscriptionStatus");
        listener.onSuccess(subscriptions);
    }

    public static void querySubscriptionRecords(Activity act, IHNQuerySubsResultListener listener) {
        log("querySubscriptionRecords");
        listener.onSuccess(subscriptions);
    }

    public static void jumpSpecialArea(Activity act) {
        log("jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity act, Map<String, String> params) {
        log("reportUserGameInfoData " + params);
    }

    public static void onEvent(Activity act, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEventObject(Activity act, String eventId, Map<String, String> params) {
        log("onEventObject " + eventId + " " + params);
    }

    public static void onEventValue(Activity act, String eventId, Map<String, String> params, int value) {
        log("onEventValue " + eventId + " " + params + " " + value);
    }

    public static void onStart(Activity act) {
        log("onStart");
    }

    public static void onRestart(Activity act) {
        log("onRestart");
    }

    public static void onResume(Activity act) {
        log("onResume");
    }

    public static void onPause(Activity act) {
        log("onPause");
    }

    public static void onStop(Activity act) {
        log("onStop");
    }

    public static void onDestroy(Activity act) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity act, Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity act, Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }
}
