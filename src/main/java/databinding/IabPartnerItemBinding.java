// View binding of layout eb_consent_partners_iab_partner_item.xml, in the form the viewbinding generator gives.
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
 * Binds the IAB partner item layout: a LinearLayout root with 21 required children, each exposed
 * as a public final field once bind has found all of them.
 */
public final class IabPartnerItemBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * chevron is the only ImageView among the bound children.
   */
  @NonNull public final android.widget.ImageView chevron;
  @NonNull public final android.widget.TextView title;
  /**
   * mainSwitch and legIntSwitch are the two SwitchCompat children, and both come from the
   * appcompat library rather than android.widget.
   */
  @NonNull public final androidx.appcompat.widget.SwitchCompat mainSwitch;
  /**
   * dropdownContent, consentPurposes and legIntSwitchLayout are LinearLayouts, so each can hold
   * child views. Every other bound child except the chevron and the two switches is a TextView.
   */
  @NonNull public final android.widget.LinearLayout dropdownContent;
  @NonNull public final android.widget.TextView consentPurposesLabel;
  @NonNull public final android.widget.LinearLayout consentPurposes;
  @NonNull public final android.widget.TextView specialPurposesLabel;
  @NonNull public final android.widget.TextView specialPurposes;
  @NonNull public final android.widget.TextView featuresLabel;
  @NonNull public final android.widget.TextView features;
  @NonNull public final android.widget.LinearLayout legIntSwitchLayout;
  @NonNull public final androidx.appcompat.widget.SwitchCompat legIntSwitch;
  @NonNull public final android.widget.TextView legIntPolicyLink;
  @NonNull public final android.widget.TextView legIntPurposesLabel;
  @NonNull public final android.widget.TextView legIntPurposes;
  @NonNull public final android.widget.TextView dataCategoriesLabel;
  @NonNull public final android.widget.TextView dataCategoriesPurposes;
  @NonNull public final android.widget.TextView storageInfoLabel;
  @NonNull public final android.widget.TextView storageInfoMessage;
  @NonNull public final android.widget.TextView storageInfoDuration;
  @NonNull public final android.widget.TextView privacyPolicyLink;

  /**
   * Arguments go straight into the fields without any check. A caller that builds the binding
   * directly, bypassing bind, must pass them in the declared order, because two TextViews swapped
   * in the list would compile and end up in the wrong fields.
   */
  public IabPartnerItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView chevron, @NonNull android.widget.TextView title, @NonNull androidx.appcompat.widget.SwitchCompat mainSwitch, @NonNull android.widget.LinearLayout dropdownContent, @NonNull android.widget.TextView consentPurposesLabel, @NonNull android.widget.LinearLayout consentPurposes, @NonNull android.widget.TextView specialPurposesLabel, @NonNull android.widget.TextView specialPurposes, @NonNull android.widget.TextView featuresLabel, @NonNull android.widget.TextView features, @NonNull android.widget.LinearLayout legIntSwitchLayout, @NonNull androidx.appcompat.widget.SwitchCompat legIntSwitch, @NonNull android.widget.TextView legIntPolicyLink, @NonNull android.widget.TextView legIntPurposesLabel, @NonNull android.widget.TextView legIntPurposes, @NonNull android.widget.TextView dataCategoriesLabel, @NonNull android.widget.TextView dataCategoriesPurposes, @NonNull android.widget.TextView storageInfoLabel, @NonNull android.widget.TextView storageInfoMessage, @NonNull android.widget.TextView storageInfoDuration, @NonNull android.widget.TextView privacyPolicyLink) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.title = title;
    this.mainSwitch = mainSwitch;
    this.dropdownContent = dropdownContent;
    this.consentPurposesLabel = consentPurposesLabel;
    this.consentPurposes = consentPurposes;
    this.specialPurposesLabel = specialPurposesLabel;
    this.specialPurposes = specialPurposes;
    this.featuresLabel = featuresLabel;
    this.features = features;
    this.legIntSwitchLayout = legIntSwitchLayout;
    this.legIntSwitch = legIntSwitch;
    this.legIntPolicyLink = legIntPolicyLink;
    this.legIntPurposesLabel = legIntPurposesLabel;
    this.legIntPurposes = legIntPurposes;
    this.dataCategoriesLabel = dataCategoriesLabel;
    this.dataCategoriesPurposes = dataCategoriesPurposes;
    this.storageInfoLabel = storageInfoLabel;
    this.storageInfoMessage = storageInfoMessage;
    this.storageInfoDuration = storageInfoDuration;
    this.privacyPolicyLink = privacyPolicyLink;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static IabPartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a root with no LayoutParams until it is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull public static IabPartnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so parent, when not null, only supplies
    // LayoutParams for the root and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.eb_consent_partners_iab_partner_item, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false. When it is true, parent must not be null or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind finds all 21 children beneath rootView in field order, then either returns a complete
   * binding or throws. It never returns a binding with a missing child.
   */
  @NonNull public static IabPartnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw in one step,
    // without a separate flag.
    missingId: {
      // Each step writes id before its lookup, so when a lookup fails, id still holds the id of
      // the child that was not found.
      id = R.id.chevron;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. Its generic result is cast to the declared type, so a child of
      // another class throws ClassCastException here.
      android.widget.ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.mainSwitch;
      androidx.appcompat.widget.SwitchCompat mainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitch == null) {
        break missingId;
      }
      id = R.id.dropdownContent;
      android.widget.LinearLayout dropdownContent = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContent == null) {
        break missingId;
      }
      // Worked case: if consentPurposesLabel is absent, the four lookups above succeed and this
      // one returns null. The break then skips the remaining 16 lookups, and the message names
      // consentPurposesLabel.
      id = R.id.consentPurposesLabel;
      android.widget.TextView consentPurposesLabel = ViewBindings.findChildViewById(rootView, id);
      if (consentPurposesLabel == null) {
        break missingId;
      }
      id = R.id.consentPurposes;
      android.widget.LinearLayout consentPurposes = ViewBindings.findChildViewById(rootView, id);
      if (consentPurposes == null) {
        break missingId;
      }
      id = R.id.specialPurposesLabel;
      android.widget.TextView specialPurposesLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialPurposesLabel == null) {
        break missingId;
      }
      id = R.id.specialPurposes;
      android.widget.TextView specialPurposes = ViewBindings.findChildViewById(rootView, id);
      if (specialPurposes == null) {
        break missingId;
      }
      id = R.id.featuresLabel;
      android.widget.TextView featuresLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuresLabel == null) {
        break missingId;
      }
      id = R.id.features;
      android.widget.TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }
      id = R.id.legIntSwitchLayout;
      android.widget.LinearLayout legIntSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (legIntSwitchLayout == null) {
        break missingId;
      }
      // The search reaches descendants of rootView's children, so this lookup works whether or not
      // the switch sits inside legIntSwitchLayout.
      id = R.id.legIntSwitch;
      androidx.appcompat.widget.SwitchCompat legIntSwitch = ViewBindings.findChildViewById(rootView, id);
      if (legIntSwitch == null) {
        break missingId;
      }
      id = R.id.legIntPolicyLink;
      android.widget.TextView legIntPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (legIntPolicyLink == null) {
        break missingId;
      }
      id = R.id.legIntPurposesLabel;
      android.widget.TextView legIntPurposesLabel = ViewBindings.findChildViewById(rootView, id);
      if (legIntPurposesLabel == null) {
        break missingId;
      }
      id = R.id.legIntPurposes;
      android.widget.TextView legIntPurposes = ViewBindings.findChildViewById(rootView, id);
      if (legIntPurposes == null) {
        break missingId;
      }
      id = R.id.dataCategoriesLabel;
      android.widget.TextView dataCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataCategoriesLabel == null) {
        break missingId;
      }
      id = R.id.dataCategoriesPurposes;
      android.widget.TextView dataCategoriesPurposes = ViewBindings.findChildViewById(rootView, id);
      if (dataCategoriesPurposes == null) {
        break missingId;
      }
      id = R.id.storageInfoLabel;
      android.widget.TextView storageInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoLabel == null) {
        break missingId;
      }
      id = R.id.storageInfoMessage;
      android.widget.TextView storageInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoMessage == null) {
        break missingId;
      }
      id = R.id.storageInfoDuration;
      android.widget.TextView storageInfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoDuration == null) {
        break missingId;
      }
      // privacyPolicyLink is the last of the 21 lookups, so reaching the return below means every
      // required child exists.
      id = R.id.privacyPolicyLink;
      android.widget.TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new IabPartnerItemBinding((android.widget.LinearLayout) rootView, chevron, title, mainSwitch, dropdownContent, consentPurposesLabel, consentPurposes, specialPurposesLabel, specialPurposes, featuresLabel, features, legIntSwitchLayout, legIntSwitch, legIntPolicyLink, legIntPurposesLabel, legIntPurposes, dataCategoriesLabel, dataCategoriesPurposes, storageInfoLabel, storageInfoMessage, storageInfoDuration, privacyPolicyLink);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout. It throws Resources.NotFoundException if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than a null binding, so a layout and this class that
    // disagree fail at bind time, not on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
