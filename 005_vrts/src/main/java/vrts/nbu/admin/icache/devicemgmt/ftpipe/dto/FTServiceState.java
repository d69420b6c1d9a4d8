/*
 * Turns numeric service state codes into the state constants inherited from the implemented
 * interface.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;

public class FTServiceState extends NameObject implements IFTServiceState {

	public FTServiceState(int id, String name) {
		super(id, name);
	}

	public FTServiceState() {
		super();
	}

	/**
	 * Codes 0 to 4 map in order. Any other value, such as 5 or -1, yields UNKNOWN_STATE, exactly
	 * as 0 does.
	 */
	public static IFTServiceState from_FTServiceState(int id) {

		switch (id) {
			case 0 :
				return UNKNOWN_STATE;
			case 1 :
				return ACTIVE_STATE;
			case 2 :
				return NOTACTIVE_STATE;
			case 3 :
				return DISABLED_STATE;
			case 4 :
				return DISCOVERY_INPROGRESS_STATE;
			default :
				return UNKNOWN_STATE;

		}

	}
}
