/*
 * Builds and drives the restore tab: a restore-type combo, keyword and date-range controls, a
 * directory field with a tree on the left, and a right side that switches by card between a
 * restore table and a backup table, above Preview and Restore buttons. The start and end dates,
 * keyword, backup type and most-recent choice are shared state, read whenever the server is
 * queried for listings, likely dates, preview media or backup history. Tab actions change that
 * state and then reload through doUpdate, usually after clearTreeAndTable. Backup history is
 * fetched by a worker that blocks input until it finishes. Selection changes in the info panel
 * swap tables and reset dates through itemStateChanged. After resetPanel the tree and table fields
 * are null, so no method that uses them may run again.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVToggleButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.Media;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * RestorePanel
 */
public class RestorePanel extends BaseJBPPanel implements ItemListener {

	/**
	 * Same object as RestorePanel.this, set first in the constructor; inner actions use it as the
	 * parent for dialogs and as the panel handed to the tree, tables and find dialog.
	 */
	RestorePanel myself;
	private RestoreTypeSelection restoreTypeSelection = null;

	// class variables
	GregorianCalendar gCal = new GregorianCalendar( 1980, 0, 1, 0, 1, 0 );
	/**
	 * Both dates start from the fixed calendar value in gCal. The constructor then replaces the
	 * start with the server's likely date when a server name is set, and the end with the end of
	 * today. gCal is also the scratch calendar for getDateEOD, so its held time changes after that
	 * call.
	 */
	Date m_startDate = gCal.getTime();
	Date m_endDate = gCal.getTime();
	int m_depth = 1;
	/**
	 * Mirrors the most-recent / show-all toggle pair. It is written only through setMostRecent and
	 * passed to the find dialog when it collects the chosen files.
	 */
	boolean m_mostRecent = true;
	boolean m_bFrameSet = false;
	AttentionDialog FindErrorDialog = null;
	FindFilesDlg findFilesDlg = null;
	RestoreDialog restDlg = null;
	JBPCalendarDlg calendarDlg = null;

	// actions
	KeywordAction keywordAction_ = null;
	CalendarAction calendarAction_ = null;
	HistoryAction historyAction_ = null;
	FindAction findAction_ = null;
	RestoreAction restoreAction_ = null;
	PreviewAction previewAction_ = null;
	ShowAllAction showAllAction_ = null;
	ShowMostRecentAction showMostRecentAction_ = null;
	BackupSourceAction backupSourceAction_ = null;

	Runtime myRunTime = Runtime.getRuntime();

	/**
	 * Re-entry guards. Each is set for the length of one action body, so a second click that
	 * arrives while the first is still running does nothing, for example while a modal dialog
	 * opened by the first call is showing.
	 */
	private boolean m_bDoingRestore = false;
	private boolean m_bDoingFind = false;
	private boolean m_bDoingUpdate = false;
	/**
	 * Cleared by doUpdate for VM-style restores that have only the latest backup. setButtonState
	 * and enableActions both AND it in, so show-all stays disabled until the next doUpdate sets it
	 * back to true.
	 */
	private boolean m_bEnableShowAllAction = true;

	// file separator for displayed paths
	String m_fileSeparator = "/";
	// internal file separator
	private static final String m_UnixFileSeparator = "/";

	/**
	 * Mode flags. BackupSourceAction clears and sets the TIR, rollback and VM-backup flags on
	 * every menu choice, and itemStateChanged sets the Oracle and DB2 flags from the client type.
	 */
	boolean m_bDoingTIR = false;
	boolean m_bDoingOracle = false;
	boolean m_bDoingDB2 = false;
	boolean m_bDoingRollback = false;
	boolean m_bDoingVMBackup = false;
	/**
	 * True while the end date follows the end of the current day. A date dialog clears it when the
	 * user picks a different end second, and setEndDateToDefault overwrites the end date only
	 * while it is true, unless forced.
	 */
	private boolean m_endDateDefault = true;

	/**
	 * Card names under which the two tables are registered in tableHolder; cardLayout.show
	 * switches between them by these names.
	 */
	private static final String backupLabel = "BACKUPTABLE";
	private static final String restoreLabel = "RESTORETABLE";

	/**
	 * Starts empty and holds the trimmed text from KeywordAction. It feeds the history params, and
	 * callers of getRestoreListCommandParams receive it through getKeyword.
	 */
	private String keyword_ = "";

	/**
	 * Created lazily by getLikelyDate, PreviewAction and RetrieveHistoryWorker from the server
	 * portal of the config's UI arguments. Each creator checks for null first, so all of them
	 * share one delegate.
	 */
	private BARDelegate barDelegate;

    /**
	 *
	 * @param jbpConfig
	 * @param pcs
	 */
	public RestorePanel( JBPConfig jbpConfig, PropertyChangeSupport pcs  ) {
		// The constructor assembles the whole panel in order. It creates the actions, then the
		// type selection, then the layout, then the tree and tables, and finally starts a history
		// fetch to set the dates.
		super( jbpConfig );

		myself = this;
		propChgSupt = pcs;

		// Initialize the actions
		restoreAction_ = new RestoreAction();
		previewAction_ = new PreviewAction();
		backupSourceAction_ = new BackupSourceAction();

		// Create the restore menu
		restoreTypeSelection = new RestoreTypeSelection(
			jbpConfig.getTypeOfClient(),
			jbpConfig.allowArchive(),
			jbpConfig.getRawPartitions(),
			backupSourceAction_ );

		// The returned menu is discarded here; the call only makes the selection's menu exist.
		createRestoreMenu();

		// Add a listener for available restore type changes.
		jbpConfig.addPolicyTypeListener( availableRestoreTypeListener );
		jbpConfig.addWorkloadTypeListener( availableRestoreTypeListener );

		// Create the main panel
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout( gridBagLayout );

		// Create the splitter panel
		try {
			// If the splitter can't be created, the constructor returns at this point. The panel
			// then has a layout but no children, and the tree, tables and most actions stay null.
			splitterPane = CommonSplitterPane.getInstance( 0, false );
		} catch ( Exception e ) {
			splitterPane = null;
		}
		if ( splitterPane == null ) return;

		// Initialize dates from basic properties
		if ( jbpConfig.getServerName() != null )
		{
			// getLikelyDate makes a delegate call to the server. Without a server name the fixed
			// calendar start date stays.
			m_startDate = getLikelyDate();
		}
		// The end date starts at 23:59:59 of the current day, so backups taken later today still
		// fall inside the range.
		m_endDate = getDateEOD();
		m_fileSeparator = JBPConfig.getFileSeparator();

		// Create the source panel
		sourcePanel = new JPanel();
		sourcePanel.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 5, 5, 0, 5 );
		( (GridBagLayout) getLayout() ).setConstraints( sourcePanel, gbc );
		add( sourcePanel );

		// adding restore type panel
		restoreTypePanel = new RestoreTypePanel();
		GridBagLayout restoreTypePanelLayout = new GridBagLayout();
		restoreTypePanel.setLayout( restoreTypePanelLayout );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) sourcePanel.getLayout() ).setConstraints( restoreTypePanel, gbc );
		sourcePanel.add( restoreTypePanel );

		CommonLabel restoreTypeLB = new CommonLabel( LAB_RESTORE_TYPE );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 10 );
		restoreTypePanelLayout.setConstraints( restoreTypeLB, gbc );
		restoreTypePanel.add( restoreTypeLB );

		// add the restore type to the panel
		LightComboBox m_sourceChoice = restoreTypeSelection.getComboBox();
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		restoreTypePanelLayout.setConstraints( m_sourceChoice, gbc );
		restoreTypePanel.add( m_sourceChoice );

		// Create the bottom panel
		bottomPanel = new JPanel();
		bottomPanel.setLayout( new GridBagLayout() );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 5, 0, 0, 0 );
		( (GridBagLayout) sourcePanel.getLayout() ).setConstraints( bottomPanel, gbc );
		sourcePanel.add( bottomPanel );

		// Create the keyword's border panel
		keywordBorderPanel = new JPanel();
		GridBagLayout keywordBorderPanelLayout = new GridBagLayout();
		keywordBorderPanel.setLayout( keywordBorderPanelLayout );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) bottomPanel.getLayout() ).setConstraints( keywordBorderPanel, gbc );
		bottomPanel.add( keywordBorderPanel );

		// Create the keyword's label panel
		keywordLabelPanel = new JPanel();
		keywordLabelPanel.setLayout( new GridLayout( 2, 2, 20, 0 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) keywordBorderPanel.getLayout() ).setConstraints( keywordLabelPanel, gbc );
		keywordBorderPanel.add( keywordLabelPanel );

		// add the keyword label
		CommonLabel keywordLB = new CommonLabel( LABc_KEYWORD );
		keywordLabelPanel.add( keywordLB );
		// This label's width is capped against the date panel, so a long keyword is cut off
		// instead of pushing the date controls out of the bottom row.
		m_keywordLB = new ConstrainedCommonLabel( LAB_NONE );
		keywordLabelPanel.add( m_keywordLB );

		// add the keyword button
		keywordAction_ = new KeywordAction();
		// The button shows only the icon set by KeywordAction; its text is cleared and the tooltip
		// carries the meaning.
		m_keywordBTN = new JVButton( keywordAction_ );
		m_keywordBTN.setText( "" );
		m_keywordBTN.setToolTipText( TT_Keyword );
		m_keywordBTN.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 10, 0, 10 );
		( (GridBagLayout) keywordBorderPanel.getLayout() ).setConstraints( m_keywordBTN, gbc );
		keywordBorderPanel.add( m_keywordBTN );

		// Create the date's border panel
		dateBorderPanel = new JPanel();
		dateBorderPanel.setLayout( new GridBagLayout() );
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 2.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) bottomPanel.getLayout() ).setConstraints( dateBorderPanel, gbc );
		bottomPanel.add( dateBorderPanel );

		// Create the date's panel
		dateRangePanel = new JPanel();
		dateRangePanel.setLayout( new GridLayout( 2, 2, 20, 0 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) dateBorderPanel.getLayout() ).setConstraints( dateRangePanel, gbc );
		dateBorderPanel.add( dateRangePanel );

		// Add the date's labels
		CommonLabel startDateLB = new CommonLabel( LABc_START_DATE );
		dateRangePanel.add( startDateLB );
		CommonLabel endDateLB = new CommonLabel( LABc_END_DATE );
		dateRangePanel.add( endDateLB );
		// Both date labels are formatted with ResourceTranslator. setStartDate and setEndDate
		// reformat them whenever the dates change.
		m_startDateLB = new CommonLabel(
			ResourceTranslator.formatDateTime( m_startDate ) );
		dateRangePanel.add( m_startDateLB );
		m_endDateLB = new CommonLabel(
			ResourceTranslator.formatDateTime( m_endDate ) );
		dateRangePanel.add( m_endDateLB );

		// add the calendar button
		calendarAction_ = new CalendarAction();
		m_calendarBTN = new JVButton( calendarAction_ );
		m_calendarBTN.setText( "" );
		m_calendarBTN.setToolTipText( TT_Calendar );
		m_calendarBTN.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 10, 0, 5 );
		( (GridBagLayout) dateBorderPanel.getLayout() ).setConstraints( m_calendarBTN, gbc );
		dateBorderPanel.add( m_calendarBTN );

		// add the image list button
		historyAction_ = new HistoryAction();
		m_imageListBTN = new JVButton( historyAction_ );
		m_imageListBTN.setText( "" );
		m_imageListBTN.setToolTipText( TT_Backup_History );
		m_imageListBTN.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) dateBorderPanel.getLayout() ).setConstraints( m_imageListBTN, gbc );
		dateBorderPanel.add( m_imageListBTN );

		// Create panel4
		panel4 = new JPanel();
		panel4.setLayout( new GridBagLayout() );

		// Add the direct label
		m_directoryLB = new CommonLabel( LAB_DIRECT );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) panel4.getLayout() ).setConstraints( m_directoryLB, gbc );
		panel4.add( m_directoryLB );

		// Add the direct text field
		m_directoryTF = new CommonTextField( jbpConfig.getCurrentDirectory() );
		// The directory field starts disabled when the config's PC flag is set; enableDirectory
		// later controls it.
		m_directoryTF.setEnabled( ! jbpConfig.getPC() );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) panel4.getLayout() ).setConstraints( m_directoryTF, gbc );
		panel4.add( m_directoryTF );

		// add the spliter pane
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		( (GridBagLayout) getLayout() ).setConstraints( splitterPane.getPane(), gbc );
		add( splitterPane.getPane() );

		// Create the restore tree
		directoryTree = new RestoreTree( jbpConfig );
		directoryTree.setPropertyChangeSupport( pcs );
		directoryTree.setPanel( myself );

		// Create the restore table
		restoreTable = new RestoreTable( myself, m_fileSeparator );

		// Connect the tree and the table
		directoryTree.setTable( restoreTable );
		currentTable = restoreTable;
		restoreTable.setTree( directoryTree );

		// create backup table
		backupTable = new BackupTable();
		backupTable.setTree( directoryTree );

		// create the left panel
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout( new BorderLayout( 0, 0 ) );
		leftPanel.add( panel4, BorderLayout.NORTH );
		leftPanel.add( directoryTree, BorderLayout.CENTER );
		splitterPane.setLeftComponent( leftPanel );

		// Create panel9
		panel9 = new JPanel();
		panel9.setLayout( new GridBagLayout() );

		// Create panel8a
		panel8a = new JPanel();
		panel8a.setLayout( new GridBagLayout() );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 0, 0, 10 );
		( (GridBagLayout) panel9.getLayout() ).setConstraints( panel8a, gbc );
		panel9.add( panel8a );

		// Create panel8b
		panel8b = new JPanel();
		panel8b.setLayout( new GridBagLayout() );
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		( (GridBagLayout) panel9.getLayout() ).setConstraints( panel8b, gbc );
		panel9.add( panel8b );

		// Add the toggle buttons
		//
		// Add the most recent button
		m_mostRecentButton = new JVToggleButton( getShowMostRecentAction() );
		m_mostRecentButton.setText( "" );
		m_mostRecentButton.setToolTipText( LAB_MOST2 );
		m_mostRecentButton.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) panel8b.getLayout() ).setConstraints( m_mostRecentButton, gbc );
		panel8b.add( m_mostRecentButton );

		// Add the show all button
		m_showAllButton = new JVToggleButton( getShowAllAction() );
		m_showAllButton.setText( "" );
		m_showAllButton.setToolTipText( LAB_ALL2 );
		m_showAllButton.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 10 );
		( (GridBagLayout) panel8b.getLayout() ).setConstraints( m_showAllButton, gbc );
		panel8b.add( m_showAllButton );

		// Add a button group for the most recent and show all buttons
		ButtonGroup showBG = new ButtonGroup();
		showBG.add( m_mostRecentButton );
		showBG.add( m_showAllButton );

		// Default is the most recent version
		m_mostRecentButton.setSelected( true );

		// Add the update button
		m_updateButton = new JVButton( jbpConfig_.getRefreshAction() );
		m_updateButton.setToolTipText( TT_Update_Contents );
		m_updateButton.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) panel8b.getLayout() ).setConstraints(
			m_updateButton, gbc );
		panel8b.add( m_updateButton );

		// Add the find file button
		findAction_ = new FindAction();
		m_findFileButton = new JVButton( findAction_ );
		m_findFileButton.setText( "" );
		m_findFileButton.setMargin( new java.awt.Insets( 1, 1, 1, 1 ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( (GridBagLayout) panel8b.getLayout() ).setConstraints( m_findFileButton, gbc );
		panel8b.add( m_findFileButton );

		// Create the bottom button panel
		bottomButtonPanel = new JPanel();
		gridBagLayout = new GridBagLayout();
		bottomButtonPanel.setLayout( gridBagLayout );

		// Add the preview button
		m_previewButton = new JVButton( previewAction_ );
		// Preview stays disabled until setButtonState enables it, and then only when the tree
		// reports a selection.
		previewAction_.setEnabled( false ); // disabled on startup

		gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		( (GridBagLayout) bottomButtonPanel.getLayout() ).setConstraints(
			m_previewButton, gbc );
		bottomButtonPanel.add( m_previewButton );

		// Add the restore button
		m_restoreButton = new JVButton( restoreAction_ );
		// The restore button is handed to the tree; resetPanel passes null to release it.
		directoryTree.setRestoreButton( m_restoreButton );
		restoreAction_.setEnabled( false );	// disabled on startup

		gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		( (GridBagLayout) bottomButtonPanel.getLayout() ).setConstraints(	m_restoreButton, gbc );
		bottomButtonPanel.add( m_restoreButton );

		// Create the table holder and add the panel in CardLayout
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout( new BorderLayout( 0, 0 ) );
		rightPanel.add( panel9, BorderLayout.NORTH );
		cardLayout = new CardLayout( 0, 0 );
		tableHolder = new JPanel();
		tableHolder.setLayout( cardLayout );
		// Both tables live in one CardLayout holder under the card names, and the restore table
		// shows first.
		tableHolder.add( restoreLabel, restoreTable );
		tableHolder.add( backupLabel, backupTable );
		cardLayout.show( tableHolder, restoreLabel );
		rightPanel.add( tableHolder, BorderLayout.CENTER );
		rightPanel.add( bottomButtonPanel, BorderLayout.SOUTH );
		splitterPane.setRightComponent( rightPanel );

		// add listener to respond to changes in the info panel
		jbpConfig.getInfoPanel().addItemListener( this );

		// add listeners for the directory
		DirectoryListener directoryListener = new DirectoryListener();
		// Enter in the directory field reloads for the typed path, and any text edit clears the
		// tree selection.
		m_directoryTF.addActionListener( directoryListener );
		m_directoryTF.addTextListener( directoryListener );

		// Starts the background history fetch without a dialog. When it finishes, the end date is
		// set to the newest backup found and input is unblocked.
		showHistory( false );	// Initialize dates
	}

    /**
	 * Handles setting the initial panel size.
	 */
	public void addNotify() {
		// The size is read before super.addNotify, so the inset padding below is added to the size
		// the panel had before it was realized.
		Dimension d = getSize();
		super.addNotify();

		// set the default end date
		boolean forceDateChange = false;
		// Each time the panel is added, the end date moves to the end of the current day, unless a
		// dialog has given it a user-chosen value.
		setEndDateToDefault( forceDateChange );

		// The inset shift below must run only once. Without the flag, removing and re-adding the
		// panel would grow it and move its children again.
		if ( fComponentsAdjusted )
			return;
		// translate the components by the size of the insets
		// if the panel has a non null layout manager, the insets points are
		// added to preferred size by the layout manager.
		Insets insets = getInsets();
		// With insets of 5 on every side and a prior size of 400 by 300, the panel becomes 410 by
		// 310 and each child moves 5 right and 5 down.
		setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
		Component  components[] = getComponents();
		for ( int i = 0; i < components.length; i++ ) {
			Point p = components[i].getLocation();
			p.translate( insets.left, insets.top );
			components[i].setLocation( p );
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	JPanel dirFilterPanel;
	JPanel panel4;
	CommonLabel m_directoryLB;
	CommonTextField m_directoryTF;

	RestoreTree directoryTree;

	JPanel panel5;
	JVButton m_previewButton;
	JPanel rightPanel;
	CommonLabel m_filterLB;
	JPanel panel8a;
	JPanel panel8b;
	JVButton m_findFileButton;
	JVButton m_updateButton;
	JVToggleButton m_mostRecentButton;
	JVToggleButton m_showAllButton;

	RestoreTable restoreTable;

	BackupTable backupTable;
	BaseTable currentTable;
	CardLayout cardLayout;
	JPanel tableHolder;

	JPanel bottomButtonPanel;
	JVButton m_markAllButton;
	JVButton m_unmarkAllButton;
	JPanel panel7;
	JPanel panel9;
	JVButton m_restoreButton;

	CommonSplitterPane splitterPane;

	// Bottom panel objects
	CommonLabel m_startDateLB;
	CommonLabel m_endDateLB;
	CommonLabel m_keywordLB;
	JVButton m_calendarBTN;
	JVButton m_imageListBTN;
	JVButton m_keywordBTN;
	JPanel sourcePanel;
	JPanel bottomPanel;
	JPanel restoreTypePanel;
	JPanel keywordBorderPanel;
	JPanel keywordLabelPanel;
	JPanel dateBorderPanel;
	JPanel dateRangePanel;

	class FindAction extends AbstractVAction {
		/**
		 *
		 */
		public FindAction() {
			super( LocalizedConstants.MNe_Search_Backups, new ImageIcon( LocalizedConstants.URL_Gs_FIND ) );
			putValue( Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Find );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			// If doFind throws, the exception is only printed, and the flag is still reset
			// afterwards, so the next click searches again.
			if ( ! m_bDoingFind ) {
				m_bDoingFind = true;
				try {
					doFind();
				} catch ( Exception e ) {
					e.printStackTrace();
				}
				m_bDoingFind = false;
			}
		}
	}

	class RestoreAction extends AbstractVAction {
		/**
		 *
		 */
		public RestoreAction() {
			super( LocalizedConstants.BT_RESTORE, new ImageIcon( LocalizedConstants.URL_Gs_RESTORE ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			// While a restore is running, further clicks are ignored; the flag is reset after any
			// exception so later restores are possible.
			if ( ! m_bDoingRestore ) {
				m_bDoingRestore = true;
				try {
					// A MongoDB restore needs confirmation from the user first.
					boolean isMongoRestore = isMongoDbRestore();
					if (isMongoRestore) {
						// if condition is true than ask user with yes/no notification.
						if (AttentionDialog.showYesNoDialog(Util.getFrame(myself), LocalizedConstants.WRN_MONGODB_INITIATE_RESTORE, LocalizedConstants.LAB_WRN_MONOGODB_RESTORE, JOptionPane.YES_OPTION, JOptionPane.NO_OPTION)) {
							directoryTree.doRestore();
						}
					} else {
						// if condition is not true then proceed as normal.
						directoryTree.doRestore();
					}
				} catch ( Exception e ) {
					e.printStackTrace();
				}
				m_bDoingRestore = false;
			}
		}
		/**
		 *
		 * @return true if the client type is 44 and the big data server reports a MongoDB application.
		 * @throws PortalException
		 */
		private boolean isMongoDbRestore() throws PortalException {
			// Only client type 44 asks the server for big data server data, passing the current
			// date range converted from milliseconds to seconds. Null data leaves the type empty,
			// and only the exact lowercase text "mongodb" returns true.
			if (RestorePanel.this.jbpConfig_.getTypeOfClient() == 44) {
				BigDataServerData bigdataServerData = null;
				String applicationType = "";
				bigdataServerData = RestorePanel.this.barDelegate.fetchBigDataServerList(RestorePanel.this.jbpConfig_.getServerName(), RestorePanel.this.jbpConfig_.getClient(), RestorePanel.this.jbpConfig_.getTypeOfClient(), RestorePanel.this.jbpConfig_.getTypeOfWorkload(),
						RestorePanel.this.getStartDate().getTime()/1000, RestorePanel.this.getEndDate().getTime()/ 1000);
				if (null != bigdataServerData) {
					applicationType = bigdataServerData.getApplicationType();
				}
				if ("mongodb".equals(applicationType)) {
					return true;
				}

			}
			return false;
		}
	}

	AttentionDialog noMediaRequiredDlg = null;

	class PreviewAction extends AbstractVAction {
		/**
		 *
		 */
		public PreviewAction() {
			super( LocalizedConstants.BT_PREVIEW, new ImageIcon( LocalizedConstants.URL_Gs_PREVIEW ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {

			// Create the BAR delegate, if necessary.
			if ( barDelegate == null ) {
				// Builds the shared delegate on first use, so preview works even when no earlier
				// call has created it.
				barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
			}

			// The wait cursor covers the server fetch and is put back once the fetch returns or
			// the PortalException has been reported.
			setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

			// Fetch the preview data
			Vector<Media> mediaIDs = null;
			try {
		        mediaIDs = barDelegate.fetchPreviewData(
					directoryTree.getPreviewRangeVector(),
					jbpConfig_.getClient(),
					jbpConfig_.getServerName(),
					getBackupType(),
					jbpConfig_.getPC() );
			} catch ( PortalException e ) {
				String errorMessage = e.getLocalizedMessage();
		        String msg = null;

		        // Status 227 means no media is required.
		        int errorCode = 227;
		    	// Status 227, or an empty localized message, shows the no-media label; any other
		    	// failure shows the server's own message. For example, status 227 with the text
		    	// "x" still shows the no-media label.
		    	if ( e.getStatusCode() == errorCode || errorMessage.length() == 0 ) {
					msg = LocalizedConstants.LAB_NO_MEDIA_REQ;
		    	} else {
		    		msg = errorMessage;
		    	}
				// The dialog is created once and reused; setText replaces its message on every
				// failure.
				if ( noMediaRequiredDlg == null ) {
					noMediaRequiredDlg = new AttentionDialog( Util.getFrame( myself ), msg, LocalizedConstants.LAB_MEDIA_REQ, true );
					noMediaRequiredDlg.setImage( SharedUtil.getImage( vrts.shared.LocalizedConstants.URL_GF_infobubble ) );
				}
				noMediaRequiredDlg.setText( msg );
            	noMediaRequiredDlg.setVisible( true );
            }

			setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

			// Put up a dialog with the media IDs
			if ( mediaIDs != null && mediaIDs.size() > 0 ) {
				MediaRequiredDlg mediaRequiredDialog = new MediaRequiredDlg(
					Util.getFrame( myself ),
					true );
				mediaRequiredDialog.setMediaData( mediaIDs );
				mediaRequiredDialog.setVisible( true );
			}

		}
	}

	/**
	 * refresh
	 */
	public void refresh() {
		// The guard keeps a refresh from starting inside another. The steps run in a fixed order:
		// the tree and tables are emptied, the current path is reloaded, and the end date is moved
		// forward if it still follows today.
		if ( ! m_bDoingUpdate ) {
			m_bDoingUpdate = true;
			clearTreeAndTable();
			doUpdate();
			boolean forceDateChange = false;
			setEndDateToDefault( forceDateChange );
			m_bDoingUpdate = false;
		}
	}

	/**
	 * clearAllSelections
	 */
	public void clearAllSelections() {
		directoryTree.clearAllSelections();
	}

	/**
	 * markDisplayed
	 * @param tf select or unselect
	 */
	public void markDisplayed( boolean tf ) {
		// Works on whichever table is showing: the restore table, or the backup table for client
		// types 4 and 18.
		currentTable.setSelection( tf );
	}

	/**
	 * findFiles
	 */
	public void findFiles() {
		// Shares the m_bDoingFind guard with FindAction, so the button path and this path can't
		// run a search at the same time.
		if ( ! m_bDoingFind ) {
			m_bDoingFind = true;
			doFind();
			m_bDoingFind = false;
		}
	}

	/**
	 * doFind
	 */
	private void doFind() {

		// create and set up the find dialog if it doesn't already exist
		if ( findFilesDlg == null )
			findFilesDlg = new FindFilesDlg( Util.getFrame( myself ),
											 true,
											 jbpConfig_,
											 myself );

		// Each call gives the dialog the tree's current selection and the TIR flag, so the dialog
		// reflects the latest tree state and restore mode.
		findFilesDlg.m_alreadySelected = directoryTree.getSelectedObjects();
		findFilesDlg.m_bDoingTIR = m_bDoingTIR;

		// show the find dialog
		findFilesDlg.setVisible( true );

		// get the selected files from the dialog
		if ( findFilesDlg.getReturn() == 0 ) {
			RestoreInfoObject[] selectedFiles = findFilesDlg.getSelectedFiles(
				m_mostRecent );
			// Handle unselecting files.
			RestoreInfoObject[] unselectedFiles = findFilesDlg.getUnselectedFiles();
			directoryTree.unselectFiles( unselectedFiles );
			// Insert the selected files in the tree.
			directoryTree.addFiles( selectedFiles );
			// Update tree and table images
			directoryTree.getTable().updateImages();
		}

		// Allow the user to reopen the dialog with the same search criteria.
		findFilesDlg.clearHashTables();
		// Only the hash tables and result table are cleared; the criteria stay for the next time
		// the dialog opens.
		findFilesDlg.resetTable();

	}

	/**
	 * getBackupType
	 */
	public int getBackupType() {
		// The backup type is read from the config each time, because BackupSourceAction stores the
		// new type there, not in this panel.
		return jbpConfig_.getBackupType();
	}

	/**
	 * isTIR
	 */
	public boolean isTIR() {
		return m_bDoingTIR;
	}

	/**
	 * isRollback
	 */
	public boolean isRollback() {
		return m_bDoingRollback;
	}

	/**
	 * getStartDate
	 */
	public Date getStartDate() {
		return m_startDate;
	}

	/**
	 * getEndDate
	 */
	public Date getEndDate() {
		return m_endDate;
	}

	/**
	 * getKeyword
	 */
	public String getKeyword() {
		return keyword_;
	}

	/**
	 * getRestorePanel
	 */
	public RestoreTypeSelection getRestorePanel() {
		return restoreTypeSelection;
	}

	/**
	 * doUpdate
	 */
	private void doUpdate() {

		// Set up the tree query
		String realDirPath = null;
		boolean useTF = false;

		// Enable the table in case it was previously disabled for selective vm restore
		restoreTable.setEnabled(true);

		// Enable the "show all" action again; it may be disabled below.
		m_bEnableShowAllAction = true;

		// The typed path is cleaned first, so both the text-field branch below and later reads see
		// single separators and a trailing one.
		formatBrowsePath();
		// A null current path from the tree means the user typed a new path, so the text field
		// becomes the source and useTF is set.
		String dirPath = directoryTree.getCurrentPath();

		// If the path isn't set, it is because a new path was entered.
		if ( dirPath == null ) {
			dirPath = m_directoryTF.getText().trim();
			// With link resolution on, the config maps the typed path to a real directory.
			// Otherwise only a leading "/" is ensured: typed "usr/local" becomes "/usr/local",
			// then "/usr/local/" below.
			if ( jbpConfig_.getResolveLinks() ) {
				dirPath = jbpConfig_.getRealDir( 0, dirPath );
			} else {
			    if ( !dirPath.startsWith( m_UnixFileSeparator ) ) {
                    dirPath = m_UnixFileSeparator + dirPath;
			    }
			}
			useTF = true;
		}

		// Add the trailing NON "DIR_CHAR" back in so tree knows what to look for
		// THIS IS FOR THE SERVER SIDE ONLY - DO NOT USE THE m_fileSeparator
		if ( ! dirPath.endsWith( m_UnixFileSeparator ) ) {
			dirPath += m_UnixFileSeparator;
		}

		// Capture the correct path as set by the tree
		realDirPath = dirPath;

		if ( useTF ) {
			// Update the text field with /.../
			m_directoryTF.setText( dirPath );
			// For client type 22 use the AFS base path
			if ( jbpConfig_.getTypeOfClient() == 22 ) {
				realDirPath = jbpConfig_.getAFSBasePath() + m_UnixFileSeparator;
			}
		}

		// The tree loads the path. useTF tells it whether the path came from the text field or
		// from its own current node.
		directoryTree.doUpdate( realDirPath, useTF );

		// Image-level VM restores, except for client types 44 and 47, make the table display-only.
		// The table is titled with the source client, with "%20" turned back into spaces, and
		// most-recent is forced because only the latest backup applies; show-all is disabled.
		if (isVmImageLevelRestore() && jbpConfig_.getTypeOfClient() != 44 && jbpConfig_.getTypeOfClient() != 47) {
			restoreTable.setEnabled(false);
			String title = SharedUtil.format(LAB_FILES_RESTORE,
					jbpConfig_.getSourceClient().replaceAll("%20", " "));
			restoreTable.setTitle(title);

			m_bEnableShowAllAction = false;
			// We will have only latest backup.So mark "Most recent backup"	button pressed.
			setMostRecent(true);
			jbpConfig_.setMostRecent(true);

		} else if ((jbpConfig_.getTypeOfClient() == 44)
				|| (jbpConfig_.getTypeOfClient() == 47 && jbpConfig_.getTypeOfWorkload() == 6)) {
			if (LocalizedConstants.LAB_VM_BACKUP.equals(restoreTypeSelection.SelectedRestoreType())
					&& jbpConfig_.compatibleReleaseVersion()
					&& FeatureToggle.isFeatureEnabled(1,	jbpConfig_.getServerName())) {
				String title = SharedUtil.format(LAB_FILES_RESTORE,	jbpConfig_.getSourceClient().replaceAll("%20", " "));
				restoreTable.setTitle(title);

				// Disable the table, this is display only
				restoreTable.setEnabled(false);

				m_bEnableShowAllAction = false;
				// We will have only latest backup. So mark "Most recent backup" button pressed.
				setMostRecent(true);
				jbpConfig_.setMostRecent(true);
			} else {
				restoreTable.setTitle( LAB_FILES );
			}

		} else {
			restoreTable.setTitle( LAB_FILES );
		}
	}

	/**
	 * isVmImageLevelRestore - restore is VM level restore or not
	 *
	 * @return
	 */
	private boolean isVmImageLevelRestore() {
		return JBPConfig.isVmImageLevelRestore(getBackupType());
	}

	/*
	 * Brings the values of directory text field to correct format.
	 */
	private void formatBrowsePath()
	{
		String path = m_directoryTF.getText().trim();
		// Repeats the "//" to "/" replacement until nothing changes, because one pass can leave a
		// pair behind. "a///b" becomes "a//b", then "a/b", then gets a trailing separator: "a/b/".
		while (true)
		{
			String newPath = path.replaceAll("//", "/");
			if (path.equals(newPath)) {
				break;
			}
			path = newPath;
		}
		if ( ! path.endsWith( m_UnixFileSeparator ) )
		{
			path += m_UnixFileSeparator;
		}
		m_directoryTF.setText(path);

	}

	/**
	 * getRestoreListCommandParams
	 *
	 * @param directory
	 * @param depth
	 * @param options
	 * @param onlyDirectories
	 * @param keyword
	 * @param performEscaping
	 * @return BplistCommandParams
	 */
	public BplistCommandParams getRestoreListCommandParams( String directory, int depth, int options, boolean onlyDirectories, String keyword, boolean performEscaping ) {

		// The listing uses the panel's current range and backup type. Type 2, which the
		// archived-backups menu item selects, sets the archive flag, and a release-compatibility
		// check for the client is passed along with the rest.
		Date startDate = getStartDate();
		Date endDate = getEndDate();

		return new BplistCommandParams( directory, depth, startDate, endDate, options, getBackupType() == 2, onlyDirectories, keyword,getBackupType(),
				performEscaping, jbpConfig_.getClient(), jbpConfig_.getServerName(), jbpConfig_.getTypeOfClient(), jbpConfig_.getDestinationClient(), HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2"), jbpConfig_.getConfigurationOK());
	}

	/**
	 * getLikelyDate
	 *
	 * @return Date
	 */
	private Date getLikelyDate() {

		// Get likeliest date for the selected client
		if ( barDelegate == null ) {
			barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
		}
		// The current start date is the fallback when the client is blank or the server call
		// fails; failures are only logged.
		Date likelyDate = m_startDate;
		try {

		    if ( jbpConfig_.getClient() != null && jbpConfig_.getClient().trim().length() > 0  ) {

				likelyDate = barDelegate
			        .fetchLikelyDate(
						m_startDate,
						(getBackupType() == 2),
						jbpConfig_.getServerName(),
						jbpConfig_.getClient(),
						jbpConfig_.getTypeOfClient(),
						jbpConfig_.getTypeOfWorkload(),
						jbpConfig_.getBackupType(),
						jbpConfig_.getPC() );

		    } else {
		    	Debug.println( "RestorePanel: jbpConfig_.getClient() is blank =" + jbpConfig_.getClient());
		    }
		} catch ( PortalException e ) {
			Debug.println( "RestorePanel: Portal exception in getLikelyDate() " + e );
		}

		Date browseLimitDate = jbpConfig_.getInitialBrowseSearchLimit();

		// A configured browse limit works as a floor. If the server's likely date is earlier than
		// the limit, the limit becomes the start date.
		if ( ( browseLimitDate != null ) && ( likelyDate.before( browseLimitDate ) ) ) {
			likelyDate = browseLimitDate;
		}

		return likelyDate;
	}

    /**
	 * getDividerLocation
	 */
	public int getDividerLocation() {
		return splitterPane.getDividerLocation();
	}

    /**
	 * setDividerLocation
	 * @param location
	 */
	public void setDividerLocation( int location ) {
		splitterPane.setDividerLocation( location );
	}

    /**
	 * clearTreeAndTable
	 */
	void clearTreeAndTable() {

		// Clean out the tree and the table
		directoryTree.clearTree( false );
		restoreTable.clearTable();
		backupTable.clearTable();
	}

	/**
	 * itemStateChanged for the info panel (switching between servers, clients)
	 * @param ie ItemEvent
	 */
	public void itemStateChanged( ItemEvent ie ) {

		// Only react to a selection; show the backup table for client types 4 and 18
		if( ie.getStateChange() == ItemEvent.SELECTED ) {
			clearTreeAndTable();

			int clientType = jbpConfig_.getTypeOfClient();

			// Client types 4 and 18 set the Oracle or DB2 flag and move the tree and currentTable
			// to the backup table card. Every other type goes back to the restore table.
			if ( clientType == 4 ) {
				m_bDoingOracle = true;
				m_bDoingDB2 = false;
				directoryTree.setTable( backupTable );
				cardLayout.show( tableHolder, backupLabel );
				currentTable = backupTable;
			} else if ( clientType == 18 ) {
				m_bDoingOracle = false;
				m_bDoingDB2 = true;
				directoryTree.setTable( backupTable );
				cardLayout.show( tableHolder, backupLabel );
				currentTable = backupTable;
			} else {
				m_bDoingOracle = false;
				m_bDoingDB2 = false;
				directoryTree.setTable( restoreTable );
				cardLayout.show( tableHolder, restoreLabel );
				currentTable = restoreTable;

				// During rollback the dates chosen in the rollback dialog are kept; otherwise the
				// end date may move to today and the start date is fetched again for the new
				// client.
				if ( ! m_bDoingRollback ) {
					// Set the default end date
					boolean forceChange = false;
					setEndDateToDefault( forceChange );
					updateStartDate();
				}
			}
			setButtonState( clientType );

			// Do not update images for Oracle, DB2
			if ( clientType != 4 && clientType != 18 ) {
				showHistory( false );
			}
		}
	}

	private void updateStartDate() {
		Frame myFrame = Util.getFrame( this );
		// getLikelyDate below blocks on the delegate call, so the content pane is painted now and
		// the user sees the new info during the wait.
		if ( myFrame instanceof JFrame ) {
			// This forces the info panel to display the properties (it is a bit sluggish)
			JComponent paintComp = (JComponent) ( (JFrame) myFrame ).getContentPane();
			paintComp.paintImmediately( paintComp.getBounds() );
		}

		// Set the start date
		setStartDate( getLikelyDate() );
	}

	private void setEndDate( Date date ) {
		m_endDate = date;
		m_endDateLB.setText( ResourceTranslator.formatDateTime( m_endDate ) );
	}

	private void setStartDate( Date date ) {
		m_startDate = date;
		m_startDateLB.setText( ResourceTranslator.formatDateTime( date ) );

		// adjust the end date if needed.
		if ( m_startDate.after( m_endDate ) ) {
			boolean forceEndDateChange = true;
			setEndDateToDefault( forceEndDateChange );
		}
	}

	/**
	 * setButtonState
	 * @param clientType
	 */
	private void setButtonState( int clientType ) {

		boolean enabled;

		// Set buttons
		if ( clientType == 4 ||
		     clientType == 18 ) {
			previewAction_.setEnabled( false );
			enabled = false;
		} else {
			previewAction_.setEnabled( directoryTree.anySelected() );
			enabled = ! m_bDoingRollback; // Search can not be used during rollback
		}

		showMostRecentAction_.setEnabled( enabled );
		showAllAction_.setEnabled( enabled && m_bEnableShowAllAction);
		findAction_.setEnabled( enabled );
		keywordAction_.setEnabled( enabled );
		calendarAction_.setEnabled( enabled );

		// History stays available for every client type except 4 and 18, even during rollback.
		historyAction_.setEnabled( clientType != 4 && clientType != 18 );
	}

	/**
	 * setDirectory
	 * @param newDir new directory name
	 */
	public void setDirectory( String newDir ) {
		m_directoryTF.setText( newDir );
	}

	/**
	 * enableDirectory
	 * @param tf enable or disable the component
	 */
	public void enableDirectory( boolean tf ) {
		// Enabling is refused while the Oracle or DB2 flag is set, so the field stays locked for
		// those client types whatever the caller passes.
		m_directoryTF.setEnabled( tf && ( ! m_bDoingOracle ) && ! m_bDoingDB2 );
	}

	/**
	 * setNormalBackupSourceChoice
	 */
	public void setNormalBackupSourceChoice() {
		// Index 0 of the combo is picked, which is the first restore type it currently offers.
		restoreTypeSelection.getComboBox().setSelectedIndex( 0 );
	}

	/**
	 * enableSourceChoice
	 * @param tf enable or disable
	 */
	public void enableSourceChoice( boolean tf ) {
		backupSourceAction_.setEnabled( tf );
	}

	/**
	 * isSourceChoiceEnabled
	 */
	public boolean isSourceChoiceEnabled() {
		return backupSourceAction_.isEnabled();
	}

	/**
	 * enableTreeSelection
	 * @param tf enable or disable
	 */
	public void enableTreeSelection( boolean tf ) {
	}

	/**
	 * getMostRecent
	 * @return true if most recent is specified
	 */
	public boolean getMostRecent() {
		return m_mostRecent;
	}

	/**
	 * Override preferred size of split pane
	 */
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		return dim;
	}

	/**
	 * resetPanel - CLEAR EVERYTHING
	 */
	public void resetPanel() {

		// Clean out the tree and the tables
		directoryTree.clearTree( true );
		restoreTable.setEnabled(true);
		restoreTable.clearTable();
		backupTable.clearTable();

		// Remove references
		directoryTree.setTable( null );
		directoryTree.setRestoreButton( null );
		restoreTable.setTree( null );
		backupTable.setTree( null );
		jbpConfig_.getInfoPanel().removeItemListener( this );
		directoryTree.setPropertyChangeSupport( null );
		directoryTree.setPanel( null );

		// Delete from swing hierarchy
		tableHolder.removeAll();
		directoryTree = null;
		restoreTable = null;
		backupTable = null;
		currentTable = null;
		tableHolder = null;
	}

    /**
     * For JBPConfig to call when we are the currently selected tab
     *
     * @return true if anything is selected in the tree
     */
    public boolean setDefaultButton() {

    	// Restore becomes the default button when anything is selected, otherwise Update. The
    	// result tells the caller which one was chosen.
    	boolean anySelected = directoryTree.anySelected();
    	if ( anySelected ) {
    		jbpConfig_.setDefaultButton( m_restoreButton );
    	} else {
    		jbpConfig_.setDefaultButton( m_updateButton );
    	}
    	return anySelected;
	}

	/**
	 * enableActions
	 * @param tf enable or disable
	 */
	public void enableActions( boolean tf ) {
		jbpConfig_.getRefreshAction().setEnabled( tf );
		backupSourceAction_.setEnabled( tf );
		// Enabling does not simply switch everything on: the tree updates its own buttons and
		// setButtonState reapplies the rules per client type. Disabling turns every action off.
		if ( tf ) {
			directoryTree.updateButtons();
			setButtonState( jbpConfig_.getTypeOfClient() );
		} else {
			previewAction_.setEnabled( tf );
			restoreAction_.setEnabled( tf );
			findAction_.setEnabled( tf );
			showAllAction_.setEnabled( m_bEnableShowAllAction && tf);
			showMostRecentAction_.setEnabled( tf );
			historyAction_.setEnabled( tf );
			keywordAction_.setEnabled( tf );
			calendarAction_.setEnabled( tf );
		}
	}

	/***
	 * getter for backup table
	 * @return
	 */
	public BackupTable getBackupTable()
	{
		return backupTable;
	}

	/**
	 * getRestoreTable
	 */
	public RestoreTable getRestoreTable()
	{
		return restoreTable;
	}

	/**
	 * setMostRecent
	 * @param tf true if most recently backed up files
	 */
	public void setMostRecent( boolean tf ) {
		m_mostRecent = tf;
		m_mostRecentButton.setSelected( tf );
		m_showAllButton.setSelected( ! tf );
		// Only the restore table takes the most-recent flag. Both tables reload, but the config's
		// own most-recent setting is left to the callers.
		if ( currentTable instanceof RestoreTable ) {
			((RestoreTable)currentTable).setMostRecent( m_mostRecent );
		}
		currentTable.reloadTable();
	}

	/**
	 * isMostRecent
	 */
	public boolean isMostRecent() {
		// Reads the toggle button, not m_mostRecent. The two agree whenever the state is changed
		// through setMostRecent.
		return m_mostRecentButton.isSelected();
	}

	/**
	 * getKeywordAction
	 */
	public AbstractVAction getKeywordAction() {
		return keywordAction_;
	}

	/**
	 * getHistoryAction
	 */
	public AbstractVAction getHistoryAction() {
		return historyAction_;
	}

	/**
	 * getCalendarAction
	 */
	public AbstractVAction getCalendarAction() {
		return calendarAction_;
	}

	/**
	 * getFindAction
	 */
	public AbstractVAction getFindAction() {
		return findAction_;
	}

	/**
	 * getShowAllAction
	 */
	public AbstractVAction getShowAllAction() {
		// Created on first call; the constructor's toggle button is the first caller.
		if ( showAllAction_ == null )
			showAllAction_ = new ShowAllAction();
		return showAllAction_;
	}

	/**
	 * getShowMostRecentAction
	 */
	public AbstractVAction getShowMostRecentAction() {
		if ( showMostRecentAction_ == null )
			showMostRecentAction_ = new ShowMostRecentAction();
		return showMostRecentAction_;
	}

	/**
	 * getPreviewAction
	 */
	public AbstractVAction getPreviewAction() {
		return previewAction_;
	}

	/**
	 * getRestoreAction
	 */
	public AbstractVAction getRestoreAction() {
		return restoreAction_;
	}

	/**
	 * getBackupSourceAction
	 */
	public AbstractVAction getBackupSourceAction() {
		return backupSourceAction_;
	}

	public JVMenu createRestoreMenu() {
		return restoreTypeSelection.getMenu();
	}

	public JVMenu createDatabaseMenu() {
		// Returns a new menu with no items each time it is called.
		JVMenu menu = new JVMenu( MN_Database, true );
		return menu;
	}

	/**
	 * add the status and detail messsages to the error message
	 */
	private String getErrorMessage( String errorMessage, int statusCode ) {
        String server = jbpConfig_.getServerName();
        String client = jbpConfig_.getClient();
        // A blank server or client returns only that specific error text, without the exit status.
        if ( server == null || server.trim().equals( "" ) ) {
        	return ERR_NBSERVER;
        }
        if ( client == null || client.trim().equals( "" ) ) {
        	return ERR_SRC_CLNT;
        }

        String errText;
        // With no server message, the generic listing error names the client and server. The text
        // is then wrapped with the status: the blank-host case from the history worker passes -1
        // as the status.
        if ( errorMessage == null || errorMessage.trim().equals( "" ) ) {
        	String[] args2 = { jbpConfig_.getClient(), server };
            errText = SharedUtil.format( BPLIST_ERR, args2 );
        } else {
        	errText = errorMessage;
        }

        // Add the exit status
        Object[] args = { errText, Integer.valueOf( statusCode ) };
	    errText = SharedUtil.format( ERR_EXIT_STATUS, args );

		return errText;
	}

	/**
	 * Implement BaseJBPpanel method that implement input blocking
	 * @param block
	 */
	protected void setBlockerEnabled( boolean block ) {
		// Blocking input disables all actions and shows the wait cursor; unblocking reapplies the
		// normal enable rules.
		enableActions( ! block );
		setWaitCursor( block );
	}

	/**
	 * setEndDateDefault
	 * @param isDefault
	 */
	private void setEndDateDefault( boolean isDefault ) {
		m_endDateDefault = isDefault;
	}

	/**
	 * isEndDateDefault
	 */
	private boolean isEndDateDefault() {
		return m_endDateDefault;
	}

	/**
	 * setEndDateToDefault
	 * @param forceChange
	 */
	private void setEndDateToDefault( boolean forceChange ) {
		// Set the default end date when forced or when it is still the default
		if ( forceChange || isEndDateDefault() ) {
			setEndDate( getDateEOD() );
			setEndDateDefault( true );
		}
	}

	/**
	 * getDateEOD - for recent updates on the current day
	 * @returns date for this current day at 23:59:59
	 */
	private Date getDateEOD() {
		// The shared gCal is reused: today's date and time are kept and the time of day is set to
		// 23:59:59, while milliseconds stay as taken from the clock.
		gCal.setTime( new Date() );
		gCal.set( GregorianCalendar.HOUR_OF_DAY, 23 );
		gCal.set( GregorianCalendar.MINUTE, 59 );
		gCal.set( GregorianCalendar.SECOND, 59 );
		return gCal.getTime();
	}

	/**
	 * Directory Listener
	 */
	class DirectoryListener implements ActionListener, TextListener {

		/**
		 * Each listener instance has its own guard, so an update started by Enter can't start
		 * again while it runs.
		 */
		boolean doingSomething = false;

		/**
		 * Action event on the directory update text field
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			if ( ! doingSomething ) {
				doingSomething = true;
				directoryTree.clearSelection();
				doUpdate();
				boolean forceDateChange = false;
				setEndDateToDefault( forceDateChange );
				doingSomething = false;
			}
		}

		/**
		 * Text change in the directory text field
		 * @param te TextEvent
		 */
		public void textValueChanged( TextEvent te ) {
			// Any edit clears the tree selection, so a selection made under the old path can't be
			// kept for a different typed path.
			directoryTree.clearSelection();
		}
	}

	private ActionListener availableRestoreTypeListener = new ActionListener() {
		/**
		 *
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed( ActionEvent e ) {
			// Rebuilds the offered restore types from the config's current client type, archive
			// permission and raw partitions.
			restoreTypeSelection.setAvailableRestoreTypes(
				jbpConfig_.getTypeOfClient(),
				jbpConfig_.allowArchive(),
				jbpConfig_.getRawPartitions() );
		}
	};

	/**
	 * KeywordAction
	 */
	class KeywordAction extends AbstractVAction {
		/**
		 *
		 */
		public KeywordAction() {
			// Only an icon is set, so the button shows no text; the constructor sets a tooltip
			// instead.
			putValue( Action.SMALL_ICON, new ImageIcon( LocalizedConstants.URL_GF_KEYWORD ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			InputTextDialog dialog = new InputTextDialog( Util.getFrame( myself ), LocalizedConstants.Change_Keyword_Phrase_Title, LocalizedConstants.LABc_ENTER_NEW_KEYWORD );
			dialog.setInputText( keyword_ );
			dialog.selectAllInputText();
			dialog.requestInputFocus();
			dialog.setVisible( true );
			// The label shows LAB_NONE for an empty entry, but keyword_ itself stores the empty
			// string.
			if ( dialog.getResult() == JOptionPane.OK_OPTION ) {
				String newKeyword = dialog.getInputText().trim();
				if ( newKeyword.length() == 0 ) {
					m_keywordLB.setText( LAB_NONE );
					m_keywordLB.setToolTipText( LAB_NONE );
				} else {
					m_keywordLB.setText( newKeyword );
					m_keywordLB.setToolTipText( newKeyword );
				}

				// The tree and table reload only when the keyword actually changes. Entering "
				// foo " while "foo" is set only updates the label.
				if ( ! keyword_.equals( newKeyword ) ) {
					keyword_= newKeyword;
					clearTreeAndTable();
					doUpdate();

					// Set the default end date
					boolean forceChange = false;
					setEndDateToDefault( forceChange );
				}

			}
		}
	}

	/**
	 * RetrieveHistoryWorker
	 */
	class RetrieveHistoryWorker extends SwingWorker {

    	private BpclimagelistCommandParams bpclimagelistParams = null;
    	private BackupImage[] backupImages = null;
    	private boolean showDialog = false;

    	/**
    	 * RetrieveHistoryWorker
    	 * @param showDialog boolean
    	 */
		public RetrieveHistoryWorker( boolean showDialog ) {
				// The parameters are fixed when the worker is made. BackupSourceAction depends on
				// this by storing the rollback backup type in the config before it calls
				// showHistory.
				bpclimagelistParams = new BpclimagelistCommandParams(
					getBackupType() == 2,
					getBackupType() == 3,
					m_bDoingRollback,
					isVmImageLevelRestore(),
					getKeyword(),
					false,
					jbpConfig_.getServerName(),
					jbpConfig_.getClient(),
					jbpConfig_.getTypeOfClient(),
					jbpConfig_.getTypeOfWorkload(),
					jbpConfig_.getBackupType(),
					jbpConfig_.getPC() );
				this.showDialog = showDialog;
		}

		/**
		 * construct
		 */
		public Object construct() {

			// Create the BAR delegate, if necessary.
			if ( barDelegate == null ) {
				barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
			}

			try {

				// Get the list of images
				if ( bpclimagelistParams.getClientName() != null && bpclimagelistParams.getClientName().trim().length() > 0  ) {

					backupImages = barDelegate
						.fetchBackupHistory( bpclimagelistParams );

				} else {
			    	Debug.println( "RestorePanel: bpclimagelistParams.getClientName() is blank =" + bpclimagelistParams.getClientName());
					String dialogTitle = LocalizedConstants.BACKUP_HISTORY_TITLE;
					AttentionDialog msgBoxDlg = new AttentionDialog(
						Util.getFrame(RestorePanel.this),
						getErrorMessage( vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME, -1 ),
						null,
						dialogTitle,
						false );
					AttentionDialog.resizeDialog( msgBoxDlg );
					msgBoxDlg.setVisible( true );
				}

			} catch ( PortalException e ) {
				// A failed fetch shows the server's message, or the generic listing error, with
				// its exit status; backupImages stays null.
				String dialogTitle = LocalizedConstants.BACKUP_HISTORY_TITLE;
				AttentionDialog msgBoxDlg = new AttentionDialog(
					Util.getFrame(RestorePanel.this),
					getErrorMessage( e.getLocalizedMessage(), e.getStatusCode() ),
					null,
					dialogTitle,
					false );
				AttentionDialog.resizeDialog( msgBoxDlg );
				msgBoxDlg.setVisible( true );
			}

			return backupImages;
		}

		/**
		 * finished
		 */
		public void finished() {
			// Rollback takes priority and opens its own dialog; otherwise the flag passed in
			// decides between the history dialog and silently moving the end date. Input is
			// unblocked in every case.
			if ( backupImages != null ) {
				if ( m_bDoingRollback )
					showRollbackImageListDialog( backupImages );
				else if ( showDialog )
					showImageListDialog( backupImages );
				else
					getMostRecentImageDate(backupImages);
			}
			setBlockInputEnabled( false );
		}

    }

    /**
     * Gets most recent image date.
     * @param bkupImages backup images
     */
	private void getMostRecentImageDate(BackupImage[] bkupImages)
	{
		Date backupDate = null;
		Date mostRecentDate = null;
		// Keeps the latest backup date. For images taken at times t1, t3 and t2, where t3 is the
		// latest, the end date becomes t3. An empty array leaves the end date as it was, and the
		// default flag is not changed.
		if (bkupImages != null && bkupImages.length > 0)
		{
			mostRecentDate = bkupImages[0].getBackupDate();
			for (int i = 1; i < bkupImages.length; i++)
			{
				backupDate = bkupImages[i].getBackupDate();
				if (mostRecentDate.compareTo(backupDate) < 0)
				{
					mostRecentDate = backupDate;
				}
			}
			setEndDate(mostRecentDate);
		}
	}

    /**
     * showRollbackImageListDialog
	 * @param backupImages backed up Images
     */
    private void showRollbackImageListDialog( BackupImage[] backupImages ) {
		RollbackImageListDialog rollbackDialog = new RollbackImageListDialog( Util.getFrame( myself ) );
		rollbackDialog.setTitle( LAB_DATE_RANGE );
		rollbackDialog.setStartDate( getStartDate() );
		rollbackDialog.setEndDate( getEndDate() );
		rollbackDialog.setData( backupImages );
		rollbackDialog.setVisible( true );

		if ( rollbackDialog.getReturn() == JOptionPane.OK_OPTION ) {
			// Dates are compared in whole seconds, so differences below one second don't count as
			// changes. A changed end also stops the end date from following today.
			boolean endDateChanged =
					m_endDate.getTime()/1000 != rollbackDialog.getEndDate().getTime()/1000;
			if ( endDateChanged ) setEndDateDefault( false );
    		boolean datesChanged =
    				m_startDate.getTime()/1000 != rollbackDialog.getStartDate().getTime()/1000
					|| endDateChanged;
			// Start is set before end here, so setStartDate compares against the old end date. If
			// that forces the default end, the dialog's end date replaces it right after.
			setStartDate( rollbackDialog.getStartDate() );
			setEndDate( rollbackDialog.getEndDate() );
			if ( datesChanged ) {
				clearTreeAndTable();
				doUpdate();
			}
		}
    }

    /**
     * showImageListDialog
	 * @param backupImages backed up Images
     */
    private void showImageListDialog( BackupImage[] backupImages ) {
		ImageListDlg imageListDlg = new ImageListDlg( Util.getFrame( this ) );
		imageListDlg.setTitle( BACKUP_HISTORY_TITLE );
		imageListDlg.setStartDate( getStartDate() );
		imageListDlg.setEndDate( getEndDate() );
		imageListDlg.setData( backupImages );
		// Image-level VM restores allow choosing only one image in the dialog.
		if( isVmImageLevelRestore()){
			imageListDlg.setSingleSelection(true);
		}
		imageListDlg.setVisible( true );

		if ( imageListDlg.getReturn() == JOptionPane.OK_OPTION ) {
			boolean endDateChanged =
				m_endDate.getTime()/1000 != imageListDlg.getEndDate().getTime()/1000;
			if ( endDateChanged ) setEndDateDefault( false );
    		boolean datesChanged =
    			m_startDate.getTime()/1000 != imageListDlg.getStartDate().getTime()/1000
    			|| endDateChanged;
    		// End is set before start here, so setStartDate's check compares against the newly
    		// chosen end date.
    		setEndDate( imageListDlg.getEndDate() );
    		setStartDate( imageListDlg.getStartDate() );

    		// A reload happens only if the start or end date changed, to the second; pressing OK
    		// without a change keeps the current tree.
    		if ( datesChanged ) {
				clearTreeAndTable();
				doUpdate();
			}
		}
    }

	/**
	 * showHistory
	 * @param showDialog
	 */
	public void showHistory( boolean showDialog ) {
		try {
			RetrieveHistoryWorker worker = new RetrieveHistoryWorker( showDialog );
			// Input is blocked before the worker starts; the worker's finished step unblocks it.
			setBlockInputEnabled( true );
			worker.start();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * HistoryAction
	 */
	class HistoryAction extends AbstractVAction {
		/**
		 *
		 */
		public HistoryAction() {
			putValue( Action.SMALL_ICON, new ImageIcon( LocalizedConstants.URL_GF_IMAGE_LIST ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			 // Passing true opens the history dialog, unless rollback is active, in which case the
			 // rollback dialog opens.
			 showHistory( true );
		}
	}

	/**
	 * CalendarAction
	 */
	class CalendarAction extends AbstractVAction {
		/**
		 *
		 */
		public CalendarAction() {
			putValue( Action.SMALL_ICON, new ImageIcon( vrts.shared.LocalizedConstants.URL_GF_OPEN_CAL ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			try {
				// The calendar dialog is built once, with the wait cursor shown while it is
				// created, and then reused with the current dates each time.
				if ( calendarDlg == null ) {
					setWaitCursor( true );
					calendarDlg = new JBPCalendarDlg( Util.getFrame( myself ) );
					// either start date or end date but not both -
					// we don't want it to leap days either
					calendarDlg.allowRangeSelection( false );
					calendarDlg.allowMultiDateSelection( false );
					setWaitCursor( false );
				}
				calendarDlg.setStartDate( getStartDate() );
				calendarDlg.setEndDate( getEndDate() );
				calendarDlg.setTitle( LocalizedConstants.LAB_DATE_RANGE );
				calendarDlg.setVisible( true );
				// OK applies the same whole-second change test as the history dialogs. End is set
				// before start, and the tree reloads only when a date changed.
				if ( calendarDlg.getReturn() == JOptionPane.OK_OPTION ) {
					boolean endDateChanged =
						m_endDate.getTime()/1000 != calendarDlg.getEndDate().getTime()/1000;
					if ( endDateChanged ) setEndDateDefault( false );
		    		boolean datesChanged =
		    			m_startDate.getTime()/1000 != calendarDlg.getStartDate().getTime()/1000
		    			|| endDateChanged;
		    		setEndDate( calendarDlg.getEndDate() );
		    		setStartDate( calendarDlg.getStartDate() );

		    		if ( datesChanged ) {
						clearTreeAndTable();
						doUpdate();
					}
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ShowAllAction
	 */
	class ShowAllAction extends AbstractVAction {
		/**
		 *
		 */
		public ShowAllAction() {
			putValue( Action.SMALL_ICON, new ImageIcon( LocalizedConstants.URL_Gs_SHOWALL ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			// Updates the panel's toggles and table first, then records the choice in the config.
			setMostRecent( false );
			jbpConfig_.setMostRecent( false );
		}
	}

	/**
	 * ShowMostRecentAction
	 */
	class ShowMostRecentAction extends AbstractVAction {
		/**
		 *
		 */
		public ShowMostRecentAction() {
			putValue( Action.SMALL_ICON, new ImageIcon( LocalizedConstants.URL_Gs_SHOWLAST ) );
		}
		/**
		 * actionPerformed
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {
			setMostRecent( true );
			jbpConfig_.setMostRecent( true );
		}
	}

	/**
	 * BackupSourceAction
	 */
	class BackupSourceAction extends AbstractVAction {

		/**
		 * BackupSourceAction
		 * @param ae ActionEvent
		 */
		public void actionPerformed( ActionEvent ae ) {

			// The event source must be one of the restore-type radio menu items, because its text
			// picks the new backup type.
			CommonRadioButtonMenuItem source =
				(CommonRadioButtonMenuItem) ae.getSource();
			String buttonText = source.getText();

			// Each choice starts from normal backups with the TIR, rollback and VM flags cleared
			// and the table enabled. Text that matches no label leaves the type at 1.
			int newBackupType = 1;
			m_bDoingTIR = false;
			m_bDoingRollback = false;
			m_bDoingVMBackup = false;
			restoreTable.setEnabled(true);

			// Each branch matches the item text against one label constant and sets the type
			// number the rest of the code checks, for example archived gives 2, true image gives 3
			// and point-in-time rollback gives 7.
			if ( buttonText == LocalizedConstants.LAB_NORMAL_BACKUPS ) {
				newBackupType = 1;
			} else if ( buttonText == LocalizedConstants.LAB_ARCHIVED_BACKUPS ) {
				newBackupType = 2;
			} else if ( buttonText == LocalizedConstants.LAB_RAW_PARTITION_BACKUPS ) {
				newBackupType = 4;
			} else if ( buttonText == LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS ) {
				newBackupType = 3;
				m_bDoingTIR = true;
			} else if ( buttonText == LocalizedConstants.LAB_POINT_IN_TIME_ROLLBACK ) {
				newBackupType = 7;
				m_bDoingRollback = true;
			} else if ( buttonText == LocalizedConstants.LAB_VM_BACKUP ) {
				newBackupType = 8;
				m_bDoingVMBackup = true;
				restoreTable.setEnabled(false);
			} else if ( buttonText == LocalizedConstants.LAB_SELECTIVE_VM_RESTORE ) {
				newBackupType = 10;
				restoreTable.setEnabled(false);
			} else if ( buttonText == LocalizedConstants.LAB_OPTIMIZED_BACKUP ) {
				newBackupType = 9;
				restoreTable.setEnabled(false);
			}

			// The previous listing is cleared, and the TIR flag is passed to both the tree and the
			// restore table before any reload.
			directoryTree.clearTree(false);
			currentTable.clearTable();
			if ( currentTable instanceof RestoreTable ) {
				((RestoreTable)currentTable).setDoingTIR( m_bDoingTIR );
			}
			directoryTree.setDoingTIR( m_bDoingTIR );

 			// Check the client type
			int clientType = jbpConfig_.getTypeOfClient();

			// Put the edit field's value back
			if ( m_bDoingRollback ) {
				setDirectory( m_UnixFileSeparator );
				enableDirectory( false );

                // Disable the current search and date range
            	getShowMostRecentAction().setEnabled( false );
            	getShowAllAction().setEnabled( false );
                findAction_.setEnabled( false );
                calendarAction_.setEnabled( false );

                // Show the list as appropriate
                if ( clientType != 4 ) {
                	jbpConfig_.setBackupType( newBackupType );
                	showHistory( true );
                }

			}
			else if ( getBackupType() == 7 ) {

				// Enable the directory edit field as needed
				if ( clientType == 22 ||
				     clientType == 4 ||
				     clientType == 18 ||
				     clientType == 16 ||
				     clientType == 8 ||
				     clientType == 14 ||
				     clientType == 10 ||
				     clientType == 25 ||
				     clientType == 13 ||
				     clientType == 49 ) {
					setDirectory( m_UnixFileSeparator );
					enableDirectory( false );
				} else
					enableDirectory( true );

				// Enable the current search and date range
				if ( clientType != 4 ) {
                	getShowMostRecentAction().setEnabled( true );
                	getShowAllAction().setEnabled( true );
                    findAction_.setEnabled( true );
                    calendarAction_.setEnabled( true );
				}
			}

			jbpConfig_.setBackupType( newBackupType );

			// enable or disable mark displayed
			jbpConfig_.setMarkDisplayedEnabled( ! m_bDoingTIR );

			// Update the date range if needed
			if ( ! m_bDoingRollback ) {
				updateStartDate();
				if ( clientType != 4 ) {
					showHistory( false );
				}
			}

			// Load the table in the event thread
			SwingUtilities.invokeLater( new Runnable() { public void run() {
				setWaitCursor( true );
				doUpdate();
			}} );
		}
	}

	/**
	 * RestoreTypePanel
	 */
	class RestoreTypePanel extends JPanel {
		/**
		 * getMinimumSize
		 */
		public Dimension getMinimumSize() {
			// The minimum equals the preferred size, so GridBagLayout won't squeeze the
			// restore-type label and combo when the row gets tight.
			return super.getPreferredSize();
		}
	}

	/**
	 * ConstrainedCommonLabel
	 */
	class ConstrainedCommonLabel extends CommonLabel {
		/**
		 * ConstrainedCommonLabel
		 */
		public ConstrainedCommonLabel( String text ) {
			super( text );
		}
		/**
		 * getPreferredSize
		 */
		public Dimension getPreferredSize() {
			Dimension dim0 = super.getPreferredSize();
			Dimension dateDim = dateBorderPanel.getMinimumSize();
			Dimension bottomDim = bottomPanel.getSize();
			int insetCorrection = 20;
			// Width left for the keyword text: the bottom panel's width minus the date panel's
			// minimum width minus 20. For a 600 wide panel and a 300 wide date panel, a label
			// wanting 350 is held to 280.
			int width = bottomDim.width - dateDim.width - insetCorrection;
			Dimension dim = new Dimension(
				Math.min( dim0.width, width ),
				dim0.height );
			return dim;
		}
		/**
		 * getMinimumSize
		 */
		public Dimension getMinimumSize() {
			// The minimum equals the capped preferred size, so the layout can't give the label
			// more than that width.
			return getPreferredSize();
		}
	}

	/**
	 * LikelyDateWorker
	 */
	abstract class LikelyDateWorker extends SwingWorker {
		Date likelyDate = null;
		public abstract void doFinish();
		/**
		 * construct
		 */
		public Object construct() {
			// The likely-date lookup runs in construct; subclasses use likelyDate in doFinish, and
			// input is unblocked afterwards.
			likelyDate = getLikelyDate();
			return likelyDate;
		}
		/**
		 * finished
		 */
		public void finished() {
			doFinish();
			setBlockInputEnabled( false );
		}
	}

	/**
	 * @return the m_bDoingVMBackup
	 */
	public boolean isM_bDoingVMBackup() {
		return m_bDoingVMBackup;
	}

	/**
	 * @param doingVMBackup the m_bDoingVMBackup to set
	 */
	public void setM_bDoingVMBackup(boolean doingVMBackup) {
		m_bDoingVMBackup = doingVMBackup;
	}

}
