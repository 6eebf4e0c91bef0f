/*
 * Checks the "people who like me" screen for free and premium members. The helper signs up a user
 * with a member level, has freshly made users upvote that user, and leaves the target signed in. A
 * free member only sees a count with a button that leads to the main screen. A premium member sees
 * a paged list, and the test checks that a failed load-more is retried for the same page.
 */
package com.bravitra.sugarmummy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RetrofitFactory;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LikeMeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Signs up and in a user with the given member level; n others then like them. Returns the last liker's name. */
    private static String signedInWithLikers(int memberLevel, int n) throws Exception {
        // Taking nanoTime modulo 10^9 keeps each call's names distinct from users already on the
        // server.
        String name = "lk" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1", "memberLevel", memberLevel);
        Backend.signIn(name, "secret1");
        String id = String.valueOf(SharedPreferencesUtil.getData("userid", 0));
        for (int i = 0; i < n; i++) {
            // Each liker is a new user whose token posts an upvote of state "0" for the target's
            // id.
            Backend.post("relation/upvote", Backend.user(name + i + "@x.com", name + i, "secret1"),
                    new JSONObject().put("handleId", id).put("state", "0"));
        }
        // The last liker's name is returned; for n of 0 it names no user, and the caller ignores
        // it.
        return name + (n - 1);
    }

    private static boolean shown(LikeMeActivity a, int id) {
        // isShown also requires every ancestor to be visible, so a view inside a hidden container
        // counts as not shown.
        return a.findViewById(id).isShown();
    }

    @Test
    public void freeMemberSeesOnlyTheCountAndSearchesOn() throws Exception {
        signedInWithLikers(0, 0);
        LikeMeActivity empty = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        // With no likers, the empty state appears once the server's answer has been handled.
        assertTrue(Backend.idleUntil(() -> shown(empty, R.id.no_content)));

        signedInWithLikers(0, 2);
        LikeMeActivity a = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        assertTrue(Backend.idleUntil(() -> shown(a, R.id.has_data_content)));
        assertEquals("2 people used to like you", ((TextView) a.findViewById(R.id.count_text)).getText().toString());
        // The free view shows only the count: the list and the empty state stay hidden, and the
        // search button is offered.
        assertTrue(!shown(a, R.id.refresh_layout) && !shown(a, R.id.no_content) && shown(a, R.id.search_button));
        a.findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP returns to an existing main screen instead of stacking a new one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void premiumMemberPagesThroughTheLikersAndOpensOne() throws Exception {
        // Eleven likers fill a first page of ten and leave one for the second page.
        String newest = signedInWithLikers(1, 11);
        String token = (String) SharedPreferencesUtil.getData("token", "");
        LikeMeActivity a = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.like_me_recycler);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        assertTrue(shown(a, R.id.refresh_layout) && !shown(a, R.id.has_data_content));

        // a load-more that fails (no server at that address) asks for the same page the next time
        ReflectionHelpers.setStaticField(RetrofitFactory.class, "instance", null);
        HttpUtils.BaseUrl = "http://127.0.0.1:1/";
        list.scrollBy(0, 100000);
        // The failure shows a single toast.
        assertTrue(Backend.idleUntil(() -> ShadowToast.shownToastCount() == 1));
        // Clearing the instance again makes the next request build a fresh client after
        // Backend.start.
        ReflectionHelpers.setStaticField(RetrofitFactory.class, "instance", null);
        Backend.start();
        // Scrolling up and back down triggers load-more again; a count of 11 shows that page 2 was
        // asked for again, not a later page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11));

        list.scrollToPosition(0);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The most recent liker heads the list.
        assertEquals(newest, ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        // The visitor id passed to the profile screen resolves on the server to the newest liker.
        assertEquals(newest, Backend.profile(token, next.getIntExtra("VISITOR_ID", 0))
                .getJSONObject("userInfo").getString("nickName"));
    }
}
