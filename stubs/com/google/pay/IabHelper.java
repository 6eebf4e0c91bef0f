// Stand-in for the private com.google.pay billing wrapper's IabHelper. No billing service is
// reached: an inventory query answers, on the main thread, with the details of the asked skus found
// in the stand-in's own product list, and with no purchase.
package com.google.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** The store's products: sku -> price text and price in micros. */
    private static final Map<String, SkuDetails> PRODUCTS = new HashMap<>();

    static {
        PRODUCTS.put("20190419_1", new SkuDetails("$9.99", 9_990_000L));
        PRODUCTS.put("20190419_3", new SkuDetails("$24.99", 24_990_000L));
        PRODUCTS.put("20190419_6", new SkuDetails("$44.99", 44_990_000L));
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        final Inventory inventory = new Inventory();
        for (List<String> skus : Arrays.asList(moreItemSkus, moreSubsSkus)) {
            if (querySkuDetails && skus != null) {
                for (String sku : skus) {
                    if (PRODUCTS.containsKey(sku)) {
                        inventory.mSkuMap.put(sku, PRODUCTS.get(sku));
                    }
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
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
