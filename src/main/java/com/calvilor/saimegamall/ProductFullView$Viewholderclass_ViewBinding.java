/*
 * Butter Knife binding for the row holder. The constructor finds the two required image views in
 * the row and stores them in the holder. unbind nulls them and the target.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductFullView$Viewholderclass_ViewBinding implements Unbinder {
  private ProductFullView.Viewholderclass target;

  @UiThread
  public ProductFullView$Viewholderclass_ViewBinding(ProductFullView.Viewholderclass target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'image'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFullView.Viewholderclass target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.remove = null;
  }
}
