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
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;

/**
 * This a dialog for Physical volumes for AIX platform with Bare Metal Restore capability. 
 */
public class AixDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    private AixPhysicalVolume m_AixDisk;

    /**
     * Constructor to create the dialog.
     *
     * @param propArgs argument object containing info required to create the dialog
     * @see vrts.nbu.admin.bmr.DDRPropertiesArgsSupplier
     */ 

    AixDiskPropertiesDialog (DDRPropertiesArgsSupplier propArgs) {
        super (propArgs);
    }  

    /**
     * This method gets the localized strings in the dialog  
     * and AixPhysicalVolume object specific to the dialog
     * 
     */

    protected void initialize() {

        // The supplied bmrObject has to be an AixPhysicalVolume, or the cast throws. The other
        // methods here read m_AixDisk, so this has to run before them.
        m_AixDisk = (AixPhysicalVolume) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }

    /**
     * This method returns the entity name or object name.     
     *
     * @returns String
     */

    protected String getEntityName() {

        return m_AixDisk.getName();
    }

    /**
     * This method gets the URL for the Physical volume object.    
     *
     * @returns URL
     */

    protected URL getIconURL() {

        return URL_GF_Disk;
    }
    
    /**
     * This method shows the help topic for the AIX Physical Volume properties.     
     */

    protected void showHelpTopic() {

        Util.showHelpTopic( "Bmr", "BMRDialogForAixPhysicalVolumeProperties", Util.getWindow(this));
    }

    /**
     * Creates and returns the panel containing properties for a particular Physical Volume object in AIX platform.   
     *
     * @returns JPanel
     */

    protected JPanel getPropertiesPanel() {
        // Create the components
        JPanel generalPanel = new JPanel();

        generalPanel.setLayout(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);

        int gridy = 0;
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        // The preferred size is copied so the label's own Dimension is not changed. The width is
        // fixed at 250 and the height stays the label's, which keeps the column at least that
        // wide.
        Dimension prefSize = new Dimension(lblLocation.getPreferredSize());
        prefSize.width = 250;
        lblLocation.setPreferredSize(prefSize);

        Utilities.constrain(lblLocation, generalPanel, 0, gridy, 
         GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtLocationVal = new DefaultTextField(m_AixDisk.getLocation());
        txtLocationVal.setEditable(false);

        gridy++;
        Utilities.constrain(txtLocationVal, generalPanel, 0, gridy, 
         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 
         1);

        CommonLabel lblConnection = new CommonLabel(LBc_Connection);

        gridy++;
        Utilities.constrain(lblConnection, generalPanel, 0, gridy, 
         GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 
         1);

        DefaultTextField txtConnection = new DefaultTextField(m_AixDisk.getConnection());

        txtConnection.setEditable(false);
        gridy++;
        Utilities.constrain(txtConnection, generalPanel, 0, gridy, 
         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 
         1);

        // Free space is the disk length minus the space used on this volume id across the whole
        // configuration. For example, length 1000 with 400 used shows 600 free, in the units
        // getLength() returns.
        JPanel sizePanel = getSizeFreeSpacePanel(m_AixDisk.getLength(), m_AixDisk.getLength() - VolCalculations.getAixPhysicalVolumeUsedSpace(m_propArgs.bmr, m_AixDisk.getId()));
        gridy++;
        Utilities.constrain(sizePanel, generalPanel, 0, gridy, 
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);
              
        return generalPanel;
    }
}
