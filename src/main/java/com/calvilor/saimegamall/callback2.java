/*
 * Signals the implementer through received, passing no data with it.
 */
package com.calvilor.saimegamall;

public interface callback2 {
    void received();
}
