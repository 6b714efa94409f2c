/*
 * Bottom sheet where the user enters up to four prices (per ton, per cube, per kilo, per car) and
 * hands them back through PriceListener. The constructor fixes the mode: without a CityParams the
 * prices are read from and saved to the PublicRouteParams, and with one they go to the CityParams
 * while the route still supplies the start place and both dates. onCreate binds the views, fills
 * them in initViews and only then attaches the watchers in initListeners. Each watcher trims its
 * field to two decimals and refreshes the Next button, which is enabled only while at least one
 * price is filled. A shared Timer delays showing the keyboard and is cancelled in dismiss.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.ListenerUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ChoosePriceDialog extends BottomSheetDialog {
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_route)
    TextView tvRoute;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.iv_clear_one)
    ImageView ivClearOne;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;
    @BindView(R.id.iv_clear_three)
    ImageView ivClearThree;
    @BindView(R.id.iv_clear_four)
    ImageView ivClearFour;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.price_t)
    EditText priceT;
    @BindView(R.id.price_cube)
    EditText priceCube;
    @BindView(R.id.price_kg)
    EditText priceKg;
    @BindView(R.id.price_tuck)
    EditText priceTuck;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Used for strings, colours, the input method service and the CancelDialog shown on a too-low
     * price.
     */
    private Context context;
    /**
     * Needed in both modes: even in city mode the start label and both dates come from it.
     */
    private PublicRouteParams routeParams;
    /**
     * Null selects route mode; non-null selects city mode and receives the typed prices.
     */
    private CityParams cityParams;
    /**
     * Only passed back to the listener in city mode, so the caller can tell which city was edited.
     */
    private int position;
    /**
     * Must be set before the user presses Next or the through-point button, because both handlers
     * call it directly.
     */
    private PriceListener listener;

    /**
     * Route mode reports through onRoutePriceSaved. City mode reports through onCityPriceSaved
     * after Next, or through onThroughPointConfirmed from btnOne, which returns cityParams without
     * copying the typed prices into it.
     */
    public interface PriceListener {
        void onRoutePriceSaved(PublicRouteParams params);
        void onCityPriceSaved(int position, CityParams params);
        void onThroughPointConfirmed(int position, CityParams params);
    }

    public void setListener(PriceListener listener) {
        this.listener = listener;
    }

    /**
     * dateFormat shows the load date as month and day. beforeDateFormat uses the same pattern plus
     * a fixed suffix and is used for the unload date.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat beforeDateFormat;
    /**
     * Created on the first showKeyboard call, reused for later calls, and cancelled in dismiss.
     */
    private Timer timer;

    /**
     * Route mode: cityParams stays null and position stays 0.
     */
    public ChoosePriceDialog(Context context, PublicRouteParams routeParams) {
        super(context);
        this.context = context;
        this.routeParams = routeParams;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        beforeDateFormat = new SimpleDateFormat("MM月dd日(之前)", Locale.CHINA);
    }

    /**
     * City mode, as long as cityParams is not null. A null cityParams here behaves exactly like
     * the route constructor.
     */
    public ChoosePriceDialog(Context context, PublicRouteParams routeParams, CityParams cityParams, int position) {
        super(context);
        this.context = context;
        this.routeParams = routeParams;
        this.cityParams = cityParams;
        this.position = position;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        beforeDateFormat = new SimpleDateFormat("MM月dd日(之前)", Locale.CHINA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding looks the view ids up in the
        // dialog's window.
        setContentView(R.layout.dialog_choose_city);
        ButterKnife.bind(this);
        // initViews fills the fields before any TextWatcher exists, so pre-filled values are not
        // trimmed. It then calls updateNextButton itself to set the button state.
        initViews();
        initListeners();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields pass, but any filled field below 1 blocks saving. For example,
                // "0.5" in any field shows the note and keeps the dialog open, while "1" passes.
                if ((!TextUtils.isEmpty(priceTuck.getText()) && Double.valueOf(priceTuck.getText().toString()) < 1) ||
                        (!TextUtils.isEmpty(priceT.getText()) && Double.valueOf(priceT.getText().toString()) < 1) ||
                        (!TextUtils.isEmpty(priceCube.getText()) && Double.valueOf(priceCube.getText().toString()) < 1) ||
                        (!TextUtils.isEmpty(priceKg.getText()) && Double.valueOf(priceKg.getText().toString()) < 1)) {
                    CancelDialog cancelDialog = new CancelDialog(context, context.getString(R.string.min_price_note));
                    cancelDialog.show();
                    return;
                }
                // All four fields are copied, so an empty field is stored as "" and replaces any
                // earlier value.
                if (cityParams == null) {
                    routeParams.setPerCar(priceTuck.getText().toString());
                    routeParams.setPerTon(priceT.getText().toString());
                    routeParams.setPerCube(priceCube.getText().toString());
                    routeParams.setPerKilo(priceKg.getText().toString());
                    listener.onRoutePriceSaved(routeParams);
                } else {
                    cityParams.setPerCar(priceTuck.getText().toString());
                    cityParams.setPerTon(priceT.getText().toString());
                    cityParams.setPerCube(priceCube.getText().toString());
                    cityParams.setPerKilo(priceKg.getText().toString());
                    listener.onCityPriceSaved(position, cityParams);
                }
                // This dismiss override also cancels any keyboard task that is still pending.
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide first: hideKeyboard reads the current focus, which must still exist when it
                // runs.
                hideKeyboard();
                dismiss();
            }
        });
    }

    /**
     * Fills labels, dates, distance and prices for the current mode. btnOne is shown only in city
     * mode.
     */
    private void initViews() {
        if (null == cityParams) {
            btnOne.setVisibility(View.GONE);
            btnNext.setText(context.getString(R.string.next));
            // The area name is preferred, and the city name is shown only when the area name is
            // empty.
            if (routeParams.getLoadAreaName().isEmpty()) {
                tvStart.setText(routeParams.getLoadCityName());
            } else {
                tvStart.setText(routeParams.getLoadAreaName());
            }
            if (routeParams.getUnloadAreaName().isEmpty()) {
                tvEnd.setText(routeParams.getUnloadCityName());
            } else {
                tvEnd.setText(routeParams.getUnloadAreaName());
            }
            // Load and unload times are strings of epoch milliseconds. Long.valueOf boxes them as
            // a Number, which DateFormat.format(Object) treats as milliseconds.
            tvStartTime.setText(dateFormat.format(Long.valueOf(routeParams.getLoadTime())));
            tvEndTime.setText(beforeDateFormat.format(Long.valueOf(routeParams.getUnloadTime())));
            // Same-city check: with empty area names and equal load and unload cities, both labels
            // show the city and the one-city text appears. Any difference shows the route distance
            // in km.
            if ((tvStart.getText().equals(tvEnd.getText())) && (routeParams.getLoadCityName().equals(routeParams.getUnloadCityName()))) {
                tvDistance.setText(context.getString(R.string.one_city));
            } else {
                tvDistance.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(routeParams.getDistance())));
            }
            priceCube.setText(routeParams.getPerCube());
            priceKg.setText(routeParams.getPerKilo());
            priceT.setText(routeParams.getPerTon());
            priceTuck.setText(routeParams.getPerCar());

            // Needed here because no watcher is attached yet to update the button when the prices
            // are pre-filled.
            updateNextButton();
        } else {
            tvRoute.setText(context.getString(R.string.through_dot));
            btnOne.setVisibility(View.VISIBLE);
            btnNext.setText(context.getString(R.string.confirm_price));
            // Confirms the through-point as it stands and closes without running the minimum-price
            // check.
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onThroughPointConfirmed(position, cityParams);
                    dismiss();
                }
            });
            if (routeParams.getLoadAreaName().isEmpty()) {
                tvStart.setText(routeParams.getLoadCityName());
            } else {
                tvStart.setText(routeParams.getLoadAreaName());
            }
            // The end label is the through-point's address, and the distance comes from cityParams
            // rather than the route.
            tvEnd.setText(cityParams.getAddressName());
            tvStartTime.setText(dateFormat.format(Long.valueOf(routeParams.getLoadTime())));
            tvEndTime.setText(beforeDateFormat.format(Long.valueOf(routeParams.getUnloadTime())));
            tvDistance.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(cityParams.getDistance())));
            priceCube.setText(cityParams.getPerCube());
            priceKg.setText(cityParams.getPerKilo());
            priceT.setText(cityParams.getPerTon());
            priceTuck.setText(cityParams.getPerCar());

            updateNextButton();
        }
    }

    /**
     * Opens with priceT focused and the keyboard requested. Each row layout forwards taps to its
     * own field, and each field gets the same trimming watcher.
     */
    private void initListeners() {
        showKeyboard(priceT, context);

        // Tapping anywhere in a row focuses its field, requests the keyboard and moves the cursor
        // to the end of the existing text.
        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceT.requestFocus();
                showKeyboard(priceT, context);
                //设置光标位置到末尾
                if (!TextUtils.isEmpty(priceT.getText())) {
                    priceT.setSelection(priceT.getText().length());
                }
            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceCube.requestFocus();
                showKeyboard(priceCube, context);
                //设置光标位置到末尾
                if (!TextUtils.isEmpty(priceCube.getText())) {
                    priceCube.setSelection(priceCube.getText().length());
                }
            }
        });

        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceKg.requestFocus();
                showKeyboard(priceKg, context);
                //设置光标位置到末尾
                if (!TextUtils.isEmpty(priceKg.getText())) {
                    priceKg.setSelection(priceKg.getText().length());
                }
            }
        });

        layoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceTuck.requestFocus();
                showKeyboard(priceTuck, context);
                //设置光标位置到末尾
                if (!TextUtils.isEmpty(priceTuck.getText())) {
                    priceTuck.setSelection(priceTuck.getText().length());
                }
            }
        });

        // The watchers run after every edit, including edits from their own setText calls.
        priceCube.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a lone "." is cleared, more than two decimal places are cut off
                String source = priceCube.getText().toString();
                // Setting "" re-enters this watcher with an empty string, which falls through to
                // updateNextButton and may disable Next.
                if (source.length() == 1 && source.equals(".")) {
                    priceCube.setText("");
                } else if (source.contains(".") && source.substring(source.indexOf(".")).length() > 3) {
                    priceCube.setText(source.substring(0, source.indexOf(".") + 3));
                    // setText puts the cursor back at the start, so it is moved to the end to keep
                    // the user typing after the digits.
                    priceCube.setSelection(priceCube.getText().length());
                } else {
                    updateNextButton();
                }
            }
        });

        priceKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a lone "." is cleared, more than two decimal places are cut off
                String source = priceKg.getText().toString();
                // Same rules as the cube field: a lone "." is cleared, a third decimal is cut, and
                // every other edit refreshes Next.
                if (source.length() == 1 && source.equals(".")) {
                    priceKg.setText("");
                } else if (source.contains(".") && source.substring(source.indexOf(".")).length() > 3) {
                    priceKg.setText(source.substring(0, source.indexOf(".") + 3));
                    priceKg.setSelection(priceKg.getText().length());
                } else {
                    updateNextButton();
                }
            }
        });

        priceTuck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a lone "." is cleared, more than two decimal places are cut off
                String source = priceTuck.getText().toString();
                // Same rules as the cube field.
                if (source.length() == 1 && source.equals(".")) {
                    priceTuck.setText("");
                } else if (source.contains(".") && source.substring(source.indexOf(".")).length() > 3) {
                    priceTuck.setText(source.substring(0, source.indexOf(".") + 3));
                    priceTuck.setSelection(priceTuck.getText().length());
                } else {
                    updateNextButton();
                }
            }
        });

        priceT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a lone "." is cleared, more than two decimal places are cut off
                String source = priceT.getText().toString();
                // Same rules as the cube field.
                if (source.length() == 1 && source.equals(".")) {
                    priceT.setText("");
                } else if (source.contains(".") && source.substring(source.indexOf(".")).length() > 3) {
                    priceT.setText(source.substring(0, source.indexOf(".") + 3));
                    priceT.setSelection(priceT.getText().length());
                } else {
                    updateNextButton();
                }
            }
        });

        // Each field is paired with the clear icon that has the same row number as its layout.
        ListenerUtil.clearListener(priceT, ivClearOne);
        ListenerUtil.clearListener(priceCube, ivClearTwo);
        ListenerUtil.clearListener(priceKg, ivClearThree);
        ListenerUtil.clearListener(priceTuck, ivClearFour);
    }

    /**
     * Next is enabled when any of the four fields has text, whatever its value. The minimum-price
     * check happens only on click.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(priceCube.getText()) || !TextUtils.isEmpty(priceTuck.getText()) || !TextUtils.isEmpty(priceT.getText()) || !TextUtils.isEmpty(priceKg.getText())) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(context.getResources().getColor(R.color.btn_enable));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackgroundColor(context.getResources().getColor(R.color.btn_unable));
        }
    }

    /**
     * Focus is requested at once, but the soft keyboard is shown 300 ms later on the Timer's
     * thread. If showSoftInput returns false, toggleSoftInput is used instead to force it open.
     */
    public void showKeyboard(final View view, final Context context) {
        view.requestFocus();
        // One Timer serves every call, so several quick row taps each queue their own delayed task
        // on it.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 300);
    }

    /**
     * Does nothing when no view in the dialog has focus, because the window token comes from the
     * focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Cancelling the Timer drops any keyboard task still queued, so it cannot fire after the sheet
     * has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }
}
