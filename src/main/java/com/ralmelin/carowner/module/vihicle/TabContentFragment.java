/*
 * Fragment that shows one text string from its arguments and can pass a Uri to a host implementing
 * OnFragmentInteractionListener. newInstance(String) stores the text under the content key, and
 * onCreateView reads it into tv_content. newInstance(String, String) stores two other keys, which
 * onCreate copies into fields. The listener is taken in onAttach only when the host context
 * implements the interface and is dropped in onDetach, so dispatchUri reaches the host only
 * between those two calls.
 */
package com.ralmelin.carowner.module.vihicle;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class TabContentFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_CONTENT = "content";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so data has to
     * travel in the arguments Bundle rather than in constructor parameters.
     */
    public TabContentFragment() {
        // Required empty public constructor
    }

    public static TabContentFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        TabContentFragment fragment = new TabContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_content, null);
        TextView textView = view.findViewById(R.id.tv_content);
        // Unlike onCreate, this does not check for missing arguments, so the fragment must be
        // built through a factory. With the two-parameter factory the content key is absent and
        // getString returns null.
        textView.setText(getArguments().getString(ARG_CONTENT));
        return view;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TabContentFragment.
     */
    public static TabContentFragment newInstance(String param1, String param2) {
        TabContentFragment fragment = new TabContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Does nothing when the host does not implement the listener or the fragment is detached.
     */
    public void dispatchUri(Uri uri) {
        if (mListener != null) {
            mListener.onUriSelected(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so dispatchUri cannot reach a host the fragment has left.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onUriSelected(Uri uri);
    }
}
