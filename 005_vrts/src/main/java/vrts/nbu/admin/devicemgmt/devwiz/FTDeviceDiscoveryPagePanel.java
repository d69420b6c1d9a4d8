/*
 * Builds the SAN client discovery panel for a wizard page: a message at the top, a row with
 * Preferences and Add buttons, a single-selection SAN client table, and a target device table
 * below it. Selecting a client fills the device table with that client's target devices and
 * enables Preferences; clearing the selection empties the table. Preferences, or the client
 * table's action event, opens a usage dialog for the selected client. Its handler calls the
 * discovery page only when the usage actually changed. Add passes a new client name to the page.
 * setParentDialog and setControlPoint supply the dialog owner and the page callback; setData and
 * changeUsagePreferences refresh the client table while keeping its selection.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.FTTargetDeviceTableModel;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.FTUsagePreferencesDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.NewSANClientDialog;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.shared.utilities.SharedUtil;

public class FTDeviceDiscoveryPagePanel extends JPanel implements LocalizedConstants
{
	private JVTablePane m_sanClientTablePane;
	private JVTable m_sanClientTable;

	private JVTablePane m_targetDevicesTablePane;
	private JVTable m_targetDevicesTable;

	private SANClientDiscoveryTableModel m_sanClientsTableModel;
	private FTTargetDeviceTableModel m_targetDevicesTableModel;

	private JVButton m_preferencesButton = null;

	/**
	 * Owner passed to both dialogs; stays null until setParentDialog is called.
	 */
	private Dialog parent;
	
	/**
	 * Receives the add and usage-change callbacks; it is dereferenced in both handlers, so
	 * setControlPoint must run before a dialog can report back.
	 */
	private SANClientDiscoveryPage discoveryPage;
	/** 
     * Constructs a FTDeviceDiscoveryPagePanel object.
     */
    public FTDeviceDiscoveryPagePanel()
	{
		super();
		// Both models are created before initComponents, because createTablePanel binds them to
		// their tables.
		m_sanClientsTableModel = new SANClientDiscoveryTableModel(); 
		m_targetDevicesTableModel = new FTTargetDeviceTableModel();
		initComponents();
	}

	/** Initializes the layout and creates all of the panel's 
	 * components. 
	 */
	private void initComponents()
	{
		setLayout(new GridBagLayout());
		
		// Each helper sets its own gridy: message row 0, buttons row 1, tables rows 2 and 3.
		// Placement comes from those values, not from the order of these calls.
		createMessagePanel();
		createPrefButtonPanel();
		createTablePanel();
	}

	private void createTablePanel()
	{				
		m_sanClientTablePane = new JVTablePane();
		m_sanClientTable = m_sanClientTablePane.getTable();
		m_sanClientTable.setModel(m_sanClientsTableModel);
		m_sanClientTablePane.setPreferredSize(new Dimension(300,150));
		setSANClientTableSettings();
		
		m_targetDevicesTablePane = new JVTablePane();
		m_targetDevicesTable = m_targetDevicesTablePane.getTable();
		m_targetDevicesTable.setModel(m_targetDevicesTableModel);
		m_targetDevicesTablePane.setPreferredSize(new Dimension(300,150));
		setTargetDevicesTableSettings();
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		// Both table panes use weighty 1.0, so they split any extra vertical space equally.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		add(m_sanClientTablePane, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 0, 5);
		add(m_targetDevicesTablePane, gridBagConstraints);
		
		// Only the client table gets a title here; the device table's title is set when a client
		// is selected and cleared when the selection is emptied.
		m_sanClientTablePane.setTableTitleText(LB_SAN_Clients_Title,true);	
	}

	
	private void createPrefButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		m_preferencesButton = new JVButton();
		JVButton addButton = new JVButton();
		
		// preferences button
		m_preferencesButton.setText(BT_Preferences);
		m_preferencesButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				preferencesButtonActionPerformed();
			}
		}
		);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		// buttonPanel keeps JPanel's default FlowLayout, which places the buttons in the order
		// they are added.
		buttonPanel.add(m_preferencesButton, gridBagConstraints);

		// add button
		addButton.setText(BTe_Add);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		buttonPanel.add(addButton, gridBagConstraints);
		addButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				addButtonActionPerformed(evt);
			}
		}
		);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // weightx 1.0 gives the button row the full width, and anchor EAST keeps the buttons at
        // the right edge.
        gridBagConstraints.weightx =1.0;
        
        add(buttonPanel,gridBagConstraints);
			
		// Stays disabled until a client row is selected; handleSANClientTableSelection turns it
		// on.
		m_preferencesButton.setEnabled(false);
	}
	
	private void createMessagePanel()
	{
		JPanel msgPanel = new JPanel(new GridBagLayout());
		MultilineLabel msgLabel = new MultilineLabel(LB_SAN_Client_MSG);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		msgPanel.add(msgLabel, gridBagConstraints);
		
		MultilineLabel msgLabelNote = new MultilineLabel(LB_SAN_Client_Note_MSG);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		msgPanel.add(msgLabelNote, gridBagConstraints);
		

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

		add(msgPanel, gridBagConstraints);
	}
	
	private void preferencesButtonActionPerformed()
	{
		// Acts only when exactly one row is selected; the client table allows single selection
		// only.
		int[] selectedRow = m_sanClientTable.getSelectedDataModelRows();
		if(selectedRow.length == 1){
			FTClientInfo selectedSANClient = (FTClientInfo)m_sanClientsTableModel.getRowObject(selectedRow[0]);
			FTUsagePreferencesDialog dialog = new FTUsagePreferencesDialog(parent,true,selectedSANClient.getHostName());
			// The change handler and the client's current usage are attached before setVisible, so
			// the dialog opens with its state loaded and can already report.
			dialog.addActionListener(new ChangeEventHandler(dialog,selectedSANClient));
			dialog.setState(selectedSANClient);
			dialog.setVisible(true);
		}
	}
	
	/**
	 * Compares the usage chosen in the dialog with the usage stored on the client, and forwards it
	 * to the discovery page only when they differ.
	 */
	private class ChangeEventHandler implements ActionListener{
		private FTUsagePreferencesDialog dialog_ = null;
		private FTClientInfo ftClientInfo_ = null;
		public ChangeEventHandler(FTUsagePreferencesDialog dialog,FTClientInfo ftClientInfo){
			dialog_ = dialog;
			ftClientInfo_ = ftClientInfo;
		}
		
		public void actionPerformed(java.awt.event.ActionEvent ae){
			FTUsageInfo ftUsageInfo = dialog_.getCurrentFTUsage();
			FTUsageInfo oldftUsageInfo = ftClientInfo_.getFTUsageInfo();
			// The page is notified in three cases: the new usage is null; the client-level flag
			// flipped; or both are client-level and unequal. For example, old and new both
			// client-level and equal means no call, while old client-level and new not means a
			// call. When neither is client-level, differences are not reported. When the new usage
			// is non-null, the stored usage is dereferenced.
			if (ftUsageInfo == null ||
				(ftUsageInfo.isClientUsageInfo() != oldftUsageInfo.isClientUsageInfo()) ||
				(ftUsageInfo.isClientUsageInfo() && !ftUsageInfo.equals(oldftUsageInfo))) {
				
				discoveryPage.fireFatUsageChanged(ftClientInfo_,ftUsageInfo);
			}
			// The dialog is disposed after every action event, whether or not the page was
			// notified.
			dialog_.dispose();
		}
	}
	
	
	private void addButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		NewSANClientDialog dialog = new NewSANClientDialog(parent,true);
		dialog.setVisible(true);
		// Only an "OK" result passes the entered client name to the discovery page.
		if (dialog.getResult() == "OK") {
			discoveryPage.addNewSANClient(dialog.getSanClientName());
		}
	}
	
	private void setTargetDevicesTableSettings()
	{
		// Several device rows can be selected at once, while the client table is limited to one
		// row.
		m_targetDevicesTable.setMultipleSelectionAllowed(true);	
        m_targetDevicesTablePane.setSortable(true);
        m_targetDevicesTable.autoAdjustColumnsToViewportSize();
		// The focus border is wrapped around the pane's existing border, so the original border is
		// kept inside it.
		FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(),
		m_targetDevicesTable,m_targetDevicesTablePane);
		m_targetDevicesTablePane.setBorder(new CompoundBorder(focusBorder,
			m_targetDevicesTablePane.getBorder()));
	}
	
	private void setSANClientTableSettings()
	{
		m_sanClientTable.setMultipleSelectionAllowed(false);	
        m_sanClientTablePane.setSortable(true);
        m_sanClientTable.autoAdjustColumnsToViewportSize();
		FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(),
		m_sanClientTable,m_sanClientTablePane);
		m_sanClientTablePane.setBorder(new CompoundBorder(focusBorder,
			m_sanClientTablePane.getBorder()));
			
		// The table's action event opens the same preferences dialog as the button.
		m_sanClientTable.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				preferencesButtonActionPerformed();
			}
		});
		
		m_sanClientTable.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Intermediate events are ignored while the selection is still adjusting, so the
				// device table reloads once per change.
				if(!e.getValueIsAdjusting()) {
					int[] selectedRow = m_sanClientTable.getSelectedDataModelRows();
					if (selectedRow.length > 0) {
						// Only the first selected row drives the device table.
						handleSANClientTableSelection(selectedRow[0]);
					} else {
						m_preferencesButton.setEnabled(false);
						m_targetDevicesTableModel.setData(null);
						m_targetDevicesTablePane.setTableTitleText("",false);
					}
				}
			}
		});
	}
	
	private void handleSANClientTableSelection(int firstIndex) {
		m_preferencesButton.setEnabled(true);
		FTClientInfo ftClientInfo = (FTClientInfo)m_sanClientsTableModel.getRowObject(firstIndex);
		// getFTTargetDeviceInfo must return an ArrayList, or this cast throws ClassCastException.
		m_targetDevicesTableModel.setData((ArrayList)ftClientInfo.getFTTargetDeviceInfo());
		m_targetDevicesTablePane.setTableTitleText(SharedUtil.format(LB_FT_Devices_Title,ftClientInfo.getHostName()),true);
	}
	
	public void setParentDialog(Dialog parent) {
		this.parent = parent;
	}
	
	public void setControlPoint(SANClientDiscoveryPage discoveryPage) {
		this.discoveryPage = discoveryPage;
	}
	
	public void setData(Collection sanClientList) {
		if (sanClientList != null) {
			// The selection is saved as a hash of row objects before the model data is replaced,
			// and is reapplied afterwards so a refresh keeps the chosen client. A null list leaves
			// the table unchanged.
			HashMap map = m_sanClientTable.getSelectedRowObjectHash();
			m_sanClientsTableModel.setData((ArrayList)sanClientList);
			if (map != null && sanClientList != null) m_sanClientTable.setSelectedRowsFromHash(map);
		}
	} 
	
	public void changeUsagePreferences(Collection changedSANClientList) {
		HashMap map = m_sanClientTable.getSelectedRowObjectHash();
		// changedSANClientList must be a non-empty ArrayList; only its first element is passed to
		// the model. The selection is saved and restored around that update.
		m_sanClientsTableModel.setChangedSANClient(((ArrayList)changedSANClientList).get(0));
		
		if (map != null && changedSANClientList != null) m_sanClientTable.setSelectedRowsFromHash(map);
	}
	
}
