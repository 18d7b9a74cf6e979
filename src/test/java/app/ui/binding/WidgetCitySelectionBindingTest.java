/*
 * Inflates widget_city_selection and binds it through SettingsBindingBase.bind. It checks that the
 * result is a WidgetCitySelectionBinding, that its list field is the layout's own list view, and
 * that the binding is stored as the root view's tag.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midavia.weatherapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city picker's binding comes from DataBinderMapperImpl and finds its views in the inflated layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCitySelectionBindingTest {

    @Test
    public void bindingFromTheMapperHoldsTheLayoutsList() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.widget_city_selection, null);
        SettingsBindingBase binding = SettingsBindingBase.bind(root);
        assertTrue(binding instanceof WidgetCitySelectionBinding);
        // The view is found by position, child 3 of the root's child 1, so moving views in this
        // layout changes which view this picks.
        View list = ((ViewGroup) ((ViewGroup) root).getChildAt(1)).getChildAt(3);
        assertSame(list, binding.list);
        // Having the binding as the root's tag lets a later bind of the same root find it again.
        assertSame(binding, root.getTag());
    }
}
