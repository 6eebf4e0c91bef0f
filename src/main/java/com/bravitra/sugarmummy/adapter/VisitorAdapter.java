/*
 * Binds a list of VisitorBean to item_visitor rows showing the avatar via GlideUtil, the nickname,
 * city and age, a member badge and a time line. The isLike flag, fixed at construction, chooses
 * whether the time line reads as a like or a visit, so one class serves both lists. A tap hands
 * the whole bean to ClickListener.
 */
package com.bravitra.sugarmummy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.bean.VisitorBean;
import com.bravitra.sugarmummy.utils.GlideUtil;
import com.bravitra.sugarmummy.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One row per user who liked (isLike) or visited me; a tap reports the row's bean.
 */
public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {

    /**
     * Public and used as passed in; getItemCount and onBindViewHolder read it directly, so a
     * caller that changes it must notify the adapter.
     */
    public List<VisitorBean> visitors;

    private Context context;
    /**
     * true prefixes the time with "Liked you ", false with "Visited you ".
     */
    private boolean isLike;
    private ClickListener clickListener;

    public VisitorAdapter(Context context, List<VisitorBean> visitors, boolean isLike) {
        this.context = context;
        this.visitors = visitors;
        this.isLike = isLike;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the click listener below reports the bean of this bind.
        final VisitorBean bean = visitors.get(position);
        GlideUtil.loadImg(context, holder.headImg, bean.getImgUrl());
        holder.nameText.setText(bean.getNickName());
        // For example, city Austin and age 30 show as "Austin , 30".
        holder.detailText.setText(bean.getCity() + " , " + bean.getAge());
        // the badge keeps its place for free members, so names stay aligned
        holder.vipImg.setVisibility(bean.getMemberLevel() == 0 ? View.INVISIBLE : View.VISIBLE);
        // For example, with isLike false the line is "Visited you " followed by the text
        // TimeUtil.getDayTime builds from the millisecond createTime.
        holder.timeText.setText((isLike ? "Liked you " : "Visited you ") + TimeUtil.getDayTime(bean.getCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // With no listener set, taps are ignored.
                    clickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView headImg;
        final TextView nameText;
        final ImageView vipImg;
        final TextView detailText;
        final TextView timeText;

        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.head_img);
            nameText = view.findViewById(R.id.name_text);
            vipImg = view.findViewById(R.id.vip_img);
            detailText = view.findViewById(R.id.detail_text);
            timeText = view.findViewById(R.id.time_text);
        }
    }

    public interface ClickListener {
        void onClick(VisitorBean bean);
    }
}
