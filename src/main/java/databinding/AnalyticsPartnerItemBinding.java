// View binding of layout eb_consent_partners_analytics_partner_item.xml, in the form the viewbinding generator gives.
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
 * Binds one partner row: a LinearLayout root and eight child views, looked up by id once in bind
 * and held in final fields, so callers can read them without findViewById.
 */
public final class AnalyticsPartnerItemBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView chevron;
  @NonNull public final android.widget.TextView title;
  @NonNull public final androidx.appcompat.widget.SwitchCompat mainAnalyticsSwitch;
  @NonNull public final android.widget.LinearLayout dropdownContent;
  @NonNull public final android.widget.TextView description;
  /**
   * legIntSwitchLayout and legIntSwitch are separate fields, and bind requires every id, so the
   * layout must hold both.
   */
  @NonNull public final android.widget.LinearLayout legIntSwitchLayout;
  @NonNull public final androidx.appcompat.widget.SwitchCompat legIntSwitch;
  @NonNull public final android.widget.TextView privacyPolicyLink;

  public AnalyticsPartnerItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView chevron, @NonNull android.widget.TextView title, @NonNull androidx.appcompat.widget.SwitchCompat mainAnalyticsSwitch, @NonNull android.widget.LinearLayout dropdownContent, @NonNull android.widget.TextView description, @NonNull android.widget.LinearLayout legIntSwitchLayout, @NonNull androidx.appcompat.widget.SwitchCompat legIntSwitch, @NonNull android.widget.TextView privacyPolicyLink) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
    this.mainAnalyticsSwitch = mainAnalyticsSwitch;
    this.dropdownContent = dropdownContent;
    this.description = description;
    this.legIntSwitchLayout = legIntSwitchLayout;
    this.legIntSwitch = legIntSwitch;
    this.privacyPolicyLink = privacyPolicyLink;
  }

  /**
   * Returns the root as LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
   * caller sets them when attaching.
   */
  @NonNull public static AnalyticsPartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for LayoutParams. attachToRoot stays false and addView is called
   * here instead, which needs a non-null parent when attachToParent is true.
   */
  @NonNull public static AnalyticsPartnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_partners_analytics_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static AnalyticsPartnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and each sets id first, so on a break id is the first
    // missing view. For example, a layout without legIntSwitch but with every view before it
    // reports legIntSwitch.
    missingId: {
      id = R.id.chevron;
      // findChildViewById skips rootView itself and searches its descendants.
      android.widget.ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.mainAnalyticsSwitch;
      androidx.appcompat.widget.SwitchCompat mainAnalyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainAnalyticsSwitch == null) {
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
      id = R.id.legIntSwitchLayout;
      android.widget.LinearLayout legIntSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (legIntSwitchLayout == null) {
        break missingId;
      }
      id = R.id.legIntSwitch;
      androidx.appcompat.widget.SwitchCompat legIntSwitch = ViewBindings.findChildViewById(rootView, id);
      if (legIntSwitch == null) {
        break missingId;
      }
      id = R.id.privacyPolicyLink;
      android.widget.TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }
      // Reached only when all eight lookups have succeeded; the cast fails with ClassCastException
      // if the inflated root is not a LinearLayout.
      return new AnalyticsPartnerItemBinding((android.widget.LinearLayout) rootView, chevron, title, mainAnalyticsSwitch, dropdownContent, description, legIntSwitchLayout, legIntSwitch, privacyPolicyLink);
    }
    // getResourceName yields the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view is reported by this NullPointerException, not by returning
    // a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
