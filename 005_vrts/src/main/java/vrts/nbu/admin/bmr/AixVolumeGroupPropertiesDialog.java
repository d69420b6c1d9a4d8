/*
 * Builds the properties dialog for one AIX volume group and turns the user's edits into change
 * requests. initialize takes the group from the supplied arguments. getPropertiesPanel lays out
 * read-only facts next to four settings, which are editable combo boxes when the arguments allow
 * editing and plain text otherwise. getDDRChangePropertiesArgSupplier compares each combo
 * selection with the group's current value, collects an attribute string for each difference and
 * records the new values and changed flags. updateCache then copies only the flagged values into
 * the group object, so it must run after the change supplier has been built.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;

/**
 * Display strings from LocalizedConstants label the rows; LB_True and LB_False double as the combo
 * items that are parsed back into booleans.
 */
public class AixVolumeGroupPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * Set in initialize from m_propArgs.bmrObject; every displayed value is read from it and
     * updateCache writes edits back into it.
     */
    private AixVolumeGroup   m_aixVolumeGroup;

    /**
     * These combo fields are assigned only in the editable branches of getPropertiesPanel. In
     * read-only mode they stay null, and getDDRChangePropertiesArgSupplier then skips them and
     * adds no attributes.
     */
    private LightComboBox    m_cmbConcurrentCapable;
    private LightComboBox    m_cmbAutoConcurrent;

    private LightComboBox    m_cmbEnhancdConcntCapable;

    private LightComboBox    m_cmbVolGrpType;

    /**
     * Each value/flag pair is filled by getDDRChangePropertiesArgSupplier: the value holds the
     * parsed selection and the flag tells updateCache whether to write it.
     */
    private boolean          m_boolConcurrentCapable;
    private boolean          m_boolChangedConcurrentCapable = false;

    private boolean          m_boolAutoConcurrent;
    private boolean          m_boolChangedAutoConcurrent    = false;

    private boolean          m_boolEnhancdConcntCapable;
    private boolean          m_boolChangedEnhancdConcntCapable  =  false;

    /**
     * Numeric type code using the same mapping as getDefaultVGTypeString: 1 standard, 2 big, 3
     * scalable.
     */
    private int              m_newVolGrpTypeVal;
    private boolean          m_isVolGrpTypeChanged          =  false;
    
    /**
     * These strings are both the visible combo items and the keys that
     * getDDRChangePropertiesArgSupplier matches to choose the vgtype attribute, so renaming one
     * changes both.
     */
    private static final String STANDARD_VG = "Standard Volume Group";
    private static final String BIG_VG = "Big Volume Group";
    private static final String SCALABLE_VG = "Scalable Volume Group";

    AixVolumeGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    @Override
    protected void initialize() {
        // The cast assumes bmrObject is an AixVolumeGroup; any other type throws
        // ClassCastException here.
        m_aixVolumeGroup = (AixVolumeGroup) m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Group_Properties;
    }

    @Override
    protected String getEntityName() {
        return m_aixVolumeGroup.getName();
    }

    @Override
    protected URL getIconURL() {
        // For pane 0 the icon turns gray when VolFind.findMappedTarget finds a match for this
        // group's id in the parent configuration's AIX volume group list. The parent must be an
        // EditConfigurationDialog for the cast to succeed.
        if (m_propArgs.pane == 0) {
            Object matchedGroup = VolFind.findMappedTarget(m_aixVolumeGroup.getId(),
                    ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().m_vAixVolumeGroup);
            if (matchedGroup != null) {           
                return URL_GF_DiskGroupGray;
            }
        }
        return URL_GF_DiskGroup;
    }

    @Override
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForAixVolumeGroupproperties", Util.getWindow(this));
    }

    @Override
    protected JPanel getPropertiesPanel() {
        // Two GridBag columns are built, each a sequence of label row then value row; gridy is
        // pre-incremented before every add, so each component gets its own row.
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);
        int gridx = 0;
        int gridy = 0;
        double weightx = 1.0;
        double weighty = 1.0;
        Dimension prefSize = null;

        // now get the info to populate the left side components

        CommonLabel lblPhysicalVolumes = new CommonLabel(LBc_Physical_Volumes);
        prefSize = new Dimension(lblPhysicalVolumes.getPreferredSize());
        // Keeps the computed preferred height but forces a 250 pixel width; the same pattern sizes
        // the other value fields so they line up.
        prefSize.width = 250;
        lblPhysicalVolumes.setPreferredSize(prefSize);
        Utilities.constrain(lblPhysicalVolumes, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Counts the entries of the physical volume list whose group is this group's id, converted
        // to text for a read-only field.
        String strNumdisks = new Integer(VolCalculations.getNumDisksInDiskGroup(
                m_propArgs.bmr.m_vAixPhysicalVolume, m_aixVolumeGroup.getId())).toString();

        DefaultTextField txtPhysicalVolumes = new DefaultTextField(strNumdisks);
        txtPhysicalVolumes.setEditable(false);

        Utilities.constrain(txtPhysicalVolumes, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, weightx,
                weighty, 1, 1);

        CommonLabel lblPhysicalPartitionSize = new CommonLabel(LBc_PhysicalPartitionSize);
        Utilities.constrain(lblPhysicalPartitionSize, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Get Physical partition size converting it to appropriate unit
        String strPhyPartnSIze = Utilities.sizeToString(m_aixVolumeGroup.getPhysicalPartitionSize() * 1024 * 1024);

        // The string above scales the stored partition size by 1024 * 1024 before sizeToString
        // formats it, so a stored 64 is passed as 67108864.
        DefaultTextField txtPhysicalPartitionSize = new DefaultTextField(strPhyPartnSIze);
        txtPhysicalPartitionSize.setEditable(false);
        Utilities.constrain(txtPhysicalPartitionSize, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, weightx, 
                weighty, 1, 1);

        // The label text is chosen later because it depends on the mode: the editable branch uses
        // the N variant and binds it to the combo with setLabelFor, the read-only branch uses the
        // plain text.
        CommonLabel lblConcurrentCapable = new CommonLabel();
        Utilities.constrain(lblConcurrentCapable, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        if (m_propArgs.editable) {
            // Item 0 is false and item 1 is true; getDDRChangePropertiesArgSupplier treats any
            // selection not equal to LB_True as false.
            String strConcCapable[] = new String[2];
            strConcCapable[0] = LB_False;
            strConcCapable[1] = LB_True;
            m_cmbConcurrentCapable = new LightComboBox(strConcCapable);
            lblConcurrentCapable.setText(LBc_ConcurrentCapableN);
            lblConcurrentCapable.setLabelFor(m_cmbConcurrentCapable);
            m_cmbConcurrentCapable.setMaximumRowCount(2);
            m_cmbConcurrentCapable.setUsingSteppedPopup(true);
            // Inside this branch editable is always true, so the combo is always enabled here.
            m_cmbConcurrentCapable.setEnabled(m_propArgs.editable);
            prefSize = new Dimension(m_cmbConcurrentCapable.getPreferredSize());
            prefSize.width = 250;
            m_cmbConcurrentCapable.setPreferredSize(prefSize);

            if (m_aixVolumeGroup != null) {
                // Preselects the current value so that an untouched combo compares equal to the
                // group and produces no attribute.
                m_cmbConcurrentCapable.setSelectedItem(m_aixVolumeGroup.getConcurrentCapable() ? LB_True
                        : LB_False);
            }
            Utilities.constrain(m_cmbConcurrentCapable, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);
        } else {          
            // Read-only mode shows the same true/false text in an uneditable field and leaves
            // m_cmbConcurrentCapable unassigned.
            lblConcurrentCapable.setText(LBc_ConcurrentCapable);
            DefaultTextField txtConcurrentCapable = new DefaultTextField();
            if (m_aixVolumeGroup != null) {
                txtConcurrentCapable.setText(m_aixVolumeGroup.getConcurrentCapable() ? LB_True
                        : LB_False);
            }
            txtConcurrentCapable.setEditable(false);
            prefSize = new Dimension(txtConcurrentCapable.getPreferredSize());
            prefSize.width = 250;
            txtConcurrentCapable.setPreferredSize(prefSize);

            Utilities.constrain(txtConcurrentCapable, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);
        }

        // Enhanced concurrent capability follows the same editable/read-only pattern, with the E
        // label variant in edit mode.
        CommonLabel lblEnhncdConcntCapable = new CommonLabel();
        Utilities.constrain(lblEnhncdConcntCapable, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        if (m_propArgs.editable) {
            String strEnhancdConcCapable[] = new String[2];
            strEnhancdConcCapable[0] = LB_False;
            strEnhancdConcCapable[1] = LB_True;
            m_cmbEnhancdConcntCapable = new LightComboBox(strEnhancdConcCapable);
            lblEnhncdConcntCapable.setText(LBc_EnhancdConcCapableE);
            lblEnhncdConcntCapable.setLabelFor(m_cmbEnhancdConcntCapable);
            m_cmbEnhancdConcntCapable.setMaximumRowCount(2);
            m_cmbEnhancdConcntCapable.setUsingSteppedPopup(true);
            m_cmbEnhancdConcntCapable.setEnabled(m_propArgs.editable);
            prefSize = new Dimension(m_cmbEnhancdConcntCapable.getPreferredSize());
            prefSize.width = 250;
            m_cmbEnhancdConcntCapable.setPreferredSize(prefSize);

            if (m_aixVolumeGroup != null) {
                m_cmbEnhancdConcntCapable
                        .setSelectedItem(m_aixVolumeGroup.getEnhancedConcurrentCapable() ? LB_True
                                : LB_False);
            }
            Utilities.constrain(m_cmbEnhancdConcntCapable, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);

        } else {          
            lblEnhncdConcntCapable.setText(LBc_EnhancdConcCapable);
            DefaultTextField txtEnhancdConcntCapable = new DefaultTextField();
            if (m_aixVolumeGroup != null) {
                txtEnhancdConcntCapable.setText(m_aixVolumeGroup.getEnhancedConcurrentCapable() ? LB_True : LB_False);
            }
            txtEnhancdConcntCapable.setEditable(false);
            prefSize = new Dimension(txtEnhancdConcntCapable.getPreferredSize());
            prefSize.width = 250;
            txtEnhancdConcntCapable.setPreferredSize(prefSize);

            Utilities.constrain(txtEnhancdConcntCapable, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);
        }

        CommonLabel lblSize = new CommonLabel(LBc_Size);
        Utilities.constrain(lblSize, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Total group size from VolCalculations for this id; it is also the starting figure for
        // the free space computed at the bottom of the right column.
        long size = VolCalculations.getAixVolumeGroupSize(m_propArgs.bmr, m_aixVolumeGroup.getId());
        DefaultTextField txtSize = new DefaultTextField(Utilities.sizeToString(size));
        txtSize.setEditable(false);

        Utilities.constrain(txtSize, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1);

        // reset the values of gbc for right side panel of dialog
        gridx = 1;
        // The right column restarts at row 0 in grid column 1, and both insets gain a 20 pixel
        // left margin to separate it from the left column.
        gridy = 0;
        labelInsets = new Insets(10, 20, 2, 0);
        valueInsets = new Insets(0, 20, 0, 0);

        CommonLabel lblLogicalVolumes = new CommonLabel(LBc_Logical_Volumes);
        Utilities.constrain(lblLogicalVolumes, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Counts logical volumes in the group's logical volume list that belong to this group id.
        String strNoOfLogicalVolumes = new Integer(VolCalculations.getNumVolsInDiskGroup(
                m_propArgs.bmr.m_vAixLogicalVolume, m_aixVolumeGroup.getId())).toString();

        DefaultTextField txtLogicalVolumes = new DefaultTextField(strNoOfLogicalVolumes);
        txtLogicalVolumes.setEditable(false);

        Utilities.constrain(txtLogicalVolumes, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, weightx, 
                weighty, 1, 1);

        CommonLabel lblQuorum = new CommonLabel(LBc_Quorum);
        Utilities.constrain(lblQuorum, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Quorum is only ever displayed, so it has no matching attribute in the change supplier.
        String strQuorum = new Integer(m_aixVolumeGroup.getQuorum()).toString();
        DefaultTextField txtQuorum = new DefaultTextField(strQuorum);
        txtQuorum.setEditable(false);
        Utilities.constrain(txtQuorum, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1);

        // Auto concurrent uses the same two-mode pattern, with the A label variant when editable.
        CommonLabel lblAutoConcurrent = new CommonLabel();
        Utilities.constrain(lblAutoConcurrent, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        if (m_propArgs.editable) {

            String strAutoConcurrent[] = new String[2];
            strAutoConcurrent[0] = LB_False;
            strAutoConcurrent[1] = LB_True;
            m_cmbAutoConcurrent = new LightComboBox(strAutoConcurrent);
            lblAutoConcurrent.setText(LBc_AutoConcurrentA);
            lblAutoConcurrent.setLabelFor(m_cmbAutoConcurrent);
            m_cmbAutoConcurrent.setMaximumRowCount(2);
            m_cmbAutoConcurrent.setUsingSteppedPopup(true);
            m_cmbAutoConcurrent.setEnabled(m_propArgs.editable);
            prefSize = new Dimension(m_cmbAutoConcurrent.getPreferredSize());
            prefSize.width = 250;
            m_cmbAutoConcurrent.setPreferredSize(prefSize);

            if (m_aixVolumeGroup != null) {
                m_cmbAutoConcurrent.setSelectedItem(m_aixVolumeGroup.getAutoConcurrent() ? LB_True
                        : LB_False);
            }

            Utilities.constrain(m_cmbAutoConcurrent, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);

        } else {          
            lblAutoConcurrent.setText(LBc_AutoConcurrent);
            DefaultTextField txtAutoConcurrent = new DefaultTextField();
            if (m_aixVolumeGroup != null) {
                txtAutoConcurrent.setText(m_aixVolumeGroup.getAutoConcurrent() ? LB_True : LB_False);
            }
            txtAutoConcurrent.setEditable(false);
            prefSize = new Dimension(txtAutoConcurrent.getPreferredSize());
            prefSize.width = 250;
            txtAutoConcurrent.setPreferredSize(prefSize);

            Utilities.constrain(txtAutoConcurrent, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);
        }

        // add the Volume Group Type field in properties level

        CommonLabel lblVGType = new CommonLabel();
        Utilities.constrain(lblVGType, generalPanel, gridx, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // set the selected item to the default one
        String defaultVGTypeVal = getDefaultVGTypeString();

        if (m_propArgs.editable) {
            DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
            // The item list has two or three entries depending on the client OS level checked in
            // isAix53orHigherClient.
            model.changeModel(getVolGroupTypeStrings());

            m_cmbVolGrpType = new LightComboBox(model);
            lblVGType.setText(LBc_VolumeGroupTypeV);
            lblVGType.setLabelFor(m_cmbVolGrpType);
            // Three rows fit the longest possible list without scrolling.
            m_cmbVolGrpType.setMaximumRowCount(3);
            m_cmbVolGrpType.setUsingSteppedPopup(true);
            m_cmbVolGrpType.setEnabled(m_propArgs.editable);
            prefSize = new Dimension(m_cmbVolGrpType.getPreferredSize());
            prefSize.width = 250;
            m_cmbVolGrpType.setPreferredSize(prefSize);

            // select the defualt one...
            m_cmbVolGrpType.setSelectedItem(defaultVGTypeVal);

            Utilities.constrain(m_cmbVolGrpType, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);

        } else {
            DefaultTextField txtVolGrpType = new DefaultTextField();
            txtVolGrpType.setText(defaultVGTypeVal);
            txtVolGrpType.setEditable(false);

            lblVGType.setText(LBc_VolumeGroupType);
            prefSize = new Dimension(txtVolGrpType.getPreferredSize());
            prefSize.width = 250;
            txtVolGrpType.setPreferredSize(prefSize);

            Utilities.constrain(txtVolGrpType, generalPanel, gridx, ++gridy,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, valueInsets, weightx, 
                    weighty, 1, 1);
        }

        CommonLabel lblFreeSpace = new CommonLabel(LBc_Free_Space);
        Utilities.constrain(lblFreeSpace, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1);

        // Free space is total minus used, clamped at zero: a total of 10 GB with 12 GB used shows
        // 0 rather than a negative size.
        long usedSize = VolCalculations.getAixUsedVolumeGroupSize(m_propArgs.bmr, m_aixVolumeGroup.getId());
        long free = size - usedSize;
        if (free < 0) {
            free = 0;
        }

        DefaultTextField txtFreeSpace = new DefaultTextField(Utilities.sizeToString(free));
        txtFreeSpace.setEditable(false);

        Utilities.constrain(txtFreeSpace, generalPanel, gridx, ++gridy, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1);

        return generalPanel;
    }

    /**
     * Returns the array containing the volume group types.
     * If the machine is AIX 5.3 or higher the scalable
     * volume group type is included as well.
     * 
     * @return the array containing the volume group types
     */
    private String[] getVolGroupTypeStrings() {
        // Standard and big are always listed in that order; scalable is appended as the third item
        // only for qualifying clients.
        boolean isAix53orHigher = isAix53orHigherClient();
        String[] strVolGrpType = null;

        if(isAix53orHigher) {
            strVolGrpType = new String[3];
        } else{
            strVolGrpType = new String[2];
        }
        strVolGrpType[0] = STANDARD_VG;
        strVolGrpType[1] = BIG_VG;
        if(isAix53orHigher) {
            strVolGrpType[2] = SCALABLE_VG;
        }
        return strVolGrpType;
    }

    /**
     * Returns the String value of the type associated with
     * the volume group type
     * 
     * @return default volume group type.
     */
    private String getDefaultVGTypeString() {
        // An empty string is returned both for a missing group and for an unknown type code, so
        // callers cannot tell these cases apart.
        if (m_aixVolumeGroup == null) {
			return "";
		}
       // Codes map 1 to standard, 2 to big and 3 to scalable, the inverse of the mapping used when
       // building the vgtype attribute.
       int vgTypeval = m_aixVolumeGroup.getVgType();        
       switch (vgTypeval) {
       case 1:
           return STANDARD_VG;
       case 2:
           return BIG_VG;
       case 3:
           return SCALABLE_VG;
       default:
           return "";
       }
    }

    /**
     * Checks if the client OS is AIX 5.3 or higher
     */
    private boolean isAix53orHigherClient() {
        // Reads the OS level of the client selected in the parent EditConfigurationDialog; a null
        // level is treated as older than 5.3.
        EditConfigurationDialog dialog = (EditConfigurationDialog)m_propArgs.parent;
        String selectedClient = dialog.getClient().getOsLevel();
        if (selectedClient == null) {
			return false;
		}
        String aixVersion = Utilities.getAixMajorVersion(selectedClient);

        // The major version text is parsed as a float, and new Float throws NumberFormatException
        // on non-numeric text, which nothing here catches.
        float aixversion = new Float(aixVersion).floatValue();

        // The float is widened to double for this comparison; 5.3f widens to slightly above 5.3,
        // so a version of "5.3" passes, "6.1" passes and "5.2" fails.
        if (aixversion >= 5.3) {
			return true;
		} else {
			return false;
		}
    }

    @Override
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        // Collects one attribute string per changed setting, each shaped as a space, a quoted
        // name=value pair and a space, for example  "conccapable=true" .
        Vector vecAttributes = new Vector();
        // A null combo means read-only mode, and a null selection means nothing was chosen; either
        // way the setting is skipped.
        if (m_cmbConcurrentCapable != null && m_cmbConcurrentCapable.getSelectedItem() != null) {
            m_boolConcurrentCapable = ((String) m_cmbConcurrentCapable.getSelectedItem())
                    .equals(LB_True);

            // Only values that differ from the group are sent; the flag set here is what later
            // lets updateCache apply the new value.
            if (m_boolConcurrentCapable != m_aixVolumeGroup.getConcurrentCapable()) {
                m_boolChangedConcurrentCapable = true;
                vecAttributes.add(new String(" \"conccapable="
                        + m_boolConcurrentCapable + "\" "));
            }
        }
        if (m_cmbAutoConcurrent != null && m_cmbAutoConcurrent.getSelectedItem() != null) {
            m_boolAutoConcurrent = ((String) m_cmbAutoConcurrent.getSelectedItem())
                    .equals(LB_True);
            // Same comparison for auto concurrent; an unchanged selection leaves its flag false.
            if (m_boolAutoConcurrent != m_aixVolumeGroup.getAutoConcurrent()) {
                m_boolChangedAutoConcurrent = true;
                vecAttributes.add(new String(" \"autoconc="
                        + m_boolAutoConcurrent + "\" "));
            }
        }

        if (m_cmbEnhancdConcntCapable != null && m_cmbEnhancdConcntCapable.getSelectedItem() != null) {
            m_boolEnhancdConcntCapable = ((String) m_cmbEnhancdConcntCapable.getSelectedItem())
                    .equals(LB_True);

            // Same comparison for enhanced concurrent capability.
            if (m_boolEnhancdConcntCapable != m_aixVolumeGroup.getEnhancedConcurrentCapable()) {
                m_boolChangedEnhancdConcntCapable = true;
                vecAttributes.add(new String(" \"enhancedconc="
                        + m_boolEnhancdConcntCapable + "\" "));
            }
        }

        if (m_cmbVolGrpType != null && m_cmbVolGrpType.getSelectedItem() != null) {
            String selVal = (String)m_cmbVolGrpType.getSelectedItem();
            // Compares the chosen display string with the string for the current code; changing
            // Standard to Big Volume Group yields vgtype=big and stores code 2.
            if (! selVal.equals(getDefaultVGTypeString())) {
                m_isVolGrpTypeChanged = true;
                StringBuffer paramString = new StringBuffer(" \"vgtype=");
                if (selVal.equals(BIG_VG)) {
                	paramString.append("big");
                	m_newVolGrpTypeVal = 2;
                } else if(selVal.equals(SCALABLE_VG)) {
                	paramString.append("scalable");
                	m_newVolGrpTypeVal = 3;
                } else {
                	paramString.append("standard");
                	m_newVolGrpTypeVal = 1;
                }
                paramString.append("\" ");
                vecAttributes.add(paramString.toString());
            }
        }
        

        // With no differences the method returns null instead of an empty supplier, and no changed
        // flags are set for updateCache.
        if (vecAttributes.isEmpty()) {
			return null;
		}
        

        //We have changes to save
        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
        // The supplier carries the parent's editable configuration, the group object, its name,
        // its resource label from VolFind and the collected attributes.
        changePropArgSupplier.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent).getConfig());
        changePropArgSupplier.setResource(m_aixVolumeGroup);
        changePropArgSupplier.setResourceName(m_aixVolumeGroup.getName());
        changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_aixVolumeGroup,
                null));
        changePropArgSupplier.setAttributes(vecAttributes);   

        return changePropArgSupplier;
    }

    @Override
    protected void updateCache() {

        // Each setter runs only if getDDRChangePropertiesArgSupplier set the matching flag, so
        // this method writes nothing unless that method ran first and found differences.
        if (m_boolChangedAutoConcurrent) {
            m_aixVolumeGroup.setAutoConcurrent(m_boolAutoConcurrent);
        }

        // The stored type code is the 1, 2 or 3 chosen when the vgtype attribute was built, which
        // keeps getDefaultVGTypeString consistent afterward.
        if (m_isVolGrpTypeChanged) {
            m_aixVolumeGroup.setVgType(m_newVolGrpTypeVal);
        }

        if (m_boolChangedConcurrentCapable) {
            m_aixVolumeGroup.setConcurrentCapable(m_boolConcurrentCapable);
        }

        if (m_boolChangedEnhancdConcntCapable) {
            m_aixVolumeGroup.setEnhancedConcurrentCapable(m_boolEnhancdConcntCapable);
        }
    }
}
