/*
 * Lists the users who liked the current user, or, for a free account, only how many did. fetchData
 * reads the saved login info and picks one of two requests by membership level; each success
 * handler chooses which of the count panel, empty panel or list is shown. List pages of 10 are
 * requested using the base class's pageNum, with page 1 replacing the adapter's contents and later
 * pages appending. Tapping a visitor opens PersonalDataActivity for that user, and the search
 * button returns to MainActivity.
 */
package com.bravitra.sugarmummy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.adapter.VisitorAdapter;
import com.bravitra.sugarmummy.base.BaseListActivity;
import com.bravitra.sugarmummy.bean.VisitorBean;
import com.bravitra.sugarmummy.bean.login.LoginBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.GsonUtil;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeMeActivity extends BaseListActivity {

    @BindView(R.id.has_data_content)
    LinearLayout mDataContent;
    @BindView(R.id.count_text)
    TextView mCountText;
    @BindView(R.id.no_content)
        LinearLayout mNoContent;
    @BindView(R.id.refresh_layout)
        SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.like_me_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_button)
    Button mSearchButton;
    /**
     * Holds the shown visitors in its public visitors list, which fetchData edits directly before
     * notifying the adapter.
     */
    private VisitorAdapter mAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_like_me;
    }

    @Override
    public void initView() {
        // mTitleText comes from the base class and is set after its initView has run.
        super.initView();
        mTitleText.setText("Like me");
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LikeMeActivity.this, MainActivity.class);
                // CLEAR_TOP drops the activities above MainActivity, which its standard launch mode
                // then builds again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows arrive only through fetchData.
        mAdapter = new VisitorAdapter(this, new ArrayList<>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitorBean) {
                Intent intent = new Intent(LikeMeActivity.this, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", visitorBean.getUserId());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        fetchData();
    }

    @Override
    protected void fetchData() {
        // The stored login info supplies the membership level, and 0 means a free account that
        // sees only a count.
        LoginBean loginBean = (LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean());
        int memberLevel = loginBean.getData().getUserInfo().getMemberLevel();
        if (memberLevel == 0) {

            HttpUtils.getLikeMeCount(getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson baseJson) {
                    // data is parsed as a float and then truncated, so a numeric reply rendered as
                    // "3.0" still gives 3, which an integer parse would reject.
                    float v = Float.valueOf(baseJson.getData().toString());
                    int count = (int) v;
                    // Zero shows the empty panel; otherwise the text reads, for example, "3 people
                    // used to like you" and the count panel is shown. The list stays hidden on
                    // this path.
                    if(count == 0) {
                        mNoContent.setVisibility(View.VISIBLE);
                    } else {
                        mCountText.setText(count + " people used to like you");
                        mDataContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        } else {
            // Members get a page of up to 10 visitors; pageNum is kept by BaseListActivity.
            HttpUtils.getLikeMeList(pageNum, 10, getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson baseJson) {
                    List<VisitorBean> visitorBeans = GsonUtil.parseList(baseJson.getData(), VisitorBean.class);
                    // A null or empty page shows the empty panel only on page 1; an empty later
                    // page adds nothing and leaves the list as it is.
                    if (visitorBeans == null || visitorBeans.size() <= 0) {
                        if (pageNum == 1) {
                            mNoContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page 1 replaces the list so that a refresh does not duplicate rows;
                        // later pages append. Example: page 1 with 10 rows and then page 2 with 4
                        // rows leaves 14.
                        if (pageNum == 1) {
                            mAdapter.visitors.clear();
                        }
                        mAdapter.visitors.addAll(visitorBeans);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }
}
