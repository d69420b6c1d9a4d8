/*
 * Wizard page that walks through an array of selected disks one at a time and, for each disk, lets
 * the user choose how a Linux physical volume is made: on the whole disk, on its free space, or on
 * a partition of a typed size. setSelectedDisks resets the cursor to -1, so nextClicked must run
 * before any per-disk method reads m_SelectedDisks[m_CurrentDisk]. nextClicked and backClicked
 * move the cursor, and refreshData redraws the disk name, free space and unit. The three radio
 * buttons set m_selectedPVCreationOption through one shared listener, and getPVSize and
 * getCreatePartVal turn that option into the values callers read.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.shared.utilities.Debug;

public class LinuxVGWizPVCreation extends BMRBaseFormattedWizardPanel 
{
    private Insets m_zeroInsets = new Insets(0,0,10,5);
    private Insets m_labelInsets = new Insets(5,0,10,20);
    private Insets m_lastInsets = new Insets(5,0,5,20);
    
    /**
     * Disks visited in array order; m_CurrentDisk indexes into this array and holds -1 from
     * setSelectedDisks until the first nextClicked.
     */
    private Disk m_SelectedDisks[];
    private int m_CurrentDisk;
    
    private CommonLabel m_lblDiskName;
    private CommonLabel m_lblAvailableSpaceVal;
    
    private MultilineRadioButton m_rbUseWholeDisk;
    private MultilineRadioButton m_rbCreatePVOnFreeSpace;
    private MultilineRadioButton m_rbCreatePVOnPartition;
    
    private CommonTextField m_txtPVSize;
    private CommonLabel m_lblPVSize;
    private CommonLabel m_lblPVSizeUnit;
    /**
     * Unit code that Utilities.getUnit picks from the current disk's free space; the size field is
     * shown and read in this unit, and getPVSize and validateCreationSize convert the typed value
     * to bytes with it.
     */
    private int m_unitToUse;
    
    // 5 = use whole disk, 6 = create on free space, 7 = create on partition
    private int m_selectedPVCreationOption = 0; // Nothing selected
    
    /**
     * One instance serves all three buttons and reacts only to SELECTED events, so the deselect
     * event of the previous button in the ButtonGroup is ignored. Only the partition option (7)
     * enables the size field, and that enabled state is what validateOnNext and validateOnFinish
     * test.
     */
    class RadioButtonListener implements ItemListener 
    {
        @Override
        public void itemStateChanged(ItemEvent ie) 
        {
            if (ie.getStateChange() == ItemEvent.SELECTED) 
            {
                if (ie.getSource() == m_rbUseWholeDisk) 
                {
                    m_selectedPVCreationOption = 5;
                    setPVSizeEnabled(false);
                }
                if (ie.getSource() == m_rbCreatePVOnFreeSpace) 
                {
                    m_selectedPVCreationOption = 6;
                    setPVSizeEnabled(false);
                }
                if (ie.getSource() == m_rbCreatePVOnPartition) 
                {
                    m_selectedPVCreationOption = 7;
                    setPVSizeEnabled(true);
                }
            }
        }
    }
    
    private RadioButtonListener radioButtonListener;
    
    private ButtonGroup m_buttonGroupLayout;

    public LinuxVGWizPVCreation(DefaultWizardPanelArgSupplier argSupplier) 
    {
        super(3, 
            null, 
            argSupplier, 
            WIZ_VolumeGroupMappingUtility, 
            WIZ_PVCreationOnDisk, 
            null, 
            null, 
            -1);

        constructPane();
    }
    
    private void constructPane() 
    {
        JPanel jp = new JPanel(new GridBagLayout());

        // --------- disk info panel ----------
        JPanel cbP = new JPanel(new GridBagLayout());
        JPanel diP = new JPanel(new GridBagLayout());
        int gridy = 0;
        CommonLabel m_lblDisk = new CommonLabel(LBc_Disk);
        radioButtonListener = new RadioButtonListener();
        Utilities.constrain(m_lblDisk, diP, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
        m_lblDiskName = new CommonLabel();
        Utilities.constrain(m_lblDiskName, diP, 1, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
        CommonLabel m_lblAvailableSpace = new CommonLabel(LBc_AvailableSpace);
        Utilities.constrain(m_lblAvailableSpace, diP, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 2, 1);
        m_lblAvailableSpaceVal = new CommonLabel();
        Utilities.constrain(m_lblAvailableSpaceVal, diP, 2, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
        // gridy is 1 here after the increment on the disk-name row, so the disk info sits in row 1
        // of jp, above the radio buttons in row 2 and the size panel in row 3.
        Utilities.constrain(diP, jp, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20,0,0,0), 1.0, 0, 1, 1);

        m_buttonGroupLayout = new ButtonGroup();
        gridy = 0;
        
        m_rbUseWholeDisk = new MultilineRadioButton(RB_RmPartitionCreatePV);
        m_buttonGroupLayout.add(m_rbUseWholeDisk);
        m_rbUseWholeDisk.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbUseWholeDisk, cbP, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0, 1, 1);
        
        m_rbCreatePVOnFreeSpace = new MultilineRadioButton(RB_CreatePVOnFreeSpace);
        m_buttonGroupLayout.add(m_rbCreatePVOnFreeSpace);
        m_rbCreatePVOnFreeSpace.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbCreatePVOnFreeSpace, cbP, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0, 1, 1);
        
        m_rbCreatePVOnPartition = new MultilineRadioButton(RB_CreatePVOnPartition);
        m_buttonGroupLayout.add(m_rbCreatePVOnPartition);
        m_rbCreatePVOnPartition.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbCreatePVOnPartition, cbP, 0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastInsets, 1.0, 0, 1, 1);
        
        Utilities.constrain(cbP, jp, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 0,3, 1);

        // Set pv size panel
        JPanel pvP = new JPanel(new GridBagLayout());
        m_lblPVSize = new CommonLabel(LBc_PhysicalVolumeSize);
        Utilities.constrain(m_lblPVSize, pvP, 0, 0,  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 0, 2, 1);
        m_txtPVSize = new CommonTextField();
        Utilities.constrain(m_txtPVSize, pvP, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.4, 0, 1, 1);
        m_txtPVSize.addValidator(Utilities.getFloatValidator());        
        m_lblPVSizeUnit = new CommonLabel();
        Utilities.constrain(m_lblPVSizeUnit, pvP, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 0, 1, 1);
        Utilities.constrain(pvP, jp, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 30, 10), 1.0, 0, 1, 1);
        
        // Selecting this button fires the listener, which sets option 5 and disables the size
        // controls. It must come after the size panel is built, because setPVSizeEnabled touches
        // m_txtPVSize, m_lblPVSize and m_lblPVSizeUnit.
        m_rbUseWholeDisk.setSelected(true);
        
        setBody(jp);
    }
    
    /**
     * The size is checked only while the field is enabled, which is when the partition option is
     * selected; every other option passes.
     */
    public boolean validateOnNext() 
    {
        if (m_txtPVSize.isEnabled()) 
            return validateCreationSize();
        else
            return true;
    }
    
    @Override
    public boolean validateOnFinish() 
    {
        if (m_txtPVSize.isEnabled()) 
            return validateCreationSize();
        else
            return true;
    }
    
    public int getSelectedPVCreationOption() 
    {
        return m_selectedPVCreationOption;
    }
    
    /**
     * Returns bytes. Option 5 gives the disk's full length and option 6 gives free space computed
     * against the editable config. Any other value, including 0, parses the typed text with the
     * default locale's NumberFormat and converts it using m_unitToUse. Unparsable text yields 0.
     */
    public long getPVSize() 
    {
        if (m_selectedPVCreationOption == 5) 
        {
            return m_SelectedDisks[m_CurrentDisk].getLength();
        }
        else if (m_selectedPVCreationOption == 6) 
        {
            return VolCalculations.calculateFreeSpace(getEditableConfig(), (LinuxDisk)m_SelectedDisks[m_CurrentDisk]);
        }
        else 
        {
            double size;
            Number creationSize;
            try 
            {
                creationSize = NumberFormat.getInstance().parse(m_txtPVSize.getText());
            } 
            catch (ParseException e) 
            {
                Debug.println("LinuxVGWizPVCreation -> getPVSize(): ParseException: " + m_txtPVSize.getText());
                return 0;
            }
                
            size = creationSize.doubleValue();
            return Utilities.convertSizeToBytes(size, m_unitToUse);
        }
    }
    
    /**
     * True only for the free-space option (6); the whole-disk and partition options both give
     * false.
     */
    public boolean getCreatePartVal() 
    {
        if (m_selectedPVCreationOption == 6)
            return true;
        else
            return false;
    }
    
    /**
     * Redraws the page for m_SelectedDisks[m_CurrentDisk]. It recomputes free space against the
     * editable config, picks the display unit from that free space, and clears the size field so a
     * value typed for the previous disk is not carried over.
     */
    private void refreshData() 
    {
        if (m_SelectedDisks != null && m_SelectedDisks.length >= m_CurrentDisk) 
        {
            LinuxDisk disk = (LinuxDisk)m_SelectedDisks[m_CurrentDisk];
            m_lblDiskName.setText(disk.getName());
            long freeSpace = VolCalculations.calculateFreeSpace(getEditableConfig(), disk);
            
            m_unitToUse = Utilities.getUnit(freeSpace);
            m_lblAvailableSpaceVal.setText(Utilities.sizeToString(freeSpace));

            // Whole-disk is offered only when nothing on the disk is used, that is when free space
            // equals the disk length. Otherwise the partition option is selected, which through
            // the listener also sets option 7 and enables the size field; in the equal case the
            // current selection is left as it is.
            if (freeSpace == disk.getLength()) 
            {
                m_rbUseWholeDisk.setEnabled(true);
                m_rbUseWholeDisk.setEnabled(true);
            }
            else 
            {
                m_rbUseWholeDisk.setEnabled(false);
                m_rbCreatePVOnPartition.setSelected(true);
            }
            m_lblPVSizeUnit.setText(Utilities.unitToString(m_unitToUse));
            m_txtPVSize.setText("");
        }
        // Finish is shown only when the cursor is on the last disk.
        showFinishButton(isLastDisk());
    }
    
    @Override
    public int getNextPanel() 
    {
        // Returning this panel's own ID makes the wizard show this page again for the next disk;
        // -1 is returned on the last disk.
        return (isLastDisk() ? -1 : this.getID());
    }
    
    private void creationSizeIncorrect() 
    {
        AttentionDialog.showMessageDialog(this, ERROR_VolCreationSizeIncorrect, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);    
        m_txtPVSize.requestFocus();
    }
    
    /**
     * Shows the error dialog, returns focus to the field and returns false in three cases: empty
     * text, more than one decimal separator, or a byte size above the current disk's free space.
     * Example with '.' as the separator: "1.2.3" gives indexOf 1 and lastIndexOf 3, so it is
     * rejected.
     */
    private boolean validateCreationSize() 
    {
        if (m_txtPVSize != null) 
        {
            if (m_txtPVSize.getText() == null || m_txtPVSize.getText().length() == 0) 
            {
                creationSizeIncorrect();
                return false;
            }
            else 
            {
                // The separator count is checked before parsing because NumberFormat.parse stops
                // at the first character it cannot use, so "1.2.3" would otherwise be read as 1.2.
                char decSeparator = (new DecimalFormatSymbols()).getDecimalSeparator();
                if (m_txtPVSize.getText().indexOf(decSeparator) != m_txtPVSize.getText().lastIndexOf(decSeparator)) 
                {
                    creationSizeIncorrect();
                    return false;
                }
                Number creationsize;
                try 
                {
                    creationsize = NumberFormat.getInstance().parse(m_txtPVSize.getText());
                } 
                catch (ParseException e) 
                {
                    Debug.println("LinuxVGWizPVCreation-> validateCreationSize(): ParseException: " + m_txtPVSize.getText());
                    // Unparsable text is treated as size 0 and then compared against the free
                    // space like any other value.
                    creationsize = new Double(0);
                }
                long creationSizeBytes = Utilities.convertSizeToBytes(creationsize.doubleValue(),m_unitToUse);
                
                // Free space is recomputed here rather than cached from refreshData, so the limit
                // reflects the editable config at the moment of validation.
                LinuxDisk disk = (LinuxDisk)m_SelectedDisks[m_CurrentDisk];
                long freeSpace = VolCalculations.calculateFreeSpace(getEditableConfig(), disk);
                if (creationSizeBytes > freeSpace) 
                {
                    creationSizeIncorrect();
                    return false;
                }
                else 
                {
                    return true;
                }
            }
        }
        else 
            return false;
    }
    
    /**
     * With the cursor at -1, the first nextClicked moves it to disk 0. Callers must not read the
     * size, option or last-disk state before that.
     */
    public void setSelectedDisks(Disk[] disks) 
    {
        m_SelectedDisks = disks;
        m_CurrentDisk = -1;
    }
    
    /**
     * The cursor is moved first so that refreshData and the Finish button reflect the new disk.
     */
    public void nextClicked() 
    {
        m_CurrentDisk++;
        refreshData();
    }
    
    @Override
    public boolean canFinishHere() 
    {
        return isLastDisk() ? true : false;
    }
    
    /**
     * Compares the cursor with the last index; with a single disk, index 0 is both first and last.
     */
    private boolean isLastDisk() 
    {
        return (m_CurrentDisk == m_SelectedDisks.length-1) ? true : false;
    }

    /**
     * Steps the cursor back one disk and redraws the page for it.
     */
    public void backClicked() 
    {
        m_CurrentDisk--;
        refreshData();
    }
    
    @Override
    public void initialize(Object obj) 
    {
        super.initialize(obj);
        // The Finish button's visibility is set from the cursor position when the page is
        // initialised, before any navigation.
        showFinishButton(canFinishHere());
    }
    
    /**
     * Toggles the field and both of its labels together; the field's enabled flag also decides
     * whether validation runs.
     */
    private void setPVSizeEnabled(boolean flag) 
    {
        m_txtPVSize.setEnabled(flag);
        m_lblPVSize.setEnabled(flag);
        m_lblPVSizeUnit.setEnabled(flag);
    }
    
    @Override
    public HelpTopicInfo getHelpTopicInfo() 
    {
        return new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardLinuxVGPVCreationPage" );
    }
}
