/*
 * Shows the age question and sends either answer to the host's data agreement step. Each button
 * gets its own AgeCheckClickListener, built with this fragment and 0 for the primary button or 1
 * for the secondary one.
 */
package com.midavia.weatherapps.ui.onboarding.agecheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;

/**
 * First onboarding step: the age question with two answers. Nothing is stored for either answer;
 * both go on to the data agreement.
 */
public class AgeCheckFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_age_check, container, false);
        view.findViewById(R.id.age_check_primary).setOnClickListener(new AgeCheckClickListener(this, 0));
        view.findViewById(R.id.age_check_secondary).setOnClickListener(new AgeCheckClickListener(this, 1));
        return view;
    }

    /**
     * The host must be OnBoardActivity. Any other host makes this cast throw ClassCastException.
     */
    static void onPrimaryButtonClick(AgeCheckFragment fragment, View view) {
        ((OnBoardActivity) fragment.requireActivity()).showDataAgreement();
    }

    /**
     * Takes exactly the same step as the primary answer.
     */
    static void onSecondaryButtonClick(AgeCheckFragment fragment, View view) {
        ((OnBoardActivity) fragment.requireActivity()).showDataAgreement();
    }
}
