/*
 * Shows a full-screen dialog listing versions built from three string-array resources (names,
 * abbreviations and descriptions), matched by index. The list goes to SelectBibleVersionAdapter
 * together with a VersionSelectionAdapterListener that points back at this dialog. The callback
 * given to newInstance is kept in a static field, so every instance shares it and the latest call
 * wins.
 */
package com.midavia.weatherapps.ui.selectbibleversion;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.onboarding.OnBoardActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBibleVersionDialog extends DialogFragment {
    static OnBoardActivity.OnBoardCallback listener;
    RecyclerView recyclerView;
    SelectBibleVersionAdapter adapter;
    List<BibleVersionItem> versions;

    /**
     * Marker interface with no methods; VersionSelectionAdapterListener implements it.
     */
    interface VersionSelectedCallback {
    }

    /**
     * The argument bundle is empty; each call returns a new dialog and keeps the callback.
     */
    public static SelectBibleVersionDialog newInstance(OnBoardActivity.OnBoardCallback callback) {
        Bundle args = new Bundle();
        SelectBibleVersionDialog fragment = new SelectBibleVersionDialog();
        fragment.setArguments(args);
        listener = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This no-action-bar theme, together with the match-parent window size set in onStart,
        // makes the dialog fill the screen.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version_selection, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The list is rebuilt from resources each time the view is created, so earlier items are
        // not kept.
        versions = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.bible_version_names);
        String[] abbreviations = getResources().getStringArray(R.array.bible_version_abbreviation);
        String[] descriptions = getResources().getStringArray(R.array.bible_version_description);
        // The loop runs over the names array. The abbreviation and description arrays need at
        // least as many entries, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            BibleVersionItem item = new BibleVersionItem();
            item.title = names[i];
            item.abbreviation = abbreviations[i];
            item.description = descriptions[i];
            versions.add(item);
        }
        adapter = new SelectBibleVersionAdapter(versions, new VersionSelectionAdapterListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog. The size is set here,
        // once the dialog has been created.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
