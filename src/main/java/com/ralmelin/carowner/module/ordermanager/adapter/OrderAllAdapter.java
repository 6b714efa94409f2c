/*
 * Shows a list of orders as cards in a RecyclerView and opens a screen for an order when its card
 * is tapped. onCreateViewHolder inflates one row layout and lets the holder bind its views.
 * onBindViewHolder reads the order at that position and uses its status code to choose the colour,
 * label, time, goods text, money and seal. It then joins the address parts and attaches click
 * handlers. Every bind shares the list and context passed to the constructor, so list changes show
 * only after the caller notifies the adapter.
 */
package com.ralmelin.carowner.module.ordermanager.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.module.ordermanager.activity.OrderDetailActivity;
import com.ralmelin.carowner.module.ordermanager.activity.WaitPickActivity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;

import java.util.List;

public class OrderAllAdapter extends RecyclerView.Adapter<OrderAllAdapter.MyViewHolder> {

    /**
     * The caller's list reference itself; rows are read by position on each bind, and a null list
     * shows no rows.
     */
    private List<OrderEntity> orderList;
    private Context context;

    /**
     * View type codes; only getItemViewType returns them, and onCreateViewHolder builds the same
     * item holder whatever type it receives.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * The activity is stored as a Context; it supplies colours and strings and is the context each
     * tap starts the next screen from.
     */
    public OrderAllAdapter(FragmentActivity context, List<OrderEntity> list) {
        orderList = list;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // lets the row's layout params be built from it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_orderall, viewGroup, false);

        // The view type argument is ignored; every holder gets the item layout with TYPE_ITEM.
        return new MyViewHolder(view, TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Final so the click listener below can reach this row's order; position i stays below the
        // list size because getItemCount returns that size.
        final OrderEntity order = orderList.get(i);

        // status also chooses the tap target below and is captured by the listener, so it must
        // stay unchanged after this line.
        int status = order.getStatus();
        StringBuilder goods = new StringBuilder();
        // background colour, label, time and goods text depend on the order status code
        switch (status) {
            // Every branch sets the background, label, time, time note, seal visibility and money,
            // so a recycled row never keeps values from its previous order. Status 60 shows only
            // the product name, a dash for the time and no money.
            case 60:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_43C99E));
                myViewHolder.tvStatus.setText(context.getString(R.string.wait_load));
                myViewHolder.tvTime.setText("-");
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_time));
                myViewHolder.tvMoney.setText("");
                myViewHolder.finishOrder.setVisibility(View.INVISIBLE);
                goods.append(order.getProductTypeName());
                break;
            // Status 10 takes its weight from the loading volume: for product P and loading volume
            // 12.5, formatWeight receives the string 12.5 built by the + "" concatenation, and its
            // result fills n_t after P/.
            case 10:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_4c94ff));
                myViewHolder.tvStatus.setText(context.getString(R.string.transporting));
                myViewHolder.tvTime.setText(order.getLoadingTime());
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_time));
                myViewHolder.finishOrder.setVisibility(View.INVISIBLE);
                goods.append(order.getProductTypeName()).append("/").append(context.getString(R.string.n_t,
                        CommonUtils.formatWeight(order.getLoadingVolume() + "")));

                myViewHolder.tvMoney.setText(CommonUtils.formatMoney(order.getCarAmount() + ""));
                break;
            // Status 50 joins loading and unloading time with a tilde, giving L~U, and shows no
            // weight and no money.
            case 50:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_00d427));
                myViewHolder.tvStatus.setText(context.getString(R.string.wait_receive2));
                myViewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadingTime());
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_unloading_time));
                myViewHolder.tvMoney.setText("");
                myViewHolder.finishOrder.setVisibility(View.INVISIBLE);
                goods.append(order.getProductTypeName());
                break;
            // Statuses 20 and 40 share one display and take the weight from the unloading volume.
            case 20:
            case 40:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_ff7d41));
                myViewHolder.tvStatus.setText(context.getString(R.string.waitting_receive));
                myViewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadingTime());
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_unloading_time));
                myViewHolder.finishOrder.setVisibility(View.INVISIBLE);
                goods.append(order.getProductTypeName()).append("/").append(context.
                        getString(R.string.n_t, CommonUtils.formatWeight(order.getUnloadingVolume() + "")));

                myViewHolder.tvMoney.setText(CommonUtils.formatMoney(order.getCarAmount() + ""));
                break;
            // Status 30 uses the signing volume and shows the finish seal; the seal image is set
            // only in branches that make it visible.
            case 30:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                myViewHolder.tvStatus.setText(context.getString(R.string.have_finish));
                myViewHolder.tvTime.setText(order.getLoadingTime() + "~" + order.getUnloadingTime());
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_unloading_time));
                myViewHolder.finishOrder.setVisibility(View.VISIBLE);
                myViewHolder.finishOrder.setImageResource(R.mipmap.finish_seal);
                goods.append(order.getProductTypeName()).append("/").append(context.
                        getString(R.string.n_t, CommonUtils.formatWeight(order.getSigningVolume() + "")));

                myViewHolder.tvMoney.setText(CommonUtils.formatMoney(order.getCarAmount() + ""));
                break;
            // Status 70 uses the loading volume and the cancel seal and shows no money.
            case 70:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                myViewHolder.tvStatus.setText(context.getString(R.string.have_cancel));
                myViewHolder.tvTime.setText(order.getLoadingTime());
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_time));
                myViewHolder.finishOrder.setVisibility(View.VISIBLE);
                myViewHolder.finishOrder.setImageResource(R.mipmap.cancel_seal);
                goods.append(order.getProductTypeName()).append("/").append(context.
                        getString(R.string.n_t, CommonUtils.formatWeight(order.getLoadingVolume() + "")));

                myViewHolder.tvMoney.setText("");

                break;
            // Any other code gets a grey card, an empty label and only the product name.
            default:
                myViewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                myViewHolder.tvStatus.setText("");
                myViewHolder.tvTime.setText("-");
                myViewHolder.tvTimeNote.setText(context.getString(R.string.loading_time));
                myViewHolder.tvMoney.setText("");
                myViewHolder.finishOrder.setVisibility(View.INVISIBLE);
                goods.append(order.getProductTypeName());
                break;
        }

        // Non-empty parts are joined with no separator in province, city, area, street, address
        // order; parts X, empty, Y, null and Z give XYZ, and if all parts are empty the text is
        // empty.
        StringBuilder startSb = new StringBuilder();
        if (!TextUtils.isEmpty(order.getLoadingProvinceName()))
            startSb.append(order.getLoadingProvinceName());

        if (!TextUtils.isEmpty(order.getLoadingCityName()))
            startSb.append(order.getLoadingCityName());

        if (!TextUtils.isEmpty(order.getLoadingAreaName()))
            startSb.append(order.getLoadingAreaName());

        if (!TextUtils.isEmpty(order.getLoadingStreetName()))
            startSb.append(order.getLoadingStreetName());

        if (!TextUtils.isEmpty(order.getLoadingAddress()))
            startSb.append(order.getLoadingAddress());

        myViewHolder.tvLoadaddress.setText(startSb.toString());

        // Built the same way from the unload fields.
        StringBuilder endSb = new StringBuilder();
        if (!TextUtils.isEmpty(order.getUnloadProvinceName()))
            endSb.append(order.getUnloadProvinceName());

        if (!TextUtils.isEmpty(order.getUnloadCityName()))
            endSb.append(order.getUnloadCityName());

        if (!TextUtils.isEmpty(order.getUnloadAreaName()))
            endSb.append(order.getUnloadAreaName());

        if (!TextUtils.isEmpty(order.getUnloadStreetName()))
            endSb.append(order.getUnloadStreetName());

        if (!TextUtils.isEmpty(order.getUnloadAddress()))
            endSb.append(order.getUnloadAddress());


        myViewHolder.tvUnloadaddress.setText(endSb.toString());
        myViewHolder.tvGoods.setText(goods.toString());
        myViewHolder.tvUnit.setText(order.getDeliveryName());

        // A new listener is set on each bind and replaces the one from the holder's previous
        // order, so a tap acts on the order now shown.
        myViewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 10 opens the map with the whole order. Status 50 stores the order id
                // under order_id and opens the confirm screen by goods resource id with argument
                // 3. Statuses 60 and 70 open the pick screen by id. Any other status opens the
                // detail screen with id and status.
                switch (status) {
                    case 10:
                        MapActivity.startWithOrder(context, order);
                        break;
                    case 50:
                        SPUtils.put(context, "order_id", order.getId());
                        ConfirmGetOrderActivity.start(context, order.getGoodsResourceId(), 3);
                        break;
                    case 60:
                    case 70:
                        WaitPickActivity.start(context, order.getId());
                        break;
                    default:
                        OrderDetailActivity.start(context, order.getId(), order.getStatus());
                }
            }
        });

        // Taps on the coloured header are forwarded to orderLayout, so both areas open the same
        // screen.
        myViewHolder.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewHolder.orderLayout.performClick();
            }
        });

    }


    /**
     * Returns TYPE_FOOTER only for a position equal to the list size and TYPE_ITEM for every lower
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == orderList.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * A null list counts as zero rows; otherwise the count equals the list size, and the ternary
     * yields 0 for an empty list either way.
     */
    @Override
    public int getItemCount() {
        if (orderList == null)
            return 0;
        else
            return orderList.size() > 0 ? orderList.size() : 0;

    }


    /**
     * Not static, so each holder keeps a reference to the adapter; its fields are package-visible
     * so the binding class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_1)
        FrameLayout rl1;
        @BindView(R.id.tv_goods)
        TextView tvGoods;
        @BindView(R.id.car_plate_no)
        TextView carPlateNo;
        @BindView(R.id.goods_layout)
        LinearLayout goodsLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.start_place_note)
        TextView startPlaceNote;
        @BindView(R.id.tv_loadaddress)
        TextView tvLoadaddress;
        @BindView(R.id.end_place_note)
        TextView endPlaceNote;
        @BindView(R.id.tv_unloadaddress)
        TextView tvUnloadaddress;
        @BindView(R.id.tv_time_note)
        TextView tvTimeNote;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.order_layout)
        RelativeLayout orderLayout;
        @BindView(R.id.finish_order)
        ImageView finishOrder;

        /**
         * The type argument is not used; ButterKnife.bind fills the annotated fields from this row
         * view.
         */
        public MyViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
