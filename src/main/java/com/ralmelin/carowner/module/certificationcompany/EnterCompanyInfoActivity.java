/*
 * Collects a company's certification details on one screen, prefills them from the server, checks
 * them and hands them to the image step. onCreate binds the views and wires the listeners. It then
 * runs checkUpdate, which locks either the name field or the credit-code field and calls
 * loadCompanyInfo, whose response goes to fillCompanyInfo. Text watchers reformat the bank
 * account, phone and credit-code fields during typing. Next runs validateInputs, which on success
 * lets saveParamsAndNext fill the shared attentionParams and open CompanyImageActivity with it.
 * Both back paths ask for confirmation before finishing.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 企业认证信息填写页
 */

public class EnterCompanyInfoActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.company_no)
    EditText companyNo;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.company_phone)
    EditText companyPhone;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.company_address)
    EditText companyAddress;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank2)
    TextView bank2;
    @BindView(R.id.bank_no)
    EditText bankNo;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Subscription for the company info request, kept so onDestroy can dispose it if the response
     * has not arrived yet.
     */
    private Disposable disposable5;
    /**
     * Request object shared by fillCompanyInfo, which sets its id, and saveParamsAndNext, which
     * fills the rest. Whichever of the two runs first creates it.
     */
    private CompanyAttentionParams attentionParams;
    /**
     * In the credit-code watcher, a last character found here leaves the text alone, and any other
     * last character makes the watcher write the text back in upper case.
     */
    private String digits = "1234567890";//统一社会信用代码中的数字字符
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_company_info);
        // Binding must come before bindListeners and checkUpdate, because both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        bindListeners();
        checkUpdate();
        showKeyboardDelayed(companyName,this);
    }

    /**
     * 检查当前企业是否为修改状态
     */
    private void checkUpdate() {
        titleContext.setText(getString(R.string.company_info));
        String ec_name = getIntent().getStringExtra("company_name");
        // The name passed to start is shown first, and fillCompanyInfo later replaces it only if
        // it is empty.
        companyName.setText(ec_name);
        String itentifyStatus = getIntent().getStringExtra("company_info_enter_status");
        // Status "2" locks the credit code and leaves the name editable. Any other value,
        // including a missing extra, locks and greys the name instead.
        if ("2".equals(itentifyStatus)) {
            companyNo.setClickable(false);
            companyNo.setEnabled(false);
            companyNo.setTextColor(getResources().getColor(R.color.color_999999));
        }else{
            companyName.setClickable(false);
            companyName.setEnabled(false);
            companyName.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // The request is started after the name from the intent is set, so the prefill can tell
        // whether to keep that name.
        loadCompanyInfo();
    }



    /*进入当前页面，如果当前企业已提交过信息，则将企业具体信息回显*/
    private void loadCompanyInfo() {
        // The user id is read from shared preferences, with an empty string as the default.
        String userId = (String) SPUtils.get(EnterCompanyInfoActivity.this, "user_id", "");
        disposable5 = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.<CompanyInfoResult>handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> result) throws Exception {
                        // The form is prefilled only for code "0000" with non-null data; any other
                        // response leaves it as it is.
                        if ("0000".equals(result.code) && result.data!=null){
                            fillCompanyInfo(result.data);
                        }
                    }
                });
    }

    /**
     * Copies server data into the form and picks the key to update. With recertificationId "" and
     * id "7" the id is "7"; with recertificationId "9" it is "9".
     */
    private void fillCompanyInfo(CompanyInfoResult data) {
        if (attentionParams==null){
            attentionParams = new CompanyAttentionParams();
        }
        //recertificationId不为空时，取recertificationId为主键
        if (TextUtils.isEmpty(data.getRecertificationId())){
            attentionParams.setId(data.getId());
        }else{
            attentionParams.setId(data.getRecertificationId());
        }
        // A name that came from the intent is kept instead of the server's value.
        if (TextUtils.isEmpty(companyName.getText().toString()))
            companyName.setText(data.getEnterpriseName());
        companyNo.setText(data.getEnterpriseCreditCode());
        companyPhone.setText(data.getRegisteredTel());
        companyAddress.setText(data.getRegisteredAddress());
        bankName.setText(data.getOpeningBank());
        bankNo.setText(data.getOpeningBankAccount());
    }


    private void bindListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateInputs();
            }
        });
        // Regroups the bank account in fours through ListenerUtil, but only after a
        // single-character insertion. Pastes and deletions stay as typed.
        bankNo.addTextChangedListener(new TextWatcher() {
            boolean isAdding;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so a deletion (0) or a paste
                // (more than 1) turns formatting off.
                if (count == 1)
                    isAdding = true;
                else
                    isAdding = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check covers a callback that arrives after the view field has been
                // cleared by unbinding.
                if (isAdding && bankNo != null)
                    ListenerUtil.addByFourSpace(s.toString(), bankNo);
            }
        });
        // Works like the bank account watcher, except that the single-character insert is detected
        // in beforeTextChanged, where after is the length of the replacing text.
        companyPhone.addTextChangedListener(new TextWatcher() {
            private boolean isAdding;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after == 1)
                    isAdding = true;
                else
                    isAdding = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isAdding && companyPhone != null)
                    ListenerUtil.addCompanyPhone(s.toString(), companyPhone);
            }
        });
        // The title back button goes through the same discard confirmation as onBackPressed.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.back_not_save_info),
                        EnterCompanyInfoActivity.this, null, null);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                        return;
                    }
                });
                dialog.show();
            }
        });
        // Formats the credit code during typing, putting a space after each group of four
        // characters and upper-casing letters. skipNext ignores the callback triggered by the
        // watcher's own setText, which would otherwise format the text a second time.
        companyNo.addTextChangedListener(new TextWatcher() {
            boolean skipNext;
            boolean isAdding;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1)
                    isAdding = true;
                else
                    isAdding = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (skipNext) {
                    skipNext = false;
                    return;
                }
                if (isAdding) {
                    String ins = s.toString().toUpperCase();
                    if (ins.endsWith(" ")){
                        return;
                    }else{
                        int length = ins.length();
                        // Lengths include the spaces already inserted: four characters give "ABCD
                        // ", four more reach length 9 and get a space, and so on up to 24.
                        if (length == 4 || length == 9 || length == 14 || length == 19 || length == 24) {
                            ins = ins + " ";
                            skipNext = true;
                            companyNo.setText(ins);
                            // setText puts the cursor at the start, so it is moved back to the
                            // end.
                            companyNo.setSelection(ins.length());
                        }else{
                            // A last character that is not a digit may be a lowercase letter, so
                            // the uppercased text is written back; digits need no rewrite.
                            String string = ins.substring(ins.length() - 1);
                            if (!digits.contains(string)){
                                skipNext = true;
                                companyNo.setText(ins);
                                companyNo.setSelection(ins.length());
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Checks the fields in a fixed order: bank name, bank account, credit code, address, phone,
     * company name. Only the first failure is shown as a toast. Every check strips spaces first,
     * so the formatting spaces are not counted, and passing all of them calls saveParamsAndNext.
     */
    private void validateInputs() {
        int bankNameBytes = StringUtils.String_length(bankName.getText().toString().replace(" ", ""));//银行名称
        // Accepted lengths are 4 to 32 inclusive, as measured by StringUtils.String_length.
        if (bankNameBytes > 3 && bankNameBytes < 33) {
            //开户行账号15-22位
            int lenBankNo = StringUtils.String_length(bankNo.getText().toString().replace(" ", ""));
            // Accepted account lengths are 15 to 22 inclusive, measured the same way.
            if (lenBankNo > 14 && lenBankNo < 23) {
                String societyCode = companyNo.getText().toString().replace(" ", "");
                // The code must be exactly 18 characters without spaces. Shown in groups of four,
                // those 18 characters take 22 positions.
                if (18 == societyCode.length()){
                    String enterpriseAddress = companyAddress.getText().toString().replace(" ","");
                    //企业注册地址最少6位
                    if (enterpriseAddress.length()<6){
                        ToastUtil.showShortCenter(this,"企业注册地址最小6位，最大45位");
                    }else{
                        String phone = companyPhone.getText().toString().replace(" ","");//企业注册电话
                        // The phone must have 10 to 15 characters without spaces, counted with
                        // String.length.
                        if (phone.length()>=10 && phone.length()<=15){
                            int len = StringUtils.String_length(companyName.getText().toString().replace(" ", ""));
                            // The company name must measure 4 to 32 inclusive with
                            // StringUtils.String_length.
                            if (len > 3 && len < 33) {
                                saveParamsAndNext();
                            } else {
                                ToastUtil.showShortCenter(this, "企业名长度不符合规则");
                            }
                        }else{
                            ToastUtil.showShortCenter(this,"企业注册电话10到15位");
                        }
                    }
                }else{
                    ToastUtil.showShortCenter(this,"统一社会信用代码不符合规则");
                }
            } else {
                ToastUtil.showShortCenter(this, "开户行账号长度不符合规则");
            }
        } else {
            ToastUtil.showShortCenter(this, "银行名称长度不符合规则");
        }

    }

    /**
     * 保存当前页面的参数，并跳转下一步
     */
    private void saveParamsAndNext() {
        // attentionParams already exists, carrying its id, when the prefill succeeded. Otherwise a
        // new object without an id is used.
        if (attentionParams ==null)
            attentionParams = new CompanyAttentionParams();
        attentionParams.setAuthenticationType("2");
        // The code is stored without spaces and in upper case. Name, bank name and address are
        // stored as typed, spaces included.
        attentionParams.setEnterpriseCreditCode(companyNo.getText().toString().replace(" ","").toUpperCase());
        attentionParams.setEnterpriseName(companyName.getText().toString());
        String first_attention = (String) SPUtils.get(this,"first_attention","0");
        // A missing preference defaults to "0".
        attentionParams.setIdentificationMarkings(first_attention);
        attentionParams.setOpeningBank(bankName.getText().toString());
        attentionParams.setOpeningBankAccount(bankNo.getText().toString().replace(" ",""));
        attentionParams.setRegisteredAddress(companyAddress.getText().toString());

        attentionParams.setRegisteredTel(companyPhone.getText().toString().replace(" ",""));
        String userid = (String) SPUtils.get(this,"user_id","");
        attentionParams.setUserId(userid);
        // Registers this screen through the inherited addActivity before moving on.
        addActivity(this);
        CompanyImageActivity.start(EnterCompanyInfoActivity.this,attentionParams);
    }

    /**
     * Opens this screen. companyName prefills the name field, and ec_status decides which field
     * checkUpdate locks.
     */
    public static void start(Activity context,String companyName,String ec_status) {
        Intent intent = new Intent(context, EnterCompanyInfoActivity.class);
        intent.putExtra("company_name",companyName);
        intent.putExtra("company_info_enter_status",ec_status);//企业信息修改状态
        context.startActivity(intent);
    }

    /**
     * Replaces the default back handling. super is not called, so the screen closes only when the
     * dialog is confirmed.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        ConfirmDialog dialog = new ConfirmDialog(null, getString(R.string.back_not_save_info), this, null, null);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {
                return;
            }
        });
        dialog.show();
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from reaching fillCompanyInfo after the screen is
        // destroyed.
        if (disposable5 != null)
            disposable5.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen loses the foreground, for example when
        // CompanyImageActivity opens.
        hideKeyboard();
    }
}
