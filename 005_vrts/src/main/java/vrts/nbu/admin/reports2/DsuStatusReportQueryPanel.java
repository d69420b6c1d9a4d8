/*
 * Query panel for the disk storage unit status report, with a disk type combo and a disk storage
 * unit combo. DropdownLoader popup listeners fill both combos when they open. refreshModels
 * reloads both on a background thread through ReportsDataManager and applies the lists on the
 * event dispatch thread, keeping earlier selections where it can. Picking a disk type stores its
 * code in m_diskType and then fires the unit combo's popup event, so its list follows the type.
 * Report code reads the choices through getSelectedDsuName and getDeviceType.
 */
package vrts.nbu.admin.reports2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DeviceType;
import vrts.shared.utilities.Debug;

public class DsuStatusReportQueryPanel extends QueryPaneTemplate
        implements LocalizedConstants {

    private RunnableReport m_report;

    private ReportsManager m_reportManager;

    private ReportsDataManager rdm;

    private LightComboBox diskTypeCombo;

    private LightComboBox dsuCombo;

    private DefaultArrayComboBoxModel diskTypeModel;

    private DefaultArrayComboBoxModel dsuModel;

    /**
     * Kept in a field so applyModels can detach it and attach it again.
     */
    private ActionListener listener;

    /**
     * Stays 0 until a disk type is picked. The data generator treats 0 as every disk type.
     */
    private int m_diskType = 0;

    private int debugLevel = 4;

    public DsuStatusReportQueryPanel(RunnableReport report,
            ReportsManager reportManager) {

        super(report, reportManager);

        Debug.println(this, debugLevel,
                "Entered DsuStatusReportQueryPanel constructor method");

        m_report = report;

        m_reportManager = reportManager;

        rdm = m_reportManager.getRDM();

    } // end DsuStatusReportQueryPanel

    protected void saveRunParameters() {

    }

    protected JPanel createInnerQueryPane() {

        return createDSUDiskTypesPanel();

    }

    public boolean validateInputs() {

        return false;
    }

    /**
     * Returns null both when nothing is selected and when the "all" entry is selected,
     * case-insensitively. getStuTableModel reads a null name as every unit.
     */
    public String getSelectedDsuName() {

        String stg = (String) dsuCombo.getSelectedItem();
        if (stg == null)
            return null;
        if (stg.equalsIgnoreCase(LB_ALL_Disk_Stu))
            return null;
        return stg;

    }

    public void refreshModels() {
        try {
            // Runs on a new thread so the caller returns at once. refreshModelsActual fetches there
            // and updates the combo models on the event dispatch thread.
            Runnable r = new Runnable() {
                public void run() {
                    debugPrint("---calling refreshModels from popup:" + Thread.currentThread()
                            + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                    : " worker thread"));
                    refreshModelsActual();
                    debugPrint("---returned from refreshModels:" + Thread.currentThread()
                            + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                    : " worker thread"));
                }
            };
            new Thread(r).start();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches on the calling thread, which must not be the event dispatch thread (the fetch waits
     * for replies delivered there), then updates the combo models on the event dispatch thread.
     */
    public void refreshModelsActual() {

        final DeviceType[] diskTypes = rdm.getDiskTypes(false);
        // Uses m_diskType from the last diskTypeStateChanged, not the selection restored below.
        final String[] diskstu = rdm.getStorageUnits(false, m_diskType);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                applyModels(diskTypes, diskstu);
            }
        });
    }

    /**
     * Must run on the event dispatch thread, because it changes Swing models and selections.
     */
    private void applyModels(DeviceType[] diskTypes, String[] diskstu) {

        // setSelectedItem on a JComboBox fires action events. Without detaching, restoring the
        // selection would call diskTypeStateChanged and start another unit reload.
        diskTypeCombo.removeActionListener(listener);

        // Read before changeModel replaces the items, so the earlier choice can be put back.
        DeviceType objType = (DeviceType) diskTypeCombo.getSelectedItem();

        diskTypeModel.changeModel(diskTypes);

        if (objType == null) {
            diskTypeCombo.setSelectedIndex(0);
        } else {
            diskTypeCombo.setSelectedItem(objType);
        }

        diskTypeCombo.addActionListener(listener);

        Object obj = dsuCombo.getSelectedItem();

        dsuModel.changeModel(diskstu);

        // The unit list always starts with the "all" entry, so a length above 1 means there are
        // real units. For example, with {all, dsuA} and dsuA selected before, dsuA stays selected.
        // If dsuA is gone, index 0 is selected.
        if ((diskstu != null) && (diskstu.length > 1)) {

            if (obj != null && contains(diskstu, (String) obj)) {

                dsuCombo.setSelectedItem(obj);
            } else {

                dsuCombo.setSelectedIndex(0);
            }

        } else {
            dsuCombo.setSelectedIndex(0);
        }

    }

    public int getDeviceType() {
        return m_diskType;
    }

    /**
     * Case-sensitive match, unlike the "all" check in getSelectedDsuName.
     */
    private boolean contains(String[] list, String item) {

        for (int i = 0; i < list.length; i++) {
            if (item.equals(list[i]))
                return true;
        }

        return false;
    }

    private JPanel createDSUDiskTypesPanel() {

        Debug.println(this, debugLevel,
                "Entered createDSUDiskTypesPanel  method");

        JPanel suPanel = new JPanel();

        JLabel diskTypeLabel = new JLabel();

        JLabel dsuLabel = new JLabel();

        diskTypeModel = new DefaultArrayComboBoxModel();

        diskTypeCombo = new LightComboBox(diskTypeModel);

        // The loader runs when the combo's popup is about to open.
        diskTypeCombo.addPopupMenuListener(new DropdownLoader(5));

        listener = new ActionListener() {

            public void actionPerformed(ActionEvent arg) {

                diskTypeStateChanged(arg);
            }
        };

        diskTypeCombo.addActionListener(listener);

        dsuModel = new DefaultArrayComboBoxModel();

        dsuCombo = new LightComboBox(dsuModel);

        dsuCombo.addPopupMenuListener(new DropdownLoader(8));

        // Row 0 holds the two labels and row 1 the two combos. The disk type controls start at
        // column 0 and the unit controls at column 4.
        suPanel.setLayout(new GridBagLayout());

        // DiskType
        diskTypeLabel.setText(vrts.nbu.admin.LocalizedConstants.LBc_Disk_Type);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        suPanel.add(diskTypeLabel, gridBagConstraints);

        // Dsu
        dsuLabel.setText(LB_DiskStorageUnit);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 5, 0);
        suPanel.add(dsuLabel, gridBagConstraints);

        // disk types combo
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        suPanel.add(diskTypeCombo, gridBagConstraints);

        // dsu combo
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        suPanel.add(dsuCombo, gridBagConstraints);

        // suPanel is added to this panel here as well as being returned to createInnerQueryPane.
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(suPanel, gridBagConstraints);

        return suPanel;

    } // end createDSUDiskTypesPanel

    private void diskTypeStateChanged(ActionEvent evt) {

        // Assumes a DeviceType is selected. A null selection would throw at getDeviceType.
        DeviceType diskType = (DeviceType) diskTypeCombo.getSelectedItem();

        m_diskType = diskType.getDeviceType();

        rdm.setUserInterestFlag(8, false);
        // Notifies the unit combo's popup listeners, so its DropdownLoader reloads the unit list
        // for the new m_diskType without the user opening the popup.
        dsuCombo.firePopupMenuWillBecomeVisible();

    }

}// end class
