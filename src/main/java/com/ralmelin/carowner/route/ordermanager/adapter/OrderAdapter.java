/*
 * Shows a list of route orders as RecyclerView rows and turns each order's status string into the
 * row's buttons, labels and click targets. onBindViewHolder fills the address, goods, size and
 * price fields. A switch on the status then chooses which buttons appear and whether taps open the
 * detail screen, the status screen, a cancel screen or a confirmation dialog. Confirmed actions
 * either start another activity or go through updateOrderStatus, which sends the new status to the
 * server; on success it updates the entity and posts an EventBus event. checkLocationAndPick runs
 * a location check before that call, and binding can rewrite an order's status in the shared list
 * once its remaining pay time has run out.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.route.cancelorder.carowner.DriverApplyCancelActivity;
import com.ralmelin.carowner.route.cancelorder.goodsowner.GoodsApplyCancelActivity;
import com.ralmelin.carowner.route.ordermanager.PayCashDepositActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderDetailActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderStatusActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    /**
     * This is the same list object the caller passed in. Binding writes expired statuses back into
     * it, and getItemCount treats a null list as empty.
     */
    private List<RouteOrderEntity> orders;
    private Context context;
    /**
     * Holds the latest status-update subscription; each updateOrderStatus call overwrites it.
     */
    private Disposable disposable;
    /**
     * Output pattern for the unloading date: month and day followed by a fixed suffix, filled from
     * a date that dateFormat parsed.
     */
    private SimpleDateFormat deadlineDayFormat = new SimpleDateFormat("MM月dd号前", Locale.CHINA);
    /**
     * Formats only the minute field of a millisecond value; it is used for the remaining pay time
     * in status 3.
     */
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("mm分钟", Locale.CHINA);
    /**
     * Input pattern for getUnloadingTime. A value that does not match makes parse throw, and
     * onBindViewHolder catches that.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Supplies the minute part that follows the hour count onBindViewHolder computes itself, since
     * this pattern has no hour field.
     */
    private SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("小时mm分钟", Locale.CHINA);
    /**
     * Location source that checkLocationAndPick consults before a pick-up is reported.
     */
    private final LocationUtil locationUtil;

    /**
     * The activity serves as the context for dialogs, strings and starting activities, and the
     * location helper is obtained from it once here.
     */
    public OrderAdapter(FragmentActivity context, List<RouteOrderEntity> data) {
        this.orders = data;
        this.context = context;
        locationUtil = LocationUtil.getInstance(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listeners created below capture this order, so each listener acts on the
        // entity of the position it was bound for.
        RouteOrderEntity order = orders.get(position);
        try {
            // An unparsable time only prints the stack trace and leaves tvTime with whatever text
            // it already had.
            holder.tvTime.setText(deadlineDayFormat.format(dateFormat.parse(order.getUnloadingTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvStart.setText(order.getLoadingCityName() + order.getLoadingAreaName());
        holder.tvStartDetail.setText(order.getLoadingAddress());
        holder.tvEnd.setText(order.getUnloadingCityName() + order.getUnloadingAreaName());
        holder.tvEndDetail.setText(order.getUnloadingAddress());
        holder.tvGoodsType.setText(order.getProductTypeName());
        holder.tvMoney.setText(CommonUtils.formatMoney2(order.getRealGetAmount()));

        // Holders are reused for other rows, so the countdown label and time are reset here. Only
        // the branches that need them set them again.
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvTime2.setText("");
        // 根据车辆类型显示内容
        switch (order.getUseCarType()) {
            case "1":
                holder.tvWeight.setText(context.getString(R.string.one_car));
                break;
            case "3":
                // Example: 200 × 100 × 50 = 1,000,000, and dividing by 1E06 gives 1.0 before
                // formatting.
                holder.tvWeight.setText(context.getString(R.string.n_cute,
                        CommonUtils.formatWeight(order.getLength() * order.getWidth() * order.getHeight() / 1E06)));
                break;
            case "4":
                holder.tvWeight.setText(context.getString(R.string.n_kg, CommonUtils.formatWeight(order.getWeight())));
                break;
            case "2":
                holder.tvWeight.setText(context.getString(R.string.n_t, CommonUtils.formatWeight(order.getWeight())));
                break;
        }

        // 根据订单状态设置按钮文字和点击跳转
        switch (order.getStatus()) {
            case "3":
                // A remaining pay time of zero or less means the order is shown as status 17 from
                // now on. Otherwise the reject and accept buttons and the countdown are shown.
                if (order.getPaySpareTime() <= 0) {
                    // The entity itself is changed, so later binds of this position take the 17
                    // branch of the switch instead of this one.
                    order.setStatus("17");   //已取消
                    orders.set(position, order); //更新Adapter里面的数据
                    holder.btnOne.setVisibility(View.GONE);
                    holder.btnTwo.setText(context.getString(R.string.cancel_look_detail));
                    holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteOrderDetailActivity.startByEntity(context, order);
                        }
                    });

                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteOrderDetailActivity.startByEntity(context, order);
                        }
                    });
                } else {
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvCancel.setText(context.getString(R.string.auto_cancel));
                    // Only the minute field of the pattern is printed, after the auto-cancel label
                    // made visible above.
                    holder.tvTime2.setText(minuteFormat.format(order.getPaySpareTime()));

                    holder.btnOne.setVisibility(View.VISIBLE);
                    holder.btnOne.setText(context.getString(R.string.reject));
                    holder.btnTwo.setText(context.getString(R.string.receive_order));

                    // Rejecting only takes effect after the dialog is confirmed; it then sends
                    // status 4 through updateOrderStatus.
                    holder.btnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog dialog = new ConfirmDialog(context,
                                    context.getString(R.string.confirm_reject),
                                    context.getString(R.string.sure_reject_order));
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    updateOrderStatus(order, "4");
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            dialog.show();
                        }
                    });
                    // Accepting does not change the status here. After confirmation it opens
                    // PayCashDepositActivity with the order.
                    holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog dialog = new ConfirmDialog(context,
                                    context.getString(R.string.confirm_receive),
                                    context.getString(R.string.sure_receive_order));
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    PayCashDepositActivity.start(context, order);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            dialog.show();
                        }
                    });

                    // While the order is still in this state, tapping the row opens the status
                    // screen rather than the detail screen.
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteOrderStatusActivity.open(context, order);
                        }
                    });
                }
                break;
            // btnOne ends up hidden, so only btnTwo is offered, and its confirmed action goes
            // through the location check.
            case "5":
                holder.btnOne.setVisibility(View.VISIBLE);
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.click_pick_goods));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog(context,
                                context.getString(R.string.confirm_pick_goods),
                                context.getString(R.string.sure_pick_goods));
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                checkLocationAndPick(order);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                break;
            // Both the button and the row only open the status screen, the same as status 8.
            case "7":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.picked_wait_confirm));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                break;
            case "8":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.transporting_look));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                break;
            case "9":
                // Status 9 offers two paths. btnOne opens DriverApplyCancelActivity, and btnTwo
                // repeats the pick-up confirmation with a different message and the same location
                // check.
                holder.btnOne.setText(context.getString(R.string.cancel_order));
                holder.btnOne.setVisibility(View.VISIBLE);
                holder.btnTwo.setText(context.getString(R.string.goods_owner_reject)); // 货主拒绝取消
                holder.btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DriverApplyCancelActivity.start(context, order);
                    }
                });
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog(context,
                                context.getString(R.string.confirm_pick_goods),
                                context.getString(R.string.sure_pick_goods_again));
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                checkLocationAndPick(order);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                break;
            // Statuses 18 and 30 share a countdown. Once it runs out, each is shown under its own
            // final status, 27 or 33, which then matches the finished-order branch below.
            case "18":
            case "30":
                String status;
                if (order.getPaySpareTime() <= 0) {
                    // The original status decides the replacement: 18 becomes 27 and 30 becomes
                    // 33. Both then get the same detail-screen buttons.
                    if ("18".equals(order.getStatus())) {
                        status = "27";
                        order.setStatus(status);
                        holder.btnOne.setVisibility(View.GONE);
                        holder.btnTwo.setText(context.getString(R.string.finish_look_detail));
                        holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteOrderDetailActivity.startByEntity(context, order);
                            }
                        });
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteOrderDetailActivity.startByEntity(context, order);
                            }
                        });
                    } else {
                        status = "33";
                        order.setStatus(status);
                        holder.btnOne.setVisibility(View.GONE);
                        holder.btnTwo.setText(context.getString(R.string.finish_look_detail));
                        holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteOrderDetailActivity.startByEntity(context, order);
                            }
                        });
                        holder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteOrderDetailActivity.startByEntity(context, order);
                            }
                        });
                    }
                    // Written back after either branch so the list holds the rewritten status for
                    // later binds.
                    orders.set(position, order); //更新Adapter里面的数据
                } else {
                    // 剩余时间显示为 HH小时mm分钟
                    long hour = order.getPaySpareTime() / (60 * 60 * 1000);
                    // Below ten hours a leading zero is added, so 2 shows as "02" followed by the
                    // minute text; 10 or more is printed as is.
                    if (hour >= 10) {
                        holder.tvTime2.setText(hour + hourMinuteFormat.format(order.getPaySpareTime()));
                    } else {
                        holder.tvTime2.setText("0" + hour + hourMinuteFormat.format(order.getPaySpareTime()));
                    }
                    holder.tvCancel.setVisibility(View.VISIBLE);
                    holder.tvCancel.setText(context.getString(R.string.auto_receive)); //自动收货
                    holder.btnOne.setVisibility(View.GONE);
                    holder.btnTwo.setText(context.getString(R.string.arrive_wait_receive));
                    holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteOrderStatusActivity.open(context, order);
                        }
                    });
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteOrderStatusActivity.open(context, order);
                        }
                    });
                }
                break;
            // Status 10 opens the detail screen from both the button and the row.
            case "10":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.canceling_look));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                break;
            // Same label as status 10, but both taps open GoodsApplyCancelActivity instead of the
            // detail screen.
            case "14":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.canceling_look));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsApplyCancelActivity.start(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsApplyCancelActivity.start(context, order);
                    }
                });
                break;
            // These statuses, including 27 and 33 produced above, all show the finished label and
            // open the detail screen.
            case "19":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
            case "31":
            case "32":
            case "33":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.finish_look_detail));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                break;
            // These statuses, including 17 produced by an expired status 3, show the cancelled
            // label and open the detail screen.
            case "11":
            case "12":
            case "13":
            case "15":
            case "16":
            case "17":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.cancel_look_detail));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                break;
            // Status 6 has its own label but the same detail-screen navigation as the cancelled
            // statuses.
            case "6":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.over_time_order_cancel));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderDetailActivity.startByEntity(context, order);
                    }
                });
                break;
            // Status 20 shows its own label and opens the status screen from both the button and
            // the row.
            case "20":
                holder.btnOne.setVisibility(View.GONE);
                holder.btnTwo.setText(context.getString(R.string.goods_owner_appeal));
                holder.btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteOrderStatusActivity.open(context, order);
                    }
                });
                break;
        }

    }

    /**
     * Reports a pick-up as status 7 only when a location with an area code is available and it
     * shares its leading characters with the order's loading area.
     */
    private void checkLocationAndPick(RouteOrderEntity order) {
        // A missing location or an empty area code stops the pick-up and shows a dialog that leads
        // to the system settings.
        if (locationUtil.getLocation() == null
                || TextUtils.isEmpty(locationUtil.getLocation().getAdCode())) {
            ConfirmDialog dialog = new ConfirmDialog(context.getString(R.string.cant_location),
                    context.getString(R.string.need_location_authority),
                    context, context.getString(R.string.setting), null);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    // Opens the general system settings screen. The pick-up is not retried from
                    // here, so the user must confirm again afterwards.
                    context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        } else {
            String adCode = locationUtil.getLocation().getAdCode();
            String orderAdCode = order.getLoadingAreaId(); // 装货地点areaid
            // Compares the first four characters of both codes: 123456 and 123499 match on 1234,
            // while 123456 and 129999 do not. Both strings need at least four characters, or
            // substring throws.
            if (!adCode.substring(0, 4).equals(orderAdCode.substring(0, 4))) {
                // A mismatch shows an error dialog and sends nothing to the server.
                new CancelDialog(context, context.getString(R.string.pick_address_error)).show();
                return;
            }
            updateOrderStatus(order, "7");
        }
    }

    /**
     * Sends the new status for entity to the server. Only when the reply code is 0000 does it copy
     * the status onto the entity and notify listeners through EventBus.
     */
    private void updateOrderStatus(final RouteOrderEntity entity, final String status) {
        // A one-element array lets the consumer, which is built before subscribe returns, reach
        // the Disposable that subscribe returns.
        final Disposable[] request = new Disposable[1];
        // The same Disposable is stored both in the field and in the array.
        disposable = request[0] = RxService.createApi(RouteApi.class)
                .updateUseCar(entity.getId(), status)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // Any other code leaves the entity's status unchanged and shows the
                        // server's message instead.
                        if ("0000".equals(baseResult.code)) {
                            entity.setStatus(status);
                            // Rejection (status 4) posts event 53 and shows a toast. Every other
                            // status, such as 7 from the pick-up path, posts event 55 without a
                            // toast.
                            switch (status) {
                                case "4": // 拒单
                                    EventBus.getDefault().post(new TwoStrings("53"));
                                    ToastUtil.showShortCenter(context, context.getString(R.string.have_reject_order)); // 已拒单
                                    break;
                                default:
                                    EventBus.getDefault().post(new TwoStrings("55"));
                                    break;
                            }
                        } else {
                            ToastUtil.showShortCenter(context, baseResult.msg);
                        }
                        // Once the result is handled, the subscription disposes itself; the null
                        // check covers the case where the array has not been filled yet.
                        if (request[0] != null) {
                            request[0].dispose();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (orders == null) {
            return 0;
        }
        // Any non-empty list reports its full size, so each entry becomes one row.
        return orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * The fields are package-private so OrderAdapter$MyViewHolder_ViewBinding can assign them
     * directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_map)
        ImageView ivMap;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_time_note)
        TextView tvTimeNote;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_start_detail)
        TextView tvStartDetail;
        @BindView(R.id.iv_end)
        ImageView ivEnd;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.tv_end_detail)
        TextView tvEndDetail;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.btn_one)
        Button btnOne;
        @BindView(R.id.btn_two)
        Button btnTwo;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. It must run here because onBindViewHolder
            // uses the fields without null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
