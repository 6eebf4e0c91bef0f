// Stand-in for the unserved com.wx.wheelview ArrayWheelAdapter: holds the rows a WheelView shows.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<T> data) {
        setNotifyOnChange(false);
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
