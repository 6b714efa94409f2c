/*
 * Collects a vehicle's length, width and height in three text fields and hands them to whoever
 * listens on the default EventBus. onCreate binds the views, then checkUpdate sets the title,
 * attaches the shared three-field helper and prefills the fields from intent extras. The clear
 * icons and the next button all go through onViewClicked. Next posts a StringTriple only when
 * every value passes the length check; otherwise it shows a toast and the screen stays open.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.event.StringTriple;
import com.ralmelin.carowner.module.vihicle.helper.InputFieldHelper;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MeasurementActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout    titleBack;
    @BindView(R.id.title_context)
    TextView          titleContext;
    @BindView(R.id.tv_1)
    TextView          tv1;
    @BindView(R.id.iv_clear1)
    ImageView         ivClear1;
    @BindView(R.id.et_carlength)
    EditText          etCarlength;
    @BindView(R.id.rl_1)
    RelativeLayout    rl1;
    @BindView(R.id.tv_4)
    TextView          tv4;
    @BindView(R.id.tv_2)
    TextView          tv2;
    @BindView(R.id.iv_clear2)
    ImageView         ivClear2;
    @BindView(R.id.et_carwidth)
    EditText          etCarwidth;
    @BindView(R.id.rl_2)
    RelativeLayout    rl2;
    @BindView(R.id.tv_5)
    TextView          tv5;
    @BindView(R.id.tv_3)
    TextView          tv3;
    @BindView(R.id.iv_clear3)
    ImageView         ivClear3;
    @BindView(R.id.et_carheight)
    EditText          etCarheight;
    @BindView(R.id.rl_3)
    RelativeLayout    rl3;
    @BindView(R.id.tv_next)
    TextView          tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        // Binding must come before checkUpdate, which uses the bound fields; until then they are
        // null.
        ButterKnife.bind(this);

        checkUpdate();
        showKeyboardDelayed(etCarlength,this);

    }


    public void checkUpdate(){
        titleContext.setText("外观尺寸");

        InputFieldHelper.watchThreeFields(tvNext,ivClear1,ivClear2,ivClear3,etCarlength,etCarwidth,etCarheight);


        // Only the length extra decides whether to prefill; width and height are then copied as
        // given, even if they are missing. The helper was wired first, so any text listeners it
        // attaches also see these prefilled values.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("length")) ){
            etCarlength.setText(getIntent().getStringExtra("length"));
            etCarwidth.setText(getIntent().getStringExtra("width"));
            etCarheight.setText(getIntent().getStringExtra("height"));
        }
    }

    @OnClick({R.id.title_back, R.id.iv_clear1, R.id.iv_clear2, R.id.iv_clear3, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_clear1:
                etCarlength.setText("");
                // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not
                // shift when the field is emptied.
                ivClear1.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etCarlength,this);
                break;
            case R.id.iv_clear2:
                etCarwidth.setText("");
                ivClear2.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etCarwidth,this);
                break;
            case R.id.iv_clear3:
                etCarheight.setText("");
                ivClear3.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etCarheight,this);
                break;
            case R.id.tv_next:
                hideKeyboard();
                // Values are taken as raw strings with no trimming or number parsing. For example
                // "4200" passes the check and "999" does not, so the toast is shown and nothing is
                // posted.
                StringTriple triple = new StringTriple();
                triple.first = etCarlength.getText().toString();
                triple.second = etCarwidth.getText().toString();
                triple.third = etCarheight.getText().toString();
                // every dimension needs more than three characters
                if(triple.third.length()>3 && triple.first.length()>3 && triple.second.length()>3){
                    // The result goes back only as this event; no activity result is set before
                    // the screen closes.
                    EventBus.getDefault().post(triple);
                    finish();
                }else{
                    ToastUtil.showShortCenter(this,"尺寸输入不符合要求");
                }
                break;
        }
    }
}
