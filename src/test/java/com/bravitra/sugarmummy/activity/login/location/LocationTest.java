/*
 * Exercises the location picker chain. LocationActivity opens CountryActivity, which leads either
 * to StateActivity and CityActivity or, for the ZIP code choice, to a zip field that the server
 * resolves. The chosen place leaves LocationActivity as a Map posted on LiveDataBus under
 * "location", and the tests read it back from there. setUp waits for the application's static
 * state and city maps to be refilled before building the LocationActivity the tests use.
 */
package com.bravitra.sugarmummy.activity.login.location;

import static com.bravitra.sugarmummy.Backend.open;
import static com.bravitra.sugarmummy.Backend.popupText;
import static com.bravitra.sugarmummy.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.utils.LiveDataBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private LocationActivity location;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // the app's loaders fill these static maps at each test's start: keep one copy of each place
        MyApplication.statemap.clear();
        MyApplication.citymap.clear();
        // Loading is asynchronous, so the test waits rather than asserting at once; if idleUntil
        // returns false, setup fails here.
        assertTrue(Backend.idleUntil(() -> !MyApplication.statemap.isEmpty() && !MyApplication.citymap.isEmpty()));
        location = Robolectric.buildActivity(LocationActivity.class).setup().get();
    }

    /**
     * Builds the expected map from alternating keys and values, e.g. ("Country", "United States",
     * "Countryid", "1") gives two entries; an odd count throws an index error on the last key.
     */
    private static Map<String, String> place(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void countryThenStateThenCityReturnsTheThreeNamesAndIds() throws Exception {
        tap(location, R.id.countryTv);
        CountryActivity country = open(CountryActivity.class, shadowOf(location).getNextStartedActivityForResult().intent);
        // United States leads to states rather than the zip field, and the state list must show
        // exactly the headings C, N and T in that order.
        tap(country, "United States");
        StateActivity state = open(StateActivity.class, shadowOf(country).getNextStartedActivity());
        assertEquals(Arrays.asList("C", "N", "T"), state.classifies.stream().map(c -> c.title).collect(Collectors.toList()));
        tap(state, "Texas");
        CityActivity city = open(CityActivity.class, shadowOf(state).getNextStartedActivity());
        tap(city, "Austin");
        // Picking a city finishes the whole chain of pickers, not only the last one.
        assertTrue(city.isFinishing() && state.isFinishing() && country.isFinishing());
        assertEquals("Austin", ((TextView) location.findViewById(R.id.CityTv)).getText().toString());
        // Reopening the city picker must pass the chosen country name and the Texas state id 13,
        // so cities are listed for that state.
        tap(location, R.id.CityTv);
        Intent forCity = shadowOf(location).getNextStartedActivityForResult().intent;
        assertEquals("United States", forCity.getStringExtra("Country"));
        assertEquals("13", forCity.getStringExtra("Stateid"));
        // Submitting finishes the screen and posts all six names and ids as one map.
        tap(location, R.id.loginBtn);
        assertTrue(location.isFinishing());
        assertEquals(place("Country", "United States", "Countryid", "1", "State", "Texas", "Stateid", "13",
                "City", "Austin", "Cityid", "1301"), LiveDataBus.get().with("location", Map.class).getValue());
        // StateActivity opened with only a Countryid extra still lists states, and California's
        // cities must fall under the headings L and S.
        StateActivity states = open(StateActivity.class, new Intent(location, StateActivity.class).putExtra("Countryid", "1"));
        tap(states, "California");
        CityActivity cities = open(CityActivity.class, shadowOf(states).getNextStartedActivity());
        assertEquals(Arrays.asList("L", "S"), cities.classifies.stream().map(c -> c.title).collect(Collectors.toList()));
    }

    @Test
    public void zipCodeCountryAsksTheServer() throws Exception {
        tap(location, R.id.countryTv);
        // Australia is picked first, so the later ZIP choice replaces a country that was already
        // set.
        tap(open(CountryActivity.class, shadowOf(location).getNextStartedActivityForResult().intent), "Australia");
        tap(location, R.id.countryTv);
        Intent forCountry = shadowOf(location).getNextStartedActivityForResult().intent;
        CountryActivity country = open(CountryActivity.class, forCountry);
        tap(country, "United States (ZIP code)");
        // Here the result is delivered to LocationActivity by hand, using the code and intent that
        // CountryActivity set.
        shadowOf(location).receiveResult(forCountry, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals(View.VISIBLE, location.findViewById(R.id.ziplayout).getVisibility());
        assertFalse("submit stays off until a zip code is typed", location.isnext);
        EditText zip = location.findViewById(R.id.ZipcodeEt);
        // 99999 is refused by the server with a popup and the screen stays open; 10001 resolves to
        // New York data, including tempStr5th NY and tempStr6th US.
        zip.setText("99999");
        tap(location, R.id.loginBtn);
        assertTrue(Backend.idleUntil(() -> "The area is not open".equals(popupText())));
        zip.setText("10001");
        tap(location, R.id.loginBtn);
        assertTrue(Backend.idleUntil(location::isFinishing));
        assertEquals(place("Country", "United States", "Countryid", "1", "State", "New York", "Stateid", "11",
                "City", "New York City", "Cityid", "1101", "tempStr5th", "NY", "tempStr6th", "US"),
                LiveDataBus.get().with("location", Map.class).getValue());
        // LiveDataBus still holds the last posted map; idling lets any delivery of it to this new
        // observer run before the check that the new picker stays open.
        LocationActivity again = Robolectric.buildActivity(LocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the last answer replays into a picker opened later", again.isFinishing());
    }
}
