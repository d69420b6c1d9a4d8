/*
 * Holds a host name together with two lists, one of drive status entries and one of pending
 * requests. The add and set methods change the lists and clear two cached strings, so the next
 * toString call rebuilds its text. Equality here means the same host, judged by
 * HostnameValidator.isSameHost rather than by string equality, and the list contents are not
 * compared. The get methods return fresh arrays built from the vectors.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

import java.util.Vector;

import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.RequestInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.BaseInfo;

public final class DeviceMonitorInfo extends BaseInfo {
		
	private String hostname_;	
	// drive status list
	private Vector  driveStatusVector_;		
	// pending requests list
	private Vector  requestsVector_;
	
	// cached string representations
	private String  to_string_;
	/**
	 * Cached output of toString(false) and toString(true). A null value means the text has to be
	 * rebuilt.
	 */
	private String  to_string_long_;	
	// indicate whether show path table or not on UI.
	private boolean showPathTable_ = false;
	
	public boolean showPathTable(){
		return showPathTable_;	
	}
	
	public void setShowPathTable(boolean showPathTable){
		this.showPathTable_ = showPathTable;
	}
	
	public DeviceMonitorInfo(){
		init();
	}
	
	public DeviceMonitorInfo(String hostname){
		// this() runs init() first, which sets hostname_ to "". It must come before the
		// assignment, or the given host name would be overwritten.
		this();
		hostname_ = hostname;		
	}
	
	private void init(){
		hostname_	        = "";
		driveStatusVector_	= new Vector(10);		
		requestsVector_ 	= new Vector(10);
		to_string_       	= null;
		to_string_long_		= null;
		// debugHeader_ is inherited from BaseInfo.
		debugHeader_ 		= "DeviceMonitorInfo";
	}
	
	/**
	 * This overloads equals rather than overriding equals(Object), so only calls with a
	 * DeviceMonitorInfo argument reach this host comparison.
	 */
	public boolean equals(DeviceMonitorInfo deviceHost) {		
		return isSameHost(deviceHost);
	}
	
	/***
	 * compares the hosts of both objects; false if deviceHost is null.
	 */
	public boolean isSameHost( DeviceMonitorInfo deviceHost ) {
		if ( deviceHost == null ) {
			return( false );
		}
		return( isSameHost( deviceHost.getHostname( )) );
	}
	
	/**
	 * @param device_host such as "mymachine", or "mymachine.example"
	 * @return true or false, if they are identical. Uses the intelligent checks in HostnameValidator.
	 * @see HostnameValidator#isSameHost
	 */
	public boolean isSameHost( String device_host ) {
		return (HostnameValidator.isSameHost( hostname_, device_host ));	
	}
	
	public void addDriveStatus(DriveStatusInfo drive) {  
	    // A null drive is skipped, so the vector never holds a null element from this path.
	    if (drive == null ) {	    	
	      return;
	    }
	    driveStatusVector_.addElement(drive);
	    to_string_ = null;
	    to_string_long_ = null;
	}
	  
	public void setDriveStatus( DriveStatusInfo[] drives ) { 
	    // The list is emptied before the null check, so a null or empty array leaves no drives at
	    // all.
	    driveStatusVector_.removeAllElements();
	    if (( drives == null) || ( drives.length < 1 )) {	      
	      return;
	    }
	    int nDrives = drives.length;	    
	    for (int i = 0; i < nDrives; i++) {
	      addDriveStatus(drives[i]);
	    }
	    to_string_ = null;
	    to_string_long_ = null;
	}
	
	public DriveStatusInfo[] getDriveStatus() {		 
		// copyInto fills a new array sized to the vector. Callers can change the array without
		// affecting the stored list, but the elements themselves are shared.
		DriveStatusInfo[] array = new DriveStatusInfo[driveStatusVector_.size()];
	    driveStatusVector_.copyInto(array);
	    return array;
	}
	  
	public void addRequest(RequestInfo request) {  
	    if (request == null ) {		    	
	    	return;
	    }
	    requestsVector_.addElement(request);
	    to_string_ = null;
	    to_string_long_ = null;
	}
	  
	public void setRequests( RequestInfo[] requests ) { 
	    requestsVector_.removeAllElements();
	    if (( requests == null) || ( requests.length < 1 )) {
	    	return;
	    }
	    int nRequests = requests.length;
	    
	    for (int i = 0; i < nRequests; i++) {
	    	addRequest(requests[i]);
		}
	    
	    to_string_ = null;
	    to_string_long_ = null;
	}
	
	public RequestInfo[] getRequests() {	
		RequestInfo[] array = new RequestInfo[requestsVector_.size()];
	    requestsVector_.copyInto(array);
	    return array;
	}
	  
	
	 /**
	  * returns the hostname that this objects knows about
	  */
	  public String getHostname() {
	    return hostname_;
	  }
	 
	  @Override
	  public String toString() {
	    return toString(false);
	  }
	
	  public String toString(boolean long_version) {   		 
		// for some frequently used string versions we use a cache.	
		  if ((long_version) && (to_string_long_ != null)) {
	    	return to_string_long_;
	    }
	    else if ((!long_version) && (to_string_ != null)){
	    	return to_string_;
	    } 
	  
	    StringBuffer str = new StringBuffer(200);
	    
	    str.append("`");
	    
	    // The host name is fitted into 11 characters. "backupserver01" is 14 characters, so it
	    // becomes "backups" plus "..." (10 characters); adding a quote and padding, then cutting
	    // to 11, gives "backups...'". "h1" becomes "h1'" followed by 8 spaces.
	    int len = 11;
	    
	    String croppedName = getHostname();
	      
	    try{
	    	if ( len < croppedName.length() ) {
	    		croppedName = croppedName.substring ( 0, len-4 );
	    		croppedName = croppedName + "...";
	    	}
	    	
	    	croppedName = croppedName + "'              ";      
	    	croppedName = croppedName.substring(0, len);
	    }catch (StringIndexOutOfBoundsException e) {}
	    
	    str.append(croppedName);
			        
	    str.append("  InfoCompl? ");
	    
	    // Only the slot for the requested version is filled, so the other version is still rebuilt
	    // on its first call.
	    if (long_version) {
	    	to_string_long_ = str.toString();
	    } else {
	    	to_string_ = str.toString();
	    }
	     
	    return str.toString();
	  }	
	  
	  @Override
	  public String getKey(){return null;}
}
