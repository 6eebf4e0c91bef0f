package com.bravitra.sugarmummy.model;

import com.bravitra.sugarmummy.retrifit.BaseJson;

import java.util.List;

/**
 * Answer of dynamic/getDynamicList: one page of a user's moments.
 */
public class DynamicList extends BaseJson<DynamicList.Data> {

    public static class Data {
        private List<ResList> resList;

        public List<ResList> getResList() {
            return resList;
        }
    }
}
