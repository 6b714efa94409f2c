/*
 * Base for app fragments that adds only a protected isInitialized flag, false at start, and a
 * public dialog field for subclasses.
 */
package com.ralmelin.carowner.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected boolean isInitialized = false;

    public Dialog dialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
