// View binding of layout eb_consent_adprefs_select_all.xml, in the form the viewbinding generator gives.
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
 * Holds the select-all block: its root, plus the card and the consent-to-all text found inside the
 * root by bind.
 */
public final class SelectAllBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.FrameLayout card;
  @NonNull public final android.widget.TextView consentToAllText;

  public SelectAllBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout card, @NonNull android.widget.TextView consentToAllText) {
    this.rootView = rootView;
    this.card = card;
    this.consentToAllText = consentToAllText;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static SelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static SelectAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without being attached, so the parent's layout params are used;
    // attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.eb_consent_adprefs_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static SelectAllBinding bind(@NonNull View rootView) {
    int id;
    // The card is looked up before the text; on a miss the break leaves id at the missing view, so
    // a layout with neither view reports the card.
    missingId: {
      id = R.id.card;
      android.widget.FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.consentToAllText;
      android.widget.TextView consentToAllText = ViewBindings.findChildViewById(rootView, id);
      if (consentToAllText == null) {
        break missingId;
      }
      // Both the root and the card are FrameLayouts; the root is cast here, and the cast throws
      // ClassCastException if it is not one.
      return new SelectAllBinding((android.widget.FrameLayout) rootView, card, consentToAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
