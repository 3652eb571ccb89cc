package com.calvilor.saimegamall;

/**
 * Shared checks for values that come from the server.
 */
public class Consta {

    /**
     * True only for a whole number that is not zero, e.g. "12"; "0", "abc", "" and null are false.
     */
    public static boolean isNumericAndNotZero(String value) {
        return value != null && value.matches("[0-9]+") && !value.matches("0+");
    }
}
