// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissionsFragment (no registry serves the
// library). A headless support Fragment that asks the platform for permissions and hands each answer, with the
// rationale flag read right after it, to the request that asked.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 42;

    interface ResultListener {
        void onResult(String[] permissions, boolean[] granted, boolean[] shouldShowRationale);
    }

    private final SparseArray<ResultListener> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    void request(String[] permissions, ResultListener listener) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultListener listener = pending.get(requestCode);
        if (listener == null) {
            return;
        }
        pending.remove(requestCode);
        boolean[] granted = new boolean[permissions.length];
        boolean[] shouldShowRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            granted[i] = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        listener.onResult(permissions, granted, shouldShowRationale);
    }
}
