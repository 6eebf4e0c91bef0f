// Stand-in for the private com.google.pay billing wrapper GooglePay. No billing service is reached
// and nothing is paid: a subscription attempt reports "billing unavailable" through onGgStatus,
// unless a test has called setNextPurchaseSucceeds(true), which lets the next one complete with a
// purchase record for its sku. Events arrive on the main thread.
package com.google.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GooglePay {
    private static boolean sNextPurchaseSucceeds;

    public IabHelper mHelper;
    private GooglePayStatus mStatus;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GooglePay(Activity activity, String base64PublicKey, GooglePayStatus status) {
        mStatus = status;
        mHelper = new IabHelper();
        post(new Event() {
            @Override
            public void send(GooglePayStatus status) {
                status.initSuccess();
            }
        });
    }

    /** For tests only: arms (or disarms) a successful outcome for the next subsGoods call. */
    public static void setNextPurchaseSucceeds(boolean succeeds) {
        sNextPurchaseSucceeds = succeeds;
    }

    public void subsGoods(Activity activity, String sku, String orderNum) {
        if (!sNextPurchaseSucceeds) {
            post(new Event() {
                @Override
                public void send(GooglePayStatus status) {
                    status.onGgStatus(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
                }
            });
            return;
        }
        sNextPurchaseSucceeds = false;
        String purchaseData;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + new RandomString(20).nextString());
            json.put("packageName", activity.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", orderNum);
            json.put("purchaseToken", new RandomString(64).nextString());
            purchaseData = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // currBuyType carries the sku bought: PaymentActivity matches it against its product ids.
        final OrderParam order = new OrderParam(sku, purchaseData, digest(purchaseData),
                IabHelper.BILLING_RESPONSE_RESULT_OK);
        post(new Event() {
            @Override
            public void send(GooglePayStatus status) {
                status.onBuySuccess(order);
            }
        });
    }

    public void consumeAsync(String itemType, String purchaseData, String signature) {
        post(new Event() {
            @Override
            public void send(GooglePayStatus status) {
                status.onConsumeSuccess();
            }
        });
    }

    /** No purchase flow runs through an activity here, so no result is ever ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void DestoryQuote() {
        mHandler.removeCallbacksAndMessages(null);
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        mStatus = null;
    }

    /** Stands in for the store's signature: a digest of the purchase data, not a real signature. */
    private static String digest(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(final Event event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatus != null) {
                    event.send(mStatus);
                }
            }
        });
    }

    private interface Event {
        void send(GooglePayStatus status);
    }
}
