/*
 * Collects a weight value and a space value as text and passes them back over the event bus.
 * onCreate binds the views and then calls checkUpdate. checkUpdate sets the title and puts a
 * watcher on the weight field that clears bad input and toggles the clear icon and the next
 * button. It also fills both fields from the carweight and carspace intent extras when carweight
 * is present. The view binding sends clicks on back, the two clear icons and next to
 * onViewClicked.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ralmelin.carowner.event.StringPair;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for the weight and space values. On next, the two entered strings go to EventBus.getDefault().post as a
 * StringPair and the screen finishes.
 */
public class CarryingCapacityActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.et_carweight)
    EditText etCarweight;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.et_carspace)
    EditText etCarspace;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carryingcapacity);
        ButterKnife.bind(this);
        checkUpdate();
        showKeyboardDelayed(etCarweight,this);
    }

    public void checkUpdate(){
        titleContext.setText("核定载重");
        // The watcher is added before the intent values are set, so a prefilled weight goes
        // through the same checks and also enables next.
        etCarweight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A lone dot is wiped. That setText re-enters this watcher with empty text, and
                // the nested pass hides the clear icon and disables next, which is why this pass
                // can return at once.
                if (str.length() == 1) {
                    if (str.equals(".")) {
                        etCarweight.setText("");
                        return;
                    }

                }



                // weights of 100 or more are rejected
                if (!TextUtils.isEmpty(str)) {
                    // Only strings of three or more characters are parsed, because one or two
                    // characters cannot reach 100. For example, "100" parses to 100.0 and is
                    // cleared with a toast, while "99.5" parses to 99.5 and stays.
                    if(str.length()>2) {
                        double d = Double.valueOf(str);
                        if (d >= 100) {
                            etCarweight.setText("");
                            ToastUtil.showShortCenter(CarryingCapacityActivity.this, getString(R.string.car_weight_too_much));
                        }
                    }

                }


                // The field is read again instead of str because the checks above may have just
                // emptied it.
                if (etCarweight.getText().length() > 0) {
                    ivClear1.setVisibility(View.VISIBLE);
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                } else {
                    ivClear1.setVisibility(View.INVISIBLE);
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }
        });

        // Both extras are applied only when carweight is non-empty, so a carspace value passed
        // alone is ignored.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("carweight"))){
            etCarweight.setText(getIntent().getStringExtra("carweight"));
            etCarspace.setText(getIntent().getStringExtra("carspace"));
        }

    }

    @OnClick({R.id.title_back, R.id.iv_clear1, R.id.iv_clear2, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_clear1:
                // Clearing the weight also runs the watcher, which disables next and resets its
                // background.
                etCarweight.setText("");
                ivClear1.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etCarweight,this);
                break;
            case R.id.iv_clear2:
                // The space field has no watcher, so clearing it leaves the next button as it was.
                etCarspace.setText("");
                ivClear2.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etCarspace,this);
                break;
            case R.id.tv_next:
                StringPair cc =new StringPair();
                String str = etCarweight.getText().toString();
                // Only a weight of exactly a dot is refused here, and any other text is posted
                // without being parsed.
                if(".".equals(str)){

                    ToastUtil.showShortCenter(this,"输入数据不合要求");
                    return;
                }
                hideKeyboard();
                // first carries the weight text and second the space text, both as raw strings.
                cc.first = str;
                cc.second = etCarspace.getText().toString();
                EventBus.getDefault().post(cc);
                finish();
                break;
        }
    }
}
