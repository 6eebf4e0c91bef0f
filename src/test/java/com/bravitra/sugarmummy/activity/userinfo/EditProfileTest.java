/*
 * Tests the Edit profile screen and its editor screens under Robolectric against Backend. Each
 * test seeds a user with known fields, opens Edit profile from the home drawer, edits through the
 * real sub-activities, then checks both what the server stores and what Edit profile shows. tap()
 * builds each sub-screen from the Intent it starts and records that Intent in started. back()
 * hands the screen's RESULT_OK result to edit against that same Intent, so a nested tap must not
 * leave started pointing elsewhere when back() runs. choose() drives the selector dialogs, and
 * pick() and pickMissing() answer image pickers.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import static com.bravitra.sugarmummy.Backend.text;
import static com.bravitra.sugarmummy.Backend.uploaded;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.wx.wheelview.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Serves as both the email prefix and the nickname, and open() waits for it to appear.
     */
    private String name;
    /**
     * Set by each test from Backend.user. info() uses it to read the profile as this user.
     */
    private String token;
    private int id;
    private EditProfileActivity edit;
    /**
     * Intent of the last screen started by tap(). back() delivers the result against it.
     */
    private Intent started;

    @Before
    public void setUp() {
        Backend.start();
        // The last nine digits of nanoTime keep each run's user apart, for example "ep678901234".
        name = "ep" + System.nanoTime() % 1000000000;
    }

    /** Signs in as the user and opens Edit profile from the home screen's drawer. */
    private void open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                Backend.signIn(name + "@x.com", "secret1")).setup().get();
        // signIn has stored the user id that info() looks up.
        id = (Integer) SharedPreferencesUtil.getData("userid", 0);
        home.findViewById(R.id.editprofileBtn).performClick();
        edit = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Edit profile loads the profile asynchronously. Once the name shows, the other fields
        // have been filled.
        assertTrue(Backend.idleUntil(() -> name.equals(text(edit, R.id.userName))));
    }

    private JSONObject info() throws Exception {
        return Backend.profile(token, id).getJSONObject("userInfo");
    }

    /** Taps a view and builds the screen it starts. */
    private <T extends Activity> T tap(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // Every editor is started for a result, so this Intent is the one receiveResult must later
        // be given.
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        return Backend.open(screen, started);
    }

    /** Waits for the edit screen to close and hands its result back to Edit profile. */
    private void back(Activity screen) throws Exception {
        assertTrue(Backend.idleUntil(screen::isFinishing));
        // back() requires that the screen closed itself with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result reaches edit as if it came from the screen it started.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Taps rows of the open selector; a multiple choice one is then confirmed. */
    private void choose(Activity a, int row, int... positions) {
        a.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.selector_list);
        for (int p : positions) {
            // No view is passed. Position and id are both the row index.
            list.performItemClick(null, p, p);
        }
        // Only a multiple choice selector shows its OK button, and only then is it pressed. Single
        // choice selectors need no confirmation.
        if (dialog.findViewById(R.id.selector_ok).getVisibility() == View.VISIBLE) {
            dialog.findViewById(R.id.selector_ok).performClick();
        }
    }

    /** Puts a small PNG in the gallery and answers the screen's picker with it, as the gallery would. */
    private byte[] pick(Activity a) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert returns a Uri, and its DATA column names the file the screen will read, so
        // the PNG is written there.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        // The folder for that path may not exist yet.
        file.getParentFile().mkdirs();
        // The written bytes are returned so they can be compared with what reaches the upload
        // store.
        byte[] png = Files.readAllBytes(Backend.png(file).toPath());
        // The tap that opens the picker must come before this call.
        Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
        return png;
    }

    /** Answers the screen's picker with an image that its provider cannot find. */
    private void pickMissing(Activity a) {
        Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        // Nothing serves this content Uri, so the image cannot be read. The tests expect the
        // screen to carry on as if the pick were cancelled.
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gone/1")));
    }

    @Test
    public void showsWhatTheServerHoldsWithReviewMarks() throws Exception {
        // With imgStatus 3 the avatar reads Refused. With spareNum1st 2 the newer tempStr2nd text
        // is shown beside the clock mark, not the tempStr1st text.
        token = Backend.user(name + "@x.com", name, "secret1", "age", 30, "gender", 2, "isSugar", 1,
                "city", "Austin", "tempStr5th", "TX", "tempStr6th", "US", "spareStr1st", "5' 7\" (170 cm)",
                "spareStr3rd", "Brown", "spareStr8th", "Nurse", "spareStr14th", "Never", "tempStr1st", "Old text",
                "tempStr2nd", "New text", "spareNum1st", 2, "spareStr18th", "25-40", "spareStr20th", "Any distance",
                "tempStr7th", "head.png", "imgStatus", 3);
        // An album photo uploaded through the API shows as Pending.
        Backend.post("photo/upload", token, new JSONObject().put("imgCode", "1").put("imgUrl", "p1.png"));
        open();
        // The region line joins age, Cougar, Sugar Momma, city, tempStr5th and tempStr6th. In
        // savesBasicInfoAndShowsItOnReturn, isSugar 0 drops only the Sugar Momma part.
        assertEquals("30, Cougar, Sugar Momma, Austin, TX, US", text(edit, R.id.userRegion));
        // Detail lines join their parts with ", " and end with a period.
        assertEquals("5' 7\" (170 cm), Brown.", text(edit, R.id.detailsOne));
        assertEquals("Nurse.", text(edit, R.id.detailsTwo));
        assertEquals("Never.", text(edit, R.id.detailsThree));
        assertEquals("New text", text(edit, R.id.aboutMeText));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.clock).getVisibility());
        assertEquals("25-40, Any distance.", text(edit, R.id.lookingForText));
        assertEquals("Refused", text(edit, R.id.pend_head));
        assertEquals("Pending", text(edit, R.id.pend_photo1_tv));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.pend_photo1).getVisibility());
        // the pictures open in the viewer by their keys
        assertEquals("head.png", tap(edit, R.id.add_picture, PhotoActivity.class).getIntent().getStringExtra("url"));
        assertEquals("p1.png", tap(edit, R.id.photo1, PhotoActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void uploadsTheAvatarAndAlbumPhotosInOrder() throws Exception {
        token = Backend.user(name + "@x.com", name, "secret1");
        open();
        edit.findViewById(R.id.photo2).performClick();
        // Slot 2 is refused while slot 1 is empty.
        assertEquals("Please add them in order", ShadowToast.getTextOfLatestToast());
        // an image the gallery cannot find is ignored, like a cancelled pick
        edit.findViewById(R.id.add_picture).performClick();
        pickMissing(edit);
        edit.findViewById(R.id.add_picture).performClick();
        byte[] head = pick(edit);
        // tempStr7th stays empty until the avatar upload lands. It then holds the key, and
        // imgStatus reads 2.
        assertTrue(Backend.idleUntil(() -> !info().getString("tempStr7th").isEmpty()));
        assertArrayEquals(head, uploaded(info().getString("tempStr7th")));
        assertEquals(2, info().getInt("imgStatus"));

        edit.findViewById(R.id.photo1).performClick();
        byte[] first = pick(edit);
        edit.findViewById(R.id.photo3).performClick();
        assertEquals("Please add them in order", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.photo2).performClick();
        byte[] second = pick(edit);
        // The album keeps upload order, so the first pick is at index 0.
        assertTrue(Backend.idleUntil(() -> Backend.profile(token, id).getJSONArray("photos").length() == 2));
        JSONArray photos = Backend.profile(token, id).getJSONArray("photos");
        assertArrayEquals(first, uploaded(photos.getJSONObject(0).getString("imgUrl")));
        assertArrayEquals(second, uploaded(photos.getJSONObject(1).getString("imgUrl")));

        // a new avatar through the viewer
        PhotoActivity viewer = tap(edit, R.id.add_picture, PhotoActivity.class);
        // the viewer uploads with the token that it asks for when it opens
        assertTrue(Backend.idleUntil(() -> !"".equals(ReflectionHelpers.getField(viewer, "qiNiuToken"))));
        // The upload is tried only after the viewer has its token. A missing image is ignored here
        // just as on Edit profile.
        viewer.findViewById(R.id.upPhoto).performClick();
        pickMissing(viewer);
        viewer.findViewById(R.id.upPhoto).performClick();
        byte[] replaced = pick(viewer);
        // started still holds the Intent of the tap that opened the viewer.
        back(viewer);
        String key = info().getString("tempStr7th");
        // The viewer returns the new key in "url", and it matches the avatar the server now holds.
        assertEquals(key, shadowOf(viewer).getResultIntent().getStringExtra("url"));
        assertArrayEquals(replaced, uploaded(key));
        // On reopening, the viewer gets the replaced key.
        assertEquals(key, tap(edit, R.id.add_picture, PhotoActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void savesBasicInfoAndShowsItOnReturn() throws Exception {
        token = Backend.user(name + "@x.com", name, "secret1", "age", 30, "gender", 2, "isSugar", 1);
        open();
        EditBasicInfoActivity basic = tap(edit, R.id.edit_basic, EditBasicInfoActivity.class);
        assertEquals("30", text(basic, R.id.ageText));
        // Age position 27 and sugar position 2 are saved below as age 45 and isSugar 0.
        choose(basic, R.id.ageLL, 27);
        choose(basic, R.id.sugarLL, 2);
        // The tap to the location screen overwrites started, so basic's Intent is kept and put
        // back before back(basic).
        Intent basicStarted = started;
        LocationActivity location = tap(basic, R.id.locationLL, LocationActivity.class);
        location.findViewById(R.id.countryTv).performClick();
        shadowOf(location).receiveResult(shadowOf(location).getNextStartedActivityForResult().intent, 1000,
                new Intent().putExtra("str", "United States (ZIP code)").putExtra("strid", "0"));
        ((EditText) location.findViewById(R.id.ZipcodeEt)).setText("73301");
        Backend.idleUntil(() -> true);
        location.findViewById(R.id.loginBtn).performClick();
        // The location result fills basic's row as "Austin,Texas", with no space.
        assertTrue(Backend.idleUntil(() -> text(basic, R.id.locationText).equals("Austin,Texas")));
        basic.findViewById(R.id.base_save).performClick();
        started = basicStarted;
        back(basic);
        JSONObject info = info();
        assertEquals(45, info.getInt("age"));
        assertEquals(0, info.getInt("isSugar"));
        // 1301 is the same city id as AUSTIN in MainActivityTest.
        assertEquals("1301", info.getString("cityId"));
        // The wait's result is not checked. The assertion after it fails if the region never
        // updates.
        Backend.idleUntil(() -> text(edit, R.id.userRegion).startsWith("45"));
        assertEquals("45, Cougar, Austin, TX, US", text(edit, R.id.userRegion));
    }

    @Test
    public void savesDetails() throws Exception {
        token = Backend.user(name + "@x.com", name, "secret1");
        open();
        EditDetailActivity detail = tap(edit, R.id.edit_details, EditDetailActivity.class);
        choose(detail, R.id.heightLL, 19);
        // Height position 19 reads as 6' 0" (183 cm). The second choice, position 14, replaces it
        // and is saved as 5' 7" (170 cm).
        assertEquals("6' 0\" (183 cm)", text(detail, R.id.heightText));
        choose(detail, R.id.heightLL, 14);
        // Hair position 1 is saved as Blonde.
        choose(detail, R.id.hairLL, 1);
        choose(detail, R.id.languageLL, 0, 2);
        // a choice ticked and unticked again leaves none: OK empties the row
        choose(detail, R.id.languageLL, 1, 1);
        assertEquals("", text(detail, R.id.languageText));
        choose(detail, R.id.languageLL, 0, 2);
        detail.findViewById(R.id.detail_save).performClick();
        back(detail);
        assertEquals("5' 7\" (170 cm)", info().getString("spareStr1st"));
        assertEquals("Blonde", info().getString("spareStr4th"));
        String languages = info().getString("spareStr7th");
        // Only the ", " separator between the two languages is checked, not their names.
        assertTrue(languages, languages.contains(", "));
        // Edit profile shows the saved languages followed by a period.
        assertTrue(Backend.idleUntil(() -> text(edit, R.id.detailsTwo).equals(languages + ".")));
    }

    @Test
    public void savesAboutMeAsPending() throws Exception {
        token = Backend.user(name + "@x.com", name, "secret1", "tempStr1st", "Approved text");
        open();
        AboutMeActivity about = tap(edit, R.id.edit_about_me, AboutMeActivity.class);
        assertEquals("Approved text", text(about, R.id.about_edit));
        ((EditText) about.findViewById(R.id.about_edit)).setText("  ");
        about.findViewById(R.id.about_save).performClick();
        assertEquals("Please write something about yourself", ShadowToast.getTextOfLatestToast());
        ((EditText) about.findViewById(R.id.about_edit)).setText("I like sailing");
        about.findViewById(R.id.about_save).performClick();
        back(about);
        // The new text goes to tempStr2nd with spareNum1st 2, while tempStr1st keeps the approved
        // text. Edit profile then shows the new text with the clock mark.
        assertEquals("I like sailing", info().getString("tempStr2nd"));
        assertEquals(2, info().getInt("spareNum1st"));
        assertEquals("Approved text", info().getString("tempStr1st"));
        assertTrue(Backend.idleUntil(() -> text(edit, R.id.aboutMeText).equals("I like sailing")));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.clock).getVisibility());
    }

    @Test
    public void savesLookingForAndRefusesAReversedAgeRange() throws Exception {
        token = Backend.user(name + "@x.com", name, "secret1");
        open();
        LookingForActivity look = tap(edit, R.id.edit_looking_for, LookingForActivity.class);
        // Both gender rows are ticked. They are saved as "Cougar ,Sugar Momma", with the space
        // before the comma.
        choose(look, R.id.genderLL, 0, 1);
        look.findViewById(R.id.ageRangeLL).performClick();
        Dialog ages = ShadowDialog.getLatestDialog();
        ((WheelView<?>) ages.findViewById(R.id.wheel_small)).setSelection(12);
        ((WheelView<?>) ages.findViewById(R.id.wheel_big)).setSelection(5);
        Backend.idleUntil(() -> true);
        ages.findViewById(R.id.save).performClick();
        assertEquals("Age range error", ShadowToast.getTextOfLatestToast());
        assertTrue(ages.isShowing());
        ((WheelView<?>) ages.findViewById(R.id.wheel_big)).setSelection(22);
        Backend.idleUntil(() -> true);
        ages.findViewById(R.id.save).performClick();
        // Distance position 5 is saved as Any distance.
        choose(look, R.id.distanceLL, 5);
        look.findViewById(R.id.look_save).performClick();
        back(look);
        JSONObject info = info();
        assertEquals("Cougar ,Sugar Momma", info.getString("spareStr17th"));
        assertEquals("30-40", info.getString("spareStr18th"));
        assertEquals("Any distance", info.getString("spareStr20th"));
        assertTrue(Backend.idleUntil(() -> text(edit, R.id.lookingForText).equals("Cougar ,Sugar Momma, 30-40, Any distance.")));
    }
}
