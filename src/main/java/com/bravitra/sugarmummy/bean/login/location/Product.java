/*
 * Groups country entries under titled sections: classify holds Classify groups, each pairing a
 * title with a list of Des country entries and an isjiazai flag that starts false. It has the same
 * shape as the city and state section types but carries country fields.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class Product {


    /**
     * Public and left null until assigned by a caller.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        /**
         * Defaults to false on each new group and changes only through setIsjiazai or direct
         * access from within the package.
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
            private String CountryAbbreviation;
            private String Country;
            private String CountryCode;

            /**
             * The three string parameters go in the order abbreviation, name, code; because all
             * share one type, a misordered call compiles and stores values in the wrong fields.
             */
            public Des(String CountryAbbreviation, String Country, String CountryCode) {
                this.CountryAbbreviation = CountryAbbreviation;
                this.Country = Country;
                this.CountryCode = CountryCode;
            }

            public String getCountryAbbreviation() {
                return CountryAbbreviation;
            }

            public void setCountryAbbreviation(String CountryAbbreviation) {
                this.CountryAbbreviation = CountryAbbreviation;
            }

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getCountryCode() {
                return CountryCode;
            }

            public void setCountryCode(String CountryCode) {
                this.CountryCode = CountryCode;
            }
        }
    }
}
