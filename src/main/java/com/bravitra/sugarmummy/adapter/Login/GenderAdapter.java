package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Like AgeAdapter, but every position that is a key of the caller's map is checked.
 */
public class GenderAdapter extends AgeAdapter {
    Map<Integer, String> checkmap;

    public GenderAdapter(Context context, List<String> mlist, Map<Integer, String> checkmap) {
        super(context, mlist);
        this.checkmap = checkmap;
    }

    @Override
    boolean isChecked(int position) {
        return checkmap.containsKey(position);
    }
}
