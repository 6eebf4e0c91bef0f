/*
 * Drives sign-in against the test backend under Robolectric. Each test registers a fresh user with
 * Backend.user, then signs in either through Backend.signIn, which yields the intent for the next
 * screen, or through Backend.logIn, which returns the LoginActivity so toasts, dialogs and started
 * screens can be inspected. The assertions then read what sign-in left behind in
 * SharedPreferencesUtil, in Constant and in the backend's own user record. setUp has to run first
 * so the backend is started and each test has its own name.
 */
package com.bravitra.sugarmummy.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private String name;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // A per-run suffix keeps accounts from earlier runs from colliding: nanoTime
        // 12345678901234 leaves remainder 678901234, giving li678901234, which serves both as
        // username and as the local part of the email.
        name = "li" + System.nanoTime() % 1000000000;
    }

    @Test
    public void logsInByEmailAndByUsernameAndStoresTheSession() throws Exception {
        // The key/value pairs after the password seed profile fields that the assertions below
        // expect to be copied on sign-in, e.g. province Texas into STATES_NAME_SEL and cityId 1301
        // into CITY_ID_SEL.
        Backend.user(name + "@x.com", name, "secret1", "imgUrl", "a.png", "memberLevel", 1, "gender", 2,
                "country", "United States", "countryId", "1", "province", "Texas", "provinceId", "13",
                "city", "Austin", "cityId", "1301");
        // The email and the bare username must each reach MainActivity with the same nickname and
        // avatar path extras.
        for (String login : new String[]{name + "@x.com", name}) {
            Intent main = Backend.signIn(login, "secret1");
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(name, main.getStringExtra("nickName"));
            assertEquals("a.png", main.getStringExtra("imgpath"));
        }
        // The request to the email login path must have been sent with a JSON content type.
        assertTrue(Backend.contentType("account/user/emailLogin").startsWith("application/json"));
        assertNotEquals("", SharedPreferencesUtil.getData("token", ""));
        assertTrue((Integer) SharedPreferencesUtil.getData("userid", 0) > 0);
        assertEquals(1, SharedPreferencesUtil.getData("memberLevel", 0));
        assertEquals("Texas", SharedPreferencesUtil.getData("STATES_NAME_SEL", ""));
        assertEquals("1301", SharedPreferencesUtil.getData("CITY_ID_SEL", ""));
        // Gender 2 from the user record ends up in the static Constant.GENDER as the string "2".
        assertEquals("2", Constant.GENDER);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Backend.user(name + "@x.com", name, "secret1");
        LoginActivity activity = Backend.logIn(name + "@x.com", "secret2");
        // The toast comes after the asynchronous request, so the test waits for it instead of
        // reading it at once.
        assertTrue(Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The password is incorrect", ShadowToast.getTextOfLatestToast());
        // A refused login neither starts a screen nor stores a token, so the token stays at its
        // empty default.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SharedPreferencesUtil.getData("token", ""));
    }

    @Test
    public void disabledAccountIsActivatedAndEnters() throws Exception {
        // isHidden 1 marks the account as disabled, so login must offer activation instead of
        // entering.
        Backend.user(name + "@x.com", name, "secret1", "isHidden", 1);
        LoginActivity activity = Backend.logIn(name, "secret1");
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_upgrade) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Activate Account", ((TextView) dialog.findViewById(R.id.tv_btn_upgrade)).getText().toString());
        // While the activation dialog is up, no screen has started and no toast was shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // One tap must both start MainActivity and set isHidden back to 0 on the server record.
        dialog.findViewById(R.id.tv_btn_upgrade).performClick();
        Backend.assertStarts(activity, MainActivity.class);
        assertEquals(0, Backend.userInfo(name + "@x.com", "secret1").getInt("isHidden"));
    }
}
