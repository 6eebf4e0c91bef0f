/*
 * Butter Knife binding for CountryActivity. The constructor finds top_view and the two
 * RecyclerViews by id and stores them in the activity's fields, then routes backBtn clicks to
 * onClick through a debounced listener. unbind clears those fields and the listener.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravitra.sugarmummy.R;

public class CountryActivity_ViewBinding implements Unbinder {
    private CountryActivity target;

    private View backBtnView;

    @UiThread
    public CountryActivity_ViewBinding(CountryActivity target) {
        // Uses the window's decor view as the root, so the id lookups cover the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountryActivity_ViewBinding(final CountryActivity target, View source) {
        this.target = target;

        // top_view is only used as a plain View, so it is looked up without a type check.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'",
                RecyclerView.class);
        target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'",
                RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        backBtnView = view;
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
    public void unbind() {
        CountryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first marks the binding as cleared, so a second unbind call throws above.
        this.target = null;
        target.top_view = null;
        target.productView = null;
        target.rightrecycler = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
