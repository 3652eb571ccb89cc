/*
 * Finds each view that UpdateAddress binds by id under a root view, checks its type and stores it
 * in the matching activity field; unbind later clears those fields. The save button is not bound
 * here, since the activity looks it up itself.
 */
package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateAddress_ViewBinding implements Unbinder {
  private UpdateAddress target;

  @UiThread
  public UpdateAddress_ViewBinding(UpdateAddress target) {
    // With only the activity given, the root is the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddress_ViewBinding(UpdateAddress target, View source) {
    this.target = target;

    // A view missing from the layout or of another type makes this lookup throw, naming the field
    // in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.addressline1 = Utils.findRequiredViewAsType(source, R.id.addressline1, "field 'addressline1'", TextInputEditText.class);
    target.streetaddress = Utils.findRequiredViewAsType(source, R.id.streetaddress, "field 'streetaddress'", TextInputEditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextInputEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextInputEditText.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", Spinner.class);
    target.contactno = Utils.findRequiredViewAsType(source, R.id.contactno, "field 'contactno'", TextInputEditText.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddress target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.addressline1 = null;
    target.streetaddress = null;
    target.pincode = null;
    target.city = null;
    target.state = null;
    target.district = null;
    target.contactno = null;
    target.village = null;
  }
}
