/*
 * Reads and changes license data on a server over CORBA, through one host session taken from the
 * server delegate. Each public method gets a license query or modifiable facet from that session's
 * license manager, calls it, turns any result into DTO arrays through LicensingConverter, and maps
 * failures to PortalException or its access-denied and timeout subtypes. Both facet lookups retry
 * up to three times after a CORBA system failure, resetting the shared session before each
 * attempt. The public methods also reset the session when the facet call itself fails with a
 * system exception, so the next call does its lookup after a reset.
 */
package vrts.nbu.admin.icache.licensing;

import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacet;
import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacetHelper;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacet;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.ILicensingAgent;
import vrts.nbu.admin.icache.licensing.converter.LicensingConverter;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.shared.NbjConfig;

/**
 * Licensing Agent
 */
class LicensingAgent extends Agent implements ILicensingAgent 
{
    /**
     * Every facet lookup in this agent goes through this session, and resetConnection resets it in
     * place, so a reset by one method affects the lookups of all later calls.
     */
    private HostSessionHelper m_hostSessionPortal;
   
    public LicensingAgent(Subject subject, String serverName) 
     {
	    super(subject, serverName);
	    // Assigns the inherited debug header, so this class's debugPrint output carries its own
	    // prefix.
	    debugHeader_ = "icache.licensing.LicensingAgent-> ";
	
	    // The session is looked up once, here, for this subject and server; the agent never
	    // replaces the reference, it only resets it.
	    ServerDelegate  serverPortal = DelegateControl.getServerDelegate(subject, serverName);
	    m_hostSessionPortal = serverPortal.getHostSessionPortal();
    }
    
     /**
      * A first NBSLOpException is wrapped at once. A first CORBA SystemException starts the retry
      * loop: retries runs 1, 2, 3, and each pass resets the session before trying again. A
      * SystemException on pass 1 or 2 is swallowed and the loop goes on, one on pass 3 is wrapped
      * and thrown, and an NBSLOpException on any pass is thrown at once with no further retries.
      */
     private LicQueryFacet getLicQueryFacet() throws ActionFailedException,PortalException
     {
    	 
    	 QueryableFacet qf = null;
    	 try {
    		 qf = m_hostSessionPortal.getLicenseManager().aqueryFacet();
        } catch (NBSLOpException e) {
			 throw new PortalException(e);      			
		} catch(org.omg.CORBA.SystemException  excp) {
			debugPrint("SystemException in getPolicyQueryFacet "+excp.getLocalizedMessage());
		    boolean isRetrySuccess  = false;
		    int retries  = 1;
		    int max_retries = 3;
			do{	
			   resetConnection();
			 try{
				debugPrint("Due to exception we are trying to create a  new session : count "+retries);
				 // If the session gives no license manager, the pass ends with no exception and
				 // isRetrySuccess still false, so the loop moves to the next count; after three
				 // such passes qf is still null when it reaches the narrow call.
				 if(m_hostSessionPortal.getLicenseManager() !=null)
				 {
				   qf = m_hostSessionPortal.getLicenseManager().aqueryFacet();
				   isRetrySuccess  = true;
				 }
			     				
			}catch (NBSLOpException e)
			{
				debugPrint("NBSLOpException in getPolicyQueryFacet "+e.getLocalizedMessage());
			     throw new PortalException(e);
			}
			catch(org.omg.CORBA.SystemException  sexcp)
			{
				if(retries==max_retries)
				{
					debugPrint("SystemException in getStorageSvcModifiableFacet "+sexcp.getLocalizedMessage());
					throw new PortalException(sexcp);
				}
				
			} // catch block of old session
		  }
			while((++retries <= max_retries) && !isRetrySuccess);
		}
    	// Narrows the generic queryable facet to the license query interface that the public query
    	// methods call.
    	return LicQueryFacetHelper.narrow(qf);
	    }
        
    	 /**
    	  * Uses the same three-pass retry scheme as getLicQueryFacet, but fetches the modifiable
    	  * facet used by the add and remove methods.
    	  */
    	 private LicModifiableFacet getLicModifiableFacet() throws ActionFailedException,PortalException
    	 {
    		 ModifiableFacet mf = null;
    		 
    	   try {
    		  	mf = m_hostSessionPortal.getLicenseManager().amodifyFacet();
    			 
    	      } catch (NBSLOpException e) {
			throw new PortalException(e);
    	     } catch(org.omg.CORBA.SystemException  excp) {
    		    debugPrint("SystemException in getPolicyQueryFacet "+excp.getLocalizedMessage());
    		      boolean isRetrySuccess  = false;
    		      int retries  = 1;
    		      int max_retries = 3;
    			   do{	
              resetConnection();

              try{
			 debugPrint("Due to exception we are trying to create a  new session : count "+retries);
			 if(m_hostSessionPortal.getLicenseManager() !=null)
				 {	 
				 mf = m_hostSessionPortal.getLicenseManager().amodifyFacet();
				 isRetrySuccess  = true;
				 }
			 }
				catch (NBSLOpException e)
				{
				debugPrint("NBSLOpException in getPolicyQueryFacet "+e.getLocalizedMessage());
				 throw new PortalException(e);
				}
				catch(org.omg.CORBA.SystemException  sexcp)
				{
					if(retries==max_retries)
				{
					debugPrint("SystemException in getStorageSvcModifiableFacet "+sexcp.getLocalizedMessage());
					throw new PortalException(sexcp);
				}

			   } // catch block of old session
				}while((++retries <= max_retries) && !isRetrySuccess);
    		   }
          		return LicModifiableFacetHelper.narrow(mf);
       }
    	 	 
    	 
    	 /**
    	  * Synchronized on this agent, as is getAllLicInfo, so these two queries never run at the
    	  * same time on one agent.
    	  */
    	 public synchronized LicenseFeature[] getAllActiveLicFeatures() throws PortalException
    	{
    		  LicenseFeature[] licFeatures = null;
    		  
    		  try {
                LicQueryFacet facet = getLicQueryFacet();
                // Of all the calls in this class, only this query applies the round-trip timeout
                // override, so a slow server here ends as a CORBA TIMEOUT, which the handler below
                // maps to NBSLTimeoutException.
                facet = LicQueryFacetHelper.narrow(setTimeoutPolicyOverRide(facet));
                licFeatures = LicensingConverter.convertLicFeatureInfo( facet.getAllLicFeatureInfo());
             } catch (ActionFailedException actionFailedException) {
               throw new PortalException(actionFailedException);
             } catch (NO_PERMISSION e) {
         	   NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
         	   // Access-denied errors get status 188 and timeouts get 195; every public method in
         	   // this class appends the same pair.
         	   accessException.appendStatus(188);	
         	   throw accessException;
             } catch (TIMEOUT toException) {
               NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
               timeoutException.appendStatus(195);
               throw timeoutException;
             } catch (org.omg.CORBA.SystemException  systemExcepton) { 
               // Resets the session before rethrowing, so the next call does its facet lookup
               // after the reset.
               resetConnection();
               throw new PortalException(systemExcepton);
             } catch (NBSLOpException e) {
				 throw new PortalException(e);      			
			}
             return licFeatures;
    		
    	}
        
    	 /**
    	  * Reads the license keys with their type information and maps errors as
    	  * getAllActiveLicFeatures does, but without the timeout override.
    	  */
    	 public synchronized LicenseKey[] getAllLicInfo() throws PortalException
    	{
    		  LicenseKey[] licKeyInfo = null;
    		  
    		  try {
                // The facet lookup and the query run in one expression, so a failure in either one
                // lands in the same handlers below.
                licKeyInfo = LicensingConverter.convertLicKeyInfo(getLicQueryFacet().getAllLicWithTypeInfo());
             } catch (ActionFailedException actionFailedException) {
               throw new PortalException(actionFailedException);
             } catch (NO_PERMISSION e) {
         	   NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
         	   accessException.appendStatus(188);	
         	   throw accessException;
             } catch (TIMEOUT toException) {
               NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
               timeoutException.appendStatus(195);
               throw timeoutException;
             } catch (org.omg.CORBA.SystemException  systemExcepton) { 
               resetConnection();
               throw new PortalException(systemExcepton);
             } catch (NBSLOpException e) {
				 throw new PortalException(e);      			
			}
               return licKeyInfo;
    		
    	}
        
    	 /**
    	  * Returns normally once the facet accepts the key; a PortalException from the facet
    	  * lookup goes out unchanged, because none of the handlers here catch it.
    	  */
    	 public void addLicKey(String licKey) throws PortalException
    	{
    	  try {
    		 debugPrint("addLicKey");
    		 try {
               // The nested try catches an NBSLOpException from adding the key before the outer
               // CORBA handlers are reached; it logs the failure with errorPrint and then wraps
               // it.
               getLicModifiableFacet().addLicKey(licKey);
             } catch (NBSLOpException e) {
            	 errorPrint("addLicKey returned failure");
				 throw new PortalException(e);
			}
    	    } catch (ActionFailedException  actionFailedException) {
    	    	 debugPrint("addLicKey: "+actionFailedException.getMessage());
               throw new PortalException(actionFailedException);
             } catch (NO_PERMISSION e) {
                debugPrint("addLicKey: "+e.getMessage());
         	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
             accessException.appendStatus(188); 
             throw accessException;
             } catch (TIMEOUT e) {
               debugPrint("addLicKey:" +e.getMessage());
               NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
               timeoutException.appendStatus(195);
               throw timeoutException;
             } catch (org.omg.CORBA.SystemException  e) {
               debugPrint("addLicKey:" +e.getMessage());
               resetConnection();
               throw new PortalException(e);
             }
             
    		
    	}
        
         /**
          * Handles errors as addLicKey does, except that NBSLOpException is caught in the same
          * catch list as the others instead of a nested try.
          */
         public void removeLicKey(String licKey) throws PortalException
    	{
    		  try {
    			  debugPrint("removeLicKey");
                 getLicModifiableFacet().removeLicKey(licKey);
            
    	     } catch (ActionFailedException  actionFailedException) {
    	    	 debugPrint("removeLicKey: "+actionFailedException.getMessage());
                throw new PortalException(actionFailedException);
             } catch (NO_PERMISSION e) {
			   debugPrint("removeLicKey: "+e.getMessage());
               NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
               accessException.appendStatus(188);
               throw accessException;
             } catch (TIMEOUT e) {
            	 debugPrint("removeLicKey:" +e.getMessage());
               NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
               timeoutException.appendStatus(195);
               throw timeoutException;
             } catch (org.omg.CORBA.SystemException  e) {
                                 debugPrint("removeLicKey:" +e.getMessage());
                                 resetConnection();
                                 throw new PortalException(e);
              } catch (NBSLOpException e) {
            	 errorPrint("removeLicKey returned failure");
				 throw new PortalException(e);
			  }
              
                            
    	}
         
         /**
			 * Resets the host session connection object.
			 * 
			 */
		 private void resetConnection() 
		  {
		      m_hostSessionPortal.reset();
		  }
		 
		 // Set Timeout Policy for the connection so that the caller gets a TIMEOUT exception
		 // within the configured time and does not wait further.
		   
		 private  static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object obj) 
	        {
	                long longTimeout = NbjConfig.getCORBALongTimeout(); 
	                // Scales the configured value, in milliseconds, by 10000 to the policy's
	                // 100-nanosecond units, e.g. 30000 ms becomes 300000000. The long literal
	                // keeps the product in long arithmetic.
	                long corbaTimeout = longTimeout * 10000L;
	                // RelativeRoundtripTimeoutPolicy is JacORB's form of the CORBA round-trip
	                // timeout policy, which limits the whole request and reply of each call made
	                // through the returned reference.
	                Policy policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout); 
	                // ADD_OVERRIDE adds this policy to any existing overrides instead of replacing
	                // them. Only the returned reference carries it; obj is left unchanged.
	                return obj._set_policy_override(new Policy[] { policy }, SetOverrideType.ADD_OVERRIDE);

	        }
		
		 /**
		  * Reads the SLIC license entries and maps errors as getAllLicInfo does; it is not
		  * synchronized and applies no timeout override.
		  */
		 public SlicLicenseKey[] getAllSLICLicInfo() throws PortalException
		{
			  SlicLicenseKey[] licKeyInfo = null;
			  
			  try {
	            licKeyInfo = LicensingConverter.convertSlicLicKeyInfo(getLicQueryFacet().getAllSLICLicInfo());
	         } catch (ActionFailedException actionFailedException) {
	           throw new PortalException(actionFailedException);
	         } catch (NO_PERMISSION e) {
			   NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			     accessException.appendStatus(188);	
				 throw accessException;
	        
	           } catch (TIMEOUT toException) {
	           NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
	           timeoutException.appendStatus(195);
	           throw timeoutException;
	          } catch (org.omg.CORBA.SystemException  systemExcepton) { 
	           resetConnection();
	           throw new PortalException(systemExcepton);
	          } catch (NBSLOpException e) {
			 throw new PortalException(e);      			
		       }
	          return licKeyInfo;
			
		}
		 
		 
		 /**
		  * Same structure as addLicKey, passing the key together with its contents to
		  * addRemoteLicKey on the modifiable facet.
		  */
		 public void addRemoteLicKey(String licKey, String contents) throws PortalException
	   	{
	   	  try {
	   		 debugPrint("addRemoteLicKey");
	   		 try {
	              getLicModifiableFacet().addRemoteLicKey(licKey, contents );
	            } catch (NBSLOpException e) {
	           	 errorPrint("addRemoteLicKey returned failure");
					 throw new PortalException(e);
				}
	   	    } catch (ActionFailedException  actionFailedException) {
	   	    	 debugPrint("addRemoteLicKey: "+actionFailedException.getMessage());
	              throw new PortalException(actionFailedException);
	            } catch (NO_PERMISSION e) {
	               debugPrint("addRemoteLicKey: "+e.getMessage());
	        	    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
	            accessException.appendStatus(188); 
	            throw accessException;
	            } catch (TIMEOUT e) {
	              debugPrint("addRemoteLicKey:" +e.getMessage());
	              NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	              timeoutException.appendStatus(195);
	              throw timeoutException;
	            } catch (org.omg.CORBA.SystemException  e) {
	              debugPrint("addRemoteLicKey:" +e.getMessage());
	              resetConnection();
	              throw new PortalException(e);
	            }
	            
	   		
	   	}

}
