/*
 * Feeds a RecyclerView from one of two lists. When goodsDots is set, it shows up to five nearby
 * goods sources followed by a row that opens the search screen; otherwise it shows one row per
 * order, with the row type chosen by order status. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts it back and calls
 * the bind method for that type. Order rows offer cancel and delete through a confirm dialog, and
 * those requests are tracked in requests until onDetachedFromRecyclerView disposes them. A
 * successful cancel or delete posts a Nil event on the default EventBus.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.Nil;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.GetOrderResult;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.module.home.SearchActivity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<GoodsDotEntity> goodsDots;
    private List<OrderEntity> orders;

    /**
     * fullDateFormat parses the order's create time and current date strings in
     * bindWaitReceiveHolder, so those strings must match yyyy-MM-dd HH:mm:ss or the remaining time
     * is not shown.
     */
    private final SimpleDateFormat fullDateFormat;
    private final SimpleDateFormat timeFormat;

    /**
     * Either list may be null. getItemCount counts orders whenever that list is non-null, while
     * getItemViewType checks goodsDots first.
     */
    public OrderMainAdapter(Context context, List<OrderEntity> orderEntities, List<GoodsDotEntity> goodsDots) {
        this.orders = orderEntities;
        this.context = context;
        this.goodsDots = goodsDots;
        fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    }

    /**
     * These are the row types that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    public static final int TYPE_NEARBY = 1;
    public static final int TYPE_WAIT_RECEIVE = 2;
    public static final int TYPE_TRANSPORTING = 3;
    public static final int TYPE_MORE = 4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NEARBY:
                return new NearbyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby, parent, false));
            case TYPE_WAIT_RECEIVE:
                return new WaitReceiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waitting, parent, false));
            case TYPE_MORE:
                return new MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_more, parent, false));
            case TYPE_TRANSPORTING:
            // An unknown view type falls through to the transporting layout, which is the same row
            // any order with a status other than 50 gets.
            default:
                return new TransportingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transporting, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from position rather than read from the holder, so the cast holds
        // only while getItemViewType returns the same type it gave when the holder was created.
        switch (getItemViewType(position)) {
            case TYPE_NEARBY:
                bindNearbyHolder((NearbyHolder) holder, position);
                break;
            case TYPE_WAIT_RECEIVE:
                bindWaitReceiveHolder((WaitReceiveHolder) holder, position);
                break;
            case TYPE_TRANSPORTING:
                bindTransportingHolder((TransportingHolder) holder, position);
                break;
            case TYPE_MORE:
                bindMoreHolder((MoreHolder) holder, position);
                break;
        }

    }

    private void bindTransportingHolder(TransportingHolder holder, int position) {
        final OrderEntity order = orders.get(position);
        holder.tvStart.setText(order.getLoadingAreaName());
        holder.tvEnd.setText(order.getUnloadAreaName());
        holder.tvGoodsType.setText(order.getProductTypeName());
        holder.tvCarNo.setText(order.getVehicleNo());
        //待装车
        if (order.getStatus() == 60) {
            holder.tvAmount.setText("-");   //已装货量
            holder.tvTime.setText(context.getString(R.string.wait_load));//开始装车时间
        } else {
            //已装货量
            if (order.getLoadingVolume() % 1.0 == 0) {
                holder.tvAmount.setText(CommonUtils.formatPercent(order.getLoadingVolume()) + "T");
            } else {
                holder.tvAmount.setText(CommonUtils.formatWeight(order.getLoadingVolume()) + "T");
            }
            //开始装车时间
            holder.tvTime.setText(order.getLoadingTime());
        }
        //取消订单
        holder.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For status 60, confirming deletes the order and removes its row on success. For
                // other statuses, confirming cancels the order by id, which only posts Nil and
                // shows the server message without touching the list.
                if (order.getStatus() == 60) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.are_you_sure_cancel_order), context.getString(R.string.confirm), context.getString(R.string.not_cancel));
                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            deleteOrder(order);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    confirmDialog.show();
                } else {

                    ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.sure_cancel_order), context.getString(R.string.confirm), context.getString(R.string.not_cancel));
                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            cancelOrder(order.getId(), position);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    confirmDialog.show();
                }

            }
        });
        //卸货量
        holder.tvAmountEnd.setText("-");
        //已卸货量
        holder.tvStatus.setText(context.getString(R.string.no_unloading));
        // Tapping the row opens MapActivity with only the order id for status 60, and with the
        // whole order entity otherwise.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getStatus() == 60) {
                    MapActivity.startWithOrderId(context, order.getId());
                } else {
                    MapActivity.startWithOrder(context, order);
                }
            }
        });
        holder.tvUnit.setText(order.getDeliveryName());
    }

    /**
     * Holds the latest cancel or delete request; requests holds every one, and both are disposed
     * when the adapter is detached.
     */
    private Disposable disposable;

    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * Sends the cancel request and posts Nil when the result code is "0000". Unlike deleteOrder,
     * it leaves orders and the row as they are.
     */
    private void cancelOrder(String orderId, final int position) {

        requests.add(disposable = RxService.createApi(TradeOrderApi.class)
                .cancelOrder(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if ("0000".equals(result.code)) {
                            EventBus.getDefault().post(new Nil());
                        }
                        // The server message is shown whether the request succeeded or not.
                        ToastUtil.showShortCenter(context, result.msg);
                    }
                }));
    }

    private void bindWaitReceiveHolder(WaitReceiveHolder holder, int position) {
        final OrderEntity order = orders.get(position);
        holder.tvStart.setText(order.getLoadingAreaName());
        holder.tvEnd.setText(order.getUnloadAreaName());
        holder.tvGoodsType.setText(order.getProductTypeName());
        holder.tvCarNo.setText(order.getVehicleNo());
        //已装货量
        holder.tvAmount.setText(context.getString(R.string.waitting_pick));
        //开始装车时间
        holder.tvTime.setText("-");
        //卸货量
        holder.tvAmountEnd.setText("");
        //已卸货量
        holder.tvStatus.setText("");
        //剩余时间
        try {
            // The remaining time is 12 hours after createTime minus the order's nowDate, clamped
            // at zero and cut to whole minutes, then shown as HH:MM. For example, an order created
            // at 08:00 with nowDate at 15:30 the same day has 4.5 hours left, which is 270
            // minutes, shown as 04:30. Once the 12 hours have passed, it shows 00:00.
            long time = fullDateFormat.parse(order.getCreateTime()).getTime();
            long time1 = fullDateFormat.parse(order.getNowDate()).getTime();
            long remain = Math.max(0, time + 12 * 60 * 60 * 1000 - time1) / 60000;
            holder.tvSpareTime.setText(context.getString(R.string.n_time_error, String.format(Locale.CHINA, "%02d:%02d", remain / 60, remain % 60)));
        } catch (ParseException e) {
            // If either string fails to parse, tvSpareTime is not set and keeps whatever text a
            // recycled holder last showed.
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转接货
                SPUtils.put(context, "order_id", order.getId());
                // The order id is stored in SPUtils under "order_id" just before this call. The
                // activity is opened with the goods resource id and 3, whereas nearby rows pass 4.
                ConfirmGetOrderActivity.start(context, order.getGoodsResourceId(), 3);

            }
        });
        //删除订单
        holder.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waiting orders can only be deleted from this button, and this dialog uses the
                // single-message ConfirmDialog constructor.
                ConfirmDialog confirmDialog = new ConfirmDialog(context, context.getString(R.string.sure_delete_order));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        deleteOrder(order);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();

            }
        });
    }

    private void deleteOrder(final OrderEntity order) {
        // The request joins requests and also replaces disposable, so only the newest request is
        // reachable through that field.
        requests.add(disposable = RxService.createApi(TradeOrderApi.class)
                .deleteOrder(order.getId())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Only on success is the row removed, before the Nil event is posted. Its
                        // position is looked up now, as the list may have changed since the tap.
                        if ("0000".equals(result.code)) {
                            int position = orders.indexOf(order);
                            if (position >= 0) {
                                orders.remove(position);
                                notifyItemRemoved(position);
                            }
                            EventBus.getDefault().post(new Nil());
                        }
                        ToastUtil.showShortCenter(context, result.msg);
                    }
                }));
    }

    private void bindNearbyHolder(NearbyHolder nearbyHolder, int position) {

        //附近货源
        final GetOrderResult resourceInfo = goodsDots.get(position).getGoodsResourceInfo();
        nearbyHolder.tvGoodsType.setText(resourceInfo.getProductTypeName());
        // Tonnage uses the same whole-versus-fractional split as the loaded volume in transporting
        // rows: 30.0 goes through formatPercent and 30.5 through formatWeight, and each result is
        // placed into the n_t string.
        if (resourceInfo.getTon() % 1 == 0) {
            //任务吨位
            nearbyHolder.tvAmount.setText(context.getString(R.string.n_t, CommonUtils.formatPercent(resourceInfo.getTon())));
        } else {
            //任务吨位
            nearbyHolder.tvAmount.setText(context.getString(R.string.n_t,CommonUtils.formatWeight(resourceInfo.getTon())));
        }
        //装货地
        nearbyHolder.tvStart.setText(resourceInfo.getLoadingAreaName());
        //保险
        if (!TextUtils.isEmpty(resourceInfo.getInsuranceName())) {
            nearbyHolder.tvInsurance.setVisibility(View.VISIBLE);
            nearbyHolder.tvInsurance.setText(resourceInfo.getInsuranceName());
        } else {
            // INVISIBLE rather than GONE keeps the insurance view's space, so the row layout does
            // not shift between rows with and without insurance.
            nearbyHolder.tvInsurance.setVisibility(View.INVISIBLE);
        }

        //发货单位
        nearbyHolder.tvUnit.setText(resourceInfo.getForwardingUnit());
        //卸货地
        nearbyHolder.tvEnd.setText(resourceInfo.getUnloadAreaName());
        //运价
        nearbyHolder.tvPrice.setText(context.getString(R.string.money_n_t, CommonUtils.formatMoney2(resourceInfo.getAmount())));

        // A tap on the row opens the goods resource in ConfirmGetOrderActivity; tvLookDetail gets
        // no listener of its own.
        nearbyHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看详情
                ConfirmGetOrderActivity.start(context, resourceInfo.getId(), 4);
            }
        });

    }

    /**
     * The more row binds no data, and tapping it opens SearchActivity.
     */
    private void bindMoreHolder(MoreHolder holder, int position) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(context);
            }
        });
    }


    @Override
    public int getItemCount() {
        // orders takes precedence when both lists are set. For goodsDots, eight entries give 6
        // rows (five nearby rows and the more row), three entries give 4 rows, and an empty list
        // still gives 1 row holding only the more row.
        if (orders != null) {
            return orders.size();
        } else if (goodsDots != null) {
            //如果货源结点大于5个只显示5个
            if (goodsDots.size() > 5) {
                return 6;
            } else {
                return goodsDots.size() + 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The more row sits at position 5 when there are more than five goods dots, and otherwise
        // right after the last one, matching the counts getItemCount returns. Every earlier
        // position is a nearby row.
        if (goodsDots != null) {
            if (goodsDots.size() > 5) {
                if (position == 5) {
                    return TYPE_MORE;
                }
            } else {
                if (position == goodsDots.size()) {
                    return TYPE_MORE;
                }
            }


            return TYPE_NEARBY;
        } else {
            // Only status 50 gets the waiting-for-pickup row; every other status, 60 included, is
            // bound as a transporting row.
            if (50 == orders.get(position).getStatus()) {
                return TYPE_WAIT_RECEIVE;
            } else {
                return TYPE_TRANSPORTING;
            }
        }
    }

    class TransportingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_line)
        ConstraintLayout layout;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_amount_end)
        TextView tvAmountEnd;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cancle)
        ImageView ivCancle;

        public TransportingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder has the same views as TransportingHolder minus tvUnit, plus tvSpareTime for the
     * countdown to the 12-hour limit.
     */
    class WaitReceiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_spare_time)
        TextView tvSpareTime;
        @BindView(R.id.layout_line)
        ConstraintLayout layout;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_amount_end)
        TextView tvAmountEnd;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.iv_cancle)
        ImageView ivCancle;

        public WaitReceiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NearbyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_insurance)
        TextView tvInsurance;
        @BindView(R.id.tv_look_detail)
        TextView tvLookDetail;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public NearbyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // disposable is still null if no cancel or delete was sent. It is also held in requests,
        // so disposing it here and again through clear has no further effect.
        if (disposable != null) {
            disposable.dispose();
        }
        // clear disposes every tracked request but, unlike dispose, leaves requests usable, so
        // requests sent after the adapter is attached again are still tracked.
        requests.clear();
    }


    class MoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
