/*
 * Shows the errors from an image expiry request as a three-column table of backup ID, copy number
 * and message, with an OK button that disposes the dialog. The constructor passes the list to
 * initializeTable, whose MyTableModel copies each CatalogExpiryInfo into a row once, so later
 * changes to the list are not shown. display centers the dialog on its parent dialog and makes it
 * visible. setModal is never called, so the dialog is modeless and display returns at once.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.shared.utilities.SharedUtil;

class ImageMessageDialog extends JDialog
{
	private JVTablePane errorMsgTablePane;
	private MyTableModel tableModel;	
	private String title = LocalizedStrings.ERROR_ImageExpireError;
	private Dialog parentDialog;	

	/**
	 * Instance field initializers run before the constructor body, so this array is ready when
	 * MyTableModel passes it to super from initializeTable. The header order must match the
	 * element order of CatalogExpiryInfo.toArray().
	 */
	private String [] columnHeaders = {LocalizedStrings.CH_Backup_ID, LocalizedStrings.CH_Copy_No, LocalizedStrings.CH_Err_Message};	
	
	/**
	 * A null list fails in MyTableModel's for-each loop; an empty one gives a table with headers
	 * and no rows.
	 */
	public ImageMessageDialog(ArrayList<CatalogExpiryInfo> message, Dialog parent) {
		setTitle(title);
		setIconImage(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_IconAdministration)));
		parentDialog = parent;
		
		initializeTable(message);
		// The size is fixed at 800 by 200; under BorderLayout the table in the center takes
		// whatever height the button row leaves.
		setSize(new Dimension(800,200));
	}
	
	
	private void initializeTable(ArrayList<CatalogExpiryInfo> messages){
		tableModel = new MyTableModel(messages);
		errorMsgTablePane = new JVTablePane(tableModel);
		errorMsgTablePane.getTable().adjustColumnWidthsToPreferredSize();
		
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		JVButton okButton = new JVButton(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.BT_OK);
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.add(okButton);
	    okButton.setPreferredSize(new Dimension(80,30));
	    
	    contentPane.add("South", buttonPanel);   
	    contentPane.add("Center", errorMsgTablePane);

	    okButton.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent arg0) {
	    	  ImageMessageDialog.this.dispose();
	      }
	    });
	}
	
	
	
	private class MyTableModel extends DefaultTableModel {
		
		public MyTableModel(ArrayList<CatalogExpiryInfo> messages)
		{
			// The model starts with zero rows, and each addRow appends one row built from
			// toArray(), so three entries yield three rows in list order.
			super(columnHeaders, 0);
		
			for (CatalogExpiryInfo messageInfo: messages) {
				addRow(messageInfo.toArray());
			}
		}
		
		public Class getColumnClass(int column) {
			// Only column 1, the copy number, is given a specific type; the backup ID and message
			// columns report Object.
			if (column == 1) {
				return Integer.class;
			}
			
			return Object.class;
		}
		
	}
	
	
	public void display() {
		//set the location so that it is centered relative to the parent
		setLocationRelativeTo(parentDialog);
		setVisible(true);
	}
	
	
	
	//test bed
	public static void main(String [] args) {
		// This builds thirty sample entries: the same five image IDs repeated six times, with the
		// first of each five carrying a long message. It then shows the dialog without a parent.
		ArrayList<CatalogExpiryInfo> messages = new ArrayList<CatalogExpiryInfo>();

		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-1", "Copy ID", "Error msg 0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
		messages.add(new CatalogExpiryInfo("imageID-2", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-3", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-4", "Copy ID", "Error msg"));
		messages.add(new CatalogExpiryInfo("imageID-5", "Copy ID", "Error msg"));		

		new ImageMessageDialog(messages, null).display();
	}
}
