/*
 * Keeps a client-side cache of VM server host records and hands out deep copies of it, so callers
 * do not share the cached objects. Add, change, delete and credential checks go to lazily created
 * agents, a command line agent for host changes and a service layer agent for credentials, and
 * each success fetches the whole list again into the cache. The cache reference is swapped only
 * under its own lock, while agent creation synchronizes on the portal itself. Adding with
 * validation undoes the add by forced deletion, tried up to three times, when any later step
 * fails.
 */
package vrts.nbu.admin.icache.vmware;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.IServerObjectAgent;
import vrts.nbu.admin.icache.common.ServerObjectAgentImpl;
import vrts.nbu.admin.icache.intf.IVMServerHostNBSLAgent;
import vrts.nbu.admin.icache.intf.IVMServerHostPortal;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public class VMServerHostPortal implements IVMServerHostPortal 
{
	private static final String ANY_TEXT="Any";
    private Subject m_subject;
    private String m_serverName;
    private VMServerHostCLIAgent m_agent;
    private IVMServerHostNBSLAgent m_nbslAgent = null;
	protected IServerObjectAgent m_serverObjectAgent;

    /**
     * Only refreshVMServerHostInfoCache assigns this, replacing the whole list with the fetched
     * one rather than editing it in place.
     */
    private ArrayList m_vmServerHostInfoCache;
    private Object m_vmServerHostInfoCacheLock = new Object();
    
	//this is the retry count for forceDeleteVMServer()
    private static final int RETRY_COUNT = 3; 

    public VMServerHostPortal(Subject subject, String serverName)
    {
        m_subject = subject;
        m_serverName = serverName;
    }
    
    
    @Override
    public ArrayList getVMServerHostList() 
    {
     	synchronized (m_vmServerHostInfoCacheLock)
        {
     	    return deepCloneCache (m_vmServerHostInfoCache);
        }
    }
 

   	@Override
   	public ArrayList refreshVMServerHostList() throws PortalException
    {
	   return refreshVMServerHostInfoCache();
    }
       
    @Override
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException
    {	
       getAgent().addVMServerHost(vmServerHostInfo);
       refreshVMServerHostInfoCache();
    }
    
    @Override
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException
    {
       getAgent().changeVMServerHost(vmServerHostInfo);
       refreshVMServerHostInfoCache();
    }    
    
    @Override
    public void deleteVMServerHosts(ArrayList vmServerHosts) throws PortalException
    {
       getAgent().deleteVMServerHost(vmServerHosts);
       refreshVMServerHostInfoCache();
    }
    
  	private ArrayList refreshVMServerHostInfoCache() throws PortalException
	{
  		// The server fetch runs outside the lock so readers are not blocked during the call; only
  		// the reference swap is guarded.
  		final ArrayList fetchedList = getAgent().getVMServerHostList();
  	    
		synchronized (m_vmServerHostInfoCacheLock)
        {
            m_vmServerHostInfoCache = fetchedList;
        }
		
		return deepCloneCache(m_vmServerHostInfoCache);
	}
	
	private ArrayList deepCloneCache(ArrayList cacheToClone)
	{
		ArrayList newArrayList;
		// Null until the first refresh; the delegate then fetches the list from the server.
		if (cacheToClone == null)
			return null;

		// Each element is cloned so callers can edit their copies without changing the cached
		// records.
		synchronized (m_vmServerHostInfoCacheLock)
		{
			newArrayList = new ArrayList(cacheToClone.size());
			
            Iterator it = cacheToClone.iterator();
	        while (it.hasNext ())
	        {
	        	VMServerHostInfo vmServerHostInfo = (VMServerHostInfo)it.next();
	        	newArrayList.add(vmServerHostInfo.clone ());
	        }
		}
        
        return newArrayList;
	}
    
  	/**
  	 * Lazy creation under the portal's monitor yields one agent per portal even when first calls
  	 * happen concurrently.
  	 */
  	private synchronized VMServerHostCLIAgent getAgent()
    {
    	if (m_agent == null)
    	{
    		m_agent = new VMServerHostCLIAgent(m_subject, m_serverName);
    	}
        
        return m_agent;
    }
	
    private synchronized IVMServerHostNBSLAgent getNBSLAgent()
  	{  		
  		if (m_nbslAgent == null)
  		{
  			m_nbslAgent =  new VMServerHostNBSLAgent(m_subject, m_serverName);
  		}
  		
  		return m_nbslAgent;		
  	}
  	
   	@Override
   	public VMVirtualServerCredStatus validateVmCredentials(String vmServerName, String vmProxyServerName) throws PortalException
	{
		VMVirtualServerCredStatus status  = getNBSLAgent().validateVMcredentials(vmServerName,vmProxyServerName);
		// The list is fetched again after validation too, so a failing refresh turns a completed
		// check into a PortalException.
		refreshVMServerHostInfoCache();
		return status;
    }  	

  	private synchronized IServerObjectAgent getServerObjectAgent()
  	{  		
  		if (m_serverObjectAgent == null)
  		{
  			m_serverObjectAgent =  new ServerObjectAgentImpl(m_subject, m_serverName);
  		}
  		
  		return m_serverObjectAgent;		
  	}
 
    
    /**
     * First adds the VM server and then validates the credentials
     * If sucessful then caches the server else deletes the VM server.
     * 
     * @param vmServerHostInfo
     * @param vmProxyServername
     * @param vmProxyServers
     * 
     * @throws PortalException
     */
	public void addValidatedVMServerHost(VMServerHostInfo vmServerHostInfo, String vmProxyServername, String[] vmProxyServers) 
	throws PortalException 
	{

		boolean isVMServerAdded = false, isVMServerValidated = false;
		
		try {
			// The host name is checked before anything is sent, so an invalid name throws before
			// the add and nothing has to be undone.
			boolean valid = HostnameValidator.isValidHost(vmServerHostInfo.getHostName());
			if(!valid){
				throw new PortalException(-1, LocalizedConstants.ERRORMSG_INVALID_HOST);
			}
			//first add the vmserver
		    getAgent().addVMServerHost(vmServerHostInfo);
		    isVMServerAdded = true;
		    
		    //the validation of credentials use proxy server
		    if(vmProxyServername== null || vmProxyServername.equals(""))
		    	throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
		    
		    VMVirtualServerCredStatus status = null;
		    // With "Any" (trimmed, any case) only the first non-empty entry that is not exactly
		    // "Any" is tried, and the loop breaks after that one call whatever its result; for
		    // example, {"", "Any", "p1", "p2"} checks p1 only.
		    if(vmProxyServername.trim().equalsIgnoreCase(ANY_TEXT))
		    {
		    	//validate with the first usable proxy server entry
		    	boolean isDone = false;
		    	for(int i=0;i<vmProxyServers.length;i++)
		    	{
		    		if(vmProxyServers[i] != null && !vmProxyServers[i].equals(""))
		    		{
		    			if(!isDone && !vmProxyServers[i].equals(ANY_TEXT))
		    			{
		    				status = this.getNBSLAgent().validateVMcredentials(vmServerHostInfo.getHostName(), vmProxyServers[i]);
		    			  	if(status != null && status.status == 0)
		    			  		isDone = true; 
		    			  	break;
		    			}
		    		}
		    	}
		    }
		    else{
			    //with proxy server...
			    status = this.getNBSLAgent().validateVMcredentials(vmServerHostInfo.getHostName(),vmProxyServername);
		    }

	       // Null means no proxy entry was usable or no policy manager was available.
	       if(status == null)
	       	   throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);	    	
	    	  	
   	       if( status.status != 0)
		   {
			    // Contruct message for error CODE
			    if(status.status > 0)
			    {
			    	throw new PortalException(status.status,new String[]{LocalizedConstants.ERROR_Validate_Credentials,Troubleshooter.getShortDescription(status.status)});
			    }
			    else
			    	throw new PortalException(status.status, new String[]{LocalizedConstants.ERROR_Validate_Credentials});
		   }

   	       // Set before the refresh so that a failing refresh does not trigger deletion of a host
   	       // that passed validation.
   	       isVMServerValidated =true;		   
   	       refreshVMServerHostInfoCache();
			
		} catch(PortalException e) {
			//log error
			Debug.println(16, e.getMessage());
			//check for the VMServer add is sucessful or not
			if (!isVMServerValidated && isVMServerAdded)
			{
				//delete the same...as the validation fail
				forceDeleteVMServer(vmServerHostInfo);
			}
			throw e;
		} 	   
		
		return;
	}
	
	/**
	 * delete VM server...
	 * If the delete fails, then retry is done for 3 such RETRY_COUNT
	 * @param vmServerHostInfo
	 * @throws PortalException
	 */
	private void forceDeleteVMServer(VMServerHostInfo vmServerHostInfo) throws PortalException
	{
		boolean isDeleted=false;
		int status = -1;
		String errorStr = "";
		// Each failure overwrites status and errorStr, so the final error reports only the last
		// attempt, and when no message array exists the exception's own message is used.
		for(int i=0; i < RETRY_COUNT; i++)
		{
			try
			{
			   getAgent().deleteVMServerHost(vmServerHostInfo);	
			   isDeleted = true;
			   break;
			}catch (PortalException pe) {

				Debug.println(16, pe.getMessage());
			    status = pe.getStatusCode();
			    String[] strErr = pe.getMessages();
			    StringBuffer err = new StringBuffer();
			    if(strErr == null)
			    	err.append(pe.getMessage());
			    else
			    	for(int j =0;j<strErr.length ;j++)
			    	{
			    		err.append(strErr[j]);
			    		err.append("\n");
			    	}
			    errorStr = err.toString();
			    continue;
			}
		}
		//if could not delete, then show error mesg
		//and refresh the cache from server
		if(!isDeleted)
		{
			 // Fetches the list again so the cache shows what the server holds after the failed
			 // deletions.
			 refreshVMServerHostInfoCache();
			 String error = SharedUtil.format(LocalizedConstants.ERROR_VMWare_DB_Inconsitancy_Error, new String[] {errorStr });
			 throw new PortalException(status, error);	 
		}
	}

}
