/*
 * Holds the integer constants for the vSphere restore wizard: the page indices 0 to 13, a step
 * size of 1, and the codes for restore type and restore target. The restore-type and full-VM
 * target codes reuse the values 1 and 2, so a value means something only within its own group.
 */
package vrts.nbu.common.vsphereRestoreWizard;

/**
* this interface consist all the constants which are used 
* in various different modules.
* This helps in making the code more readable. 
*
*/
public interface VshpereWizardConstants {
    
    static final int vsphereRestoreFullVMPanel = 0;
    static final int vsphereRestoreFullToOriginalVMPanel = 1;
    static final int vsphereRestoreOptionsVMPanel = 2;

    static final int vsphereRestoreFullToDifferentVMPanel = 3;
    static final int vsphereRestoreSummaryPanel = 4;
    static final int vmdkDataStoreMappingPanel = 5;
    static final int vsphereRestoreDifferentSummaryPanel = 6;
    static final int vsphereNetworkSelectionPanel = 7;
    static final int vCloudRestoreVMPanel = 8;
    static final int vCloudRestorevAppOptionPanel = 9;
    static final int vCloudRestoreSummaryPanel = 10;
    static final int vCloudAlternatevAppOptionsPanel = 11;
    static final int vCloudAlternateOptionsPanel = 12;
    static final int vCloudAlternateRestoreSummaryPanel = 13;
    
    static final int STEPSIZE = 1;

    static final int restoreFullVM = 1;
    static final int restoreVirtualDisks = 2;

    static final int restoreFullVMToOriginalVM = 1;
    static final int restoreFullVMToDifferentVM = 2;

    /**
     * The vCloud targets 3 and 4 follow the full-VM targets 1 and 2, which keeps all four target
     * codes distinct.
     */
    static final int restoreInvCloudToOriginalLocation = 3;
    static final int restoreInvCloudToAlternateLocation = 4;
}
