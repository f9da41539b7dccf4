// View binding of layout eb_consent_adprefs_footer.xml, in the form the viewbinding generator gives.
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
 * Holds the footer's root and its partners text view, both found by bind.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.TextView partners;

  public FooterBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView partners) {
    this.rootView = rootView;
    this.partners = partners;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without being attached, so the parent's layout params apply; with attachToParent
    // true, a null parent throws.
    View root = inflater.inflate(R.layout.eb_consent_adprefs_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is the partners view; if it is missing, id still holds its id for the error
    // below.
    missingId: {
      id = R.id.partners;
      android.widget.TextView partners = ViewBindings.findChildViewById(rootView, id);
      if (partners == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FooterBinding((android.widget.FrameLayout) rootView, partners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the missing view's resource name, so a footer layout without the partners view
    // fails here rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
