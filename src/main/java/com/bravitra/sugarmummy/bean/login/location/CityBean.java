/*
 * Holds a list of city records, each with a code, a parent code, a name and an abbreviation,
 * exposed through matching getters and setters with no validation.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class CityBean {

    /**
     * Starts null until setLocation is called, so callers of getLocation must handle null as well
     * as an empty list.
     */
    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing CityBean and
     * cannot be created without one.
     */
    public class LocationEntity {
        private String CityCode;
        private String CityParent;
        private String City;
        private String CityAbbreviation;

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public void setCityParent(String CityParent) {
            this.CityParent = CityParent;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setCityAbbreviation(String CityAbbreviation) {
            this.CityAbbreviation = CityAbbreviation;
        }

        public String getCityCode() {
            return CityCode;
        }

        public String getCityParent() {
            return CityParent;
        }

        public String getCity() {
            return City;
        }

        public String getCityAbbreviation() {
            return CityAbbreviation;
        }
    }
}
