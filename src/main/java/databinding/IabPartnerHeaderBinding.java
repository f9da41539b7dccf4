// View binding of layout eb_consent_partners_iab_header.xml, in the form the viewbinding generator gives.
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
 * Gives typed access to the LinearLayout root of the partners IAB header and its three TextViews:
 * title, description and learnMore.
 */
public final class IabPartnerHeaderBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView description;
  @NonNull public final android.widget.TextView learnMore;

  public IabPartnerHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView description, @NonNull android.widget.TextView learnMore) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static IabPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent to build LayoutParams from, so it has none until
    // some ViewGroup adds it.
    return inflate(inflater, null, false);
  }

  @NonNull public static IabPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It is honoured by the explicit addView
    // below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.eb_consent_partners_iab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static IabPartnerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in the order title, description, learnMore, and the first missing
      // one stops the search with id holding that child's id. For a layout lacking both
      // description and learnMore, only description is reported.
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.learnMore;
      android.widget.TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new IabPartnerHeaderBinding((android.widget.LinearLayout) rootView, title, description, learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
