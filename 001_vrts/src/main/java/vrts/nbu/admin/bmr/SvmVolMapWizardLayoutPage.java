/*
 * Builds the wizard page where the user picks how an SVM volume is laid out: six layout radio
 * buttons plus the stripe and mirror settings they switch on. Layouts the wizard reports as not
 * viable are disabled before the volume's original layout is preselected. Selecting a button
 * updates the tip text, stores an integer layout code that getSelectedLayoutInt returns, shows or
 * hides the stripe and mirror settings, and refreshes column and copy limits. Stripe size and
 * mirror copy ranges are derived from the original volume.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;

/**
 * This panel displays the various volume layout options (concatenated,
 * striped, etc.) for a SVM volume
 */
public class SvmVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage {
    
    /**
     * Holds a hidden preselected button and the six layout buttons, so selecting one deselects all
     * the others.
     */
    private ButtonGroup m_buttonGroupLayout;
    
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radRaid5Volume;
    private CommonRadioButton m_radMirror;
    private CommonRadioButton m_radMirroredStripe;
    private CommonRadioButton m_radSoftPartition;
    
    /**
     * One listener instance is shared by all six layout buttons.
     */
    private RadioButtonListener radioButtonListener;
    
    protected CommonCheckBox m_addDBReplica;

    /**
     * Layout code set by the listener: 1 concatenated, 2 mirror, 3 stripe, 4 RAID5, 5 mirrored
     * stripe, 7 soft partition. These are the same codes selectOriginalLayout reads from the
     * volume. It stays 0 until a button is selected.
     */
    private int m_selLayout;
    
    
    SvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp) {
        super(supp, 1);
    }
    
    
    
    protected void initialize() {
        super.initialize();
        // A disk set named "NONAME" is shown as LB_None instead.
        if ("NONAME".equals(m_vgName))
            m_vgName = LB_None;
        
    }
    
    //override default implementation to set meaningful mirror defaults
    protected void setMirrorDefaults() {
        // Copies default to 1 within 1..3. The maximum is then narrowed to the disk count and to
        // the original copy count. Example: 2 disks and 3 original copies give a maximum of 2.
        m_defaultCopies = 1;
        m_minCopies = 1;
        m_maxCopies = 3;
        // The empty branch keeps the maximum at 3 when the disk count is outside 1..3, for example
        // 0 or 5 disks.
        if (m_numOfDisks < m_minCopies || m_numOfDisks > m_maxCopies)
            ;
        else
            m_maxCopies = m_numOfDisks; 
        int orgCopies = getVolumeObject().getCopies();
        if (orgCopies < m_maxCopies) //how many copies this volume originally has
            m_maxCopies = orgCopies;
        m_copiesStep = 1;
    }
    
    
   /*
    * Get the disk set name for the current volume.
    */
    protected String getVGName() {
        Object objVG = null;
        // The disk set is looked up by the volume's disk set id in the source config. If none is
        // found, the name stays ST_Unknown.
        objVG = Bmr.getObjectById(getSourceConfig().m_vSvmDiskSet, ((SvmVolume) getVolumeObject()).getSvmDiskSetId());
        String vgName = ST_Unknown;
        if( objVG != null)
            vgName = ((SvmDiskSet) objVG).getName();
        return vgName;
    }
    
   /*
    * If this volume's disk set exists in the editable config, count the
    * unrestricted disks that still have free space.
    */
    protected int getDisksInVG() {
        
        String vgName = getVGName();
        Object objNewVG = null;
        if (!vgName.equals(ST_Unknown)) {
            // The editable config is searched by name, not by id.
            objNewVG = Bmr.getObjectByName(getEditableConfig().m_vSvmDiskSet, vgName);
            if (objNewVG != null){
                Vector pvs = new java.util.Vector();
                // Every unrestricted Solaris disk in the editable config with positive free space
                // is counted, whatever disk set it belongs to.
                Iterator i = getEditableConfig().m_vSolarisDisk.iterator();
                while (i.hasNext()) {
                    SolarisDisk disk = (SolarisDisk)i.next();
                    if (!disk.getRestricted()){
                        // Free space is length minus used space. A disk of length 1000 with 1000
                        // used has 0 free and is skipped.
                        long freeSpace = disk.getLength() - VolCalculations.getSolarisDiskUsedSpace(getEditableConfig(), disk.getId());
                        if (freeSpace > 0)
                            pvs.add(disk);
                    }
                }//while
                if (pvs != null)
                    return pvs.size();
            }
        }
        // Returns 0 when the disk set name is unknown or the set is absent from the editable
        // config.
        return 0;
        
        
    }
    
  
   
    
    protected String getDiskGroupLabel() {
        return LBc_DiskSet;
    }
    
    protected boolean toShowStripeInfoPanel() {
        return true;
    }
    
    protected boolean toShowMirrorInfoPanel() {
        return true;
    }
    
    /**
     * This function returns the selected layout as an integer
     */
    public int getSelectedLayoutInt(){
        return m_selLayout;
    }

    class RadioButtonListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // Deselecting the previous button also fires an item event, so only SELECTED events
            // are acted on.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                if (ie.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_SVMStripedVolumeDescr);            
                    //set the selected layout int
                    m_selLayout = 3;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                }
                else if (ie.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);                
                    m_selLayout = 1;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                }
                else if (ie.getSource() == m_radRaid5Volume) {
                    m_lblTip.setText(LocalizedConstants.INFO_SVMRAID5VolumeDescr);                
                    m_selLayout = 4;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                }
                else if (ie.getSource() == m_radMirror) {
                    m_lblTip.setText(LocalizedConstants.INFO_SVMMirroredVolumeDescr);
                    m_selLayout = 2;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                }
                else if (ie.getSource() == m_radMirroredStripe) {
                    m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);                
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                }
                else if (ie.getSource() == m_radSoftPartition) {
                    m_lblTip.setText(LocalizedConstants.INFO_SoftPartitionVolumeDescr);                
                    m_selLayout = 7;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                }
                // RAID5 passes 3 to refreshStripeColumns and every other layout passes 2. Mirror
                // copies are refreshed on every selection.
                if(ie.getSource() != m_radRaid5Volume)
                    refreshStripeColumns(2);
                else {
                    refreshStripeColumns(3);
                }
                refreshMirrorCopies();
            }
        }
    }
    
    /**
     * Given the currently selected volume, set the corresponding
     * radio button as selected
     */
    private void selectOriginalLayout() {
        
        // Maps the volume's layout code back to its button. Codes outside 1 to 5 and 7 match no
        // button.
        int layout = getVolumeObject().getLayout();
        CommonRadioButton rb_selLayout = null;

        if (layout == 3) 
            rb_selLayout = m_radStripedVolume;
        else if (layout == 1) 
            rb_selLayout = m_radConcatenatedVolume;
        else if (layout == 4) 
            rb_selLayout = m_radRaid5Volume;
        else if (layout == 2)
            rb_selLayout = m_radMirror;
        else if (layout == 5)
            rb_selLayout = m_radMirroredStripe;
        else if (layout == 7)
            rb_selLayout = m_radSoftPartition;

        //fall back to concatenated if the layout is unknown or its button is disabled
        if ((rb_selLayout == null) || (! rb_selLayout.isEnabled()))
            rb_selLayout = m_radConcatenatedVolume;
        
        // Selecting the button fires RadioButtonListener, so the tip, m_selLayout and the stripe
        // and mirror state are set from here, not separately.
        rb_selLayout.setSelected(true);
    }
      
    //call this method before selectOriginalLayout
    private void disableSomeVolumeLayouts() {
        //check whether layout can be created. if no, disable radio button
        int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
        // Each layout button is disabled when its code is missing from the wizard's viableLayouts
        // array.
        if(!Utilities.contains(viableLayouts, 3))
            m_radStripedVolume.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 1))
            m_radConcatenatedVolume.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 7))
            m_radSoftPartition.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 2))
            m_radMirror.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 5))
            m_radMirroredStripe.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 4))
            m_radRaid5Volume.setEnabled(false);
    }
    
 
    /**
     * This function returns the label for the stripe size spinner
     */
    protected String getStripeSizeLabel(){
        return LBc_InterlaceSize;
    }


    /**
     * Returns a panel that contains the various volume layout options,
     * along with their explanations, as radio buttons
     *
     * @return Panel with the list of volume layout options
     */
    protected JPanel getVolumeTypesPanel()
    {
        m_buttonGroupLayout = new ButtonGroup();

        radioButtonListener = new RadioButtonListener();
	// Layout
        int gridy = 0;
        JPanel leftPanel = new JPanel(new GridBagLayout());
        
        // The hidden button is created selected and added to the group but never to the panel.
        // This keeps every visible button unselected until selectOriginalLayout picks one, and
        // that pick fires SELECTED on the visible button.
        CommonRadioButton hiddenRadio = new CommonRadioButton("", true);
	m_buttonGroupLayout.add(hiddenRadio);

        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
	m_buttonGroupLayout.add(m_radConcatenatedVolume);

        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        // Buttons go in column 0, one row each, with gridy incremented per button.
        Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
	m_buttonGroupLayout.add(m_radStripedVolume);

        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
	
        m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
	m_buttonGroupLayout.add(m_radRaid5Volume);

        m_radRaid5Volume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRaid5Volume, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
	
        m_radMirror = new CommonRadioButton(RB_Mirror);
	m_buttonGroupLayout.add(m_radMirror);

        m_radMirror.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirror, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
	
        m_radMirroredStripe = new CommonRadioButton(RB_MirroredStripe);
	m_buttonGroupLayout.add(m_radMirroredStripe);

        m_radMirroredStripe.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirroredStripe, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
	
        m_radSoftPartition = new CommonRadioButton(RB_SoftPartition);
	m_buttonGroupLayout.add(m_radSoftPartition);

        m_radSoftPartition.addItemListener(radioButtonListener);
        Utilities.constrain(m_radSoftPartition, leftPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1); 

        // Disabling must happen first, because selectOriginalLayout checks isEnabled to decide
        // whether to fall back to concatenated.
        disableSomeVolumeLayouts();
        selectOriginalLayout();

        leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));            

        return leftPanel;
    }

   /*
    * Sets the default interlace size and its range.
    */
    protected void setStripeDefaults(){
        Volume vol = getVolumeObject();
        int layout = vol.getLayout();
        int stripeWidth = -1;
        // Only stripe-based layouts (3, 4, 5) keep their stripe width, divided by 1024. For
        // example 65536 becomes 64. Other layouts default to 16.
        if (layout == 3 || layout == 4
                        || layout == 5)
            stripeWidth = vol.getStripeWidth()/1024;
        else 
            stripeWidth = 16;
       
        //out of range widths fall back to the default
        if (stripeWidth < 8 || stripeWidth > 102400) 
            stripeWidth = 16;
       
        // Spinner range is 8..102400. A width of 4096 gives 4, which is below 8, so it becomes 16.
        m_defaultStripeSize = stripeWidth; 
        m_minStripeSize = 8;
        m_maxStripeSize = 102400;
        m_stripeSizeStep = 1;
    }
 
    //override default implementation to set meaningful stripe defaults
    protected void setStripeRanges() {
        super.setStripeRanges();
        // The maximum stripe count is capped at the original volume's column count. If the
        // superclass allows 6 and the volume had 4 columns, the maximum is 4.
        int orgStripes = getVolumeObject().getColumns();
        if (m_maxStripes > orgStripes)
            m_maxStripes = orgStripes;
        if (toShowStripeInfoPanel())
            m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
    }
    
    protected SpinnerNumberModel getStripeSizeModel() {
        // The step is the literal 1, matching m_stripeSizeStep as set in setStripeDefaults.
        return new SpinnerNumberModel(m_defaultStripeSize, m_minStripeSize, m_maxStripeSize, 1);
    }
   
    protected String getMirrorLabel() {
        return LBc_TotalMirrors;
    }
   
    protected Vector getFSVector(Bmr bmrObject) {
        // File systems for this page come from the config's SVM file system list.
        return bmrObject.m_vSvmFileSystem;
    }
    
    public HelpTopicInfo getHelpTopicInfo(){
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSvmVolLayout");
    }
}
