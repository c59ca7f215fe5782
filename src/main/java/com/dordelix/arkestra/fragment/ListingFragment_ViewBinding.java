/*
 * Ties a ListingFragment to its inflated layout: four view fields are filled by id and clicks on
 * the search button reach onSearchClick. ButterKnife.bind(this, rootView) in the fragment's
 * onCreateView creates it, and unbind() undoes every assignment.
 */
package com.dordelix.arkestra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordelix.arkestra.dance.R;

public class ListingFragment_ViewBinding implements Unbinder {
  private ListingFragment target;

  /**
   * Kept so unbind() can detach the search button's listener.
   */
  private View viewFabSearch;

  public ListingFragment_ViewBinding(final ListingFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another class; the quoted text names the field
    // in that message.
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.relNoNetworkError = Utils.findRequiredViewAsType(source, R.id.relNoNetworkError, "field 'relNoNetworkError'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
    viewFabSearch = view;
    // Debounced: a click that follows too closely on one already accepted is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ListingFragment target = this.target;
    // Since target is cleared next, a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListing = null;
    target.swipeRefresh = null;
    target.relNoNetworkError = null;
    target.btnRefresh = null;

    viewFabSearch.setOnClickListener(null);
    viewFabSearch = null;
  }
}
