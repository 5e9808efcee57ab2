/*
 * Callback a view implements to learn that an unbinding request completed.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view;

public interface ElectricVehicleUnbindingView {
	void electricVehicleUnbindingSuccess();
}
