/*
 * Wizard panel for mapping one Solaris native partition onto a single disk chosen from a list,
 * built on BaseWizSingleDiskSel. The subclass supplies the partition length, the free and used
 * space of each disk, the disk fetch call, and its own upper, size and description panels. The
 * constructor reads the partition from the wizard's argument supplier and creates the two shared
 * identifier entries before constructPane runs. The creation size is either typed in the chosen
 * unit or derived as a percentage of the selected disk's length. The partition identifier comes
 * from a 130/191 combo box when the partition is active and from a digits-only field otherwise.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * 
 * The <b>SolarisNativePartitionMapWizardPanel</b> is to do the action of Map
 * Solaris Native partition to disk.
 * 
 * 
 */

public class SolarisNativePartitionMapWizardPanel extends BaseWizSingleDiskSel implements ListSelectionListener {

	/**
	 * uneditable text field-gets the SolarisNativePartition name from the wizard
	 */
	protected DefaultTextField m_txtPartitionName;

	/**
	 * field to store partition identifier, accepts digits only
	 */
	protected CommonTextField m_txtPartitionIdentifier;

	/**
	 * label for the partition identifier
	 */
	protected CommonLabel m_lblPartitionIdentifier;

	/**
	 * combobox to store partition identifier, identifiers 130 and 191
	 */
	protected LightComboBox m_cbPartitionIdentifier;

	/**
	 * field that accepts percentage (only integers) for mapping a solaris
	 * native partition
	 */
	protected JVNumberSpinner m_spnPercentCreationSize;

	/**
	 * Partition being mapped, fetched from the wizard in the constructor; its name, length, active
	 * flag and identifier feed every panel built here.
	 */
	private SolarisNativePartition m_SolarisNativePartition;

	/**
	 * When selected, the creation size is typed directly in the display unit and the percent
	 * spinner is disabled.
	 */
	private JVRadioButton rbActual;

	/**
	 * When selected, the spinner drives the size text field through recalculatePercentage, both on
	 * spinner edits and on each new disk selection.
	 */
	private JVRadioButton rbPercent;

	/**
	 * Created at field initialisation so the instance exists when getCreationSizePanel registers
	 * it on both radio buttons.
	 */
	private RBActionListener rbActionListener = new RBActionListener();

	private PercentChangeListener psChangeListener = new PercentChangeListener();

	/**
	 * Cached by getDescriptionPanel so the description panel is built at most once per panel
	 * instance.
	 */
	private JPanel m_jpDescriptionPanel;
	
	/**
	 * Static, so every panel instance shares these entries; each constructor replaces them, and
	 * getPartitionByID recreates them if they are null.
	 */
	public static PartitionIdentifier PI130;
	
	public static PartitionIdentifier PI191;


	/**
	 * ID of the Solaris partition type.
	 */
	private static final int SOLARIS_PARTITION_130 = 130;

	/**
	 * ID of the Solaris2 partition type.
	 */
	private static final int SOLARIS2_PARTITION_191 = 191;

	/**
	 * PERCENT_MIN and PERCENT_MAX bound the spinner, and recalculatePercentage ignores any parsed
	 * value outside 0 to 100.
	 */
	private static final int PERCENT_MIN = 0;

	private static final int PERCENT_MAX = 100;

	private static final int SPINNER_STEP_SIZE = 1;


	/**
	 * sole constructor
	 * 
	 * @param supp
	 *            The Solaris Native Disk partition mapping wizard argument supplier, which
	 *            implements DefaultWizardPanelArgSupplier
	 */
	SolarisNativePartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp,
			int panelId) {
		super(panelId, null, supp, WIZ_PartitionMappingUtility,
				WIZ_SelectDisksWherePartitionBeMapped, null, null);
		// The supplier must be a SolarisNativePartitionMapWizard, otherwise this cast throws
		// ClassCastException.
		m_SolarisNativePartition = ((SolarisNativePartitionMapWizard) getWizardArgSupp())
				.getSolarisNativePartitionObject();
		// The partition field and both identifiers are set before constructPane runs.
		PI130 = new PartitionIdentifier(SOLARIS_PARTITION_130, LBc_SOLARIS_PARTITION_130);
		PI191 = new PartitionIdentifier(SOLARIS2_PARTITION_191, LBc_SOLARIS2_PARTITION_191);
		constructPane();
	}

	/**
	 * Override method to initialize disk model.
	 */
	@Override
	protected void initializeDisksModels() {
		// Guard keeps the unit and table model fixed after the first call. The unit comes from the
		// partition length, so the table, the original size and the creation size all use one
		// unit.
		if (null == m_selDisksModel) // don't init more than once
		{

			m_unitToUse = Utilities.getUnit(getLength());
			m_selDisksModel = new Name_FreeSpaceTableModel(m_unitToUse);

		}
	}

	/**
	 * implementation of the listener interface
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// make this listener coexist with BaseWizSingleDiskSel's Listener.
		if (rbPercent.isSelected()) {
			// Only percent mode is recomputed; in actual-size mode the typed value is left alone.
			// The base class listener still runs afterwards either way.
			recalculatePercentage();
		}
		super.valueChanged(e);
	}

	/**
	 * fire command as required by an IDDRCommand for fetching disks.
	 */
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		// Fetched disks are delivered to disksModelAdapter, which fills the table this panel
		// selects from.
		portal.fetchDisksForMapSolNativePartition(((SolarisNativePartitionMapWizard) wizard).getDDRWizArgSup(true),
				wizard.getDisksVector(), disksModelAdapter);

	}


	/**
	 * Method to implement the common functionality defined in
	 * BaseWizSingleDiskSel.
	 */
	protected long getUsedSpace() {
		return 0;
	}

	/**
	 * gets the length of the partition
	 */
	protected long getLength() {
		return m_SolarisNativePartition.getLength();
	}

	/**
	 * Native disks get their free length computed against the editable configuration; every other
	 * disk type uses the base class calculation.
	 */
	protected long getFreeSpaceOnDisk(Disk disk) {
		if(disk instanceof SolarisNativeDisk) {
		return VolCalculations.getSolarisNativeDiskFreeLength(
				getEditableConfig(), (SolarisNativeDisk) disk);
		}else {
			return super.getFreeSpaceOnDisk(disk);
		}		
	}

	/**
	 * Method to return used space of a particular disk
	 * 
	 * @param bmr
	 *            Bmr Object
	 * @param diskId
	 *            SolarisNativeDisk Id
	 * 
	 * @return used size in bytes
	 */
	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long used = 0;
		used = VolCalculations.getSolarisNativeDiskUsedLength(bmr, diskId);
		// Negative results are clamped to zero, so callers never receive a negative used size.
		if (used < 0) {
			used = 0;
		}
		return used;
	}

	/**
	 * Override method from BaseWizSingleDiskSel
	 * 
	 * Builds the upper panel
	 */
	protected JPanel getUpperPanel() {
		// Two-row layout: a read-only partition name over the inherited m_txtSelDisk field, which
		// is assigned here.
		JPanel jp1 = null;
		CommonLabel lblSliceName = null;
		CommonLabel lblSelDisk = null;
		jp1 = new JPanel(new GridBagLayout());
		/** location of <component> */
		int gridy = 0;
		// The larger bottom and right inset applies only to the last field, separating the block
		// from whatever is placed below it.
		Insets m_endValueInsets = new Insets(0, 0, 5, 10);

		lblSliceName = new CommonLabel(LBc_PartitionName);
		Utilities.constrain(lblSliceName, jp1, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);
		m_txtPartitionName = new DefaultTextField(m_SolarisNativePartition.getName());
		m_txtPartitionName.setEditable(false);
		Utilities.constrain(m_txtPartitionName, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1.0, 0, 1, 1);
		lblSelDisk = new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(lblSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 0, 1, 1);
		m_txtSelDisk = new DefaultTextField();
		m_txtSelDisk.setEditable(false);
		Utilities.constrain(m_txtSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1.0, 0, 1, 1);
		return jp1;
	}

	/**
	 * Override method
	 * 
	 * @return boolean value false (always)
	 */
	protected boolean volumeHasFS() {
		return false;
	}

	/**
	 * Override method
	 * 
	 * @return boolean value as false always-Should not be used for Solaris
	 *         Native slices
	 */
	protected boolean isSwapFS() {
		return false;
	}

	/**
	 * This builds the size panel, that is the sizes and the optional partition
	 * id panel.
	 */
	protected JPanel createSizePanel() {
		JPanel sizePanel = null;
		JPanel jp = null;
		JPanel creationSizePanel = null;
		CommonLabel lblOriginalSize = null;
		DefaultTextField txtOriginalSize = null;
		CommonLabel lblTotalCreationSize = null;

		jp = new JPanel(new GridBagLayout());
		int gridy = 0;
		lblOriginalSize = new CommonLabel(LBc_OriginalSize);
		// The gridy++ and ++gridy mix yields rows 0, 1, 2 and 3: original-size label,
		// original-size field, creation-size label, then the creation-size radio panel.
		Utilities.constrain(lblOriginalSize, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_labelInsets, 1, 1, 2, 1);
		txtOriginalSize = new DefaultTextField(Utilities.sizeToString(getLength()));
		txtOriginalSize.setEditable(false);
		Utilities.constrain(txtOriginalSize, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 2, 1);
		lblTotalCreationSize = new CommonLabel(LBc_TotalCreationSize1);
		Utilities.constrain(lblTotalCreationSize, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_labelInsets, 1, 1, 2, 1);
		creationSizePanel = getCreationSizePanel();
		Utilities.constrain(creationSizePanel, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 2, 1);
		jp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Sizes)));

		sizePanel = new JPanel(new GridBagLayout());
		Utilities.constrain(jp, sizePanel, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 2, 1);
		
		//create Partition Identifier field or combo-box
		m_lblPartitionIdentifier = new CommonLabel(LBc_PartitionID);
		m_txtPartitionIdentifier = new CommonTextField();
		// Only digits are accepted, but an empty field can still fail parseInt in getPartid, which
		// then returns 0.
		m_txtPartitionIdentifier.addValidator(new CharValidator("0123456789"));

		// Built from the static entries that the constructor has just assigned.
		PartitionIdentifier optionsGlobal[] = {PI130, PI191};
		m_cbPartitionIdentifier = new LightComboBox(optionsGlobal);
		m_cbPartitionIdentifier.setUsingSteppedPopup(true);
		m_cbPartitionIdentifier.setPreferredSize(new Dimension(70, m_cbPartitionIdentifier.getPreferredSize().height));
		
		// Must run after both the text field and the combo box exist, because it toggles their
		// visibility and fills whichever one applies.
		setPartitionIdentifierCB();
		
		Utilities.constrain(m_lblPartitionIdentifier, sizePanel, 0, 1, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_midValueInsets, 0, 0.5, 1, 1);
		// The text field and combo box share cell (1,1); setPartitionIdentifierCB keeps only one
		// of them visible.
		Utilities.constrain(m_txtPartitionIdentifier, sizePanel, 1, 1, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0.5, 1, 1);
		Utilities.constrain(m_cbPartitionIdentifier, sizePanel, 1, 1, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0.5, 1, 1);
		
		return sizePanel;
	}

	private JPanel getCreationSizePanel() {
		JPanel creationSizePanel = new JPanel(new GridBagLayout());
		ButtonGroup buttonGroup;
		buttonGroup = new ButtonGroup();
		// The caption names the unit chosen in initializeDisksModels, matching the unit of the
		// text field below.
		String strSizeinCaption = SharedUtil.format(LBc_Sizein, new String[] { Utilities.unitToString(m_unitToUse) });
		// Actual size starts selected, which is why the spinner is disabled further down.
		rbActual = new JVRadioButton(strSizeinCaption, true);
		buttonGroup.add(rbActual);
		rbActual.addActionListener(rbActionListener);
		Utilities.constrain(rbActual, creationSizePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_midValueInsets, 0, 1, 1, 1);
		// Starts at the full partition length in the chosen unit; the float validator permits
		// fractional sizes.
		m_txtTotalCreationSize = new CommonTextField(Utilities.sizeToString(getLength(), m_unitToUse));
		m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());
		m_txtTotalCreationSize.setPreferredSize(new Dimension(70, m_txtTotalCreationSize.getPreferredSize().height));
		Utilities.constrain(m_txtTotalCreationSize, creationSizePanel, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 1, 2, 1);

		rbPercent = new JVRadioButton(LBc_SizeinPercent);
		buttonGroup.add(rbPercent);
		rbPercent.addActionListener(rbActionListener);
		Utilities.constrain(rbPercent, creationSizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_midValueInsets, 0, 1, 1, 1);
		m_spnPercentCreationSize = new JVNumberSpinner(PERCENT_MAX, PERCENT_MIN, PERCENT_MAX, SPINNER_STEP_SIZE);
		m_spnPercentCreationSize.addChangeListener(psChangeListener);
		// The key listener is added to both the spinner and its text component, so typed digits
		// recompute on key release, not only on arrow changes.
		m_spnPercentCreationSize.getTextComponent().addKeyListener(psChangeListener);
		m_spnPercentCreationSize.addKeyListener(psChangeListener);
		m_spnPercentCreationSize.setEnabled(false);
		Utilities.constrain(m_spnPercentCreationSize, creationSizePanel, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 1, 1, 1);
		Utilities.constrain(new CommonLabel(LBc_Percentage), creationSizePanel, 2, 1, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, m_midValueInsets, 0, 1, 1, 1);
		return creationSizePanel;
	}

	class RBActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Keeps the enabled input in step with the radio button that is currently selected.
			m_txtTotalCreationSize.setEnabled(rbActual.isSelected());
			m_spnPercentCreationSize.setEnabled(rbPercent.isSelected());
		}
	}

	class PercentChangeListener implements ChangeListener, KeyListener {

		public void stateChanged(ChangeEvent e) {
			recalculatePercentage();

		}

		/**
		 * Left empty; only keyReleased recomputes, because by then the typed character is already
		 * in the text.
		 */
		public void keyPressed(KeyEvent e) {

		}

		public void keyReleased(KeyEvent e) {
			recalculatePercentage();
		}

		public void keyTyped(KeyEvent e) {

		}

	}

	/**
	 * Parses the spinner's text rather than its model value, so partially typed input is used
	 * immediately. A parse failure is logged and leaves value at 0, which sets the size to zero.
	 * Example: a disk of 2,000,000,000 bytes at 25 gives 2,000,000,000 * 25 / 100 = 500,000,000.
	 * Multiplying before dividing avoids integer truncation of the percentage.
	 */
	private void recalculatePercentage() {
		JTextComponent jtc = (JTextComponent) (m_spnPercentCreationSize.getTextComponent());
		int value = 0;
		try {
			value = Integer.parseInt(jtc.getText());
		} catch (Exception ex) {
			Debug.println(16, ex.getMessage());
		}
		// Out-of-range input returns early and leaves the size text unchanged.
		if (value < PERCENT_MIN || value > PERCENT_MAX) {
			return;
		}
		long size = getSelectedDisk().getLength() * value / 100;
		m_txtTotalCreationSize.setText(Utilities.sizeToString(size, m_unitToUse));
	}

	/**
	 * leave out the FS panel.
	 */
	protected boolean isFSPanelshown() {
		return false;
	}

	/**
	 * show the description panel.
	 */
	protected boolean isDescPanelShown() {
		return true;
	}

	/**
	 * Builds the description panel on first use.
	 */
	protected JPanel getDescriptionPanel() {
		// Lazily built; every later call returns the same instance.
		if (m_jpDescriptionPanel == null) {
			m_jpDescriptionPanel = buildDescriptionPanel();
		}
		return m_jpDescriptionPanel;
	}

	private JPanel buildDescriptionPanel() {
		JPanel descPanel = new JPanel(new GridBagLayout());
		MultilineLabel lbDescription = new MultilineLabel(LBc_Solaris_Native_Partition_Description, 4, 30);
		Utilities.constrain(lbDescription, descPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				m_midValueInsets, 1, 1, 1, 1);
		descPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0, 20, 0),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Description)));
		return descPanel;
	}

	
	/**
	 * Returns the Partition Identifier for the selected partition
	 * 
	 * @return partition id (non-negative)
	 */
	public int getPartid() {
		// An active partition reads the numeric value of the selected combo entry. Any other
		// partition parses the text field, so "191" gives 191. A null selection or unparsable text
		// is logged, and the method returns 0.
		int partID=0;
		boolean isActive=m_SolarisNativePartition.getActive();
		if(isActive){
			try{
				PartitionIdentifier pi = (PartitionIdentifier) m_cbPartitionIdentifier.getSelectedItem();
				partID=pi.getValue();
			}
			catch(Exception e){
				Debug.print(16, e.getMessage());
				partID=0;
			}
		}
		else {
			try{
				partID=Integer.parseInt(m_txtPartitionIdentifier.getText());
			}
			catch(Exception e){
				Debug.print(16, e.getMessage());
				partID=0;
			}
		}
		return partID;
	}


	/**
	 * Returns the percentage entered in the percent spinner.
	 * 
	 * @return Percentage of Creation Size the selected partition to be mapped to
	 */
	public int getPercent() {
		// Returns the spinner value even when actual-size mode is selected, so callers must check
		// which mode applies.
		return m_spnPercentCreationSize.getIntValue();
	}
	
	
	/**
	 * Active partitions may only take 130 or 191, from the combo box. Inactive ones show their
	 * stored identifier as editable text, and the label's mnemonic target follows the visible
	 * control.
	 */
	private void setPartitionIdentifierCB(){
		boolean isActive=m_SolarisNativePartition.getActive();
		int partitionIdentifier=m_SolarisNativePartition.getPartitionIdentifier();
		m_cbPartitionIdentifier.setVisible(isActive);
		m_txtPartitionIdentifier.setVisible(!isActive);
		if(isActive){
			// An identifier other than 130 or 191 makes getPartitionByID return null, and that
			// null is what is passed to the combo box.
			m_cbPartitionIdentifier.setSelectedItem(getPartitionByID(partitionIdentifier));
			m_lblPartitionIdentifier.setLabelFor(m_cbPartitionIdentifier);
		} else {
			// Concatenating with an empty string converts the int to its decimal text.
			m_txtPartitionIdentifier.setText(partitionIdentifier + "");
			m_lblPartitionIdentifier.setLabelFor(m_txtPartitionIdentifier);
		}
	}

	/**
	 * get the help topic info for current wizard panel
	 * 
	 * @return a non-null HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSolNativePartitionMapPage");
	}
	
	/**
	 * Maps 130 and 191 to the shared entries, creating them if they are still null. Any other
	 * identifier returns null.
	 */
	public PartitionIdentifier getPartitionByID(int partID){
		if(partID == SOLARIS_PARTITION_130){
			if(null == PI130){
				PI130 = new PartitionIdentifier(SOLARIS_PARTITION_130,
						LBc_SOLARIS_PARTITION_130);
			}
			return PI130;
		} else if (partID == SOLARIS2_PARTITION_191){
			if(null == PI191){
				PI191 = new PartitionIdentifier(SOLARIS2_PARTITION_191,
						LBc_SOLARIS2_PARTITION_191);
			}
			return PI191;
		} else {
			return null;
		}
	}
	
	/**
	 * Class to hold the Partition Identifier No & Name 
	 */
	class PartitionIdentifier{
		int m_PartID;
		String m_PartitionName;

	/**
	 * Private constructor, so only this panel creates entries. toString gives the label text, and
	 * getValue gives the numeric identifier that getPartid returns.
	 */
	private PartitionIdentifier(int partID, String partitionName)
	{
		m_PartID=partID;
		m_PartitionName=partitionName;
	}
	
	public String toString(){
		return m_PartitionName;
	}
	
	public int getValue(){
		return m_PartID;
	}
}

}
