/*
 * Wizard page where the user builds the client list of a new policy in a table, with add, change
 * and delete buttons. The table model is constructed with this page as its RowCollectionSource,
 * and getSelectedRowCollection hands it the ClientCollection that initializePage and resetPage
 * recreate and cleanupPage drops. Add and change each open an EditClientDialog. When that dialog
 * fires its action, the results are processed on a SwingWorker background thread. Collection and
 * table updates are then posted back to the event thread with invokeLater. getNextPanel picks the
 * following wizard page from the selected option and the policy type.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.PolicyClientHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class BPMWizClientPage extends BackupPoliciesWizardPage
							  implements BackupPolicyDialogConstants, 
										 BackupPoliciesConstants,
										 RowCollectionSource
{
	// Help info
	HelpTopicInfo    helpTopicInfo                    = null;

	// Dialogs
	private EditClientDialog addClientDialog          = null;
	/**
	 * The dialogs are kept in fields because the background result handlers read them after the
	 * dialog fires, and each is set to null once disposed.
	 */
	private EditClientDialog changeClientDialog       = null;

	/**
	 * The client table model
	 */
	PolicyTableModel clientTableModel;

	/**
	 * The client table
	 */
	JVTable clientTable                               = null;
	JVScrollPane clientTableScroller;
		
	/**
	 * The clients in the policy.
	 */
	private ClientCollection list                     = null;
	
	/**
	 * Buttons, hardware and OS list
	 */
	private JVButton       addButton;
	private JVButton       changeButton;
	private JVButton       deleteButton;
	/**
	 * Taken from the policy resources in initializePage and handed to both dialogs unless the
	 * policy type is 19.
	 */
	HardwareOSList         hardwareOSList                  = null;
	/**
	 * Set only in initializePage and passed to client OS detection and the cDOT check, so it is
	 * null until the page has been initialized.
	 */
	private DefaultPolicyResources  policyResources_;

	/**
	 * Preselected in the add dialog when the policy type is 16.
	 */
	public static final String WINDOWS_64_HARDWARE = "Windows-x64";
	public static final String WINDOWS_OS = "Windows";
	/**
	 * Constructor
	 * @param	panelID	the unique panel ID which is used to control Wizard navigation.
	*/
	public BPMWizClientPage(int panelID, BackupPoliciesWizard wizard)
	{
		super(panelID, wizard);

		// Used as the width that both MultilineLabels wrap their text at.
		int wrapLabelWidth = getPreferredTextWidth();

		// Running grid row; addHeader returns the first free row below the header, and each
		// placement then takes gridy++.
		int gridy = 0;

		// =======================================================
		// Create the header
		// =======================================================
		
		gridy = addHeader( 
			SharedUtil.format(WIZ_CLIENT_HEADER,   BPM_POLICY_WIZ_HEADER_PART_CLIENT),
			SharedUtil.format(WIZ_CLIENT_SUB_HEADER, BPM_POLICY_WIZ_HEADER_PART_CLIENTS));
		// One Insets object is changed between placements: 10 on top and both sides for the first
		// paragraph, top 15 for the second, then bottom 20 for the table.
		Insets insets                    = new Insets(0, 0, 0, 0);

		// =======================================================
		// Create and position the first paragraph
		// =======================================================
		insets.top = 10; insets.bottom = 0; insets.left=10; insets.right = 10;
		MultilineLabel paragraph = new MultilineLabel(WIZ_CLIENT_P1);
		paragraph.setSize(wrapLabelWidth, 1);
		addTo(this, paragraph,
			  0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			  GridBagConstraints.HORIZONTAL, insets, 0);
		insets.top = 15; insets.bottom = 0;
 
		// =======================================================
		// Create and position the second paragraph
		// =======================================================
		paragraph = new MultilineLabel(WIZ_CLIENT_P2);
		paragraph.setSize(wrapLabelWidth, 1);
		addTo(this, paragraph,
			  0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			  GridBagConstraints.HORIZONTAL, insets, 0);
		insets.bottom = 20;
 
		// =======================================================
		// Create and position the Table label and table
		// =======================================================
				
		try
		{		
			// Passing this page as the row source ties the table's rows to the list field.
			clientTableModel  = new PolicyTableModel(this, new DialogClientListColumnModel());
			clientTable       = new JVTable(clientTableModel);
		
			clientTable.autoAdjustColumnsToViewportSize();
			clientTableScroller    = new JVScrollPane(clientTable);
			// A zero preferred size lets the layout, not the table's content, decide how large the
			// scroller is.
			clientTableScroller.setPreferredSize(new Dimension(0, 0));
			// A table action opens the change dialog, which only proceeds for a single selected
			// row.
			clientTable.addActionListener( new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					processTableActionEvent();
				}
			});

			JVButton[] buttons = createButtons( clientTable );
			addTo(this, clientTableScroller, clientTable, buttons, 
				  0, gridy++, 1, 1, 5, 5,
				  GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);
		}
		catch (Exception ee)
		{
		    // Any exception while building the table is only printed to standard output, and
		    // construction continues.
		    System.out.println("Java exception in BPMWizClientPage.java");
		}                                                                                                                                                                                                                                
	}
	
	/**
	 * Called when the component is made displayable.
	 */
	public void addNotify()
	{
		super.addNotify();
	}

	/**
	 * Return the list of clients
	 */
	ClientNode[] getClients()
	{
		// Needs list to be non-null, which holds after initializePage or resetPage and before
		// cleanupPage.
		ClientNode[] clients = ClientNode.castNodeArray(list.getChildren());
		return clients;
	}

	/**
	 * Do any initialization necessary when the page is first displayed.
	 */
	private void doInitialization() 
	{
		// Replacing the collection discards every client entered so far, and the data-changed
		// event makes the table reread the empty list.
		list = new ClientCollection();
		clientTableModel.fireTableDataChanged();
	}
		
	/**
	 * initializePage should free old data, reinitialize data, and set the 
	 * state of any GUI components.
	 */
	protected void initializePage(String action, DefaultPolicyResources policyResources) 
	{
        doInitialization();
		// The list is kept in the field for the dialogs; setHardwareOSList itself has an empty
		// body.
		hardwareOSList = policyResources.getHardwareOSList();
        setHardwareOSList(policyResources.getHardwareOSList());
        policyResources_ = policyResources;
	}

	/**
	 * resetPage will reinitialize data and set the 
	 * state of any GUI components.
	 */
	protected void resetPage(String action) 
	{
		doInitialization();
	}
	
	/**
	 * Release the data we are holding onto
	 */
	protected void cleanupPage()
	{
        // From here until the next initialization, getSelectedRowCollection returns null.
        list = null;
		clientTableModel.fireTableDataChanged();
	}
	
    /**
     * Intentionally does nothing.
     */
    private void setHardwareOSList(HardwareOSList hardwareOSList) 
    {
    }

	private void processTableActionEvent()
	{
		changeAction();
	}


	/**
	 * Construct the buttons to associate with the client list on this page.
	 */
	private JVButton[] createButtons( JVTable table )
	{
		addButton = createAddButton( table, new ButtonAdapter()
			{
				public void buttonClicked(ActionEvent e)
				{
					addAction();
				}
			},
			ADD_ELLIPSE_BUTTON
			);
	
		changeButton = createChangeButton( table, new ButtonAdapter()
			{
				public void buttonClicked(ActionEvent e)
				{
					changeAction();
				}
			},
			CHANGE_ELLIPSE_BUTTON
			);

		deleteButton = createDeleteButton( table, new ButtonAdapter()
			{
				public void buttonClicked(ActionEvent e)
				{
					deleteAction();
				}
			});

		// Order is add, change, delete, as passed to addTo with the table.
		JVButton[] buttons = new JVButton[3];
		buttons[0] = addButton;
		buttons[1] = changeButton;
		buttons[2] = deleteButton;
		return buttons;
	}
	
	/**
	 * addAction
	 *
	 */
	private void addAction()
	{
		// Show a dialog that lets the user add a client to the policy.
		addClientDialog = EditClientDialog.getWizardAddClientDialog( wizard );
		addClientDialog.setResizable(false);
		// The dialog comes from a factory on each add, so the name field is cleared explicitly.
		addClientDialog.setClientName("");
		// The dialog's action runs processAddClientResults in a SwingWorker so the GUI stays
		// responsive, with the busy animation shown while it works and cleared in finished.
		addClientDialog.addActionListener( new ButtonAdapter()
			{
			public void buttonClicked(ActionEvent e)
			{
				// We'll use a separate thread here, so input to the main GUI
				// remains live
				SwingWorker w = new SwingWorker()
				{
					public Object construct()
					{
						PolicyClientHelper.INSTANCE.showBusyAnimation( addClientDialog, true );
						processAddClientResults();
						return null;
					}

					public void finished()
					{
						PolicyClientHelper.INSTANCE.showBusyAnimation( addClientDialog, false );	
					}
				};
				w.start();
			}
		});

		// Policy type 19 gets no hardware/OS list; type 16 additionally preselects Windows-x64 /
		// Windows.
		if(wizard.getPolicyType() != 19)
		{
			addClientDialog.setHardwareOSList( hardwareOSList );
			// Preselect Windows-x64 / Windows for this policy type
			if(wizard.getPolicyType() == 16){
			addClientDialog.setSelectedHardwareOS( WINDOWS_64_HARDWARE , WINDOWS_OS);
			}
		}
			
		addClientDialog.setTitle(SharedUtil.format(ADD_CLIENT_TITLE,
			new String[] { wizard.getPolicyName() }));
		
		addClientDialog.setVisible(true);
	}

	/**
	 * changeAction
	 *
	 */
	private void changeAction()
	{
		// Get current selection
		Object[] selection = clientTable.getSelectedRowObjects();
		// Sanity
		if ( selection.length != 1 )
			return;

		// Show a dialog that lets the user change the selected client.
		changeClientDialog = EditClientDialog.getWizardChangeClientDialog( wizard );
		// Reached only with exactly one selected row; an empty or multiple selection returns above
		// without a dialog.
		changeClientDialog.setResizable(false);
		changeClientDialog.addActionListener( new ButtonAdapter()
			{
			public void buttonClicked(ActionEvent e)
			{
				// We'll use a separate thread here, so input to the main GUI
				// remains live
				SwingWorker w = new SwingWorker()
				{
					public Object construct()
					{
						PolicyClientHelper.INSTANCE.showBusyAnimation( changeClientDialog, true );
						processChangeClientResults();
						return null;
					}

					public void finished()
					{
						PolicyClientHelper.INSTANCE.showBusyAnimation( changeClientDialog, false );	
					}
				};
				w.start();
			 }
		});

		if(wizard.getPolicyType() != 19)
			changeClientDialog.setHardwareOSList( hardwareOSList );

		changeClientDialog.setTitle(SharedUtil.format(CHANGE_CLIENT_TITLE,
			new String[] { wizard.getPolicyName() }));

		// Set the selected client
		ClientNode node = (ClientNode)selection[0];
		// The dialog is prefilled from the selected node's name, hardware and OS.
		changeClientDialog.setClientName(node.toString());
		changeClientDialog.setSelectedHardwareOS(node.getHardware(),
			node.getOS());

		changeClientDialog.setVisible(true);
	}

	/**
	 * deleteAction
	 */
	private void deleteAction()
	{
		// Get current selection
		Object[] selection = clientTable.getSelectedRowObjects();
		// Sanity
		if ( selection.length <= 0 )
			return;

		// Remove selected clients
		for (int i=0;  i < selection.length; i++)
		{
			// Each selected node is detached from its collection, and the table is refreshed once
			// after all removals.
			ClientNode node = (ClientNode)selection[i];
			node.removeFromParent();
		}
		clientTableModel.fireTableDataChanged();
    }

	/**
	 * processAddClientResults
	 *
	 */
	private void processAddClientResults()
	{
		// Result 0 is OK and 3 is add another; any other result closes and disposes the dialog
		// without adding.
		int result = addClientDialog.getResult();
		// 0 = OK, 3 = add another
		if (result == 0 ||
			result == 3)
		{
			try
			{
				// An invalid name throws NodeNameException, which is caught below to show the
				// message without disposing the dialog.
				addClientDialog.validateClientNameForAdd( list );
				String clientName = addClientDialog.getClientName();
				// When OS detection is requested and fails, the dialog is shown again and no
				// client is added.
				if (addClientDialog.isDetectOSChecked() && 
						!PolicyClientHelper.INSTANCE.detectClientOS(addClientDialog, clientName, policyResources_)) {
						addClientDialog.setVisible(true);
						return;
				 }
				ClientNode newClient = new ClientNode( clientName );
				newClient.setHardware( addClientDialog.getHardware() );
				newClient.setOS( addClientDialog.getOS() );
				// For type 19 a positive cDOT check overrides the OS. A PortalException only shows
				// an error, and the client is still added with the dialog's OS.
				if (wizard.getPolicyType() == 19)
				{
					try
					{
					if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources_))
					{
					    newClient.setOS( "cDOT" );
					}
					}catch(PortalException e)
					{
					    wizard.showErrorMessage( addClientDialog, e.getMessage() );						    
					}
			    }
				// This runs on the SwingWorker thread, so the collection change and table events
				// are posted to the event thread. The client is captured in the Runnable and added
				// there.
				SwingUtilities.invokeLater(new Runnable() {
				  public void run() {
				newClient.addToParent( list );

				// Assumes the new client is appended last: with 3 rows after the add, row 2 is
				// announced and scrolled into view.
				int row = clientTableModel.getRowCount() - 1;
				clientTableModel.fireTableRowsInserted(row, row);
				clientTable.scrollRowToVisible(row);

				addClientDialog.setClientName( "" );

				// OK closes and disposes the dialog. Add another keeps it open with a cleared name
				// and focus back in the name field.
				if (result == 0)
				{
					// Clean-up our references
					addClientDialog.setVisible(false);
					addClientDialog.dispose();
					addClientDialog = null;
					clientTable.repaint();
					return;
				}

				addClientDialog.requestClientNameFocus();
				  }
				});
			}
			catch( NodeNameException ne )
			{
				wizard.showErrorMessage(addClientDialog, ne.getMessage());
				return;
			}
		}
		else
		{
			// Clean-up our references
			addClientDialog.setVisible(false);
			addClientDialog.dispose();
			addClientDialog = null;
			clientTable.repaint();
		}
	}

   /**
	* processChangeClientResults
	*
	*/
   private void processChangeClientResults()
   {
       // Only result 0 applies the edit; every other result just closes the dialog.
       int result = changeClientDialog.getResult();
       // 0 = OK
       if (result == 0)
       {
           // Row and selection are read again here, on the background thread, when the dialog's
           // action is processed, and the first selected object is the node edited.
           int row = clientTable.getSelectedRow();
           // Get current selection
           Object[] selection = clientTable.getSelectedRowObjects();
           ClientNode node = (ClientNode)selection[0];

           String clientName = changeClientDialog.getClientName();
            try {
                // The edited node is passed in along with the list; an invalid name throws
                // NodeNameException and leaves the node unchanged.
                changeClientDialog.validateClientName( list, node );
                if(changeClientDialog.isDetectOSChecked() && 
					!PolicyClientHelper.INSTANCE.detectClientOS(changeClientDialog, clientName, policyResources_)) {
					changeClientDialog.setVisible(true);//dialog needs to display error message again
					return;					
                }
                // The node is changed on the background thread, and only the row-updated event and
                // the dialog disposal are posted to the event thread.
                node.setNodeString( clientName );
                node.setHardware( changeClientDialog.getHardware() );
                node.setOS( changeClientDialog.getOS() );
				// Same type 19 cDOT override as for adding; a PortalException keeps the dialog's
				// OS.
				if (wizard.getPolicyType() == 19)
				{
					try
					{
					if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources_))
					{
					    node.setOS( "cDOT" );
					}
					}catch(PortalException e)
					{
					    wizard.showErrorMessage( changeClientDialog, e.getMessage() );						    
					}
			    }
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                clientTableModel.fireTableRowsUpdated(row, row);
                changeClientDialog.setVisible(false);
                changeClientDialog.dispose();
                changeClientDialog = null;
                  }
                });
            }
            catch( NodeNameException ne ) {
                wizard.showErrorMessage( changeClientDialog, ne.getMessage() );
            }
        }
        else
        {
            // Clean-up our references
            changeClientDialog.setVisible(false);
            changeClientDialog.dispose();
            changeClientDialog = null;
       }
    }


     /**
	 * Go to the next panel. The nextPanel value should be a unique constant 
	 * identifying the next panel. This next panel should be the next panel
	 * that is displayed when Back then Next is pressed.
	 */
    public int getNextPanel() 
	{
		// By default the file page follows. The snapshot option combined with policy type 4 jumps
		// to panel 37 instead.
		int retValue = wizard.getFilePageIndex();
		
		if( (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) &&
			(wizard.getPolicyType() == 4) ) {
			retValue = 37;
		}
		return retValue;
    }

	/**
	 * getSelectedRowCollection 
	 */
	public PolicyTableRowCollection getSelectedRowCollection()
	{
		// The row source for the table model; null before initializePage and after cleanupPage.
		return list;
	}

	/**
	 * getHelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		// Created on first request and reused afterwards.
		if ( helpTopicInfo == null)
			helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_CLIENTS");

		return helpTopicInfo;
	}
}
