/*
 * Holds a list of country records, each with an abbreviation, a name and a code, set and read
 * through plain accessors.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class CountryBean {


    /**
     * Null until setLocation runs; getLocation returns the same list reference that was set.
     */
    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * Non-static inner class, so every instance needs an enclosing CountryBean, and all three
     * fields start null until their setters run.
     */
    public class LocationEntity {
        private String CountryAbbreviation;
        private String Country;
        private String CountryCode;

        public void setCountryAbbreviation(String CountryAbbreviation) {
            this.CountryAbbreviation = CountryAbbreviation;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public String getCountryAbbreviation() {
            return CountryAbbreviation;
        }

        public String getCountry() {
            return Country;
        }

        public String getCountryCode() {
            return CountryCode;
        }
    }
}
