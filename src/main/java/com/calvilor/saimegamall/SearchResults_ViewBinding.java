/*
 * Binds the activity's recyclerView field to the R.id.recycle view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView.
 * A second unbind throws.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResults_ViewBinding implements Unbinder {
  private SearchResults target;

  @UiThread
  public SearchResults_ViewBinding(SearchResults target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResults_ViewBinding(SearchResults target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResults target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
