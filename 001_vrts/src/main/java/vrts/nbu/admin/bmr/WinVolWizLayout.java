/*
 * A wizard page for choosing the target layout of one Windows volume. getVolumeTypesPanel builds
 * seven radio buttons in one ButtonGroup, set out in two columns. It disables the buttons whose
 * layout codes are missing from the wizard's viable layouts, or that are barred for a boot volume,
 * and then preselects the button that matches the source volume's own layout code. The inner
 * listener turns each selection into a layout code in m_selLayout and a tip text, which
 * getSelectedLayoutInt and getSelectedLayout report back to the parent page. For a boot volume,
 * initializeFSPanel also limits the file system choices.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsVolume;

public class WinVolWizLayout extends VolumeMapWizardLayoutPage
{

    // radio buttons and Group for Volume Layout
    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radPrimaryPartition;
    private CommonRadioButton m_radLogicalDrive;
    private CommonRadioButton m_radSpanned;
    private CommonRadioButton m_radSimple;
    private CommonRadioButton m_radMirrored;
    private CommonRadioButton m_radStriped;
    private CommonRadioButton m_radRAID5;
    
    private RadioButtonListener radioButtonListener;
    /**
     * Layout code of the selected button: 9, 10, 2, 3 or 4 as set by the listener, or the negative
     * SIMPLE and SPANNED constants, which both come from source layout code 1. It stays 0 until
     * some button fires a SELECTED event.
     */
    private int m_selLayout;
    
    /**
    * Constant value of int that denotes Simple.
    */
    public final static int SIMPLE = -1;
    
    /**
    * Constant value of int that denotes Spanned.
    */
    public final static int SPANNED = -2;
    
    
    //*************************************************************
    // Constructor
    //*************************************************************
    WinVolWizLayout(DefaultWizardPanelArgSupplier supp)
      {
        super(supp, 1);
      }

    /////////// Partially Implemented Methods from Parent ///////////////
    public String getVolumeName()
    {
      // The cast assumes the wizard's source object is a WindowsVolume; any other type throws
      // ClassCastException here.
      return VolFind.getWinVolString((WindowsVolume) wizard.getSourceObject(), wizard.getSourceConfig());
    }

      
    public String getSelectedLayout()
    {
	// Each earlier branch returns, so the trailing else acts as the fallback for every code other
	// than 10, SIMPLE and SPANNED. Those three map to page labels, and the rest go through
	// BMRConstants with the same 1 that the constructor passes to the parent.
	if (m_selLayout == 10)
	{
		return ST_LogicalDrive;
	}
	if (m_selLayout == WinVolWizLayout.SIMPLE)
	{
		return LB_SimpleVolume;
	}
	if (m_selLayout == WinVolWizLayout.SPANNED)
	{
		return LB_SpannedVolume;
	}
	else
	{	
            return BMRConstants.getVolumeLayoutString(getSelectedLayoutInt(), 1);
	}
    }
	
	/**
	 * Windows volumes have no volume group name.
	 *
	 * @return String, always empty.
	 */
	protected String getVGName()
	{
	    return "";
	}
	
  
	/**
	 * Get Number of Windows disks in the source configuration.
	 *
	 * @return int num of disks.
	 */
	protected int getDisksInVG()
	{
                // Counts every Windows disk that VolFind returns from the source configuration's
                // disk vector, not just the disks this volume uses.
                return VolFind.getWindowsDisks(wizard.getSourceConfig().m_vWindowsDisk).size();
	}

    protected String getDiskGroupLabel()
    {
        return  "";
    }

    protected boolean toShowStripeInfoPanel()
    {
        // This page never shows the stripe information panel, even when Striped is selected.
        return false;
    }
	/////////// End of Partially Implemented Methods /////////////
	
	protected Vector getFSVector(Bmr bmrObject)
	{
	    return bmrObject.m_vWindowsFileSystem;
	}
	
	public int getSelectedLayoutInt()
	{
		return m_selLayout;	
	}

  /**
  * Listener that is registered with the layout Radio Buttons
  * to update the tip text and the selected layout.
  */
  class RadioButtonListener implements ItemListener
    {		
	public void itemStateChanged(ItemEvent ie)
	{
           // The ButtonGroup also fires DESELECTED for the button being cleared, and this check
           // ignores it. Only the newly selected button updates the tip and m_selLayout.
           if (ie.getStateChange() == ItemEvent.SELECTED)
           {
		if (ie.getSource() == m_radPrimaryPartition)
		{
			m_lblTip.setText(LocalizedConstants.INFO_PrimaryPartitionDescr);
			m_selLayout = 9;
		}
		else if (ie.getSource() == m_radLogicalDrive)
		{
			m_lblTip.setText(LocalizedConstants.INFO_LogicalDriveVolumeDescr);
			m_selLayout = 10;
		}
		else if (ie.getSource() == m_radMirrored)
		{
			m_lblTip.setText(LocalizedConstants.INFO_MirroredVolumeDescr);
			m_selLayout = 2;
		}
		else if (ie.getSource() == m_radRAID5)
		{
			m_lblTip.setText(LocalizedConstants.INFO_RAID5VolumeDescr);
			m_selLayout = 4;
		}
		else if (ie.getSource() == m_radSimple)
		{
			m_lblTip.setText(LocalizedConstants.INFO_SimpleVolumeDescr);
			m_selLayout = WinVolWizLayout.SIMPLE;
		}
		else if (ie.getSource() == m_radSpanned)
		{
			m_lblTip.setText(LocalizedConstants.INFO_SpannedVolumeDescr);
			m_selLayout = WinVolWizLayout.SPANNED;
		}
		else if (ie.getSource() == m_radStriped)
		{
			m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
			m_selLayout = 3;
		}
	    } //--- end of selected 
        } //--- end of itemStateChanged		
    } //--- end of RadioButtonListener
    
    /**
     * Returns 0 when VolFind finds no disk vector, so a null result counts as a single-disk volume
     * in selectOriginalLayout.
     */
    private int disksInOrgVolume()
    {
	Vector v_disks;
	int disks =0;  
	
	v_disks = VolFind.findDisks(getSourceConfig(), (WindowsVolume) getVolumeObject());
	if(v_disks !=null)
	{	
		disks = v_disks.size();
	}
	return disks;
    }
    
    private void selectOriginalLayout()
    {
      // Get original layout of this volume & select the corresponding layout type radio button
      int layout = getVolumeObject().getLayout();
      CommonRadioButton rb_selLayout = null;

      // The source layout code picks the button with the same code. Code 1 is split by disk count:
      // a volume on 2 or more disks maps to Spanned, and one on 1 or 0 disks maps to Simple.
      if(layout == 9)
      {
          rb_selLayout = m_radPrimaryPartition;
      }

      else if(layout == 10)
      {
          rb_selLayout = m_radLogicalDrive;
      }
      else if(layout == 3)
      {
         rb_selLayout = m_radStriped;
      }
      else if(layout == 1)
      {   
         if(disksInOrgVolume() > 1)
         {
             rb_selLayout = m_radSpanned;
         }
         else
         {
             rb_selLayout = m_radSimple;
         }
     }
     else if(layout == 2)
     {
         rb_selLayout =  m_radMirrored;
     }
     else if(layout == 4)
     {
         rb_selLayout = m_radRAID5;
     }
     // Fall back to Primary Partition if no layout matched or it is disabled
     if(rb_selLayout == null || rb_selLayout.isEnabled() == false)
	rb_selLayout = m_radPrimaryPartition;

     // Selecting the button fires the listener, which is how m_selLayout and the tip get their
     // first value. The fallback selects Primary Partition even when that button is itself
     // disabled.
     rb_selLayout.setSelected(true);
 }
    
  /**
  * Helper method to get the Volume Layout panel.
  * @return javax.swing.JPanel that consists of the Volume Layout radio buttons.
  */
  protected JPanel getVolumeTypesPanel()
  {
      // The listener must exist before the buttons register it. Each button added below shares
      // this one instance.
      radioButtonListener = new RadioButtonListener();
      int gridy = 0;
      JPanel jp = new JPanel(new GridBagLayout());
      
      // Volume Layout
      m_buttonGroupLayout = new ButtonGroup();
      m_radPrimaryPartition = new CommonRadioButton(RB_PrimaryPartition);
      m_buttonGroupLayout.add(m_radPrimaryPartition);
      m_radPrimaryPartition.addItemListener(radioButtonListener);
      // The first column, at grid x 0, holds Primary Partition, Logical Drive, Simple and Spanned
      // in rows 0 to 3.
      Utilities.constrain(m_radPrimaryPartition, jp, 0,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);
      
      m_radLogicalDrive = new CommonRadioButton(RB_LogicalDrive);
      m_buttonGroupLayout.add(m_radLogicalDrive);
      m_radLogicalDrive.addItemListener(radioButtonListener);
      Utilities.constrain(m_radLogicalDrive, jp, 0,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);

      m_radSimple = new CommonRadioButton(RB_SimpleVolume);
      m_buttonGroupLayout.add(m_radSimple);
      m_radSimple.addItemListener(radioButtonListener);
      Utilities.constrain(m_radSimple, jp, 0,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);
      
      m_radSpanned = new CommonRadioButton(RB_SpannedVolume);
      m_buttonGroupLayout.add(m_radSpanned);
      m_radSpanned.addItemListener(radioButtonListener);
      Utilities.constrain(m_radSpanned, jp, 0,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);

      // Resetting gridy starts the second column, at grid x 1, back at row 0, beside Primary
      // Partition.
      gridy = 0;
      m_radMirrored = new CommonRadioButton(RB_MirroredVolume);                       
      m_buttonGroupLayout.add(m_radMirrored);
      m_radMirrored.addItemListener(radioButtonListener);
      Utilities.constrain(m_radMirrored, jp, 1,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);
      
      m_radStriped = new CommonRadioButton(RB_StripedVolume);
      m_buttonGroupLayout.add(m_radStriped);
      m_radStriped.addItemListener(radioButtonListener);
      Utilities.constrain(m_radStriped, jp, 1,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);
      
      m_radRAID5 = new CommonRadioButton(RB_RAID5Volume);
      m_buttonGroupLayout.add(m_radRAID5);
      m_radRAID5.addItemListener(radioButtonListener);
      Utilities.constrain(m_radRAID5, jp, 1,gridy++,GridBagConstraints.WEST, 0,
                      m_zeroInsets, 1.0,1.0,1,1);

      // Disabling must happen before selectOriginalLayout, because its fallback checks isEnabled
      // on the matched button.
      disableSomeVolumeLayouts();

      //Now select original layout..
      selectOriginalLayout();
          
      jp.setBorder(new TitledBorder(LB_VolumeLayout));
      return jp;
  }


  //============================================================================
  // setMirrorDefaults() 
  //============================================================================
   protected void setMirrorDefaults()
   {
	// Mirroring is fixed at two copies, with minimum, maximum and default all 2, and a step of 1.
	m_defaultCopies = 2;
	m_minCopies = 2;
        m_maxCopies = 2;
        
        if(m_numOfDisks >=  m_minCopies && m_numOfDisks <= m_maxCopies)
        {
            m_maxCopies = m_numOfDisks;
        }
	m_copiesStep = 1;


   }

  /**
     * To manage the disabling of certain Volume Layouts that cannot be used
      * with the Selected Disks.
     *
   */
  private void disableSomeVolumeLayouts()
  {
      // Assumes the wizard is a VolMapWizBase. Each layout code missing from its viable list
      // disables the button that sets that code.
      int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();
 
       if (! Utilities.contains(viableLayouts, 3))
      {
          m_radStriped.setEnabled(false);
      }  
     if (! Utilities.contains(viableLayouts, 2))
      {
          m_radMirrored.setEnabled(false);
      }
      if (! Utilities.contains(viableLayouts, 4))
      {
          m_radRAID5.setEnabled(false);
      }
      if (! Utilities.contains(viableLayouts, 9))
      {
          m_radPrimaryPartition.setEnabled(false);
      }
      if (! Utilities.contains(viableLayouts, 10))
      {
          m_radLogicalDrive.setEnabled(false);
      }
      // Code 1 controls both Simple and Spanned. When it is viable, Spanned still needs
      // m_numOfDisks of 2 or more, so with one disk only Simple stays enabled.
      if (! Utilities.contains(viableLayouts, 1))
      {
          m_radSpanned.setEnabled(false);
          m_radSimple.setEnabled(false);
      }
      else if (m_numOfDisks < 2)
      {
          	m_radSpanned.setEnabled(false);
      }

     // Spanned, Raid5 and Striped stay disabled for the boot volume.
     if( ((WindowsVolume)wizard.getSourceObject()).getIsBoot())
     {
	 // These three buttons are disabled for a boot volume even when their codes are viable. If the
	 // boot volume's original layout was one of them, selectOriginalLayout falls back to Primary
	 // Partition.
	 m_radRAID5.setEnabled(false);
     	 m_radStriped.setEnabled(false);
	 m_radSpanned.setEnabled(false);
     }
     
  } //--- end of disableSomeVolumeLayouts

  protected void initializeFSPanel()        
  {
        super.initializeFSPanel();
        // For a boot volume, option 0 is forced as the selection and options 1 to 3 are disabled,
        // after the parent has set up the panel.
        if( ((WindowsVolume)wizard.getSourceObject()).getIsBoot())
        {
             m_fileSysPanel.setSelectedOption(0);
             m_fileSysPanel.enableOption(1, false);
             m_fileSysPanel.enableOption(2, false);
             m_fileSysPanel.enableOption(3, false);
        }
  }
	
  public HelpTopicInfo getHelpTopicInfo()
  {
     // Returns a help topic under the BMR help set with a fixed topic id.
     return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardLdmVolLayout");
  }
	
}// End of class WinVolWizLayout
