/*
 * Finds the seven views that ProductsAdapter.Myviewholder1 binds by id under the row view and
 * assigns them to the holder; beside the fields that Myviewholder has, it also binds the
 * struck-through secondprice text. unbind nulls every field and throws if called a second time,
 * since target is then null. A missing view or wrong type makes the constructor throw and names
 * the field.
 */
package com.calvilor.saimegamall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvilor.saimegamall.R;

public class ProductsAdapter$Myviewholder1_ViewBinding implements Unbinder {
  private ProductsAdapter.Myviewholder1 target;

  @UiThread
  public ProductsAdapter$Myviewholder1_ViewBinding(ProductsAdapter.Myviewholder1 target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.secondprice = Utils.findRequiredViewAsType(source, R.id.secondprice, "field 'secondprice'", TextView.class);
    target.outofstock = Utils.findRequiredViewAsType(source, R.id.outofstock, "field 'outofstock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAdapter.Myviewholder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.share = null;
    target.name = null;
    target.price = null;
    target.item = null;
    target.secondprice = null;
    target.outofstock = null;
  }
}
