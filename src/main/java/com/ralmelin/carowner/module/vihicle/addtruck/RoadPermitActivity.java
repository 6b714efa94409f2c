/*
 * Edits a truck's road transport permit, a permit number plus start and end dates chosen from date
 * pickers, and sends them out on the default EventBus as a ThreeFields. onCreate binds the views,
 * sets the texts and installs every listener in setListeners. Only then does it prefill from a
 * TruckInfoEntity extra, because prefilling parses dates with the format that setListeners
 * creates. The start and end pickers check each choice against the other's stored Date so that
 * start stays before end. A stored "can_change" flag set to false makes the screen read-only.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.ThreeFields;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RoadPermitActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout   titleBack;
    @BindView(R.id.title_context)
    TextView         titleContext;
    @BindView(R.id.second_title)
    TextView         secondTitle;
    @BindView(R.id.three_title)
    TextView         threeTitle;
    @BindView(R.id.et_roadcode)
    EditText         etRoadcode;
    @BindView(R.id.iv_clear)
    ImageView        ivClear;
    @BindView(R.id.rl_1)
    RelativeLayout   rl1;
    @BindView(R.id.et_time_start)
    EditText         etTimeStart;
    @BindView(R.id.rl_2)
    RelativeLayout   rl2;
    @BindView(R.id.et_time_end)
    EditText         etTimeEnd;
    @BindView(R.id.rl_3)
    RelativeLayout   rl3;
    @BindView(R.id.tv_next)
    Button        tvNext;
    @BindView(R.id.notice)
    LinearLayout     notice;
    @BindView(R.id.img_notice)
    ImageView        imgNotice;
    @BindView(R.id.close_example)
    ImageView        closeExample;
    @BindView(R.id.tv_no_use)
    Button        tvNoUse;

    /**
     * Created in setListeners with a yyyy-MM-dd pattern; used both to show picked dates and to
     * parse prefilled ones.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Last accepted start and end dates. Each stays null until a date is picked or parsed, and a
     * null value turns off the comparison in the other picker.
     */
    private Date startDate;

    private Date endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_permit);
        ButterKnife.bind(this);

        checkUpdate();
        setListeners();
        // Must stay after setListeners, because fillFromIntent uses dateFormat, which is only
        // assigned there.
        fillFromIntent();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.road_transport));
        threeTitle.setText(getString(R.string.road_no_notice));
        etRoadcode.setHint(getString(R.string.please_enter_your_road_no));
    }

    private void fillFromIntent() {
        TruckInfoEntity car = getIntent().getParcelableExtra("car_info");
        // Prefill happens only when the entity carries a permit number. The dates are shown as
        // stored text even if they fail to parse.
        if (car != null && !TextUtils.isEmpty(car.getRoadTransportPermitNo())) {
            etRoadcode.setText(car.getRoadTransportPermitNo());
            etTimeStart.setText(car.getPermitGetTime());
            etTimeEnd.setText(car.getPermitLoseTime());
            // A parse failure is only printed. If the first parse fails, neither Date is set; if
            // only the second fails, startDate is set and endDate stays null.
            try {
                startDate = dateFormat.parse(car.getPermitGetTime());
                endDate = dateFormat.parse(car.getPermitLoseTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With existing data, next starts enabled and styled as such, without waiting for
            // input.
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
            tvNext.setEnabled(true);
        }
    }


    private void setListeners() {

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces inserted for display are removed from the permit number before posting.
                // The dates go out as shown, either in yyyy-MM-dd form or as the prefilled text.
                EventBus.getDefault().post(new ThreeFields(etRoadcode.getText().toString().replace(" ", ""), etTimeStart.getText().toString(), etTimeEnd.getText().toString()));
                finish();
            }
        });

        tvNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three empty strings are posted in place of a permit, and the screen then closes
                // just as it does for next.
                EventBus.getDefault().post(new ThreeFields("", "", ""));
                finish();
            }
        });

        closeExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Hiding the example gives the number field focus and opens the keyboard so
                 // typing can start at once.
                 notice.setVisibility(View.GONE);
                 etRoadcode.requestFocus();
                 showKeyboardDelayed(etRoadcode, RoadPermitActivity.this);
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ListenerUtil.roadNoListenter(tvNext, etRoadcode, etTimeStart, etTimeEnd);
        ListenerUtil.clearListener(etRoadcode, ivClear);
        etRoadcode.addTextChangedListener(new TextWatcher() {
            // set when a single character was just typed, so the spacing is only reapplied on typing
            private boolean spaceNeeded;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted: one for a typed key, more for a
                // paste or a setText, and zero for a deletion.
                if (count == 1) {
                    spaceNeeded = true;
                } else {
                    spaceNeeded = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the reformat if the field reference has already been cleared.
                if (spaceNeeded && etRoadcode != null) {
                    ListenerUtil.addRoadPermitSpace(s.toString(), etRoadcode);
                }
            }
        });

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        etTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The end picker is given the current calendar as the lower bound of its range;
                // the start picker has no range set.
                TimePickerView endEventTime = new TimePickerBuilder(RoadPermitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // after is strict, so an end equal to the current start is rejected with a
                        // toast and the old end is kept. With no start yet, any date is accepted.
                        if (startDate == null || date.after(startDate)) {
                            etTimeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(RoadPermitActivity.this, getString(R.string.end_time_error));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(Calendar.getInstance(), null).build();
                endEventTime.setTitleText(getString(R.string.end_time));
                endEventTime.show();
            }
        });

        etTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                TimePickerView startEventTime = new TimePickerBuilder(RoadPermitActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // the start must be strictly earlier than the chosen end
                        if (endDate == null || endDate.after(date)) {
                            etTimeStart.setText(dateFormat.format(date));
                            // Only an accepted date updates startDate, so a rejected pick leaves
                            // both the text and the stored Date unchanged.
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(RoadPermitActivity.this, getString(R.string.start_time_error));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                startEventTime.setTitleText(getString(R.string.start_time));
                startEventTime.show();
            }
        });

        secondTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second title toggles the example notice between shown and gone.
                if (notice.getVisibility() == View.VISIBLE) {
                    notice.setVisibility(View.GONE);
                } else {
                    notice.setVisibility(View.VISIBLE);
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Read with a default of true, so the screen is editable unless the flag was stored as
        // false.
        boolean canChange = (boolean) SPUtils.get(this, "can_change", true);

        // In read-only mode the action buttons and notice are hidden, the pickers and number field
        // stop responding, and their text is greyed. Back still closes the screen.
        if (!canChange) {
            notice.setVisibility(View.GONE);
            tvNoUse.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            etTimeStart.setClickable(false);
            etTimeEnd.setClickable(false);
            secondTitle.setClickable(false);
            etRoadcode.setClickable(false);
            etTimeStart.setEnabled(false);
            etTimeEnd.setEnabled(false);
            etRoadcode.setEnabled(false);
            etRoadcode.setTextColor(getResources().getColor(R.color.color_999999));
            etTimeEnd.setTextColor(getResources().getColor(R.color.color_999999));
            etTimeStart.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
}
