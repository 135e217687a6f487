// Stand-in for the com.hn.union billing service (not rebuilt): the answer to a missing-order check.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo result);

    void onFailure(String msg);
}
