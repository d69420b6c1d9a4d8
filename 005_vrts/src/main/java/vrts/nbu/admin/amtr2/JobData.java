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
 * Model for a single job
 * 
 */
public class JobData
    implements NBUConstants, JobConstants, Comparable<JobData>,
                  ActivityMonitorConstants
{
    /**
     * Appended after every field by toString, including the last one.
     */
    private static final String FIELD_DELIMITER = "~|~";

    /**
     * Describes a job.
     * <p>
     * This includes summary information taken from the data present in each
     * job's record plus the list of media files written or read
     * by the job.
     * <p>
     */

    ArrayList<JobDataListener> listeners = new ArrayList<>(4);

    /**
     * the calculated offset between the client and server times.
     */
    private static long timeDifferential;

    /**
     * the model attributes
     */
    private Object[] fieldValues = new Object[71];

    /**
     * the media entries for the job - may be null
     */
    private LinkedHashSet<String> fileEntries = null;

    /**
     * the try details for the job - may be null. Each Vector represents a
     * distinct try, and each element in the vector represents a vm selection.
     * i.e. A try can consist of multiple selections.
     */
    private Vector tryStore = null;

    /**
     *  the try status details for the job - may be null. Each entry represents
     * a distinct try
     */
    private Vector<String> tryStatus = null;

    /**
     * The current in-progress try for the job.
     */
    private int tryIndex = 0;

    /**
     * source media server to be used
     */
    private String sourceMediaServer = null;

    /**
     * destination media server used, and exposed in the UI
     */
    private String destinationMediaServer = null;

    /**
     * flag indicating whether or not the job has been deleted
     */
    private boolean deleted = false;

    /**
     * The base constructor for JobData. Creates one instance for each NBU Job
     * queried.
     * 
     * @param newJobId the job being modeled
     */
    public JobData(int newJobId)
    {
	// Slot 0 always holds the job id as an Integer; getJobId, equals, hashCode and compareTo all
	// unbox it.
	super();

	// field 0 is the job number
	fieldValues[0] = newJobId;
    }

    /**
     * Update the time stamp for the start of the try.
     * 
     * @param tryStartTime time in seconds
     */
    public void setTryStart(int tryStartTime)
    {
        // Reuses an existing try-start cell in place, so a table already holding that cell sees
        // the new value.
        MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];
        if (null == tryStart)
        {
            tryStart = new MutableTimeCell(tryStartTime);
            fieldValues[38] = tryStart;
        }
        else
        {
            tryStart.setValue(tryStartTime);
        }
    }

    /**
     * Sets the offset of the server time from the client time,
     * using an absolute value rather than session instance
     * to ensure consistency of times across different instances
     * of JobData.
     * 
     * @param diff the difference between client and server times.
     */
    public void setTimeDifferential(long diff)
    {
    	// need to be sure that all JobData instances use the same 
    	// server-client difference
        timeDifferential = diff;
    }

    /**
     * Returns the offset of the server time from the client time,
     * shared by all instances of JobData.
     * 
     * @return the difference between client and server times.
     */
    public long getTimeDifferential()
    {
        // The value is static, so setting it through any instance changes the elapsed times
        // computed by every instance.
        return timeDifferential;
    }

    /**
     * Store the value for a single job attribute.
     * 
     * @param field the identity of the attribute
     * @param value the value of the attribute
     */
    public void setFieldValue(int field, Object value)
    {
        // Only the upper bound is checked; a negative field falls through to an
        // ArrayIndexOutOfBoundsException.
        if ( field > 70 )
        {
            throw new IllegalArgumentException("setFieldValue() field out of range");
        }

        fieldValues[field] = value;
    }

    /**
     * Return the String value of the identified field.
     * 
     * @param field the identity of the field.
     * 
     * @return the String value of the field.
     */
    public String getFieldValue(int field)
    {
        // As in setFieldValue, a negative field throws ArrayIndexOutOfBoundsException rather than
        // this exception.
        if ( field > 70 )
        {
            throw new IllegalArgumentException("getFieldValue() field out of range");
        }
        // status: not done and not requeued and not incomplete
        //   = no status, as in getFieldCell
        if ( ( field == 4 ) &&
                ! ( isDone() || isRequeued() || isIncomplete() ) )
        {
            return "";
        }

        // we don't handle operation for inactive jobs
        if ( ( field == 14 ) && ! isActive() )
        {
            return "";
        }

        // since we can reuse job numbers, or get an old list of jobs
        // we don't want to show a time for finished jobs
        if ( ( field == 17 ) && isDone() )
        {
            return "";
        }

        // percent complete
        if ( ( field == 18 ) && ( isDone() ) )
        {
            // Reading the percent of a done job has a side effect: it overwrites the stored cell
            // with 100.
            setPercentComplete( 100 );
        }

		// state text
		if (field == 3)
		{
	        if ( isDone() )
	        {
	            return "";
	        }
	        else
	        {
	        	// The state text is always derived from the retry reason in slots 64 and 65;
	        	// whatever is stored in slot 3 is never returned.
	        	return getStateDetails( (Integer)fieldValues[64],
	        			(CollatableString)fieldValues[65]);
	        }
		}
		else
		{
            // An unset field reads as an empty string, never null.
            return (fieldValues[field] == null) ? "" : fieldValues[field].toString();
		}
    }

    /**
     * Return an object representing the current information for a field.
     * <p>
     * Will be called by the table back-end to retrieve or define the cell value
     * for the displayed table.
     * <p>
     * 
     * @param field the identity of the field
     * 
     * @return the object representing the data of the field
     */
    public Object getFieldCell(int field)
    {
        // Uses the same bounds as getFieldValue, but the display rules below return cells or null
        // instead of strings.
        if ( field > 70 )
        {
            throw new IllegalArgumentException("getFieldValue() field out of range");
        }
        // simple and easy - not done and not requeued and not incomplete
        //   = no status
        if ( ( field == 4 ) && 
             ! ( isDone() || isRequeued() ) && ! isIncomplete() )
            return null;

        // operation of an inactive job
        if ( ( field == 14 ) && ! isActive() )
        {
            // For an inactive job the operation cell uses JOB_OPERATION_TEXT.length, one past the
            // last operation index.
            return CellVendor.vendOperationCell(JOB_OPERATION_TEXT.length);
        }

        // since we can reuse job numbers, or get an old list of jobs
        // we don't want to show a time for finished jobs
        if ( ( field == 17 ) && isDone() )
        {
            return BLANK_COLLATABLE_STRING;
        }

        if ( ( field == 18 ) && ( isDone() ) )
        {
            setPercentComplete( 100 );
        }

        // job end time is populated after the job is done. It is needed internally to
        // derive elapsed time, but we don't want to show it until the job is done.
        if (( field == 11 ) && ! isDone() )
        {
        	return null;
        }

		if (field == 3)
		{
	        if ( isDone() )
	        {
	            return BLANK_COLLATABLE_STRING;
	        }
	        else
	        {
	        	// Returned as a CollatableString, like the blank returned for done jobs.
	        	return new CollatableString(getStateDetails( (Integer)fieldValues[64],
	        			(CollatableString)fieldValues[65]));
	        }
		}
		else
		{
            Object cell = fieldValues[field];
            // No copy is made; the caller gets the stored cell itself.
            return cell;
		}
    }

    /**
     * Helper method to localize retry reason code. The method
     * defaults to using the reason code.
     * @param reasonCode retry reason code.
     * @param reasonSrc source reason, may be null
     * @return localized retry reason string
     */
    public String getStateDetails( Integer reasonCode, CollatableString reasonSrc )
    {
    	String returnVal = "";
    	// A null, -1 or 0 reason code means there is no reason and yields an empty string. The
    	// remaining branches pick a lookup text depending on whether the code matched and whether
    	// a source reason is present.
    	if (reasonCode != null && reasonCode.intValue() != -1 && reasonCode.intValue() != 0)
    	{
	    	String statusMessage = StringLocalizer.localizeMDSRetryReasonText(reasonCode.toString());
	    	
	    	if (statusMessage == null)
	    	{
	    		// reason code not found in lookup table - use MDS source reason
	    		if (reasonSrc == null)
	    		{
	    			// use unknown reason for missing input
	    			returnVal = StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(99));
	    		}
	    		else
	    		{
	    			// use unknown reason with source reason argument
	    			returnVal = SharedUtil.format(StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(98)), reasonSrc);
	    		}
	    	}
	    	else
	    	{
	    		// reason code exists in lookup table
	    		if (reasonSrc == null)
	    		{
	    			// use localized value of reason code
	    			returnVal = statusMessage;
	    		}
	    		else
	    		{
	    			// use unknown reason, passing localized reason code for string argument 0 and 
	    			// source reason as argument 1
	    			returnVal = SharedUtil.format(StringLocalizer.localizeMDSUnknownReasonText(Integer.toString(100)), new String[]{statusMessage, reasonSrc.toString()});
	    		}
	    	}
    	}
    	else
    	{
    		//No reason specified - use a blank
    		returnVal = "";
    	}
    	
    	return returnVal;
    }
    
    /**
     * Column identity based value retrieval.
     * <p>
     * Will respond with the value of the field identified by the table column
     * by translating to a displayed field.
     * 
     * @param col the column index.
     * 
     * @return the string representation of the column's value
     */
    public Object getColumnValue(int col)
    {
        if ( col > 39 )
        {
            throw new IllegalArgumentException("getColumnValue() - column out of range");
        }

        // Goes through getFieldCell, so the display rules for status, operation, end time and
        // state apply to columns too.
        return getFieldCell(columnToFieldCode[col]);
    }

    /**
     * Column identity based cell retrieval.
     * <p>
     * Will respond with the cell representing the field identified by the table
     * column by translating it to a displayed field.
     * 
     * @param col the column index
     * 
     * @return the cell value
     */
    public Object getColumnCell(int col)
    {
        // Unlike getColumnValue, there is no range check here, and the raw stored cell is returned
        // without the display rules.
        return fieldValues[columnToFieldCode[col]];
    }

    /**
     * Id of the job.
     * 
     * @return the id of the job
     */
    public int getJobId()
    {
        // Clearing slot 0 through setFieldValue would make this unboxing throw
        // NullPointerException.
        return ((Integer)fieldValues[0]).intValue();
    }

    /**
     * Id of the job.
     * 
     * @return the id of the job
     */
    public Integer getJobIdInt()
    {
        return (Integer) fieldValues[0];
    }

    /**
     * State of the job.
     * 
     * @return int representing the state of the job
     */
    public int getJobState()
    {
        if (fieldValues[2] != null) {
            return ( (JobStateCell)fieldValues[2]).getValue();
        } else {
            // -1 matches none of the state codes, so every state predicate is false while the
            // state is unknown.
            return -1;
        }
    }

    /**
     * Status of the job.
     * 
     * @return the status of the job as an Integer
     */
    public Integer getStatus()
    {
        return ((Integer)fieldValues[4]);
    }

    /**
     * Is the job queued?
     * 
     * @return true if job is queued
     */
    public boolean isQueued()
    {
        // State codes used by the predicates: 0 queued, 1 active, 2 requeued, 3 done, 4 suspended,
        // 5 incomplete.
        return getJobState() == 0;
    }

    /**
     * Is the job running?
     * 
     * @return true if job is active.
     */
    public boolean isActive()
    {
        return getJobState() == 1;
    }

    /**
     * Is the job done?
     * 
     * @return true if the job is done. 
     */
    public boolean isDone()
    {
        return getJobState() == 3;
    }

    /**
     * Is the job suspended?
     * 
     * @return true if the job is currently suspended.
     */
    public boolean isSuspended()
    {
        return getJobState() == 4;
    }

    /**
     * Is the job incomplete?
     * 
     * @return true if the job is incomplete. 
     */
    public boolean isIncomplete()
    {
        return getJobState() == 5;
    }

    /**
     * Is the job suspendable?
     * <p>
     * Represented by a valid job PID and the state is queued or active.
     * 
     * @return true if the job is suspendable.
     */
    public boolean isSuspendable()
    {
        boolean result = false;
        // Without a PID in slot 54 the job is never suspendable; when set, that slot must hold an
        // Integer.
        if ( fieldValues[54] != null )
        {
            result =
                    ( getJobState() == 1 ||
                        getJobState() == 0 ) &&
                        ( ( (Integer)fieldValues[54] ).intValue() > 0 );
        }
        return result;
    }

    /**
     * Is the job resumable?
     * <p>
     * Represented by a valid resumable flag and the job state is suspended or
     * incomplete.
     * 
     * @return true if the job is resumable
     */
    public boolean isResumable()
    {
        boolean result = false;
        // Without a resumable flag in slot 56 the job is never resumable; when set, that slot must
        // hold an Integer.
        if ( fieldValues[56] != null )
        {
            result =
                    ( getJobState() == 4 ||
                        getJobState() == 5 ) && 
                        ( ( (Integer)fieldValues[56] ).intValue() > 0 );
        }
        return result;
    }

    /**
     * Is the job restartable?
     * <p>
     * Represented by a valid job restartability, and job state done or requeued
     * 
     * @return true if the job is restartable
     */
    public boolean isRestartable()
    {
        boolean result = false;
        if ( fieldValues[57] != null )
        {
            result =
                ( isDone() || isRequeued()) && 
                ( ( (Integer)fieldValues[57]).intValue() > 0 );
        }
        return result;
    }

    /**
     * Is the job requeued?
     * 
     * @return true if the job is requeued. 
     */
    public boolean isRequeued()
    {
        return getJobState() == 2;
    }

    /**
     * Is the job is a Backup ?
     * 
     * @return <code>true<code> for a backup job
     */
    public boolean isBackup()
    {
        return isType(0);
    }

    /**
     * Is the job a Deploy ?
     * 
     * @return <code>true<code> if it is a deploy job otherwise <code>false<code>
     */
    public boolean isDeployment() {
        return isType(37);
    }
    
    /**
     * Is the job an instant access job ?
     * 
     * @return <code>true<code> for an instant access job
     */
    public boolean isInstantAccess()
    {

        return isType(38);
    }

    /**
     * Is the job a create VM job ?
     * 
     * @return <code>true<code> for an instant access create VM job
     */
    public boolean isIACreateVm() {
        return isSubType(8);
    }

    /**
     * Is the job a delete VM job ?
     *
     * @return <code>true<code> for an instant access delete VM job
     */
    public boolean isIADeleteVm() {
        return isSubType(9);
    }

    /**
     * Is the job a create mount job ?
     *
     * @return <code>true<code> for an instant access create mount job
     */
    public boolean isIACreateMount() {
        return isSubType(10);
    }

    /**
     * Is the job a delete mount job ?
     *
     * @return <code>true<code> for an instant access delete mount job
     */
    public boolean isIADeleteMount() {
        return isSubType(11);
    }


    /**
     * Is the job a file restore job ?
     *
     * @return <code>true<code> for an instant access file restore
     */
    public boolean isIAFileRestore() {
        return isSubType(12);
    }


    /**
     * Is the job a get download url job ?
     *
     * @return <code>true<code> for an instant access get download url
     */
    public boolean isIAGetDownloadUrl() {
        return isSubType(13);
    }


    /**
     * Is the job an attach database job ?
     *
     * @return <code>true<code> for an instant access attach database job
     */
    public boolean isIAAttachDatabase() {
        return isSubType(17);
    }

    public boolean isIADetachDatabase() {
        return isSubType(18);
    }

    public boolean isIAInstantSyncVM() {
        return isSubType(19);
    }
    /**
     * Is the job an archive ?
     * 
     * @return <code>true<code> for an archive job
     */
    public boolean isArchive()
    {

        return isType(1);
    }

    /**
     * Is the job a restore job ?
     * 
     * @return <code>true<code> for a restore job
     */
    public boolean isRestore()
    {

        return isType(2);
    }

    /**
     * Is the job an agentless restore job ?
     *
     * @return <code>true<code> for an agentless restore job
     */
    public boolean isAgentlessRestore()
    {

        return isSubType(14);
    }

    /**
     * Is the job a rman job ?
     *
     * @return <code>true<code> for a rman job
     */
    public boolean isRMANCatalog()
    {

        return isSubType(7);
    }

    /**
     * Is the job a verify ?
     * 
     * @return <code>true<code> if it is a verify job otherwise
     *         <code>false<code>
     */
    public boolean isVerify()
    {

        return isType(3);
    }

    /**
     * Is the job a duplicate ?
     * 
     * @return <code>true<code> if it is a duplicate job otherwise
     *         <code>false<code>
     */
    public boolean isDuplicate()
    {

        return isType(4);
    }

    /**
     * Is the job a import ?
     * 
     * @return <code>true<code> if it is an import job otherwise
     *         <code>false<code>
     */
    public boolean isImport()
    {

        return isType(5);
    }

    /**
     * Does the job have a job type of DbBackup ?
     * 
     * @return <code>true<code> if the job's type is DbBackup
     */
    public boolean isDbBackup()
    {

        return isType(6);
    }

    /**
     * Does the job have a job type of Vault ?
     * 
     * @return <code>true<code> if the job's type is Vault
     */
    public boolean isVault()
    {

        return isType(7);
    }

    /**
     * Does the job have a job type of Label ?
     * 
     * @return <code>true<code> if the job's type is Label
     */
    public boolean isLabel()
    {

        return isType(8);
    }

    /**
     * Does the job have a job type of Erase ?
     * 
     * @return <code>true<code> if the job's type is Erase
     */
    public boolean isErase()
    {

        return isType(9);
    }

    /**
     * Is the job a replicate job?
     * 
     * @return <code>true</code> for a replication job
     */
    public boolean isReplicate()
    {

        return isType(20);
    }

    /**
     * Is the job a replication import job?
     * 
     * @return <code>true</code> for a replication import job
     */
    public boolean isReplicateImport()
    {

        return isType(21);
    }
    
    /**
     * Is the job a snap dupe job?
     * 
     * @return <code>true</code> for a snap dupe job
     */
    public boolean isSnapDupe()
    {

        return isType(22);
    }

    /**
     * Is the job a snapshot job?
     *
     * @return <code>true</code> if the job is a snapshot job
     */
    public boolean isSnapshot()
    {
    	// Without a type cell the job is never a snapshot, even if its frozen-image flag is set.
    	if (fieldValues[1] != null)
    	{
	    	// a snapshot is either a snapshot job type or a
	    	// backup job with a frozen image
	        if (isType(28))
	        	return true;
	        else if (isType(0))
	        {
	            return isFrozenImage();
	        }
    	}
        
        return false;
    }

    public boolean isFrozenImage()
    {
        // we need to see if this backup job was frozen,
        // i.e. the frozen image bit is set in the job flags
        if (fieldValues[59] != null) {
            int flag = ((Integer)fieldValues[59]).intValue();
            // Only the bit with value 2 is tested, so flags of 6 give true and flags of 5 give
            // false.
            if((flag & 2) == 2) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Utility to check job type.
     * 
     * @param type
     *            constant to check (a number)
     * @return <code>true<code> if matched type
     */
    private final boolean isType(int type)
    {
        boolean answer = false;
        // A job whose type is not yet known matches no type.
        JobTypeCell cell = (JobTypeCell)fieldValues[1];
        if (cell != null)
            answer = cell.getValue() == type;
        return answer;
    } // end of isType method

    /**
     * Utility to check backup sub job type.
     * 
     * @param type constant to check (a number)
     *          
     * @return <code>true<code> if matched type
     */
    private final boolean isSubType(int type)
    {
        boolean answer = false;
        // The sub type is read from slot 21 whatever the job type is.
        BackupTypeCell cell = (BackupTypeCell)fieldValues[21];
        if (cell != null)
            answer = cell.getValue() == type;
        return answer;
    }
    
    /**
     * Get the master server name.
     * 
     * @return the name of the master server from the job's information
     */
    public String getMasterServerName()
    {
        // Throws NullPointerException when slot 26 has not been set.
        return ((CollatableString)fieldValues[26]).toString();
    }

    /**
     * Sets the destination media server associated with the job.
     * @param destinationMediaServer the name of the media server which will 
     * have data written to it
     */
    public void setDestinationMediaServer(String destinationMediaServer)
    {
        this.destinationMediaServer = destinationMediaServer;
    }

    /**
     * Returns the destination media server associated with the job.
     * @return  the name of the media server which has data written to it
     */
    public String getDestinationMediaServer()
    {
        return destinationMediaServer;
    }

    /**
     * Sets the source media server associated with the job.
     * @param sourceMediaServer the name of the media server which will
     * have data read from it
     */
    public void setSourceMediaServer(String sourceMediaServer)
    {
        this.sourceMediaServer = sourceMediaServer;
    }

    /**
     * Returns the source media server associated with the job.
     * @return  the name of the media server which has data read from it
     */
    public String getSourceMediaServer()
    {
        return sourceMediaServer;
    }

    /**
     * Copy update data into the model instance.
     * <p>
     * All non-null attributes of the new data are copied, then the time
     * dependent values are recalculated.
     * 
     * @param newData another thin JobData which holds the new data to be used.
     */
    public void updateData(JobData newData)
    {
        Object[] newValues = newData.getFieldArray();
        // Null values in the update never clear existing ones, so updateData can replace a field
        // but never remove it.
        for (int i = 0; i <= 70; i++)
        {
            if (newValues[i] != null)
                fieldValues[i] = newValues[i];
        }
        // if the new job is in the done state, fill the percent complete value
        if (newValues[2] != null && newData.isDone())
            setPercentComplete(100);

        String srcMediaServer = newData.getSourceMediaServer();
        String destMediaServer = newData.getDestinationMediaServer();
        // A server missing from the update falls back to the one already held, so the pair can be
        // completed across several updates.
        if (srcMediaServer == null)
        	srcMediaServer = getSourceMediaServer();
        if (destMediaServer == null)
        	destMediaServer = getDestinationMediaServer();
        if (srcMediaServer != null && destMediaServer != null)
        {
        	// Only update the source-to-destination text if we have both parameters.
        	String[] params = new String[2];
        	params[0] = srcMediaServer;
        	params[1] = destMediaServer;
        	fieldValues[8] = CellVendor.vendTextCell(SharedUtil.format(StringLocalizer.localizeMiscellaneousText("source-to-destination-template"), params));
        }
        setSourceMediaServer(srcMediaServer);
        setDestinationMediaServer(destMediaServer);

        // keep the end time empty until the job is done
        if (newValues[11] != null && !this.isDone() )
            fieldValues[11] = null;

        // Runs after the merge and the end-time clearing, so elapsed and percent values use the
        // merged state and times. Listeners are then notified on the calling thread, not through
        // the event queue.
        updateTimeData();

        // now tell any listeners that the data changed
        fireChangeNotifications();
    }

    /**
     * Returns the raw attribute array.
     * 
     * @return array the field values
     */
    protected Object[] getFieldArray()
    {
        // Returns the live array, so writes through it skip the range check.
        return fieldValues;
    }

    /**
     * Refresh the cells containing time data.
     */
    public void updateTimeData()
    {
        // now update the time elapsed (if the job is active)
        calculateElapsedTime();
        calculateTryElapsedTime();
        calculatePercentComplete();
    }
    
    /**
     * Updates the percent complete if the data is available
     */
    private void calculatePercentComplete()
    {
    	// Only calculate percent complete if we have the kbytes
    	// already transferred as well as the estimated kbytes
    	if (fieldValues[15] != null && fieldValues[30] != null )
    	{
    		// Multiplying by 100 in long before dividing keeps integer precision: 250 of 1000 KB
    		// gives 25, and 1200 of 1000 gives 120, which is shown as 99.
    		long t = ((Long)fieldValues[15]).longValue() * 100L;
    		long k = ((Long)fieldValues[30]).longValue();
    		// A zero estimate leaves the previous percent in place.
    		if (k != 0) // Avoid division by zero
    		{
    			int percent = (int)(t/k);
                                // an estimate overrun shows as 99% rather than over 100%
                                if (percent > 100) percent = 99;
	    		setPercentComplete(percent);
    		}
    	}
    }

    /**
     * Updates the pdde dedup rate percentage field.
     */
    public void setPDDEDeDupRatePercentage(float value)
    {
        // The first call, or any call while a vendor's shared cell is stored, picks the cell.
        // Exactly 100 and values below 0.01 use the vendor's shared cells; other values get a new
        // FloatPercentCell. Later calls update the job's own stored cell.
        Object percentDeDupRatio = fieldValues[66];

        if (percentDeDupRatio == null
                || percentDeDupRatio == CellVendor.floatHundredPercentCell
                || percentDeDupRatio == CellVendor.floatZeroPercentCell) {
            if (value == 100.0f) {
                percentDeDupRatio = CellVendor.floatHundredPercentCell;
            } else {
                if (value >= 0.01) {
                    percentDeDupRatio = new FloatPercentCell(value);
                } else {
                    percentDeDupRatio = CellVendor.floatZeroPercentCell;
                }
            }
            fieldValues[66] = percentDeDupRatio;
        } else {
            ((FloatPercentCell) percentDeDupRatio).setValue(value);
        }
    }

    /**
     * Set the percent complete.
     * 
     * @param value the percentage value to set.
     */
    public void setPercentComplete(int value)
    {
        // Replaces the cell on every call, unlike the elapsed-time cells, which are updated in
        // place.
        fieldValues[18] = CellVendor.vendPercentCell(value);
    }

    /**
     * Retrieve the percentage complete.
     * 
     * @return the percent complete as a String, may be empty.
     */
    public String getPercentComplete()
    {
        Object percentCell = fieldValues[18];
        if (percentCell != null)
        {
            return percentCell.toString();
        }
        else
            return "";
    }

    /**
     * Recalculates the elapsed time of the job, from the start time to now or,
     * for a finished job, to the end time.
     */
    public void calculateElapsedTime()
    {

        // if the job is done, use the recorded end time
        if (isDone())
        {
            setFinalJobElapsedTime();
        }
        else
        {
            TimeCell jobStart = (TimeCell)fieldValues[9];
            if (null != jobStart)
            {
                // Shifts client time to server time before comparing it with the start time in
                // seconds. For example, a start of 1000 and an adjusted now of 1060000 ms gives
                // 60.
                long now = System.currentTimeMillis() - timeDifferential;
                int elapsed = (int)((now / 1000) - jobStart.getValue());
				// A negative result leaves the previous elapsed value in place.
				if (elapsed >= 0)
				{
					ElapsedTimeCell elapsedTimeCell =
						(ElapsedTimeCell) fieldValues[10];
					if (elapsedTimeCell == null)
					{
						elapsedTimeCell = new ElapsedTimeCell(elapsed);
						fieldValues[10] = elapsedTimeCell;
					}
					else
					{
						elapsedTimeCell.setValue(elapsed);
					}
				} // elapsed good
			} // job start is known
		} // job is not done
	}

	public void calculateTryElapsedTime() {
		// If the job is not done then try end is unknown,
		// but can still compute elapsed since start of most recent try.
		if (isDone()) {
			setFinalTryElapsedTime();
		} else {
			MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];
			if (null != tryStart) {
				// Converted to whole seconds before subtracting, matching the try start set
				// through setTryStart.
				int now = (int)((System.currentTimeMillis() - timeDifferential) / 1000);
				int elapsed = now - tryStart.getValue();
				// demand-allocate the ElapsedTimeCell, and reuse it thereafter.
				ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[39];
				if (elapsedTimeCell == null) {
					elapsedTimeCell = new ElapsedTimeCell(elapsed);
					fieldValues[39] = elapsedTimeCell;
				} else {
					elapsedTimeCell.setValue(elapsed);
				}
			} // try start is known
		} // job is not done
	}

	/**
	 * Utility for generating the end value for the elapsed time.
	 */
	private void setFinalJobElapsedTime() {

		TimeCell jobStart = (TimeCell)fieldValues[9];
		TimeCell jobEnd = (TimeCell)fieldValues[11];
		// Both times must be known; otherwise the elapsed cell keeps its last running value.
		if (null != jobStart && null != jobEnd) {
			int elapsed = jobEnd.getValue() - jobStart.getValue();
			if (elapsed >= 0) {
				ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[10];
				if (elapsedTimeCell == null) {
					elapsedTimeCell = new ElapsedTimeCell(elapsed);
					fieldValues[10] = elapsedTimeCell;
				} else {
					elapsedTimeCell.setValue(elapsed);
				}
			}
		}
	}

	/**
	 * Utility for generating the end value for the try elapsed time.
	 * If values do not support generation then entry remains the same.
	 */
	private void setFinalTryElapsedTime() {

		TimeCell jobEnd = (TimeCell)fieldValues[11];
		MutableTimeCell tryStart = (MutableTimeCell)fieldValues[38];
		// Both the try start and the job end must be known; otherwise the try elapsed cell keeps
		// its last running value.
		if (null != tryStart && null != jobEnd) {
			int elapsed = jobEnd.getValue() - tryStart.getValue();
			if (elapsed >= 0) {
				ElapsedTimeCell elapsedTimeCell = (ElapsedTimeCell)fieldValues[39];
				if (elapsedTimeCell == null) {
					elapsedTimeCell = new ElapsedTimeCell(elapsed);
					fieldValues[39] = elapsedTimeCell;
				} else {
					elapsedTimeCell.setValue(elapsed);
				}
			}
		}
	}

	/**
     * Adds a job file entry.
     * 
     * @param entry a record of the job's file
     */
    public void addJobFileEntry(String entry)
    {
        if (fileEntries == null)
        {
            // Insertion order is kept, and a repeated entry is stored once.
            fileEntries = new LinkedHashSet<>();
        }

        fileEntries.add(entry);
    }

    /**
     * File entry getter.
     * 
     * @return the file entries for the job, may be null.
     */
    public LinkedHashSet<String> getFileEntries()
    {
        // Returns the live set, or null before the first entry is added.
        return fileEntries;
    }

    /**
     * Accessor for the number of file entries for the job.
     * 
     * @return the number of file entries
     */
    public int getFileEntryCount()
    {
        if ( fileEntries == null )
            return 0;
        else
            return fileEntries.size();
        
    }

    /**
     * Clears the try details, the try status and the file entries of the job.
     * <p>
     * tryStore contains one Vector per try, each holding the multiple lines
     * for the try.
     */
    public void purgeJobDetails()
    {
        if (tryStore != null)
        {
            for (int i = 0; i < tryStore.size(); i++)
            {
                // Each try's Vector is emptied before the outer one, so callers still holding a
                // Vector from getTryStore see it cleared. The collections themselves stay
                // allocated.
                Vector v = (Vector)tryStore.elementAt(i);
                v.removeAllElements();
            }
            tryStore.removeAllElements();
        }
        if ( tryStatus != null )
        {
            tryStatus.removeAllElements();
        }
        if ( fileEntries != null )
        {
        	fileEntries.clear();
        }
    }

    /**
     * Return the specified try from this job.
     * <p>
     * The content of each try is a Vector, the element of the Vector being
     * Strings which define artefacts processed by that try.
     * <p>
     * tryNum is zero indexed.
     * 
     * @param tryNum the index of the try
     * 
     * @return the try as a Vector of try details
     */
    public synchronized Vector getTryStore(int tryNum)
    {
        if (tryStore == null)
        {

            tryStore = new Vector(4);
        }
        // Pads with empty Vectors so every index up to tryNum exists; asking for try 2 on an empty
        // store creates three. A negative tryNum throws ArrayIndexOutOfBoundsException.
        if (tryNum >= tryStore.size())
        {
            for (int i = tryStore.size(); i <= tryNum; i++)
            {
                tryStore.addElement(new Vector());
            }
        }
        return (Vector)tryStore.get(tryNum);
    }
    
    /**
     * Return the newly added details for the try.
     * 
     * @param tryNum zero based index for the try
     * @param start index of the first new detail
     * @return the list of new details
     */
    public Vector getTryStoreAdditions( int tryNum, int start )
    {
        Vector v = getTryStore( tryNum );
        // A start of 0 returns the live try Vector itself, not a copy.
        if ( start == 0 )
        	return v;
        Vector additions = null;
        // Otherwise a copy from start onward is returned. The result is null when the try is
        // empty, and an empty Vector when start is at or past its size.
        if ( v != null && v.size() > 0 )
        {
            additions = new Vector();
            for ( int i = start; i < v.size(); i++ )
            {
                additions.addElement(v.elementAt(i));
            }
        }
        return additions;
    }
    
    public void setTryStatus( int index, String status )
    {
        if ( tryStatus == null )
        {
            tryStatus = new Vector<String>(4);
        }
        if ( index >= tryStatus.size() )
        {
            // Growth fills the gap with nulls; setting index 3 on an empty list gives size 4 with
            // slots 0 to 2 null.
            tryStatus.setSize(index+1);
        }
        tryStatus.setElementAt(status,index);
    }
    
    public int getTryStatusCount()
    {
        return (tryStatus == null) ? 0 : tryStatus.size();
    }
    
    public String getTryStatus( int index )
    {
        String status = null;
        // Returns null for an unset or out-of-range index; a negative index throws.
        if ( tryStatus != null && index < tryStatus.size() )
        {
            status = (String) tryStatus.elementAt( index );
        }
        return status;
    }

    public synchronized int getRecordedTryCount()
    {
        return (null == tryStore) ? 0 : tryStore.size();
    }

    public int getTryIndex()
    {
    	return tryIndex;
    }
    
    public void setTryIndex(int index)
    {
    	tryIndex = index;
    }
    
    /**
     * Set this JobData as one that has been deleted so the table that it
     * shows up in knows that it can be deleted as well.
     * 
     * @param f define if job has been deleted
     */
    public void setDeleted(boolean f)
    {
        deleted = f;
        // Each call with true notifies the listeners again; false only clears the flag.
        if (deleted)
        {
            fireDestructionNotifications();
        }
    }

    /**
     * Accessor for the deleted flag.
     * 
     * @return true if the job has been deleted
     */
    public boolean isDeleted()
    {
        return deleted;
    }

    /**
     * Comparator for Job Data implements comparison by jobID.
     * <p>
     * Defined so that jobs belonging to a job group can be added to the group
     * sorted in jobID order.
     * 
     * @param otherJob the JobData with which to compare.
     * 
     * @return -1 if this jobID less than the parameter jobID else 0 (same) or +1
     *         (greater)
     */
    public int compareTo(JobData otherJob)
    {
        // Orders by job id. equals and hashCode also use only the job id, so the three stay
        // consistent.
        return getJobIdInt().compareTo(otherJob.getJobIdInt());
    }

    /**
     * To be called when Job File details have been fully read.
     */
    public synchronized void setFileDetailsRead()
    {
        fireChangeNotificationsInEventThread();
    }

    /**
     * To be called when try details have been read in and complete pre channel
     * processing.
     */
    public synchronized void setTryDetailsRead()
    {
        fireChangeNotificationsInEventThread();
    }

    /**
     * Utility to ensure change notifications are run in the event thread.
     * <p>
     * This avoids the potential for deadlock when processing gets here on a
     * channel callback off the event thread.
     */
    void fireChangeNotificationsInEventThread()
    {
        Runnable doNotify = new Runnable()
        {
            public void run()
            {
                fireChangeNotifications();
            }
        };

        // The listeners run later on the event thread, after this method has returned and any lock
        // held by the caller has been released.
        EventQueue.invokeLater(doNotify);
        doNotify = null;

    }
    /**
     * Add a listener for this job.
     * 
     * @param listener the listener to add
     */
    public void addListener(JobDataListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Remove a listener for this job.
     * 
     * @param listener the listener to remove
     */
    public void removeListener(JobDataListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Call the jobChanged method on all the listeners to let them know that
     * the job has changed
     */
    private void fireChangeNotifications()
    {
        // use this loop instead of iterator because the listener
        // may be removed from within the jobChanged() call.
        for (int i = 0; i < listeners.size(); i++)
        {
            JobDataListener listener = (JobDataListener)listeners.get(i);
            if (null != listener)
            {
                listener.jobChanged(this);
            }
        }
    }

    /**
     * Call the jobDestroyed method on all the listeners to let them know this job
     * has been deleted.
     */
    private void fireDestructionNotifications()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            JobDataListener listener = (JobDataListener)listeners.get(i);
            if (null != listener)
            {
                listener.jobDestroyed(this);
            }
        }
    }

    /**
     * Return a concatenated list of field values.
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        for ( int i = 0; i < fieldValues.length; i++ )
        {
            // Empty slots appear as "null".
            builder.append( fieldValues[i] );
            builder.append( FIELD_DELIMITER );
        }
        return builder.toString();
    }

	@Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final JobData other = (JobData)obj;
        if (!getJobIdInt().equals(other.getJobIdInt()))
            return false;
		return true;
	}

	@Override
	public int hashCode() {
        final int prime = 31;
        int result = 1;
		// Equals 31 plus the job id, matching equals, which compares only the id.
		return prime * result + getJobId();
	}
	
    public Integer getParentJobId()
    {
        // getFieldCell applies no display rule to field 47, so this is the stored Integer or null.
        return (Integer) getFieldCell( 47 ); 
    }
    
    public void setParentJobId( Integer parentId, JobParentChildMap jobParentChildMap )
    {
        this.setFieldValue( 47, parentId );
        // Also records the link in the given map, which must not be null.
        jobParentChildMap.add( parentId, this.getJobIdInt() );
    }
    
    public boolean isFullVmRestore()
    {
    	return isSubType( 15 );
    }
    
    public boolean isCloudVmConvert()
    {
    	return isSubType( 16 );
    }
}
