/*
 * Modal dialog that keeps, for one NDMP host, a list of media server, username and password rows
 * in a table model whose password column is hidden from view. New rows come from the
 * AddCredentialAction wired to the Add button; Remove deletes the selected rows. Showing the
 * dialog snapshots every row so that Cancel can rebuild the table as it was, while OK keeps the
 * edits and asks the parent NDMPHostDialog to refresh its OK button. Callers read the result back
 * through getNDMPInfoList, getConfiguredMediaServerList and hasUserCredentials.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.server.VMangle;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.utilities.SharedUtil;

public class AdvancedCredentialDialog extends CommonBaseDialog implements ActionListener,LocalizedConstants,DeviceMgmtConstants, NBUHelpConstants {
	NDMPHostDialog	ndmpHostDialog =null;
	
	String ndmpHostName = null;
	JLabel ndmpHostLabel = null;
	MultilineLabel label = null;
	String[] columnHeaders = null;
	Vector origDataVector = null;
	MyTableModel tableModel = null;
	JVTable multiCredTable = null;
	CommonImageButton addButton = null;
	CommonImageButton removeButton = null;
	CommonImageButton okButton = null;
	String[] hostnames = null;
	AddCredentialAction addCredAction = null;

	/**
	 * Snapshot of the table taken in setVisible(true) and replayed by cancelButton_clicked;
	 * oldData holds rowCount rows of three strings each.
	 */
	int rowCount = 0;
	String[][] oldData = null;
	
	/**
	 * Fixed key passed as the first argument to VMangle.mangle by getEncryptedPassword.
	 */
	private static String COMMONKEY = "ENCRYPTION_KEY_PLACEHOLDER";

	public AdvancedCredentialDialog(NDMPHostDialog parent, AddCredentialAction action, String ndmpHostName)
    {
        super(parent, DG_ADVANCED_NDMP_CREDENTIAL, true, null);
		this.ndmpHostName = ndmpHostName;
		ndmpHostDialog = parent;
		addCredAction = action;
		// The action is given the host name so that credentials it adds belong to this host.
		action.setNDMPHostName(ndmpHostName);
        setLayout(new GridBagLayout());
       
        GUIHelper.addTo(this, createTablePanel(), 0, 0, 10, 1,
            new Insets(20, Indent, 10, Indent), 1.0, 0.0);
        GUIHelper.addTo(this, createButtonPanel(true,false), 0, 1, 10, 1,
            new Insets(10, 0, 20, Indent), 1.0, 0.0);

		// Looked up only after createButtonPanel has built the standard buttons, so that it can be
		// made the default button.
		okButton = getButton("OK");

		setDefaultButton(okButton);

        pack();
    }
	
	protected void helpButton_clicked()
    {
        Util.showHelpTopic("Main",
				   "HAIDD_ADD_NDMP_ADVANCED_CREDENTIALS",
				   Util.getWindow(this));
    }
	protected void okButton_clicked()
    {
        // The table is left as edited; hiding through the overridden setVisible takes no new
        // snapshot, because that happens only when showing.
        ndmpHostDialog.updateOKButton();
		setVisible(false);
    }
	
	protected void cancelButton_clicked()
    {
        // Clears the model and re-adds the snapshot rows, so adds and removes made since the
        // dialog was shown are undone. This relies on setVisible(true) having set rowCount and
        // oldData first.
        tableModel.removeAllRows();
		for(int i=0;i<rowCount;i++)
		{
			tableModel.addRow(oldData[i]);
		}
		super.cancelButton_clicked();
    }

	private JPanel createTablePanel()
    {
        JPanel multiCredPanel =
            new JPanel(new GridBagLayout());
		label = new MultilineLabel(LB_Advanced_NDMP_Credential_Note);
		label.setPreferredSize(new Dimension(30, 120));
        GUIHelper.addTo(multiCredPanel, createNDMPHostPanel(), 0, 0, 18, 1,
            new Insets(0, 0, 10, 0), 0.0, 0.0,
            2, 1);
		GUIHelper.addTo(multiCredPanel, label, 0, 1, 18, 1,
            new Insets(0, 0, 0, 0), 0.0, 0.0,
            2, 1);
        GUIHelper.addTo(multiCredPanel, createNDMPMultiSetsTable(), 0, 2, 18,
            1, new Insets(0, 0, 0, Indent), 1.0, 1.0);
         // Placed at grid column 1, beside the table in column 0, so the Add and Remove buttons
         // sit to its right.
         GUIHelper.addTo(multiCredPanel, createButtons(), 1, 2, 18,
            1, new Insets(2, 0, 50, 0), 1.0, 1.0);
		return multiCredPanel;
	}
	
	private JPanel createNDMPHostPanel()
    {
        JPanel ndmpHostPanel =
            new JPanel(new GridBagLayout());
        ndmpHostLabel = new JLabel(SharedUtil.format(FMT_NDMP_HOST, ndmpHostName));
		ndmpHostPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        GUIHelper.addTo(ndmpHostPanel, ndmpHostLabel, 0, 0, 18, 1,
            new Insets(2, Indent, 2, Indent), 1.0, 1.0);
		return ndmpHostPanel;
	}

    private JVScrollPane createNDMPMultiSetsTable()
    {
		// The "pswd" header also works as the identifier used to find and hide that column below;
		// in the model it stays at index 2.
		columnHeaders = new String[] {CH_Media_Server, CH_Username, "pswd"};
		tableModel = new MyTableModel(columnHeaders, 0);
		multiCredTable = new JVTable();
		multiCredTable.setModel(tableModel);
		// the password stays in the model but is not shown in the table
		multiCredTable.getColumnModel().removeColumn(multiCredTable.getColumn("pswd"));
		JVScrollPane multiCredScrollPane = new JVScrollPane(multiCredTable);
        FocusedLineBorder focusedBorder = 
            new FocusedLineBorder(getBackground(),
                multiCredTable, multiCredScrollPane);
        multiCredScrollPane.setBorder(
            new CompoundBorder(focusedBorder,
                multiCredScrollPane.getBorder()));
		multiCredScrollPane.setPreferredSize(new Dimension(310, 100));
		multiCredTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        multiCredTable.setShowGrid(true);
		
		multiCredTable.addListSelectionListener
			(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent lse)
				{
					// Remove is enabled only while at least one row is selected.
					if (multiCredTable.getSelectedRow() != -1)
					{
						removeButton.setEnabled(true);
					}
					else
					{
						removeButton.setEnabled(false);
					}
				}
			} );

        return multiCredScrollPane;
    }
	
	private JPanel createButtons()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new StackLayout(1, 2));
		addButton = new CommonImageButton(BTe_Add);
		removeButton = new CommonImageButton(BT_Remove);
		// Add is handled by the external action, so actionPerformed here only has to handle
		// Remove.
		addButton.addActionListener(addCredAction);
		addButton.setActionCommand("add");
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
		buttonPanel.add(addButton, "Wide Top");
		buttonPanel.add(removeButton, "Wide Top");
		
		return buttonPanel;
	}

	public void reset()
	{
		tableModel.removeAllRows();
	}

	public void setNDMPHostName(String ndmpHostName)
	{
		ndmpHostLabel.setText(SharedUtil.format(FMT_NDMP_HOST, ndmpHostName));
		this.ndmpHostName = ndmpHostName;
	}

	public String getNDMPHostName()
	{
		return ndmpHostName;
	}
	
	public void setHostNames(String[] hostnames)
	{
		this.hostnames = hostnames;
	}
	
	public void setCredentials(String mediaServer, String username, char[] pswd)
	{
		// Values follow the header order, with the password at model column 2.
		tableModel.addRow(new String[] {mediaServer, username, new String(pswd)});
	}
	
	public static String getKey()
	{
		Date d = new Date();
		// Keeps the low 16 bits of the current time in milliseconds, so the result is a decimal
		// string from "0" to "65535"; low bits of 0x1234 give "4660".
		String rNum = ""+(d.getTime() & 0xffff);
		return rNum;
	}
	
	public static String getEncryptedPassword(String pswd, String rNum)
	{
		// Static, so a password can be mangled without a dialog instance, using the fixed key and
		// the caller's rNum.
		return VMangle.mangle(COMMONKEY, rNum, pswd);
	}
	
	public NDMPServerInfo[] getNDMPInfoList()
	{
		// This local shadows the snapshot field, so building the list leaves the Cancel snapshot
		// untouched.
		int rowCount = tableModel.getRowCount();
		NDMPServerInfo[] list = new NDMPServerInfo[rowCount];
		for(int i=0; i<rowCount; i++)
		{
			// The password is read from model column 2 even though that column is not shown.
			list[i] = new NDMPServerInfo((String)tableModel.getValueAt(i, 0), ndmpHostName,
							(String)tableModel.getValueAt(i, 1), (String)tableModel.getValueAt(i, 2));
		}
		return list;
	}
	
	public boolean hasUserCredentials()
	{
		return tableModel.getRowCount() > 0 ? true : false;
	}
	
	public void setVisible(boolean tf)
	{
		if (tf)
		{
			// The copy includes the hidden password column, so Cancel restores passwords as well.
			rowCount = tableModel.getRowCount();
			oldData = new String[rowCount][3];
			for(int i=0; i<rowCount; i++)
			{
				for(int j=0; j<3; j++)
				{
					oldData[i][j] = (String)tableModel.getValueAt(i, j);
				}
			}
		}
		super.setVisible(tf);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		if (source == removeButton)
		{
			int[] selectedRows = multiCredTable.getSelectedRows();
			// Rows are removed from the highest index down, because each removal shifts later
			// rows; with {1,3} selected, removing 1 first would move old row 3 to index 2.
			for(int i=selectedRows.length-1; i>=0; i--)
			{
				tableModel.removeRow(selectedRows[i]);
			}
		}
	}
	
	public String[]	getConfiguredMediaServerList( )
	{
		// Entries follow the table's row order, taken from column 0.
		String[] mediaServerList = new String[tableModel.getRowCount()];
		for(int i=0; i<tableModel.getRowCount(); i++)
		{
			mediaServerList[i] = (String)tableModel.getValueAt(i, 0);
		}
		return mediaServerList;
	}
	
	class MyTableModel extends DefaultTableModel
	{
		public MyTableModel(Object[] columnNames, int row)
		{
			super(columnNames, row);
		}
		/**
		 * No cell can be edited in place; rows change only by being added or removed.
		 */
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
		public void removeAllRows()
		{
			// Removes from the last row to the first; on an empty model the loop does not run.
			for(int i=getRowCount(); i>0; i--)
			{
				removeRow(i-1);
			}
		}
	}
	/**
	 * Used as the side insets when laying out the panels.
	 */
	static final int Indent = 10;
	static final int S_Indent = 2;
	/**
	 * Same index as the literal 0 used when reading the media server from the model.
	 */
	static final int MEDIA_SERVER_COLUMN = 0;
}
