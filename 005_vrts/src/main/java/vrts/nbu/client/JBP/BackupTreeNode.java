/*
 * Runs the normal backup request for a root node. doBackup fills a backup dialog with the selected
 * objects and settings from the config, shows it, and on OK sends the request through the server
 * portal's BAR delegate. It returns the lowercased operation label, or null. The delegate and the
 * dialog are created on first use and kept for later calls.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;

public class BackupTreeNode extends BRTreeNode implements BackupActions, ClientConstants, LocalizedConstants {
	protected BackupDialog backupDlg;
	
	private BARDelegate barDelegate = null;
	
	public BackupTreeNode( String nodeName, int nodeType, BRTreeNodeArgSupplier argSupplier )
	{
		super( nodeName, nodeType, argSupplier );
	}

	
	@Override
	public String getBackupType()
	{
		return LAB_NORMAL;
	}
	
	@Override
	public String doBackup( Vector selObjects, int requestNbr )
	{
		// Normal backups allow archiving when the config allows it, and pass -1 as the client
		// type.
		return doBackup( selObjects, true, -1, requestNbr, LAB_NORMAL );
	}


    /**
     *  Process a backup object
     *
    */
    protected String doBackup( Vector selObjects, boolean allowArchive, int clientType, int requestNbr, String requestType )
    {
       String didOp = null;

       JBPConfig jbpConfig = argSupplier.getJBPConfig();
       
       if ( barDelegate == null )
           barDelegate = PortalControl.getServerPortal( jbpConfig.getUIArgumentSupplier() ).getBARDelegate();
       
       // The dialog is built once per node and reused, so each call resets its title, table,
       // servers and server before showing it.
       if( backupDlg == null )
          backupDlg = new BackupDialog( Util.getFrame( argSupplier.getTreePanel()), true, jbpConfig.getPC() );

		backupDlg.setTableTitle(requestNbr, requestType);
		backupDlg.loadTable(selObjects);

		backupDlg.setAllowArchive( jbpConfig.allowArchive() && allowArchive );

		backupDlg.setClientAttributes( clientType );

		backupDlg.setServerList(jbpConfig.getServers());
	     
		backupDlg.setConfig(jbpConfig);
	  
		backupDlg.setServer(jbpConfig.getServerName());
		backupDlg.setVisible(true);

		// A result of 0 means the user accepted. Any other result leaves didOp null, and so does a
		// false return from the delegate.
		if(backupDlg.getResult() == 0)
		{
		    try {
		                boolean ret = barDelegate.doBackup( new BackupCommandParams(
		                    backupDlg.getServerName(),
		                    backupDlg.getDoingArchive(),
		                    backupDlg.getKeyword(),
		                    clientType,
		                    jbpConfig.getClient(),
		                    backupDlg.getSelectedFiles() ) );
		        if ( ret ) {
		            // For example, an archive request yields the archive label in lower case. Null
		            // tells the caller that nothing was started.
		            didOp = backupDlg.getDoingArchive() ? LAB_ARCHIVE : LAB_BACKUP;
		            didOp = didOp.toLowerCase();
		        }
		    }
		    catch( PortalException e ) {
		        // A portal failure is shown in an error dialog, and the method still returns null.
		        AttentionDialog backupErrDlg = new AttentionDialog( Util.getFrame( argSupplier.getTreePanel() ), e.getLocalizedMessage(), BACKUP_PROBLEM_TITLE );
		        backupErrDlg.setVisible(true);
		    }
		}
       
       return didOp;
	}
}
