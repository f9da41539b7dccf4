// View binding of layout eb_consent_partners_gap.xml, in the form the viewbinding generator gives.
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
 * Binds a FrameLayout root holding one child, gap, found by id in bind. Because gap is typed as
 * View, any view class under that id is accepted.
 */
public final class GapBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.view.View gap;

  public GapBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View gap) {
    this.rootView = rootView;
    this.gap = gap;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes give no LayoutParams.
   */
  @NonNull public static GapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to the parent by hand; attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull public static GapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_partners_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static GapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break can only mean gap is absent, and the message names it.
      id = R.id.gap;
      android.view.View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new GapBinding((android.widget.FrameLayout) rootView, gap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
