/*
 * Groups city entries under titled sections: the public classify list holds Classify groups, each
 * with a title, a list of Des city entries and an isjiazai flag that starts false. All types only
 * store and return values set through constructors, public fields or setters.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class CityBean1 {


    /**
     * Public and never initialised here, so it stays null until assigned from outside.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        /**
         * Package-private with a default of false; from outside the package only isIsjiazai and
         * setIsjiazai read or change it.
         */
        boolean isjiazai = false;


        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public boolean isIsjiazai() {
            return isjiazai;
        }

        public void setIsjiazai(boolean isjiazai) {
            this.isjiazai = isjiazai;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Des {
            private String CityCode;
            private String CityParent;
            private String City;
            private String CityAbbreviation;

            /**
             * All four parameters are strings, so the argument order (code, parent, name,
             * abbreviation) must match exactly; a swapped call still compiles and silently
             * mislabels the fields.
             */
            public Des(String CityCode, String CityParent, String City, String CityAbbreviation) {
                this.CityCode = CityCode;
                this.CityParent = CityParent;
                this.City = City;
                this.CityAbbreviation = CityAbbreviation;
            }

            public String getCityCode() {
                return CityCode;
            }

            public void setCityCode(String CityCode) {
                this.CityCode = CityCode;
            }

            public String getCityParent() {
                return CityParent;
            }

            public void setCityParent(String CityParent) {
                this.CityParent = CityParent;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getCityAbbreviation() {
                return CityAbbreviation;
            }

            public void setCityAbbreviation(String CityAbbreviation) {
                this.CityAbbreviation = CityAbbreviation;
            }
        }
    }
}
