package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.ObjectNameProvider;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.ftpipe.FTUsagePreferencesDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.NewSANClientDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.UsagePreferenceDialogManager;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.ISANClientsModelListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.shared.utilities.Debug;

/**
 * This class is action listener for all the new,delete,rescan,fatpipeusageprefernce 
 * operation on the SANClient.This implements ActionListener and PortalConstants for some
 * specific constants.
 */
public class SANClientAction extends DeviceMgmtAction implements PortalConstants
{
   //member data
   private FTPipeDelegate ftPipeDelegate = null;
   /**
    * Handed to every delegate call so results reach the SAN client view; nothing in this class
    * replaces it after construction.
    */
   private ISANClientsModelListener m_sanClientModelListener = null;

   /**
    * Constructor SANClientAction object.
    * 
    * @param argumentSupplier DeviceMgmtInf instance
    */
   public SANClientAction(DeviceMgmtInf argumentSupplier, ISANClientsModelListener sanClientModelListener, ServerPortal sp)
   {
      super(argumentSupplier,sp);
      // sp must not be null, since the delegate is taken from it directly.
      ftPipeDelegate = sp.getFTPipeDelegate();
      // Each instance registers its own console-state listener, and nothing in this class removes
      // it.
      m_sanClientModelListener = sanClientModelListener; 

      //listen for change to the console server attribute.
	   ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
   }

   /**
    * This method action performed for the above different operations.It delegate corresponding
    * operation methods based on action performed.
    * @param event ActionEvent instance.
    * @return none
    */
   public void actionPerformed(ActionEvent event)
   {
	   // The prefixed and the short command names lead to the same operation; any other command is
	   // ignored.
	   if(event.getActionCommand().equals("new-san_client") || event.getActionCommand().equals("new"))
      {
         System.out.println("event.getActionCommand() " + " " + event.getActionCommand());
         addSANClient();
      }
      else if ( event.getActionCommand().equals("delete-san_client") || event.getActionCommand().equals("delete"))
	   {
         System.out.println("event.getActionCommand() " + " " + event.getActionCommand());
         deleteSANClients();
      }
      else if(event.getActionCommand().equals("rescan-san_client"))
	   {
         System.out.println("event.getActionCommand() " + " " + event.getActionCommand());
         rescanClient();
      }
      else if(event.getActionCommand().equals("fat_pipe_usage_preference"))
	   {
         System.out.println("event.getActionCommand() " + " " + event.getActionCommand());
         changeUsagePreferences();
      }
   }

   private void addSANClient()
   {
      NewSANClientDialog dialog = new NewSANClientDialog(deviceMgmtInf_.getFrame(), true);
      dialog.setVisible(true);
      // The result is read as soon as setVisible returns, so this relies on setVisible blocking
      // until the dialog closes.
      if(dialog.getResult() == "OK"){
         // The busy indicator is switched on before the delegate call; nothing in this class
         // switches it off again.
         deviceMgmtInf_.showBusyExecuting(true);
         ftPipeDelegate.addSANClient(dialog.getSanClientName(), m_sanClientModelListener);
      }

   }

   /**
    * Selected objects that are not FTClientInfo are skipped; each selected client gets its own
    * dialog.
    */
   private void changeUsagePreferences()
   {
      Object[] selObjs = deviceMgmtInf_.getSelectedObjects();
      for ( int i = 0; i < selObjs.length; i++ )
      {
         if ( selObjs[i] instanceof FTClientInfo )
         {
            showChangeUsagePrefDialog((FTClientInfo)selObjs[i]);
         }
      }
   }

   /**
    * Keeps at most one visible preference dialog per host. A registered dialog that is no longer
    * visible is replaced by a new one under the same host name.
    */
   private void showChangeUsagePrefDialog(FTClientInfo ftClientInfo)
   {
      //reuse the preference dialog already open for this host
      String hostName = ftClientInfo.getHostName();
      FTUsagePreferencesDialog prefDialog = 
         UsagePreferenceDialogManager.getUsagePreferenceDialog(hostName);
      if (prefDialog != null && prefDialog.isVisible() )
      {
         // Only this path resets the wait cursor.
         prefDialog.toFront();
         ((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
      }
      else
      {
         prefDialog =
            new FTUsagePreferencesDialog(deviceMgmtInf_.getFrame(), false, hostName);
         prefDialog.addActionListener(new ChangeEventHandler(prefDialog, ftClientInfo));
         UsagePreferenceDialogManager.addUsagePreferenceDialog(hostName, prefDialog);
         // The state is set before showing, so the dialog opens with the client's current
         // preferences.
         prefDialog.setState(ftClientInfo);
         prefDialog.setVisible(true);
      }
   }

   /**
    * Applies the preference dialog's result to its client, sending a change only when one is
    * needed.
    */
   private class ChangeEventHandler implements ActionListener
   {
      private FTUsagePreferencesDialog dialog_ = null;
      private FTClientInfo ftClientInfo_ = null;

      public ChangeEventHandler(FTUsagePreferencesDialog dialog, FTClientInfo ftClientInfo)
      {
         dialog_ = dialog;
         ftClientInfo_ = ftClientInfo;
      }

      public void actionPerformed(ActionEvent ae)
      {
         try
         {
            FTUsageInfo ftUsageInfo = dialog_.getCurrentFTUsage();
            FTUsageInfo oldftUsageInfo = ftClientInfo_.getFTUsageInfo();
            // A change is sent when the new usage is null, when it switches between client-level
            // and non-client-level, or when client-level settings differ by equals. Otherwise no
            // call is made, but the dialog still closes. oldftUsageInfo must not be null whenever
            // ftUsageInfo is not.
            if ( ftUsageInfo == null ||
               ftUsageInfo.isClientUsageInfo() != oldftUsageInfo.isClientUsageInfo() ||
                  (ftUsageInfo.isClientUsageInfo() && !ftUsageInfo.equals(oldftUsageInfo)) )
            {
               ftPipeDelegate.changeUsagePrefInfo(ftClientInfo_.getHostName(), 
               2, ftUsageInfo, m_sanClientModelListener);
            }
            // Disposed only after the call succeeds; on an exception the dialog stays open behind
            // the error message.
            dialog_.dispose();
         }
         catch (Exception e )
         {
            CommonBaseDialog.displayNBUErrorMessage(dialog_, 
               dialog_.getTitle(), 
               0,
               new String[]{ e.getMessage()});
         }
      }
   }

   /**
    * Acts only on the single selected object, which must be an FTClientInfo or the cast fails.
    */
   private void rescanClient()
   {
      deviceMgmtInf_.showBusyExecuting(true);
      FTClientInfo ftClientInfo = (FTClientInfo)deviceMgmtInf_.getSelectedObject();
	   ftPipeDelegate.rescanClient(ftClientInfo.getHostName(), m_sanClientModelListener);
   }

   private void deleteSANClients()
   {
      boolean delete = false;      
      ArrayList sanClientsToDelete = null;
      FTClientInfo[] ftClientInfo = (FTClientInfo[])deviceMgmtInf_.getSelectedObjects();
      // An empty selection leaves the list null, so no confirmation is shown and nothing is
      // deleted.
      if (ftClientInfo.length > 0)
      {   
         // This copy only feeds the name provider; the delegate is passed the original array.
         sanClientsToDelete = new ArrayList(ftClientInfo.length);
         for ( int i = 0; i < ftClientInfo.length; i++)
            sanClientsToDelete.add(ftClientInfo[i]);
      }
      
      if ( sanClientsToDelete != null )
      {
         ObjectNameProvider onp = new SANClientInfoONP(sanClientsToDelete);
         JVDeleteDialog dialog = new JVDeleteDialog(new Frame(), onp);
         dialog.setLocationRelativeTo(dialog.getParent());
         dialog.setVisible(true);
         delete = dialog.getDeleteChoice();
         // The dialog is disposed before deletion starts.
         dialog.dispose();
         // Deletion only runs after the user confirms.
         if (delete == true )
         {
            deviceMgmtInf_.showBusyExecuting(true);
            ftPipeDelegate.deleteSANClients(ftClientInfo, m_sanClientModelListener);
         }
      }
   }

    /**
     * Supplies host names for the confirmation list, in selection order.
     */
    private class SANClientInfoONP implements ObjectNameProvider
   {
      private ArrayList sanClientInfo_ = null;
      
      public SANClientInfoONP(ArrayList sanClientInfo)
      {
         sanClientInfo_  = sanClientInfo;
      }
      
      public int getCount()
      {
         return sanClientInfo_.size();
      }
      
      public String getNameAt(int index)
      {
         return ((FTClientInfo)sanClientInfo_.get(index)).getHostName();
      }
   }

   /**
    * HandleConsoleState class handles the Console state events. 
    * @see vrts.nbe.ConsoleStateListener
    * @see vrts.nbe.ConsoleStateEvent
    */
   class HandleConsoleState implements ConsoleStateListener
   {          
      /**
      * consoleStateChangeRequested method is called when change in the console state is requested
      * and it pass the ConsoleStateEvent instance
      * It veto change the console state if one of the change preference dialog is open.
      * @param e ConsoleStateEvent instance.
      * @return none
	  * @see vrts.nbe.ConsoleStateEvent
      */
      public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException, 
      ConsoleStateOptionalVetoException
	  {
        Debug.println("consoleStateChangeRequested.....");          
        // A null collection, or only hidden or null dialogs, means no veto. Any visible preference
        // dialog raises an optional veto.
        Collection allDialogs =	UsagePreferenceDialogManager.getAllDialogs();
 	 	if ( allDialogs != null )
		{
	       Iterator iter= allDialogs.iterator();
	       while( iter.hasNext() )
		   {
			   FTUsagePreferencesDialog dialog =
			   (FTUsagePreferencesDialog)iter.next();
			   if ( dialog != null && dialog.isVisible() )
               { 
                  throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_Change_UsagePref_open);
	           }
	       }
        }
	  }

	  /**
	  * consoleStateChangeWillOccur method is called when change in the console state will occur
	  * and it pass the ConsoleStateEvent instance to display debug info. 
      * @param e ConsoleStateEvent instance.
      * @return none
      * @see vrts.nbe.ConsoleStateEvent
	  */  	
      public void consoleStateChangeWillOccur(ConsoleStateEvent e)
      {
         Debug.println("consoleStateChangeWillOccur.....");                
      }
      
	  /**
	  * consoleStateChangeCancelled method is called when change in the console state is cancelled
	  * and it pass the ConsoleStateEvent instance to display debug info.
      * @param e ConsoleStateEvent instance.
      * @return none
      * @see vrts.nbe.ConsoleStateEvent
	  */
      public void consoleStateChangeCancelled(ConsoleStateEvent e)
      {
         Debug.println("consoleStateChangeCancelled.....");                
      }
   }
}
