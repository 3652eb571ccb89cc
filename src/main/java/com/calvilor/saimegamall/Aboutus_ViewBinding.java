package com.calvilor.saimegamall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns Aboutus's five annotated TextView fields by looking up their ids in a view, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it works only
 * after setContentView. findRequiredViewAsType throws if an id is missing or points to a view of
 * another type.
 */
public class Aboutus_ViewBinding implements Unbinder {
  private Aboutus target;

  @UiThread
  public Aboutus_ViewBinding(Aboutus target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Aboutus_ViewBinding(Aboutus target, View source) {
    this.target = target;

    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.Address, "field 'Address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.contect = Utils.findRequiredViewAsType(source, R.id.contect, "field 'contect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Aboutus target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_name = null;
    target.Address = null;
    target.city = null;
    target.email = null;
    target.contect = null;
  }
}
