// View binding of layout eb_consent_adprefs_feature_item.xml, in the form the viewbinding generator gives.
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
 * Holds the views of one feature row: the chevron and title of its header, and the dropdown with
 * its description and learn-more text. bind sets every field once, and none can be null.
 */
public final class FeatureItemBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView chevron;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.LinearLayout dropdownContent;
  @NonNull public final android.widget.TextView description;
  @NonNull public final android.widget.TextView descriptionLearnMore;

  public FeatureItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView chevron, @NonNull android.widget.TextView title, @NonNull android.widget.LinearLayout dropdownContent, @NonNull android.widget.TextView description, @NonNull android.widget.TextView descriptionLearnMore) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
    this.dropdownContent = dropdownContent;
    this.description = description;
    this.descriptionLearnMore = descriptionLearnMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so it gets the parent's layout
    // params. It is added afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.eb_consent_adprefs_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FeatureItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out of this block on a miss, so the code
    // after the block knows which view was absent; the lookups stop at the first missing one.
    missingId: {
      id = R.id.chevron;
      android.widget.ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.dropdownContent;
      android.widget.LinearLayout dropdownContent = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContent == null) {
        break missingId;
      }
      id = R.id.description;
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.descriptionLearnMore;
      android.widget.TextView descriptionLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLearnMore == null) {
        break missingId;
      }
      // Reached only when all five views were found; the root itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new FeatureItemBinding((android.widget.LinearLayout) rootView, chevron, title, dropdownContent, description, descriptionLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name; for example, a layout without the
    // description view reports that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
