/*
 * Builds a Swing panel that lists host mappings awaiting approval and lets a privileged user view,
 * approve or reject them. getDisplayComponent builds the table once and starts a fetch through the
 * client database delegate. Results come back through ApprovalPendingListListener, which fills the
 * table model and refreshes the title and the action states. Approve and Reject open a modal
 * ReasonDialog that sends one request per selected row, collects the failures, and then either
 * fetches the list again or shows the errors. getDisplayComponent creates the pane and
 * getAppMenuBar creates the actions, so they must run in that order, and both before getAppToolBar
 * or any selection change.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.config.HostDBError;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Unqualified labels, help texts and icon URLs such as LB_AllApprovalPending come from the two
 * implemented constant interfaces, because the class extends nothing else.
 */
public class ApprovalMappingsPanel implements LocalizedConstants, HostMgmtConstants{

    /**
     * The model behind the table; rows are ApprovalPendingMappingInfo objects, read by model
     * index.
     */
    protected ApprovalPendingTableModel approvalPendingTableModel;
    private JVMultiViewPane mvpApprovalPending;

    private JVTable approvalPendingTable;
    private UIArgumentSupplier argSup;

    private BusyAnimation busyAnimation = new BusyAnimation();

    private ApproveAction approveAction;
    private ShowDetailsAction showDetailsAction;
    private RejectAction rejectAction;
    
    private RefreshAllAction refreshAllAction;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SortDelegatingAction sortDelegatingAction;
    private FindDelegatingAction findDelegatingAction;
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;
    
    /**
     * Taken from the server portal once in the constructor and used for every fetch, update and
     * removal.
     */
    private IHostWebServiceDelegate clientdbDelegate = null;
    
    private JPanel panel = null;
    
    /**
     * Blocks overlapping fetches; it is set when a request starts and cleared only in the listener
     * callbacks.
     */
    private boolean isFetchingApprovalList = false;
    
    /**
     * Set to true after an approve confirmation or when the details dialog asks for a refresh;
     * within this class only the setter clears it.
     */
    private boolean isMappingsModified = false;
    
    private String debugHeader_ = ApprovalMappingsPanel.class.getName();
    
    /**
     * Looks up the portal for the user's subject and server and keeps its client DB delegate for
     * later requests.
     */
    public ApprovalMappingsPanel(UIArgumentSupplier argSup) {
        this.argSup = argSup;
        clientdbDelegate = PortalControl.getServerPortal(argSup.getSubject(), argSup.getServerName()).getClientDBDelegate();

    }

    public JPanel getDisplayComponent() {
    	
    	// A user without authority gets a fresh message panel on each call, and no table or fetch
    	// is created.
    	if(hasAccessAuthority()) {
    		
    		// The table is built and fetched only on the first authorized call; later calls return
    		// the cached panel.
    		if(panel == null) {
	            panel = getApprovalPendingPanel();
	            fetchApprovalPendingList();
    		}
            return panel;
    	}
    	else {
    		return getNoAccessMsgPanel();
    	}
    
    }

    /**
     * The local panel shadows the field; the caller stores the returned panel in the field.
     */
    private JPanel getApprovalPendingPanel() {
    	JPanel panel = new JPanel(new BorderLayout());
    	approvalPendingTableModel = new ApprovalPendingTableModel();
        mvpApprovalPending = new JVMultiViewPane(approvalPendingTableModel);
        mvpApprovalPending.addFilterToTable();
        approvalPendingTable = mvpApprovalPending.getTable();
        approvalPendingTable.setMultipleSelectionAllowed(true);
        // The table's action event opens the details dialog for the selected row, the same path as
        // ShowDetailsAction.
        approvalPendingTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                invokeMappingDetailsDialog();
            }
        });
        approvalPendingTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Waits until the selection has settled, so the actions and the title update once
                // per change.
                if (!e.getValueIsAdjusting()) {
                    setMenuStatus();
                    setTableHeader();
                }
            }
        });
        approvalPendingTable.setRowSelectionAllowed(true);
        approvalPendingTable.setColumnSelectionAllowed(false);
        approvalPendingTable.setShowGrid(false);
        setTableHeader();
        panel.add(mvpApprovalPending, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Details needs exactly one row because the dialog shows one mapping; approve and reject
     * accept any non-empty selection. For example, with 3 rows selected, details is disabled and
     * approve and reject are enabled.
     */
    private void setMenuStatus() {
        showDetailsAction.setEnabled(approvalPendingTable.getSelectedRowCount() == 1);
        approveAction.setEnabled(approvalPendingTable.getSelectedRowCount() > 0);
        rejectAction.setEnabled(approvalPendingTable.getSelectedRowCount() > 0);
    }

    public JVMultiViewPane getPane() {
        return mvpApprovalPending;
    }

    /**
     * Each call creates new action objects and overwrites the fields. The popup wiring at the end
     * uses the pane, so getDisplayComponent must already have built it.
     */
    public JMenuBar getAppMenuBar() {
    	refreshAllAction = new RefreshAllAction();
        approveAction = new ApproveAction();
        rejectAction = new RejectAction();
        showDetailsAction = new ShowDetailsAction();
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();
        sizedataDelegatingAction = new SizetoDataDelegatingAction();
        CommonMenu menu_action = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);

        CommonMenu menu_Edit = new CommonMenu(vrts.shared.LocalizedConstants.MN_Edit);
        CommonMenu menu_View = new CommonMenu(vrts.shared.LocalizedConstants.MN_View);

        menu_action.add(showDetailsAction);
        menu_action.add(approveAction);
        menu_action.add(rejectAction);

        menu_Edit.add(findDelegatingAction);
        menu_View.add(refreshAllAction);
        menu_View.addSeparator();
        menu_View.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction,
        		sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        menu_View.addSeparator();
        menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);

        JMenuBar menuBar = new JMenuBar();

        menuBar.add(menu_action);
        menuBar.add(menu_Edit);
        menuBar.add(menu_View);

        configurePopupMenus();
        return menuBar;
    }

    private void configurePopupMenus() {
        int i = 0;
        // The size 6 matches the entries filled below: details, separator, approve, reject,
        // separator, refresh.
        Object[] arr = new Object[6];
        arr[i++] = showDetailsAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = approveAction;
        arr[i++] = rejectAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = refreshAllAction;

        mvpApprovalPending.setCustomPopupMenuObjects(arr);
        // Find, column layout, size-to-data, sort and both filter actions are passed to the pane,
        // which carries them out on its table.
        mvpApprovalPending.delegateActions(findDelegatingAction,
                columnLayoutDelegatingAction, sizedataDelegatingAction,
                sortDelegatingAction, filterDelegatingAction, clearFilterDelegatingAction);
    }

    /**
     * Uses the action fields created by getAppMenuBar, so it must be called after that method.
     */
    public JToolBar getAppToolBar() {
        JToolBar toolBar = new JToolBar();
        ActionImageButton b;

        toolBar.setFloatable(false);
        JVButton m_toolBarButton_FILTER = JVButton
                .createToolBarButton(filterDelegatingAction);
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton
                .createToolBarButton(clearFilterDelegatingAction);
        m_toolBarButton_CLEAR_FILTER.setEnabled(false); // Pls don't ever change
                                                        // this.

        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);

        b = BaseMgmt.createImageButton(URL_GF_refreshs, refreshAllAction, TT_Refresh);
        toolBar.add(b);

        b = BaseMgmt.createImageButton(URL_Gs_Show_Details, showDetailsAction, LB_MAPPING_DETAILS);
        toolBar.add(b);
        // The details, approve and reject buttons start disabled, matching their actions, until a
        // selection enables them.
        b.setEnabled(false);

        b = BaseMgmt.createImageButton(URL_Gs_Approve, approveAction, LBL_APPROVE);
        toolBar.add(b);
        b.setEnabled(false);

        b = BaseMgmt.createImageButton(URL_Gs_Reject, rejectAction, LBL_REJECT);
        toolBar.add(b);
        b.setEnabled(false);

        return toolBar;
    }

    private void setTableHeader() {

        // The title shows the visible row count and the selected count; 12 rows with 2 selected
        // give the arguments "12" and "2".
        String[] tableTitleStr = { String.valueOf(approvalPendingTable.getRowCount()),
                String.valueOf(approvalPendingTable.getSelectedDataModelRows().length) };

        mvpApprovalPending.setTableTitleText(SharedUtil.format
                (LB_AllApprovalPending, tableTitleStr), true);
    }

    public boolean isMappingsModified() {
		return isMappingsModified;
	}

	public void setMappingsModified(boolean isMappingsModified) {
		this.isMappingsModified = isMappingsModified;
	}


	private void invokeMappingDetailsDialog() {
        showWaitCursor();
        // getSelectedRow returns the first selected view row. It is converted to a model index
        // because sorting or filtering can reorder the view, and -1 means nothing is selected.
        int modelIndex = approvalPendingTable.convertRowIndexToTableModel(approvalPendingTable.getSelectedRow());
        if (modelIndex == -1) {
            hideWaitCursor();
            return;
        }

        ApprovalPendingMappingInfo approvalPendingHost = (ApprovalPendingMappingInfo)approvalPendingTableModel.getRowObject(modelIndex);
        ApproveDeclineMappingDialog dlg = new ApproveDeclineMappingDialog(argSup, approvalPendingHost);
        // The dialog's refresh flag is read right after it is constructed. When it is set, the
        // list is fetched again and the panel is marked as modified.
        if(dlg.isRefreshNeeded()) {
        	fetchApprovalPendingList();
        	isMappingsModified = true;
        }
        
        // The wait cursor is restored on both the early-return path and the normal path.
        hideWaitCursor();
        
    }

    public void showHelp() {
        Util.showHelpTopic("Main", "HEIDD_APPROVAL_MAPPINGS_LISTING", Util.getWindow(argSup.getFrame()));
    }
    
    private JPanel getNoAccessMsgPanel() {
    	JPanel msgPanel_ = new JPanel(new GridBagLayout());
		 MultilineLabel mll = new MultilineLabel(LB_Access_Denied_Approval,3,30);
		 msgPanel_.add(mll);
		 return msgPanel_;
    }
    
    /**
     * The busy pane is shown only if it is not already showing, so nested calls do not stack it;
     * hideWaitCursor always hides it.
     */
    private void showWaitCursor() {
    	argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(!busyAnimation.isShowing())
        	busyAnimation.showPane(argSup.getFrame());
    }

    private void hideWaitCursor() {
    	argSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	busyAnimation.hidePane();
    }
    
    /**
     * Any one of the three roles on the current logged-in connection grants access; the connection
     * is looked up again for each check.
     */
    private boolean hasAccessAuthority() {
    	return (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()
    			||
        		HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() ||
        		HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser());
    }
    
    private void debugPrint(String msg) {
    	Debug.println(debugHeader_ + msg, true);
    }
    
    public void fetchApprovalPendingList() {
    	
    	// A call made while a fetch is pending is ignored. The request is handed a new listener,
    	// which clears the flag when it finishes.
    	if(!isFetchingApprovalList) {
    		isFetchingApprovalList = true;
        	showWaitCursor();
        	clientdbDelegate.getApprovalPendingList(new ApprovalPendingListListener());
    	}
    	
    }

    /**
     * Receives the outcome of one fetch. Both callbacks clear the fetch flag and hide the wait
     * cursor, so the next refresh can run.
     */
    class ApprovalPendingListListener implements IHostWebServiceModelListener {


        public void portalException(PortalExceptionEvent e) {
        	isFetchingApprovalList = false;
        	// On failure the table is emptied rather than left with stale rows.
        	approvalPendingTableModel.clearTableData();
        	hideWaitCursor();
        	Debug.println("ApprovalPendingTableModel::portalException error in fetching un approved host list: " + e);
        	// Status code 57 gets a warning that has a help button with its own topic; any other
        	// code gets a plain warning.
        	if(e.getPortalException().getStatusCode() == 57) {
        		AttentionDialog.showOkHelpDialog(argSup.getFrame(), e.getPortalException().getLocalizedMessage(), 
        				LocalizedConstants.HOST_MAPPINGS_TAB_NAME, JOptionPane.WARNING_MESSAGE, 0, "HEIDD_NBWMC_IS_DOWN");  
        	}
        	else {
        		AttentionDialog.showMessageDialog(argSup.getFrame(), e.getPortalException().getLocalizedMessage(), 
	        			LocalizedConstants.HOST_MAPPINGS_TAB_NAME, JOptionPane.WARNING_MESSAGE);
        	}
        }

        public void hostListUpdated(HostWebServiceModelEvent event) {
        	
        	// A null list leaves the current rows unchanged, but the title and action states are
        	// still refreshed below.
        	if (event.getApprovalPendingList() != null) {
        		approvalPendingTableModel.setData((ArrayList)event.getApprovalPendingList());
            }else {
            	Debug.println("ApprovalPendingTableModel::hostListUpdated, No host found in hostDB");
            }
        	setTableHeader();
        	setMenuStatus();
        	hideWaitCursor();
        	// The flag is cleared only after the table and menus are updated.
        	isFetchingApprovalList = false;
        }
    }
    
    /**
     * A modal confirmation dialog with a reason field. The constructor shows it and blocks until
     * it is disposed, so the whole approve or reject run happens inside the constructor call. The
     * operation field selects which run Yes starts.
     */
    private class ReasonDialog extends CommonDialog implements ActionListener {

		private static final long serialVersionUID = 1L;

		private CommonTextField txtReason;
		private JVLabel lblReason;
		private JVButton btnYes;
		private JVButton btnNo;

		/**
		 * Reset at the start of each run; each failed row adds one HostDBError, and countErrors
		 * counts the failures.
		 */
		private Vector<Object> errors = null;
		private int countErrors = 0;
		private int operation = -1;
		
		public static final int APPROVE_OPERATION = 0;
		public static final int REJECT_OPERATION = 1;
		
		public ReasonDialog(String title, String msg, int operation) {
			
            super(argSup.getFrame(), title, true);
            
            this.operation = operation;
            
            JPanel removeMappedHostPanel = new JPanel(new GridBagLayout());
            
            GUIHelper.addTo(removeMappedHostPanel, new JVLabel(msg), 0, 0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 1.0, 0.0, 1, 1);
            
            GUIHelper.addTo(removeMappedHostPanel, createPanel(), 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0.0, 0.0, 1, 1);
            
            GUIHelper.addTo(removeMappedHostPanel, createBtnPanel(), 0, 2, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0.0, 0.0, 1, 1);
            
            add(removeMappedHostPanel);
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setPreferredSize(new Dimension(400, 180));
            pack();
            setLocationRelativeTo(argSup.getFrame());
            setVisible(true);
            
		}
		
		private JPanel createPanel() {
			
			JPanel topPanel = new JPanel(new GridBagLayout());
			txtReason = new CommonTextField(25);
			// The reason is limited to 512 characters, and the same text is sent for every
			// selected mapping.
			txtReason.setMaximumLength(512);
			lblReason = new JVLabel(LocalizedConstants.LBL_REASON);
			lblReason.setLabelFor(txtReason);
			
			GUIHelper.addTo(topPanel, lblReason, 0, 0, GridBagConstraints.WEST,
	                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
			
			GUIHelper.addTo(topPanel, txtReason, 0, 1, GridBagConstraints.WEST,
	                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 1.0, 0.0, 1, 1);
			
			return topPanel;
			
		}
				
		// Create the button panel with Yes and No Buttons 
	    private JPanel createBtnPanel() {
	        JPanel btnPanel = new JPanel(new GridBagLayout());

	        btnYes = new JVButton(vrts.shared.LocalizedConstants.BT_Yes);
	        btnNo = new JVButton(vrts.shared.LocalizedConstants.BT_No);

	        btnYes.addActionListener(this);
	        btnNo.addActionListener(this);

	        GUIHelper.addTo(btnPanel, btnYes, 0, 0, GridBagConstraints.CENTER,
	                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
	        GUIHelper.addTo(btnPanel, btnNo, 1, 0, GridBagConstraints.CENTER,
	                        GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);

	        // Yes is made the default button.
	        setDefaultButton(btnYes);
	        return btnPanel;
	    }
	    
		@Override
		public void actionPerformed(ActionEvent e) {
			
			
			// Any other source, which here is the No button, only closes the dialog.
			if(e.getSource() == btnYes) {
				
				if(operation == APPROVE_OPERATION) {
					// Set before any request is made, so it is true even if every approval then
					// fails.
					isMappingsModified = true;
					approveMappings();
				}
				else {
					rejectMappings();
				}
				
			}
			
			dispose();
			
		}
		
		private void approveMappings() {
			
			setCursor(WAIT_CURSOR);
			
			errors = new Vector<Object>();
    		countErrors = 0;
    		
    		// Model indices of all selected rows, so each row resolves to its data even when the
    		// view is sorted or filtered.
    		int rows[] = approvalPendingTable.getSelectedDataModelRows();
    		ApprovalPendingMappingInfo host = null;
    		
    		for (int row : rows) {
    			try {
    				host = (ApprovalPendingMappingInfo) approvalPendingTableModel.getRowObject(row);
    				// The reason is trimmed and stored on the mapping before it is sent.
    				host.getMappedHost().setReason(txtReason.getText().trim());
    				// A false return is neither logged nor counted as an error.
    				if (clientdbDelegate.updateHostMapping(host.getUuid(), host.getMappedHost())) {
        				debugPrint("Approved mapping: " + host.getMappedHost().getMappedHostName());
        			}
				} catch (PortalException e) {
					// Status 8719 is not counted yet; it is passed to addSharedMapping, which asks
					// the user whether to retry the mapping as shared.
					if(e.getStatusCode() == 8719) {
						addSharedMapping(host, e);
					}
					else {
						countErrors++;
						debugPrint("Approve failed for: " + host.getMappedHost().getMappedHostName() + "\n" + e);
    					errors.add(new HostDBError(2, host.getMappedHost().getMappedHostName(), e.getMessage()));	
					}
				}
    			
    		}
    		
    		// Runs after every row has been tried, so one failure does not stop the remaining
    		// rows.
    		showAcknowledgementDialog(LocalizedConstants.LB_Success_To_Approve);
			
		}
		
		private void addSharedMapping(ApprovalPendingMappingInfo host, PortalException e1) {
			
			// One question is asked for each mapping that hit this status, so several such rows
			// produce several prompts.
			boolean selectedYes = AttentionDialog.showYesNoDialog(this,
                    SharedUtil.format(LocalizedConstants.MSG_Shared_With_UUIDs, host.getMappedHost().getMappedHostName()),
                    LocalizedConstants.Title_Action_Failed, JOptionPane.YES_OPTION, JOptionPane.NO_OPTION);
			
			if(selectedYes) {
				// The retry marks the mapping as shared; if the retry fails too, that row is
				// counted once with the retry's message.
				host.getMappedHost().setShared(true);
				try {
					if (clientdbDelegate.updateHostMapping(host.getUuid(), host.getMappedHost())) {
	    				debugPrint("Approved shared mapping: " + host.getMappedHost().getMappedHostName());
	    			}
				} catch (PortalException e) {
					countErrors++;
					debugPrint("Shared approve failed for: " + host.getMappedHost().getMappedHostName() + "\n" + e);
					errors.add(new HostDBError(2, host.getMappedHost().getMappedHostName(), e.getMessage()));	
				}
			}
			else {
				// Declining counts the row as failed and records the message of the original
				// exception.
				countErrors++;
				errors.add(new HostDBError(2, host.getMappedHost().getMappedHostName(), e1.getMessage()));
			}
		}
		
		private void rejectMappings() {
			
			setCursor(WAIT_CURSOR);
			
			errors = new Vector<Object>();
    		countErrors = 0;
    		
    		int rows[] = approvalPendingTable.getSelectedDataModelRows();
    		ApprovalPendingMappingInfo host = null;
    		
    		for (int row : rows) {
    			try {
    				host = (ApprovalPendingMappingInfo) approvalPendingTableModel.getRowObject(row);
    				host.getMappedHost().setReason(txtReason.getText().trim());
    				// Rejecting removes the mapping through the delegate; as with approval, a
    				// false return is not counted as an error.
    				if (clientdbDelegate.removeMappedHost(host.getUuid(), host.getMappedHost())) {
        				debugPrint("Rejected mapping: " + host.getMappedHost().getMappedHostName());
        			}
				} catch (PortalException e) {
					countErrors++;
					debugPrint("Reject failed for: " + host.getMappedHost().getMappedHostName() + "\n" + e);
    				errors.add(new HostDBError(2, host.getMappedHost().getMappedHostName(), e.getMessage()));
				}
    			
    		}
    		
    		showAcknowledgementDialog(LocalizedConstants.LB_Success_To_Reject);
			
		}
		
		private void showAcknowledgementDialog(String successMsg) {
			
			setCursor(DEFAULT_CURSOR);
    		
			// When every row succeeds, a success message is shown and the list is fetched again.
			// For example, with 3 rows and 1 failure, an error list with one entry is shown and no
			// fetch runs, so the table keeps its old rows until the user refreshes.
			if(countErrors == 0) {
	    		
	    		AttentionDialog.showMessageDialog(
	    				ApprovalMappingsPanel.this.argSup.getFrame(),
	    				successMsg,
	    				LocalizedConstants.Title_Action_Success, JOptionPane.INFORMATION_MESSAGE);
	    		
	    		// Refresh the approval pending mappings listing page
	    		fetchApprovalPendingList();	
	    		
	    	}
	    	else if(countErrors > 0) {
	    		
	    		// The error list has two text columns, the mapping and the reason, for the
	    		// collected HostDBError entries.
	    		String columnNameList[] = new String[] {LocalizedConstants.CH_Mapping, LocalizedConstants.CH_Reason};
		        Class columnClassList[] = new Class[] {String.class, String.class};
		        
		        new ErrorMessageListDialog(LocalizedConstants.Title_Action_Failed, columnNameList, columnClassList,
		        		errors, argSup.getFrame()).display();
	    		
	    	}
		}
    	
    	
    }
    
    // Approve action 
	class ApproveAction extends CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		public ApproveAction() {
			super(LocalizedConstants.MN_APPROVE_MAPPING, new ImageIcon(LocalizedConstants.URL_Gs_Approve));
			putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.LBL_APPROVE);
			// Starts disabled; setMenuStatus enables it once rows are selected.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			// Ask for a reason; the selected mappings are approved on Yes
			
			String[] args = {String.valueOf(approvalPendingTable.getSelectedDataModelRows().length)};
			
			// The confirmation message includes the number of selected rows; approving 4 rows
			// formats it with "4".
			new ReasonDialog(LocalizedConstants.LBL_APPROVE,
            SharedUtil.format(LocalizedConstants.LB_Approve_Conf_Msg, args), ReasonDialog.APPROVE_OPERATION);

		}
	}  
	
	// Reject Action
	class RejectAction extends CommonAbstractAction {
		private static final long serialVersionUID = 1L;

		public RejectAction() {
			super(LocalizedConstants.MN_REJECT_MAPPING, new ImageIcon(LocalizedConstants.URL_Gs_Reject));
			putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.LBL_REJECT);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			// Ask for a reason; the selected mappings are rejected on Yes
			
			String[] args = {String.valueOf(approvalPendingTable.getSelectedDataModelRows().length)};
			
			// Like approval, but Yes removes each selected mapping instead of updating it.
			new ReasonDialog(LocalizedConstants.LBL_REJECT,
            SharedUtil.format(LocalizedConstants.LB_Reject_Conf_Msg, args), ReasonDialog.REJECT_OPERATION);

		}
	}  
	
	// show details action
    class ShowDetailsAction extends CommonAbstractAction {
		
        private static final long serialVersionUID = 1L;

        public ShowDetailsAction() {
            super(LocalizedConstants.MN_MAPPING_DETAILS, new ImageIcon(
            		LocalizedConstants.URL_Gs_Show_Details));
            putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.LB_MAPPING_DETAILS);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
        	// Uses the first selected row only; setMenuStatus keeps this action enabled just for
        	// single selections.
        	invokeMappingDetailsDialog();
        }
    }
    
    // Refresh All Action
    class RefreshAllAction extends CommonAbstractAction {
		
        private static final long serialVersionUID = 1L;

        public RefreshAllAction() { 
            super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(
            		vrts.shared.LocalizedConstants.URL_GF_refreshs));
            // Always enabled. Repeated clicks while a fetch is pending are ignored by the fetch
            // guard.
            setEnabled(true);
        }

        public void actionPerformed(ActionEvent e) {
        	fetchApprovalPendingList();
        }
    }

}
