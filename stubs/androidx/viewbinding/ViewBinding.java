// Stand-in for androidx.viewbinding.ViewBinding (the registry serves no viewbinding artifact):
// only the member that the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: holds a layout's root view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
