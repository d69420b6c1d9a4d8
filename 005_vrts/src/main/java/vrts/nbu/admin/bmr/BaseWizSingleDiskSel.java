/*
 * Provides a wizard page where the user picks one disk from a single-selection table and enters a
 * total creation size, then checks that size before the wizard finishes. Subclasses supply the
 * upper panel, the original length, used space, per-disk used space and file-system facts; this
 * class builds the disk table, a sizes panel and a file-system preference panel around them.
 * constructPane must run before setAvailableDisks or any selection query, because it creates the
 * table, its model and the size field those methods read. Sizes are held in bytes and shown in the
 * unit in m_unitToUse, and validateCreationSize checks the entered size against free space on the
 * selected disk and against used space.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public abstract class BaseWizSingleDiskSel extends BaseWizDiskSel 
								implements ListSelectionListener {


	/**
	* table model for available disks
	*/
	protected BMRBaseTableModel m_selDisksModel;

	//UI components
	protected JVTablePane m_jvpSelDisks;
	/**
	 * Created in getDiskSelPanel with single selection and this object as its selection listener,
	 * so methods that read the selection need it built first.
	 */
	protected JVTable m_jvTable;
	
	// Insets to use in the layout.
	protected Insets m_zeroInsets	= new Insets(0,0,0,0);
	/**
	 * Labels leave 15 pixels on their right; value fields leave 5 below, and mid-row values also
	 * 10 on their right.
	 */
	protected Insets m_labelInsets	= new Insets(0,0,0,15);
	protected Insets m_midValueInsets	= new Insets(0,0,5,10);
	protected Insets m_endValueInsets	= new Insets(0,0,5,0);

	protected DefaultTextField m_txtRecDisk;
	protected DefaultTextField m_txtSelDisk;

	
	/**
	 * Null until createSizePanel runs; while it is null, validation passes and the total size
	 * reads as 0.
	 */
	protected CommonTextField m_txtTotalCreationSize;
	private FileSysPrefPanel m_fileSysPanel;
	/**
	 * Cached so the sizes panel, and the size field inside it, are built once even though
	 * getDiskSelPanel and getMiddlePanel both ask for it; a second build would replace
	 * m_txtTotalCreationSize with a field that is not on screen.
	 */
	private JPanel m_sizePanel ;
	
	//Unit used to display the total creation size
	protected int m_unitToUse; 
	
	BaseWizSingleDiskSel( int panelId, Image image,
					DefaultWizardPanelArgSupplier argSupplier,
						String header, String subHeader, String mainText,
							String footerText) {
		
		super( panelId, image, argSupplier, header, subHeader, mainText, footerText);

	}
	
	/**
	 * The row-count guard skips removeAllRows on an already empty model.
	 */
	protected void resetDisksModels() {
		if ( m_selDisksModel.getRowCount() > 0 )
			m_selDisksModel.removeAllRows();
	}
	
	/**
	 * Selects the row whose disk id equals that of recDisk, then falls back to the first view row
	 * when nothing is selected, for example when recDisk is null or not in the table. The loop
	 * does not stop at a match, so with duplicate ids the last matching row ends up selected.
	 */
	protected void setDefSelectedDisk( Disk recDisk) {
		
		if ( m_jvTable == null || m_selDisksModel == null ||
			 m_selDisksModel.getRowCount() == 0)
			return;

		//select the recommended disks
		if ( recDisk != null) {
			for ( int i=0; i< m_selDisksModel.getRowCount(); i++) {
				// Matching is by id; the index is a data-model row, while the fallback below picks
				// a view row, and the two differ when the view orders rows differently.
				if ( ((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj().
						getId() == recDisk.getId())
					m_jvTable.setSelectedDataModelRows( new int[] { i});
			}
		}

		//select the first, if none selected
		if ( m_jvTable.getSelectedRowCount() == 0 && m_jvTable.getRowCount()>0)
			m_jvTable.setSelectedViewRows( new int[] {0});
	}
	
	/** 
	 * Implementation of ListSelectionListener's method.
	 */
	public void valueChanged( ListSelectionEvent e ) {
		// Runs on every selection change, including those setDefSelectedDisk makes, so the
		// selected-disk field must exist before the table gets rows.
		m_txtSelDisk.setText( getSelDiskName());
	}
	
	/**
	 * Falls back to the LB_None label when no row is selected.
	 */
	protected String getSelDiskName() {
		String name = LB_None;
		Disk disk = getSelectedDisk();
		if ( disk != null)
			name = disk.getName();
		
		return name;
	}
	
	protected abstract long getUsedSpace();
	protected abstract long getLength();
	
	public boolean canFinishHere() {
		return true;
		
	}
	
	public boolean validateOnFinish() {
		return validateCreationSize();
	}

	/**
	 * Fails after showing a message and refocusing the field when the field is empty, holds more
	 * than one decimal separator, gives more bytes than the selected disk has free, or, for
	 * non-swap volumes, falls below used space. Without a size field it passes.
	 */
	protected boolean validateCreationSize() {
		
		if (m_txtTotalCreationSize != null){
			if  (m_txtTotalCreationSize.getText() == null ||
				 m_txtTotalCreationSize.getText().length() == 0) {
				creationSizeIncorrect();
				return false;
			}

            // NumberFormat.parse stops at the first character it cannot use, so text with two
            // separators would quietly parse as only its leading part; rejecting a second
            // separator catches that.
            char decSeparator = new DecimalFormatSymbols().getDecimalSeparator();
			if( m_txtTotalCreationSize.getText().indexOf(decSeparator) !=
				m_txtTotalCreationSize.getText().lastIndexOf(decSeparator)) {
				creationSizeIncorrect();
				return false;
			}

			//creation size should be <= available space on disk (min. used space in case
			//of same layout)
			double val = getTotalCreationSize();
			// Negative used space means unknown (the sizes panel shows it that way); clamping to 0
			// lets any size pass the lower bound.
			long used = getUsedSpace();
			if ( used < 0)
				used = 0;
			// Only the selected row counts; with no selection this is 0, so any positive size
			// fails here.
			long freeSpace = getTotalSpaceInAvlDisks();

			if (val > freeSpace){
				creationSizeMoreThanFreeSpace( getCreationSize(),
												Utilities.sizeToString(freeSpace, m_unitToUse,false),
												m_txtTotalCreationSize );
				return false;
			}

			// Swap volumes and file-system options 1, 2 and 3 are exempt from the used-space
			// minimum and may take a size below it.
			if (!isSwapFS() && getSelectedFileSysOption() != 2 &&
				getSelectedFileSysOption() != 3 &&
				getSelectedFileSysOption() != 1)
			{
				if ( val < used) {	
					creationSizeLessThanUsedSpace( getCreationSize(), 
												Utilities.sizeToString(used, m_unitToUse,false),
												m_txtTotalCreationSize);
					return false;
				}
			}
		}	
		
		return true;
	}

	/**
	 * Builds the size text for error messages: if the typed text matches the displayed original or
	 * used size, that exact byte count is reformatted; otherwise the raw text is paired with the
	 * unit name, and an empty field reads as 0 in KB.
	 */
	private String getCreationSize() {
		if ( m_txtTotalCreationSize != null && m_txtTotalCreationSize.getText() != null
			 && m_txtTotalCreationSize.getText().length() > 0) {
			String originalSizeString =
				Utilities.sizeToString(getLength(), m_unitToUse);
			String usedSpaceString =
				Utilities.sizeToString(getUsedSpace(), m_unitToUse);
			
			int match = checkCreationSize(originalSizeString, usedSpaceString,
												m_txtTotalCreationSize.getText());
			if (match == MATCH_OS)
				return Utilities.sizeToString(getLength(), m_unitToUse,false);
			else if (match == MATCH_US)
				return Utilities.sizeToString(getUsedSpace(), m_unitToUse,false);
		}
		else {
			return  SharedUtil.format( LocalizedConstants.FMT_Size, 
										new String[] { "0", LocalizedConstants.LB_KB});
		}
		return SharedUtil.format( LocalizedConstants.FMT_Size, 
									new String[] { m_txtTotalCreationSize.getText(), 
									Utilities.unitToString( m_unitToUse)});
	}
		
	/**
	 * Overridable; by default the only space counted is the free space on the one selected disk.
	 */
	protected long getTotalSpaceInAvlDisks(){
		return getSpaceOnSelDisk();
	}
	
	protected long getSpaceOnSelDisk() {
		long space = 0;
		int[] rows = m_jvTable.getSelectedDataModelRows();
		if (rows.length > 0){
			DiskData data = ( DiskData)m_selDisksModel.getRowObject( rows[0]);
			space = data.getFreeSpace();
		}
		return space;
	}

	/**
	 * Wraps each disk with its free space, replaces the model rows, then chooses a default
	 * selection. A null array leaves the rows as they were but still runs the default selection,
	 * with getRecommendedDisk receiving null.
	 */
	protected void setAvailableDisks(Disk[] disks) {
		if(disks != null) {
			DiskData[] diskData = new DiskData[disks.length];
			Disk disk = null ;
			long freeSpace = 0;
			
			for( int i = 0 ; i < disks.length; i++) {
				disk = disks[i];
				freeSpace = getFreeSpaceOnDisk(disk);
				diskData[i] = new DiskData(disk,disk.getName(),freeSpace);
			}
			m_selDisksModel.updateModel(diskData);
		}
		setDefSelectedDisk( getRecommendedDisk( disks));
	}
	
	/**
	 * Recommends nothing by default, so setDefSelectedDisk selects the first row.
	 */
	protected Disk getRecommendedDisk( Disk[] disks) {
		return null;
	}
	
	/**
	 * Free space is disk length minus what the editable configuration already uses on that disk
	 * id; a length of 1000 with 400 used gives 600.
	 */
	protected long getFreeSpaceOnDisk( Disk disk) {
		return disk.getLength() - getUsedSpaceOnDisk( disk.getId());
	}

	protected long getUsedSpaceOnDisk( long diskId) {
		return getUsedSpaceOnDisk( getEditableConfig(), diskId);
	}	
		
	protected abstract long getUsedSpaceOnDisk( Bmr config, long diskId);
	
	protected void creationSizeIncorrect(){
		AttentionDialog.showMessageDialog( this, ERROR_VolCreationSizeIncorrect,
												DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		m_txtTotalCreationSize.requestFocus();
	}
	
	
	/**
	 * Stacks the upper, middle, optional file-system and optional description panels in one
	 * column, raising gridy only for added rows so hidden panels leave no gap. Only the middle row
	 * has vertical weight, so it takes extra height. initializeFSPanel runs last and works even
	 * when the file-system panel is hidden, because getFileSysPrefPanel creates it lazily.
	 */
	protected void constructPane() {

		JPanel  jp =  new JPanel( new GridBagLayout());
		int gridy = 0;
		
		int fillStyle =	GridBagConstraints.BOTH;
		Utilities.constrain( getUpperPanel(), jp, 0, gridy, 
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								m_zeroInsets, 1.0, 0.0, 1, 1);
		Utilities.constrain( getMiddlePanel(), jp, 0, ++gridy,
								GridBagConstraints.WEST,
								fillStyle,
								m_zeroInsets, 0.75, 1.0, 1, 
								1);
		
		if (isFSPanelshown()){
			Utilities.constrain( getFileSysPrefPanel(), jp, 0, ++gridy,
									GridBagConstraints.WEST,
									GridBagConstraints.HORIZONTAL,
									m_zeroInsets, 1.0, 0.0, 1, 1);
		}
		if (isDescPanelShown()){
			Utilities.constrain( getDescriptionPanel(), jp, 0, ++gridy,
									GridBagConstraints.WEST,
									GridBagConstraints.HORIZONTAL,
									m_zeroInsets, 1.0, 0.0, 1, 1);
		}
		
		setBody( jp);
		
		initializeFSPanel();
	}
	
	protected boolean isFSPanelshown(){
		return true;
	}
	protected JPanel getDescriptionPanel(){
		return null;
	}
	protected boolean isDescPanelShown(){
		return false;
	}
	
	protected abstract JPanel getUpperPanel();
		
	/**
	 * The disk table takes 0.75 of the horizontal weight and all vertical stretch; the sizes panel
	 * takes 0.25 and keeps its height.
	 */
	protected JPanel getMiddlePanel(){
		JPanel  jp =   new JPanel( new GridBagLayout());
		
		int fillStyle =	 GridBagConstraints.BOTH;
		Utilities.constrain( getDiskSelPanel(), jp, 0, 0,
								GridBagConstraints.WEST, fillStyle,
								new Insets(5, 0, 5, 0), 0.75, 1.0,1, 1);
		Utilities.constrain( getSizesPanel(), jp, 1, 0,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 5, 0), 0.25, 0.0, 1, 1);
		
		return jp;
	}
	
	protected JPanel getDiskSelPanel(){
		CommonLabel lblAvlDisks = new CommonLabel( LBc_SelectADisk);

		// The table pane below is built over m_selDisksModel, so this call has to come first.
		initializeDisksModels();

		m_jvpSelDisks = new JVTablePane( m_selDisksModel);
		m_jvTable = m_jvpSelDisks.getTable();
		m_jvTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
		// Single selection keeps rows[0] in getSelectedDisk and getSpaceOnSelDisk the only
		// selected row.
		m_jvTable.setMultipleSelectionAllowed( false);
		lblAvlDisks.setLabelFor( m_jvTable);
		m_jvTable.autoAdjustColumnsToViewportSize();
		m_jvTable.getSelectionModel().addListSelectionListener( this);
		// Gives the table the same preferred size as the sizes panel; this is where the cached
		// sizes panel is first built.
		m_jvpSelDisks.setPreferredSize( getSizesPanel().getPreferredSize());

		JPanel jp = new JPanel( new GridBagLayout());
		
		int fillStyle =	GridBagConstraints.BOTH;
		Utilities.constrain( lblAvlDisks, jp, 0, 0, 
								GridBagConstraints.WEST, 
								GridBagConstraints.HORIZONTAL, 
								m_zeroInsets, 1.0, 0.0, 1, 1);
		Utilities.constrain( m_jvpSelDisks, jp, 0, 1,
								GridBagConstraints.WEST, 
								fillStyle, 
								m_zeroInsets, 1.0, 1.0, 1, 1);

		return jp;
	}
	
	
	private JPanel getSizesPanel() {
		if ( m_sizePanel == null)
			m_sizePanel = createSizePanel();
		return m_sizePanel;
	}
	
	protected JPanel createSizePanel(){
		JPanel jp = new JPanel( new GridBagLayout());
		int gridy = 0;

		CommonLabel lblOriginalSize = new CommonLabel( LBc_OriginalSize);
		Utilities.constrain( lblOriginalSize, jp, 0, gridy++, 
								GridBagConstraints.WEST,
								GridBagConstraints.NONE, 
								m_labelInsets, 1.0, 1.0, 2, 1);

		// Read-only original length, formatted without an explicit unit, unlike the editable field
		// below.
		DefaultTextField txtOriginalSize = new DefaultTextField( Utilities.sizeToString( getLength()));
		txtOriginalSize.setEditable( false);
		Utilities.constrain( txtOriginalSize, jp, 0, gridy++, 
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								m_midValueInsets, 1.0, 1.0, 2, 1);
        
		CommonLabel lblUsedFSSpace = new CommonLabel( LBc_UsedFSSpaceMinSize);
		Utilities.constrain( lblUsedFSSpace, jp, 0, gridy++, 
								GridBagConstraints.WEST,
								GridBagConstraints.NONE, 
								m_labelInsets, 1.0, 1.0, 2, 1);
		String usedStr = null;
		long used = getUsedSpace();
		// Negative used space means unknown and is shown as ST_Unknown instead of a size.
		if ( used < 0)
			usedStr = ST_Unknown;
		else
			usedStr = Utilities.sizeToString( used);
		DefaultTextField txtUsedFSSpace = new DefaultTextField( usedStr );
		txtUsedFSSpace.setEditable( false);
		Utilities.constrain( txtUsedFSSpace, jp, 0, gridy++,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								m_midValueInsets, 1.0, 1.0, 2, 1);

		CommonLabel lblTotalCreationSize = new CommonLabel( LBc_TotalCreationSize);
		Utilities.constrain( lblTotalCreationSize, jp, 0, gridy, 
								GridBagConstraints.WEST,
								GridBagConstraints.NONE,
								m_labelInsets, 1.0, 1.0, 2, 1);
		// Starts at the full original length in m_unitToUse, so an untouched field equals the
		// original-size string that getTotalCreationSize and getCreationSize compare against.
		m_txtTotalCreationSize = new CommonTextField( Utilities.sizeToString( getLength(), m_unitToUse));
		lblTotalCreationSize.setLabelFor( m_txtTotalCreationSize);
		m_txtTotalCreationSize.addValidator( Utilities.getFloatValidator());
		// gridy is advanced only here, so the label and this field sit on separate rows, with the
		// unit label in column 1 beside the field.
		Utilities.constrain( m_txtTotalCreationSize, jp, 0, ++gridy,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL,
								m_midValueInsets, 1.0, 1.0, 1, 1);
		Utilities.constrain( new CommonLabel( Utilities.unitToString( m_unitToUse)), jp, 1, gridy,
								GridBagConstraints.SOUTHWEST,
								GridBagConstraints.NONE,
								m_midValueInsets, 0.0, 1.0, 1, 1);
		jp.setBorder( BorderFactory.createCompoundBorder( 
												BorderFactory.createEmptyBorder( 5, 0, 5, 0),
												BorderFactory.createTitledBorder(
													BorderFactory.createEtchedBorder(), LB_Sizes)));
		return jp;
	}


	/**
	 * Created on first use and reused, so constructPane, initializeFSPanel and
	 * getSelectedFileSysOption share one panel.
	 */
	protected FileSysPrefPanel getFileSysPrefPanel(){
		if ( m_fileSysPanel == null)
		 	m_fileSysPanel = new FileSysPrefPanel();
		return m_fileSysPanel;
	}
	
	public int getSelectedFileSysOption(){
		return getFileSysPrefPanel().getSelectedOption();
	}
		
	/**
	 * Returns bytes. When the text matches the formatted original or used size, the stored value
	 * is returned, since the formatted text may drop digits. Otherwise the text is parsed with the
	 * default locale's NumberFormat and converted from m_unitToUse; an empty field or a parse
	 * failure gives 0.
	 */
	public long getTotalCreationSize(){
		if ( m_txtTotalCreationSize != null && m_txtTotalCreationSize.getText() != null
			 && m_txtTotalCreationSize.getText().length() > 0) {
			
			String originalSizeString =
				Utilities.sizeToString(getLength(), m_unitToUse);
			String usedSpaceString =
				Utilities.sizeToString(getUsedSpace(), m_unitToUse);
			int match = checkCreationSize(originalSizeString, usedSpaceString,
												m_txtTotalCreationSize.getText());
			if (match == MATCH_OS)
				return getLength();
			else if (match == MATCH_US)
				return getUsedSpace();
			
			Number number = null;	
			try {
				number = NumberFormat.getInstance().parse(m_txtTotalCreationSize.getText());
			} catch(ParseException ex){
				Debug.println("BaseWizSingleDiskSel-> getTotalCreationSize():"
									+ " ParseException: "
									+ m_txtTotalCreationSize.getText());
				return 0;
			}
			double size = number.doubleValue();
			return Utilities.convertSizeToBytes( size, m_unitToUse);
		}
		return 0;
	}

	/**
	 * Returns the disk of the one selected data-model row, or null when nothing is selected; the
	 * table must already be built.
	 */
	public Disk getSelectedDisk(){
		int[] rows = m_jvTable.getSelectedDataModelRows();
		if (rows.length > 0){
			DiskData data = ( DiskData)m_selDisksModel.getRowObject( rows[0]);
			return data.getDiskObj();
		}
		return null;
	}
	
	/**
	 * Option 0 is offered only when the volume already has a file system; otherwise option 1 is
	 * chosen and 0 disabled. The swap check runs second, so swap volumes always end on option 1
	 * with option 0 disabled.
	 */
	protected void initializeFSPanel(){
		if (volumeHasFS()){
			getFileSysPrefPanel().setSelectedOption( 0);
		}
		else{
			getFileSysPrefPanel().setSelectedOption( 1);
			getFileSysPrefPanel().enableOption( 0, false);
		}

		if 	(isSwapFS() ) {
			getFileSysPrefPanel().setSelectedOption( 1);
			getFileSysPrefPanel().enableOption( 0, false);
		}
	}
	
	protected abstract boolean volumeHasFS();
	protected abstract boolean isSwapFS();

}
