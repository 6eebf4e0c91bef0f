/*
 * Walks the welcome screen and the three sign-up steps under Robolectric against the test backend.
 * Step one (SignUp1Activity) checks email, password, username and the agreement tick, then
 * registers the account. Step two (SignUp2Activity) needs a token already in preferences and saves
 * age, seeking and a location picked through LocationActivity and CountryActivity. Step three
 * (SignUp3Activity) uploads an avatar and then logs in with the email and pass stored in
 * preferences. The helpers fill the step-one fields, compare the tick's image and prepare step two
 * with a registered user.
 */
package com.bravitra.sugarmummy.activity.login;

import static com.bravitra.sugarmummy.Backend.open;
import static com.bravitra.sugarmummy.Backend.popup;
import static com.bravitra.sugarmummy.Backend.popupText;
import static com.bravitra.sugarmummy.Backend.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.location.CountryActivity;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.activity.start.SplashActivity1;
import com.bravitra.sugarmummy.activity.start.StartActivity;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private String name;

    @Before
    public void setUp() {
        Backend.start();
        // A per-run suffix keeps each test's account apart from those of earlier runs.
        name = "su" + System.nanoTime() % 1000000000;
    }

    /**
     * All three fields are set on every call, so each check row replaces the previous input
     * instead of leaving old text behind.
     */
    private static void fill(Activity a, String email, String pass, String name) {
        ((EditText) a.findViewById(R.id.emailEt)).setText(email);
        ((EditText) a.findViewById(R.id.passEt)).setText(pass);
        ((EditText) a.findViewById(R.id.nameEt)).setText(name);
    }

    @Test
    public void launcherShowsTheWelcomeScreenThatOpensSignInAndSignUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent resolved from the package decides the first screen, and
        // StartActivity must then start SplashActivity1.
        Activity start = open(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity welcome = open(SplashActivity1.class, shadowOf(start).getNextStartedActivity());
        // Each button is checked right after its tap, so the two screens started from the same
        // welcome activity are told apart by order.
        tap(welcome, R.id.signinBtn);
        Backend.assertStarts(welcome, LoginActivity.class);
        tap(welcome, R.id.signupBtn);
        Backend.assertStarts(welcome, SignUp1Activity.class);
    }

    @Test
    public void stepOneRegistersTheUserAndOpensStepTwo() throws Exception {
        SignUp1Activity a = Robolectric.buildActivity(SignUp1Activity.class).setup().get();
        fill(a, name + "@x.com", "secret1", name);
        // A valid form goes straight to registration; reading the record back by email and
        // password proves the account exists with the typed nickname.
        tap(a, R.id.loginBtn);
        Backend.assertStarts(a, SignUp2Activity.class);
        assertTrue(Backend.contentType("account/user/emailRegister").startsWith("application/json"));
        assertEquals(name, Backend.userInfo(name + "@x.com", "secret1").getString("nickName"));
    }

    @Test
    public void stepOneShowsEachCheckInOrder() throws Exception {
        SignUp1Activity a = Robolectric.buildActivity(SignUp1Activity.class).setup().get();
        // The tick starts set, so one tap switches it to the unchecked image, and submitting then
        // is refused with a popup before any field is checked.
        tap(a, R.id.isagreeimg);
        assertTrue(shows(a, R.mipmap.unchecked));
        tap(a, R.id.loginBtn);
        assertEquals("You must agree to the Privacy Policy & Service Agreement to continue", popupText());
        tap(a, R.id.isagreeimg);
        assertTrue(shows(a, R.mipmap.selecte));
        // Each row holds email, password, username, the id of the hint label expected to change
        // and its text. Each row corrects the error of the one before it, so the checks run in
        // this order: empty email, password and username, then email format, then the two lengths.
        // Row four, for example, has a bad email and a five-character password, yet only the email
        // label must report.
        Object[][] checks = {
                {"", "", "", R.id.emailshowtv, "Email is required."},
                {"a@x.com", "", "", R.id.passshowtv, "Password is required."},
                {"a@x.com", "secret1", "", R.id.nameshowtv, "Username is required."},
                {"ax.com", "12345", "abcde", R.id.emailshowtv, "Your email address is invalid"},
                {"a@x.com", "12345", "abcde", R.id.passshowtv, "Password cannot be less than 6 characters."},
                {"a@x.com", "secret1", "abcde", R.id.nameshowtv, "Username  cannot be less than 6 characters."}};
        for (Object[] check : checks) {
            fill(a, (String) check[0], (String) check[1], (String) check[2]);
            tap(a, R.id.loginBtn);
            assertEquals(check[4], ((TextView) a.findViewById((Integer) check[3])).getText().toString());
        }
        // None of the invalid submissions may advance to step two.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Whether the agreement tick shows this image. */
    private static boolean shows(Activity a, int mipmap) {
        // Pixels are compared rather than drawables, because the view holds a RoundedDrawable
        // whose bitmap is a different object from the one freshly decoded from the resource.
        Bitmap shown = ((RoundedDrawable) ((ImageView) a.findViewById(R.id.isagreeimg)).getDrawable()).getSourceBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(a.getResources(), mipmap));
    }

    /**
     * Stores what Backend.user returns as the token before the activity is created, because step
     * two's requests run as that user, then waits until the activity's spare20th field is set so
     * later taps act on a loaded screen.
     */
    private SignUp2Activity stepTwo() throws Exception {
        SharedPreferencesUtil.putData("token", Backend.user(name + "@x.com", name, "secret1"));
        SignUp2Activity a = Robolectric.buildActivity(SignUp2Activity.class).setup().get();
        Backend.idleUntil(() -> a.spare20th != null);
        return a;
    }

    /**
     * The age picker is saved at its default, and seeking is set by tapping Cub/man; the second
     * save is needed to close the seeking popup.
     */
    private static void chooseAgeAndSeeking(SignUp2Activity a) throws Exception {
        tap(a, R.id.ageBtn);
        tap(popup(), R.id.btn_save);
        tap(a, R.id.genderBtn);
        tap(popup(), "Cub/man");
        tap(popup(), R.id.btn_save);
    }

    @Test
    public void stepTwoSavesAgeSeekingAndLocation() throws Exception {
        SignUp2Activity a = stepTwo();
        chooseAgeAndSeeking(a);
        // No result is handed over here: picking Australia and then submitting the location screen
        // is enough for step two's LocationTv to show it.
        tap(a, R.id.LocationBtn);
        LocationActivity location = open(LocationActivity.class, shadowOf(a).getNextStartedActivity());
        tap(location, R.id.countryTv);
        CountryActivity country = open(CountryActivity.class, shadowOf(location).getNextStartedActivityForResult().intent);
        tap(country, "Australia");
        tap(location, R.id.loginBtn);
        assertEquals("Australia", ((TextView) a.findViewById(R.id.LocationTv)).getText().toString());
        // Submitting sends the update request and moves on to step three.
        tap(a, R.id.loginBtn);
        Backend.assertStarts(a, SignUp3Activity.class);
        assertTrue(Backend.contentType("account/user/update").startsWith("application/json"));
        JSONObject user = Backend.userInfo(name + "@x.com", "secret1");
        // 30 is the age picker's default, since no age is scrolled to; Cub/man is stored as gender
        // 1, and Australia as countryId 3.
        assertEquals(30, user.getInt("age"));
        assertEquals(1, user.getInt("gender"));
        assertEquals("Australia", user.getString("country"));
        assertEquals("3", user.getString("countryId"));
    }

    @Test
    public void stepTwoAsksForEachMissingField() throws Exception {
        SignUp2Activity a = stepTwo();
        // the seeking picker opened before the client settings arrive
        SignUp2Activity early = Robolectric.buildActivity(SignUp2Activity.class).create().get();
        // This call only has to return without throwing; early is not used again, and the checks
        // below run on the loaded activity a.
        early.onClick(early.findViewById(R.id.genderBtn));
        tap(a, R.id.loginBtn);
        assertEquals("Age  is required.", popupText());
        // The checks run in order age, seeking, location, and each message appears only once the
        // earlier fields are set.
        tap(a, R.id.ageBtn);
        tap(popup(), R.id.btn_save);
        tap(a, R.id.loginBtn);
        assertEquals("I am seeking is required.", popupText());
        // Saving the seeking popup without tapping a choice leaves seeking unset, so the same
        // message repeats.
        tap(a, R.id.genderBtn);
        tap(popup(), R.id.btn_save);
        tap(a, R.id.loginBtn);
        assertEquals("I am seeking is required.", popupText());
        chooseAgeAndSeeking(a);
        tap(a, R.id.loginBtn);
        assertEquals("Location  is required.", popupText());
        // With location still missing, no step three may start.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void stepThreeUploadsTheAvatarThenLogsIn() throws Exception {
        String email = name + "@x.com";
        // Step three reads email and pass from preferences to log in after the upload, so both are
        // stored before the activity is built.
        SharedPreferencesUtil.putData("token", Backend.user(email, name, "secret1"));
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", "secret1");
        // Permissions are granted before the tap so that the tap starts an activity for result,
        // which the next lines answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignUp3Activity a = Robolectric.buildActivity(SignUp3Activity.class).setup().get();
        tap(a, R.id.userimg);
        File png = Backend.png(new File(a.getCacheDir(), "avatar.png"));
        // The picker request is answered with RESULT_OK and the file's Uri, as a gallery would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        tap(a, R.id.loginBtn);
        Backend.assertStarts(a, MainActivity.class);
        assertTrue(Backend.contentType("account/user/update").startsWith("application/json"));
        // tempStr7th on the user record holds the upload key, and the bytes stored under it must
        // equal the file that was picked.
        String key = Backend.userInfo(email, "secret1").getString("tempStr7th");
        assertArrayEquals(Files.readAllBytes(png.toPath()), Backend.uploaded(key));
    }
}
