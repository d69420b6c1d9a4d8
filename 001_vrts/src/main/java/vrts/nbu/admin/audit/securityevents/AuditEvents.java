package vrts.nbu.admin.audit.securityevents;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.audit.adapter.AccessHistoryModelEvent;
import vrts.nbu.admin.icache.audit.adapter.AuditEventsModelEvent;
import vrts.nbu.admin.icache.audit.adapter.IAuditDelegate;
import vrts.nbu.admin.icache.audit.adapter.IAuditModelListener;
import vrts.nbu.admin.icache.audit.dto.AuditEventDetails;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;
import vrts.nbu.common.vsphereRestoreWizard.HyperLinkLabel;
import vrts.nbu.common.vsphereRestoreWizard.LinkLabelInterface;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Represents the audit events panel in Security Events Audit.<br>
 * Responsibilities:
 * <ul>
 * <li>Creation of the GUI</li>
 * <li>Provides filter panel through which the fitering could be done for different category of audit
 * events</li>
 * <li>Display the table containing Audit events table model through JVMultiViewPane which provides
 * various fecilities as sorting, column</li>
 * selector , row viewer etc.
 * <li>Provides the access to the populateAuditEventsTableData() method so that the audit events category data
 * could be fetched.</li>
 * </ul>
 */
public class AuditEvents extends UIComponent
                         implements LocalizedConstants,
                                    FrameworkConstants,
                                    ActionListener,
                                    ItemListener,
                                    ListSelectionListener,
                                    ChangeListener,
                                    LinkLabelInterface {
    private static final long serialVersionUID = 1L;

    /** Audit events table model */
    private AuditEventsTableModel tableModel;

    private JVMultiViewPane       tablePane;
    private JPanel                filterPanel    = null;
    private JPanel                rootPanel      = null;
    private IAuditDelegate        auditDelegate;

    /** Interface for notifying any incoming requests. */
    private transient IAuditModelListener listener       = null;
    
    private UIArgumentSupplier    argumentSupplier;
    private JVTable               table;
    
    /** Panel to display audit event status */
    private AuditEventsFetchedStatusDialog statusDialog   = null;
    private HyperLinkLabel        auditStatus    = null;
    private JVButton              btnGetData, btnSetDefault;
    private CommonCheckBox        cbCurrentTime, selectAllCB;
    // list all audit categories
    private JVCheckBoxList        auditCtgyList;
    private DateTimeSpinner       fromDTS, toDTS;

    /*
     * whether audit events data is currently fetching
     */
    private boolean               isAuditEventsFetching = false;

    /*
     * Whether truncated icon is shown on table
     */
    private boolean               truncatedIconShown    = false;

    /*
     * Number of audit events fetched/failed
     */
    private int                   fetchedCtgyCount      = 0;

    /* 
     * number of audit events selected for fetch 
     */
    private int                   selectedCtgyCount     = 0;

    /*
     * lock object for synchronization while fetching audit data, since multiple audit events can be
     * fecthed simulteneosly, updating the status/data at a time requires synchronization
     */
    private final Object          lockOnAuditDataFetch  = new Object();

    /* map all audit events and corresponding localizedconstant names */
    private static LinkedHashMap<AuditCategoryEnum, String> auditCtgyMap          = new LinkedHashMap<AuditCategoryEnum, String>();
    static {
        // Insertion order fixes both the order of the checkbox rows and the index-to-category
        // mapping used when fetching. Adding or moving an entry changes both together.
        auditCtgyMap.put(AuditCategoryEnum.CERT, Lbl_AuditCtgy_CERT);
        auditCtgyMap.put(AuditCategoryEnum.CONNECTION, Lbl_AuditCtgy_CONNECTION);
        auditCtgyMap.put(AuditCategoryEnum.HOST, Lbl_AuditCtgy_HOST);
        auditCtgyMap.put(AuditCategoryEnum.LOGIN, Lbl_AuditCtgy_LOGIN);
        auditCtgyMap.put(AuditCategoryEnum.SEC_CONFIG, Lbl_AuditCtgy_SEC_CONFIG);
        auditCtgyMap.put(AuditCategoryEnum.TOKEN, Lbl_AuditCtgy_TOKEN);
    }

    /**
     * Constructor
     */
    public AuditEvents(UIArgumentSupplier argumentSupplier) {
        super();

        this.argumentSupplier = argumentSupplier;
        // The delegate is resolved once from the supplier's subject and server name and serves
        // every later fetch.
        auditDelegate = PortalControl.getServerPortal(argumentSupplier.getSubject(),
                    argumentSupplier.getServerName()).getAuditDelegate();
        // One listener serves all category requests. Callbacks are told apart by the category code
        // they carry.
        listener = new AuditEventsListener();

        tableModel = new AuditEventsTableModel();
        tablePane = new JVMultiViewPane(tableModel);
    }

    public JPanel getDisplayComponent() {
        // This is built once. setDefaultFilters needs the spinners and checkboxes created here,
        // and the first fetch needs rootPanel and statusDialog.
        if (rootPanel == null) {
            rootPanel = getAuditEventsPanel();
            // Defaults select every category, so the initial fetch passes validation.
            setDefaultFilters();
            populateAuditEventsTableData();
        }
        return rootPanel;
    }

    /**
     * Creates the audit events panel and adds the filter audit filter panel and tablemodel to the
     * panel.
     * 
     * @return JPanel audit events panel
     */
    private JPanel getAuditEventsPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // add the filter panel to the multiview pane
        tablePane.addFilterToTable();
        table = tablePane.getTable();

        //add listeners on table
        table.addListSelectionListener(new ListSelectionListener() {
            // The title includes the selected row count, so it is rebuilt on every selection
            // change.
            public void valueChanged(ListSelectionEvent e) {
                setTableHeaderText();
            }

        });
        
        // Table actions reach actionPerformed, and any source other than the two buttons opens the
        // detail dialog.
        table.addActionListener(this);

        // add the default table line spliter between the tablePane
        // and the filter panel
        JSplitPane spliter = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The initial divider position gives the filter area 250 pixels above the table.
        spliter.setDividerLocation(250);
        spliter.setOneTouchExpandable(true);
        spliter.setTopComponent(createFilterPanel());
        spliter.setBottomComponent(tablePane);

        // stacking
        GUIHelper.addTo(mainPanel, spliter, 0, 0, 11, 1, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return mainPanel;
    }

    /**
     * Create the filter panel for the home screen
     */
    private JPanel createFilterPanel() {
        // create filter panel
        filterPanel = new JPanel(new GridBagLayout());

        // add date range chooser spinner
        GUIHelper.addTo(filterPanel, createDateTimePanel(), 0, 0, 12, 1, new Insets(5, 20, 5,
                10), 1.0, 1.0, 1, 1);
        // add audit category list
        GUIHelper.addTo(filterPanel, createCategoryPanel(), 1, 0, 18, 1, new Insets(5, 10, 5,
                20), 1.0, 0.0, 1, 1);
        // statusDialog is created here. clearTableData and the listener callbacks depend on it, so
        // the filter panel must be built before any fetch.
        GUIHelper.addTo(filterPanel, createButtonPanel(), 0, 1, 12, 2, new Insets(0, 10, 5,
                20), 0.0, 0.0, 2, 1);

        // dialog to display fetched status
        statusDialog = new AuditEventsFetchedStatusDialog(
                argumentSupplier.getFrame());

        return filterPanel;
    }

    /*
     * Create the panel to hold from and to data time spinner.
     */
    private Component createDateTimePanel() {
        JPanel datePanel = new JPanel(new GridBagLayout());
        datePanel.setBorder(new TitledBorder(new EtchedBorder(), Lbl_Select_Date_and_Time));

        // to spinner
        toDTS = new DateTimeSpinner(new Date(), true, null, null);
        toDTS.setUseDefaultDateLimits(false);
        toDTS.setFrame(argumentSupplier.getFrame());
        toDTS.setPreferredSize(new Dimension(300, 22));
        toDTS.addChangeListener(this);
        toDTS.setName("ToDate");

        // from spinner
        fromDTS = new DateTimeSpinner(new Date(), true, null, null);
        fromDTS.setUseDefaultDateLimits(false);
        fromDTS.setFrame(argumentSupplier.getFrame());
        fromDTS.setPreferredSize(new Dimension(300, 22));
        fromDTS.addChangeListener(this);
        fromDTS.setName("FromDate");

        // add to panel
        GUIHelper.addTo(datePanel, new JVLabel(LBc_From), 0, 0, 10, 0, new Insets(10, 20, 10,
                0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(datePanel, fromDTS, 1, 0, 17, 0, new Insets(10, 15, 10,
                20), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(datePanel, new JVLabel(LBc_To), 0, 1, 10, 0, new Insets(10, 20, 10, 0),
                        0.0, 0.0, 1, 1);
        GUIHelper.addTo(datePanel, toDTS, 1, 1, 17, 0, new Insets(10, 15, 0, 20),
                        0.0, 0.0, 1, 1);

        cbCurrentTime = new CommonCheckBox(vrts.nbu.admin.reports2.LocalizedConstants.LB_CurrentTime);
        cbCurrentTime.setName("CurrentTime");
        cbCurrentTime.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Checking the box pins the to time to now and locks the spinner. Each validation
                // and fetch refreshes it again.
                if (cbCurrentTime.isSelected()) {
                    toDTS.setDate(new Date());
                    toDTS.setEnabled(false);
                } else
                    toDTS.setEnabled(true);
            }
        });


        GUIHelper.addTo(datePanel, cbCurrentTime, 1, 2, 17, 0, new Insets(0, 12, 10, 20),
                        0.0, 0.0, 1, 1);

        return datePanel;
    }

    /*
     * Create panel to hold audit events category checkboxes
     */
    private JPanel createCategoryPanel() {
        JPanel ctgyPanel;
        // create audit categories list, Select All checkboxlist
        Vector<String> auditCtgy = new Vector<String>();
        auditCtgyList = new JVCheckBoxList();
        auditCtgyList.setName("auditCtgyList");
        auditCtgyList.addListSelectionListener(this);
        selectAllCB = new CommonCheckBox(Lbl_AuditCtgy_Select_All);
        selectAllCB.addItemListener(this);
        selectAllCB.setName("selectAllCB");

        for (Map.Entry<AuditCategoryEnum, String> entry : auditCtgyMap.entrySet())
            auditCtgy.addElement(entry.getValue());

        auditCtgyList.setListData(auditCtgy);
        JVScrollPane scrollPanel = new JVScrollPane(auditCtgyList);

        scrollPanel.setPreferredSize(new Dimension(500, 125));

        ctgyPanel = new JPanel(new GridBagLayout());
        ctgyPanel.setBorder(new TitledBorder(new EtchedBorder(), Lbl_Select_Audit_Events));
        // add audit category select all checkbox
        GUIHelper.addTo(ctgyPanel, selectAllCB, 0, 0, 10, 2, new Insets(0, 5, 5, 5), 1.0,
                        0.0, 1, 1);
        // add audit category to filter panel
        GUIHelper.addTo(ctgyPanel, scrollPanel, 0, 1, 10, 1, new Insets(0, 5, 5, 5),
                        1.0, 1.0, 1, 1);

        return ctgyPanel;
    }

    /**
     * Creates the default buttons for the filters panel.
     * 
     * @return JPanel
     */
    private JPanel createButtonPanel() {
        JPanel btnPanel = new JPanel(new GridBagLayout());

        btnGetData = new JVButton(Btn_Get_Data);
        btnGetData.setName("btnGetData");
        btnGetData.addActionListener(this);

        btnSetDefault = new JVButton(Btn_SetDefault);
        btnSetDefault.setName("btnSetDefault");
        btnSetDefault.addActionListener(this);

        auditStatus = new HyperLinkLabel(this);
        auditStatus.setText(Show_Status_HyperLink);
        auditStatus.setToolTipText(TT_Show_Status_HyperLink);
        auditStatus.setName("viewDetails");

        GUIHelper.addTo(btnPanel, new JVLabel(Refresh_Data_Note), 0, 0, 18, 2, new Insets(5,
                10, 0, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, auditStatus, 1, 0, 12, 0, new Insets(5,
                0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnSetDefault, 2, 0, 12, 0, new Insets(0,
                15, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(btnPanel, btnGetData, 3, 0, 12, 0, new Insets(0,
                10, 0, 0), 0.0, 0.0, 1, 1);

        return btnPanel;
    }

    public JVMultiViewPane getTablePane() {
        return tablePane;
    }

    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "HEIDD_AUDIT_EVENTS", window);
    }

    /**
     * populate audit events data based on selected audit categories and date range. clears the
     * table data and requests the data of each selected category.<br>
     * This method is called at these two situations:
     * <ul>
     * <li>When the display component is first created</li>
     * <li>On selection of filters on homescreen and clicking on get data button</li>
     * </ul>
     * 
     */
    public void populateAuditEventsTableData() {
        // The same lock guards the listener callbacks, so results that arrive during the request
        // loop wait until every request is sent and both counters are set.
        synchronized (lockOnAuditDataFetch) {
            // do not allow filters to get updated when either of the data
            // fetching is in progress or filter validations failed
            if (isAuditEventsFetching || !validateFilters())
                return;

            // set fetching flag
            isAuditEventsFetching = true;

            // remove data truncated icon from table title if already set
            if (truncatedIconShown)
                tablePane.removeDataLimitIcon();
            
            truncatedIconShown = false;
            fetchedCtgyCount = 0;
            clearTableData();
            setTableHeaderText();

            // disabling the screen with the Waiting cursor
            rootPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (cbCurrentTime.isSelected())
                toDTS.setDate(new Date());

            List<AuditCategoryEnum> keyList = new ArrayList<AuditCategoryEnum>(auditCtgyMap.keySet()); 
            int[] selectedIndexes = auditCtgyList.getSelectedIndices();
            // The count is fixed before any request goes out, so a callback that fires during the
            // loop compares against the full total.
            selectedCtgyCount = selectedIndexes.length;

            // Each request must end in exactly one auditEventsFetched or portalException call. The
            // fetching flag and the wait cursor are cleared only once the callback count reaches
            // this total.
            for (int i = 0; i < selectedCtgyCount; i++) {
                // List rows and keyList are both built from auditCtgyMap's insertion order, so row
                // i maps to key i.
                AuditCategoryEnum auditEnum = keyList.get(selectedIndexes[i]);
                
                // append status so that user could see entry in status table that data fetching in progress
                appendStatusTable(new AuditEventsFetchedStatusInfo(auditCtgyMap.get(auditEnum), Audit_Data_Loading,
                                3));
                auditDelegate.fetchAuditEvents(listener, auditEnum, fromDTS.getDate(), toDTS.getDate());
            }
        }
    }

    /**
     * Audit events tablme model holds data in multiviewpane, so tableviewer could set the default
     * title text for the model. However, the title text is being set through this object in order
     * to get the updated count when data is fetched or modified.
     */
    public void setTableHeaderText() {
        // Format arguments in order: selected category count, total rows in the model, selected
        // table rows.
        String args[] = new String[] { String.valueOf(auditCtgyList.getSelectedIndices().length),
                                      String.valueOf(tableModel.getRowCount()),
                                      String.valueOf(table.getSelectedDataModelRows().length) };
        tablePane.setTableTitleText(SharedUtil.format(Table_Title_Audit_Events, args));
    }

    /**
     * Get the selected event row on which the details are required to be shown.
     *
     * @return AuditEventDetails selected event notification details.
     */
    private AuditEventDetails getSelectedRow() {
        JVTable table = getTablePane().getTable();
        if (table.getSelectedRowCount() <= 0) {
            return null;
        }
        Object[] selectedObjs = table.getSelectedRowObjects();
        if (selectedObjs != null && selectedObjs.length > 0) {
            // With several rows selected, only the first selected object is returned.
            return (AuditEventDetails) selectedObjs[0]; // get the first selected
        } else {
            return null; // should never reach here because there must be objects if a
                   // row
                   // is selected
        }
    }
    
    // printing support
    public Object getTarget() {
        return this;
    }

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return getTablePane().getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
        return getTablePane().getPrintData(userPageFormat);
    }

    /**
     * appends data in tablemodel
     * 
     * @param detailsList audit event details to append
     */
    private void appendTableData(ArrayList<AuditEventDetails> detailsList) {
        tableModel.appendData(detailsList);
    }

    /**
     * clears tablemodel data
     */
    private void clearTableData() {
        // The status rows are cleared together with the table, so each round lists only its own
        // categories.
        tableModel.clearTableData();
        statusDialog.clearTableData();
    }

    /**
     * Sets date range and selects the audit categories
     */
    private void setDefaultFilters() {
        // retrieve current date and set to "to" picker
        Calendar cal = GregorianCalendar.getInstance();
        // The from time is exactly 72 hours before the to time, for example to at 10:00 gives from
        // at 10:00 three days earlier.
        cal.setTime(new Date());
        toDTS.setDate(cal.getTime());

        // add -3 days to current date and set to "from" picker
        cal.add(Calendar.DATE, -3);
        fromDTS.setDate(cal.getTime());

        // select current time check box
        cbCurrentTime.setSelected(true);

        // select all audit categories
        selectAllCB.setSelected(true);
    }

    /**
     * sets selected/deselected the audit category checkboxes when select all checked/unchecked
     * respectively.
     */
    private void selectUnSelectAuditCategories() {
        // One slot per list row. All indices select every category, and all -1 leaves no valid
        // index, so nothing stays selected.
        int idx[] = new int[auditCtgyList.getModel().getSize()];
        if (selectAllCB.isSelected())
            for (int i = 0; i < idx.length; i++)
                idx[i] = i;
        else
            Arrays.fill(idx, -1);

        // The list listener is muted so this programmatic change does not run valueChanged and
        // rewrite the Select All box in the middle of the update.
        auditCtgyList.removeListSelectionListener(this);
        auditCtgyList.setSelectedIndices(idx);
        auditCtgyList.addListSelectionListener(this);
    }

    /**
     * validates if category is seleted and from date should not be after to date.
     * 
     * @return boolean true if filters are valid
     */
    private boolean validateFilters() {
        // verify if current time selected as to time is later than it was loaded
        if (cbCurrentTime.isSelected())
            toDTS.setDate(new Date());

        // check if from date < to date
        boolean isValidDateRange = fromDTS.getDate().before(toDTS.getDate());

        // check for ctgy selection
        boolean isCtgySelected = auditCtgyList.getSelectedIndices().length > 0;

        // A missing category is reported before a bad range, so at most one dialog appears. An
        // equal from and to counts as an invalid range because before() is strict.
        if (!isCtgySelected) {
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
                            LBL_Select_Audit_Ctgy,
                            Invalid_Filters_Title, JOptionPane.OK_OPTION);
        } else if (!isValidDateRange) {
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
                            LBL_Invalid_date_Range,
                            Invalid_Filters_Title, JOptionPane.OK_OPTION);
        }

        // Both conditions must hold for the fetch to go ahead.
        return (isCtgySelected && isValidDateRange);
    }

    /** implement ActionListener interface */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnGetData)
            populateAuditEventsTableData();
        else if (e.getSource() == btnSetDefault)
            setDefaultFilters();
        
        else {
            // check if selected row is not null
            if (getSelectedRow() == null) {
                return;
            }
            // get the audit row details for the selected row
            AuditEventsDetailDialog detailsDialog = new AuditEventsDetailDialog(argumentSupplier
                    .getFrame(), getSelectedRow());
            detailsDialog.setVisible(true);
        }
    }

    /** implement ItemListener interface */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == selectAllCB)
            selectUnSelectAuditCategories();
    }

    /** implement ListSelection interface */
    public void valueChanged(ListSelectionEvent e) {
        // update selectAllCB
        selectAllCB.removeItemListener(this);
        // Select All shows checked only when every category is selected. Its item listener is
        // muted so that unchecking it here does not clear the user's partial selection.
        selectAllCB.setSelected(auditCtgyList.getSelectedIndices().length == auditCtgyMap.size());
        selectAllCB.addItemListener(this);
    }

    /** implement ChangeListener interface */
    public void stateChanged(ChangeEvent e) {
        // verify if current time selected as to time is later than it was loaded
        if (cbCurrentTime.isSelected())
            toDTS.setDate(new Date());
    }

    /**
     * append data into audit events history data fetch status table
     */
    private void appendStatusTable(AuditEventsFetchedStatusInfo status) {
        statusDialog.appendStatusTable(status);
    }

    /**
     * update audit data retrieval status.
     * 
     * @param status audit data retrieval status of a category
     */
    private void updateStatusTableRow(AuditEventsFetchedStatusInfo status) {
        // update status table
        statusDialog.updateStatusTableRow(status);
    }

    /* Listener class for any adapter model events. */
    private class AuditEventsListener implements IAuditModelListener {
        /*
         * @see vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#portalException
         * (vrts.nbu.admin.icache.PortalExceptionEvent)
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            synchronized (lockOnAuditDataFetch) {
                fetchedCtgyCount++;
                Debug.println("AuditEventsListener::portalException Error in fetching audit events for category: " + e.getOperation());

                AuditEventsFetchedStatusInfo status;
                // Status code 9000 is recorded as zero fetched events and does not pop up the
                // status dialog. Any other failure is shown as an error.
                if (e.getPortalException().getStatusCode() == 9000) {
                    
                    // The operation string carries the numeric category code, which is parsed back
                    // to the enum to find its label.
                    status = new AuditEventsFetchedStatusInfo(auditCtgyMap.get(AuditCategoryEnum.get(Integer.valueOf(e.getOperation()))),
                                    SharedUtil.format(LocalizedConstants.Fetched_Events, Integer.valueOf(0)), 0);
                    
                } else {
                    // The dialog is made visible so the failure is seen without clicking the
                    // status link.
                    statusDialog.setVisible(true);
                    // update Audit data retrieval status table
                    status = new AuditEventsFetchedStatusInfo(auditCtgyMap.get(
                                    AuditCategoryEnum.get(Integer.valueOf(e.getOperation()))),
                                    e.getPortalException().getMessage(),
                                    1);
                }
                
                updateStatusTableRow(status);

                // set screen to original state if all data has been fetched
                if (fetchedCtgyCount == selectedCtgyCount) {
                    isAuditEventsFetching = false;
                    rootPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }

        /*
         * @see
         * vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#auditEventsFetched(vrts.nbu.
         * admin.icache.audit.adapter.AuditEventsModelEvent)
         */
        @Override
        public void auditEventsFetched(AuditEventsModelEvent event) {
            synchronized (lockOnAuditDataFetch) {
                fetchedCtgyCount++;
                Debug.println("AuditEventsListener::auditEventsFetched fetched audit events for category: "
                                + event.getCategory());
                AuditEventsInfo auditList = event.getAuditEvent();
                // The cast needs the list returned at run time to be an ArrayList.
                appendTableData((ArrayList<AuditEventDetails>) auditList.getAuditEventList());
                setTableHeaderText();

                // The truncated icon is added at most once per round. populateAuditEventsTableData
                // removes it and resets the flag before the next round.
                if (auditList.isDataTruncated() && !truncatedIconShown) {
                    tablePane.addIconToTableTitle(new ImageIcon(URL_PNG_Data_Truncated), Data_Truncated_Msg);
                    truncatedIconShown = true;
                }

                // update Audit data retrieval status table
                String statusMsg = (auditList.isDataTruncated()) ? Data_Truncated_Fetched_Events : Fetched_Events;
                // A truncated category gets its own icon code and message, even though rows are
                // still appended.
                int statusIcon = (auditList.isDataTruncated()) ? 2 : 0;

                AuditEventsFetchedStatusInfo status = new AuditEventsFetchedStatusInfo(
                                auditCtgyMap.get(AuditCategoryEnum.get(Integer.valueOf(event.getCategory()))),
                                SharedUtil.format(statusMsg, Integer.valueOf(auditList.getAuditEventList().size())),
                                statusIcon);
                updateStatusTableRow(status);

                // set screen to original state if all data has been fetched
                if (fetchedCtgyCount == selectedCtgyCount) {
                    isAuditEventsFetching = false;
                    rootPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }

        /*
         * @see
         * vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#accessHistoryFetched(vrts.nbu
         * .admin.icache.audit.adapter.AccessHistoryModelEvent)
         */
        @Override
        public void accessHistoryFetched(AccessHistoryModelEvent event) {
            // This screen only calls fetchAuditEvents, so access history results are just logged.
            Debug.println("Control never comes here...");
        }
    }

    /*
     * @see vrts.nbu.common.vsphereRestoreWizard.LinkLabelInterface#handleHyperLabelClick()
     */
    @Override
    public void handleHyperLabelClick() {
        // The status link toggles the dialog, so a second click hides it.
        statusDialog.setVisible(!statusDialog.isVisible());
    }
   
}
