/*
 * Shows either a list of orders or a list of goods in a horizontal RecyclerView, with a status
 * overlay when the list is empty. The show methods store the list, then update views only once
 * onCreateView has found them; before that they post a Hollow event on the default EventBus and
 * return. One adapter serves both lists: it is built on the first show call that finds the views,
 * and onCreateView reattaches it to a fresh RecyclerView when the view is recreated.
 */
package com.ralmelin.carowner.module.home.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.Hollow;
import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.module.home.adapter.OrderMainAdapter;

import java.util.List;

public class OrderFragment extends Fragment {

    LinearLayout statusLayout;

    TextView statusText;
    ImageView noOrderIcon;


    RecyclerView recyclerView;

    /**
     * Last list passed in; stored even when the views are not yet created.
     */
    private List<OrderEntity> orders;

    /**
     * Created once, from whichever show method first runs with views present; later calls of
     * either method only notify it, without passing it the new list.
     */
    private OrderMainAdapter adapter;
    private List<GoodsDotEntity> goodsDots;
    private LinearLayoutManager layoutManager;
    private Context context;

    public OrderFragment() {
    }

    /**
     * The show methods read this context. The no-arg one leaves it null until the view is
     * created, which then takes the activity.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(Context mContext) {
        this.context = mContext;
    }


    public void showOrders(List<OrderEntity> datas) {
        this.orders = datas;
        // statusLayout is null until onCreateView runs; posting Hollow and returning leaves the
        // list stored but not shown.
        if (statusLayout == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Hollow());
            return;
        }
        // context is non-null here, because reaching this line needs onCreateView to have run, and
        // that fills a missing context from the activity.
        if (orders.size() == 0) {
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(context.getString(R.string.no_order));
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new OrderMainAdapter(context, orders, null);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void showGoods(List<GoodsDotEntity> goods) {
        this.goodsDots = goods;
        if (statusLayout == null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Hollow());
            return;
        }
        if (goodsDots.size() == 0) {
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(context.getString(R.string.nearby_no_goods));
        } else {
            statusLayout.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new OrderMainAdapter(context, null, goodsDots);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        // A new manager is made for each created view, since a LayoutManager cannot serve two
        // RecyclerViews at once.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        statusLayout = view.findViewById(R.id.layout_status);
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes clicks on the status overlay
            }
        });
        statusText = view.findViewById(R.id.tv_status);
        noOrderIcon = view.findViewById(R.id.iv_no_order);

        recyclerView = view.findViewById(R.id.recyclerView);
        // True only when the view is recreated after a show call has built the adapter; the kept
        // adapter is then attached to the new list with the new manager.
        if (adapter != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
