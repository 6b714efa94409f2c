package com.ralmelin.carowner.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.af;
import android.support.v4.view.v;
import android.view.View;
import android.view.ViewGroup;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import java.util.List;

import me.leolin.shortcutbadger.e;

public class WelcomePagerAdapter extends v {
    private final List<View> views;
    private Activity activity;

    public WelcomePagerAdapter(Activity mainActivity, List<View> vs) {
        views = vs;
        this.activity = mainActivity;
    }

    @Override
    public int b() {
        return views.size();
    }

    @Override
    public void a(@af ViewGroup container, int position, @af Object object) {
        container.removeView(views.get(position));
    }

    @af
    @Override
    public Object a(@af ViewGroup container, int position) {
        container.addView(views.get(position));
        // the start button lives on the last page
        views.get(2).findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                SPUtils.put(activity, "is_login", false);
                e.a(activity, 0);
                activity.finish();
            }
        });

        return views.get(position);
    }

    @Override
    public boolean a(@af View arg0, @af Object arg1) {
        return arg0 == arg1;
    }
}
