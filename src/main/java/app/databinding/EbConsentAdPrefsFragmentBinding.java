// View binding of layout eb_consent_ad_prefs_fragment.xml (ConsentPrefsBinder builds it).
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Groups the ad preferences layout's root with the nested buttons panel binding, the list, the
 * progress indicator and the toolbar. All are final, so the binding never changes which views it
 * points to.
 */
public final class EbConsentAdPrefsFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ButtonsPanelBinding buttonsPanel;
  @NonNull public final RecyclerView list;
  @NonNull public final CircularProgressIndicator progressBar;
  @NonNull public final MaterialToolbar toolbar;

  /**
   * Arguments go in the order root, panel, list, progress bar, toolbar. The panel is its own
   * binding, reached as buttonsPanel.acceptAllAndExit and buttonsPanel.saveAndExit.
   */
  public EbConsentAdPrefsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonsPanelBinding buttonsPanel,
      @NonNull RecyclerView list, @NonNull CircularProgressIndicator progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.list = list;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
