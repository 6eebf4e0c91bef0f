/*
 * Shows a subscription screen with three plans (1, 3 and 6 months) and an image pager that
 * advances by itself under a sliding indicator dot, and sells the plans through a GooglePay
 * wrapper. onCreate binds the views, creates GooglePay with the googlePayStatus listener and
 * builds the gray dots. When that listener is told the wrapper is ready, it queries prices for the
 * three item ids and fills the price and saving labels. A buy button starts a subscription for its
 * plan and sends a pending order record. A successful buy consumes the purchase, posts the day
 * count and sends a full order record. The arrays labels, monthNums and itemIds and the list
 * mPriceTvs share one index per plan, so they must stay the same length and in the same order.
 */
package com.bravitra.sugarmummy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.google.gson.Gson;
import com.google.pay.GooglePay;
import com.google.pay.GooglePayStatus;
import com.google.pay.IabHelper;
import com.google.pay.IabResult;
import com.google.pay.Inventory;
import com.google.pay.OrderParam;
import com.google.pay.Purchase;
import com.google.pay.RandomString;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.PaymentPagerAdapter;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.LogTools;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String TAG = "PaymentActivity";
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    GooglePay googlePay;
    /**
     * Item id of the plan whose buy button was pressed last; onBuySuccess sends it as the goods id
     * of the full order record.
     */
    private String currentGoodsId;
    /**
     * Random 36-character string made on each buy click and passed to subsGoods.
     */
    private String currentOrderNum;
    /**
     * Plan captions; the two trailing newlines put the store price on its own line below the
     * caption.
     */
    private String labels[] = {"1 Month\n\n",
            "3 Months\n\n",
            "6 Months\n\n"};
    private ArrayList<TextView> mPriceTvs = new ArrayList<>();
    /**
     * Months per plan, indexed like itemIds; the saving calculation scales the monthly price by
     * these.
     */
    private int monthNums[] = new int[]{1, 3, 6};
    private String itemIds[] = new String[]{"20190419_1", "20190419_3", "20190419_6"};
    /**
     * Price of itemIds[0] in currency units, that is micros divided by one million; stays -1 until
     * store details for that item arrive.
     */
    private float monthlyPrice = -1;

    private Timer mTimer = null;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dots_container)
    LinearLayout mDotsContainer;
    @BindView(R.id.content)
    ConstraintLayout mContent;
    private PaymentPagerAdapter mPageAdapter;
    @BindView(R.id.light_dot)
    ImageView mLightDot;
    /**
     * Left margin in pixels that places the light dot over the first gray dot; set in
     * onWindowFocusChanged.
     */
    private int startLeft;
    /**
     * Pixel distance between the left edges of two neighbouring gray dots.
     */
    private int dotSpace;
    @BindView(R.id.price_tv1)
    TextView mPriceTv1;
    @BindView(R.id.price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.price_tv3)
    TextView mPriceTv3;
    @BindView(R.id.save_tv1)
    TextView mSaveTv1;
    @BindView(R.id.save_tv2)
    TextView mSaveTv2;
    @BindView(R.id.save_tv3)
    TextView mSaveTv3;

    private String userId;

    /**
     * Listener handed to GooglePay in onCreate; its methods receive setup, purchase and consume
     * results from the wrapper.
     */
    private final GooglePayStatus googlePayStatus = new GooglePayStatus() {
        @Override
        public void initSuccess() {
            try {
                List<String> skus = new ArrayList<>(Arrays.asList(itemIds));
                // Asks the store for details of all three item ids. If the helper is already
                // running another async operation, IabAsyncInProgressException is caught below and
                // the price labels keep their layout text.
                googlePay.mHelper.queryInventoryAsync(true, null,
                        skus, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                // monthlyPrice is set before the loop because initPriceTextView
                                // uses it to compute the savings for the later plans.
                                if (inv != null && inv.hasDetails(itemIds[0])) {
                                    monthlyPrice = (float) inv.getSkuDetails(itemIds[0]).getPriceAmountMicros() / 1000000f;
                                }
                                for (int i = 0; i < itemIds.length; i++) {
                                    String itemId = itemIds[i];
                                    // A plan whose details are missing keeps its layout text.
                                    if (inv != null && inv.hasDetails(itemId)) {
                                        //设置价格文本
                                        initPriceTextView(i, labels[i] + inv.getSkuDetails(itemId).getPrice(), (float) inv.getSkuDetails(itemId).getPriceAmountMicros() / 1000000f);
                                    }
                                }
                                LogTools.dailyLog("queryInventoryAsync.result", new Gson().toJson(result));
                                LogTools.dailyLog("queryInventoryAsync.inv", new Gson().toJson(inv));
                            }

                            @Override
                            public void onFailed(int status, String msg) {
                                Log.d("mHelper", msg);
                                LogTools.dailyLog("queryInventoryAsync.onfaile", msg);
                            }
                        });

            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void initFailed(boolean canRetry) {
        }

        @Override
        public void onGgStatus(int statusCode) {
            LogTools.dailyLog("onGgStatus", "code " + statusCode);
        }


        @Override
        public void onBuySuccess(OrderParam orderParam) {
            if (googlePay != null) {
                // Consumes the purchase first, using the bought item type, the raw purchase data
                // and the signature from the order.
                googlePay.consumeAsync(orderParam.currBuyType, orderParam.purchaseData, orderParam.dataSignature);
            }
            String rDays = "";
            int index = -1;
            // Finds the bought plan by matching its item id. Index 0, 1 and 2 map to 30, 90 and
            // 180 days; rDays stays empty when no id matches.
            for (int i = 0; i < itemIds.length; i++) {
                if (orderParam.currBuyType.equals(itemIds[i])) {
                    index = i;
                }
            }
            if (index == 0)
                rDays = "30";
            else if (index == 1)
                rDays = "90";
            else if (index == 2)
                rDays = "180";
            Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();
            // Runs before the purchase data is parsed, so the day count is sent even if parsing
            // fails.
            postInfo(rDays);
            // Removes one pair of surrounding quotes from the purchase data: double quotes become
            // single quotes, a quote at each end is cut, and the rest are turned back. For
            // example, the JSON text wrapped in an outer pair of quotes comes out as bare JSON.
            // Any single quotes inside the data also end up as double quotes.
            String str = orderParam.getPurchaseData().replace("\"", "'");
            if (str.startsWith("'"))
                str = str.substring(1);
            if (str.endsWith("'"))
                str = str.substring(0, str.length() - 1);
            str = str.replace("'", "\"");
            try {
                // optString returns an empty string for an absent key, so a missing field is sent
                // empty instead of failing. By position, orderId goes to orderNum and
                // purchaseState goes to payStatus. The buy type, the signature and the remaining
                // JSON fields fill tempStr1st onward in order, and the response code fills both
                // tempStr9th and tempStr10th.
                JSONObject json = new JSONObject(str);
                //添加订单信息
                addOrderRecord(currentGoodsId,
                        json.optString("orderId"),
                        json.optString("purchaseState"),
                        orderParam.getCurrBuyType(),
                        orderParam.getDataSignature(),
                        json.optString("packageName"),
                        json.optString("productId"),
                        json.optString("developerPayload"),
                        json.optString("purchaseTime"),
                        json.optString("purchaseToken"),
                        json.optString("dataSignature"),
                        orderParam.getResponseCode() + "",
                        orderParam.getResponseCode() + "");
                LogTools.dailyLog("onBuySuccess", new Gson().toJson(orderParam));
            } catch (JSONException e) {
                // On a parse failure no record is sent, but the purchase has already been consumed
                // and postInfo already called.
                e.printStackTrace();
            }


        }

        @Override
        public void onConsumeSuccess() {
            //消耗完成
        }

        @Override
        public void unConsumeAsync(Purchase purchase) {
            if (googlePay != null) {
                // Consumes a purchase passed in by the wrapper, using its item type, original JSON
                // and signature, then logs it.
                googlePay.consumeAsync(purchase.getItemType(), purchase.getOriginalJson(), purchase.getSignature());
            }
            LogTools.dailyLog("unConsumeAsync", new Gson().toJson(purchase));
        }

    };

    /**
     * Each buy case repeats the same steps with its own plan index: a new order number, the
     * subscription request, then a placeholder record with orderNum and payStatus "0" and empty
     * extra fields. The real values are sent by onBuySuccess if the purchase succeeds.
     */
    @OnClick({R.id.back_btn, R.id.buy_btn1, R.id.buy_btn2, R.id.buy_btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_btn1:
                currentGoodsId = itemIds[0];
                RandomString gen1 = new RandomString(36);
                currentOrderNum = gen1.nextString();
                googlePay.subsGoods(PaymentActivity.this, currentGoodsId, currentOrderNum);
                //创建订单信息
                addOrderRecord(currentGoodsId, "0", "0", "", "", "", "", "", "", "", "", "", "");
                break;
            case R.id.buy_btn2:
                currentGoodsId = itemIds[1];
                RandomString gen2 = new RandomString(36);
                currentOrderNum = gen2.nextString();
                googlePay.subsGoods(PaymentActivity.this, currentGoodsId, currentOrderNum);
                //创建订单信息
                addOrderRecord(currentGoodsId, "0", "0", "", "", "", "", "", "", "", "", "", "");
                break;
            case R.id.buy_btn3:
                currentGoodsId = itemIds[2];
                RandomString gen3 = new RandomString(36);
                currentOrderNum = gen3.nextString();
                googlePay.subsGoods(PaymentActivity.this, currentGoodsId, currentOrderNum);
                //创建订单信息
                addOrderRecord(currentGoodsId, "0", "0", "", "", "", "", "", "", "", "", "", "");
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before any @BindView field is read; setAdapter, the mPriceTvs list and
        // initGrayDots below all depend on it.
        ButterKnife.bind(this);
        // On API 21 and later the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 内容延伸到透明的状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        googlePay = new GooglePay(this, base64EncodedPublicKey, googlePayStatus);

        mPageAdapter = new PaymentPagerAdapter();
        mViewPager.setAdapter(mPageAdapter);
        // Added in plan order so that mPriceTvs.get(i) matches itemIds[i].
        mPriceTvs.add(mPriceTv1);
        mPriceTvs.add(mPriceTv2);
        mPriceTvs.add(mPriceTv3);

        initGrayDots();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (mLightDot != null) {
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
                    // Moves the light dot along with the scroll, by page position plus scroll
                    // fraction times the dot spacing. For example, startLeft 40, dotSpace 30 and
                    // page 1 scrolled halfway (v 0.5) give 40 + 1.5 × 30 = 85.
                    l.leftMargin = (int) (startLeft + (i + v) * dotSpace);
                    mLightDot.setLayoutParams(l);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Read from preferences with a default of 0, so a missing id becomes "0"; addOrderRecord
        // sends it as userId.
        userId = String.valueOf(SharedPreferencesUtil.getData("userid", 0));
    }

    /**
     * 内部函数：初始化TextView
     *
     * @param i
     * @param text
     * @param priceMicros
     */
    private void initPriceTextView(Integer i, String text, float priceMicros) {
        // The whole label, caption and store price together, is set to 24dp.
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(24, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPriceTvs.get(i).setText(ss);
        // The (int) cast truncates only the difference, which is then divided by the full-price
        // total and scaled to a percentage that %.0f rounds. The priceMicros argument already
        // holds currency units. For example, monthlyPrice 9.99 and a 3-month price of 24.99 give
        // 29.97 − 24.99 = 4.98, truncated to 4, and 4 / 29.97 × 100 ≈ 13.3, shown as "SAVE 13%".
        String s = String.format(Locale.getDefault(), "SAVE %.0f",
                (int) (monthNums[i] * monthlyPrice - priceMicros) / (monthNums[i] * monthlyPrice) * 100.0F) + "%";
        // Only indexes 1 and 2 get a saving label; index 0 is the monthly base itself.
        if (i == 1) {
            mSaveTv2.setText(s);
        } else if (i == 2) {
            mSaveTv3.setText(s);
        }
    }

    private void initGrayDots() {
        // Adds one gray dot per pager page, each with 10px side padding; onWindowFocusChanged
        // later measures their spacing.
        int count = mPageAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setPadding(10, 0, 10, 0);
            mDotsContainer.addView(imageView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are read here, not in onCreate, because getLeft is only meaningful after
        // layout. At least two dots are needed to measure the spacing.
        int childCount = mDotsContainer.getChildCount();
        if (childCount > 1) {
            View view0 = mDotsContainer.getChildAt(0);
            View view1 = mDotsContainer.getChildAt(1);
            dotSpace = view1.getLeft() - view0.getLeft();
            ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
            // Adding the left padding lines the light dot up with the drawn image of the first
            // gray dot rather than its padded bounds.
            startLeft = view0.getLeft() + view0.getPaddingLeft();
            l.leftMargin = startLeft;
            mLightDot.setLayoutParams(l);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the pager autoplay each time the activity returns to the foreground; onStop
        // cancels it.
        initTimer();
    }

    private void initTimer() {
        // Cancels any earlier timer first, so repeated onResume calls never leave two timers
        // running.
        stopTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so page changes are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a 3-second delay and then every 3 seconds, the pager moves forward
                        // one page and wraps back to page 0 after the last page.
                        if (mViewPager.getCurrentItem() + 1 >= mPageAdapter.getCount()) {
                            mViewPager.setCurrentItem(0, true);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        }
                    }
                });
            }
        }, 3000, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the reference lets the null check above skip an already cancelled timer.
            mTimer = null;
        }
    }

    private void addOrderRecord(String goodId, String orderNo, String payStatus, String tempStr1st, String tempStr2nd,
                                String tempStr3rd, String tempStr4th, String tempStr5th, String tempStr6th, String tempStr7th,
                                String tempStr8th, String tempStr9th, String tempStr10th) {
        // Builds the JSON body from the arguments plus the stored userId. The reply code is only
        // logged for 201, 401, 403 and 404, and network errors are ignored.
        JSONObject object = new JSONObject();
        try {
            object.put("payStatus", payStatus);
            object.put("goodsId", goodId);
            object.put("orderNum", orderNo);
            object.put("userId", userId);
            object.put("tempStr1st", tempStr1st);
            object.put("tempStr2nd", tempStr2nd);
            object.put("tempStr3rd", tempStr3rd);
            object.put("tempStr4th", tempStr4th);
            object.put("tempStr5th", tempStr5th);
            object.put("tempStr6th", tempStr6th);
            object.put("tempStr7th", tempStr7th);
            object.put("tempStr8th", tempStr8th);
            object.put("tempStr9th", tempStr9th);
            object.put("tempStr10th", tempStr10th);
            HttpUtils.addOrderRecord(RequestBody.create(
                    MediaType.parse("Content-Type: application/json"),
                    object.toString()), new RequestBack() {
                @Override
                public void success(BaseJson baseJson) {
                    int code = baseJson.getCode();
                    switch (code) {
                        case 201:
                            LogUtils.debug(TAG + ".addOrderRecord", "Created ");
                            break;
                        case 401:
                            LogUtils.debug(TAG + ".addOrderRecord", "Unauthorized ");
                            break;
                        case 403:
                            LogUtils.debug(TAG + ".addOrderRecord", "Forbidden ");
                            break;
                        case 404:
                            LogUtils.debug(TAG + ".addOrderRecord", "Not found ");
                            break;
                    }
                }

                @Override
                public void error(String message) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postInfo(String rDays) {
        // Sends the app type, the client number, memberLevel "1" and the day count in tempStr8th.
        // An empty rDays is sent as it is, and the reply is ignored.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("appType", HttpUtils.appType);
        mapParams.put("clientNum", HttpUtils.clientNum);
        mapParams.put("memberLevel", "1");
        mapParams.put("tempStr8th", rDays);
        JSONObject jsonObject = new JSONObject(mapParams);
        HttpUtils.getupdateinfoData(RequestBody.create(
                MediaType.parse("Content-Type: application/json"),
                jsonObject.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {

            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no GooglePay instance the result is dropped without calling super.
        if (googlePay == null) return;
        // GooglePay sees the result first; super handles it only when handleActivityResult returns
        // false.
        if (!googlePay.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googlePay != null) {
            // Calls DestoryQuote only when the wrapper was created.
            googlePay.DestoryQuote();
        }
    }
}
