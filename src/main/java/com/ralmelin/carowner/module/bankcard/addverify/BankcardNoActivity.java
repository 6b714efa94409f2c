/*
 * Collects a bank card number and a payee name, then passes them on along one of three flows
 * chosen by which Parcelable extra the launching Intent carries: driver details, a bank card
 * entity, or personal verification details. checkUpdate reads the extras once in onCreate and
 * leaves at most one of driverParams, bankCardEntity and personParams non-null. The Next click
 * handler copies the space-stripped inputs into that object. The bank card and person flows then
 * either submit to the server or hand off to SetPwdActivity, depending on a stored preference,
 * while the driver flow always hands off. Two text watchers keep the Next button usable only while
 * both fields hold valid input.
 */
package com.ralmelin.carowner.module.bankcard.addverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.module.bankcard.DeleteCardSuccessActivity;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BankcardNoActivity extends BaseActivity{

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.third_title)
    TextView thirdTitle;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;

    /**
     * Written in onTextChanged and read in the afterTextChanged that follows for the card field;
     * it is true only when the last edit inserted exactly one character.
     */
    private boolean isSpaceInserting;
    //认证信息
    private PersonAttentionParams personParams;
    //银行卡信息
    private BankCardEntity bankCardEntity;
    //司机认证信息
    private DriverAttentionParams driverParams;
    /**
     * Holds only the latest submission, since each submit overwrites it, and onDestroy disposes
     * whatever it holds at that point.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_no);
        // Binding must come before the calls below, because every one of them touches the bound
        // views.
        ButterKnife.bind(this);

        initTitle();
        checkUpdate();
        initListeners();
        showKeyboardDelayed(etBankCard, this);
    }

    private void checkUpdate() {
        // Extras are checked in a fixed order: driver info wins, then bank card info, and person
        // info is read only when neither is present, so at most one of the three fields ends up
        // non-null.
        driverParams = getIntent().getParcelableExtra("driver_info");
        if(null != driverParams) {
            // In the driver flow secondTitle keeps its layout text; only the third line is set,
            // formatting R.string.only_your_bankcard with the license number passed through
            // TextUtil.encryptIdCard.
            thirdTitle.setText(getString(R.string.only_your_bankcard, TextUtil.encryptIdCard(driverParams.getDriverLicenseNumber())));
        } else {
            bankCardEntity = getIntent().getParcelableExtra("bank_card_info");
            if (null == bankCardEntity) {
                //个人认证
                personParams = getIntent().getParcelableExtra("person_verify_info");
                // With none of the three extras present the titles keep their layout text, and
                // Next does nothing, because each branch of its handler tests one of these objects
                // for null.
                if (null != personParams) {
                    secondTitle.setText(getString(R.string.add_receipt_bank));
                    thirdTitle.setText(getString(R.string.only_your_bankcard, TextUtil.encryptIdCard(personParams.getIdCard())));
                }
            } else {
                secondTitle.setText(getString(R.string.enter_bankcard_no));
                thirdTitle.setText(getString(R.string.only_your_bankcard, TextUtil.encryptIdCard(bankCardEntity.getIdCard())));
            }
        }
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.fill_bank_card_no));
    }


    private void initListeners() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((null != bankCardEntity)) {
                    // Spaces are stripped before storing, so input such as "1234 5678" is stored
                    // as "12345678", and a name keeps no spaces either.
                    bankCardEntity.setBankCardNo(etBankCard.getText().toString().replace(" ",""));
                    bankCardEntity.setName(etPeople.getText().toString().replace(" ",""));
                    // The have_pwd preference, read as false when unset, picks the route: true
                    // submits right away, false passes the filled entity to SetPwdActivity.
                    if( (Boolean) SPUtils.get(BankcardNoActivity.this,"have_pwd",false)){
                        submitBankCard(bankCardEntity);
                    } else {
                        SetPwdActivity.startForBankCard(BankcardNoActivity.this, bankCardEntity);

                    }
                }
                if (null != personParams) {
                    // Unlike the bank card flow, the person and driver flows register this
                    // activity through BaseActivity.addActivity before leaving it.
                    BaseActivity.addActivity(BankcardNoActivity.this);
                    personParams.setBankCardNo(etBankCard.getText().toString().replace(" ",""));
                    personParams.setPayeeName(etPeople.getText().toString().replace(" ",""));
                    // Only a stored first_attention of exactly "1" submits directly; an unset
                    // value reads as the empty string and goes to SetPwdActivity. The return skips
                    // the driver check, which cannot match because driverParams is null whenever
                    // personParams is set.
                    if("1".equals(SPUtils.get(BankcardNoActivity.this,"first_attention",""))){
                        submitPersonAttention();
                        return;
                    }else{
                        SetPwdActivity.startForPerson(BankcardNoActivity.this, personParams);
                    }
                }
                if (null != driverParams) {
                    driverParams.setBankCardNo(etBankCard.getText().toString().replace(" ",""));
                    driverParams.setPayeeName(etPeople.getText().toString().replace(" ",""));
                    BaseActivity.addActivity(BankcardNoActivity.this);
                    // The driver flow never submits from this screen; it always hands the filled
                    // params to SetPwdActivity.
                    SetPwdActivity.startForDriver(BankcardNoActivity.this, driverParams);
                }

            }
        });

        ListenerUtil.clearListener(etBankCard, ivClear);
        ListenerUtil.clearListener(etPeople, ivClearTwo);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run after setOnClickListener, which makes the button clickable; without this call
        // the empty form would start with a tappable button.
        updateNextButton();

        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted, so typing one character sets
                // the flag while multi-character pastes and pure deletions clear it.
                if (count == 1) {
                    isSpaceInserting = true;
                } else {
                    isSpaceInserting = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only single-character inserts pass the current text to
                // ListenerUtil.addByFourSpace.
                if (isSpaceInserting && etBankCard !=null) {
                    // add space
                    String str = editable.toString();
                    ListenerUtil.addByFourSpace(str, etBankCard);

                }

                // Runs after every change, not only the spaced ones, so deletions also update the
                // button.
                updateNextButton();
            }
        });

        etPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The payee field needs no formatting, only a refresh of the button state.
                updateNextButton();
            }
        });

    }

    private void updateNextButton() {
        // Validity is judged on the card number without spaces. Both fields must be non-empty
        // after spaces are removed, and the card must have 15 to 19 characters. For example "1234
        // 5678 9012 3456" gives 16 characters and, with a payee name, enables the button, while 14
        // or 20 characters keep it gray.
        String bankCard = etBankCard.getText().toString().replace(" ","");
        if (TextUtils.isEmpty(etPeople.getText().toString().replace(" ",""))||TextUtils.isEmpty(bankCard)
                ||bankCard.length()<15||bankCard.length()>19) {
            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
            // Taps are blocked through setClickable(false); the background only changes the look.
            tvNext.setClickable(false);
        }else{
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
            tvNext.setClickable(true);
        }
    }

    /**
     * 提交银行卡信息
     */
    private void submitBankCard(final BankCardEntity entity) {
        // Blocked while the request is in flight so repeated taps cannot send the card twice; both
        // callbacks make it clickable again.
        tvNext.setClickable(false);
        // The stored user_id is written onto the entity before sending, or the empty string when
        // none is stored.
        entity.setUserId((String) SPUtils.get(BankcardNoActivity.this, "user_id", ""));
        requestDisposable = RxService.createApi(BankCardApi.class).insertBankCard(entity).compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // "0000" counts as success; any other code shows the server's msg in a
                        // CancelDialog and leaves the user on this screen.
                        if("0000".equals(baseResult.code)){
                            // The last flag passed to DeleteCardSuccessActivity.start is false
                            // when the entity has no id and true when it already has one.
                            if(TextUtils.isEmpty(entity.getId())){
                                DeleteCardSuccessActivity.start(BankcardNoActivity.this,true,false);
                            }else{
                                DeleteCardSuccessActivity.start(BankcardNoActivity.this,true,true);
                            }
                        }else{
                            new CancelDialog(null, baseResult.msg, BankcardNoActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request takes the same path as a rejected code, with the
                        // throwable's message as the dialog text.
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        new CancelDialog(null, throwable.getMessage(), BankcardNoActivity.this, null).show();
                    }
                });
    }

    /**
     * 个人认证
     */
    private void submitPersonAttention() {
        // Blocked against repeat taps in the same way as submitBankCard.
        tvNext.setClickable(false);
        requestDisposable = RxService.createApi(AuthApi.class).submitPersonAuthentication(personParams).compose(RxHelper
                .<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        if (baseResult.code.equals("0000")) {
                            // On success the cached login result is cleared before SuccessAcitvity
                            // opens with "1" and this screen finishes; a failure keeps the screen
                            // open.
                            BaseApplication.getInstance().setLoginResult(null);
                            SuccessAcitvity.start(BankcardNoActivity.this, "1");
                            finish();
                        } else {
                            new CancelDialog(null, baseResult.msg, BankcardNoActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        new CancelDialog(null, throwable.getMessage(), BankcardNoActivity.this, null).show();
                    }
                });
    }
    /**
     * 启动 - 个人认证
     */
    public static void startForPersonVerify(Activity context, PersonAttentionParams personParams) {
        Intent intent = new Intent(context, BankcardNoActivity.class);
        // The key must match the one checkUpdate reads. The three start methods differ only in key
        // and payload type.
        intent.putExtra("person_verify_info", personParams);
        context.startActivity(intent);
    }

    /**
     * 启动 - 绑定银行卡
     */
    public static void startForBankCard(Activity context, BankCardEntity entity) {
        Intent intent = new Intent(context, BankcardNoActivity.class);
        intent.putExtra("bank_card_info", entity);
        context.startActivity(intent);
    }

    public static void startForDriver(Activity context, DriverAttentionParams personParams) {
        Intent intent = new Intent(context, BankcardNoActivity.class);
        // driver_info takes precedence in checkUpdate, so this flow wins if another key were also
        // present.
        intent.putExtra("driver_info", personParams);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard each time the screen is paused, including the one shown by
        // showKeyboardDelayed in onCreate.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops the pending request when the screen is destroyed. Neither callback then
        // runs for it.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }
}
