/*
 * Bank card list screen. It fetches the user's cards from BankCardApi each time it resumes and on
 * pull-to-refresh, refills the list it shares with BankCardAdapter, and shows a placeholder when
 * the list is empty or the API reports an error. The add button allows at most one card. When a
 * payment password is set, it first checks that password through a PayPasswordDialog, choosing the
 * personal or enterprise login endpoint by user type, and only then opens the card-number entry
 * screen. Back navigation goes to a screen chosen by a stored return type. All requests share the
 * disposable2 slot, and onDestroy disposes it together with every request it replaced.
 */
package com.ralmelin.carowner.module.bankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 我的银行卡页面
 */

public class MyBankCardActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.no_bank_card)
    RelativeLayout noBankCard;
    private LinearLayoutManager layoutManager;
    private BankCardAdapter adapter;
    /**
     * Set each time the add flow shows the dialog. The dialog click listener and both verification
     * callbacks use the latest one.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * Shared by the list load and both password checks. Each new request replaces it, and
     * the one replaced is kept in disposables so onDestroy disposes all of them.
     */
    private Disposable disposable2;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Refreshed in onResume and reused by the pull-to-refresh listener, so a refresh asks for the
     * user stored at the last resume. It is an empty string when nothing is stored.
     */
    private String userId;
    /**
     * Created once and never reassigned. BankCardAdapter holds this same instance, so loads must
     * change it in place.
     */
    private List<BankCardEntity> bankCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybankcard);
        // Views exist only after binding, so checkUpdate() and setRefreshListener() must follow
        // it.
        ButterKnife.bind(this);
        checkUpdate();
        setRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means the list is fetched again when the user
        // comes back from adding or changing a card.
        userId = (String) SPUtils.get(this, "user_id", "");
        loadBankCards(userId);
    }

    private void setRefreshListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBankCards(userId);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void checkUpdate() {
        titleContext.setText(getString(R.string.bank_detail));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // While a refresh is running, the listener returns true and consumes every touch, so the
        // list cannot be scrolled or tapped until finishRefresh() is called. In any other state it
        // returns false and the RecyclerView handles the touch.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return true;
                }
                return false;
            }
        });
        adapter = new BankCardAdapter(this, bankCards);
        recycle.setAdapter(adapter);
    }

    private void loadBankCards(String userId){
        // The previous request is parked in the composite, not cancelled, so it may still
        // complete. It is disposed only in onDestroy.
        if (disposable2 != null) disposables.add(disposable2);
        disposable2 = RxService.createApi(BankCardApi.class)
                .getBankCardList(userId)
                .compose(RxHelper.<List<BankCardEntity>>handleResult())
                .subscribe(new Consumer<List<BankCardEntity>>() {
                    @Override
                    public void accept(List<BankCardEntity> bankCardList) throws Exception {
                        // Clearing and refilling in place keeps the adapter's reference valid. The
                        // count is then stored under "bank_card_amount", for example 0 after a
                        // load that returns no cards.
                        bankCards.clear();
                        bankCards.addAll(bankCardList);
                        SPUtils.put(MyBankCardActivity.this,"bank_card_amount",bankCards.size());
                        // An empty result shows the no-card placeholder; otherwise the placeholder
                        // is hidden. Either way the adapter is told to redraw.
                        if(bankCards==null||bankCards.size()==0){
                            noBankCard.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }else{
                            noBankCard.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                        // Ending the refresh stops the spinner and lifts the touch block set up in
                        // checkUpdate().
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an ApiException empties the list and shows the placeholder. Any
                        // other error leaves the last loaded cards on screen. The refresh is ended
                        // in both cases.
                        if (throwable instanceof ApiException) {
                            bankCards.clear();
                            adapter.notifyDataSetChanged();
                            noBankCard.setVisibility(View.VISIBLE);
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }


    //返回或添加银行卡
    @OnClick({R.id.title_back, R.id.tv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            // The stored "return_type" picks where back leads. 3 opens AccountAndSafeActivity, 4
            // uses WallteActivity.start, and any other value, including the default 0, starts
            // WallteActivity by explicit intent. Each path finishes this screen.
            switch ((int) SPUtils.get(this, "return_type", 0)) {
                case 3:
                    AccountAndSafeActivity.openAccountAndSafe(this);
                    finish();
                    break;
                case 4:
                    WallteActivity.start(this);
                    finish();
                    break;
                default:
                    startActivity(new Intent(this, WallteActivity.class));
                    finish();
                    break;

            }
        } else if (id == R.id.tv_add) {
            // With any card in the last loaded list, a dialog shows the one-card limit and the add
            // flow stops.
            if (bankCards.size() > 0) {
                CancelDialog dialog = new CancelDialog(this, getString(R.string.only_one_bank_card));
                dialog.show();
                return;
            }
            //判断是否设置了支付密码
            boolean have_pwd = (boolean) SPUtils.get(this, "have_pwd", false);
            // Without a payment password, the check is skipped and the card-number screen opens
            // with an entity that holds only the user id.
            if (!have_pwd) {
                BankCardEntity bankCard = new BankCardEntity();
                bankCard.setUserId((String) SPUtils.get(this, "user_id", ""));
                BankcardNoActivity.startForBankCard(this, bankCard);
                return;
            }

            passwordDialog = new PayPasswordDialog(this, dialogClickListener, 0, "", "");
            passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    // User type "2" is checked through the enterprise endpoint. Any other value,
                    // including the default "0", goes through the personal one.
                    String user_type = (String) SPUtils.get(MyBankCardActivity.this, "user_type", "0");
                    if ("2".equals(user_type)) {
                        bindEnterpriseCard(password);
                    } else {
                        bindPersonalCard(password);
                    }
                }
            });
            passwordDialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the title back button, after the base class has handled back first.
        switch ((int) SPUtils.get(this, "return_type", 0)) {
            case 3:
                AccountAndSafeActivity.openAccountAndSafe(this);
                finish();
                break;
            case 4:
                WallteActivity.start(this);
                finish();
                break;
            default:
                startActivity(new Intent(this, WallteActivity.class));
                finish();
                break;

        }
    }

    /**
     * Both branches dismiss, so a click on any dialog view wired to this listener closes the
     * dialog.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paypop_iv:
                    passwordDialog.dismiss();
                    break;
                default:
                    passwordDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current request is disposed directly because it was never added to the composite.
        // The composite then disposes all the earlier ones.
        if (disposable2 != null) {
            disposable2.dispose();
        }
        disposables.dispose();
    }


    //个人用户添加银行卡
    private void bindPersonalCard(String password) {
        // The progress dialog is shown before the request and hidden in both the success and the
        // error callback.
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        if (disposable2 != null) disposables.add(disposable2);
        disposable2 = RxService.createApi(LoginApi.class)
                .transactionPasswordLogin(phone, password)
                .compose(RxHelper.<Object>handleResult2())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object obj) throws Exception {

                        CustomProgress.hideDialog();
                        // The cast expects handleResult2() to pass on the whole BaseResult, so its
                        // code and msg can be read here.
                        BaseResult baseResult = (BaseResult) obj;
                        // Only code "0000" closes the dialog and continues. Any other code shows
                        // the server message in a toast and leaves the dialog open for another
                        // attempt.
                        if ("0000".equals(baseResult.code)) {
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                                passwordDialog.dismiss();
                            }
                            // A fresh entity carrying only the user id starts the card-number
                            // screen, the same as the path without a password.
                            BankCardEntity bankCard = new BankCardEntity();
                            bankCard.setUserId((String) SPUtils.get(MyBankCardActivity.this,"user_id",""));
                            BankcardNoActivity.startForBankCard(MyBankCardActivity.this,bankCard);
                        } else {
                            ToastUtil.showShortCenter(MyBankCardActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only hides the progress dialog. The password dialog
                        // stays open and no message is shown here.
                        CustomProgress.hideDialog();
                    }
                });
    }

    //企业用户添加银行卡
    private void bindEnterpriseCard(String password) {
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        if (disposable2 != null) disposables.add(disposable2);
        // Same flow as bindPersonalCard() except for the driverTransactionPasswordLogin endpoint,
        // so changes to the success handling must be made in both.
        disposable2 = RxService.createApi(LoginApi.class)
                .driverTransactionPasswordLogin(phone, password)
                .compose(RxHelper.<Object>handleResult2())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object obj) throws Exception {

                        CustomProgress.hideDialog();
                        BaseResult baseResult = (BaseResult) obj;
                        if ("0000".equals(baseResult.code)) {
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                                passwordDialog.dismiss();
                            }
                            BankCardEntity bankCard = new BankCardEntity();
                            bankCard.setUserId((String) SPUtils.get(MyBankCardActivity.this,"user_id",""));
                            BankcardNoActivity.startForBankCard(MyBankCardActivity.this,bankCard);
                        } else {
                            ToastUtil.showShortCenter(MyBankCardActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }
}
