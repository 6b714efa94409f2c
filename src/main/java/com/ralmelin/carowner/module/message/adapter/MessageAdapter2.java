/*
 * Shows a list of message content entries in a RecyclerView, using one of two row layouts per
 * entry. getItemViewType picks the layout: an entry with an empty label name becomes a single-text
 * row, and any other entry becomes a key/value row. onCreateViewHolder inflates the matching
 * layout through createItemHolder. onBindViewHolder hands the entry at that position to
 * bindContent, which branches on the type the holder was built with. The list is kept by
 * reference, so callers that change it must notify the adapter.
 */
package com.ralmelin.carowner.module.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.response.MessageEntity;

import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter {

    /**
     * Type codes returned by getItemViewType; RecyclerView passes them back to onCreateViewHolder,
     * so a holder's layout always matches its entry's shape.
     */
    public static final int TYPE_KEY_VALUE = 1;
    public static final int TYPE_VALUE = 2;

    private List<MessageEntity.MessageContentBean> messages;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MessageAdapter2(Context context,List<MessageEntity.MessageContentBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Holds the views of one row. Only the views for its viewType are looked up, so moneyText is
     * null in key/value rows, and keyText and valueText are null in single-text rows.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        TextView keyText;
        TextView valueText;

        int viewType;

        public MessageViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == TYPE_VALUE) {
                moneyText = (TextView) itemView.findViewById(R.id.item_money);
            } else {
                keyText = (TextView) itemView.findViewById(R.id.tv_key);
                valueText = (TextView) itemView.findViewById(R.id.tv_value);
            }
        }

    }


    /**
     * Any viewType other than TYPE_VALUE falls to the key/value layout. Inflating with
     * attachToRoot false lets RecyclerView attach the row itself while still applying the parent's
     * layout params.
     */
    public MessageAdapter2.MessageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        MessageAdapter2.MessageViewHolder viewHolder;
        View view;
        if (viewType == TYPE_VALUE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_value, parent, false);
            viewHolder = new MessageAdapter2.MessageViewHolder(view, TYPE_VALUE);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_key_value, parent, false);
            viewHolder = new MessageAdapter2.MessageViewHolder(view, TYPE_KEY_VALUE);
        }
        return viewHolder;
    }



    public void bindItem(MessageAdapter2.MessageViewHolder itemHolder, int position) {
        MessageEntity.MessageContentBean message = messages.get(position);
        bindContent(itemHolder, message);

    }

    /**
     * Both color branches set both views because holders are recycled. Without the else branch, a
     * row reused after showing a model "1" entry would keep the highlight color.
     */
    private void bindContent(MessageAdapter2.MessageViewHolder holder, MessageEntity.MessageContentBean message) {
        if (holder.viewType == TYPE_VALUE) {
            holder.moneyText.setText(message.getLabelContent());
        } else {
            // Calling equals on the constant keeps a null model on the normal-color path instead
            // of throwing.
            if("1".equals(message.getModel())){
                holder.keyText.setTextColor(context.getResources().getColor(R.color.color_FE3824));
                holder.valueText.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            }else{
                holder.keyText.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.valueText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            holder.keyText.setText(message.getLabelName());
            holder.valueText.setText(message.getLabelContent());
        }
    }



    @Override
    public int getItemViewType(int position) {
        MessageEntity.MessageContentBean message = messages.get(position);
        // TextUtils.isEmpty treats null and "" alike, so an entry with no label name at all also
        // gets the single-text row.
        if (TextUtils.isEmpty(message.getLabelName())){
            return TYPE_VALUE;
        }
        return TYPE_KEY_VALUE;
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the result is simply the list size, since a
        // size is never negative.
        return messages == null ? 0 : (messages.size() > 0 ? messages.size() : 0);
    }
}
