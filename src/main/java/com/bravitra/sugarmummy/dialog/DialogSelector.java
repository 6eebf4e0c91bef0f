/*
 * Shows a full-width list picker built from a SelectorDataBean, and the adapter reads its rows
 * straight from that bean: the options list when single-choice, the info list when multi-choice.
 * Multi-choice taps flip the checked flag on the bean's own DataInfo objects, so the marks stay in
 * the bean after the dialog closes and show again if the same bean is reopened. The shown code
 * never calls dismiss(), so closing the dialog is left to whoever handles the listener callbacks.
 */
package com.bravitra.sugarmummy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.bean.DataInfo;
import com.bravitra.sugarmummy.bean.user.SelectorDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker built from a SelectorDataBean. Type 1 lists the options and reports the tapped position;
 * type 2 lists the info entries with check marks and reports the checked names on OK.
 */
public class DialogSelector extends Dialog implements View.OnClickListener {

    /**
     * Shared with the caller, not copied; multi-choice taps change its DataInfo entries in place.
     */
    private SelectorDataBean mBean;
    private boolean isMulti;
    private OnSelectorListener mListener;
    private SelectorAdapter mAdapter;

    public DialogSelector(Context context, SelectorDataBean bean) {
        super(context, R.style.custom_dialog);
        mBean = bean;
        // Only type 2 switches to multi-choice; any other type value behaves as single-choice.
        isMulti = bean.getType() == 2;
        setContentView(R.layout.dialog_selector);
        // Set after setContentView so the window spans the screen width while its height follows
        // the list.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = findViewById(R.id.selector_title);
        ListView listView = findViewById(R.id.selector_list);
        TextView cancel = findViewById(R.id.selector_cancel);
        TextView ok = findViewById(R.id.selector_ok);
        title.setText(bean.getTitle());
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // Single choice reports on the tap itself, so it has no OK button.
        if (!isMulti) {
            ok.setVisibility(View.GONE);
        }
        mAdapter = new SelectorAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMulti) {
                    // In multi mode the adapter counts info entries, so the tapped position
                    // indexes the info list directly.
                    DataInfo info = mBean.getInfo().get(position);
                    info.setChecked(!info.isChecked());
                    // Redraws the rows so the check icon follows the flag just flipped.
                    mAdapter.notifyDataSetChanged();
                } else if (mListener != null) {
                    // The position indexes the bean's options list, so the caller maps it back to
                    // the option text.
                    mListener.getSelectorData(position);
                }
            }
        });
    }

    public void setSelectorListener(OnSelectorListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_cancel:
                if (mListener != null) {
                    mListener.cancel();
                }
                break;
            case R.id.selector_ok:
                // Names come out in info-list order, not in the order they were tapped.
                List<String> picked = new ArrayList<>();
                for (DataInfo info : mBean.getInfo()) {
                    if (info.isChecked()) {
                        picked.add(info.getName());
                    }
                }
                // Nothing checked gives an empty list, which empties the row.
                if (mListener != null) {
                    mListener.getSelectorDatas(picked);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row count, items and layout all follow isMulti, so both lists must stay unchanged while the
     * dialog is shown.
     */
    private class SelectorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return isMulti ? mBean.getInfo().size() : mBean.getOptions().size();
        }

        @Override
        public Object getItem(int position) {
            return isMulti ? mBean.getInfo().get(position) : mBean.getOptions().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both branches set the check icon's visibility and image, and
            // no state carries over from a reused row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
            }
            TextView name = convertView.findViewById(R.id.selector_item_name);
            ImageView check = convertView.findViewById(R.id.selector_item_check);
            if (isMulti) {
                DataInfo info = mBean.getInfo().get(position);
                name.setText(info.getName());
                check.setVisibility(View.VISIBLE);
                check.setImageResource(info.isChecked() ? R.mipmap.selecte : R.mipmap.unchecked);
            } else {
                name.setText(mBean.getOptions().get(position));
                check.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Single-choice reports through getSelectorData, multi-choice through getSelectorDatas on OK,
     * and both report cancel() from the cancel button.
     */
    public interface OnSelectorListener {
        void getSelectorData(int position);

        void getSelectorDatas(List<String> picked);

        void cancel();
    }
}
