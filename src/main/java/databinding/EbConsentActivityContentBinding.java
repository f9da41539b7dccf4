// View binding of layout eb_consent_activity_content.xml, in the form the viewbinding generator gives.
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
 * Binds a layout with no children looked up by id: the only field is the FrameLayout root, so bind
 * never searches for a view and cannot report a missing one.
 */
public final class EbConsentActivityContentBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;

  public EbConsentActivityContentBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static EbConsentActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes LayoutParams; attaching is done by hand and needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull public static EbConsentActivityContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static EbConsentActivityContentBinding bind(@NonNull View rootView) {
    {
      // The cast is the only check. A root that is not a FrameLayout throws ClassCastException,
      // and this also happens when EbConsentActivityBinding binds a content view of another class.
      return new EbConsentActivityContentBinding((android.widget.FrameLayout) rootView);
    }
  }
}
