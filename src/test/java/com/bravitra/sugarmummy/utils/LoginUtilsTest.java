package com.bravitra.sugarmummy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {
    private final List<String> calls = new ArrayList<>();
    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String name, String pass) throws Exception {
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String msg) {
                calls.add("showtv " + msg);
            }

            @Override
            public void end(String nickName, String imgpath) {
                calls.add("end " + nickName + " " + imgpath);
            }

            @Override
            public void faild() {
                calls.add("faild");
            }
        });
        loginUtils.login(activity, name, pass);
        // ends with a call back, or with the dialog that asks to activate the account
        Backend.idleUntil(() -> !calls.isEmpty() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_upgrade) != null);
    }

    @Test
    public void successStoresTheSessionAndEnds() throws Exception {
        String name = "lu" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1", "imgUrl", "a.png", "memberLevel", 1, "gender", 2,
                "country", "United States", "countryId", "1", "province", "Texas", "provinceId", "13",
                "city", "Austin", "cityId", "1301");
        login(name + "@x.com", "secret1");
        assertEquals("[end " + name + " a.png]", calls.toString());
        assertNotEquals("", SharedPreferencesUtil.getData("token", ""));
        assertTrue((Integer) SharedPreferencesUtil.getData("userid", 0) > 0);
        assertEquals(1, SharedPreferencesUtil.getData("memberLevel", 0));
        assertEquals("Texas", SharedPreferencesUtil.getData("STATES_NAME_SEL", ""));
        assertEquals("1301", SharedPreferencesUtil.getData("CITY_ID_SEL", ""));
        assertEquals("2", com.bravitra.sugarmummy.base.Constant.GENDER);
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() throws Exception {
        String name = "lw" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1");
        login(name, "wrong12");
        assertEquals(2, calls.size());
        assertEquals("faild", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).startsWith("showtv ") && calls.get(1).length() > 7);
        assertEquals("", SharedPreferencesUtil.getData("token", ""));
    }

    @Test
    public void disabledAccountAsksToActivateInsteadOfEnding() throws Exception {
        String name = "lh" + System.nanoTime() % 1000000000;
        Backend.user(name + "@x.com", name, "secret1", "isHidden", 1);
        login(name + "@x.com", "secret1");
        assertTrue(calls.isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Activate Account", ((TextView) dialog.findViewById(R.id.tv_btn_upgrade)).getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
