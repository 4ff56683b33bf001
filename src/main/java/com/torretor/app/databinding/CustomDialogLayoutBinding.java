/*
 * Binds the custom dialog layout to typed view references. inflate builds the view tree and hands
 * it to bind, which finds the three LinearLayout sections and two TextViews under the root and
 * wraps them together with the root. Callers either inflate a fresh tree or call bind on a tree
 * already inflated from the same layout. Either way, a missing child stops construction with an
 * exception naming its id, so a returned binding always holds every field non-null.
 */
package com.torretor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretor.app.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llGoogleAccount;

  @NonNull
  public final LinearLayout llSimcard1;

  @NonNull
  public final TextView simCard1Tv;

  @NonNull
  public final TextView tvEmailId;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llGoogleAccount, @NonNull LinearLayout llSimcard1,
      @NonNull TextView simCard1Tv, @NonNull TextView tvEmailId) {
    this.rootView = rootView;
    this.llDevice = llDevice;
    this.llGoogleAccount = llGoogleAccount;
    this.llSimcard1 = llSimcard1;
    this.simCard1Tv = simCard1Tv;
    this.tvEmailId = tvEmailId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, and setting attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_google_account;
      LinearLayout llGoogleAccount = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleAccount == null) {
        break missingId;
      }

      id = R.id.ll_simcard1;
      LinearLayout llSimcard1 = ViewBindings.findChildViewById(rootView, id);
      if (llSimcard1 == null) {
        break missingId;
      }

      id = R.id.sim_card1_tv;
      TextView simCard1Tv = ViewBindings.findChildViewById(rootView, id);
      if (simCard1Tv == null) {
        break missingId;
      }

      id = R.id.tv_email_id;
      TextView tvEmailId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, so binding a tree with another root
      // type throws ClassCastException here.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, llDevice, llGoogleAccount,
          llSimcard1, simCard1Tv, tvEmailId);
    }
    // id still holds the last id tried, so the name here is the missing one. For example, it is
    // the ll_google_account entry when only ll_device was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
