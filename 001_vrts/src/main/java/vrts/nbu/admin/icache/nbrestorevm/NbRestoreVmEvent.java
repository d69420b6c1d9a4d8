package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.common.vmutil.VMwareRestoreSpecs;

/**
 * Instances containing restore spec information for previously backed up client
 */
public class NbRestoreVmEvent {

    /**
     * Null when the event is built with null. The listener gets exactly the parsed object.
     */
    private VMwareRestoreSpecs restoreSpec = null;

    /**
     * Constructor
     * 
     * @param restoreSpec
     *            container for restore spec details
     */
    public NbRestoreVmEvent(VMwareRestoreSpecs restoreSpec) {
        // Goes through the setter, so both paths store the value the same way.
        setRestoreSpec(restoreSpec);
    }

    public VMwareRestoreSpecs getRestoreSpec() {
        return restoreSpec;
    }

    public void setRestoreSpec(VMwareRestoreSpecs restoreSpec) {
        this.restoreSpec = restoreSpec;
    }
}
