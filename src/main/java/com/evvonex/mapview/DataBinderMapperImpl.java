/*
 * Maps this module's layout resources to their binding classes. A static table turns a layout id
 * into a small local number, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding implementation is constructed. getLayoutId does the reverse,
 * from tag to layout id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies adds the base adapters mapper alongside this one. Layouts not in the table
 * give null, meaning this mapper does not handle them.
 */
package com.evvonex.mapview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvonex.mapview.databinding.ActivityMapBindingImpl;
import com.evvonex.mapview.databinding.BottomSheetBindingImpl;
import com.evvonex.mapview.databinding.GetLocationPopupBindingImpl;
import com.evvonex.mapview.databinding.NumberedMarkerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAP = 1;

  private static final int LAYOUT_BOTTOMSHEET = 2;

  private static final int LAYOUT_GETLOCATIONPOPUP = 3;

  private static final int LAYOUT_NUMBEREDMARKERLAYOUT = 4;

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_location_popup, LAYOUT_GETLOCATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.numbered_marker_layout, LAYOUT_NUMBEREDMARKERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.bottom_sheet looks up 2, passes this test and reaches the
    // LAYOUT_BOTTOMSHEET case, while an unregistered layout id gives 0 and falls through to return
    // null.
    if(localizedLayoutId > 0) {
      // The root tag records which layout variant was inflated; a view without it cannot be
      // matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAP: {
          // Only the _0 variant tag is accepted; any other tag on this layout is rejected by the
          // throw below.
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_GETLOCATIONPOPUP: {
          if ("layout/get_location_popup_0".equals(tag)) {
            return new GetLocationPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for get_location_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBEREDMARKERLAYOUT: {
          if ("layout/numbered_marker_layout_0".equals(tag)) {
            return new NumberedMarkerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for numbered_marker_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This path handles layouts with several roots; the switch below has no cases, so every call
    // returns null once the tag check passes.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which stands for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lists the eight variable names used by this module's layouts, indexed by number, in the form
   * that convertBrIdToString reads them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addOrDelete");
      sKeys.put(2, "geometryLabel");
      sKeys.put(3, "location");
      sKeys.put(4, "num");
      sKeys.put(5, "properties");
      sKeys.put(6, "save");
      sKeys.put(7, "type");
    }
  }

  /**
   * Reverses the tag check in getDataBinder by mapping each accepted root tag back to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_map_0", com.evvonex.mapview.R.layout.activity_map);
      sKeys.put("layout/bottom_sheet_0", com.evvonex.mapview.R.layout.bottom_sheet);
      sKeys.put("layout/get_location_popup_0", com.evvonex.mapview.R.layout.get_location_popup);
      sKeys.put("layout/numbered_marker_layout_0", com.evvonex.mapview.R.layout.numbered_marker_layout);
    }
  }
}
