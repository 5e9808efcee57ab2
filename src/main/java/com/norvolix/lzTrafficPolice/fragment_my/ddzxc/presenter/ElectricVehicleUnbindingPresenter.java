/*
 * Contract for sending an unbinding request built from string key/value parameters.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.presenter;

import java.util.Map;

public interface ElectricVehicleUnbindingPresenter {
	void electricVehicleUnbinding(Map<String, String> map);
}
