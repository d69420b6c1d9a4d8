/*
 * Read-only properties view of one VxVM volume. It is laid out as a two-column GridBag. The left
 * column holds the disk group, copies, log flag, size/free-space panel and comment. The right
 * column holds the layout, usage, and a file-system/mount-point panel that shares a row with the
 * size panel. The disk group, file system, mount point, log flag and free space are resolved from
 * the configuration in the property arguments.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmVolume;

public class VxvmVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    private VxvmVolume m_vxvmVol;

    VxvmVolumePropertiesDialog( DDRPropertiesArgsSupplier propArgs ) {
        super( propArgs );
    }

    /**
     * The property arguments' bmrObject must be a VxvmVolume, since every later getter reads
     * m_vxvmVol.
     */
    protected void initialize() {
        m_vxvmVol = ( VxvmVolume ) m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Properties;
    }

    protected String getEntityName() {
        return m_vxvmVol.getName();
    }

    protected URL getIconURL() {
        // Only pane 0 checks for mapping. If the editable configuration of the parent
        // EditConfigurationDialog already has a mapped target for this volume id, the gray icon is
        // used. Any other pane always gets the normal icon.
        if( m_propArgs.pane == 0 ) {
            if( VolFind.findMappedTarget( m_vxvmVol.getId(), ( ( EditConfigurationDialog ) m_propArgs.parent ).getBmrObject().m_vVxvmVolume ) != null ) {
                return URL_GF_VolumeGray;
            } else {
                return URL_GF_Volumes;
            }
        } else {
            return URL_GF_Volumes;
        }
    }

    protected void showHelpTopic() {
        Util.showHelpTopic( "Bmr", "BMRDialogForVxvmVolumeProperties", Util.getWindow( this ) );
    }

    /**
     * Left-column rows run as follows: 0 disk group label, 1 value, 2 copies label, 3 value, 4 log
     * label, 5 value, 6 size panel, 7 comment label, 8 comment value. Right-column rows are 0 to 3
     * for layout and usage, then row 6 for the mount-point panel, so rows 4 and 5 on the right
     * stay empty.
     */
    protected JPanel getPropertiesPanel() {
// create layout
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout( new GridBagLayout() );
        Insets labelInsets = new Insets( 10, 0, 2, 0 );
        Insets valueInsets = new Insets( 0, 0, 0, 0 );
// default grid x, y, w, h
        int gridx = 0;
        int gridy = 0;
        double weightx = 1.0;
        double weighty = 1.0;

// add DiskGroup title label
        CommonLabel lblDiskGroup = new CommonLabel( LBc_DiskGroup );

        Dimension prefSize = new Dimension( lblDiskGroup.getPreferredSize() );
        // A fixed preferred width of 250 on the top label widens the whole column, because
        // GridBagLayout sizes a column to its widest preferred component. The right column repeats
        // this.
        prefSize.width = 250;
        lblDiskGroup.setPreferredSize( prefSize );

        Utilities.constrain(
            lblDiskGroup, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );
// add disk group name value
        String strDiskGroup = ST_Unknown;

        Object obj = Bmr.getObjectById( m_propArgs.bmr.m_vVxvmDiskGroup, m_vxvmVol.getVxvmDiskGroupId() );
        if( obj != null ) {
            strDiskGroup = ( ( VxvmDiskGroup ) obj ).getName();
        }
        DefaultTextField txtDiskGroup = new DefaultTextField( strDiskGroup );
        txtDiskGroup.setEditable( false );
        gridy++;
        Utilities.constrain(
            txtDiskGroup, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );
// add copies title label
        CommonLabel lblCopies = new CommonLabel( LBc_Copies );
        gridy++;
        Utilities.constrain(
            lblCopies, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );
// add copies value Value
        DefaultTextField txtCopies = new DefaultTextField( new Integer( m_vxvmVol.getCopies() ).toString() );
        txtCopies.setEditable( false );
        gridy++;
        Utilities.constrain(
            txtCopies, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );
// add Log title label
        CommonLabel lblLog = new CommonLabel( LBc_Log );
        gridy++;
        Utilities.constrain(
            lblLog, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );
// add Log Value
        String log = VolFind.volumeHasLog( m_propArgs.bmr, m_vxvmVol ) ? LB_Yes : LB_No;

        DefaultTextField txtLog = new DefaultTextField( log );
        txtLog.setEditable( false );
        gridy++;
        Utilities.constrain(
            txtLog, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );

// add Size and Free Space panel
// increase the grid Y for the Size and Free Space panel;
// the File System and Mount Point panel of the second column
// goes on the same row
        gridy++;
        // The row is saved so the right column's mount-point panel can be placed on the same row
        // as the size panel.
        int gridyForLowerPanels = gridy;
// add Size, and Free Space at the bottom of the first column
// we'll process the constraints when we create the panel
        JPanel sizePanel = getSizeFreeSpacePanel( m_vxvmVol.getLength(), VolCalculations.getFreeSpaceInVolume( m_propArgs.bmr, m_vxvmVol ) );
        Utilities.constrain(
            sizePanel, generalPanel, gridx, gridyForLowerPanels, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );
// add Comment title label

        CommonLabel lblComment = new CommonLabel( LBc_Comment );
        gridy++;
        Utilities.constrain(
            lblComment, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );
// add Comment Value

        DefaultTextField txtComment = new DefaultTextField( m_vxvmVol.getVcomment() );
        txtComment.setEditable( false );
        gridy++;
        // This call passes 2 where every other call passes 1, which lets the comment value run
        // under both columns on row 8.
        Utilities.constrain(
            txtComment, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 2, 1 );


// second column
        gridx = 1;
        // Resetting gridy to 0 starts the second column at the top, level with the disk group
        // label.
        gridy = 0;

        // The 20-pixel left inset separates the second column from the first.
        labelInsets = new Insets( 10, 20, 2, 0 );
        valueInsets = new Insets( 0, 20, 0, 0 );
// add Layout title label

        CommonLabel lblLayout = new CommonLabel( LBc_Layout );
        prefSize = new Dimension( lblLayout.getPreferredSize() );
        prefSize.width = 250;
        lblLayout.setPreferredSize( prefSize );

        Utilities.constrain(
            lblLayout, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, weightx, weighty, 1, 1 );
// add Layout name value
        DefaultTextField txtLayout = new DefaultTextField( BMRConstants.getVolumeLayoutString( m_vxvmVol.getLayout(), 32 ) );
        txtLayout.setEditable( false );
        gridy++;
        Utilities.constrain(
            txtLayout, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );
// add Used For title label
        CommonLabel lblUseType = new CommonLabel( LBc_Usage );
        gridy++;
        Utilities.constrain(
            lblUseType, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.NONE, labelInsets, 1, 1, 1, 1 );
// add used for value
        DefaultTextField txtTypeVal = new DefaultTextField( m_vxvmVol.getUseType() );
        txtTypeVal.setEditable( false );
        gridy++;
        Utilities.constrain(
            txtTypeVal, generalPanel, gridx, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, 1, 1, 1, 1 );

// add Filesystem and Mount Point panel
// on the same row as the Size and Free Space panel
        VxvmFileSystem fs = VolFind.findVxFileSystem( m_propArgs.bmr.m_vVxvmFileSystem, m_vxvmVol.getId() );

        VxvmMountPoint vxvmMountPt = ( VxvmMountPoint ) VolFind.findMountPointByVolumeId( m_propArgs.bmr.m_vVxvmMountPoint, m_vxvmVol.getId() );
        JPanel mountPtPanel = getFSMountPointPanel( fs, vxvmMountPt );
        Utilities.constrain(
            mountPtPanel, generalPanel, gridx, gridyForLowerPanels, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, valueInsets, weightx, weighty, 1, 1 );
        return generalPanel;
    }

}
