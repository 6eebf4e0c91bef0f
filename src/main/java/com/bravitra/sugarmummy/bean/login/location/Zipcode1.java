/*
 * Response for a zip code lookup. Its data carries the matching country, state and city, each as a
 * name and a code, plus the state and country abbreviations. Callers must handle a null data,
 * which means the area is not open.
 */
package com.bravitra.sugarmummy.bean.login.location;

import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of base/zipCode/{zip}; data is null when the area is not open.
 */
public class Zipcode1 extends BaseJson<Zipcode1.Data> {

    /**
     * All fields, codes included, are strings, and only getters exist, so instances are filled by
     * deserialisation.
     */
    public static class Data {
        private String country;
        private String countryCode;
        private String state;
        private String stateCode;
        private String city;
        private String cityCode;
        private String stateAbbreviation;
        private String countryAbbreviation;

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getStateAbbreviation() {
            return stateAbbreviation;
        }

        public String getCountryAbbreviation() {
            return countryAbbreviation;
        }
    }
}
