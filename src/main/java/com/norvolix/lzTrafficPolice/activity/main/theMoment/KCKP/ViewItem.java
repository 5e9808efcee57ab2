/*
 * Holds the input widgets of one vehicle entry row: plate, vehicle type, name, licence, phone and
 * an add button.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

class ViewItem {

	EditText ET_CarNumber;
	Spinner SP_VehicleType;
	EditText ET_Name;
	EditText ET_License;
	EditText ET_Tel;
	Button Btn_ewmAdd;

}
