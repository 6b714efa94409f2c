/*
 * Shows system messages as cards in a RecyclerView and turns a tap on a card into navigation. Each
 * bind fills one card from a MessageEntity, parses its JSON content into a nested list shown by
 * MessageAdapter2, and sets a click handler. A tap sends a mark-read request and, without waiting
 * for it, routes by the message's link code to a screen, either directly or after a lookup request
 * whose result picks the screen. When the mark-read request returns, the card is redrawn and the
 * unread total is fetched to set the launcher badge. Every request's subscription is collected in
 * one CompositeDisposable that is cleared when the adapter leaves its RecyclerView or when
 * disposeRequest is called.
 */
package com.ralmelin.carowner.module.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.Rank;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.https.api.MessageApi;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.MessageCount;
import com.ralmelin.carowner.https.model.response.MessageEntity;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.ordermanager.activity.OrderDetailActivity;
import com.ralmelin.carowner.module.setting.AboutUsActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.wallet.billdetail.DealDetailsActivity;
import com.ralmelin.carowner.module.wallet.billdetail.DealListActivity;
import com.ralmelin.carowner.module.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.ralmelin.carowner.route.cancelorder.goodsowner.GoodsApplyCancelActivity;
import com.ralmelin.carowner.route.ordermanager.CanceledRouteActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderDetailActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderStatusActivity;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Every holder is built with this value, since all cards share one layout.
     */
    public static final int ITEM_VIEW_TYPE = 1;
    private Context context;
    private final Gson gson;
    /**
     * Kept by reference, so later changes the caller makes to this list show up after a notify
     * call.
     */
    private ArrayList<MessageEntity> messages;
    /**
     * This field and the two below are overwritten on every bind, so they only ever hold the
     * objects of the card bound most recently.
     */
    private List<MessageEntity.MessageContentBean> contentList;
    private MessageAdapter2 contentAdapter;
    /**
     * Sum of unread counts from the last badge response; reset before each new sum.
     */
    private int unreadCount;
    private final Type contentType;
    private LinearLayoutManager layoutManager;
    private final String userId;
    /**
     * Only the subscription started last; earlier ones are reachable only through requests.
     */
    private Disposable disposable;
    /**
     * Every request subscription goes here so that one clear call can dispose all of them.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public MessageAdapter(FragmentActivity context, ArrayList<MessageEntity> mes, String userId) {
        messages = mes;
        this.context = context;
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<MessageContentBean>, so
        // Gson builds typed beans for each element.
        contentType = new TypeToken<List<MessageEntity.MessageContentBean>>() {
        }.getType();
        this.userId = userId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(view, ITEM_VIEW_TYPE);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final MessageEntity message = messages.get(position);
        bindMessage(holder, message, position);
    }

    private void bindMessage(final MyViewHolder holder, final MessageEntity message,
                             final int position) {
        holder.itemTimeTv.setText(StringUtils.formatDate3(message.getCreateTime()));
        holder.itemWallemessageType.setText(message.getTitle());
        // A readFlag of 1 shows the red dot. Any other value, including the 2 set by markAsRead,
        // hides it. INVISIBLE keeps the dot's space, so the title does not shift.
        if (message.getReadFlag() == 1) {
            holder.redpoint.setVisibility(View.VISIBLE);
        } else {
            holder.redpoint.setVisibility(View.INVISIBLE);
        }
        // messageContent is a JSON array string that becomes the rows of the nested list.
        contentList = gson.fromJson(message.getMessageContent(), contentType);
        // A new inner adapter and layout manager are made on each bind, because a recycled holder
        // may now show a different message.
        contentAdapter = new MessageAdapter2(context, contentList);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(contentAdapter);
        holder.lookDetail.setText(message.getLinkName());
        // The listener is replaced on each bind and captures this bind's message and position.
        holder.itemWallemessageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // markAsRead only starts a request, so navigation below runs at once and does not
                // wait for it.
                markAsRead(message, position);
                handleMessageClick(message.getLinkModel(), message.getLinkId());
            }
        });
    }

    // linkModel picks the screen that shows the item the message links to
    private void handleMessageClick(String linkModel, String linkId) {
        // This intent and its NEW_TASK flag are used only by branches that call
        // context.startActivity(intent); the static start helpers build their own intents.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // linkModel must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (linkModel) {
            // Each AttentionStatusActivity branch stores message_click first. Codes 1, 2 and 21
            // open it with status 1, and codes 3 and 22 with status 2.
            case "1":
                SPUtils.put(context, "message_click", true);
                intent.setClass(context, AttentionStatusActivity.class);
                intent.putExtra("atteatation_status", 1);
                context.startActivity(intent);
                break;
            case "2":
                SPUtils.put(context, "message_click", true);
                intent.setClass(context, AttentionStatusActivity.class);
                intent.putExtra("atteatation_status", 1);
                context.startActivity(intent);
                break;
            case "3":
                SPUtils.put(context, "message_click", true);
                intent.setClass(context, AttentionStatusActivity.class);
                intent.putExtra("atteatation_status", 2);
                context.startActivity(intent);
                break;
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "24":
            case "25":
                // For these cash codes, linkId is passed as schedule_id.
                intent.setClass(context, CarryCashScheduleActivity.class);
                intent.putExtra("schedule_id", linkId);
                context.startActivity(intent);
                break;
            case "9":
            case "10":
            case "11":
                intent.setClass(context, MyTruckActivity.class);
                context.startActivity(intent);
                break;
            case "12":
            case "13":
            case "14":
                // Codes 12 to 14 always open the order with order_status fixed at 30.
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("order_child_id", linkId);
                intent.putExtra("order_status", 30);
                context.startActivity(intent);
                break;
            case "20":
                // linkId is used as the main order id with type 1. openOrderDetail reaches the
                // same screen with type 3.
                intent.setClass(context, ConfirmGetOrderActivity.class);
                intent.putExtra("main_order_id", linkId);
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case "21":
                SPUtils.put(context, "message_click", true);
                intent.setClass(context, AttentionStatusActivity.class);
                intent.putExtra("atteatation_status", 1);
                context.startActivity(intent);
                break;
            case "22":
                SPUtils.put(context, "message_click", true);
                intent.setClass(context, AttentionStatusActivity.class);
                intent.putExtra("atteatation_status", 2);
                context.startActivity(intent);
                break;
            case "26":
            case "27":
            case "42":
                MyTruckActivity.start(context);
                break;
            case "29":
                intent.setClass(context, AboutUsActivity.class);
                context.startActivity(intent);
                break;
            case "43":
                // The Rank event is posted before the truck screen starts. Code 43 sends 1, 44
                // sends 2 and 45 sends 3.
                EventBus.getDefault().post(new Rank(1));
                MyTruckActivity.start(context);
                break;
            case "44":
                EventBus.getDefault().post(new Rank(2));
                MyTruckActivity.start(context);
                break;
            case "45":
                EventBus.getDefault().post(new Rank(3));
                intent.setClass(context, MyTruckActivity.class);
                context.startActivity(intent);
                break;
            case "46":
            case "47":
                DealDetailsActivity.startWithScheduleId(context, linkId);
                break;
            case "48":
                // The target depends on the route's current status, so the route is fetched first.
                openRoute(linkId);
                break;
            case "49":
            case "50":
                // Codes 49 and 50 go straight to the cancelled-route view with return type 11, the
                // same view openRoute falls back to.
                CanceledRouteActivity.startWithReturnType(context, linkId, 11);
                break;
            case "58":
            case "61":
            case "62":
            case "64":
            case "65":
            case "82":
                // These codes need the live order status, so the order is looked up before any
                // screen opens.
                openRouteOrder(linkId);
                break;
            case "57":
            case "59":
            case "60":
            case "63":
            case "66":
                RouteOrderDetailActivity.startById(context, linkId);
                break;
            case "74":
            case "75":
            case "76":
            case "77":
            case "78":
                DealDetailsActivity.startWithScheduleId(context, linkId);
                break;
            case "80":
            case "81":
                DealListActivity.start(context, linkId);
                break;
            case "83":
                openOrderDetail(linkId);
                break;
            default:
                // Any code not listed above, for example "15", opens the home screen.
                HomeActivity.launch(context);
                break;
        }
    }


    private void openRouteOrder(final String id) {
        // Only a success consumer is given here.
        disposable = RxService.createApi(RouteApi.class).getUseCarById(id).compose(RxHelper
                .handleResult2()).subscribe(new Consumer<BaseResult<RouteOrderEntity>>() {
            @Override
            public void accept(BaseResult<RouteOrderEntity> result) throws Exception {
                // "0000" is the success code. For any other code, the server's msg is shown as a
                // toast and nothing opens.
                if ("0000".equals(result.code)) {
                    // For example, status "4" only shows a rejected toast, "14" opens the
                    // cancel-application screen, and an unlisted status such as "1" opens the
                    // order detail.
                    switch (result.data.getStatus()) {
                        case "3":
                        case "5":
                        case "7":
                        case "8":
                        case "9":
                        case "18":
                        case "30":
                        case "20":
                            RouteOrderStatusActivity.open(context, id);
                            break;
                        case "4":
                            ToastUtil.showShortCenter(context, context.getString(R.string
                                    .have_reject_order));
                            break;
                        case "28":
                        case "29":
                            ToastUtil.showShortCenter(context, context.getString(R.string
                                    .order_have_cancel));
                            break;
                        case "14":
                            GoodsApplyCancelActivity.start(context, id);
                            break;
                        default:
                            RouteOrderDetailActivity.startById(context, id);
                    }
                } else {
                    ToastUtil.showShortCenter(context, result.msg);
                }
            }
        });
        // Added so it is disposed if the adapter detaches before the reply arrives.
        requests.add(disposable);
    }

    private void openOrderDetail(final String orderId) {
        disposable = RxService.createApi(OrderQueryApi.class).getOrderDetail(orderId)
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult<OrderDetail>>() {
                    @Override
                    public void accept(BaseResult<OrderDetail> orderDetailBaseResult) throws Exception {
                        if ("0000".equals(orderDetailBaseResult.code)) {
                            // A success code with null data is shown as the send-car-overtime
                            // message instead of opening a screen.
                            if (orderDetailBaseResult.data == null) {
                                ToastUtil.showShortCenter(context, context.getText(R.string.send_car_overtime));
                            } else {
                                Intent intent = new Intent();
                                // The order id is saved in preferences before the screen starts.
                                // The intent carries the goods resource id as main_order_id, not
                                // the order id itself.
                                SPUtils.put(context, "order_id", orderId);
                                intent.setClass(context, ConfirmGetOrderActivity.class);
                                intent.putExtra("main_order_id", orderDetailBaseResult.data.getGoodsResourceId());
                                intent.putExtra("type", 3);
                                context.startActivity(intent);
                            }
                        } else {
                            ToastUtil.showShortCenter(context, orderDetailBaseResult.msg);
                        }
                    }
                });
        requests.add(disposable);
    }


    private void openRoute(final String id) {
        disposable = RxService.createApi(RouteApi.class).selectCarRouteById(id).compose(RxHelper
                .<RouteEntity>handleResult2()).subscribe(new Consumer<BaseResult<RouteEntity>>() {
            @Override
            public void accept(BaseResult<RouteEntity> result) throws Exception {
                // The progress dialog is hidden on both the result and the error path, before any
                // branching.
                CustomProgress.hideDialog();
                if ("0000".equals(result.code)) {
                    // Route status 1 or 2 opens the route screen; any other status, for example 3,
                    // opens the cancelled view. Both use the id from the response, with return
                    // type 11.
                    if (result.data.getStatus() == 1
                            || result.data.getStatus() == 2) {
                        RouteActivity.launchWithRouteId(context, result.data.getId(), 11);
                    } else {
                        CanceledRouteActivity.startWithReturnType(context, result.data.getId(),
                                11);
                    }
                } else {
                    ToastUtil.showShortCenter(context, result.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                CustomProgress.hideDialog();
            }
        });
        requests.add(disposable);
    }

    private void markAsRead(final MessageEntity message, final int position) {
        disposable = RxService.createApi(MessageApi.class).readSysMessage(message.getId())
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // The local flag becomes 2, and notifyItemChanged rebinds just this row,
                        // so the red-dot check hides the dot.
                        message.setReadFlag(2);
                        notifyItemChanged(position);
                        // After a read, the unread total has changed, so the badge is refreshed.
                        loadUnreadCount();
                    }
                });
        requests.add(disposable);
    }

    private void loadUnreadCount() {
        disposable = RxService.createApi(MessageApi.class).getUnreadMessageCount(userId)
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult<MessageCount>>() {
                    @Override
                    public void accept(BaseResult<MessageCount> result) throws Exception {
                        // Only a success response updates the badge. Other codes and errors leave
                        // it unchanged.
                        if ("0000".equals(result.code)) {
                            updateBadge(result.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        requests.add(disposable);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields from the item view by id.
         */
        @BindView(R.id.item_time_tv)
        TextView itemTimeTv;
        @BindView(R.id.item_wallemessage_type)
        TextView itemWallemessageType;
        @BindView(R.id.recyclerView) //子布 局
        RecyclerView recyclerView;
        @BindView(R.id.rl_details) //详情
        RelativeLayout rlDetails;
        @BindView(R.id.redpoint)
        TextView redpoint; //是否是新初

        @BindView(R.id.look_detail)
        TextView lookDetail;

        @BindView(R.id.item_wallemessage_rl)
        FrameLayout itemWallemessageRl; //点击区域

        public MyViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void updateBadge(MessageCount result) {
        // Starting from 0 makes the badge show this response's total, not a running sum. Missing
        // groups add nothing: counts 2, null and 5 give 7.
        unreadCount = 0;
        if (result.get_$1() != null) {
            unreadCount += result.get_$1().getUnReadCount();
        }
        if (result.get_$2() != null) {
            unreadCount += result.get_$2().getUnReadCount();
        }
        if (result.get_$3() != null) {
            unreadCount += result.get_$3().getUnReadCount();
        }
        // Sets the number shown on the launcher icon.
        ShortcutBadger.applyCount(context, unreadCount);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the list size, so 3 messages give 3 and an empty list
        // gives 0.
        return messages == null ? 0 : messages.size() > 0 ? messages.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Adds no behaviour beyond the superclass call.
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every pending request and empties the set, but the set stays usable, so
        // requests started after reattaching are still tracked.
        requests.clear();
    }

    /**
     * requests holds the subscriptions of all requests started from any card. They are all
     * disposed here, after the superclass call.
     */
    public void disposeRequest(@NonNull MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // disposable also sits in requests, so the clear call below disposes it as well.
        if (disposable != null)
            disposable.dispose();
        requests.clear();
    }
}
