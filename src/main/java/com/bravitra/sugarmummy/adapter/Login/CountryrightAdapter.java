/*
 * Backs a RecyclerView of single letters from the caller's list, coloured colortv at the checked
 * position and about everywhere else. The caller moves the highlight with setCheckposition and
 * hears taps through CountryInter as letter positions. A tap never moves the highlight by itself.
 */
package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;

import java.util.List;

/**
 * The A-Z index beside a location list; the letter at the checked position is highlighted.
 */
public class CountryrightAdapter extends RecyclerView.Adapter<CountryrightAdapter.ViewHolder> {
    Context context;
    List<String> mlist;
    /**
     * -1 means no letter is highlighted.
     */
    int checkposition = -1;
    CountryInter countryInter;

    public CountryrightAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public void setCheckposition(int checkposition) {
        // called on every scroll step, so redraw only on a change
        if (this.checkposition != checkposition) {
            this.checkposition = checkposition;
            // A full rebind clears the old highlight and draws the new one.
            notifyDataSetChanged();
        }
    }

    public void setCountryInter(CountryInter countryInter) {
        this.countryInter = countryInter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_letter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.item_tv.setText(mlist.get(i));
        // Positions are compared directly, so -1 or a position past the end of the list highlights
        // nothing.
        viewHolder.item_tv.setTextColor(context.getResources().getColor(i == checkposition ? R.color.colortv : R.color.about));
        viewHolder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countryInter != null) {
                    // Passes the bound position; mapping it to an entry in another list is left to
                    // the listener.
                    countryInter.click(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv;

        public ViewHolder(View view) {
            super(view);
            item_tv = view.findViewById(R.id.item_tv);
        }
    }

    public interface CountryInter {
        void click(int position);
    }
}
