// View binding of layout eb_consent_activity.xml, in the form the viewbinding generator gives.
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
 * Binds the activity layout: two ImageViews, appSplash and easySplash, and content, a nested
 * EbConsentActivityContentBinding made from the view with id content.
 */
public final class EbConsentActivityBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.ImageView appSplash;
  /**
   * This field is a binding, not a view; content.getRoot() is the FrameLayout with id content.
   */
  @NonNull public final databinding.EbConsentActivityContentBinding content;
  @NonNull public final android.widget.ImageView easySplash;

  public EbConsentActivityBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView appSplash, @NonNull databinding.EbConsentActivityContentBinding content, @NonNull android.widget.ImageView easySplash) {
    this.rootView = rootView;
    this.appSplash = appSplash;
    this.content = content;
    this.easySplash = easySplash;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no LayoutParams.
   */
  @NonNull public static EbConsentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand; a null parent with attachToParent true throws
   * at addView.
   */
  @NonNull public static EbConsentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static EbConsentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing view among appSplash,
    // content and easySplash.
    missingId: {
      id = R.id.appSplash;
      android.widget.ImageView appSplash = ViewBindings.findChildViewById(rootView, id);
      if (appSplash == null) {
        break missingId;
      }
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs before the easySplash check and casts the content view to
      // FrameLayout. A content view of another class therefore throws ClassCastException, even
      // when easySplash is also missing.
      databinding.EbConsentActivityContentBinding content = databinding.EbConsentActivityContentBinding.bind(contentView);
      id = R.id.easySplash;
      android.widget.ImageView easySplash = ViewBindings.findChildViewById(rootView, id);
      if (easySplash == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new EbConsentActivityBinding((android.widget.FrameLayout) rootView, appSplash, content, easySplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
