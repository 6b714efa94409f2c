/*
 * Shows a fixed list of 21 truck types in a grid and reports the chosen one over the event bus.
 * checkUpdate reads an optional preselected index from the select extra and builds the list. It
 * passes the list and that index to CarTypeAdapter and records taps in selectedPosition and
 * hasSelected. On next, a tapped entry takes priority over the preselection, and with neither the
 * click does nothing. The posted Quad carries the type name with whitespace removed, the list
 * position and two more fields of the entry.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.CarInfoEntity;
import com.ralmelin.carowner.event.Quad;
import com.ralmelin.carowner.module.vihicle.adapter.CarTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of truck types. The chosen entry is sent to EventBus.getDefault().post as a Quad and the screen finishes.
 */
public class ChooseCarTypeActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Positions in this list are what the select extra and Quad.count refer to, so inserting or
     * reordering entries changes which type an index names.
     */
    private List<CarInfoEntity.DataBean> carList = new ArrayList<>();
    private CarTypeAdapter adapter;
    /**
     * selectedPosition is meaningful only once hasSelected is true, because its default of 0 would
     * otherwise pick the first entry.
     */
    private int selectedPosition;
    private boolean hasSelected;
    /**
     * This holds the index from the select extra, or 100 when the extra is absent. Any other value
     * must be a valid index into carList, 0 to 20, because next reads that entry directly.
     */
    private int initialSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecartype);
        ButterKnife.bind(this);
        checkUpdate();
    }

    public void checkUpdate() {

        titleContext.setText(getString(R.string.choose_car_type));
        // 100 means no type was preselected
        initialSelect = getIntent().getIntExtra("select", 100);
        if (initialSelect == 100) {
            // Without a preselection, next starts disabled and keeps the layout's background until
            // a tap sets the enabled one.
            tvNext.setEnabled(false);
        } else {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
        carList.add(new CarInfoEntity.DataBean("H01", "普通货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H02", "厢式货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H04", "罐式货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("Q00", "牵引车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G01", "普通挂车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G03", "罐式挂车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G05", "集装箱挂车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H09", "仓栅式货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H03", "封闭货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H05", "平板货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H06", "集装箱车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H07", "自卸货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("H08", "特殊结构货车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("Z00", "专项作业车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G02", "厢式挂车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G07", "仓栅式挂车", "van_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G04", "平板挂车", "flat_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G06", "自卸挂车", "flat_vehicle"));
        carList.add(new CarInfoEntity.DataBean("G09", "专项作挂车", "flat_vehicle"));
        carList.add(new CarInfoEntity.DataBean("X91", "车辆运输车", "flat_vehicle"));
        carList.add(new CarInfoEntity.DataBean("X92", "车辆运输车\n(单排)", "flat_vehicle"));
        // The adapter gets the same index that next falls back to, so the entry it is given
        // matches the one that would be posted.
        adapter = new CarTypeAdapter(this, carList, initialSelect);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is updated and redrawn so the highlight moves, and the activity
                // keeps its own copy of the position for next.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                selectedPosition = position;
                hasSelected = true;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
            }
        });

    }


    @OnClick({R.id.title_back, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next:
                // A tap always takes priority, even when it lands on the preselected entry.
                if (hasSelected) {
                    Quad q = new Quad();
                    q.name = removeWhitespace(carList.get(selectedPosition).getTruck_name());
                    q.count = selectedPosition;
                    // code is filled from getTruck_number and description from getCode.
                    q.code = carList.get(selectedPosition).getTruck_number();
                    q.description = carList.get(selectedPosition).getCode();
                    EventBus.getDefault().post(q);
                    finish();
                } else {
                    // With no tap and no preselection, nothing is posted and the screen stays
                    // open.
                    if (initialSelect != 100) {
                        Quad q = new Quad();
                        q.name = removeWhitespace(carList.get(initialSelect).getTruck_name());
                        q.count = initialSelect;
                        q.code = carList.get(initialSelect).getTruck_number();
                        q.description = carList.get(initialSelect).getCode();
                        EventBus.getDefault().post(q);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Returns an empty string for null. The \s* alternative also matches empty runs, which
     * replaceAll turns into nothing, so the net effect is that every whitespace character is
     * removed. For example, "车辆运输车\n(单排)" becomes "车辆运输车(单排)".
     */
    public static String removeWhitespace(String str) {
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            String after = m.replaceAll("");
            return after;
        }
        return "";
    }
}
