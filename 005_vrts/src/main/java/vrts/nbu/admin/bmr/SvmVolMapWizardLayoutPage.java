/*
 * Builds the volume-layout page of the SVM volume-mapping wizard. It offers one radio button per
 * layout, disables the layouts the wizard reports as not viable, and preselects the original
 * volume's layout. A shared listener reacts to each selection: it updates the tip text and the
 * layout code in m_selLayout, switches the stripe and mirror panels, and refreshes the stripe
 * columns and mirror copies. The overridden defaults and ranges take the interlace size in
 * kilobytes and the mirror copy count, each capped by the original volume's own values.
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

public class SvmVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage {
    // Layout radio buttons
    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radRaid5Volume;
    private CommonRadioButton m_radMirror;
    private CommonRadioButton m_radMirroredStripe;
    private CommonRadioButton m_radSoftPartition;
    private RadioButtonListener radioButtonListener;
    protected CommonCheckBox m_addDBReplica;

    /**
     * Holds the layout code of the selected button. It uses the same values that
     * selectOriginalLayout reads from the volume's getLayout, so the choice round-trips through
     * getSelectedLayoutInt.
     */
    private int m_selLayout;

    SvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp) {
	super(supp, 1);
    }

    @Override
    protected void initialize() {
	super.initialize();
	// The placeholder name "NONAME" is swapped for the localized LB_None label before display.
	if ("NONAME".equals(m_vgName)) {
	    m_vgName = LB_None;
	}

    }

    @Override
    protected void setMirrorDefaults() {
	// The copy range starts at 1..3 and is then narrowed twice. For example, with 2 disks the
	// maximum becomes 2, and an original copy count of 1 lowers it to 1. With 0 disks or more than
	// 3 disks, the disk check leaves the maximum at 3.
	m_defaultCopies = 1;
	m_minCopies = 1;
	m_maxCopies = 3;
	if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies) {
	    m_maxCopies = m_numOfDisks;
	}

	// need to check original number of copies
	// cannot increase number of copies during restore
	final int orgCopies = getVolumeObject().getCopies();
	if (orgCopies < m_maxCopies) {
	    m_maxCopies = orgCopies;
	}

	m_copiesStep = 1;
    }

    @Override
    protected String getVGName() {
	Object objVG = null;

	// Looks up the disk set in the source configuration by the volume's disk-set id. If no disk
	// set matches, the name stays ST_Unknown.
	objVG = Bmr.getObjectById(getSourceConfig().m_vSvmDiskSet, ((SvmVolume)getVolumeObject()).getSvmDiskSetId());

	String vgName = ST_Unknown;
	if (objVG != null) {
	    vgName = ((SvmDiskSet) objVG).getName();
	}

	return vgName;
    }

    // gets the disk count in VG
    @Override
    protected int getDisksInVG() {
	//get the vgname from existing config
	String vgName = getVGName();

	// if we know the vgName, look up the disks that have free space and
	// bid the disk for same
	if (!vgName.equals(ST_Unknown)) {
	    //Check in the Edit Bmr config
	    Object objNewVG = Bmr.getObjectByName(
		    getEditableConfig().m_vSvmDiskSet, vgName);

	    // if the Vg exist in the Edit Config of BMR instance
	    // then get disks count having free space
	    if (objNewVG != null) {
		// The disk-set name only decides whether counting happens at all. The count then covers
		// every unrestricted Solaris disk of the editable config whose length exceeds its used
		// space, not just the disks of that set.
		Vector pvs = new Vector();
		//Collect the unrestricted disks of the editable config that have free space
		for (Iterator i = getEditableConfig().m_vSolarisDisk.iterator(); i.hasNext();) {
		    SolarisDisk disk = (SolarisDisk)i.next();

		    if (!disk.getRestricted()) {

			long freeSpace = disk.getLength()
			    - VolCalculations.getSolarisDiskUsedSpace(
				    getEditableConfig(), disk.getId());

			if (freeSpace > 0) {
			    pvs.add(disk);
			}
		    }
		}
		if (pvs != null) {
		    return pvs.size();
		}
	    }
	}

	// Reached when the disk set is unknown or missing from the editable config, so the page sees
	// no disks.
	return 0;
    }

    @Override
    protected String getDiskGroupLabel() {
	return LBc_DiskSet;
    }

    @Override
    protected boolean toShowStripeInfoPanel() {
	return true;
    }

    @Override
    protected boolean toShowMirrorInfoPanel() {
	return true;
    }

    @Override
    public int getSelectedLayoutInt() {
	return m_selLayout;
    }

    /**
     * One instance is shared by all six layout buttons. Only SELECTED events are handled, so the
     * DESELECTED event fired by the previously chosen button is ignored.
     */
    class RadioButtonListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent ie) {
	    if (ie.getStateChange() == ItemEvent.SELECTED) {
		// We need to change the info only on a select
		if (ie.getSource() == m_radStripedVolume) // make stripe visible
		{
		    m_lblTip.setText(LocalizedConstants.INFO_SVMStripedVolumeDescr);
		    m_selLayout = 3;
		    setStripeSelected(true);
		    setMirrorSelected(false);
		} else if (ie.getSource() == m_radConcatenatedVolume) {
		    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
		    m_selLayout = 1;
		    setStripeSelected(false);
		    setMirrorSelected(false);
		} else if (ie.getSource() == m_radRaid5Volume) // make stripe visible
		{
		    m_lblTip.setText(LocalizedConstants.INFO_SVMRAID5VolumeDescr);
		    m_selLayout = 4;
		    setStripeSelected(true);
		    setMirrorSelected(false);
		} else if (ie.getSource() == m_radMirror) { // make mirror visible
		    m_lblTip.setText(LocalizedConstants.INFO_SVMMirroredVolumeDescr);
		    m_selLayout = 2;

		    setStripeSelected(false);
		    setMirrorSelected(true);
		} else if (ie.getSource() == m_radMirroredStripe) { // make
		    // mirror &
		    // stripe
		    // visible
		    m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
		    m_selLayout = 5;
		    setStripeSelected(true);
		    setMirrorSelected(true);
		} else if (ie.getSource() == m_radSoftPartition) {
		    m_lblTip.setText(LocalizedConstants.INFO_SoftPartitionVolumeDescr);
		    m_selLayout = 7;
		    setStripeSelected(false);
		    setMirrorSelected(false);
		}
		// RAID5 passes 3 to refreshStripeColumns and every other layout passes 2. This must run
		// after the stripe flag above has been set.
		if ( ie.getSource()!=m_radRaid5Volume){
		    refreshStripeColumns(2);
		}else {
		    refreshStripeColumns(3);
		}
		// Copies are refreshed after setMirrorSelected, so the copy spinner matches the new mirror
		// state.
		refreshMirrorCopies();
	    }
	}
    }

    /**
     * Maps the volume's stored layout code to its button. An unrecognized code or a disabled
     * button falls back to the concatenated button. Calling setSelected fires the listener, which
     * fills in m_selLayout and the stripe and mirror panels.
     */
    private void selectOriginalLayout() {
	int layout = getVolumeObject().getLayout();
	CommonRadioButton rb_selLayout = null;
	if (layout == 3) {
	    rb_selLayout = m_radStripedVolume;
	} else if (layout == 1) {
	    rb_selLayout = m_radConcatenatedVolume;
	} else if (layout == 4) {
	    rb_selLayout = m_radRaid5Volume;
	} else if (layout == 2) {
	    rb_selLayout = m_radMirror;
	} else if (layout == 5) {
	    rb_selLayout = m_radMirroredStripe;
	} else if (layout == 7) {
	    rb_selLayout = m_radSoftPartition;
	}

	if ((rb_selLayout == null) || (!rb_selLayout.isEnabled())) {
	    rb_selLayout = m_radConcatenatedVolume;
	}

	rb_selLayout.setSelected(true);
    }

    private void disableSomeVolumeLayouts() {
	// A button is disabled whenever the wizard's viable-layout list lacks its code. Buttons are
	// never re-enabled here.
	int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();

	if (!Utilities.contains(viableLayouts, 3)) {
	    m_radStripedVolume.setEnabled(false);
	}
	if (!Utilities.contains(viableLayouts, 1)) {
	    m_radConcatenatedVolume.setEnabled(false);
	}
	if (!Utilities.contains(viableLayouts, 7)) {
	    m_radSoftPartition.setEnabled(false);
	}

	if (!Utilities.contains(viableLayouts, 2)) {
	    m_radMirror.setEnabled(false);
	}
	if (!Utilities.contains(viableLayouts, 5)) {
	    m_radMirroredStripe.setEnabled(false);
	}
	if (!Utilities.contains(viableLayouts, 4)) {
	    m_radRaid5Volume.setEnabled(false);
	}
    }

    @Override
    protected String getStripeSizeLabel() {
	return LBc_InterlaceSize;
    }

    @Override
    protected JPanel getVolumeTypesPanel() {
	//Panel contains radio buttons for SVM volume types.... using Grid bag layout
	m_buttonGroupLayout = new ButtonGroup();
	radioButtonListener = new RadioButtonListener();
	int gridy = 0;

	JPanel leftPanel = new JPanel(new GridBagLayout());

	// Add a hidden radio button so that the focus on the table can be
	// managed
	CommonRadioButton hiddenRadio = new CommonRadioButton("",true);
	m_buttonGroupLayout.add(hiddenRadio);

	m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
	m_buttonGroupLayout.add(m_radConcatenatedVolume);
	m_radConcatenatedVolume.addItemListener(radioButtonListener);

	// Each button takes its own row in column 0, anchored west. The pre-increment of gridy stacks
	// them in the order they are created.
	Utilities.constrain(m_radConcatenatedVolume, leftPanel, 0, gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	m_radStripedVolume = new CommonRadioButton(RB_Stripe);
	m_buttonGroupLayout.add(m_radStripedVolume);
	m_radStripedVolume.addItemListener(radioButtonListener);
	Utilities.constrain(m_radStripedVolume, leftPanel, 0, ++gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
	m_buttonGroupLayout.add(m_radRaid5Volume);
	m_radRaid5Volume.addItemListener(radioButtonListener);
	Utilities.constrain(m_radRaid5Volume, leftPanel, 0, ++gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	m_radMirror = new CommonRadioButton(RB_Mirror);
	m_buttonGroupLayout.add(m_radMirror);
	m_radMirror.addItemListener(radioButtonListener);
	Utilities.constrain(m_radMirror, leftPanel, 0, ++gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	m_radMirroredStripe = new CommonRadioButton(RB_MirroredStripe);
	m_buttonGroupLayout.add(m_radMirroredStripe);
	m_radMirroredStripe.addItemListener(radioButtonListener);
	Utilities.constrain(m_radMirroredStripe, leftPanel, 0, ++gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	m_radSoftPartition = new CommonRadioButton(RB_SoftPartition);
	m_buttonGroupLayout.add(m_radSoftPartition);
	m_radSoftPartition.addItemListener(radioButtonListener);
	Utilities.constrain(m_radSoftPartition, leftPanel, 0, ++gridy
		, GridBagConstraints.WEST, GridBagConstraints.NONE
		, m_zeroInsets, 1.0, 1.0, 1, 1);

	// Must run after all buttons exist and before selectOriginalLayout, because the fallback there
	// checks isEnabled.
	disableSomeVolumeLayouts(); // some VolumeLayouts cannot be created with
	// the selected disks
	selectOriginalLayout();

	leftPanel.setBorder(new TitledBorder(LB_VolumeLayout));
	return leftPanel;
    }

    @Override
    protected void setStripeDefaults() {
	Volume vol = getVolumeObject();
	int layout = vol.getLayout();
	// The default of 16 KB applies unless the volume uses a striped layout code (4, 3 or 5) with a
	// usable width.
	int stripeWidth = 16;

	if ((layout == 4)
		|| (layout == 3)
		|| (layout == 5)) {
	    // The stored width is in bytes and is converted to kilobytes. For example, 65536 bytes
	    // gives 64, while 4096 gives 4, which falls below 8 and resets to 16. Keeping the default
	    // inside 8..102400 matters because getStripeSizeModel builds its spinner from these
	    // values.
	    stripeWidth = vol.getStripeWidth() / 1024;
	    if ((stripeWidth < 8) || (stripeWidth > 102400)) {
		stripeWidth = 16;
	    }
	}

	m_defaultStripeSize = stripeWidth;
	m_minStripeSize = 8;
	m_maxStripeSize = 102400;
	m_stripeSizeStep = 1;
    }

    @Override
    protected void setStripeRanges() {
	super.setStripeRanges();

	int orgStripes = getVolumeObject().getColumns();
	// The stripe count may not exceed the original column count. For example, a computed maximum
	// of 8 with 4 original columns becomes 4.
	if (m_maxStripes > orgStripes) {
	    m_maxStripes = orgStripes;
	}

	if (toShowStripeInfoPanel()) {
	    // The spinner's maximum is updated too, since the model was built with the earlier limit.
	    m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
	}
    }

    @Override
    protected SpinnerNumberModel getStripeSizeModel() {
	// SpinnerNumberModel throws IllegalArgumentException if the default lies outside min..max,
	// which setStripeDefaults prevents. The step is 1 KB.
	return new SpinnerNumberModel(m_defaultStripeSize, m_minStripeSize
		, m_maxStripeSize, 1);
    }

    @Override
    protected String getMirrorLabel() {
	return LBc_TotalMirrors;
    }

    @Override
    protected Vector getFSVector(Bmr bmrObject) {
	// The SVM file-system vector of the given configuration is what the base page searches.
	return bmrObject.m_vSvmFileSystem;
    }
    public HelpTopicInfo getHelpTopicInfo() {
	// Binds the page to the SVM volume-layout topic in the BMR help set.
	return (new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSvmVolLayout"));
    }
}
