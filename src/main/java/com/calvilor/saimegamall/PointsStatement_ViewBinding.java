/*
 * Connects PointsStatement's list and points fields to their views by id from a given source view.
 * unbind sets both fields back to null and throws if it is called a second time.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PointsStatement_ViewBinding implements Unbinder {
  private PointsStatement target;

  @UiThread
  public PointsStatement_ViewBinding(PointsStatement target) {
    // The window's decor view is the source, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsStatement_ViewBinding(PointsStatement target, View source) {
    this.target = target;

    // Fails with an error that names the field when the id is missing or the view has the wrong
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsStatement target = this.target;
    // Clearing the target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.points = null;
  }
}
