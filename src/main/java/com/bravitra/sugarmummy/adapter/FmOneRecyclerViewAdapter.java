/*
 * Feeds a RecyclerView of users, showing each one's avatar, nickname and a member icon, followed
 * by two blank footer rows. getItemCount adds two to the list size and getItemViewType marks the
 * last two positions as footers, so onCreateViewHolder inflates the empty layout there and
 * onBindViewHolder leaves those rows untouched. Taps on user rows go to an optional
 * OnItemClickListener with the bound position.
 */
package com.bravitra.sugarmummy.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.GlideUtils;
import com.bravitra.sugarmummy.bean.MainUserListBean;
import com.bravitra.sugarmummy.retrifit.HttpUtils;

import java.util.List;

public class FmOneRecyclerViewAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * This is the list object the caller passed in; the adapter keeps a reference and does not
     * copy it.
     */
    private List<MainUserListBean.DataBean> data;

    private LayoutInflater mLayoutInflater;

    public FmOneRecyclerViewAdapter(Activity activity, List<MainUserListBean.DataBean> data) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;

    }


    //普通条目
    private int FIRST_AREA = 0;

    //底部显示的内容
    private int SECOND_AREA = 1;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than FIRST_AREA gets the empty footer layout.
        if (viewType == FIRST_AREA) {
            //将自己第一个item的布局文件，加载进来
            View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_one, parent, false);
            return new ItemViewHolder(view);
        } else {
            //将自己第二个item的布局文件，加载进来
            View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_one_empty, parent, false);
            return new EmptyItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are skipped, so positions size and size+1 never index into data.
        if (holder instanceof ItemViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position the row had when it was last bound.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            Glide.with(activity).load(HttpUtils.imageUrl + data.get(position).getImgUrl()).apply(GlideUtils.options()).into(((ItemViewHolder) holder).imageView);
            //直接将值显示到控件上
            ((ItemViewHolder) holder).tv_name.setText(data.get(position).getNickName());
            // memberLevel 0 hides the icon with INVISIBLE, which keeps its space; any other level
            // shows it.
            if (data.get(position).getMemberLevel() == 0) {
                ((ItemViewHolder) holder).iv_icon.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) holder).iv_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否显示底部的footerItem
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            return SECOND_AREA;
        }

        return FIRST_AREA;
    }

    @Override
    public int getItemCount() {
        return data.size() + 2;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView tv_name;
        public final ImageView iv_icon;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            tv_name = view.findViewById(R.id.tv_name);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Holds only the footer view; nothing is bound to it.
     */
    public class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View view) {
            super(view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional; with no listener set, taps on user rows do nothing.
     */
    public void setOnItemclickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
