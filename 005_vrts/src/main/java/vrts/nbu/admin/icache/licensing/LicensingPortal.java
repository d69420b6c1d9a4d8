package vrts.nbu.admin.icache.licensing;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ILicensingAgent;
import vrts.nbu.admin.icache.intf.ILicensingPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;

/**
 * Licensing Portal
 */

public class LicensingPortal  implements  ILicensingPortal 
{
	/**
	 * Holds cached feature, key and SLIC key arrays. The plain getters return the cache without
	 * fetching, except getAllSlicLicKeyInfo, which fetches when its cache is null.
	 */
	private Subject m_subject = null;
	
	private String m_server = null;
	
	private LicenseFeature[] m_licFeatures;
           
    /* Cache Lock for License Request Query */
    private Object m_licFeaturesInfoCacheLock = new Object();
	
    private LicenseKey[] m_licKeys;
    
    private SlicLicenseKey[] m_sliclicKeys;

    /* Cache Lock for License Key Query */
    private Object m_licKeysInfoCacheLock = new Object();

	/**
	 * The agent this portal uses to accomplish its tasks.
	 */
	protected ILicensingAgent m_agent;
	
    public LicensingPortal(Subject subject, String serverName) 
	{
	    m_server = serverName;
	    m_subject = subject;
	    
	    initAgent();
	
	}

	/**
	 * Instantiates the agent this portal uses to accomplish its tasks.
	 */
	protected void initAgent() 
	{
	   m_agent = new LicensingAgent(m_subject, m_server);
	
	}
	
	/**
	 * <b>Get all the Active License Features :</b> returns the cached license features
	 */
	public LicenseFeature[] getAllActiveLicenseFeatureInfo() 
	{
	    // Null until refreshActiveLicenseFeatureInfo has run. The cached array itself is returned,
	    // not a copy.
	    return m_licFeatures ;
	}
	
	/**
	 * <b>fetch all active license features :</b>
	 */
	public LicenseFeature[] refreshActiveLicenseFeatureInfo()
			throws PortalException 
	{
		return refreshActiveLicenseFeatureInfoCache();
    }
	   
	 /**
	  * <b>populate active license features cache</b> fetch the active license featuers from server and store  it in cache.
	  */
	private LicenseFeature[] refreshActiveLicenseFeatureInfoCache() throws PortalException
	{
		synchronized (m_licFeaturesInfoCacheLock)
		{
			// If the agent throws, the assignment is skipped and the previous cache stays in
			// place.
			m_licFeatures  = m_agent.getAllActiveLicFeatures();
		};
		// Read outside the lock, so a concurrent refresh may supply the value returned.
		return  m_licFeatures;
	}

	/**
	 * <b>Get All the License Keys:</b> returns the cached license keys
	 */
	public LicenseKey[] getAllLicKeyInfo() 
	{
		return  m_licKeys;
	}
	
	
	/**
	 * <b> fetch all SLIC Keys 
	 */	
	
	 public SlicLicenseKey[] getAllSlicLicKeyInfo() throws PortalException {
		// Lazy fetch. If the server yields null, every call fetches again.
		if(m_sliclicKeys == null)
	    	{
	    	   return refreshSLICLicenseKeyInfoCache();
	    	}
	 return m_sliclicKeys;
	 }
	
	/**
	 * <b> Refresh for all SLIC Keys 
	 */	
	
	 public SlicLicenseKey[] refreshSLICLicenseKeyInfo() throws PortalException {
		 return refreshSLICLicenseKeyInfoCache();
	}
	
	
	/**
	 * <b>refresh license key cache</b>
	 */
	public LicenseKey[]  refreshLicenseKeyInfo() throws PortalException
	{
	 	return refreshLicenseKeyInfoCache();
	}
	
		/**
		   * <b>populate the license key cache</b> Refresh from the server and store it in cache.
		   */
	private LicenseKey[]  refreshLicenseKeyInfoCache() throws PortalException
	{
         synchronized (m_licKeysInfoCacheLock) 
          {
              m_licKeys = m_agent.getAllLicInfo();
          }
	  
	    return m_licKeys;
	} 
	
	/**
	   * <b>populate the slic license key cache</b> Refresh from the server and store it in cache.
	   */
	private SlicLicenseKey[]  refreshSLICLicenseKeyInfoCache() throws PortalException
	{
         // The SLIC cache shares the license key lock, so the two refreshes never overlap.
         synchronized (m_licKeysInfoCacheLock) 
          {
              m_sliclicKeys = m_agent.getAllSLICLicInfo();
          }
	  
	    return m_sliclicKeys;
	} 
	
	/**
	 * <b>Add the License Key</b> call agent to add the key and refresh license key
	 * cache
	 */
	public void addLicKey(String licKey) throws PortalException
	{
	      m_agent.addLicKey(licKey);
	      // Runs only if the add succeeded. If this refresh throws, the key is already added but
	      // the caller still sees the exception.
	      refreshLicenseKeyInfoCache();
	}
	
	/**
	 * <b>Remove the License Key</b>
	 * call agent to remove the key
	 * remove from the cache
	 */
    public void removeLicKey(String licKey) throws PortalException 
	 {
     	 m_agent.removeLicKey(licKey); 
       	 // Updates the cached list locally instead of refetching, and only after the agent removed
       	 // the key. The SLIC cache is left untouched.
       	 removeKeyFromCache(licKey);
	}
	
    private void removeKeyFromCache(String licKey)
    {
    	// With no cache or a null key there is nothing to filter. Otherwise every entry whose key
    	// equals licKey exactly is dropped, duplicates included.
    	if(m_licKeys == null ||  licKey == null)
    	  return ;
    	else 
    	{
    	  ArrayList licList = new ArrayList();
    	  for(int i = 0; i < m_licKeys.length; i++)
    	    {
    	    	  if(!m_licKeys[i].getLicKey().equals(licKey))
    	    	  {
    	    		  licList.add(m_licKeys[i]);
    	    	  }
    	    	 
    	    }
    	    // Only the assignment is locked. A refresh that completes while the list is being
    	    // built is overwritten by this filtered copy.
    	    synchronized (m_licKeysInfoCacheLock) 
    	    	{
    	    	   m_licKeys = (LicenseKey[])licList.toArray(new LicenseKey[0]);
    	      }
        }
    }
    
    
    /** Add a remote SLIC key and refresh the SLIC key cache */
	
     public void addRemoteLicKey(String licKey, String contents) throws PortalException
	  {
	      m_agent.addRemoteLicKey(licKey,contents);
	      // Remote keys refresh the SLIC cache, not the license key cache.
	      refreshSLICLicenseKeyInfoCache();
	  }
  
}
