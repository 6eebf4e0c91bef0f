/*
 * Tests the home screen under Robolectric against the Backend test server. Each test seeds users
 * through Backend, signs in, opens MainActivity and checks its lists, filter drawer and drawer
 * counters against what the server holds. setUp resets the static search filters in Constant,
 * because a test that saves filters would otherwise pass them on to the next test. setUp also
 * picks a per-run prefix p, and every helper builds emails and nicknames from it. frames()
 * advances the main looper and draws the window so scrolls and drawer animations finish. names()
 * and openCard() read what the list's adapter binds and what a tapped card starts.
 */
package com.bravitra.sugarmummy.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.AnswerAskActivity;
import com.bravitra.sugarmummy.activity.LikeMeActivity;
import com.bravitra.sugarmummy.activity.PaymentActivity;
import com.bravitra.sugarmummy.activity.PersonalDataActivity;
import com.bravitra.sugarmummy.activity.VisitorActivity;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.activity.setting.SettingActivity;
import com.bravitra.sugarmummy.activity.userinfo.EditProfileActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.bravitra.sugarmummy.view.DoubleSlideSeekBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Place ids in the order seed stores them: countryId, provinceId, cityId. The filter test
     * expects the same three ids in Constant after London is picked through the location screen.
     */
    private static final String[] LONDON = {"31", "3101", "310101"};
    /**
     * These ids differ from LONDON at every level, so users seeded here fall outside a London
     * filter.
     */
    private static final String[] AUSTIN = {"1", "13", "1301"};
    /**
     * Prefix for seeded emails and nicknames. It is set in setUp, so names from different runs
     * differ.
     */
    private String p;
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        // Defaults for the filter statics MainActivity reads: gender "0" (which the filter test's
        // All button also saves), ages 18 to 99, place filter off and no ids chosen.
        Constant.SEARCH_GENDER = "0";
        Constant.LOW_AGE = "18";
        Constant.BIG_AGE = "99";
        Constant.SHOW_LOCATION = false;
        Constant.COUNTRY_ID_SEL = Constant.STATES_ID_SEL = Constant.CITY_ID_SEL = "";
        // The modulo keeps the last nine digits of nanoTime. For example, 12345678901234 gives
        // 678901234 and p becomes "mn678901234".
        p = "mn" + System.nanoTime() % 1000000000;
    }

    /**
     * Creates the signed-in user with the given gender and age 40, then returns the Intent from
     * Backend.signIn that the tests open MainActivity with.
     */
    private Intent signIn(int gender) throws Exception {
        Backend.user(p + "@x.com", p, "secret1", "gender", gender, "age", 40);
        return Backend.signIn(p + "@x.com", "secret1");
    }

    private void open(Intent intent) {
        main = Backend.open(MainActivity.class, intent);
    }

    /**
     * Seeds another user named p+name with gender, age, isSugar and the three place ids. It
     * returns that user's token, which later profile lookups use to act as that user.
     */
    private String seed(String name, int gender, int age, int sugar, String[] place) throws Exception {
        return Backend.user(p + name + "@x.com", p + name, "secret1", "gender", gender, "age", age, "isSugar", sugar,
                "countryId", place[0], "provinceId", place[1], "cityId", place[2]);
    }

    /** Runs and draws frames, which animations (drawer, smooth scroll) need to finish. */
    private void frames() {
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out.
        // Bitmap.createBitmap rejects a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Thirty steps of 50 ms give 1.5 seconds of simulated time. The view is drawn after each
        // step so that animations which advance on draw can progress.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The nicknames on the list's cards, bound by its own adapter. */
    private static List<String> names(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> names = new ArrayList<>();
        // The adapter holds two more items than user cards, so the limit is getItemCount minus 2.
        // For example, a first page of 20 users reports 22.
        for (int i = 0; i < adapter.getItemCount() - 2; i++) {
            // Each position is bound into a fresh holder of view type 0 instead of reading
            // on-screen rows, so cards scrolled out of view are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Tapping the card at position opens that user's profile: returns the nickname of VISITOR_ID. */
    private String openCard(RecyclerView rv, int position, String token) throws Exception {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list scrolls and settles before the card is clicked.
        rv.scrollToPosition(position);
        frames();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), intent.getComponent().getClassName());
        // Only the user id travels in the Intent. The nickname check asks the server for that id's
        // profile with the given token.
        int id = intent.getIntExtra("VISITOR_ID", 0);
        return Backend.profile(token, id).getJSONObject("userInfo").getString("nickName");
    }

    @Test
    public void filteredPageLoadsTwentyAtATimeRefreshesAndOpensACard() throws Exception {
        // The city filter uses p as its id and no user holds that id yet, so the first load comes
        // back empty. The 21 users seeded later are given cityId p and so match.
        Constant.SHOW_LOCATION = true;
        Constant.CITY_ID_SEL = p;
        String[] place = {"", "", p};
        open(signIn(2));
        RecyclerView rv = main.findViewById(R.id.recyclerview);
        View page = (View) rv.getParent().getParent();
        View empty = page.findViewById(R.id.constraint_empty);
        // The empty state appears once the first, empty page has come back.
        assertTrue(Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        // The empty state's filter button must open the drawer at the END edge.
        empty.findViewById(R.id.tv_btn_go_filters).performClick();
        frames();
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END));
        String token = null;
        // 21 users is one more than a page of 20. After the loop, token belongs to u20 and is used
        // to look up the opened card.
        for (int i = 0; i < 21; i++) {
            token = seed("u" + i, 1, 30, 0, place);
        }
        // tv_text2 reloads the list. The first page then holds 20 users plus the two extra items,
        // which makes 22.
        empty.findViewById(R.id.tv_text2).performClick();
        assertTrue(Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 22));
        assertTrue(Backend.contentType("account/user/list").startsWith("application/json"));
        assertEquals(View.GONE, empty.getVisibility());
        // Cards come back in seeding order here, so u0 is first.
        assertEquals(p + "u0", names(rv).get(0));

        // Scrolling to the last item asks for the next page, which adds u20: 21 users plus 2 gives
        // 23.
        rv.smoothScrollToPosition(21);
        frames();
        assertTrue(Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 23));
        assertEquals(p + "u20", names(rv).get(20));

        // what the spinner calls once a pull's animation ends (never under Robolectric)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection reads it and calls onRefresh directly. The refresh
        // reloads page one, so the count falls back to 22.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.refreshlayout))).onRefresh();
        assertTrue(Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 22));

        // Relies on the seeding order checked above, so card 3 is u3.
        assertEquals(p + "u3", openCard(rv, 3, token));
    }

    @Test
    public void sugarPageListsSugarUsersOfTheOtherGender() throws Exception {
        // Only s1 is both a sugar user and of gender 2, the other gender from the signed-in gender
        // 1. s0 fails on isSugar and m1 fails on gender.
        String token = seed("s1", 2, 30, 1, AUSTIN);
        seed("s0", 2, 30, 0, AUSTIN);
        seed("m1", 1, 30, 1, AUSTIN);
        open(signIn(1));
        // The sugar tab's list has the id recyclerView, which differs in case from the filtered
        // page's recyclerview.
        Backend.tap(main, R.id.tv_sugar);
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> rv.getAdapter().getItemCount() > 2));
        assertTrue(Backend.contentType("account/user/list").startsWith("application/json"));
        // load every page: the new users come last
        for (int n = rv.getAdapter().getItemCount(); (n - 2) % 20 == 0; n = rv.getAdapter().getItemCount()) {
            // The loop goes on while the user count (items minus 2) is a multiple of 20, meaning
            // the last page came back full. For example, 22 or 42 items continue the loop and 35
            // stops it. Scrolling to item n-1 asks for the next page.
            rv.smoothScrollToPosition(n - 1);
            frames();
            // A lambda can only capture effectively final locals, and the loop changes n, so its
            // value is copied into before.
            final int before = n;
            Backend.idleUntil(() -> rv.getAdapter().getItemCount() > before);
        }
        List<String> names = names(rv);
        assertTrue(names.contains(p + "s1"));
        assertFalse(names.contains(p + "s0"));
        assertFalse(names.contains(p + "m1"));
        assertEquals(p + "s1", openCard(rv, names.indexOf(p + "s1"), token));
    }

    @Test
    public void filterPanelNarrowsByGenderAgeAndPlaceAndAllWidensAgain() throws Exception {
        seed("a", 2, 91, 0, LONDON);
        seed("b", 1, 91, 0, LONDON);
        seed("c", 2, 90, 0, LONDON);
        seed("d", 2, 93, 0, LONDON);
        seed("e", 2, 94, 0, LONDON);
        String token = seed("f", 2, 92, 0, AUSTIN);
        open(signIn(1));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Backend.tap(main, R.id.iv_filter);
        frames();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // SHOW_LOCATION starts false, so the city row stays hidden until a place option is tapped.
        assertEquals(View.GONE, main.findViewById(R.id.tv_sel_city).getVisibility());

        // tv_female is saved as SEARCH_GENDER "2" and the age bar as 91 to 93, as the assertion
        // after Save shows.
        Backend.tap(main, R.id.tv_female);
        ((DoubleSlideSeekBar) main.findViewById(R.id.age_rank)).setValues(91, 93);
        Backend.tap(main, R.id.tv_other);
        Backend.tap(main, R.id.tv_sel_city);
        // The screen started by the city row is built from its Intent, so the location flow runs
        // as real code.
        LocationActivity location = Backend.open(LocationActivity.class, shadowOf(main).getNextStartedActivity());
        location.findViewById(R.id.countryTv).performClick();
        // Answers the country picker with result code 1000 and the country's name in "str" and its
        // id in "strid".
        shadowOf(location).receiveResult(shadowOf(location).getNextStartedActivityForResult().intent, 1000,
                new Intent().putExtra("str", "United Kingdom").putExtra("strid", "31"));
        ((EditText) location.findViewById(R.id.ZipcodeEt)).setText("SW1A1AA");
        // Lets work queued by the ZIP text run before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        location.findViewById(R.id.loginBtn).performClick();
        assertTrue(Backend.idleUntil(location::isFinishing));
        TextView city = main.findViewById(R.id.tv_sel_city);
        // Once the location screen finishes, the drawer shows the resolved city.
        assertTrue(Backend.idleUntil(() -> "London".equals(city.getText().toString())));

        RecyclerView rv = main.findViewById(R.id.recyclerview);
        // rv's parent is the SwipeRefreshLayout. When it stops refreshing, the reload triggered by
        // Save has finished.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rv.getParent();
        Backend.tap(main, R.id.tv_save);
        assertTrue(Backend.idleUntil(() -> !refresh.isRefreshing()));
        // Save writes the drawer's choices into Constant in this order: gender, low age, high age,
        // place flag, then city, province and country ids matching LONDON.
        assertEquals("2 91 93 true 310101 3101 31", Constant.SEARCH_GENDER + " " + Constant.LOW_AGE + " "
                + Constant.BIG_AGE + " " + Constant.SHOW_LOCATION + " " + Constant.CITY_ID_SEL + " "
                + Constant.STATES_ID_SEL + " " + Constant.COUNTRY_ID_SEL);
        List<String> names = names(rv);
        // a at 91 and d at 93 are listed while c at 90 and e at 94 are not, so both age bounds are
        // inclusive. b fails on gender and f fails on place.
        assertTrue(names.contains(p + "a") && names.contains(p + "d"));
        for (String out : new String[]{"b", "c", "e", "f"}) {
            assertFalse(out, names.contains(p + out));
        }

        Backend.tap(main, R.id.iv_filter);
        assertEquals(View.VISIBLE, city.getVisibility());
        // On reopening, the drawer keeps the saved low age of 91.
        assertEquals(91, ((DoubleSlideSeekBar) main.findViewById(R.id.age_rank)).getLowValue());
        // Widens to all genders and anywhere while ages stay 91 to 93. b and f come back, and c
        // and e stay out on age alone.
        Backend.tap(main, R.id.tv_all);
        Backend.tap(main, R.id.tv_anywhere);
        Backend.tap(main, R.id.tv_save);
        assertTrue(Backend.idleUntil(() -> !refresh.isRefreshing()));
        assertEquals("0", Constant.SEARCH_GENDER);
        assertFalse(Constant.SHOW_LOCATION);
        names = names(rv);
        assertTrue(names.containsAll(Arrays.asList(p + "a", p + "b", p + "d", p + "f")));
        assertFalse(names.contains(p + "c") || names.contains(p + "e"));
    }

    @Test
    public void drawerShowsTheServersCountsAndOpensItsScreens() throws Exception {
        Intent intent = signIn(2);
        // signIn stored the token and user id in SharedPreferencesUtil. They are read back to act
        // as, and point at, this user.
        String token = (String) SharedPreferencesUtil.getData("token", "");
        int me = (Integer) SharedPreferencesUtil.getData("userid", 0);
        for (int i = 0; i < 2; i++) {
            // Each liker's token posts an upvote whose handleId is this user, which gives 2 likes.
            Backend.post("relation/upvote", seed("l" + i, 1, 30, 0, AUSTIN),
                    new JSONObject().put("handleId", me).put("state", "0"));
        }
        for (int i = 0; i < 21; i++) {
            // Each seeded user views this profile once. 21 visits is more than a page of 20, so
            // the badge reads 21 only if it shows the full count.
            Backend.profile(seed("v" + i, 1, 30, 0, AUSTIN), me);
        }
        // The answer's "data" field is the question record id, which is used later to answer it.
        int question = Backend.post("question/ask", seed("q", 1, 30, 0, AUSTIN), new JSONObject()
                .put("targetId", me).put("content", "Tea?").put("answer", "Yes;No")).getInt("data");
        // Built through a controller rather than Backend.open so the test can pause and resume the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        TextView likes = main.findViewById(R.id.likes_num_tv);
        TextView guests = main.findViewById(R.id.gust_num_tv);
        View winks = main.findViewById(R.id.wink_num_layout);
        // All three counters load asynchronously, so one wait covers all of them.
        assertTrue(Backend.idleUntil(() -> "2".equals(likes.getText().toString())
                && "21".equals(guests.getText().toString()) && winks.getVisibility() == View.VISIBLE));
        assertEquals("1", ((TextView) main.findViewById(R.id.wink_num_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.likes_num_layout).getVisibility());
        // the badge's count leaves the question new in the inbox
        assertEquals(1, Backend.post("question/questionToMeList/1", token, new JSONObject())
                .getJSONArray("data").getJSONObject(0).getInt("isNew"));
        // Once the question is answered, a pause and resume must hide the wink badge.
        Backend.post("question/answer", token, new JSONObject().put("questionRecordId", question).put("answerContent", "No"));
        controller.pause().resume();
        assertTrue(Backend.idleUntil(() -> winks.getVisibility() == View.GONE));

        // items and screens are parallel arrays: tapping items[i] must start screens[i]. The first
        // four drawer entries all lead to Edit profile.
        int[] items = {R.id.editprofileBtn, R.id.ll_center_top, R.id.imgsrc, R.id.left_img, R.id.settingBtn,
                R.id.upgradeBtn, R.id.likes_rl, R.id.wink_rl};
        Class<?>[] screens = {EditProfileActivity.class, EditProfileActivity.class, EditProfileActivity.class,
                EditProfileActivity.class, SettingActivity.class, PaymentActivity.class, LikeMeActivity.class,
                AnswerAskActivity.class};
        for (int i = 0; i < items.length; i++) {
            Backend.tap(main, items[i]);
            Backend.assertStarts(main, screens[i]);
        }
    }

    @Test
    public void visitorsShortcutListsWhoVisitedNewestFirstAndOpensOne() throws Exception {
        open(signIn(2));
        int me = (Integer) SharedPreferencesUtil.getData("userid", 0);
        Backend.tap(main, R.id.guest_rl);
        VisitorActivity visitors = Backend.open(VisitorActivity.class, shadowOf(main).getNextStartedActivity());
        // No one has visited yet, so the visitor list first shows no_content.
        assertTrue(Backend.idleUntil(() -> visitors.findViewById(R.id.no_content).isShown()));

        String token = null;
        // Every seeded user views this profile, so v20 is the newest visitor. After the loop,
        // token belongs to v20.
        for (int i = 0; i < 21; i++) {
            token = seed("v" + i, 1, 30, 0, AUSTIN);
            Backend.profile(token, me);
        }
        // pull the list down past its header
        View refresh = visitors.findViewById(R.id.refresh_layout);
        // A synthetic drag: down at y 50, eight moves of 60 px ending at y 530 (50 + 8 × 60), then
        // up, spread over 90 ms.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 8; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 50 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100, 530, 0));
        RecyclerView list = visitors.findViewById(R.id.like_me_recycler);
        // The pull loads a first page of 20 of the 21 visitors. Scrolling far down loads the 21st.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 20));
        assertFalse(visitors.findViewById(R.id.no_content).isShown());
        list.scrollBy(0, 100000);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 21));

        list.scrollToPosition(0);
        // scrollToPosition only applies on the next layout, so the test waits for the holder
        // before reading it.
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The last visitor, v20, is at position 0, which shows the list is newest first.
        assertEquals(p + "v20", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.performClick();
        Intent next = shadowOf(visitors).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(p + "v20", Backend.profile(token, next.getIntExtra("VISITOR_ID", 0))
                .getJSONObject("userInfo").getString("nickName"));
    }
}
