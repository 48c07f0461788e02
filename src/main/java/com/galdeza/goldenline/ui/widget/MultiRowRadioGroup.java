/*
 * Radio group whose buttons may sit at any depth inside child layouts, with at most one tracked as
 * checked through checkedId. When a child is added, the hierarchy forwarder finds every
 * RadioButton in its subtree, gives it an id if it has none, and attaches one shared check relay.
 * The relay keeps buttons mutually exclusive by unchecking the previous button and recording the
 * new id. The ignoreCheckChange flag wraps every programmatic setChecked so that the relay does
 * not react to the class's own changes. The optional OnRadioSelectedListener hears each change of
 * checkedId.
 */
package com.galdeza.goldenline.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class MultiRowRadioGroup extends LinearLayout {

  public interface OnRadioSelectedListener {
    void onRadioSelected(MultiRowRadioGroup group, int checkedId);
  }

  /**
   * Id of the checked button, or View.NO_ID; set from the checkedButton attribute, by addView, or
   * by the relay.
   */
  private int checkedId = View.NO_ID;
  /**
   * While true, CheckedChangeRelay ignores events, so setChecked calls made by this class do not
   * re-enter the selection logic.
   */
  private boolean ignoreCheckChange = false;

  private OnRadioSelectedListener checkedChangeCallback;
  private HierarchyChangeForwarder hierarchyForwarder;
  private CompoundButton.OnCheckedChangeListener checkedChangeListener;

  public MultiRowRadioGroup(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setupListeners();
  }

  public MultiRowRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads the platform RadioGroup checkedButton and orientation attributes. Orientation is
    // applied only if it is VERTICAL or HORIZONTAL.
    int[] systemAttrs = { android.R.attr.orientation, android.R.attr.checkedButton };
    // The default style attribute is the platform radioButtonStyle, looked up by name.
    int systemAttr = Resources.getSystem().getIdentifier("radioButtonStyle", "attr", "android");
    TypedArray array = context.obtainStyledAttributes(attrs, systemAttrs, systemAttr, 0);
    // read
    int value = array.getResourceId(1, View.NO_ID);
    if (value != View.NO_ID) {
      checkedId = value;
    }
    value = array.getInt(0, VERTICAL);
    if (value == VERTICAL || value == HORIZONTAL) {
      setOrientation(value);
    }
    array.recycle();
    
    setupListeners();
  }
  
  /**
   * Runs in each constructor, before any children are inflated, so the forwarder is in place when
   * the first child is added.
   */
  private void setupListeners() {
    // create listeners
    checkedChangeListener = new CheckedChangeRelay();
    hierarchyForwarder = new HierarchyChangeForwarder();
    // forward hierarchy listener
    super.setOnHierarchyChangeListener(hierarchyForwarder);
  }

  @Override
  public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    // Stored on the forwarder instead of being installed, so the internal forwarder stays
    // registered and still wires up buttons before calling the caller's listener.
    hierarchyForwarder.userHierarchyListener = listener;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (checkedId != View.NO_ID) {
      // The flag is needed here: checkedId already equals this button's id, so the relay would
      // otherwise uncheck the button it has just checked. setCheckedId afterwards notifies the
      // callback once.
      ignoreCheckChange = true;
      setChildChecked(checkedId, true);
      ignoreCheckChange = false;
      setCheckedId(checkedId);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Any checked button inside the incoming view takes over the selection. The previous button is
    // unchecked silently and the new id recorded before the view is added; if several are checked,
    // the last one found is recorded.
    for (RadioButton button : findRadioButtons(child)) {
      if (button.isChecked()) {
        // change check programmatically without callback
        ignoreCheckChange = true;
        if (checkedId != View.NO_ID) {
          setChildChecked(checkedId, false);
        }
        ignoreCheckChange = false;
        // update check id
        setCheckedId(button.getId());
      }
    }
    super.addView(child, index, params);
  }

  /**
   * Depth-first search: returns the view itself if it is a RadioButton, otherwise every
   * RadioButton anywhere below it; other views give an empty list.
   */
  private List<RadioButton> findRadioButtons(View view) {
    List<RadioButton> result = new ArrayList<RadioButton>();
    if (view instanceof RadioButton) {
      result.add((RadioButton) view);
    } else if (view instanceof ViewGroup) {
      for (int index = 0, count = ((ViewGroup) view).getChildCount(); index < count; ++index) {
        result.addAll(findRadioButtons(((ViewGroup) view).getChildAt(index)));
      }
    }
    return result;
  }

  private void setCheckedId(int id) {
    // update check id
    checkedId = id;
    // call listener
    if (checkedChangeCallback != null) {
      checkedChangeCallback.onRadioSelected(this, checkedId);
    }
  }

  private void setChildChecked(int id, boolean checked) {
    // findViewById searches this group and all its descendants, so nested buttons are found; ids
    // that match no RadioButton are ignored.
    View child = findViewById(id);
    if (child != null && child instanceof RadioButton) {
      ((RadioButton) child).setChecked(checked);
    }
  }

  private class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    private ViewGroup.OnHierarchyChangeListener userHierarchyListener;

    @Override
    @SuppressLint("NewApi")
    public void onChildViewAdded(View parent, View child) {
      // Only subtrees added directly to this group are wired; the caller's listener is then called
      // for events from any parent.
      if (parent == MultiRowRadioGroup.this) {
        for (RadioButton button : findRadioButtons(child)) {
          int id = button.getId();
          if (id == View.NO_ID) {
            // Buttons need an id for checkedId to refer to them. Below API 17 the button's
            // hashCode is used instead.
            id = Build.VERSION.SDK_INT >= 17 ? View.generateViewId() : button.hashCode();
            button.setId(id);
          }
          button.setOnCheckedChangeListener(checkedChangeListener);
        }
      }
      if (userHierarchyListener != null) {
        userHierarchyListener.onChildViewAdded(parent, child);
      }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
      if (parent == MultiRowRadioGroup.this) {
        for (RadioButton button : findRadioButtons(child)) {
          // Detaching the relay stops removed buttons from changing checkedId.
          button.setOnCheckedChangeListener(null);
        }
      }
      if (userHierarchyListener != null) {
        userHierarchyListener.onChildViewRemoved(parent, child);
      }
    }
  }

  private class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Unchecking the selected button clears the selection to NO_ID; unchecking any other button
      // is ignored. Checking a button unchecks the previous one under the flag, so that button's
      // uncheck event cannot clear checkedId or notify the callback; the new id is then recorded.
      // Example: with A (id 5) checked, tapping B (id 8) unchecks A silently and calls
      // onRadioSelected(group, 8).
      if (!ignoreCheckChange) {
        if (!isChecked) {
          if (buttonView.getId() == checkedId) {
            setCheckedId(View.NO_ID);
          }
          return;
        }
        ignoreCheckChange = true;
        // clear previous child check
        if (checkedId != View.NO_ID) {
          setChildChecked(checkedId, false);
        }
        ignoreCheckChange = false;
        // edit check id
        int buttonId = buttonView.getId();
        setCheckedId(buttonId);
      }
    }
  }

  public int getCheckedRadioButtonId() {
    return checkedId;
  }

  public void setOnCheckedChangeListener(OnRadioSelectedListener callback) {
    this.checkedChangeCallback = callback;
  }

  /**
   * Children get this class's LayoutParams; the default params are WRAP_CONTENT in both
   * directions.
   */
  @Override
  public MultiRowRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MultiRowRadioGroup.LayoutParams(getContext(), attrs);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
    return layoutParams instanceof MultiRowRadioGroup.LayoutParams;
  }

  @Override
  protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
    return new MultiRowRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return MultiRowRadioGroup.class.getName();
  }

  public static class LayoutParams extends LinearLayout.LayoutParams {

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    @Override
    protected void setBaseAttributes(TypedArray array, int widthAttr, int heightAttr) {

      // A missing layout_width or layout_height falls back to WRAP_CONTENT, so children may leave
      // them out in XML.
      if (array.hasValue(widthAttr)) {
        width = array.getLayoutDimension(widthAttr, "layout_width");
      } else {
        width = WRAP_CONTENT;
      }

      if (array.hasValue(heightAttr)) {
        height = array.getLayoutDimension(heightAttr, "layout_height");
      } else {
        height = WRAP_CONTENT;
      }
    }
  }
}
