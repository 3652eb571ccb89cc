/*
 * Fills in the view fields of one search-result row holder and empties them again. The constructor
 * looks each id up under the row's root view. Butter Knife's findRequiredViewAsType throws when a
 * view is missing or has another type, so the row layout must hold all seven views. The image
 * field is filled from id imageView2, not from an id named imageView.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResults$Myviewholder_ViewBinding implements Unbinder {
  private SearchResults.Myviewholder target;

  @UiThread
  public SearchResults$Myviewholder_ViewBinding(SearchResults.Myviewholder target, View source) {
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
    SearchResults.Myviewholder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing without
    // effect.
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
