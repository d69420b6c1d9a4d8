/*
 * Turns numeric device state codes into the state constants inherited from the implemented
 * interface.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDeviceState;

public class FTDeviceState extends NameObject implements IFTDeviceState {

	public FTDeviceState(int id, String name) {
		super(id, name);
	}

	public FTDeviceState() {
		super();
	}

	/**
	 * Codes 0 to 3 map in order. Any other code, such as 9, yields UNKNOWN_STATE, the same as 0.
	 */
	public static IFTDeviceState from_FTDeviceState(int id) {

		switch (id) {
			case 0 :
				return UNKNOWN_STATE;
			case 1 :
				return ACTIVE_STATE;
			case 2 :
				return NOTACTIVE_STATE;
			case 3 :
				return MISSING_STATE;
			default :
				return UNKNOWN_STATE;

		}

	}
}
