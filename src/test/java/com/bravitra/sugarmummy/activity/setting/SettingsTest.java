/*
 * Covers the settings screens reached from MainActivity: cache clearing and sign-out, password
 * change and reset, email change, disabling and deleting the account, feedback with pictures, the
 * blacklist and the about page. Most tests register a new user and sign in through settings(),
 * which also sets the email and main fields used later; open() follows a click into whatever
 * activity it started. After each server-side change, failedLogIn or Backend.signIn checks the
 * effect from the login side. setUp empties CommonAction's shared list so nothing from an earlier
 * test remains in it.
 */
package com.bravitra.sugarmummy.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.Disable.AboutActivity;
import com.bravitra.sugarmummy.activity.Disable.ChangeAbleActivity;
import com.bravitra.sugarmummy.activity.Disable.DisableActivity;
import com.bravitra.sugarmummy.activity.login.LoginActivity;
import com.bravitra.sugarmummy.activity.password.ChangePasswordActivity;
import com.bravitra.sugarmummy.activity.password.ForgetPasswordActivity;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.lgh.jiguang.IMHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by settings(); the login checks after each change use it.
     */
    private String email;
    /**
     * Kept so the sign-out test can check that the main screen finishes too.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        CommonAction.getInstance().getlist().clear();
    }

    /** Registers a user, signs in, and opens the settings from the drawer. */
    private SettingActivity settings(String pass) throws Exception {
        // A per-run suffix gives every call its own account, so a test that calls settings() twice
        // works on two users.
        String name = "st" + System.nanoTime() % 1000000000;
        email = name + "@x.com";
        Backend.user(email, name, pass);
        // MainActivity is built from the intent sign-in produced, so it starts with the same
        // extras a real login gives.
        main = Robolectric.buildActivity(MainActivity.class, Backend.signIn(name, pass)).setup().get();
        return open(main, R.id.settingBtn);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toastAfter(View button) throws Exception {
        // Resetting first stops a toast left over from an earlier step from ending the wait; the
        // result is null if no toast has come by the time idleUntil gives up.
        ShadowToast.reset();
        button.performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen, which ends in a toast or the activation dialog. */
    private static void failedLogIn(String login, String pass) throws Exception {
        ShadowToast.reset();
        LoginActivity a = Backend.logIn(login, pass);
        // Either outcome ends the wait: a toast for a wrong password or an unknown or deleted
        // account, or the dialog for a disabled one.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || activateDialog() != null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Returns the latest dialog only when it is showing and holds the activate button, otherwise
     * null, so a dismissed or unrelated dialog does not count.
     */
    private static Dialog activateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_btn_upgrade) != null ? d : null;
    }

    @Test
    public void clearCacheAndSignOut() throws Exception {
        // 300 KB of zeros in the cache directory make the reported size nonzero before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c"))) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity s = settings("secret1");
        TextView size = s.findViewById(R.id.seting_cache_tv);
        assertNotEquals("0.0KB", size.getText().toString());
        s.findViewById(R.id.stting_clearcache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming must close the dialog and show 0.0KB at once, without any idling.
        ask.findViewById(R.id.clear_yes).performClick();
        assertFalse(ask.isShowing());
        assertEquals("0.0KB", size.getText().toString());

        // idleUntil with a condition that is already true serves throughout as a settle step
        // between actions.
        Backend.idleUntil(() -> true);
        s.findViewById(R.id.signoutBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Sign-out must finish both the settings screen and the main screen beneath it.
        assertTrue(s.isFinishing() && main.isFinishing());
        Backend.idleUntil(() -> true);
    }

    @Test
    public void changePasswordChecksAndForgotPassword() throws Exception {
        // Built directly, without a signed-in user, since only the local checks and the reset
        // request are exercised here.
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View save = c.findViewById(R.id.tv_right);
        assertEquals("Please input a password", toastAfter(save));
        ShadowToast.reset();
        // Typing a new password while the old one is empty shows a toast and clears the field,
        // with no button pressed.
        type(c, R.id.forget_newps, "abcdef");
        assertEquals("Please input a password", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) c.findViewById(R.id.forget_newps)).getText().toString());
        // Filling the confirmation while the new password is empty likewise shows a toast.
        type(c, R.id.forget_oldps, "old");
        type(c, R.id.forget_newps1, "abcdef");
        assertEquals("Please input a new password", ShadowToast.getTextOfLatestToast());
        type(c, R.id.forget_newps, "abcde");
        Backend.idleUntil(() -> true);
        // abcde is five characters, one short of the six required.
        assertEquals("Password must not be less than 6 bits", toastAfter(save));
        type(c, R.id.forget_newps, "abcdef");
        type(c, R.id.forget_newps1, "abcdeg");
        Backend.idleUntil(() -> true);
        // abcdef and abcdeg differ only in the last character, which is enough for the mismatch
        // message.
        assertEquals("Two password inconsistencies", toastAfter(save));

        // The reset screen is reached from the change-password screen.
        ForgetPasswordActivity f = open(c, R.id.change_forget);
        String name = "fp" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1");
        type(f, R.id.forget_email, name + "@x.com");
        assertEquals("A reset link has been sent to your email", toastAfter(f.findViewById(R.id.forget_send)));
        // Prefixing no gives an address that was never registered.
        type(f, R.id.forget_email, "no" + name + "@x.com");
        Backend.idleUntil(() -> true);
        assertEquals("This email is not registered", toastAfter(f.findViewById(R.id.forget_send)));
    }

    @Test
    public void changePassword() throws Exception {
        ChangePasswordActivity c = open(settings("secret1"), R.id.setting_change);
        type(c, R.id.forget_oldps, "wrong1");
        type(c, R.id.forget_newps, "newpass");
        type(c, R.id.forget_newps1, "newpass");
        // The server, not the device, rejects the old password.
        assertEquals("The old password is incorrect", toastAfter(c.findViewById(R.id.tv_right)));
        type(c, R.id.forget_oldps, "secret1");
        // An unreachable port makes the request fail, so the network error toast can be checked;
        // Backend.start() is called again before the next attempt, which then succeeds.
        HttpUtils.BaseUrl = "http://127.0.0.1:1/";
        Backend.idleUntil(() -> true);
        assertEquals("Network connection is failed!", toastAfter(c.findViewById(R.id.tv_right)));
        Backend.start();
        Backend.idleUntil(() -> true);
        assertEquals("success", toastAfter(c.findViewById(R.id.tv_right)));
        assertTrue(c.isFinishing());
        // only a salted hash of the password is kept on the device
        assertFalse(String.valueOf(SharedPreferencesUtil.getData("pass", "")).contains("newpass"));

        // After the change the old password must be refused and the new one accepted.
        failedLogIn(email, "secret1");
        assertEquals("The password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Backend.signIn(email, "newpass").getComponent().getClassName());
    }

    @Test
    public void changeEmail() throws Exception {
        ChangeAbleActivity c = open(settings("secret1"), R.id.change_email);
        // The current email is shown before editing.
        assertEquals(email, ((TextView) c.findViewById(R.id.changeable_name)).getText().toString());
        View save = c.findViewById(R.id.tv_right);
        String newEmail = "n" + email;
        type(c, R.id.changeable_new_email, newEmail);
        // The confirmation differs from the new email by its first letter, and the mismatch is
        // reported before the password is checked.
        type(c, R.id.changeable_confirm_email, "m" + email);
        type(c, R.id.changeable_email_ps, "secret1");
        assertEquals("The two emails do not match", toastAfter(save));
        type(c, R.id.changeable_confirm_email, newEmail);
        type(c, R.id.changeable_email_ps, "secret2");
        Backend.idleUntil(() -> true);
        assertEquals("Password is incorrect", toastAfter(save));
        type(c, R.id.changeable_email_ps, "secret1");
        Backend.idleUntil(() -> true);
        assertEquals("success", toastAfter(save));

        // After the change the old address is unknown to the server, while the new one signs in
        // with the same password.
        failedLogIn(email, "secret1");
        assertEquals("This email is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Backend.signIn(newEmail, "secret1").getComponent().getClassName());
    }

    @Test
    public void disableThenDelete() throws Exception {
        DisableActivity d = open(settings("secret1"), R.id.setting_disable);
        // After sign-in, preferences must not hold the plain password.
        assertFalse(String.valueOf(SharedPreferencesUtil.getData("pass", "")).contains("secret1"));
        View confirm = d.findViewById(R.id.disable_Confirm);
        // Confirming without choosing disable or delete is refused.
        assertEquals("Please select the operation of account reconciliation", toastAfter(confirm));
        d.findViewById(R.id.disable_r_dis).performClick();
        type(d, R.id.disable_ps, "secret2");
        Backend.idleUntil(() -> true);
        assertEquals("Password is incorrect", toastAfter(confirm));
        type(d, R.id.disable_ps, "secret1");
        Backend.idleUntil(() -> true);
        assertEquals("success", toastAfter(confirm));

        // A disabled account gets the activation dialog rather than a toast.
        failedLogIn(email, "secret1");
        assertEquals("Activate Account", ((TextView) activateDialog().findViewById(R.id.tv_btn_upgrade)).getText().toString());

        // settings() registers a second user and reassigns email, so the deletion works on a
        // fresh, still-enabled account.
        d = open(settings("secret1"), R.id.setting_disable);
        // Choosing delete and then cancel clears the choice, so confirm is refused again.
        d.findViewById(R.id.disable_delete).performClick();
        Backend.idleUntil(() -> true);
        d.findViewById(R.id.disable_cancel).performClick();
        type(d, R.id.disable_ps, "secret1");
        Backend.idleUntil(() -> true);
        assertEquals("Please select the operation of account reconciliation", toastAfter(d.findViewById(R.id.disable_Confirm)));
        Backend.idleUntil(() -> true);
        d.findViewById(R.id.disable_delete).performClick();
        SharedPreferencesUtil.putData("pass", "secret1"); // as an older version kept it
        Backend.idleUntil(() -> true);
        assertEquals("success", toastAfter(d.findViewById(R.id.disable_Confirm)));
        // Deletion must remove the plain password that was put into preferences just before.
        assertFalse(String.valueOf(SharedPreferencesUtil.getData("pass", "")).contains("secret1"));
        // Deletion returns to the login screen, and the server then reports the account as
        // deleted.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        failedLogIn(email, "secret1");
        assertEquals("This account has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithPictures() throws Exception {
        FeedBackActivity f = open(settings("secret1"), R.id.feedbackBtn);
        // Sending empty content shows a popup window that must be gone after two seconds of
        // main-looper time.
        f.findViewById(R.id.sendBtn).performClick();
        assertEquals("please input content", Backend.popupText());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pop.isShowing());

        File png = Backend.png(new File(f.getCacheDir(), "p.png"));
        RecyclerView grid = f.findViewById(R.id.feedback_recycler);
        // Each pass taps the last cell of the grid, which starts a picker, and answers it with the
        // same file, so two pictures are attached.
        for (int i = 0; i < 2; i++) {
            Backend.idleUntil(() -> true);
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_img).performClick();
            Intent pick = shadowOf(f).getNextStartedActivityForResult().intent;
            shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        type(f, R.id.contentTv, "Nice app");
        // Deleting the file before sending makes the upload fail: the popup must start with error,
        // and the latest dialog must not be left showing.
        assertTrue(png.delete());
        f.findViewById(R.id.sendBtn).performClick();
        assertTrue(Backend.idleUntil(() -> String.valueOf(Backend.popupText()).startsWith("error")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The file is written again so the retry can upload it.
        Backend.png(png);
        Backend.idleUntil(() -> true);
        f.findViewById(R.id.sendBtn).performClick();
        assertTrue(Backend.idleUntil(f::isFinishing));
        assertEquals("successful", Backend.popupText());
        assertTrue(Backend.contentType("feedback/add").startsWith("application/json"));
        // sendlist holds the upload keys; each must return exactly the file's bytes.
        List<String> keys = ReflectionHelpers.getField(f, "sendlist");
        assertEquals(2, keys.size());
        byte[] bytes = Files.readAllBytes(png.toPath());
        for (String key : keys) {
            assertArrayEquals(bytes, Backend.uploaded(key));
        }
    }

    @Test
    public void blacklist() throws Exception {
        SettingActivity s = settings("secret1");
        // A second account is registered by posting straight to the register path, and its userId
        // becomes the username for the jg/registerUsers post.
        String blocked = "" + Backend.post("account/user/emailRegister", null, new JSONObject()
                .put("email", "b" + email).put("nickName", "b" + email).put("password", "x"))
                .getJSONObject("data").getInt("userId");
        String avatar = Uri.fromFile(Backend.png(new File(s.getCacheDir(), "a.png"))).toString();
        Backend.post("jg/registerUsers", null, new JSONObject()
                .put("username", blocked).put("nickname", "Bea").put("avatar", avatar).put("password", "123456"));
        // The callback asserts success with the returned message; the blacklist screen is opened
        // afterwards, so it lists just this one user.
        IMHelper.addUsersToBlacklist(Arrays.asList(blocked), (ok, msg) -> assertTrue(msg, ok));
        BlacklistActivity b = open(s, R.id.blacklistBtn);
        RecyclerView list = b.findViewById(R.id.recyclerview_black);
        // Rows load asynchronously: the test waits for one row, then for its avatar image, which
        // comes from the file Uri.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Bea", ((TextView) row.findViewById(R.id.item_tv)).getText().toString());
        assertTrue(Backend.idleUntil(() -> ((ImageView) row.findViewById(R.id.item_img)).getDrawable() != null));
        assertEquals(View.GONE, b.findViewById(R.id.nolayout).getVisibility());

        long t = SystemClock.uptimeMillis();
        // A leftward drag at mid-row height: down 10 px from the right edge, five moves of 60 px
        // each, then up 300 px left of the start, which must leave the row scrolled to show its
        // delete button.
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
        Backend.idleUntil(() -> true);
        assertTrue(row.getScrollX() > 0);
        // Delete must empty the list on screen and also on the IMHelper side.
        row.findViewById(R.id.item_delete).performClick();
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 0));
        List<Integer> left = new ArrayList<>();
        // The callback records the list size, so waiting for [0] confirms the blacklist is empty
        // there too.
        IMHelper.getBlacklist((ok, msg, users) -> left.add(users.size()));
        assertTrue(Backend.idleUntil(() -> left.equals(Arrays.asList(0))));
    }

    @Test
    public void about() throws Exception {
        AboutActivity a = open(settings("secret1"), R.id.setting_about);
        assertEquals(a.getString(R.string.app_name), ((TextView) a.findViewById(R.id.about_name)).getText().toString());
        // The label must read Version followed by the package's versionName.
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("Version " + version, ((TextView) a.findViewById(R.id.about_version)).getText().toString());
    }
}
