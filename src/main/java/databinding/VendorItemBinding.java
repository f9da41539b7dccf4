// View binding of layout eb_consent_purpose_learn_more_partner_item.xml, in the form the viewbinding generator gives.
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
 * Binds the learn-more partner item layout: a LinearLayout root with a title TextView and a
 * consentState TextView.
 */
public final class VendorItemBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  /**
   * consentState is bound to R.id.consent_state. The field uses camel case while the id keeps its
   * underscore, so error messages show consent_state.
   */
  @NonNull public final android.widget.TextView consentState;

  public VendorItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView consentState) {
    this.rootView = rootView;
    this.title = title;
    this.consentState = consentState;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static VendorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static VendorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.eb_consent_purpose_learn_more_partner_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static VendorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only after title was found. If consent_state is then missing, id holds
      // R.id.consent_state for the message.
      id = R.id.consent_state;
      android.widget.TextView consentState = ViewBindings.findChildViewById(rootView, id);
      if (consentState == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new VendorItemBinding((android.widget.LinearLayout) rootView, title, consentState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
