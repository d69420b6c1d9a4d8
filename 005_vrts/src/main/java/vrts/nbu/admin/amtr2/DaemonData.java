/*
 * Holds one service or daemon record for the activity monitor's daemon table and turns it into
 * eleven display column values. setDaemonData copies fields from a ServiceProcessInfov1, reading
 * the Windows-only fields when the discriminator is WIN32Service, and then calls CreateColumns to
 * fill the column array. getColumnValue turns the numeric state in column 2 into a localized
 * label, and it prefers the live current state when that state is 3 to 6.
 * getIntermediaStatusFromStartStopMap reads and rewrites the model's shared start/stop map so a
 * row shows starting or stopping while a request is pending. updateData swaps in a refreshed
 * record's column array.
 */
package vrts.nbu.admin.amtr2;

import Symantec.NetBackup.SL.Discriminator;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Symantec.NetBackup.SL.Win32ServiceInfo;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.common.constants.DaemonConstants;
import vrts.shared.utilities.CollatableString;

public class DaemonData implements DaemonConstants, ActivityMonitorConstants
{
    /**
     * Simplified states returned by getState, which the table model passes to
     * CellVendor.vendDaemonStateIcon to pick a row icon.
     */
    protected static final int DAEMON_STOPPED_STATE = 0;
    protected static final int DAEMON_RUNNING_STATE = 1;
    protected static final int DAEMON_DISABLED_STATE = 2;

    /**
     * Localized labels built once when the class loads. They are returned as column-2 values, and
     * getIntermediaStatusFromStartStopMap compares them by string content against the labels
     * stored in the start/stop map.
     */
    protected static final CollatableString STOPPED_VALUE =
            new CollatableString(
                    StringLocalizer.localizeMiscellaneousText("daemon-status-stopped"));

    protected static final CollatableString RUNNING_VALUE =
            new CollatableString(
                    StringLocalizer.localizeMiscellaneousText("daemon-status-running"));

    protected static final CollatableString STOPPING_VALUE =
            new CollatableString(
                    StringLocalizer.localizeMiscellaneousText("daemon-status-stopping"));

    protected static final CollatableString STARTING_VALUE =
            new CollatableString(
                    StringLocalizer.localizeMiscellaneousText("daemon-status-starting"));

    protected static final CollatableString DISABLED_VALUE =
            new CollatableString(
                    StringLocalizer.localizeMiscellaneousText("daemon-status-disabled"));

    // Daemon name shown in table
    private String          daemonName;

    // Values of columns
    // (hostname, daemon, state, status, path, code, type, startas, controls, winx, svcx)
    private Object[]        columnValues = new Object[11];

    /**
     * All fields from here down are copied from the service record in setDaemonData. A record that
     * fails its null checks leaves them at Java defaults (null, 0, false).
     */
    private String          sHostId_ ;
    private String          sServiceId_ ;
    private String          sHostName_;
    private String          sServiceName_;
    private long            nServiceType_;
    /**
     * The live numeric state. SetStartTypeString and disableService can overwrite it with 12, and
     * getIntermediaStatusFromStartStopMap with 3 to 6, without touching the Long stored in column
     * 2.
     */
    private long            nCurrentState_;
    private boolean         bCanStart_;
    private boolean         bCanStop_;
    private boolean         bCanRestart_;
    private String          sPathName_;
    private String          sStartName_;
    private String          sDisplayName_;
    private String          sServiceCode_;
    private long            nStartUp_;
    private long            nControlsAccepted_;
    private String          sWin32ExitCode_;
    private String          sServiceExitCode_;

    /**
     * Creates the daemon data from a service record.
     *
     * @param serviceRecord
     *            Service record to read the values from
     */
    DaemonData(ServiceProcessInfov1 serviceRecord)
    {
        // Fills every field and the column array in one step, so a new instance is ready for the
        // table unless the record failed setDaemonData's null checks.
        setDaemonData(serviceRecord);
    }

    /**
     * Adjusts the live state of a row that has a pending start or stop request. The request is
     * stored in the model's map under this service id as "label" or "label,count". A pending stop
     * shows state 5 until the refreshed state reads stopped, and a pending start shows state 3
     * until it reads running. The entry is then removed and the real state set.
     */
    public void getIntermediaStatusFromStartStopMap(DaemonDataModel dataModel){
    	boolean val=dataModel.getStartStopMap().containsKey(this.getServiceId());
		String actualDispVal="";
		// Only the refreshed states 6, 4 and 12 get a label here. Any other state leaves
		// actualDispVal empty, so none of the comparisons below match and the state is left as it
		// is.
		int status=Long.valueOf(this.getCurrentState()).intValue();
		
		switch(status){
			case 6:
				actualDispVal=STOPPED_VALUE.toString();
			break;

			case 4:
				actualDispVal=RUNNING_VALUE.toString();
			break;

			case 12:
				actualDispVal=DISABLED_VALUE.toString();
			break;
		}

    	if(val)//val=true means serviceID exists in the list 
		{
			//get value from the map based on serviceID
			String value=(String)dataModel.getStartStopMap().get(this.getServiceId());
			// The map value's first token is the localized label that was stored when the request
			// was made. The optional second token counts how many refreshes have handled the
			// request.
			StringTokenizer tokenizedStr=new StringTokenizer(value,",");
			String displayValue=tokenizedStr.nextElement().toString();
			String actualValue="0";
			boolean timeOutReached=false;
			if(tokenizedStr.hasMoreElements())//this is to check whether time specified has been utilized for one cycle or not. If used,stop the thread.
			{
				actualValue=tokenizedStr.nextElement().toString();
				int num=Integer.parseInt(actualValue);
				// Worked example: "Stopping,10" is rewritten as "Stopping,11", and on the next
				// call 11 > 10, so the entry is dropped and timeOutReached is set. A value with no
				// count token is never incremented here.
				if(num>10)
				{
					//time exhausted. Stop the process.
					timeOutReached=true;
					dataModel.getStartStopMap().remove(this.getServiceId());
				}
				else
				{
					dataModel.getStartStopMap().remove(this.getServiceId());
					// The incremented count goes back under the same id with the same label, so
					// the next refresh continues the count.
					dataModel.getStartStopMap().put(this.getServiceId(),displayValue+","+ ++num);
				}
			}
			if(displayValue.compareTo(STOPPING_VALUE.toString())==0)
			{
				// If a stop is pending but the service still reports running, the row shows 5
				// (stopping). After a timeout it falls back to 4, and the entry is already
				// removed, so later refreshes show the true state.
				if(actualDispVal.compareTo(RUNNING_VALUE.toString()) == 0)//if stopping is clicked, the actual display value should be with in range of the next expected state.
				{
					if(timeOutReached)
						this.setCurrentState(4);
					else
						this.setCurrentState(5);
				}
				
				// The stop completed, so the pending entry is cleared and the row shows 6.
				if(actualDispVal.compareTo(STOPPED_VALUE.toString()) == 0)
				{
					dataModel.getStartStopMap().remove(this.getServiceId());
					this.setCurrentState(6);
				}
			}
			
			if(displayValue.compareTo(STARTING_VALUE.toString())==0)
			{
				if(actualDispVal.compareTo(STOPPED_VALUE.toString()) == 0)
				{
					// If a start is pending but the service still reports stopped, the row shows 3
					// (starting). After a timeout it falls back to 6.
					if(timeOutReached)
						this.setCurrentState(6);
					else
						this.setCurrentState(3);
				}
					
				if(actualDispVal.compareTo(RUNNING_VALUE.toString()) == 0)
				{
					// The start completed, so the pending entry is cleared and the row shows 4.
					dataModel.getStartStopMap().remove(this.getServiceId());
					this.setCurrentState(4);//SERVICE_RUNNING
				}
			}
		}	
    }
    /**
     * Builds the column array from the fields. It must run after they are set, which is why
     * setDaemonData calls it last. daemonName is set only here.
     */
    public void CreateColumns()
    {
	daemonName = getServiceName();
        
        columnValues[0] = new CollatableString(getHostName());
        columnValues[1] = new CollatableString(getDisplayName());
        // Column 6 is filled before column 2 because SetStartTypeString sets the live state to 12
        // when the start type is 4. Column 2 then records 12 for such services.
        columnValues[6] = SetStartTypeString(getStartUp());
        // Stored as a boxed Long. getColumnValue and getState cast it back to Long, so the value
        // put in column 2 must stay a Long.
        columnValues[2] = getCurrentState();
        columnValues[3] = new CollatableString(getPathName());
        columnValues[4] = getServiceCode();
        columnValues[5] = SetServiceTypeString(getServiceType());
        columnValues[7] = getStartName();
        columnValues[8] = SetControlsAcceptedString(getControlsAccepted());
        columnValues[9] = getWin32ExitCode();
        columnValues[10] = getServiceExitCode();
    }
    /**
     * Sets a value for a column.
     *
     * <PRE>
     * Which column is which:
     *
     * 0:  Host Name
     * 1:  Service Name
     * 2:  Current State
     * 3:  Path Name
     * 4:  Service Code
     * 5:  Service Type
     * 6:  Start Type
     * 7:  Start As
     * 8:  Controls Accepted
     * 9:  Status Code
     * 10: Service Code
     *
     * </PRE>
     *
     * @param col
     *            Index of column
     * @param value
     *            Object to be shown
     */
    public void setColumnValue(int col, Object value)
    {
        // Only the upper bound is checked here.
        if (col >= 11)
        {
            throw new IllegalArgumentException(
                    "DaemonData.setColumnValue() column out of range " + col);
        }

        columnValues[col] = value;
    }

    /**
     * Gets a value for a column.
     *
     * @param col
     *            Index of column
     * @return Object shown
     */
    public Object getColumnValue(int col)
    {
        if (col >= 11)
        {
            throw new IllegalArgumentException(
                    "DaemonData.getColumnValue() - column out of range " + col);
        }
	//Translate the values of the state column (2)
	if(col == 2) 
	{ 
		// The live state wins for 3 to 6, so a pending start or stop set by
		// getIntermediaStatusFromStartStopMap shows without rebuilding the columns.
		switch((int)getCurrentState())
		{
			case 3:
				return STARTING_VALUE ;
			case 4: 
				return RUNNING_VALUE ; 
			case 5:
				return STOPPING_VALUE;
			case 6:
				return STOPPED_VALUE;
			default: 
				// For any other live state, the Long stored in column 2 is translated instead. For
				// example, 12 becomes the disabled label. Stored values other than 6, 4 and 12
				// fall through and are returned as the raw Long.
				int status=((Long)(columnValues[2])).intValue();
				switch(status)
				{
					case 6:
					return STOPPED_VALUE;
					case 4:
					//(4)
		
					return RUNNING_VALUE;
					case 12: 
					//(12)
		
					return DISABLED_VALUE;
				}
		}
	}
        return columnValues[col];
    }
    /**
     * Replaces a null column value with an empty string, so callers always get a non-null object.
     */
    public Object getColumnValueChecked(int col) {
				Object o = getColumnValue(col);
				if(o != null) {
					return o;
				} else {
					return "";
				}
			}
    /**
     * Gets daemon name shown in table
     */
    public String getDaemonName()
    {
        // strip off everything from the first "." on, e.g. ".exe"
        int index = daemonName.indexOf(".");
        // Example: "svc.exe" gives "svc". A name that starts with "." (index 0) or has no "." is
        // returned whole.
        return (index > 0) ? daemonName.substring(0, index) : daemonName;
    }

    /**
     * Converts the state held in the state column into a simple
     * running, stopped or disabled state.
     *
     * @return DAEMON_STOPPED_STATE, DAEMON_RUNNING_STATE or DAEMON_DISABLED_STATE
     */
    public int getState() {
        // convert (6), (4) or (12) into a simple stopped, running or disabled state
        // see also CellVendor.vendDaemonStateIcon
        int state = DAEMON_STOPPED_STATE;
        // Reads the Long in column 2, not the live state, so a pending starting or stopping state
        // does not change the icon. Any value other than 4 or 12 counts as stopped.
        int status=((Long)(columnValues[2])).intValue();
        switch(status)
        {
         case 6:
            //(6) 
            state = DAEMON_STOPPED_STATE;
         break;
         case 4:
            //(4)
            state = DAEMON_RUNNING_STATE;
         break;
         case 12: 
            //(12)
            state = DAEMON_DISABLED_STATE;
         break;
        }
        return state;
    }

    /**
     * Gets hostname.
     */
    public String getServerName()
    {
        // Column 0 holds the host name wrapped in a CollatableString by CreateColumns.
        return columnValues[0].toString();
    }

    /**
     * Daemon status refresher
     *
     * @param newData
     */
    public void updateData(DaemonData newData)
    {
        // Adopts the other instance's column array itself, so both objects now share it. The
        // fields of this object, including the live state and daemonName, are not changed.
        Object[] newValues = newData.getColumnValues();

        Object[] oldValues = columnValues;

        columnValues = newValues;

        // Eliminate old references; sloppy but quick

        for (int i = 0; i < oldValues.length; i++)
        {
            // Empties the array this object used before. The old array is no longer referenced
            // here once the new one is adopted.
            oldValues[i] = null;
        }
    }

    /**
     * Returns the column values array.
     */
    protected Object[] getColumnValues()
    {
        return columnValues;
    }

    /**
     * toString() is for sort, labels, etc.
     */
    @Override
    public String toString()
    {
        // The raw process name, not the trimmed getDaemonName. The table model uses it as the row
        // key.
        return daemonName;
    }

    public String getHostId()
    {
        return sHostId_ ;
    }

    public String getServiceId()
    {
        return sServiceId_ ;
    }

    public String getHostName()
    {
        return sHostName_;
    }

    public String getServiceName()
    {
        return sServiceName_;
    }

    public long getServiceType()
    {
        return nServiceType_;
    }

    /**
     * This predicate and the ones below test the live state, not column 2, so they reflect
     * overrides from SetStartTypeString, disableService and the start/stop map.
     */
    public boolean isStopped()
    {
        return (nCurrentState_ == 6);
    }

    public boolean isDisabled()
    {
        return (nCurrentState_ == 12);
    }

    public CollatableString getIntermediateState()
    {
        // Returns null unless the live state is 3 or 5.
        CollatableString status = null ;
        if (nCurrentState_ == 3)
            status =  STARTING_VALUE;
        else if (nCurrentState_ == 5)
            status = STOPPING_VALUE;
        return status;
    }

    public boolean isRunning()
    {
        return (nCurrentState_ == 4);
    }

    public long getCurrentState()
    {
        return nCurrentState_;
    }

    public void setCurrentState(long nCurrentState)
    {
        this.nCurrentState_ = nCurrentState;
    }

    public boolean canStart()
    {
        return bCanStart_;
    }
    public void setCanStart(boolean status)
    {
           bCanStart_ = status;
    }

    public boolean canStop()
    {
        return bCanStop_;
    }

    public boolean canRestart()
    {
        return bCanRestart_;
    }

    public String getPathName()
    {
        return sPathName_;
    }

    public String getStartName()
    {
        return sStartName_;
    }

    public String getDisplayName()
    {
        return sDisplayName_;
    }

    public String getServiceCode()
    {
        return sServiceCode_;
    }

    public long getStartUp()
    {
        return nStartUp_;
    }

    public long getControlsAccepted()
    {
        return nControlsAccepted_;
    }

    public String getWin32ExitCode()
    {
        return sWin32ExitCode_;
    }

    public String getServiceExitCode()
    {
        return sServiceExitCode_;
    }

    /**
     * Maps start types 0 to 4 to localized labels and returns an empty string for any other value.
     * Type 4 also marks the service disabled by setting the live state to 12.
     */
    String SetStartTypeString(long nStartType)
    {
        String sStartType = new String();

        switch((int)nStartType)
        {
            case 0:
                sStartType = new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_BOOT_START_LABEL"));
                break;
            case 1:
                sStartType = new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_SYSTEM_START_LABEL"));
                break;
            case 2:
                sStartType = new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_AUTO_START_LABEL"));
                break;
            case 3:
                sStartType = new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_DEMAND_START_LABEL"));
                break;
            case 4:
                sStartType = new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_DISABLED_LABEL"));
                nCurrentState_ = 12;
                break;
        }
        return sStartType;
    }

    /**
     * Maps the listed service-type codes to localized labels. Any other code gives an empty
     * string. 256 is matched in the default branch.
     */
    String SetServiceTypeString(long nServiceType)
    {
        String sServiceType = "";

        switch((int)nServiceType)
        {
            case 1:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_KERNEL_DRIVER_LABEL");
                break;
            case 2:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_FILE_SYSTEM_DRIVER_LABEL");
                break;
            case 16:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_WIN32_OWN_PROCESS_LABEL");
                break;
            case 32:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_WIN32_SHARE_PROCESS_LABEL");
                break;
            case 48:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_WIN32_LABEL");
                break;
            case 319:
                sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_TYPE_ALL_LABEL");
                break;
            default :
                if (nServiceType == 256)
                    sServiceType = StringLocalizer.localizeDaemonDetailsLabel("DAEMON_INTERACTIVE_PROCESS_LABEL");
        }
        return sServiceType;
    }

    /**
     * Appends a label and a space for each of the three low bits that is set. For example, 5 gives
     * the stop label and the shutdown label, and 0 gives an empty string. trimToSize shrinks
     * capacity only, so a trailing space stays.
     */
    String SetControlsAcceptedString(long nControlsAccepted)
    {
        StringBuffer sControl = new StringBuffer();

        if((nControlsAccepted & 1) != 0)
        {
            sControl.append(new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_ACCEPT_STOP_LABEL")));
            sControl.append(" ");
        }
        if((nControlsAccepted & 2) != 0)
        {
            sControl.append(new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_ACCEPT_PAUSE_CONTINUE_LABEL")));
            sControl.append(" ");
        }
        if((nControlsAccepted & 4) != 0)
        {
            sControl.append(new String(StringLocalizer.localizeDaemonDetailsLabel("DAEMON_ACCEPT_SHUTDOWN_LABEL")));
            sControl.append(" ");
        }
         sControl.trimToSize();
         return sControl.toString();
    }

    void disableService()
    {
        // Changes only the live state, so getColumnValue and the isDisabled test show disabled,
        // but getState still reads the column-2 value.
        nCurrentState_ = 12;
    }

    /**
     * Loads this object from a service record. It can be called again to refresh an existing
     * instance, and CreateColumns then rebuilds the column array.
     */
    public void setDaemonData(ServiceProcessInfov1 serviceRecord)
{
    // Reset first, so a null or incomplete record leaves every action disallowed.
    bCanRestart_ = false ;
    bCanStart_ = false ;
    bCanStop_ = false ;
    if (null != serviceRecord  && null != serviceRecord.aBaseServiceInfo && null != serviceRecord.aBaseServiceInfo.aServiceInfo.access)
    {
        // Check for action allowed (index 0: start, 1: stop, 2: restart).
       byte val = 0 ;
       // A non-zero access byte allows the action. Index 2 is restart, 0 is start and 1 is stop,
       // so the access array needs at least three entries.
       val = serviceRecord.aBaseServiceInfo.aServiceInfo.access[2];
       bCanRestart_ = (val != 0) ;
       val = serviceRecord.aBaseServiceInfo.aServiceInfo.access[0];
       bCanStart_ = (val != 0) ;
       val = serviceRecord.aBaseServiceInfo.aServiceInfo.access[1];
       bCanStop_ = (val != 0) ;
       nCurrentState_ = serviceRecord.aBaseServiceInfo.aServiceInfo.state ;
       nServiceType_ = serviceRecord.aBaseServiceInfo.aServiceInfo.serviceType;
       sHostId_ = serviceRecord.aBaseServiceInfo.aServiceInfo.hostId;
       sHostName_ = serviceRecord.aBaseServiceInfo.aServiceInfo.hostName ;
       sServiceId_ = serviceRecord.aBaseServiceInfo.aServiceInfo.serviceId;
       sServiceName_ = serviceRecord.aBaseServiceInfo.aServiceInfo.processName;
       // Only a WIN32Service record is cast to Win32ServiceInfo to read its start name, path,
       // codes, controls, start type and display name. For other records those fields keep their
       // earlier values.
       if( Discriminator.WIN32Service.value() == serviceRecord.adiscriminator.value() )
       {
          Win32ServiceInfo Win32ServInfo = (Win32ServiceInfo)(Object)serviceRecord.aBaseServiceInfo;
          if(null != Win32ServInfo)
          {
             sStartName_ = Win32ServInfo.startName;
             sPathName_ = Win32ServInfo.pathName;
             sServiceCode_ = Win32ServInfo.serviceCode;
             sServiceExitCode_ = Long.toString(Win32ServInfo.serviceExitCode);
             nControlsAccepted_ = Win32ServInfo.controlsAccepted;
             nStartUp_ = Win32ServInfo.startType;
             sWin32ExitCode_ = Long.toString(Win32ServInfo.win32ExitCode);
             sDisplayName_ = Win32ServInfo.displayName;
          }
      }
      else
      {
         // UNIX daemons have no separate display name, so the process name is used for it.
         if( Discriminator.UNIXDaemon.value() == serviceRecord.adiscriminator.value() )
            sDisplayName_ = serviceRecord.aBaseServiceInfo.aServiceInfo.processName;
      }
      // Rebuilds the columns from the freshly copied fields. It runs only when the record passed
      // the null checks.
      CreateColumns();
   }
}
}
