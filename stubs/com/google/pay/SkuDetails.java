// Stand-in for the private com.google.pay billing wrapper's SkuDetails: a product's price.
package com.google.pay;

public class SkuDetails {
    private final String mPrice;
    private final long mPriceAmountMicros;

    public SkuDetails(String price, long priceAmountMicros) {
        mPrice = price;
        mPriceAmountMicros = priceAmountMicros;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }
}
