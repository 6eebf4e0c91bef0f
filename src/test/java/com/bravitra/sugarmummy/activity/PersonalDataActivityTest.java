/*
 * Tests the profile screen a signed-in user opens for another user, against the replacement
 * server. The helpers register target users with chosen profile fields, sign in as a new viewer,
 * and open the profile once its loading overlay is gone. The tests then check the shown fields,
 * the photo and moment viewers, like/unlike, Say Hi, messaging rules by member level, reporting,
 * and blocking through the more popup. Several outcomes are checked on the server or the IM
 * blacklist as well as on screen.
 */
package com.bravitra.sugarmummy.activity;

import static com.bravitra.sugarmummy.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.setting.FeedBackActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.lgh.jiguang.IMHelper;
import com.lgh.jiguang.info.IMUserInfo;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // A static flag, so it is reset before each test to keep a value from another test from
        // carrying over.
        Constant.GM_FLAG = 0;
    }

    /** The notices close themselves from another thread after 2 s: let that happen here. */
    @After
    public void tearDown() throws Exception {
        // Finishes once the latest popup is gone, hidden, or not a notice, which is recognised by
        // its R.id.tv text view.
        Backend.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p == null || !p.isShowing() || p.getContentView().findViewById(R.id.tv) == null;
        });
    }

    private static String uniq(String prefix) {
        // Taking nanoTime modulo 10^9 gives names that have not been used on the server.
        return prefix + System.nanoTime() % 1000000000;
    }

    /** The user id of a user whose password is "secret1". */
    private static int id(String email) throws Exception {
        return Backend.userInfo(email, "secret1").getInt("userId");
    }

    private static PersonalDataActivity open(int userId) throws Exception {
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", userId)).setup().get();
        // The loading overlay hides when the profile request completes, so the views below hold
        // server data.
        assertTrue(Backend.idleUntil(() -> a.findViewById(R.id.personaldata_img_loading_RL).getVisibility() == View.GONE));
        return a;
    }

    /** Registers a user (password "secret1") and returns its id and token. */
    private static Object[] target(String prefix, Object... keysAndValues) throws Exception {
        String name = uniq(prefix);
        String token = Backend.user(name + "@x.com", name, "secret1", keysAndValues);
        // Array order is id, token, name; callers cast each element back.
        return new Object[]{id(name + "@x.com"), token, name};
    }

    /** Registers a user and signs in as that user. */
    private static Intent signInNew(Object... keysAndValues) throws Exception {
        String name = uniq("pv");
        Backend.user(name + "@x.com", name, "secret1", keysAndValues);
        return Backend.signIn(name, "secret1");
    }

    private static View more(PersonalDataActivity a) throws Exception {
        Backend.tap(a, R.id.personaldata_more);
        return Backend.popup();
    }

    private static List<String> blacklist() throws Exception {
        List<String> names = new ArrayList<>();
        // A one-element array lets the callback set a flag that the lambda below can read.
        boolean[] done = new boolean[1];
        IMHelper.getBlacklist((ok, msg, list) -> {
            // The IM user name of a blacklisted user is their numeric user id as text.
            for (IMUserInfo u : list) names.add(u.getUserName());
            done[0] = true;
        });
        Backend.idleUntil(() -> done[0]);
        return names;
    }

    @Test
    public void profileShowsWhatTheServerHolds() throws Exception {
        // The keys are profile fields the server stores; each test below reads some of them back
        // on screen.
        Object[] t = target("pt", "gender", 2, "isSugar", 1, "age", 83,
                "city", "Austin", "tempStr5th", "TX", "tempStr6th", "US", "imgUrl", "a.png",
                "spareStr1st", "170cm", "spareStr7th", "English", "spareStr11th", "$100k",
                "tempStr1st", "I like tea", "spareStr17th", "Man");
        String token = (String) t[1], name = (String) t[2];
        Backend.post("photo/upload", token, new JSONObject().put("imgCode", "1").put("imgUrl", "p1.png"));
        Backend.post("photo/upload", token, new JSONObject().put("imgCode", "2").put("imgUrl", "p2.png"));
        Backend.post("dynamic/publishDynamic", token, new JSONObject().put("text", "Hello moment").put("images", "m1.png,m2.png"));

        signInNew();
        PersonalDataActivity a = open((int) t[0]);
        ListView lv = a.findViewById(R.id.personaldata_listview);
        assertEquals(name, text(lv, R.id.item_two_tv01));
        // The second line joins the age, a role label, the city, state and country with commas and
        // ends with a period.
        assertEquals("83, Sugar Momma, Austin, TX, US.", text(lv, R.id.item_two_tv02));
        assertEquals("170cm.", text(lv, R.id.item_two_tv03));
        assertEquals("English.", text(lv, R.id.item_two_tv04));
        assertEquals("$100k.", text(lv, R.id.item_two_tv05));
        assertEquals("I like tea", text(lv, R.id.item_two_tv06));
        assertEquals("Man.", text(lv, R.id.item_two_tv07));
        // A profile without moments has two rows (see the bare profile test), so one moment makes
        // three.
        assertEquals(3, lv.getCount());
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("Hello moment", text(row, R.id.list_item_tv));

        // The carousel's first child is its pager; its page 1 is the second uploaded photo.
        ViewGroup pager = (ViewGroup) ((ViewGroup) lv.findViewById(R.id.carouselView)).getChildAt(0);
        pager.getChildAt(1).performClick();
        Intent pic = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals(Arrays.asList("p1.png", "p2.png"), pic.getStringArrayListExtra("pic_url"));
        assertEquals("a.png", pic.getStringExtra("imgUrl"));
        // The viewer gets both photos and the avatar separately, and opens at the tapped index.
        assertEquals(1, pic.getIntExtra("position", -1));
        ViewPager pages = Robolectric.buildActivity(PictureActivity.class, pic).setup().get().findViewById(R.id.picture_viewpager);
        // Three pages: the two photos plus the avatar.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // Tapping a moment row opens that moment's own images, starting at the first.
        lv.performItemClick(row, 2, 0);
        pic = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList("m1.png", "m2.png"), pic.getStringArrayListExtra("pic_url"));
        assertEquals(0, pic.getIntExtra("position", -1));
    }

    @Test
    public void bareProfileShowsPlaceholdersAndIgnoresTapsUntilLoaded() throws Exception {
        Object[] t = target("pe");
        signInNew();
        // Only create runs, so the profile is still loading while the taps below are made.
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("VISITOR_ID", (int) t[0])).create().get();
        // Kept to show later that the early taps opened no new dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, a.findViewById(R.id.personaldata_img_loading_RL).getVisibility());
        // Removes anything started during create, so only intents from the taps would remain.
        shadowOf(a).clearNextStartedActivities();
        for (int v : new int[]{R.id.personaldata_liked, R.id.personaldata_sayhi, R.id.personaldata_senMessage}) {
            a.findViewById(v).performClick();
        }
        assertTrue(Backend.idleUntil(() -> a.findViewById(R.id.personaldata_img_loading_RL).getVisibility() == View.GONE));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertSame(d, ShadowDialog.getLatestDialog());
        // The early like tap reached neither the screen nor the server: the target's like count is
        // still 0.
        assertEquals(0, Backend.post("relation/like/count", (String) t[1], new JSONObject()).getInt("data"));
        ListView lv = a.findViewById(R.id.personaldata_listview);
        // Defaults: age 0 and the "Cougar" label, with no location parts.
        assertEquals("0, Cougar.", text(lv, R.id.item_two_tv02));
        assertEquals("", text(lv, R.id.item_two_tv03));
        assertEquals("They haven't written anything interesting yet.", text(lv, R.id.item_two_tv06));
        // An empty last field still gets the trailing period.
        assertEquals(".", text(lv, R.id.item_two_tv07));
        assertEquals(2, lv.getCount());
        // With no photos, the placeholder image is shown in place of the carousel.
        assertEquals(View.VISIBLE, lv.findViewById(R.id.carouselView_img).getVisibility());
    }

    @Test
    public void likeThenUnlikeIsStoredAndShownOnReopen() throws Exception {
        Object[] t = target("pl");
        int id = (Integer) t[0];
        signInNew();
        String me = (String) SharedPreferencesUtil.getData("token", "");
        PersonalDataActivity a = open(id);
        assertEquals("like", text(a.getWindow().getDecorView(), R.id.personaldata_liked_tv));
        a.findViewById(R.id.personaldata_liked).performClick();
        assertTrue(Backend.idleUntil(() -> "Like success.".equals(Backend.popupText())));
        // The target sees one like, and the viewer's profile fetch reports upvoteState 1.
        assertEquals(1, Backend.post("relation/like/count", (String) t[1], new JSONObject()).getInt("data"));
        assertEquals(1, Backend.profile(me, id).getInt("upvoteState"));

        // A reopened screen takes its label from the stored like state.
        PersonalDataActivity b = open(id);
        assertEquals("liked", text(b.getWindow().getDecorView(), R.id.personaldata_liked_tv));
        b.findViewById(R.id.personaldata_liked).performClick();
        assertTrue(Backend.idleUntil(() -> "Cancel liking success.".equals(Backend.popupText())));
        assertEquals(0, Backend.post("relation/like/count", (String) t[1], new JSONObject()).getInt("data"));
        assertEquals("like", text(open(id).getWindow().getDecorView(), R.id.personaldata_liked_tv));
    }

    @Test
    public void sayHiSendsTheQuestionToTheUsersInbox() throws Exception {
        Object[] t = target("ph");
        int id = (Integer) t[0];
        signInNew();
        PersonalDataActivity a = open(id);
        a.findViewById(R.id.personaldata_sayhi).performClick();
        // Say Hi is started for a result, which the profile screen later turns into a notice.
        ShadowActivity.IntentForResult hi = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SayHiActivity.class.getName(), hi.intent.getComponent().getClassName());
        assertEquals("" + id, hi.intent.getStringExtra("USERID"));

        SayHiActivity s = Robolectric.buildActivity(SayHiActivity.class, hi.intent).setup().get();
        s.findViewById(R.id.sayhi_send).performClick();
        // Validation runs in order: the question first, then at least one answer.
        assertEquals("Please input your question", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.sayhi_question)).setText("Tea or coffee?");
        s.findViewById(R.id.sayhi_send).performClick();
        assertEquals("Please input at least one answer", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.sayhi_answer1)).setText("Tea");
        ((EditText) s.findViewById(R.id.sayhi_answer3)).setText("Coffee");
        s.findViewById(R.id.sayhi_send).performClick();
        assertTrue(Backend.idleUntil(s::isFinishing));
        // Result code 1 marks a sent question.
        assertEquals(1, shadowOf(s).getResultCode());

        JSONArray inbox = Backend.post("question/questionToMeList/1", (String) t[1], new JSONObject()).getJSONArray("data");
        assertEquals(1, inbox.length());
        assertEquals("Tea or coffee?", inbox.getJSONObject(0).getString("content"));
        // Filled answers are joined with ";" and the empty second answer is left out.
        assertEquals("Tea;Coffee", inbox.getJSONObject(0).getString("answer"));

        // Delivering result 1 by hand shows the profile screen's confirmation notice.
        shadowOf(a).receiveResult(hi.intent, 1, null);
        assertEquals("Question send successfully, please wait for reply.", Backend.popupText());
    }

    @Test
    public void messageAsksAFreeMemberToUpgradeAndLetsAPremiumMemberIn() throws Exception {
        int id = (Integer) target("pm")[0];
        signInNew();
        open(id).findViewById(R.id.personaldata_senMessage).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Upgrade to Premium!", text(d.getWindow().getDecorView(), R.id.tv_text1));
        assertEquals("Upgrade Now", text(d.getWindow().getDecorView(), R.id.tv_btn_upgrade));
        // A free member gets the upgrade dialog and no conversation opens.
        assertNotEquals("" + id, IMHelper.getConversation());
        d.findViewById(R.id.tv_btn_upgrade).performClick();
        // The dialog starts the payment screen through the application context, so the intent is
        // read there.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());

        // A new viewer at member level 1 is signed in, replacing the free one.
        signInNew("memberLevel", 1);
        PersonalDataActivity a = open(id);
        d = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.personaldata_senMessage).performClick();
        // For a premium member no new dialog appears, and the conversation with the target opens.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals("" + id, IMHelper.getConversation());
    }

    @Test
    public void reportOpensFeedbackForTheUserAndSendsIt() throws Exception {
        int id = (Integer) target("pr")[0];
        signInNew();
        PersonalDataActivity a = open(id);
        more(a).findViewById(R.id.popup_report).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        // Reports carry type "1" and the reported user's id as text.
        assertEquals("1", report.getStringExtra("type"));
        assertEquals("" + id, report.getStringExtra("targetId"));

        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, report).setup().get();
        ((EditText) f.findViewById(R.id.contentTv)).setText("Fake profile");
        f.findViewById(R.id.sendBtn).performClick();
        assertTrue(Backend.idleUntil(f::isFinishing));
        assertEquals("successful", Backend.popupText());
    }

    @Test
    public void blockThenUnblockThroughTheMorePopup() throws Exception {
        int id = (Integer) target("pb")[0];
        signInNew();
        PersonalDataActivity a = open(id);
        View menu = more(a);
        menu.findViewById(R.id.popup_block).performClick();
        // The block reaches the IM service asynchronously, so the wait is for the confirmation
        // notice.
        assertTrue(Backend.idleUntil(() -> "Successful Blacklist Entry".equals(Backend.popupText())));
        // The open menu's label flips in place to UnBlock.
        assertEquals("UnBlock", text(menu, R.id.popup_block_tv));
        assertTrue(blacklist().contains("" + id));

        menu = more(a);
        // A freshly opened menu shows Block again even though the user is blocked, so tapping it
        // reports "Already on your blacklist" and flips the label.
        assertEquals("Block", text(menu, R.id.popup_block_tv));
        menu.findViewById(R.id.popup_block).performClick();
        assertTrue(Backend.idleUntil(() -> "Already on your blacklist".equals(Backend.popupText())));
        assertEquals("UnBlock", text(menu, R.id.popup_block_tv));
        // Tapping UnBlock removes the user from the blacklist.
        menu.findViewById(R.id.popup_block).performClick();
        assertTrue(Backend.idleUntil(() -> "Successful removal of blacklist".equals(Backend.popupText())));
        assertEquals("Block", text(menu, R.id.popup_block_tv));
        assertFalse(blacklist().contains("" + id));
    }

    @Test
    public void publishedMomentShowsOnThePostersProfile() throws Exception {
        String name = uniq("pp");
        Backend.user(name + "@x.com", name, "secret1");
        Backend.signIn(name, "secret1");
        // Backend.png writes an image into the temporary file for the upload.
        File png = Backend.png(File.createTempFile("moment", ".png"));
        String key = name + ".png";
        // The upload token is fetched without a user token.
        String upToken = Backend.post("qiniu/upToken", null, new JSONObject()).getString("data");
        List<Object> results = new ArrayList<>();
        // The moment is published only after the upload succeeds; either callback path adds a
        // single entry to results.
        QnUploadHelper.uploadPic(png.getPath(), key, upToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                HttpUtils.publishDynamic(url, "My moment", new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        results.add(json.getCode());
                    }

                    @Override
                    public void error(String str) {
                        results.add(str);
                    }
                });
            }

            @Override
            public void fail(String k, ResponseInfo info) {
                results.add(info.error);
            }
        });
        assertTrue(Backend.idleUntil(() -> !results.isEmpty()));
        // "[0]" means exactly one entry: code 0 from the publish call.
        assertEquals("[0]", results.toString());

        signInNew();
        ListView lv = open(id(name + "@x.com")).findViewById(R.id.personaldata_listview);
        // Two fixed rows plus the one new moment.
        assertEquals(3, lv.getCount());
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("My moment", text(row, R.id.list_item_tv));
        ImageView img = row.findViewById(R.id.list_item_img);
        // The moment's image loads asynchronously, so the drawable is awaited.
        assertTrue(Backend.idleUntil(() -> img.getDrawable() != null));
    }
}
