// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (no registry serves the library).
// requestEach emits one Permission per requested name, in the order given, then completes. Names already
// granted (or all of them below API 23) are answered at once; the others are asked for through a headless
// RxPermissionsFragment added to the activity, and answered when the platform's result arrives.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty permissions array completes here without emitting anything, whereas RxPermissions
     * throws IllegalArgumentException when requestEach gets no permission.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final Permission[] answers = new Permission[permissions.length];
                List<String> toAsk = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    // A permission revoked by device policy is asked for here like any other,
                    // whereas RxPermissions answers it at once as not granted, without a prompt.
                    if (isGranted(permissions[i])) {
                        answers[i] = new Permission(permissions[i], true, false);
                    } else if (!toAsk.contains(permissions[i])) {
                        toAsk.add(permissions[i]);
                    }
                }
                final int answered = emitAnswered(emitter, answers, 0);
                if (toAsk.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                fragment().request(toAsk.toArray(new String[0]), new RxPermissionsFragment.ResultListener() {
                    @Override
                    public void onResult(String[] asked, boolean[] granted, boolean[] shouldShowRationale) {
                        for (int i = answered; i < permissions.length; i++) {
                            if (answers[i] == null) {
                                int j = indexOf(asked, permissions[i]);
                                answers[i] = new Permission(permissions[i], j >= 0 && granted[j],
                                        j >= 0 && shouldShowRationale[j]);
                            }
                        }
                        emitAnswered(emitter, answers, answered);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits answers from index from up to the first one still open; returns that index. */
    private static int emitAnswered(ObservableEmitter<Permission> emitter, Permission[] answers, int from) {
        int i = from;
        while (i < answers.length && answers[i] != null) {
            if (!emitter.isDisposed()) {
                emitter.onNext(answers[i]);
            }
            i++;
        }
        return i;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
