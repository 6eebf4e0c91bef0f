/*
 * Shows the user's blacklist from IMHelper in a swipe-menu list and lets the user remove entries.
 * initView wires the list, the adapter and two LiveDataBus observers, then requests the blacklist.
 * The load callback fills imlist, refreshes the adapter and posts to "nolayou1", whose observer
 * shows or hides the empty placeholder. Tapping delete on a row calls delete, which removes the
 * entry locally only after IMHelper reports success.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lgh.jiguang.IMHelper;
import com.lgh.jiguang.info.IMUserInfo;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.setting.BlackListAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.utils.LiveDataBus;
import com.bravitra.sugarmummy.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up with findViewById in initView rather than bound by annotation, so it is null until
     * initView runs.
     */
    SlideRecyclerView recyclerview_black;
    BlackListAdapter blackListAdapter;
    @BindView(R.id.button_view)
    View button_view;

    @BindView(R.id.nolayout)
    RelativeLayout nolayout;

    /**
     * Passed to blackListAdapter at construction; the code mutates this same list in place and
     * then notifies the adapter.
     */
    List<IMUserInfo> imlist;

    @Override
    public int intiLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        // Gives the spacer view full width and the height reported by BaseActivity's
        // getBottomKeyboardHeight.
        button_view.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,getBottomKeyboardHeight()));

        // Observer tied to this activity's lifecycle: any List posted under the empty-string key
        // only refreshes the adapter; the posted list itself is not read.
        LiveDataBus.get().with("", List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(@Nullable List list) {
                blackListAdapter.notifyDataSetChanged();
            }
        });

        recyclerview_black = findViewById(R.id.recyclerview_black);
        imlist = new ArrayList<>();

        recyclerview_black.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        blackListAdapter = new BlackListAdapter(this, imlist);
        recyclerview_black.setAdapter(blackListAdapter);

        blackListAdapter.setOnDeleteClickListener(new BlackListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Closes the open swipe menu before the removal so the row is not left expanded.
                recyclerview_black.closeMenu();
                delete(position);
            }
        });

        // Only the arrival of a value matters; the posted string is ignored and the placeholder
        // follows imlist's size, e.g. 0 entries shows nolayout, 3 entries hide it.
        LiveDataBus.get().with("nolayou1",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                if(imlist.size() == 0){
                    nolayout.setVisibility(View.VISIBLE);
                }else{
                    nolayout.setVisibility(View.GONE);
                }
            }
        });
        IMHelper.getBlacklist(new IMHelper.BlackListListener() {
            @Override
            public void result(boolean bool, String s, List<IMUserInfo> list) {
                // The success flag and message are ignored; the returned users are appended to
                // imlist.
                recyclerview_black.closeMenu();
                imlist.addAll(list);
                blackListAdapter.notifyDataSetChanged();

               // postValue delivers on the main thread, so the nolayou1 observer re-checks the
               // placeholder after the list has been filled.
               LiveDataBus.get().with("nolayou1").postValue("0");

            }
        });

    }

    /**
     * Asks IMHelper to unblock the user at position; the row disappears only when the callback
     * reports success, otherwise a long toast shows the error text.
     */
    private void delete(final int position) {

        // The user object is captured now and later removed by object, not by index, so the right
        // entry goes even if positions shift before the callback.
        final IMUserInfo user = imlist.get(position);
        String userName = user.getUserName();
        List<String> list = new ArrayList<>();
        list.add(userName);
        IMHelper.delUsersFromBlacklist(list, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean bool, String s) {
                if(bool){
                    imlist.remove(user);
                    blackListAdapter.notifyDataSetChanged();

                }else{
                    Toast.makeText(BlacklistActivity.this,"error "+ s, Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    @Override
    public void initData() {

    }

    /**
     * Plays the slide-out-to-the-right animation after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
        }

    }
}
