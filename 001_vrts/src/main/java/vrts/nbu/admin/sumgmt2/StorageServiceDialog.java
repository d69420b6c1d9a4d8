/*
 * Edits one storage service in a two-tab Swing dialog: name, data classification, duplication job
 * priority, active or inactive state with an optional end date, and a destination table, plus an
 * impact report tab filled asynchronously from the server. Destinations form a tree stored flat in
 * preorder, each row carrying a level, so a row's descendants are the contiguous following rows
 * with a greater level; most helpers here rely on this. Constructors create components,
 * packAndShow lays them out, and an outside controller registers listeners and moves data through
 * the setters and getters. isValidInput applies the save rules, and dispose undoes the
 * registrations made here.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineTableCell;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.adapter.IImapactReportModelListener;
import vrts.nbu.admin.icache.slp.adapter.ImpactReportEvent;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Construction happens in two stages: either constructor stores the mode and argument supplier and
 * calls initialize, which builds every component and the popup items, while layout waits for
 * packAndShow. Setters that touch components can therefore run before the dialog is shown, but
 * anything using tabPane, numPolicyLabel or reportTableModel (setSelectedTabIndex, the impact
 * report provider) needs packAndShow first, since those are created during layout.
 */
public class StorageServiceDialog extends CommonBaseDialog implements
		StorageUnitConstants, LocalizedConstants {

	// COMPONENTS
	private CommonLabel lblServiceName;
	private CommonLabel lblClassification;
	private CommonLabel lblDuplicationJobPriority;
	private CommonLabel lblJobPriorityNote;
	/**
	 * Last value passed to setStatusFlags; getStatusFlags rewrites only the bit with value 8 from
	 * the radio buttons, so every other bit the caller supplied is handed back unchanged.
	 */
	private int statusFlags;
	private CommonTextField txtStorageServiceName;
	private DataClassificationComboBox cmbClassification;
	private CommonImageButton addButton_;
	private CommonImageButton changeButton_;
	private CommonImageButton deleteButton_;
	/**
	 * These four buttons reshape the tree around the single selected row: up and down swap it with
	 * a neighbouring sibling subtree, while left and right change its level together with its
	 * descendants.
	 */
	private CommonImageButton leftButton, rightButton, upButton, downButton;
	private JVButton impactButton;
	private JVRadioButton activeButton;
	private JVRadioButton inactiveButton;
	private RadioButtonListener rdListener;
	private JVCheckBox chkUntil;
	private DateTimeSpinner untilDateSpinner;
	private ButtonGroup rdButtonGroup;
	private JVNumberSpinner spinnerJobPriority;
	
	/**
	 * Action commands of the three popup items; a listener added through addPopupMenuListener is
	 * attached to all three and tells them apart by these strings.
	 */
	public static final String REMOVE_CMD = "REMOVE";
	public static final String CHANGE_CMD = "CHANGE";
	public static final String ADD_CMD = "ADD";

	// TABLE
	private StorageServiceDestinationTableModel m_DestinationTableModel = null;
	/**
	 * The table views m_DestinationTableModel, whose rows are StorageServiceDestinationInfo
	 * objects in tree preorder; model row indices are used throughout as positions in that order.
	 */
	private JVTable m_DestinationTable = null;
	private JVMultiViewPane m_DestinationTablePane = null;

	// SOME CONSTANTS
	private UIArgumentSupplier m_argSupplier = null;
	/**
	 * Only the value 2 is tested: in that mode isValidInput skips the duplicate-name check against
	 * the server.
	 */
	private int m_mode = 0;
	/**
	 * Sentinel text for nothing: getSelectedDataClassification returns it for no classification,
	 * setSelectedDataClassification maps it back, the storage unit check command sends it for a
	 * missing unit, and the renderer leaves a cell's text alone when the value equals it.
	 */
	private static final String NULL_POINTER = "*NULL*";
	private JVLabel numPolicyLabel = null;
	
	// MENU ITEMS POPUP
	private JComponent[]		m_menuItems		= null;

	// Toolkit-wide listener that clears the table selection; removed in dispose.
	private AWTEventListener m_deselectListener = null;

	/**
	 * Held only for callers through the accessor pair at the end of the class; nothing else in
	 * this class reads it.
	 */
	private StorageServiceInfo ssInfotoCompare = null;
	
	/**
	 * Like ssInfotoCompare, stored and returned for callers only.
	 */
	private StorageServiceInfo[] allStorageServiceInfos = null;
	
	/**
	 * Return codes of isSTUSameMediaServer; which server status maps to each is decided there.
	 */
	public static final int CONFIG_VALID = 0;
	public static final int CONFIG_INVALID = 1;
	public static final int CONFIG_INVALID_VETOABLE = 2;
	/**
	 * Empty until isSTUSameMediaServer fails; then it holds the first line of server output or the
	 * exception message, read through getConfigurationError.
	 */
	private String configurationErrorString = "";

	/**
	 * Remembers the wanted classification while the combo box is still loading;
	 * setSelectedDataClassification only stores it while the combo is disabled, and dataLoaded
	 * applies it once the real list arrives.
	 */
	private String selectedDataClass = NO_CLASSIFICATION;
	private ImpactReportTableModel reportTableModel;
	private ImpactReportContentProvider m_ImpactReportContentProvider;
	
	private JTabbedPane tabPane;
	
	/**
	 * Passed as the type argument of getDiskGroupNames; only SOURCE expands a storage unit group
	 * into its members.
	 */
	public static final int SOURCE = 0;
	public static final int TARGET = 1;
	
	/**
	 * Both constructors do the same work and differ only in the parent window type: store mode and
	 * supplier, then build components without laying them out.
	 */
	public StorageServiceDialog(Frame parent, String title, boolean isModal, 
			int mode, UIArgumentSupplier argSupplier)	{
		super(parent, title, isModal, null);
		m_argSupplier = argSupplier;
		m_mode = mode;
		initialize();
	}

	public StorageServiceDialog(Dialog parent, String title, boolean isModal,
			int mode, UIArgumentSupplier argSupplier)	{
		super(parent, title, isModal, null);
		m_argSupplier = argSupplier;
		m_mode = mode;
		initialize();
	}

	/**
	 * Components already exist from construction, so data can be set before this call; the layout
	 * is built here, then pack sizes the window from it, so the order addComponents, pack,
	 * setVisible matters.
	 */
	public void packAndShow() {
		addComponents();
		pack();
		setVisible(true);
	}
	
	/**
	 * Creates every component and internal listener but adds none of them to a container; that is
	 * left to addComponents.
	 */
	private void initialize() {
		// initialize components

		// Label
		lblServiceName = new CommonLabel(LBc_STORAGE_SERVICE_NAME);
		// TextField
		txtStorageServiceName = new CommonTextField(20);
		// Names are checked by DefaultLabelValidator and capped at 128 characters; isValidInput
		// separately rejects a blank name.
		txtStorageServiceName.addValidator(new DefaultLabelValidator());
		txtStorageServiceName.setMaximumLength(128);
		// Label
		lblClassification = new CommonLabel(LBc_data_classification);
		// ComboBox
		cmbClassification = new DataClassificationComboBox();
		cmbClassification.setUsingSteppedPopup(true);
		
		lblDuplicationJobPriority = new CommonLabel(LBc_Duplication_job_priority);
		lblJobPriorityNote = new CommonLabel(LBc_Duplication_job_priority_Note);
		spinnerJobPriority = new JVNumberSpinner(0, 0, 99999, 1);
		
		// Buttons
		addButton_ = new CommonImageButton(BTe_Add);
		changeButton_ = new CommonImageButton(BTg_Change);
		deleteButton_ = new CommonImageButton(BT_Remove);
		impactButton = new JVButton(BT_Impact_Button);
		impactButton.setToolTipText(ST_Impact_Button_Tooltip);
		
		rdListener = new RadioButtonListener();
		
		// Radio Buttons
		activeButton = new JVRadioButton(LB_Active_SLP);
		activeButton.addChangeListener(rdListener);
		inactiveButton = new JVRadioButton(LB_Inactive_SLP);
		inactiveButton.addChangeListener(rdListener);
		
		rdButtonGroup = new ButtonGroup();
		rdButtonGroup.add(activeButton);
		rdButtonGroup.add(inactiveButton);
		
		// CheckBox
		chkUntil = new JVCheckBox(LB_SLP_Until);
		// Starts disabled and is enabled by RadioButtonListener only while the inactive button is
		// selected.
		chkUntil.setEnabled(false);
		// Ticking or clearing the box enables or disables the end date spinner; untilDateSpinner
		// is created below, which works because this body runs only on later state changes.
		chkUntil.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				untilDateSpinner.setEnabled(chkUntil.isSelected());
			}
		});
		
		// DateTimeSpinners
		untilDateSpinner = new DateTimeSpinner(null);
		// The spinner starts disabled and, with default limits switched off and both limits
		// cleared, this class places no bounds on the date.
		untilDateSpinner.setEnabled(false);
		untilDateSpinner.setUseDefaultDateLimits(false);
		untilDateSpinner.setUpperLimit(null);
		untilDateSpinner.setLowerLimit(null);
		
		// Selecting the active button fires RadioButtonListener, which reads chkUntil, so this
		// call has to come after the checkbox is created; it leaves the checkbox and date spinner
		// disabled.
		activeButton.setSelected(true);
		
		// Creating the Arrow Buttons for moving Destinationobjects Left, Right,
		// Above, Below.
		leftButton = new CommonImageButton(URL_SS_LEFT);
		rightButton = new CommonImageButton(URL_SS_RIGH);
		upButton = new CommonImageButton(URL_SS_UP);
		downButton = new CommonImageButton(URL_SS_DOWN);
		
		ArrowLeftActionListener arrowLeftActionListener = new ArrowLeftActionListener();
		leftButton.addActionListener(arrowLeftActionListener);
		ArrowRightActionListener arrowRightActionListener = new ArrowRightActionListener();
		rightButton.addActionListener(arrowRightActionListener);
		ArrowUpActionListener arrowUpActionListener = new ArrowUpActionListener();
		upButton.addActionListener(arrowUpActionListener);
		ArrowDownActionListener arrowDownActionListener = new ArrowDownActionListener();
		downButton.addActionListener(arrowDownActionListener);
		
		// Created here but not connected to the server; initializeImpactReportProvider connects it
		// on first use.
		m_ImpactReportContentProvider = new ImpactReportContentProvider();
		m_DestinationTableModel = new StorageServiceDestinationTableModel();
		m_DestinationTablePane = new JVMultiViewPane(m_DestinationTableModel);
		m_DestinationTablePane.setTableTitleText(LBc_OPERATIONS, false);
		m_DestinationTable = m_DestinationTablePane.getTable();
		// Column 3 gets a renderer that adds the storage unit icon; the renderer looks rows up by
		// model index.
		TableColumn colSTU = m_DestinationTable.getColumnModel().getColumn(3);
		colSTU.setCellRenderer(new StorageUnitRenderer());
		// Building the popup items here means m_menuItems is set from construction on, which
		// setMenuEnable, setAddEnable and addPopupMenuListener depend on.
		m_DestinationTablePane.setCustomPopupMenuComponents(
				getDestinationPopupMenu());
		m_DestinationTable.autoAdjustColumnsToViewportSize();
		// Row order carries the tree, so sorting stays off; that also keeps view and model row
		// indices equal, which the renderer and the view-based selection calls in
		// removeDestinationsFromTable rely on.
		m_DestinationTablePane.setSortable(false);		
		// Escape released on the table, its pane or the dialog clears the selection.
		m_DestinationTable.addKeyListener(new EscapeKeyListener());
		m_DestinationTablePane.addKeyListener(new EscapeKeyListener());
		this.addKeyListener(new EscapeKeyListener());
		
		//	Following implementaion deselects all selected rows on clicking
		//  blank area of the table, below rows of records.
		m_DestinationTable.getToolkit().addAWTEventListener(m_deselectListener = new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                	MouseEvent mevent = (MouseEvent)event;
                	
                    int row = m_DestinationTable.rowAtPoint(mevent.getPoint()); 
                    // row = -1 if you click on blank area after last row
                    if ((row == -1) && 
                    		(mevent.getComponent() instanceof javax.swing.JViewport)) {
                        final JViewport viewPort = (javax.swing.JViewport) mevent.getComponent(); 
                        final javax.swing.JViewport destTableViewPort = 
                        	(javax.swing.JViewport) m_DestinationTable.getParent();

                        if (viewPort == destTableViewPort)
                        { 
                            m_DestinationTable.clearSelection();
                        }
                    }
                }
            }
        }, AWTEvent.MOUSE_EVENT_MASK);
		
		// A click on the dialog background also clears the table selection.
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				m_DestinationTable.setSelectedDataModelRows(new int[] {});
			}
		});
	}

	/**
	 * Builds both tabs and the bottom buttons. In the table panel the table spans two columns of
	 * row 0, and gridYtablePane steps through rows 1 to 3 for the arrow buttons, the
	 * add/change/remove buttons and the active/inactive box; the impact button panel reuses row 3
	 * in column 1 beside that box.
	 */
	private void addComponents() {

		setLayout(new GridBagLayout());

		JPanel mainPanel = new JPanel(new GridBagLayout());

		tabPane = new JTabbedPane();
		
		JPanel basePanel = new JPanel(new GridBagLayout());
		JPanel topPanel = createTopPanel();
		GUIHelper.addTo(basePanel, topPanel, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);

		JPanel tablePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(tablePanel, createTable(), 0, 0, 2, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		
		int gridYtablePane = 0;
		
		JPanel panel = createArrowButtonPanel();
		GUIHelper.addTo(tablePanel, panel, 0, ++gridYtablePane, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0);
		
		JPanel panel1 = createInnerButtonPanel();
		GUIHelper.addTo(tablePanel, panel1, 0, ++gridYtablePane, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		
		JPanel panel2 = createActiveInactivePanel();
		GUIHelper.addTo(tablePanel, panel2, 0, ++gridYtablePane, 1, 1, 1.0,
				0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 5, 5, 5), 0, 0);
		
		GUIHelper.addTo(tablePanel, createImpactButtonPanel(), 1,
				gridYtablePane, 1, 1, 1.0, 0.5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(17, 5, 7, 5), 0, 0);
		
		GUIHelper.addTo(basePanel, tablePanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		
		// Tab 0 is the configuration and tab 1 the impact report; setSelectedTabIndex takes these
		// positions.
		tabPane.add(LBc_Configuration, basePanel);
		tabPane.add(LBc_Impact_Report, getImpactReportPanel());
		
		GUIHelper.addTo(mainPanel, tabPane, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
				new Insets(10, 0, 5, 5), 0, 0);
		GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 5, 5), 0, 0);

		GUIHelper.addTo(this, mainPanel, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);

		// OK becomes the default button, so Enter presses it.
		setDefaultButton(getButton("OK"));
		
		setHelpTopicInfo("H8IDD_STORAGE_SERVICE_NEWCHG");
	}
	
	/**
	 * Builds the impact report tab; numPolicyLabel starts with a count of 0 and reportTableModel
	 * starts empty, and both are replaced by ImpactReportContentProvider when a report arrives.
	 */
	private JPanel getImpactReportPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		MultilineLabel irNote = new MultilineLabel(LB_Impact_Report_Note);
		numPolicyLabel = new JVLabel(SharedUtil.format(
				LB_Impact_Report_Num_Policy_Label,
				new String[]{"0"}));
		
		reportTableModel = new ImpactReportTableModel();
		final JVTablePane jvTablePane = new JVTablePane(reportTableModel);
		jvTablePane.getTable().setColumnCellRenderer(0, new MultilineTableCell());
		jvTablePane.getTable().setColumnCellRenderer(1, new MultilineTableCell());
		jvTablePane.getTable().setColumnCellRenderer(2, new MultilineTableCell());
		jvTablePane.getTable().setColumnCellRenderer(3, new MultilineTableCell());
		// The table's tooltip follows the mouse and shows, as text, the value of the cell under
		// the pointer.
		jvTablePane.getTable().addMouseMotionListener(new
				MouseMotionAdapter() {

					public void mouseMoved(MouseEvent e) {
						Point p = e.getPoint();
						int row=jvTablePane.getTable().rowAtPoint(p);
						int column=jvTablePane.getTable().columnAtPoint(p);
						jvTablePane.getTable().setToolTipText(
								String.valueOf(jvTablePane.getTable().getValueAt(row,
								column)));

					}

				});
		
		JVTable jvTable = jvTablePane.getTable();
		double[] sizes = { 0.15, 0.15, 0.15, 0.7 }; // Sizes are a fraction of
		// the given width in the
		// range [0, 1], default is
		// not to set sizes
		jvTable.autoAdjustColumnsToViewportSize(sizes);
		
		GUIHelper.addTo(mainPanel, irNote, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(mainPanel, numPolicyLabel, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 5), 0, 0);
		GUIHelper.addTo(mainPanel, jvTablePane, 0, 2, 1, 1,
				1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0,
				0);
		return mainPanel;
	}

	/**
	 * Two grid rows: labels on top and their controls below, in columns for name, classification
	 * and job priority, with the priority note to the right of the spinner in column 3.
	 */
	private JPanel createTopPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());

		lblServiceName.setLabelFor(txtStorageServiceName);
		GUIHelper.addTo(topPanel, lblServiceName, 0, 0, 1, 1, 0.5, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(topPanel, txtStorageServiceName, 0, 1, 1, 1, 0.5, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);

		GUIHelper.addTo(topPanel, lblClassification, 1, 0, 1, 1, 1.0, 0.5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 5, 5), 0, 0);
		lblClassification.setLabelFor(cmbClassification);

		cmbClassification.setPreferredSize(new Dimension(100, 25));
		GUIHelper.addTo(topPanel, cmbClassification, 1, 1, 1, 1, 0.0, 0.5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 5, 5), 0, 0);
		
		GUIHelper.addTo(topPanel, lblDuplicationJobPriority, 2, 0, 2, 1, 0.5, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 0, 0), 0, 0);
		spinnerJobPriority.setPreferredSize(new Dimension(80, 25));
		GUIHelper.addTo(topPanel, spinnerJobPriority, 2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 30, 5, 5), 0, 0);
		lblDuplicationJobPriority.setLabelFor(spinnerJobPriority);
		GUIHelper.addTo(topPanel, lblJobPriorityNote, 3, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 0), 0, 0);
		
		return topPanel;
	}

	/**
	 * Change and remove start disabled because nothing is selected yet; the controller turns them
	 * on through setChangeEnable and setDeleteEnable.
	 */
	private JPanel createInnerButtonPanel() {
		JPanel buttonPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(buttonPanel, addButton_, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0); // Add Button
		GUIHelper.addTo(buttonPanel, changeButton_, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0); // Modify Button
		GUIHelper.addTo(buttonPanel, deleteButton_, 2, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0); // Delete Button

		changeButton_.setEnabled(false);
		deleteButton_.setEnabled(false);

		return buttonPanel;
	}

	/**
	 * All four start disabled; setArrowKeyEnable decides them from the selection.
	 */
	private JPanel createArrowButtonPanel() {
		JPanel arrowButtonPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(arrowButtonPanel, upButton, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(arrowButtonPanel, downButton, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(arrowButtonPanel, leftButton, 2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(arrowButtonPanel, rightButton, 3, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0);

		downButton.setEnabled(false);
		upButton.setEnabled(false);
		rightButton.setEnabled(false);
		leftButton.setEnabled(false);

		return arrowButtonPanel;
	}

	private JPanel createActiveInactivePanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		Border border = null;
		border = BorderFactory.createTitledBorder(LB_Active_Inactive_Title);
		panel.setBorder(border);

		GUIHelper.addTo(panel, activeButton, 0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0);
		GUIHelper.addTo(panel, inactiveButton, 0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0);
		GUIHelper.addTo(panel, chkUntil, 0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 20, 5, 0), 0, 0);
		GUIHelper.addTo(panel, untilDateSpinner, 1, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0);

		return panel;
	}

	private JPanel createImpactButtonPanel() {
		JPanel impactButtonPanel = new JPanel(new GridBagLayout());

		Border border = null;
		border = BorderFactory.createTitledBorder("");
		impactButtonPanel.setBorder(border);

		MultilineLabel impactLabel = new MultilineLabel(LBc_Impact_Button_Description, 2, 30);
		GUIHelper.addTo(impactButtonPanel, impactLabel, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(impactButtonPanel, impactButton, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0);

		return impactButtonPanel;
	}

	/**
	 * The pane gets a FocusedLineBorder in front of its own border, and its preferred size makes
	 * the table area 800 by 250.
	 */
	private JPanel createTable() {
		JPanel panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, m_DestinationTablePane, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		FocusedLineBorder focusBorder = new FocusedLineBorder(panel
				.getBackground(), m_DestinationTable, m_DestinationTablePane);
		m_DestinationTablePane.setBorder(new CompoundBorder(focusBorder,
				m_DestinationTablePane.getBorder()));
		m_DestinationTablePane.setPreferredSize(new Dimension(800, 250));
		return panel;
	}

	/**
	 * Item positions are fixed: 0 add, 1 change, 2 remove; setMenuEnable and setAddEnable index
	 * them directly. Add starts enabled, the other two disabled.
	 */
	private JComponent[] getDestinationPopupMenu() {
		m_menuItems = new JComponent[3];

		m_menuItems[0]= createMenuItem(ADD_CMD, BTe_Add);
		m_menuItems[1] = createMenuItem(CHANGE_CMD, BTe_Change);
		m_menuItems[2] = createMenuItem(REMOVE_CMD, BT_Remove);

		m_menuItems[0].setEnabled(true);
		m_menuItems[1].setEnabled(false);
		m_menuItems[2].setEnabled(false);
		
		return m_menuItems;
	}

	/**
	 * Change is enabled only for exactly one selected row, remove for one or more, and add is
	 * turned off for a multi-row selection or a single INDEXFROMSNAPSHOT or REPLICATE row. Add is
	 * never switched back on here; setAddEnable does that. Example: one REPLICATE row selected
	 * gives add off, change on, remove on; no selection turns change and remove off and leaves add
	 * as it was.
	 */
	public void setMenuEnable() {

		int selectedRows = getSelectedDestinationsCount();

		m_menuItems[1].setEnabled(false);
		m_menuItems[2].setEnabled(false);
		if(selectedRows == 1)
		{
			m_menuItems[1].setEnabled(true);
			StorageServiceDestinationInfo selectedInfoObject = 
			getSelectedDestinationRowObject();
			if (selectedInfoObject != null && selectedInfoObject.getUseFor().equals(
					IStorageDestinationUsageType.INDEXFROMSNAPSHOT))
			{
				m_menuItems[0].setEnabled(false);
			}
			else if (selectedInfoObject != null && selectedInfoObject.getUseFor().equals(
					IStorageDestinationUsageType.REPLICATE))
			{
				m_menuItems[0].setEnabled(false);
			}
		}
		if(selectedRows > 0)
		{
			m_menuItems[2].setEnabled(true);
		}
		if(selectedRows > 1)
		{
			m_menuItems[0].setEnabled(false);
		}
		
	}

	protected JVMenuItem createMenuItem(String cmd, String text) {
		JVMenuItem menuItem = new JVMenuItem(text);
		menuItem.setActionCommand(cmd);
		return menuItem;
	}
	
	/*
	 * Listeners
	 */

	private class RadioButtonListener implements ChangeListener {
		/**
		 * Both radio buttons report through this listener, for presses and rollovers as well as
		 * selection. The until checkbox is usable only while inactive is chosen; switching to
		 * active also clears a ticked checkbox, whose own listener then disables the date spinner.
		 */
		public void stateChanged(ChangeEvent e) {
			chkUntil.setEnabled(inactiveButton.isSelected());
			if (chkUntil.isSelected())
				chkUntil.setSelected(inactiveButton.isSelected());
		}
	}
	
	
	/**
	 * OK neither closes nor validates here; it only fires an "OK" action through the base class.
	 */
	protected void okButton_clicked() {
		fireActionPerformed("OK");
	}
	
	/**
	 * Cancel disposes directly, which runs the cleanup in dispose.
	 */
	protected void cancelButton_clicked() {
		dispose();
	}
	
	
	/**
	 * One listener is attached to all three items; the cast holds because createMenuItem builds
	 * each as a JVMenuItem.
	 */
	public void addPopupMenuListener(ActionListener l) {
		for (int i = 0; i < m_menuItems.length; i++) {
			JVMenuItem menuItem = (JVMenuItem) m_menuItems[i];
			menuItem.addActionListener(l);
		}
	}

	public void addAddButtonListener(ActionListener l) {
		addButton_.addActionListener(l);
	}
	
	public void addImpactButtonListener(ActionListener l) {
		impactButton.addActionListener(l);
	}

	public void addChangeButtonListener(ActionListener l) {
		changeButton_.addActionListener(l);
	}

	public void addDeleteButtonListener(ActionListener l) {
		deleteButton_.addActionListener(l);
	}

	public void addTableRowSelectionListener(ListSelectionListener l) {
		m_DestinationTable.addListSelectionListener(l);
	}

	public void addTableActionListener(ActionListener l) {
		m_DestinationTable.addActionListener(l);
	}

	/*
	 * Operation methods on components
	 */

	// Table

	public void setDestinations(ArrayList destinationInfos) {
		
		// The table receives the result of clone() for each entry rather than the caller's
		// objects; a null or empty list clears the table.
		ArrayList newDestInfo = new ArrayList();
		if(destinationInfos != null && destinationInfos.size() > 0) {
			Iterator it = destinationInfos.iterator();
			while (it.hasNext()) {
				StorageServiceDestinationInfo info = 
					(StorageServiceDestinationInfo) it.next();
				newDestInfo.add(info.clone());
			}
		}
		m_DestinationTableModel.setData(newDestInfo);
	}
	
	/**
	 * Returns the index at which a new root backup destination is inserted:
	 * after the last row if a root backup or import exists, after a root
	 * snapshot and its descendants if one exists, otherwise at the top.
	 */
	private int getInsertionIndex() {
		// Worked example: rows SNAPSHOT(0), DUPLICATION(1), DUPLICATION(2), REPLICATE(1) give
		// getLastChildIndex(0,0) = 3, so the result is 4; if any root row were BACKUP or IMPORT
		// the result would be rowCount. An empty table gives 0.
		int rowCount = m_DestinationTableModel.getRowCount();
		int returnIndex = 0;
		StorageServiceDestinationInfo currentRow = null;
		for (int i = 0; i < rowCount; i++) {
			currentRow = (StorageServiceDestinationInfo) 
			m_DestinationTableModel.getRowObject(i);
			int currentLevel = currentRow.getLevel();
			if(currentLevel == 0) {
				if(currentRow.getUseFor() == 
					IStorageDestinationUsageType.BACKUP || 
					currentRow.getUseFor() == 
						IStorageDestinationUsageType.IMPORT) {				
					returnIndex = rowCount;
					break;
				}
				else if(currentRow.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
					// The backup goes right after the snapshot and its descendants. The scan
					// continues, so a later root BACKUP or IMPORT still wins with rowCount.
					int lastChild = getLastChildIndex(i, currentLevel);
					returnIndex = (lastChild == -1 ? i : lastChild) + 1;
				}
			}
		}
		return returnIndex;
	}
	

	/**
	 * Root types go in as roots: SNAPSHOT and IMPORT at index 0, BACKUP at getInsertionIndex, each
	 * keeping the level it arrives with. Any other type becomes a child of the selected row, after
	 * three type checks that show an error and return without adding; with no selection it is
	 * appended at the end with its own level. In every successful case the new row ends up
	 * selected.
	 */
	public void addDestinationToTable(StorageServiceDestinationInfo destinationInfos, int selectedIndex){
		IStorageDestinationUsageType useForID = destinationInfos.getUseFor();
		if(useForID == IStorageDestinationUsageType.SNAPSHOT || 
				useForID == IStorageDestinationUsageType.BACKUP || 
				useForID == IStorageDestinationUsageType.IMPORT) {
			// The model's list is changed in place, so fireTableDataChanged is needed before the
			// view shows the row and before it can be selected.
			ArrayList dataModel = m_DestinationTableModel.getDataModel();
			int insertionIndex = 0;
			if(useForID == IStorageDestinationUsageType.SNAPSHOT || 
					useForID == IStorageDestinationUsageType.IMPORT) {
				insertionIndex = 0;
				dataModel.add(insertionIndex, destinationInfos);
			}
			else {
				insertionIndex = getInsertionIndex();
				dataModel.add(insertionIndex, destinationInfos);
			}
			m_DestinationTableModel.fireTableDataChanged();
			m_DestinationTable.setSelectedDataModelRows(
					new int[]{insertionIndex});
		}
		else {
			if (selectedIndex > -1) {
				StorageServiceDestinationInfo selectedDestTreeObject = 
					(StorageServiceDestinationInfo) m_DestinationTableModel.getRowObject(selectedIndex);
				// The three refusals: a REPLICATE parent without snapshot enabled accepts only
				// BACKUPFROMSNAPSHOT; a snapshot-enabled DUPLICATION parent accepts only
				// DUPLICATION; a BACKUP parent refuses a snapshot-enabled DUPLICATION.
				if(selectedDestTreeObject.getUseFor() == 
					IStorageDestinationUsageType.REPLICATE && 
					!selectedDestTreeObject.isSnapshotEnabled() && 
					destinationInfos.getUseFor() != 
						IStorageDestinationUsageType.BACKUPFROMSNAPSHOT){
					displaySimpleErrorMessage(this,ERROR_RemoteMaster_No_Children,getTitle());
					return;
				}
				else if(selectedDestTreeObject.getUseFor() == 
					IStorageDestinationUsageType.DUPLICATION && 
					selectedDestTreeObject.isSnapshotEnabled() && 
					destinationInfos.getUseFor() != 
						IStorageDestinationUsageType.DUPLICATION){
					displaySimpleErrorMessage(this,ERROR_PRM_Intra_Invalid_Child_Destination,getTitle());
					return;
				}
				else if(selectedDestTreeObject.getUseFor() == 
					IStorageDestinationUsageType.BACKUP && 
					useForID == IStorageDestinationUsageType.DUPLICATION &&
					destinationInfos.isSnapshotEnabled() ){
					displaySimpleErrorMessage(this,ERROR_PRM_Cannot_Be_Child_Backup,getTitle());
					return;
				}
				// Inserting right after the parent at its level plus one makes the new row its
				// first child. Example: selected row 2 at level 1 puts the new row at index 3,
				// level 2, ahead of any existing children of row 2.
				destinationInfos.setLevel(selectedDestTreeObject.getLevel() + 1);
	
				ArrayList dataModel = m_DestinationTableModel.getDataModel();
				dataModel.add(selectedIndex + 1, destinationInfos);
				m_DestinationTableModel.fireTableDataChanged();
				m_DestinationTable.setSelectedDataModelRows(new int[] {
						selectedIndex + 1 });
			} 
			else {
				ArrayList<StorageServiceDestinationInfo> 
					dataModel = m_DestinationTableModel.getDataModel();
				dataModel.add(destinationInfos);
	
				m_DestinationTableModel.fireTableDataChanged();
				// getRowIndex finds the appended object again so it can be selected.
				m_DestinationTable.setSelectedDataModelRows(new int[] { m_DestinationTableModel
								.getRowIndex(destinationInfos)	});
			}
		}
	}

	/**
	 * Returns the first selected model row, or -1 when nothing is selected.
	 */
	public int getSelectedIndex() {
		int selectedIndex = -1;

		int[] selectedIndices = m_DestinationTable.getSelectedDataModelRows();
		if (selectedIndices.length > 0) {
			selectedIndex = selectedIndices[0];
		}
		return selectedIndex;
	}

	/**
	 * A null or empty array leaves the current selection as it is.
	 */
	public void setSelectedIndex(int[] index) {

		if (index != null && index.length > 0) {
			m_DestinationTable.setSelectedDataModelRows(index);
		}
	}

	/**
	 * Returns true when no row uses RET_EXPIREAFTERCOPY. Otherwise it is true only if
	 * checkIfChildExists reports a deeper row after at least one such row; isValidInput throws
	 * when this is false.
	 */
	private boolean checkIfExpireAfterDupHasChild(){
		boolean hasChild = false;
		boolean isExpireAfterDupPresent = false;
		int rowCount = m_DestinationTableModel.getRowCount();
		StorageServiceDestinationInfo row;
		for(int cnt = 0; cnt < rowCount ; cnt++) {
			row = (StorageServiceDestinationInfo) m_DestinationTableModel.getRowObject(cnt);
			if(row.getRetentionType() ==
				IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
				isExpireAfterDupPresent = true;
				if (checkIfChildExists(cnt)) {
					hasChild = true;
					break;
				}
			}
		}
		if(isExpireAfterDupPresent)
			return hasChild;
		else
			return true;
	}

	/**
	 * The scan does not stop at a row of the same or lower level, so any deeper row anywhere after
	 * index counts. Example: rows A(0), B(0), C(1) give true for index 0 because of C. With index
	 * -1 the start level is -1 and any row counts.
	 */
	private boolean checkIfChildExists(int index) {
		boolean isChildExist = false;
		int rootLevel = -1;
		if (index > -1) {
			StorageServiceDestinationInfo rootDest = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(index);
			rootLevel = rootDest.getLevel();
		}
		for (int j = (index + 1); j < m_DestinationTableModel.getRowCount(); j++) {
			StorageServiceDestinationInfo childDest = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(j);
			int tmpLevel = childDest.getLevel();
			if (tmpLevel > rootLevel) {
				isChildExist = true;
				break;
			}
		}
		return isChildExist;
	}
	
	/**
	 * @param selectedIndex --- row to skip in the check, or -1 to check all rows.
	 */
	public boolean hasSnapshotDestinationRow(int selectedIndex) {
		// Any SNAPSHOT row other than the skipped one makes this true.
		boolean isSnapshotExists = false;
		StorageServiceDestinationInfo currentRow;
		for (int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			// don't check for the selected row.
			if(selectedIndex == -1 || i != selectedIndex){
			currentRow = (StorageServiceDestinationInfo) 
			m_DestinationTableModel.getRowObject(i);
			if (currentRow.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
				isSnapshotExists = true;
				break;
			}
		}
		}
		return isSnapshotExists;
	}

	/**
	 * @param selectedIndex --- row to skip in the check, or -1 to check all rows.
	 */
	public boolean hasImportDestinationRow(int selectedIndex) {
		boolean isImportExists = false;
		StorageServiceDestinationInfo currentRow;
		for (int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			// don't check for the selected row.
			if (selectedIndex == -1 || i != selectedIndex) {
				currentRow = (StorageServiceDestinationInfo) m_DestinationTableModel
						.getRowObject(i);
				if (currentRow.getUseFor() == IStorageDestinationUsageType.IMPORT) {
					isImportExists = true;
					break;
				}
			}
		}
		return isImportExists;
	}

	
	/**
	 * Runs only when a row turns into SNAPSHOT or BACKUP from a different type; by operator
	 * precedence the test is (not SNAPSHOT before and SNAPSHOT now) or (not BACKUP before and
	 * BACKUP now). The row becomes a root: its level goes to 0, its descendants move up by its old
	 * level (one more for SNAPSHOT), and its block moves in front of its root ancestor, or to the
	 * top for SNAPSHOT. A root row turned into BACKUP stays put and is only reselected.
	 */
	public void changeDestinationInTable(int selectedIndex, IStorageDestinationUsageType oldUseForID,
			IStorageDestinationUsageType newUseForID) {
		if(oldUseForID != IStorageDestinationUsageType.SNAPSHOT && 
				newUseForID == IStorageDestinationUsageType.SNAPSHOT ||
				oldUseForID != IStorageDestinationUsageType.BACKUP && 
				newUseForID == IStorageDestinationUsageType.BACKUP) {
				StorageServiceDestinationInfo tmpObj = (StorageServiceDestinationInfo) 
				m_DestinationTableModel.getRowObject(selectedIndex);
			// Finds the root ancestor by walking up to the nearest level-0 row; it stays -1 when
			// the row is already a root.
			int rootParentIndex = -1;
			//it is a child level
			if(tmpObj.getLevel() > 0) {
				//we need to find the parent
				for (int i = selectedIndex - 1; i >= 0; i--) {
					tmpObj = (StorageServiceDestinationInfo) m_DestinationTableModel
							.getRowObject(i);
					if(tmpObj.getLevel() == 0) {
						rootParentIndex = i;
						break;
					}
				}
			}
			// Worked example: rows BACKUP(0), D1(1), D2(2), D3(1) with D1 changed to BACKUP:
			// rootParentIndex 0, lastChildIndex 2, D1 becomes 0 and D2 becomes 2-1-0 = 1, then
			// getModifiedDataModel(0,1,2) gives D1(0), D2(1), BACKUP(0), D3(1) and row 0 is
			// selected.
			int decrementCount = 0;
			//snapshot should always be the first row and the one row level up from root parent.
			if(newUseForID == IStorageDestinationUsageType.SNAPSHOT) {
				// For SNAPSHOT the extra decrement applies, and a root row is pulled to index 0.
				// Example: X(0), Y(0), Z(0), C(1) with Z changed to SNAPSHOT: C becomes 1-0-1 = 0
				// and the order becomes Z, C, X, Y.
				decrementCount++;
				if(rootParentIndex == -1) {
					rootParentIndex = 0;
				}
			}
			if (rootParentIndex > -1) {
				//move all the children up one level
				tmpObj = (StorageServiceDestinationInfo) 
				m_DestinationTableModel.getRowObject(selectedIndex);
				int lastChildIndex = getLastChildIndex(selectedIndex, tmpObj.getLevel());
				if(lastChildIndex == -1) {
					lastChildIndex = selectedIndex;
				}
				//level by which the children are moved left.
				int currentLevel = tmpObj.getLevel();
				//set the current level to zero
				tmpObj.setLevel(0);
				for (int i = selectedIndex + 1; i < m_DestinationTableModel.getRowCount(); i++) {
					tmpObj = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(i);
					// No more children, break now.
					if (tmpObj.getLevel() <= currentLevel) {
						break;
					}
					tmpObj.setLevel(tmpObj.getLevel() - currentLevel - decrementCount);
				}
				m_DestinationTableModel.setData(
						getModifiedDataModel(rootParentIndex, 
								selectedIndex, lastChildIndex));
				selectedIndex = rootParentIndex;
			}
			m_DestinationTableModel.fireTableDataChanged();
			m_DestinationTable.setSelectedDataModelRows(
					new int[] { selectedIndex });
		}
	}

	/**
	 * Needs at least one selected row, since selectedIndices[0] is read at the end, and the
	 * indices in ascending order, because one cursor walks them alongside the rows. Deleted rows
	 * drop out; unselected descendants of a deleted row are moved up by that row's level plus one
	 * and placed after the rest of their top-level group. Example: A(0), B(1), C(2), D(1) with B
	 * removed gives A, D, C(0).
	 */
	public void removeDestinationsFromTable() {
		int[] selectedIndices = getSelectedDestinationsIndices();
		List tmpArray = null;
		ArrayList newDataModel = new ArrayList();
		StorageServiceDestinationInfo currentRow = null;

		int rowIndex = 0;
		int selectedRowIndex = 0;
		int currentLevel = 0;
		while(rowIndex < m_DestinationTableModel.getRowCount()) {
			currentRow = (StorageServiceDestinationInfo) 
				m_DestinationTableModel.getRowObject(rowIndex);
			currentLevel = currentRow.getLevel();
			//Create a temp list to hold the tree for the currentRoot
			tmpArray = new ArrayList();
			// Each pass of the outer loop covers one top-level row and its subtree, from rowIndex
			// to lastChildIndexOfRoot.
			int lastChildIndexOfRoot = getLastChildIndex(rowIndex, currentLevel);
			if(lastChildIndexOfRoot == -1) {
				lastChildIndexOfRoot = rowIndex;//there are no children.
			}
			int currentRowLevel = 0;
			//Loop over the curent root
			while(rowIndex < m_DestinationTableModel.getRowCount() && 
					rowIndex <= lastChildIndexOfRoot) {
				if(selectedRowIndex < selectedIndices.length && 
						rowIndex == selectedIndices[selectedRowIndex] ) {
					currentRow = (StorageServiceDestinationInfo) m_DestinationTableModel
							.getRowObject(rowIndex);
					currentLevel = currentRow.getLevel();
					int lastChildIndex = getLastChildIndex(rowIndex, currentLevel);
					if(lastChildIndex == -1) {
						lastChildIndex = rowIndex;//there are no children.
					}
					currentRowLevel = currentLevel;
					rowIndex++;
					selectedRowIndex++;
					while(rowIndex < m_DestinationTableModel.getRowCount() && 
							rowIndex <= lastChildIndex ) {
						currentRow = (StorageServiceDestinationInfo) m_DestinationTableModel
						.getRowObject(rowIndex);
						if(selectedRowIndex < selectedIndices.length && 
								rowIndex == selectedIndices[selectedRowIndex] ) {
							// A selected row inside a deleted subtree is dropped too, and
							// currentRowLevel becomes its level, so the survivors after it are
							// re-leveled against it.
							currentRowLevel = currentRow.getLevel();
							selectedRowIndex++;
							rowIndex++;
						}
						else {
							//Correct the level of the children of the deleted child/parent.
							currentRow.setLevel(currentRow.getLevel() - currentRowLevel - 1);
							tmpArray.add(m_DestinationTableModel.getRowObject(rowIndex++));
						}
					}
				}
				else {
					//Add the currentRoot to the newly prepared datamodel.
					newDataModel.add(m_DestinationTableModel.getRowObject(rowIndex++));
				}
			}
			//Add all the roots to the newly prepared datamodel.
			if(!tmpArray.isEmpty()) {
				newDataModel.addAll(tmpArray);
			}
		}
		m_DestinationTableModel.setData(newDataModel);
		m_DestinationTable.repaint();
		// When the first deleted index was above 0, that same index is selected if a row still
		// sits there, otherwise the last row; when it was 0, row 0 is selected if any rows remain.
		int selRow = selectedIndices[0];
		int rowCount = m_DestinationTableModel.getRowCount();
		// Set the selection accroding to the newly prepared datamodel.
		if(selRow > 0 ) {
			if (rowCount >= selRow + 1) {
				m_DestinationTable.setRowSelectionInterval(selRow, selRow);
			}
			else {
				m_DestinationTable.setRowSelectionInterval(rowCount - 1,
						rowCount - 1);
			}
		}
		else if(rowCount > 0) {
			m_DestinationTable.setRowSelectionInterval(0, 0);
		}
	}

	// Data classification

	public void setDataClassification(
			StorageServiceManager.DataClassificationProvider dataClassProvider) {
		// The listener is registered before the fetch begins, so the combo is in place for the
		// load notification; until dataLoaded runs, the box is disabled and shows only the loading
		// text, which getSelectedDataClassification treats as no classification.
		dataClassProvider.registerLoadListener(cmbClassification);
		dataClassProvider.fetchDataClassificationList();
		cmbClassification.setEnabled(false);
		cmbClassification.addItem(LBc_Loading_DC);
	}

	// retention level
	public void setRetentionListProvider(
			StorageServiceManager.RetentionListProvider retLevelListProvider) {
		// Retention levels are not stored here; a finished load only makes the table redraw its
		// rows.
		retLevelListProvider.registerLoadListener(new IDataLoadedListener() {
			public void dataLoaded() {
				m_DestinationTableModel.fireTableDataChanged();
			}
		});
		retLevelListProvider.fetchRetentionLevelList();
	}

	// storage service name
	public void setName(String name) {
		txtStorageServiceName.setText(name);
	}

	public void setNameEnabled(boolean enable) {
		txtStorageServiceName.setEnabled(enable);
	}

	// Data Classification
	public void setSelectedDataClassification(String dcName) {
		// Null, blank and the sentinel all mean no classification. While the combo is disabled the
		// value is only remembered, and dataLoaded selects it later.
		if (dcName == null
				|| (dcName != null && dcName.trim().equals(""))
				|| dcName.equals(NULL_POINTER)) {
			dcName = NO_CLASSIFICATION;
		}
		selectedDataClass = dcName;
		if (cmbClassification.isEnabled()) {
			cmbClassification.setSelectedItem(dcName);
		}
	}

	/**
	 * Only starts the fetch; isValidInput later reads both limits from
	 * StorageServiceManager.getMaxBackupCopyProvider().
	 */
	public void setMaxBackupCopies(StorageServiceManager.MaxBackupCopyProvider provider) {
		provider.fetchMaxCopies();
	}
	
	//duplication job priority
	public void setJobPriority(int jobPriority) {
		spinnerJobPriority.setCurrentValue(jobPriority);
	}
	
	// Radio buttons; status flag 8 marks the storage service as inactive
	public void setStatusFlags(int flags) {
		// Bit test: flags 9 has the bit with value 8 set, so the inactive button is selected;
		// flags 1 selects active.
		boolean inActive = (flags & 8) == 8;
		if (inActive) {
			inactiveButton.setSelected(true);
		}
		else {
			activeButton.setSelected(true);
		}
		statusFlags = flags;
	}

	/**
	 * Writes the current radio choice into bit 8 of the stored flags and keeps the result.
	 * Example: stored 13 with active selected gives 13 & ~8 = 5; stored 5 with inactive selected
	 * gives 13.
	 */
	public int getStatusFlags() {
		boolean inActive = inactiveButton.isSelected();
		if (inActive) {
			statusFlags |= 8;
		}
		else {
			statusFlags &= ~8;
		}
		return statusFlags;
	}

	// Inactive Date
	public void setInactiveUntilDate(long time) {
		// Has effect only while inactive is selected, so setStatusFlags must run first. The value
		// is in milliseconds; dividing by 1000 and finding 2147483647 means no end date and clears
		// the checkbox, anything else ticks it and sets the spinner.
		if (inactiveButton.isSelected()) {
			if ((time / 1000) == 2147483647L) {
				chkUntil.setSelected(false);
			}
			else {
				chkUntil.setSelected(true);
				untilDateSpinner.setDate(new Date(time));
			}
		}
	}

	/**
	 * Returns 0 when active, the spinner's time in milliseconds when an end date is ticked, and
	 * 2147483647000 otherwise, the value setInactiveUntilDate treats as no end date.
	 */
	public long getInactiveUntilDate() {
		if (activeButton.isSelected())
			return 0L;
		if (chkUntil.isSelected())
			return untilDateSpinner.getDate().getTime();
		// Integer.MAX_VALUE seconds means inactive without an end date
		return (2147483647L * 1000);	
	}

	/**
	 * Overrides the component getName, so getName and setName on this dialog read and write the
	 * service name field, not the AWT component name.
	 */
	public String getName() {
		return txtStorageServiceName.getText();
	}

	/**
	 * Model row indices, as used by every helper here that takes a row index.
	 */
	public int[] getSelectedDestinationsIndices() {
		return m_DestinationTable.getSelectedDataModelRows();
	}

	/**
	 * @return StorageServiceDestinationInfo Object if Only one record 
	 * 			is selected in the table else null
	 */
	public StorageServiceDestinationInfo getSelectedDestinationRowObject() {
		StorageServiceDestinationInfo selectedInfoObject = null;
		int[] selectedObjects = getSelectedDestinationsIndices();
		if(selectedObjects.length == 1)
		{
			selectedInfoObject = (StorageServiceDestinationInfo) 
				m_DestinationTableModel.getRowObject(selectedObjects[0]);
		}
		return selectedInfoObject;
	}

	/**
	 * Counts view rows; with sorting off this equals the model count.
	 */
	public int getSelectedDestinationsCount() {
		return m_DestinationTable.getSelectedRowCount();
	}

	public String getSelectedDataClassification() {
		// A null item, the no-classification entry and the loading placeholder all yield the
		// sentinel.
		String selectedDC = NULL_POINTER;
		
		Object item = cmbClassification.getSelectedItem();
		if (item != null) {
			selectedDC = item.toString();
			if (selectedDC.equals(NO_CLASSIFICATION)
					|| selectedDC.equals(LBc_Loading_DC)) {
				selectedDC = NULL_POINTER;
			}
		}
		
		return selectedDC;
	}
	
	public int getJobPriority() {
		return spinnerJobPriority.getCurrentValue();
	}

	public ArrayList<StorageServiceDestinationInfo> getDestinations() {

		// Rows come back in table order, so a caller can rebuild the tree from their order and
		// levels.
		ArrayList<StorageServiceDestinationInfo> destInfos = new ArrayList<StorageServiceDestinationInfo>();
		int rowCount = m_DestinationTableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {

			destInfos.add((StorageServiceDestinationInfo) 
					m_DestinationTableModel.getRowObject(i));
		}

		return destInfos;
	}

	public void setChangeEnable(boolean flag) {
		changeButton_.setEnabled(flag);
	}

	/**
	 * Applies the same add rule as setMenuEnable to both the button and popup item 0: asking to
	 * enable still leaves add off while the single selected row is INDEXFROMSNAPSHOT or REPLICATE.
	 */
	public void setAddEnable(boolean flag) {
		if (flag) {
			StorageServiceDestinationInfo selectedInfoObject = 
					getSelectedDestinationRowObject();
			if (selectedInfoObject != null && 
					selectedInfoObject.getUseFor().equals(
							IStorageDestinationUsageType.INDEXFROMSNAPSHOT)) {
				addButton_.setEnabled(false);
				m_menuItems[0].setEnabled(false);
			}
			else if (selectedInfoObject != null && 
					selectedInfoObject.getUseFor().equals(
							IStorageDestinationUsageType.REPLICATE))
			{
				addButton_.setEnabled(false);
				m_menuItems[0].setEnabled(false);
			} else {
				m_menuItems[0].setEnabled(true);
				addButton_.setEnabled(true);
			}
		} else {
			addButton_.setEnabled(false);
			m_menuItems[0].setEnabled(false);
		}
	}

	public void setDeleteEnable(boolean flag) {
		deleteButton_.setEnabled(flag);
	}

	//Method is used to make/remove arrow key buttons enable/disable
	public void setArrowKeyEnable(int[] selectedIndices) {
		// Starts with all four on and switches off whatever the selection forbids; nothing stays
		// on for zero or several selected rows. Up needs a sibling above, down a sibling below,
		// right a sibling above that can parent this row's type, and left a child-level row that
		// is its parent's first or last child plus type rules. Types not named in a rule keep the
		// button on.
		upButton.setEnabled(true);
		downButton.setEnabled(true);
		leftButton.setEnabled(true);
		rightButton.setEnabled(true);

		if (selectedIndices.length == 0) {
			/*
			 * Since no raw is selected, no need to enable any arrow key
			 * buttons
			 */
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
		} else if (selectedIndices.length > 1) {
			/* Since more than 1 rows are selected, no need to have any key on */
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
		} else {
			//Only one row is selected
			//Find parent, sibling above and below exists or not, level of selected destination
			int selectedIndex = selectedIndices[0];
			StorageServiceDestinationInfo ssDestInfo = (StorageServiceDestinationInfo) 
				m_DestinationTableModel.getRowObject(selectedIndex);
			
			//find the level of destination
			int currentLevel = ssDestInfo.getLevel();
			IStorageDestinationUsageType useForID = ssDestInfo.getUseFor();

			// Check if selected row is the root
			if (selectedIndex == 0) {
				//Disable up, left and right buttons
				upButton.setEnabled(false); //no sibling above
				// Row 0 is a root with nothing above it, so up, left and right are off and only
				// down may stay on.
				leftButton.setEnabled(false);//root level
				rightButton.setEnabled(false);//no sibling above
				
				//check if a row exists after this row, if not then disable down 
				//button.
				if (getSiblingBelow(selectedIndex, currentLevel) == -1) {
					downButton.setEnabled(false);
				}
			} else {

				// get sibling Above (the sibling which is above the selected
				// sibling at the above level)
				int aboveSiblingIndex = getSiblingAbove(selectedIndex,
						currentLevel);

				// check if above sibling exists
				if (aboveSiblingIndex == -1) {
					//Disable up button
					upButton.setEnabled(false);
					rightButton.setEnabled(false);
				} else {
					//Check if above sibling is valid parent of the selected row
					StorageServiceDestinationInfo ssDestInfotmp = 
						(StorageServiceDestinationInfo) m_DestinationTableModel
								.getRowObject(aboveSiblingIndex);
					// Right makes the row a child of the sibling above. Allowed parents: REPLICATE
					// under IMPORT, DUPLICATION or BACKUP; SNAPSHOTREPLICA under SNAPSHOT or
					// SNAPSHOTREPLICA; DUPLICATION under BACKUP, DUPLICATION or IMPORT;
					// BACKUPFROMSNAPSHOT under a snapshot-enabled SNAPSHOT, REPLICATE or
					// SNAPSHOTREPLICA; INDEXFROMSNAPSHOT under a snapshot-enabled SNAPSHOT or
					// SNAPSHOTREPLICA. Root types never move right.
					if(useForID == 
						IStorageDestinationUsageType.SNAPSHOT ||
								useForID == 
						IStorageDestinationUsageType.BACKUP ||
							useForID == 
						IStorageDestinationUsageType.IMPORT) {
						rightButton.setEnabled(false);
					}
					else if(useForID == 
						IStorageDestinationUsageType.REPLICATE){
						if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.IMPORT && 
							ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.DUPLICATION && 
							ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.BACKUP) {
							rightButton.setEnabled(false);
						}
						else {
							rightButton.setEnabled(true);
						}
					}
					else if(useForID == IStorageDestinationUsageType.SNAPSHOTREPLICA){
						if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOTREPLICA && 
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOT) {
							rightButton.setEnabled(false);
						}
						else {
							rightButton.setEnabled(true);
						}
					}
					else if(useForID == IStorageDestinationUsageType.DUPLICATION){
						if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.BACKUP && 
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.DUPLICATION &&
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.IMPORT) {
							rightButton.setEnabled(false);
						}
						else {
							rightButton.setEnabled(true);
						}
					}
					else if(useForID == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)
					{
						if(ssDestInfotmp.isSnapshotEnabled())
						{
							if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOT && 
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.REPLICATE &&
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOTREPLICA) {
								rightButton.setEnabled(false);
							}
							else {
								rightButton.setEnabled(true);
							}
						}
						else
						{
							rightButton.setEnabled(false);
						}
					}
					else if(useForID == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
					{
						if(ssDestInfotmp.isSnapshotEnabled())
						{
							if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOT && 
								ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.SNAPSHOTREPLICA) {
								rightButton.setEnabled(false);
							}
							else {
								rightButton.setEnabled(true);
							}
						}
						else
						{
							rightButton.setEnabled(false);
						}
					}
				}

				// check if the seleted index is the last index of the table
				// OR sibling below exists
				if (selectedIndex == m_DestinationTableModel.getRowCount()
						|| (getSiblingBelow(selectedIndex, currentLevel) == -1)) {
					downButton.setEnabled(false);
				}

				//get the parent of the selected row
				int parentIndex = getParentAbove(selectedIndex, currentLevel);
				// If it is a child level with a parent above, it may move left
				if (currentLevel != 0 && parentIndex != -1) { 							
					
					// getParentAbove gives the real parent in preorder; left is offered only to
					// the first child (parent directly above) or the last child (getLastSibling
					// finds no later sibling).
					if (parentIndex == selectedIndex - 1 || getLastSibling(selectedIndex, currentLevel) == -1) {
						StorageServiceDestinationInfo ssDestInfotmp = 
							(StorageServiceDestinationInfo)
							m_DestinationTableModel.getRowObject(parentIndex);
						// After moving left the row's new parent is the grandparent, so some rules
						// test the grandparent; it stays null when the parent is a root.
						int grandParentIndex = getParentAbove(parentIndex, ssDestInfotmp.getLevel());
						StorageServiceDestinationInfo grandParentSSDestInfo = null;
						if(grandParentIndex >= 0) {
							grandParentSSDestInfo = 
								(StorageServiceDestinationInfo)
								m_DestinationTableModel.getRowObject(grandParentIndex);
						}
						if(useForID == 
							IStorageDestinationUsageType.REPLICATE){
							// REPLICATE, SNAPSHOTREPLICA, INDEXFROMSNAPSHOT and BACKUPFROMSNAPSHOT
							// rows at level 1 cannot move left, as they would become roots, which
							// isSecondaryOperationAtRoot rejects in validation.
							if(currentLevel <= 1) {
								leftButton.setEnabled(false);
							}
							else if(ssDestInfotmp.getUseFor() != 
								IStorageDestinationUsageType.IMPORT && 
								ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.DUPLICATION && 
								ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.BACKUP) {
								leftButton.setEnabled(false);
							}
							else {
								leftButton.setEnabled(true);
							}
						}
						else if(useForID == IStorageDestinationUsageType.SNAPSHOTREPLICA){
							if(currentLevel <= 1) {
								leftButton.setEnabled(false);
							}
							else if(ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.SNAPSHOT && 
									ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.SNAPSHOTREPLICA) {
								leftButton.setEnabled(false);
							}
							else {
								leftButton.setEnabled(true);
							}
						}
						else if(useForID == IStorageDestinationUsageType.INDEXFROMSNAPSHOT){
							if(currentLevel <= 1) {
								leftButton.setEnabled(false);
							}
							else if(ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.SNAPSHOTREPLICA && 
									ssDestInfotmp.getUseFor() != 
									IStorageDestinationUsageType.SNAPSHOT ) {
								leftButton.setEnabled(false);
							}
							else {
								leftButton.setEnabled(true);
							}
						}
						else if(useForID == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT) {
							if(currentLevel <= 1) {
								leftButton.setEnabled(false);
							}
							else {
								if(grandParentSSDestInfo != null) {
									if(grandParentSSDestInfo.getUseFor() != 
										IStorageDestinationUsageType.REPLICATE  
										&& 
										grandParentSSDestInfo.getUseFor() != 
											IStorageDestinationUsageType.SNAPSHOT  
										&& 
										grandParentSSDestInfo.getUseFor() != 
											IStorageDestinationUsageType.SNAPSHOTREPLICA) {
										leftButton.setEnabled(false);
									}
									else {
										leftButton.setEnabled(true);
									}
								}
								else {
									leftButton.setEnabled(false);
								}
							}
						}
						else if(useForID == IStorageDestinationUsageType.DUPLICATION) {
							// A DUPLICATION row may move left unless its grandparent is
							// snapshot-enabled; with no grandparent the button keeps its earlier
							// state.
							if(grandParentSSDestInfo != null) {
								if(grandParentSSDestInfo.isSnapshotEnabled()) {
									leftButton.setEnabled(false);
								}
								else {
									leftButton.setEnabled(true);
								}
							}
						}
					}
					else 
					{
						leftButton.setEnabled(false);
					}
					
				} else {
					leftButton.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Sets this dialog's own cursor; isValidInput switches the parent window's cursor instead.
	 */
	public void showBusy(boolean busy) {
		if (busy)
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		else
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_argSupplier;
	}

	/*
	 * Checks whether the first snapshot row is directly followed by a
	 * duplication child one level below it.
	 */
	private boolean checkSLPIsSnapDupe()
	{
		// Looks at the row after each SNAPSHOT row: if that row is a DUPLICATION the answer is
		// decided and the scan stops, true only when it sits exactly one level deeper. Example:
		// SNAPSHOT(0), DUPLICATION(1) gives true; SNAPSHOT(0), DUPLICATION(0) gives false. A
		// non-DUPLICATION row after a SNAPSHOT is consumed without being tested as a SNAPSHOT
		// itself.
		boolean isSLPSnapDupe = false;
		ArrayList destList = getDestinations();
		if (destList != null && destList.size() > 0) {
			Iterator itr = destList.iterator();
			int dupLevel = -1;
			StorageServiceDestinationInfo ssdi;
			while(itr.hasNext()) {
				ssdi = (StorageServiceDestinationInfo)itr.next();
				if(IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor())) {
					dupLevel = ssdi.getLevel() + 1;
					if(!itr.hasNext()) {
						break;
					}
					ssdi = (StorageServiceDestinationInfo)itr.next();
					if(IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor())) {
						if(dupLevel > 0 && dupLevel == ssdi.getLevel()) {
							isSLPSnapDupe = true;
						}
						break;
					}
				}
			}
		}
		return isSLPSnapDupe;
	}
	/**
	 * Returns true or throws an Exception whose message is the localized error for the first rule
	 * broken. With bit 8 of the status flags set, only the name and root placement are checked.
	 * When all checks pass, createOptDupSettings sends duplication target registrations to the
	 * server before returning. The parent window shows a busy cursor throughout, restored in the
	 * finally block.
	 */
	public boolean isValidInput() throws Exception
	{
		boolean isValid = true;
		Window parentWindow = Util.getWindow(this);
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);
		try
		{
			String label = getName();
			// No blank OR null string can be added to the label
			if (SharedUtil.isBlank(label)) 
			{
				throw new Exception(ERROR_Invalid_SSName);
			}
			// No secondary operation may be at the root level
			if (isSecondaryOperationAtRoot()){
				throw new Exception(ERROR_Flat_SLP_Msg);
			}
			// With inactive selected, getStatusFlags returns the flags with bit 8 set and every
			// check below is skipped.
			if((getStatusFlags() & 8) != 8) {
				int maxBackupCopies = 
					StorageServiceManager.getMaxBackupCopyProvider().getConfiguredMaxCopies();
				//No more rows than the configured maximum number of copies
				if(m_DestinationTableModel.getRowCount() > maxBackupCopies) {
					// Example: a configured maximum of 4 with 5 rows throws the message formatted
					// with 4.
					throw new Exception(SharedUtil.format(ERROR_Exceeds_MaxConfJobs, Integer.valueOf(maxBackupCopies)));
				}
				//Count of backup destinations
				int backupDestCount = getBackupDestinationCount(-1);
				//Exceptional case when import & backup both SLPs are added.
				boolean hasImportDestinationRow = hasImportDestinationRow(-1);
				//At least 1 destination that is snapshot or backup
				int snapshotDestCount = getSnapshotDestinationCount();
				// Without an IMPORT row at least one BACKUP or SNAPSHOT row is required; BACKUP(0)
				// with DUPLICATION(1) passes, and so does a table starting with IMPORT(0).
				if(!hasImportDestinationRow && (backupDestCount+snapshotDestCount) < 1) {
					throw new Exception(ERROR_Backup_Dest_Present);
				}
				//Backup and snapshot together are not allowed when the snapshot has a duplication child
				if(!hasImportDestinationRow && (backupDestCount>=1 && snapshotDestCount>=1)) {
					if(checkSLPIsSnapDupe())
						throw new Exception(ERROR_SnapDupe_With_Backup_Dest_Present);
				}
				
				//For a new \ Change \ Copy operation cannot have more backup destinations than the max number of copies.
				if(backupDestCount > StorageServiceManager.getMaxBackupCopyProvider().getMaxCopies()){
					throw new Exception(ERROR_Exceeds_MaxJobs);
				}

				//If import selected then need to make sure at least one remote retention is present.
				if(hasImportDestinationRow && 
						!checkIfAtleastOneRemoteRetentionPresent()) {
					throw new Exception(ERROR_Remote_Retention_Present);
				}
				//PRM INTRA should be the first non snapshot destination in a hierarchy of child destinations.
				if(hasPRMIntraDomainWithoutSnapshotParent()) {
					throw new Exception(ERROR_PRM_Intra_No_Snapshot_Validation);
				}
				//If no import selected then need to make sure no remote retention is present.
				if(!hasImportDestinationRow && 
						checkIfAtleastOneRemoteRetentionPresent()) {
					throw new Exception(ERROR_Remote_Retention_Present_without_import);
				}
				// Any REPLICATE row requires at least one row with fixed, max snapshot, target or
				// mirror retention.
				if(hasAIRDestination() && (
						!isRetentionPresent(
								IStorageDestinationRetentionType.RET_FIXED) &&
						!isRetentionPresent(
								IStorageDestinationRetentionType.RET_MAX_SNAPSHOT) &&
						!isRetentionPresent(
								IStorageDestinationRetentionType.RET_TARGETRETENTION) && 
						!isRetentionPresent(
								IStorageDestinationRetentionType.RET_MIRROR))
						) {
					throw new Exception(ERROR_Remote_Master_Retention_Type_Validation);
				}
				if(!hasAIRDestination() && 
						(!isRetentionPresent(
								IStorageDestinationRetentionType.RET_FIXED))|| 
								(isRetentionPresent(
								IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)) ||
								(isRetentionPresent(
								IStorageDestinationRetentionType.RET_TARGETRETENTION))) {
				}
				//Fixed or max snapshot retention must be present.
				if(!hasImportDestinationRow && 
					!isRetentionPresent(
						IStorageDestinationRetentionType.RET_FIXED) &&
					!isRetentionPresent(
						IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)) {
					throw new Exception(ERROR_Retention_Present);
				}
				
				// Duplicate storage service names are checked except in mode 2
				if(m_mode != 2 && 
						isDuplicateSS(label))
				{
					throw new Exception(SharedUtil.format(ERROR_Duplicate_SSName,label));
				}
				// isExpireAfterDuplicateAllowed throws its own message for some cases and returns
				// false for a BACKUP with expire-after-copy when no DUPLICATION or REPLICATE row
				// exists.
				if(!isExpireAfterDuplicateAllowed()) {
					throw new Exception(SharedUtil.format(
							ERROR_ExpireAfterDuplicate_BCK_MSG, label));
				}
				if(!checkIfExpireAfterDupHasChild()) {
					throw new Exception(ERROR_Expire_Should_Have_Child_Msg);
				}
			}
			// Reached only when no check has thrown, so server registrations happen only for input
			// that passed.
			createOptDupSettings();
		}
		finally
		{
			if( saveCursor != null )
				parentWindow.setCursor(saveCursor);
		}
		
		return isValid;
	}

	/**
	 * True when any row is REPLICATE.
	 */
	private boolean hasAIRDestination() {
		boolean isRemoteMasterselecteddest=false;
		int rowCount=m_DestinationTableModel.getRowCount();
		for(int i=0;i<rowCount;i++){
			StorageServiceDestinationInfo destInfo=(StorageServiceDestinationInfo)
			m_DestinationTableModel.getRowObject(i);
			if(destInfo.getUseFor()==IStorageDestinationUsageType.REPLICATE){
				isRemoteMasterselecteddest=true;
				break;
			}
		}
		return isRemoteMasterselecteddest;
	}

	/**
	 * Looks at snapshot-enabled DUPLICATION rows: one at root level, or one whose parent is
	 * neither SNAPSHOT nor a snapshot-enabled non-BACKUP row, makes this true.
	 */
	private boolean hasPRMIntraDomainWithoutSnapshotParent() {
		boolean isPRMWithoutSnapshotParent = false;
		int rowCount=m_DestinationTableModel.getRowCount();
		for(int i = 0;i<rowCount;i++){
			StorageServiceDestinationInfo destInfo= (StorageServiceDestinationInfo)
			m_DestinationTableModel.getRowObject(i);
			if(destInfo.getUseFor()==IStorageDestinationUsageType.DUPLICATION &&
					destInfo.isSnapshotEnabled()) {
				if(destInfo.getLevel() == 0) {
					isPRMWithoutSnapshotParent = true;
					break;
				} else {
					int parent = getParentAbove(i, destInfo.getLevel());
					StorageServiceDestinationInfo parentDestInfo= 
						(StorageServiceDestinationInfo)
						m_DestinationTableModel.getRowObject(parent);
					if(parentDestInfo.getUseFor() != IStorageDestinationUsageType.SNAPSHOT
							&& (
									parentDestInfo.getUseFor() == IStorageDestinationUsageType.BACKUP || 
									!parentDestInfo.isSnapshotEnabled())) {
						isPRMWithoutSnapshotParent = true;
						break;
					}
				}
			}
		}
		return isPRMWithoutSnapshotParent;
	}
	/**
	 * For each DUPLICATION row below root, asks the server to register an optimized duplication
	 * from the parent's disk groups to the row's own. A PortalException for one pair is only
	 * logged through debugPrint and the loop goes on; a null server portal skips the call. Each
	 * getDiskGroupNames call fetches the storage unit list again, so server round trips grow with
	 * the number of such rows.
	 */
	private void createOptDupSettings() {
		int rowCount=m_DestinationTableModel.getRowCount();
		showBusy(true);
		for(int i=0;i<rowCount;i++){
			StorageServiceDestinationInfo destInfo=(StorageServiceDestinationInfo)
			m_DestinationTableModel.getRowObject(i);
			if(destInfo.getUseFor()==IStorageDestinationUsageType.DUPLICATION) {
				if(destInfo.getLevel()!=0){
					int parent=getParentAbove(i,destInfo.getLevel());
					StorageServiceDestinationInfo parentDestInfo=
						(StorageServiceDestinationInfo)
						m_DestinationTableModel.getRowObject(parent);
					IStorageUnitData storageUnitInfo = destInfo.getStorageUnitObj();
					IStorageUnitData parentStorageUnitInfo = parentDestInfo.getStorageUnitObj();
					ServerPortal serverPortal = 
						PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName());
					if (serverPortal != null) {
						try {
							serverPortal.getDiskGroupDelegate().addOptimizedDuplicationTarget(this.getDiskGroupNames(parentStorageUnitInfo, SOURCE),
									this.getDiskGroupNames(storageUnitInfo, TARGET));
						} catch (PortalException ex) {
							debugPrint(ex.getMessage());
						}
					}
					
				}

			}
		}
		showBusy(false);
	}
	
	/**
	 * A unit with data type ID -2 is handled as a StorageUnitGroup: for SOURCE it yields the disk
	 * group names of its merged members (element 0 of getMembers) whose isOpenStorageDiskType is
	 * true, and for TARGET nothing. Any other unit yields its own disk group name under the same
	 * test. Names are de-duplicated with contains. A PortalException while listing units is
	 * ignored, leaving suInfos null for getMembers.
	 */
	public String[] getDiskGroupNames(IStorageUnitData storageUnitInfo, int type){
		ArrayList<String> diskGroupNames = new ArrayList<String>();
		
		StorageUnitInfo[] suInfos = null;
		try {
			ServerPortal serverPortal = 
				PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName());
			suInfos = (StorageUnitInfo[]) 
				(StorageUnitInfo[]) serverPortal.getStorageUnitAdapter().getStorageUnitList(false);
    	} catch (PortalException e) {
    	}
		if (storageUnitInfo.getSUDataTypeID() == -2) {			
			if(SOURCE == type) {
			//only do when source
			StorageUnitGroup stg = (StorageUnitGroup) storageUnitInfo;
			Vector[] suVector = stg.getMembers(suInfos);
			Vector vectSUInSTG = suVector[0]; //Merged storage units
			int cntSUS = vectSUInSTG.size();
			
			StorageUnitInfo suInfo;
			for (int cnt = 0; cnt < cntSUS; ++cnt) {
				suInfo = (StorageUnitInfo) vectSUInSTG.get(cnt);
				if(suInfo.isOpenStorageDiskType() && !diskGroupNames.contains(suInfo.getDiskGroupName())) {
					diskGroupNames.add(suInfo.getDiskGroupName());
				}
			}
			}

		}else {
			if(((StorageUnitInfo)storageUnitInfo).isOpenStorageDiskType() 
					&& !diskGroupNames.contains(((StorageUnitInfo)storageUnitInfo).getDiskGroupName())) {
				diskGroupNames.add(((StorageUnitInfo)storageUnitInfo).getDiskGroupName());
			}

		}
		return (String[])diskGroupNames.toArray(new String[] {});
	}
	
	/**
	 * Counts REPLICATE rows exactly one level below index and returns true only for two or more;
	 * deeper rows are passed over and the scan ends at a row of the same or lower level. Example:
	 * DUPLICATION(0), REPLICATE(1), REPLICATE(1) gives 2 and true.
	 */
	private boolean checkAllChildrens(int index) {
		boolean isChildExist = false;

		int counreplicationDestination = 0;
		
		int rootLevel = -1;
		if (index > -1) {
			StorageServiceDestinationInfo rootDest = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(index);
			rootLevel = rootDest.getLevel();
		}
		for (int j = (index + 1); j < m_DestinationTableModel.getRowCount(); j++) {
			StorageServiceDestinationInfo childDest = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(j);
			int tmpLevel = childDest.getLevel();
			if(rootLevel == tmpLevel -1 && childDest.getUseFor() == IStorageDestinationUsageType.REPLICATE)
			{
				counreplicationDestination++;
			} else if (rootLevel >= tmpLevel)
			{
				break;
			}
		}
		if(counreplicationDestination > 1)
		{
			isChildExist = true;
		}else 
		{
			isChildExist = false;
		}
		return isChildExist;
	}
	
	/**
	 * Throws when a DUPLICATION or REPLICATE row with expire-after-copy has no descendants, or its
	 * last descendant also uses expire-after-copy. Returns false only when a BACKUP row uses
	 * expire-after-copy and the table has no DUPLICATION or REPLICATE row. Example: BACKUP(0) with
	 * expire-after-copy alone gives false; adding DUPLICATION(1) with fixed retention gives true.
	 */
	private boolean isExpireAfterDuplicateAllowed() throws Exception {
		boolean hasBackupWithExpirySet = false;
		boolean isDuplicationPresent = false;
		StorageServiceDestinationInfo destInfo = null;
		int parentLevel = 0;
		int rowCount=m_DestinationTableModel.getRowCount();
		for(int i=0;i<rowCount;i++) {
			destInfo = (StorageServiceDestinationInfo)
			m_DestinationTableModel.getRowObject(i);
			parentLevel = destInfo.getLevel();
			if(destInfo.getUseFor()==IStorageDestinationUsageType.DUPLICATION ||
					destInfo.getUseFor()==IStorageDestinationUsageType.REPLICATE){
				isDuplicationPresent = true;
				if(destInfo.getRetentionType() == 
					IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
					int lastChildIndex = getLastChildIndex(i, parentLevel);
					// -1 from getLastChildIndex means the row has no descendants.
					if(lastChildIndex <= 0 ) {
						throw new Exception(SharedUtil.format(
							ERROR_ExpireAfterDuplicate_DUP_MSG, getName()));
					}
					else {
						StorageServiceDestinationInfo tmpObj = (StorageServiceDestinationInfo) 
						m_DestinationTableModel.getRowObject(lastChildIndex);
						if(tmpObj.getRetentionType() == 
							IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
							throw new Exception(SharedUtil.format(
									ERROR_ExpireAfterDuplicate_DUP_MSG, getName()));
						}
					}
				}
			}
			else if(destInfo.getUseFor() == IStorageDestinationUsageType.BACKUP) {
				if(destInfo.getRetentionType() == 
					IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
					hasBackupWithExpirySet = true;
				}
			} 
		}
		if(hasBackupWithExpirySet) {
			return isDuplicationPresent;
		}
		else {
			return true;
		}
	}
	/**
	 * A PortalException is shown to the user and the name counts as not duplicate, so validation
	 * continues.
	 */
	private boolean isDuplicateSS(String ssName)
	{
		boolean isDuplicate = false;
		try {
			ServerPortal serverPortal = 
				PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName());
			SLPDelegate slpPortal = serverPortal.getSLPPortal();
			isDuplicate = slpPortal.isDuplicateSS(ssName);
		} catch (PortalException e) {
			displayNBUErrorMessage(this, 
					this.getTitle(), 0, new String[] {e.getMessage()});
		}
		return isDuplicate;
	}
	
	//returns the count of backup destinations
	public int getBackupDestinationCount(int selectedIndex) {
		// Same skip rule as hasSnapshotDestinationRow: -1 counts every row.
		int count = 0;
		for(int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
			m_DestinationTableModel.getRowObject(i);
			if((selectedIndex == -1 || i != selectedIndex) && destInfo.getUseFor() == 
				IStorageDestinationUsageType.BACKUP) {
				count++;
			}
		}
		return count;
	}
	
	//returns the count of snapshot destinations
	private int getSnapshotDestinationCount() {
		int count = 0;
		for(int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
			m_DestinationTableModel.getRowObject(i);
			if(destInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
				count++;
			}
		}
		return count;
	}
	//Check if atleast one retention of the passed type is present
	private boolean isRetentionPresent(final IStorageDestinationRetentionType retType) {
		// Retention types are compared by reference.
		boolean isRetentionPresent = false;
		for(int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
							m_DestinationTableModel.getRowObject(i);
			if(destInfo.getRetentionType() == retType) {
				isRetentionPresent = true;
				break;
			}
		}
		return isRetentionPresent;
	}
	/**
	 * Looks only for RET_TARGETRETENTION.
	 */
	private boolean checkIfAtleastOneRemoteRetentionPresent(){
		boolean isRemoteRetentionPresent = false;
		for(int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
							m_DestinationTableModel.getRowObject(i);
			if(destInfo.getRetentionType() == 
				IStorageDestinationRetentionType.RET_TARGETRETENTION) {
				isRemoteRetentionPresent = true;
				break;
			}
		}
		return isRemoteRetentionPresent;
	}
	
	//Check if any of the the secondary operations is at the root level.
	private boolean isSecondaryOperationAtRoot() {
		// The five secondary types listed may not sit at level 0; isValidInput checks this even
		// for an inactive service.
		boolean isAtRoot = false;
		for(int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
							m_DestinationTableModel.getRowObject(i);
			if((destInfo.getUseFor() == IStorageDestinationUsageType.DUPLICATION ||
					destInfo.getUseFor() == IStorageDestinationUsageType.REPLICATE || 
					destInfo.getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT ||
					destInfo.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT ||
					destInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA) && 
								destInfo.getLevel() == 0) {
				isAtRoot = true;
				break;
			}
		}
		return isAtRoot;
	}
	
	/**
	 * Package-private accessor for the last failure message from isSTUSameMediaServer.
	 */
	String getConfigurationError() {
		return configurationErrorString;
	}
	/**
	 * Without BACKUP or SNAPSHOT rows there is nothing to check and no server call is made.
	 * Otherwise the command runs through a pooled server request: status 0 is valid, 16, 37 and
	 * 227 give CONFIG_INVALID, any other status gives CONFIG_INVALID_VETOABLE, and the first line
	 * of returned data is kept. The request returns to the pool in the inner finally. A
	 * ServerException gives CONFIG_INVALID with its message.
	 */
	public int isSTUSameMediaServer() {
		String commandLine = getValidateStorageUnitSelectionCommand();
		if (commandLine == null)
			return CONFIG_VALID;

		ServerRequest serverRequest;
		try {
			serverRequest = ServerRequestPool.getInstance()
					.popServerRequest(m_argSupplier.getSubject());

			ServerRequestPacket srp = serverRequest.execCommand(commandLine,
					true);
			int statusCode = srp.statusCode;
			try {
				if (statusCode == 0) {
					return CONFIG_VALID;
				}
				else {
					configurationErrorString = srp.dataFromServer[0];
					if(srp.statusCode == 16 
							|| srp.statusCode == 37 
							|| srp.statusCode == 227) {
						return CONFIG_INVALID;
					}
					return CONFIG_INVALID_VETOABLE;
				}
			}
			finally {
				if (serverRequest != null)
					ServerRequestPool.getInstance().pushServerRequest(
							serverRequest);
			}
		} catch (ServerException ex) {
			configurationErrorString = ex.getErrorMsg();
			ex.printStackTrace();
			return CONFIG_INVALID;
		}
	}
	
	// Override this method to de register the data classification provider.
	public void dispose() {
		// Undoes registrations: the combo leaves the classification provider,
		// StorageServiceManager's static state is reset, and the toolkit listener is removed and
		// its field cleared; super.dispose comes last.
		StorageServiceManager.getDataClassificationProvider()
				.deRegisterLoadListener(cmbClassification);
		// remove static references.
		StorageServiceManager.reset();
		if (m_deselectListener != null) {
			m_DestinationTable.getToolkit().removeAWTEventListener(m_deselectListener);
			m_deselectListener = null;
		}
		super.dispose();
	}

	/**
	 * Builds the command that validates the selected storage units,
	 * or returns null if no backup or snapshot storage unit is selected.
	 */
	private String getValidateStorageUnitSelectionCommand() {
		// Example: units stu1 and stu2 give the quoted bpstulist path, then -M, the server name,
		// -label stu1,stu2 -check, each label passed through getShellSafeString for the server's
		// platform; a null unit becomes the quoted sentinel.
		StringBuffer buff = new StringBuffer("\""
				+ ServerRequestPool.getNbAdminCmdPath()
				+ "bpstulist\"" + " -M "
				+ m_argSupplier.getServerName() + " -label ");
		Object[] storageUnits = getBackupSelectedStorageUnits();
		if(storageUnits != null) {
			for (int i = 0; i < storageUnits.length; i++) {
				if (storageUnits[i] == null)
					buff.append("\"" + NULL_POINTER + "\"");
				else {
					buff.append(SharedUtil.getShellSafeString(storageUnits[i]
							.toString(), ServerRequestPool.isPC()));
				}
				if (i < storageUnits.length - 1)
					buff.append(",");
			}
			buff.append(" -check");
			return buff.toString();
		}
		else
			return null;
	}
	
	/**
	 * Null, not an empty array, when no BACKUP or SNAPSHOT rows exist;
	 * getValidateStorageUnitSelectionCommand relies on that to return null.
	 */
	public Object[] getBackupSelectedStorageUnits() {
		ArrayList storageUnit = new ArrayList();
		int rowCount = m_DestinationTableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) 
			m_DestinationTableModel.getRowObject(i);
			if (destInfo.getUseFor() == IStorageDestinationUsageType.BACKUP ||
					destInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
				storageUnit.add(destInfo.getStorageUnit());
			}
		}
		if(storageUnit.size() > 0) {
			return storageUnit.toArray();
		}
		else {
			return null;
		}
	}

	/**
	 * Receives the classification provider's load notification. dataLoaded enables the box and
	 * replaces its items; if fetching the list throws, the error is shown and the list falls back
	 * to the single no-classification entry. Then selectedDataClass is applied.
	 */
	private class DataClassificationComboBox extends LightComboBox implements
			IDataLoadedListener {
		public DataClassificationComboBox() {
			super();
		}

		public void dataLoaded() {
			Vector dataClassList = null;
			try {
				dataClassList = StorageServiceManager
						.getDataClassificationProvider()
						.provideDataClassification();
			} catch (Exception e) {
				displayNBUErrorMessage(this, StorageServiceDialog.this.getTitle(), 0,
								new String[] { e.getMessage() });
				dataClassList = new Vector();
				dataClassList.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
			}
			setEnabled(true);
			removeAllItems();
			if (dataClassList != null) {
				Iterator it = dataClassList.iterator();
				while (it.hasNext()) {
					addItem(it.next());
				}
			}
			setSelectedItem(selectedDataClass);
		}

		/**
		 * Overrides JComboBox selection to match case-insensitively and select the list's own
		 * string. A value with no match in a non-editable box is ignored and fires nothing, so a
		 * classification missing from the list leaves the old selection. When the value equals the
		 * current selection the model is left alone but an action event is still fired. Uses
		 * JComboBox's protected selectedItemReminder and dataModel.
		 */
		public void setSelectedItem(Object anObject) {
			Object oldSelection = selectedItemReminder;
			Object newSelection = anObject;
			boolean selectingItem = false;
			boolean found = false;
			if (oldSelection == null || !oldSelection.equals(anObject)) {
				if (anObject != null && !isEditable()) {
					found = false;
					// match case-insensitively and select the list's own entry
					for (int i = 0; i < dataModel.getSize(); i++) {
						if (anObject != null
								&& anObject.toString().equalsIgnoreCase(dataModel.getElementAt(i).toString())) {
							found = true;
							newSelection = dataModel.getElementAt(i).toString();
							break;
						}
					}
					if (!found)
						return;
				}
				selectingItem = true;
				dataModel.setSelectedItem(newSelection);
				selectingItem = false;
				if (selectedItemReminder != dataModel.getSelectedItem())
					selectedItemChanged();
			}
			fireActionEvent();
		}
	}

	/**
	 * Swaps two adjacent blocks: rows aboveNodeIndex to belowNodeIndex - 1 and rows belowNodeIndex
	 * to lastChildIndex trade places, and every other row keeps its position. Example with six
	 * rows: (1, 3, 4) turns 0,1,2,3,4,5 into 0,3,4,1,2,5. The up, down, left and change actions
	 * use it.
	 */
	private ArrayList getModifiedDataModel(int aboveNodeIndex, int belowNodeIndex, int lastChildIndex) {
		ArrayList oldDataModel = m_DestinationTableModel.getDataModel();
		List tmpArray = new ArrayList();
		ArrayList newDataModel = new ArrayList(oldDataModel.size());
		for (int i = 0; i < m_DestinationTableModel.getRowCount(); i++) {
			if (i >= aboveNodeIndex && i < belowNodeIndex) {
				while(i < belowNodeIndex) {
					tmpArray.add(m_DestinationTableModel
							.getRowObject(i++));
				}
			}
			if(i >= belowNodeIndex && 
					i <= lastChildIndex) {
				while(i <= lastChildIndex) {
					newDataModel.add(m_DestinationTableModel.getRowObject(i++));
				}
				newDataModel.addAll(tmpArray);
			}
			
			if(i < m_DestinationTableModel.getRowCount()) {
				newDataModel.add(m_DestinationTableModel.getRowObject(i));
			}
		}
		return newDataModel;
	}
	
	/**
	 * Returns the last index of the contiguous run after startNodeIndex whose level exceeds
	 * selectedNodeLevel, or -1 when the next row is not deeper. Example: A(0), B(1), C(2), D(1)
	 * with (0,0) gives 3, with (1,1) gives 2.
	 */
	private int getLastChildIndex(int startNodeIndex, int selectedNodeLevel) {
		int lastChildIndex = -1;
		StorageServiceDestinationInfo tmpObj = null;
		for (int i = startNodeIndex + 1; i < m_DestinationTableModel.getRowCount(); i++) {
			tmpObj = (StorageServiceDestinationInfo)m_DestinationTableModel.getRowObject(i);
			//a row at the same or a higher level means there are no more children.
			if (tmpObj.getLevel() <= selectedNodeLevel) {
				break;
			}
			else {
				lastChildIndex = i;
			}
		}
		return lastChildIndex;
	}
	
 	/**
 	 * Scans down for the next row at the same level, giving -1 once a shallower row shows the
 	 * parent's subtree has ended. Example: A(0), B(1), C(2), D(1), E(0) with (1,1) gives 3; with
 	 * (3,1) E stops the scan and gives -1.
 	 */
 	private int getSiblingBelow(int selectedIndex,int currentLevel) {
		int belowSiblingIndex = -1;
		StorageServiceDestinationInfo tmpObj = null;
		for( int i = selectedIndex + 1; i < m_DestinationTableModel.getRowCount() ; ++i) {
			tmpObj = (StorageServiceDestinationInfo)m_DestinationTableModel.getRowObject(i);
			if (tmpObj.getLevel() == currentLevel) {
				belowSiblingIndex = i;
				break;
			}
			else if(tmpObj.getLevel() < currentLevel) {
				break;
			}
		}
		return belowSiblingIndex;
	}
	/**
	 * Mirror of getSiblingBelow going upward; deeper rows, the children of earlier siblings, are
	 * passed over. Example in that list: (3,1) gives 1.
	 */
	private int getSiblingAbove(int selectedIndex, int currentLevel) {
		int aboveSiblingIndex = -1;
		StorageServiceDestinationInfo tmpObj = null;
		for (int i = selectedIndex - 1; i >= 0; --i) {
			tmpObj = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(i);
			if (tmpObj.getLevel() == currentLevel) {
				aboveSiblingIndex = i;
				break;
			}
			else if (tmpObj.getLevel() < currentLevel) {
				break;
			}
		}
		return aboveSiblingIndex;
	}

	/**
	 * Returns the nearest earlier row exactly one level shallower, which in preorder is the
	 * parent; roots at level 0 get -1 because no row has level -1.
	 */
	public int getParentAbove(int selectedIndex, int currentLevel) {
		int aboveParentIndex = -1;
		StorageServiceDestinationInfo tmpObj = null;
		for (int i = selectedIndex - 1; i >= 0; --i) {
			tmpObj = (StorageServiceDestinationInfo)m_DestinationTableModel.getRowObject(i);
			if (tmpObj.getLevel() + 1 == currentLevel) {
				aboveParentIndex = i;
				break;
			}
		}
		return aboveParentIndex;
	}
	/**
	 * Unlike getSiblingBelow it keeps going and returns the last same-level row before the
	 * parent's subtree ends, or -1 when this row is the last child.
	 */
	private int getLastSibling(int selectedIndex,int currentLevel)	{
		int lastSiblingIndex = -1;
		StorageServiceDestinationInfo tmpObj = null;
		for (int i = selectedIndex + 1; i < m_DestinationTableModel.getRowCount(); ++i) {
			tmpObj = (StorageServiceDestinationInfo)m_DestinationTableModel.getRowObject(i);
			if (tmpObj.getLevel() == currentLevel) 	{
				lastSiblingIndex = i;
			}
			else if (tmpObj.getLevel() < currentLevel) {
				break;
			}
		}
		return lastSiblingIndex;
	}

	/* The Action Listener for the down arrow button */
	private class ArrowDownActionListener implements ActionListener {

		/**
		 * Swaps the selected row's subtree with its next sibling's subtree, so the selection moves
		 * down by the size of that sibling's subtree. Example: A(0), B(1), C(1), D(2) with B
		 * selected: sibling 2, last child 3, getModifiedDataModel(1,2,3) gives A, C, D, B and row
		 * 1 + (3 - 2) + 1 = 3 is selected. It reads selectedIndices[0], and setArrowKeyEnable
		 * enables the button only for one selected row.
		 */
		public void actionPerformed(ActionEvent ae) {

			int[] selectedIndices = m_DestinationTable.getSelectedDataModelRows();
			if (selectedIndices.length > 1) {
				debugPrint("Only one row should be selected by for the changin the hierarchy.");
			} else {
				StorageServiceDestinationInfo destTreeObject = (StorageServiceDestinationInfo) m_DestinationTableModel
						.getRowObject(selectedIndices[0]);
				int currentLevel = destTreeObject.getLevel();
				int belowSiblingIndex = getSiblingBelow(selectedIndices[0],currentLevel);
				if (belowSiblingIndex > -1) {
					int belowSiblingLevel = 
						((StorageServiceDestinationInfo)m_DestinationTableModel
						.getRowObject(belowSiblingIndex)).getLevel();
					int lastChildIndex = getLastChildIndex(belowSiblingIndex, belowSiblingLevel);
					if(lastChildIndex == -1) {
						lastChildIndex = belowSiblingIndex;
					}
					m_DestinationTableModel.setData(getModifiedDataModel(selectedIndices[0],belowSiblingIndex, lastChildIndex));
					m_DestinationTable.setSelectedDataModelRows(
							new int[] { selectedIndices[0] + 
							(lastChildIndex - belowSiblingIndex) + 1 });
				} 
				else {
					debugPrint("cannot move node down, no sibling below.");
				}
			}
		}
	}
	/* The Action Listener for the up arrow button */
	private class ArrowUpActionListener implements ActionListener {

		/**
		 * Swaps the sibling above, with its subtree, and the selected row's subtree; the row then
		 * starts where that sibling started, and the selection expression reduces to
		 * aboveSiblingIndex. Example: A(0), B(1), C(2), D(1) with D selected: sibling 1,
		 * getModifiedDataModel(1,3,3) gives A, D, B, C and row 1 is selected.
		 */
		public void actionPerformed(ActionEvent ae) {
			int[] selectedIndices = m_DestinationTable
					.getSelectedDataModelRows();
			if (selectedIndices.length > 1) {
				debugPrint("only one row should be selected by for the changin the hierarchy.");
			} else {
				StorageServiceDestinationInfo destTreeObject = 
					(StorageServiceDestinationInfo)
					m_DestinationTableModel.getRowObject(selectedIndices[0]);
				int currentLevel = destTreeObject.getLevel();
				int aboveSiblingIndex = getSiblingAbove(selectedIndices[0],
						currentLevel);
				if (aboveSiblingIndex > -1) {
					int lastChildIndex = getLastChildIndex(selectedIndices[0], currentLevel);
					if(lastChildIndex == -1) {
						lastChildIndex = selectedIndices[0];
					}
					m_DestinationTableModel.setData(getModifiedDataModel(
							aboveSiblingIndex,selectedIndices[0], lastChildIndex));
					m_DestinationTable.setSelectedDataModelRows(
							new int[] { selectedIndices[0]
									- (selectedIndices[0] - aboveSiblingIndex) });
				} 
				else {
					debugPrint("cannot move node up, no sibling above.");
				}
			}
		}
	}
	/* The Action listener for the left arrow button */
	private class ArrowLeftActionListener implements ActionListener {

		/**
		 * Lifts the row and its descendants one level. As first child it is then moved in front of
		 * its old parent; as last child the order stays and it becomes the parent's next sibling.
		 * Example: P(0), C(1), G(2), S(1) with C selected gives C(0), G(1), P(0), S(1); P(0),
		 * S(1), C(1), G(2) with C selected gives P, S, C(0), G(1).
		 */
		public void actionPerformed(ActionEvent ae) {
			int[] selectedIndices = m_DestinationTable
					.getSelectedDataModelRows();
			if (selectedIndices.length > 1) {
				debugPrint("only one row should be selected by for the changin the hierarchy.");
			} else {
				StorageServiceDestinationInfo destTreeObject = 
					(StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(selectedIndices[0]);
				int currentLevel = destTreeObject.getLevel();

				// if currentLevel is > 0, then it can move left.
				if (currentLevel > 0) {
					int parentIndex = getParentAbove(selectedIndices[0],
							currentLevel);
					if (parentIndex > -1) {
						StorageServiceDestinationInfo tmpObj = null;
						//Only the first or the last child of the parent can be moved.
						boolean isFirstSibling = (parentIndex == (selectedIndices[0] - 1));
						if (isFirstSibling ||
							getLastSibling(selectedIndices[0], currentLevel) == -1) {
							destTreeObject
							.setLevel(destTreeObject.getLevel() - 1);
							//Index of the last descendant moved along with this node.
							int lastChildIndex = selectedIndices[0];
							for (int i = selectedIndices[0] + 1; i< 
									m_DestinationTableModel.getRowCount(); i++) {
								tmpObj = (StorageServiceDestinationInfo) 
								m_DestinationTableModel.getRowObject(i);
								//Reached a row that is not a descendant
								if(tmpObj.getLevel() <= currentLevel) {
									break;
								}
								tmpObj.setLevel(tmpObj.getLevel() - 1);
								lastChildIndex = i;
							}
							// Only the first-child case moves rows, so only it updates the
							// selection, to the old parent's index.
							if(isFirstSibling) {
								m_DestinationTableModel.setData(getModifiedDataModel(
										selectedIndices[0] - 1, selectedIndices[0],lastChildIndex));
								m_DestinationTable.setSelectedDataModelRows(
										new int[] { selectedIndices[0]
												- 1 });
							}
						} 
						else {
							debugPrint("cannot move node left, node selected is not first or last sibling.");
						}
					} 
					else {
						debugPrint("cannot move node left, no Parent above this node");
					}
				} 
				else {
					debugPrint("cannot move parent left.");
				}
			}
			m_DestinationTable.repaint();
		}
	}
	/* The Action Listener for the right Arrow Button */
	private class ArrowRightActionListener implements ActionListener {
		/**
		 * Adds one level to the row and its descendants; since the row already follows the sibling
		 * above and that sibling's subtree, this alone makes it the sibling's last child and no
		 * rows move. BACKUP, SNAPSHOT and IMPORT rows are refused.
		 */
		public void actionPerformed(ActionEvent ae) {
			int[] selectedIndices = m_DestinationTable
					.getSelectedDataModelRows();
			if (selectedIndices.length > 1) {
				debugPrint("only one row should be selected by for the changin the hierarchy.");
			} else {
				StorageServiceDestinationInfo destTreeObject = 
					(StorageServiceDestinationInfo)
					m_DestinationTableModel.getRowObject(selectedIndices[0]);
				IStorageDestinationUsageType destinationType = 
					destTreeObject.getUseFor();
				if (destinationType == IStorageDestinationUsageType.BACKUP || 
						destinationType == IStorageDestinationUsageType.SNAPSHOT || 
						destinationType == IStorageDestinationUsageType.IMPORT) {
					debugPrint("cannot move BACKUP && SNAPSHOT && IMPORT right.");
				} else {
					int currentLevel = destTreeObject.getLevel();
					int aboveSiblingIndex = getSiblingAbove(selectedIndices[0],
							currentLevel);
					if (aboveSiblingIndex > -1) {
						//Check whether the above sibling can take this node as a child.
						StorageServiceDestinationInfo tmpObj = null;
						tmpObj = (StorageServiceDestinationInfo) m_DestinationTableModel
							.getRowObject(aboveSiblingIndex);
						if (tmpObj.getUseFor() != IStorageDestinationUsageType.SNAPSHOT || 
							tmpObj.getUseFor() != IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
							destTreeObject.setLevel(destTreeObject.getLevel() + 1);
							for (int i = selectedIndices[0] + 1; i < 
								m_DestinationTableModel.getRowCount(); i++) {
								tmpObj = (StorageServiceDestinationInfo) 
									m_DestinationTableModel.getRowObject(i);
								// No more children, break now.
								if (tmpObj.getLevel() <= currentLevel) {
									break;
								}
								tmpObj.setLevel(tmpObj.getLevel() + 1);
							}
							m_DestinationTable.setSelectedDataModelRows(new int[]{selectedIndices[0]});
						} 
						else {
							debugPrint("cannot move node right, SNAPSHOT or REPLICA cannot have childres.");
						}
					} 
					else {
						debugPrint("cannot move node right, no sibling above this node.");
					}
				}
			}
			m_DestinationTable.repaint();
		}
	}

	/**
	 * Clears the selection when Escape is released; attached to the table, its pane and the
	 * dialog.
	 */
	private class EscapeKeyListener extends KeyAdapter
	{	
		public void keyReleased(KeyEvent e)
		{
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				m_DestinationTable.setSelectedDataModelRows(new int[]{});
			}
		}
	}
	
	/**
	 * Returns the same supplier as getUIArgumentSupplier.
	 */
	public UIArgumentSupplier getM_argSupplier() {
		return m_argSupplier;
	}
	
	/**
	 * Bridges the server's impact report to the second tab. initialize must run before
	 * fetchImpactReportData, since it sets slpPortal and registers this object as listener once;
	 * fetchImpactReportData empties the table, resets the count to 0 and starts the request, and
	 * either callback later restores the cursor and re-enables the impact button.
	 */
	private class ImpactReportContentProvider implements 
							IImapactReportModelListener {
		private SLPDelegate slpPortal = null;
		private boolean isInitialized = false; 
		public void fetchImpactReportData(StorageServiceInfo info) { 
			ImpactReportInfo[] rptInfo = new ImpactReportInfo[0]; 
			reportTableModel.setData(rptInfo); 
			numPolicyLabel.setText(SharedUtil.format(
					LB_Impact_Report_Num_Policy_Label, 
					new String[]{String.valueOf(rptInfo.length)})); 
			slpPortal.fetchImpactReportData(info, this);
		}
		private void initialize() {
			ServerPortal serverPortal =
				PortalControl.getServerPortal(m_argSupplier.getSubject(),
						m_argSupplier.getServerName()); 
			slpPortal = serverPortal.getSLPPortal();
			slpPortal.addImpactModelListener(this);
			isInitialized = true;
		}
		public void impactReportDataFetched(ImpactReportEvent event) { 
			ImpactReportInfo[] impactReport = 
				(ImpactReportInfo[]) event.getImpactReportBeanArray(); 
			reportTableModel.setData(impactReport); 
			numPolicyLabel.setText(SharedUtil.format(
							LB_Impact_Report_Num_Policy_Label,
							new String[]{String.valueOf(impactReport.length)}));
			showBusy(false);
			setImpactButtonEnable(true);
		}
		public void portalException(PortalExceptionEvent e) {
			showBusy(false);
			setImpactButtonEnable(true);
			displayNBUErrorMessage(StorageServiceDialog.this,
					getTitle(), 
					0,
					e.getPortalException().getMessages());
		}
		public boolean isInitialized() {
			return isInitialized;
		}
	}
	/**
	 * The busy cursor is set here and cleared by the provider's callbacks; the listener is
	 * registered only on the first call.
	 */
	public void initializeImpactReportProvider(StorageServiceInfo ssInfo) {
		showBusy(true);
		if(!m_ImpactReportContentProvider.isInitialized()) {
			m_ImpactReportContentProvider.initialize();
		}
		if(m_ImpactReportContentProvider.isInitialized()) {
			m_ImpactReportContentProvider.fetchImpactReportData(ssInfo);
		}
	}
	
	/**
	 * tabPane exists only after packAndShow has built the layout.
	 */
	public void setSelectedTabIndex(int index) {
		tabPane.setSelectedIndex(index);
	}
	
	/**
	 * The provider's callbacks call this with true once a report or an error arrives.
	 */
	public void setImpactButtonEnable(boolean flag) {
		impactButton.setEnabled(flag);
	}
	
	/**
	 * Copies colours and font from the default rendering, adds an icon when the row has a storage
	 * unit object, and replaces the text unless the value is the sentinel. The row argument is a
	 * view row used as a model index, which holds because sorting is off.
	 */
	class StorageUnitRenderer extends DefaultVTableCellRenderer implements 
			LocalizedConstants {

		public Component getTableCellRendererComponent(JTable table,
				Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// First call our super's table cell renderer
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			setBackground(c.getBackground());
			setForeground(c.getForeground());
			setFont(c.getFont());
			StorageServiceDestinationInfo destinationRow =
				(StorageServiceDestinationInfo)
				m_DestinationTableModel.getRowObject(row);
			if(destinationRow.getStorageUnitObj() != null ){
				IStorageUnitData suInfo = 
					destinationRow.getStorageUnitObj();
				setIcon(StorageIconUtility.getSmallImageIcon(suInfo));
			}
			if (value != null && !value.equals(NULL_POINTER)) {
				String stuName = value.toString();
				setText(stuName);
			} 
			return this;
		}
	}
	
	
	/* function added to check destinations before adding 
	 * or to before changing*/
	
	/**
	 * @param selectedIndex ---- The index of the select row in destination table.
	 * @param destType ----  destination type
	 * @return true if no row is selected or the selected row has the given type
	 */
	public boolean isParentDestinationPresent(int selectedIndex, IStorageDestinationUsageType destType){
		boolean isParentDestinationPresent = false;
		if (selectedIndex == -1) {
			isParentDestinationPresent = true;
		}
		if (selectedIndex > -1) {
			StorageServiceDestinationInfo selectedDestTreeObject = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(selectedIndex);
			if (selectedDestTreeObject.getUseFor() == destType ) {
				isParentDestinationPresent = true;
			}
		}
		return isParentDestinationPresent;
	}
	
	/**
	 * True for no selection, a SNAPSHOT row, or a snapshot-enabled row that is not BACKUP;
	 * hasPRMIntraDomainWithoutSnapshotParent applies the same parent rule during validation.
	 */
	public boolean isParentValidForPRMIntraDest(int selectedIndex){
		boolean isParentDestinationPresent = false;
		if (selectedIndex == -1) {
			isParentDestinationPresent = true;
		}
		if (selectedIndex > -1) {
			StorageServiceDestinationInfo selectedDestTreeObject = 
				(StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(selectedIndex);
			if (selectedDestTreeObject.getUseFor() == 
				IStorageDestinationUsageType.SNAPSHOT || 
				(selectedDestTreeObject.getUseFor() != 
					IStorageDestinationUsageType.BACKUP && 
					selectedDestTreeObject.isSnapshotEnabled())) {
				isParentDestinationPresent = true;
			}
		}
		return isParentDestinationPresent;
	}
	
	/**
	 * Returns null for a negative index; otherwise the row at that model index.
	 */
	public StorageServiceDestinationInfo getRowObject_2(int index) {
		StorageServiceDestinationInfo selectedDestTreeObject = null;
		if (index > -1) {
			selectedDestTreeObject = (StorageServiceDestinationInfo) m_DestinationTableModel
					.getRowObject(index);
			return selectedDestTreeObject;
		}
		return selectedDestTreeObject;
	}
	
	/**
	 * Only row 0 decides this; an empty table gives false.
	 */
	public boolean doesSLPStartWithImport() {
		boolean doesSLPStartWithImport = false;
		StorageServiceDestinationInfo ssInfo;
		int rowCnt = m_DestinationTableModel.getRowCount();
		if(rowCnt > 0 ) {
			ssInfo = (StorageServiceDestinationInfo)
				m_DestinationTableModel.getRowObject(0);
			if(ssInfo.getUseFor() == IStorageDestinationUsageType.IMPORT) {
				doesSLPStartWithImport = true;
			}
		}
		return doesSLPStartWithImport;
	}
	
	/**
	 * Climbs from childIndex through getParentAbove to its root, one recursive call per level, and
	 * answers whether that root is SNAPSHOT. Example: SNAPSHOT(0), REPLICATE(1),
	 * BACKUPFROMSNAPSHOT(2) with index 2 visits 1, then 0, and gives true; -1 gives false.
	 */
	public boolean doesSLPStartWithSnapshot(int childIndex) {
		boolean doesSLPStartWithSnapshot = false;
		if(childIndex > -1){
			StorageServiceDestinationInfo destInfo = 
				(StorageServiceDestinationInfo)
				m_DestinationTableModel.getRowObject(childIndex);
			
			int index = getParentAbove(childIndex, destInfo.getLevel());
			if(index >= 0){
				
				return doesSLPStartWithSnapshot(index);
				
			}else if(destInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
				doesSLPStartWithSnapshot = true;
			}
			
		}
		return doesSLPStartWithSnapshot;
	}

	/**
	 * Plain accessors storing values for callers; this class reads neither field elsewhere.
	 */
	public void setSsInfotoCompare(StorageServiceInfo ssInfotoCompare) {
		this.ssInfotoCompare = ssInfotoCompare;
	}

	public StorageServiceInfo getSsInfotoCompare() {
		return ssInfotoCompare;
	}

	public StorageServiceInfo[] getStorageServiceInfoList() {
		return allStorageServiceInfos;
	}

	public void setStorageServiceInfoList(StorageServiceInfo[] allStorageServiceInfos) {
		this.allStorageServiceInfos = allStorageServiceInfos;
	}

}
