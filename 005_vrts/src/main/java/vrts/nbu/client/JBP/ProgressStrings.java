/*
 * Maps numeric job type and job status codes to localized display strings, each code being an
 * index into a fixed array. Codes outside the array yield the shared "unknown" value instead of
 * throwing. CollatableString wrappers for these strings are created on first request and cached
 * per index in static arrays, so repeated lookups return the same instance. Job ids that are not
 * positive are shown as the "not available" string.
 */
package vrts.nbu.client.JBP;

import vrts.shared.utilities.CollatableString;

/**
 * Contains string constants for use in the progress panel
 */
public class ProgressStrings implements LocalizedConstants
{

	/**
	 * One shared instance, returned by both collatable getters for every out-of-range code.
	 */
	public static final CollatableString COLST_unknown = new CollatableString(LAB_UNKNOWN);

    /**
     * Same order as progressTypes, so index 0 is backup, 1 is archive and 2 is restore.
     */
    public static final String[] jobTypeText = {
                                                   LAB_BACKUP,
                                                   LAB_ARCHIVE,
                                                   LAB_RESTORE
                                               };

                public static final String[] jobStatusText = {
                                                                 LAB_INPROG,
                                                                 LAB_SUCCESS,
                                                                 LAB_PARTIAL,
                                                                 LAB_FAILED,
                                                                 LAB_SUSPENDED,
                                                                 LAB_INCOMPLETE
                                                             };
                    public static final String UNKNOWN = LAB_UNKNOWN;
                    public static final String BACKUP = LAB_BACKUP;
                    public static final String ARCHIVE = LAB_ARCHIVE;
		    public static final String RESTORE = LAB_RESTORE;
                    public static final String IN_PROGRESS = LAB_INPROG;
                    public static final String SUCCESS = LAB_SUCCESS;
                    public static final String PARTIAL = LAB_PARTIAL;
                    public static final String FAILED = LAB_FAILED;
                    public static final String SUSPENDED = LAB_SUSPENDED;
                    public static final String INCOMPLETE = LAB_INCOMPLETE;
                    public static final String NOTAVAILABLE = LAB_NOTAVAILABLE;
                    public static final String UNUSED = ST_unused;


        /**
         * The array position is the status code: 0 in progress, 1 success, 2 partial, 3 failed, 4
         * suspended, 5 incomplete.
         */
        public static final String [] progressStatuses = {
                IN_PROGRESS, SUCCESS, PARTIAL, FAILED, SUSPENDED, INCOMPLETE,
        };

        public static final String [] progressTypes = {
        		BACKUP, ARCHIVE, RESTORE
        };

    /**
     * Lazily filled caches sized to match the source arrays; a null slot means that index has not
     * been requested yet.
     */
    private static CollatableString[] progressTypeCollatableStrings = new
            CollatableString[progressTypes.length];
    private static CollatableString[] progressStatusCollatableStrings = new
            CollatableString[progressStatuses.length];
    /**
     * Example: code 2 returns RESTORE, while 3 or -1 fail the range check and return UNKNOWN.
     */
    public static String getProgressTypeString(int progressType) {
    	String progressTypeString = UNKNOWN;
       	if ((progressType >= 0) && (progressType < progressTypes.length)) {
    		progressTypeString = progressTypes[progressType];
    	}
       	return progressTypeString;
   }

 	public static String getProgressStatusString(int progressStatus) {
 		
 		String progressStatusString = UNKNOWN;
        // Example: status 3 returns FAILED; status 6 is out of range and returns UNKNOWN.
        if ((progressStatus >= 0) && (progressStatus < progressStatuses.length)) {
     		progressStatusString=progressStatuses[progressStatus];
     	}
    	return progressStatusString;
     }

 	public static CollatableString getProgressTypeCollatableString(int progressType) {
    	CollatableString collatableString = COLST_unknown;
       	if ((progressType >= 0) && (progressType < progressTypes.length)) {
       		// Creates the wrapper once per index and stores it, so later calls with the same code
       		// return the identical object.
       		if (progressTypeCollatableStrings[progressType] == null) {
       			progressTypeCollatableStrings[progressType] = new CollatableString(progressTypes[progressType]);
       		}
       		collatableString = progressTypeCollatableStrings[progressType]; 	
       	}
    	return collatableString;
    }

    
 	public static CollatableString getProgressStatusCollatableString(int progressStatus) {
    	CollatableString collatableString = COLST_unknown;
        if ((progressStatus >= 0) && (progressStatus < progressStatuses.length)) {
       		if (progressStatusCollatableStrings[progressStatus] == null) {
       			progressStatusCollatableStrings[progressStatus] = new CollatableString(progressStatuses[progressStatus]);
       		}
       		collatableString = progressStatusCollatableStrings[progressStatus]; 	
    	}
    	return collatableString;
     }

 	
 	/**
 	 * Returns an Integer for ids greater than zero and the NOTAVAILABLE String for zero or
 	 * negative ids, so callers receive mixed types through Object.
 	 */
 	public static Object getProgressJobId(int progressJobId) {
 		if(progressJobId >0) return Integer.valueOf(progressJobId);
 		else 
 			return NOTAVAILABLE;
 		
 	}

}
