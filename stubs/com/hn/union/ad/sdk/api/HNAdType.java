// Stand-in for the com.hn.union ad SDK (not rebuilt): the ad kinds that SDK.java creates.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
