package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Abstract wizard page for choosing the disks a volume is mapped onto. It listens to its own four
 * buttons, to selection in both disk tables and to changes in both table models. Subclasses supply
 * the per-disk used space, and free space on a disk is its length minus that value.
 */
abstract class VolWizDiskSel extends BaseWizDiskSel implements ActionListener, ListSelectionListener, TableModelListener {

	/** Instance of class provding per column data */
	protected BMRBaseTableModel m_avlDisksModel = null;
	
	/** Instance of class provding per column data */
	protected BMRBaseTableModel m_selDisksModel = null;
	
	/** Pane to display the data */
	protected JVTablePane m_jvpAvlDisks = null;
	
	/** Pane to display the data */
	protected JVTablePane m_jvpSelDisks = null;
	
	/** Table to display the data */
	protected JVTable m_AvlDisksTable = null;
	
	/** Table to display the data */
	protected JVTable m_SelDisksTable = null;
	
	/** Command button to select individual disk for mapping */
	private CommonImageButton m_cmdAdd = null;
		
	/** Command button to select all disks for mapping */
	private CommonImageButton m_cmdAddAll = null;
	
	/** Command button to remove a disk from the selected disks */
	private CommonImageButton m_cmdRemove = null;
	
	/** Command button to remove all disks from the selected disks */
	private CommonImageButton m_cmdRemoveAll = null;
	
	private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
	private Insets m_labelInsets = new Insets(0, 0, 0, 20);
	private Insets m_midValueInsets = new Insets(0, 0, 5, 10);
	private Insets m_endValueInsets = new Insets(0, 0, 5, 0);
		
	private DefaultTextField m_txtSelectedLayoutVal;
	private DefaultTextField m_txtNumberOfDisksNeededVal;
	
	private DefaultTextField m_txtSpaceSelDisk;
	private DefaultTextField m_txtOriginalSize;
	private DefaultTextField m_txtUsedFSSpace;
	protected DefaultTextField m_txtTotalSpace;
	private int m_totalDisksNeeded = 0;
	private CommonTextField m_txtTotalCreationSize;
	
	protected BMRBaseFormattedWizard wizard;
	protected VolumeMapWizardLayoutPage layoutPage;
	
	protected int m_unitToUse;
	
	VolWizDiskSel(DefaultWizardPanelArgSupplier supp, int panelId) {
		super(panelId, null, supp, WIZ_VolumeMappingUtility, 
			WIZ_SelectDisksWhereVolBeMapped, null,null);
		
		wizard = getWizardArgSupp();
		// Wizard panel 1 must be the layout page, or this cast fails.
		layoutPage = (VolumeMapWizardLayoutPage)wizard.getPanel(1);
		
		constructPane();
	}

	/**
	 * Used space on the disk with the given key in the given configuration. getFreeSpaceOnDisk
	 * subtracts it from the disk length.
	 */
	protected abstract long getUsedSpaceOnDisk(Bmr bmr, long key );
	
	/**
	 * Fetch the disks for volume mapping
	 *
	 */
	public void initialize(Object obj){
		
		if(isDisksFetchNeeded()){
			//isDisksFetchNeeded() returns true if layout is created/modified
			initializeDisksModels();
		
			if(portal == null){
				initializePortal();
			}
			// Both tables are emptied before the new fetch, so disks chosen for the previous
			// layout are dropped as well.
			resetDisksModels();
			
			// The progress status and listener added here are undone by
			// handleFetchDiskPortalException when the fetch fails.
			wizard.startProgressStatus(LB_Fetching_Disks, true);
			portal.addDDRDisksModelListener(disksModelAdapter);
			fireFetchDiskCommand(portal);
		}

		m_txtSelectedLayoutVal.setText(getSelectedLayout());
		
		//update the disks needed in case the minimum changed (stripe value as eg.)
		m_totalDisksNeeded = getMinDisksNeeded();
		setMinDisksNeededValue();
	}

	private int currentLayout = -1;
	private int prevLayout = -1;
	
	/**
	 * Keep track of the layout created/selected. If there no change coming back to 
	 * this panel, no need to fetch the disks
	 */
	protected boolean isDisksFetchNeeded(){
		
		prevLayout = currentLayout;
		currentLayout = layoutPage.getSelectedLayoutInt();

		if(prevLayout != -1 && currentLayout == prevLayout){//layout is not changed
			return false;
		} else {//layout is created first time or modified
			return true; 
		}
	}
	
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		
		portal.fetchDisksForMappingVolume(
			((VolMapWizBase)wizard).getDDRWizArgSup(true), 
				wizard.getDisksVector(), disksModelAdapter);
	}
	
	protected void resetDisksModels() {

		if (m_selDisksModel.getRowCount() > 0) {
			m_selDisksModel.removeAllRows();
		}
		
		if (m_avlDisksModel.getRowCount() > 0) {
			m_avlDisksModel.removeAllRows();
		}
	}
	
	protected String getSelectedLayout(){
		
		layoutPage = (VolumeMapWizardLayoutPage)wizard.getPanel(1);
		return layoutPage.getSelectedLayout();
	}

	protected int getMinDisksNeeded() {
			
		return VolCalculations.minimumDisksRequired(layoutPage.getSelectedLayoutInt(),
				layoutPage.getNumStripes(), layoutPage.getNumCopies());
	}
	
	protected long getUsedSpaceOnDisk(long key) {
		
		return getUsedSpaceOnDisk(wizard.getEditableConfig(), key);
	}
	
	protected Volume getVolumeObject(){
		return ((Volume)wizard.getSourceObject());
	}
	
	/**
	 * Returns used space on volume
	 */
	public long getUsedSpace() {
		
		long len = 0;
		Volume vol = getVolumeObject();
		if ( vol != null ) {
			len = vol.getLength();
			long free = VolCalculations.getFreeSpaceInVolume(
				wizard.getSourceConfig(), vol);
			if ( free < 0 ) free = 0;
			len -= free;
		}
		return len;
	}
	
	/**
	 * Total free space in the selected disks
	 */
	protected long getTotalSpaceInAvlDisks(){
		
		long totSpaceOnDisks = 0;
		for ( int i = 0; i < m_selDisksModel.getRowCount(); i++ ) {
			DiskData diskData = (DiskData)m_selDisksModel.getRowObject(i);
			Object disk = diskData.getDiskObject();
			totSpaceOnDisks += getFreeSpaceOnDiskObject(disk);
		}
		return totSpaceOnDisks;
	}
	

	
	/**
	 * Get space on the currently selected disk
	 */
	protected long getSpaceOnSelDisk() {
		//get space on the disk selected in the table
		long totSpaceOnDisk = 0;
		// These indices are applied to m_selDisksModel, so they must be model rows rather than
		// view rows.
		int selIndexes[] = m_SelDisksTable.getSelectedDataModelRows();
		for (int i = 0; i < selIndexes.length; i++) {
			DiskData diskData = (DiskData) m_selDisksModel.getRowObject(selIndexes[i]);
			Object disk = diskData.getDiskObject();
			totSpaceOnDisk += getFreeSpaceOnDiskObject(disk);
		}
		return totSpaceOnDisk;
	}

	
	public boolean canFinishHere() {
		return true;
	}
	
	public boolean validateOnFinish() {
		
		boolean retVal = true;
		//Layouts cannot be created with unassigned disks
		if(new Integer(m_txtNumberOfDisksNeededVal.getText()).intValue() > 0){
			promptMoreDisksNeeded();
			retVal = false;
		} else {
			retVal = validateCreationSize();
		}
		return retVal;
	}
	
	/**
	 * validate the current volume creation size. Selected creation size should
	 * not exceed available free space on selected disk(s) and, unless the
	 * selected filesystem option allows it, should not be less than used
	 * filesystem space
	 */
	protected boolean validateCreationSize(){
		
		if ( m_txtTotalCreationSize != null ) {
			
			if ( ( m_txtTotalCreationSize.getText() == null ) ||
				 ( m_txtTotalCreationSize.getText().length() == 0 ) ) {
				creationSizeIncorrect();
				return false;
			}
			
			// Text holding the default locale's decimal separator more than once is rejected
			// (example: 1.2.3), since indexOf and lastIndexOf then differ.
			char decSeparator = (new DecimalFormatSymbols()).getDecimalSeparator();
			if(m_txtTotalCreationSize.getText().indexOf(decSeparator) != 
				m_txtTotalCreationSize.getText().lastIndexOf(decSeparator)){
				creationSizeIncorrect();
				return false;
			}
			
			//check in the selected creationSize with size on disk selected
			double val = getTotalCreationSize();
			long used = getUsedSpace();
			// A negative used value, shown as unknown, becomes 0, so the lower bound check always
			// passes.
			if ( used < 0 ) used = 0;
			
			//check if selected creation size is more than available disk space
			//is done for mirror or non-mirror, fs or raw or swap
			long freeSpace = getTotalSpaceInAvlDisks();
		
			if ( val > freeSpace ){
				creationSizeMoreThanFreeSpace(getCreationSize() , 
					Utilities.sizeToString(freeSpace, m_unitToUse, false),
					m_txtTotalCreationSize);
				return false;	
			}
			
			// For swap and these option values only the upper bound applies.
			if ( layoutPage.isSwapFS() || 
				layoutPage.getSelectedFSOption() == 2 ||
				layoutPage.getSelectedFSOption() == 3 ||
				layoutPage.getSelectedFileSysOption() == 1 ) {
				//user creation size may be less than the existing used size
				//for these filesystem options
				return true;
			}
			//creation size should not be less than used FS size 
			if ( val < used ){
				creationSizeLessThanUsedSpace(getCreationSize(), 
				Utilities.sizeToString(used, m_unitToUse, false),
				m_txtTotalCreationSize);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Validate the disks.
	 * 
	 * Check if user created the layout and then assign sufficient disks to it
	 * 
	 */
	protected boolean validateDisks(Object[] disks){
		
		boolean valid = true;
		
		// On a null array or too few disks, an error is shown and the wizard returns to the layout
		// page, panel 1.
		if(disks == null || 
				disks.length < m_totalDisksNeeded){
			
			AttentionDialog.showMessageDialog(editConf, ERROR_NotEnoughDisksChooseLayoutOrAddDisks, DG_BMRMgt, 0);
			valid=false;
			
			wizard.showWizardPanel(1, null);
			
		}
		return valid;
	}
	
	protected void handleFetchDiskPortalException(PortalExceptionEvent event){
		
		portal.removeDDRDisksModelListener(disksModelAdapter);
		Utilities.handlePortalException(event, editConf);
		wizard.stopProgressStatus();
	}
	
	protected String getVolLength() {
		
		return Utilities.sizeToString(getVolLengthInBytes());
	}
	
	protected long getVolLengthInBytes(){
		return ((Volume)getVolumeObject()).getLength();
	}

	private void creationSizeIncorrect(){
		AttentionDialog.showMessageDialog(this,
			ERROR_VolCreationSizeIncorrect,DG_BMRMgt,0);

		//set focus
		m_txtTotalCreationSize.requestFocus();
	}
	
	private void promptMoreDisksNeeded(){
		AttentionDialog.showMessageDialog(this,
			SharedUtil.format(ERROR_SelectMoreDisks, new Integer(m_txtNumberOfDisksNeededVal.getText()) ), DG_BMRMgt, 0);
	}
	
	/**
	 * Order matters here. getMiddlePanel calls initializeDisksModels, which sets m_unitToUse, and
	 * getBottomPanel then uses that unit for the creation-size text and the unit label. Building
	 * the bottom panel first would format with the default unit 0.
	 */
	private void constructPane() {
		
		JPanel jp = new JPanel(new GridBagLayout());
		int gridy=0;
		
		CommonLabel lblSelectedLayout = new CommonLabel(LBc_SelectedLayout);
		Utilities.constrain(lblSelectedLayout, jp, 0, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, m_labelInsets, 1.0, 0.0, 1, 1);
		
		CommonLabel lblNumberOfDisksNeeded = 
			new CommonLabel(LBc_NumberOfDisksNeeded);
		Utilities.constrain(lblNumberOfDisksNeeded, jp, 1, gridy, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 1.0, 0.0, 1, 1);
		
		m_txtSelectedLayoutVal = new DefaultTextField(getSelectedLayout());
		m_txtSelectedLayoutVal.setEditable(false);
		Utilities.constrain(m_txtSelectedLayoutVal, jp, 0, ++gridy, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 1.0, 1, 1);
		
		m_txtNumberOfDisksNeededVal = new DefaultTextField(
			new Integer(m_totalDisksNeeded).toString());
		m_txtNumberOfDisksNeededVal.setEditable(false);
		Utilities.constrain(m_txtNumberOfDisksNeededVal, jp, 1, gridy, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_endValueInsets, 1.0, 1.0, 1, 1);
		
		//getMiddle Panel returns the JVTablePane(s) where used can select the disks
		JPanel middlePanel = getMiddlePanel();
		Utilities.constrain(middlePanel, jp, 0, ++gridy, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 0) , 1.0, 1.0, 2, 1);
		
		//getBottonPanel returns the panel where sizes are displayed
		JPanel bottomPanel = getBottomPanel();
		Utilities.constrain(bottomPanel, jp, 0, ++gridy, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 2, 1);
			
		setBody(jp);
	}
	
	/**
	 * Setup the JVTable models containing the data impacted by unit of
	 * volume size
	 */
	protected void initializeDisksModels(){
		
		// The models and the unit are fixed on the first call from the volume length. Later calls
		// keep both, so the displayed unit never changes afterwards.
		if (m_avlDisksModel == null) {
			
			m_unitToUse = Utilities.getUnit(getVolLengthInBytes());
			
			m_avlDisksModel = getAvlDisksModel(m_unitToUse);
			m_selDisksModel = getSelDisksModel(m_unitToUse);
		}
	}

	protected BMRBaseTableModel getAvlDisksModel(int unit) {
		return new Name_FreeSpaceTableModel(unit);
	}
	
	protected BMRBaseTableModel getSelDisksModel(int unit) {
		return new Name_FreeSpaceTableModel(unit);
	}

	private JPanel getMiddlePanel(){

		// The buttons are created before the models get this class as a listener, because
		// tableChanged dereferences m_cmdAddAll and m_cmdRemoveAll.
		JPanel buttonPanel = getAddRemoveButtonSetPanel();

		//initialize the table models if needed
		initializeDisksModels();
		
		int gridx=0;
		JPanel jp = new JPanel(new GridBagLayout());
		
		JPanel first = new JPanel(new GridBagLayout());
		CommonLabel lblAvlDisks = new CommonLabel(LBc_AvailableDisks);
		
		
		Utilities.constrain(lblAvlDisks, first, 0, 0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 0.0, 1, 1);
		
		m_avlDisksModel.addTableModelListener(this);
		m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
		m_AvlDisksTable = m_jvpAvlDisks.getTable();
		
		BMRVTableDoubleRenderer doubleRenderer = new BMRVTableDoubleRenderer();
		m_AvlDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
		m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
		lblAvlDisks.setLabelFor(m_AvlDisksTable);
		
		Utilities.constrain(m_jvpAvlDisks, first, 0, 1, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 1.0, 1, 1);
		
		//Make sure we install the panel in left part of the pane
		//we will install button to right of the pane
		Utilities.constrain(first, jp, gridx++, 0, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 1.0, 1, 1);

		Utilities.constrain(buttonPanel, jp, gridx++, 0, 
			GridBagConstraints.CENTER, GridBagConstraints.NONE, m_zeroInsets, 0.0, 0.0, 1, 1);
		
		JPanel second = new JPanel(new GridBagLayout());
		CommonLabel lblSelDisks = new CommonLabel(LBc_SelectedDisks);

		Utilities.constrain(lblSelDisks, second, 0, 0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 0.0, 1, 1);
		
		//setup table model for selected disks
		m_selDisksModel.addTableModelListener(this);
		//setup JVTablePane
		m_jvpSelDisks = new JVTablePane(m_selDisksModel);
		m_SelDisksTable = m_jvpSelDisks.getTable();
		m_SelDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
		m_SelDisksTable.getSelectionModel().addListSelectionListener(this);
		lblSelDisks.setLabelFor(m_SelDisksTable);
		
		Utilities.constrain(m_jvpSelDisks, second, 0, 1, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 1.0, 1, 1);

		Utilities.constrain(second, jp, gridx++, 0, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 1.0, 1, 1);
		
		
		//Set preferred size
		Dimension dim = new Dimension(
			(getPreferredWidth() - buttonPanel.getPreferredSize().width - 10)/2,
			buttonPanel.getPreferredSize().height);
		
		m_jvpAvlDisks.setPreferredSize(dim);
		m_jvpSelDisks.setPreferredSize(dim);
	
		return jp;
	}

	
	private JPanel getBottomPanel() {
		
		JPanel jp = new JPanel(new GridBagLayout());
		int gridy=0;
		
		CommonLabel lblOriginalSize = new CommonLabel(LBc_OriginalSize);
		Utilities.constrain(lblOriginalSize, jp, 0, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_labelInsets, 1.0, 1.0, 2, 1);
		
		m_txtOriginalSize = new DefaultTextField(getVolLength());
		m_txtOriginalSize.setEditable(false);
		Utilities.constrain(m_txtOriginalSize, jp, 0, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			m_midValueInsets, 1.0, 1.0, 2, 1);
		
		CommonLabel lblUsedFSSpace = new CommonLabel(LBc_UsedFSSpaceMinSize);
		Utilities.constrain(lblUsedFSSpace,	jp, 0, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_labelInsets, 1.0, 1.0, 2, 1);
		
		String usedStr = null;
		long used = getUsedSpace();
		// A negative used value is shown as unknown rather than as a size.
		if ( used < 0 ) {
			usedStr = ST_Unknown;
		} else {
			usedStr = Utilities.sizeToString(getUsedSpace());
		}
		
		m_txtUsedFSSpace = new DefaultTextField(usedStr);
		m_txtUsedFSSpace.setEditable(false);
		Utilities.constrain(m_txtUsedFSSpace, jp, 0, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			m_midValueInsets, 1.0, 1.0, 2, 1);
		
		CommonLabel lblTotalCreationSize = new CommonLabel(LBc_TotalCreationSize);
		Utilities.constrain(lblTotalCreationSize, jp, 0, gridy,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_labelInsets, 1.0, 1.0,  2, 1);
		
		m_txtTotalCreationSize = new CommonTextField();
		m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());
		lblTotalCreationSize.setLabelFor(m_txtTotalCreationSize);
		
		//initialze to vol size along with its unit
		m_txtTotalCreationSize.setText( 
			Utilities.sizeToString(getVolLengthInBytes(), m_unitToUse) );
			
		Utilities.constrain(m_txtTotalCreationSize,	jp, 0, ++gridy,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			m_midValueInsets, 1.0, 1.0, 1, 1);
		
		CommonLabel lblUnit2 = new CommonLabel(Utilities.unitToString(m_unitToUse));
		Utilities.constrain(lblUnit2, jp, 1, gridy, 
			GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, m_midValueInsets, 
			0.0, 1.0,  1, 1);
		
		// The second column of sizes starts again at row 0.
		gridy=0;
		CommonLabel lblSpaceOnSelDisk = new CommonLabel(LBc_SpaceOnSelDisk);
		Utilities.constrain(lblSpaceOnSelDisk, jp, 2, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_labelInsets, 1.0, 1.0,  1, 1);
		
		m_txtSpaceSelDisk = new DefaultTextField(Utilities.sizeToString(0L));
		m_txtSpaceSelDisk.setEditable(false);
		Utilities.constrain(m_txtSpaceSelDisk, jp, 2 , gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			m_endValueInsets, 1.0, 1.0,  1, 1);
		
		CommonLabel lblTotalSpaceInSelDisks = new CommonLabel(LBc_TotalSpaceInSelectedDisks);
		Utilities.constrain(lblTotalSpaceInSelDisks, jp, 2, gridy++,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_labelInsets, 1.0, 1.0,  1, 1);
		
		m_txtTotalSpace = new DefaultTextField(Utilities.sizeToString(0L));
		m_txtTotalSpace.setEditable(false);
		Utilities.constrain(m_txtTotalSpace, jp, 2 , gridy++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			m_endValueInsets, 1.0, 1.0,  1, 1);

		jp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,0,5,0), 
			BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Sizes)));

		return jp;
	}

	/**
	 * Get the currently selected creation size for the volume in bytes
	 */
	public long getTotalCreationSize(){
		long creationSize=0;
		
		if ((m_txtTotalCreationSize == null) || 
				(m_txtTotalCreationSize.getText() == null) ||
				(m_txtTotalCreationSize.getText().length() <= 0))
			return creationSize;
		
		// The text is formatted with the unit the same way as the original and used-size fields,
		// so checkCreationSize can compare the three as strings.
		String creationSizeWithUnit = 
			SharedUtil.format(
			LocalizedConstants.FMT_Size, 
				new String[]{m_txtTotalCreationSize.getText(),
				Utilities.unitToString(m_unitToUse)});
		
		int match = checkCreationSize(m_txtOriginalSize.getText(),
			m_txtUsedFSSpace.getText(), creationSizeWithUnit);
		
		// On a match, the exact byte value is used instead of the parsed text, which is rounded to
		// the display unit.
		if ( match == MATCH_OS ){//OS or excess of it
			creationSize = getVolLengthInBytes();
		} else if ( match == MATCH_US ){//US or execss of it
			creationSize = getUsedSpace();
		} else {
			Number nd = null;
			try {
				// The default locale format is used, matching the separator check in
				// validateCreationSize. NumberFormat.parse reads a leading number and ignores
				// trailing text, so 12abc parses as 12.
				nd = NumberFormat.getInstance().parse(m_txtTotalCreationSize.getText());
			}catch(ParseException pe){
				Debug.println("VolWizDiskSel-> getTotalCreationSize(): ParseException: "+m_txtTotalCreationSize.getText());
				return 0;
			}
			double size = nd.doubleValue();
			creationSize = Utilities.convertSizeToBytes(size, m_unitToUse);
		}
		return creationSize;
	}
	
	/**
	 * Display string for error messages. Empty text is reported as 0 KB.
	 */
	private String getCreationSize(){
		
		String creationSize;
		
		if ((m_txtTotalCreationSize == null) || 
				(m_txtTotalCreationSize.getText() == null) ||
				(m_txtTotalCreationSize.getText().length() <= 0)) 
			return SharedUtil.format(LocalizedConstants.FMT_Size, new String[]{"0",LocalizedConstants.LB_KB});
		
		String creationSizeWithUnit = 
			SharedUtil.format(
			LocalizedConstants.FMT_Size, 
				new String[]{m_txtTotalCreationSize.getText(),
				Utilities.unitToString(m_unitToUse)});
		
		int match = checkCreationSize(m_txtOriginalSize.getText(),
			m_txtUsedFSSpace.getText(), creationSizeWithUnit);
		
		if ( match == MATCH_OS ){//OS or excess of it
			creationSize = Utilities.sizeToString(getVolLengthInBytes(), m_unitToUse, false);
		} else if ( match == MATCH_US ){//US or execss of it
			creationSize = Utilities.sizeToString(getUsedSpace(), m_unitToUse, false);
		} else {
			creationSize = SharedUtil.format(LocalizedConstants.FMT_Size,new String[]{
				m_txtTotalCreationSize.getText(), Utilities.unitToString(m_unitToUse)});
		}
		
		return creationSize;
	}

	/**
	 * Populate the available disks model with the given disks and their free space
	 */
	protected void setAvailableDisks(Disk[] disks) {
		
		// A null array leaves the available-disks model unchanged.
		if ( disks != null ) {
			DiskData[] diskData = new DiskData[disks.length];
			
			Disk disk = null;
			long freeSpace = 0;
			
			for ( int i=0; i<disks.length; i++ ) {
				disk = disks[i];
				freeSpace = getFreeSpaceOnDisk(disk);
				diskData[i] = new DiskData(disk, disk.getName(), freeSpace);
			}
		
			m_avlDisksModel.updateModel(diskData);
		}
	}
	
	/**
	 * Get free space on a disk
	 * 
	 * @param disk
	 * @return
	 */
	protected long getFreeSpaceOnDiskObject(Object disk){
		
		long freeSpc = 0;
		if(disk instanceof Disk){
			freeSpc = getFreeSpaceOnDisk((Disk)disk);
		}
		return freeSpc;
	}

	/**
	 * Get free space on a disk
	 * 
	 * @param disk
	 * @return
	 */
	protected long getFreeSpaceOnDisk(Disk disk) {
		
		// This is not clamped and goes negative when the used space exceeds the disk length.
		return (disk.getLength() - getUsedSpaceOnDisk(disk.getId()) );
	}

	/**
	 * Listener method for all button actions.
	 * Buttons consists of ,Add and Remove to select indiviaulal disk for
	 * mapping.
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		
		//Adding individual disk
		if (e.getSource() == m_cmdAdd) {
			// Each button adds rows taken from the other model. Add and Remove act only on the
			// rows selected in the source table.
			m_selDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpAvlDisks));
		}else if (e.getSource() == m_cmdRemove) { //Removind individual disk	
			m_avlDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpSelDisks));
		}else if (e.getSource() == m_cmdAddAll) { //Adding all to the selected disks
			m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
		}else if (e.getSource() == m_cmdRemoveAll) { //Removing all from the selected disks
			m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
		}
		//update num of disks needed
		setMinDisksNeededValue();
	}
	
	private void setMinDisksNeededValue(){
		
		// The shown count is clamped at 0 when more disks are selected than needed.
		int disksNeeded = m_totalDisksNeeded - m_selDisksModel.getRowCount();
	
		if(m_txtNumberOfDisksNeededVal != null){
			if(disksNeeded <=0 ){
				m_txtNumberOfDisksNeededVal.setText(new Integer(0).toString());
			}else{
				m_txtNumberOfDisksNeededVal.setText(new Integer(disksNeeded).toString());
			}
		}
	}
	
	/**
	 * Listener method for List box selection changes.
	 * 
	 * @param e
	 */
	public void valueChanged(ListSelectionEvent e) {
		
		//Take care of the buttons.
		m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
		m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);
		
		m_txtSpaceSelDisk.setText(Utilities.sizeToString(
				getSpaceOnSelDisk()));
	}

	private JPanel getAddRemoveButtonSetPanel(){

		JPanel jp = new JPanel(new GridLayout(4, 1, 3, 3));
		JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));
		rightButtonPanel.setBorder(new EmptyBorder(0, 3, 0, 3));

		m_cmdAdd = new CommonImageButton(BT_AddArrow);
		m_cmdAdd.setActionCommand(BT_AddArrow);
		m_cmdAdd.setEnabled(false);
		m_cmdAdd.addActionListener(this);
		jp.add(m_cmdAdd);

		m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
		m_cmdAddAll.setActionCommand(BT_AddAllArrow);
		m_cmdAddAll.setEnabled(false);
		m_cmdAddAll.addActionListener(this);
		jp.add(m_cmdAddAll);

		m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
		m_cmdRemove.setActionCommand(BT_RemoveArrow);
		m_cmdRemove.setEnabled(false);
		m_cmdRemove.addActionListener(this);
		jp.add(m_cmdRemove);

		m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
		m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
		m_cmdRemoveAll.setEnabled(false);
		m_cmdRemoveAll.addActionListener(this);
		jp.add(m_cmdRemoveAll);

		rightButtonPanel.add(jp, BorderLayout.CENTER);
		return rightButtonPanel;
	}
	
	/**
	 * Listener method for data change in the models.
	 * Enables the add-all/remove-all buttons and updates the total space
	 * 
	 * @param e
	 */
	public void tableChanged(TableModelEvent e) {
		
		//Take care of enabling/disabling buttons.
		m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
		m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);
		
		// Both models get this listener in getMiddlePanel before getBottomPanel creates this
		// field, so an event fired in between must not touch it.
		if (m_txtTotalSpace != null) {
			m_txtTotalSpace.setText(Utilities.sizeToString(getTotalSpaceInAvlDisks()));
		}
	}
	
	/**
	 * Get all the disks selected for mapping the volume
	 * 
	 * @return
	 */
	public Vector getSelectedDisks(){
		
		Vector vec = new Vector();
		
		// Order follows the rows of the selected-disks model.
		for(int i=0;i<m_selDisksModel.getRowCount();i++) {
			vec.add (
				//selected disks model holds DiskData rows
				((DiskData)m_selDisksModel.getRowObject(i)).getDiskObject()
				);
		}
		return vec;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo (getBmrHelpSetId(),"BMRDDRWizardDiskSelection");
	}
}
