// View binding of layout eb_consent_browser_fragment.xml, in the form the viewbinding generator gives.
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
 * Binds the browser screen: the toolbar, WebView and progress indicator directly, and errorContent
 * as a nested BrowserErrorBinding built from the view with that id, so the error views are reached
 * as errorContent.errorMessage and so on.
 */
public final class BrowserBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull public final android.webkit.WebView webview;
  @NonNull public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;
  /**
   * This field is a binding, not a view; its getRoot is the view with id errorContent.
   */
  @NonNull public final databinding.BrowserErrorBinding errorContent;

  public BrowserBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.webkit.WebView webview, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator progressBar, @NonNull databinding.BrowserErrorBinding errorContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
    this.progressBar = progressBar;
    this.errorContent = errorContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams.
   */
  @NonNull public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false and the root is added by hand; attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_browser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static BrowserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view, checked in the
    // order toolbar, webview, progressBar, errorContent.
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
      id = R.id.errorContent;
      // Found as a plain View, because only its nested binding is kept.
      View errorContentView = ViewBindings.findChildViewById(rootView, id);
      if (errorContentView == null) {
        break missingId;
      }
      // The nested bind runs its own checks. If the included layout lacks one of its views, the
      // exception names that inner id and is thrown from BrowserErrorBinding, not from this block.
      databinding.BrowserErrorBinding errorContent = databinding.BrowserErrorBinding.bind(errorContentView);
      return new BrowserBinding((android.widget.LinearLayout) rootView, toolbar, webview, progressBar, errorContent);
    }
    // Converts id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
