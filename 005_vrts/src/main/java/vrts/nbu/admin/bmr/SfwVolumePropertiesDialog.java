/*
 * Shows the properties of one SFW volume, mostly read-only, and lets the user edit two settings of
 * its file system: the label and the compression flag. initialize takes the volume from the
 * supplied arguments and finds its file system by volume id. getPropertiesPanel then builds a
 * two-column grid from the volume, its disk group, its mount point and that file system. On
 * confirmation, getDDRChangePropertiesArgSupplier compares the edited values with the file system
 * and records what changed in fields. updateCache later copies those recorded values onto the same
 * file system object, so the two must run in that order.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SfwVolume;

/**
 * This class represents the Volume (SFW only) properties dialog
 */
public class SfwVolumePropertiesDialog extends BaseDDRPropertiesDialog
implements LocalizedConstants {


    // needed to calculate free space, add this Volume to the cache after changing a property && to find the drive letter
    private SfwVolume m_sfwVol = null;
    /**
     * Holds the file system whose volume id matches m_sfwVol. It stays null when none is found;
     * the label, compression and file system type then show the unknown text, and no change can be
     * produced.
     */
    private SfwFileSystem m_sfwFS = null;

    
    //the fields for which we can change properties
    private DefaultTextField m_txtLabel;
    /**
     * Created only in editable mode. In read-only mode it stays null, so the compression check in
     * getDDRChangePropertiesArgSupplier is skipped.
     */
    private LightComboBox m_cmbCompress;

    // flags to know what was changed so we can add changed Volume to the cache
    private boolean m_boolChangedCompressed = false;
    /**
     * Holds the Yes/No choice read from the combo box. m_boolChangedCompressed is raised only when
     * this differs from the file system's flag, and updateCache applies this value only in that
     * case.
     */
    private boolean m_boolCompressed;
    /**
     * Becomes non-null only once getDDRChangePropertiesArgSupplier finds the text field different
     * from the file system label. updateCache treats null as no label change.
     */
    private String m_strNewLabel = null;

    SfwVolumePropertiesDialog(
            DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    /**
     * The arguments must carry an SfwVolume as their object, because it is cast here. Every other
     * method dereferences m_sfwVol, so this must run first. The file system is searched in the
     * configuration that comes with the same arguments.
     */
    protected void initialize() {
        m_sfwVol = (SfwVolume)m_propArgs.bmrObject;
        m_sfwFS = VolFind.findSfwFileSystem(m_propArgs.bmr.m_vSfwFileSystem, m_sfwVol.getId());
        m_DG_Title = DG_Volume_Properties;
    }


    protected String getEntityName() {
        return m_sfwVol.getName();
    }


    /**
     * Besides the pane check, the parent must be an EditConfigurationDialog, because it is cast to
     * reach the configuration whose volume list holds the mappings. On any other pane, no mapping
     * lookup happens and the colored icon is used.
     */
    protected URL getIconURL() {
        // Display a grayed out icon if the volume is a source && has been mapped, 
        // else display a colored icon
        if (m_propArgs.pane == 0 && ( VolFind.findMappedTarget(
                m_sfwVol.getId(),
                ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().m_vSfwVolume) != null))  
        {
            return URL_GF_VolumeGray;
        } else {
            return URL_GF_Volumes;
        }
    }


    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRSFWVolumeProperties", Util.getWindow(this));
    }



    /* ****************************************************************
       BaseDDRPropertiesDialog
    ****************************************************************/
    protected JPanel getPropertiesPanel() {
        // final values passed to constrain
        final JPanel generalPanel = new JPanel();
        // Insets are top, left, bottom, right. Each label gets 10 pixels above and 2 below, which
        // separates one label/value pair from the next. Values sit flush under their label.
        generalPanel.setLayout(new GridBagLayout());

        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);

        // temp values passed to constrain
        int gridx = 0;
        // The left column stacks label/value pairs in rows 0 to 15: disk group 0-1, copies 2-3,
        // boot 4-5, log 6-7, device path 8-9, label 10-11, size 12-13 and free space 14-15.
        int gridy = 0;
        double weightx = 1.0;
        double weighty = 1.0;
        Dimension prefSize;

        final CommonLabel lblDiskGroup = new CommonLabel(LBc_DiskGroup);
        // Only the preferred width is forced to 250; the label's own preferred height is kept. The
        // first right-column label gets the same width, so both columns start from the same
        // preferred width.
        prefSize = new Dimension(lblDiskGroup.getPreferredSize());
        prefSize.width = 250;
        lblDiskGroup.setPreferredSize(prefSize);
        Utilities.constrain(lblDiskGroup, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty, 1, 1);
        
        //disk group name
        String strDiskGrpName = ST_Unknown;
        Object obj = null;
        // The disk group is found by id in the configuration's disk group list. With no match, the
        // field shows the unknown text instead of a name.
        obj = Bmr.getObjectById(
                        m_propArgs.bmr.m_vSfwDiskGroup,
                        m_sfwVol.getSfwDiskGroupId()
        );
        if (obj != null) {
            strDiskGrpName = ((SfwDiskGroup)obj).getName();
        }
        DefaultTextField txtDiskGroupName = new DefaultTextField(strDiskGrpName);
        txtDiskGroupName.setEditable(false);
        ++gridy;
        Utilities.constrain(txtDiskGroupName, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        CommonLabel lblCopies = new CommonLabel(LBc_Copies);
        ++gridy;
        Utilities.constrain(lblCopies, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty, 1, 1);
        
        
        // Number of mirrors - Copies
        DefaultTextField txtCopies = new DefaultTextField(
                (new Integer(m_sfwVol.getCopies())).toString()
        );
        // Copies is shown as the decimal form of the volume's integer copy count, for example 2
        // for a volume with one mirror copy in addition to the original.
        txtCopies.setEditable(false);
        ++gridy;
        Utilities.constrain(txtCopies, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        
        // Boot Volume
        CommonLabel lblBoot = new CommonLabel(LBc_BootVolume);
        ++gridy;
        Utilities.constrain(lblBoot, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty, 1, 1);
        String strBoot = m_sfwVol.getIsBoot() ? LB_Yes : LB_No;
        DefaultTextField txtBoot = new DefaultTextField(strBoot);
        txtBoot.setEditable(false);
        ++gridy;
        Utilities.constrain(txtBoot, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        // Log?
        CommonLabel lblLog = new CommonLabel(LBc_Log);
        ++gridy;
        Utilities.constrain(lblLog, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty, 1, 1);
        // Whether a log exists is worked out from the whole configuration, not read from a volume
        // field.
        String strLog = VolFind.volumeHasLog(m_propArgs.bmr, m_sfwVol) ? LB_Yes : LB_No;
        DefaultTextField txtLog = new DefaultTextField(strLog);
        txtLog.setEditable(false);
        ++gridy;
        Utilities.constrain(txtLog, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);


        // Location - device name
        CommonLabel lblDevicePath = new CommonLabel(LBc_DevicePath);
        ++gridy;
        Utilities.constrain(lblDevicePath, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty, 1, 1);
        DefaultTextField txtDevicePath = new DefaultTextField(m_sfwVol.getDeviceName());
        txtDevicePath.setEditable(false);
        ++gridy;
        // This is the only call in the panel that passes 2 rather than 1 in the second-to-last
        // position. The right column places nothing in rows 8 to 11, which leaves the device path
        // room to extend to the right.
        Utilities.constrain(txtDevicePath, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 2, 1);


        // Title: changes depending on editable or not
        CommonLabel lblLabel = new CommonLabel();
        // The caption is set only after the text field exists. In editable mode it uses a
        // different text and is linked to the field with setLabelFor; in read-only mode it uses
        // the plain caption.
        ++gridy;
        Utilities.constrain( lblLabel, generalPanel, gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        // Label
        String strLabel = ST_Unknown;
        if (m_sfwFS != null) {
            strLabel = m_sfwFS.getLabel();
        }
        m_txtLabel = new DefaultTextField(strLabel);
        // On confirmation, the field's text is compared with the file system label. When m_sfwFS
        // is null, the unknown text shown here can never become a change, because that comparison
        // is skipped.
        m_txtLabel.setEditable(m_propArgs.editable);
        if (m_propArgs.editable) {
            lblLabel.setText(LBc_LabelL);
            lblLabel.setLabelFor(m_txtLabel);
        } else {
            lblLabel.setText(LBc_Label);
        }
        ++gridy;
        Utilities.constrain(m_txtLabel, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);


        //size
        CommonLabel lblSize = new CommonLabel(LBc_Size);
        ++gridy;
        Utilities.constrain( lblSize, generalPanel, gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);

        // remember this row so the lower part of the right column starts at the same y location
        int gridyForLowerPanel = gridy;

        DefaultTextField txtSize = new DefaultTextField(
                Utilities.sizeToString(m_sfwVol.getLength())
        );
        txtSize.setEditable(false);
        gridy++;
        Utilities.constrain(txtSize, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);


        // Free space in volume
        CommonLabel lblFreeSpace = new CommonLabel(LBc_Free_Space);
        ++gridy;
        Utilities.constrain(lblFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        // This is the same free-space calculation the volumes table uses for its Free Space and
        // Used columns.
        long free = VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_sfwVol);
        // set calculated size to 0 if negative
        if(free < 0) free = 0;
        DefaultTextField txtFreeSpace = new DefaultTextField(Utilities.sizeToString(free));
        txtFreeSpace.setEditable(false);
        ++gridy;
        Utilities.constrain(txtFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        // set it up to add the right panel to the top ...
        gridx = 1;
        gridy = 0;
        // The right column starts again at row 0 with 20 pixels of left spacing. It holds layout
        // in rows 0-1, columns 2-3, system 4-5 and compression 6-7, and later file system in rows
        // 12-13 and drive letter in rows 14-15.
        labelInsets = new Insets(10, 20, 0, 0);
        valueInsets = new Insets(0, 20, 0, 0);
        
        // LayOut
        CommonLabel lblLayout = new CommonLabel(LBc_Layout);
        prefSize = new Dimension(lblLayout.getPreferredSize());
        prefSize.width = 250;
        lblLayout.setPreferredSize(prefSize);
        Utilities.constrain(lblLayout, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        // The mount point is looked up once by volume id and used twice. It decides whether the
        // layout is shown or replaced by the unknown text, and it supplies the drive letter
        // further down.
        SfwMountPoint sfwMountPt = (SfwMountPoint)VolFind.findMountPointByVolumeId(m_propArgs.bmr.m_vSfwMountPoint, m_sfwVol.getId());
        String strLayout = ST_Unknown;
        if (sfwMountPt != null) {
            strLayout = BMRConstants.getVolumeLayoutString(m_sfwVol.getLayout(), 2);
        }
        DefaultTextField txtLayout = new DefaultTextField(strLayout);
        txtLayout.setEditable(false);
        ++gridy;
        Utilities.constrain(txtLayout, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        //Columns
        CommonLabel lblColumns = new CommonLabel(LBc_Columns);
        ++gridy;
        Utilities.constrain(lblColumns, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        // Columns is the volume's integer column count shown as text; it is read straight from the
        // volume, with no lookup.
        String strColumns = (new Integer(m_sfwVol.getColumns())).toString();
        DefaultTextField txtColumns = new DefaultTextField(strColumns);
        txtColumns.setEditable(false);
        ++gridy;
        Utilities.constrain(txtColumns, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        // System Volume
        CommonLabel lblSystem = new CommonLabel(LBc_SystemVolume);
        ++gridy;
        Utilities.constrain(lblSystem, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        DefaultTextField txtSystem = new DefaultTextField(m_sfwVol.getIsSystem() ? LB_Yes : LB_No);
        txtSystem.setEditable(false);
        ++gridy;
        Utilities.constrain(txtSystem, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);


        //Compress
        CommonLabel lblCompress = new CommonLabel();
        ++gridy;
        Utilities.constrain(lblCompress, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        // Compress label - changes with editable mode (set after checking editable mode)
        JComponent compressComponent;
        // Editable mode offers a two-entry No/Yes combo box, preselected from the file system's
        // flag when one exists. Read-only mode shows the same Yes/No in a text field. The combo
        // entries are the same LB_No and LB_Yes strings that getDDRChangePropertiesArgSupplier
        // compares against.
        if (m_propArgs.editable) {
            final String[] strVol = {LB_No, LB_Yes };
            m_cmbCompress = new LightComboBox(strVol);
            m_cmbCompress.setMaximumRowCount(2);
            m_cmbCompress.setUsingSteppedPopup(true);
            m_cmbCompress.setEnabled(true);
            lblCompress.setText(LBc_CompressM);
            lblCompress.setLabelFor(m_cmbCompress);
            if ( m_sfwFS != null) {
                m_cmbCompress.setSelectedItem(m_sfwFS.getBmrCompressed() ? LB_Yes : LB_No);   
            }
            compressComponent = m_cmbCompress;
        } else {
            lblCompress.setText(LBc_Compress);
            final DefaultTextField txtCompress = new DefaultTextField();
            if ( m_sfwFS != null) {
                txtCompress.setText(m_sfwFS.getBmrCompressed() ? LB_Yes : LB_No);   
            }
            txtCompress.setEditable(false);
            compressComponent = txtCompress;
        }
        ++gridy;
        Utilities.constrain(compressComponent, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // Fill the remaining gaps in the grid with the file system type and drive letter
        gridy = gridyForLowerPanel;
        
        //file system name
        CommonLabel lblFileSystem = new CommonLabel(LBc_FileSystem);
        // gridy was reset to the row of the size label, row 12. File system and drive letter
        // therefore fill rows 12-15 beside size and free space, and rows 8-11 of this column stay
        // empty.
        Utilities.constrain(lblFileSystem, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        String strFileSystem = ST_Unknown;
        if (m_sfwFS != null) {
            strFileSystem = BMRConstants.getFSTypeString(m_sfwFS.getType());   
        }
        DefaultTextField txtFileSystem = new DefaultTextField(strFileSystem);
        txtFileSystem.setEditable(false);
        gridy++;
        Utilities.constrain(txtFileSystem, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);
        
        // drive letter
        CommonLabel lblDriveLetter = new CommonLabel(LBc_DriveLetter);
        gridy++;
        Utilities.constrain(lblDriveLetter, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                labelInsets, weightx, weighty, 1, 1);
        String strDriveLetter = ST_Unknown;
        if (sfwMountPt!=null) {
            // The drive letter shown is the mount point's location string as stored.
            strDriveLetter = sfwMountPt.getLocation();   
        }
        DefaultTextField txtDriveLetter = new DefaultTextField(strDriveLetter);
        txtDriveLetter.setEditable(false);
        gridy++;
        Utilities.constrain(txtDriveLetter, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty, 1, 1);

        return generalPanel;
    }

    /**
     * Builds one attribute string per changed property, only for values that differ from the
     * cached file system. For example, a new label of Data gives  "label=Data"  with a leading and
     * trailing space. Both checks read m_sfwFS and are skipped when no file system was found for
     * the volume.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        Vector vecAttributes = new Vector();

        // add modifiable attributes here ...
        if (m_sfwFS != null && m_cmbCompress != null && m_cmbCompress.getSelectedItem() != null) {
            // The choice is true only when the selected entry equals LB_Yes. For example, with an
            // uncompressed file system and Yes chosen, the flag is raised and the attribute
            // "compressed=true"  is added.
            m_boolCompressed = ((String)m_cmbCompress.getSelectedItem()).equals(LB_Yes);
            if (m_boolCompressed != m_sfwFS.getBmrCompressed()) {
                m_boolChangedCompressed = true;
                vecAttributes.add(new String(" \"compressed=" + m_boolCompressed + "\" "));
            }
        }

        // The comparison is exact string equality, so any difference counts, including added
        // spaces or changed case. The new text is kept for updateCache as well as put into the
        // attribute.
        if (m_sfwFS != null && m_txtLabel != null
                && !m_txtLabel.getText().equals(m_sfwFS.getLabel())) {
            m_strNewLabel = m_txtLabel.getText();
            vecAttributes.add(new String(" \"label=" + m_strNewLabel + "\" ")); 
        }

        // When nothing differs, null is returned instead of a supplier with an empty attribute
        // list. The change flags stay as they were.
        if (vecAttributes.isEmpty()) {
            return null;
        }

        DDRChangePropertiesArgSupplier changePropArgSupplier
                                       = new DDRChangePropertiesArgSupplier();
        changePropArgSupplier.setAttributes(vecAttributes);
        // The editable configuration comes from the parent dialog, which is cast here. The
        // resource passed on is the file system, while the name is the volume's and the type is
        // the file system resource label.
        changePropArgSupplier.setEditableConfig(
                ((EditConfigurationDialog) m_propArgs.parent).getConfig());
        changePropArgSupplier.setResource(m_sfwFS);
        changePropArgSupplier.setResourceName(m_sfwVol.getName());
        changePropArgSupplier.setResourceType(
                DDRWizardHelper.getFileSystemResourceLabel());

        return changePropArgSupplier;
    }

    /**
     * Copies the values recorded by getDDRChangePropertiesArgSupplier onto the file system object.
     * Both recorded values are set only when m_sfwFS was found, so m_sfwFS is non-null whenever a
     * branch runs. Called before that method, it changes nothing.
     */
    protected void updateCache() {

        if (m_boolChangedCompressed) {
            m_sfwFS.setBmrCompressed(m_boolCompressed);
        }

        if (m_strNewLabel != null) {
            m_sfwFS.setLabel(m_strNewLabel);
        }

    }
    
}
