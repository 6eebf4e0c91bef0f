/*
 * Shows a list of IMUserInfo entries as rows with an avatar loaded through Glide, a nickname and a
 * delete control. The adapter keeps the list object the caller passed in and reads its size for
 * the row count. A tap on the delete control hands the row's position to the listener given to
 * setOnDeleteClickListener, which decides what deleting means.
 */
package com.bravitra.sugarmummy.adapter.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lgh.jiguang.info.IMUserInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder>{
    Context context;
    List<IMUserInfo> mlist;//真实数据
    public BlackListAdapter(Context context, List<IMUserInfo> mlist){
        this.context=context;
        this.mlist=mlist;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root element's layout_* attributes from the item
        // layout are not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_blacklist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Glide.with(context).load(mlist.get(i).getVatar()).into(viewHolder.item_img);
        viewHolder.item_tv.setText(mlist.get(i).getNickname());
        viewHolder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteClickListener != null) {
                    // The position is the one captured when this row was last bound, not looked up
                    // at click time.
                    mDeleteClickListener.onDeleteClick(view,i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView item_img;
        TextView item_tv;
        TextView item_delete;
        public ViewHolder(View view){
            super(view);
            item_img=view.findViewById(R.id.item_img);
            item_tv=view.findViewById(R.id.item_tv);
            item_delete=view.findViewById(R.id.item_delete);
        }

    }

    /**
     * Stays null until setOnDeleteClickListener is called, and delete taps do nothing while it is
     * null.
     */
    private OnDeleteClickLister mDeleteClickListener;

    //提供点击事件设置函数
    public void setOnDeleteClickListener(OnDeleteClickLister listener){
        this.mDeleteClickListener=listener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
