// Stand-in for the com.hn.union billing service (not rebuilt): the answer to a payment.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
    void onSuccess(PaymentResultInfo result);

    void onFailure(String errMsg);

    void onCancel();
}
