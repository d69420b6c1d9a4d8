/*
 * Builds a dialog that collects a storage unit group's name, its ordered member storage units and
 * a selection type, and turns them into a StorageUnitGroup. initialize splits the supplied units
 * into backup and snapshot arrays. The combo box picks which pair of table models the left "not in
 * group" table and the right "in group" table show. Arrow buttons move units between the two
 * tables, and in snapshot mode checkboxes filter the left table by each unit's primary,
 * replication, mirror and independent flags. The dialog's own valueChanged and tableChanged
 * handlers keep buttons and checkboxes enabled or disabled to match the tables, and
 * DirectionAction moves a single selected member up or down. Callers construct the dialog, call
 * initialize before showing it, and then read getStorageUnitGroup, which returns null after
 * showing an error.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.ADVDSKValidator;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.DefaultLabelValidator;

public class NewSUGroupDialog extends NonModalDialog
                               implements NBUConstants, 
                                          StorageUnitConstants,
                                          LocalizedConstants,
					  ListSelectionListener,
					  TableModelListener {

    /**
     * Added to the selected row index by DirectionAction, so UP_DIRECTION moves a member toward
     * row 0 and DOWN_DIRECTION toward the end.
     */
    private static final int UP_DIRECTION = -1;
    private static final int DOWN_DIRECTION = 1; 
    
    protected Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor ( Cursor.DEFAULT_CURSOR );
    protected Cursor WAIT_CURSOR = Cursor.getPredefinedCursor ( Cursor.WAIT_CURSOR );
    
    /**
     * The full list passed to initialize; filterStorageUnits partitions it into the two arrays
     * below.
     */
    protected StorageUnitInfo [] m_StuInfo;
    /**
     * Full snapshot-enabled list. The checkbox filters always re-filter from this array rather
     * than from the rows currently in the table, so units hidden by an earlier filter can
     * reappear.
     */
    protected StorageUnitInfo [] m_SnapshotStuInfo;
    protected StorageUnitInfo [] m_BackupStuInfo;
    
    protected CommonTextField groupNameTextfield_;
    
    /**
     * Shared by the four arrow buttons and the four radio buttons; a radio click matches none of
     * its branches and does nothing.
     */
    private EventHandler eventHandler_ = new EventHandler ( );

    protected ButtonGroup loadBalancingGroup_;
    /**
     * getStorageUnitGroup maps these to selection types: type 1 gives 1, type 2 gives 3, type 3
     * gives 2 and type 4 gives 4.
     */
    protected JVRadioButton loadBalancingType1_ = null;
    protected JVRadioButton loadBalancingType2_ = null;
    protected JVRadioButton loadBalancingType3_ = null;
    protected JVRadioButton loadBalancingType4_ = null;

    protected CommonImageButton btnAddAllStuToStug;
    protected CommonImageButton btnAddStuToStug;
    protected CommonImageButton btnRemAllStuFromStug;
    protected CommonImageButton btnRemStuFromStug;
    protected JVButton btnMoveUp;
	protected JVButton btnMoveDown;

    protected JPanel filterPanel;

    protected JPanel loadBalancingPanel;
    
    protected MultilineLabel footerNote;

    protected LightComboBox cmbDiskPoolType;
    protected JVCheckBox cbPrimary;
    protected JVCheckBox cbReplicationSource;
    protected JVCheckBox cbReplicationTarget;
    protected JVCheckBox cbMirror, cbIndependentCopy;

    /**
     * m_TablePane is the left "not in group" table and m_TablePaneUpdated the right "in group"
     * table; the combo handler swaps each pane's model between the backup and snapshot variants.
     */
    protected JVTablePane m_TablePane;
    protected JVTablePane m_TablePaneUpdated;
    protected StorageUnitTableModel m_TableModelSnapshot;
    protected StorageUnitTableModel m_TableModelBackup;
    protected StorageUnitTableModel m_TableModelUpdated;
    protected StorageUnitTableModel m_TableModelSnapshotUpdated;	

    ///////////////////////////////////////////////////////////////////////////
    //
    //	MEMBER VARIABLES
    //
    ///////////////////////////////////////////////////////////////////////////
    protected String masterServerName_;
    protected UIArgumentSupplier m_argumentSupplier;
    
    ///////////////////////////////////////////////////////////////////////////
    //
    //	CONSTRUCTOR
    //
    ///////////////////////////////////////////////////////////////////////////
    public NewSUGroupDialog ( ServerPortal serverPortal, Frame parent, boolean modal, ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help ) {
	super ( serverPortal, parent, null, false );
	serverPortal_ = serverPortal;
	m_argumentSupplier = serverPortal_.getUIArgSupplier();
	masterServerName_ = serverPortal_.getStorageUnitAdapter().getMasterServerName(); 
	// The button panel is built first because createMainPanel lays it out below the form.
	createMainPanel ( createButtonPanel ( ok, apply, cancel, help ) );
	setDefaultButton ( okButton_ );
	setResizable ( false );
    }
	
    ///////////////////////////////////////////////////////////////////////////
    //
    //	INITIALIZE THE NewSUGroupDialog
    //
    ///////////////////////////////////////////////////////////////////////////
    public void initialize ( StorageUnitInfo [] existingStoUnits ) {

	setTitle ( DG_NEW_STO_UNIT_GROUP );
	
	// initialize resets every control, so the same dialog can be filled again for another group.
	m_StuInfo  = existingStoUnits;
	// stuInfos must not be null, because filterStorageUnits reads its length without a check.
	filterStorageUnits ( m_StuInfo );
	
	m_TableModelBackup.updateModel ( m_BackupStuInfo );
	m_TableModelSnapshot.updateModel ( m_SnapshotStuInfo );
	m_TableModelUpdated.removeAllRows ( );
	cmbDiskPoolType.setSelectedIndex ( 0 );
	// The combo is only usable when at least one snapshot-enabled unit exists; otherwise the
	// dialog stays on backup units.
	cmbDiskPoolType.setEnabled ( ((m_SnapshotStuInfo != null) && (m_SnapshotStuInfo.length > 0)) );
	// The filter checkboxes only apply to snapshot groups, so they start hidden with the backup
	// choice at index 0.
	filterPanel.setVisible ( false );
	
	groupNameTextfield_.setText ( "" );
	groupNameTextfield_.setEditable ( true );
	groupNameTextfield_.addValidator ( new DefaultLabelValidator ( ) );
	// Type 1 is the default, which getStorageUnitGroup turns into selection type 1.
	loadBalancingGroup_.setSelected( loadBalancingType1_.getModel ( ), true );

	// check if the ABO license is present or not 
	if( !ABOLicenseVerifier.isABOLicensed( m_argumentSupplier ) )
	    loadBalancingType4_.setEnabled(false);	
	// Clears the wait cursor that createMainPanel set during construction.
	setCursor ( DEFAULT_CURSOR );
	pack ( );
    }
	
    ///////////////////////////////////////////////////////////////////////////
    //
    //	CREATE AND LAYOUT THE DIALOG
    //
    ///////////////////////////////////////////////////////////////////////////
    private void createMainPanel ( JPanel buttonPanel ) {
	// Stays the wait cursor until initialize resets it.
	setCursor ( WAIT_CURSOR );
	setLayout ( new GridBagLayout ( ) );

	JPanel mainPanel = new JPanel ( new GridBagLayout ( ) );

	JLabel groupNameLabel = new JLabel ( LBc_Storage_unit_group_name );
	groupNameTextfield_ = new CommonTextField ( );
	
	GUIHelper.addTo ( mainPanel, groupNameLabel, 0, 0, GridBagConstraints.NORTHWEST, 
		      GridBagConstraints.HORIZONTAL, new Insets ( 10, 5, 0, 5 ), 1.0, 0.0, 
		      1, 1 );
	GUIHelper.addTo ( mainPanel, groupNameTextfield_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets ( 5, 5, 0, 5 ),
			  1.0, 0.0, 1, 1 );

	Component component = createStoragePanel();

	// The storage panel gets weighty 1.0, so it takes the spare vertical space instead of the name
	// field.
	GUIHelper.addTo ( mainPanel, component, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 1.0, 1.0, 1, 1 );
	JPanel panel = createLoadBalancingPanel();
	GUIHelper.addTo ( mainPanel,
			  panel, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			  GridBagConstraints.BOTH, new Insets ( 0, 5, 0, 5 ), 0, 0 );
	GUIHelper.addTo ( this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets ( 10, 10, 5, 10 ),
			  1.0, 1.0, 1, 1 );
	GUIHelper.addTo ( this, buttonPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets ( 0, 10, 10, 20 ),
			  1.0, 0.0, 1, 1 );	
	// Sets a fixed 870x550 size before pack; the constructor then makes the dialog non-resizable.
	setPreferredSize(new Dimension (870, 550));
	pack ( );
    }
	
    ///////////////////////////////////////////////////////////////////////////
    //
    // Create tables and buttons panel
    //
    ///////////////////////////////////////////////////////////////////////////
    private Component createStoragePanel() 
    {
	TitledBorder titledBorder;
	JPanel StorageUnitsPanel = new JPanel();
	StorageUnitsPanel.setLayout(new GridBagLayout());
	
	titledBorder = new TitledBorder ( new EtchedBorder ( ) );
	titledBorder.setTitle ( LBc_Storage_units_in_group_title );
	StorageUnitsPanel.setBorder(titledBorder);
	// Must run before the buttons are made, because createUpDownButton registers listeners on
	// m_TablePaneUpdated and m_TableModelUpdated, and the layout below places both table panes.
	initializeTable();

	btnAddAllStuToStug = new CommonImageButton ( BT_RightDblArrow );
	btnAddStuToStug = new CommonImageButton ( BT_RightSglArrow );
	
	btnRemAllStuFromStug = new CommonImageButton ( BT_LeftDblArrow );
	btnRemStuFromStug = new CommonImageButton ( BT_LeftSglArrow );
	
	btnAddAllStuToStug.addActionListener(eventHandler_);
	btnAddStuToStug.addActionListener(eventHandler_);
	btnRemAllStuFromStug.addActionListener(eventHandler_);
	btnRemStuFromStug.addActionListener(eventHandler_);

	// Only add-all starts enabled; valueChanged and tableChanged enable the others once rows are
	// selected or present.
	btnAddStuToStug.setEnabled(false);
	btnRemStuFromStug.setEnabled(false);
	btnRemAllStuFromStug.setEnabled(false);
	
	// With default-capable off, these buttons cannot become the root pane's default button, so
	// Enter stays bound to the OK button.
	btnAddAllStuToStug.setDefaultCapable(false);
	btnAddStuToStug.setDefaultCapable(false);
	btnRemStuFromStug.setDefaultCapable(false);
	btnRemAllStuFromStug.setDefaultCapable(false);	
	
	cbPrimary = new JVCheckBox(LB_NBDG_Wizard_Primary);
	cbMirror = new JVCheckBox(LB_NBDG_Wizard_Mirror);
	cbIndependentCopy = new JVCheckBox(LB_NBDG_Wizard_Independent);
	cbReplicationSource = new JVCheckBox(LB_NBDG_Wizard_ReplicationSource); 
	cbReplicationTarget = new JVCheckBox(LB_NBDG_Wizard_ReplicationTarget);
	
	// FilterActionListner has no fields, so a separate instance per control behaves the same as a
	// shared one.
	cbPrimary.addActionListener(new FilterActionListner());
	cbMirror.addActionListener(new FilterActionListner());
	cbIndependentCopy.addActionListener(new FilterActionListner());
	cbReplicationSource.addActionListener(new FilterActionListner());
	cbReplicationTarget.addActionListener(new FilterActionListner());
	cbReplicationTarget.addActionListener(new FilterActionListner());

	// Index 0 is backup and index 1 is snapshot; the code tests getSelectedIndex() > 0 to mean
	// snapshot mode.
	String[] diskPoolType = new String[] {LB_DiskGrpTypeBackup, LB_DiskGrpTypeSnapshot};	
	cmbDiskPoolType = new LightComboBox(diskPoolType);

	cmbDiskPoolType.addActionListener(new FilterActionListner());

	// Each button's DirectionAction enables itself from the right table's selection and model
	// events.
	btnMoveUp = createUpDownButton(BT_Increase_Priority, UP_DIRECTION);
	btnMoveDown = createUpDownButton(BT_Decrease_Priority, DOWN_DIRECTION);
	
	JVLabel inLabel = new JVLabel(LBc_Storage_units_in_group);
	JVLabel outLabel = new JVLabel(LBc_Storage_units_not_in_group);	

	//Filter panel
	filterPanel = new JPanel();
	filterPanel.setLayout(new GridBagLayout());	
	GUIHelper.addTo(filterPanel, new MultilineLabel(LB_Snapshot_STUG_MSG), 0, 0, 
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);	
	
	GUIHelper.addTo(filterPanel, cbPrimary, 0, 1, 
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 5, 0, 5), 0.0, 0.0, 1, 1);
	GUIHelper.addTo(filterPanel, cbReplicationSource, 0, 2, 
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 5, 0, 5), 1.0, 0.0, 1, 1);
	GUIHelper.addTo(filterPanel, cbReplicationTarget, 0, 3, 
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 5, 0, 5), 0.0, 0.0, 1, 1);
	// Mirror and independent are indented further because they are only enabled while replication
	// target is checked.
	GUIHelper.addTo(filterPanel, cbMirror, 0, 4, 
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							new Insets(0, 15, 0, 5), 0.0, 0.0, 1, 1);
	GUIHelper.addTo(filterPanel, cbIndependentCopy, 0, 5, 
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
					new Insets(0, 15, 0, 5), 0.0, 0.0, 1, 1);	

	JPanel tablePanel = new JPanel ( new GridBagLayout() );
	
	JPanel buttPanel = new JPanel (new GridLayout(4, 1, 0, 5));
	buttPanel.add ( btnAddStuToStug );
	buttPanel.add ( btnAddAllStuToStug );
	buttPanel.add ( btnRemAllStuFromStug );
	buttPanel.add ( btnRemStuFromStug );
	buttPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

	JPanel chgPriorityPanel = new JPanel(new GridLayout(1, 3, 5, 0));
	chgPriorityPanel.add( new JVLabel(LB_Stu_Change_Priority) );
	chgPriorityPanel.add(btnMoveUp);
	chgPriorityPanel.add(btnMoveDown);
	chgPriorityPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
	
	// Column 0 holds the left table, column 1 the arrow buttons, and column 2 the right table with
	// the priority buttons beneath it.
	GUIHelper.addTo(tablePanel, outLabel, 0, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						   new Insets(0, 5, 0, 5), 0, 0);
	GUIHelper.addTo(tablePanel, m_TablePane, 0, 1, 1, 1, 1.0, 1.0,
						   GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						   new Insets(0, 5, 0, 5), 0, 0);
	GUIHelper.addTo(tablePanel, buttPanel, 1, 1, 1, 1, 0.0, 1.0,
						   GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
						   new Insets(0, 5, 0, 5), 0, 0);
	GUIHelper.addTo(tablePanel, inLabel, 2, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						   new Insets(0, 5, 0, 5), 0, 0);
	GUIHelper.addTo(tablePanel, m_TablePaneUpdated, 2, 1, 1, 1, 1.0, 1.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					new Insets(0, 5, 0, 5), 0, 0);
	GUIHelper.addTo(tablePanel, chgPriorityPanel , 2, 2,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
					new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);	

	GUIHelper.addTo(StorageUnitsPanel, new JVLabel(RB_Storage_units_for_snapshots), 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5),
			0, 0);
	
	GUIHelper.addTo(StorageUnitsPanel, cmbDiskPoolType, 1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
			0, 0);
	
	GUIHelper.addTo(StorageUnitsPanel,  filterPanel, 0, 1, 2, 1, 1.0, 1.0,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets ( 0, 5, 0, 5 ), 0, 0);

	GUIHelper.addTo(StorageUnitsPanel,  tablePanel, 0, 2, 2, 1, 1.0, 1.0,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets ( 0, 5, 0, 5 ), 0, 0);
	
	// Equal preferred sizes keep the two tables the same width in the layout.
	m_TablePane.setPreferredSize(new Dimension (300, 100));
	m_TablePaneUpdated.setPreferredSize(new Dimension (300, 100));			

	return StorageUnitsPanel;
    }
    
    /**
     * The DirectionAction is both the button's action and a listener, so its enabled state drives
     * the button. Model events reach it only from m_TableModelUpdated.
     */
    private JVButton createUpDownButton ( String text, int direction ) {
	DirectionAction action = new DirectionAction(text, direction);
	JVButton button = new JVButton ( action );
	m_TablePaneUpdated.getTable().addListSelectionListener(action);
	m_TableModelUpdated.addTableModelListener( action );
	return button;
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Create and initialize tables
    //
    ///////////////////////////////////////////////////////////////////////////
    private void initializeTable ( ) {
		    	
	m_TableModelBackup = new StorageUnitTableModel ( );
	// The dialog listens to all four models, so tableChanged recomputes button and checkbox state
	// after any row moves in either mode.
	m_TableModelBackup.addTableModelListener(this);
	
	m_TableModelSnapshot = new StorageUnitTableModelSnapshot();
	m_TableModelSnapshot.addTableModelListener(this); 
		
	m_TableModelUpdated = new StorageUnitTableModel();
	m_TableModelUpdated.addTableModelListener(this);
	
	m_TableModelSnapshotUpdated = new StorageUnitTableModelSnapshot( );
	m_TableModelSnapshotUpdated.addTableModelListener(this);

	m_TablePane = new JVTablePane ( m_TableModelBackup );
	// Single selection is the starting mode; the combo handler switches to multiple selection for
	// backup mode and back to single for snapshot mode.
	m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
	m_TablePane.getTable( ).getSelectionModel().addListSelectionListener(this);
	
	m_TablePaneUpdated = new JVTablePane( m_TableModelUpdated, false);
	// Both tables report selection to valueChanged, which enables the single add and remove
	// buttons.
	m_TablePaneUpdated.getTable( ).getSelectionModel().addListSelectionListener(this);		
    }
    
    private JPanel createLoadBalancingPanel ( ) {
	
	loadBalancingPanel = new JPanel ( new GridBagLayout ( ) );
	TitledBorder titledBorder1 = new TitledBorder ( new EtchedBorder ( ) );
	titledBorder1.setTitle ( LB_Storage_Unit_Group_Type);
	loadBalancingPanel.setBorder (titledBorder1); 
	loadBalancingGroup_ = new ButtonGroup ( );
	
	loadBalancingType1_ = new JVRadioButton ( LB_Storage_Unit_Group_Type_1_Lbl );
	loadBalancingType1_.addActionListener ( eventHandler_ );
	loadBalancingGroup_.add ( loadBalancingType1_ );
	// The radio buttons sit in grid rows 0, 2, 3 and 4, leaving row 1 empty.
	GUIHelper.addTo ( loadBalancingPanel, loadBalancingType1_, 0, 0, 1, 1,
		      1.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets ( 5, 5, 0, 5 ), 0, 0 );
	
	loadBalancingType2_ = new JVRadioButton ( LB_Storage_Unit_Group_Type_2_Lbl );
	loadBalancingType2_.addActionListener ( eventHandler_ );
	loadBalancingGroup_.add ( loadBalancingType2_ );
	GUIHelper.addTo ( loadBalancingPanel, loadBalancingType2_, 0, 2, 1, 1,
		      1.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets ( 3, 5,
								  0, 5 ), 0, 0 );
	
	loadBalancingType3_ = new JVRadioButton ( LB_Storage_Unit_Group_Type_3_Lbl );
	loadBalancingType3_.addActionListener ( eventHandler_ );
	loadBalancingGroup_.add ( loadBalancingType3_ );
	GUIHelper.addTo ( loadBalancingPanel, loadBalancingType3_, 0, 3, 1, 1,
		      1.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets ( 3, 5, 0, 5 ),
		      0, 0 );	

	// Fourth load balancing option; disabled without the ABO license
	loadBalancingType4_ = new JVRadioButton ( LB_Storage_Unit_Group_Type_4);
	loadBalancingType4_.addActionListener ( eventHandler_ );
	loadBalancingGroup_.add ( loadBalancingType4_ );
	// Weighty 0.5 on the last row gives it part of the panel's extra vertical space.
	GUIHelper.addTo ( loadBalancingPanel, loadBalancingType4_, 0, 4, 1, 1,
		      1.0, 0.5, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, new Insets ( 3, 5, 0, 5 ),
		      0, 0 );	
	
	return loadBalancingPanel;
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Filter Backup & Snapshot Storage Units
    //
    ///////////////////////////////////////////////////////////////////////////
    protected void filterStorageUnits ( StorageUnitInfo [] stuInfos ) {
	
	List<StorageUnitInfo> backupList = new ArrayList<StorageUnitInfo>();
	List<StorageUnitInfo> snapshotList = new ArrayList<StorageUnitInfo>();
	
	for ( int i = 0; i < stuInfos.length ; i++ ) {
	    StorageUnitInfo stuInfo = stuInfos[i];
	    // Units that are disk type and also near-store or snap-vault type are dropped entirely;
	    // the rest are split by isSnapshotEnabled. For example, a disk near-store unit, a
	    // snapshot-enabled unit and a plain unit give one snapshot entry and one backup entry.
	    if ( !(stuInfo.isDiskType() && (stuInfo.isNearStoreType() || stuInfo.isSnapVaultType())) ) {
		if( stuInfo.isSnapshotEnabled() )
		    snapshotList.add( stuInfo );
		else
		    backupList.add( stuInfo );
	    }
	}

	// Arrays sized exactly so that toArray fills them in place; an input with no usable units
	// yields zero-length arrays, never null.
	m_BackupStuInfo = new StorageUnitInfo [ backupList.size() ];
	m_SnapshotStuInfo = new StorageUnitInfo [ snapshotList.size() ];
	
	backupList.toArray( m_BackupStuInfo );
	snapshotList.toArray( m_SnapshotStuInfo );
    }

    //inner class to handle the button clicks
	private class EventHandler implements ActionListener {	    
	    public void actionPerformed ( ActionEvent e ) {
		
		if( e.getSource() == btnAddStuToStug) {
		    
		    // Snapshot mode. An enabled cbPrimary means the right table is still empty, since
		    // tableChanged disables the checkboxes once it has rows, so this is the group's first
		    // member.
		    if(cmbDiskPoolType.getSelectedIndex() > 0) {
			if(cbPrimary.isEnabled()) {
			    // The selected row objects must be read before extractSelectedObjects removes
			    // them. updateCheckboxes copies the unit's flags into the checkboxes before the
			    // exact-match filter reads them.
			    updateCheckboxes ( Arrays.asList(m_TablePane.getTable ( ).getSelectedRowObjects ( )));
			    m_TableModelSnapshotUpdated.addRows ( extractSelectedObjects ( m_TablePane ) );
			    // Re-filters only the rows still left in the left table, keeping units whose flags
			    // all equal the first member's. It then allows multiple selection, so further
			    // matching units can be added together.
			    m_TableModelSnapshot.updateModel( getStorageUnitInfoData ( m_TableModelSnapshot.getData().toArray ( new StorageUnitInfo[0] ), true) );
			    m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );		    
			}
			else {
			    // Later adds just move the selection, because the left table already holds only
			    // matching units.
			    m_TableModelSnapshotUpdated.addRows ( extractSelectedObjects ( m_TablePane ) );			    
			}
		    }
		    else
			m_TableModelUpdated.addRows ( extractSelectedObjects ( m_TablePane ) );
		}
		else if( e.getSource() == btnRemStuFromStug) {
		    if(cmbDiskPoolType.getSelectedIndex() > 0) {
			// With a single row left, removing it empties the group. The left table is rebuilt
			// from the full snapshot array using the checkbox filter, and single selection returns
			// so that the next first member again defines the flags.
			if(m_TablePaneUpdated.getTable ( ).getRowCount ( ) == 1) {			    
			    m_TableModelSnapshotUpdated.removeAllRows();
			    m_TableModelSnapshot.updateModel( getStorageUnitInfoData( m_SnapshotStuInfo, false) );
			    m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
			}			
			else {
			    // Otherwise the selected members go back to the left table without re-filtering.
			    m_TableModelSnapshot.addRows ( extractSelectedObjects ( m_TablePaneUpdated ) );
			}			
		    }
		    else {
			m_TableModelBackup.addRows ( extractSelectedObjects ( m_TablePaneUpdated ) );
		    }
		}
		else if ( e.getSource() == btnAddAllStuToStug)		    
			((StorageUnitTableModel)m_TablePaneUpdated.getTable ( ).getDataModel ( )).addRows ( extractAllRows ( ( (StorageUnitTableModel)m_TablePane.getTable ( ).getDataModel ( ) ) ) );
		else if ( e.getSource() == btnRemAllStuFromStug) {
		    // Removing everything in snapshot mode performs the same reset as removing the last
		    // member.
		    if(cmbDiskPoolType.getSelectedIndex() > 0) {
			m_TableModelSnapshotUpdated.removeAllRows();
			m_TableModelSnapshot.updateModel( getStorageUnitInfoData( m_SnapshotStuInfo, false) );
			m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
		    }
		    else			
			m_TableModelBackup.addRows ( extractAllRows ( m_TableModelUpdated ) );
		}
	    }
	}    

    /**
     * Removes the selected rows from the pane's model and returns them in ascending model-row
     * order. It returns null when the model is empty or nothing is selected.
     */
    public static StorageUnitInfo[] extractSelectedObjects ( JVTablePane currentPane ) {
	JVTable table = currentPane.getTable();
	StorageUnitTableModel model = (StorageUnitTableModel) table.getDataModel();
	int[] rowI = table.getSelectedDataModelRows();
	// Sorting and then removing from the highest index down keeps the lower indices valid. For
	// example, a selection of {4, 1} sorts to {1, 4}; row 4 is removed first, then row 1, and the
	// result is [row 1, row 4].
	Arrays.sort(rowI);
	int totalNoOfRows = model.getRowCount(); 
	StorageUnitInfo[] returnInfo = null;
	if(totalNoOfRows > 0) {
	    if(rowI.length != totalNoOfRows) {
		if(rowI.length > 0) {
		    returnInfo = new StorageUnitInfo[rowI.length];
		    for(int i = rowI.length - 1; i >= 0; i--){
			// always use data model row to access model
			returnInfo[i] = (StorageUnitInfo)model.getRowObject(rowI[i]);
			model.removeRow(rowI[i]);
		    }
		}
	    }
	    else
		returnInfo = extractAllRows(model);
	}
	return returnInfo;
    }

    /**
     * Copies every row in model order, then clears the model; it returns null for an empty model.
     */
    private static StorageUnitInfo[] extractAllRows ( StorageUnitTableModel model) {
	StorageUnitInfo[] returnInfo = null;
	if(model.getRowCount() > 0) {
	    returnInfo = new StorageUnitInfo[model.getRowCount()];
	    for(int i = 0; i < model.getRowCount(); i++){		
		returnInfo[i] = (StorageUnitInfo)model.getRowObject(i);
	    }
	    model.removeAllRows();
	}	
	return returnInfo;
    }

    public StorageUnitGroup getStorageUnitGroup ( ) {

	// if group name is empty return 
	if ( groupNameTextfield_.getText ( ).length ( ) < 1 ) {
		AttentionDialog.showMessageDialog ( getVisibleParent (this),
						    ERROR_VALID_GROUP_NAME,
						    getTitle ( ),
						    JOptionPane.ERROR_MESSAGE );
		return null;
	}

	// Members come from whichever model the right table shows, in row order, which is the priority
	// order set by the move buttons.
	StorageUnitInfo [] members = ((StorageUnitTableModel)m_TablePaneUpdated.getTable ( ).getDataModel ( )).getData().toArray(new StorageUnitInfo[0]) ;
	
	if ( members.length < 1 ) {
		AttentionDialog.showMessageDialog ( getVisibleParent (this),
						    ERROR_NO_SUS_CHOSEN,
						    getTitle ( ),
						    JOptionPane.ERROR_MESSAGE );
		return null;
			
	}
	// Type 1 and every snapshot group keep 1, since snapshot groups skip the load-balancing checks
	// below.
	int selectionType = 1;

	// No selection and Validations required for snapshot group
	if(cmbDiskPoolType.getSelectedIndex() < 1){
		// members must pass the ADVDSK validation when load balancing type 4 is selected
		if(loadBalancingType4_.isSelected() && !ADVDSKValidator.isConfigurationValid(m_argumentSupplier, members )){

			AttentionDialog.showMessageDialog(getVisibleParent(this),
				  ERROR_BDISK_NOT_ALLOWED_LDBAL_MSG,
				  getTitle(),
				  JOptionPane.ERROR_MESSAGE);

			return null;
		}

		// The radio order does not match the numbers: the second button gives 3 and the third
		// gives 2. For example, choosing the third button yields selection type 2.
		if(loadBalancingGroup_.getSelection().equals( loadBalancingType2_.getModel() )) selectionType = 3;
		else
		if(loadBalancingGroup_.getSelection().equals( loadBalancingType3_.getModel() )) selectionType = 2;
		else
		if(loadBalancingGroup_.getSelection().equals( loadBalancingType4_.getModel() )) selectionType = 4;
	}
	
	StorageUnitGroup sug = new StorageUnitGroup(masterServerName_,
			groupNameTextfield_.getText ( ).trim(), selectionType, 
			members);
	return sug;
	
    }

    /**
     * Walks up from the dialog through the windows that Util.getWindow returns for each parent,
     * stopping at the first visible one. If none is visible, it falls back to the dialog itself,
     * so messages always get a parent.
     */
    private static Component getVisibleParent ( Component parent ) {
	Component visibleParent = parent;
	while (visibleParent != null) {
	    if (visibleParent.isVisible ( ))
		break;
	    visibleParent = Util.getWindow (visibleParent.getParent ( ));
	}
	if (visibleParent == null) {
	    visibleParent = parent;
	}
	return (visibleParent);
    }
	
    ////////////////////////////////////////////////////////////////////////
    // Combobox and checkboxes - Filter the Backup and Snapshot tables
    /////////////////////////////////////////////////////////////////////////
    class FilterActionListner implements ActionListener {

	public void actionPerformed ( ActionEvent e ) {
	    
	    if(e.getSource() == cmbDiskPoolType){ // Combobox with the values- Backup or Snapshot option
		// Making filter panel and load balancing panel visible or invisible accordingly
		if(cmbDiskPoolType.getSelectedIndex() > 0) {
		    filterPanel.setVisible(true);
		    loadBalancingPanel.setVisible(false);
		    
		    m_TablePane.getTable().setDataModel(m_TableModelSnapshot);

		    m_TableModelSnapshotUpdated.updateModel(new StorageUnitInfo[0]);
		    m_TablePaneUpdated.getTable().setDataModel(m_TableModelSnapshotUpdated);		    
		    if(m_SnapshotStuInfo != null) {
			m_TableModelSnapshot.updateModel(m_SnapshotStuInfo);			
		    }
		    // Add-all stays off until tableChanged sees a first member. Single selection makes
		    // sure one unit defines the group's flags.
		    btnAddAllStuToStug.setEnabled(false);
		    m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
		}
		else{
	    	    filterPanel.setVisible(false);
	    	    loadBalancingPanel.setVisible(true);
	    	    	    	    
	    	    m_TablePane.getTable().setDataModel(m_TableModelBackup);			    	    
		    
		    m_TableModelUpdated.updateModel(new StorageUnitInfo[0]);
		    m_TablePaneUpdated.getTable().setDataModel(m_TableModelUpdated);			    
		    if(m_BackupStuInfo != null) {
			m_TableModelBackup.updateModel(m_BackupStuInfo);		    	
		    }		    
		    btnAddAllStuToStug.setEnabled((m_TableModelBackup.getRowCount() > 0));
		    m_TablePane.getTable( ).setSelectionMode ( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		}
		// Either switch resets the filters to unchecked, with mirror and independent disabled
		// until replication target is checked.
		cbPrimary.setSelected(false);
		cbPrimary.setEnabled(true);
		cbMirror.setSelected(false);
		cbMirror.setEnabled(false);

		cbIndependentCopy.setSelected(false);
		cbIndependentCopy.setEnabled(false);		
		
		cbReplicationSource.setSelected(false);
		cbReplicationTarget.setSelected(false);
		cbReplicationSource.setEnabled(true);
		cbReplicationTarget.setEnabled(true);
		// Repacks because panel visibility changed.
		pack();

	    }
	    if(e.getSource() == cbPrimary
			    || e.getSource() == cbMirror
			    || e.getSource() == cbIndependentCopy
			    || e.getSource() == cbReplicationSource
			    || e.getSource() == cbReplicationTarget ) {
		// Unchecking replication target also clears mirror and independent, so they cannot keep
		// filtering while disabled.
		if(e.getSource() == cbReplicationTarget ) {
				if(cbReplicationTarget.isSelected()){
					cbMirror.setEnabled(true);
					cbIndependentCopy.setEnabled(true);
				} else {
					cbMirror.setEnabled(false);
					cbMirror.setSelected(false);

					cbIndependentCopy.setEnabled(false);
					cbIndependentCopy.setSelected(false);		
				}
		}

		// Re-filters from the full snapshot array in inclusive mode on every checkbox click.
		m_TableModelSnapshot.updateModel(getStorageUnitInfoData(m_SnapshotStuInfo, false));
	    }	    
	}
    }

    /**
     * Filters stuInfos by the current checkbox states and returns a new array. In exact mode each
     * of the five flags must equal its checkbox. Otherwise each checked box requires that flag to
     * be true and unchecked boxes are ignored. For example, with only primary checked, a unit that
     * is primary and replication source passes the inclusive mode but fails the exact mode. With
     * nothing checked, the inclusive mode keeps every unit, while the exact mode keeps only units
     * with all flags false.
     */
    private StorageUnitInfo[] getStorageUnitInfoData ( StorageUnitInfo[] stuInfos, boolean toExactCopies ) {
		
	List<StorageUnitInfo> finalstuInfosList = new ArrayList<StorageUnitInfo> ( );

	boolean isPrimary = cbPrimary.isSelected();
    	boolean isMirror = cbMirror.isSelected();

	boolean isIndependent = cbIndependentCopy.isSelected();

    	boolean isReplicationSource = cbReplicationSource.isSelected();
    	boolean isReplicationTarget = cbReplicationTarget.isSelected();	    	

    	if(toExactCopies) {
    	    for( int i = 0; i < stuInfos.length; i++ ) {    
    		StorageUnitInfo stuInfo = stuInfos[i];    		
    		if((isPrimary == stuInfo.isPrimary()) &&
    				(isMirror == stuInfo.isMirror()) && 
				(isIndependent == stuInfo.isIndependent()) &&
    				(isReplicationSource == stuInfo.isReplicationSource()) && 
				(isReplicationTarget == stuInfo.isReplicationTarget()))
    		{
			    finalstuInfosList.add(stuInfo);
		    }
    	    }    	    
    	}
    	else {
    		for( int i = 0; i < stuInfos.length; i++ ) {
		    
    			StorageUnitInfo volume = stuInfos[i];
    				if(
    					(!isPrimary || (isPrimary == volume.isPrimary()))
    					&& (!isReplicationSource || (isReplicationSource == volume.isReplicationSource()))
    					&& (!isReplicationTarget || (isReplicationTarget == volume.isReplicationTarget()))
    					&&(!isMirror || (isMirror == volume.isMirror()))
					&&(!isIndependent || (isIndependent == volume.isIndependent()))
    			) {
				    finalstuInfosList.add(volume);
			    }
    		}
    	}

    	return finalstuInfosList.toArray(new StorageUnitInfo[0]);
    }

    /**
     * Copies the flags of the selected units into the checkboxes and then locks them if any unit
     * was copied. Units with none of the tested flags are skipped, and when several qualify the
     * last one wins. In backup mode only the two replication flags are copied.
     */
    protected void updateCheckboxes(List selectedSTUInfos) { 
    boolean foundHomogeneous = false;
    if(selectedSTUInfos != null && selectedSTUInfos.size() > 0) {	
	Iterator iterator = selectedSTUInfos.iterator();	
	while(iterator.hasNext()) {
	    StorageUnitInfo selectedSTUInfo = (StorageUnitInfo)iterator.next();
	    
	    if(cmbDiskPoolType.getSelectedIndex() > 0) {
		if(!selectedSTUInfo.isPrimary() && !selectedSTUInfo.isReplicationSource()
			&& !selectedSTUInfo.isReplicationTarget() && !selectedSTUInfo.isMirror()) {			
		    continue;
		}
		cbPrimary.setSelected(selectedSTUInfo.isPrimary() );
		cbMirror.setSelected(selectedSTUInfo.isMirror( ) );
		cbReplicationSource.setSelected(selectedSTUInfo.isReplicationSource() );
		cbReplicationTarget.setSelected(selectedSTUInfo.isReplicationTarget() );
		cbIndependentCopy.setSelected(selectedSTUInfo.isIndependent() );				
		foundHomogeneous = true;
	    }
	    else {
		if(!selectedSTUInfo.isReplicationSource() 
			&& !selectedSTUInfo.isReplicationTarget()) {			
		    continue;
		}
		cbReplicationSource.setSelected( selectedSTUInfo.isReplicationSource() );
		cbReplicationTarget.setSelected( selectedSTUInfo.isReplicationTarget() );							
		foundHomogeneous = true;
	    }
	}
	}
	// The controls lock only when a unit's flags were applied. Mirror and independent also need
	// replication target to be checked.
	cbPrimary.setEnabled(!foundHomogeneous);
	cbReplicationSource.setEnabled(!foundHomogeneous);
	cbReplicationTarget.setEnabled(!foundHomogeneous);

	cbMirror.setEnabled(cbReplicationTarget.isSelected() && !foundHomogeneous);
	cbIndependentCopy.setEnabled(cbReplicationTarget.isSelected() && !foundHomogeneous);
    }
	
    /**
     * Table model for snapshot units with three columns: the name from the parent model, a
     * replication description, and primary shown as yes or no.
     */
    private class StorageUnitTableModelSnapshot extends StorageUnitTableModel {
	
	//Column names
	private final String[] COLUMN_NAMES = {CH_Storage_Unit_Name,
			CH_Replication, LocalizedConstants.CH_Primary};
	
	//Column identifiers
	private final String[] COLUMN_IDENTIFIERS = {"StorageUnitName",
			"Replication", "Primary", "TargetCapability"};
	
	private final static int	COL_REPLICATION = 1;
	private final static int	COL_PRIMARY = 2;

	public int getColumnCount() {
		return ( COLUMN_NAMES.length );
	}

	/**
	 * Only columns 1 and 2 are computed here; column 0 falls through to the parent model.
	 */
	public Object getValueAt ( int row, int col ) {
	    StorageUnitInfo sTInfo;
	    switch ( col ) {
	    case COL_REPLICATION:
	    	sTInfo = m_StorageUnitList.get(row);
	    	return getReplication(sTInfo);
	    case COL_PRIMARY:
	    	sTInfo = m_StorageUnitList.get(row);
	    	if(sTInfo.isPrimary()) {
	    		return LB_Yes;
	    	}
	    	else {
	    		return LB_No;
	    	}
	    default:
	    	return super.getValueAt(row, col);
	    }	    
	}
	
	/**
	 * Combines a replication role with an optional copy kind in parentheses. For example, a unit
	 * that is both source and target and is a mirror gives the source-destination label followed
	 * by "( " plus the mirror label and ")". With no role it uses the none label.
	 */
	private String getReplication(StorageUnitInfo sTInfo) {
		StringBuffer buff = new StringBuffer();
		if(sTInfo.isReplicationSource() && sTInfo.isReplicationTarget()) {
			buff.append(LB_ReplicationSourceDestination);
		}
		else if(sTInfo.isReplicationSource()) {
			buff.append(LB_ReplicationSource);
		}
		else if(sTInfo.isReplicationTarget()) {
			buff.append(LB_ReplicationDestination);
		}
		else{
			buff.append(LocalizedConstants.LB_None );
		}
		if(sTInfo.isMirror() && sTInfo.isIndependent()) {
			buff.append("( " + LocalizedConstants.LB_Mirror_Independent  + ")");
		}
		else if(sTInfo.isMirror()) {
			buff.append("( " + LocalizedConstants.LB_Mirror  + ")");
		}
		else if(sTInfo.isIndependent()) {
			buff.append("( " + LocalizedConstants.LB_Independent  + ")");
		}		
		return (buff.toString().trim());
	}

	public String getColumnIdentifier ( int columnIndex ) {
		return COLUMN_IDENTIFIERS[ columnIndex ];
	}

	public String getColumnName ( int col ) {
		return ( COLUMN_NAMES[ col ] );
	}

    }

	/**
	 * Called for both tables; each single-step arrow is enabled only while its own source table
	 * has a selection.
	 */
	public void valueChanged(ListSelectionEvent e) {
		btnAddStuToStug.setEnabled(m_TablePane.getTable().getSelectedRowCount() > 0);
		btnRemStuFromStug.setEnabled(m_TablePaneUpdated.getTable().getSelectedRowCount() > 0);		
	}

	public void tableChanged(TableModelEvent e) {

       // In snapshot mode, any member in the right table locks the filter checkboxes, so the
       // group's flags cannot change. Add-all is allowed only when the left table has rows and the
       // checkboxes are locked, meaning a first member is chosen.
       if(cmbDiskPoolType.getSelectedIndex() > 0) {
		boolean cblEnable  = m_TablePaneUpdated.getTable().getRowCount() > 0;

		cbPrimary.setEnabled(!cblEnable);
		cbReplicationSource.setEnabled(!cblEnable);
		cbReplicationTarget.setEnabled(!cblEnable);					
		cbMirror.setEnabled(cbReplicationTarget.isSelected() && !cblEnable);   
		cbIndependentCopy.setEnabled(cbReplicationTarget.isSelected() && !cblEnable);
		btnAddAllStuToStug.setEnabled(((m_TablePane.getTable ( ).getModel ( ).getRowCount ( ) > 0) && 
				!cbPrimary.isEnabled()));	
	}
	else {
		btnAddAllStuToStug.setEnabled(m_TablePane.getTable ( ).getModel ( ).getRowCount ( ) > 0);	
	}
	// getModel returns whichever model each table shows at the moment, so the same checks serve
	// both modes.
	btnRemAllStuFromStug.setEnabled(m_TablePaneUpdated.getTable ( ).getModel ( ).getRowCount ( ) > 0);
	// Clearing the left selection after every model change fires valueChanged, which disables the
	// single add button until the user selects again.
	m_TablePane.getTable().clearSelection();
    }
    
    /**
     * Moves the right table's single selected member one row in its fixed direction, and enables
     * itself only when that move stays within the table.
     */
    private class DirectionAction extends AbstractVAction implements ListSelectionListener, TableModelListener {
	
	private int direction;
	
	DirectionAction ( String text, int _direction ){
	    super ( text );
	    setEnabled ( false );
	    direction = _direction;
	}
	
	public void valueChanged(ListSelectionEvent e) {
	    // Waits until the selection stops adjusting, so dragging a selection does not re-evaluate
	    // on every step.
	    if( !e.getValueIsAdjusting() ) {
		stateChanged ( m_TablePaneUpdated.getTable().getSelectedRows() );
	    }
	}
	
	public void tableChanged ( TableModelEvent e ) {
	    stateChanged ( m_TablePaneUpdated.getTable().getSelectedRows() );
	} 
	
	public void actionPerformed ( ActionEvent e ) {
	    // moveRow with the same start and end moves just that one row to toIndex; the selection
	    // then follows it, so repeated clicks keep moving the same member.
	    int fromIndex = m_TablePaneUpdated.getTable().getSelectedRow();
	    int toIndex = fromIndex + direction;
	    
	    ((StorageUnitTableModel)m_TablePaneUpdated.getTable().getDataModel()).moveRow( fromIndex, fromIndex, toIndex );
	    
	    m_TablePaneUpdated.getTable().changeSelection ( toIndex, 1, false, false);
	    
	}
	
	/**
	 * Enabled only with exactly one selected row whose target lies in [0, rowCount). For example,
	 * with 3 rows and row 0 selected, up gives -1 and is disabled while down gives 1 and is
	 * enabled; with row 2 selected, down gives 3, which equals the limit, so it is disabled.
	 */
	void stateChanged ( int[] selection ) {
	    boolean enable = false;
	    if( selection != null && selection.length == 1 ) {
		int target = selection[0] + direction;
		int limit = m_TablePaneUpdated.getTable() != null ? m_TablePaneUpdated.getTable().getRowCount() : 0;
		enable = ( target >= 0 && target < limit);
	    }
	    setEnabled ( enable );
	}
	
    }
    
}
