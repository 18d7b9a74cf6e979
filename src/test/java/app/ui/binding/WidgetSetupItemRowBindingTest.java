package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.location3.LocationItem;

import com.midavia.weatherapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A binding that DataBinderMapperImpl names finds its views in its inflated layout by tag. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSetupItemRowBindingTest {

    @Test
    public void bindsModelNameIntoInflatedRow() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.widget_setup_item_row, null);
        WidgetSetupItemRowBinding binding = new WidgetSetupItemRowBinding(null, root);
        LocationItem item = new LocationItem();
        item.name = "Tokyo";
        binding.setVariable(2, item);
        ShadowLooper.idleMainLooper();
        assertEquals("Tokyo", binding.name.getText().toString());
        assertEquals(binding, root.getTag());
    }
}
