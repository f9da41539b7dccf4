// View binding of layout eb_consent_partners_analytics_header.xml, in the form the viewbinding generator gives.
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
 * Keeps the header's LinearLayout root and its three TextViews in final fields, found once by id
 * in bind. Both inflate overloads end in bind, which also accepts a view inflated elsewhere.
 */
public final class AnalyticsPartnerHeaderBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView description;
  @NonNull public final android.widget.TextView pendingRestartAlert;

  public AnalyticsPartnerHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView description, @NonNull android.widget.TextView pendingRestartAlert) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.pendingRestartAlert = pendingRestartAlert;
  }

  /**
   * Narrows the return type to LinearLayout instead of ViewBinding's View.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes give no LayoutParams, so whoever adds the view
   * later must set them.
   */
  @NonNull public static AnalyticsPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand; a null parent together with
   * attachToParent true throws at addView.
   */
  @NonNull public static AnalyticsPartnerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_partners_analytics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static AnalyticsPartnerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view. Title is checked before description and
    // pendingRestartAlert, so a layout lacking several of them reports title.
    missingId: {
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
      id = R.id.pendingRestartAlert;
      android.widget.TextView pendingRestartAlert = ViewBindings.findChildViewById(rootView, id);
      if (pendingRestartAlert == null) {
        break missingId;
      }
      return new AnalyticsPartnerHeaderBinding((android.widget.LinearLayout) rootView, title, description, pendingRestartAlert);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
