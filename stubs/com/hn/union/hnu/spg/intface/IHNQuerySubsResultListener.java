// Stand-in for the com.hn.union billing service (not rebuilt): the answer to a subscription query.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> subscriptionInfos);

    void onFailure(String message);
}
