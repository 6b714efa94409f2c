/*
 * Binds ChangeNameActivity's six view fields and sends clicks on the back area, the clear icon and
 * the confirm text to onViewClicked, which tells them apart by view id. It keeps its own
 * references to those three clickable views so that unbind can remove their listeners. The
 * listeners are DebouncingOnClickListener instances, so a click that comes straight after another
 * bound click is ignored. This keeps a double tap on confirm from starting two requests.
 */
package com.ralmelin.carowner.module.setting.changename;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * activity_change_name
 * 修改用户名
 */
public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;

    /**
     * These references exist only so unbind can detach the click listeners; the activity's own
     * fields are cleared separately.
     */
    private View titleBackView;
    private View ivClearView;
    private View tvConfimView;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the same View can get the click listener, and the
        // description names both field and method for the error message.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method, which switches on v.getId().
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
        target.tvConfim = Utils.castView(view, R.id.tv_confim, "field 'tvConfim'", TextView.class);
        tvConfimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tv2 = null;
        target.etName = null;
        target.ivClear = null;
        target.tvConfim = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer keep the activity reachable.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvConfimView.setOnClickListener(null);
        tvConfimView = null;
    }
}
