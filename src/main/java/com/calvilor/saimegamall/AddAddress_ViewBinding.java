package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns AddAddress's nine annotated fields, seven TextInputEditText inputs plus the city and
 * district Spinners, by id lookup in the given view, and nulls them all on unbind. The
 * one-argument constructor uses the window's decor view, so it must run after setContentView,
 * which AddAddress.onCreate does before ButterKnife.bind. The save button is not bound here;
 * onCreate looks it up with findViewById.
 */
public class AddAddress_ViewBinding implements Unbinder {
  private AddAddress target;

  @UiThread
  public AddAddress_ViewBinding(AddAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddress_ViewBinding(AddAddress target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.addressline1 = Utils.findRequiredViewAsType(source, R.id.addressline1, "field 'addressline1'", TextInputEditText.class);
    target.streetaddress = Utils.findRequiredViewAsType(source, R.id.streetaddress, "field 'streetaddress'", TextInputEditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextInputEditText.class);
    // The city and district ids must refer to Spinner views in the layout, or this lookup throws
    // because the type check fails.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextInputEditText.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", Spinner.class);
    target.contactno = Utils.findRequiredViewAsType(source, R.id.contactno, "field 'contactno'", TextInputEditText.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddress target = this.target;
    // Clearing target first means any later unbind throws, so each binding can be released only
    // once.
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
