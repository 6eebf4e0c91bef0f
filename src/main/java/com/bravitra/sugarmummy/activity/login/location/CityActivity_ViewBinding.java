/*
 * Butter Knife binding for CityActivity. The constructor finds the two RecyclerViews and the title
 * TextView by id and stores them in the activity's fields, then routes backBtn clicks to onClick
 * through a debounced listener. unbind clears those fields and the listener.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    private View backBtnView;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target){
        // Uses the window's decor view as the root, so the id lookups cover the whole activity
        // window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source){
        this.target=target;

        // Throws if a view with this id is missing or has the wrong type. The quoted text names
        // the field in that error message.
        target.productView= Utils.findRequiredViewAsType(source,R.id.leftrecycler,"field 'productView'",RecyclerView.class);
        target.rightrecycler= Utils.findRequiredViewAsType(source,R.id.rightrecycler,"field 'rightrecycler'",RecyclerView.class);
        target.titleTv=Utils.findRequiredViewAsType(source,R.id.titleTv,"field 'titleTv'",TextView.class);

        View view;
        view= Utils.findRequiredView(source, R.id.backBtn,"method 'onClick'");
        backBtnView=view;
        // The debouncing listener drops a second click that arrives in the same frame, so one tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        CityActivity target=this.target;
        // target is nulled below, so a second unbind call ends here with an exception.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target=null;
        target.productView=null;
        target.rightrecycler=null;
        target.titleTv=null;

        backBtnView.setOnClickListener(null);
        backBtnView=null;
    }
}
