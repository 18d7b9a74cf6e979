/*
 * Shows the info layout and attaches a click listener, built with this fragment, to its proceed
 * button.
 */
package app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import com.midavia.weatherapps.R;

public class InfoFragment extends BaseFragment {

    public static final int INITIAL_STATE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        view.findViewById(R.id.btn_proceed).setOnClickListener(new com.smaato.sdk.core.mvvm.view.a_2(this));
        return view;
    }
}
