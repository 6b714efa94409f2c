/*
 * Binds the activity's @BindView fields: the constructor looks up each id in the source view and
 * assigns the matching field, and unbind clears them. The one-argument constructor uses the
 * window's decor view as the source, so it must run after setContentView.
 */
package com.ralmelin.carowner.module.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // Searches the whole window, so any id in the inflated layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if an id is absent or
        // its view has a different type, so layout and field types must stay in step.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.personStatus = Utils.findRequiredViewAsType(source, R.id.person_status, "field 'personStatus'", ImageView.class);
        target.avatarCertified = Utils.findRequiredViewAsType(source, R.id.avatar_certified, "field 'avatarCertified'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.verifyRole = Utils.findRequiredViewAsType(source, R.id.verify_role, "field 'verifyRole'", TextView.class);
        target.nameVerify = Utils.findRequiredViewAsType(source, R.id.name_verify, "field 'nameVerify'", ImageView.class);
        target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
        target.imgVerifyStatus = Utils.findRequiredViewAsType(source, R.id.img_verify_status, "field 'imgVerifyStatus'", ImageView.class);
        target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
        target.carVerify = Utils.findRequiredViewAsType(source, R.id.car_verify, "field 'carVerify'", ImageView.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
        target.imgCarStatus = Utils.findRequiredViewAsType(source, R.id.img_car_status, "field 'imgCarStatus'", ImageView.class);
        target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the target to a local, then nulling the field, makes a second unbind fail, as
        // the check below shows.
        PersonInfoActivity target = this.target;
        // Calling unbind twice is reported as an error instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be freed even while the activity object is
        // still referenced elsewhere.
        target.titleBack = null;
        target.titleContext = null;
        target.ivHead = null;
        target.personStatus = null;
        target.avatarCertified = null;
        target.tvName = null;
        target.rlName = null;
        target.verifyRole = null;
        target.nameVerify = null;
        target.tvVerifyStatus = null;
        target.imgVerifyStatus = null;
        target.rlVerify = null;
        target.carVerify = null;
        target.tvCarStatus = null;
        target.imgCarStatus = null;
        target.rlCar = null;
    }
}
