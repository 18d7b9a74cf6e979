/*
 * Configuration screen the widget host opens for a new free widget. It leaves the result
 * cancelled, so any exit that does not pass through the picker's success drops the widget. If a
 * free or premium widget id is already stored, it marks the placement as a dragged duplicate and
 * shows a message instead of the picker.
 */
package com.midavia.weatherapps.widget.freewidgetconfig;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import base.BaseActivity;
import app.storage.AppPrefs;
import app.util.MessageDialog;
import app.widget.CitySelectionFragment;

import com.midavia.weatherapps.R;

/**
 * Configuration screen of the free widget (id in EXTRA_APPWIDGET_ID): the city picker for widget
 * type 1, which shows the interstitial and then stores the widget.
 */
public class FreeAppWidgetConfigureActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The host cancels the placement unless the picker sets RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.fragment_widget);

        // Without a valid id there is nothing to configure, so the screen closes with the
        // cancelled result.
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        // As the premium widget's configure screen: a widget id already stored refuses this one.
        if (AppPrefs.getPremiumWidgetId(context) != -1 || AppPrefs.getFreeWidgetId(context) != -1) {
            AppPrefs.setWidgetDragged(context, true);
            MessageDialog messageDialog = new MessageDialog(this, 3);
            messageDialog.setTitle("");
            messageDialog.setMessage(getString(R.string.widget_dragdrop_bug));
            messageDialog.setPositiveButtonText(getString(R.string.OK));
            messageDialog.setPositiveListener(view -> finish());
            messageDialog.show();
            return;
        }
        // commitNow attaches the picker before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CitySelectionFragment.newInstance(widgetId, 1)).commitNow();
    }
}
