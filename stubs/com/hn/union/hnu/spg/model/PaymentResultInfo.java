// Stand-in for the com.hn.union billing service (not rebuilt): a completed payment.
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {
    private final String payCode;
    private final String cpOrderId;

    public PaymentResultInfo(String payCode, String cpOrderId) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "PaymentResultInfo{payCode=" + payCode + ", cpOrderId=" + cpOrderId + "}";
    }
}
