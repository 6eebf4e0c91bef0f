/*
 * Holds the shared logic for two question-and-answer pages. Subclasses only supply each list's tab
 * title, row type and request. One RecyclerView, one refresh layout and one empty text are shared,
 * and the adapter is swapped when a sub-tab is picked. Each list keeps its own adapter, page,
 * loaded flag and loading flag in arrays indexed 0 and 1. preInitData must run before initData,
 * because showList uses the tabs and adapters created there. A reply always updates its own list's
 * state, but it touches the spinner and empty text only while that list is the one shown.
 */
package com.bravitra.sugarmummy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.AskRecyclerViewAdapter;
import com.bravitra.sugarmummy.base.BaseFragment;
import com.bravitra.sugarmummy.bean.AskBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.GsonUtil;
import com.bravitra.sugarmummy.utils.UiUtils;

import java.util.List;

/**
 * A page of AnswerAskActivity with two lists behind two sub-tabs (list 0 and list 1). Each list
 * has its own AskRecyclerViewAdapter row type and pages of 20 from page 1; pull to refresh reloads
 * the list shown, reaching its end loads its next page.
 */
public abstract class BaseQAFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int PAGE_SIZE = 20;

    private TextView[] tabs = new TextView[2];
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;

    private AskRecyclerViewAdapter[] adapters = new AskRecyclerViewAdapter[2];
    /**
     * The last page requested for each list; refresh, a first show and a sent answer set it back
     * to 1.
     */
    private int[] pageNums = new int[2];
    /**
     * Becomes true after a list's first successful reply, so switching back to that tab shows the
     * rows already held instead of fetching again.
     */
    private boolean[] loaded = new boolean[2];
    /**
     * While true, scrolling to the end does not start another request for that list.
     */
    private boolean[] loading = new boolean[2];
    /**
     * Index of the list whose adapter is in the RecyclerView, which is also the list the scroll
     * and refresh handlers act on.
     */
    private int current;

    protected abstract String getTabTitle(int list);

    protected abstract int getRowType(int list);

    protected abstract void request(int list, int pageNum, RequestBack requestBack);

    @Override
    public View initView() {
        mView = inflater.inflate(R.layout.fragment_qa, null);
        tabs[0] = mView.findViewById(R.id.tab_first);
        tabs[1] = mView.findViewById(R.id.tab_second);
        refreshLayout = mView.findViewById(R.id.qa_refresh);
        recyclerView = mView.findViewById(R.id.qa_recycler);
        emptyText = mView.findViewById(R.id.empty_text);
        return mView;
    }

    @Override
    public void preInitData() {
        for (int i = 0; i < 2; i++) {
            final int list = i;
            tabs[i].setText(getTabTitle(i));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showList(list);
                }
            });
            // Each list gets its own adapter and row type, so switching tabs keeps each list's
            // rows and scroll content apart.
            adapters[i] = new AskRecyclerViewAdapter(getRowType(i), mActivity);
            adapters[i].setListener(new AskRecyclerViewAdapter.AnswerListener() {
                @Override
                public void onChooseAnswer(int position, String answer) {
                    // The position comes from the row in this list's adapter, so it picks the
                    // question from that list's own data.
                    sendAnswer(list, adapters[list].data.get(position), answer);
                }
            });
            pageNums[i] = 1;
            loaded[i] = false;
            loading[i] = false;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary, R.color.tvcolor2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int size = adapters[current].data.size();
                // only when every page so far came back full can there be more
                if (manager.findLastVisibleItemPosition() >= size - 1 && size >= pageNums[current] * PAGE_SIZE
                        && !loading[current]) {
                    pageNums[current]++;
                    load(current);
                }
            }
        });
    }

    @Override
    public void initData() {
        showList(0);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success handler clear the old rows before adding the new ones.
        pageNums[current] = 1;
        load(current);
    }

    private void showList(int list) {
        current = list;
        for (int i = 0; i < 2; i++) {
            tabs[i].setTextColor(getResources().getColor(i == list ? R.color.color_F50C95 : R.color.about));
        }
        recyclerView.setAdapter(adapters[list]);
        // The empty text appears only after a successful load returned nothing, so it does not
        // flash before the first reply.
        emptyText.setVisibility(loaded[list] && adapters[list].data.isEmpty() ? View.VISIBLE : View.GONE);
        // Only the first visit to a list fetches data; later visits reuse the rows already loaded.
        if (!loaded[list] && !loading[list]) {
            pageNums[list] = 1;
            load(list);
        }
        // The spinner follows the request of the list now shown; switching back to a list still
        // loading shows it spinning.
        refreshLayout.setRefreshing(loading[list]);
    }

    private void load(final int list) {
        // Set before the request goes out, so a scroll during the call cannot send a second one.
        loading[list] = true;
        request(list, pageNums[list], new RequestBack() {
            @Override
            public void success(BaseJson json) {
                loading[list] = false;
                // A reply for the list not on screen leaves the shared spinner alone.
                if (list == current) {
                    refreshLayout.setRefreshing(false);
                }
                if (json.getCode() == 0) {
                    List<AskBean> page = GsonUtil.parseList(json.getData(), AskBean.class);
                    // Page 1 replaces the rows and later pages append to them.
                    if (pageNums[list] == 1) {
                        adapters[list].data.clear();
                    }
                    // A null page still marks the list as loaded and keeps its existing rows.
                    if (page != null) {
                        adapters[list].data.addAll(page);
                    }
                    adapters[list].notifyDataSetChanged();
                    loaded[list] = true;
                    if (list == current) {
                        emptyText.setVisibility(adapters[list].data.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    failed(list, json.getMsg());
                }
            }

            @Override
            public void error(String error) {
                loading[list] = false;
                if (list == current) {
                    refreshLayout.setRefreshing(false);
                }
                failed(list, error);
            }
        });
    }

    private void failed(int list, String msg) {
        // the same page is asked for again next time
        if (pageNums[list] > 1) {
            // For example, a failed page 3 sets the page back to 2, and the next scroll to the end
            // raises it to 3 again.
            pageNums[list]--;
        }
        UiUtils.showToast(mActivity, msg);
    }

    private void sendAnswer(final int list, AskBean bean, String answer) {
        // Sends the chosen answer with the question's id and user id from the tapped AskBean.
        HttpUtils.answer(answer, bean.getId(), bean.getUserId(), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                if (json.getCode() == 0) {
                    // reloaded, the question comes back answered
                    pageNums[list] = 1;
                    // Reloading from page 1 drops any later pages that were loaded before.
                    load(list);
                } else {
                    UiUtils.showToast(mActivity, json.getMsg());
                }
            }

            @Override
            public void error(String error) {
                UiUtils.showToast(mActivity, error);
            }
        });
    }

    /**
     * Page 0: questions others asked me (to answer) and the questions I asked.
     */
    public static class AskFragment extends BaseQAFragment {

        @Override
        protected String getTabTitle(int list) {
            return list == 0 ? "Questions to me" : "My questions";
        }

        @Override
        protected int getRowType(int list) {
            return list == 0 ? AskRecyclerViewAdapter.TYPE_ASK_FOR_ME : AskRecyclerViewAdapter.TYPE_MY_ASK;
        }

        @Override
        protected void request(int list, int pageNum, RequestBack requestBack) {
            if (list == 0) {
                HttpUtils.getQuestionsToMe(pageNum, requestBack);
            } else {
                HttpUtils.getMyQuestion(pageNum, requestBack);
            }
        }
    }

    /**
     * Page 1: answers others gave to my questions and the answers I gave.
     */
    public static class AnswerFragment extends BaseQAFragment {

        @Override
        protected String getTabTitle(int list) {
            return list == 0 ? "Answers to me" : "My answers";
        }

        @Override
        protected int getRowType(int list) {
            return list == 0 ? AskRecyclerViewAdapter.TYPE_ANSWER_FOR_ME : AskRecyclerViewAdapter.TYPE_MY_ANSWER;
        }

        @Override
        protected void request(int list, int pageNum, RequestBack requestBack) {
            if (list == 0) {
                HttpUtils.getAnswerToMe(pageNum, requestBack);
            } else {
                HttpUtils.getAnswerToOther(pageNum, requestBack);
            }
        }
    }
}
