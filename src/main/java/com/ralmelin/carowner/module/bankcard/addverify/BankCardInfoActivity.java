/*
 * Inflates the bank card information layout when the screen is created and adds no other behaviour
 * or state.
 */
package com.ralmelin.carowner.module.bankcard.addverify;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralmelin.carowner.R;

//银行卡信息
public class BankCardInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);

    }
}
