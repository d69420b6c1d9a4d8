/*
 * Modal dialog that shows one pending host-name mapping and lets the user approve or decline it,
 * with an optional reason. The constructor builds the components, then populateData fetches the
 * host's record synchronously into the details table. For a conflicting mapping it also starts a
 * shared-hosts query, whose results arrive through HostWebServiceModelListener. Approve and
 * Decline each send one synchronous request through the client DB delegate and dispose the dialog
 * on success. Each long call disables the buttons, sets the wait cursor and shows the busy pane,
 * and its success, failure and callback paths undo those three steps; refreshNeeded tells the
 * caller whether to reload its list.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * It is a dialog class to approve or reject mapped host names.
 */
public class ApproveDeclineMappingDialog extends CommonDialog implements
        ActionListener, LocalizedConstants {
	private static final long serialVersionUID = -8037274216990798837L;

	private UIArgumentSupplier argUI = null;

	/**
	 * Reference delegate to access initial data and receive data asynchronously
	 * at proxied server
	 */
	private IHostWebServiceDelegate clientdbDelegate = null;

	/**
	 * The mapping under review. Its MappedHost is changed in place, with the shared flag and the
	 * reason, before it is sent.
	 */
	private ApprovalPendingMappingInfo approvalMapInfo = null;

	// Data member to hold approval required mapped hostname
	JLabel approvalPendingLabel = null;

	/**
	 * Components for holding the reason for approving or declining
	 */
	private JVLabel lblReason = null;
	private CommonTextField txtReason = null;

	/**
	 * Holds the conflict label and the shared-hosts table. It stays hidden until the shared-hosts
	 * callback adds at least one row.
	 */
	private JPanel conflictPanel = new JPanel(new GridBagLayout());
	/**
	 * Components for shown shared mappings
	 */
	private JVTable sharedMappingsTable = null;
	private JScrollPane scollableSharedHostsTable = null;
	/**
	 * Filled by hostListUpdated with other hosts whose first mapped-host entry is approved.
	 */
	private SharedHostMappingsTableModel tableModel = null;

	private JVTable hostTable = null;
	private JScrollPane scollableHostTable = null;
	/**
	 * Shows the host record fetched by populateData.
	 */
	private MappingDetailsTableModel hostTableModel = null;

	private JVButton btnApprove = null;
	private JVButton btnDecline = null;
	private JVButton btnClose = null;
	private JVButton btnHelp = null;

	/**
	 * Read by the caller through isRefreshNeeded after the dialog closes. It is set true as soon
	 * as Approve or Decline is pressed, whatever the outcome.
	 */
	private boolean refreshNeeded = false;

	/**
	 * Set when populateData gets a PortalException. The constructor then leaves the dialog hidden,
	 * and the shared-hosts query is skipped.
	 */
	private boolean exceptionShow = false;

	/**
	 * A single busy pane shared by the lookup, the approve and decline calls and the shared-hosts
	 * query. Each caller checks isShowing before showing it again.
	 */
	private BusyAnimation busyAnimation = new BusyAnimation();

	ApproveDeclineMappingDialog(UIArgumentSupplier argSup,
            ApprovalPendingMappingInfo approvalPendingHost) {
		super(argSup.getFrame(), LB_MAPPING_DETAILS, true);
		argUI = argSup;
        approvalMapInfo = approvalPendingHost;
        // The delegate is looked up once per dialog, from the server portal for the supplied
        // subject and server name.
        clientdbDelegate = PortalControl.getServerPortal(
                argSup.getSubject(), argSup.getServerName())
                .getClientDBDelegate();
		// approvalMapInfo must be set before buildGUI, which reads the mapped name for the label.
		// buildGUI must run before populateData, which fills the models that buildGUI creates.
		buildGUI();
		this.setLocationRelativeTo(argSup.getFrame());
		populateData();
		// The dialog is modal, so making it visible below blocks the constructor until the dialog
		// is disposed. The caller can therefore read isRefreshNeeded right after construction.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// hide the dialog if function already called shows error from the
		// portal
		setVisible(!exceptionShow);
	}

	public void populateData() {
		// Reset so that each call is judged only by its own lookup.
		exceptionShow = false;
		try {
			if (!busyAnimation.isShowing()) {
				busyAnimation.showPane(this);
			}
			HostDBInfo host = clientdbDelegate
                    .getHostUsingHostName(approvalMapInfo.getHostName());
			if (host != null) {
				hostTableModel.addRow(host);
				hostTableModel.fireTableDataChanged();
			}
			busyAnimation.hidePane();
		} catch (PortalException e) {
			showErrorMessages(
                    "ApproveDeclineMappingDialog: Error in populateData(): ", e);
			exceptionShow = true;
		}
		// Packs after the lookup so the dialog is sized to the filled details table.
		pack();
        // The shared-hosts query runs only for conflicting mappings and only when the lookup
        // succeeded. The buttons stay disabled until its callback arrives.
        if (approvalMapInfo.getMappedHost().isConflicting() && !exceptionShow) {
            getSharedHosts(approvalMapInfo.getHostName());
        }
	}

	private void buildGUI() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel pendingApprovalPanel = new JPanel(new GridBagLayout());
		JPanel reasonPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEtchedBorder());

		tableModel = new SharedHostMappingsTableModel();
		hostTableModel = new MappingDetailsTableModel();

		lblReason = new JVLabel(LBL_REASON);
		txtReason = new CommonTextField(35);
		txtReason.setMaximumLength(512);
		lblReason.setLabelFor(txtReason);
		txtReason.setName("reason");

		hostTable = new JVTable(hostTableModel);
		scollableHostTable = new JScrollPane(hostTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		hostTable.getTableHeader().setReorderingAllowed(false);
		hostTable.setName("hostTable");
		hostTable.autoAdjustColumnsToViewportSize();
        hostTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		hostTable.setColumnSelectionAllowed(false);
		hostTable.setAutoCreateRowSorter(false);
		// Column 1 of the details table uses CustomCellRenderer, so its rows grow to fit taller
		// cell content.
		hostTable.setColumnCellRenderer(1, new CustomCellRenderer());

		sharedMappingsTable = new JVTable(tableModel);
		scollableSharedHostsTable = new JScrollPane(sharedMappingsTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sharedMappingsTable.setName("sharedHostsTable");
		sharedMappingsTable.getTableHeader().setReorderingAllowed(false);
		sharedMappingsTable.autoAdjustColumnsToViewportSize();
        sharedMappingsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		sharedMappingsTable.setColumnSelectionAllowed(false);

		sharedMappingsTable.getTableHeader().setReorderingAllowed(false);
		sharedMappingsTable.setAutoCreateRowSorter(false);

		// Hidden until hostListUpdated finds at least one approved shared host.
		conflictPanel.setVisible(false);

		btnApprove = new JVButton(BT_Approve);
		btnApprove.setName("approveButton");
		btnDecline = new JVButton(BT_Decline);
		btnDecline.setName("declineButton");
		btnClose = new JVButton(BT_Close);
		btnClose.setName("closeButton");
		btnHelp = new JVButton(BT_Help);
		btnHelp.setName("helpButton");

		btnApprove.addActionListener(this);
		btnDecline.addActionListener(this);
		btnHelp.addActionListener(this);
		btnClose.addActionListener(this);

		approvalPendingLabel = new JLabel(
                SharedUtil.format(LBL_PENDING_MAPPING_NAME, approvalMapInfo
                .getMappedHost().getMappedHostName()));
		approvalPendingLabel.setPreferredSize(new Dimension(600, 40));

		GUIHelper.addTo(mainPanel, pendingApprovalPanel, 0, 0, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(15, 5, 5, 10), 0, 0);

		scollableHostTable.setPreferredSize(new Dimension(600, 150));

		GUIHelper.addTo(pendingApprovalPanel, approvalPendingLabel, 0, 0, 1, 1,
                1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);
		GUIHelper.addTo(pendingApprovalPanel, scollableHostTable, 0, 1, 1, 1,
                1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0);

		scollableSharedHostsTable.setPreferredSize(new Dimension(600, 150));

		GUIHelper.addTo(mainPanel, conflictPanel, 0, 1, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(15, 5, 5, 10), 0, 0);

		GUIHelper.addTo(conflictPanel,
                new JLabel(LBL_MAPPING_CONFLICTS_WITH), 0, 0, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 0), 0, 0);
		GUIHelper
                .addTo(conflictPanel, scollableSharedHostsTable, 0, 1, 1, 1, 1,
                        1, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, new Insets(5, 5, 0, 0),
                        0, 0);

		GUIHelper.addTo(mainPanel, reasonPanel, 0, 2, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(10, 5, 10, 10), 0, 0);
		GUIHelper.addTo(reasonPanel, lblReason, 0, 0, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 0), 0, 0);
		GUIHelper.addTo(reasonPanel, txtReason, 0, 1, 1, 1, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 0, 0);

		JPanel buttonsPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(buttonsPanel, btnApprove, 0, 0, 1, 1, 1, 1,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                        5, 0, 0), 0, 0);
		GUIHelper.addTo(buttonsPanel, btnDecline, 1, 0, 1, 1, 1, 1,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                        5, 0, 0), 0, 0);
		GUIHelper.addTo(buttonsPanel, btnClose, 2, 0, 1, 1, 1, 1,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                        5, 0, 0), 0, 0);
		GUIHelper.addTo(buttonsPanel, btnHelp, 3, 0, 1, 1, 1, 1,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                        5, 0, 0), 0, 0);

		JPanel rootPanel = new JPanel(new GridBagLayout());

		// In rootPanel the main panel sits at grid row 4 and the buttons at row 5, so the buttons
		// appear below the content, anchored bottom right.
		GUIHelper.addTo(rootPanel, buttonsPanel, 0, 5, 2, 1, 1, 1,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 13), 0, 0);
		GUIHelper.addTo(rootPanel, mainPanel, 0, 4, 1, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,
                        0, 0, 0), 0, 0);
		add(rootPanel);
		setLocationRelativeTo(argUI.getFrame());
		setModal(true);
		btnApprove.requestFocus();
		pack();

		// On window close, the dialog is disposed only when no busy pane is showing.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (!busyAnimation.isShowing()) {
					dispose();
				}
			}
		});
	}

	/**
	 * Approve and Decline set refreshNeeded before sending their request, so it stays true even if
	 * the request fails. Close and Help set it back to false.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnClose) {
			refreshNeeded = false;
			this.dispose();
		} else if (e.getSource() == btnApprove) {
			refreshNeeded = true;
			approveMappedName();
		} else if (e.getSource() == btnDecline) {
			refreshNeeded = true;
			declineMappedName();
		} else if (e.getSource() == btnHelp) {
			refreshNeeded = false;
			String HELP_TOPIC_ID = "HEIDD_APPROVAL_MAPPINGS_DETAILS";
			Util.showHelpTopic("Main", HELP_TOPIC_ID, Util.getWindow(this));
		}
	}

	/**
	 * Method to enable/disable buttons of the dialog box
	 * 
	 * @param isEnabled
	 */
	private void enableButtons(boolean isEnabled) {
		// Close and Help are disabled too, so no button can be pressed while a request is running.
		btnApprove.setEnabled(isEnabled);
		btnDecline.setEnabled(isEnabled);
		btnHelp.setEnabled(isEnabled);
		btnClose.setEnabled(isEnabled);
	}

	/**
	 * Leaves the cursor, buttons and input blocker in the busy state. Only the listener's
	 * hostListUpdated or portalException restores them.
	 */
	private void getSharedHosts(String hostName) {
		setWaitCursor(true);
		enableButtons(false);
		if (!busyAnimation.isShowing()) {
			busyAnimation.showPaneInputBlocker(this);
		}
		// The query is keyed by the mapping's mapped host name, taken from approvalMapInfo.
		clientdbDelegate.getSharedHosts(
                approvalMapInfo.getMappedHost().getMappedHostName(),
                new HostWebServiceModelListener());
	}

	/**
	 * Method to approve mapped hostname
	 */
	private void approveMappedName() {
		try {
			setWaitCursor(true);
			enableButtons(false);
			if (!busyAnimation.isShowing()) {
				busyAnimation.showPaneInputBlocker(this);
			}
			// Marks the mapped host as shared when the mapping conflicts and the conflict table
			// has rows. The flag is set on approvalMapInfo itself and stays set if the request
			// then fails.
			if (tableModel != null && tableModel.getRowCount() > 0
                    && approvalMapInfo.getMappedHost().isConflicting()) {
                approvalMapInfo.getMappedHost().setShared(true);
			}
            // Surrounding whitespace is trimmed, so a blank field is sent as an empty reason.
            approvalMapInfo.getMappedHost().setReason(txtReason.getText().trim());
            // Synchronous update keyed by the host's UUID. True closes the dialog after a success
            // message; false restores the controls and leaves the dialog open with no message.
            boolean approved = clientdbDelegate.updateHostMapping(approvalMapInfo.getUuid(),
                    approvalMapInfo.getMappedHost());
			setWaitCursor(false);
			enableButtons(true);
			busyAnimation.hidePaneInputBlocker();
            if (approved) {
				Debug.println("Mapping approved successfully.");
				AttentionDialog.showMessageDialog(this, LB_Success_To_Approve,
                        Title_Action_Success, JOptionPane.INFORMATION_MESSAGE);
				dispose();
			}
		} catch (PortalException e) {
			// When the call throws, the try block skips restoring the cursor, buttons and busy
			// pane, so showErrorMessages does it.
			showErrorMessages(
                    "ApproveDeclineMappingDialog: Error in approveMappedName(): ",
                    e);
		}
	}

	/**
	 * Method to decline or reject mapped hostname.
	 */
	private void declineMappedName() {
		try {
			setWaitCursor(true);
			enableButtons(false);
			if (!busyAnimation.isShowing()) {
				busyAnimation.showPaneInputBlocker(this);
			}
            approvalMapInfo.getMappedHost().setReason(txtReason.getText().trim());
            // Sent as removeMappedHost with the same UUID and mapped host. A true result closes
            // the dialog, and false leaves it open.
            boolean rejected = clientdbDelegate.removeMappedHost(approvalMapInfo.getUuid(),
                    approvalMapInfo.getMappedHost());
			setWaitCursor(false);
			enableButtons(true);
			busyAnimation.hidePaneInputBlocker();
            if (rejected) {
				Debug.println("Mapping rejected successfully.");
				AttentionDialog.showMessageDialog(this, LB_Success_To_Reject,
                        Title_Action_Success, JOptionPane.INFORMATION_MESSAGE);
				dispose();
			}
		} catch (PortalException e) {
			showErrorMessages(
                    "ApproveDeclineMappingDialog: Error in declineMappedName(): ",
                    e);
		}
	}

	public boolean isRefreshNeeded() {
		return refreshNeeded;
	}

	/**
	 * Logs the error, restores the dialog state and shows the failure message.
	 * 
	 * @param errorContext
	 * @param e
	 */
	private void showErrorMessages(String errorContext, PortalException e) {
        // Logs the context, status code and message, then undoes the busy state set up by the
        // failing call.
        Debug.println(errorContext + e.getStatusCode() + ", "
                + e.getMessage());
		setWaitCursor(false);
		enableButtons(true);
		busyAnimation.hidePaneInputBlocker();
		// status 57: web management service is not reachable
		if (e.getStatusCode() == 57) {
            // For this status the message box is parented to the main frame and offers a help
            // topic. Any other failure shows a plain warning over this dialog.
            AttentionDialog.showOkHelpDialog(argUI.getFrame(), e.getMessage(),
                    Title_Action_Failed, JOptionPane.WARNING_MESSAGE, 0,
                    "HEIDD_NBWMC_IS_DOWN");
		} else {
			AttentionDialog.showMessageDialog(this, e.getMessage(),
                    Title_Action_Failed, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Custom ModelListener.
	 */
	private class HostWebServiceModelListener implements
            IHostWebServiceModelListener {

		/**
		 ** @see vrts.nbu.admin.icache.client.adapter.
		 **      IWebServiceModelListener
		 **      #portalException(vrts.nbu.admin.icache
		 **      .PortalExceptionEvent)
		 */
		public void portalException(final PortalExceptionEvent e) {
            // Called when the shared-hosts query fails. showErrorMessages also re-enables the
            // controls that getSharedHosts disabled.
            showErrorMessages(
                    "HostWebServiceModelListener::portalException in fetching hosts from HostDB: ",
                    e.getPortalException()
            );
		}

		/**
		 ** @see vrts.nbu.admin.icache.client.adapter.
		 **      IWebServiceModelListener #hostListUpdated(vrts.nbu.admin.icache
		 **      .client.adapter.IWebServiceModelEvent)
		 */
		public void hostListUpdated(final HostWebServiceModelEvent event) {
			if (event.getHostList() != null) {
                List hostList = event.getHostList();
                for (Iterator iter = hostList.iterator(); iter.hasNext();) {
                    HostDBInfo host = (HostDBInfo) iter.next();
                    // Skips the host under review, matched by UUID, so it is not listed as
                    // conflicting with its own mapping.
                    if (!host.getUuid().equals(approvalMapInfo.getUuid())) {
                        if (host.getMappedHosts() != null) {
                            // Only the first entry of each host's mapped-host list is checked, and
                            // the host is listed only if that entry is approved. Hosts with a null
                            // mapped-host list are skipped.
                            if (((MappedHost) host.getMappedHosts().get(0))
                                    .isApproved()) {
                                    tableModel.addRow(host);
                            }
                        }
                    }
                }
				// The panel is shown and the dialog re-packed only when some host passed the
				// filters. For example, three returned hosts with two approved holders give two
				// rows.
				if (tableModel.getRowCount() > 0) {
					conflictPanel.setVisible(true);
					pack();
					tableModel.fireTableDataChanged();
				}
			} else if (!event.isMappingUpdated()) {
                Debug.println("HostWebServiceModelListener::hostListUpdated"
                        + ", Mapping did not update.");
			} else {
				Debug.println("HostWebServiceModelListener::hostListUpdated"
                        + ", No host found in hostDB.");
			}
			// Runs on every path: it undoes the busy state set by getSharedHosts and moves focus
			// to the reason field.
			busyAnimation.hidePaneInputBlocker();
			enableButtons(true);
			setWaitCursor(false);
			txtReason.requestFocus();
		}
	}

	/**
	 * Raises a row's height to the rendered label's preferred height but never lowers it. For
	 * example, a 16-pixel row holding a value that prefers 32 pixels becomes 32 pixels tall.
	 */
	class CustomCellRenderer extends DefaultVTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(final JTable table,
                final Object value, final boolean isSelected,
                final boolean hasFocus, final int row, final int column) {
			Component cell = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
			if (value != null) {
                // Casts the superclass result to JLabel, so this relies on the default renderer
                // returning a label.
                int preferredHeight = ((JLabel) cell).getPreferredSize().height;
                // Heights of 1 or less are ignored, and rows already tall enough are left
                // unchanged.
                if (preferredHeight > 1
                        && preferredHeight > table.getRowHeight(row)) {
					table.setRowHeight(row, preferredHeight);
				}
			}
			return cell;
		}
	}
}
