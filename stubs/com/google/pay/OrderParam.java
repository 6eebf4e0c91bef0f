// Stand-in for the private com.google.pay billing wrapper's OrderParam: a completed purchase.
package com.google.pay;

public class OrderParam {
    public String currBuyType;
    public String purchaseData;
    public String dataSignature;
    private final int responseCode;

    public OrderParam(String currBuyType, String purchaseData, String dataSignature, int responseCode) {
        this.currBuyType = currBuyType;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
        this.responseCode = responseCode;
    }

    public String getCurrBuyType() {
        return currBuyType;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
