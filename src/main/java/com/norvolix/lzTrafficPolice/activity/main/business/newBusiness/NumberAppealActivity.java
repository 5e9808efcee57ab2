/*
 * Declares an empty class with no members or superclass.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

public class NumberAppealActivity {

}
