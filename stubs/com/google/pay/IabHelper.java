// Stand-in for the private com.google.pay billing wrapper's IabHelper. No billing service is
// reached: an inventory query answers, on the main thread, with an empty inventory.
package com.google.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    void dispose() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);

        void onFailed(int status, String msg);
    }

    /** Thrown by the library when a query overlaps another; the app makes one query per helper. */
    public static class IabAsyncInProgressException extends Exception {
    }
}
