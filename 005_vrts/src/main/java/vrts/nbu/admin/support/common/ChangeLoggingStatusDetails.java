/*
 * Turns a LoggingStatus reply into display text listing, per host, which log processes succeeded,
 * failed or warned. The constructor splits the master, media and client host arrays into three
 * LogStatus objects, keeping only hosts whose matching list is non-empty. The format methods then
 * walk those objects in master, media, client order. Failed and warned entries become "process
 * (error)" strings, while successful ones keep the bare process names. The setters replace a
 * computed LogStatus, and later format calls use the replacement.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.support.dto.FailedProcess;
import vrts.nbu.admin.icache.support.dto.HostProcessStatus;
import vrts.nbu.admin.icache.support.dto.LoggingStatus;
import vrts.nbu.admin.support.LocalizedConstants;

public class ChangeLoggingStatusDetails implements LocalizedConstants {
    /**
     * Kept for isSuccess; the three lists below are derived from it once, in the constructor.
     */
    LoggingStatus loggingStatus;
    LogStatus sucessHostProcessList = null;
    LogStatus failedHostProcessList = null;
    LogStatus warnHostProcessList = null;
    
    /**
     * getMaster, getMedia and getClient on logStatus must return non-null arrays, since each is
     * walked by length; an empty array gives an empty host list.
     */
    public ChangeLoggingStatusDetails(LoggingStatus logStatus) {
        loggingStatus = logStatus;
        populateSucessFailLists();
    }

public LogStatus getSucessHostProcessList() {
    return sucessHostProcessList;
}

public void setSucessHostProcessList(LogStatus logStatus) {
    sucessHostProcessList = logStatus;
}

public LogStatus getFailedHostProcessList() {
    return failedHostProcessList;
}

public void setFailedHostProcessList(LogStatus logStatus) {
    failedHostProcessList = logStatus;
}

public LogStatus getWarnHostProcessList() {
	return warnHostProcessList;
}

public void setWarnHostProcessList(LogStatus logStatus) {
	warnHostProcessList = logStatus;
}

/**
 * With no successful hosts the text falls back on the overall status: LB_Op_Success when it is 0,
 * otherwise LB_No_Success.
 */
public String getFormattedSuccessString() { 
        String formatted  = formatSuccessFailList(sucessHostProcessList);
        if (formatted.equals(""))
        {
            if (isSuccess())
            {
                formatted = LB_Op_Success;
            }
            else
            {
                formatted = LB_No_Success;
            }
        }
    return formatted;
}

/**
 * The failure and warning blocks each get their heading only when non-empty; if both are empty the
 * result is LB_No_Failure.
 */
public String getFormattedFailString() { 
        String failString = formatSuccessFailList(failedHostProcessList);
        String warnString = formatSuccessFailList(warnHostProcessList);
        StringBuffer sb = new StringBuffer();
        if (!failString.equals(""))
        {
        	sb.append("Failures: \n");
        	sb.append(failString);
        }
        if (!warnString.equals(""))
        {
        	sb.append("Warnings: \n");
        	sb.append(warnString);
        }
        if (sb.toString().equals(""))
        {
        	sb.append(LB_No_Failure);
        }
 return sb.toString();
}

/**
 * Returns an empty string for a null LogStatus or one with no hosts, and the callers treat that as
 * the trigger for their fallback text; the setters can store null or empty arrays, hence the null
 * and length checks.
 */
private String formatSuccessFailList(LogStatus logStatus)
{
    if (logStatus == null) return "";

    StringBuffer sb = new StringBuffer();

    boolean masterOrMediaPresent = false;
    if (logStatus.getMasterList() != null && logStatus.getMasterList().length > 0)
    {
        sb.append(formatHostProcessDetails(
                LBc_MasterServer, logStatus.getMasterList()));
        masterOrMediaPresent = true;
    }

    if (logStatus.getMediaList() != null && logStatus.getMediaList().length >0)
    {
        // A newline goes between sections only after one has been written, so master and media
        // sections give "master text\nmedia text" with no leading or trailing newline.
        if (masterOrMediaPresent) sb.append("\n");
        sb.append(formatHostProcessDetails(
                LBc_MediaServer, logStatus.getMediaList()));
        masterOrMediaPresent = true;
    }

    if (logStatus.getClientList() != null && logStatus.getClientList().length > 0)
    {
        if (masterOrMediaPresent) sb.append("\n");
        sb.append(formatHostProcessDetails(
                LBc_Client, logStatus.getClientList()));
    }

    return sb.toString();
}

/**
 * For host hA with processes p1 and p2 the output is hostType, then "\n    Host:\thA", "\n
 * Logs:", "\n\tp1", "\n\tp2"; each host's process list must be non-null.
 */
private String formatHostProcessDetails(
    String hostType,
    HostProcessDetails[] hostList)
{

    if ( hostList == null ) return "";

    StringBuffer sb = new StringBuffer();
    sb.append(hostType);
    for (int i=0; i < hostList.length; i++)
    {
        sb.append("\n    ");
        sb.append("Host:");
        sb.append("\t");
        sb.append(hostList[i].getHostName());
        sb.append("\n    ");
        sb.append("Logs:");
        String[] processList = hostList[i].getProcessList();
        for (int j = 0; j < processList.length; j++)
        {
            sb.append("\n\t");
            sb.append(processList[j]);
        }
    }
    return sb.toString();
}


    /**
     * Runs once from the constructor; all three objects copy the same action and status from
     * loggingStatus.
     */
    private void populateSucessFailLists()
    {
        sucessHostProcessList = populateSucessfulLogStatus(loggingStatus);
        failedHostProcessList = populateFailedLogStatus(loggingStatus);
        warnHostProcessList = populateWarnLogStatus(loggingStatus);
    }
    
    private LogStatus populateSucessfulLogStatus(
        LoggingStatus coreObject)
    {
        LogStatus guiObject = new LogStatus();
		guiObject.setAction(coreObject.getAction());
		guiObject.setStatus(coreObject.getStatus());
		guiObject.setMasterList(getSuccessfulHostProcessDetails(coreObject.getMaster()));
		guiObject.setMediaList(getSuccessfulHostProcessDetails(coreObject.getMedia()));
		guiObject.setClientList(getSuccessfulHostProcessDetails(coreObject.getClient()));
		return guiObject;
	}
    
	/**
	 * Keeps only hosts with at least one successful process, copying the host name and that same
	 * success array into a HostProcessDetails. For host a with two successes and host b with none,
	 * the result has one entry, for a. getProcessStatus and getSuccessProcessList must return
	 * non-null values.
	 */
	private HostProcessDetails[] getSuccessfulHostProcessDetails(HostProcessStatus[] coreMasterList)
	{
		ArrayList<HostProcessDetails> masterProcessList = new ArrayList<HostProcessDetails>();
		for (int i=0; i < coreMasterList.length; i++)
		{
			// get the success list first
			String[] successList = coreMasterList[i].getProcessStatus().getSuccessProcessList();
			if (successList.length>0)
			{
				HostProcessDetails obj = new HostProcessDetails();
				obj.setHostName(coreMasterList[i].getHostname());
				obj.setProcessList(successList);
				masterProcessList.add(obj);
			}
		}
		// Copies the list into an array of exact size in input order; zero matches yield an empty
		// array rather than null.
		int length = masterProcessList.size();
		HostProcessDetails[] masterProcessArr = new HostProcessDetails[length];
		for (int i = 0; i< length; i++)
		{
			masterProcessArr[i] = masterProcessList.get(i);
		}
		return masterProcessArr;
	}
    
    private LogStatus populateFailedLogStatus(
            LoggingStatus coreObject)
        {
            LogStatus guiObject = new LogStatus();
            guiObject.setAction(coreObject.getAction());
            guiObject.setStatus(coreObject.getStatus());
            guiObject.setMasterList(getFailedHostProcessDetails(coreObject.getMaster()));
            guiObject.setMediaList(getFailedHostProcessDetails(coreObject.getMedia()));
            guiObject.setClientList(getFailedHostProcessDetails(coreObject.getClient()));
            return guiObject;
        }

    private LogStatus populateWarnLogStatus(
    		LoggingStatus coreObject)
			{
		LogStatus guiObject = new LogStatus();
		guiObject.setAction(coreObject.getAction());
		guiObject.setStatus(coreObject.getStatus());
		guiObject.setMasterList(getWarnHostProcessDetails(coreObject.getMaster()));
		guiObject.setMediaList(getWarnHostProcessDetails(coreObject.getMedia()));
		guiObject.setClientList(getWarnHostProcessDetails(coreObject.getClient()));
		return guiObject;
	}

    /**
     * Same filtering as getSuccessfulHostProcessDetails but over failed processes, each turned
     * into "name (error)" by getProcessWithError.
     */
    private HostProcessDetails[] getFailedHostProcessDetails(HostProcessStatus[] coreMasterList)
    {
        ArrayList<HostProcessDetails> masterProcessList = new ArrayList<HostProcessDetails>();
        for (int i=0; i < coreMasterList.length; i++)
        {
            FailedProcess[] failedList = coreMasterList[i].getProcessStatus().getFailedProcessList();
            if (failedList.length>0)
            {
                HostProcessDetails obj = new HostProcessDetails();
                obj.setHostName(coreMasterList[i].getHostname());
                String[] warnList = new String[failedList.length];
                for (int j = 0; j< failedList.length; j++)
                {
                    warnList[j] = getProcessWithError(failedList[j]);
                }
                obj.setProcessList(warnList);
                masterProcessList.add(obj);
            }
        }
        int length = masterProcessList.size();
        HostProcessDetails[] masterProcessArr = new HostProcessDetails[length];
        for (int i = 0; i< length; i++)
        {
            masterProcessArr[i] = masterProcessList.get(i);
        }
        return masterProcessArr;
    }
    
    /**
     * Same as getFailedHostProcessDetails but reads the warn list, which also holds FailedProcess
     * entries.
     */
    private HostProcessDetails[] getWarnHostProcessDetails(HostProcessStatus[] coreMasterList)
    {
    	ArrayList<HostProcessDetails> masterProcessList = new ArrayList<HostProcessDetails>();
    	for (int i=0; i < coreMasterList.length; i++)
    	{
    		FailedProcess[] warn = coreMasterList[i].getProcessStatus().getWarnProcessList();
    		if (warn.length>0)
    		{
    			HostProcessDetails obj = new HostProcessDetails();
    			obj.setHostName(coreMasterList[i].getHostname());
    			String[] warnList = new String[warn.length];
    			for (int j = 0; j< warn.length; j++)
    			{
    				warnList[j] = getProcessWithError(warn[j]);
    			}
    			obj.setProcessList(warnList);
    			masterProcessList.add(obj);
    		}
    	}
    	int length = masterProcessList.size();
    	HostProcessDetails[] masterProcessArr = new HostProcessDetails[length];
    	for (int i = 0; i< length; i++)
    	{
    		masterProcessArr[i] = masterProcessList.get(i);
    	}
    	return masterProcessArr;
    }

    /**
     * @param failedProcess
     * @return the process name followed by its error message in parentheses
     */
    private String getProcessWithError(FailedProcess failedProcess)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(failedProcess.getProcessName());
        sb.append(" (");
        sb.append(failedProcess.getErrorMessage());
        sb.append(")");
        return sb.toString();
    }

    

    /**
     * Only a status of exactly 0 counts as success; any other value, negative included, does not.
     */
    public boolean isSuccess() {
        if (loggingStatus.getStatus() == 0)
            return true;
        else
            return false;
    }
    
    
    /**
     * Display-side copy of one category: action, status and the per-role host arrays, each holding
     * only hosts that have entries in this category.
     */
    class LogStatus {
    	String action;
    	int status;
    	HostProcessDetails[] masterList; 
    	HostProcessDetails[] mediaList; 
    	HostProcessDetails[] clientList;
    	public LogStatus(){}

		public String getAction() {
			return action;
		}

		public void setAction(String string) {
			action = string;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int i) {
			status = i;
		}

		public HostProcessDetails[] getMasterList() {
			return masterList;
		}

		public void setMasterList(HostProcessDetails[] details) {
			masterList = details;
		}

		public HostProcessDetails[] getMediaList() {
			return mediaList;
		}

		public void setMediaList(HostProcessDetails[] details) {
			mediaList = details;
		}

		public HostProcessDetails[] getClientList() {
			return clientList;
		}

		public void setClientList(HostProcessDetails[] details) {
			clientList = details;
		}

    }
    
    /**
     * One host with its process strings, either bare names or "name (error)" text, depending on
     * the category that built it.
     */
    class HostProcessDetails {
    	String hostName;
    	String[] processList;

		public String getHostName() {
			return hostName;
		}

		public void setHostName(String string) {
			hostName = string;
		}

		public String[] getProcessList() {
			return processList;
		}

		public void setProcessList(String[] list) {
			processList = list;
		}

    }


}
