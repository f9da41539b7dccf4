// View binding of the buttons panel of layout eb_consent_ad_prefs_fragment.xml (ConsentPrefsBinder builds it).
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the panel's root and two views, all given to the constructor. Nothing here inflates or
 * looks them up, so the builder must pass views from that panel.
 */
public final class ButtonsPanelBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View acceptAllAndExit;
  @NonNull public final View saveAndExit;

  public ButtonsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View acceptAllAndExit, @NonNull View saveAndExit) {
    this.rootView = rootView;
    this.acceptAllAndExit = acceptAllAndExit;
    this.saveAndExit = saveAndExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
