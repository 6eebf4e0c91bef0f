/*
 * Groups state entries under titled sections: classify holds Classify groups, each with a title, a
 * list of Des state entries and an isjiazai flag that starts false. Each Des carries an
 * abbreviation, a name, a code and a parent code for one state, and none of the types do more than
 * store and return values.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class StateBean {


    /**
     * Public field with no initialiser, so it is null until a caller assigns a list.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        boolean isjiazai = false;


        /**
         * Stores the given list reference itself, so later changes to that list show through des.
         */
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
            private String StateAbbreviation;
            private String State;
            private String StateCode;
            private String StateParent;

            /**
             * All four parameters are strings, taken in the order abbreviation, name, code,
             * parent; a swapped call compiles and silently mislabels the state.
             */
            public Des(String StateAbbreviation, String State, String StateCode, String StateParent) {
                this.StateAbbreviation = StateAbbreviation;
                this.State = State;
                this.StateCode = StateCode;
                this.StateParent = StateParent;
            }

            public String getStateAbbreviation() {
                return StateAbbreviation;
            }

            public void setStateAbbreviation(String StateAbbreviation) {
                this.StateAbbreviation = StateAbbreviation;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getStateCode() {
                return StateCode;
            }

            public void setStateCode(String StateCode) {
                this.StateCode = StateCode;
            }

            public String getStateParent() {
                return StateParent;
            }

            public void setStateParent(String StateParent) {
                this.StateParent = StateParent;
            }
        }
    }
}
