package vrts.nbu.admin.icache.kms.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.KMSPortal;
import vrts.shared.utilities.Debug;

/**
 * Wraps a KMSPortal for one subject and server. The listener-based methods run the portal call on
 * a SwingWorker and report the outcome through KMSListener. The String[] overload of
 * getKMSServiceInfo blocks and returns null on failure.
 */
public class KMSDelegate 
{
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    private KMSPortal kmsPortal = null;   
    
    private static String debugHeader_ = "KMSDelegate->";
  
    public KMSDelegate(Subject subject, String serverName)
    {
        kmsPortal = new KMSPortal(subject, serverName);
    }

    /**
     * Print a debugging message to the console if the 
     * debugging level is at default level or above.
     * @param msg the message to print
     */
    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }
    
        /**
       * <b>getKMSServiceInfo:</b> fetches the service name and state
       *                        of the KMS server and reports them through
       *                        kmsServiceStarted
       */
    public void getKMSServiceInfo(final KMSListener kmsListener)
    {
           // construct() hands its result to finished() through getValue(). A PortalException is
           // returned rather than thrown so finished() can route it to portalException().
           SwingWorker worker = new SwingWorker() 
           {
           
             public Object construct()
             { 
                     debugPrint("getKMSServiceInfo() : thread created");
                     try{
                     return kmsPortal.getKMSServiceInfo();
                    }catch(PortalException e) {
                     debugPrint("PortalException thrown in " + 
                                    "getKMSServiceInfo() call. Error message is : " +
                                     e.getLocalizedMessage());
                    return e; // the exception is returned here; it will be given to the finish routine
                        }
             }    
             public void finished() 
             {
                 debugPrint("getKMSServiceInfo() : thread finished");

                 Object returnValue = getValue();
                 // Anything that is not a PortalException is cast to String[], so a null result
                 // from the portal reaches kmsServiceStarted as null.
                 if(returnValue instanceof PortalException) 
                 {
                     // "this" here is the anonymous SwingWorker, not the KMSDelegate, so the
                     // event's source is the worker.
                     kmsListener.portalException(
                                           new PortalExceptionEvent(this, (PortalException)returnValue));
                 }
                 else
                 {
                     kmsListener.kmsServiceStarted((String[])returnValue);
                 }
             }

          }; // end of SwingWorker
           worker.start();
    }
	
	  /**
       * <b>getKMSServiceInfo:</b> returns the service name 
       *                        and state of the KMS server as a String Array.
       */
     public String[] getKMSServiceInfo()
     {
	
		// Stays null if the portal throws. The exception is only logged, so callers cannot tell a
		// failure apart from a null result.
		String[] kmsDetails = null;        
        
		 Debug.println((int)DEFAULT_DEBUG_LEVEL, debugHeader_+" getKMSServiceInfo ()", true);
	 try{
		 kmsDetails = kmsPortal.getKMSServiceInfo();
	   } catch( PortalException portalException ) {
		 Debug.println( DEFAULT_DEBUG_LEVEL, debugHeader_+" getKMSServiceInfo: PortalException"+portalException.getLocalizedMessage());
		}
       return kmsDetails;
     }

    /**
      * <b>createKMSdatabase:</b> creates the key management database
      */
   public void createKMSdatabase(final String hmkPassphrase,
                                 final String hostMasterKeyID, 
                                 final String kpkPassphrase, 
                                 final String keyProtectionKeyID, 
                                 final KMSListener kmsListener)
    {
           SwingWorker worker = new SwingWorker() 
           {
                  public Object construct()
                  { 
                     debugPrint("createKMSdatabase() : thread created");
                     try{
                           kmsPortal.createKMSdatabase(hmkPassphrase, hostMasterKeyID, 
                                                     kpkPassphrase, keyProtectionKeyID);
                     }
                     catch(PortalException e) 
                     {
                       debugPrint("PortalException thrown in createKMSdatabase() call. Error message is : " +
                                     e.getLocalizedMessage());
                       return e; // the exception is returned here; it will be given to the finish routine
                     }
                     // non-null Object to distinguish success from the exception case
                      return new Object();
                 }    

                public void finished() 
                {
                debugPrint("createKMSdatabase() : thread finished");

                 // Success is any value that is not a PortalException. construct() returns a fresh
                 // Object on success, so the listener is told exactly one outcome.
                 Object returnValue = getValue();
                 if(returnValue instanceof PortalException) 
                 {
                     kmsListener.portalException(
                                        new PortalExceptionEvent(this, (PortalException)returnValue));
                 }
              else
                    {
                    	kmsListener.kmsDatabaseCreated();
                    }
                }
            }; // end of SwingWorker
            worker.start();
    }

    /**
     *<b>createKey:</b> create keys & protect them with passphrases for KMS 
     */
public void createKey(final String storageServerName, 
		final String[] keyNameList, 
		final String[] passphraseList,
		final KMSListener kmsListener)
{
      // Same pattern as createKMSdatabase. keyAdded() is called only when the portal call did not
      // throw.
      SwingWorker worker = new SwingWorker() 
      {
            public Object construct()
            { 
               debugPrint("createKey() : thread created");
               try{
                   kmsPortal.createKey(storageServerName, keyNameList, passphraseList);
               }
               catch(PortalException e) 
               {
                 debugPrint("PortalException thrown in createKey() call. Error message is : " +
                               e.getLocalizedMessage());
               return e; // the exception is returned here; it will be given to the finish routine
               }
               // non-null Object to distinguish success from the exception case
              return new Object();
            }

            public void finished() 
            {
                debugPrint("createKey() : thread finished");
                
               Object returnValue = getValue();
               if(returnValue instanceof PortalException) 
               {
                    kmsListener.portalException(
                            new PortalExceptionEvent(this, (PortalException)returnValue));
               }
               else{
                   kmsListener.keyAdded(); 
               }
            }
      }; // end of SwingWorker
      worker.start();
    }

}
