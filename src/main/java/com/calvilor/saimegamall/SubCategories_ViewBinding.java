/*
 * Binds the five Butter Knife fields of SubCategories to views found by id, and nulls them on
 * unbind. These are the two ViewPagers, their two page indicators and the products RecyclerView.
 * The one-argument constructor searches under the window's decor view. Each lookup throws when the
 * id is absent or the view has another type. The recycle grid is not bound here; the activity
 * finds it itself.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class SubCategories_ViewBinding implements Unbinder {
  private SubCategories target;

  @UiThread
  public SubCategories_ViewBinding(SubCategories target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCategories_ViewBinding(SubCategories target, View source) {
    this.target = target;

    target.offerspager = Utils.findRequiredViewAsType(source, R.id.offerspager, "field 'offerspager'", ViewPager.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", CirclePageIndicator.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.products = Utils.findRequiredViewAsType(source, R.id.products, "field 'products'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategories target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing without
    // effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerspager = null;
    target.pager = null;
    target.indicator2 = null;
    target.indicator = null;
    target.products = null;
  }
}
