// View binding of layout eb_consent_adprefs_label.xml, in the form the viewbinding generator gives.
package consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrafen.number.tiles.games.R;

/**
 * Binds the label layout, whose root is the TextView itself, so the binding has no child fields.
 */
public final class LabelBinding implements ViewBinding {
  @NonNull private final android.widget.TextView rootView;

  public LabelBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; attaching is done below only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.eb_consent_adprefs_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static LabelBinding bind(@NonNull View rootView) {
    {
      // No lookup can fail here, so there is no missing-id path; a root that is not a TextView
      // throws ClassCastException.
      return new LabelBinding((android.widget.TextView) rootView);
    }
  }
}
