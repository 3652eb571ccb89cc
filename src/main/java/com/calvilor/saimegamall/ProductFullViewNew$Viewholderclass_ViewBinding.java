/*
 * Binds the row holder's thumbnail and remove image views from a row view by id, and clears them
 * in unbind. findRequiredViewAsType fails at bind time if either id is missing or is not an
 * ImageView.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductFullViewNew$Viewholderclass_ViewBinding implements Unbinder {
  private ProductFullViewNew.Viewholderclass target;

  @UiThread
  public ProductFullViewNew$Viewholderclass_ViewBinding(ProductFullViewNew.Viewholderclass target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'image'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFullViewNew.Viewholderclass target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.remove = null;
  }
}
