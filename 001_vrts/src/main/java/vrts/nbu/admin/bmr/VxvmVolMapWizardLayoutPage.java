/*
 * Builds the layout step of a volume-mapping wizard for one disk-group volume, with seven radio
 * buttons in one button group, each tied to an integer layout code. getVolumeTypesPanel creates
 * the buttons and disables those whose codes are not in the wizard's viable list. It then selects
 * the source volume's layout, or concatenated as a fallback. Each selection passes through
 * RadioButtonListener, which records the code in m_selLayout, changes the tip text, the stripe and
 * mirror flags and the log checkbox, then refreshes stripe columns and mirror copies. The other
 * overrides supply the stripe and mirror limits, the disk-group name, the disk count and the
 * file-system list.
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
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;

public class VxvmVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage
{
	private ButtonGroup m_buttonGroupLayout;

	private CommonRadioButton m_radConcatenatedVolume;
	private CommonRadioButton m_radConcatenatedProVolume;
	private CommonRadioButton m_radStripedVolume;
	private CommonRadioButton m_radStripedProVolume;
	private CommonRadioButton m_radMirrorConcatenatedVolume;
	private CommonRadioButton m_radMirrorStripedVolume;
	private CommonRadioButton m_radRaid5Volume;

	private RadioButtonListener radioButtonListener;

	/**
	 * Layout code of the current selection, written only by RadioButtonListener. It stays 0 until
	 * some layout button fires SELECTED, which selectOriginalLayout triggers while the panel is
	 * built.
	 */
	private int m_selLayout;

	VxvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp)
	{
		super(supp, 1);
	}

	protected void initEnableLogChkBox()
	{
		// Only ever ticks the log checkbox and never clears it. It needs one of the five buttons
		// other than concatenated and striped to be enabled, the checkbox to exist and the source
		// volume to have a log. The null test comes before VolFind.volumeHasLog, so the lookup is
		// skipped when there is no checkbox.
		if(
			(m_radConcatenatedProVolume.isEnabled()
			|| m_radMirrorConcatenatedVolume.isEnabled()
			|| m_radStripedProVolume.isEnabled()
			|| m_radMirrorStripedVolume.isEnabled()
			|| m_radRaid5Volume.isEnabled())
			&&
			m_chkEnableLogs != null
			&&
			VolFind.volumeHasLog(
				getSourceConfig(),
				(VxvmVolume) getVolumeObject())
		)
		{
			m_chkEnableLogs.setSelected(true);
		}
	}

	protected String getVGName()
	{
		Object objVG = null;

		// Finds the group by the volume's group id in the source configuration; with no match the
		// name stays ST_Unknown.
		objVG = Bmr.getObjectById(
			getSourceConfig().m_vVxvmDiskGroup,
			((VxvmVolume)getVolumeObject()).getVxvmDiskGroupId());

		String vgName = ST_Unknown;

		if(objVG != null)
		{
			vgName = ((VxvmDiskGroup) objVG).getName();
		}
		return vgName;
	}

	protected int getDisksInVG()
	{
		String vgName = getVGName();
		// The name taken from the source configuration is matched against the editable
		// configuration's groups, and the disks are counted there by that group's id. It returns 0
		// if the name is unknown, no group of that name exists or no disk vector comes back.
		if(!vgName.equals(ST_Unknown))
		{
			Object objNewVG = Bmr.getObjectByName(
				getEditableConfig().m_vVxvmDiskGroup,
				vgName);

			if(objNewVG != null)
			{
				Vector pvs = VolFind.findByVxvmDiskGroupId(
					getEditableConfig().m_vVxvmDisk,
					((VxvmDiskGroup) objNewVG).getId());

				if(pvs != null)
				{
					return pvs.size();
				}
			}
		}
		return 0;
	}

	protected boolean toShowStripeInfoPanel()
	{
		return true;
	}
	protected boolean toShowMirrorInfoPanel()
	{
		return true;
	}
	protected String getDiskGroupLabel()
	{
		return LBc_Disk_Group;
	}

	protected boolean middleAdditionalPanel()
	{
		return true;
	}
	protected boolean bottomAdditionalPanel()
	{
		return true;
	}

	public int getSelectedLayoutInt()
	{
		return m_selLayout;
	}

	class RadioButtonListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent ie)
		{
			// Only SELECTED events act; the DESELECTED event from the button losing selection in
			// the group is ignored.
			if (ie.getStateChange() == ItemEvent.SELECTED)
			{
				if (ie.getSource() == m_radStripedVolume)
				{
					m_lblTip.setText(
						LocalizedConstants.INFO_VxStripedVolumeDescr);
					m_selLayout = 3;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if (ie.getSource()==m_radConcatenatedVolume)
				{
					m_lblTip.setText(
						LocalizedConstants.INFO_VxConcatenatedVolumeDescr);
					m_selLayout = 1;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);
				}
				else if (ie.getSource()==m_radStripedProVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_StripedProVolumeDescr);
					m_selLayout= 6;
					setStripeSelected(true);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if (ie.getSource() == m_radConcatenatedProVolume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedProVolumeDescr);
					m_selLayout = 11;
					setStripeSelected(false);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if (ie.getSource() == m_radMirrorStripedVolume)
				{
					m_lblTip.setText(
						LocalizedConstants.INFO_MirrorStripedVolumeDescr);
					m_selLayout = 5;
					setStripeSelected(true);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if (ie.getSource() == m_radMirrorConcatenatedVolume)
				{
					m_lblTip.setText(
						LocalizedConstants.INFO_MirrorConcatenatedVolumeDescr);
					// Records 2, while selectOriginalLayout maps both 12 and 2 to this button and
					// disableSomeVolumeLayouts tests for 12.
					m_selLayout = 2;
					setStripeSelected(false);
					setMirrorSelected(true);
					enableChkEnableLogs(true);
				}
				else if (ie.getSource() == m_radRaid5Volume)
				{
					m_lblTip.setText(LocalizedConstants.INFO_VxRAID5VolumeDescr);
					m_selLayout = 4;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(true);
				}

				// Runs after the branch above, so the stripe and mirror flags are already set.
				// RAID-5 passes 3 to refreshStripeColumns and every other layout passes 2.
				if(ie.getSource() != m_radRaid5Volume)
				{
					refreshStripeColumns(2);
				}
				else
				{
					refreshStripeColumns(3);
				}
				refreshMirrorCopies();
			}
		}
	}

	/**
	 * Maps the source volume's layout code to its button. An unknown code or a disabled button
	 * falls back to concatenated, which is selected even if it is disabled too. Example: code 6
	 * with the striped-pro button disabled selects concatenated. Calling setSelected fires the
	 * listener, which sets m_selLayout.
	 */
	private void selectOriginalLayout()
	{
		int layout = getVolumeObject().getLayout();
		CommonRadioButton rb_selLayout = null;
		if(layout == 3)
		{
			rb_selLayout = m_radStripedVolume;
		}
		else if(layout == 1)
		{
			rb_selLayout = m_radConcatenatedVolume;
		}
		else if(layout == 6)
		{
			rb_selLayout = m_radStripedProVolume;
		}
		else if(layout == 11)
		{
			rb_selLayout = m_radConcatenatedProVolume;
		}
		else if(layout == 5)
		{
			rb_selLayout = m_radMirrorStripedVolume;
		}
		else if(
			layout == 12
			||
			layout == 2)
		{
			rb_selLayout = m_radMirrorConcatenatedVolume;
		}
		else if(layout == 4)
		{
			rb_selLayout = m_radRaid5Volume;
		}

		if(rb_selLayout == null || (!rb_selLayout.isEnabled()))
		{
			rb_selLayout = m_radConcatenatedVolume;
		}
		rb_selLayout.setSelected(true);
	}

	protected JPanel getVolumeTypesPanel()
	{
		// A new group and listener are made on every call, so the buttons built below never join
		// an earlier group.
		m_buttonGroupLayout = new ButtonGroup();
		radioButtonListener = new RadioButtonListener();

		JPanel leftPanel = new JPanel(new GridBagLayout());

		// hidden button lets the group start with none of the layouts selected
		CommonRadioButton hiddenRadio = new CommonRadioButton("", true);
		m_buttonGroupLayout.add(hiddenRadio);

		m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
		m_buttonGroupLayout.add(m_radConcatenatedVolume);
		m_radConcatenatedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(
			m_radConcatenatedVolume,
			leftPanel, 0, 0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE, m_zeroInsets,
			1.0, 1.0, 1, 1);


		m_radStripedVolume = new CommonRadioButton(RB_Stripe);
		m_buttonGroupLayout.add(m_radStripedVolume);
		m_radStripedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radStripedVolume, leftPanel, 0, 1,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE, m_zeroInsets,
			1.0, 1.0, 1, 1);

		m_radConcatenatedProVolume = new CommonRadioButton(RB_ConcatenatedPro);
		m_buttonGroupLayout.add(m_radConcatenatedProVolume);
		m_radConcatenatedProVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radConcatenatedProVolume, leftPanel, 0, 2,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radStripedProVolume = new CommonRadioButton(RB_StripePro);
		m_buttonGroupLayout.add(m_radStripedProVolume);
		m_radStripedProVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radStripedProVolume, leftPanel, 0, 3,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radMirrorConcatenatedVolume =
			new CommonRadioButton(RB_MirrorConcatenated);
		m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
		m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radMirrorConcatenatedVolume, leftPanel, 0, 4,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radMirrorStripedVolume = new CommonRadioButton(RB_MirrorStripe);
		m_buttonGroupLayout.add(m_radMirrorStripedVolume);
		m_radMirrorStripedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radMirrorStripedVolume, leftPanel, 0, 5,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
		m_buttonGroupLayout.add(m_radRaid5Volume);
		m_radRaid5Volume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radRaid5Volume, leftPanel, 0, 6,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets, 1.0, 1.0, 1, 1);

		// Disabling must come first so that selectOriginalLayout's isEnabled check sees the viable
		// layouts. The listeners are already attached, so the initial selection runs the full
		// listener path.
		disableSomeVolumeLayouts();
		selectOriginalLayout();

		leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));
		return leftPanel;
	}


	protected void setStripeDefaults()
	{
		Volume vol = getVolumeObject();

		int stripeWidth = 0;
		// For codes 1, 11 and 12 the stored width is ignored and 64 is used. Otherwise the stored
		// width is read inside the condition and kept only within 8..8192. Example: 4 gives 64,
		// 128 gives 128, 8192 gives 8192.
		if( vol.getLayout() == 1
		   || vol.getLayout() == 11
		   || vol.getLayout() == 12
		)
		{
			stripeWidth = 64; // default value
		}
		else if((stripeWidth=vol.getStripeWidth()) < 8 || stripeWidth > 8192)
		{
			stripeWidth = 64;
		}

       	m_defaultStripeSize  = stripeWidth;
		m_minStripeSize =  8;
		m_maxStripeSize =  8192;
		m_stripeSizeStep = 1;
	}


	protected void setMirrorDefaults()
	{
        m_defaultCopies = 2;
		m_minCopies = 2;
		m_maxCopies = 32;

        // The copy limit drops to the disk count only when that count lies in 2..32. Example: 5
        // disks gives a maximum of 5, while 1 or 40 disks leave it at 32.
        if (m_numOfDisks >= m_minCopies
			&& m_numOfDisks <= m_maxCopies)
		{
            m_maxCopies = m_numOfDisks;
		}

		m_copiesStep = 1;
	}


	protected Vector getFSVector(Bmr bmrObject)
	{
		return bmrObject.m_vVxvmFileSystem;
	}

	private void disableSomeVolumeLayouts()
	{
		// Buttons are only ever disabled here, never re-enabled; each call of getVolumeTypesPanel
		// makes fresh buttons before this runs.
		int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();

		if (!Utilities.contains(viableLayouts,
			3))
		{
			m_radStripedVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			1))
		{
			m_radConcatenatedVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			6))
		{
			m_radStripedProVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			11))
		{
			m_radConcatenatedProVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			5))
		{
			m_radMirrorStripedVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			12))
		{
			m_radMirrorConcatenatedVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts,
			4))
		{
			m_radRaid5Volume.setEnabled(false);
		}
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		// The topic string is a fixed key within the help set that getBmrHelpSetId returns.
		return new HelpTopicInfo(
			getBmrHelpSetId(),
			"BMRDDRWizardVxvmVolLayout");
	}
}
