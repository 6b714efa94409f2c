/*
 * Collects an oil card number and a vehicle, asks the user to confirm, then sends the binding
 * request. onCreate binds the views, sets the title, installs text watchers, loads the user's
 * vehicle list and opens the keyboard on the card field. The watchers insert a space after the
 * ninth character of the card number, and enable the bind button only when the card has 16 digits
 * and a plate is filled in. Tapping the plate field opens a vehicle picker over truckList. The
 * chosen vehicle's id and plate feed bindOilCard, which on a "0000" reply opens the success screen
 * and closes this one.
 */
package com.ralmelin.carowner.module.oilcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.SelectCarDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.OilCardApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.OilCardRequest;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 绑定加油卡
 */
public class BindingOilCardActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_oilcard)
    EditText etOilcard;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_plantnumber)
    EditText etPlantnumber;
    @BindView(R.id.rl_plant)
    RelativeLayout rlPlant;
    @BindView(R.id.bindingcard)
    Button bindingcard;
    /** 车辆选择框 **/
    private SelectCarDialog selectCarPopup;
    /** 车辆的列表 **/
    private List<TruckInfoEntity> truckList;
    private ConfirmDialog confirmDialog;
    /**
     * truckId and vehicleNo are set only by onTruckSelected and are sent with the bind request;
     * both stay null until a vehicle is picked.
     */
    private String truckId;
    private String vehicleNo;

    /**
     * Holds whichever request was started last; onDestroy disposes it so that a reply arriving
     * after the screen closes is not handled.
     */
    private Disposable disposable12;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_info);
        ButterKnife.bind(this);

        // 初始化标题
        setupTitle();
        //检测编辑框变化
        checkUpdate();
        //获取车辆列表
        loadTruckList();
        //编辑框弹出键盘
        showKeyboardDelayed(etOilcard,this);

    }

    /**
     * Set by onTextChanged to whether exactly one character was just inserted. afterTextChanged
     * reads it so that the space is added only while typing, not when deleting or pasting.
     */
    private boolean charTyped;
    private void checkUpdate() {
        etOilcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                // count is the number of characters inserted. A backspace gives 0, so deleting the
                // space after the ninth digit does not bring it straight back.
                if(count ==1){
                    charTyped = true;
                }else{
                    charTyped = false;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (charTyped && etOilcard != null) {
                    String s = editable.toString();
                    // 长度为9且后面没有空格时加空格
                    if (!s.endsWith(" ")) {
                           // The length counts the raw text. For example, typing the ninth digit
                           // of "123456789" turns it into "123456789 ". The following digits come
                           // after the space, so 16 digits show as 9 digits, a space, then 7.
                           if (editable.length() == 9) {
                            s += " ";
                            // setText re-enters this watcher, whose onTextChanged sees all 10
                            // characters inserted and clears charTyped. Setting the flag false
                            // again after the nested call keeps it clear.
                            etOilcard.setText(s);
                            // Moves the cursor after the added space, since setText leaves it at
                            // the start.
                            etOilcard.setSelection(s.length());
                             charTyped = false;
                        }

                    }
                }
                // The same check is in both watchers, so a change to either field re-evaluates the
                // button. Spaces are stripped before counting the 16 digits, and the plate needs
                // more than one character.
                if(etOilcard.getText().toString().replace(" ","").length()==16&&etPlantnumber.getText().length()>1){
                    bindingcard.setEnabled(true);
                    bindingcard.setBackground(getResources().getDrawable(R.drawable.btn_next_blue_enable));
                }else{
                    bindingcard.setBackground(getResources().getDrawable(R.drawable.btn_next_gray));
                    bindingcard.setEnabled(false);
                }
            }
        });
        etPlantnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(etOilcard.getText().toString().replace(" ","").length()==16&&etPlantnumber.getText().length()>1){
                    bindingcard.setEnabled(true);
                    bindingcard.setBackground(getResources().getDrawable(R.drawable.btn_next_blue_enable));
                }else{
                    bindingcard.setBackground(getResources().getDrawable(R.drawable.btn_next_gray));
                    bindingcard.setEnabled(false);
                }
            }
        });



    }

    private void setupTitle() {
        titleContext.setText("添加加油卡");
    }

    @OnClick({R.id.title_back, R.id.et_plantnumber, R.id.bindingcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.et_plantnumber:
                // An empty or not-yet-loaded truckList opens the picker with argument 6, and a
                // loaded list opens it with 5. Both use popupClickListener for the close button.
                hideKeyboard();
                if(truckList==null||truckList.size()==0){
                    selectCarPopup = new SelectCarDialog(BindingOilCardActivity.this,
                            popupClickListener, 6,truckList);
                    selectCarPopup.show();
                }else{
                    selectCarPopup = new SelectCarDialog(BindingOilCardActivity.this,
                            popupClickListener, 5,truckList);
                    selectCarPopup.show();
                }

                break;
            case R.id.bindingcard:
                hideKeyboard();
                showConfirmDialog();
                break;
        }
    }

    /**
     * 车辆选择回调
     * @param vo
     */
    public void onTruckSelected(TruckInfoEntity vo) {
        // Fills the plate field, which enables the bind button once the card is complete, and
        // stores the id and plate that bindOilCard sends.
        etPlantnumber.setText(vo.getVehicleNo());
        truckId = vo.getId();
        vehicleNo = vo.getVehicleNo();
    }

    /**
     * Reached only from the enabled bind button, so the stripped number has 16 digits and
     * substring takes its last four. The request itself is sent only when the user confirms.
     */
    private void showConfirmDialog() {
        String oilCard = etOilcard.getText().toString();
        String oilCard3 = oilCard.replace(" ", "");

        String content = "您确认要绑定尾号为"+oilCard3.substring(oilCard3.length()-4)+"的加油卡?";
        confirmDialog = new ConfirmDialog("确认绑定", content, this, null, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                bindOilCard();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 绑定加油卡
     */
    private void bindOilCard(){
        String oilCard = etOilcard.getText().toString();
        String oilCard3 = oilCard.replace(" ", "");
        CustomProgress.show(this);
        // The card number is sent with its spaces stripped, together with the picked truckId and
        // vehicleNo.
        disposable12 = RxService.createApi(OilCardApi.class)
                .saveOilCardBind(new OilCardRequest(oilCard3,truckId,vehicleNo))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        // The success test is made here. The code "0000" opens the success screen
                        // and closes this form. Any other code shows result.msg in a dialog and
                        // keeps the form open for another try.
                        if("0000".equals(result.code)){
                            Intent intent = new Intent(BindingOilCardActivity.this, BindOilCardSucessAcitvity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            new CancelDialog(null,result.msg,BindingOilCardActivity.this,null).show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // A failed bind hides the progress dialog and shows an error message.
                    public void handleError(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        // Errors of type ApiException show their own message; any other failure
                        // gets the generic retry text.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(BindingOilCardActivity.this, ((ApiException) throwable).getMessage());
                        } else {
                            ToastUtil.showShortCenter(BindingOilCardActivity.this, "绑定失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 车辆选择框点击事件
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener dismisses the picker only when the close button is tapped.
            int id = v.getId();
            /** 取消事件 */
            if (id == R.id.selectcarpopupwindow_close_btn) {
                selectCarPopup.dismiss();
            }

        }
    };

    /**
     * 获取车辆列表
     */
    private void   loadTruckList() {
        //加载框
        CustomProgress.show(this, this.getString(R.string.data_loading), true);

        // The list loads at startup behind a progress dialog. truckList stays null until the reply
        // arrives, so a tap on the plate field before then opens the empty-list picker.
        disposable12 = RxService.createApi(OilCardApi.class)
                .selectCarNoOil()
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleTruckList((List<TruckInfoEntity>) o);
                    }

                    public void handleTruckList(List<TruckInfoEntity> truckInfoEntities) throws Exception {
                        CustomProgress.hideDialog();
                        truckList = truckInfoEntities;
                    }
                }, new Consumer()  {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        // Only errors of type ApiException are shown. Any other failure just hides
                        // the progress dialog and leaves truckList null.
                        if (throwable instanceof ApiException) {
                            // 网络请求出错，提示错误信息
                            ToastUtil.showShortCenter(BindingOilCardActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable12 is null when no request has started.
        if(disposable12!=null){
            disposable12.dispose();
        }
    }
}
