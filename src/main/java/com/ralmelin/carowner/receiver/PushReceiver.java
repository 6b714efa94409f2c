/*
 * Receives broadcasts from the JPush SDK and reacts to notifications arriving and being tapped.
 * When a notification arrives, the JSON extra is parsed into a NotificationClickEntity, its link
 * model either updates stored attestation preferences or posts an EventBus event, and the
 * unread-message count is then fetched to set the launcher badge. When a notification is tapped,
 * the message is marked read, which triggers the same badge refresh, and a screen is opened based
 * on the link model; some models first fetch order or route details to pick that screen. The
 * asynchronous callbacks read the shared context field, and each network call overwrites the
 * shared subscription field.
 */
package com.ralmelin.carowner.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.Filler;
import com.ralmelin.carowner.event.Nil;
import com.ralmelin.carowner.event.Rank;
import com.ralmelin.carowner.event.Title;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.event.Vacant;
import com.ralmelin.carowner.entity.NotificationClickEntity;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.https.api.MessageApi;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.MessageCount;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.message.activity.MessageActivity;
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
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {

  /**
   * Log tag used for every log line in this receiver.
   */
  private static final String tag = "PushReceiver";

  /**
   * Created lazily by whichever handler runs first and then reused by both handlers.
   */
  private Gson gson;
  private NotificationManager notificationManager;
  /**
   * Set at the start of onReceive because the network callbacks below run later and use this
   * field, not a parameter, to show toasts, read preferences and start activities.
   */
  private Context context;

  /**
   * Holds the payload of the most recent notification; each handler overwrites it.
   */
  private NotificationClickEntity clickEntity;

  /**
   * Reset to zero and summed again on each badge update, so no count carries over between updates.
   */
  private int unreadCount;
  /**
   * Each network call replaces this with its own Disposable, so only the most recent subscription
   * is kept.
   */
  private Disposable subscription;

  /**
   * Dispatches on the broadcast action. Registration and custom-message broadcasts are only
   * logged, a received notification goes to handleNotificationReceived, and an opened notification
   * goes to handleNotificationOpened.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    // This must be stored before any handler runs, since every callback depends on it.
    this.context = context;
    if (null == notificationManager) {
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    Bundle bundle = intent.getExtras();
    // Calling equals on the literal means a null action does not throw; such an action falls
    // through to the final logging branch.
    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

      Log.d(tag, "JPush用户注册成功");

    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

      Log.d(tag, "接受到推送下来的自定义消息");

    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

      handleNotificationReceived(context, bundle);

    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

      Log.d(tag, "用户点击打开了通知");
      handleNotificationOpened(context, bundle);

    } else {
      Log.d(tag, "Unhandled intent - " + intent.getAction());
    }
  }

  /**
   * The Vacant event is posted before parsing, so it goes out even when the payload is missing.
   * The badge refresh at the end is reached only when parsing produces an entity.
   */
  private void handleNotificationReceived(Context context, Bundle bundle) {
    EventBus.getDefault().post(new Vacant());
    String pushEntityString = bundle.getString("cn.jpush.android.EXTRA");
    if (null == gson) {
      gson = new Gson();
    }
    // Gson returns null for a null or empty string, so a notification without the extra stops at
    // the null check below.
    clickEntity = gson.fromJson(pushEntityString, NotificationClickEntity.class);
    if (null == clickEntity) {
      return;
    }

    // Link models 1, 2, 3, 21 and 22 write the "atteatation_status" preference, and model 2 also
    // sets "attestation_type" to "2". The other listed models post events, for example "44" posts
    // Rank(2) and "57" posts TwoStrings("57", linkId). Models with no case change nothing here and
    // only lead to the badge refresh.
    switch (clickEntity.getLinkModel()) {
      case "1":
        SPUtils.put(context, "atteatation_status", "4");
        break;
      case "2":
        SPUtils.put(context, "atteatation_status", "2");
        SPUtils.put(context, "attestation_type", "2");
        break;
      case "3":
        SPUtils.put(context, "atteatation_status", "3");
        break;
      case "9":
      case "10":
      case "11":
        EventBus.getDefault().post(new Filler());
        break;
      case "21":
        SPUtils.put(context, "atteatation_status", "2");
        break;
      case "22":
        SPUtils.put(context, "atteatation_status", "3");
        break;
      case "43":
        EventBus.getDefault().post(new Rank(1));
        break;
      case "44":
        EventBus.getDefault().post(new Rank(2));
        break;
      case "45":
        EventBus.getDefault().post(new Rank(3));
        break;
      case "50":
      case "58":
      case "61":
      case "62":
      case "64":
      case "65":
      case "82":
      case "57":
      case "59":
      case "60":
      case "63":
      case "66":
        // Both the link model and the link id are passed on unchanged, so one event type serves
        // all twelve models in this group.
        EventBus.getDefault().post(new TwoStrings(clickEntity.getLinkModel(), clickEntity.getLinkId()));
        break;
      case "83":
        EventBus.getDefault().post(new Nil());
        break;
      case "74":
      case "75":
      case "76":
      case "77":
      case "78":
      case "80":
      case "81":
        EventBus.getDefault().post(new Title(clickEntity.getLinkModel()));
        break;
    }
    // This runs after every successfully parsed notification, including link models that have no
    // case above.
    refreshUnreadCount();

  }

  /**
   * 已读消息
   */
  private void markMessageRead(String messageReadApiString) {
    subscription = RxService
            .createApi(MessageApi.class)
            .readSysMessage(messageReadApiString)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object object) throws Exception {
                BaseResult messageBaseResult = (BaseResult) object;
                handleResult(messageBaseResult);
              }

              public void handleResult(BaseResult messageBaseResult) throws Exception {
                refreshUnreadCount();
              }
            });
  }

  /**
   * Reads the user id from preferences, defaulting to "" when none is stored, and asks the server
   * for unread counts. Only a result with code "0000" reaches updateBadge.
   */
  private void refreshUnreadCount() {

    String userId = (String) SPUtils.get(context, "user_id", "");
    subscription = RxService
            .createApi(MessageApi.class)
            .getUnreadMessageCount(userId)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object messageCountBaseResult) throws Exception {
                BaseResult messageCountBaseResult1 = (BaseResult) messageCountBaseResult;
                handleResult(messageCountBaseResult1);
              }

              public void handleResult(BaseResult<MessageCount> messageCountBaseResult) throws Exception {
                // Any other result code leaves the badge as it was.
                if ("0000".equals(messageCountBaseResult.code)) {
                  updateBadge(messageCountBaseResult.data);
                }
              }
            }, new Consumer<Throwable>() {
              // Errors are swallowed, so a failed request keeps the current badge and shows
              // nothing to the user.
              @Override
              public void accept(Throwable throwable) throws Exception {

              }
            });
  }

  /**
   * Adds up the unread counts of the three message categories and skips any category that is null.
   * For example, counts of 2, null and 5 give a badge of 7.
   */
  private void updateBadge(MessageCount messageCount) {
    unreadCount = 0;
    if (null != messageCount.get_$1()) {
      unreadCount += messageCount.get_$1().getUnReadCount();
    }
    if (null != messageCount.get_$2()) {
      unreadCount += messageCount.get_$2().getUnReadCount();
    }
    if (null != messageCount.get_$3()) {
      unreadCount += messageCount.get_$3().getUnReadCount();
    }
    ShortcutBadger.applyCount(context, unreadCount);
  }

  /**
   * Parses the same extra as on receipt; if the payload does not parse, nothing is opened and no
   * read request is sent.
   */
  private void handleNotificationOpened(Context context, Bundle bundle) {
    String notificationClickEntityString = bundle.getString("cn.jpush.android.EXTRA");
    if (null == gson) {
      gson = new Gson();
    }
    clickEntity = gson.fromJson(notificationClickEntityString, NotificationClickEntity.class);

    if (null != clickEntity) {

      Intent i = new Intent();
      // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a receiver's context,
      // which is not an Activity.
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      String pushContentId = clickEntity.getLinkId();
      //已读
      markMessageRead(clickEntity.getMessageId());
      // Models 1, 2 and 21 open AttentionStatusActivity with status 1, and models 3 and 22 open it
      // with status 2; all five first set "message_click". Models 48, 58, 61, 62, 64, 65, 82 and
      // 83 decide their screen only after a network lookup. Model 23 opens nothing, and any
      // unlisted model opens the message list.
      switch (clickEntity.getLinkModel()) {
        case "1":

          // The flag is written before the launch, so it is already stored when the attestation
          // screen starts.
          SPUtils.put(context, "message_click", true);
          i.setClass(context, AttentionStatusActivity.class);
          i.putExtra("atteatation_status", 1);
          context.startActivity(i);
          break;
        case "2":

          SPUtils.put(context, "message_click", true);
          i.setClass(context, AttentionStatusActivity.class);
          i.putExtra("atteatation_status", 1);
          context.startActivity(i);
          break;
        case "3":
          SPUtils.put(context, "message_click", true);
          i.setClass(context, AttentionStatusActivity.class);
          i.putExtra("atteatation_status", 2);
          context.startActivity(i);
          break;
        case "4":
        case "5":
        case "6":
        case "7":
        case "8":
        case "24":
        case "25":
          i.setClass(context, CarryCashScheduleActivity.class);
          i.putExtra("schedule_id", pushContentId);
          context.startActivity(i);
          break;
        case "9":
        case "10":
        case "11":
          // The same Filler event that was posted on receipt is posted again before the truck
          // screen opens.
          EventBus.getDefault().post(new Filler());
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "12":
        case "13":
        case "14":
          i.setClass(context, OrderDetailActivity.class);
          i.putExtra("order_child_id", pushContentId);
          // Models 12 to 14 always open the order detail with order_status 30.
          i.putExtra("order_status", 30);
          context.startActivity(i);
          break;
        case "20":
          i.setClass(context, ConfirmGetOrderActivity.class);
          i.putExtra("main_order_id", pushContentId);
          // The link id is passed directly with type 1. openGrabOrder opens the same screen with
          // type 3 and an id taken from the server response.
          i.putExtra("type", 1);
          context.startActivity(i);

          break;
        case "21":
          SPUtils.put(context, "message_click", true);
          i.setClass(context, AttentionStatusActivity.class);
          i.putExtra("atteatation_status", 1);
          context.startActivity(i);
          break;
        case "22":
          SPUtils.put(context, "message_click", true);
          i.setClass(context, AttentionStatusActivity.class);
          i.putExtra("atteatation_status", 2);
          context.startActivity(i);
          break;
        // Model 23 launches nothing; the message has still been marked read above.
        case "23":
          break;
        case "26":
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);

          break;
        case "27":
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "28":
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);

          break;

        case "29":
          i.setClass(context, AboutUsActivity.class);
          context.startActivity(i);

          break;
        case "42":
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "43":
          EventBus.getDefault().post(new Rank(1));
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "44":
          EventBus.getDefault().post(new Rank(2));
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "45":
          EventBus.getDefault().post(new Rank(3));
          i.setClass(context, MyTruckActivity.class);
          context.startActivity(i);
          break;
        case "46":
        case "47":
          i.setClass(context, DealDetailsActivity.class);
          i.putExtra("schedule_id", pushContentId);
          context.startActivity(i);
          break;
        case "48":
          // The route's current status, fetched by openRoute, decides whether an active or a
          // cancelled route screen opens.
          openRoute(pushContentId);
          break;
        case "49":
        case "50":
          i.setClass(context, CanceledRouteActivity.class);
          i.putExtra("public_route_id", pushContentId);
          context.startActivity(i);
          break;

        // For these six models, openRouteOrder picks the screen from the order's live status.
        // Models 57, 59, 60, 63 and 66 below open the detail screen directly.
        case "58":
        case "65":
        case "61":
        case "82":
        case "64":
        case "62":
          openRouteOrder(pushContentId);
          break;
        case "57":
        case "59":
        case "60":
        case "66":
        case "63":
          i.setClass(context, RouteOrderDetailActivity.class);
          i.putExtra("order_id", pushContentId);
          context.startActivity(i);
          break;
        case "74":
        case "75":
        case "76":
        case "77":
        case "78":
          i.setClass(context, DealDetailsActivity.class);
          i.putExtra("schedule_id", pushContentId);
          context.startActivity(i);
          break;
        case "80":
        case "81":
          i.setClass(context, DealListActivity.class);
          i.putExtra("schedule_id", pushContentId);
          context.startActivity(i);
          break;
        case "83":
          openGrabOrder(pushContentId);
          break;
        // This also catches any link model that has no case of its own here, for example "23" is
        // handled above while "30" lands here.
        default:
          i.setClass(context, MessageActivity.class);
          context.startActivity(i);
          break;
      }
    }

  }

  /**
   * 打开抢单的详情
   */
  private void openGrabOrder(final String orderId) {
    subscription = RxService
        .createApi(OrderQueryApi.class)
        .getOrderDetail(orderId)
        .compose(RxHelper.handleResult2())
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object orderDetail) throws Exception {
            BaseResult orderDetailBaseResult = (BaseResult) orderDetail;
            handleResult(orderDetailBaseResult);
          }

          public void handleResult(BaseResult<OrderDetail> orderDetailBaseResult) throws Exception {
            if ("0000".equals(orderDetailBaseResult.code)) {
              if (orderDetailBaseResult.data == null) {
                ToastUtil.showShortCenter(context, context.getText(R.string.send_car_overtime));

              } else {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The pushed order id goes to preferences, while the extra carries the goods
                // resource id read from the response.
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
  }

  /**
   * Fetches the route order and chooses the screen from its status string. For example, "14" opens
   * GoodsApplyCancelActivity, "9" opens RouteOrderStatusActivity, "4" opens the message list
   * without extras, and an unlisted status such as "1" opens RouteOrderDetailActivity. A
   * non-"0000" code shows the server's message instead.
   */
  private void openRouteOrder(final String orderChildId) {
    subscription = RxService
            .createApi(RouteApi.class)
            .getUseCarById(orderChildId)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object routeOrderEntityBaseResult) throws Exception {
                BaseResult orderDetailBaseResult = (BaseResult) routeOrderEntityBaseResult;
                handleResult(orderDetailBaseResult);
              }

              public void handleResult(BaseResult<RouteOrderEntity> orderDetailBaseResult) throws Exception {
                if ("0000".equals(orderDetailBaseResult.code)) {
                  Intent intent = new Intent();
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  switch (orderDetailBaseResult.data.getStatus()) {
                    case "4":
                    case "28":
                    case "29":
                      // Statuses 4, 28 and 29 open the message list, and no order id is attached.
                      intent.setClass(context, MessageActivity.class);
                      break;
                    case "14":
                      intent.setClass(context, GoodsApplyCancelActivity.class);
                      intent.putExtra("order_id", orderChildId);
                      break;
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "9":
                    case "18":
                    case "30":
                    case "20":
                      intent.setClass(context, RouteOrderStatusActivity.class);
                      intent.putExtra("order_id", orderChildId);
                      break;
                    default:
                      intent.setClass(context, RouteOrderDetailActivity.class);
                      intent.putExtra("order_id", orderChildId);
                      break;
                  }
                  // One startActivity call covers every status branch, because each branch only
                  // sets the target class and its extras.
                  context.startActivity(intent);

                } else {
                  ToastUtil.showShortCenter(context, orderDetailBaseResult.msg);
                }
              }
            });
  }

  /**
   * Fetches the route by id. Status 1 or 2 opens RouteActivity, and any other status opens
   * CanceledRouteActivity; both receive public_route_id. Unlike the other lookups, this one also
   * has an error handler.
   */
  private void openRoute(final String routeId) {
    subscription = RxService
            .createApi(RouteApi.class)
            .selectCarRouteById(routeId)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<Object>() {
                         @Override
                         public void accept(Object routeEntityBaseResult) throws Exception {
                           BaseResult orderDetailBaseResult = (BaseResult) routeEntityBaseResult;
                           handleResult(orderDetailBaseResult);
                         }

                         public void handleResult(BaseResult<RouteEntity> orderDetailBaseResult) throws Exception {
                           // The progress dialog is hidden first, whatever the result code turns
                           // out to be.
                           CustomProgress.hideDialog();
                           if ("0000".equals(orderDetailBaseResult.code)) {
                             Intent intent = new Intent();
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                             // "return_type" is set to 11 before the status check, so it is stored
                             // for both target screens.
                             SPUtils.put(context, "return_type", 11);
                             if (orderDetailBaseResult.data.getStatus() == 1 || orderDetailBaseResult.data.getStatus() == 2) {
                               intent.setClass(context, RouteActivity.class);
                             } else {
                               intent.setClass(context, CanceledRouteActivity.class);
                             }
                             intent.putExtra("public_route_id", routeId);
                             context.startActivity(intent);
                           } else {
                             ToastUtil.showShortCenter(context, orderDetailBaseResult.msg);
                           }
                         }
                       },
                    new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {

                        handleError(throwable);
                      }

                      public void handleError(Throwable error) throws Exception {
                        // On failure the dialog is hidden as well, and no toast or screen follows.
                        CustomProgress.hideDialog();
                      }
                    });
  }
}
