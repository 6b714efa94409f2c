/*
 * Shows the result screen after an oil card has been bound. onCreate inflates the layout, binds
 * the views through ButterKnife, sets the title and asks for the phone-call and camera
 * permissions. Taps on back, the phone number and the done button all reach onMyClick. Back and
 * done both open the card list and close this screen, while the phone number opens the dialer.
 */
package com.ralmelin.carowner.module.oilcard;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 绑定成功
 */
public class BindOilCardSucessAcitvity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.joinandroborderresult_iv)
    ImageView joinandroborderresultIv;
    @BindView(R.id.joinandroborderresult_tv)
    TextView joinandroborderresultTv;
    @BindView(R.id.joinandroborderresult_rl)
    RelativeLayout joinandroborderresultRl;
    @BindView(R.id.joinandroborderresult_note_tv)
    TextView joinandroborderresultNoteTv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.bt_done)
    Button btDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_bind_oil_card);
        ButterKnife.bind(this);
        checkUpdate();
        requestPermissions();
    }
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each permission's result arrives on its own. Refusing either keeps this screen open:
        // neither is needed to show the result or to dial.
        rxPermissions
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        }
                    }
                });
    }

    /**
     * Only fills in the title text. It must run after ButterKnife.bind, because titleContext is
     * null before that call.
     */
    public void checkUpdate() {
        titleContext.setText("添加成功");
    }

    @OnClick({R.id.title_back, R.id.tv_phone, R.id.bt_done})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                // Back opens the card list instead of returning, because the binding form finished
                // itself when it launched this screen.
                startActivity(new Intent(this, MyOilCardActivity.class));
                finish();
                break;
            // 拨打电话
            case R.id.tv_phone:
                // ACTION_DIAL only fills the number into the dialer and leaves the call to the
                // user, so it works even if CALL_PHONE was refused. The number is parsed from the
                // intent_phone_no string resource.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.intent_phone_no)));
                startActivity(intent);
                break;
            //完成
            case R.id.bt_done:
                // Done reaches the same card list as back, through the list screen's own start
                // helper, and also finishes this screen.
                MyOilCardActivity.start(this);
                finish();
                break;
        }
    }
}
