package com.calvilor.saimegamall;

/**
 * Listener invoked with the chosen payment option, "cod" or "online".
 */
public interface OnChoiceSelected {
    void ChoiceSelected(String choice);
}
