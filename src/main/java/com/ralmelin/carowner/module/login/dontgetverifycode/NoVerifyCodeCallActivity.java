/*
 * Shows a fixed help screen whose title and text lines depend on the "call_type" extra, and lets
 * the user open the phone dialer on a number taken from a string resource. Callers enter through
 * start, which puts that extra on the intent. onCreate binds the views, wires the back and call
 * buttons, asks for the call permission through PermissionUtil, and then fills the texts in
 * checkUpdate. onStart schedules a one-shot Timer that hides the soft keyboard 300 ms after the
 * screen becomes visible.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.utils.PermissionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NoVerifyCodeCallActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.foutth_title)
    TextView foutthTitle;
    @BindView(R.id.call)
    TextView call;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_verify_code_call);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and it
        // must precede initListeners and checkUpdate, which dereference these fields.
        ButterKnife.bind(this);
        initListeners();
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        checkUpdate();
    }

    private void checkUpdate() {
        // The extra is null when the activity is launched without start. "1".equals(null) is
        // false, so that case takes the add-car branch without throwing.
        String settings = getIntent().getStringExtra("call_type");
        //1 代表收不到验证码
        if ("1".equals(settings)) {
            titleContext.setText(getString(R.string.cant_get_verify_code));
            secondTitle.setText(getString(R.string.cant_get_verify_code));
            threeTitle.setText(getString(R.string.dont_worry_no_verify_code));
            foutthTitle.setText(getString(R.string.cant_resolve_and_call));
        } else {//添加车辆
            // In this branch only three texts are set, so foutthTitle keeps whatever text the
            // layout gives it.
            titleContext.setText(getString(R.string.add_car));
            secondTitle.setText(getString(R.string.car_verified_by_other));
            threeTitle.setText(getString(R.string.call_get_you_car));
        }

    }

    /**
     * 跳转打电话界面。
     *
     * @param context
     * @param callType 1 - 代表收不到验证码
     *                 其他 - 代表添加车辆
     */
    public static void start(Context context, String callType) {
        // Any callType other than "1", including null, makes checkUpdate show the add-car texts.
        Intent intent = new Intent(context, NoVerifyCodeCallActivity.class);
        intent.putExtra("call_type", callType);
        context.startActivity(intent);
    }

    private void initListeners() {

        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and lets the user place
                // the call. The resource string is parsed directly as the data URI.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.intent_phone_no)));
                startActivity(intent);
            }
        });
    }


    /**
     * 控制软键盘不自动弹出
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Timer runs the task once, on its own background thread, after 300 ms. Cancelling inside
        // run ends that thread, so each onStart leaves no timer running.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideKeyboard();
                timer.cancel();
            }
        }, 300);
    }
}
