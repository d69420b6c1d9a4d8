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

/**
 * The VMServerHostPortal is the implementation of the VMServerHostInfo portal interface.
 * It provide utility methods to retrieve, add, change and remove VMServerHostInfo
 * configurations.
 *
 */
public class VMServerHostPortal
    implements IVMServerHostPortal
{

    private static final String ANY_TEXT = "Any";

    /**
     * The security subject
     */
    private Subject m_subject;

    /**
     * The server name
     */
    private String m_serverName; // Master server name

    /**
     * Used in add wizard, to skip validation
     */
    private boolean m_skipValidation;


    /**
     * The agent.
     */
    private VMServerHostCLIAgent m_agent;

    private IVMServerHostNBSLAgent m_nbslAgent = null;
    
    /**
     * The server object agent.
     */
    protected IServerObjectAgent m_serverObjectAgent;


    /**
     * m_vmServerHostInfoCache caches a list of all VMServerHostInfo configurations.
     */
    private ArrayList m_vmServerHostInfoCache;

    /**
     * m_vmServerHostInfoCacheLock used to serialize access to
     * m_vmServerHostInfoCache when operating on it.
     */
    private Object m_vmServerHostInfoCacheLock = new Object();


    /** Number of times to retry deleting a VM server
     */
    private static final int RETRY_COUNT = 3;

    /**
     * Creates a VMServerHostPortal
     * @param subject
     */
    public VMServerHostPortal(Subject subject, String serverName)
    {
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * @return the VMServerHostInfo list, or null before the cache was first filled
     */
    public ArrayList getVMServerHostList()
    {
        ArrayList list = null;
        // The copy is made under the lock so callers get their own clones and can never change the
        // cached entries or see a half-replaced list.
        synchronized (m_vmServerHostInfoCacheLock)
        {
            // deep clone the cache.
            if (m_vmServerHostInfoCache != null)
                list = deepCloneCache(m_vmServerHostInfoCache);
        }
        return list;
    }


    /**
     * Rereads from data source the properties for all VMServerHostInfo configurations.
     * @return the VMServerHostInfo list
     * @throws PortalException
     *
     */
    public ArrayList refreshVMServerHostList()
        throws PortalException
    {
        return refreshVMServerHostInfoCache();
    }


    /**
     * Adds a new VMServerHostInfo configuration with the properties specified.
     * @throws PortalException
     *
     */
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo)
        throws PortalException
    {
        getAgent().addVMServerHost(vmServerHostInfo);
        refreshVMServerHostInfoCache();
    }


    /**
     * Changes the properties of an existing VMServerHostInfo configuration to the values specified.
     * @throws PortalException
     *
     */
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo)
        throws PortalException
    {
        getAgent().changeVMServerHost(vmServerHostInfo);
        refreshVMServerHostInfoCache();
    }


    /**
     * Deletes the given VMServerHostInfo configurations.
     * @param vmServerHosts ArrayList of the VMServerHostInfo configurations to delete.
     * @throws PortalException
     *
     */
    public void deleteVMServerHosts(ArrayList vmServerHosts)
        throws PortalException
    {
        getAgent().deleteVMServerHost(vmServerHosts);
        refreshVMServerHostInfoCache();
    }


    ///////////////////////////////////////////////////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * Refreshes the vmServerHostInfo cache, from the database, returning a deep clone of the
     * updated vmServerHostInfo cache.
     *
     * @return a list of ref'd vmServerHostInfo objects loaded, or an empty list if no vmServerHostInfo
     * exist.
     */
    private ArrayList refreshVMServerHostInfoCache()
        throws PortalException
    {
        // The CLI fetch runs outside the lock so a slow command does not block readers; only the
        // reference swap is serialized.
        ArrayList fetchedList = getAgent().getVMServerHostList();
        synchronized (m_vmServerHostInfoCacheLock)
        {
            m_vmServerHostInfoCache = fetchedList;
        }
        // deepCloneCache takes the same lock again, which is allowed because Java monitors are
        // reentrant.
        return deepCloneCache(m_vmServerHostInfoCache);
    }


    /**
     * Deep clone a cache of VMServerHostInfo
     *
     * Requires that ArrayList contains only VMServerHostInfo objects.
     *
     * @param cacheToClone the List to clone
     * @return A new ArrayList filled with clones of all the VMServerHostInfo in the input List.
     */
    private ArrayList deepCloneCache(ArrayList cacheToClone)
    {
        ArrayList newArrayList;
        // The lock covers the whole copy, so the source list cannot be swapped while it is being
        // walked.
        synchronized (m_vmServerHostInfoCacheLock)
        {
            newArrayList = new ArrayList(cacheToClone.size());

            Iterator it = cacheToClone.iterator();
            while (it.hasNext())
            {
                VMServerHostInfo vmServerHostInfo = (VMServerHostInfo)it.next();
                newArrayList.add(vmServerHostInfo.clone());
            }
        }
        return newArrayList;
    }

    /**
     * Singleton access to the agent.
     *
     * @return The agent singleton.
     */
    private synchronized VMServerHostCLIAgent getAgent()
        throws PortalException
    {
        // Created lazily on first use and then reused; synchronized on this portal so concurrent
        // callers share one agent.
        if (m_agent == null)
        {
            m_agent = new VMServerHostCLIAgent(m_subject, m_serverName);
        }
        return m_agent;
    }
    
    private synchronized IVMServerHostNBSLAgent getNBSLAgent()
    {
	if(m_nbslAgent == null)
            m_nbslAgent = new VMServerHostNBSLAgent(m_subject,m_serverName);
         return m_nbslAgent;
    }
    /**
     * Performs checking on vmware credentials
     */
    public VMVirtualServerCredStatus validateVmCredentials(String vmServerName, String vmProxyServerName)
    throws PortalException
    {
        VMVirtualServerCredStatus vcs = getNBSLAgent().validateVMcredentials(vmServerName, vmProxyServerName);
        // The cache is refreshed whatever status comes back.
        this.refreshVMServerHostInfoCache();
        return vcs;
    }
    
    private synchronized IServerObjectAgent getServerObjectAgent()
    {
        if (m_serverObjectAgent == null)
        {
            m_serverObjectAgent = new ServerObjectAgentImpl(m_subject, m_serverName);
        }
        return m_serverObjectAgent;
    }

    public void setSkipValidate(boolean validate)
    {
        m_skipValidation = validate;
    }

    public boolean getSkipValidate()
    {
        return m_skipValidation;
    }
    
    /**
     * Adds the given vmServerHostInfo and validates the VM Server; if validation fails, the added
     * vmServerHostInfo is deleted again.
     * @param vmServerHostInfo
     * @param vmProxyServername
     * @param vmProxyServers all proxy server names.
     * @throws PortalException
     */
    public void addValidatedVMServerHost(VMServerHostInfo vmServerHostInfo, String vmProxyServername, String[] vmProxyServers) throws PortalException
    {
    	// These flags drive the rollback in the catch block: only a host that was added but never
    	// validated is deleted again.
    	boolean  isVMServerAdded = false;
    	boolean isVMServerValidated = false;
    	boolean skipValidation = false;
        try
        {
            VMVirtualServerCredStatus vmCredStatus = null;
            //validate hostname, if invalid then throw exception
            boolean validHostName = HostnameValidator.isValidHost(vmServerHostInfo.getHostName());
            if (!validHostName)
            {
                // Thrown before anything is added, so no rollback happens for a bad host name.
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_INVALID_HOST);
            }
            getAgent().addVMServerHost(vmServerHostInfo);
            isVMServerAdded = true;
            //server type 9 skips credential validation and directly returns status 0
            if (vmServerHostInfo.getVMServerType().getId() == 9)
            {
                vmCredStatus = new VMVirtualServerCredStatus();
                vmCredStatus.status =0;
                skipValidation = true;
		// This branch throws nothing after the add, so the host is kept even though
		// isVMServerValidated stays false.
		setSkipValidate(skipValidation);
                this.refreshVMServerHostInfoCache();
            }
           else{
            // A null or empty proxy is rejected after the host has already been added, so the
            // catch block removes it again.
            if (vmProxyServername == null || vmProxyServername.equals("")) { //proxy server should not be empty
			    throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
			} else if (!vmProxyServername.trim().equalsIgnoreCase(ANY_TEXT)) { //else if proxy server is not Any, than validate VM with selected proxy server
				vmCredStatus = getNBSLAgent().validateVMcredentials(vmServerHostInfo.getHostName(),vmProxyServername);
			} else { //else if proxy server is Any, than validate VM with each proxy server till validation succeeds
				boolean validated = false;
				// Null, empty and "Any" entries are skipped. The loop stops at the first status 0;
				// if every proxy fails, vmCredStatus keeps the last failure.
				for (int i = 0; i < vmProxyServers.length; i++) {
					if (vmProxyServers[i] != null && !vmProxyServers[i].equals("") && !validated && !vmProxyServers[i].equals(ANY_TEXT)) {
						vmCredStatus = getNBSLAgent().validateVMcredentials(vmServerHostInfo.getHostName(),vmProxyServers[i]);
						if (vmCredStatus != null && vmCredStatus.status == 0) {
							validated = true;
							break;
						}
					}
				}
			}

            // Reached when no usable proxy entry existed, so nothing was validated.
            if(vmCredStatus == null){
                throw new PortalException(-1, LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
            }
            
            //If returned status is success, refresh the cache.
            if(vmCredStatus.status == 0)
            {
		isVMServerValidated = true;
                this.refreshVMServerHostInfoCache();
            }
            else if(vmCredStatus.status > 0)
                throw new PortalException(vmCredStatus.status,new String[]{LocalizedConstants.ERROR_Validate_Credentials, Troubleshooter.getShortDescription(vmCredStatus.status)});
            else
            {
                throw new PortalException(vmCredStatus.status,new String[]{LocalizedConstants.ERROR_Validate_Credentials});
            }
           }
        }
        catch(PortalException pe)
        {
            Debug.println(16,pe.getMessage());
	    // If forceDeleteVMServer throws, its exception replaces pe.
	    if(isVMServerAdded && !isVMServerValidated){
	     forceDeleteVMServer(vmServerHostInfo);
           }
            throw pe;
        }
     }

         /**
          * Makes up to RETRY_COUNT delete attempts. The thrown status and text come from the last
          * failed attempt.
          */
         private void forceDeleteVMServer(VMServerHostInfo vmServerHostInfo)
         throws PortalException
         {
            int i=0;
            boolean isDeleted = false;
            int status = -1;
            String errorStr = "";
            while(i<RETRY_COUNT)
            {
               try
               {
                 getAgent().deleteVMServerHost(vmServerHostInfo);
                 isDeleted = true;
                 break;
               }
                catch(PortalException pe1)
               {
                Debug.println(16,pe1.getMessage());
                status = pe1.getStatusCode();
                String[] strErr = pe1.getMessages();
                StringBuffer err = new StringBuffer();
                // Messages are joined with a newline after each one, e.g. {"a","b"} becomes
                // "a\nb\n".
                if(strErr == null)
                    err.append(pe1.getMessage());
                else
                {
                    for(int j=0;j<strErr.length;j++)
                    {
                        err.append(strErr[j]);
                        err.append("\n");
                    }
                }
                errorStr = err.toString();
                //continue to retry
               }
               i++;
            }
            if(!isDeleted)
            {
                // Sync our cache with database
                this.refreshVMServerHostInfoCache();
                String error = SharedUtil.format(LocalizedConstants.ERROR_VMWare_DB_Inconsitancy_Error,new String[]{errorStr});
                throw new PortalException(status,error) ;
            }
     }

}
