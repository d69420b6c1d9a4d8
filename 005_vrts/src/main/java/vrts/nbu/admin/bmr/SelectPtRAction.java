/*
 * Menu action that opens the client-selection dialog for Prepare to Restore, reusing a dialog
 * already registered in SelectPtRDialogManager for the same server name instead of creating
 * another.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.UIArgumentSupplier;

class SelectPtRAction
    extends CommonAbstractAction
{
    private UIArgumentSupplier __argSup = null;
    
    public SelectPtRAction( UIArgumentSupplier argSup)
    {
	super( LocalizedConstants.MNe_PrepareToRestore, new ImageIcon( LocalizedConstants.URL_GF_PrepareToRestore));	
	__argSup = argSup;

	setEnabled( true);
    }
    
    public void actionPerformed( ActionEvent e)
    {
	SelectPtRDialog selectPtRDialog = SelectPtRDialogManager.getSelectPtRDialog( __argSup.getServerName());
	if ( selectPtRDialog != null) 
	{
	    // Hiding and then showing the existing dialog brings it forward again, so no second dialog
	    // is opened.
	    selectPtRDialog.hide();
	    selectPtRDialog.show();
	} 
	else 
	{
	    __argSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));

	    selectPtRDialog = new SelectPtRDialog( __argSup, false);
	    selectPtRDialog.setLocationRelativeTo( __argSup.getFrame());
	    selectPtRDialog.setVisible( true);
	    selectPtRDialog.toFront();

	    // Registered under the server name; SelectPtRDialog.dispose removes this entry, so a
	    // closed dialog is built afresh the next time.
	    SelectPtRDialogManager.addSelectPtRDialog( __argSup.getServerName(), selectPtRDialog);

	    __argSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
	}
    }
}
