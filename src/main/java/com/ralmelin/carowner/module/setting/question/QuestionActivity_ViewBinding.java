/*
 * Connects QuestionActivity's annotated fields to views found by id and sends the back button's
 * clicks to onViewClicked. The constructor looks up each view under the given root, casts it and
 * stores it in the activity; it fails if a required view is absent or has the wrong type. The
 * one-argument form uses the window's decor view as the root. unbind clears the fields and the
 * click listener and may run only once.
 */
package com.ralmelin.carowner.module.setting.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    private View titleBackView;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // Clicks go through ButterKnife's debouncing listener, which ignores a click that follows
        // another too closely, before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        // A second unbind throws, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.cancelReason = null;
        target.recyclerView = null;
        target.btNext = null;

        // Clearing the listener drops the view's reference to the activity captured by the click
        // handler.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }

}
