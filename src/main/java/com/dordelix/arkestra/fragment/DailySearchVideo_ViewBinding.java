/*
 * Connects DailySearchVideo's four @BindView fields to the views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id and casts it to the field's type. unbind
 * nulls the same fields so that the fragment no longer holds the views.
 */
package com.dordelix.arkestra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dordelix.arkestra.dance.R;

public class DailySearchVideo_ViewBinding implements Unbinder {
  private DailySearchVideo target;

  public DailySearchVideo_ViewBinding(DailySearchVideo target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, fails when binding.
    target.rvListing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.rvSuggestions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvSuggestions, "field 'rvSuggestions'", RecyclerView.class);
    target.mProgressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.swipeRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DailySearchVideo target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListing = null;
    target.rvSuggestions = null;
    target.mProgressBar = null;
    target.swipeRefresh = null;
  }
}
