/*
 * Builds a read-only properties dialog for one disk group taken from the arguments supplier.
 * initialize casts the supplied object and sets the title. The base dialog's hooks then supply the
 * entity name, icon, help topic and properties panel. The panel lays out label/value pairs in two
 * columns of a GridBagLayout, and each value is a non-editable text field. Disk and volume counts,
 * size and free space are recomputed through VolCalculations from the configuration in
 * m_propArgs.bmr each time the panel is built, so they reflect that configuration at build time.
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
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDiskGroupPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants{

    /**
     * Disk group being shown; it stays null until initialize casts it from m_propArgs.bmrObject,
     * so every other override that dereferences it depends on initialize having run first.
     */
    private SfwDiskGroup  m_sfwDiskGroup    = null;

        /**
         * Passes the supplier to the base dialog, which keeps it as m_propArgs for the overrides
         * below.
         */
        SfwDiskGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
            super(propArgs);
        }

        protected void initialize() {
            // Throws ClassCastException if the supplied object is not an SfwDiskGroup, so callers
            // must pass a disk group here.
            m_sfwDiskGroup  = (SfwDiskGroup)m_propArgs.bmrObject;
            m_DG_Title                      = DG_Disk_Group_Properties;
        }

        protected String getEntityName(){
            return m_sfwDiskGroup.getName();
        }

        protected URL getIconURL() {
            // Only pane 0 checks for a mapping, and only there is the parent cast to
            // EditConfigurationDialog; the lookup uses this group's id against the disk groups of
            // the parent's configuration object.
            if (m_propArgs.pane == 0) {
                if (VolFind.findMappedTarget(m_sfwDiskGroup.getId(),
                        ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vSfwDiskGroup) != null) {
                    // disk group is mapped to another disk group - return gray icon
                    return URL_GF_DiskGroupGray;
                }
            }
            // Reached for any pane other than 0, or in pane 0 when no mapped target was found.
            return URL_GF_DiskGroup;
        }

        protected void showHelpTopic(){
            // Opens the help topic with the window that contains this dialog as owner.
            Util.showHelpTopic("Bmr", "BMRSFWDiskGroupProperties", Util.getWindow(this));
        }

        /**
         * Grid plan: column 0 holds Id (label at row 0, value at row 1), Disks (2/3), Current
         * version (4/5), Recovery needed (6/7) and Size (8/9); column 1 restarts at row 2 with
         * Volumes (2/3), Version (4/5), Shared (6/7) and Free space (8/9). Labels get a 10-pixel
         * top inset and values none, so each label sits close above its own value and apart from
         * the pair above.
         */
        protected JPanel getPropertiesPanel() {
            JPanel generalPanel = new JPanel();
            generalPanel.setLayout(new GridBagLayout());
            Insets labelInsets=new Insets(10,0,0,0);
            Insets valueInsets=new Insets(0,0,0,0);
            int gridx = 0, gridy = 0;
            double weightx = 1, weighty = 1;
            Dimension prefSize;

            // Add components to the panel's main area
            CommonLabel lblId = new CommonLabel(LBc_Id);

            prefSize = new Dimension(lblId.getPreferredSize());
            // Only the width is forced to 250, keeping the label's natural height; the first label
            // of the second column gets the same width, so the two columns start out equal.
            prefSize.width = 250;
            lblId.setPreferredSize(prefSize);
            Utilities.constrain(lblId, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // Shows getDgId, while the counts and sizes below are all keyed by getId; the field
            // spans two cells (gridwidth 2) because column 1 has nothing in rows 0 and 1.
            DefaultTextField txtDiskGroupId = new DefaultTextField(m_sfwDiskGroup.getDgId());
            txtDiskGroupId.setEditable(false);

            gridy++;
            Utilities.constrain(txtDiskGroupId, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,2,1);


            CommonLabel lblDisks = new CommonLabel(LBc_Disks);
            gridy++;
            Utilities.constrain(lblDisks, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // Counts the disks in the configuration's disk vector that belong to this group's id,
            // then turns the int into its decimal string, e.g. 3 disks become "3".
            String strNoOfDisks = (new Integer(VolCalculations.getNumDisksInDiskGroup(m_propArgs.bmr.m_vSfwDisk,
                                                                                      m_sfwDiskGroup.getId())))
                                                                                      .toString();
            DefaultTextField txtDisks = new DefaultTextField(strNoOfDisks);
            txtDisks.setEditable(false);

            gridy++;
            Utilities.constrain(txtDisks, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,1,1);

            CommonLabel  lblCurrentVersion = new CommonLabel(LBc_CurrentVersion);
            gridy++;
            Utilities.constrain(lblCurrentVersion, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // Booleans are shown as the localized yes/no labels rather than true/false.
            String strCurrVer = m_sfwDiskGroup.getCurrentVersion() ? LB_Yes : LB_No;
            DefaultTextField txtCurrentVersion = new DefaultTextField(strCurrVer);
            txtCurrentVersion.setEditable(false);
            gridy++;
            Utilities.constrain(txtCurrentVersion, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);

            CommonLabel lblRecoveryNeeded = new CommonLabel(LBc_RecoveryNeeded);
            gridy++;
            Utilities.constrain(lblRecoveryNeeded, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // Same yes/no rendering for the recovery flag.
            String strRecNeeded = m_sfwDiskGroup.getNeedsRecovery() ? LB_Yes : LB_No;
            DefaultTextField txtRecoveryNeeded = new DefaultTextField(strRecNeeded);
            txtRecoveryNeeded.setEditable(false);
            gridy++;
            Utilities.constrain(txtRecoveryNeeded, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);

            CommonLabel lblSize = new CommonLabel(LBc_Size);
            gridy++;
            Utilities.constrain(lblSize, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // Size is computed from the whole configuration for this group id and formatted by
            // Utilities.sizeToString.
            String strSize = Utilities.sizeToString(VolCalculations.getSfwDiskGroupSize(m_propArgs.bmr,
                                                           m_sfwDiskGroup.getId()));
            DefaultTextField txtSize = new DefaultTextField(strSize);
            txtSize.setEditable(false);

            gridy++;
            Utilities.constrain(txtSize, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);


            // Second column, starting beside the "Disks" label
            gridx = 1; gridy =2;
            // The added 20-pixel left inset separates the second column from the first; gridy was
            // reset to 2 so Volumes lines up beside Disks.
            labelInsets = new Insets(10,20,0,0);
            valueInsets = new Insets(0,20,0,0);


            CommonLabel lblVolumes = new CommonLabel(LBc_Volumes);
            prefSize = new Dimension(lblVolumes.getPreferredSize());
            prefSize.width = 250;
            lblVolumes.setPreferredSize(prefSize);
            Utilities.constrain(lblVolumes, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // Counts this group's volumes from the configuration's volume vector, keyed by the
            // same id as the disk count.
            String strNoOfVolumes = (new Integer(VolCalculations.getNumVolsInDiskGroup(m_propArgs.bmr.m_vSfwVolume ,
                                                                                       m_sfwDiskGroup.getId())))
                                                                                       .toString();
            DefaultTextField txtVolumes = new DefaultTextField(strNoOfVolumes);
            txtVolumes.setEditable(false);

            gridy++;
            Utilities.constrain(txtVolumes, generalPanel, gridx, gridy,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               valueInsets, weightx, weighty,1,1);


            CommonLabel lblVersion = new CommonLabel(LBc_Version);
            gridy++;
            Utilities.constrain(lblVersion, generalPanel, gridx, gridy,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, weightx, weighty,1,1);

            // Version is an int shown in decimal, e.g. 2 becomes "2".
            String strVersion = (new Integer(m_sfwDiskGroup.getVersion())).toString();
            DefaultTextField txtVersion = new DefaultTextField(strVersion);
            txtVersion.setEditable(false);

            gridy++;
            Utilities.constrain(txtVersion, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);


            CommonLabel  lblShared = new CommonLabel(LBc_Shared);
            gridy++;
            Utilities.constrain(lblShared, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            // Shared flag uses the same yes/no labels as the other booleans.
            String strShared = m_sfwDiskGroup.getShared() ? LB_Yes : LB_No;
            DefaultTextField txtShared = new DefaultTextField(strShared);
            txtShared.setEditable(false);

            gridy++;
            Utilities.constrain(txtShared, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);

            CommonLabel  lblFreeSpace = new CommonLabel(LBc_Free_Space);
            gridy++;
            Utilities.constrain(lblFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, weightx, weighty,1,1);

            long free = VolCalculations.getSfwDiskGroupFreeSize(m_propArgs.bmr,
                                         m_sfwDiskGroup.getId());
            // A negative computed free size is shown as zero, e.g. -512 is displayed as 0; the
            // table model applies the same clamp, so both views agree.
            if(free < 0)
                free = 0;
            DefaultTextField txtFreeSpace = new DefaultTextField(Utilities
                .sizeToString(free));
            txtFreeSpace.setEditable(false);

            gridy++;
            Utilities.constrain(txtFreeSpace, generalPanel, gridx, gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                valueInsets, weightx, weighty,1,1);


            // The panel is returned unsized; the base dialog decides where it is placed.
            return generalPanel;
        }
}
