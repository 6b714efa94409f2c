/*
 * Binds the views of one message card to the fields of its holder and later releases them. The
 * constructor looks up each view by id inside the inflated item view and casts it to the field's
 * type. unbind drops every reference and may run only once per binding.
 */
package com.ralmelin.carowner.module.message.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class MessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; non-null from construction until unbind, and null marks the binding as
     * cleared.
     */
    private MessageAdapter.MyViewHolder target;

    @UiThread
    public MessageAdapter$MyViewHolder_ViewBinding(MessageAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error message.
        target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'itemTimeTv'", TextView.class);
        target.itemWallemessageType = Utils.findRequiredViewAsType(source, R.id.item_wallemessage_type, "field 'itemWallemessageType'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
        target.redpoint = Utils.findRequiredViewAsType(source, R.id.redpoint, "field 'redpoint'", TextView.class);
        target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
        target.itemWallemessageRl = Utils.findRequiredViewAsType(source, R.id.item_wallemessage_rl, "field 'itemWallemessageRl'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageAdapter.MyViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping the old views reachable.
        target.itemTimeTv = null;
        target.itemWallemessageType = null;
        target.recyclerView = null;
        target.rlDetails = null;
        target.redpoint = null;
        target.lookDetail = null;
        target.itemWallemessageRl = null;
    }
}
