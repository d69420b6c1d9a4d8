/*
 * Shows a read-only properties view of one Solaris slice. initialize() stores the slice and title,
 * which the other methods here read, so it has to run before them. The panel stacks usage, access,
 * a size/free-space panel and a file system/mount point panel in one GridBag column, taking the
 * free space, file system and mount point from the Bmr held in the property arguments.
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
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;

/**
 * Dialog displaying the properties of a solaris slice.
 * <p>
 */

public class SolarisSlicePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * Set by initialize(); until then it is null and every accessor below would throw
     * NullPointerException.
     */
    private SolarisSlice m_solSlice = null;

    SolarisSlicePropertiesDialog(DDRPropertiesArgsSupplier propArgs){
        super(propArgs);
    }

    protected void initialize(){
        m_solSlice = (SolarisSlice)m_propArgs.bmrObject;
        m_DG_Title = DG_Solaris_Slice_Properties;
    }

    protected String getEntityName(){
        return m_solSlice.getName();
    }

    protected URL getIconURL(){
        // The icon is grayed only in pane 0, and only when VolFind.findMappedTarget finds an entry
        // for this slice's id in the slice list of the parent dialog's getBmrObject(). Every other
        // case gets the normal volume icon. The cast requires the supplier's parent to be an
        // EditConfigurationDialog.
        if(m_propArgs.pane==0 && VolFind.findMappedTarget(m_solSlice.getId(), ((EditConfigurationDialog)(m_propArgs.parent)).getBmrObject().m_vSolarisSlice)!= null ){
            return URL_GF_VolumeGray;
        }else {
            return URL_GF_Volumes;
        }
    }

    protected void showHelpTopic(){
        Util.showHelpTopic("Bmr",
         "BMRDialogForSolarisSlicesProperties",
                          Util.getWindow(this));
   }

    protected JPanel getPropertiesPanel(){

        JPanel generalPanel= new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        Insets labelInsets, valueInsets;
        // Labels get a 10-pixel top gap that separates each label/value pair from the pair above.
        // Value fields sit flush under their label.
        labelInsets = new Insets(10,  0, 0, 0);
        valueInsets = new Insets(0, 0, 0, 0);
        int gridx = 0,
            gridy=0;

        double weightx = 0.5,
               weighty = 1.0;
        // Used For
        //----------
        CommonLabel lblUsedFor= new CommonLabel(LBc_UsedFor);
        // Fixed preferred width for the first label.
        Dimension prefSize = new Dimension(lblUsedFor.getPreferredSize());
        // GridBagLayout sizes a column to its widest preferred component, so this 250-pixel width
        // keeps the single column at least that wide.
        prefSize.width = 250;
        lblUsedFor.setPreferredSize(prefSize);
        Utilities.constrain(lblUsedFor,generalPanel,gridx,gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);

        DefaultTextField  txtLayoutType= new DefaultTextField(BMRConstants.getSliceTagString(m_solSlice.getTag()));
        txtLayoutType.setEditable(false);
        // Every component goes in column 0 and gridy advances once per component, so the panel is
        // one vertical stack in insertion order.
        gridy++;
        Utilities.constrain(txtLayoutType,generalPanel,gridx,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
        // Access
        //----------

        CommonLabel lblAccess = new CommonLabel(LBc_Access);
        gridy++;
        Utilities.constrain(lblAccess,generalPanel,gridx,gridy, GridBagConstraints.WEST,
                   GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);

        DefaultTextField txtAccess = new DefaultTextField(getAccessFlagsString(m_solSlice.getFlags()));
        txtAccess.setEditable(false);
        gridy++;
        Utilities.constrain(txtAccess,generalPanel,0,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);

        // size and free space panel
        JPanel sizePanel= getSizeFreeSpacePanel(m_solSlice.getLength(),
                                                VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_solSlice));
        // Size is the raw slice length, and free space is computed by VolCalculations against
        // m_propArgs.bmr.
        gridy++;
        Utilities.constrain(sizePanel,generalPanel,0,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL,valueInsets,weightx,weighty,1,1);

        // Filesystem and mount point panel

        SolarisFileSystem fs = VolFind.findFileSystemInSlice(m_propArgs.bmr,m_solSlice);
        // Either lookup may return null, and the result is passed to getFSMountPointPanel as is.
        SolarisMountPoint solMountPt= VolFind.findMountPointInSlice(m_propArgs.bmr, m_solSlice);
        JPanel fsMountPanel= getFSMountPointPanel(fs, solMountPt);
        gridy++;
        Utilities.constrain(fsMountPanel,generalPanel,0,gridy,GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL,valueInsets,weightx,weighty,1,1);
       return generalPanel;
    }

    /**
     * Only the exact values 0, 1, 10 and 11 map to a display string. Any other value returns null,
     * which goes straight into the access text field.
     */
    private String getAccessFlagsString(int flagValue){
        String retStr =null;
        switch(flagValue){
            case 0:
                retStr = Slice_Flag_0;
                break;
            case 1:
                retStr = Slice_Flag_1;
                break;
            case 10:
                retStr = Slice_Flag_10;
                break;
            case 11:
                retStr = Slice_Flag_11;
                break;
            default:
                break;
        }
        return retStr;
    }
}
