/*
 * Defines the fixed states of a fibre transport service as shared instances, each joining an
 * integer id to a localized label. It differs from the device states by adding disabled and
 * discovery in progress, and by using ids zero through four.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServiceState;

/** An enumeration type that represents a FT Service's state.
 * Service state can be active, not active, disabled, discovery in progress or unknown.
 */
public interface IFTServiceState extends IName
{
    public static final int ACTIVE_ID = 1;
    public static final int NOTACTIVE_ID = 2;
    public static final int DISABLED_ID = 3;    
    /**
     * Zero stands for an unknown state, as it does for devices and data flow directions.
     */
    public static final int UNKNOWN_ID = 0;
    /**
     * Discovery in progress takes the highest id, four, and is listed after the unknown state.
     */
    public static final int DISCOVERY_INPROGRESS_ID = 4;
    
    
    public static final String ACTIVE_LABEL = LocalizedConstants.LBc_Active_State;
    public static final String NOTACTIVE_LABEL = LocalizedConstants.LBc_Not_Active_State;
    /**
     * Labels are looked up from LocalizedConstants, so their text can change with the locale while
     * the ids stay the same.
     */
    public static final String DISABLED_LABEL = LocalizedConstants.LBc_Disabled_State;
    public static final String UNKNOWN_LABEL = LocalizedConstants.LBc_Unknown;
    public static final String DISCOVERY_INPROGRESS_LABEL = LocalizedConstants.LBc_Discovery_InProgress_State;    
    
    /**
     * Each instance is created once when the interface is initialized and is shared by every
     * caller that refers to it.
     */
    public static final IFTServiceState ACTIVE_STATE = new FTServiceState(ACTIVE_ID, ACTIVE_LABEL);
    public static final IFTServiceState NOTACTIVE_STATE = new FTServiceState(NOTACTIVE_ID, NOTACTIVE_LABEL);
    public static final IFTServiceState DISABLED_STATE = new FTServiceState(DISABLED_ID, DISABLED_LABEL);
    public static final IFTServiceState UNKNOWN_STATE = new FTServiceState(UNKNOWN_ID, UNKNOWN_LABEL);
    public static final IFTServiceState DISCOVERY_INPROGRESS_STATE = new FTServiceState(DISCOVERY_INPROGRESS_ID, DISCOVERY_INPROGRESS_LABEL);
    
}
