/*
 * Binds the product screen's pager, name, price, description, buy now and WhatsApp views by id,
 * and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view, and findRequiredViewAsType fails at once if an id is missing or holds another view
 * type.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductFullViewNew_ViewBinding implements Unbinder {
  private ProductFullViewNew target;

  @UiThread
  public ProductFullViewNew_ViewBinding(ProductFullViewNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFullViewNew_ViewBinding(ProductFullViewNew target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.buynow = Utils.findRequiredViewAsType(source, R.id.buynow, "field 'buynow'", TextView.class);
    target.whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsapp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFullViewNew target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.name = null;
    target.price = null;
    target.description = null;
    target.buynow = null;
    target.whatsapp = null;
  }
}
