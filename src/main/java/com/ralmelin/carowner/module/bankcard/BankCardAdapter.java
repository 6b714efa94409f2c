/*
 * RecyclerView adapter that shows one row per BankCardEntity, with the bank name and the last four
 * characters of the card number. Tapping a row opens PersonBankCardDetailsActivity for that card.
 * It keeps the caller's list by reference, so the owner changes that list in place and then calls
 * notifyDataSetChanged.
 */
package com.ralmelin.carowner.module.bankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.BankCardEntity;

import java.util.List;

/**
 * @Describe 我的银行卡列表Adapter
 */

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.MyViewHolder> {

    private List<BankCardEntity> bankCards;
    private Context context;

    public BankCardAdapter(Context context, List<BankCardEntity> bankCards){
        this.bankCards = bankCards;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the right layout params, but it is not
        // attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BankCardEntity bankCard = bankCards.get(position);
        if (bankCard != null) {
            holder.itemMybankcardnameTv.setText(bankCard.getBankName());
            if (!TextUtils.isEmpty(bankCard.getBankCardNo())) {
                // Expects at least four characters. For example, "12345678" shows "5678".
                holder.itemMybankcardnumberTv2.setText(bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4));
            }
        }

        // A new listener is set on every bind, so a recycled row always opens the card it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBankCardDetailsActivity.start(context, bankCard);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (bankCards == null) return 0;
        return bankCards.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bankcard)
        ImageView ivBankcard;
        @BindView(R.id.item_mybankcardname_tv)
        TextView itemMybankcardnameTv;
        @BindView(R.id.item_mybankcardnumber_tv)
        TextView itemMybankcardnumberTv;
        @BindView(R.id.item_mybankcardnumber_tv2)
        TextView itemMybankcardnumberTv2;
        @BindView(R.id.item_mybankcardtype_tv)
        TextView itemMybankcardtypeTv;
        @BindView(R.id.item_mybankcard_rl)
        RelativeLayout itemMybankcardRl;
        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; they are null before this call.
            ButterKnife.bind(this, view);
        }
    }
}
