// Stand-in for the com.hn.union billing service (not rebuilt): what the game asks to pay.
package com.hn.union.hnu.spg.model;

public class PayInfo {
    private String cpOrderId;
    private String payCode;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    @Override
    public String toString() {
        return "PayInfo{payCode=" + payCode + ", cpOrderId=" + cpOrderId + "}";
    }
}
