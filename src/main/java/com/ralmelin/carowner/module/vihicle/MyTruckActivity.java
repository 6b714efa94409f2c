/*
 * Lists the user's trucks in four tabs and controls access to adding a truck. `initData` builds
 * the tab titles and sets the pager adapter, then `checkUpdate` attaches the tab bar and shows
 * only the count label under the selected page. Count texts arrive as IdLabel events, so the
 * activity registers on EventBus in onCreate and unregisters in onDestroy. Adding a truck first
 * needs a login, checked by `checkLogin`. Next, `checkVerifyStatus` reads the stored verification
 * status and sets `verifyStatus` and the dialog text. If that check fails, confirming the dialog
 * lets `handleVerifyAction` route by that saved status.
 */
package com.ralmelin.carowner.module.vihicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.event.IdLabel;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;
import com.ralmelin.carowner.module.vihicle.adapter.TruckPagerAdapter;
import com.ralmelin.carowner.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTruckActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @BindView(R.id.vp_content)
    ViewPager mContentVp;
    @BindView(R.id.no_1)
    TextView no1;
    @BindView(R.id.no_2)
    TextView no2;
    @BindView(R.id.no_3)
    TextView no3;
    @BindView(R.id.no_4)
    TextView no4;


    /**
     * Holds one TabContentFragment per title; the adapter is built from the fragment manager and
     * this activity only, not from this list.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    private TruckPagerAdapter adapter;
    @BindView(R.id.add_car)
    TextView addCar;
    private String attestationStatus;

    /**
     * Starts at -1, which matches no case in handleVerifyAction; checkVerifyStatus overwrites it
     * before any dialog can call that method.
     */
    private int verifyStatus = -1;
    private String dialogMessage;
    private String dialogButtonText;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout_bottom);
        ButterKnife.bind(this);
        // Registration must come before any IdLabel is posted, or the count labels keep their
        // layout text.
        EventBus.getDefault().register(this);
        initData();
        checkUpdate();

    }


    private void checkUpdate() {
        titleContext.setText(getString(R.string.my_truck));
        tlTab.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tlTab, 10.0F);
        // The adapter is set in initData before this call, so the tab bar can take its tabs from
        // the pager.
        tlTab.setupWithViewPager(mContentVp);

        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page index i is 0-based and maps to no1..no4; INVISIBLE keeps the hidden labels'
                // space so the tab row does not shift.
                switch (i) {
                    case 0:
                        no1.setVisibility(View.VISIBLE);
                        no2.setVisibility(View.INVISIBLE);
                        no3.setVisibility(View.INVISIBLE);
                        no4.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        no1.setVisibility(View.INVISIBLE);
                        no2.setVisibility(View.VISIBLE);
                        no3.setVisibility(View.INVISIBLE);
                        no4.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        no1.setVisibility(View.INVISIBLE);
                        no2.setVisibility(View.INVISIBLE);
                        no3.setVisibility(View.VISIBLE);
                        no4.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        no1.setVisibility(View.INVISIBLE);
                        no2.setVisibility(View.INVISIBLE);
                        no3.setVisibility(View.INVISIBLE);
                        no4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.add_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The back button goes to the main screen explicitly and then closes this one, the
                // same as the hardware back key.
                MainActivity.start((Context) this);
                finish();
                break;
            case R.id.add_car:
                if (checkLogin()) {
                    // checkVerifyStatus has a side effect: it sets verifyStatus and the dialog
                    // text used just below, so it must run before the dialog is built.
                    if (checkVerifyStatus()) {
                        AddCarNoActivity.start(MyTruckActivity.this);
                    } else {
                        // Message and button text are the values checkVerifyStatus just stored for
                        // the current status.
                        ConfirmDialog dialog = new ConfirmDialog(null, dialogMessage, MyTruckActivity.this, dialogButtonText, null);
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Confirming acts on the verifyStatus saved when the dialog
                                // opened.
                                handleVerifyAction();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    private boolean checkVerifyStatus() {
        // Reads the stored status string, defaulting to "0" when nothing is stored. Statuses 0, 1,
        // 5, 3 and 6 each block adding with their own message.
        attestationStatus = (String) SPUtils.get(this, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                verifyStatus = 0;
                dialogMessage = getString(R.string.cant_do_this_before_verify);
                dialogButtonText = getString(R.string.go_attention);
                return false;
            case "1":
                verifyStatus = 1;
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                return false;
            case "5":
                verifyStatus = 5;
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                return false;
            case "3":
                verifyStatus = 3;
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                return false;
            case "6":
                verifyStatus = 6;
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                return false;
            default:
                // Every other status, for example "2", passes the verification check but still
                // needs a password. With "have_pwd" false it becomes status 7 and is blocked.
                boolean havePwd = (boolean) SPUtils.get(this, "have_pwd", false);
                if (!havePwd) {
                    verifyStatus = 7;
                    dialogMessage = getString(R.string.set_pwd_do_this);
                    dialogButtonText = getString(R.string.go_setting);
                    return false;
                }
                return true;
        }
    }

    private void handleVerifyAction() {
        // 0 goes to company attestation; 1 and 5 open the status screen in mode 3; 3 and 6 open it
        // in mode 2; 7 goes to password setup. Each case stores return_type 6 first.
        switch (verifyStatus) {
            case 0:
                SPUtils.put(this, "return_type", 6);
                startActivity(new Intent(this, AttestationActivity.class));
                break;
            case 1:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 3);
                break;

            case 5:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 3);
                break;

            case 3:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 2);
                break;

            case 6:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 2);
                break;
            case 7:
                SPUtils.put(this, "return_type", 6);
                // The phone number is read from storage with an empty-string default and passed
                // along with "2".
                SetPwdActivity.startWithPhone(this, (String) SPUtils.get(this, "key_phone", ""), "2");
                break;
        }
    }

    private boolean checkLogin() {
        // When no login flag is stored the user counts as logged out, and the dialog offers to
        // open the login screen.
        boolean isLogin = (boolean) SPUtils.get(this, "is_login", false);
        if (!isLogin) {
            ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.havent_login), this, getString(R.string.go_login), null);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    LoginActivity.start(MyTruckActivity.this, null);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTruckActivity.class));
    }

    @Subscribe
    public void onEvent(IdLabel idLabel) {
        if (idLabel != null) {
            // Event indices are 1-based (1..4 map to no1..no4), unlike the 0-based page indices;
            // other values are ignored.
            switch (idLabel.index) {

                case 1:
                    no1.setText(idLabel.label);
                    break;
                case 2:
                    no2.setText(idLabel.label);
                    break;
                case 3:
                    no3.setText(idLabel.label);
                    break;
                case 4:
                    no4.setText(idLabel.label);
                    break;
            }
        }
    }


    private void initData() {
        titles = new ArrayList<>();
        // The tab order fixed here (all, approved, under review, failed) is the order the page and
        // event indices refer to.
        titles.add("全部 ");
        titles.add("审核通过");
        titles.add("审核中");
        titles.add("审核失败");
        fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(TabContentFragment.newInstance(title));
        }
        // The adapter receives the fragment manager and this activity only.
        adapter = new TruckPagerAdapter(getSupportFragmentManager(), this);
        mContentVp.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later IdLabel events from touching this activity's views after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity, then the main screen is opened, matching the title-bar
        // back button.
        MainActivity.start((Context) this);
    }
}
