/*
 * Shows a two-step onboarding overlay. Tapping the first panel hides it and reveals the second.
 * Tapping the second hides both, pops the back stack and logs a completion analytics event. In
 * English locales both text views get a bold custom font loaded from assets. When the fragment is
 * destroyed, it notifies the hosting activity.
 */
package com.midavia.weatherapps;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midavia.weatherapps.ui.home.HomeActivity;

import java.util.Locale;

public class InstructionsFragment extends Fragment {

    TextView tv1, tv2;
    RelativeLayout layout1, layout2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instructions, container, false);

        tv1 = view.findViewById(R.id.textView1);
        tv2 = view.findViewById(R.id.textView2);

        // use the Noteworthy font for English
        final String currentLocale = Locale.getDefault().getLanguage();
        // getLanguage() returns only the language code, so every English region matches.
        if (currentLocale.equals("en")) {
            Typeface noteWorthy = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Noteworthy.ttc");
            tv1.setTypeface(noteWorthy, Typeface.BOLD);
            tv2.setTypeface(noteWorthy, Typeface.BOLD);
        }

        layout1 = view.findViewById(R.id.layout1);
        // The listener uses layout2, which is assigned just below. This works because a click can
        // only arrive after onCreateView has returned and both fields are set.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
            }
        });

        layout2 = view.findViewById(R.id.layout2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);

                // pop the FragmentBackStack
                getFragmentManager().popBackStack();

                Bundle params = new Bundle();
                // The event is logged with an empty parameter bundle.
                FirebaseAnalytics.getInstance(getActivity()).logEvent("an_ob_instructions_completed", params);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeActivity) getActivity()).onInstructionsDismissed();
    }
}
