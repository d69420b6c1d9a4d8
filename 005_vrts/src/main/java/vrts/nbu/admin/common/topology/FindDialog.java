/*
 * Modeless dialog that lets the user pick a host, robot or drive name and asks the topology's
 * select state to find it. init reads every name once from the topology's global info into sorted
 * vectors. Changes on the type combo or the drive filter combo call itemStateChanged, which clears
 * the name combo and refills it from the matching vector. Filter entries 0 to 2 are all,
 * standalone and robotic drives; entries from 3 on are robot names, and choosing one loads that
 * robot's drives. OK hides the dialog, passes the type index and the chosen name to find, and
 * repaints. The constructor shows the dialog itself.
 */
package vrts.nbu.admin.common.topology;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.VectorSorter;

public class FindDialog extends BaseDialog
    implements LocalizedConstants, TopologyConstants, ItemListener {

    /**
     * Horizontal inset and vertical row gap used throughout the grid layout.
     */
    static final int x = 30;
    static final int top = 18;

    Topology topology = null;

    CommonLabel typeLabel = new CommonLabel(TP_TYPE);
    CommonLabel nameLabel = new CommonLabel(TP_NAME);
    CommonLabel showLabel = new CommonLabel(TP_SHOW);
    CommonLabel driveLabel = new CommonLabel(LB_Drives);

    LightComboBox typeComboBox = new LightComboBox();
    LightComboBox driveTypeComboBox = new LightComboBox();
    LightComboBox nameComboBox = new LightComboBox();

    /**
     * Name lists kept in sorted order. robotDriveVector is rebuilt each time a robot is chosen in
     * the filter combo; the others are filled once in init.
     */
    Vector robotVector = new Vector();
    Vector hostVector = new Vector();
    Vector allDriveVector = new Vector();
    Vector allStandaloneDriveVector = new Vector();
    Vector allRoboticDriveVector = new Vector();
    Vector robotDriveVector = new Vector();

    JPanel buttonPanel = null;
    JPanel contentPanel = null;
    JPanel panel = new JPanel();

    public FindDialog(Topology topology) {

        // The parent is a new, unowned Frame, and the false argument makes the dialog modeless.
        super(new Frame(), DG_TOPOLOGY_FIND, false, null);

        this.topology = topology;
        setLayout(new BorderLayout());
        okButton_.setText(TP_FIND);
        buttonPanel = createButtonPanel(false, false);
        contentPanel = new JPanel(new GridBagLayout());

        driveTypeComboBox.setMaximumRowCount(9);
        nameComboBox.setMaximumRowCount(6);
        panel.setPreferredSize(new Dimension(20, 85));
        // The combos are filled before layout and pack, so their preferred sizes reflect the names
        // they hold.
        init();

        // Grid of three columns and seven rows. The type combo and name combo span all three
        // columns. Row 2 holds the Show label, the drive filter combo and the Drives label. Row 5
        // is an empty spacer panel, and the buttons sit at the bottom right in row 6.
        GUIHelper.addTo(contentPanel, typeLabel, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(top, x, 2, 0),
                        0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, typeComboBox, 0, 1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, x, 0, x),
                        1.0, 1.0, 3, 1);
        GUIHelper.addTo(contentPanel, showLabel, 0, 2, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(top, x, 0, 0),
                        0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, driveTypeComboBox, 1, 2, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(top, 2, 0, 2),
                        1.0, 1.0, 1, 1);
        GUIHelper.addTo(contentPanel, driveLabel, 2, 2, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(top, 2, 0, x),
                        0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, nameLabel, 0, 3, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(top, x, 0, 0),
                        0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, nameComboBox, 0, 4, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, x, 20, x),
                        1.0, 1.0, 3, 1);
        GUIHelper.addTo(contentPanel, panel, 0, 5, GridBagConstraints.NORTH,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                        1.0, 1.0, 3, 1);
        GUIHelper.addTo(contentPanel, buttonPanel, 0, 6, GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE, new Insets(0, 0, 10, x),
                        1.0, 1.0, 3, 1);

        add(contentPanel, BorderLayout.CENTER);

        // pack runs after every component is added; the dialog is then shown straight from the
        // constructor.
        setDefaultButton(getButton("OK"));
        pack();
        setVisible(true);
    }

    void init() {

        Object[] objects;

        objects = topology.getGlobalInfo().getHostInfo();

        for(int i = 0; i < objects.length; i++) {
            VectorSorter.addSortedElement(hostVector,
                                          ((HostInfo)objects[i]).getDisplayName(), true, true);
        }

        objects = topology.getGlobalInfo().getCondensedRobotInfo();

        for(int i = 0; i < objects.length; i++) {
            VectorSorter.addSortedElement(robotVector,
                                          ((RobotInfo)objects[i]).getDisplayName(), true, true);
        }

        objects = topology.getGlobalInfo().getCondensedAllDriveInfo();

        for(int i = 0; i < objects.length; i++) {

            VectorSorter.addSortedElement(allDriveVector,
                                          ((DriveInfo)objects[i]).getDeviceName(), true, true);
            if(((DriveInfo)objects[i]).isRobotic()) {
                VectorSorter.addSortedElement(allRoboticDriveVector,
                                              ((DriveInfo)objects[i]).getDeviceName(), true, true);
            }
            else
                VectorSorter.addSortedElement(allStandaloneDriveVector,
                                              ((DriveInfo)objects[i]).getDeviceName(), true, true);
        }

        // Type indices 0 host, 1 robot and 2 drive match the cases in updateNameItems and the
        // index passed to find.
        typeComboBox.insertItemAt(LB_Hosts, 0);
        typeComboBox.insertItemAt(LB_Robots, 1);
        typeComboBox.insertItemAt(LB_Drives, 2);
        // The listener is registered before the selections at the end of init, so those selections
        // can run itemStateChanged and fill the name combo.
        typeComboBox.addItemListener(this);

        driveTypeComboBox.insertItemAt(TP_ALL, 0);
        driveTypeComboBox.insertItemAt(TP_ALL_STANDALONE, 1);
        driveTypeComboBox.insertItemAt(TP_ALL_ROBOTIC, 2);

        // Robot names start at index 3, after the three fixed filters, so any index above 2 means
        // one robot.
        for(int i = 0; i < robotVector.size(); i++) {
            driveTypeComboBox.insertItemAt(robotVector.elementAt(i), 3+i);
        }
        driveTypeComboBox.addItemListener(this);
        // Stays disabled until the Drives type is chosen.
        driveTypeComboBox.setEnabled(false);

        driveTypeComboBox.setSelectedIndex(0);
        typeComboBox.setSelectedIndex(0);
        // With no names, the name combo has nothing to select.
        if(nameComboBox.getItemCount() > 0)
            nameComboBox.setSelectedIndex(0);
    }

    /**
     * Reads both current selections and delegates to the two-argument form.
     */
    void updateNameItems() {

        int type = typeComboBox.getSelectedIndex();
        int driveType = driveTypeComboBox.getSelectedIndex();

        updateNameItems(type, driveType);
    }

    /**
     * The outer loop body runs once: the break at its end leaves it, and inner breaks only leave a
     * switch. An empty source list disables the name combo and leaves it empty; otherwise the
     * combo is enabled and filled in sorted order.
     */
    void updateNameItems(int type, int driveType) {

        nameComboBox.removeAllItems();

        for(Iterator iter = null; true;) {

            switch(type) {

            case 0:         // host
                if(hostVector.isEmpty()) {
                    nameComboBox.setEnabled(false);
                    break;
                }
                else
                    nameComboBox.setEnabled(true);

                for(iter = hostVector.iterator(); iter.hasNext();) {
                    nameComboBox.addItem(iter.next());
                }
                break;

            case 1:         // Robot
                if(robotVector.isEmpty()) {
                    nameComboBox.setEnabled(false);
                    break;
                }
                else
                    nameComboBox.setEnabled(true);

                for(iter = robotVector.iterator(); iter.hasNext();) {
                    nameComboBox.addItem(iter.next());
                }
                break;

            case 2:         // Drive
                // Filter index 3 and above (a single robot) all fall to the default case and use
                // robotDriveVector.
                switch(driveType) {
                case 0:     // All
                    if(allDriveVector.isEmpty()) {
                        nameComboBox.setEnabled(false);
                        break;
                    } else
                        nameComboBox.setEnabled(true);

                    for(iter = allDriveVector.iterator(); iter.hasNext();) {
                        nameComboBox.addItem(iter.next());
                    }
                    break;
                case 1:     // All Standalone
                    if(allStandaloneDriveVector.isEmpty()) {
                        nameComboBox.setEnabled(false);
                        break;
                    }
                    else
                        nameComboBox.setEnabled(true);

                    for(iter = allStandaloneDriveVector.iterator(); iter.hasNext();) {
                        nameComboBox.addItem(iter.next());
                    }
                    break;
                case 2:     // All Robotic
                    if(allRoboticDriveVector.isEmpty()) {
                        nameComboBox.setEnabled(false);
                        break;
                    }
                    else
                        nameComboBox.setEnabled(true);

                    for(iter = allRoboticDriveVector.iterator(); iter.hasNext();) {
                        nameComboBox.addItem(iter.next());
                    }
                    break;
                default:    // one robot
                    if(robotDriveVector.isEmpty()) {
                        nameComboBox.setEnabled(false);
                        break;
                    }
                    else
                        nameComboBox.setEnabled(true);

                    for(iter = robotDriveVector.iterator(); iter.hasNext();) {
                        nameComboBox.addItem(iter.next());
                    }
                    break;
                }
                break;
            // An unknown type leaves the name combo empty and its enabled state unchanged.
            default:
                break;
            }
            break;
        }
    }

    /**
     * With an empty name combo, the selected item is null, and that is what gets passed on.
     */
    void find() {
        topology.getSelectState().find(typeComboBox.getSelectedIndex(),
                                       (String)nameComboBox.getSelectedItem());
        topology.repaint();
    }

    /**
     * Both combos send their events here. The two indices are read first, and robotDriveVector is
     * rebuilt only when the filter combo changed to a robot. Example: filter index 4 is the second
     * robot name; its info is looked up with type 1 (robot), and its drives' device names are
     * sorted into the vector.
     */
    public void itemStateChanged(ItemEvent ae) {

        int type = typeComboBox.getSelectedIndex();
        int driveType = driveTypeComboBox.getSelectedIndex();

        if((ae.getSource() == driveTypeComboBox) && (driveTypeComboBox.getSelectedIndex() > 2)) {
            robotDriveVector.removeAllElements();
            RobotInfo robotInfo = (RobotInfo)topology.getInfoForName(1, (String)driveTypeComboBox.getSelectedItem());
            DriveInfo[] driveInfo = robotInfo.getDriveInfo();

            for(int i = 0; i < driveInfo.length; i++) {
                VectorSorter.addSortedElement(robotDriveVector,
                                              driveInfo[i].getDeviceName(), true, true);
            }
        }

        // The drive filter applies only while the type is Drives (index 2).
        if(type == 2) {     // drive
            driveTypeComboBox.setEnabled(true);
        }
        else
            driveTypeComboBox.setEnabled(false);

        updateNameItems(type, driveType);
    }

    /**
     * The dialog is hidden before the search and repaint run.
     */
    public void okButton_clicked() {
        setVisible(false);
        find();
    }
}
