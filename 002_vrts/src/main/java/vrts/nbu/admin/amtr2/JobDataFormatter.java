/*
 * Turns raw cells of a job record into the strings the activity monitor displays. getDisplayString
 * reads one cell from JobData.getFieldCell and picks a conversion by field code: a lookup in one
 * of the private static tables, which are filled once at class load through StringLocalizer; a
 * plain toString; or a value that depends on the job's kind. getJobState wraps getDisplayString
 * and adds a completion status for finished jobs. The time helpers format epoch seconds or Date
 * values through ResourceTranslator and HourFormat, and every member is static, so no instance is
 * ever created.
 */
package vrts.nbu.admin.amtr2;

import java.util.Date;

import vrts.common.utilities.HourFormat;
import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.ClassTypeStrings;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Utility methods for returning Database Data Cells converted
 * to their proper displayable String values.
 */
public class JobDataFormatter
    implements NBUConstants, ActivityMonitorConstants,
               JobConstants, LocalizedConstants {

    /**
     * constructor -- must be private since everything is static
     */
    private JobDataFormatter() {

    }

    /**
     * Converts Job Type Database cell to String representation
     */
    private static Object CODE_MAPPING_JOB_TYPE[][] = {
        {new Integer(0), StringLocalizer.localizeJobTypeText("backup")},
        {new Integer(1), StringLocalizer.localizeJobTypeText("archive")},
        {new Integer(2), StringLocalizer.localizeJobTypeText("restore")},
        {new Integer(3), StringLocalizer.localizeJobTypeText("verify")},
        {new Integer(4), StringLocalizer.localizeJobTypeText("duplicate")},
        {new Integer(5), StringLocalizer.localizeJobTypeText("import")},
        {new Integer(6), StringLocalizer.localizeJobTypeText("cat-backup")},
        {new Integer(7), StringLocalizer.localizeJobTypeText("vault")},
        {new Integer(8), StringLocalizer.localizeJobTypeText("label")},
        {new Integer(9), StringLocalizer.localizeJobTypeText("erase")},
        {new Integer(10), StringLocalizer.localizeJobTypeText("tpreq")},
        {new Integer(11), StringLocalizer.localizeJobTypeText("tpclean")},
        {new Integer(12), StringLocalizer.localizeJobTypeText("tpformat")},
        {new Integer(13), StringLocalizer.localizeJobTypeText("vmphsinv")},
        {new Integer(14), StringLocalizer.localizeJobTypeText("dqts")},
        {new Integer(15), StringLocalizer.localizeJobTypeText("dbrecover")},
        {new Integer(16), StringLocalizer.localizeJobTypeText("mcontents")},
        {new Integer(17), StringLocalizer.localizeJobTypeText("delete")},
        {new Integer(19), StringLocalizer.localizeJobTypeText("generic")},
        {new Integer(20), StringLocalizer.localizeJobTypeText("replicate")},
        {new Integer(21), StringLocalizer.localizeJobTypeText("replicateimport")},
        {new Integer(22), StringLocalizer.localizeJobTypeText("snapdupe")},
        {new Integer(23), StringLocalizer.localizeJobTypeText("snapreplicate")},
        {new Integer(24), StringLocalizer.localizeJobTypeText("snapimport")},
        {new Integer(25), StringLocalizer.localizeJobTypeText("appstatecapture")},
        {new Integer(26), StringLocalizer.localizeJobTypeText("index-search")},
        {new Integer(27), StringLocalizer.localizeJobTypeText("index-cleanup-search")},
        {new Integer(28), StringLocalizer.localizeJobTypeText("snapshot")},
        {new Integer(29), StringLocalizer.localizeJobTypeText("snapindex")},
        {new Integer(30), StringLocalizer.localizeJobTypeText("activate-ir")},
        {new Integer(31), StringLocalizer.localizeJobTypeText("deactivate-ir")},
        {new Integer(32), StringLocalizer.localizeJobTypeText("reactivate-ir")},
        {new Integer(33), StringLocalizer.localizeJobTypeText("stop-ir")},
        {new Integer(34), StringLocalizer.localizeJobTypeText("vm-instant-recovery")},
        {new Integer(35), StringLocalizer.localizeJobTypeText("RMAN-Catalog")},
        {new Integer(37), StringLocalizer.localizeJobTypeText("Deployment")},
        {new Integer(38), StringLocalizer.localizeJobTypeText("Instant-Access")},
    };

    /**
     * Converts Job State Database cell to String representation
     */
    private static String CODE_MAPPING_STATE[] = {
        	StringLocalizer.localizeJobStateText("job_state_queued"),
        	StringLocalizer.localizeJobStateText("job_state_active"),
        	StringLocalizer.localizeJobStateText("job_state_requeued"),
        	StringLocalizer.localizeJobStateText("job_state_done"),
        	StringLocalizer.localizeJobStateText("job_state_suspended"),
        	StringLocalizer.localizeJobStateText("job_state_incomplete"),
                StringLocalizer.localizeJobStateText("job_state_unknown")
    };
    
    /**
     * Converts Job Sub Type Database cell to String representation.
     */
    private static String CODE_MAPPING_JOB_SUBTYPE[] = {
		StringLocalizer.localizeJobSubtypeText("job-subtype-backup-immediate"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-backup-scheduled"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-backup-user-directed"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-erase-quick"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-erase-long"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-create-vm"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-delete-vm"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-create-mount"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-delete-mount"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-file-restore"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-get-download-url"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-attach-database"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-ia-detach-database"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-agentless-restore"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-full-vm-restore"),
		StringLocalizer.localizeJobSubtypeText("job-subtype-cloud-vm-convert"),		
    };


    /**
     * Converts Operation Cell to String representation
     */
    private static Object CODE_MAPPING_OPERATION[][] = {
        {new Integer(-2), StringLocalizer.localizeJobOperationText(-2)},
        {new Integer(-1), StringLocalizer.localizeJobOperationText(-1)},
        {new Integer(0), StringLocalizer.localizeJobOperationText(0)},
        {new Integer(1), StringLocalizer.localizeJobOperationText(1)},
        {new Integer(2), StringLocalizer.localizeJobOperationText(2)},
        {new Integer(3), StringLocalizer.localizeJobOperationText(3)},
        {new Integer(4), StringLocalizer.localizeJobOperationText(4)},
        {new Integer(5), StringLocalizer.localizeJobOperationText(5)},
        {new Integer(6), StringLocalizer.localizeJobOperationText(6)},
        {new Integer(7), StringLocalizer.localizeJobOperationText(7)},
        {new Integer(8), StringLocalizer.localizeJobOperationText(8)},
        {new Integer(9), StringLocalizer.localizeJobOperationText(9)},
        {new Integer(10), StringLocalizer.localizeJobOperationText(10)},
        {new Integer(11), StringLocalizer.localizeJobOperationText(11)},
        {new Integer(12), StringLocalizer.localizeJobOperationText(12)},
        {new Integer(13), StringLocalizer.localizeJobOperationText(13)},
        {new Integer(14), StringLocalizer.localizeJobOperationText(14)},
        {new Integer(15), StringLocalizer.localizeJobOperationText(15)},
        {new Integer(16), StringLocalizer.localizeJobOperationText(16)},
        {new Integer(17), StringLocalizer.localizeJobOperationText(17)},
        {new Integer(18), StringLocalizer.localizeJobOperationText(18)},
        {new Integer(19), StringLocalizer.localizeJobOperationText(19)},
        {new Integer(20), StringLocalizer.localizeJobOperationText(20)},
        {new Integer(21), StringLocalizer.localizeJobOperationText(21)},
        {new Integer(22), StringLocalizer.localizeJobOperationText(22)},
        {new Integer(23), StringLocalizer.localizeJobOperationText(23)},
        {new Integer(24), StringLocalizer.localizeJobOperationText(24)},
        {new Integer(25), StringLocalizer.localizeJobOperationText(25)},
        {new Integer(26), StringLocalizer.localizeJobOperationText(26)},
        {new Integer(27), StringLocalizer.localizeJobOperationText(27)},
        {new Integer(28), StringLocalizer.localizeJobOperationText(28)},
        {new Integer(29), StringLocalizer.localizeJobOperationText(29)},
        {new Integer(30), StringLocalizer.localizeJobOperationText(30)},
        {new Integer(31), StringLocalizer.localizeJobOperationText(31)},
        {new Integer(32), StringLocalizer.localizeJobOperationText(32)}
    };


    /**
     * Returns job state in displayable format 
     * Job Status added to Job State
     *
     * @param   fieldCode RDBMS_Field_Code value
     * @param   job Encapsulating Job
     * @return  displayable String
     */
    public static String getJobState(int fieldCode, JobData job) {
    	// The result is built in two parts: the text for the requested field, then an optional
    	// status suffix in parentheses.
    	StringBuilder sbl = new StringBuilder();
																																		
    	sbl.append(getDisplayString(fieldCode, job));
						
    	// The suffix depends on the job's own state, not on the field code passed in.
    	int jobState = job.getJobState();
															       
    	// a finished job also shows its completion status
    	if(jobState == 3) {
    		// Cell 4 holds the completion code; it is used only when it is an Integer.
    		Object obj = job.getFieldCell(4);
    																	
    		if(obj != null && obj instanceof Integer) {
    			sbl.append(" (");
    			
    			int status = ((Integer)obj).intValue();
    																								
    			// Code 0 maps to the success text, 1 to partial success, and any other value to
    			// failed. For example, a done job whose cell 4 is 1 displays as "<state text>
    			// (<partial success text>)".
    			if(status == 0) {
    				sbl.append(StringLocalizer.localizeJobStatusText("job-status-success"));
    			}
    			else if(status == 1) {
            sbl.append(StringLocalizer.localizeJobStatusText("job-status-partila-success"));
    			}
    			else {
            sbl.append(StringLocalizer.localizeJobStatusText("job-status-failed"));
    			}
    																																							
    			sbl.append(")");
    		}
    	}
																																									
    	// For jobs in any state other than 3, or with a missing or non-Integer status cell, only
    	// the field text is returned.
    	return sbl.toString();
    }


    /**
     * Returns string value for a specified field
     *
     * @param   fieldCode RDBMS_Field_Code value
     * @param   job Encapsulating Job
     * @return  displayable String
     */
    public static String getDisplayString(int fieldCode, JobData job) {
		
		// Stays empty for any field code not handled below, and for lookups that find no match.
		String retValue = ""; //$NON-NLS-1$
		
		Object   fieldValue;
		
		// The cell is fetched before the switch, so each case below works on the same value and
		// checks it for null itself.
		fieldValue = job.getFieldCell(fieldCode);	
		
		switch(fieldCode) {
        	
			case 0:
				// Field 0 is the only case that calls toString without a null check, so its cell
				// must be present.
				retValue = fieldValue.toString();
				break;
						
			case 1:
				// Job types are found by a linear search on the numeric code, not by position,
				// because the table has gaps; a code with no entry, such as 18 or 36, leaves the
				// result empty.
				JobTypeCell jtCell = (JobTypeCell)fieldValue;
				
				if(jtCell != null) {	
					for(int i=0; i<CODE_MAPPING_JOB_TYPE.length;i++) {	
						if(jtCell.getValue() == ((Integer)CODE_MAPPING_JOB_TYPE[i][0]).intValue()) {
							retValue = (String)CODE_MAPPING_JOB_TYPE[i][1];
							break;
						}
					}
				}						
				break;
							
			case 2:
				// Starts at the last table entry, the unknown state, so a null cell displays as
				// unknown.
				int index = CODE_MAPPING_STATE.length - 1;
				
				JobStateCell jsCell = (JobStateCell)fieldValue;

				if(jsCell != null) {
					index = jsCell.getValue();
					
					// Together with the nested test, codes 0 to 5 select their own entry and
					// anything negative or 6 and above falls back to the last entry. For example,
					// 3 gives the done text and 9 gives the unknown text.
					if(index < CODE_MAPPING_STATE.length-1 ) {
						if (index<0 ||
							index>5) {
							//not normal job state, change index to UNKNOWN STATE
							index = CODE_MAPPING_STATE.length-1;
						}
	                }
	                else {
		            	index = CODE_MAPPING_STATE.length - 1;
					}
				}
				
				retValue = CODE_MAPPING_STATE[index];
				break;
			
			// These fields need no translation: their text is the cell's own toString, or empty
			// when the cell is null.
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 12:
			case 13:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 24:
			case 26:
			case 30:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 66:
			case 68:
			case 69:
			case 70:
				retValue = fieldValue != null ? fieldValue.toString() : ""; //$NON-NLS-1$
				break;

			case 14: {
				if(fieldValue != null) {
					// Operation codes run from -2 to 32 in the table; since the table stores each
					// code beside its text, a linear search matches the value, and a code outside
					// that range leaves the result empty.
					int operation = ((JobOperationCell)fieldValue).getValue();

					for(int i=0; i<CODE_MAPPING_OPERATION.length;i++) {	
						if(operation == ((Integer)CODE_MAPPING_OPERATION[i][0]).intValue()) {
							retValue = (String)CODE_MAPPING_OPERATION[i][1];
							break;
						}
					}
				}
				break;
			}

			case 21:
				// A subtype is shown only for backup, erase, deployment and instant-access jobs;
				// for other kinds the cell is ignored.
				if(job.isBackup() || job.isErase() || job.isDeployment() || job.isInstantAccess()) {
		
					if( fieldValue != null ) {

						// The integer is used directly as a position in the subtype table, so 0
						// gives the first entry and 15 the last.
						retValue = CODE_MAPPING_JOB_SUBTYPE[((Integer)fieldValue).intValue()];
					}
				}
			break;	

			case 22:
				// The cast happens before the job-kind test, so the cell must be an Integer or
				// null even for job kinds that skip this field.
				Integer classType = (Integer) fieldValue;
				
				if(job.isBackup() || job.isVerify() || job.isImport() || job.isDuplicate() || job.isDeployment()) {
					
					if (classType != null) {
					
                        // The class type string is shown only for backup, verify, import,
                        // duplicate and deployment jobs, and only when it differs from ST_unused;
                        // otherwise the result stays empty.
                        String CTS = ClassTypeStrings.getClassTypeString(
                                       ((Integer)classType).intValue());
					
                        if (!CTS.equals(ST_unused)) {

                         retValue = CTS;
                        }
					}
				}	
				break;
                
            case 23 :
                // As with field 22, the cast comes before the job-kind test.
                ScheduleTypeCell schedType = (ScheduleTypeCell)fieldValue;
                if (job.isBackup() || job.isDeployment()) {
                    if (schedType != null) {
                        int sType = schedType.getsType();
                        int cType = schedType.getcType();
                        // Both parts of the schedule cell must be non-negative before they are
                        // handed to ScheduleTypeStrings; a negative part leaves the result empty.
                        if ( sType >= 0 && cType >= 0) {
                            String STS = ScheduleTypeStrings.getScheduleTypeString(sType, cType);
                            // A schedule type that translates to ST_unused is treated as having no
                            // schedule and shows nothing.
                            if (!STS.equals(ST_unused)) {
                                retValue = STS;
                            }
                        }
                    }
                }
                break;
													    
			case 25:
			case 27:
			case 28:
			case 29: { 
					retValue = "";
					// These fields are shown only for backup and deployment jobs; for those, a
					// null cell still gives an empty string.
					if (job.isBackup() || job.isDeployment()) {
						retValue = fieldValue==null?"":fieldValue.toString();
					}
					break;
			}
				
			case 67: {
				retValue = "";
				// A null cell and a non-fibre transport both give the LAN label, so this field is
				// never empty.
				if (fieldValue !=null && ((TransportTypeCell)fieldValue).isFibreTransport()) {
					retValue = LocalizedConstants.ST_FibreTransport;
				} else {
					retValue = LocalizedConstants.ST_LAN;
				}
			}
				break;
		
		}
		
		return retValue;
    }
	
	
	/**
	 * Returns field label 55 for backup jobs and an empty string for any other kind.
	 */
	public static String getSubTypeLabel(JobData job) {
		if (job.isBackup()) {
			return StringLocalizer.localizeJobFieldLabel(55);
		} 
		return "";
	}


    /**
     * Returns time-date string in displayable format 
     *
     * @param   timeValue Unformatted time value in seconds
     * @return  displayable String
     */
    public static String getTimeDateDisplayString(Long timeValue) {

		String returnValue = ""; //$NON-NLS-1$

		// A time of 0 means no time was recorded and gives an empty string; the Long is unboxed
		// here, so it must not be null.
		if(timeValue.longValue() != 0) {
			// The value is in seconds and Date takes milliseconds, hence the multiplication. For
			// example, 60 becomes Date(60000).
			returnValue = JobDataFormatter.getTimeDateDisplayString(new Date(timeValue.longValue()*1000));
		}

		return returnValue;
	}


    /**
     * Returns time-date string in displayable format 
     *
     * @param   date Unformatted date value
     * @return  displayable String
     */
    public static String getTimeDateDisplayString(Date date) {

		String returnValue = ""; //$NON-NLS-1$

		if(date != null) {

			// Surrounding whitespace from the formatter is trimmed; a null date gives an empty
			// string.
			returnValue = ResourceTranslator.formatDateTime(date).trim();
		}

		return returnValue;
	}



    /**
     * Returns elapsed time string in displayable format 
     *
     * @param   timeValueStart start time
     * @param   timeValueEnd end time
     * @return  displayable String
     */
    public static String getTimeElapsedDisplayString(Date timeValueStart, Date timeValueEnd) {

		String returnValue = ""; //$NON-NLS-1$

		if( (timeValueStart != null) && (timeValueEnd != null) ) {
			// getTime returns milliseconds, so the difference is divided by 1000 to get seconds.
			// For example, a start of 10:00:00 and an end of 10:01:30 give 90.
			long elapsed = (timeValueEnd.getTime() - timeValueStart.getTime())/1000;
			
			// An end before the start is clamped to 0 so that no negative duration is formatted.
			if(elapsed < 0) {
				elapsed = 0;
			}

			// Each call asks HourFormat for its instance and trims the formatted text.
			HourFormat hourFormat = HourFormat.getHourInstance();
			returnValue = hourFormat.format(elapsed).trim();
		}

		return returnValue;
	}

    /**
     * Returns elapsed time string in displayable format 
     *
     * @param   timeValueStart start time
     * @param   timeValueEnd end time
     * @return  displayable String
     */
    public static String getTimeElapsedDisplayString(Long timeValueStart, Long timeValueEnd) {

		String returnValue = ""; //$NON-NLS-1$

		if( (timeValueStart != null) && (timeValueEnd != null) ) {
			// The difference is passed on as given, without the division by 1000 that the Date
			// overload applies, so it is in whatever unit the caller's two values use.
			long elapsed = (timeValueEnd - timeValueStart);

			// A negative difference is clamped to 0, as in the Date overload.
			if(elapsed < 0) {
				elapsed = 0;
			}

			HourFormat hourFormat = HourFormat.getHourInstance();
			returnValue = hourFormat.format(elapsed).trim();
		}

		return returnValue;
	}
    
}
