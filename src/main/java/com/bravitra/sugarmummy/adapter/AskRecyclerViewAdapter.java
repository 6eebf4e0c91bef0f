/*
 * Lists ask items, each a question with ';'-separated answers and an optional chosen result, for
 * one of four list types fixed at construction. onBindViewHolder fills in the asker's name,
 * avatar, role/city/age line and time. It then shows either the chosen answer as text
 * (TYPE_MY_ASK, TYPE_ANSWER_FOR_ME) or a ListView of radio choices. The ListView's tag holds the
 * chosen index: null means unanswered, and in TYPE_ASK_FOR_ME the first tap on a choice reports it
 * through AnswerListener and locks the row. Callers fill the public data list; the adapter never
 * changes it.
 */
package com.bravitra.sugarmummy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.PersonalDataActivity;
import com.bravitra.sugarmummy.bean.AskBean;
import com.bravitra.sugarmummy.utils.GlideUtil;
import com.bravitra.sugarmummy.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskRecyclerViewAdapter extends RecyclerView.Adapter<AskRecyclerViewAdapter.ViewHolder>{

    /**
     * ASK_FOR_ME lets the user answer, MY_ANSWER checks the user's own answer, and MY_ASK and
     * ANSWER_FOR_ME show the result as text.
     */
    public static int TYPE_ASK_FOR_ME = 0;
    public static int TYPE_MY_ASK = 1;
    public static int TYPE_ANSWER_FOR_ME = 2;
    public static int TYPE_MY_ANSWER = 3;

    /**
     * Stays -1 only until the constructor runs; a value matching no constant falls into the
     * choice-list branch with no check marks and no taps handled.
     */
    public int type = -1;

    public ArrayList<AskBean> data;

    private Context context;

    private AnswerListener listener;

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    public AskRecyclerViewAdapter(int type,Context context){
        this.type = type;
        data = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; onBindViewHolder decides which parts are visible.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ask_for_me,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AskBean askBean = data.get(position);
        holder.mDesText.setText(askBean.getContent());
        // 设置是否为最新消息
        holder.mRedDot.setVisibility(askBean.getIsNew() == 0 ? View.GONE : View.VISIBLE);
        holder.mTimeText.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
        String rolePrefix = "";
        // isSugar 1 adds a gender-based role label: isSugar 1, gender 1, city Lagos, age 30 gives
        // "Sugar Boy , Lagos , 30", while isSugar 0 gives "Lagos , 30".
        if (askBean.getUserInfo().getIsSugar() == 1){
            rolePrefix = askBean.getUserInfo().getGender() == 1 ? "Sugar Boy , " : "Sugar Momma , ";
        }
        holder.mDetailText.setText(rolePrefix
                + askBean.getUserInfo().getCity()
                + " , " + askBean.getUserInfo().getAge());
        holder.mNameText.setText(askBean.getUserInfo().getNickName());
        GlideUtil.loadImg(context,holder.headImg,askBean.getUserInfo().getImgUrl());
        // 头像点击监听
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visited user's id is passed as VISITOR_ID.
                Intent intent = new Intent(context, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID",askBean.getUserInfo().getUserId());
                context.startActivity(intent);
            }
        });
        // String.split drops trailing empty strings, so "Yes;No;" gives [Yes, No]; the list is
        // captured by the inner adapter below.
        final List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
        // a recycled row must not keep another question's choice
        holder.mAnswerList.setTag(TextUtils.isEmpty(askBean.getResult()) ? null : answers.indexOf(askBean.getResult()));
        if (type == TYPE_MY_ASK || type == TYPE_ANSWER_FOR_ME){ // 可显示已选答案的情况
            holder.mAnswerList.setVisibility(View.GONE);
            holder.mChoosedAnswer.setVisibility(View.VISIBLE);
            String result = askBean.getResult();
            if (!TextUtils.isEmpty(result)){
                holder.mChoosedAnswer.setText("Answer: " + result);
                holder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.age_sel));
            }else {
                holder.mChoosedAnswer.setText("Waiting for answer");
                holder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.about));
            }
        }else { // 用户需要选择答案
            // A new adapter is made on every bind and captures this row's answers and askBean, so
            // choices cannot carry over between rows.
            holder.mAnswerList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return answers.size();
                }

                @Override
                public Object getItem(int position) {
                    return answers.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int index, View convertView, final ViewGroup parent) {
                    if (convertView == null){
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_choice, parent,false);
                    }
                    final RadioButton button = convertView.findViewById(R.id.radio_button);
                    button.setText(answers.get(index));
                    if (type == TYPE_ASK_FOR_ME){
                        if (parent.getTag() != null){
                            // The tag is an Integer unboxed here; the radio at that index is
                            // checked and the others cleared.
                            if ((int) parent.getTag() == index){
                                button.setChecked(true);
                            }else {
                                button.setChecked(false);
                            }
                        }
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tag不为空时不予回调
                                if (listener != null && parent.getTag() == null){
                                    // position is the RecyclerView row captured in
                                    // onBindViewHolder, while index only picks the answer text.
                                    listener.onChooseAnswer(position,answers.get(index));
                                    // Setting the tag blocks further taps and marks this index for
                                    // the redraw.
                                    parent.setTag(index);
                                    // Inside the anonymous BaseAdapter this resolves to its own
                                    // notifyDataSetChanged, so the ListView redraws its radios;
                                    // the RecyclerView does not rebind.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }else if (type == TYPE_MY_ANSWER){
                        // Compared by text, so the radio whose answer equals the stored result is
                        // checked; no tap handler is set in this mode.
                        boolean isChosedAnswer = answers.get(index).equals(askBean.getResult());
                        button.setChecked(isChosedAnswer);
                    }
                    return convertView;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife fills these fields through the generated ViewHolder binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.head_img)
        CircleImageView headImg;

        @BindView(R.id.name_text)
        TextView mNameText;

        @BindView(R.id.des_test)
        TextView mDesText;

        @BindView(R.id.red_dot)
        ImageView mRedDot;

        @BindView(R.id.detail_text)
        TextView mDetailText;

        @BindView(R.id.choosed_answer)
        TextView mChoosedAnswer;

        @BindView(R.id.answer_list)
        ListView mAnswerList;

        @BindView(R.id.time_text)
        TextView mTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called at most once per bound row, since the tag set after the first tap blocks later ones
     * until the row is bound again.
     */
    public interface AnswerListener{
        void onChooseAnswer(int position,String answer);
    }
}
