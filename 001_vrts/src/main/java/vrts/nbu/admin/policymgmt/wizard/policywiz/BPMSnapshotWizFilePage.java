package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.FileTable;
import vrts.shared.ClassTypeStrings;

/**
* Class Summary:
*	The Snapshot File Page in the snapshot wizard.
*/


public class BPMSnapshotWizFilePage extends BackupPoliciesWizardPage implements
	BackupPolicyDialogConstants,
	LocalizedConstants
{
	protected	HelpTopicInfo		helpTopicInfo = null;
	
	private		JVCheckBox			allLocalDrivesCheckbox = new JVCheckBox(ALL_LOCAL_DRIVES_CHECKBOX_LABEL);
	private		FileTable			fileTable;
	private		JVButton			addButton;
	private		JVButton			insertButton;
	private		JVButton			changeButton;
	private		JVButton			deleteButton;
	private 	JVButton 			[]	buttons;

	/**
	* Constructor: Create the object's AWT components
	* @param	panelID	- An Integer designating the where this panel resides in the wizard
	*			wizard	- The parent wizard
	*/
	public 		BPMSnapshotWizFilePage(int panelID, BackupPoliciesWizard wizard)
	{
        //*** Call the parent constructor ***
		super(panelID, wizard);
        
		this.wizard = wizard;
	
		// Must come after the wizard is assigned, because the table is built from it.
		initializeComponents();	
	}
	
	/**
	 * Built once per page object; pageShown only lays these out, so the table and buttons keep
	 * their state across showings.
	 */
	private void initializeComponents()
	{
		fileTable = new FileTable( wizard );
		
		// Create the table buttons
		buttons = createButtons(fileTable);
	}

	/**
	* This method is called by the super-class after the page is first displayed.
	*/
	protected void pageShown()
	{
		// Every showing rebuilds the layout from scratch, so old components are cleared first and
		// are not stacked twice.
		removeAll();
		invalidate();

		super.pageShown();

		int preferredTextWidth = getPreferredTextWidth();

		// Set up the page header
		addHeader(SNAPSHOT_WIZ_FILE_HEADER, SNAPSHOT_WIZ_FILE_SUB_HEADER);
		
		JPanel fileInputPanel = new JPanel(new GridBagLayout());
		
		MultilineLabel fileLabel = new MultilineLabel(SNAPSHOT_WIZ_FILE_P1);
		fileLabel.setSize(preferredTextWidth, 1);
		addTo(fileInputPanel, fileLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0);
		addTo(fileInputPanel, allLocalDrivesCheckbox, 0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0);

		 //--- Add listener for selection change events ---
		fileTable.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) 
			{
				processTableSelectionEvent(e);
			}
		});

		JPanel tablePanel = new JPanel(new GridBagLayout());
		addTo(tablePanel, fileTable, buttons, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10));
		
		addTo(this, fileInputPanel, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);
		addTo(this, tablePanel, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0);
		
		 //--- Add listener for all local drives events ---
		allLocalDrivesCheckbox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				processAllLocalDrivesEvent();
			}
		});
		
		validate();
	}

	/**
	 * Resets to an empty editable table with the checkbox cleared and an edit row open, then loads
	 * the templates list.
	 */
	protected void initializePage(String previousPanelName, DefaultPolicyResources pr)
	{
		fileTable.removeAllRows();

		// clear the "All Local Drives" checkbox
		allLocalDrivesCheckbox.setSelected(false);
		// Allow the user to edit the table
		fileTable.setEditable(true);
		setEnabledButtons(true);
		// get the user started on entering file paths
		fileTable.startNewEditAtEnd();

		fileTable.setTemplatesList(wizard.getPolicyResources().getTemplatesList());
	}

	/**
	 * Sets whether the All Local Drives option can be used for this policy type. For vmBackupType
	 * 1 or 2, or Hyper-V, it forces a single locked ALL_LOCAL_DRIVES entry.
	 */
	public void initialize(Object initializeObject)
	{
		boolean allowAllLocalDrives = false;
		
		int classType = wizard.policyInfo.policyType;
		
		// If this throws, allowAllLocalDrives stays false and the checkbox is disabled.
		try	{ allowAllLocalDrives = ClassTypeStrings.allowAllLocalDrivesOption(classType, false, wizard.policyInfo.useVirtualMachine); }
		catch (Exception e)	{ }

		if ((wizard.policyInfo.vmBackupType == 1) ||
			(wizard.policyInfo.vmBackupType == 2) ||
			wizard.policyInfo.useHyperv)
		{
			// The checkbox is also marked selected so resetPage keeps the locked entry instead of
			// clearing it.
			allLocalDrivesCheckbox.setSelected(true);
			allLocalDrivesCheckbox.setEnabled(false);
			// Rows are cleared before the insert, so ALL_LOCAL_DRIVES is the only entry.
			fileTable.removeAllRows();
			fileTable.setEditable(false);
			setEnabledButtons(false);
			fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
		}
		else
			allLocalDrivesCheckbox.setEnabled(allowAllLocalDrives);

		// Set the class type on the file table
		// so that we can choose the appropriate checking and edit modes
		fileTable.setClassType(classType);

		return;
	}

	protected void resetPage(String previousPanelName)
	{
		// A checked box keeps its ALL_LOCAL_DRIVES row. Otherwise the table starts again empty and
		// editable.
		if (!allLocalDrivesCheckbox.isSelected())
			resetFileTable();
		
		return;
	}
	
	protected void cleanupPage()
	{
		// Get rid of all edits as soon as possible
		fileTable.removeAllRows();
		
		return;
	}
	
	private void resetFileTable()
	{
		fileTable.removeAllRows();
		fileTable.setEditable(true);
        setEnabledButtons(true);
		fileTable.startNewEditAtEnd();
		
		return;
	}
	
	/**
	*  Listen for selection change events in the file table.
	*/
	private void processTableSelectionEvent(ItemEvent e)
	{
		// The user chose a row for alteration
		if ( e.getID() == 702 )
			changeAction();
	}

	/**
	 * All local drives checkbox event listener.
	 */
	private void processAllLocalDrivesEvent()
	{
		// When checked, the table is replaced by a single read-only ALL_LOCAL_DRIVES row and all
		// buttons are disabled.
		if (allLocalDrivesCheckbox.isSelected())
		{
			fileTable.removeAllRows();
			fileTable.setEditable(false);
			setEnabledButtons(false);
			fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
		}
		else
		{
			// Only reset the table when it is toggled from not editable
			// to editable.
			if (!fileTable.isEditable())
			{
				// Editable must be restored before the buttons, because the insert, change and
				// delete checks also require fileTable.isEditable(); in the other order they would
				// stay disabled.
				fileTable.setEditable(true);
				setEnabledButtons(true);
				// Drops the ALL_LOCAL_DRIVES row left by the checked state.
				fileTable.removeAllRows();
				fileTable.startNewEditAtEnd();
			}
		}
	}

	/**
	* Set the enabled/disabled state of the add, insert, change and delete buttons
	* @param enabled - True to enable the button, false to disable it.
	*/
	private void setEnabledButtons(boolean enabled)
	{
        // The add button is always enabled whenever we enable these buttons
        addButton.setEnabled(enabled);

		JVTable table = fileTable.getTable();

		// Passing false disables all three. Passing true still enables each one only when its own
		// check allows it.
		insertButton.setEnabled(enabled && shouldEnableInsertButton(table));
	    changeButton.setEnabled(enabled && shouldEnableChangeButton(table));
	    deleteButton.setEnabled(enabled && shouldEnableDeleteButton(table));
		
		return;
	}

	/**
	*  Create the add, insert, change, and delete buttons for the table
	*
	*/
	private JVButton [] createButtons(FileTable fileTable)
	{
		addButton = createAddButton(fileTable.getTable(), new ButtonAdapter() { public void buttonClicked(ActionEvent ev) { addAction(); } });
		
		insertButton = createInsertButton(fileTable.getTable(), new ButtonAdapter() { public void buttonClicked(ActionEvent ev) { insertAction(); } });
		
		changeButton = createChangeButton(fileTable.getTable(), new ButtonAdapter() { public void buttonClicked(ActionEvent ev) { changeAction(); } });
		
		deleteButton = createDeleteButton(fileTable.getTable(), new ButtonAdapter() { public void buttonClicked(ActionEvent ev) { deleteAction(); } });

		JVButton [] buttons = 
		{
			addButton,
			insertButton,
			changeButton,
			deleteButton
		};

		return buttons;
	}
	
	/**
	* Determines if the insert button should be enabled. It should only be
	* enabled if the table is in edit mode.
	*/
	protected boolean shouldEnableInsertButton(JVTable table)
	{
		// Adds the edit-mode requirement on top of the base rule.
		return (fileTable.isEditable() && super.shouldEnableInsertButton(table));
	}

	/**
	* Determines if the change button should be enabled. It should only be
	* enabled if the table is in edit mode.
	*/
	protected boolean shouldEnableChangeButton(JVTable table)
	{
		return (fileTable.isEditable() && super.shouldEnableChangeButton(table));
	}
	
	/**
	* Determines if the delete button should be enabled. It should only be
	* enabled if the table is in edit mode.
	*/
	protected boolean shouldEnableDeleteButton(JVTable table)
	{
		return (fileTable.isEditable() && super.shouldEnableDeleteButton(table));
	}

	/**
	* Callback for the add button
	*/
	private void addAction()
	{
		fileTable.startNewEditAtEnd();
		
		return;
	}

	/**
	* Callback for the insert button
	*/
	private void insertAction()
	{
		// Only the first selected row is used. With no selection, nothing happens.
		int [] selectedRows = fileTable.getSelectedRows();
		if (selectedRows.length > 0)
			fileTable.startNewEditBeforeRow(selectedRows[0]);

		return;
	}

	/**
	* Callback for the change button
	*/
	private void changeAction()
	{
		int [] selectedRows = fileTable.getSelectedRows();
		if (selectedRows.length > 0)
			fileTable.startEditing(selectedRows[0]);

		return;
	}

	/**
	* Callback for the delete button
	*/
	private void deleteAction()
	{
		int [] selectedRows = fileTable.getSelectedRows();
		fileTable.removeRows(selectedRows);
		
		return;
	}

	/**
	* Returns the next panel in the wizard sequence
	* @return - The integer specifying the next panel.
	*/
	public int getNextPanel()
	{
	  // Checked in order: instant recovery without non-snapshot copies always goes to 21. Hyper-V
	  // policies never reach 44.
	  if ((wizard.policyInfo.useInstantRecovery) &&
	  	(!wizard.policyInfo.nonSnapshotCopies))
			return 21;
	  else if (!wizard.policyInfo.useHyperv &&
	  			FeatureToggle.isFeatureEnabled(1, wizard.getPolicyResources().getServerName()))
	  	return 44;
	  else
		  return 20;
	}

	/**
	* This method is called when the user clicks on the next button from this page.
	* @return 	- True if the user can proceed, false if the input is invalid
	*/
	protected boolean canShowNext()
	{
		// Force a stopEditing on the file table so that changes are immediately reflected
		// and take effect
		fileTable.stopEditing();

		// Runs after stopEditing, so a cell still being edited is included in the saved paths.
		wizard.policyInfo.vmBackupFiles = getAbsolutePaths();
		
		// Call back to the base class
		return super.canShowNext();
	}


	public String [] getAbsolutePaths()
	{
		return fileTable.getAbsolutePaths();
	}
	
	/**
	* Return the help topic associated with for this policy wizard page.
	*/
	public	HelpTopicInfo	getHelpTopicInfo()
	{
		// Created on first request and reused afterwards.
		if(helpTopicInfo == null)
		{
			helpTopicInfo = new HelpTopicInfo
	        ("AdvancedClient", "HLIDD_VM_BACKUP_SELECTION_PAGE");
		}
		return helpTopicInfo;
	}
}
