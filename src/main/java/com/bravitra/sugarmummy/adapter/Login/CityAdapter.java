/*
 * Plugs city data into LocationGroupAdapter. Each Classify becomes one group headed by its title,
 * and each Des in its des list becomes a row labelled with its city.
 */
package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;

import com.bravitra.sugarmummy.bean.login.location.CityBean1;

import java.util.List;

/**
 * Cities grouped under their titles.
 */
public class CityAdapter extends LocationGroupAdapter<CityBean1.Classify, CityBean1.Classify.Des> {

    public CityAdapter(Context context, List<CityBean1.Classify> mlist) {
        super(context, mlist);
    }

    @Override
    String getTitle(CityBean1.Classify group) {
        return group.getTitle();
    }

    @Override
    List<CityBean1.Classify.Des> getDes(CityBean1.Classify group) {
        return group.des;
    }

    @Override
    String getName(CityBean1.Classify.Des des) {
        return des.getCity();
    }
}
