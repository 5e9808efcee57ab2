/*
 * An activity whose onCreate only calls the base class: no layout is set, and both view fields
 * stay null.
 */
package com.norvolix.lzTrafficPolice.payment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class PaymentActivity extends Activity{
	Button button_back ;
	TextView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
