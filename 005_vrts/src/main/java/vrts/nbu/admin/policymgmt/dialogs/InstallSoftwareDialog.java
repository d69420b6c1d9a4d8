/*
 * A modal dialog that splits a set of client nodes between a "don't install" table and an
 * "install" table and then reports progress while software is installed on each chosen client.
 * setClientList clears both tables and loads every client into the don't-install table. The add
 * and remove buttons, or an action event on either table, move the selected rows across, but only
 * nodes whose isSoftwareInstallSupported is true. The install button sets result 0 and passes the
 * event on. Each getNextSelection call then pops the first install row and locks the controls,
 * while startingClientInstall and clientInstallDone append to the progress log.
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
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DialogDisplayDataTableModel;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.ClientListModelConstants;
import vrts.nbu.admin.policymgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * The constants from ClientListModelConstants (titles, labels, message formats, headers) are used
 * here unqualified.
 */
public class InstallSoftwareDialog extends BackupPolicyEditDialog implements ClientListModelConstants{

    /**
     * Also sets the heading label's width, so changing it changes the heading's width as well as
     * the dialog's minimum.
     */
    private static int minimumWidth = 600;
    private static int minimumHeight = 650;

    /**
     * A lower bound on each table's preferred width; createSelectionPanel raises it when the
     * labels or the install button need more room.
     */
    private static final int PANEL_PREFERRED_WIDTH = 275;
    private static final int PANEL_PREFERRED_HEIGHT = 150;

    private JTextArea progressTextArea;

    JVLabel dontInstallLabel;
    JVLabel installLabel;
    private JVTablePane dontInstallPane;
    private JVTable dontInstallTable;
    private InstallSoftwareModel dontInstallModel;
    private JVTablePane installPane;
    private JVTable installTable;
    private InstallSoftwareModel installModel;
    private JVButton selectionAddButton;
    private JVButton selectionRemoveButton;
    private JVButton installSoftwareButton;

    int specialLabelWidth = 0;

    public InstallSoftwareDialog(Frame parent)
    {
	super (new HiddenFrame(parent),
	       INSTALL_SOFTWARE_TITLE,
	       true,
	       3,
	       1);
	// Runs after the superclass constructor, because initialize adds its three regions to the
	// inherited mainPanel.
	initialize();
    }

    private void initialize()
    {
	Color backgroundColor;
	mainPanel.setLayout (new BorderLayout());
	backgroundColor = getBackground();

	{// title area
	    JPanel headingPanel = new JPanel();
	    headingPanel.setLayout (new GridBagLayout());
	    mainPanel.add ("North", headingPanel);
	    int leftMargin = 15;
	    int rightMargin = 15;
	    int iconTextGap = 15;
	    // the icon should be LightImageCanvas
	    Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
	    LightImageCanvas infoBubbleCanvas = new LightImageCanvas (
		    infoBubble, this);
	    GUIHelper.addTo (headingPanel, infoBubbleCanvas, 0, 0, 1, 1, 0,
		            0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(15,leftMargin,10,0), 0);
	    MultilineLabel headingLabel = new MultilineLabel(ONLY_UNIX_CLIENTS_INSTALLED_STRING);
	    // The label is given the dialog's minimum width less both margins and the icon gap: 600 -
	    // (15 + 15 + 15) = 555 pixels.
	    headingLabel.setSize(minimumWidth - (leftMargin + rightMargin + iconTextGap), 1);
	    GUIHelper.addTo (headingPanel, headingLabel, 1, 0, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15,iconTextGap,10,rightMargin), 0);
	}

	{// table area
	    // This call creates both table models and all three selection buttons, so reset,
	    // setClientList and the listeners all depend on it having run.
	    JPanel clientSelectionPanel = createSelectionPanel();
	    clientSelectionPanel.setBorder(new CompoundBorder(
			new EmptyBorder(0, 10, 15, 10), new EtchedBorder())
	    );
	    mainPanel.add("Center", clientSelectionPanel);
	}

	{// progress area
	    JPanel progressPanel = new JPanel();
	    progressPanel.setLayout(new GridBagLayout());
	    mainPanel.add("South", progressPanel);

	    JVLabel progressLabel = new JVLabel(PROGRESS_LABEL);
	    GUIHelper.addTo (progressPanel, progressLabel, 0, 0, 1, 1, 1, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,15,0,15), 0);

	    progressTextArea = new ProgressArea(10, 50);
	    progressTextArea.setBackground (Color.white);

	    progressTextArea.setEditable (false);
	    // Passing null makes the area take its traversal keys from its ancestors rather than its
	    // own set, so keyboard focus can leave the read-only log.
	    progressTextArea.setFocusTraversalKeys (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
	    progressTextArea.setFocusTraversalKeys (KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

	    JVScrollPane progressScroller = new JVScrollPane(
			progressTextArea,
	        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
	        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

	    FocusedLineBorder progressBorder = new FocusedLineBorder(backgroundColor, progressTextArea, progressScroller);
	    progressScroller.setBorder(new CompoundBorder(progressScroller.getBorder(), progressBorder));
	    GUIHelper.addTo (progressPanel, progressScroller, 0, 1, 1, 1, 1, 1,
		   GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(5,15,10,15), 0);
	}

	// Sizes the dialog from the preferred sizes set above, including the fixed preferred size of
	// the two table scroll panes.
	pack();

    } // initialize

    //
    // if we have a carriage return, we do not process the key binding
    //
    class ProgressArea extends JTextArea {
	public ProgressArea(int rows, int columns) {
	    super(rows, columns);
	}

	/**
	 * Returning false for Enter leaves the key unconsumed, so it can reach bindings further up,
	 * such as the root pane's default-button binding that resetDefaultButton keeps current.
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
		                            int condition, boolean pressed) {
	    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		return false;
	    }
	    boolean result = super.processKeyBinding(ks, e, condition, pressed);
	    return result;
	}
    }

    public int getMinimumWidth()
    {
	return minimumWidth;
    }

    public int getMinimumHeight()
    {
	return minimumHeight;
    }

    /**
     * Clears the log and both tables but, unlike reset, leaves the button states alone.
     */
    protected void doCleanup()
    {
	progressTextArea.setText("");
	cleanupInstallList();
	cleanupDontInstallList();
    }

    public void setClientList(Collection clientCollection) {
	setClientList(clientCollection.iterator());
    }

    /**
     * Every element must be a ClientNode, or the cast throws partway through, after reset has
     * already emptied the tables. The change event fires once after all rows are added, not once
     * per row.
     */
    public void setClientList(Iterator clientList) {
	reset();
	while (clientList.hasNext()) {
	    ClientNode node = (ClientNode)clientList.next();
	    dontInstallModel.addLastRow(node);
	}
	dontInstallModel.fireTableDataChanged();
    }

    /**
     * Same as the iterator form. An empty array leaves both tables empty, and the install button
     * is then never chosen as the default.
     */
    public void setClientList(ClientNode[] clientList) {
	reset();
	for (int i=0; i<clientList.length; i++) {
	    dontInstallModel.addLastRow(clientList[i]);
	}
	dontInstallModel.fireTableDataChanged();
    }

    private void reset() {
	progressTextArea.setText("");
	// Add and remove start disabled because the tables have just been emptied, so no selection
	// exists to move.
	selectionAddButton.setEnabled(false);
	selectionRemoveButton.setEnabled(false);

	cleanupInstallList();
	cleanupDontInstallList();
    }

    /**
     * Reads view row 0 and converts it to a model index, so clients come out in the order the
     * table shows them. With three install rows, three calls each return a client and disable the
     * controls. A fourth call returns null and re-enables them.
     */
    public ClientNode getNextSelection() {
	ClientNode node = null;
	if (installTable.getRowCount() > 0) {
	    disableOperations();
	    int row = installTable.convertRowIndexToTableModel(0);
	    node = installModel.getClientNodeAtRow(row);
	    installModel.removeRow(row);
	    installModel.fireTableRowsDeleted(row, row);
	    installTable.repaint();
	} else {
	    enableOperations();
	}
	return node;
    }

    /**
     * The row count is captured when the enumeration is created, and rows are read by model index
     * 0 to count-1. That is model order, unlike getNextSelection, which follows view order.
     * Reading past the count throws NoSuchElementException.
     */
    public Enumeration selectedClients() {
	return (new Enumeration() {
	    int rowCount = installTable.getRowCount();
	    int index = 0;

	    public boolean hasMoreElements() {
		return (index < rowCount);
	    }

	    public Object nextElement() {
		ClientNode nextClient = null;
		if (index < rowCount) {
		    nextClient = installModel.getClientNodeAtRow(index);
		    index++;
		} else {
		    throw new NoSuchElementException();
		}
		return nextClient;
	    }

	}); // Enumeration
    } // selectedClients

    private void disableOperations() {
	cancelCloseButton.setEnabled(false);
	installSoftwareButton.setEnabled(false);
	selectionAddButton.setEnabled(false);
	selectionRemoveButton.setEnabled(false);
	// Turning off row selection also makes TableSelectionListener ignore selection and action
	// events until enableOperations runs.
	installTable.setRowSelectionAllowed(false);
	dontInstallTable.setRowSelectionAllowed(false);
	// With every other button disabled, this falls through to the help button if that one is
	// enabled.
	resetDefaultButton();
    }

    /**
     * Add and remove stay disabled here; a later selection change re-enables whichever one
     * applies.
     */
    private void enableOperations() {
	cancelCloseButton.setEnabled(true);
	installSoftwareButton.setEnabled(true);
	installTable.setRowSelectionAllowed(true);
	dontInstallTable.setRowSelectionAllowed(true);
	resetDefaultButton();
    }

    private void updateProgress(String text) {
	progressTextArea.append(text);
	progressTextArea.append("\n");
    }

    public void clientInstallDone(int statusCode, String[] messages, ClientNode node) {
	String result;
	// Only status 0 counts as success; any other code reports a failure. messages must not be
	// null, though an empty array just skips the output header.
	result = (statusCode == 0 ?
		SharedUtil.format(SOFTWARE_INSTALL_SUCCEEDED_STRING, node.toString()) :
		SharedUtil.format(SOFTWARE_INSTALL_FAILED_STRING, node.toString()));
	updateProgress(result);
	if (messages.length > 0) {
	    updateProgress(SOFTWARE_INSTALL_OUTPUT_STRING);
	    for (int i=0; i<messages.length; i++) {
		updateProgress(messages[i]);
	    }
	}
    }

    private static String DELIMITER = "--------------------------------------------------------";

    /**
     * Opens each client's block in the log with a separator line and the current date and time,
     * before clientInstallDone appends the result.
     */
    public void startingClientInstall(ClientNode node) {
	updateProgress(DELIMITER);
	updateProgress(ResourceTranslator.formatDateTime());
	updateProgress(SharedUtil.format(INSTALLING_SOFTWARE_STRING, node.toString()));
    }

    private JPanel createSelectionPanel()
    {
	final int hgap = 2;
	int leftMargin = 10;
	int rightMargin = 10;
	int buttonIPad = 10;

        dontInstallLabel = new JVLabel(DONT_INSTALL_CLIENTS_STRING);
        installLabel = new JVLabel(DO_INSTALL_CLIENTS_STRING);
        installSoftwareButton = new JVButton (INSTALL_CLIENT_SOFTWARE_BUTTON);

        Dimension d1 = dontInstallLabel.getPreferredSize();
        Dimension d2 = installLabel.getPreferredSize();
	// Worked example: labels 120 and 140 wide and a 200-wide button give max(120, 140) = 140, then
	// 200 + 2*2 + 10 = 214, then the floor raises it to 275. Both tables share this size.
	int panelPreferredWidth = Math.max(d1.width, d2.width);
        d1 = installSoftwareButton.getPreferredSize();
	int buttonAdjustment = 2 * hgap + buttonIPad;
	if ((d1.width + buttonAdjustment) > panelPreferredWidth) {
	    panelPreferredWidth = d1.width + buttonAdjustment;
	}
	if (PANEL_PREFERRED_WIDTH > panelPreferredWidth) {
	    panelPreferredWidth = PANEL_PREFERRED_WIDTH;
	}
	Dimension panelPreferredSize = new Dimension (
		panelPreferredWidth, PANEL_PREFERRED_HEIGHT);

	Color backgroundColor = getBackground();

	JPanel clientSelectionPanel = new JPanel();

	clientSelectionPanel.setLayout(new GridBagLayout());
	{ // Clients
	    JPanel dontInstallPanel = new JPanel();
	    dontInstallPanel.setLayout (new BorderLayout());
	    dontInstallPanel.add("North", dontInstallLabel);
	    dontInstallModel = new InstallSoftwareModel();
	    dontInstallPane = new JVTablePane(dontInstallModel);
	    dontInstallTable = dontInstallPane.getTable();
	    dontInstallModel.getColumnModel().initializeTableCellRenderers(dontInstallTable);
	    dontInstallTable.autoAdjustColumnsToViewportSize();
	    // Only this table renders disabled rows, using InstallSoftwareModel.isEnabled. The install
	    // table never holds unsupported clients, because moveSelection refuses to move them.
	    dontInstallTable.setRowEnabledRendering(true);

	    dontInstallPane.setBorder(new CompoundBorder(new FocusedLineBorder(backgroundColor, hgap, dontInstallTable, dontInstallPane), dontInstallPane.getBorder()));
	    dontInstallPane.getScrollPane().setPreferredSize(panelPreferredSize);
	    dontInstallPanel.add("Center", dontInstallPane);
	    GUIHelper.addTo (clientSelectionPanel, dontInstallPanel, 0, 0, 1, 1,
		    0.5, 5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, leftMargin, 0, 0), 0);
	}
	{ // << Selection Buttons >>
	    JPanel selectionButtonPanel = new JPanel();
	    Font font = selectionButtonPanel.getFont();
	    font = new Font(font.getName(), Font.BOLD, font.getSize());
	    selectionButtonPanel.setLayout(new GridBagLayout());
	    selectionAddButton = new JVButton (ADD_TO_SELECTION_BUTTON);
	    selectionAddButton.setFont(font);
	    GUIHelper.addTo (selectionButtonPanel, selectionAddButton, 0, 0, 1, 1,
	        1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10,4,0,4), 10);
	    selectionRemoveButton = new JVButton (REMOVE_FROM_SELECTION_BUTTON);
	    selectionRemoveButton.setFont(font);
	    GUIHelper.addTo (selectionButtonPanel, selectionRemoveButton, 0, 1, 1, 1,
	        1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3,4,10,4), 10);
	    GUIHelper.addTo (clientSelectionPanel, selectionButtonPanel, 1, 0, 1, 1,
		0.0, 5.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10,0,10,0), 0);
	}

	{ // Install Software
	    JPanel installPanel = new JPanel();
	    installPanel.setLayout (new BorderLayout());
	    installPanel.add("North", installLabel);
	    installModel = new InstallSoftwareModel();
	    installPane = new JVTablePane(installModel);
	    installTable = installPane.getTable();
	    installModel.getColumnModel().initializeTableCellRenderers(installTable);
	    installTable.autoAdjustColumnsToViewportSize();

	    installPane.setBorder(new CompoundBorder(
		new FocusedLineBorder(backgroundColor, hgap, installTable, installPane),
		installPane.getBorder()));
	    installPane.getScrollPane().setPreferredSize(panelPreferredSize);
	    installPanel.add("Center", installPane);
	    GUIHelper.addTo (clientSelectionPanel, installPanel, 2, 0, 1, 1,
		    0.5, 5, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(10,0,0,rightMargin), 0);
	    GUIHelper.addTo (clientSelectionPanel, installSoftwareButton, 2, 1, 1, 1,
	        0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10,hgap,0,rightMargin + hgap), buttonIPad);
	}

	// One listener serves both tables; it tells them apart through the event source.
	TableSelectionListener tableListener = new TableSelectionListener();
	installTable.addListSelectionListener(tableListener);
	installTable.addActionListener(tableListener);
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

	installSoftwareButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		// The result is set before the event is handed on, so anything processActionEvent triggers
		// sees 0.
		setResult(0);
		processActionEvent(event);
	    }
	});
	return clientSelectionPanel;
    } // createSelectionPanel

    void selectionAddButtonAction(ActionEvent event) {
	moveSelection(dontInstallTable, installTable);
    }

    void selectionRemoveButtonAction(ActionEvent event) {
	moveSelection(installTable, dontInstallTable);
    }

    /**
     * Picks the opposite table as the destination; TableSelectionListener uses this for action
     * events.
     */
    private void moveSelection(JVTable source) {
	JVTable destination = (source.equals(installTable) ? dontInstallTable: installTable);
	moveSelection(source, destination);
    }

    /**
     * Clients that do not support install stay in the source table. For example, with three
     * selected and one unsupported, two move and the third stays behind, unselected.
     */
    private void moveSelection(JVTable source, JVTable destination) {
	Cursor saveCursor = getCursor();
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	Object[] selectedClients = source.getSelectedRowObjects();
	// Clearing the selection fires valueChanged, which disables the add or remove button for this
	// table before resetDefaultButton runs at the end.
	source.clearSelection();
	InstallSoftwareModel sourceModel = (InstallSoftwareModel)source.getDataModel();
	InstallSoftwareModel destinationModel = (InstallSoftwareModel)destination.getDataModel();
	for (int i=0; i<selectedClients.length; i++) {
	    ClientNode node = (ClientNode)selectedClients[i];
	    if (node.isSoftwareInstallSupported()) {
		sourceModel.removeRow(node);
		destinationModel.addLastRow(node);
	    }
	}
	// The change events fire only after the loop, once per model, rather than once per moved row.
	sourceModel.fireTableDataChanged();
	destinationModel.fireTableDataChanged();
	source.repaint();
	setCursor(saveCursor);
	resetDefaultButton();
    }

    /**
     * Chooses the default button by priority: add, remove, install (only when the install table
     * has rows), close, then help. If none of them is enabled, the current default is kept.
     */
    private void resetDefaultButton() {
	JButton defaultButton = null;
	if (selectionAddButton.isEnabled()) {
	    defaultButton = selectionAddButton;
	} else if (selectionRemoveButton.isEnabled()) {
	    defaultButton = selectionRemoveButton;
	} else if ((installTable.getRowCount() > 0) && (installSoftwareButton.isEnabled())) {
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

    private void processTableSelectionChange(JVTable table) {
	// Selecting in the don't-install table controls the add button; selecting in the install table
	// controls the remove button.
	JButton whichButton = (table.equals(dontInstallTable) ? selectionAddButton : selectionRemoveButton);
	Object[] selectedRows = table.getSelectedRowObjects();
	boolean enabled = false;
	// The button is enabled when at least one selected client supports install, because only those
	// clients will move.
	if (selectedRows.length > 0) {
	    for (int i=0; i<selectedRows.length; i++) {
		ClientNode node = (ClientNode)selectedRows[i];
		if (node.isSoftwareInstallSupported()) {
		    enabled = true;
		    break;
		}
	    }
	}
	whichButton.setEnabled(enabled);
	resetDefaultButton();
    } // processTableSelectionChange

    private void cleanupInstallList() {
	// Checks the model for null so cleanup is harmless if it runs before createSelectionPanel has
	// built the models.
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

    class TableSelectionListener implements ListSelectionListener, ActionListener {
	/**
	 * Ignores events while row selection is turned off, which disableOperations does during
	 * installs, so the buttons cannot be re-enabled mid-run.
	 */
	public void valueChanged (ListSelectionEvent e) {
	    JVTable selectedTable = (JVTable)e.getSource();
	    if (selectedTable.getRowSelectionAllowed()) {
		processTableSelectionChange(selectedTable);
	    }
	}
	public void actionPerformed(ActionEvent e) {
	    JVTable selectedTable = (JVTable)e.getSource();
	    if (selectedTable.getRowSelectionAllowed()) {
		moveSelection((JVTable)e.getSource());
	    }
	}
    }

    /**
     * This dialog generates no answer file, so there is no name to give.
     * @return null
     */
    public String getAnswerFileName() {
        return null;
    }

    private static final String[] columnHeaders = {
	HEADER_CLIENT_NAME,
	HEADER_OS
    };

    /**
     * The column arrays are static, so every ColumnModel instance shares the same mapping.
     */
    static class ColumnModel extends DefaultClientListColumnModel {
	private static int NUMBER_OF_COLUMNS = 2;
	private static final int[] tableModelToViewMap = new int[5];
	private static final int[] tableViewToModelMap = new int[NUMBER_OF_COLUMNS];
	private static final int NAME_VIEW_OFFSET = 0;
	private static final int OS_VIEW_OFFSET = 1;

	static {
	    // model columns 1 and 3 are not shown
	    tableModelToViewMap[0] = NAME_VIEW_OFFSET;
	    // A value of -1 marks a model column that has no view column.
	    tableModelToViewMap[1] = -1;
	    tableModelToViewMap[2] = OS_VIEW_OFFSET;
	    tableModelToViewMap[3] = -1;

	    tableViewToModelMap[NAME_VIEW_OFFSET] = 0;
	    tableViewToModelMap[OS_VIEW_OFFSET] = 2;
	}

	public int[] getModelToViewMapper() {
	    return tableModelToViewMap;
	}

	/**
	 * Assumes viewIndex is 0 or 1; any other value falls outside the two-entry array.
	 */
	public int convertViewIndexToModel(int viewIndex) {
	    return tableViewToModelMap[viewIndex];
	}

	public int getNumberOfColumns() {
	    return NUMBER_OF_COLUMNS;
	}

	public String getModelID() { return null; }
    }

    /**
     * Both tables use this model, each with its own ColumnModel instance.
     */
    class InstallSoftwareModel extends DialogDisplayDataTableModel implements VTableRowEnabledModel {

	InstallSoftwareModel() {
	    super(new ColumnModel());
	}

	/**
	 * Only ClientNode children are accepted for display.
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
	 * Rows whose client does not support install report as disabled, and the don't-install table
	 * renders them that way. A row with no node is treated as disabled.
	 */
	public boolean isEnabled(int row) {
	    ClientNode node = getClientNodeAtRow(row);
	    if (node != null) {
		return node.isSoftwareInstallSupported();
	    }
	    return false;
	}

	/**
	 * Casts to ClientNode, which holds because isDisplayChild admits only ClientNode rows.
	 */
	ClientNode getClientNodeAtRow(int row) {
	    return (ClientNode)super.getNodeAtRow(row);
	}

    }
}
