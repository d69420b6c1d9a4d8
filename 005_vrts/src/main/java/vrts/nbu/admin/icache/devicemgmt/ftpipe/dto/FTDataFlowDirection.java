/*
 * Turns numeric direction codes into the direction constants inherited from the implemented
 * interface.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDataFlowDirection;

public class FTDataFlowDirection extends NameObject implements IFTDataFlowDirection {

	public FTDataFlowDirection(int id, String name) {
		super(id, name);
	}

	public FTDataFlowDirection() {
		super();
	}

	/**
	 * Codes 0 to 3 map in order. Any other value, such as 7 or -1, falls back to UNKNOWN_MODE, as
	 * 0 does.
	 */
	public static IFTDataFlowDirection from_FTDataFlowDirection(int id) {
		switch (id) {
			case 0 :
				return UNKNOWN_MODE;
			case 1 :
				return BACKUP_DIRECTION;
			case 2 :
				return RESTORE_DIRECTION;
			case 3 :
				return CLOSED_MODE;
			default :
				return UNKNOWN_MODE;
		}
	}
}
