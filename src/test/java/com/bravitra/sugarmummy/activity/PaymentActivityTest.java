/*
 * Tests the upgrade screen against the replacement server and a GooglePay whose next purchase
 * result the test sets. An RxJava subscribe hook wraps the app's observeOn observers and copies
 * every response payload holding a goodsId into orders. This lets the test see the order records
 * the app sends without touching the app's code. Each test starts with a signed-in user who has
 * been liked once, and the hook is removed after each test.
 */
package com.bravitra.sugarmummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.google.pay.GooglePay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /** The order records the server returns to the app's addOrderRecord calls, as they arrive (off the main thread). */
    private final List<Map<?, ?>> orders = new CopyOnWriteArrayList<>();
    /**
     * Token and id of the signed-in buyer, used to read their profile from the server.
     */
    private String token;
    private int userId;

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setUp() throws Exception {
        Backend.start();
        // Purchases fail unless a test sets otherwise.
        GooglePay.setNextPurchaseSucceeds(false);
        // Only observers whose class name ends in $ObserveOnObserver are wrapped; every other
        // observer passes through unchanged.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) ->
                !observer.getClass().getName().endsWith("$ObserveOnObserver") ? observer : new Observer() {
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    public void onNext(Object json) {
                        // Only BaseJson responses have a payload; a map holding goodsId is taken
                        // to be an order record.
                        Object data = json instanceof BaseJson ? ((BaseJson) json).getData() : null;
                        if (data instanceof Map && ((Map) data).containsKey("goodsId")) {
                            orders.add((Map) data);
                        }
                        // The response is still passed on, so the app behaves as if the hook were
                        // absent.
                        observer.onNext(json);
                    }

                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    public void onComplete() {
                        observer.onComplete();
                    }
                });
        String name = "pm" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1");
        String other = Backend.user("o" + name + "@x.com", "o" + name, "secret1");
        Backend.signIn(name, "secret1");
        token = (String) SharedPreferencesUtil.getData("token", "");
        userId = (Integer) SharedPreferencesUtil.getData("userid", 0);
        // The second user likes the buyer, which gives the likes list its single row in the member
        // test.
        Backend.post("relation/upvote", other, new JSONObject().put("handleId", "" + userId).put("state", "0"));
    }

    @After
    public void tearDown() {
        // Removes the global hook so it does not catch responses in other test classes.
        RxJavaPlugins.reset();
    }

    private static void buy(int button) {
        Robolectric.buildActivity(PaymentActivity.class).setup().get().findViewById(button).performClick();
    }

    @Test
    public void anUnpaidUpgradeRecordsAPendingOrderAndStaysFree() throws Exception {
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The third price is the last to appear, so waiting for it means all prices have loaded.
        assertTrue(Backend.idleUntil(() -> Backend.text(a, R.id.price_tv3).equals("6 Months\n\n$44.99")));
        assertEquals("1 Month\n\n$9.99", Backend.text(a, R.id.price_tv1));
        assertEquals("3 Months\n\n$24.99", Backend.text(a, R.id.price_tv2));
        assertEquals("SAVE 13%", Backend.text(a, R.id.save_tv2));
        assertEquals("SAVE 23%", Backend.text(a, R.id.save_tv3));
        a.findViewById(R.id.buy_btn1).performClick();
        assertTrue(Backend.idleUntil(() -> orders.size() == 1));
        // The order's fields are joined into one string so a single comparison checks them all.
        assertEquals("20190419_1 0 0 pending", orders.get(0).get("goodsId") + " " + orders.get(0).get("orderNum")
                + " " + orders.get(0).get("payStatus") + " " + orders.get(0).get("status"));
        assertNotEquals("success", ShadowToast.getTextOfLatestToast());
        // With no payment made, the server still has the user at member level 0.
        assertEquals(0, Backend.profile(token, userId).getJSONObject("userInfo").getInt("memberLevel"));
    }

    @Test
    public void aPaidUpgradeMakesAMemberWhoseNextLogInOpensTheMemberPaths() throws Exception {
        // The three-month button buys goods 20190419_3.
        GooglePay.setNextPurchaseSucceeds(true);
        buy(R.id.buy_btn2);
        // a store answers once the user confirms: the click's order reaches the server first
        for (int i = 0; i < 1000 && orders.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Two records are expected: a pending one from the click and a completed one after the
        // purchase succeeds.
        assertTrue(Backend.idleUntil(() -> orders.size() == 2));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", orders.get(0).get("status"));
        assertEquals("completed", orders.get(1).get("status"));
        assertEquals("20190419_3", orders.get(1).get("tempStr1st"));
        JSONObject me = Backend.profile(token, userId).getJSONObject("userInfo");
        assertEquals(1, me.getInt("memberLevel"));
        // After the three-month purchase, the server holds "90" in tempStr8th.
        assertEquals("90", me.getString("tempStr8th"));

        // Signing in again loads the new member level, which the likes screen needs in order to
        // show its list.
        Backend.signIn(me.getString("nickName"), "secret1");
        LikeMeActivity likes = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.like_me_recycler);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, likes.findViewById(R.id.refresh_layout).getVisibility());
    }
}
