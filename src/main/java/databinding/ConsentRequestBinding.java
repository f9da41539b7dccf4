// View binding of layout eb_consent_request_fragment.xml, in the form the viewbinding generator gives.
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
 * Binds the request screen: a ConstraintLayout root and thirteen child views, from popupContent
 * and toolbar through the scroll area and its message to the button bar and positiveAction. Each
 * view is looked up once in bind and kept in a final field.
 */
public final class ConsentRequestBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.widget.LinearLayout popupContent;
  @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView subtitle;
  @NonNull public final androidx.core.widget.NestedScrollView scroll;
  @NonNull public final android.widget.LinearLayout scrollContent;
  @NonNull public final android.widget.TextView message;
  @NonNull public final android.widget.TextView messageAction;
  /**
   * scrollContentBottomExtraSpace and the two scroll indicators are typed as plain View, so bind
   * accepts any view class under those ids and callers get only View methods.
   */
  @NonNull public final android.view.View scrollContentBottomExtraSpace;
  @NonNull public final android.view.View scrollIndicatorUp;
  @NonNull public final android.view.View scrollIndicatorDown;
  @NonNull public final android.widget.LinearLayout buttonBar;
  @NonNull public final android.widget.Button positiveAction;

  /**
   * Takes views that have already been found; bind calls it only after all thirteen lookups have
   * passed.
   */
  public ConsentRequestBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout popupContent, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull androidx.core.widget.NestedScrollView scroll, @NonNull android.widget.LinearLayout scrollContent, @NonNull android.widget.TextView message, @NonNull android.widget.TextView messageAction, @NonNull android.view.View scrollContentBottomExtraSpace, @NonNull android.view.View scrollIndicatorUp, @NonNull android.view.View scrollIndicatorDown, @NonNull android.widget.LinearLayout buttonBar, @NonNull android.widget.Button positiveAction) {
    this.rootView = rootView;
    this.popupContent = popupContent;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.message = message;
    this.messageAction = messageAction;
    this.scrollContentBottomExtraSpace = scrollContentBottomExtraSpace;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.scrollIndicatorDown = scrollIndicatorDown;
    this.buttonBar = buttonBar;
    this.positiveAction = positiveAction;
  }

  /**
   * Returns the root as ConstraintLayout, narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes yield no LayoutParams, and the caller
   * sets them when adding the view.
   */
  @NonNull public static ConsentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only feeds LayoutParams creation. attachToRoot stays false and addView is done
   * here, which throws a NullPointerException if parent is null and attachToParent is true.
   */
  @NonNull public static ConsentRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eb_consent_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ConsentRequestBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in field order, and each stores id before searching, so a break
    // leaves id on the first view not found. For example, a layout with every view but
    // messageAction and buttonBar reports messageAction, since it comes first.
    missingId: {
      id = R.id.popupContent;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      android.widget.LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.scroll;
      // scrollContent is later looked up from rootView, not from scroll, so it is found wherever
      // it sits under the root.
      androidx.core.widget.NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      id = R.id.scrollContent;
      android.widget.LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      id = R.id.message;
      android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.messageAction;
      android.widget.TextView messageAction = ViewBindings.findChildViewById(rootView, id);
      if (messageAction == null) {
        break missingId;
      }
      id = R.id.scrollContentBottomExtraSpace;
      android.view.View scrollContentBottomExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentBottomExtraSpace == null) {
        break missingId;
      }
      id = R.id.scrollIndicatorUp;
      android.view.View scrollIndicatorUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorUp == null) {
        break missingId;
      }
      id = R.id.scrollIndicatorDown;
      android.view.View scrollIndicatorDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorDown == null) {
        break missingId;
      }
      id = R.id.buttonBar;
      android.widget.LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      id = R.id.positiveAction;
      android.widget.Button positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }
      // Reached only after all thirteen checks; the cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new ConsentRequestBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, popupContent, toolbar, title, subtitle, scroll, scrollContent, message, messageAction, scrollContentBottomExtraSpace, scrollIndicatorUp, scrollIndicatorDown, buttonBar, positiveAction);
    }
    // Converts id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException carrying that name, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
