// Stand-in for the private com.google.pay billing wrapper's Purchase: one purchase record.
package com.google.pay;

public class Purchase {
    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;

    public Purchase(String itemType, String originalJson, String signature) {
        mItemType = itemType;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
