package vrts.nbu.admin.icache.misc.dto;

import java.util.ArrayList;

import vrts.shared.utilities.HostnameValidator;

/**
 * A DTO Class members to store all the details corresponding to a host 
 * 
 */
public class WizardHostInfo 
{

	/** hostInfo object. This includes all Host Details*/
	private HostInfo hostInfo_;
	
	/** hostname_ string containing the name of this host*/	
    private String hostname_;
    
    /** ndmpScan_ : if this host must be scanned for NDMP*/	
    private boolean ndmpScan_ = false;
    
    /** acsScan_ : if this host must be scanned for ACS*/
    private boolean acsScan_ = false;
    
    /** tlmScan_ : if this host must be scanned for TLM*/
    private boolean tlmScan_ = false;

    /** acsHosts_ : list of ACS hosts plus any the user adds to this list */
    private ArrayList acsHosts_ = new ArrayList();

    /** tlmHosts_ : list of TLM hosts plus any the user adds to this list */
    private ArrayList tlmHosts_ = new ArrayList();
    
    /** Array of NDMPServerInfo object corresponding to NDMPservers in this Host */
    private NDMPServerInfo[] ndmpNDMPServers_ = null;
    
    /** Constructor passing only a hostname */
	public WizardHostInfo(String hostname) 
	{
		// Builds a new HostInfo from the name alone; getHostname returns the name exactly as
		// passed.
		hostInfo_ = new HostInfo(hostname);
        hostname_ = hostname;
	}


	/******************************************************************************
	 * public API for the WizardHostInfo DTO Class
	 *****************************************************************************/
	
    /** 
     * Constructor passing only a hostInfo object
     * @param hostInfo
     */
    public WizardHostInfo(HostInfo hostInfo) 
    {
        hostInfo_ = hostInfo;
        // The name is read once here, so a later change to the HostInfo's name does not reach
        // getHostname. A null hostInfo throws NullPointerException.
        hostname_ = hostInfo.getHostname();
    }

    /**
     * Getter of hostInfo object
     * @return hostInfo object
     */
	public HostInfo getHostInfo()
    {
        return hostInfo_;
    }


    /**
     * Getter of hostname name for this host 
     * @return Name of this host 
     */
    public String getHostname() 
    {
        return hostname_;
    }

    /**
     * Getter which maintains if this host is a virtual Host
     * @return true if it is a virtual Host
     */
    public boolean getIsVirtualNode() 
    {
    		// Reads the HostInfo field directly, so the value always reflects the current HostInfo
    		// state.
    		return hostInfo_.isVirtualNode_;
    }

    /**
     * Setter for flag which maintains  if this host must be scan for NDMP
     * @param ndmpScan 
     */
    public void setNDMPScan(boolean ndmpScan) 
    {
        ndmpScan_ = ndmpScan;
    }
    
    /**
     * Getter for flag which maintains  if this host must be scan for NDMP
     * @return boolean, true if this host must be scan for NDMP
     */
    public boolean getNDMPScan() 
    {
        return ndmpScan_;
    }

    /**
     * Setter for flag which maintains  if this host must be scan for ACS
     * @param acsScan 
     */
    public void setACSScan(boolean acsScan) 
    {
        acsScan_ = acsScan;
    }
    
    /**
     * Getter for flag which maintains  if this host must be scan for ACS
     * @return boolean, true if this host must be scan for ACS
     */
    public boolean getACSScan() 
    {
        return acsScan_;
    }

    /**
     * Setter for flag which maintains  if this host must be scan for TLM
     * @param tlmScan 
     */
    public void setTLMScan(boolean tlmScan) 
    {
        tlmScan_ = tlmScan;
    }
    
    /**
     * Getter for flag which maintains  if this host must be scan for TLM
     * @return boolean, true if this host must be scan for TLM
     */
    public boolean getTLMScan() 
    {
        return tlmScan_;
    }

    /**
     * Function to add a NDMPServer to the list of NDMPServers
     * @param newNDMPServer, NDMPServerInfo object corresponding to the new NDMPServer 
     */
    public void addNDMPServer(NDMPServerInfo newNDMPServer) 
    {
    		// getNDMPServerList never returns null, so the duplicate scan also works on an empty
    		// list.
    		NDMPServerInfo[] ndmpServerList = getNDMPServerList();
        for (int i = 0; i < ndmpServerList.length; i++) 
        	{
            // A server whose name isSameHost matches an existing entry is ignored, and the first
            // entry is kept.
            if (HostnameValidator.isSameHost(newNDMPServer.getNDMPServerName(), ndmpServerList[i].getNDMPServerName()) == true) 
            {
                return;
            }
        }
        // Grows by exactly one and keeps insertion order, e.g. 2 entries become an array of 3 with
        // the new server at index 2.
        NDMPServerInfo[] newList = new NDMPServerInfo[ndmpServerList.length + 1];
        for (int i = 0; i < ndmpServerList.length; i++) 
        {
            newList[i] = ndmpServerList[i];
        }
        newList[ndmpServerList.length] = newNDMPServer;
        // The field gets a fresh array, so an array handed out earlier by getNDMPServerList does
        // not see the new entry.
        ndmpNDMPServers_ = newList;
    }
    
    /**
     * Function to clear the NDMPServer list
     */
    public void clearNDMPHostList()
    {
    		// Null rather than an empty array; getNDMPServerList turns null into an empty array.
    		ndmpNDMPServers_ = null;
    }

    /**
     * Function to remove the specified NDMPServer from the list of NDMPServers
     * @param ndmpServer, String, name of the ndmpserver to be removed
     */
    public void removeNDMPServer(String ndmpServer)
    {
        NDMPServerInfo[] newList = null;
        
    	
        // This is the stored array itself, so the slot nulled below is also visible to callers
        // still holding it.
        NDMPServerInfo[] ndmpServerList = getNDMPServerList();
        boolean found = false;
        // first find the NDMP Server to remove.
        for (int i = 0; i < ndmpServerList.length; i++) 
        {
            // Exact String.equals match, not the isSameHost check used when adding. A null
            // ndmpServer throws NullPointerException once the list is non-empty.
            if (ndmpServer.equals(ndmpServerList[i].getNDMPServerName()))
            {
            		// found the item to delete, mark it.
            		ndmpServerList[i] = null;
            		found = true;
                // Only the first matching entry is marked, so exactly one slot is null after the
                // scan.
                break;
        	 	}
        }

        // nothing to remove, keep the list unchanged
        if (!found)
        {
            // No match leaves the stored array and its entries untouched.
            return;
        }
        
        // allocate a new smaller array
        if (ndmpServerList.length > 1)
        {
	        newList =
	            new NDMPServerInfo[ndmpServerList.length - 1];
	
	        // Compacts the remaining entries in order, e.g. removing b from [a, b, c] gives [a,
	        // c].
	        int count = 0;
	        for (int i = 0; i < ndmpServerList.length; i++) 
	        {
	        	if (ndmpServerList[i] != null) 
	        	{
	        		newList[count] = ndmpServerList[i];
	        		count++;
	        	}
	        }
        }
        // When the removed entry was the only one, newList is still null here, which empties the
        // list.
        ndmpNDMPServers_ = newList;
    }

    /**
     * Getter for method to get the entire list of ndmpservers
     * @return returns the array of NDMPServerInfo objects
     */
    public NDMPServerInfo[] getNDMPServerList() 
    {
        // Never returns null. A non-empty result is the stored array itself, not a copy.
        if (ndmpNDMPServers_ == null) 
        {
            return new NDMPServerInfo[0];
        }
        return ndmpNDMPServers_;
    }

    /**
     * Function to add the supplied hostname to the ACS host list
     * @param hostname, String
     */
    public void addACSHost(String hostname) 
    {
    	String[] currentACSHosts = getACSHostList();

    	for (int i = 0; i < currentACSHosts.length; i++) 
    	{
    		// Duplicates are judged by isSameHost rather than exact text, and a match is silently
    		// ignored.
    		if (HostnameValidator.isSameHost(hostname, currentACSHosts[i])) 
        {
         return;   
        }
    	}

    	acsHosts_.add(hostname);
    }


    /**
     * Function to delete the specified host from the list of ACS hosts
     * @param hostname, String
     */
    public void deleteACSHost(String hostname) 
    {
    	// ArrayList.remove matches with equals and drops only the first equal entry; an absent
    	// name is a no-op.
    	acsHosts_.remove(hostname);
    }
    
    public void clearACSHostList() 
    {
		acsHosts_.clear();
    }

    /**
     * Return list of ACS hosts 
     */
    public String[] getACSHostList() 
    {
        int size = acsHosts_.size();
        
        // Always returns a new array, so changing the result never alters the stored list.
        if (size == 0) 
        {
            return new String[0];
        }

        String[] hosts = new String[size];
        acsHosts_.toArray(hosts);
        return hosts;
    }
    
    /**
     * Function to set the supplied hostname as the only entry of the TLM host list
     * @param hostname, String
     */
    public void addTLMHost(String hostname) 
    {
    		// The TLM list holds at most one host: each add replaces whatever was there.
    		tlmHosts_.clear();
    		tlmHosts_.add(hostname);
    }


    /**
     * Function to delete the specified host from the list of TLM hosts
     * @param hostname, String
     */
    public void deleteTLMHost(String hostname) 
    {
    		// Exact equals match on the single stored name; an absent name is a no-op.
    		tlmHosts_.remove(hostname);
    }
    
    public void clearTLMHostList() 
    {
		tlmHosts_.clear();
    }

    /**
     * Return list of TLM hosts 
     */
    public String[] getTLMHostList() 
    {
        int size = tlmHosts_.size();
        
        if (size == 0) 
        {
            return new String[0];
        }

        String[] hosts = new String[size];
        tlmHosts_.toArray(hosts);
        return hosts;
    }
    
    /**
     * A plain flag, false by default. Nothing in this class checks it before hosts are added.
     */
    boolean acsInitialized_ = false;
    
    /**
     * Setter for method which records if ACS Host have been initialized for 
     * this host. This ensures that ACS host names are prepoulated only once for
     * each host.
     * @param tf
     */
    public void setACSInitialized(boolean tf) 
    {
    		acsInitialized_ = tf;
    }
    
    /**
     * Getter for method which records if ACS Host have been initialized for 
     * this host. This ensures that ACS host names are prepoulated only once for
     * each host.
     * @return true if ACS hosts have been initialized
     */
    public boolean getACSInitialized() 
    {
        return acsInitialized_;
    }
    
    boolean tlmInitialized_ = false;
    
    /**
     * Setter for method which records if TLM Host have been initialized for 
     * this host. This ensures that TLM host names are prepoulated only once for
     * each host.
     * @param tf
     */
    public void setTLMInitialized(boolean tf) 
    {
    		tlmInitialized_ = tf;
    }
    
    /**
     * Getter for method which records if TLM Host have been initialized for 
     * this host. This ensures that TLM host names are prepoulated only once for
     * each host.
     * @return true if TLM hosts have been initialized
     */
    public boolean getTLMInitialized() 
    {
        return tlmInitialized_;
    }
    
    @Override
    public String toString() {
        // Gives the bare host name, which is null if the object was built with a null name.
        return hostname_;
    }

}
