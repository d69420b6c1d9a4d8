/*
 * Builds a read-only detail view for one drive. It shows a grid of caption/value label pairs,
 * grouped into titled property and status panels, plus a table of the hosts that share the drive.
 * The constructor creates one caption and one value label per property index, lays them out, and
 * registers the panel with a DriveDetailsModel. On each detailsChanged call, every non-null
 * property is written into the value label at the same index. The same call shows or hides three
 * optional property groups and refills the sharing-hosts table from the row array stored at the
 * last index.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * 
 * DriveDetailsPanel provides the layout of drive/driveHost details.
 * 
 */

public class DriveDetailsPanel extends JPanel implements DeviceMonitorConstants,
        vrts.nbu.admin.common.LocalizedConstants, DetailsListener {

    /**
     * Used with hostname_ only while the panels are built, to look up the robot type whose display
     * name titles the second optional group.
     */
    private IHostAttrPortal hostAttrPortal_;
    private String hostname_;
    /**
     * Value labels, parallel to fieldLabels_: index i shows model.getProperty(i), and its caption
     * comes from getLabelText(i).
     */
    private CommonLabel[] displayLabels_ = null;
    private CommonLabel[] fieldLabels_ = null;
    private DriveDetailsModel  model = null;
    /**
     * Optional groups, shown or hidden by model.getGroupProperty(j) for j from 0 to 2;
     * createDrivePropertiesPanel fills them, so they must exist before detailsChanged runs.
     */
    private JPanel[] propPanels_ = new JPanel[3];

    /*
     * Sharing hosts status componenets which may need to be toggled
     * on/off dep on property state
     */

    private JPanel sharingHostsStatusPanel_;
    private JVTable sharingHostsStatusTable_;
    /**
     * Backs the sharing-hosts table; created in createSharingHostsStatusPanel, so setData and
     * removeAllRows work only after that has run.
     */
    private MyTableModel tableModel;

    public DriveDetailsPanel(IHostAttrPortal hostAttrDelegate, String hostname, DriveDetailsModel model) {
        super(new GridBagLayout());
        hostAttrPortal_ = hostAttrDelegate;
        hostname_ = hostname;
        this.model = model;
        // detailsChanged reads the labels and panels that the next two calls build.
        model.addDetailsListener(this);
        createLabels();
        addDetailPanels();
    }

    protected void addDetailPanels() {
        GUIHelper.addTo(this, createDrivePropertiesPanel(), 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 1.0, 0);
        GUIHelper.addTo(this, createDriveStatusPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                NO_INSETS, 1.0, 0);
        // Only this third row has weighty 1.0, so the sharing-hosts table takes any spare height
        // while the two label panels keep their preferred height.
        GUIHelper.addTo(this, createSharingHostsStatusPanel(), 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 1.0, 1.0);

    }

    /**
     * Makes 39 caption/value pairs, indices 0 to 38; getLabelText has no case for 38, so that
     * caption is the empty string.
     */
    protected void createLabels() {
        fieldLabels_ = new CommonLabel[39];
        displayLabels_ = new CommonLabel[39];
        for(int i = 0; i < 39; i++ ) {
            fieldLabels_[i] = new CommonLabel(getLabelText(i));
            displayLabels_[i] = new CommonLabel();
        }
    }

    /**
     * Maps a property index to its caption; the numbering must match the indices used by
     * model.getProperty and by the special cases in detailsChanged (6, 12, 13, 20).
     */
    protected String getLabelText(int property) {
        switch(property) {
        case 0:
            return LBc_Drive_Name;
        case 1:
            return LBc_Device_Host;
        case 2:
            return LBc_World_Wide_ID;
        case 3:
            return LBc_Serial_Number;
        case 4:
            return LBc_Drive_Index;
        case 5:
            return LBc_Drive_Path;
        case 6:
            return LBc_Drive_Type;
        case 7:
            return LBc_Drive_Comment;
        case 8:
            return LBc_Inquiry_String;
        case 9:
            return LBc_Cleaning_Frequency;
        case 10:
            return LBc_Cleaning_Comment;
        case 11:
            return LBc_TapeAlert_Enabled; 
        case 12:
            return LBc_Shared_Drive;
        case 13:
            return LBc_Volume_Header_Device_Path;
        case 14:
            return LBc_Port;        
        case 15:
            return LBc_Bus;
        case 16:
            return LBc_Target;
        case 17:
            return LBc_LUN;
        case 18:
            return LBc_Robot_Number;
        case 19:
            return LBc_Robot_Drive_Number;
        case 20:
            return LBc_Robot_Type;
        case 21:
            return LBc_NDMP_Host;
        case 22:
            return LBc_ACS;
        case 23:
            return LBc_LSM;
        case 24:
            return LBc_Panel;
        case 25:
            return LBc_Drive;
        case 26:
            return LBc_Vendor_Drive_Name;
        case 27:
            return LBc_EVSN;
        case 28:
            return LBc_RVSN;
        case 29:
            return LBc_Assigned_Host;
        case 30:
            return LBc_Request_ID;
        case 31:
            return LBc_Drive_Control;
        case 32:
            return LBc_Last_Cleaning_Time;
        case 33:
            return LBc_Mount_Time;
        case 34:
            return LBc_Last_Mount;
        case 35:
            return LBc_Label;
        case 36:
            return LBc_Write_Enabled;
        case 37:
            return LBc_Ready;
        }
        // Any index outside 0 to 37, including 38, gets an empty caption.
        return "";
    }

    private void addTitle(JPanel panel, String title) {
        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        panel.setBorder(new TitledBorder(etchedBorder, title));
    }

    private JPanel createDrivePropertiesPanel() {
        // Indices 0 to 17 form the left column, which detailsChanged never hides.
        JPanel generalPropPanel = createPropertyPanel(0, 17);
        JPanel addGeneralPropPanel = new JPanel(new GridBagLayout());
        propPanels_[0] = createPropertyPanel(18,
                21, LB_Robotic_Library);
        // The second group is titled with the display name of robot type ordinal 1 on hostname_;
        // if the portal throws PortalException, acsString stays null and is passed on as the
        // title.
        int acsOrdinal = 1;
        String acsString = null;
        try {
            acsString = hostAttrPortal_.getRobotType(hostname_, acsOrdinal).getDisplayName();
        } catch (PortalException e) {}
        propPanels_[1] = createPropertyPanel(22,
                25, acsString);
        propPanels_[2] = createPropertyPanel(26,
                26, LB_TLM_TLH);
        // Group 0 goes at gridy 0 with an 18-pixel left inset; groups 1 and 2 are both placed at
        // gridy 1, since only the second add increments it, so they share a cell; the filler at
        // gridy 2 has weighty 1.0 and takes the spare height below them.
        int gridy = 0;
        GUIHelper.addTo(addGeneralPropPanel, propPanels_[0], 0, gridy++, new Insets(0, 18, 0, 0),
                GridBagConstraints.HORIZONTAL);
        GUIHelper.addTo(addGeneralPropPanel, propPanels_[1], 0, gridy, NO_INSETS, GridBagConstraints.HORIZONTAL);
        GUIHelper.addTo(addGeneralPropPanel, propPanels_[2], 0, gridy++, NO_INSETS, GridBagConstraints.HORIZONTAL);
        GUIHelper.addTo(addGeneralPropPanel, new JPanel(), 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 0.0, 1.0);
        // The base properties and the optional groups sit side by side, both with weightx 1.0, so
        // they split any extra width evenly.
        JPanel propPanel = new JPanel(new GridBagLayout());
        int gridx = 0;
        GUIHelper.addTo(propPanel, generalPropPanel, gridx++, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 1.0, 0);
        GUIHelper.addTo(propPanel, addGeneralPropPanel, gridx, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 1.0, 0);
        addTitle(propPanel, LB_Drive_Properties);
        return propPanel;
    }

    /**
     * Lays out the status labels from index 27 up to 37 in two columns, the right one set off by
     * an 18-pixel left inset.
     */
    private JPanel createDriveStatusPanel() {
        JPanel driveStatusPanel = new JPanel(new GridBagLayout());
        JPanel statusPropPanelLeft = createPropertyPanel(27,
                32);
        JPanel statusPropPanelRight = createPropertyPanel(32,
                37);
        addTitle(driveStatusPanel, LB_Drive_Status);
        int gridx = 0;
        GUIHelper.addTo(driveStatusPanel, statusPropPanelLeft, gridx++, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, NO_INSETS, 1.0, 0);
        GUIHelper.addTo(driveStatusPanel, statusPropPanelRight, gridx, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 18, 0, 0), 1.0, 0);
        return driveStatusPanel;
    }

    private JPanel createPropertyPanel(int firstControlIndex, int lastIndex) {
        return createPropertyPanel(firstControlIndex, lastIndex, null);
    }

    /**
     * Adds one row per index from firstControlIndex to lastIndex inclusive: caption in column 0,
     * value in column 1, which alone has weightx 1.0 and takes spare width; for example (22, 25)
     * gives four rows at gridy 0 to 3.
     */
    private JPanel createPropertyPanel(int firstControlIndex, int lastIndex, String title) {
        JPanel propPanel = new JPanel(new GridBagLayout());
        int gridy = 0;
        double weighty = 0;
        Insets middlePadding = new Insets(0, 0, 0, 10); // 10 pixel gap between displayname and field
        for(int i = firstControlIndex; i <= lastIndex; i++) {
            // Only the last row gets weighty 1, so it absorbs spare height and the earlier rows
            // keep their preferred height.
            if(i == lastIndex) {
                weighty = 1;
            }
            GUIHelper.addTo(propPanel, fieldLabels_[i], 0, gridy, GridBagConstraints.NONE, middlePadding,
                    0.0, weighty);
            GUIHelper.addTo(propPanel, displayLabels_[i], 1, gridy++, GridBagConstraints.HORIZONTAL,
                    NO_INSETS, 1.0, weighty);
        }
        // Untitled panels from the two-argument overload, which passes null, get no border here;
        // titled ones get the same etched border as the outer panels.
        if(!SharedUtil.isBlank(title)) {
            addTitle(propPanel, title);
        }
        return propPanel;
    }

    /**
     * addDetailPanels has already built the panel through createSharingHostsStatusPanel, which
     * stores it in sharingHostsStatusPanel_, so after construction this returns that instance.
     */
    public JPanel getSharingHostsStatusPanel() {
        if(sharingHostsStatusPanel_ == null) {
            sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
        }
        return sharingHostsStatusPanel_;
    }

    private JPanel createSharingHostsStatusPanel() {
        String[] columnHeaders = {
                CH_Device_Host, CH_Control, CH_Drive_Index, CH_Device_Path,
                CH_NDMP_Host, CH_Port, CH_Bus, CH_Target, CH_Lun
        };
        // The table starts with zero rows; setData fills it.
        tableModel = new MyTableModel(columnHeaders, 0);
        JVTablePane tablePane = new JVTablePane(tableModel);
        tablePane.setPreferredSize(new Dimension(550, 200));
        sharingHostsStatusTable_ = tablePane.getTable();
        // All columns resize together to fit the table's width.
        sharingHostsStatusTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(new CommonLabel(LBc_Shared_Drive_Hosts), BorderLayout.NORTH);
        tablePanel.add(tablePane, BorderLayout.CENTER);
        sharingHostsStatusPanel_ = tablePanel;
        return tablePanel;
    }

    /**
     * Replaces every row: old rows are removed, then data[i] is inserted at position i, so table
     * order matches the array; each inner array gives one value per column in header order.
     */
    public void setData(Object[][] data) {
        removeAllRows();
        for(int i = 0; i < data.length; i++) {
            tableModel.insertRow(i, data[i]);
        }
    }

    private void removeAllRows() {
        int rowCount = tableModel.getRowCount();
        // Removes from the last row down so each index is still valid when it is removed; going
        // upward would shift later rows into positions already visited.
        for(int i = rowCount - 1; i >= 0; i--) {
            tableModel.removeRow(i);
        }
    }

    class MyTableModel extends DefaultTableModel {

        public MyTableModel(Object[] columnNames, int row) {
            super(columnNames, row);
        }

        public Class getColumnClass(int c) {
            // Reports the runtime class of the row 0 value, so renderers treat the column by its
            // actual type; this relies on row 0 existing and holding a non-null value in column c.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    @Override
    public void detailsChanged() {
        // Group visibility is applied first, getGroupProperty(j) driving propPanels_[j].
        for(int j = 0; j < 3; j++) {
            propPanels_[j].setVisible(model.getGroupProperty(j));
        }
        // Walks every index 0 to 38; a null property leaves that label, and any visibility it
        // controls, unchanged.
        for(int i = 0; i < 39; i++) {
            Object prop = model.getProperty(i);
            String text = null;
            if (prop != null) {
                text = prop.toString();
                // drive type or robot type
                if(i == 6 || i == 20) {
                    if(prop instanceof ConfigTypeInf) {
                        text = ((ConfigTypeInf)prop).getFullDisplayName();
                    }
                } else if(i == 12) {
                    // shared drive
                    getSharingHostsStatusPanel().setVisible((Boolean)prop);
                    text = (((Boolean)prop)) ? LB_Yes : LB_No;
                } else if(i == 13) {
                    // volume header device path
                    boolean b = false;
                    if(prop instanceof DriveType) {
                        b = DriveTypeProvider.hasVHDriveName(model.getHostType(), (DriveType)prop);
                    }
                    displayLabels_[13].setVisible(b);
                    fieldLabels_[13].setVisible(b);
                } else if(i == 38) {
                    // sharing hosts status rows
                    setData((Object[][])prop);
                }
                displayLabels_[i].setText(text);
            }
        }
    }
}
