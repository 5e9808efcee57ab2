/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.ssbz;

public class ssbz_ck {
}
