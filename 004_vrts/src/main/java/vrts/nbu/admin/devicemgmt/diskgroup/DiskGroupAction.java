/*
 * Routes disk group menu commands from the device management console to wizards, dialogs and
 * delegate calls, and vetoes console state changes while any of its dialogs is showing. The
 * constructor takes the disk group and host gender delegates from the ServerPortal and registers a
 * console state listener. actionPerformed reads the current selection from the shared
 * deviceMgmtInf_ and dispatches on the action command. Deletion is handed to the delegate with a
 * ConfirmDeletionHandler callback. A single inventory presenter is reused until its window closes,
 * and change dialogs are tracked per disk group name through ChangeDGDialogManager.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtAction;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.Debug;

/*
 * DiskGroupAction - Menu action handler for disk group related menu items.
 * @see DeviceMgmtAction
 * @see ServerPortal
 */ 
public class DiskGroupAction extends DeviceMgmtAction implements PortalConstants
{
    private HostGenderDelegate m_hostGenderPortal = null;    
    private IDiskGroupDelegate  m_diskGroupDelegate = null;
    /** Reference to the uiArgumentSupplier for showing up wizards as child panel */
    private UIArgumentSupplier m_uiArgSup = null;   
    // maintain a single instance of inventory DG Presenter
    private InventoryDiskGroupPresenter m_inventoryDGPresenter = null;
    
    /** Constructs the DiskGroupAction class object with the DeviceMgmtInf instance,
     * the UIArgumentSupplier and the ServerPortal.
     * @param deviceMgmtInf 
     * @param uiArgSup
     * @param serverPortal
     */
    public DiskGroupAction(DeviceMgmtInf deviceMgmtInf,
			    UIArgumentSupplier  uiArgSup,
			    ServerPortal serverPortal)
    {
        super(deviceMgmtInf, serverPortal);
        m_uiArgSup = uiArgSup;
        // Both delegates are fetched once here and reused by every later command and by the
        // dialogs and presenters built from them.
        m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
        m_hostGenderPortal = serverPortal.getHostGenderPortal();               
        // Every construction registers a new listener, so each instance takes part in vetoing
        // console state changes.
        ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
    }
    
    /* Invoked when an action occurs. This method is overridden from the DeviceMgmtAction
     * parent class so that the action can be taken for the 
     * disk group menu items
     * @param event the action event of the selected menu item
     */
    public void actionPerformed(ActionEvent event)
    {
	Debug.println(16, "DiskGroupAction : event.getActionCommand(): "+event.getActionCommand());	  
       // Each command is accepted under two names, such as "new-disk-group" or "new"; a command
       // matching no branch does nothing.
       if(event.getActionCommand().equals("new-disk-group") ||
       	event.getActionCommand().equals("new")) 
       {
               showNewNBDGWizard();
       }
       else if(event.getActionCommand().equals("change-disk-group") ||
       	event.getActionCommand().equals("change"))
       {
          doChangeAction();
       }
       else if(event.getActionCommand().equals("delete-disk-group") ||
       	event.getActionCommand().equals("delete") ) 
       {
          // Every selected object is later cast to NBDiskGroupInfo, so the selection is assumed to
          // hold only disk groups.
          Object[] m_diskGroupInfo = deviceMgmtInf_.getSelectedObjects();
          JVDeleteDialog diskGroupDeleteDialog = new JVDeleteDialog(deviceMgmtInf_.getFrame(), m_diskGroupInfo);  
          diskGroupDeleteDialog.setTitle(LocalizedConstants.DG_DELETE_DISK_GROUP);                 
	  diskGroupDeleteDialog.setVisible(true);
	  // The choice is read after setVisible returns and before the dialog is disposed.
	  boolean deletionConfirmed = diskGroupDeleteDialog.getDeleteChoice();
	  diskGroupDeleteDialog.dispose(); 	       	
	  if ( deletionConfirmed ) 
          {
	    String []diskGroupNames = new String[m_diskGroupInfo.length];
	    // The wait cursor is cleared before the request goes out, and the deletion callbacks clear
	    // it again on success or failure.
	    deviceMgmtInf_.setWaitCursor(false);                      
	    //iterate through the selected objects and keep those in names array
	    for ( int i=0; i<m_diskGroupInfo.length; i++)
            {
	       // Names are copied in selection order, so two selected groups give a two-element array
	       // passed as one request.
	       diskGroupNames[i] = ((NBDiskGroupInfo)m_diskGroupInfo[i]).getName();
	     }
	     // The delegate is given only the names; the outcome arrives through the
	     // ConfirmDeletionHandler callbacks.
	     m_diskGroupDelegate.deleteNBDG(diskGroupNames, new ConfirmDeletionHandler());
	  }            
	}
	else if(event.getActionCommand().equals("inventory-disk-group")) 
	{
           NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) deviceMgmtInf_.getSelectedObject();
           // The first inventory command builds and initialises the presenter. Later commands
           // re-initialise the same presenter with the new selection and raise its existing view.
           if(m_inventoryDGPresenter == null)
           {
               m_inventoryDGPresenter = new InventoryDiskGroupPresenter(deviceMgmtInf_, m_diskGroupDelegate);  
	       m_inventoryDGPresenter.init(diskGroupInfo);
	   }
           else
           {
              m_inventoryDGPresenter.reinit(diskGroupInfo);
              m_inventoryDGPresenter.getView().show();
              m_inventoryDGPresenter.getView().toFront();
           }
            // clear the wait cursor once the inventory view is up
            ((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
            // A listener is added on every inventory command. When the window closes it clears the
            // field, so the next command builds a fresh presenter instead of reusing a closed one.
            m_inventoryDGPresenter.getView().addWindowListener(new WindowAdapter()
	    {
	        public void windowClosed(WindowEvent windowEvent)
	       {
	          m_inventoryDGPresenter = null;
               }
            });
	}
	// update disk volume
	else if(event.getActionCommand().equals("update-disk-volume"))
	{
	   NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) deviceMgmtInf_.getSelectedObject();
	   // No reference to this dialog is kept, so the console state veto check never sees it.
	   new UpdateDiskVolumeDialog(deviceMgmtInf_.getFrame(), m_uiArgSup, diskGroupInfo, m_diskGroupDelegate);  
         }
    }
    
    /**
     * Keeps at most one visible change dialog per disk group name. Selecting "dg1" while its
     * dialog is showing only brings that dialog forward and clears the wait cursor. Otherwise a
     * new dialog is built, registered under "dg1" and shown, which makes it visible to the console
     * state veto check.
     */
    public void doChangeAction()
    {
       NBDiskGroupInfo dgInfo = (NBDiskGroupInfo)deviceMgmtInf_.getSelectedObject();
       ChangeOpenStorageDGDlg changeDlg = 
          ChangeDGDialogManager.getChangeOpenStorageDGDlg(dgInfo.getName());
       if(changeDlg != null && changeDlg.isVisible())
       {
           changeDlg.toFront();
           ((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
       }
       else
       {
         changeDlg = new ChangeOpenStorageDGDlg(m_uiArgSup, deviceMgmtInf_, m_hostGenderPortal, 
   	           m_diskGroupDelegate, dgInfo);
         ChangeDGDialogManager.addChangeOpenStorageDGDialog(dgInfo.getName(), changeDlg);
         changeDlg.show();
       }
}

     
    /**
     * The wait cursor is set before the wizard is obtained from its factory and is cleared once
     * startChildOperation returns.
     */
    private void showNewNBDGWizard() {
        deviceMgmtInf_.setWaitCursor(true);
        NBDGWizard wizard = NBDGWizard.getNBDGWizard(m_uiArgSup);
        wizard.setLocationRelativeTo(m_uiArgSup.getFrame());
        wizard.startChildOperation();
        deviceMgmtInf_.setWaitCursor(false);
    }
    
    /**
     * Receives the delegate's deletion result and makes sure the wait cursor is cleared whether
     * the deletion succeeds or fails.
     */
    class ConfirmDeletionHandler extends NBDGModelAdapter {
        
        public void diskGroupsDeleted(NBDGModelEvent event)
        {
            deviceMgmtInf_.setWaitCursor(false);
        }
        
        /**
         * Logs the portal exception message at debug level 4, then shows the user its status code
         * and message list under the media and device management title.
         */
        public void portalException(PortalExceptionEvent event)
        {
            Debug.println(4,
                event.getPortalException().getMessage(), true);
            deviceMgmtInf_.displayMMErrorMessage(
                 MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                 event.getPortalException().getStatusCode(),
                 event.getPortalException().getMessages());
            deviceMgmtInf_.setWaitCursor(false);
        }
        
    }
    
    /**
     * Runs three checks in order: change presenters, change dialogs, then the inventory presenter.
     * The first visible dialog found throws an optional veto, and later checks are skipped. A null
     * collection from the manager counts as no open dialogs.
     */
    class HandleConsoleState implements ConsoleStateListener 
    {
    	
    	public void consoleStateChangeRequested(ConsoleStateEvent e)
    		throws ConsoleStateVetoException, ConsoleStateOptionalVetoException 
    	{
    	           Debug.println("consoleStateChangeRequested.....");	
    	      // veto the state change while any change or inventory dialog is open
    	      Collection allChangeDGPresenters = ChangeDGDialogManager.getAllPresenters();
    	      if(allChangeDGPresenters != null)
    	      {
    	         Iterator iterPresenters = allChangeDGPresenters.iterator();
    	         while(iterPresenters.hasNext())
    	         {
    	            // Each element is cast to ChangeDiskGroupPresenter; a presenter whose view is
    	            // null or hidden does not block the change.
    	            ChangeDiskGroupPresenter presenter = (ChangeDiskGroupPresenter)iterPresenters.next();
    	            if(presenter.getView() != null && presenter.getView().isVisible())
    	            {
    	               throw new ConsoleStateOptionalVetoException(
    	                   LocalizedConstants.ERROR_Change_DG_dialog_open);
    	            }
    	          }
    	       }
    	       Collection allChangeOpenStorageDlgs = ChangeDGDialogManager.getAllChangeOpenStorageDialogs();
    	       if(allChangeOpenStorageDlgs != null)
    	       {
    	          Iterator iterDlgs = allChangeOpenStorageDlgs.iterator();
    	          while(iterDlgs.hasNext())
    	          {
    	             ChangeOpenStorageDGDlg dlg = (ChangeOpenStorageDGDlg)iterDlgs.next();
    	             if(dlg.isVisible())
    	             {
    	                // Open-storage change dialogs give the same message as change presenters,
    	                // so the user cannot tell the two apart.
    	                throw new ConsoleStateOptionalVetoException(
    	                   LocalizedConstants.ERROR_Change_DG_dialog_open);
    	             }
    	          }
    	       }
    	       // The presenter can be null after its window closes, so both it and its view are
    	       // checked before testing visibility.
    	       if ( m_inventoryDGPresenter != null && m_inventoryDGPresenter.getView() != null
    		    && m_inventoryDGPresenter.getView().isVisible() )
               {
    	         throw new ConsoleStateOptionalVetoException(
    		        LocalizedConstants.ERROR_Inventory_DG_dialog_open);
    	      }
            }
    
            /**
             * After the veto checks pass, these notifications only write debug output and change
             * no state.
             */
            public void consoleStateChangeWillOccur(ConsoleStateEvent e)
            {
               Debug.println("consoleStateChangeWillOccur.....");	
            }
            
            public void consoleStateChangeCancelled(ConsoleStateEvent e)
            { 
                Debug.println("consoleStateChangeCancelled.....");    
            }
   }    
}
