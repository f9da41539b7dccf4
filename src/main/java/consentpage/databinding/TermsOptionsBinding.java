// View binding of layout eb_consent_terms_options_fragment.xml, in the form the viewbinding generator gives.
package consentpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrafen.number.tiles.games.R;

/**
 * Holds the message and the two buttons of the terms options layout, looked up once by bind.
 */
public final class TermsOptionsBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView message;
  @NonNull public final android.widget.Button closeAction;
  @NonNull public final android.widget.Button openAction;

  /**
   * The views are passed in already found; bind is the usual way to get them.
   */
  public TermsOptionsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView message, @NonNull android.widget.Button closeAction, @NonNull android.widget.Button openAction) {
    this.rootView = rootView;
    this.message = message;
    this.closeAction = closeAction;
    this.openAction = openAction;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached binding with no parent for layout params.
   */
  @NonNull public static TermsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, or addView throws.
   */
  @NonNull public static TermsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout's root; it is added to
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.eb_consent_terms_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks message, closeAction and openAction in that order and throws at the first one the root
   * does not contain.
   */
  @NonNull public static TermsOptionsBinding bind(@NonNull View rootView) {
    // The id most recently tried, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.message;
      android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.closeAction;
      android.widget.Button closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }
      id = R.id.openAction;
      android.widget.Button openAction = ViewBindings.findChildViewById(rootView, id);
      if (openAction == null) {
        break missingId;
      }
      // The root has to be a LinearLayout, or the cast throws ClassCastException.
      return new TermsOptionsBinding((android.widget.LinearLayout) rootView, message, closeAction, openAction);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
