/*
 * Ties a PlayVideo instance to its layout: five view fields are filled by id, and four views get
 * click handlers that forward to onWhatsapp, onInsta, onFacebook and onMoreClick. Each clickable
 * view is also kept in its own field because unbind() needs it to remove the handler; unbind()
 * then nulls the view fields and refuses a second call.
 */
package com.dordelix.arkestra.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordelix.arkestra.dance.R;
import com.google.android.gms.ads.AdView;

public class PlayVideo_ViewBinding implements Unbinder {
  private PlayVideo target;

  private View viewLnrWhatsapp;

  private View viewLnrInsta;

  private View viewLnrFacebook;

  private View viewLnrMore;

  public PlayVideo_ViewBinding(final PlayVideo target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.rvRelatedVideo = Utils.findRequiredViewAsType(source, R.id.rvRelatedVideo, "field 'rvRelatedVideo'", RecyclerView.class);
    target.dfd = Utils.findRequiredViewAsType(source, R.id.dfd, "field 'dfd'", RelativeLayout.class);
    target.pbVid = Utils.findRequiredViewAsType(source, R.id.pbVid, "field 'pbVid'", ProgressBar.class);
    target.txtNoVideoError = Utils.findRequiredViewAsType(source, R.id.txtNoVideoError, "field 'txtNoVideoError'", TextView.class);
    // The field mAdView is bound to the id adView; the quoted name in the error message follows
    // the field, not the id.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.lnrWhatsapp, "method 'onWhatsapp'");
    viewLnrWhatsapp = view;
    // Debounced, so a rapid second tap is dropped before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWhatsapp(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnrInsta, "method 'onInsta'");
    viewLnrInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInsta(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnrFacebook, "method 'onFacebook'");
    viewLnrFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacebook(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnrMore, "method 'onMoreClick'");
    viewLnrMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideo target = this.target;
    // target is cleared right after this check, which is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRelatedVideo = null;
    target.dfd = null;
    target.pbVid = null;
    target.txtNoVideoError = null;
    target.mAdView = null;

    // Removing the listeners drops the views' references to the PlayVideo through the handlers.
    viewLnrWhatsapp.setOnClickListener(null);
    viewLnrWhatsapp = null;
    viewLnrInsta.setOnClickListener(null);
    viewLnrInsta = null;
    viewLnrFacebook.setOnClickListener(null);
    viewLnrFacebook = null;
    viewLnrMore.setOnClickListener(null);
    viewLnrMore = null;
  }
}
