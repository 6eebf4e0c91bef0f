/*
 * Lays out feedback photos in square cells, three to a row, with an add-photo tile after the last
 * photo while fewer than eight are present. The row count is the list size plus one below eight,
 * and eight otherwise; for example, three paths give four cells, and position 3 is the add tile.
 * Taps are passed to a FeedbackInter: the add tile calls click(), and the delete icon on a photo
 * calls delete with that position. The list is the caller's own object, so it is the caller that
 * adds or removes paths.
 */
package com.bravitra.sugarmummy.adapter.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jiguang.imui.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;

import java.util.List;

public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder>{
    Context context;
    List<String> mlist;//真实数据
    int width;
    public FeedBackImgAdapter(Context context, List<String> mlist){
        this.context=context;
        this.mlist=mlist;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The cell side is the screen width less 46 dp, split three ways; if 46 dp comes to 138 px
        // on a 1080 px wide screen, each cell is (1080 - 138) / 3 = 314 px.
        width=(dm.widthPixels- DisplayUtil.dp2px(context,46))/3;
    }
    FeedbackInter feedbackInter;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The same width is used for both sides, so every cell is square.
        viewHolder.item_layouyt.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        if(mlist.size()<8){
            // With an empty list the only cell is position 0, and it is the add tile.
            if(mlist.size()==0){
                viewHolder.deleteimg.setVisibility(View.GONE);
                viewHolder.item_img.setImageResource(R.mipmap.userprofile_report_btn_addphoto);
            }else {
                // Position equal to the list size is the trailing add tile; it gets the
                // placeholder icon instead of a Glide load, because mlist.get(size) would be out
                // of range.
                if(mlist.size()==i){
                    viewHolder.deleteimg.setVisibility(View.GONE);
                    viewHolder.item_img.setImageResource(R.mipmap.userprofile_report_btn_addphoto);

                }else {
                    Glide.with(context).load(mlist.get(i)).into(viewHolder.item_img);
                    viewHolder.deleteimg.setVisibility(View.VISIBLE);

                }

            }

        }else {
            // At eight or more, getItemCount caps the cells at eight, so positions 0 to 7 are all
            // photos and there is no add tile.
            Glide.with(context).load(mlist.get(i)).into(viewHolder.item_img);
            viewHolder.deleteimg.setVisibility(View.VISIBLE);
        }

        viewHolder.item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add tile reacts to a tap on the image; a tap on a photo cell, or on any
                // cell once eight photos are present, does nothing.
                if(feedbackInter!=null&& mlist.size() < 8){
                    if(mlist.size()==0){
                        feedbackInter.click();
                    }else {
                        if(mlist.size()==i){
                            feedbackInter.click();
                        }
                    }


                }
            }
        });
        // The delete icon is GONE on the add tile, so delete(i) comes only from photo cells, with
        // the position captured at bind time.
        viewHolder.deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(feedbackInter!=null){
                    feedbackInter.delete(i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Example: five paths give six cells, while eight or more paths give exactly eight.
        if(mlist.size()<8){
            return mlist.size()+1;
        }else {
            return 8;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView item_img;
        ImageView deleteimg;
        RelativeLayout item_layouyt;
        public ViewHolder(View view){
            super(view);
            item_img=view.findViewById(R.id.item_img);
            deleteimg=view.findViewById(R.id.img_delete);
            item_layouyt=view.findViewById(R.id.item_layouyt);
        }

    }

    public interface FeedbackInter{
        void click();
        void delete(int position);
    }
    public void setFeedbackInter(FeedbackInter feedbackInter){
        this.feedbackInter=feedbackInter;
    }

}
