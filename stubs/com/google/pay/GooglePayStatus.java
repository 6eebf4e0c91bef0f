// Stand-in for the private com.google.pay billing wrapper's GooglePayStatus: billing events.
package com.google.pay;

public interface GooglePayStatus {
    void initSuccess();

    void initFailed(boolean canRetry);

    void onGgStatus(int statusCode);

    void onBuySuccess(OrderParam orderParam);

    void onConsumeSuccess();

    void unConsumeAsync(Purchase purchase);
}
