/*
 * Plugs state data into LocationGroupAdapter. Each Classify becomes a group under its title, and
 * each Des in its des list becomes a row labelled with its state.
 */
package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;

import com.bravitra.sugarmummy.bean.login.location.StateBean;

import java.util.List;

/**
 * States grouped under their titles.
 */
public class StateAdapter extends LocationGroupAdapter<StateBean.Classify, StateBean.Classify.Des> {

    public StateAdapter(Context context, List<StateBean.Classify> mlist) {
        super(context, mlist);
    }

    @Override
    String getTitle(StateBean.Classify group) {
        return group.getTitle();
    }

    @Override
    List<StateBean.Classify.Des> getDes(StateBean.Classify group) {
        return group.des;
    }

    @Override
    String getName(StateBean.Classify.Des des) {
        return des.getState();
    }
}
