/*
 * Maps the app's three data-binding layouts to their binding classes and back. A layout resource
 * id is first turned into a local number 1 to 3 by layoutIds, which picks a switch branch. The
 * view's tag must then match that layout's expected tag string before a binding is built.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * collectDependencies chains in the base-adapters mapper so that layouts it knows are resolved
 * too.
 */
package com.jallerio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.learningcurve_plp.R;
import com.jallerio.databinding.CoursePreviewBindingImpl;
import com.jallerio.databinding.CourseDetailsBindingImpl;
import com.jallerio.databinding.LeaveCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local number 1 to 3; SparseIntArray.get returns 0 for ids not stored,
   * so 0 means the layout is not one of these three.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);
  
  static  {
    layoutIds.put(R.layout.activity_course_details_catalog, 1);
    layoutIds.put(R.layout.fragment_course_info, 2);
    layoutIds.put(R.layout.sheet_leave_course, 3);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id not in the table gives 0 here, so the if is skipped and null is returned without
    // the view's tag being read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root must be tagged, because the tag string, not the layout id alone, decides whether
      // the binding class is accepted.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag from another layout, or with a suffix other than _0, throws rather than
          // returning null.
          if("layout/activity_course_details_catalog_0".equals(tag)) {
            return new CoursePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_details_catalog is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_course_info_0".equals(tag)) {
            return new CourseDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/sheet_leave_course_0".equals(tag)) {
            return new LeaveCourseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_leave_course is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; for a known layout the first view must
    // still carry a tag, and the method then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // A null or unknown tag maps to 0, the same "no layout" value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_course_details_catalog_0", R.layout.activity_course_details_catalog);
      sKeys.put("layout/fragment_course_info_0", R.layout.fragment_course_info);
      sKeys.put("layout/sheet_leave_course_0", R.layout.sheet_leave_course);
    }
  }
}
