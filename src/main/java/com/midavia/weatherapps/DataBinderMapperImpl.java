/*
 * Turns a layout resource id and its inflated root view into the matching generated binding object
 * for data binding. getDataBinder maps the resource id to a local index from 1 to 8. It checks
 * that the root view's tag is the expected "layout/<name>_0" string, then builds that layout's
 * binding class. getLayoutId goes the other way, from tag string to resource id, using
 * LayoutTagIds. convertBrIdToString names binding variable ids, and collectDependencies adds the
 * library's own mapper. The tag strings in getDataBinder and LayoutTagIds must stay identical.
 */
package com.midavia.weatherapps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CropFragmentBinding;
import app.ui.binding.BuildOwnItemBinding;
import app.ui.binding.ImageListBinding;
import app.ui.binding.LargeViewBindingImpl;
import app.ui.binding.ResultBindingImpl;
import app.ui.binding.WidgetCitySelectionBinding;
import app.ui.binding.WidgetSetupItemRowBinding;
import app.ui.binding.WidgetSubscriptionFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local indexes start at 1 and 0 means
   * "not one of these layouts".
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(8);

  private static final int LAYOUT_ACTIVITYLARGE = 1;

  private static final int LAYOUT_ACTIVITYRESULT = 2;

  private static final int LAYOUT_FRAGMENTADDEDITPHOTO = 3;

  private static final int LAYOUT_FRAGMENTBUILDYOUROWN = 4;

  private static final int LAYOUT_FRAGMENTSHUFFLE = 5;

  private static final int LAYOUT_WIDGETCITYSELECTION = 6;

  private static final int LAYOUT_WIDGETSETUPITEMROW = 7;

  private static final int LAYOUT_WIDGETSUBSCRIPTIONFRAGMENT = 8;

  static {
    // Pairs each resource id with its switch index; a layout added here also needs a case below
    // and a tag entry in LayoutTagIds.
    layoutIndexById.put(R.layout.activity_large, LAYOUT_ACTIVITYLARGE);
    layoutIndexById.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    layoutIndexById.put(R.layout.fragment_addeditphoto, LAYOUT_FRAGMENTADDEDITPHOTO);
    layoutIndexById.put(R.layout.fragment_buildyourown, LAYOUT_FRAGMENTBUILDYOUROWN);
    layoutIndexById.put(R.layout.fragment_shuffle, LAYOUT_FRAGMENTSHUFFLE);
    layoutIndexById.put(R.layout.widget_city_selection, LAYOUT_WIDGETCITYSELECTION);
    layoutIndexById.put(R.layout.widget_setup_item_row, LAYOUT_WIDGETSETUPITEMROW);
    layoutIndexById.put(R.layout.widget_subscription_fragment, LAYOUT_WIDGETSUBSCRIPTIONFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and returns null, meaning this mapper
    // has no binding for it.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated layout puts the tag on its root view, so a root view without a tag cannot be
      // matched and throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLARGE: {
          // A known layout with a different tag throws instead of returning null. Class names do
          // not follow the layout names, for example fragment_addeditphoto builds a
          // CropFragmentBinding.
          if ("layout/activity_large_0".equals(tag)) {
            return new LargeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDEDITPHOTO: {
          if ("layout/fragment_addeditphoto_0".equals(tag)) {
            return new CropFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_addeditphoto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDYOUROWN: {
          if ("layout/fragment_buildyourown_0".equals(tag)) {
            return new BuildOwnItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buildyourown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHUFFLE: {
          if ("layout/fragment_shuffle_0".equals(tag)) {
            return new ImageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shuffle is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCITYSELECTION: {
          if ("layout/widget_city_selection_0".equals(tag)) {
            return new WidgetCitySelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_city_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSETUPITEMROW: {
          if ("layout/widget_setup_item_row_0".equals(tag)) {
            return new WidgetSetupItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_setup_item_row is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSUBSCRIPTIONFRAGMENT: {
          if ("layout/widget_subscription_fragment_0".equals(tag)) {
            return new WidgetSubscriptionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_subscription_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    // A null key returns 0, the same result as an unknown tag.
    if (key == null) {
      return 0;
    }
    // For example, "layout/activity_large_0" gives R.layout.activity_large; a missing key unboxes
    // nothing and gives 0.
    Integer tmpVal = LayoutTagIds.tagToLayoutId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry, for example 2 gives "model" and 7
    // gives null.
    String tmpVal = BrIdStrings.names.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list has exactly one entry: the data binding library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdStrings {
    /**
     * Ids 0 to 4; id 0 is "_all" and the rest are binding variable names.
     */
    static final SparseArray<String> names = new SparseArray<String>(5);

    static {
      names.put(0, "_all");
      names.put(1, "itemClickListener");
      names.put(2, "model");
      names.put(3, "myAdapter");
      names.put(4, "viewModel");
    }
  }

  private static class LayoutTagIds {
    /**
     * Keys must match the tag strings compared in getDataBinder character for character.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

    static {
      tagToLayoutId.put("layout/activity_large_0", R.layout.activity_large);
      tagToLayoutId.put("layout/activity_result_0", R.layout.activity_result);
      tagToLayoutId.put("layout/fragment_addeditphoto_0", R.layout.fragment_addeditphoto);
      tagToLayoutId.put("layout/fragment_buildyourown_0", R.layout.fragment_buildyourown);
      tagToLayoutId.put("layout/fragment_shuffle_0", R.layout.fragment_shuffle);
      tagToLayoutId.put("layout/widget_city_selection_0", R.layout.widget_city_selection);
      tagToLayoutId.put("layout/widget_setup_item_row_0", R.layout.widget_setup_item_row);
      tagToLayoutId.put("layout/widget_subscription_fragment_0", R.layout.widget_subscription_fragment);
    }
  }
}
