/*
 * Shows a bottom-sheet list of bank cards and reports the tapped card back to the hosting
 * activity. The constructor only stores the activity, listener and card list. Views are looked up
 * and wired in onCreate, so the list must be in place before the dialog is first shown. Each row
 * shows the card's bank name plus the last four characters of its number. Tapping a row calls
 * showBankCard on the activity and closes the sheet, while the close and confirm buttons share the
 * caller's listener and a tap on the blank area dismisses.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.module.wallet.cash.CarryCashActivity;

import java.util.List;

public class BankCardSelectDialog extends BottomSheetDialog {

    /**
     * Held by reference; the adapter reads it on every getCount, getItem and getView call rather
     * than keeping its own copy.
     */
    private List<BankCardEntity> bankCards;
    private View.OnClickListener clickListener;
    /**
     * Used to inflate rows and read strings, and on a row tap it is cast to CarryCashActivity, so
     * the caller must pass that activity type or the tap throws ClassCastException.
     */
    private Activity activity;
    private Button closeButton;
    private Button sureButton;
    private TextView titleView;
    private ListView listView;

    public BankCardSelectDialog(Activity context, View.OnClickListener clickListener, List<BankCardEntity> bankCards) {
        super(context);
        activity = context;
        this.bankCards = bankCards;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_bank);

        closeButton = findViewById(R.id.selectcarpopupwindow_close_btn);
        sureButton = findViewById(R.id.selectcarpopupwindow_sure_btn);
        titleView = findViewById(R.id.selectcarpopupwindow_title_tv);
        titleView.setText(activity.getString(R.string.choose_get_money_bank));
        listView = findViewById(R.id.selectcarpopupwindow_listview);

        findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both buttons share one listener, so the caller tells them apart by the clicked view's
        // id.
        closeButton.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);

        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return bankCards.size();
            }

            @Override
            public Object getItem(int position) {
                return bankCards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_bankcard, null);
                }
                TextView bank = convertView.findViewById(R.id.bank_card_name);
                // A card with no number shows only the bank name. Otherwise the last four
                // characters go in brackets, e.g. a number ending in 6789 gives "Name(6789)"; this
                // branch expects at least four characters.
                if (bankCards.get(position).getBankCardNo() != null) {
                    bank.setText(bankCards.get(position).getBankName() + "(" + bankCards.get(position).getBankCardNo().
                            substring(bankCards.get(position).getBankCardNo().length() - 4) + ")");
                } else {
                    bank.setText(bankCards.get(position).getBankName());
                }
                // A fresh listener is attached on every bind, so a recycled row always carries its
                // current position, not the one it was first created for.
                bank.setOnClickListener(new BankCardItemClickListener(position));
                return convertView;
            }

            // Remembers the row position at bind time; onClick looks up that card, hands it to the
            // activity, then dismisses the sheet.
            class BankCardItemClickListener implements View.OnClickListener {
                private int position;

                public BankCardItemClickListener(int position) {
                    this.position = position;
                }

                @Override
                public void onClick(View view) {
                    ((CarryCashActivity) activity).showBankCard(bankCards.get(position));
                    dismiss();
                }
            }
        });
    }
}
