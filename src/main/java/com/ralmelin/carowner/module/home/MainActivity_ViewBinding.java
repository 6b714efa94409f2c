/*
 * Connects MainActivity to the views of its layout. The constructor looks up each view by resource
 * id and stores it in the activity's matching field. For twenty-two of those views it also
 * installs a click listener that forwards to the activity's single onClick method, and keeps the
 * view in this object's own fields so unbind can detach the listener later. unbind clears every
 * activity field and every listener, then marks the binding as spent by nulling target, so the
 * expected order is one construction followed by at most one unbind. Every lookup is required: a
 * missing id or a wrong view type stops binding with an exception instead of leaving a null field.
 */
package com.ralmelin.carowner.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CircleImageView;
import com.ralmelin.carowner.view.MyRelLayout;
import com.ralmelin.carowner.view.MyViewPager;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Holds the bound activity plus one reference per clickable view. Clicks are not handled here;
 * they are forwarded, and this object only exists to wire them up and later undo that wiring.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind reads it and then sets it to null, so a null value means the
   * binding was already released and a second unbind is rejected.
   */
  private MainActivity target;

  /**
   * One field per view that received a click listener, twenty-two in all. Each keeps the exact
   * View object the listener was set on, so unbind can call setOnClickListener(null) on it even
   * where the activity keeps no field for that view.
   */
  private View viewTitleRightIv;

  private View viewLayoutOne;

  private View viewLayoutTwo;

  private View viewLayoutThree;

  private View viewTvNote;

  private View viewIvCarFilter;

  private View viewLayoutAdd;

  private View viewLayoutTransporting;

  private View viewLayoutFinish;

  private View viewLayoutStatus;

  private View viewLayoutContent;

  private View viewAvatar;

  private View viewSlidingmenuNameTv;

  /**
   * The only cached listener view with no matching activity field: tv_more is looked up for its
   * click alone, so without this reference unbind could not reach the view to detach its listener.
   */
  private View viewTvMore;

  private View viewLayoutHelp;

  private View viewSlidingmenuMyorderRl;

  private View viewSlidingmenuRoute;

  private View viewSlidingmenuMywalletRl;

  private View viewSlidingmenuMycarRl;

  private View viewValueAddedService;

  private View viewSlidingmenuMysetRl;

  private View viewLayoutBlank;

  /**
   * Convenience form that binds against the activity's whole window, using the decor view as the
   * root for every id lookup. The activity's content has to be in place by then, otherwise the
   * first required lookup finds nothing and throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target using source as the search root. Lookups run one at a time in source order, and
   * each one is required. The first missing or mistyped view therefore aborts the constructor,
   * leaving earlier fields assigned and earlier listeners attached, while later ones stay
   * untouched.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored before any lookup so that unbind can reach the activity. The listeners below do not
    // read this field; they capture the final parameter instead.
    this.target = target;

    // Scratch holder reused for each clickable view, so the same object is cast into the activity
    // field, cached in this object and given the listener.
    View view;
    // findRequiredViewAsType both finds and casts. The quoted text names the field in the
    // exception message if the id is absent or the view is not a CircleImageView.
    target.drawerSwitch = Utils.findRequiredViewAsType(source, R.id.drawer_switch, "field 'drawerSwitch'", CircleImageView.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // Clickable views take two steps instead of one. The plain View is found first and then cast,
    // so the uncast reference is available for the listener and the cache field. The description
    // mentions both the field and onClick because both depend on this view.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onClick'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    viewTitleRightIv = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting to re-enable clicks, which guards onClick against double taps. That state is shared
    // across all such listeners, so a very fast tap on a second view can be dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick with the clicked view, so onClick is where
        // the clicks are told apart. The anonymous class captures the constructor parameter, not
        // this.target, so clearing the field in unbind does not silence it; only removing the
        // listener does.
        target.onClick(v);
      }
    });
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // The pager and the five indicator images are bound as independent fields. Nothing here links
    // them, so any pairing between pages and indicators is the activity's job.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorOne = Utils.findRequiredViewAsType(source, R.id.indicator_one, "field 'indicatorOne'", ImageView.class);
    target.indicatorTwo = Utils.findRequiredViewAsType(source, R.id.indicator_two, "field 'indicatorTwo'", ImageView.class);
    target.indicatorThree = Utils.findRequiredViewAsType(source, R.id.indicator_three, "field 'indicatorThree'", ImageView.class);
    target.indicatorFour = Utils.findRequiredViewAsType(source, R.id.indicator_four, "field 'indicatorFour'", ImageView.class);
    target.indicatorFive = Utils.findRequiredViewAsType(source, R.id.indicator_five, "field 'indicatorFive'", ImageView.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // layout_one through layout_three each forward clicks, while tv_three between them is stored
    // as a plain field without a listener.
    view = Utils.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'onClick'");
    target.layoutOne = Utils.castView(view, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    viewLayoutOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two, "field 'layoutTwo' and method 'onClick'");
    target.layoutTwo = Utils.castView(view, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    viewLayoutTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_three, "field 'layoutThree' and method 'onClick'");
    target.layoutThree = Utils.castView(view, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    viewLayoutThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    viewTvNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_filter, "field 'ivCarFilter' and method 'onClick'");
    target.ivCarFilter = Utils.castView(view, R.id.iv_car_filter, "field 'ivCarFilter'", ImageView.class);
    viewIvCarFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_add is cast to FrameLayout, unlike the LinearLayout rows before it. The class given
    // here has to match the view actually declared at this id, or castView throws.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", FrameLayout.class);
    viewLayoutAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Transporting and finish each bind a text and an image as plain fields. The listener sits
    // only on the enclosing layout, so a tap on the text or image reaches onClick through that
    // layout as long as the child is not itself clickable.
    target.tvTransporting = Utils.findRequiredViewAsType(source, R.id.tv_transporting, "field 'tvTransporting'", TextView.class);
    target.ivTransporting = Utils.findRequiredViewAsType(source, R.id.iv_transporting, "field 'ivTransporting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_transporting, "field 'layoutTransporting' and method 'onClick'");
    target.layoutTransporting = Utils.castView(view, R.id.layout_transporting, "field 'layoutTransporting'", LinearLayout.class);
    viewLayoutTransporting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_finish, "field 'layoutFinish' and method 'onClick'");
    target.layoutFinish = Utils.castView(view, R.id.layout_finish, "field 'layoutFinish'", LinearLayout.class);
    viewLayoutFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    // The status notice and status text are stored only; clicks in this area are handled by the
    // listener on layout_status below.
    target.tvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tv_status_notice, "field 'tvStatusNotice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onClick'");
    target.layoutStatus = Utils.castView(view, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    viewLayoutStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewPagerOrder is cast to the custom MyViewPager type, so the layout has to declare that
    // class at this id; a plain ViewPager there would make the cast fail.
    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'viewPagerOrder'", MyViewPager.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClick'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    viewLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollDownLayout uses the ScrollLayout class from an outside library. Like every required
    // lookup, it fails if a different class sits at this id.
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", FrameLayout.class);
    // From here the lookups reach the sliding menu. The avatar and the name text are both
    // clickable, and in the rows below, the row layouts carry the listeners while their icons and
    // labels stay plain fields.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv' and method 'onClick'");
    target.slidingmenuNameTv = Utils.castView(view, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv'", TextView.class);
    viewSlidingmenuNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuNameRl = Utils.findRequiredViewAsType(source, R.id.slidingmenu_name_rl, "field 'slidingmenuNameRl'", LinearLayout.class);
    target.slidingmenuMyorderIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_iv, "field 'slidingmenuMyorderIv'", ImageView.class);
    target.slidingmenuMyorderTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_tv, "field 'slidingmenuMyorderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl' and method 'onClick'");
    target.slidingmenuMyorderRl = Utils.castView(view, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl'", RelativeLayout.class);
    viewSlidingmenuMyorderRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRoute = Utils.findRequiredViewAsType(source, R.id.iv_route, "field 'ivRoute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_route, "field 'slidingmenuRoute' and method 'onClick'");
    target.slidingmenuRoute = Utils.castView(view, R.id.slidingmenu_route, "field 'slidingmenuRoute'", RelativeLayout.class);
    viewSlidingmenuRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMywalletIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_iv, "field 'slidingmenuMywalletIv'", ImageView.class);
    target.slidingmenuMywalletTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_tv, "field 'slidingmenuMywalletTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl' and method 'onClick'");
    target.slidingmenuMywalletRl = Utils.castView(view, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl'", RelativeLayout.class);
    viewSlidingmenuMywalletRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMycarIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_iv, "field 'slidingmenuMycarIv'", ImageView.class);
    target.slidingmenuMycarTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_tv, "field 'slidingmenuMycarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl' and method 'onClick'");
    target.slidingmenuMycarRl = Utils.castView(view, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl'", RelativeLayout.class);
    viewSlidingmenuMycarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The certification icon and label are stored as plain fields without listeners. The clickable
    // view that follows is value_added_service.
    target.slidingmenuMycertificationIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_iv, "field 'slidingmenuMycertificationIv'", ImageView.class);
    target.slidingmenuMycertificationTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_tv, "field 'slidingmenuMycertificationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value_added_service, "field 'valueAddedService' and method 'onClick'");
    target.valueAddedService = Utils.castView(view, R.id.value_added_service, "field 'valueAddedService'", RelativeLayout.class);
    viewValueAddedService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMysetIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_iv, "field 'slidingmenuMysetIv'", ImageView.class);
    target.slidingmenuMysetTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_tv, "field 'slidingmenuMysetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl' and method 'onClick'");
    target.slidingmenuMysetRl = Utils.castView(view, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl'", RelativeLayout.class);
    viewSlidingmenuMysetRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logo, role text, note text and switchAccount container are stored only; none of them
    // receives a listener in this constructor.
    target.changeLogo = Utils.findRequiredViewAsType(source, R.id.change_logo, "field 'changeLogo'", ImageView.class);
    target.tvChangeRole = Utils.findRequiredViewAsType(source, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    target.tvChangeNote = Utils.findRequiredViewAsType(source, R.id.tv_change_note, "field 'tvChangeNote'", TextView.class);
    target.switchAccount = Utils.findRequiredViewAsType(source, R.id.switch_account, "field 'switchAccount'", ConstraintLayout.class);
    // layout_blank is a clickable FrameLayout. Its taps go to the same onClick as every other
    // listener, distinguished only by the view passed in.
    view = Utils.findRequiredView(source, R.id.layout_blank, "field 'layoutBlank' and method 'onClick'");
    target.layoutBlank = Utils.castView(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    viewLayoutBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearlayoutDrawer = Utils.findRequiredViewAsType(source, R.id.linearlayout_drawer, "field 'linearlayoutDrawer'", LinearLayout.class);
    // Lookup order does not follow nesting: every call searches from source. The drawer layout can
    // therefore be found after views that may sit inside it.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layoutHelp' and method 'onClick'");
    target.layoutHelp = Utils.castView(view, R.id.layout_help, "field 'layoutHelp'", RelativeLayout.class);
    viewLayoutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // myRelayout is cast to the custom MyRelLayout class, and ivOil is a plain image. Both are
    // stored without listeners.
    target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    target.ivOil = Utils.findRequiredViewAsType(source, R.id.iv_oil, "field 'ivOil'", ImageView.class);
    // tv_more is found only to attach a listener. No activity field is assigned, so the
    // description names just the method, and viewTvMore is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding once. It clears every view field on the activity, then detaches and drops
   * each listener so the views no longer call back into it. Overrides have to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before the field is nulled, so the rest of the method can still
    // reach the activity.
    MainActivity target = this.target;
    // A second unbind finds null here and throws, which is why the field is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding counts as released from this point on, even if a later
    // step throws.
    this.target = null;

    // The clearing mirrors the constructor's assignments one for one. A new binding there needs
    // its own null here, or the activity keeps a reference to that view after unbind.
    target.drawerSwitch = null;
    target.titleContext = null;
    target.titleRightIv = null;
    target.newMessage = null;
    target.topBar = null;
    target.viewPager = null;
    target.indicatorOne = null;
    target.indicatorTwo = null;
    target.indicatorThree = null;
    target.indicatorFour = null;
    target.indicatorFive = null;
    target.layoutIndicator = null;
    target.ivBg = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.tvThree = null;
    target.layoutThree = null;
    target.layoutMenu = null;
    target.tvNote = null;
    target.ivCarFilter = null;
    target.layoutAdd = null;
    target.tvTransporting = null;
    target.ivTransporting = null;
    target.layoutTransporting = null;
    target.tvFinish = null;
    target.ivFinish = null;
    target.layoutFinish = null;
    target.layoutOrder = null;
    target.tvStatusNotice = null;
    target.tvStatus = null;
    target.layoutStatus = null;
    target.viewPagerOrder = null;
    target.gridView = null;
    target.layoutContent = null;
    target.scrollDownLayout = null;
    target.cl = null;
    target.avatar = null;
    target.slidingmenuNameTv = null;
    target.slidingmenuNameRl = null;
    target.slidingmenuMyorderIv = null;
    target.slidingmenuMyorderTv = null;
    target.slidingmenuMyorderRl = null;
    target.ivRoute = null;
    target.slidingmenuRoute = null;
    target.slidingmenuMywalletIv = null;
    target.slidingmenuMywalletTv = null;
    target.slidingmenuMywalletRl = null;
    target.slidingmenuMycarIv = null;
    target.slidingmenuMycarTv = null;
    target.slidingmenuMycarRl = null;
    target.slidingmenuMycertificationIv = null;
    target.slidingmenuMycertificationTv = null;
    target.valueAddedService = null;
    target.slidingmenuMysetIv = null;
    target.slidingmenuMysetTv = null;
    target.slidingmenuMysetRl = null;
    target.changeLogo = null;
    target.tvChangeRole = null;
    target.tvChangeNote = null;
    target.switchAccount = null;
    target.layoutBlank = null;
    target.linearlayoutDrawer = null;
    target.drawerlayout = null;
    target.layoutHelp = null;
    target.myRelayout = null;
    target.ivOil = null;

    // Each cached view has its listener removed before its reference is dropped. The listeners
    // hold the activity through the captured constructor parameter, so this step, not the field
    // clearing above, is what stops clicks from reaching onClick.
    viewTitleRightIv.setOnClickListener(null);
    viewTitleRightIv = null;
    viewLayoutOne.setOnClickListener(null);
    viewLayoutOne = null;
    viewLayoutTwo.setOnClickListener(null);
    viewLayoutTwo = null;
    viewLayoutThree.setOnClickListener(null);
    viewLayoutThree = null;
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
    viewIvCarFilter.setOnClickListener(null);
    viewIvCarFilter = null;
    viewLayoutAdd.setOnClickListener(null);
    viewLayoutAdd = null;
    viewLayoutTransporting.setOnClickListener(null);
    viewLayoutTransporting = null;
    viewLayoutFinish.setOnClickListener(null);
    viewLayoutFinish = null;
    viewLayoutStatus.setOnClickListener(null);
    viewLayoutStatus = null;
    viewLayoutContent.setOnClickListener(null);
    viewLayoutContent = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewSlidingmenuNameTv.setOnClickListener(null);
    viewSlidingmenuNameTv = null;
    viewSlidingmenuMyorderRl.setOnClickListener(null);
    viewSlidingmenuMyorderRl = null;
    viewSlidingmenuRoute.setOnClickListener(null);
    viewSlidingmenuRoute = null;
    viewSlidingmenuMywalletRl.setOnClickListener(null);
    viewSlidingmenuMywalletRl = null;
    viewSlidingmenuMycarRl.setOnClickListener(null);
    viewSlidingmenuMycarRl = null;
    viewValueAddedService.setOnClickListener(null);
    viewValueAddedService = null;
    viewSlidingmenuMysetRl.setOnClickListener(null);
    viewSlidingmenuMysetRl = null;
    viewLayoutBlank.setOnClickListener(null);
    viewLayoutBlank = null;
    viewLayoutHelp.setOnClickListener(null);
    viewLayoutHelp = null;
    // tv_more is cleared last and only through this cache, since it has no activity field in the
    // list above.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
