/*
 * Binds PreviewOrder's @BindView fields to their views by id, and clears them again, for
 * ButterKnife.bind. Each lookup throws an exception naming the field if the id is missing or the
 * view has another type. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreviewOrder_ViewBinding implements Unbinder {
  private PreviewOrder target;

  @UiThread
  public PreviewOrder_ViewBinding(PreviewOrder target) {
    // Searching from the decor view covers the layout set by setContentView, so binding must
    // happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewOrder_ViewBinding(PreviewOrder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", TextView.class);
    target.addressline1 = Utils.findRequiredViewAsType(source, R.id.addressline1, "field 'addressline1'", TextView.class);
    target.addressline2 = Utils.findRequiredViewAsType(source, R.id.addressline2, "field 'addressline2'", TextView.class);
    target.contactno = Utils.findRequiredViewAsType(source, R.id.contactno, "field 'contactno'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
    target.promocode = Utils.findRequiredViewAsType(source, R.id.promocode, "field 'promocode'", TextView.class);
    target.checkout = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'checkout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shipping = null;
    target.addressline1 = null;
    target.addressline2 = null;
    target.contactno = null;
    target.total = null;
    target.remove = null;
    target.promocode = null;
    target.checkout = null;
  }
}
