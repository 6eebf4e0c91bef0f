/*
 * Holds a flat list of state records, each with an abbreviation, a parent code, a name and a code,
 * through plain setters and getters.
 */
package com.bravitra.sugarmummy.bean.login.location;

import java.util.List;

public class StateBean1 {


    /**
     * Null until setLocation is called; there is no default empty list.
     */
    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing StateBean1 object, and all
     * fields start null until their setters run.
     */
    public class LocationEntity {
        private String StateAbbreviation;
        private String StateParent;
        private String State;
        private String StateCode;

        public void setStateAbbreviation(String StateAbbreviation) {
            this.StateAbbreviation = StateAbbreviation;
        }

        public void setStateParent(String StateParent) {
            this.StateParent = StateParent;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setStateCode(String StateCode) {
            this.StateCode = StateCode;
        }

        public String getStateAbbreviation() {
            return StateAbbreviation;
        }

        public String getStateParent() {
            return StateParent;
        }

        public String getState() {
            return State;
        }

        public String getStateCode() {
            return StateCode;
        }
    }
}
