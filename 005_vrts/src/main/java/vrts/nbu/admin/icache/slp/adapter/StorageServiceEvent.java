package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * The event that the SLP delegate passes to its ISLPModelListeners. It
 * holds what the operation returned: the fetched list of storage lifecycle
 * policies, one policy that was created or updated, the validation
 * failures, or the list of policies that were deleted, suspended or
 * activated. Fields the operation did not fill are null.
 */
public class StorageServiceEvent extends EventObject {

    /** The fetched storage lifecycle policies. */
    private StorageServiceIterator ssListIterator_ = null;

    /** The storage lifecycle policy that was created or updated. */
    private StorageServiceInfo ssInfo_ = null;

    /** The validation failures of a create or update. */
    private StorageServiceValidationInfo[] validationInfos_ = null;

    /** The policies that were deleted, suspended or activated. */
    private ArrayList ssNamesList_ = null;

    /**
     * @param source The source of the event
     * @param ssListIterator The fetched storage lifecycle policies
     */
    public StorageServiceEvent(Object source, StorageServiceIterator ssListIterator) {
        super(source);
        ssListIterator_ = ssListIterator;
    }

    /**
     * @param source The source of the event
     * @param ssInfo The storage lifecycle policy that was created or updated
     */
    public StorageServiceEvent(Object source, StorageServiceInfo ssInfo) {
        super(source);
        ssInfo_ = ssInfo;
    }

    /**
     * @param source The source of the event
     * @param validationInfos The validation failures of a create or update
     */
    public StorageServiceEvent(Object source, StorageServiceValidationInfo[] validationInfos) {
        super(source);
        validationInfos_ = validationInfos;
    }

    /**
     * @param source The source of the event
     * @param ssNamesList The policies that were deleted, suspended or activated
     */
    public StorageServiceEvent(Object source, ArrayList ssNamesList) {
        super(source);
        ssNamesList_ = ssNamesList;
    }

    /**
     * @return The fetched storage lifecycle policies.
     */
    public StorageServiceIterator getSSListIterator() {
        return ssListIterator_;
    }

    /**
     * @return The storage lifecycle policy that was created or updated.
     */
    public StorageServiceInfo getSSInfo() {
        return ssInfo_;
    }

    /**
     * @return The validation failures of a create or update.
     */
    public StorageServiceValidationInfo[] getValidationInfos() {
        return validationInfos_;
    }

    /**
     * @return The policies that were deleted, suspended or activated.
     */
    public ArrayList getSSNamesList() {
        return ssNamesList_;
    }

} // StorageServiceEvent
