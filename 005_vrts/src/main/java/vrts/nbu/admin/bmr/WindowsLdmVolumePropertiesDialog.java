/*
 * Shows the properties of a Windows volume and, when m_propArgs.editable is set, lets the user
 * edit its file system's label and compression flag. initialize casts the supplied object to a
 * WindowsVolume and looks up the matching WindowsFileSystem by volume id. getPropertiesPanel and
 * getFSCompressPanel build the form and keep the label field and the compression combo in fields.
 * getDDRChangePropertiesArgSupplier compares those widgets with the file system's current values,
 * records what differs and returns a change request, or null when nothing differs. updateCache
 * then copies the recorded values into the cached file system, so it relies on that earlier
 * comparison.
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
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Allows setting the volume properties
 */
public class WindowsLdmVolumePropertiesDialog
                extends BaseDDRPropertiesDialog implements LocalizedConstants {
                    
    private WindowsVolume m_winVol = null;
    /**
     * File system of this volume, found in initialize. It may be null; label and compression then
     * cannot be changed, and placeholders are shown instead.
     */
    private WindowsFileSystem m_winFS = null;
    /**
     * Created only in editable mode by getFSCompressPanel. It stays null in read-only mode, so
     * compression changes are then never reported.
     */
    private LightComboBox m_cmbCompress = null;
    /**
     * Created by getPropertiesPanel in both modes; only its editability depends on
     * m_propArgs.editable.
     */
    private DefaultTextField m_txtLabel = null;
    /**
     * Set by getDDRChangePropertiesArgSupplier when the combo differs from the file system's flag.
     * m_boolCompressed then holds the new value for updateCache.
     */
    private boolean m_boolChangedCompressed = false;
    private boolean m_boolCompressed;
    /**
     * New label for updateCache to apply. It stays null unless the label text differed from the
     * file system's label.
     */
    private String m_strNewLabel = null;
    
    WindowsLdmVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs){
        super(propArgs);
    }
    
    /**
     * Initialize. Set windows volume
     */
    protected void initialize(){
        m_winVol = (WindowsVolume)m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Properties;
        // The lookup uses the volume id in the client's cached list of Windows file systems. A
        // missing entry leaves m_winFS null.
        m_winFS =
            (WindowsFileSystem)VolFind.findWindowsFileSystem(m_propArgs.bmr.m_vWindowsFileSystem, 
                                                             m_winVol.getId());
    }
    
    /**
     * Return a String representation of the windows volume
     */
    protected String getEntityName(){
        return VolFind.getWinVolString(m_winVol, m_propArgs.bmr);
    }
    
    /**
     * Return the icon associated with this. Called by BaseDDRPropertiesDialog
     */
    protected URL getIconURL(){
        return URL_GF_Volumes;
    }
    
    /**
     * Show the help related to the Windows volume properties
     */
    protected void showHelpTopic(){
        Util.showHelpTopic(
                "Bmr",
                "BMRLDMVolumeProperties",
                Util.getWindow(this));
    }
    
    /**
     * Generate the parms for changing properties -- resource name and type,
     * and a list of Strings stating a label or compressed override
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier(){
        Vector vecAttributes = new Vector();
        
        // All three checks must pass: the combo exists only in editable mode, its selection can be
        // null, and without a file system there is no current value to compare against.
        if (m_cmbCompress != null && m_cmbCompress.getSelectedItem() != null && m_winFS != null){
            //User can edit the Compressed option...
            m_boolCompressed =
                ((String)m_cmbCompress.getSelectedItem()).equals(LB_Yes);
            // Only a value that differs from the stored flag is sent, so choosing the current
            // value again adds nothing.
            if (m_boolCompressed != m_winFS.getBmrCompressed()){
                //A change was made...
                m_boolChangedCompressed = true;
                // Each attribute is a quoted key=value token padded with spaces. For example,
                // choosing Yes when the stored flag is false adds compressed=true in quotes.
                vecAttributes.add(
                    new String(" \"compressed=" + m_boolCompressed + "\" "));
            }
        }
        // The field shows ST_Unknown when m_winFS is null, but this null check keeps that
        // placeholder from ever being sent as a label.
        if (m_txtLabel != null && m_winFS != null){
            // Any text difference counts, including an emptied field or changed spacing. For
            // example, editing DATA to BACKUP adds label=BACKUP in quotes.
            if (!m_txtLabel.getText().equals(m_winFS.getLabel())){
                //An override was made to the Label
                m_strNewLabel = m_txtLabel.getText();
                vecAttributes.add(new String(" \"label=" + m_strNewLabel + "\" "));
            }
        }
        if (vecAttributes.isEmpty()){
            //Nothing to change...
            return null;
        }
        DDRChangePropertiesArgSupplier changePropArgSupplier = 
                        new DDRChangePropertiesArgSupplier();
        changePropArgSupplier.setAttributes(vecAttributes);
        // Assumes the dialog's parent is an EditConfigurationDialog and takes the configuration
        // being edited from it.
        changePropArgSupplier.setEditableConfig(
                        ((EditConfigurationDialog)m_propArgs.parent).getConfig());
        // The request targets the file system object, while the resource name is the volume's
        // name.
        changePropArgSupplier.setResource(m_winFS);
        changePropArgSupplier.setResourceName(m_winVol.getName());
        changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_winFS,
                        null));
        return changePropArgSupplier;
    }
    
    /**
     * Applies only what getDDRChangePropertiesArgSupplier recorded, so without that earlier call
     * nothing changes. Whenever either value was recorded, m_winFS was non-null at that time.
     */
    protected void updateCache(){
        //Any changes will have already been sent to the DDR extension. Now
        //set the new values in the client's cache...
        if (m_boolChangedCompressed){
            m_winFS.setBmrCompressed(m_boolCompressed);
        }
        if (m_strNewLabel != null){
            m_winFS.setLabel(m_strNewLabel);
        }
    }
    
    
    
    /**
     *  Get the tabbed "general" panel for this dialog.
     */
    protected JPanel getPropertiesPanel(){
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        
        //Left side of panel -- top
        Insets labelInsets = new java.awt.Insets(10, 0, 2, 0);
        Insets valueInsets = new java.awt.Insets(0, 0, 0, 0);
        int gridx = 0, gridy = 0;
        double weightx = 1.0;
        double weighty = 1.0;
        
        // Mount point found by volume id. If it is null, the drive letter field falls back to the
        // volume name and the location field falls back to ST_Unknown.
        WindowsMountPoint winMountPt =
                        (WindowsMountPoint)VolFind.findMountPointByVolumeId(
                        m_propArgs.bmr.m_vWindowsMountPoint, 
                        m_winVol.getId());
        
        CommonLabel lblDriveLetter = new CommonLabel(LBc_DriveLetter);
        // hard coded width to align the left and right columns
        Dimension prefSize = new Dimension(lblDriveLetter.getPreferredSize());
        prefSize.width = 250;
        lblDriveLetter.setPreferredSize(prefSize);
        Utilities.constrain(lblDriveLetter, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtDriveLetter =
                        new DefaultTextField(winMountPt != null ? winMountPt.getLocation() : m_winVol.getName());
        txtDriveLetter.setEditable(false);
        gridy++;
        Utilities.constrain(txtDriveLetter, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);
        
        CommonLabel lblLabel = new CommonLabel();
        gridy++;
        Utilities.constrain(lblLabel, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weightx,
                        1, 1);
        // Placeholder text is used when no file system was found.
        m_txtLabel = new DefaultTextField(m_winFS != null ? m_winFS.getLabel() : ST_Unknown);
        m_txtLabel.setEditable(m_propArgs.editable);
        // Editable mode uses a different label text and links the label to the field with
        // setLabelFor.
        if (m_propArgs.editable){
            //Is editable...
            lblLabel.setText(LBc_LabelL);
            lblLabel.setLabelFor(m_txtLabel);
        }else{
            lblLabel.setText(LBc_Label);
        }
        // The pre-increment puts the field on the row below its label. A grid width of 2 lets it
        // span both columns, and the right column skips these rows later.
        Utilities.constrain(m_txtLabel, generalPanel,
                        gridx, ++gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        2, 1);
        
        CommonLabel lblSysVolume = new CommonLabel(LBc_SystemVolume);
        gridy++;
        Utilities.constrain(lblSysVolume, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        String stringVol =
                        m_winVol.getIsSystem() ? LB_Yes : LB_No;
        DefaultTextField txtSysVolume = new DefaultTextField(stringVol);
        txtSysVolume.setEditable(false);
        gridy++;
        Utilities.constrain(txtSysVolume, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        1.0, 1.0,
                        1, 1);
        
        CommonLabel lblBootVolume = new CommonLabel(LBc_BootVolume);
        gridy++;
        Utilities.constrain(lblBootVolume, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        stringVol =
                        m_winVol.getIsBoot() ? LB_Yes : LB_No;
        DefaultTextField txtBootVolume = new DefaultTextField(stringVol);
        txtBootVolume.setEditable(false);
        gridy++;
        Utilities.constrain(txtBootVolume, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);
        
        JPanel sizePanel = 
            getSizeFreeSpacePanel(m_winVol.getLength(),
                                  VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, 
                                                                       m_winVol));
        gridy++;
        Utilities.constrain(sizePanel, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);
        
        // Row of the size panel, which is 8 here: drive letter 0-1, label 2-3, system volume 4-5,
        // boot volume 6-7, size 8. The file-system panel goes on this row in the right column.
        int gridyForLowerPanels = gridy;
        
        //Right side of panel -- top
        gridx++;
        // Restart at row 0 for the right column so that the layout field sits beside the drive
        // letter.
        gridy = 0;
        
        labelInsets = new java.awt.Insets(10, 20, 2, 0);
        valueInsets = new java.awt.Insets(00, 20, 0, 0);
        
        CommonLabel lblLayout = new CommonLabel(LBc_Layout);
        // hard coded width to align the left and right columns
        prefSize = new Dimension(lblLayout.getPreferredSize());
        prefSize.width = 250;
        lblLayout.setPreferredSize(prefSize);
        Utilities.constrain(lblLayout, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtLayout = 
                        new DefaultTextField(
                                BMRConstants.getVolumeLayoutString(
                                m_winVol.getLayout(), 1));
        txtLayout.setEditable(false);
        gridy++;
        Utilities.constrain(txtLayout, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        valueInsets,
                        weightx, weighty,
                        1, 1);
        
        gridy += 2; //Skip the rows taken by the label field spanning both columns
        
        // After the skip, gridy is 3, and the increment below puts location on rows 4-5, beside
        // the system volume rows.
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        gridy++;
        Utilities.constrain(lblLocation, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtLocation =
                        new DefaultTextField(winMountPt != null ? winMountPt.getLocation() : ST_Unknown);
        txtLocation.setEditable(false);
        gridy++;
        Utilities.constrain(txtLocation, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);
        
        //Fill in the lower part of "general" tab -- bottom
        FileSystem fs = VolFind.findFileSystemByVolumeId(m_propArgs.bmr.m_vWindowsFileSystem, 
                                                         m_winVol.getId());
        // The type shown comes from this separately found file system, while the compression state
        // comes from m_winFS found in initialize. Both are located by the same volume id in the
        // same list.
        JPanel fsCompressPanel = getFSCompressPanel(fs);
        // Placed in column 1 on the size panel's row, so it sits beside the size and free-space
        // panel.
        Utilities.constrain(fsCompressPanel, generalPanel,
                        gridx, gridyForLowerPanels,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);        
        
        return generalPanel;
    }
    
    /**
     *  Contains the label for the file system  ("Filesystem"),
     *  the fs_type text field, and the Compress
     *  text field or combo box.
     */
    protected JPanel getFSCompressPanel(FileSystem fs){
        Insets labelInsets = new java.awt.Insets(10, 0, 2, 0);
        Insets valueInsets = new java.awt.Insets(0, 0, 0, 0);
        JPanel jp = new JPanel();
        jp.setLayout(new GridBagLayout());
        
        int gridy = 0;
        // Type 0 is passed to getFSTypeString when no file system was found.
        int fsType = 0;
        if (fs != null){
            fsType = fs.getType();
        }
        
        // File System label
        CommonLabel lblFS = new CommonLabel(LBc_File_System);
        // hard coded width to align the left and right columns
        Dimension prefSize = new Dimension(lblFS.getPreferredSize());
        prefSize.width = 250;
        lblFS.setPreferredSize(prefSize);
        Utilities.constrain(lblFS, jp,
                        0, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        1.0, 1.0,
                        1, 1);
        
        // fs_type text field
        DefaultTextField txtFSType = new DefaultTextField();
        txtFSType.setText(BMRConstants.getFSTypeString(fsType));
        txtFSType.setEditable(false);
        ++gridy;
        Utilities.constrain(txtFSType, jp,
                        0, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        1.0, 1.0,
                        1, 1);
        
        // compressed field
        CommonLabel lblCompress = new CommonLabel();
        ++gridy;
        Utilities.constrain(lblCompress, jp,
                        0, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        1.0, 1.0,
                        1, 1);
        // Editable mode builds a No/Yes combo kept in m_cmbCompress for the later comparison;
        // read-only mode shows a plain text field instead.
        if (m_propArgs.editable){
            //Is editable...
            String[] strVol = new String[2];
            // getDDRChangePropertiesArgSupplier treats the selection as compressed only when it
            // equals LB_Yes, so these item strings must stay the same constants.
            strVol[0] = LB_No;
            strVol[1] = LB_Yes;
            m_cmbCompress = new LightComboBox(strVol);
            // Two rows show both choices without scrolling.
            m_cmbCompress.setMaximumRowCount(2);
            m_cmbCompress.setUsingSteppedPopup(true);
            m_cmbCompress.setEnabled(m_propArgs.editable);
            lblCompress.setText(LBc_CompressM);
            lblCompress.setLabelFor(m_cmbCompress);
            // Without a file system no selection is set here, and
            // getDDRChangePropertiesArgSupplier ignores the combo in that case anyway.
            if (m_winFS != null){
                m_cmbCompress.setSelectedItem(m_winFS.getBmrCompressed() ? LB_Yes :LB_No);
            }
            Utilities.constrain(m_cmbCompress, jp,
                            0, ++gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets,
                            1.0, 1.0,
                            1, 1);
        }else{
            //Is not editable...
            lblCompress.setText(LBc_Compress);
            DefaultTextField txtCompress = new DefaultTextField();
            // The field is left blank when no file system was found.
            if (m_winFS != null){
                txtCompress.setText(m_winFS.getBmrCompressed() ? LB_Yes :LB_No);
            }
            txtCompress.setEditable(false);
            ++gridy;
            Utilities.constrain(txtCompress, jp,
                            0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets,
                            1.0, 1.0,
                            1, 1);
        }
        
        return jp;
    }
}
