/*
 * Hands one promocode.Datum coupon to the implementer through received.
 */
package com.calvilor.saimegamall;

import com.calvilor.saimegamall.pojo.promocode;

public interface callback {
    void received(promocode.Datum coupon);
}
