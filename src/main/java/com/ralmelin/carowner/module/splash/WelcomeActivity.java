/*
 * Shows the first-launch introduction as three swipeable pages with a dot indicator, and asks for
 * external storage read and write permission as soon as it is created. WelcomePagerAdapter
 * supplies the pages and handles the start button on the last one. The page listener hides the
 * indicator on that last page. Refusing a permission shows a toast and closes activities, this one
 * included.
 */
package com.ralmelin.carowner.module.splash;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CirclePageIndicator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Permission subscription, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // requestEach reports each permission separately, so the callback below runs once per
        // permission.
        requestStoragePermission();
        // Fills the indicator field from the layout; it must run before indicator.setViewPager at
        // the end of this method.
        ButterKnife.bind(this);

        ViewPager viewPager;
        LayoutInflater inflater = getLayoutInflater();
        // Pages are inflated with no parent; the adapter attaches each one to the ViewPager when
        // its position is instantiated.
        View view1 = inflater.inflate(R.layout.welcome_one, null);
        View view2 = inflater.inflate(R.layout.welcome_two, null);
        View view3 = inflater.inflate(R.layout.welcome_three, null);

        // The list order is the page order; both the adapter and the listener below treat index 2
        // as the last page.
        List<View> views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);
        views.add(view3);

        viewPager = findViewById(R.id.welcome);
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, views);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Keeps one page on each side attached, so while the middle page is shown all three pages
        // stay alive.
        viewPager.setOffscreenPageLimit(1);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the indicator is hidden on the last page
                if (position == 2) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestStoragePermission() {
        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only refusals act, and a granted permission does nothing. With or
                        // without a rationale, the user gets the same toast and activities are
                        // closed.
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                // The toast is built on the application context rather than this
                                // activity, which is finished right after.
                                ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                                BaseActivity.finishAllExceptMain();
                                finish();
                            } else {
                                ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                                BaseActivity.finishAllExceptMain();
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops permission results from reaching this activity after it is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
