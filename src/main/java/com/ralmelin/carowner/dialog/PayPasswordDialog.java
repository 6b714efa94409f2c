/*
 * Asks for a trade password in a centered dialog and passes only its MD5Utils hash to
 * PasswordListener. The int type chooses which prompt, amount, card line and notice onCreate fills
 * in, and which rows it hides; amount and detail are read differently for each type. When
 * PayPasswordView reports that input is complete, the hash goes to the listener and the entered
 * digits are deleted, while the dialog stays open. The soft keyboard is requested each time the
 * dialog starts and hidden on dismiss. The forget-password link stores the type and opens
 * ForgetTradePwdActivity.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.setting.accountandsafe.findpwd.ForgetTradePwdActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.view.PayPasswordView;

public class PayPasswordDialog extends CenterDialog {

    /**
     * Used for the input method service, string resources, stored values and starting the reset
     * screen.
     */
    private Activity activity;
    private PasswordListener listener;
    private String amount;
    private View.OnClickListener clickListener;
    /**
     * Values handled here are 0–5 and 7–10. Any other value leaves the layout as designed and
     * forwards nothing when input completes.
     */
    private int type;
    /**
     * Its meaning depends on type: for type 5 it is the main amount shown, and for types 8, 9 and
     * 10 it is the text of the card line.
     */
    private String detail;

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public PayPasswordDialog(Activity activity, View.OnClickListener clickListener, int type, String amount, String detail) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.clickListener = clickListener;
        this.type = type;
        this.detail = detail;
    }

    public PayPasswordDialog(Activity activity, int type, String amount, String detail) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.type = type;
        this.detail = detail;
    }

    /**
     * Leaves detail null, while types 5, 8, 9 and 10 read detail in onCreate.
     */
    public PayPasswordDialog(Activity activity, int type, String amount) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.type = type;
    }

    private TextView contentView, moneyView, typeView, cardView, titleView, forgetPwdView, serviceNoticeView;
    private LinearLayout infoLayout;
    private PayPasswordView passwordView;
    private View view2, view3;
    private ImageView closeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_communal);
        contentView = (TextView) findViewById(R.id.paypop_content_tv);
        moneyView = (TextView) findViewById(R.id.paypop_money_tv);
        typeView = (TextView) findViewById(R.id.paypop_type_tv);
        cardView = (TextView) findViewById(R.id.paypop_card_tv);
        titleView = (TextView) findViewById(R.id.paypop_title_tv);
        infoLayout = (LinearLayout) findViewById(R.id.paypop_ll);
        passwordView = (PayPasswordView) findViewById(R.id.paypop_password_et);
        view2 = findViewById(R.id.paypop_view2);
        view3 = findViewById(R.id.paypop_view3);
        closeIcon = (ImageView) findViewById(R.id.paypop_iv);
        forgetPwdView = (TextView) findViewById(R.id.tv_forgetpd);
        serviceNoticeView = (TextView) findViewById(R.id.service_notice);


        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard while the dialog still has a focused view; dismiss then calls
                // hideKeyboard again.
                hideKeyboard();
                dismiss();
            }
        });

        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored phone under key_phone, defaulting to "", and saves the current
                // type under change_pwd_type before starting the reset screen.
                String phone = (String) SPUtils.get(activity, "key_phone", "");
                SPUtils.put(activity, "change_pwd_type", type);
                ForgetTradePwdActivity.start(activity, phone);
            }
        });

        //添加银行卡
        if (type == 0) {
            // Types 0, 1 and 3 only verify identity: the amount row, the info layout and both
            // divider views are hidden, leaving just the prompt and the title.
            contentView.setText("添加银行卡需验证身份");
            titleView.setText("请输入交易密码");
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }

        if (type == 1) {
            contentView.setText("解绑银行卡需验证身份");
            titleView.setText("请输入交易密码");
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }

        if (type == 3) {
            contentView.setText("更换银行卡需验证身份");
            titleView.setText("请输入交易密码");
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }


        //支付保证金
        if (type == 2) {
            // Types 2 and 4 show the formatted amount but hide view3 and the info layout.
            contentView.setText("支付保证金");
            titleView.setText("请输入交易密码");
            view3.setVisibility(View.GONE);
            moneyView.setText(CommonUtils.formatMoney(amount));
            infoLayout.setVisibility(View.GONE);
        }

        //提现金额
        if (type == 4) {
            contentView.setText("提现金额");
            titleView.setText("请输入交易密码");
            view3.setVisibility(View.GONE);
            moneyView.setText(CommonUtils.formatMoney(amount));
            infoLayout.setVisibility(View.GONE);
        }


        if (type == 5) {
            // Type 5 shows detail as the main amount and puts the formatted amount into the card
            // line through the oill_card_income_is string. The title is not set here, so the
            // layout's own title stays.
            contentView.setText("油卡充值");
            moneyView.setText(CommonUtils.formatMoney(detail));
            cardView.setText(activity.getString(R.string.oill_card_income_is, CommonUtils.formatMoney2(amount)));
        }


        if (type == 7) {
            contentView.setText("充值金额");
            moneyView.setText(CommonUtils.formatMoney(amount));
            cardView.setText("对公转账方式");
        }


        if (type == 8) {
            // For types 8 and 10, amount must hold two parts split by "/". For example, "100/5"
            // shows 100 as the main amount and 5 in the extra-service notice, which is made
            // visible here. Without a "/", array[1] does not exist.
            String array[] = amount.split("/");
            cardView.setText(detail);
            moneyView.setText(CommonUtils.formatMoney(array[0]));
            serviceNoticeView.setVisibility(View.VISIBLE);
            serviceNoticeView.setText(activity.getString(R.string.extra_service_money, CommonUtils.formatMoney(array[1])));
        }

        if (type == 9) {
            // Type 9 matches type 8 but uses the whole amount and shows no service notice.
            cardView.setText(detail);
            moneyView.setText(CommonUtils.formatMoney(amount));
        }


        if (type == 10) {
            String array[] = amount.split("/");
            cardView.setText(detail);
            moneyView.setText(CommonUtils.formatMoney(array[0]));
            serviceNoticeView.setVisibility(View.VISIBLE);
            serviceNoticeView.setText(activity.getString(R.string.extra_service_money, CommonUtils.formatMoney(array[1])));
        }


        passwordView.setPasswordListener(new PayPasswordView.InputListener() {
            @Override
            public void onInputComplete() {
                // The password is read before the loop below deletes the digits.
                String password = passwordView.getPassword();
                // The listener is called without a null check, so setListener must run before
                // input can complete for any listed type.
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        // Only the hash made by MD5Utils.MD5 with the second argument "2" leaves
                        // the dialog; the plain digits do not.
                        listener.onPasswordEntered(MD5Utils.MD5(password, "2"));
                        break;

                }
                // clear all six entered digits
                for (int i = 0; i < 6; i++)
                    passwordView.delete();
            }

            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onInputChanged(String text, boolean isInputFinish) {

            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the dialog is shown, so showing the same instance again brings
        // the keyboard back.
        showKeyboard(passwordView);
        passwordView.requestFocus();
    }

    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = activity != null ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        if (inputMethodManager != null) {
            // Falls back to toggleSoftInput when showSoftInput reports that it did not show the
            // keyboard.
            if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }


    @Override
    public void dismiss() {
        // Overriding dismiss makes every close path, including the listener's own calls, hide the
        // keyboard as well.
        super.dismiss();
        hideKeyboard();
    }


    public void hideKeyboard() {
        // If nothing in the dialog has focus, no hide request is made.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = activity != null ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface PasswordListener {
        void onPasswordEntered(String password);
    }

}
