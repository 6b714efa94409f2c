/*
 * Result screen shown after a bank card is added, changed or unbound. start() puts two boolean
 * extras, and checkUpdate() reads them to set both the title and the second title to the matching
 * success text. Leaving by the title back button, the next button or the system back key each
 * starts MyBankCardActivity.
 */
package com.ralmelin.carowner.module.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

/**
 * @Describe 删除、添加或修改银行卡成功页面
 */

public class DeleteCardSuccessActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_card_success);
        // Binding must come before checkUpdate() and bindListeners(), because both use the bound
        // views.
        ButterKnife.bind(this);
        init();
        bindListeners();
        checkUpdate();
    }

    private void checkUpdate() {
        // Defaults to false, so an intent without extras is shown as an unbind success.
        boolean is_add = getIntent().getBooleanExtra("is_add_bank", false);
        if(is_add){
            //添加或者修改成功
            boolean ischange = getIntent().getBooleanExtra("isc_change_bank",false);
            // The change flag is read only on the add path, so start(context, false, true) still
            // shows the unbind text.
            if(ischange) {
                titleContext.setText(getString(R.string.change_success));
                secondTitle.setText(getString(R.string.change_success));
            }else {
                titleContext.setText(getString(R.string.add_success));
                secondTitle.setText(getString(R.string.add_success));
            }
        }else {
            //删除成功
            titleContext.setText(getString(R.string.delete_bind_success));
            secondTitle.setText(getString(R.string.delete_bind_success));
        }
    }

    private void init() {

    }

    private void bindListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays below MyBankCardActivity in the
                // back stack.
                Intent intent = new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class);
                startActivity(intent);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeleteCardSuccessActivity.this, MyBankCardActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back is handled by the base class first, and MyBankCardActivity is opened afterwards,
        // where onResume reloads the cards.
        super.onBackPressed();
        Intent intent = new Intent(this,MyBankCardActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到银行卡操作成功页面
     * @param context
     * @param if_add 是否为添加或修改
     * @param isc_change 是否为修改
     */
    public static void start(Activity context, boolean if_add,boolean isc_change) {
        // The extra keys must match those read in checkUpdate(). if_add covers both adding and
        // changing, and isc_change picks between them.
        Intent intent = new Intent(context, DeleteCardSuccessActivity.class);
        intent.putExtra("is_add_bank", if_add);
        intent.putExtra("isc_change_bank", isc_change );
        context.startActivity(intent);
    }


}
