package vrts.nbu.admin.icache.kms.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This is the interface which defines the callback methods 
 * for the KMS operations.The classes which wants to perform KMS operartions
 * needs to implement this interface
 */
public interface KMSListener extends PortalExceptionListener 
{
	  /** notifies a portal exception */
      public void portalException (PortalExceptionEvent pee);
      /** notifies the key has been added */
      public void keyAdded ();
      /** notifies KMS database is created */
      public void kmsDatabaseCreated ();
      /** delivers the KMS service information */
      public void kmsServiceStarted (String[] success);
      
}
