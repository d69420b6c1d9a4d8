package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.dialogs.NewNDMPClientBrowseDialog;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.nbu.admin.policymgmt.wizard.FileTable;
import vrts.shared.ClassTypeStrings;

/**
 * File-list page of the policy wizard. The All Local Drives checkbox switches the table between a
 * single fixed ALL_LOCAL_DRIVES row and free editing. For policy type 19, the Add, Insert and
 * Change buttons open the NDMP browse dialog instead of editing in place.
 */
public class BPMWizFilePage extends BackupPoliciesWizardPage implements BPMWizAbstractFileSelector
{
    protected HelpTopicInfo helpTopicInfo = null;

    //
    // The checkbox should not be enabled for certain policy types.
    // The actual policy type, (FT virtual clients etc), is only known
    // once the user makes his choices in the early wizard panels.
    // See initalize() for details.
    //
    private JVCheckBox allLocalDrivesCheckbox = new JVCheckBox( ALL_LOCAL_DRIVES_CHECKBOX_LABEL );

    private FileTable fileTable;

    private JVButton addButton, insertButton, changeButton, deleteButton;

    /**
     * Set by each button action and read when the NDMP dialog returns its selection. It stays null
     * until a button has been pressed.
     */
    private MODE currentMode;
    private String[] ndmpSelectedVolumeList;
    
    /**
     * Creates the enum list to store ndmp multiple selection mode
     * 
     */
    private enum MODE{
    	ADD,INSERT,CHANGE,DELETE
    }
    
    //
    //
    //
    BPMWizFilePage(int panelID, BackupPoliciesWizard wiz)
    {
        super( panelID, wiz );

        int wrapLabelWidth = getPreferredTextWidth();
        int gridy = addHeader(WIZ_FILE_HEADER, WIZ_FILE_SUB_HEADER);
        Insets insets = new Insets(0, 0, 0, 0);

        //
        // Add the text at the top of the page
        //
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 10;
        MultilineLabel textLabel = new MultilineLabel(WIZ_FILE_P1);
        textLabel.setSize(wrapLabelWidth, 1);
	addTo(this, textLabel, 0, gridy++, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              insets, 0);

        insets.top = 10;
        insets.bottom = 0;
	textLabel = new MultilineLabel(WIZ_FILE_P2);
        textLabel.setSize(wrapLabelWidth, 1);
        addTo(this, textLabel, 0, gridy++, 1, 1, 0, 0,
	      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	      insets, 0);
	//
	// Add the All Local Drives Checkbox
	//
        addTo(this, allLocalDrivesCheckbox, 0, gridy++, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              insets, 0);

	//
	// Add the main file table.
	//
	fileTable = new FileTable(wiz);
        insets.top = 5;
        insets.bottom = 20;
        fileTable.addItemListener( new ItemListener()
                                   {
                                       public void itemStateChanged(ItemEvent e)
                                       {
                                           processTableSelectionEvent(e);
                                       }
                                   } );

        // This must run before any call to setEnabledButtons, because it is what assigns the four
        // button fields.
        JVButton[] buttons = createButtons( fileTable );

        addTo(this, fileTable, buttons, 0, gridy++, 1, 1, 1.0, 1.0,
              GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
              insets );

	// Add handling for when the user marks the
	// 'All Local Drives Checkbox'.
	allLocalDrivesCheckbox.addActionListener
	    (
	     new ActionListener()
	     {
		 public void actionPerformed( ActionEvent e )
		 {
		     processAllLocalDrivesEvent();
		 }
	     }
	     );

    } // ctor

    //
    // Called to initialize the path when the page is first shown.
    //
    protected void initializePage( String lastAction, DefaultPolicyResources pi )
    {
        // Every first showing starts from an empty, editable table with the checkbox cleared,
        // whatever was left from an earlier pass.
        fileTable.removeAllRows(); // Enable the buttons also
        allLocalDrivesCheckbox.setSelected( false );
        fileTable.setEditable( true );
        setEnabledButtons( true );
        fileTable.startNewEditAtEnd();
	fileTable.setTemplatesList( pi.getTemplatesList() );
    } // initializePage

    /**
     * Initialize the page for the current policy type.
     *
     * called from Wizard before page is shown
     */
    public void initialize(Object o)
    {
        int policyType = wizard.getPolicyType();

        boolean showAllLocalDrivesCheckBox = false;
        try
        {
            showAllLocalDrivesCheckBox =
		ClassTypeStrings.allowAllLocalDrivesOption(policyType,
			    false, false);
        }
        catch ( Exception e )
        {
            // Do not enable the checkbox.
        }

        // If the check throws, the flag stays false and the checkbox is disabled.
        allLocalDrivesCheckbox.setEnabled( showAllLocalDrivesCheckBox );
        // A disabled checkbox cannot be left ticked. The table would otherwise stay locked on the
        // ALL_LOCAL_DRIVES row with no way to unlock it.
        if ( !showAllLocalDrivesCheckBox &&
	     allLocalDrivesCheckbox.isSelected() )
	{
	    allLocalDrivesCheckbox.setSelected( false );

	    resetFileTable();
	}

        fileTable.setClassType( policyType );

    } /* initialize */

    protected void resetPage( String lastAction )
    {
        //
        // The client list may have changed. Reset the
        // file list unless the user wants
        // to reset all local drives in the new clients.
        //
        if ( ! allLocalDrivesCheckbox.isSelected() )
        {
            resetFileTable();
        }

    } // resetPage

    /**
     * cleanup the panel prior to moving to another panel
     */
    protected void cleanupPage()
    {
        // Only the rows are cleared here, unless All Local Drives is ticked. The checkbox keeps its state.
        if ( ! allLocalDrivesCheckbox.isSelected() )
        {
            fileTable.removeAllRows(); // Enable the buttons also
        }
    }

    private void resetFileTable()
    {
        fileTable.removeAllRows(); // Enable the buttons also
        fileTable.setEditable( true );
        setEnabledButtons( true );
        fileTable.startNewEditAtEnd();
    } // resetFileTable


    private void processTableSelectionEvent( ItemEvent e )
    {
        // Only events with ID 702 start a change. Every other item event is ignored.
        if ( e.getID() == 702 )
        {
            changeAction();
        } // if the user is finished editing the current selection.
    } // processTableSelectionEvent

    /**
     * Ticking replaces all rows with the one ALL_LOCAL_DRIVES entry and locks the table. Unticking
     * discards that entry and reopens an empty table. Unticking while the table is already
     * editable leaves its rows alone.
     */
    private void processAllLocalDrivesEvent()
    {
        if ( allLocalDrivesCheckbox.isSelected() )
        {
            fileTable.removeAllRows();
            fileTable.setEditable( false );
            setEnabledButtons( false );
            fileTable.insertRow( 0, "ALL_LOCAL_DRIVES" );
        }
        else if ( ! fileTable.isEditable() )
        {
            // The user is switching off the global drives option.
            fileTable.setEditable( true );
            setEnabledButtons( true );
            fileTable.removeAllRows();
            fileTable.startNewEditAtEnd();
        }
    } // processAllLocalDrivesEvent

    private void setEnabledButtons( boolean isSet )
    {
        // Add depends only on the flag. The other three also need a suitable selection or state in
        // the table.
        addButton.setEnabled( isSet );

        JVTable table = fileTable.getTable();
        insertButton.setEnabled( isSet && shouldEnableInsertButton( table ) );
        changeButton.setEnabled( isSet && shouldEnableChangeButton( table ) );
        deleteButton.setEnabled( isSet && shouldEnableDeleteButton( table ) );

    } // setEnabledButtons

    private JVButton[] createButtons( FileTable inputTable )
    {
        //
        // Create the 4 buttons
        //
        addButton = createAddButton( inputTable.getTable(),
                                     new ButtonAdapter()
                                     {
                                         public void buttonClicked(ActionEvent e)
                                         {
                                             addAction();
                                         }
                                     });

        insertButton = createInsertButton( inputTable.getTable(),
                                     new ButtonAdapter()
                                     {
                                         public void buttonClicked(ActionEvent e)
                                         {
                                             insertAction();
                                         }
                                     });

        changeButton = createChangeButton( inputTable.getTable(),
                                     new ButtonAdapter()
                                     {
                                         public void buttonClicked(ActionEvent e)
                                         {
                                             changeAction();
                                         }
                                     });

        deleteButton = createDeleteButton( inputTable.getTable(),
                                     new ButtonAdapter()
                                     {
                                         public void buttonClicked(ActionEvent e)
                                         {
                                             deleteAction();
                                         }
                                     });

        // The order of this array is add, insert, change, delete.
        JVButton[] buttons = new JVButton[4];
        buttons[0] = addButton;
        buttons[1] = insertButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;
        return buttons;
    } // createButtons

    //
    // We override the default processing because if the
    // All Local Drives checkbox is marked, the table is
    // non editable, in which case none of the buttons
    // should be enabled.
    //

    protected boolean shouldEnableInsertButton( JVTable table )
    {
        // A locked table, meaning All Local Drives is ticked, disables the button regardless of
        // the base rule.
        return fileTable.isEditable() && super.shouldEnableInsertButton( table );
    }

    protected boolean shouldEnableChangeButton( JVTable table )
    {
        return fileTable.isEditable() && super.shouldEnableChangeButton( table );
    }

    protected boolean shouldEnableDeleteButton( JVTable table )
    {
        return fileTable.isEditable() && super.shouldEnableDeleteButton( table );
    }

    private void addAction()
    {
    	currentMode = MODE.ADD;
    		// For policy type 19, rows come back through setNdmpSelectedVolumeList with
    		// currentMode still ADD.
    		if(wizard.getPolicyType() == 19)
            {
                launchNDMPDialog();
            } else {
	            fileTable.startNewEditAtEnd();
            }
    } // addAction

    /**
     * Opens the NDMP browse dialog for the wizard's clients.
     */
    private void launchNDMPDialog() {
		// The busy indicator is turned on before the dialog is built and turned off after show()
		// returns.
		wizard.showBusy(true);
		NewNDMPClientBrowseDialog dlg = new NewNDMPClientBrowseDialog(wizard, this,
		    wizard.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName(), true);

		ClientNode[] clients = wizard.getClients();
		// The host list has one entry per wizard client, in client order. It is empty when the
		// wizard has no clients.
		String[] hostList = new String[clients.length];
		for(int i=0; i<clients.length; i++){
			hostList[i] = clients[i].getClientName();
		}
		dlg.setHostList(hostList);
		dlg.show();
		wizard.showBusy(false);
	}

	private void insertAction()
    {
    	currentMode = MODE.INSERT;
        int rows[] = fileTable.getSelectedRows();
        // For policy type 19 the dialog opens even with nothing selected. The returned volumes
        // then go in at row 0.
        if(wizard.getPolicyType() == 19){
        	launchNDMPDialog();
        } else if ( rows.length > 0 ) {
            fileTable.startNewEditBeforeRow( rows[0] );
        }
    } // insertAction

    private void changeAction()
    {
    	currentMode = MODE.CHANGE;
        int rows[] = fileTable.getSelectedRows();
        if(wizard.getPolicyType() == 19){
           	launchNDMPDialog();
        } else if (rows.length > 0 ) {
            fileTable.startEditing( rows[0] );
        }
    } // changeAction

    private void deleteAction()
    {
    	currentMode = MODE.DELETE;
        int rows[] = fileTable.getSelectedRows();
        // This does not branch on policy type, and setting DELETE makes a later dialog result do
        // nothing.
        fileTable.removeRows( rows );
    } // deleteAction

    public int getNextPanel()
    {
        return 4;
    } // getNextPanel

    protected boolean canShowNext()
    {
        // Any cell still being edited is ended before the base class decides whether Next is
        // allowed.
        fileTable.stopEditing();
        return super.canShowNext();
    }
    
    /**
     * Receives the paths selected in the NDMP browse dialog.
     * @param ndmpSelectedVolumeList the selected paths
     */
    public void setNdmpSelectedVolumeList(String[] ndmpSelectedVolumeList){
    	this.ndmpSelectedVolumeList = ndmpSelectedVolumeList;
    	// ADD inserts at the last row index. With 3 rows, the volumes go in from row 2, ahead of
    	// the current last row.
    	int fileListCount = fileTable.getRowCount()-1;
    	// The selection is read before any removal, so CHANGE still knows the first selected index
    	// after deleting those rows.
    	int [] currentSelectedRows = fileTable.getSelectedRows();
    	// A null or empty result changes nothing. So does any mode other than INSERT, CHANGE or
    	// ADD.
    	if(ndmpSelectedVolumeList != null && ndmpSelectedVolumeList.length > 0){
	    	switch(currentMode){
	    		case INSERT:
	    			int currentSelectedRow = currentSelectedRows!= null && currentSelectedRows.length > 0 ? currentSelectedRows[0] : 0;
	        		updateData(currentSelectedRow);
	    			fileTable.startNewEditBeforeRow( currentSelectedRow );
	    			break;
	    			
	    		case CHANGE:
	    			// The old rows go first. The new volumes then fill in from the first index
	    			// that was selected.
	    			fileTable.removeRows(currentSelectedRows);
		    		currentSelectedRow = currentSelectedRows!= null && currentSelectedRows.length > 0 ? currentSelectedRows[0] : 0;
		    		updateData(currentSelectedRow);
	    			fileTable.startEditing( currentSelectedRow );
	    			break;
	    			
	    		case ADD:
	    			updateData(fileListCount);
	    			fileTable.startNewEditAtEnd();
	    			break;

	    		default:
	    			break;
	    	}
    	}
    }
    
    /**
     * Inserts the selected NDMP volumes into the table starting at the given row.
     * @param fileListCount the first row to insert at
     */
    private void updateData(int fileListCount) {
    	int counter=0;
		// Volumes are inserted one after another in list order. Starting at row 2 with three
		// volumes fills rows 2, 3 and 4.
		for(int i=fileListCount;i<(ndmpSelectedVolumeList.length+fileListCount);i++){
    		fileTable.insertRow(i, ndmpSelectedVolumeList[counter]);
    		counter++;
    	}
    }
    
    public String[] getAbsolutePaths()
    {
        return fileTable.getAbsolutePaths();
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        // Created on first request and reused afterwards.
        if ( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo( "Wizard",
                                               "HJIDD_FILES" );
        return helpTopicInfo;
    } // getHelpTopicInfo
}
