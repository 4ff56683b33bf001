/*
 * Binds a saved-code entry layout with a ConstraintLayout root, holding TextViews for the
 * date-time and file names and a Button with id more_icon. inflate builds the tree and passes it
 * to bind, which resolves date_time, file_names and more_icon in that order. bind throws for the
 * first one missing, so a returned binding has all fields set.
 */
package com.torretor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretor.app.R;

public final class SavedcodesbarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView fileNames;

  @NonNull
  public final Button moreIcon;

  private SavedcodesbarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTime,
      @NonNull TextView fileNames, @NonNull Button moreIcon) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.fileNames = fileNames;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedcodesbarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedcodesbarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The view is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.savedcodesbarcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedcodesbarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.file_names;
      TextView fileNames = ViewBindings.findChildViewById(rootView, id);
      if (fileNames == null) {
        break missingId;
      }

      id = R.id.more_icon;
      // findChildViewById is generic, so the result is typed by this declaration. A view with this
      // id that is not a Button makes the assignment throw ClassCastException.
      Button moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      return new SavedcodesbarcodeBinding((ConstraintLayout) rootView, dateTime, fileNames,
          moreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
