/*
 * Backs a RecyclerView of single text rows built from the caller's string list. The row for which
 * isChecked is true is drawn in age_sel, and every other row in theme1. The checked position lives
 * only in this adapter and changes only through setCheckposition. A tap reports its position to
 * ItemInterFace and does not move the highlight, so the caller decides what becomes checked.
 * GenderAdapter overrides isChecked to mark several rows at once.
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
 * One text row per entry; the checked row is drawn in the highlight colour.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.ViewHolder> {
    Context context;
    List<String> mlist;
    /**
     * -1 matches no position, so no row is highlighted until setCheckposition is called.
     */
    int checkposition = -1;
    ItemInterFace itemInterFace;

    public AgeAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public void setCheckposition(int checkposition) {
        this.checkposition = checkposition;
        // Rebinds every row because both the old and the new checked row must change colour.
        notifyDataSetChanged();
    }

    public void setItemInterFace(ItemInterFace itemInterFace) {
        this.itemInterFace = itemInterFace;
    }

    /**
     * Package-private hook read on each bind; subclasses replace this single-position rule.
     */
    boolean isChecked(int position) {
        return position == checkposition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_text, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.item_tv.setText(mlist.get(i));
        viewHolder.item_tv.setTextColor(context.getResources().getColor(isChecked(i) ? R.color.age_sel : R.color.theme1));
        viewHolder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (itemInterFace != null) {
                    // Reports the position captured when this row was last bound.
                    itemInterFace.Click(i);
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

    public interface ItemInterFace {
        void Click(int position);
    }
}
