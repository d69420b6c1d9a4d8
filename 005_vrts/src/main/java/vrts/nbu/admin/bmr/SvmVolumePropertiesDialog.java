/*
 * Shows the properties of a Solaris SVM volume in a two-column grid of mostly read-only fields.
 * The mirror write and read policies become combo boxes only when the dialog is editable and the
 * volume keeps more than one copy. initialize binds the volume from the property arguments, and
 * every later method reads that volume, so initialize has to run first. getPropertiesPanel builds
 * the fields and, in the editable mirrored case, creates and fills the two combo models.
 * getDDRChangePropertiesArgSupplier compares the chosen policies with the cached volume, records
 * the changed codes and builds quoted attribute strings; updateCache then copies only those
 * recorded codes back onto the volume.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmFileSystem;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
 * <code>SvmVolumePropertiesDialog</code> is the class for displaying
 * the Properties of a Solaris SVM Volume. This dialog can be launched both in
 * read-only and editable mode.
 *
 * A volume with more than one copy of the data is mirrored; only then are the
 * mirror read and write policies enabled.
 */
public class SvmVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

	/**
	 * The volume shown by this dialog, cast from the property arguments in initialize; the panel,
	 * entity name, icon and change methods all dereference it.
	 */
	private SvmVolume m_svmVol;

	/**
	 * Created only in getPropertiesPanel when the dialog is editable and the volume is mirrored,
	 * so they stay null otherwise; getDDRChangePropertiesArgSupplier relies on that null to skip
	 * policies that could not have been edited.
	 */
	private DefaultVectorComboBoxModel m_mirrWrtPolicyModel;
	private DefaultVectorComboBoxModel m_mirrReadPolicyModel;
	
	// keep track of updates to read and write options
	private boolean m_boolReadOptionChanged = false;
	/**
	 * Set by getDDRChangePropertiesArgSupplier when a selection differs from the stored option,
	 * and read by updateCache to decide which option to write back.
	 */
	private boolean m_boolWriteOptionChanged = false;

	// declare int for the integer value of the read and write options
	private int m_selReadOption;
	/**
	 * Integer codes converted from the selected display strings; updateCache uses each code only
	 * when its matching flag is set.
	 */
	private int m_selWriteOption;

	// constructor
	SvmVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

	/**
	 * initialize: initialize this dialog
	 */
	protected void initialize() {
		// The cast needs the supplied object to be an SvmVolume, or a ClassCastException is thrown
		// here.
		m_svmVol = (SvmVolume)m_propArgs.bmrObject;
		m_DG_Title = DG_Volume_Properties;
	}

	/**
	 * getEntityName: Method to return the name of this entity
	 */
	protected String getEntityName() {
		return m_svmVol.getName();
	}

	/**
	 * getIconURL: see description in base class BaseDialog.java
	 */
	protected URL getIconURL() {
		/*
		 * we have to show a different Unix volume Icon depending on whether there is a
		 * device mapping for that volume in the device configuration or not.
		 *
		 * If its the top pane i.e pane == 0 and if a mapping exists, its a grayed out icon.
		 * else, its the regular colored icon
		 */
		if(m_propArgs .pane == 0 && (VolFind.findMappedTarget(m_svmVol.getId() ,((EditConfigurationDialog)m_propArgs .parent).getBmrObject().m_vSvmVolume) != null)){
			return URL_GF_VolumeGray;
		}
		else{
			// Panes other than the top one, and unmapped volumes in the top pane, get the colored
			// icon. Because && short-circuits, the parent is cast to EditConfigurationDialog only
			// when the pane is 0.
			return URL_GF_Volumes;
		}
	}

	/**
	 * showHelpTopic: see description in base class BaseDialog.java
	 */
	protected void showHelpTopic() {
		Util.showHelpTopic("Bmr", "BMRSvmVolumeProperties", Util.getWindow(this));
	}

	/**
	 * getPropertiesPanel
	 */
	protected JPanel getPropertiesPanel() {
		// content panel
		JPanel generalPanel = new JPanel();
		// Column 0 uses gridx 0 and column 1 uses gridx 1; each label sits on one row and its
		// value on the next, with gridy pre-incremented before every placement so the items stack
		// downward.
		generalPanel.setLayout( new GridBagLayout() );
		Insets labelInsets = new Insets( 10, 0, 2, 0 );
		Insets valueInsets = new Insets( 0, 0, 0, 0 );
		int gridx = 0;
		int gridy = 0;
		double weightx = 1;
		double weighty = 1;

		// 1st column

		// 1.1
		CommonLabel lblDiskSet = new CommonLabel( LBc_DiskSet );
		Dimension prefSize = new Dimension( lblDiskSet.getPreferredSize() );
		// Fixing the label width at 250 while keeping its preferred height sets the minimum width
		// of the first column.
		prefSize.width = 250;
		lblDiskSet.setPreferredSize( prefSize );
		Utilities.constrain( lblDiskSet, generalPanel, gridx, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );

		// 1.2
		String strDiskSet = LB_None;
		// The disk set is found by id in the configuration's disk set list; when no entry matches,
		// the field keeps LB_None.
		Object obj = Bmr.getObjectById( m_propArgs .bmr.m_vSvmDiskSet, m_svmVol.getSvmDiskSetId() );
		if ( obj != null ) {
			strDiskSet = ((SvmDiskSet)obj).getName();
		}
	
		DefaultTextField txtDiskSet = new DefaultTextField( strDiskSet );
		txtDiskSet.setEditable( false );
		Utilities.constrain( txtDiskSet, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );

		// 1.3
		CommonLabel lblNumCopies  = new CommonLabel( LBc_Copies );
		Utilities.constrain( lblNumCopies, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );

		// The copy count is read-only here, and it also decides through enableMirror whether the
		// policy rows are editable. For example, 2 copies allow editing and 1 copy does not.
		DefaultTextField txtNumCopies = new DefaultTextField( new Integer( m_svmVol.getCopies() ).toString() );
		txtNumCopies.setEditable( false );
		Utilities.constrain( txtNumCopies, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );

		// 1.4
		CommonLabel lblMirrorWritePolicy = new CommonLabel();
		Utilities.constrain( lblMirrorWritePolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );

		// Both conditions are needed: a read-only dialog or an unmirrored volume falls to the else
		// branch, which shows a read-only text field instead of a combo.
		if ( m_propArgs.editable && enableMirror() ) {
			m_mirrWrtPolicyModel = new DefaultVectorComboBoxModel();
			LightComboBox cmbMirrWrtPolicy = new LightComboBox( m_mirrWrtPolicyModel );
			lblMirrorWritePolicy.setText( LBc_MirrorWritePolicyW );
			lblMirrorWritePolicy.setLabelFor( cmbMirrWrtPolicy );
			// Two visible rows match the two write options that setMirrorWritePolicyCombo puts
			// into the model.
			cmbMirrWrtPolicy.setMaximumRowCount(2);
			cmbMirrWrtPolicy.setUsingSteppedPopup( true );
			cmbMirrWrtPolicy.setEnabled(true);
			prefSize = new Dimension( cmbMirrWrtPolicy.getPreferredSize() );
			prefSize.width = 250;
			cmbMirrWrtPolicy.setPreferredSize( prefSize );
			// The model is filled before the current value is selected, so the selected string
			// matches one of its items; the volume's write option code is turned into its display
			// string to make that match.
			setMirrorWritePolicyCombo();
			m_mirrWrtPolicyModel.setSelectedItem(BMRConstants.getMirrorWriteOptionString(m_svmVol.getWriteOption()));
			Utilities.constrain( cmbMirrWrtPolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );
		} else {
			lblMirrorWritePolicy.setText( LBc_MirrorWritePolicy );
			// For an unmirrored volume the label is greyed out, while the text field still shows
			// the stored option string.
			if ( !enableMirror() ) {
				lblMirrorWritePolicy.setEnabled( false );
			}
			DefaultTextField txtMirrWrtPolicy = new DefaultTextField();
			if (m_svmVol != null )
				txtMirrWrtPolicy.setText(BMRConstants.getMirrorWriteOptionString(m_svmVol.getWriteOption()));
			txtMirrWrtPolicy.setEditable( false );
			Utilities.constrain( txtMirrWrtPolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );
		}

		// 1.5
		JPanel sizePanel = getSizeFreeSpacePanel( m_svmVol.getLength(), VolCalculations.getFreeSpaceInVolume( m_propArgs .bmr, m_svmVol ) );
		Utilities.constrain( sizePanel, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );

		// 2nd column

		// 2.1
		gridx = 1;
		// The second column starts again at row 0, and its insets add a 20-pixel left gap that
		// separates it from the first column.
		gridy = 0;
		labelInsets = new Insets( 10, 20, 2, 0 );
		valueInsets = new Insets( 0, 20, 0, 0 );
		CommonLabel lblLayout = new CommonLabel( LBc_Layout );
		prefSize = new Dimension( lblLayout.getPreferredSize() );
		prefSize.width = 250;
		lblLayout.setPreferredSize( prefSize );
		Utilities.constrain( lblLayout, generalPanel, gridx, gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );
		DefaultTextField txtLayout = new DefaultTextField( BMRConstants.getVolumeLayoutString( m_svmVol.getLayout() ) );
		txtLayout.setEditable( false );
		Utilities.constrain( txtLayout, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );

		// 2.2
		CommonLabel lblInterlaceSize = new CommonLabel( LBc_InterlaceSize );
		Utilities.constrain( lblInterlaceSize, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );

		DefaultTextField txtInterlaceSize = new DefaultTextField( Utilities.sizeToString( m_svmVol.getStripeWidth()) );
		txtInterlaceSize.setEditable( false );
		Utilities.constrain( txtInterlaceSize, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );

		// 2.3
		CommonLabel lblMirrorReadPolicy = new CommonLabel();
		Utilities.constrain( lblMirrorReadPolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );

		if ( m_propArgs.editable && enableMirror() ) {
			m_mirrReadPolicyModel = new DefaultVectorComboBoxModel();
			LightComboBox cmbMirrReadPolicy = new LightComboBox( m_mirrReadPolicyModel );
			lblMirrorReadPolicy.setText( LBc_MirrorReadPolicyR );
			lblMirrorReadPolicy.setLabelFor( cmbMirrReadPolicy );
			// Three visible rows match the three read options added by setMirrorReadPolicyCombo.
			cmbMirrReadPolicy.setMaximumRowCount(3);
			cmbMirrReadPolicy.setUsingSteppedPopup( true );
			cmbMirrReadPolicy.setEnabled(true);
			prefSize = new Dimension( cmbMirrReadPolicy.getPreferredSize() );
			prefSize.width = 250;
			cmbMirrReadPolicy.setPreferredSize( prefSize );
			setMirrorReadPolicyCombo();
			m_mirrReadPolicyModel.setSelectedItem(BMRConstants.getMirrorReadOptionString(m_svmVol.getReadOption()));
			Utilities.constrain( cmbMirrReadPolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );
		} else {
			lblMirrorReadPolicy.setText( LBc_MirrorReadPolicy );
			if ( !enableMirror() ) {
				lblMirrorReadPolicy.setEnabled( false );
			}
			DefaultTextField txtMirrReadPolicy = new DefaultTextField();
			if (m_svmVol != null )
				txtMirrReadPolicy.setText(BMRConstants.getMirrorReadOptionString(m_svmVol.getReadOption()));
			txtMirrReadPolicy.setEditable( false );
			Utilities.constrain( txtMirrReadPolicy, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );
		}

		// 2.4
		SvmFileSystem fs = VolFind.findSvmFileSystem( m_propArgs.bmr.m_vSvmFileSystem, m_svmVol.getId() );
		SvmMountPoint  svmMountPt = (SvmMountPoint )VolFind.findMountPointByVolumeId( m_propArgs.bmr.m_vSvmMountPoint, m_svmVol.getId() );
		JPanel mountPtPanel = getFSMountPointPanel( fs, svmMountPt );
		Utilities.constrain( mountPtPanel, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );

		return generalPanel;
	}

	/**
	 * @return true if number of copies is greater than 1
	 */
	private boolean enableMirror() {
		// Mirroring means more than one copy of the data: 2 or more copies return true, and 1 or 0
		// return false.
		return m_svmVol.getCopies() > 1;
	}

	/**
	 * setMirrorWritePolicyCombo
	 */
	private void setMirrorWritePolicyCombo() {
		// Entries are taken from the option table under keys 1 and 2, in that order, so the combo
		// lists the write policies in key order as display strings.
		Hashtable mirrorWriteOption = BMRConstants.getMirrorWriteOptionHashtable();
		Vector mirrorWritePolicy = new Vector();
		mirrorWritePolicy.add( (String)mirrorWriteOption.get( new Integer( 1 ) ) );
		mirrorWritePolicy.add( (String)mirrorWriteOption.get( new Integer( 2 ) ) );
		m_mirrWrtPolicyModel.changeModel( mirrorWritePolicy );
	}

	/**
	 * setMirrorReadPolicyCombo
	 */
	private void setMirrorReadPolicyCombo() {
		// Keys 1 to 3 of the read option table fill the combo in key order.
		Hashtable hashMirrorReadOptions = BMRConstants.getMirrorReadOptionHashtable();
		Vector mirrorReadPolicy = new Vector();
		mirrorReadPolicy.add( (String)hashMirrorReadOptions.get( new Integer( 1 ) ) );
		mirrorReadPolicy.add( (String)hashMirrorReadOptions.get( new Integer( 2 ) ) );
		mirrorReadPolicy.add( (String)hashMirrorReadOptions.get( new Integer( 3 ) ) );
		m_mirrReadPolicyModel.changeModel( mirrorReadPolicy );
	}

	/**
	 * @return DDRChangePropertiesArgSupplier for this resource
	 */
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		Vector vecAttributes = new Vector();
		// append -readoption attribute
		if ( m_mirrReadPolicyModel != null
			 &&
			 m_mirrReadPolicyModel.getSelectedItem() != null ) {
			// The selected display string is converted back to its integer code. An attribute is
			// added only when that code differs from the volume's stored code. For example, if the
			// stored code is 1 and the user picks the string for code 2, the flag is set and the
			// attribute wraps readoption=<that string> in double quotes padded with spaces.
			m_selReadOption = BMRConstants.getMirrorReadOptionIntValue ((String)m_mirrReadPolicyModel.getSelectedItem());
			if (m_selReadOption != m_svmVol.getReadOption()) {
				m_boolReadOptionChanged = true;
				vecAttributes.add(new String( " \"readoption="  + (String)m_mirrReadPolicyModel.getSelectedItem() + "\" " ));
			}
		}

		// append -writeoption attribute
		if ( m_mirrWrtPolicyModel != null
			 &&
			 m_mirrWrtPolicyModel.getSelectedItem() != null ) {
			m_selWriteOption = BMRConstants.getMirrorWriteOptionIntValue ((String)m_mirrWrtPolicyModel.getSelectedItem());
			if (m_selWriteOption != m_svmVol.getWriteOption()) {
				m_boolWriteOptionChanged = true;
				vecAttributes.add(new String( " \"writeoption="  + (String)m_mirrWrtPolicyModel.getSelectedItem() + "\" " ));
			}
		}

		// Returns null when no policy changed. This also covers the case where neither combo model
		// exists, such as a read-only dialog or an unmirrored volume.
		if ( vecAttributes.isEmpty() )
			return null;

		DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
		changePropArgSupplier.setAttributes( vecAttributes );
		// The parent must be an EditConfigurationDialog, because the editable configuration comes
		// from it.
		changePropArgSupplier.setEditableConfig( ((EditConfigurationDialog)m_propArgs.parent).getConfig() );
		changePropArgSupplier.setResource(m_svmVol);
		changePropArgSupplier.setResourceName(m_svmVol.getName());
		changePropArgSupplier.setResourceType(VolFind.getResourceLabel( m_svmVol, null ));

		return changePropArgSupplier;
	}

	/**
	 * updateCache: updates cached object that represents this resource
	 */
	protected void updateCache() {
		// This writes back only what getDDRChangePropertiesArgSupplier recorded. If that method
		// has not run, both flags are false and the volume stays unchanged.
		if (m_boolReadOptionChanged)
			m_svmVol.setReadOption(m_selReadOption);
		if (m_boolWriteOptionChanged)
			m_svmVol.setWriteOption(m_selWriteOption);
	}

}
