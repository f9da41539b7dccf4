// View binding of layout eb_consent_partners_fragment.xml, in the form the viewbinding generator gives.
package com.lorrafen.consent2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrafen.number.tiles.games.R;

/**
 * Holds the root LinearLayout and its toolbar, search view and recycler view, each looked up once
 * by id in bind.
 */
public final class EbConsentPartnersFragmentBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull public final androidx.appcompat.widget.SearchView searchView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public EbConsentPartnersFragmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.appcompat.widget.SearchView searchView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container.
   */
  @NonNull public static EbConsentPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static EbConsentPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, so bind runs on the layout itself; when
    // attachToParent is true it is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.eb_consent_partners_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static EbConsentPartnersFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found and
    // the error names it; all three views must exist.
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.searchView;
      androidx.appcompat.widget.SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws.
      return new EbConsentPartnersFragmentBinding((android.widget.LinearLayout) rootView, toolbar, searchView, recyclerView);
    }
    // getResourceName gives the package, type and entry name, in a form ending in id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
