package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.HiddenFrame;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.pushinstaller.listener.IAnswerFileGenerateListener;
import vrts.nbu.admin.icache.pushinstaller.listener.IShredFileListener;
import vrts.nbu.admin.policymgmt.common.DialogDisplayDataTableModel;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.ClientListModelConstants;
import vrts.nbu.admin.policymgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * InstallSoftwareDialog is the dialog which manages the installation of
 * client's software. It displays the list of clients on which software may be
 * installed; clients that do not support software installation are shown
 * disabled. The user moves clients into the install list and presses the
 * "Install" button. While the installation runs, the dialog's operations are
 * disabled, and they are enabled again when all processing is done.
 *
 * @see DialogDisplayDataTableModel
 */

public class InstallSoftwareDialog
        extends BackupPolicyEditDialog
        implements ClientListModelConstants {

    private static int minimumWidth = 600;
    private static int minimumHeight = 650;
    private static final int PANEL_PREFERRED_WIDTH = 275; // minimum preferred
                                                          // width of each
                                                          // table panel.
    private static final int PANEL_PREFERRED_HEIGHT = 150; // preferred height
                                                           // of each table
                                                           // panel.

    private static final String SKIP_STRING = "SKIP";

    // for passing text to the progressTextArea;
    private JTextArea progressTextArea;
    JVLabel dontInstallLabel;
    JVLabel installLabel;

    // fields of the dontInstallPanel
    private JVTablePane dontInstallPane;
    private JVTable dontInstallTable;
    private InstallSoftwareModel dontInstallModel;

    // fields of the installPanel
    private JVTablePane installPane;
    private JVTable installTable;
    private InstallSoftwareModel installModel;

    // buttons
    private JVButton selectionAddButton;
    private JVButton selectionRemoveButton;
    private JVButton installSoftwareButton;
    private UIArgumentSupplier uiArgumentSupplier;
    int specialLabelWidth = 0;
    private BusyAnimation busyAnimation_ = null;
    private JVLabel tokenLB;
    private JPasswordField tokenTextField;
    private JVCheckBox showTextCheckbox = null;
    private static String DELIMITER = "--------------------------------------------------------";
    private String fingerPrint = null;
    private String answerFileName;
    private boolean installInProgress = false;
    

    public InstallSoftwareDialog(Frame parent, UIArgumentSupplier uiArgumentSupplier) {
        super(new HiddenFrame(parent), INSTALL_SOFTWARE_TITLE, true, 3, 1);
        
        this.uiArgumentSupplier = uiArgumentSupplier;
        initialize();
    }

    /**
     * Builds the components of this dialog.
     */
    private void initialize() {
        mainPanel.setLayout(new BorderLayout());

        Color backgroundColor = getBackground();

        // display a message pointing out we only install UNIX clients.
        JPanel headingPanel = new JPanel();
        headingPanel.setLayout(new GridBagLayout());
        mainPanel.add("North", headingPanel);

        int leftMargin = 10;
        int rightMargin = 10;
        
        JVLabel headingLabel = new JVLabel(ONLY_UNIX_CLIENTS_INSTALLED_STRING,
                new ImageIcon(SharedUtil.getImage(URLs.INFOBUBBLE_GIF)),
                SwingConstants.LEFT); 
        
        GUIHelper.addTo(headingPanel,
                headingLabel,
                0, 0, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(15, leftMargin, 10, rightMargin), 0);
        
        // The token row is built only when this toggle is enabled for the server. Otherwise
        // tokenTextField and showTextCheckbox stay null.
        if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        	
        	//install note
        	 JVLabel tokenlabel = new JVLabel(SOFTWARE_INSTALL_NOTE);
             
             GUIHelper.addTo(headingPanel,tokenlabel, 0, 1, 2, 1, 1.0, 1.0,
                     GridBagConstraints.NORTHWEST,
                     GridBagConstraints.NONE,
                     new Insets(15, leftMargin, 5, rightMargin), 0);
        	
            Dimension prefSize = new Dimension(300,25); 
            
            tokenTextField = new JPasswordField();
            tokenTextField.setEchoChar('*');
            tokenTextField.setPreferredSize(prefSize);
            tokenTextField.addKeyListener(new KeyAdapter() {
            	@Override
				public void keyTyped(final KeyEvent e) {
                 // Typed spaces and tabs are dropped here. Text that arrives another way, such as
                 // by paste, is not filtered, so the install action also rejects a token
                 // containing either character.
                 char c = e.getKeyChar();

			        if (c == ' ' || c == '\t') {
			            e.consume();
			        }
				}
            });
         
            tokenLB = new JVLabel(LocalizedConstants.LB_TOKEN);
            tokenLB.setLabelFor(tokenTextField);
    
            showTextCheckbox = new JVCheckBox(LocalizedConstants.LB_SHOW_TOKEN);
            ActionListener showTxtListner = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (showTextCheckbox.isSelected()) {
                    	// An echo character of 0 makes the password field show its text in clear.
                    	tokenTextField.setEchoChar((char) 0);
                    } else {
                    	tokenTextField.setEchoChar('*');
                    }
                }
            };
            showTextCheckbox.addActionListener(showTxtListner);
            
            GUIHelper.addTo(headingPanel, tokenLB, 0, 2, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 
                    0.0, 0.0, 1, 1);
            
            GUIHelper.addTo(headingPanel, tokenTextField, 1, 2, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.NONE, new Insets(5, 10, 0, rightMargin), 
                    1.0, 0.0, 1, 1);

            GUIHelper.addTo(headingPanel, showTextCheckbox, 1, 3, 
                    GridBagConstraints.NORTHWEST, 
                    GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 0), 
                    1.0, 0.0, 1, 1);
        }
        
        JPanel clientSelectionPanel = createSelectionPanel();
        clientSelectionPanel.setBorder(new CompoundBorder(
                new EmptyBorder(0, 10, 15, 10),
                new EtchedBorder()));

        mainPanel.add("Center", clientSelectionPanel);

        // Display Progress Row
        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new GridBagLayout());
        mainPanel.add("South", progressPanel);

        JVLabel progressLabel = new JVLabel(PROGRESS_LABEL);
        GUIHelper.addTo(progressPanel,
                progressLabel,
                0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 0, 15), 0);

        progressTextArea = new ProgressArea(10, 50);
        progressTextArea.setBackground(Color.white);
        progressTextArea.setEditable(false);
        // give up the pass-thru keys so the text area behaves like a normal
        // component
        progressTextArea.setFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        progressTextArea.setFocusTraversalKeys(
                KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        JVScrollPane progressScroller = new JVScrollPane(progressTextArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        FocusedLineBorder progressBorder = new FocusedLineBorder(backgroundColor,
                progressTextArea, progressScroller);
        
        progressScroller.setBorder(new CompoundBorder(progressScroller.getBorder(), progressBorder));

        GUIHelper.addTo(progressPanel,
                progressScroller,
                0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH,
                new Insets(5, 15, 10, 15), 0);

        // Sizes the dialog to the preferred sizes of its panels, including the fixed table sizes
        // set in createSelectionPanel.
        pack();
    }

    /**
     * Text area used for the progress output. It leaves the Enter key
     * unhandled so that the key reaches the dialog's own key bindings.
     * 
     */
    class ProgressArea extends JTextArea {

        public ProgressArea(int rows, int columns) {
            super(rows, columns);
        }

        @Override
		protected boolean processKeyBinding(
                KeyStroke ks,
                KeyEvent e,
                int condition,
                boolean pressed) {

            // Returning false leaves Enter unconsumed, so it reaches the dialog's default button.
            // All other keys keep the text area's normal bindings.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                return false;
            } else {
                boolean result = super.processKeyBinding(ks, e, condition, pressed);
                return result;
            }
        }
    }

    /**
     * Returns the minimum width of this dialog.
     */
    @Override
	public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * Returns the minimum height of this dialog.
     */
    @Override
	public int getMinimumHeight() {
        return minimumHeight;
    }

    /**
     * Clears the progress text and both client lists.
     */
    @Override
	protected void doCleanup() {
        progressTextArea.setText("");
        cleanupInstallList();
        cleanupDontInstallList();
    }

    /**
     * Sets the list of valid clients that may be used in selectingForInstall.
     * Removes any clients that are already in the selectedForInstallTable. This
     * will replace any clients that have previously been set using the
     * setClientList method.
     * 
     * @param clientCollection
     *            - a collection of ClientNode objects
     */
    public void setClientList(Collection clientCollection) {
        setClientList(clientCollection.iterator());
    }

    /**
     * Sets the list of valid clients that may be used in selectingForInstall.
     * Removes any clients that are already in the selectedForInstallTable. This
     * will replace any clients that have previously been set using the
     * setClientList method.
     * 
     * @param clientList
     *            - an iterator of ClientNode objects
     */
    public void setClientList(Iterator clientList) {
        // Clears the progress text and both tables, and disables add and remove because no
        // selection survives.
        reset();

        while (clientList.hasNext()) {
            // Every element must be a ClientNode; anything else fails the cast. An empty iterator
            // leaves the left table empty.
            ClientNode node = (ClientNode)clientList.next();
            dontInstallModel.addLastRow(node);
        }
        // A single refresh after all rows are added.
        dontInstallModel.fireTableDataChanged();
    }

    /**
     * Sets the list of valid clients that may be used in selectingForInstall.
     * Removes any clients that are already in the selectedForInstallTable. This
     * will replace any clients that have previously been set using the
     * setClientList method.
     * 
     * @param clientList
     *            - an array of ClientNode objects
     */
    public void setClientList(ClientNode[] clientList) {
        reset();
        for (int i = 0; i < clientList.length; i++) {
            dontInstallModel.addLastRow(clientList[i]);
        }
        dontInstallModel.fireTableDataChanged();
    }

    /**
     * Clears the progressTextArea, resets button states and cleans up the
     * install and dontInstall tables.
     */
    private void reset() {
        progressTextArea.setText("");
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);
        cleanupInstallList();
        cleanupDontInstallList();
    }

    /**
     * Enabling for retrieval one at a time, all the clients that the user has
     * selected to install. Once all clients have been retrieved, a null object
     * will be returned. The caller must call this method sequentially, one to
     * retrieve the first client in the selected for installList, and continuing
     * until no more clients are found, returning null.
     * 
     * @return ClientNode - the node associated with the client.
     */
    public ClientNode getNextSelection() {
        ClientNode node = null;

        // The install table is used as a queue. Each call takes the top visible row and removes
        // it, so repeated calls return each selected client once and then null. Every call that
        // returns a client keeps the dialog's operations disabled.
        if (installTable.getRowCount() > 0) {
            disableOperations();
            // The table can show rows in a different order than the model holds them, so view row
            // 0 is converted to its model index before it is read and removed.
            int row = installTable.convertRowIndexToTableModel(0);
            node = installModel.getClientNodeAtRow(row);
            // Removes the client that is at the top. More clients be added or
            // removed dynamically.
            installModel.removeRow(row); // remove the top row.
            // A rows-deleted event is fired for just this row. installInProgress was set by
            // disableOperations, so the model listener keeps Install disabled while the queue
            // drains.
            installModel.fireTableRowsDeleted(row, row);
            installTable.repaint();
        } else {
        	// The queue is empty. Under the toggle, an answer file created for this run is
        	// shredded first. Operations are re-enabled only from the ShredFileListener callbacks.
        	// Without the toggle they are re-enabled here directly.
        	if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        		if(answerFileName !=null){
        			showBusy(SHRED_ANSWER_FILE_MESSAGE);
        			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
        					uiArgumentSupplier.getSubject(),
        					uiArgumentSupplier.getServerName()).getPolicyDelegate();
            		if(policyDelegate !=  null){
            			policyDelegate.shredFile(answerFileName, new ShredFileListener());
            		}
            	}
        	}else{
        		enableOperations();
        	}
        }
        return node;
    }

    /**
     * Returns an enumaration of all the clients that have been selected.
     */
    public Enumeration selectedClients() {
        return new Enumeration() {
            // The row count is taken when the enumeration is created. Rows are read in model
            // order, not in the order the table shows them.
            int rowCount = installTable.getRowCount();
            int index = 0;

            @Override
            public boolean hasMoreElements() {
                return (index < rowCount);
            }

            @Override
            public Object nextElement() {
                ClientNode nextClient = null;
                if (index < rowCount) {
                    nextClient = installModel.getClientNodeAtRow(index);
                    index++;
                } else {
                    // Follows the Enumeration contract once every row has been returned.
                    throw new NoSuchElementException();
                }
                return nextClient;
            }
        };
    }

    /**
     * Disables all operations on this dialog. Used during an operation that can
     * take extended period of time. The only other way to exit this dialog will
     * be by closing the window.
     */
    private void disableOperations() {
    	// Read by the install model's listener, so rows removed during an install cannot re-enable
    	// the Install button.
    	installInProgress = true;
        cancelCloseButton.setEnabled(false);
        installSoftwareButton.setEnabled(false);
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);
        installTable.setRowSelectionAllowed(false);
        dontInstallTable.setRowSelectionAllowed(false);
        // The token field and checkbox exist only when the toggle is on, so every access to them
        // sits behind the same check.
        if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        	tokenTextField.setEnabled(false);
    		showTextCheckbox.setEnabled(false);
        }
        // Add, remove, Install and Cancel are now disabled, so Help becomes the default button if
        // it is enabled.
        resetDefaultButton();
    }

    /**
     * Enables all the operations of this dialog. Used when the lengthy
     * operation has completed.
     */
    private void enableOperations() {
    	installInProgress = false;
        cancelCloseButton.setEnabled(true);
        if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        	// Under the toggle, Install comes back only if rows remain; otherwise it stays
        	// disabled until rows are added. Without the toggle it is always re-enabled.
        	if (installTable.getRowCount() > 0) {
				installSoftwareButton.setEnabled(true);
			}
        	tokenTextField.setEnabled(true);
    		showTextCheckbox.setEnabled(true);
        }else{
        	installSoftwareButton.setEnabled(true);
        }
        installTable.setRowSelectionAllowed(true);
        dontInstallTable.setRowSelectionAllowed(true);
        resetDefaultButton();
    }

    /**
     * Passes the text to the progressTextArea and appends a new line.
     */
    private void updateProgress(String text) {
        progressTextArea.append(text);
        progressTextArea.append("\n");
    }

    /***************************************************************************
     * External Methods - methods expected to be called by classes other than
     * InstallSoftwareDialog - designed to encapsulate the updating of
     * progressPanel when install progress occurs. These methods enforce new
     * lines and standard messages used to update the progress area.
     **************************************************************************/

    /**
     * Called by the starter when a client install has occurred (successfully or
     * unsuccessfully). Displays a succeeded or failed message with the client
     * name, followed by any output messages.
     * 
     * @param statusCode
     *            - the int value of the status code resulting from the
     *            installation.
     * @param messages
     *            - an array of strings representing the status description.
     * @param node
     *            - the ClientNode that was installed.
     */
    public void clientInstallDone(
            int statusCode,
            String messages[],
            ClientNode node) {

        // Status 0 is reported as succeeded; any other value is reported as failed.
        String result = (statusCode == 0) ? 
                SharedUtil.format(SOFTWARE_INSTALL_SUCCEEDED_STRING, node.toString()) :
                SharedUtil.format(SOFTWARE_INSTALL_FAILED_STRING, node.toString());

        updateProgress(result);

        // messages must be non-null. An empty array adds no output header.
        if (messages.length > 0) {
            updateProgress(SOFTWARE_INSTALL_OUTPUT_STRING);

            for (int i = 0; i < messages.length; i++) {
                updateProgress(messages[i]);
            }
        }
    }

    /**
     * Called by the starter when a client install is starting.
     * 
     * @param node
     *            - the ClientNode that is starting to be installed
     */
    public void startingClientInstall(ClientNode node) {
        // Each client's block starts with a separator line and the current date and time.
        updateProgress(DELIMITER);
        updateProgress(ResourceTranslator.formatDateTime());
        updateProgress(
                SharedUtil.format(INSTALLING_SOFTWARE_STRING,
                        node.toString()));
    }

    /***************************************************************************
     * Helper Methods - updates data model, updates button states, various
     * utility methods.
     **************************************************************************/

    /**
     * Creates the panel used to select the clients on which software should be
     * installed. This panel consists of two table lists with headers, and
     * buttons used to move selections from one list to the other. A
     * GridBagLayout manager is used to position all components.
     * 
     * @return JPanel - the selection panel.
     */
    private JPanel createSelectionPanel() {
        int hgap = 2;
        int leftMargin = 10;
        int rightMargin = 10;
        int buttonIPad = 10;

        // Calculate the appropriate size for the tables within this panel.
        dontInstallLabel = new JVLabel(DONT_INSTALL_CLIENTS_STRING);
        installLabel = new JVLabel(DO_INSTALL_CLIENTS_STRING);
        installSoftwareButton = new JVButton(INSTALL_CLIENT_SOFTWARE_BUTTON);
        if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        	// Under the toggle, Install starts disabled and is enabled by the install model's
        	// listener once rows are present.
        	installSoftwareButton.setEnabled(false);
        }

        // Panel size will be determined by what is displayed, labels or
        // buttons.
        // labels are displayed above the tables, buttons are displayed to the
        // side.
        Dimension d1 = dontInstallLabel.getPreferredSize();
        Dimension d2 = installLabel.getPreferredSize();

        // The panel width is the largest of the two label widths, the Install button width plus
        // 14, and 275. For example, labels of 120 and 140 and a button of 100 give max(140, 114),
        // which the floor then raises to 275. The height is always 150.
        int panelPreferredWidth = Math.max(d1.width, d2.width);

        d1 = installSoftwareButton.getPreferredSize();

        // Leave room for the button gaps and internal padding.
        int buttonAdjustment = (2 * hgap) + buttonIPad;

        if ((d1.width + buttonAdjustment) > panelPreferredWidth) {
            panelPreferredWidth = d1.width + buttonAdjustment;
        }

        if (PANEL_PREFERRED_WIDTH > panelPreferredWidth) {
            panelPreferredWidth = PANEL_PREFERRED_WIDTH;
        }

        Dimension panelPreferredSize =
                new Dimension(panelPreferredWidth, PANEL_PREFERRED_HEIGHT);

        Color backgroundColor = getBackground();

        // Create the top level container for displaying the complete selection
        // panel
        JPanel clientSelectionPanel = new JPanel();
        clientSelectionPanel.setLayout(new GridBagLayout());

        // create the dontInstallPanel
        JPanel dontInstallPanel = new JPanel();
        dontInstallPanel.setLayout(new BorderLayout());
        dontInstallPanel.add(BorderLayout.NORTH, dontInstallLabel);

        dontInstallModel = new InstallSoftwareModel();
        dontInstallPane = new JVTablePane(dontInstallModel);
        dontInstallTable = dontInstallPane.getTable();

        dontInstallModel.getColumnModel().
            initializeTableCellRenderers(dontInstallTable);
        dontInstallTable.autoAdjustColumnsToViewportSize();
        // Only the left table renders disabled rows, because unsupported clients never reach the
        // install table.
        dontInstallTable.setRowEnabledRendering(true);
        dontInstallPane.setBorder(
                new CompoundBorder(
                        new FocusedLineBorder(
                                backgroundColor,
                                hgap,   // Space between line & component.
                                dontInstallTable,
                                dontInstallPane),
                        dontInstallPane.getBorder()));

        // The preferred size of the scroll pane sets the initial table size.
        dontInstallPane.getScrollPane().setPreferredSize(panelPreferredSize);

        dontInstallPanel.add(BorderLayout.CENTER, dontInstallPane);

        // The two tables get equal horizontal weight (0.5 each). The button column has weight 0,
        // so it keeps its preferred width.
        GUIHelper.addTo(clientSelectionPanel,
                dontInstallPanel,
                0, 0, 1, 1, 0.5, 5.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(10, leftMargin, 0, 0), 0);

        // create the select and remove buttons
        JPanel selectionButtonPanel = new JPanel();

        // A bold version of the dialog font, with the same name and size.
        Font font = getFont();
        font = new Font(font.getName(), Font.BOLD, font.getSize());

        selectionButtonPanel.setLayout(new GridBagLayout());
        selectionAddButton = new JVButton(ADD_TO_SELECTION_BUTTON);
        selectionAddButton.setFont(font);

        GUIHelper.addTo(selectionButtonPanel,
                selectionAddButton,
                0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 4, 0, 4), 10);

        selectionRemoveButton = new JVButton(REMOVE_FROM_SELECTION_BUTTON);
        selectionRemoveButton.setFont(font);
        GUIHelper.addTo(selectionButtonPanel,
                selectionRemoveButton,
                0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(3, 4, 10, 4), 10);

        GUIHelper.addTo(clientSelectionPanel,
                selectionButtonPanel,
                1, 0, 1, 1, 0.0, 5.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(10, 0, 10, 0), 0);

        // create the create the installPanel
        JPanel installPanel = new JPanel();
        installPanel.setLayout(new BorderLayout());
        installPanel.add("North", installLabel);

        installModel = new InstallSoftwareModel();
        installPane = new JVTablePane(installModel);
        installTable = installPane.getTable();
        installModel.getColumnModel().initializeTableCellRenderers(installTable);
        installTable.autoAdjustColumnsToViewportSize();
        installPane.setBorder(new CompoundBorder(new FocusedLineBorder(
            backgroundColor, hgap, installTable, installPane), installPane
            .getBorder()));

        // The preferred size of the scroll pane sets the initial table size.
        installPane.getScrollPane().setPreferredSize(panelPreferredSize);

        installPanel.add(BorderLayout.CENTER, installPane);

        GUIHelper.addTo(clientSelectionPanel,
                installPanel,
                2, 0, 1, 1, 0.5, 5.0,
                GridBagConstraints.EAST,
                GridBagConstraints.BOTH,
                new Insets(10, 0, 0, rightMargin), 0);

        // Placed below the install table. The internal padding matches the buttonIPad used in the
        // width calculation.
        GUIHelper.addTo(clientSelectionPanel,
                installSoftwareButton,
                2, 1, 1, 1, 0.0, 1.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(10, hgap, 10, rightMargin + hgap), buttonIPad);



        // One listener serves both tables; it finds the table from the event source.
        TableSelectionListener tableListener = new TableSelectionListener();
        installTable.addListSelectionListener(tableListener);
        installTable.addActionListener(tableListener);
        // Enable the install button when rows change while no install is running.
        if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
        	installModel.addTableModelListener(new TableModelListener() {
				@Override
				public void tableChanged(TableModelEvent e) {
					// fireTableDataChanged reports first row 0, so Install is enabled exactly when
					// the model holds rows and no install is running. A header event reports a
					// negative first row and so does not enable the button. An emptied model fails
					// the upper bound and disables it.
					if(!installInProgress && e.getFirstRow()>= 0 && e.getFirstRow() < installModel.getRowCount()){
                		installSoftwareButton.setEnabled(true);
    				}else{
    					installSoftwareButton.setEnabled(false);
    				}
				}
			});
        }
        dontInstallTable.addListSelectionListener(tableListener);
        dontInstallTable.addActionListener(tableListener);

        // add listeners to the buttons on the selection and removal between the
        // two tables.
        selectionAddButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent event) {
                selectionAddButtonAction(event);
            }
        });

        selectionRemoveButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent event) {
                selectionRemoveButtonAction(event);
            }
        });

        // fetch the CA fingerprint and the answer file before the install starts
        installSoftwareButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent event) {
            	// Under the feature toggle, Install is a staged, asynchronous flow. While no
            	// fingerprint is held, the first click validates the token and asks for the
            	// certificate authority details. The callback then stores the fingerprint and
            	// requests the answer file, and that callback finally completes the click. If a
            	// fingerprint is held but no answer file exists, only the answer file is
            	// requested. If both exist, the click completes at once. The original event is
            	// passed along so the final processActionEvent behaves as if this click had just
            	// happened.
            	if(FeatureToggle.isFeatureEnabled(1, uiArgumentSupplier.getServerName())){
            		if(fingerPrint == null){
            			// Matches a space or tab anywhere in the token. In that case a warning is
            			// shown, focus returns to the field, and nothing is sent.
            			if(tokenTextField.getText().matches(".*([ \t]).*")){
        					AttentionDialog.showMessageDialog(InstallSoftwareDialog.this,LocalizedString.TOKEN_ERROR_MSG,
        														LocalizedString.INSTALL_SOFTWARE_TITLE,JOptionPane.WARNING_MESSAGE);
						    tokenTextField.requestFocus();
        				}else{
        					showBusy(LocalizedString.SOFTWARE_INSTALL_FETCHING_FINGERPRINT);
        					ICertificateMgmtDelegate certDelegate =  PortalControl.getServerPortal(
        							uiArgumentSupplier.getSubject(),
        							uiArgumentSupplier.getServerName()).getCertificateMgmtDelegate();
        					if(certDelegate!=null){
        						certDelegate.getCertificateAuthorityDetails(new CertificateAutorityListener(event), uiArgumentSupplier.getServerName());
        					}
        				}
        			}else if(answerFileName == null){
        				showBusy(LocalizedString.GENERATE_ANSWER_FILE_MESSAGE);
        				IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
        						uiArgumentSupplier.getSubject(),
        						uiArgumentSupplier.getServerName()).getPolicyDelegate();
        				if(policyDelegate != null){
        					// an empty token is sent as SKIP
							String token = null;
							// An empty token is sent as the literal SKIP_STRING.
							char[] tokenField = tokenTextField.getPassword();
							if(tokenField == null || tokenField.length == 0){
								tokenField = SKIP_STRING.toCharArray();
					        }
							token = new String(tokenField);
	        				policyDelegate.generateClientAnswerFile(fingerPrint,
	        		        		token, new AnswerFileGenerateListener(event));
	        				// Overwrites the character array returned by getPassword after use.
	        				// When SKIP_STRING was substituted, toCharArray gave a fresh array, so
	        				// the constant is unchanged.
	        				Arrays.fill( tokenField , ' ' );
	        			}
        			}else{
        				setResult(JOptionPane.OK_OPTION);
        				processActionEvent(event);
        			}
            	}else{
            		setResult(JOptionPane.OK_OPTION);
                    processActionEvent(event);
            	}
            }
        });

        return clientSelectionPanel;
    }

    void selectionAddButtonAction(ActionEvent event) {
        moveSelection(dontInstallTable, installTable);
    }

    void selectionRemoveButtonAction(ActionEvent event) {
        moveSelection(installTable, dontInstallTable);
    }

    /**
     * Moves the selection from one installList to another. Depending on which
     * was selected the list, one will be moving the selection from the 'left'
     * to the 'right', or from the 'right' to the 'left'. Sets the cursor
     * to a wait cursor for the duration of the action, after which the original
     * cursor is restored.
     * 
     * @param source
     *            - the table to move the selection from
     */
    private void moveSelection(JVTable source) {
        // Any table other than installTable is treated as the source for adding, so the
        // destination is the install table.
        JVTable destination = 
            source.equals(installTable) ? dontInstallTable : installTable;
        moveSelection(source, destination);
    }

    /**
     * @param source
     *            The table to move the selection from.
     * @param destination
     *            The table to move the selection to.
     */
    private void moveSelection(JVTable source, JVTable destination) {

        Cursor saveCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The selected rows are captured before the selection is cleared. Clearing fires
        // valueChanged, which disables the add or remove button.
        Object[] selectedClients = source.getSelectedRowObjects();
        source.clearSelection();

        InstallSoftwareModel sourceModel = (InstallSoftwareModel)source.getDataModel();
        InstallSoftwareModel destinationModel = (InstallSoftwareModel)destination.getDataModel();

        for (int i = 0; i < selectedClients.length; i++) {

            ClientNode node = (ClientNode)selectedClients[i];

            // Only move a client if it supports software installation.

            if (node.isSoftwareInstallSupported()) {
                sourceModel.removeRow(node);
                destinationModel.addLastRow(node);
            }
        }

        // Both models are refreshed once after the whole batch rather than once per row.
        sourceModel.fireTableDataChanged();
        destinationModel.fireTableDataChanged();
        source.repaint();
        setCursor(saveCursor);
        resetDefaultButton();
    }

    /**
     * Sets the appropriate default button based on other button states.
     */
    private void resetDefaultButton() {

        // Priority order is add, remove, Install (only while the install table has rows),
        // Cancel/Close, then Help. If none is enabled, the previous default button is kept.
        JButton defaultButton = null;

        if (selectionAddButton.isEnabled()) {
            defaultButton = selectionAddButton;
        } else if (selectionRemoveButton.isEnabled()) {
            defaultButton = selectionRemoveButton;
        } else if ((installTable.getRowCount() > 0) &&
                installSoftwareButton.isEnabled()) {
            defaultButton = installSoftwareButton;
        } else if (cancelCloseButton.isEnabled()) {
            defaultButton = cancelCloseButton;
        } else if (helpButton.isEnabled()) {
            defaultButton = helpButton;
        }

        if (defaultButton != null) {
            setDefaultButton(defaultButton);
        }

    }

    /**
     * Updates the panels selected for install. Note: The dontInstallTable can
     * have both supported and unsupported clients in it, while the
     * installTable holds only supported clients. Sets the relevant button
     * state based on whether any nodes having install support were selected
     * in the given table.
     * 
     * @param table -
     *            one of the tables in the dialog.
     */
    private void processTableSelectionChange(JVTable table) {
        // Any table other than dontInstallTable is taken as the install table and drives the
        // remove button.
        JButton whichButton = table.equals(dontInstallTable) ? 
                selectionAddButton : selectionRemoveButton;

        Object[] selectedRows = table.getSelectedRowObjects();
        boolean enabled = false;
        // The button is enabled if at least one selected client supports installation. An empty
        // selection, or one made only of unsupported clients, leaves it disabled.
        if (selectedRows.length > 0) {
            for (int i = 0; i < selectedRows.length; i++) {
                ClientNode node = (ClientNode)selectedRows[i];
                if (node.isSoftwareInstallSupported()) {
                    enabled = true;
                    break;
                }
            }
        }

        whichButton.setEnabled(enabled);
        resetDefaultButton();
    }

    /**
     * Removes all items from the installList.
     */
    private void cleanupInstallList() {
        // Guards against being called before createSelectionPanel has created the model.
        if (installModel != null) {
            installModel.removeAllRows();
            installModel.fireTableDataChanged();
        }
    }

    /**
     * Removes all items from the dontInstallList.
     */
    private void cleanupDontInstallList() {
        if (dontInstallModel != null) {
            dontInstallModel.removeAllRows();
            dontInstallModel.fireTableDataChanged();
        }
    }

    /**
     * Updates the add and remove buttons when the selection in either table
     * changes, and moves the selected clients to the other table when a row
     * of a table is activated.
     */
    class TableSelectionListener implements ListSelectionListener, ActionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            JVTable selectedTable = (JVTable)e.getSource();
            // disableOperations turns row selection off, so selection changes and row activation
            // are ignored while an install runs.
            if (selectedTable.getRowSelectionAllowed()) {
                processTableSelectionChange(selectedTable);
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JVTable selectedTable = (JVTable)e.getSource();

            // Activating a row moves the current selection to the other table, just as the add and
            // remove buttons do.
            if (selectedTable.getRowSelectionAllowed()) {
                moveSelection((JVTable)e.getSource());
            }
        }
    }

    /***************************************************************************
     * Helper Classes & Support
     **************************************************************************/

    // Support for both table headers and column model which governs the header
    private static final String[] columnHeaders = { HEADER_CLIENT_NAME, HEADER_OS };

    /**
     * Extends the protocols of DefaultClientListColumnModel to support a filter
     * of this dialog.
     */
    static class ColumnModel
            extends DefaultClientListColumnModel {

        // client name and OS
        private static int NUMBER_OF_COLUMNS = 2;

        /**
         * Model columns 1 and 3 map to -1, so they are not shown. Model 0 shows as view 0 (client
         * name) and model 2 as view 1 (OS).
         */
        private final static int[] tableModelToViewMap =
                new int[5];
        private final static int[] tableViewToModelMap =
                new int[NUMBER_OF_COLUMNS];

        static {
            // These mappings define the relationship between the logical
            // columns and the physical columns of the table model.

            tableModelToViewMap[0] = 0;
            tableModelToViewMap[1] = -1;
            tableModelToViewMap[2] = 1;
            tableModelToViewMap[3] = -1;

            // The reverse map of tableModelToViewMap. The two must stay consistent, and view
            // indexes outside 0..1 are out of range.
            tableViewToModelMap[0] = 0;
            tableViewToModelMap[1] = 2;

        }

        // view index 0 corresponds to model index 0 (CLIENT_NAME)
        // model index 2 appears in position view index 1 (OS)
        private static final int NAME_VIEW_OFFSET = 0;
        private static final int OS_VIEW_OFFSET = 1;

        @Override
        public int [] getModelToViewMapper() {
            return tableModelToViewMap;
        }

        @Override
		public int convertViewIndexToModel(int viewIndex) {
            return tableViewToModelMap[viewIndex];
        }

        @Override
		public int getNumberOfColumns() {
            return NUMBER_OF_COLUMNS;
        }

        @Override
		public String getModelID() {
            return null;
        }
    }

    /**
     * Filters the displayed data for all of the tables in this dialog.
     * Regardless of the protocol of the data nodes associated with the model
     * an object of this type is associated with, this model will only display
     * ClientNode nodes. Since each of the models in this dialog are basically
     * identical, we simply extend the DialogDisplayDataTableModel to add
     * display filtering capabilities.
     */
    class InstallSoftwareModel
        extends DialogDisplayDataTableModel
        implements VTableRowEnabledModel {

        InstallSoftwareModel() {
            super(new ColumnModel());
        }

        /**
         * Only ClientNode rows are displayed, whatever other nodes the model receives.
         */
        public boolean isDisplayChild(BackupPolicyNode node) {
            return (node instanceof ClientNode);
        }

        public Icon getDisabledIcon(int row) {
            ClientNode node = getClientNodeAtRow(row);
            if (node != null) {
                return node.getDisabledIcon();
            }

            return null;
        }

        /**
         * A row with no client, or with a client that does not support installation, is drawn
         * disabled.
         */
        public boolean isEnabled(int row) {
            ClientNode node = getClientNodeAtRow(row);
            if (node != null) {
                return node.isSoftwareInstallSupported();
            }

            return false;
        }

        ClientNode getClientNodeAtRow(int row) {
            return (ClientNode)super.getNodeAtRow(row);
        }
    }

    // grey out the dialog and show an indefinitely long timer
    private void showBusy(String displayMessage) {
        setCursor(new Cursor( Cursor.WAIT_CURSOR ));
        // While a busy pane is already showing, a later call keeps that pane and its text. Only
        // the cursor is set again.
        if ( busyAnimation_ == null ) {
            busyAnimation_ = new BusyAnimation( );
            busyAnimation_.setText( displayMessage );
            busyAnimation_.showPane( this );
        }
    }
    //revert of showBusy
    private void showNotBusy() {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Safe to call when nothing is showing; in that case only the cursor is reset.
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }
    
    //listener class for the listening the event of a certificate authority
    private class CertificateAutorityListener implements ICertificateMgmtModelListener {
    	private ActionEvent event = null;
    	public CertificateAutorityListener(ActionEvent event) {
    		this.event = event;
    	}
        @Override
		public void portalException(PortalExceptionEvent e) {
        	showNotBusy();
            Debug.println("InstallSoftwareDialog::portalException Error in getting CA details: " + e);
            // This one status code gets an OK/Help dialog owned by the main frame and tied to a
            // fixed help topic. Every other code gets a plain warning that shows the exception
            // message.
            if(e.getPortalException().getStatusCode() == 57){
        		AttentionDialog.showOkHelpDialog(
                        uiArgumentSupplier.getFrame(),
                        e.getPortalException().getLocalizedMessage(),
                        LocalizedString.INSTALL_SOFTWARE_TITLE,
                        JOptionPane.WARNING_MESSAGE,
                        JOptionPane.OK_OPTION,
                        "HEIDD_NBWMC_IS_DOWN"  //NOT LOCALIZED, HELP TOPIC ID
                        );
        	}else{
        		AttentionDialog.showMessageDialog(
    	                InstallSoftwareDialog.this,
    	                e.getPortalException().getMessage(),
    	                LocalizedString.INSTALL_SOFTWARE_TITLE,
    	                JOptionPane.WARNING_MESSAGE);
        	}
        }

        @Override
		public void notifyCertificatesFetched(CertificateMgmtEvent mgmtEvent) {
        	// This listener is passed only to getCertificateAuthorityDetails, so only the CA
        	// details callback does work.
        	Debug.println("Control never comes here...");
        }

        @Override
		public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) {
        	showBusy(LocalizedString.GENERATE_ANSWER_FILE_MESSAGE);
        	// The fingerprint is stored before the answer file is requested. If that request
        	// fails, the next Install click skips the certificate fetch.
        	fingerPrint = mgmEvent.getCertificateAuthorityInfo().getFingerprint();
        	IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
    				uiArgumentSupplier.getSubject(),
    				uiArgumentSupplier.getServerName()).getPolicyDelegate();
			if(policyDelegate != null){
				// an empty token is sent as SKIP
				String token = null;
				char[] tokenField = tokenTextField.getPassword();
				if(tokenField == null || tokenField.length == 0){
					tokenField = SKIP_STRING.toCharArray();
		        }
				token = new String(tokenField);
				policyDelegate.generateClientAnswerFile(fingerPrint,
		        		token, new AnswerFileGenerateListener(event));
				// Overwrites the token character array once the request has been made. The
				// constant SKIP_STRING is unaffected because toCharArray returns a copy.
				Arrays.fill( tokenField , ' ' );
			}        	
        }

    }
    
    private class AnswerFileGenerateListener implements IAnswerFileGenerateListener {
    	private ActionEvent event = null;
		public AnswerFileGenerateListener(ActionEvent event) {
			this.event = event;
		}
        @Override
		public void portalException(PortalExceptionEvent e) {
        	showNotBusy();
            Debug.println("InstallSoftwareDialog::portalException Error in generating answer file : " + e);
            String[] args = {answerFileName, e.getPortalException().getLocalizedMessage()};
    		String errorMessage = SharedUtil.format(LocalizedString.GENERATE_ANSWER_FILE_FAILED_MESSAGE, args);
    		AttentionDialog.showMessageDialog(
	                InstallSoftwareDialog.this,
	                errorMessage,
	                LocalizedString.INSTALL_SOFTWARE_TITLE,
	                JOptionPane.WARNING_MESSAGE);
        }

        @Override
		public void notifyAnswerFileGenerated(String answerFileName) {
        	showNotBusy();
        	// Stored so that getAnswerFileName can return it and getNextSelection shreds it once
        	// the queue is empty.
        	InstallSoftwareDialog.this.answerFileName = answerFileName;
			// Completes the Install click that started this flow, using the event captured when it
			// was pressed.
			setResult(JOptionPane.OK_OPTION);
			processActionEvent(event);
        }

    }
    private class ShredFileListener implements IShredFileListener{

		@Override
		public void portalException(PortalExceptionEvent e) {
			enableOperations();
			showNotBusy();
			// The arguments are built before the name is cleared, so the message still shows the
			// file name. The name is cleared even on failure, so the next Install generates a new
			// answer file.
			String[] args = {answerFileName, e.getPortalException().getLocalizedMessage()};
			answerFileName = null;
    		String errorMessage = SharedUtil.format(LocalizedString.SHRED_FILE_FAILED_MESSAGE, args);
    		AttentionDialog.showMessageDialog(
	                InstallSoftwareDialog.this,
	                errorMessage,
	                LocalizedString.INSTALL_SOFTWARE_TITLE,
	                JOptionPane.OK_OPTION);
		}

		@Override
		public void notifyFileShredCompleted() {
			enableOperations();
			showNotBusy();
			// Logged before the name is cleared so the message includes it.
			Debug.println(answerFileName + " shreded successfully");
			answerFileName = null;
		}
    
    }
    
    /**
     * Returns null before an answer file has been generated and again after it has been shredded.
     */
    public String getAnswerFileName() {
		return answerFileName;
	}
    
}
