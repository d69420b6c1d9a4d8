/*
 * Defines the fixed states of a fibre transport device as shared instances, each pairing an
 * integer id with a localized label.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDeviceState;

/**
 * An enumeration type that represents an FT Device state.
 * Device state can be active, not active, missing or unknown.
 */

public interface IFTDeviceState extends IName {
    public static final int ACTIVE_ID = 1;
    public static final int NOTACTIVE_ID = 2;
    /**
     * Ids are listed out of numeric order; zero is the unknown state and three is missing.
     */
    public static final int UNKNOWN_ID = 0;
    public static final int MISSING_ID = 3;
    
    /**
     * The active, not active and unknown labels use the same localized keys as the service states.
     */
    public static final String ACTIVE_LABEL = LocalizedConstants.LBc_Active_State;
    public static final String NOTACTIVE_LABEL = LocalizedConstants.LBc_Not_Active_State;
    public static final String UNKNOWN_LABEL = LocalizedConstants.LBc_Unknown;
    public static final String MISSING_LABEL = LocalizedConstants.LBc_FTMissing_Device_State;

    /**
     * Each state object is built once when the interface is initialized and shared by all code
     * that refers to it.
     */
    public static final IFTDeviceState ACTIVE_STATE = new FTDeviceState(ACTIVE_ID,
            ACTIVE_LABEL);
    public static final IFTDeviceState NOTACTIVE_STATE = new FTDeviceState(NOTACTIVE_ID,
            NOTACTIVE_LABEL);
    public static final IFTDeviceState UNKNOWN_STATE = new FTDeviceState(UNKNOWN_ID,
            UNKNOWN_LABEL);
    public static final IFTDeviceState MISSING_STATE = new FTDeviceState(MISSING_ID,
            MISSING_LABEL);
}
