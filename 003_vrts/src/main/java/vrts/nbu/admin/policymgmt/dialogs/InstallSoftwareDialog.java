/*
 * Builds a modal dialog where the user moves client rows between a "don't install" table and an
 * "install" table, enters an optional token, and starts a push install. The install button works
 * in three stages that share the fingerPrint and answerFileName fields. The first click fetches
 * the certificate authority fingerprint, and its callback asks the policy delegate for a client
 * answer file. When the answer file exists, the dialog result is set to OK and the click event is
 * forwarded. The caller then pulls clients one at a time through getNextSelection and reports on
 * each through startingClientInstall and clientInstallDone. When the install list is empty, the
 * answer file is shredded, and the shred callback re-enables the controls and clears
 * answerFileName.
 */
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
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the modal dialog that shows up when the Installs Software menu option
 * is called. This dialog allows the administrator to select which
 * of the client/server combinations will be supported.
 */
public class InstallSoftwareDialog extends BackupPolicyEditDialog
    implements ClientListModelConstants {
    
    /** Minimum width for this dialog */
    private static int minimumWidth = 600;
    /** Minimum height for this dialog */
    private static int minimumHeight = 650;
    
    /** Preferred width for the selection panel subpanels */
    private static final int PANEL_PREFERRED_WIDTH = 275;
    /** Preferred height for the selection panel subpanels */
    private static final int PANEL_PREFERRED_HEIGHT = 150;
    
    /**
     * Sent in place of the token when the token field is empty; both answer-file generation paths
     * use it. toCharArray returns a fresh array, so wiping that array later leaves this constant
     * unchanged.
     */
    private static final String SKIP_STRING = "SKIP";
    /** Status text area to show the user what is going on */
    private JTextArea progressTextArea;
    
    // labels for left and right lists
    JVLabel dontInstallLabel;
    JVLabel installLabel;
    
    /** The table which contains the list of clients which will not have
     *software installed on them. */
    private JVTablePane dontInstallPane;
    private JVTable dontInstallTable;
    private InstallSoftwareModel dontInstallModel;
    
    /** The table which contains the list of clients which will have
     *software installed on them. */
    private JVTablePane installPane;
    private JVTable installTable;
    private InstallSoftwareModel installModel;
    
    /** Add selected client to install list button */
    private JVButton selectionAddButton;
    /** Remove selected client from install list button */
    private JVButton selectionRemoveButton;
    
    /** Initiate the client software installation button */
    private JVButton installSoftwareButton;
    
    /**
     * Supplies the subject and server name for every PortalControl lookup in this dialog, and the
     * frame used for one of the error dialogs.
     */
    private UIArgumentSupplier uiArgumentSupplier;
    
    int specialLabelWidth = 0;
    /**
     * Non-null only while a busy overlay is shown; showBusy creates it and showNotBusy hides it
     * and sets it back to null.
     */
    private BusyAnimation busyAnimation_ = null;
    private JVLabel tokenLB;
    private JPasswordField tokenTextField;
    private JVCheckBox showTextCheckbox = null;
    /**
     * Written before each client's block of progress lines so that successive installs are
     * visually separated.
     */
    private static String DELIMITER = "--------------------------------------------------------";
    
    /**
     * Set from the certificate authority details callback and never cleared in this class, so once
     * it is known, later install clicks skip the fetch and go straight to answer-file generation.
     */
    private String fingerPrint = null;
    /**
     * Null until the answer file is generated; while non-null, the install button only confirms
     * the dialog. The shred callbacks set it back to null on success and on failure.
     */
    private String answerFileName;
    /**
     * True from disableOperations until enableOperations; the install model listener reads it to
     * keep the install button disabled while rows are removed during an install.
     */
    private boolean installInProgress = false;
    
    /**
     * Constructor.
     * @param parent The frame that created this dialog box.
     * @param uiArgumentSupplier argument supplier for installing software
     */
    public InstallSoftwareDialog(Frame parent, UIArgumentSupplier uiArgumentSupplier) {
        // The parent is wrapped in a HiddenFrame and the dialog is created modal, with the shared
        // install title.
        super(new HiddenFrame(parent), INSTALL_SOFTWARE_TITLE, true,
                3, 1);
        
        this.uiArgumentSupplier = uiArgumentSupplier;
        initialize();
    }
    
    /**
     * Create and layout the components of the panel.
     */
    private void initialize() {
        // mainPanel is inherited; the heading and token fields go North, the two client tables go
        // in the Center and the progress log goes South.
        mainPanel.setLayout(new BorderLayout());
        
        Color backgroundColor = getBackground();
        
        JPanel headingPanel = new JPanel();
        headingPanel.setLayout(new GridBagLayout());
        mainPanel.add("North", headingPanel);
        
        int leftMargin = 10;
        int rightMargin = 10;

        // heading
        JVLabel headingLabel = new JVLabel(ONLY_UNIX_CLIENTS_INSTALLED_STRING,
                new ImageIcon(SharedUtil.getImage(URLs.INFOBUBBLE_GIF)), JVLabel.LEFT);
        // The heading spans both grid columns of row 0; the note below it does the same in row 1.
        GUIHelper.addTo(headingPanel, headingLabel, 0, 0, 2, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(15,leftMargin, 10, rightMargin), 0);
        JVLabel tokenlabel = new JVLabel(SOFTWARE_INSTALL_NOTE);
        GUIHelper.addTo(headingPanel, tokenlabel, 0, 1, 2, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(15,leftMargin, 5, rightMargin), 0);

        final Dimension prefSize = new Dimension(300, 25);
        tokenTextField = new JPasswordField();
        tokenTextField.setEchoChar('*');
        tokenTextField.setPreferredSize(prefSize);
        
        // Spaces and tabs are dropped as they are typed. Only typed key events pass through this
        // listener, which is why the install button checks the token for blanks again before using
        // it.
        tokenTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // white space is not record.
                if (c == ' ' || c == '\t') {
                    e.consume();
                }
                
            }
        });
        
        tokenLB = new JVLabel(LocalizedConstants.LB_TOKEN);
        tokenLB.setLabelFor(tokenTextField);
        
        showTextCheckbox = new JVCheckBox(LocalizedConstants.LB_SHOW_TOKEN);
        
        ActionListener showTxtListner = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (showTextCheckbox.isSelected()) {
                    // An echo character of zero makes the password field show its text in the
                    // clear; setting '*' masks it again.
                    tokenTextField.setEchoChar('\000');
                } else {
                    tokenTextField.setEchoChar('*');
                }
            }
        };
        showTextCheckbox.addActionListener(showTxtListner);
        
        // Row 2 holds the label in column 0 and the field in column 1; the show checkbox sits
        // under the field in row 3.
        GUIHelper.addTo(headingPanel, tokenLB, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0.0,
                0.0, 1, 1);
        GUIHelper.addTo(headingPanel, tokenTextField, 1, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, rightMargin), 1.0,
                0.0, 1, 1);
        GUIHelper.addTo(headingPanel, showTextCheckbox, 1, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 10, 0), 1.0,
                0.0, 1, 1);

        JPanel clientSelectionPanel = createSelectionPanel();
        clientSelectionPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 10, 15, 10),
                new EtchedBorder()));
        mainPanel.add("Center", clientSelectionPanel);
        
        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new GridBagLayout());
        mainPanel.add("South", progressPanel);
        
        JVLabel progressLabel = new JVLabel(PROGRESS_LABEL);
        
        GUIHelper.addTo(progressPanel, progressLabel, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 0, 15), 0);
        
        // ProgressArea lets Enter through to the dialog instead of consuming it, even though the
        // area can hold focus.
        progressTextArea = new ProgressArea(10, 50);
        progressTextArea.setBackground(Color.white);
        progressTextArea.setEditable(false);
        
        // don't want to let focus leave the text area
        progressTextArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        progressTextArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        
        JVScrollPane progressScroller = new JVScrollPane(progressTextArea,
                JVScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JVScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // border stuff
        FocusedLineBorder progressBorder = new FocusedLineBorder(
                backgroundColor, progressTextArea, progressScroller);
        // The focus line border is layered inside the scroll pane's existing border rather than
        // replacing it.
        progressScroller.setBorder(new CompoundBorder(progressScroller.getBorder(), progressBorder));
        GUIHelper.addTo(progressPanel, progressScroller, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 15, 10, 15), 0);
        
        pack();
    }
    
    /**
     * The special Text Area we use to handle the Return/Enter key.
     */
    class ProgressArea extends JTextArea {
        public ProgressArea(int rows, int columns) {
            super(rows,columns);
        }
        
        /**
         * Returning false for Enter means the text area's own bindings never handle it, so the
         * keystroke stays available to other bindings such as the dialog's default button. Every
         * other key is handled normally.
         */
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
            if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                return false;
            } else {
                boolean result = super.processKeyBinding(ks, e, condition, pressed);
                return result;
            }
        }
        
    }
    
    /** Get the minimum width for this panel.
     *@return The minimum width.
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }
    
    /** Get the minimum height for this panel.
     *@return The minimum height.
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }
    
    /**
     * Empties the progress log and both tables. Unlike reset, it leaves the enabled state of the
     * move buttons unchanged.
     */
    protected void doCleanup() {
        progressTextArea.setText("");
        cleanupInstallList();
        cleanupDontInstallList();
    }
    
    /**
     * Set the client list for the dialog.
     * @param clientCollection The collection of clients which are to be
     * put into the initial list.
     */
    public void setClientList(Collection clientCollection) {
        // Hands the collection's iterator to the iterator overload, so the same reset and
        // ClientNode cast rules apply.
        setClientList(clientCollection.iterator());
        
    }
    
    /**
     * Set the client list for the dialog.
     * @param clientList The collection of clients which are to be
     * put into the list.
     */
    public void setClientList(Iterator clientList) {
        
        // get rid of anything already connected with the model
        reset();
        
        // Every element must be a ClientNode, or the cast throws. All clients start in the
        // don't-install table, and the install table stays empty after reset.
        while (clientList.hasNext() == true) {
            ClientNode node = (ClientNode) clientList.next();
            dontInstallModel.addLastRow((BackupPolicyNode) node);
        }
        
        // A single data-changed event is fired after all the rows are added, not one event per
        // row.
        dontInstallModel.fireTableDataChanged();
    }
    
    /**
     * Set the client list for the dialog.
     * @param clientList The array of clients which are to be
     * put into the initial list.
     */
    public void setClientList(ClientNode[] clientList) {
        int i;
        
        // get rid of anything already connected with the model
        reset();
        
        // Same as the iterator overload, but it reads the array directly, so a null array throws
        // before anything is added.
        for (i = 0; i < clientList.length; i++) {
            dontInstallModel.addLastRow((BackupPolicyNode) clientList[i]);
        }
        dontInstallModel.fireTableDataChanged();
    }
    
    /*
     * Helper function to clear out the fields which have
     * to be setup for a particular use of this dialog.
     */
    private void reset() {
        // No row can be selected right after the tables are cleared, so both move buttons start
        // disabled.
        progressTextArea.setText("");
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);
        
        cleanupInstallList();
        cleanupDontInstallList();
    }
    
    /**
     * Get the next client to begin processing. This entry is removed
     * from the list.
     * @return The next client node to process.
     */
    public ClientNode getNextSelection() {
        ClientNode node = null;
        
        // The first call with rows present disables the dialog's controls for the whole install.
        // Rows are taken from the top in view order, so two rows A and B give A, then B, and the
        // third call returns null. On that empty call, shredding starts if an answer file exists.
        // Only the shred callbacks re-enable the controls.
        if (installTable.getRowCount() > 0) {
            
            disableOperations();
            // Row 0 is the top of the table as displayed; converting it gives the model index that
            // the model calls below need.
            int row = installTable.convertRowIndexToTableModel(0);
            node = installModel.getClientNodeAtRow(row);
            
            installModel.removeRow(row);
            installModel.fireTableRowsDeleted(row,row);
            installTable.repaint();
        } else {
            // The busy overlay stays up until the shred listener reports success or failure.
            if (answerFileName != null) {
                showBusy(SHRED_ANSWER_FILE_MESSAGE);
                IPolicyDelegate policyDelegate =
                        (PortalControl.getServerPortal(
                        uiArgumentSupplier.getSubject(),
                        uiArgumentSupplier.getServerName())).getPolicyDelegate();
                if (policyDelegate != null) {
                    policyDelegate.shredFile(answerFileName,
                            new ShredFileListener());
                }
            }
        }
        
        return node;
    }
    
    /**
     * Returns an enumeration of the selected clients.
     * @return Enumeration of ClientNode
     */
    public Enumeration selectedClients() {
        // The row count is captured when the enumeration is created, and rows are read by model
        // index from 0 up, without view conversion.
        return new Enumeration() {
            int rowCount = installTable.getRowCount();
            int index = 0;
            
            public boolean hasMoreElements() {
                return (index < rowCount) ? true : false;
            }
            
            public Object nextElement() {
                ClientNode nextClient = null;
                if (index < rowCount) {
                    nextClient = installModel.getClientNodeAtRow(index);
                    index++;
                    return nextClient;
                } else {
                    throw new NoSuchElementException();
                }
            }
        };
    }
    
    /*
     * Disable opertaions while showing the status for client installation.
     */
    private void disableOperations() {
        // The flag is set first so that the row removals that follow, through the model listener,
        // keep the install button disabled.
        installInProgress = true;
        
        cancelCloseButton.setEnabled(false);
        installSoftwareButton.setEnabled(false);
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);
        installTable.setRowSelectionAllowed(false);
        dontInstallTable.setRowSelectionAllowed(false);
        tokenTextField.setEnabled(false);
        showTextCheckbox.setEnabled(false);
        // With cancel, install and both move buttons now disabled, this can only choose the help
        // button, and only if it is enabled.
        resetDefaultButton();
    }
    
    /*
     * Enable operations when the install operation is finished.
     */
    private void enableOperations() {
        installInProgress = false;
        cancelCloseButton.setEnabled(true);
        // The install button comes back only if rows remain. The move buttons are not re-enabled
        // here; the next selection change in either table sets them.
        if (installTable.getRowCount() > 0) {
            installSoftwareButton.setEnabled(true);
        }
        tokenTextField.setEnabled(true);
        showTextCheckbox.setEnabled(true);
        installTable.setRowSelectionAllowed(true);
        dontInstallTable.setRowSelectionAllowed(true);
        resetDefaultButton();
    }
    
    /*
     * Append a status message to the progress text.
     */
    private void updateProgress(String progress) {
        // Each message becomes its own line in the log.
        progressTextArea.append(progress);
        progressTextArea.append("\n");
    }
    
    /**
     * Update the progress with status on a  particular install.
     */
    public void clientInstallDone(int statusCode, String[] messages, ClientNode node) {
        
        String result;
        // Status 0 is reported as success and any other value as failure; the client's toString
        // fills in the localized message.
        if (statusCode == 0) {
            result = SharedUtil.format(SOFTWARE_INSTALL_SUCCEEDED_STRING, node.toString());
        } else {
            result = SharedUtil.format(SOFTWARE_INSTALL_FAILED_STRING, node.toString());
        }
        updateProgress(result);
        // The output heading and the lines under it are written only when messages is non-empty;
        // messages itself must not be null.
        if (messages.length > 0) {
            updateProgress(SOFTWARE_INSTALL_OUTPUT_STRING);
            for (int i = 0; i < messages.length; i++) {
                updateProgress(messages[i]);
            }
        }
    }
    
    /**
     * Update the progress with a status message when installing
     * client software begins.
     */
    public void startingClientInstall(ClientNode node) {
        // Each client's block starts with the delimiter, then the current date and time, then the
        // installing line.
        updateProgress(DELIMITER);
        updateProgress(ResourceTranslator.formatDateTime());
        updateProgress(SharedUtil.format(INSTALLING_SOFTWARE_STRING, node.toString()));
    }
    
    /* Method createSelectionPanel.
     *@return A panel which contains the client/server combination selection
     *support dialog.
     */
    private JPanel createSelectionPanel() {
        Dimension d1;
        Dimension d2;
        
        // initial layout adjustments
        int hgap = 2;
        
        int leftMargin = 10;
        int rightMargin = 10;
        int buttonIPad = 10;
        
        // instantiate the controls
        dontInstallLabel = new JVLabel(DONT_INSTALL_CLIENTS_STRING);
        installLabel = new JVLabel(DO_INSTALL_CLIENTS_STRING);
        installSoftwareButton = new JVButton(INSTALL_CLIENT_SOFTWARE_BUTTON);
        installSoftwareButton.setEnabled(false);
        
        // calculate the preferred panel size
        d1 = dontInstallLabel.getPreferredSize();
        d2 = installLabel.getPreferredSize();
        // The panel width is the widest of the two labels, then the install button width plus
        // 2*2+10 = 14, then at least 275. For example, labels of 180 and 200 and a 120-wide button
        // give max(200, 134) = 200, which is then raised to 275.
        int panelPreferredWidth = Math.max(d1.width, d2.width);
        
        d1 = installSoftwareButton.getPreferredSize();
        int buttonAdjustment = 2 * hgap + buttonIPad;
        if ((d1.width + buttonAdjustment) > panelPreferredWidth) {
            panelPreferredWidth = d1.width + buttonAdjustment;
        }
        
        if (PANEL_PREFERRED_WIDTH > panelPreferredWidth) {
            panelPreferredWidth = PANEL_PREFERRED_WIDTH;
        }
        
        Dimension panelPreferredSize;
        panelPreferredSize = new Dimension(panelPreferredWidth,
                PANEL_PREFERRED_HEIGHT
                );
        
        Color backgroundColor = getBackground();
        
        // Buid the selection panel
        JPanel clientSelectionPanel = new JPanel();
        clientSelectionPanel.setLayout(new GridBagLayout());
        
        // This panel holds all the things for the "don't install on" selections
        JPanel dontInstallPanel = new JPanel();
        dontInstallPanel.setLayout(new BorderLayout());
        dontInstallPanel.add("North", dontInstallLabel);
        dontInstallModel = new InstallSoftwareModel();
        dontInstallPane = new JVTablePane(dontInstallModel);
        dontInstallTable = dontInstallPane.getTable();
        dontInstallModel.getColumnModel().initializeTableCellRenderers(dontInstallTable);
        dontInstallTable.autoAdjustColumnsToViewportSize();
        
        // Row-enabled rendering is switched on only for this table, so clients whose model rows
        // report not enabled are drawn disabled. Only supported clients are ever moved to the
        // install table.
        dontInstallTable.setRowEnabledRendering(true);
        
        // border stuff
        dontInstallPane.setBorder(new CompoundBorder(new FocusedLineBorder(
                backgroundColor, hgap, dontInstallTable, dontInstallPane), dontInstallPane.getBorder()));
        // dim stuff
        dontInstallPane.getScrollPane().setPreferredSize(panelPreferredSize);
        // This table panel and the install panel each get a 0.5 horizontal weight, and the button
        // column gets 0.0, so extra width is split evenly between the two tables.
        dontInstallPanel.add("Center", dontInstallPane);
        
        // place the sub panel
        GUIHelper.addTo(clientSelectionPanel, dontInstallPanel, 0, 0, 1, 1, 0.5, 5.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, leftMargin, 0, 0),
                0);
        
        // build the move buttons
        JPanel selectionButtonPanel = new JPanel();
        // The arrow buttons use a bold version of the dialog's font at the same size.
        Font font = getFont();
        font = new Font(font.getName(), Font.BOLD, font.getSize());
        selectionButtonPanel.setLayout(new GridBagLayout());
        
        // move to right or add selection button
        selectionAddButton = new JVButton(ADD_TO_SELECTION_BUTTON);
        selectionAddButton.setFont(font);
        GUIHelper.addTo(selectionButtonPanel, selectionAddButton, 0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(10, 4, 0, 4), 10);
        
        // move to left or remove from selection button
        selectionRemoveButton = new JVButton(REMOVE_FROM_SELECTION_BUTTON);
        selectionRemoveButton.setFont(font);
        GUIHelper.addTo(selectionButtonPanel, selectionRemoveButton, 0, 1, 1, 1,
                1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(3, 4, 10, 4), 10);
        
        // place the move button panel
        GUIHelper.addTo(clientSelectionPanel, selectionButtonPanel, 1, 0, 1, 1, 0.0, 5.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(10, 0, 10, 0), 0);
        
        // this panel holds all the things for selected clients
        JPanel installPanel = new JPanel();
        installPanel.setLayout(new BorderLayout());
        installPanel.add("North", installLabel);
        installModel = new InstallSoftwareModel();
        installPane = new JVTablePane(installModel);
        installTable = installPane.getTable();
        installModel.getColumnModel().initializeTableCellRenderers(installTable);
        installTable.autoAdjustColumnsToViewportSize();
        
        // border stuff
        installPane.setBorder(new CompoundBorder(new FocusedLineBorder(
                backgroundColor, hgap, installTable, installPane),
                installPane.getBorder()));
        
        // dim stuff
        installPane.getScrollPane().setPreferredSize(panelPreferredSize);
        installPanel.add("Center", installPane);
        
        // place the sub panel

        GUIHelper.addTo(clientSelectionPanel, installPanel, 2, 0, 1, 1, 0.5, 5.0,
                GridBagConstraints.EAST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, rightMargin), 0);
        
        // place the install button
        GUIHelper.addTo(clientSelectionPanel, installSoftwareButton, 2, 1, 1, 1, 0.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(10, hgap, 10, rightMargin + hgap), buttonIPad);
        
        // add the listeners
        TableSelectionListener tableListener = new TableSelectionListener();
        // One listener serves both tables, handling selection changes and row double-click
        // actions.
        installTable.addListSelectionListener(tableListener);
        installTable.addActionListener(tableListener);
        // fireTableDataChanged reports first row 0, so the button is enabled exactly when the
        // table has at least one row. A header event (first row -1) or an empty table disables it.
        // During an install, removing row 0 of 3 passes the index check, but installInProgress
        // keeps the button disabled.
        installModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                if (!installInProgress && e.getFirstRow() >= 0 &&
                        e.getFirstRow() < installModel.getRowCount()) {
                    installSoftwareButton.setEnabled(true);
                } else {
                    installSoftwareButton.setEnabled(false);
                }
                
            }
        });
        
        dontInstallTable.addListSelectionListener(tableListener);
        dontInstallTable.addActionListener(tableListener);
        
        selectionAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                selectionAddButtonAction(event);
            }
        });
        
        selectionRemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                selectionRemoveButtonAction(event);
            }
        });
        
        // Each click moves the install forward by one stage, chosen by which of fingerPrint and
        // answerFileName are already set.
        installSoftwareButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Stage one: no fingerprint yet, so the token is checked and the certificate
                // authority details are requested.
                if (fingerPrint == null) {
                    @SuppressWarnings("deprecation")
                    SecureString token =
                            new SecureString(tokenTextField.getPassword());
                    // A token that contains a space or tab shows an error and puts focus back in
                    // the field; nothing is requested.
                    if (token.contains(' ') || token.contains('\t')) {

                        AttentionDialog.showMessageDialog(
                                InstallSoftwareDialog.this,
                                LocalizedString.TOKEN_ERROR_MSG,
                                LocalizedString.INSTALL_SOFTWARE_TITLE,
                                2);
                        tokenTextField.requestFocus();
                    } else {
                        // The request is asynchronous; CertificateAutorityListener carries the
                        // click event on to answer-file generation.
                        showBusy(
                            LocalizedString.SOFTWARE_INSTALL_FETCHING_FINGERPRINT);
                        ICertificateMgmtDelegate certDelegate =
                                PortalControl.getServerPortal(
                                        uiArgumentSupplier.getSubject(),
                                        uiArgumentSupplier.getServerName()
                                       ).getCertificateMgmtDelegate();
                        
                        if (certDelegate != null) {
                            certDelegate.getCertificateAuthorityDetails(
                                    new CertificateAutorityListener(event),
                                    uiArgumentSupplier.getServerName());
                        }
                    }
                    // The token copy is cleared on both branches once it is no longer needed.
                    token.clear();
                } else if (answerFileName == null) {
                    // Stage two: the fingerprint is known from an earlier click but no answer file
                    // exists yet, for example after a failed generation or after the previous file
                    // was shredded.
                    showBusy(LocalizedString.GENERATE_ANSWER_FILE_MESSAGE);
                    IPolicyDelegate policyDelegate =
                            (PortalControl.getServerPortal(
                                    uiArgumentSupplier.getSubject(),
                                    uiArgumentSupplier.getServerName())
                                    ).getPolicyDelegate();

                    if (policyDelegate != null) {
                        // the char[] from the password field is wiped after use
                        SecureString token = null;
                        char tokenField[] = tokenTextField.getPassword();
                        
                        // an empty token is sent as SKIP
                        if (tokenField == null || tokenField.length == 0) {
                            tokenField = SKIP_STRING.toCharArray();
                        }
                        token = new SecureString(tokenField);
                        policyDelegate.generateClientAnswerFile(
                                fingerPrint, token,
                                new AnswerFileGenerateListener(event));
                        Arrays.fill(tokenField, ' ');
                    }
                } else {
                    // Stage three: the answer file already exists, so the result is set to OK and
                    // the click is passed to the inherited action processing, the same way the
                    // generation callback does.
                    setResult(JOptionPane.OK_OPTION);
                    processActionEvent(event);
                }
            }
        });
        
        return clientSelectionPanel;
    }
    
    /*
     * Handle the event when the user clicks on the "Add to Selection" button.
     */
    void selectionAddButtonAction(ActionEvent event) {
        // Moves the selected supported clients from the don't-install table to the install table.
        moveSelection(dontInstallTable, installTable);
    }
    
    /*
     * Handle the event when the user clicks on the "Remove from Selection" button.
     */
    void selectionRemoveButtonAction(ActionEvent event) {
        // Moves the selected supported clients from the install table back to the don't-install
        // table.
        moveSelection(installTable, dontInstallTable);
    }
    
    /** moveSelection overloaded method. */
    private void moveSelection(JVTable source) {
        // A double-click always sends rows to the opposite table.
        JVTable destination = (source.equals(installTable)) ? dontInstallTable : installTable;
        moveSelection(source, destination);
    }
    
    private void moveSelection(JVTable source, JVTable destination) {
        // The wait cursor is shown during the move and the saved cursor is restored afterwards.
        Cursor saveCursor = getCursor();
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // The selected rows are captured before the selection is cleared. Clearing fires
        // valueChanged, which finds nothing selected and disables this table's move button.
        Object[] selectedClients = source.getSelectedRowObjects();
        source.clearSelection();
        
        InstallSoftwareModel sourceModel = (InstallSoftwareModel)source.getDataModel();
        InstallSoftwareModel destinationModel = (InstallSoftwareModel)destination.getDataModel();
        for (int i = 0; i < selectedClients.length; i++) {
            ClientNode node = (ClientNode)selectedClients[i];
            // Selected clients that do not support software install stay where they are. Selecting
            // supported A and unsupported B moves only A.
            if (node.isSoftwareInstallSupported()) {
                sourceModel.removeRow(node);
                destinationModel.addLastRow((BackupPolicyNode)node);
            }
        }
        
        // Firing on the destination install model runs its listener, which enables the install
        // button once that table has rows.
        sourceModel.fireTableDataChanged();
        destinationModel.fireTableDataChanged();
        source.repaint();
        
        setCursor(saveCursor);
        resetDefaultButton();
    }
    
    private void resetDefaultButton() {
        // The buttons are tried in this order: add, remove, install (only with rows present),
        // cancel, help. After a move clears the selection, both move buttons are disabled, so
        // install becomes the default if it is enabled.
        JButton defaultButton = null;
        // we are choosing a default button by chosing the one that
        // is most likely to be the next user choice.
        if (selectionAddButton.isEnabled()) {
            defaultButton = selectionAddButton;
        } else if (selectionRemoveButton.isEnabled()) {
            defaultButton = selectionRemoveButton;
        } else if (installTable.getRowCount() > 0 && installSoftwareButton.isEnabled()) {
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
    
    /*
     * Process when the selection for a table changes.
     * @param table The table that has changed.
     */
    private void processTableSelectionChange(JVTable table) {
        // A selection in the don't-install table drives the Add button; a selection in the install
        // table drives Remove.
        JButton whichButton = (table.equals(dontInstallTable)) ? selectionAddButton : selectionRemoveButton;
        
        Object[] selectedRows = table.getSelectedRowObjects();
        boolean enabled = false;
        // Change the button to enabled if any of the nodes
        // can have software installed on them.
        if (selectedRows.length > 0) {
            // One supported client in the selection is enough to enable the button; an empty
            // selection leaves it disabled.
            for (int i = 0; i < selectedRows.length; i++) {
                ClientNode node = (ClientNode) selectedRows[i];
                if (node.isSoftwareInstallSupported()) {
                    enabled = true;
                    break;
                }
            }
        }
        
        whichButton.setEnabled(enabled);
        resetDefaultButton();
    }
    
    private void cleanupInstallList() {
        // Does nothing until the model has been created.
        if (installModel != null) {
            installModel.removeAllRows();
            installModel.fireTableDataChanged();
        }
    }
    
    private void cleanupDontInstallList() {
        if (dontInstallModel != null) {
            dontInstallModel.removeAllRows();
            dontInstallModel.fireTableDataChanged();
        }
    }
    
    /**
     * Both tables share this listener; it checks the source table, so one instance serves either
     * table.
     */
    class TableSelectionListener implements ListSelectionListener, ActionListener {
        public void valueChanged(ListSelectionEvent e) {
            JVTable selectedTable = (JVTable)e.getSource();
            // Row selection is turned off by disableOperations, so selection changes during an
            // install do not touch the buttons.
            if (selectedTable.getRowSelectionAllowed()) {
                processTableSelectionChange(selectedTable);
            }
        }
        
        /** Action performed for double clicking any row in a table.
         *@param e The event generated by the double click.
         */
        public void actionPerformed(ActionEvent e) {
            // A double-click during an install is ignored for the same reason, so no rows move
            // while clients are being processed.
            JVTable selectedTable = (JVTable)e.getSource();
            if (selectedTable.getRowSelectionAllowed()) {
                moveSelection((JVTable)e.getSource());
            }
        }
    }
    
    /**
     * Only two columns are displayed: the client name and the OS.
     */
    private static final String[] columnHeaders = {
        HEADER_CLIENT_NAME,
        HEADER_OS,
    };
    
    static class ColumnModel extends DefaultClientListColumnModel {
        /**
         * Equals the two headers above.
         */
        private static int NUMBER_OF_COLUMNS = columnHeaders.length;
            
        // view offsets of the displayed columns
        private static final int NAME_VIEW_OFFSET = 0;
        private static final int OS_VIEW_OFFSET = 1;
        
        /**
         * Maps model columns to view columns: model 0 goes to view 0, model 2 to view 1, and
         * models 1 and 3 are hidden as -1. The reverse map sends view 1 back to model 2.
         */
        private static final int[] tableModelToViewMap = new int[5];
        private static final int[] tableViewToModelMap = new int[NUMBER_OF_COLUMNS];
        
        public int[] getModelToViewMapper() {
            return tableModelToViewMap;
        }
        
        /**
         * For example, convertViewIndexToModel(1) returns 2, the OS model column.
         */
        public int convertViewIndexToModel(int viewIndex) {
            return tableViewToModelMap[viewIndex];
        }
        
        static {
            tableModelToViewMap[0] = NAME_VIEW_OFFSET;
            tableModelToViewMap[1] = -1;
            tableModelToViewMap[2] = OS_VIEW_OFFSET;
            tableModelToViewMap[3] = -1;
            
            tableViewToModelMap[NAME_VIEW_OFFSET] = 0;
            tableViewToModelMap[OS_VIEW_OFFSET] = 2;
            
        };
        
        
        public int getNumberOfColumns() {
            return NUMBER_OF_COLUMNS;
        }
        
        public String getModelID () {
            return null;
        }
    }
    
    /**
     * Row model shared by both tables; only ClientNode children are displayed, and a row counts as
     * enabled when its client supports software install.
     */
    class InstallSoftwareModel extends DialogDisplayDataTableModel
            implements VTableRowEnabledModel {
        
        InstallSoftwareModel() {
            super(new ColumnModel());
        }
        
        public boolean isDisplayChild(BackupPolicyNode node) {
            return node instanceof ClientNode;
        }
        
        /**
         * Returns null when no client is found at the row.
         */
        public Icon getDisabledIcon(int row) {
            ClientNode node = getClientNodeAtRow(row);
            if (node != null) {
                return node.getDisabledIcon();
            }
            
            return null;
        }
        
        /**
         * Rows without a client report not enabled.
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
    
    /** Shows animation when busy **/
    private void showBusy(String displayMessage) {
        // The wait cursor is always set, but an overlay that is already showing keeps its first
        // message. When the CA details callback calls this, the fetching message stays visible
        // during generation.
        setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }
    
    private void showNotBusy() {
        // Hides and drops the overlay only if one exists; calling this when nothing is showing
        // only resets the cursor.
        setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }
    
    /**
     * Holds the original install click so that, once the fingerprint arrives, answer-file
     * generation can forward the same event.
     */
    private class CertificateAutorityListener implements ICertificateMgmtModelListener {
        private ActionEvent event = null;
        /**
         * Sets the Action Evetnt for this listener ..
         */
        public CertificateAutorityListener(ActionEvent event) {
            this.event = event;
        }
        
        public void portalException(PortalExceptionEvent e) {
            showNotBusy();
            Debug.println("InstallSoftwareDialog::portalException Error in getting CA details: " + e);
            // Status code 57 gets an OK/Help dialog on the supplier's frame with a help key; any
            // other error gets a plain message over this dialog.
            if (e.getPortalException().getStatusCode() == 57) {
                 AttentionDialog.showOkHelpDialog(
                            uiArgumentSupplier.getFrame(),
                            e.getPortalException().getLocalizedMessage(),
                            LocalizedString.INSTALL_SOFTWARE_TITLE,
                            2,
                            0,
                            "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(InstallSoftwareDialog.this,
                    e.getPortalException().getMessage(),
                    LocalizedString.INSTALL_SOFTWARE_TITLE,
                    2);
            }            
        }
        
        public void notifyCertificatesFetched(CertificateMgmtEvent mgmtEvent) {
            // Only writes a debug line; the fingerprint arrives through
            // notifyCaCertDetailsFetched.
            Debug.println("Control never comes here...");
        }
        
        /**
         * Continues stage one straight into answer-file generation, without a second click.
         */
        public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) {
            showBusy(LocalizedString.GENERATE_ANSWER_FILE_MESSAGE);
            // The fingerprint is stored before generation is requested, so a later click retries
            // only the generation if it fails.
            fingerPrint = mgmEvent.getCertificateAuthorityInfo().getFingerprint();
            IPolicyDelegate policyDelegate =
                    (PortalControl.getServerPortal(
                            uiArgumentSupplier.getSubject(),
                            uiArgumentSupplier.getServerName())).getPolicyDelegate();
            
            if (policyDelegate != null) {
                // the char[] from the password field is wiped after use
                SecureString token = null;
                char tokenField[] = tokenTextField.getPassword();
                
                // an empty token is sent as SKIP
                if (tokenField == null || tokenField.length == 0) {
                    tokenField = SKIP_STRING.toCharArray();
                }
                token = new SecureString(tokenField);
                policyDelegate.generateClientAnswerFile(fingerPrint, token, new AnswerFileGenerateListener(event));
                Arrays.fill(tokenField, ' ');
            }
        }
        
    }
    
    /**
     * Reports the result of answer-file generation, reached from either stage one's callback or
     * stage two's click.
     */
    private class AnswerFileGenerateListener implements IAnswerFileGenerateListener {
        /**
         * Event forwarded once the answer file is generated
         */
        private ActionEvent event = null;
        
        /**
         * Sets the Action Evetnt for this listener ..
         */
        public AnswerFileGenerateListener(ActionEvent event) {
            this.event = event;
        }
        
        /**
         * On failure the busy overlay is removed and answerFileName stays null, so the next click
         * tries generation again with the stored fingerprint.
         */
        public void portalException(PortalExceptionEvent e) {
            showNotBusy();
            Debug.println("InstallSoftwareDialog::portalException Error in generating answer file : " + e);
            // The arguments are the current answer file name and the portal error's localized
            // message.
            String[] args = {answerFileName,
            e.getPortalException().getLocalizedMessage() };
        
            String errorMessage =
                    SharedUtil.format(LocalizedString.GENERATE_ANSWER_FILE_FAILED_MESSAGE, args);
            AttentionDialog.showMessageDialog(InstallSoftwareDialog.this, errorMessage,
                    LocalizedString.INSTALL_SOFTWARE_TITLE,
                    2);
        }
        
        /**
         * Success stores the name, which moves the install button to its final stage, and then
         * confirms the dialog with the original event.
         */
        public void notifyAnswerFileGenerated(String answerFileName) {
            showNotBusy();
            // The outer field is qualified explicitly because the parameter has the same name.
            InstallSoftwareDialog.this.answerFileName = answerFileName;
            
            // set the result code and forward the event to the dialog
            setResult(JOptionPane.OK_OPTION);
            processActionEvent(event);
        }
    }
    
    /**
     * Reports the shred started by getNextSelection once the install list is empty; both outcomes
     * end the install session.
     */
    private class ShredFileListener implements IShredFileListener  {
        public void portalException(PortalExceptionEvent e)  {
            // Re-enabling here is the only place in the install flow where the controls come back,
            // so both callbacks do it.
            enableOperations();
            showNotBusy();
            // The arguments are built before answerFileName is cleared, so the error message still
            // names the file.
            String[] args = {answerFileName,
            e.getPortalException().getLocalizedMessage() };            
            answerFileName = null;
            String errorMessage = SharedUtil.format(LocalizedString.SHRED_FILE_FAILED_MESSAGE, args);
            
            AttentionDialog.showMessageDialog(InstallSoftwareDialog.this, errorMessage,
                    LocalizedString.INSTALL_SOFTWARE_TITLE,
                    0);
        }
        
        public void notifyFileShredCompleted()  {
            enableOperations();
            showNotBusy();
            // Logs the name before it is cleared; a later install click then generates a new
            // answer file.
            Debug.println(answerFileName + " shreded successfully");
            answerFileName = null;
        }
    }
    
    /**
     * Fetches genreated answer file.
     * @return answer file name
     */
    public String getAnswerFileName() {
        // Null before generation and again after the file has been shredded, whether shredding
        // succeeded or failed.
        return answerFileName;
    }
}
