package vrts.nbu.admin.amtr2;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Vector;

import vrts.common.swing.table.TimeCell;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * The object represents the state of a job.
 */
public class JobData implements
	NBUConstants,
	JobConstants,
	Comparable<JobData>,
	ActivityMonitorConstants
{
    // listeners to any change data events
    ArrayList<JobDataListener> listeners = new ArrayList<JobDataListener>(4);

    // Cell values of the job, indexed by field code.
    private Object[] fieldValues = new Object[71];

    // These three values essentially encode all the try log information
    // Each try has a status, and a series of messages stored with the
    // try status.  The current active try is stored in the tryIndex value.
    //
    private LinkedHashSet<String> fileEntries = null; // All file entries for a job.

    private Vector tryStore = null;		       // Vector of per-try data Vectors
    private Vector<String> tryStatus = null;              // Vector of try status strings
    private int tryIndex = 0;

    /* Source - Destination MediaServer support */
    private String sourceMediaServer = null;
    private String destinationMediaServer = null;

    /**
     * Static, so setTimeDifferential on any instance changes the offset used by every JobData.
     */
    private static long timeDifferential;

    // flag to indicate that this object is no longer active
    private boolean deleted = false;


    /**
     * Creates a job data object for tracking job information.  This
     * constructor immediately stores the job Id.
     *
     * @param newJobId The JobId for this data object
     */
    public JobData(int newJobId) {
      // Slot 0 always holds the job id as an Integer. getJobId, equals, hashCode and compareTo all
      // rely on it being set here.
      fieldValues[0] = newJobId;
    }

    /**
     * Replaces the old try start time with a new one
     */
    public void setTryStart(int tryStartTime) {
        // An existing cell is updated in place, so anything holding it sees the new time. Slot 38
        // must hold a MutableTimeCell or the cast throws.
        MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];
        if (null == tryStart) {
            tryStart = new MutableTimeCell(tryStartTime);
            fieldValues[38] = tryStart;
        } else {
            tryStart.setValue(tryStartTime);
        }
    }

    /**
     * Stores the time differential used to calculate elapsed times.  The diff value is stored
     * in msec, and in the local arbitrary timezone.
     *
     * @param diff Difference between local GMT and remote job server GMT in msec.
     */
    public void setTimeDifferential(long diff) {
        timeDifferential = diff;
    }

    public long getTimeDifferential(){
        return timeDifferential;
    }

    /**
     * Stores a value for the indicated field into this job data.
     */
    public void setFieldValue(int field, Object value) {
        // Valid fields are 0..70. A negative field is not caught here and fails as an
        // ArrayIndexOutOfBoundsException instead.
        if (field > 70) {
          throw new IllegalArgumentException("setFieldValue() field out of range");
        }
        fieldValues[field] = value;
    }

    /**
     * Fetches the value associated with a particular field and returns it as a string.
     *
     * @returns The value from field <code>field</code> as a string.
     */
    public String getFieldValue(int field) {
        if (field > 70) {
          throw new IllegalArgumentException("getFieldValue() field out of range");
        }
        // unless the job is in a done or requeued state, don't bother
        // returning status
        if ((field == 4) &&
            !(isDone() || isRequeued() || isIncomplete()))
        {
            // Done, requeued and incomplete jobs return their status, as getFieldCell does.
            return "";
        }

        // unless the job is active, don't bother returning
        // the model name
        if ((field == 14) && !isActive())  {
            return "";
        }

        // if the job is done, it can't be queued on a device
        if ((field == 17) && isDone())  {
            return "";
        }
        // if the job is done, it makes no sense to track percent
        // complete, so always make it 100%
        if ((field == 18) && isDone()) {
            // Reading field 18 of a done job rewrites the stored percent to 100 before it is
            // returned.
            setPercentComplete(100);
        }

        if (field == 3) {
           if (isDone()) {
               return "";
           }
           // Field 3 is never read from its own slot. It is built from slots 64 (Integer) and 65
           // (CollatableString).
           return getStateDetails((Integer)fieldValues[64], (CollatableString)fieldValues[65]);
        }

        // if the field null, return an blank string.
        return ((fieldValues[field] == null) ? "" : fieldValues[field].toString());
    }

    /**
     * Fetches the cell value associated with a particular field and returns it.
     * This methods is similar to getFieldValue but it returns the object rather
     * than a string, in order to return the proper  sort order.
     *
     * @returns The value from field <code>field</code>.
     */
    public Object getFieldCell(int field){
        if (field > 70) {
          throw new IllegalArgumentException("getFieldValue() field out of range");
        }
        // unless the job is in a done or requeued state, don't bother
        // returning status
        if ((field == 4) &&
            !(isDone() || isRequeued() || isIncomplete()))
        {
            return null;
        }
        // unless the job is active, don't bother returning
        // the model name
        if ((field == 14) && !isActive())  {
            // For a job that is not active, a cell vended for index JOB_OPERATION_TEXT.length is
            // returned instead of the stored value.
            return CellVendor.vendOperationCell(JOB_OPERATION_TEXT.length);
        }
        // if the job is done, it can't be queued on a device
        if ((field == 17) && isDone()) {
            return BLANK_COLLATABLE_STRING;
        }
        // if the job is done, it makes no sense to track percent
        // complete, so always make it 100%
        if ((field == 18) && isDone()) {
            setPercentComplete(100);
        }
        // Field 11 stays hidden until the job is done.
        if (field == 11) {
            if (!isDone()) {
                return null;
            }
        }
        if (field == 3) {
            if (isDone()) {
                return BLANK_COLLATABLE_STRING;
            }
            return new CollatableString(getStateDetails((Integer)fieldValues[64], (CollatableString)fieldValues[65]) );
        }
        // All other fields return the stored object as is, possibly null.
        Object cell = fieldValues[field];
        return cell;
    }

    /**
     * Null, 0 and -1 give "". An unknown code yields localized text 99 without a source or 98 with
     * one; a known code with a source is combined through text 100.
     */
    public String getStateDetails(Integer reasonCode, CollatableString reasonSrc){
        String returnVal = "";
        if((reasonCode == null) || (reasonCode.intValue() == -1) || (reasonCode.intValue() == 0)){
            return returnVal;
        }
        String statusMessage = StringLocalizer.localizeMDSRetryReasonText(reasonCode.toString());
        if (statusMessage == null)
        {
            if (reasonSrc == null){
                returnVal = StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(99));
            }
            else{
                returnVal = SharedUtil.format(StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(98)), reasonSrc);
            }
        }
        else
        {
            if (reasonSrc == null){
                returnVal = statusMessage;
            }
            else{
                returnVal = SharedUtil.format(StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(100)),
                                                                                                                          new String[] {
                                                                                                                                         statusMessage, reasonSrc.toString() } );
            }
        }
        return returnVal;
    }
    public Object getColumnValue(int col) {
        // Valid columns are 0..39, mapped through columnToFieldCode. getColumnCell skips both this
        // check and the per-field adjustments.
        if (col > 39) {
          throw new IllegalArgumentException("getColumnValue() - column out of range");
        }
        return getFieldCell(columnToFieldCode[col]);
    }

    /**
     * Fetches the cell value associated with a particular  column and returns it.
     * Unlike getColumnValue, the raw stored cell is returned without any
     * state-dependent adjustment.
     *
     * @returns The value from column <code>col</code>.
     */
    public Object getColumnCell( int col){
        return(fieldValues[columnToFieldCode[col]]);
    }

    /**
     * Returns the job Id for this job.
     *
     * @return An integer representing the Job ID from this job object.
     */
    public int getJobId() {
        return (Integer)fieldValues[0];
    }

    /**
     * Returns the job Id for this job.
     *
     * @return An integer representing the Job ID from this job object.
     */
    public Integer getJobIdInt() {
        return (Integer)fieldValues[0];
    }

    /**
     * Returns the job state for job.
     *
     * @return An integer representing the job state from this job object, or -1
     *  if the state is not known.
     */

    public int getJobState() {
        // State codes used here: 0 queued, 1 active, 2 requeued, 3 done, 4 suspended, 5
        // incomplete. An unset state gives -1, so every isX state test is false.
        if(fieldValues[2] != null)
            return (((JobStateCell)fieldValues[2]).getValue());
        else
            return (-1);
    }

    public Integer getStatus() {
        return (Integer)fieldValues[4];
    }

    /**
     * Indicates that this job is in the queued state.
     * @return true If job is queued.
     */
    public boolean isQueued() {
	return (getJobState() == 0);
    }

    /**
     * Indicates that this job is in the active state.
     * @return true If job is active.
     */
    public boolean isActive() {
	return (getJobState() == 1);
    }

    /**
     * Indicates that this job is in the done state.
     * @return true If job is done.
     */
    public boolean isDone() {
	return (getJobState() == 3);
    }

    /**
     * Indicates that this job is in the suspended state.
     * @return true If job is suspended.
     */
    public boolean isSuspended() {
	return (getJobState() == 4);
    }

    /**
     * Indicates that this job is in the incomplete state.
     * @return true If job is incomplete.
     */
    public boolean isIncomplete() {
	return (getJobState() == 5);
    }

    /**
     * Indicates that this job can be suspended
     * @return true if this job matches the criteria above
     */
    public boolean isSuspendable() {
        boolean result = false;
        // Needs a positive slot 54 and an active or queued state. An unset slot 54 means false.
        if (fieldValues[54] != null) {
            result = (getJobState() == 1 ||
                      getJobState() == 0)
                     && ((Integer)fieldValues[54]).intValue() > 0;
        }

        return result;
    }

    /**
     * Indicates that this job can be resumed
     * @return true if this job matches the criteria above
     */
    public boolean isResumable() {
        boolean result = false;
        if (fieldValues[56] != null) {
            // Needs a positive slot 56 and a suspended or incomplete state.
            result = (getJobState() == 4 ||
                      getJobState() == 5)
                     && ((Integer)fieldValues[56]).intValue() > 0;
        }

        return result;
    }

    /**
     * Indicates that this job can be restarted
     * @return true if this job matches the criteria above
     */
    public boolean isRestartable() {
	boolean result = false;
	if (fieldValues[57] != null) {
	    // Needs a positive slot 57 and a done or requeued state.
	    result = (isDone()|| isRequeued())
		     && ((Integer)fieldValues[57]).intValue() > 0;
	}

	return result;
    }

    /**
     * Indicates that this job is in the requeued state.
     * @return true If this job is requeued
     */
    public boolean isRequeued() {
	return (getJobState() == 2);
    }

    /**
     * Indicates that this job is a backup job.
     *
     * @return true If this is a backup job.
     */
    public boolean isBackup()  {
        return isType(0);
    }

    /**
     * Indicates that this job is an archive job.
     *
     * @return true If this is an archive job.
     */
    public boolean isArchive() {
        return isType(1);
    }

    /**
     * Indicates that this job is a restore job.
     *
     * @return true If this is a restore job.
     */
    public boolean isRestore() {
        return isType(2);
    }

    /**
     * Tests the backup sub-type in slot 21, not the job type in slot 1.
     */
    public boolean isRMANCatalog() {
        return isSubType(7);
    }

    /**
     * Indicates that this job is a verify job.
     *
     * @return true If this is a verify job.
     */
    public boolean isVerify() {
        return isType(3);
    }

    /**
     * Indicates that this job is a duplicate job.
     *
     * @return true If this is a duplicate job.
     */
    public boolean isDuplicate() {
        return isType(4);
    }

    /**
     * Indicates that this job is an import job.
     *
     * @return true If this is an import job.
     */
    public boolean isImport() {
        return isType(5);
    }

    /**
     * Indicates that this job is a dbBackup job.
     *
     * @return true If this is a dbbackup job.
     */
    public boolean isDbBackup() {
        return isType(6);
    }

    /**
     * Indicates that this job is a vault job.
     *
     * @return true If this is a vault job.
     */
    public boolean isVault() {
        return isType(7);
    }

    /**
     * Indicates that this job is a label job.
     *
     * @return true If this is a label job.
     */
    public boolean isLabel() {
        return isType(8);
    }

    /**
     * Indicates that this job is a erase job.
     *
     * @return true If this is a erase job.
     */
    public boolean isErase() {
        return isType(9);
    }

    /**
     * Indicates that this job is a replicate job.
     *
     * @return true If this is a replicate job.
     */
    public boolean isReplicate() {
        return isType(20);
    }

    /**
     * Indicates that this job is a replicate-import job.
     *
     * @return true If this is a replicate-import job.
     */
    public boolean isReplicateImport() {
        return isType(21);
    }

    /**
     * Indicates that this job is a snap-dupe job.
     *
     * @return true If this is a snap-dupe job.
     */
    public boolean isSnapDupe() {
        return isType(22);
    }

    /** Indicates that this job is a snapshot job.  A snapshot job is either
     *  a backup job, and its FROZEN_IMAGE flag is on, or a snapshot type job.
     *  @return true if it is a snapshot job.
     */
    public boolean isSnapshot(){
      boolean snapshot = false;
      if (fieldValues[1] != null) {
         snapshot = isType(28);
         if(!snapshot)
            snapshot = isType(0) && isFrozenImage();
      }
      return snapshot;
    }

    /**
     * Indicates that this job has a FROZEN_IMAGE backup type flag.
     *
     * @return true if the FROZEN_IMAGE backup type flag is on.
     */
    public boolean isFrozenImage() {
        if (fieldValues[59] != null) {
            int flag = ((Integer)fieldValues[59]).intValue();

            // Tests bit value 2 of slot 59, so a flag of 3 is true and a flag of 1 is false.
            if((flag & 2L) == 2L)
                return true;
        }
        return false;
    }


    /**
     * Compares the job type cell in slot 1. An unset type matches nothing.
     */
    private final boolean isType(int type) {
        boolean answer = false;

        JobTypeCell cell = (JobTypeCell)fieldValues[1];
        if(cell != null)
            answer = (cell.getValue() == type);
        return answer;
    }


    private final boolean isSubType(int type) {
      boolean answer = false;

      BackupTypeCell cell = (BackupTypeCell)fieldValues[21];
      if(cell != null)
        answer = (cell.getValue() == type);
      return answer;
    }
    /**
     * Sets the destination media server name, used later when formatting
     * the field values ("source-server" -> "destination-server" ).
     *
     * @param destinationMediaServer the destination media server name.
     *
     */
    public void setDestinationMediaServer( String destinationMediaServer){
        this.destinationMediaServer = destinationMediaServer;
    }
    /**
     * This method will return the destination media server name previously set
     * used when formating " source-server" --> "destination-server" field
     *
     * @return String the name of the destination media server.
     *
     */
    public String getDestinationMediaServer(){
        return destinationMediaServer;
    }
    /**
     * Sets the source media server name, used later when formatting
     * the field values ("source-server" -> "destination-server" ).
     *
     * @param sourceMediaServer the source media server name.
     *
     */
    public void setSourceMediaServer( String sourceMediaServer){
        this.sourceMediaServer = sourceMediaServer;
    }
    /**
     * This method will return the source media server name previously set
     * used when formating " source-server" --> "destination-server" field
     *
     * @return String the name of the source media server.
     *
     */
    public String getSourceMediaServer(){
        return sourceMediaServer;
    }
    /**
     * Returns the master server name of this job.
     *
     * @return String the name of the master server.
     *
     */
    public String getMasterServerName(){
        // Throws if slot 26 is unset or does not hold a CollatableString.
        return ((CollatableString)fieldValues[26]).toString();
    }

    /**
     * Merges <code>newData</code> into the field list.  Any field that is
     * non-null in <code>newData</code> replaces the current value in the
     * field list.
     *
     * @param newData The new JobData to merge into the existing data.
     */
    public void updateData(JobData newData) {
      Object[] newValues = newData.getFieldArray();
        // Only non-null fields are copied, so an update can never clear a field. Cell objects are
        // shared by reference with newData, not copied.
        for (int i = 0; i <= 70; i++) {
            if (newValues[i] != null) {  // if the new data field is null, ignore it.
                fieldValues[i] = newValues[i]; // replace with new values
            }
        }

        // if the job state is not null and the state is done,
        // set the percent done to 100%
        if (newValues[2] != null && newData.isDone()) {
            // Slot 2 was just copied, so newData's state is now this job's state. updateTimeData
            // below may replace this 100 when slots 15 and 30 are set; reads of field 18 restore
            // 100 for done jobs.
            setPercentComplete(100);
        }

        // once the data is correctly updated, generate the "source-server" -----> "destination-server" field:

        String srcMediaServer = newData.getSourceMediaServer();
        String destMediaServer = newData.getDestinationMediaServer();

        // Names missing from the update fall back to the ones already stored. Field 8 is rebuilt
        // only once both are known, and both are kept for later partial updates.
        if ( srcMediaServer == null )  srcMediaServer =   getSourceMediaServer();
        if ( destMediaServer == null ) destMediaServer = getDestinationMediaServer();

        if (  srcMediaServer != null && destMediaServer != null ){
            String[] params = new String[2];
            params[0] = srcMediaServer;
            params[1] = destMediaServer;
            fieldValues[8] =   CellVendor.vendTextCell( SharedUtil.format(StringLocalizer.localizeMiscellaneousText("source-to-destination-template"),
                                                                                             params));
        }

        setSourceMediaServer( srcMediaServer);
        setDestinationMediaServer( destMediaServer);

        // an end time is only kept once the job is done
        if(newValues[11] != null && !this.isDone()){
            fieldValues[11] = null;
        }

        // Time data is recomputed from the merged fields, and listeners are told last so they see
        // the final state. They run on the calling thread.
        updateTimeData();

        // After updating the field array, fire notifications of change
        // out to our receivers.
        fireChangeNotifications();
    }

    /**
     * Gets the field array of this job.
     *
     * @return Field array of this job.
     */
    protected Object[] getFieldArray() {
        return fieldValues;
    }

    /**
     * Updates all time elapsed information -- job and try elapsed
     * time, and percent complete fields.
     *
     */
    public void updateTimeData() {
        calculateElapsedTime();
        calculateTryElapsedTime();
        calculatePercentComplete();
    }

    /**
     * Calculates percent complete info.
     */
    private void calculatePercentComplete() {
        // Do all data requirements exist to compute percent?
        if (fieldValues[15] != null &&
            fieldValues[30] != null)  {
            // Multiplying by 100 before dividing keeps integer precision: 250 of 1000 gives
            // 25000/1000 = 25. A result over 100 (1200 of 1000 gives 120) is shown as 99, and
            // exactly 100 stays 100. When slot 30 is 0, the old percent is left unchanged.
            long t = ((Long)fieldValues[15]).longValue()*100L;
            long k = ((Long)fieldValues[30]).longValue();
            if (k != 0L) {
                int percent = (int)(t/k);
                if (percent > 100)
                    percent = 99;
                setPercentComplete(percent);
            }
        }
    }



    /**
     * Storage Server dedupe rate (only for deduplication jobs)
     */
    public void setPDDEDeDupRatePercentage(float value) {
        Object percentDeDupRatio = fieldValues[66];

        // On the first call, or while a shared CellVendor cell is stored, exactly 100 and anything
        // below .01 (including negatives) use CellVendor cells; other values get a new cell. Later
        // calls update the job's own stored cell in place.
        if(percentDeDupRatio == null
           || percentDeDupRatio == CellVendor.floatHundredPercentCell
           || percentDeDupRatio == CellVendor.floatZeroPercentCell){
            if(value == 100f)
                percentDeDupRatio = CellVendor.floatHundredPercentCell;
            else if(value >= .01)
                    percentDeDupRatio = new FloatPercentCell(value);
         else
            percentDeDupRatio = CellVendor.floatZeroPercentCell;

            fieldValues[66] = percentDeDupRatio;
        }else
            ((FloatPercentCell)percentDeDupRatio).setValue(value);
    }

    /**
     * Updates the percent done value of this job.
     *
     * @param value The new percent done value, 0-100.
     */
    public void setPercentComplete(int value) {
        // Unlike the time cells, the percent cell is replaced rather than updated.
        fieldValues[18] = CellVendor.vendPercentCell(value);
    }

    /**
     * Returns the percent completed value.
     *
     * @return The percent completed value as a string, or blank if the field is empty.
     */
    public String getPercentComplete() {
        Object percentCell = fieldValues[18];

        if(percentCell != null)
            return percentCell.toString();
        else
            return "";
    }

    /**
     * Fill in the elapsed time marker for the job
     */
    public void calculateElapsedTime() {
        if(isDone())
            setFinalJobElapsedTime();
        else {
            TimeCell jobStart = (TimeCell)fieldValues[9];

            // not much point in computing elapsed time without a start time
            if (null != jobStart) {
                // Server time in ms; slot 9 holds seconds. For example, 5,000,000 ms is 5000 s,
                // and with a start of 4880 that gives 120. A negative result from clock skew
                // leaves slot 10 unchanged.
                long now = (System.currentTimeMillis() - timeDifferential);
                // both now and jobStart are in server time, so we can calculate
                // the difference directly.
                int elapsed = (int)((now/1000) - jobStart.getValue());
                if (elapsed >= 0) {
                    ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[10];
                    if(elapsedTimeCell == null){
                        elapsedTimeCell = new ElapsedTimeCell(elapsed);
                        fieldValues[10] = elapsedTimeCell;
                    }
                    else
                        elapsedTimeCell.setValue(elapsed);
                }
            }
        }
    }

    /**
     * Fill in the elapsed time marker for the current running try
     */
    public void calculateTryElapsedTime() {
        if(isDone())
            setFinalTryElapsedTime();
        else {
            MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];

            // not much point in computing elapsed time without a start time
            if (null != tryStart) {
                int now = (int)((System.currentTimeMillis() - timeDifferential) / 1000);
                // the difference between the two will provide elapsed seconds
                int elapsed = now - tryStart.getValue();
                ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[39];
                if(elapsedTimeCell == null){
                    elapsedTimeCell = new ElapsedTimeCell(elapsed);
                    fieldValues[39] = elapsedTimeCell;
                }
                else
                    elapsedTimeCell.setValue(elapsed);
            }
        }
    }

    /**
     * Done jobs measure from start to end, both in seconds. If either is missing, slot 10 is not
     * touched.
     */
    private void setFinalJobElapsedTime(){
        TimeCell jobStart = (TimeCell)fieldValues[9];
        TimeCell jobEnd   = (TimeCell)fieldValues[11];

        if (null != jobStart && null != jobEnd) {
            int elapsed = jobEnd.getValue() - jobStart.getValue();
            if (elapsed >= 0) {
                ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[10];
                if(elapsedTimeCell == null){
                    elapsedTimeCell = new ElapsedTimeCell(elapsed);
                    fieldValues[10] = elapsedTimeCell;
                }
                else
                    elapsedTimeCell.setValue(elapsed);
            }
        }
    }

    /**
     * The final try time runs from the try start to the job end time.
     */
    private void setFinalTryElapsedTime(){
        TimeCell jobEnd   = (TimeCell)fieldValues[11];
        MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];
        if (null != tryStart && null != jobEnd) {
            int elapsed = jobEnd.getValue() - tryStart.getValue();
            if (elapsed >= 0) {
                ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[39];
                if(elapsedTimeCell == null){
                    elapsedTimeCell = new ElapsedTimeCell(elapsed);
                    fieldValues[39] = elapsedTimeCell;
                }
                else
                    elapsedTimeCell.setValue(elapsed);
            }
        }
    }

    /**
     * Adds a file entry to the file entries of this job.
     *
     * @param entry The file entry to be added.
     */
    public void addJobFileEntry(String entry) {
      // Created lazily. Duplicate entries are ignored and insertion order is kept.
      if(fileEntries == null)
        fileEntries = new LinkedHashSet<String>();
      fileEntries.add(entry);
    }

    /**
     * Returns the file entries of this job.
     *
     * @return The set of file entries for this job, or null if none were added.
     */
    public LinkedHashSet<String> getFileEntries() {
        // Returns the live set, not a copy, or null if nothing was ever added.
        return fileEntries;
    }


    /**
     * Returns the number of file entries associated
     * with this job data.
     *
     * @return Number of file entries.
     */
    public int getFileEntryCount() {
        return ((fileEntries == null) ?
                0 :
                fileEntries.size());
    }

    /**
     * Clears all of the cached list data stored in this object, in order
     * to make way for new data.
     */
    public void purgeJobDetails() {
 	// clear out all of the data for all tries associated with this job
  if (tryStore != null) {
		// Each inner vector is emptied before the outer one, so callers still holding a vector
		// from getTryStore see it cleared.
		for (int i = 0; i < tryStore.size(); i++) {
			Vector v = (Vector)tryStore.elementAt(i);
			v.removeAllElements();
		}

		tryStore.removeAllElements();
	}
	if (tryStatus != null) {
		tryStatus.removeAllElements();
	}
        // clear out the file entries
        if (fileEntries != null) {
	  fileEntries.clear();
        }
    }

    /**
     * Returns the data from tryStore[tryNum].  If that try isn't defined yet,
     * empty data vectors are created up to and including it.
     *
     * @param tryNum Which try's data is to be returned.
     *
     * @returns The data record Vector for try <i>tryNum</i>.
     */
    public synchronized Vector getTryStore(int tryNum) {
      // Missing tries are filled with empty vectors: with size 1 and tryNum 3, entries 1..3 are
      // added. A negative tryNum throws.
      if (tryStore == null) {
	  tryStore = new Vector(4);
      }

      if (tryNum >= tryStore.size()) {
	  for(int i = tryStore.size(); i <= tryNum; i++) {
	      tryStore.addElement(new Vector());
	  }
      }

      return (Vector)tryStore.get(tryNum);
    }

    /**
     * Returns the recently added data vector elements for the tryNum try
     * of the log file.  This method doesn't return all of the data, just
     * what has arrived from the last update.
     *
     * @param tryNum Try number to pull data from.
     * @param start  start element index in the vector from which to return
     *               elements.
     *
     * @returns A Vector of additional elements for try <i>tryNum</i>.
     */
    public Vector getTryStoreAdditions(int tryNum, int start) {
        Vector v = getTryStore(tryNum);
        Vector additions = null;

        // Start 0 returns the live vector itself. Otherwise a copy from start is returned: empty
        // if start is past the end, null if the try has no elements.
        if (start == 0){
            additions = v;
        }
        else if (v != null) {
            if(v.size() > 0){  //the vector has elements
                additions = new Vector();

                for (int i = start; i < v.size(); i++) {
                    additions.addElement(v.elementAt(i));
                }
            }
        }

        return additions;
    }

    /**
     * Sets the status of a particular try.
     *
     * @param index  The index of the try to set the status for.
     * @param status A character string representing the status of
     *               the try.
     */
    public void setTryStatus(int index, String status) {
      if (tryStatus == null) {
	  tryStatus = new Vector<String>(4);
      }
      if (index >= tryStatus.size()) {
          // setSize pads with nulls: with size 1 and index 3, slots 1 and 2 become null and count
          // toward getTryStatusCount.
          tryStatus.setSize(index + 1);
      }
      tryStatus.setElementAt(status, index);
    }

    /**
     * Returns the number of statuses in the status vector.
     *
     * @returns Number of elements in the status vector.
     */
    public int getTryStatusCount() {
	return ( (tryStatus == null) ? 0 : tryStatus.size() );
    }

    /**
     * Returns the status of the try specified by <i>index<i>.
     *
     * @param index The index of the try to fetch the status data for.
     *
     * @return A String representing the status of this try, or
     *         <code>null</code> if the status information hasn't
     *         arrived or is out of range.
     */
    public String getTryStatus(int index) {
  String status = null;
  // A negative index throws here.
  if ((tryStatus != null) && (index < tryStatus.size())) {
	  status = (String)tryStatus.elementAt(index);
  }
  return status;
    }

    public synchronized int getRecordedTryCount() {
  return ((tryStore == null) ? 0 : tryStore.size());
    }

    /**
     * Gets the current try index for this job.
     *
     * @return The 0 based index count representing this tries progress.
     */
    public int getTryIndex() {
      return tryIndex;
    }

    /**
     * Sets the current try index for this job, indicating the last try
     * that looked at a page of job log data.
     *
     * @param index The 0 based index count of this tries progress.
     */
    public void setTryIndex(int index) {
      // Stored as given; it is never checked against the number of recorded tries.
      tryIndex = index;
    }

    /**
     * Sets the delete flag.  When the flag is set to true, listeners
     * are notified that the job has been destroyed.
     *
     * @param f Boolean value of the delete flag.
     */
    public void setDeleted(boolean f) {
      deleted = f;

      // Clearing the flag notifies nobody. Setting true again fires destruction notices again.
      if (deleted) {
        fireDestructionNotifications();
      }
    }

    /**
     * Returns whether or not this job has been removed from the registry.
     *
     * @return The deleted flag state.
     */
    public boolean isDeleted() {
      return deleted;
    }

    /**
     * Comparator for jobs, which implements the java.lang.Comparable.compareTo interface method
     */
    public int compareTo(JobData job){
        // Orders by job id, matching equals and hashCode.
        return getJobIdInt().compareTo(job.getJobIdInt());
    }

    /**
     * Called when all of the file details for this particular job
     * have arrived.
     */
    public synchronized void setFileDetailsRead(){
    	// The lock covers only the scheduling. Listeners run later on the AWT event thread, unlike
    	// updateData, which notifies on the caller's thread.
    	fireChangeNotificationsInEventThread();
    }

    /**
     * Called when all of the try details for this particular job
     * have arrived.
     */
    public synchronized void setTryDetailsRead(){
    	fireChangeNotificationsInEventThread();
    }

    void fireChangeNotificationsInEventThread(){
      Runnable doNotify =
        new Runnable(){
          public void run(){
            fireChangeNotifications();
          }
        };
      EventQueue.invokeLater(doNotify);
      doNotify = null;
    }

  /**
   * Adds a listener to this data object.  Listeners get notifed of
   * changes in the job details data.
   *
   * @param listener The new change listener for this data object.
   */
  public void addListener(JobDataListener listener){
    // Duplicates are allowed, and a listener added twice is notified twice.
    listeners.add(listener);
  }

  /**
   * Removes a listener from the list.
   *
   * @param listener The change listener to remove from this data object.
   */
  public void removeListener(JobDataListener listener) {
    listeners.remove(listener);
  }

  /**
   * Informs all listeners that a data change has occurred.
   */
  private void fireChangeNotifications() {
    // The loop indexes the live list, so removing a listener during a callback shifts the next one
    // out of this pass. Null entries are skipped.
    for (int i = 0; i < listeners.size(); i++) {
      JobDataListener listener = (JobDataListener)listeners.get(i);

      if (null != listener) {
	  listener.jobChanged(this);
      }
    }
  }

  /**
   * Informs all listeners that the job has been removed from the registry.
   */
  private void fireDestructionNotifications() {
    for (int i = 0; i < listeners.size(); i++) {
      JobDataListener listener = (JobDataListener)listeners.get(i);

      if (null != listener) {
	  listener.jobDestroyed(this);
      }
    }
  }

  /**
   * Returns the job ID as a string.
   */
  public String toString() {
    return Integer.toString(getJobId());
  }

  @Override
  public boolean equals(Object obj) {
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	// An exact class match is required, so a subclass instance with the same id is not equal.
	if (getClass() != obj.getClass())
		return false;
	JobData other = (JobData) obj;
	if (!getJobIdInt().equals(other.getJobIdInt())) {
		return false;
	}
	return true;
  }

  @Override
  public int hashCode() {
      return 31 + getJobId();
  }
  public Integer getParentJobId()
  {
	  // Field 47 has no state adjustment in getFieldCell, so this is the stored value and must be
	  // an Integer.
	  return (Integer) getFieldCell(47);
  }
  public void setParentJobId(Integer parentId, JobParentChildMap jobParentChildMap)
  {
	  // Both the field and the map are updated, keeping the parent link and the map in step.
	  setFieldValue(47, parentId);
	  jobParentChildMap.add(parentId, this.getJobIdInt());
  }
}
