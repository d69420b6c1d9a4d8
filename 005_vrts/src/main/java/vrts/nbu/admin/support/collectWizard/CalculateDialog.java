/*
 * Modal dialog that shows each host's estimated log size and lets the user pick one row and open a
 * ChangeLogLocationDialog for it. The constructor stores the wizard, summary and size list, then
 * builds the GUI; the table is filled from the size list, and a selection listener enables the
 * change button only while a row is selected. Each updateHostLogLocation call replaces the
 * selected row and queues the object in changedList. OK turns that list into host/location pairs
 * on the summary, while Cancel clears the summary's list and change flag; both buttons hide the
 * dialog.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSize;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.shared.utilities.SharedUtil;

/**
 * Displays the estimated log sizes per host and lets the user change the log
 * location of the selected host. Once the user changes the log location of the
 * selected host, those changes are stored in collectLogSummaryInfo when the
 * dialog is confirmed.
 *
 */
public class CalculateDialog extends CommonBaseDialog implements LocalizedConstants {
    
    MultilineLabel totalSize;
    MultilineLabel diskSpace;
    JVTable m_table;
    HostLogSizeList hostLogSizeList;
    private CalculateTableModel m_model;
    private JVTablePane tablePane;
    private CommonImageButton btnChangeLogLocation;
    CollectLogSummaryInfo collectLogSummaryInfo;
    /**
     * Set to true by any updateHostLogLocation call, even one made with no row selected. OK writes
     * the list to the summary only when this is true.
     */
    private boolean dataChanged = false;
    /**
     * Holds each HostLogSize accepted with a row selected, in call order. A host changed twice
     * appears twice, and getChangedData keeps both entries.
     */
    private final ArrayList<HostLogSize> changedList;
    private HostLogLocation[] hostLogLocationArr;
    private final CollectLogWizard collectLogWizard;

    /**
     * info may be null, which gives an empty table and an empty total size. createGUI runs before
     * changedList is assigned, so nothing reached while building the GUI may touch that list.
     */
    public CalculateDialog(CollectLogWizard wizard, CollectLogSummaryInfo summaryInfo, HostLogSizeList info) {
        super(wizard, DG_Calculate_Disk_Space, true, null);
        this.collectLogWizard = wizard;
        this.hostLogSizeList = info;
        this.collectLogSummaryInfo = summaryInfo;
        createGUI();
        dataChanged = false;
        changedList = new ArrayList<HostLogSize>();
    }

    public SupportValetDelegate getSupportValetDelegate() {
        return collectLogWizard.getSupportValetDelegate();
    }

    private void initComponents() {

        diskSpace = new MultilineLabel(LB_Estimated_Disk_Space_Info);
        btnChangeLogLocation = new CommonImageButton(BT_Change_Log_Location);
        // Stays disabled until the selection listener sees a selected row.
        btnChangeLogLocation.setEnabled(false);
        btnChangeLogLocation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeLogLocation();
            }
        });
        // Falls back to an empty string when there is no size list, so the format call never gets
        // a null.
        String size = "";
        if (hostLogSizeList != null) {
            size = hostLogSizeList.getTotalSize();
        }
        totalSize = new MultilineLabel(SharedUtil.format(LBc_Total_Estimated_Log_Size, size));
        // Now set the table properties
        setTableProperties();

    }

    private void setTableProperties() {
        m_model = new CalculateTableModel();
        if (hostLogSizeList != null) {
            m_model.setData(hostLogSizeList.getHostLogSizeList());
        }
        tablePane = new JVTablePane(m_model);
        m_table = tablePane.getTable();

        // Single selection makes the first element in getSelectedHostLog the only selected row.
        m_table.setMultipleSelectionAllowed(false);
        Dimension dim = new Dimension(700, 300);
        tablePane.setPreferredSize(dim);
        m_table.addListSelectionListener(new ListSelectionChangeListener());
    }

    private void changeLogLocation() {
        int selectedRowCount = m_table.getSelectedRowCount();
        // Does nothing when no row is selected.
        if (selectedRowCount > 0) {
            HostLogSize selectedHostLogSizeObj = getSelectedHostLog();

            ChangeLogLocationDialog dlg = new ChangeLogLocationDialog(this, collectLogSummaryInfo,
                    selectedHostLogSizeObj);
            dlg.setVisible(true);

        }

    }
    
    /**
     * Replaces the row at the selected index through setRowObject, which fires a row-updated
     * event, and records the change for OK.
     */
    public void updateHostLogLocation(HostLogSize hostLogObj) {
        dataChanged = true;
        int selectedRowIndex = m_table.getSelectedRow();
        int selectedRowCount = m_table.getSelectedRowCount();
        if (selectedRowCount > 0) {
            m_model.setRowObject(hostLogObj, selectedRowIndex);
            changedList.add(hostLogObj);
        }

    }

    private HostLogSize getSelectedHostLog() {

        // Returns null when nothing is selected.
        Object[] objList = m_table.getSelectedRowObjects();
        if (objList != null && objList.length > 0) {
            return (HostLogSize) objList[0];
        }
        return null;
    }

    private void createGUI() {

        this.setLayout(new BorderLayout(0, 0));

        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        // getContentPanel calls initComponents, so the table and labels exist only after this
        // line.
        mainPanel.add(getContentPanel(), BorderLayout.CENTER);

        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);

        setContentPane(mainPanel);

        int preferredWidth = 600;
        int preferredHeight = 350;

        // The window insets are added to a 600 by 350 content area, so borders do not eat into it.
        setSize(getInsets().left + getInsets().right + preferredWidth,
                getInsets().top + getInsets().bottom + preferredHeight);
    }

    protected JPanel createButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "none", "none", "none");
    }

    private JPanel getContentPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        initComponents();

        // Components sit in grid rows 0, 1, 2 and 4. Only the table pane gets weight on both axes,
        // so it takes all extra space when the dialog is resized.
        GUIHelper.addTo(panel, diskSpace, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
                        5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, btnChangeLogLocation, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, tablePane, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5),
                1.0, 1.0, 1, 1);

        GUIHelper.addTo(panel, totalSize, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
                        5, 5), 1.0, 0.0, 1, 1);

        return panel;
    }

    protected void okButton_clicked() {

        if(dataChanged){
            // If nothing changed, the summary's existing list is left as it is.
            collectLogSummaryInfo.setLogLocationList(getChangedData());
        }

        setVisible(false);
    }

    protected void cancelButton_clicked() {
        // Reset the log location change
        dataChanged = false;
        // Clears the summary's flag and list regardless of what they held before, not only the
        // changes made in this dialog.
        collectLogSummaryInfo.setLogLocationChanged(false);
        collectLogSummaryInfo.setLogLocationList(null);

        setVisible(false);
    }

    private HostLogLocation[] getChangedData() {
        // Example: two recorded changes for hosts A and B give an array of length 2, holding [A
        // with its new location, B with its new location] in call order.
        hostLogLocationArr = new HostLogLocation[changedList.size()];
        HostLogLocation hostLogLoc;
        for (int i = 0; i < changedList.size(); i++) {
            hostLogLoc = new HostLogLocation();
            hostLogLoc.setHost(changedList.get(i).getHostName());
            hostLogLoc.setLogLocation(changedList.get(i).getLogLocation());
            hostLogLocationArr[i] = hostLogLoc;

        }
        return hostLogLocationArr;

    }

    private void setChangeLogLocationButtonState() {

        // Run on every selection change, so the button tracks whether any row is selected.
        int selectedRows = m_table.getSelectedRowCount();
        if (selectedRows > 0) {
            btnChangeLogLocation.setEnabled(true);
        }else{
            btnChangeLogLocation.setEnabled(false);
            
        }
    }

    class ListSelectionChangeListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            setChangeLogLocationButtonState();
        }
    }

}
