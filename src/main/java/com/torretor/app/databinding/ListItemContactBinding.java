/*
 * Binds one contact list row, exposing its selection CheckBox and the name and number TextViews
 * under a LinearLayout root. A row is either inflated here, which then calls bind, or passed to
 * bind directly as an existing view. bind returns a binding only once all three children are
 * found; otherwise it throws, naming the first missing id in checkbox, name, number order.
 */
package com.torretor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretor.app.R;

public final class ListItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox contactCheckbox;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  private ListItemContactBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox contactCheckbox, @NonNull TextView contactName,
      @NonNull TextView contactNumber) {
    this.rootView = rootView;
    this.contactCheckbox = contactCheckbox;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params fitted to that parent
    // without adding it. When it is true, addView below attaches the row, and a null parent
    // throws.
    View root = inflater.inflate(R.layout.list_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.contact_checkbox;
      CheckBox contactCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckbox == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      // Each call to bind builds a new binding object, and the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ListItemContactBinding((LinearLayout) rootView, contactCheckbox, contactName,
          contactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
