/*
 * Binds seven views of ProductFullView by id: the pager, name, price, description, buy now,
 * WhatsApp and customization list, and clears the same seven in unbind. The one-argument
 * constructor searches the activity window's decor view; a missing id or a view of another type
 * fails during binding rather than on later use.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductFullView_ViewBinding implements Unbinder {
  private ProductFullView target;

  @UiThread
  public ProductFullView_ViewBinding(ProductFullView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFullView_ViewBinding(ProductFullView target, View source) {
    // target is kept so unbind can null the fields. unbind clears it first, so a second call
    // throws instead of running twice.
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.buynow = Utils.findRequiredViewAsType(source, R.id.buynow, "field 'buynow'", TextView.class);
    target.whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsapp'", ImageView.class);
    // R.id.customization must be a RecyclerView in the layout.
    target.customizationRecycle = Utils.findRequiredViewAsType(source, R.id.customization, "field 'customizationRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFullView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.name = null;
    target.price = null;
    target.description = null;
    target.buynow = null;
    target.whatsapp = null;
    target.customizationRecycle = null;
  }
}
