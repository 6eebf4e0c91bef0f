/*
 * Base for grouped location lists. Each element of mlist becomes one RecyclerView item holding a
 * title and a LinearLayout filled with one inflated TextView per child. Subclasses supply the
 * three readers getTitle, getDes and getName, which onBindViewHolder calls on every bind. Taps
 * report the pair of group position and child position to ProductionInter, so the caller looks the
 * entry up in its own list.
 */
package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;

import java.util.List;

/**
 * One item per group: its title, then one clickable row per child. A tap reports the group
 * position and the child position. Subclasses say how to read a group and a child.
 */
public abstract class LocationGroupAdapter<T, D> extends RecyclerView.Adapter<LocationGroupAdapter.ViewHolder> {
    Context context;
    List<T> mlist;
    ProductionInter productionInter;

    public LocationGroupAdapter(Context context, List<T> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    abstract String getTitle(T group);

    /**
     * Must not return null, because onBindViewHolder reads its size.
     */
    abstract List<D> getDes(T group);

    abstract String getName(D des);

    public void setProductionInter(ProductionInter productionInter) {
        this.productionInter = productionInter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_group, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Read once per bind and reused for both the title visibility and the rows.
        List<D> des = getDes(mlist.get(i));
        viewHolder.item_title.setText(getTitle(mlist.get(i)));
        // a letter with no entries keeps its place in the list but shows nothing
        viewHolder.item_title.setVisibility(des.size() == 0 ? View.GONE : View.VISIBLE);
        // A recycled holder still carries the rows of the group it showed before. Removing them
        // first keeps rows from piling up across binds.
        viewHolder.item_list.removeAllViews();
        for (int j = 0; j < des.size(); j++) {
            // j changes on every turn, so this final copy gives each click listener its own child
            // index; for example, the third row reports child 2.
            final int child = j;
            // Inflated against item_list with attachToRoot false so the row gets that parent's
            // layout params; addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_location_child, viewHolder.item_list, false);
            row.setText(getName(des.get(j)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productionInter != null) {
                        productionInter.ClickPo(i, child);
                    }
                }
            });
            viewHolder.item_list.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_title;
        LinearLayout item_list;

        public ViewHolder(View view) {
            super(view);
            item_title = view.findViewById(R.id.item_title);
            item_list = view.findViewById(R.id.item_list);
        }
    }

    public interface ProductionInter {
        void ClickPo(int parentPosition, int childPosition);
    }
}
