/*
 * Builds and shows a PopupWindow from options collected by the nested Builder. Builder setters
 * write straight into a private CustomPopWindow, and create() runs buildPopupWindow. That step
 * inflates or reuses the content view, can dim the host Activity window, and sizes the
 * PopupWindow. It then applies the options and picks either a transparent, outside-dismissible
 * mode or an opaque mode that closes on Back. Options changed after create() do not reach the
 * built window unless create() runs again. The PopupWindow's dismiss callback goes to onDismiss
 * and then dismissPopup, which calls the caller's listener and resets the Activity window alpha to
 * 1.
 */
package com.ralmelin.carowner.module.vihicle.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private static final String TAG = "CustomPopWindow";
    private Context context;

    /**
     * 自定义布局
     */
    private View contentView;
    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow;
    /**
     * 窗口宽度
     */
    private int width;
    /**
     * 窗口高度
     */
    private int height;
    /**
     * 是否设置焦点
     */
    private boolean focusable = true;
    /**
     * 是否监听区域外点击
     */
    private boolean outsideTouchable = true;

    /**
     * 布局id
     */
    private int contentViewId = -1;

    /**
     * 动画样式
     */
    private int animationStyle = -1;
    /**
     * 是否允许裁剪
     */
    private boolean clippingEnabled = true;

    private boolean ignoreCheekPress = false;

    /**
     * -1 means keep the PopupWindow's default; applyProperties only passes other values on.
     */
    private int inputMethodMode = -1;

    /**
     * 弹出窗口关闭监听器
     */
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * -1 means keep the PopupWindow's default soft-input mode.
     */
    private int softInputMode = -1;

    /**
     * 是否可以点击
     */
    private boolean touchable = true;
    /**
     * Installed in applyProperties, but buildPopupWindow replaces it with its own interceptor when
     * transparentBackground is false.
     */
    private View.OnTouchListener touchListener;
    /**
     * 窗口控件
     */
    private Window window;
    /**
     * 是否设置背景透明度
     */
    private boolean dimBackground = false;
    /**
     * 设置背景透明度值
     */
    private float backgroundAlpha = 0.0f;
    /**
     * 默认透明度
     */
    private final static float DEFAULT_DIM_ALPHA = 0.7f;
    /**
     * 是否设置背景透明
     */
    private boolean transparentBackground = true;

    /**
     * Private, so instances come only from Builder.
     */
    private CustomPopWindow(Context context){
        this.context = context;

    }

    /**
     * 获取窗口宽度
     */
    public int getWidth() {
        // Before create() this is what setSize stored. Afterwards, a zero width or height has been
        // replaced by the measured content width.
        return width;
    }

    /**
     * 获取窗口高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 显示在控件下方
     * @param anchor 依附控件
     * @param xoff x轴偏移
     * @param yoff y轴偏移
     */
    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff){
        // popupWindow is null until create() runs. The call is then a no-op that still returns
        // this, so chaining keeps working.
        if(popupWindow != null){
            popupWindow.showAsDropDown(anchor, xoff, yoff );
        }
        return this;
    }

    /**
     * 显示在控件下方
     * @param anchor 依附控件
     */
    public CustomPopWindow showAsDropDown(View anchor){
        if(popupWindow != null){
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * 在4.4以上版本显示popwindow
     */
    @RequiresApi(api = 19)
    public CustomPopWindow showAsDropDown(View anchor, int x, int y, int gravity){
        if(popupWindow != null){
            popupWindow.showAsDropDown(anchor,x,y,gravity);
        }
        return this;
    }

    /**
     * 如果你想要popwindow 显示在指定控件上，使用此方法
     * @param x 横向偏移量
     * @param y 竖向偏移量
     */
    public CustomPopWindow showAtLocation(View parent,int gravity,int x,int y){
        if(popupWindow != null){
            popupWindow.showAtLocation(parent,gravity,x,y);
        }
        return this;
    }

    /**
     * 初始化并且设置一些参数
     */
    private void applyProperties(PopupWindow popupWindow){
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (onDismissListener != null) {
            // This listener is overwritten near the end of buildPopupWindow by this object. The
            // caller's listener is instead invoked from dismissPopup.
            popupWindow.setOnDismissListener(onDismissListener);
        }
        if(touchListener != null){
            popupWindow.setTouchInterceptor(touchListener);
        }

        popupWindow.setTouchable(touchable);
    }

    /**
     * 构造窗口布局数据对象
     */
    private PopupWindow buildPopupWindow(){
        //构造布局文件
        if(contentView == null){
            // The Builder must have been given either a layout id or a view before create(),
            // because contentViewId stays -1 otherwise.
            contentView = LayoutInflater.from(context).inflate(contentViewId,null);
        }
        //设置透明度布局
        Activity activity = dimBackground ? (Activity)contentView.getContext() : null;
        // When dimming is on, the cast above requires the content view's context to be an
        // Activity, otherwise it throws ClassCastException.
        if(activity != null && dimBackground){
            // Example: setBackgroundAlpha(0.5f) sets the Activity window alpha to 0.5, while 0,
            // 1.0 or 1.5 fall back to 0.7.
            float alpha = DEFAULT_DIM_ALPHA;
            if (backgroundAlpha > 0 && backgroundAlpha < 1.0f) {
                alpha = backgroundAlpha;
            }
            // The window is kept so that dismissPopup can reset its alpha to 1.0.
            window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }

        // A size is used only when both width and height are nonzero. setSize(300, 0) falls back
        // to wrap content, and both values are then replaced by the measured size.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyProperties(popupWindow);
        //设置弹出窗体宽高
        if(width ==0 || height ==0){
            //测量PopupWindow的View
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //获得PopupWindow窗体的宽高
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // Registered after applyProperties so that this object, not the caller's listener,
        // receives the PopupWindow's dismiss callback.
        popupWindow.setOnDismissListener(this);

        // Opaque mode: focusable, no background drawable and outsideTouchable false. Outside taps
        // therefore do not close the window, and Back is handled by the key listener on the
        // content view.
        if(transparentBackground == false){
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);

            // The content view must be able to take focus, or it will not receive the Back key
            // event below.
            popupWindow.getContentView().setFocusable(true); // 设置PopupWindow可获得焦点
            popupWindow.getContentView().setFocusableInTouchMode(true); // 设置PopupWindow可触摸
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        // Back closes the window and is consumed so it does not reach the
                        // Activity.
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                   int x     = (int)event.getX();
                   int y     = (int)event.getY();
                   int w     = width > 0 ? width : v.getWidth();
                   int h     = height > 0 ? height : v.getHeight();
                    // A press outside [0, width) x [0, height) in content coordinates, or any
                    // ACTION_OUTSIDE, is consumed so the window stays open. With width 300, x =
                    // 300 already counts as outside. A negative size constant uses the view's size.
                    if(event.getAction() == MotionEvent.ACTION_DOWN
                            &&(x<0||x>=w||y<0||y>=h)){
                        Log.e(TAG,"out side ");
                        Log.e(TAG,"width:"+popupWindow.getWidth()+"height:"+popupWindow.getHeight()+" x:"+x+" y  :"+y);
                        return  true;
                    }
                    else if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                        Log.e(TAG,"out side ...");

                        return true;
                    }
                    return false;
                }
            });
        }
        else {
            //设置弹出窗体是否可获得焦点
            popupWindow.setFocusable(focusable);
            //必须要给调用这个方法，否则点击popWindow以外的区域，弹框不会消失
            // 也就是说点击PopupWindow以外区域弹框消失要想监听 BACK 事件就必须要给 popWind设置一个背景不为null的Drawable
            //点击空白区，弹窗消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
        }


        //刷新状态
        popupWindow.update();
        return  popupWindow;
    }

    /**
    * 在PopupWindow消失的时候调用
    */
    @Override
    public void onDismiss() {
        // Runs when the PopupWindow closes, whether through dismissPopup, Back or an outside tap.
        // By then isShowing is false, so dismissPopup goes on to its cleanup.
        dismissPopup();
    }

    /**
     * 隐藏PopupWindow
     */
    public void dismissPopup(){

        // A showing window is dismissed first, so the rest runs once from onDismiss.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            return;
        }

        // The caller's listener runs here once the window is no longer showing.
        if(onDismissListener != null){
            onDismissListener.onDismiss();
        }

        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
        }

        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * 获取PopupWindow实例
     */
    public PopupWindow getPopupWindow(){
        // Null until create() has run.
        return this.popupWindow;
    }

    /**
     * 构建CustomPopWindow 的 建造者
     */
    public static class Builder{

        private CustomPopWindow popup = null;

        public  Builder(Context context){
            popup = new CustomPopWindow(context);
        }

        /**
         * 设置窗口大小
         * @param width 窗口的宽度
         * @param height 窗口的高度
         */
        public Builder setSize(int width,int height){
            // Pixel values passed straight to the PopupWindow constructor. A zero in either one
            // means the content is measured instead.
            popup.width = width;
            popup.height  = height;
            return this;
        }

        /**
         * 设置是否获取焦点，默认为获取
         */
        public Builder setFocusable2(boolean focusable){
            // Read only in transparent mode; the opaque mode always makes the window focusable.
            popup.focusable = focusable;
            return  this;
        }

        /**
         *  设置窗口布局文件
         */
        public Builder setContentView(int layoutId){
            popup.contentViewId = layoutId;
            // Setting one content source clears the other, so the last setContentView call wins.
            popup.contentView = null;
            return this;
        }

        /**
         * 设置窗口布局
         */
        public Builder setContentView(View contentView){
            popup.contentView = contentView;
            popup.contentViewId = -1;
            return this;
        }

        /**
         * 设置外部是否可点击
         */
        public Builder setOutsideTouchable(boolean touchable){
            // Read only in transparent mode; the opaque mode always sets outsideTouchable to
            // false.
            popup.outsideTouchable = touchable;
            return this;
        }

        /**
         * 设置弹窗动画样式
         */
        public Builder setAnimationStyle(int animationStyle){
            popup.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置窗口是否允许裁剪
         */
        public Builder setClippingEnabled(boolean enabled){
            popup.clippingEnabled = enabled;
            return this;
        }

        /**
         * 设置是否调用 setIgnoreCheekPress() 方法
         * setIgnoreCheekPress() 会忽略那些被物理遮盖的点击事件
         */
        public Builder setIgnoreCheekPress(boolean ignoreCheekPress){
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        /**
         * 设置调用inputMethodMode()的参数
         * 可选值为: 
         * {@link PopupWindow#INPUT_METHOD_FROM_FOCUSABLE}, {@link
     * PopupWindow#INPUT_METHOD_NEEDED} and {@link PopupWindow#INPUT_METHOD_NOT_NEEDED}
         */
        public Builder setInputMethodMode(int inputMethodMode){
            popup.inputMethodMode = inputMethodMode;
            return this;
        }

        /**
         * 设置popwindow 关闭回调接口
         */
        public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
            popup.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * 设置调用setSoftInputMode()的参数
         */
        public Builder setSoftInputMode(int softInputMode){
            popup.softInputMode = softInputMode;
            return this;
        }

        /**
         * 设置显示窗口是否可点击
         */
        public Builder setTouchable(boolean touchable){
            popup.touchable = touchable;
            return this;
        }

        /**
         * 设置触摸拦截器
         */
        public Builder setTouchInterceptor(View.OnTouchListener touchInterceptor){
            popup.touchListener = touchInterceptor;
            return this;
        }

        /**
         * 设置是否改变弹窗父布局透明度，默认不改变
         */
        public Builder setDimBackground(boolean dimBackground){
            // The dim is applied to the host Activity window during create() and undone in
            // dismissPopup.
            popup.dimBackground = dimBackground;
            return this;
        }

        /**
         * 设置弹窗父布局透明度值。
         * 未设置或不在(0,1)之间时使用默认值0.7
         */
        public Builder setBackgroundAlpha(float alpha){
            popup.backgroundAlpha = alpha;
            return this;
        }

        /**
         * 设置CustomPopWindow弹窗背景是否透明
         * @param transparent false代表PopupWindow不透明，true相反
         */
        public Builder setTransparentBackground(boolean transparent){
            // false makes create() build the opaque, Back-to-close mode, and true builds the
            // transparent, outside-dismissible mode.
            popup.transparentBackground = transparent;
            return this;
        }

        /**
         * 构建CustomPopWindow对象
         */
        public CustomPopWindow create(){

            // Each call builds a new PopupWindow and replaces the previous one, which is not
            // dismissed here.
            popup.buildPopupWindow();
            return popup;
        }

    }
}
