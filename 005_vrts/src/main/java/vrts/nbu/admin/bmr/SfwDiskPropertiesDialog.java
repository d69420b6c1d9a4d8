/*
 * Shows a read-only properties panel for one disk in the same way as the disk-group dialog:
 * initialize casts the supplied object and sets the title, and getPropertiesPanel builds a single
 * column of label/value pairs in a GridBagLayout. The disk's group is resolved to a name by id
 * from the configuration's disk group vector, falling back to ST_Unknown. Free space is computed
 * from the whole configuration by VolCalculations.calculateFreeSpace each time the panel is built.
 * Port, LUN and target id are shown as decimal numbers.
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
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

/**
 * Disk properties dialog for software device.
 *
 */
public class SfwDiskPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants{

    /**
     * Disk being shown; null until initialize runs, and every override below that reads it depends
     * on that.
     */
    private SfwDisk m_sfwDisk = null;

        SfwDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
            super(propArgs);
        }

        protected void initialize() {
            // Throws ClassCastException if the supplied object is not an SfwDisk.
            m_sfwDisk = (SfwDisk)m_propArgs.bmrObject;
            m_DG_Title = DG_Disk_Properties;
        }

        protected String getEntityName(){
            return m_sfwDisk.getName();
        }

        protected URL getIconURL() {
            // Returns the same icon in every pane; unlike the disk-group dialog, no mapping lookup
            // is made.
            return URL_GF_Disk;
        }

        protected void showHelpTopic(){
            // Opens this dialog's help topic with the containing window as owner.
            Util.showHelpTopic("Bmr", "BMRSFWDiskProperties", Util.getWindow(this));
        }

        protected JPanel getPropertiesPanel() {
            JPanel generalPanel = new JPanel();
            generalPanel.setLayout(new GridBagLayout());
            Insets labelInsets=new Insets(10,0,0,0);
            Insets valueInsets=new Insets(0,0,0,0);
            int gridx = 0, gridy = 0;
            double weightx = 1, weighty = 1;
            Dimension prefSize;


            // Add components to the panel's main area
            CommonLabel lblDiskGroup = new CommonLabel(LBc_DiskGroup);

            prefSize = new Dimension(lblDiskGroup.getPreferredSize());
            // Fixes the column's preferred width at 250 while keeping the label's natural height.
            prefSize.width = 250;
            lblDiskGroup.setPreferredSize(prefSize);
            Utilities.constrain(lblDiskGroup, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // This lengthy part presents itself only for the sake of obtaining a string
            //
            String strDiskGrpName = ST_Unknown;
            // Searches the configuration's disk groups for the disk's group id; if none matches,
            // obj is null and the field keeps ST_Unknown.
            Object obj = Bmr.getObjectById(m_propArgs.bmr.m_vSfwDiskGroup, m_sfwDisk.getSfwDiskGroupId());
            if( obj != null ) {
                strDiskGrpName = ((SfwDiskGroup)obj).getName();
            }

            DefaultTextField txtDiskGroupName = new DefaultTextField(strDiskGrpName);

            txtDiskGroupName.setEditable(false);

            gridy++;
            // The first value spans two cells (gridwidth 2) even though this panel uses one
            // column; later values span one.
            Utilities.constrain(txtDiskGroupName, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,2,1);

            // Now the rest, way easier than the previous part.
            //
            CommonLabel lblDeviceName = new CommonLabel(LBc_DeviceName);
            gridy++;
            Utilities.constrain(lblDeviceName, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // The device name is shown as returned by the disk, with no formatting.
            DefaultTextField txtDeviceName = new DefaultTextField(m_sfwDisk.getDeviceName());
            txtDeviceName.setEditable(false);

            gridy++;
            Utilities.constrain(txtDeviceName, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,1,1);

            CommonLabel lblPort = new CommonLabel(LBc_Port);

            gridy++;
            Utilities.constrain(lblPort, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // The port is boxed as a Long only to get its decimal string, e.g. 3 becomes "3".
            String strPort = (new Long(m_sfwDisk.getPort())).toString();
            DefaultTextField  txtPortVal = new DefaultTextField(strPort);
            txtPortVal.setEditable(false);

            gridy++;
            Utilities.constrain(txtPortVal, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,1,1);

            CommonLabel lblLUN = new CommonLabel(LBc_LUN);
            gridy++;
            Utilities.constrain(lblLUN, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // LUN number is converted the same way, e.g. 0 becomes "0".
            String strLuNumber = (new Long(m_sfwDisk.getLunNumber())).toString();
            DefaultTextField txtLuNumber = new DefaultTextField(strLuNumber);
            txtLuNumber.setEditable(false);

            gridy++;
            Utilities.constrain(txtLuNumber, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,1,1);

            CommonLabel lblTargetId = new CommonLabel(LBc_TargetId);
            gridy++;
            Utilities.constrain(lblTargetId, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // Target id is converted the same way as port and LUN.
            String strTargetId = (new Long(m_sfwDisk.getTargetId())).toString();
            DefaultTextField txtTargetId = new DefaultTextField(strTargetId);
            txtTargetId.setEditable(false);

            gridy++;
            Utilities.constrain(txtTargetId, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty, 1, 1);

            CommonLabel lblSize = new CommonLabel(LBc_Size);
            gridy++;
            Utilities.constrain(lblSize, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // Total disk length is formatted by Utilities.sizeToString, the same formatter used
            // for free space below.
            DefaultTextField txtSize = new DefaultTextField(Utilities.sizeToString(m_sfwDisk.getLength()));
            txtSize.setEditable(false);

            gridy++;
            Utilities.constrain(txtSize, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1, 1);


            CommonLabel  lblFreeSpace = new CommonLabel(LBc_Free_Space);
            gridy++;
            Utilities.constrain(lblFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // The value from calculateFreeSpace is passed straight to sizeToString without
            // clamping, and it is recomputed each time the panel is built.
            DefaultTextField txtFreeSpace = new DefaultTextField(Utilities
                .sizeToString( VolCalculations.calculateFreeSpace(m_propArgs.bmr, m_sfwDisk)));
            txtFreeSpace.setEditable(false);

            gridy++;
            Utilities.constrain(txtFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1, 1);

            // The panel is returned unsized; the base dialog decides where it is placed.
            return generalPanel;
        }
}
