// View binding of layout eb_consent_browser_error.xml, in the form the viewbinding generator gives.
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
 * Binds the error panel: a FrameLayout root holding layout, errorMessage, retryAction and
 * retryProgressBar. BrowserBinding builds it through bind on its errorContent view, while inflate
 * serves standalone use.
 */
public final class BrowserErrorBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.LinearLayout layout;
  @NonNull public final android.widget.TextView errorMessage;
  @NonNull public final android.widget.Button retryAction;
  @NonNull public final android.widget.ProgressBar retryProgressBar;

  public BrowserErrorBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout layout, @NonNull android.widget.TextView errorMessage, @NonNull android.widget.Button retryAction, @NonNull android.widget.ProgressBar retryProgressBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.errorMessage = errorMessage;
    this.retryAction = retryAction;
    this.retryProgressBar = retryProgressBar;
  }

  /**
   * Returns the FrameLayout root; when this binding is nested in BrowserBinding, the root is the
   * errorContent view itself.
   */
  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no LayoutParams come from the root's layout_ attributes.
   */
  @NonNull public static BrowserErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only shapes LayoutParams, then attaches by hand; a
   * null parent with attachToParent true throws at addView.
   */
  @NonNull public static BrowserErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_browser_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static BrowserErrorBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order and each sets id first, so a break leaves id on the
    // first absent view.
    missingId: {
      id = R.id.layout;
      android.widget.LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.errorMessage;
      android.widget.TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.retryAction;
      android.widget.Button retryAction = ViewBindings.findChildViewById(rootView, id);
      if (retryAction == null) {
        break missingId;
      }
      id = R.id.retryProgressBar;
      android.widget.ProgressBar retryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (retryProgressBar == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the bound view is not a FrameLayout, and this
      // holds for a nested errorContent view too.
      return new BrowserErrorBinding((android.widget.FrameLayout) rootView, layout, errorMessage, retryAction, retryProgressBar);
    }
    // Gets the resource name of the missing id, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
