/*
 * Builds the mapping page of the Solaris native partition wizard, which holds read-only partition
 * name and selected-disk fields, a sizes section, a partition ID editor and a fixed description.
 * The size is entered either as an amount, in a unit chosen from the partition length, or as a
 * percentage of the selected disk. Radio buttons enable one input at a time. Spinner changes, key
 * releases in the spinner and disk selection changes all rewrite the amount field from the disk
 * length times the percent. For an active partition the ID is picked from a combo holding 130 and
 * 191; otherwise it is typed as digits. The wizard reads the result through getSelectedDisk,
 * getTotalCreationSize, getPartid and getPercent.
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

public class SolarisNativePartitionMapWizardPanel extends BaseWizSingleDiskSel
implements ListSelectionListener {

	protected DefaultTextField m_txtPartitionName;
	protected CommonTextField m_txtPartitionIdentifier;
	protected CommonLabel m_lblPartitionIdentifier;
	protected LightComboBox m_cbPartitionIdentifier;
	protected JVNumberSpinner m_spnPercentCreationSize;
	private SolarisNativePartition m_SolarisNativePartition;
	private JVRadioButton  rbActual;
    private JVRadioButton  rbPercent;
    private RBActionListener rbActionListener = new RBActionListener();
    private PercentChangeListener psChangeListener = new PercentChangeListener();
    private JPanel m_jpDescriptionPanel;
    /**
     * Shared choice objects for the active-partition combo. The constructor creates them anew each
     * time, and getPartitionByID recreates either one when it is null.
     */
    public static PartitionIdentifier PI130;
    public static PartitionIdentifier PI191;
    private static final int SOLARIS_PARTITION_130 = 130 ;
    private static final int SOLARIS2_PARTITION_191 = 191 ;
    private static final int PERCENT_MIN = 0;
    private static final int PERCENT_MAX = 100;
	private static final int SPINNER_STEP_SIZE = 1;
    
	SolarisNativePartitionMapWizardPanel(DefaultWizardPanelArgSupplier supp,
			int panelId) {

		super(panelId, null, supp,
				WIZ_PartitionMappingUtility,
				WIZ_SelectDisksWherePartitionBeMapped,
				null, null);

		// The partition and the two identifier choices are set before constructPane runs. The
		// pane-building methods in this class read the partition's name, length and active flag,
		// and they fill the combo from PI130 and PI191.
		this.m_SolarisNativePartition = ((SolarisNativePartitionMapWizard) getWizardArgSupp())
		.getSolarisNativePartitionObject();
		PI130	= new PartitionIdentifier(SOLARIS_PARTITION_130 , LBc_SOLARIS_PARTITION_130);
		PI191	= new PartitionIdentifier(SOLARIS2_PARTITION_191 , LBc_SOLARIS2_PARTITION_191);
		constructPane();
	}


	/** Initializes the data models for the tables */
	protected void initializeDisksModels() {

		// The model is built only once. Its unit is chosen from the partition length and is then
		// reused for the size caption, the amount field and every recalculated size, so all
		// figures on the page share one unit.
		if (m_selDisksModel == null) {
			m_unitToUse = Utilities.getUnit(getLength());

			m_selDisksModel = new Name_FreeSpaceTableModel(m_unitToUse);
		}
	}


	/** Implementation of interface ListSelectionListener */
	public void valueChanged(ListSelectionEvent e) {
		// Rewrites the amount field from the current percentage and the selected disk, then lets
		// the base panel handle the selection.
		recalculatePercentage();
		super.valueChanged(e);
	}


	/**
	 * Asks the portal for candidate disks using the wizard's arguments built in listing mode, so
	 * the creation size sent is 0. The results go to disksModelAdapter.
	 */
	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		portal.fetchDisksForMapSolNativePartition(
				((SolarisNativePartitionMapWizard) wizard)
				.getDDRWizArgSup(true), wizard.getDisksVector(),
				disksModelAdapter);
	}



	protected long getUsedSpace() {
		return 0;
	}

	protected long getLength() {
		return m_SolarisNativePartition.getLength();
	}



	/**
	 * Native disks take their free space from the native calculation against the editable
	 * configuration, and every other disk falls back to the base panel.
	 */
	protected long getFreeSpaceOnDisk(Disk disk) {

    if (disk instanceof SolarisNativeDisk) {
      return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);
    } else {
      return super.getFreeSpaceOnDisk(disk);
    }
  }

	/**
	 * Any negative used length from the calculation is reported as zero.
	 */
	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long used = VolCalculations.getSolarisNativeDiskUsedLength(bmr, diskId);
		if (used < 0) {
			used = 0;
		}
		return used;
	}

	/**
	 * Stacks four rows in one column: the name label, the read-only partition name, the
	 * selected-disk label and the read-only m_txtSelDisk. The last row uses its own insets, 5
	 * below and 10 to the right.
	 */
	protected JPanel getUpperPanel() {
		JPanel jp1 = new JPanel(new GridBagLayout());

		int gridy = 0;
		Insets m_endValueInsets = new Insets(0, 0, 5, 10);
		
		
		CommonLabel lblSliceName = new CommonLabel(LBc_PartitionName);
		Utilities.constrain(lblSliceName, jp1, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0D, 0.0D, 1, 1);

		m_txtPartitionName = new DefaultTextField(m_SolarisNativePartition.getName());
		m_txtPartitionName.setEditable(false);
		Utilities.constrain(m_txtPartitionName, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0D, 0.0D, 1, 1);

		CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(lblSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0D, 0.0D, 1, 1);

		m_txtSelDisk = new DefaultTextField();
		m_txtSelDisk.setEditable(false);		
		Utilities.constrain(m_txtSelDisk, jp1, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_endValueInsets, 1.0D, 0.0D, 1, 1);


		return jp1;


	}


	protected boolean volumeHasFS() {
		return false;
	}


	protected boolean isSwapFS() {
		return false;
	}

	/**
	 * The sizes group shows the original partition length and the amount/percent chooser inside a
	 * titled border, placed at row 0 of sizePanel. The partition ID label and editor go on row 1
	 * of sizePanel.
	 */
	protected JPanel createSizePanel() {
		JPanel jp = new JPanel(new GridBagLayout());

		int gridy = 0;
		CommonLabel lblOriginalSize = new CommonLabel(LBc_OriginalSize);
		Utilities.constrain(lblOriginalSize, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 1D, 1D, 2, 1);
		DefaultTextField txtOriginalSize = new DefaultTextField(Utilities.sizeToString(getLength()));
		txtOriginalSize.setEditable(false);
		Utilities.constrain(txtOriginalSize, jp, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_midValueInsets, 1D, 1D, 2, 1);
		CommonLabel lblTotalCreationSize = new CommonLabel(LBc_TotalCreationSize1);
		Utilities.constrain(lblTotalCreationSize, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 1.0D, 1.0D, 2, 1);
		JPanel creationSizePanel = getCreationSizePanel();
		Utilities.constrain(creationSizePanel, jp, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0D, 1.0D, 2, 1);
		jp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0), BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Sizes)));
		JPanel sizePanel = new JPanel(new GridBagLayout());
		Utilities.constrain(jp, sizePanel, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0D, 1.0D, 2, 1);
		
		
		m_lblPartitionIdentifier = new CommonLabel(LBc_PartitionID); 
		m_txtPartitionIdentifier = new CommonTextField();
		// The validator is given only the digit characters, for the typed ID used when the
		// partition is not active.
		m_txtPartitionIdentifier.addValidator(new CharValidator("0123456789"));
        PartitionIdentifier[]	optionsGlobal = { PI130, PI191 };
        m_cbPartitionIdentifier = new LightComboBox(optionsGlobal);
        m_cbPartitionIdentifier.setUsingSteppedPopup(true);
        m_cbPartitionIdentifier.setPreferredSize(new Dimension(70, m_cbPartitionIdentifier.getPreferredSize().height));
        setPartitionIdentifierCB();
        
        // The text field and the combo share cell (1,1). setPartitionIdentifierCB has already made
        // only one of them visible, so a single editor appears beside the label.
        Utilities.constrain(m_lblPartitionIdentifier, sizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		      m_midValueInsets, 0.0D, 0.5D, 1, 1);
		  Utilities.constrain(m_txtPartitionIdentifier, sizePanel, 1, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
		      m_midValueInsets, 1.0D, 0.5D, 1, 1);
		  Utilities.constrain(m_cbPartitionIdentifier, sizePanel, 1, 1, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
			      m_midValueInsets, 1.0D, 0.5D, 1, 1);

		return sizePanel;
	}  

	private JPanel getCreationSizePanel() 
	{
		JPanel creationSizePanel = new JPanel(new GridBagLayout());
		// Both radio buttons are in one group, so only one can be selected at a time. The amount
		// option starts selected, which matches the spinner being disabled further down.
		ButtonGroup buttonGroup = new ButtonGroup();
	    String strSizeinCaption = SharedUtil.format(LBc_Sizein, new String[] { 
	    Utilities.unitToString(m_unitToUse) });
	    rbActual = new JVRadioButton(strSizeinCaption, true);
	    buttonGroup.add(rbActual);
	    rbActual.addActionListener(rbActionListener);
	    Utilities.constrain(rbActual, creationSizePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      m_midValueInsets, 0.0D, 1.0D, 1, 1);
	    
	    // The initial amount is the whole partition length, expressed in the chosen unit.
	    m_txtTotalCreationSize = new CommonTextField(Utilities.sizeToString(getLength(), m_unitToUse));
	    m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());
	    m_txtTotalCreationSize.setPreferredSize(new Dimension(70, m_txtTotalCreationSize.getPreferredSize().height));
	    Utilities.constrain(m_txtTotalCreationSize, creationSizePanel, 1, 0, GridBagConstraints.WEST, 
	      GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0D, 1.0D, 2, 1);

	    rbPercent = new JVRadioButton(LBc_SizeinPercent);
	    buttonGroup.add(rbPercent);
	    rbPercent.addActionListener(rbActionListener);
	    Utilities.constrain(rbPercent, creationSizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      m_midValueInsets, 0.0D, 1.0D, 1, 1);
	    
	    // The spinner starts at 100 and runs from 0 to 100 in steps of 1. Key releases are
	    // listened for on both the spinner and its text component, so typing digits also triggers
	    // recalculation, not only spinner value changes.
	    m_spnPercentCreationSize = new JVNumberSpinner(100, 0, 100, 1);
	    m_spnPercentCreationSize.addChangeListener(psChangeListener);
	    m_spnPercentCreationSize.getTextComponent().addKeyListener(psChangeListener);
	    m_spnPercentCreationSize.addKeyListener(psChangeListener);
	    
	    m_spnPercentCreationSize.setEnabled(false);
	    Utilities.constrain(m_spnPercentCreationSize, creationSizePanel, 1, 1, GridBagConstraints.WEST, 
	      GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0D, 1.0D, 1, 1);
	    Utilities.constrain(new CommonLabel(LBc_Percentage), creationSizePanel, 2, 1, GridBagConstraints.SOUTHWEST, 
				GridBagConstraints.NONE, m_midValueInsets, 0.0D, 1.0D, 1, 1);
	    
	    return creationSizePanel;
	}

	class RBActionListener
	implements ActionListener
	{
	RBActionListener()
	{
	}

	public void actionPerformed(ActionEvent e)
	{
	// Enables the input that belongs to the selected radio button and disables the other one.
	m_txtTotalCreationSize.setEnabled(rbActual.isSelected());
	m_spnPercentCreationSize.setEnabled(rbPercent.isSelected());
	}

	}
	
	class PercentChangeListener
	implements ChangeListener, KeyListener
	{
	PercentChangeListener()
	{
	}

	/**
	 * Both spinner value changes and key releases call recalculatePercentage. Key presses and
	 * key-typed events are ignored.
	 */
	public void stateChanged(ChangeEvent e)
	{
	recalculatePercentage();
	}

	public void keyPressed(KeyEvent keyevent)
	{
	}

	public void keyReleased(KeyEvent keyevent)
	{
	recalculatePercentage();
	}

	public void keyTyped(KeyEvent keyevent)
	{
	}
	}
	
	/**
	 * Reads the spinner's text rather than its value, so partly typed input is used. For example,
	 * a disk length of 2,000,000 and text "25" give 2,000,000 × 25 / 100 = 500,000, which is
	 * written to the amount field in the page unit. Multiplying in long before dividing truncates
	 * only once, at the end: 999 × 33 / 100 = 329. Text that fails to parse leaves the value at 0,
	 * so the amount becomes 0. Values outside 0..100 leave the field unchanged.
	 */
	private void recalculatePercentage()
	{
		JTextComponent jtc = (JTextComponent)m_spnPercentCreationSize.getTextComponent();
		int value = 0;
		try
		{
			value = Integer.parseInt(jtc.getText().toString());
		}
		catch(Exception ex)
		{
			Debug.println(16, ex.getMessage());
		}
		if(value < 0 || value > 100)
		return;
		long size = (getSelectedDisk().getLength() * (long)value) / 100L;
		m_txtTotalCreationSize.setText(Utilities.sizeToString(size, m_unitToUse));
	}
	
    protected boolean isFSPanelshown() {
        return false;
    }
    
    protected boolean isDescPanelShown() {
        return true;
    }
    
    protected JPanel getDescriptionPanel() {
        if (m_jpDescriptionPanel == null) {
            m_jpDescriptionPanel = buildDescriptionPanel();
        }
        return m_jpDescriptionPanel;
    }
    private JPanel buildDescriptionPanel() {
        JPanel descPanel = new JPanel(new GridBagLayout());
        MultilineLabel lbDescription = new MultilineLabel(LBc_Solaris_Native_Partition_Description, 4, 30);
        
        Utilities.constrain(lbDescription, descPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, m_midValueInsets, 1.0D, 1.0D, 1, 1);

        descPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0, 20, 0), BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Description)));
        return descPanel;        
    }
    
    /**
     * An active partition takes its ID from the combo's selected item, and any other partition
     * parses the text field. Any failure, such as no selection or empty text, is logged and yields
     * 0.
     */
    public int getPartid() {
    	int partID = 0;
    	boolean isActive = m_SolarisNativePartition.getActive();
    	if (isActive) {
    		try {
    			PartitionIdentifier pi = (PartitionIdentifier)m_cbPartitionIdentifier.getSelectedItem();
    			partID = pi.getValue();
        	}
    		catch(Exception e) {
    			Debug.print(16, e.getMessage());
    			partID = 0;
    		}
    	}
    	else {
    		try {
    			partID = Integer.parseInt(m_txtPartitionIdentifier.getText());
    		}
    		catch(Exception e) {
    			Debug.print(16, e.getMessage());
    			partID = 0;
    		}
    	}
    	return partID;
    }
    
    /**
     * Returns the spinner's value, which the wizard sends whichever radio button is selected.
     */
    public int getPercent() {
    	return m_spnPercentCreationSize.getIntValue(); 
    }
    
    	/**
    	 * Shows the combo for an active partition and the text field otherwise. It then preselects
    	 * or fills in the stored identifier and points the label at the visible control. It must
    	 * run after the label, the field and the combo all exist.
    	 */
    	private void setPartitionIdentifierCB() {
    		boolean isActive = m_SolarisNativePartition.getActive();
    		int partitionIdentifier = m_SolarisNativePartition.getPartitionIdentifier();
   		
    		m_cbPartitionIdentifier.setVisible(isActive);
    		m_txtPartitionIdentifier.setVisible(!isActive);
    		
    		 if (isActive) {
    			 m_cbPartitionIdentifier.setSelectedItem(getPartitionByID(partitionIdentifier));
    			 m_lblPartitionIdentifier.setLabelFor(m_cbPartitionIdentifier);
    		 }
    		 else {
    			 m_txtPartitionIdentifier.setText(partitionIdentifier+"");
    			 m_lblPartitionIdentifier.setLabelFor(m_txtPartitionIdentifier);
    		 }
    }
    
    
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSolNativePartitionMapPage");
    }
    
    /**
     * Returns the shared choice for 130 or 191, creating it first if it is still null. Any other
     * ID gives null.
     */
    public PartitionIdentifier getPartitionByID(int partID) {
    	
    	if (partID == SOLARIS_PARTITION_130) {
    		if (PI130 == null)
    			PI130 = new PartitionIdentifier(SOLARIS_PARTITION_130, LBc_SOLARIS_PARTITION_130);
    		return PI130;
    	}
    	
    	else if (partID == SOLARIS2_PARTITION_191) {
    		if (PI191 == null)
    			 PI191 = new PartitionIdentifier(SOLARIS2_PARTITION_191, LBc_SOLARIS2_PARTITION_191);
    		return PI191;
    	}
    	return null;
    }
    
    /**
     * Pairs a numeric partition ID with its label. toString returns the label, so the item renders
     * as text by its name, while getPartid reads the number through getValue.
     */
    class PartitionIdentifier {
    	int m_PartID;
    	String m_PartitionName;
    	
    	private PartitionIdentifier(int partID, String partitionName) {
    		this.m_PartID = partID;
    		this.m_PartitionName = partitionName;
    	}
    	  
    	  public String toString() {
    	    return m_PartitionName;
    	  }
    	public int getValue() {
    		return m_PartID;
    	}
    }
    
    
}
