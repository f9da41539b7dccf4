// View binding of layout eb_consent_privacy_settings_fragment.xml, in the form the viewbinding generator gives.
package consent.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrafen.number.tiles.games.R;

/**
 * Holds the views of the privacy settings layout, found once by bind, so callers can use them
 * without looking up ids.
 */
public final class PrivacySettingsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the layout's root has to be a LinearLayout.
   */
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull public final android.webkit.WebView webview;
  @NonNull public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;
  @NonNull public final android.widget.TextView errorMessage;

  public PrivacySettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.webkit.WebView webview, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator progressBar, @NonNull android.widget.TextView errorMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
    this.progressBar = progressBar;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view is not attached and gets no layout params from a
   * parent.
   */
  @NonNull public static PrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull public static PrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so inflate returns the layout's own root rather
    // than the parent; when asked, it is attached by hand on the next step.
    View root = inflater.inflate(R.layout.eb_consent_privacy_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four required children in order: toolbar, webview, progress bar, error message.
   * At the first one missing it leaves the labelled block and throws.
   */
  @NonNull public static PrivacySettingsBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the error names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.webview;
      android.webkit.WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      id = R.id.progressBar;
      com.google.android.material.progressindicator.CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.errorMessage;
      android.widget.TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // Casts the root to LinearLayout, which throws ClassCastException if the view passed in has
      // some other root type.
      return new PrivacySettingsBinding((android.widget.LinearLayout) rootView, toolbar, webview, progressBar, errorMessage);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
