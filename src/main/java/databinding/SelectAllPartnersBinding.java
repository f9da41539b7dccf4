// View binding of layout eb_consent_partners_select_all.xml, in the form the viewbinding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrafen.number.tiles.games.R;

/**
 * Binds the select-all layout: a LinearLayout root holding a title TextView and a mainSwitch
 * SwitchCompat. These are the same two field names used in the partner item bindings.
 */
public final class SelectAllPartnersBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final androidx.appcompat.widget.SwitchCompat mainSwitch;

  public SelectAllPartnersBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull androidx.appcompat.widget.SwitchCompat mainSwitch) {
    this.rootView = rootView;
    this.title = title;
    this.mainSwitch = mainSwitch;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static SelectAllPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull public static SelectAllPartnersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is always the layout's
    // own root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.eb_consent_partners_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static SelectAllPartnersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If title is missing, mainSwitch is never searched and the message names title.
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.mainSwitch;
      // A child with this id that is not a SwitchCompat throws ClassCastException at this
      // assignment rather than returning null.
      androidx.appcompat.widget.SwitchCompat mainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitch == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new SelectAllPartnersBinding((android.widget.LinearLayout) rootView, title, mainSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
