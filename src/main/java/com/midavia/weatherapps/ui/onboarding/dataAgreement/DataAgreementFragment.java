/*
 * Records the user's answer to the data agreement and then hands control back to the flow that
 * showed it. newInstance packs the widget id and the mode into the arguments. onAnswerClick tells
 * the two answers apart by the clicked view's id. It writes the answer to the preferences and to
 * the loaded or new DDBUser, then uses the stored mode to choose between recreating the host and
 * moving onboarding on.
 */
package com.midavia.weatherapps.ui.onboarding.dataAgreement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavia.weatherapps.DDBUser;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;
import com.smaato.sdk.core.mvvm.view.a_2;

import logging.ErrorLogger;

/**
 * The data agreement. Agreeing stores its date (and clears an earlier opt-out); opting out stores
 * the opt-out date. Both are kept in user_settings and on the user record. Onboarding then shows
 * the subscription offer; the widget set-up (mode 2) starts over, now past the agreement.
 */
public class DataAgreementFragment extends Fragment {

    public static final int MODE_ONBOARDING = 1;
    public static final int MODE_WIDGET = 2;

    /**
     * Callers outside a widget pass -1 as widgetId, as onboarding does.
     */
    public static DataAgreementFragment newInstance(int widgetId, int mode) {
        Bundle args = new Bundle();
        args.putInt("widget_id", widgetId);
        args.putInt("mode", mode);
        DataAgreementFragment fragment = new DataAgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_agreement, container, false);
        view.findViewById(R.id.data_agreement_accept).setOnClickListener(new a_2(this));
        view.findViewById(R.id.data_agreement_opt_out).setOnClickListener(new a_2(this));
        return view;
    }

    public static void onAnswerClick(DataAgreementFragment fragment, View view) {
        Context context = fragment.requireContext();
        // Both stores get the same moment, as milliseconds since the epoch written as decimal
        // text.
        String now = String.valueOf(System.currentTimeMillis());
        // Any clicked view other than the accept button counts as opting out.
        boolean agreed = view.getId() == R.id.data_agreement_accept;
        SharedPreferences.Editor editor = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit();
        if (agreed) {
            // Opting out, in the branch below, leaves an earlier agreement date in place.
            editor.putString("data_agreement_date", now).remove("data_opt_out_date");
        } else {
            editor.putString("data_opt_out_date", now);
        }
        // apply writes in the background, so the steps below do not wait for the disk.
        editor.apply();
        DDBUser user = DDBUser.load(context);
        // With no stored user, a fresh DDBUser is made so the answer is still saved.
        if (user == null) {
            user = new DDBUser();
        }
        if (agreed) {
            user.setDataAgreementOptInTimestamp_v1(now);
        } else {
            user.setDataAgreementOptOutTimestamp_v1(now);
        }
        try {
            user.save(context);
        } catch (Exception e) {
            // A failed save is only logged. The flow below still moves on, and the preferences
            // already hold the answer.
            ErrorLogger.logException(e);
        }
        // A missing mode reads as 0 and takes the onboarding branch, which needs an
        // OnBoardActivity host.
        if (fragment.requireArguments().getInt("mode") == MODE_WIDGET) {
            fragment.requireActivity().recreate();
        } else {
            ((OnBoardActivity) fragment.requireActivity()).showSubscription();
        }
    }
}
