/*
 * Builds one wizard page for choosing a new layout for a source volume: a read-only name row, a
 * layout choice with optional mirror and stripe settings, file-system preferences, an optional
 * logging checkbox and a tip footer. Subclasses decide which sections appear and supply the volume
 * group name, disk count, layout code and file-system list. The constructor's order matters. First
 * come the defaults and disk count, then the panels, which create the spinners from those
 * defaults, and only then the spinner ranges and current values. The getters report spinner
 * values, or the defaults when a spinner was never built, and canShowNext checks copies times
 * stripes against the disk count.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.shared.utilities.SharedUtil;

abstract class VolumeMapWizardLayoutPage extends BMRBaseFormattedWizardPanel {

	/**
	 * The wizard argument supplier cast to the BMR wizard type; its source object is the volume
	 * being remapped.
	 */
	protected BMRBaseFormattedWizard wizard;
	protected String m_vgName = "";
	protected int m_numOfDisks = 0;
	protected MultilineLabel m_lblTip;
	protected Insets m_zeroInsets = new Insets(0, 0, 0, 0);
	/**
	 * Gap above and to the right of caption labels that start a new block below other controls.
	 */
	protected Insets m_labelInsets = new Insets(10, 0, 0, 20);
	protected FileSysPrefPanel m_fileSysPanel;

	protected CommonLabel m_lblTotalMirrors;
	protected JVNumberSpinner m_spnTotalMirrors;
	protected CommonCheckBox m_chkEnableLogs;
	protected CommonLabel m_lblNumStripes;
	protected CommonLabel m_lblStripeSize;
	protected CommonLabel m_lblKB;
	protected JVNumberSpinner m_spnNumStripes;
	protected JVNumberSpinner m_spnStripeSize;
	/**
	 * Stripe bounds start at two and are recomputed in setStripeRanges once the disk count and
	 * source volume are known.
	 */
	protected int m_minStripes = 2;
	protected int m_maxStripes = 2;
	protected int m_defaultStripes = 2;
	protected int m_stripesStep = 1;
	protected int m_minStripeSize;
	protected int m_maxStripeSize;
	protected int m_defaultStripeSize;
	protected int m_stripeSizeStep;
	protected int m_minCopies;
	protected int m_maxCopies;
	protected int m_defaultCopies;
	protected int m_copiesStep;

	protected abstract String getVGName();
	protected abstract int getDisksInVG();
	
	/**
	 * Constructor for the volume layout wizard panel
	 */
	VolumeMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp,
			int panelId) {
		// The trailing arguments pass null and 2 to the superclass as shown; the base panel's use
		// of them is not visible here.
		super(panelId, null, supp, WIZ_VolumeMappingUtility,
				WIZ_SelectTheNewVolumeLayout, null, null,
				2);
		wizard = (BMRBaseFormattedWizard) getWizardArgSupp();
		// Created before constructPane because getBottomPanel may place this checkbox through
		// getEnableLogPanel.
		m_chkEnableLogs = new CommonCheckBox(LB_EnableLogging);
		// Overrides of getVGName, getDisksInVG and the other hooks run inside this base
		// constructor, before any subclass field initializers or constructor body.
		initialize(); 
		constructPane();
		// Must follow constructPane: setStripeRanges and refreshMirrorCopies read the spinners
		// that getMiddlePanel creates.
		initSpinners();
		initEnableLogChkBox();
	}

	protected Volume getVolumeObject() {
		return (Volume) wizard.getSourceObject();
	}

	protected String getVolumeName() {
		return getVolumeObject().getName();
	}

	protected void initialize() {
		m_vgName = getVGName();
		m_numOfDisks = getDisksInVG();
		m_lblTip = new MultilineLabel();
		// Defaults must be set here, before constructPane, because the spinners are constructed
		// from m_default*, m_min* and m_max* values.
		initializeFSPanel();
		setMirrorDefaults();
		setStripeDefaults();
	}
	
	private void initSpinners() {
		setStripeRanges();
		refreshMirrorCopies();		
	}
	
	protected void initEnableLogChkBox() {
	}

	private void constructPane() {
		// Add these panels to the layout panel
		JPanel jp = new JPanel(new GridBagLayout());
		int gridy = 0;
		Utilities.constrain(getTopPanel(), jp, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 0), 1.0, 1.0, 1, 1);
		
		Utilities.constrain(getMiddlePanel(), jp, 0, gridy++,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 1.0, 1.0, 1, 1);
		Utilities.constrain(getBottomPanel(), jp, 0, gridy++,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				m_zeroInsets, 1.0, 1.0, 1, 1);
		setBody(jp);
		// The footer shows m_lblTip; subclasses return false from showTipPanel to omit it.
		if (showTipPanel()) {
			setFooterComponent(getTipPanel());
		}
	}
	
	protected boolean showTipPanel() {
		return true;
	}
	
	protected boolean toShowMirrorInfoPanel() {
		return false;
	}
	
	protected JPanel getMirrorInfoPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());
		int gridy = 0;
		
		
		m_lblTotalMirrors = new CommonLabel(getMirrorLabel());
		Utilities.constrain(m_lblTotalMirrors, topPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		// Bounds come from setMirrorDefaults, which initialize runs before this panel is built.
		m_spnTotalMirrors = new JVNumberSpinner(m_defaultCopies, m_minCopies,
				m_maxCopies, m_copiesStep);
		m_spnTotalMirrors.setRevertOnFocusLost(true);
		m_lblTotalMirrors.setLabelFor(m_spnTotalMirrors);
		Utilities.constrain(m_spnTotalMirrors, topPanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_zeroInsets, 1.0, 1.0, 1, 1);
		// set the border
		topPanel.setBorder(new TitledBorder(LB_MirrorInformation));		
		
		return topPanel;
	}

	protected JPanel getTopPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());
		int gridy = 0;

		// Add the volume name label
		JLabel lblVolumeName = new JLabel(LBc_VolumeName);
		Utilities.constrain(lblVolumeName, topPanel, 0, gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_labelInsets, 1.0, 1.0, 1, 1);
		
		// add the diskgroup label if there
		String dgLabel = getDiskGroupLabel();
		// An empty disk-group label hides the second column in both rows, so subclasses can
		// override getDiskGroupLabel to drop it.
		if (dgLabel.length() != 0) {
			JLabel lblVGName = new JLabel(getDiskGroupLabel());
			Utilities.constrain(lblVGName, topPanel, 1, gridy,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					m_labelInsets, 1.0, 1.0, 1, 1);
		}
		
		// Add the volume name value
		DefaultTextField txtVolumeNameVal = new DefaultTextField(
				getVolumeName());
		txtVolumeNameVal.setEditable(false);
		// Labels sit in row 0 and the read-only values in row 1 beneath them.
		gridy++;
		Utilities.constrain(txtVolumeNameVal, topPanel, 0, gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 10), 1.0, 1.0, 1, 1);

		// now get diskgroup, if there
		if (dgLabel.length() != 0) {
			DefaultTextField txtVGNameVal = new DefaultTextField(m_vgName);
			txtVGNameVal.setEditable(false);
			Utilities.constrain(txtVGNameVal, topPanel, 1, gridy,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					m_zeroInsets, 1.0, 1.0, 1, 1);
		}
		return topPanel;
	}

	protected JPanel getMiddlePanel() {
		JPanel jp = new JPanel(new GridBagLayout());
		JPanel mirrorInfoPanel = null, stripeInfoPanel = null;
		if(toShowMirrorInfoPanel()) {
			mirrorInfoPanel = getMirrorInfoPanel();			
		} 
		if(toShowStripeInfoPanel()) {
			stripeInfoPanel = getStripeInfoPanel();
		}
			
		int gridy = 0;
		// The layout choice panel sits in column 0 and gets half the horizontal weight; the mirror
		// and stripe panels stack in column 1.
		Utilities.constrain(getVolumeTypesPanel(), jp, 0, gridy,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				m_zeroInsets, 0.5, 1.0, 1, 2);
		if(mirrorInfoPanel != null) {
			// gridy advances only here, so the stripe panel goes to row 1 under the mirror panel,
			// or row 0 when no mirror panel is shown.
			Utilities.constrain(mirrorInfoPanel, jp, 1, gridy++,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					m_zeroInsets, 0.5, 1.0, 1, 1);
		}
		if(stripeInfoPanel != null) {
			Utilities.constrain(stripeInfoPanel, jp, 1, gridy,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					m_zeroInsets, 0.5, 1.0, 1, 1);
		}
		return jp;
	}
	
	protected JPanel getBottomPanel() {
		JPanel jp = new JPanel(new GridBagLayout());
		int gridx = 0;
		Utilities.constrain(getFileSysPrefPanel(), jp, gridx, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				m_zeroInsets, 1.0, 1.0, 1, 1);
		gridx++;
		if(bottomAdditionalPanel()) {
			Utilities.constrain(getBottomAdditionalPanel(), jp, gridx, 0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					m_zeroInsets, 1.0, 1.0, 1, 1);
		}
		return jp;
	}

	protected JPanel getTipPanel() {
		// Add this panel to a final panel that alters the size of the internal
		// panel
		JPanel tipPanel = new JPanel();
		tipPanel.setLayout(new GridBagLayout());
		tipPanel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(5,5,5,5)));

		// Sort out the icon with the tip
		Image infoBubble = SharedUtil.getImage(URL_GF_infobubble);
		LightImageCanvas infoBubbleCanvas = new LightImageCanvas(infoBubble,
				this);

		// Calculate the tip size
		 int tipSize = (getPreferredWidth()
		 - infoBubbleCanvas.getSize().width - 5);
		
		m_lblTip.setSize(tipSize, 1);
		
		// Add the icon and the tip
		Utilities.constrain(infoBubbleCanvas, tipPanel, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 2, 0, 5), 0.0, 0.0, 1, 1);
		Utilities.constrain(m_lblTip, tipPanel, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 2, 0, 5), 1.0, 1.0, 1, 1);
		// Stick the whole thing in a container that does nothing but stop a
		// childs size being changed
		JPanel fp = new JPanel(new GridBagLayout());
		Utilities.constrain(tipPanel, fp, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0,
				1.0, 1, 1);
		return fp;
	}

	protected String getStripeSizeLabel() { return LBc_StripeSize;}

	protected String getColumnsLabel() {
		return LBc_NumberOfStripes;
	}

	protected void setStripeDefaults() {
		// Stripe size defaults to 8 within 4 to 64 in steps of 1, shown with the KB unit label.
		m_defaultStripeSize = 8;
		m_minStripeSize = 4;
		m_maxStripeSize = 64;
		m_stripeSizeStep = 1;
	}

	protected void setStripeRanges() {		
		// Minimum is two columns, or three when the source volume's layout code is 0x04.
		m_minStripes = 2;
		Object obj = wizard.getSourceObject();
		if (obj instanceof Volume) {
			Volume volObj = (Volume) obj;
			// The volume's own column count becomes the default only when the stripe spinner
			// exists and is enabled; the short-circuit in isStripeInfoEnabled avoids touching a
			// spinner that was never built.
			if(isStripeInfoEnabled()) {
				m_defaultStripes = volObj.getColumns();				
			}
			if (volObj.getLayout() == 0x04) {
				m_minStripes = 3;
			}
		}
		
		// Maximum is one column per disk, raised to the minimum when there are too few disks. For
		// example, with 1 disk and minimum 2, the range becomes 2 to 2.
		m_maxStripes = m_numOfDisks;
		m_stripesStep = 1;

		if (m_maxStripes < m_minStripes) {
			m_maxStripes = m_minStripes;
		}
		// An out-of-range default falls back to the minimum. For example, with 4 disks, layout
		// 0x04 and 6 columns, the range is 3 to 4 and the default becomes 3.
		if (m_defaultStripes < m_minStripes
				|| m_defaultStripes > m_maxStripes) {
			m_defaultStripes = m_minStripes;
		}
		if(toShowStripeInfoPanel()) {
			m_spnNumStripes.setMinimum(new Integer(m_minStripes));
			m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
			m_spnNumStripes.setCurrentValue(m_defaultStripes);
		}			
	}

	/**
	 * Refreshes the number of mirrors so that we start with a sensible default
	 */
	protected void refreshMirrorCopies() {
		// If the selected layout matches the original volume, keep its number
		// of mirrors when it is in range; otherwise start from the minimum.
		Object obj = wizard.getSourceObject();
		if (obj instanceof Volume) {
			Volume volObj = (Volume) obj;
			if(isMirrorInfoEnabled()) {
				// The else below pairs with this layout comparison. If the layouts match but the
				// copy count is outside the spinner range, the spinner keeps its current value.
				if (volObj.getLayout() == getSelectedLayoutInt()) {
					if (volObj.getCopies() >= m_spnTotalMirrors.getMinimumValue()
							&& volObj.getCopies() <= m_spnTotalMirrors.getMaximumValue())
						m_spnTotalMirrors.setCurrentValue(volObj.getCopies());
					}
				else {
					m_spnTotalMirrors.setCurrentValue(m_spnTotalMirrors.getMinimumValue());
				}
			} 
		}		
	}

	protected void refreshStripeColumns(int min) {
		// If the selected layout matches the original volume, keep its number
		// of stripe columns when it is in range; otherwise use the minimum.
		if (m_spnNumStripes != null) {
			// Only the minimum is changed; the maximum set by setStripeRanges stays.
			m_spnNumStripes.setMinimum(new Integer(min));
			if (wizard.getSourceObject() instanceof Volume) {
				Volume volObj = (Volume) wizard.getSourceObject();
				// Restoring the source volume's column count applies only when its layout matches
				// the current selection and the spinner is enabled. In that branch an out-of-range
				// count falls back to the minimum. For example, with min 3 and 2 columns, the
				// value is 3.
				if (volObj.getLayout() == getSelectedLayoutInt() && m_spnNumStripes.isEnabled()) {
					if (volObj.getColumns() >= m_spnNumStripes
							.getMinimumValue()
							&& volObj.getColumns() <= m_spnNumStripes
							.getMaximumValue())
						m_spnNumStripes.setCurrentValue(volObj.getColumns());
					else
						m_spnNumStripes.setCurrentValue(m_spnNumStripes
								.getMinimumValue());
					return;
				}
			}
			// A different layout, a non-volume source or a disabled spinner all reset the value to
			// the new minimum.
			m_spnNumStripes.setCurrentValue(min);
		}
	}

	protected void setMirrorDefaults() {
		// Copies range from 2 to 3, and the maximum drops to the disk count when that is 2 or 3.
		// With 2 disks the range is 2 to 2; with 5 disks or with 1 disk it stays 2 to 3.
		m_defaultCopies = 2;
		m_minCopies = 2;
		m_maxCopies = 3;
		if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies)
			m_maxCopies = m_numOfDisks;
		m_copiesStep = 1;
	}

	protected JPanel getStripeInfoPanel() {
		JPanel stripePanel = new JPanel(new GridBagLayout());
		int gridy = 0;

		// Create the label and number of stripes fields
		m_lblNumStripes = new CommonLabel(getColumnsLabel());
		Utilities.constrain(m_lblNumStripes, stripePanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 1.0, 1.0, 2, 1);

		// Built from the values current at construction; setStripeRanges later replaces the bounds
		// and value.
		m_spnNumStripes = new JVNumberSpinner(m_defaultStripes, m_minStripes,
				m_maxStripes, m_stripesStep);
		m_lblNumStripes.setLabelFor(m_spnNumStripes);
		m_spnNumStripes.setRevertOnFocusLost(true);
		Utilities.constrain(m_spnNumStripes, stripePanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
				1.0, 1.0, 2, 1);

		// Create the label and stripe size fields
		m_lblStripeSize = new CommonLabel(getStripeSizeLabel());
		Utilities.constrain(m_lblStripeSize, stripePanel, 0, gridy++,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_labelInsets, 1.0, 1.0, 2, 1);
 
		m_spnStripeSize = new JVNumberSpinner();
		m_lblStripeSize.setLabelFor(m_spnStripeSize);
		// The stripe size spinner uses its own model instead of the constructor bounds, so
		// getStripeSizeModel controls its range.
		m_spnStripeSize.setModel(getStripeSizeModel()); 

		m_spnStripeSize.setRevertOnFocusLost(true);
		Utilities.constrain(m_spnStripeSize, stripePanel, 0, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                1.0, 1.0, 1, 1);
		m_lblKB = new CommonLabel(LB_KB);
		Utilities.constrain(m_lblKB, stripePanel, 1, gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_zeroInsets, 0.0, 1.0, 1, 1);
		
		//set the border
		stripePanel.setBorder(new TitledBorder(LB_StripeInformation));
		return stripePanel;
	}

	protected SpinnerNumberModel getStripeSizeModel() {
        // Passes 8, 4 and 64 unless a subclass changes setStripeDefaults.
        return new StripeSizeModel(m_defaultStripeSize, m_minStripeSize, m_maxStripeSize);
    }

	protected String getDiskGroupLabel() {
		return LBc_Disk_Group;
	}

	protected String getMirrorLabel() {
		return LBc_NumberOfCopies;
	}

	// Responsible for return the file system preference panel
	private FileSysPrefPanel getFileSysPrefPanel() {
		// Created lazily on first use; initializeFSPanel triggers this during construction, so the
		// panel exists before constructPane places it.
		if (m_fileSysPanel == null) {
			m_fileSysPanel = new FileSysPrefPanel();
		}

		return m_fileSysPanel;
	}

	// Simple helper function to return the file system selected on the file
	// system panel
	public int getSelectedFSOption() {
		return getFileSysPrefPanel().getSelectedOption();
	}
	protected boolean toShowStripeInfoPanel() {
		return false;
	}	
	protected boolean isStripeInfoEnabled() {
		// Safe to call when the stripe panel is hidden, since the spinner check runs only after
		// toShowStripeInfoPanel returns true.
		return toShowStripeInfoPanel() && m_spnNumStripes.isEnabled();
	}
	protected boolean isMirrorInfoEnabled() {
		return toShowMirrorInfoPanel() && m_spnTotalMirrors.isEnabled();
	}
	
	protected boolean bottomAdditionalPanel() {
		return false;
	}
	protected JPanel getBottomAdditionalPanel() {
		return getEnableLogPanel();
	}
	
	protected JPanel getEnableLogPanel() {
		JPanel jp = new JPanel(new GridBagLayout());
		Utilities.constrain(m_chkEnableLogs, jp, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.0, 0.0, 1, 1);
		return jp;
	}
	
	
	protected void enableChkEnableLogs(boolean tf) {
		if(m_chkEnableLogs != null) {
			m_chkEnableLogs.setEnabled(tf);
		}		
	}
	
	protected boolean isEnableLogsSelected() {
		// A disabled checkbox reports false even if it is checked.
		if(m_chkEnableLogs != null && m_chkEnableLogs.isEnabled())
			return m_chkEnableLogs.isSelected();
		return false;
	}
	
	// Pass through method for getting the panel which displays the options to
	// choose
	protected abstract JPanel getVolumeTypesPanel();

	// For the get the actual OS dependant layout that has been selected.
	public String getSelectedLayout() {
        // Turns the subclass's layout code into text, using the volume manager found for the
        // source volume.
        return BMRConstants.getVolumeLayoutString(getSelectedLayoutInt(), VolFind.getVolumeManager(getVolumeObject()));
	}

	protected abstract int getSelectedLayoutInt();

	@Override
	public boolean canShowNext() {
		// The disk check runs only when both panels are shown and both spinners are enabled; in
		// every other case the page may advance.
		if (toShowMirrorInfoPanel() && toShowStripeInfoPanel() && m_spnNumStripes.isEnabled() && m_spnTotalMirrors.isEnabled()) {
			// copies times stripes must not exceed the available disks
			int numStripes = getNumCopies() * getNumStripes();
			if (numStripes > m_numOfDisks) {
				Integer ntStripes[] = { new Integer(numStripes), new Integer(m_numOfDisks) };
				AttentionDialog.showMessageDialog(this, SharedUtil
						.format(ERROR_InsufficientDisksForMapping, ntStripes), DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}
		return true;
	}

	// get number of mirrors selected
	public int getNumCopies() {
		if (m_spnTotalMirrors == null)
			return m_defaultCopies;
		return ((Integer) m_spnTotalMirrors.getValue()).intValue();
	}

	// get number of stripes selected
	public int getNumStripes() {
		if (m_spnNumStripes == null)
			return m_defaultStripes;
		else
			return ((Integer) m_spnNumStripes.getValue()).intValue();
	}

	// get stripe size
	public int getStripeSize() {
		int retVal = 0;

		// Falls back to the default size, 8 by default, when the stripe panel was never built.
		if (m_spnStripeSize == null)
			retVal = m_defaultStripeSize;
		else
			retVal = ((Integer) m_spnStripeSize.getValue()).intValue();

		return retVal;
	}

	// Retrieves the user selected file system option.
	public int getSelectedFileSysOption() {
		// Reads the field directly; it is non-null after construction because initializeFSPanel
		// created the panel.
		return m_fileSysPanel.getSelectedOption();
	}
	
	protected void setStripeSelected(boolean flag) {
		// Call only when the stripe panel is shown, since these controls are created only in
		// getStripeInfoPanel.
		m_lblNumStripes.setEnabled(flag);
		m_spnNumStripes.setEnabled(flag);
		m_lblStripeSize.setEnabled(flag);
		m_spnStripeSize.setEnabled(flag);
		m_lblKB.setEnabled(flag);
	}

	/*
	 * Determine whether a FS exists on the original mapping volume, if yes,
	 * select "keep the existing file system", otherwise, select "make new file
	 * system", and gray out "keep the existing file system". A swap file system
	 * is treated like having no file system.
	 */
	protected void initializeFSPanel() {
		// Option 0 keeps the existing file system and option 1 makes a new one; option 0 is
		// disabled when there is nothing to keep.
		if (volumeHasFS())
			getFileSysPrefPanel().setSelectedOption(0);
		else {
			getFileSysPrefPanel().setSelectedOption(1);
			getFileSysPrefPanel().enableOption(0, false);
		}
		// Checked after the first branch so that a swap file system overrides keep and forces a
		// new file system.
		if (isSwapFS()) {
			getFileSysPrefPanel().setSelectedOption(1);
			getFileSysPrefPanel().enableOption(0, false);
		}
	}

	/*
	 * Determine whether a file system exists on the current volume.
	 */
	protected boolean volumeHasFS() {
		FileSystem fs = findFS();
		if (fs != null)
			return true;
		else
			return false;
	}

	/**
	 * 
	 * @return true if file system is swap type
	 */
	protected boolean isSwapFS() {
		FileSystem fs = findFS();
		// 0x0C is the type code this method treats as swap.
		if (fs != null && fs.getType() == 0x0C) {
			return true;
		}
		return false;
	}

	/*
	 * Find the original mapping volume's file system object.
	 */
	protected FileSystem findFS() {
		Vector fsVec = getFSVector(getSourceConfig());
		// Looks up the source configuration's file system by the volume id; a null result means
		// the volume has none.
		return VolFind.findFileSystemByVolumeId(fsVec, getVolumeObject().getId());
	}
	
	protected abstract Vector getFSVector(Bmr bmr);

	protected void setMirrorSelected(boolean flag) {
		// Call only when the mirror panel is shown, since these controls are created only in
		// getMirrorInfoPanel.
		m_lblTotalMirrors.setEnabled(flag);
		m_spnTotalMirrors.setEnabled(flag);
	}
}
