/*
 * Shows the storage unit definitions handed to this wizard step in a table with a tick box per
 * row, lets the user edit one unit in a properties dialog, and creates every ticked unit when Next
 * is clicked. initialize fills MyTableModel from a Vector of StorageUnitWrapper, ticks each row
 * and selects the first row; selection changes then set the Properties button and the Next
 * control. The Properties button or a table action opens SUChangerDialog. Its panel copies the
 * selected row into the shared suInfo field and into the page-level fields, spinners and check
 * boxes, and OK writes those values back into the same row. nextClicked sends each ticked row to
 * the StorageUnitDelegate and then asks it to refresh, so the dialog must be built while exactly
 * one row is selected.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.SharedUtil;

public class StunitPage extends DeviceWizardPanel
    implements ListSelectionListener,
    ExecuteWizardPanel,
    ActionListener,
    LocalizedConstants,
    PortalExceptionListener {
    private MultilineLabel label2_;
    private CommonImageButton propertiesButton_;
    private ActionListener actionListener;
    private JVTable table_;
    private JVTablePane tablePane_;
    private MyTableModel myTableModel_;
    /**
     * Wraps the table model and keeps the tick state for each row by model row index; the table
     * pane shows this wrapper, not MyTableModel directly.
     */
    private CheckBoxTableMap checkBoxMap_;

    // Text fields shown in the storage unit properties dialog
    private CommonTextField storageUnitField = new CommonTextField();
    private CommonTextField storageDeviceField = new CommonTextField();
    private CommonTextField mediaServerField = new CommonTextField();
    private CommonTextField suTypeField = new CommonTextField();
    private CommonTextField densityField = new CommonTextField();
    private CommonTextField robotNumberField = new CommonTextField();
    private CommonTextField robotTypeField = new CommonTextField();

    /**
     * Page-level controls reused by each properties dialog; their state carries over from one
     * dialog to the next because they are created once with the page.
     */
    private JCheckBox onDemandOnly = new JCheckBox();
    /**
     * Ticking this box enables maxFragSpinner and sets fragSizeChanged through
     * SUChangerPanel.actionPerformed.
     */
    private JCheckBox maxFragBox = new JCheckBox();

    /**
     * The three spinners are created again each time a dialog panel is built, and OK reads them to
     * update suInfo.
     */
    private AutoNumberSpinner maxFragSpinner;
    private AutoNumberSpinner maxMultiSpinner;
    private AutoNumberSpinner maxConcDrivesSpinner;
    private SUChangerDialog propertiesDialog;

    /**
     * Stays null until initialize runs; configureStunits and the dialog's OK handler both
     * dereference it.
     */
    private StorageUnitDelegate storageUnitDelegate = null;

    /**
     * Model row index of the unit being edited, captured when the dialog panel is built; OK
     * replaces the row at this index.
     */
    private int selectedRow = 0;

    /**
     * The unit being edited in the dialog, set by SUChangerPanel.createGUI from the selected row
     * and changed in place by OK.
     */
    private StorageUnitInfo suInfo;

    /**
     * While true, an unticked maxFragBox counts as infinity and keeps the fragment size spinner
     * disabled.
     */
    private boolean infinityAllowed_ = true;

    /**
     * True only while the fragment size spinner is enabled; OK copies the spinner into suInfo only
     * when this is true and the unit's data type id is 2.
     */
    private boolean fragSizeChanged = false;

    /**
     * Built on first request by getHelpTopicInfo and reused afterwards.
     */
    protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Hands the page number, the title and description constants and a false flag to
     * DeviceWizardPanel unchanged.
     */
    public StunitPage(DeviceWizardInfo deviceWizardInfo) {
        super(10,
            deviceWizardInfo, LB_StunitPage_0, LB_StunitPage_1, false);
    }

    /**
     * Builds the description label, the tick-box table and the Properties button; initialize fills
     * the table later, so the table starts out empty.
     */
    protected Component createMainPanel() {

        JPanel panel = new JPanel();
        label2_ = new MultilineLabel(FMT_StunitPage_2);
        propertiesButton_ = new CommonImageButton(BTw_Properties);
        propertiesButton_.setEnabled(true);
        propertiesButton_.addActionListener(this);

        myTableModel_ = new MyTableModel();
        // Runs on every model event, including the setData and addRow calls made by initialize and
        // the replaceRow call made by the dialog.
        myTableModel_.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });
        checkBoxMap_ = new CheckBoxTableMap(myTableModel_);
        tablePane_ = new JVTablePane(checkBoxMap_);
        table_ = tablePane_.getTable();

        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Installs the check box editor on view column 0, which is where the tick boxes appear.
        cbToolkit.install(table_, 0);

        table_.addActionListener(this);
        table_.addListSelectionListener(this);
        // Pressing space while the table has focus passes the selected view rows to
        // toggleRowsStates; an empty selection does nothing.
        ActionListener listener = new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            int[] selectedRows = table_.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
              toggleRowsStates(selectedRows);
            }
          }
        };
        table_.registerKeyboardAction(listener, KeyStroke.getKeyStroke(' '),
          JComponent.WHEN_FOCUSED);

        panel.setLayout(new GridBagLayout());
        constrain(label2_, panel, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20),
            0.0, 0.0, 0, 1);
        constrain(tablePane_, panel, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 24),
            1.0, 1.0, 0, 8);
        constrain(propertiesButton_, panel,
            GridBagConstraints.SOUTHWEST,
            16, new Insets(0, 0, 0, 24),
            0.0, 0.0, 4,
            0);
        return panel;
    }

    /**
     * Expects a Vector of StorageUnitWrapper; null or any other type leaves the list empty. Each
     * non-null wrapper is logged to standard output, appended as a row and ticked. count counts
     * only the rows actually added, so skipped nulls do not shift tick indexes: for [w1, null, w2]
     * rows 0 and 1 are both ticked.
     */
    public void initialize(Object object) {
        Vector definitions_;
        // Fetched on every call so the delegate matches the current server portal.
        storageUnitDelegate = getDeviceWizardInfo()
                .getServerPortal().getStorageUnitAdapter();

        label2_.setText(format(FMT_StunitPage_2, getHostname()));
        if (object == null) {

            definitions_ = new Vector();
        } else {
            if (!(object instanceof Vector)) {
                definitions_ = new Vector();
            } else {

                definitions_ = (Vector) object;
            }
        }
        // Clears rows left over from an earlier visit so that coming back to this page does not
        // duplicate them.
        myTableModel_.setData(new StorageUnitInfo[0]);
        int count = 0;
        System.out.println("StunitPage.initialize-> StorageUnitWrapper list :");
        for (Iterator iter = definitions_.iterator(); iter.hasNext();) {

            // An element of any other type throws ClassCastException, which this method does not
            // catch.
            StorageUnitWrapper wrapper = (StorageUnitWrapper) iter.next();
            if (wrapper == null) {
                continue;
            }
            StringBuilder log = new StringBuilder();
            log.append("NdmpHost: ").append(
                    wrapper.getStorageUnit().getNdmpAttachHost());
            log.append(", RobotNumber: ").append(
                    wrapper.getStorageUnit().getRobotNumber());
            log.append(", Label: ")
                .append(wrapper.getStorageUnit().getLabel());
            log.append(", RobotType: ").append(
                    wrapper.getStorageUnit().getRobotType());
            log.append(", Media Server: ").append(
                    wrapper.getStorageUnit().getMediaServerName());
            System.out.println(log.toString());
            myTableModel_.addRow(wrapper.getStorageUnit());

            // Ticks the row that was just added; count equals its model index.
            checkBoxMap_.setSelected(true, count);
            count++;
        }
        table_.adjustColumnWidthsToPreferredSize();
        // Selecting row 0 fires valueChanged, which updates both buttons; with no rows there is no
        // selection event, so the Next control is updated directly.
        if (myTableModel_.getRowCount() > 0) {
            table_.setRowSelectionInterval(0, 0);
        } else {
            updateNextButton();
        }

    } // End initialize

    /**
     * Properties is enabled only for exactly one selected row, because the dialog reads the first
     * selected row and OK replaces a single row; for example, two selected rows disable it.
     */
    public void valueChanged(ListSelectionEvent lse) {
        int[] selectedRows = table_.getSelectedDataModelRows();

        if (selectedRows.length == 1) {
            propertiesButton_.setEnabled(true);
        } else {
            propertiesButton_.setEnabled(false);
        }
        updateNextButton();
    }

    /**
     * Scans the rows in order and stops at the first ticked one.
     */
    void processTableModelChange() {
        int rowCount = myTableModel_.getRowCount();
        boolean enableNext = false;
        for (int i = 0; i < rowCount; i++) {
            if (checkBoxMap_.isSelected(i)) {
                enableNext = true;
                break;
            }
        }
    }

    public void startExecution() {
    }

    /**
     * Creates the units on the event thread under a wait cursor and always returns true, so the
     * wizard moves on even if some creations fail; each failure has already been reported in a
     * dialog.
     */
    public boolean nextClicked() {

        this.setWaitCursor(true);
        configureStunits();
        this.setWaitCursor(false);
		return true;

    }

    /**
     * For each ticked row, sends the row's unit to the delegate. Status 159 from the first call
     * sets the unit to on-demand and sends it once more, without checking the second result. A
     * PortalException with status 0, 242 or 226 is silent, and any other status shows the unit
     * label and the exception message. Any other exception shows its localized message. Unticked
     * rows are skipped.
     */
    private void configureStunits() {

        ServerPacket packet = null;

        StorageUnitInfo suInfo = null;

        for (int i = 0; i < myTableModel_.getRowCount(); i++) {

            // Reads the model directly, so the index is a model row, matching the tick map's
            // indexes.
            suInfo = (StorageUnitInfo) myTableModel_.getRowObject(i);

            if (checkBoxMap_.isSelected(i)) {

                try {
                	int status = storageUnitDelegate.addStorageUnit(suInfo);
		            // Example: if status 159 comes back for a unit with on-demand off, the same
		            // object is changed to on-demand and sent again; the change also stays in the
		            // table row.
		            if (status == 159) {
		                suInfo.setOnDemand(true);
		                storageUnitDelegate.addStorageUnit(suInfo);
		            }
		        } catch (PortalException portalException) {
		            int status = portalException.getStatusCode();
		            if (status == 0
		                	|| status == 242
		                	|| status == 226) {
		                // no message to be displayed
		            } else {
		        	    Object[] args = { suInfo.getLabel(), portalException.getMessage() };
		        	    displayErrorMessage(SharedUtil.format(
									FMT_Unable_to_create_stunit_nameArg, args));
		            }
		        } catch (Exception e) {
		            AttentionDialog.showMessageDialog(this.getParent(), e.getLocalizedMessage());
		        }

            }

        } // end for

        // Runs once after the loop whether or not any creation failed, and passes this page to the
        // delegate.
        storageUnitDelegate.refreshStorageUnitInfo(this);

    }

    /**
     * Number of the wizard page that follows this one.
     */
    public int getNextPanel() {

        return 13;

    }

    /**
     * The next page receives no argument from this page.
     */
    public Object getNextArgument() {
        return null;
    }

    /**
     * Returns early for an empty table; otherwise writes each row's current tick state back into
     * the map. On a business server enableNextButton is still false at the test, so that path goes
     * through updateNextButton, which recounts the ticks.
     */
    private void toggleRowsStates(int[] selRows) {

        // re-apply the checkbox state of every row, then update the Next button
        int nRows = table_.getRowCount();
        if (nRows < 1) {

            return;
        }

        for (int i = 0; i < nRows; i++) {
            checkBoxMap_.setSelected(checkBoxMap_.isSelected(i), i);
        }

        boolean enableNextButton = false;
        if (getDeviceWizardInfo().isBusinesServer()) {
            if (enableNextButton == true) {
                setEnabled(8102, true);
            } else {
                updateNextButton();
            }
        }

    }

    /**
     * On a business server, control 8102 is enabled only while at least one row is ticked: with
     * three rows and none ticked it is disabled, and ticking one enables it. Otherwise it is
     * always enabled.
     */
    private void updateNextButton() {

        if (getDeviceWizardInfo().isBusinesServer()) {
            boolean enableNextButton = false;
            int nRows = table_.getRowCount();
            for (int i = 0; i < nRows; i++) {
                if (checkBoxMap_.isSelected(i)) {
                    enableNextButton = true;
                    break;
                }
            }

            setEnabled(8102, enableNextButton);

            return;
        }

        setEnabled(8102, true);

    }

    /** Respond to double click or Properties... button */
    public void actionPerformed(ActionEvent e) {
        // Uses data model rows so that a sorted view still maps to the right unit; anything but a
        // single selection is ignored.
        int[] selectedRows = table_.getSelectedDataModelRows();
        if (selectedRows.length == 1) {
            StorageUnitInfo suInfo = (StorageUnitInfo) myTableModel_
                    .getRowObject(selectedRows[0]);
            // The dialog's panel reads the unit from the current table selection itself when it is
            // built.
            changeSUDialog(suInfo);
        }
    }

    /**
     * Builds a new dialog on each call, so every open rereads the selected row and resets the
     * spinners; the page keeps only the latest dialog in propertiesDialog for OK to hide and
     * dispose.
     */
    public void changeSUDialog(StorageUnitInfo suInfo) {

        int mode = 2;
        propertiesDialog = new SUChangerDialog(getDeviceWizardInfo()
                .getWizard().getParentDialog(),
                LocalizedConstants.LB_Change_SU_properties, true, mode);
        propertiesDialog.setVisible(true);

    }

    /**
     * Inner class for changing SU properties.
     */

    public class SUChangerDialog extends BaseDialog {

        private JPanel panel1 = new JPanel();

        private SUChangerPanel myPanel;

        /**
         * BaseDialog is always given false for modal, and the caller's modal flag goes to
         * setParentModal instead; init builds the panel, which needs a selected row.
         */
        public SUChangerDialog(final JDialog dialog, final String title,
                boolean modal, final int mode) {
            super(dialog, title, false, null);
            setParentModal(modal);
            init();
            panel1.setVisible(true);
        }

        /**
         * Places the properties panel in grid row 0 to take all extra space, and the button panel
         * in row 1 anchored east with 5-pixel insets; OK is made the default button before
         * packing.
         */
        private void init() {

            myPanel = new SUChangerPanel();
            JPanel buttonPanel = createButtonPanel(true, false);

            GridBagLayout gbl = new GridBagLayout();
            this.setLayout(gbl);

            GridBagConstraints gbc = new GridBagConstraints();
            // add the panel to the dialog
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.insets.top = 0;
            gbc.insets.left = 0;
            gbc.insets.bottom = 0;
            gbc.insets.right = 0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbl.setConstraints(myPanel, gbc);
            this.add(myPanel);

            // add the button panel to the bottom
            gbc.gridy++;

            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets.top = 5;
            gbc.insets.left = 5;
            gbc.insets.bottom = 5;
            gbc.insets.right = 5;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
            gbl.setConstraints(buttonPanel, gbc);
            this.add(buttonPanel);

            // Set the OK button as the default button for the dialog
            this.setDefaultButton(this.getButton("OK"));

            this.pack();

            // Keeps the panel's visibility in step with the dialog and refocuses OK each time it
            // is shown.
            addComponentListener(new InnerComponentListener());

        }

        /**
         * Sets the inherited help topic and fires a "help" action, then also opens the same topic
         * directly in the "Main" help set.
         */
        public void helpButton_clicked() {
            HelpTopicInfo changeHelp = new HelpTopicInfo("Main", "SUChangeHelp");
            helpTopicInfo = changeHelp;
            fireActionPerformed("help");
            String helpSet = "Main";
            Util.showHelpTopic(helpSet, "SUChangeHelp",
                    Util.getWindow(this));
        }

        /**
         * Rejects a name that String.equals matches, case-sensitively, to the label of any unit in
         * the delegate's current list; a null list counts as no match. On a match an error is
         * shown and the dialog stays open. Otherwise the dialog is closed and the name, on-demand
         * flag and maximum concurrent drives are copied into suInfo, and for data type id 2 the
         * multiplexing value and, if the box was ticked, the fragment size.
         */
        public void okButton_clicked() {

            boolean duplicate = false;
            String sulabel = StunitPage.this.storageUnitField.getText();

            StorageUnitInfo[] suInfos = StunitPage.this.storageUnitDelegate.getStorageUnitList();
            if (suInfos != null) {
                for (int i = 0; i < suInfos.length; i++) {
                    if (sulabel.equals(suInfos[i].getLabel())) {
                        duplicate = true;
                        break;
                    }
                }
            }

            if (duplicate == true) {
                String errMsg = SharedUtil.format(
                        ERROR_Exists_0_Choose_another_name, sulabel);
                // The error is parented to a new, unshown Frame, not to this dialog.
                AttentionDialog.showMessageDialog(new Frame(), errMsg);
            } else {

                StunitPage.this.propertiesDialog.setVisible(false);
                StunitPage.this.propertiesDialog.dispose();
                // Properties stays disabled until the selection changes and valueChanged enables
                // it again.
                StunitPage.this.propertiesButton_.setEnabled(false);
                StunitPage.this.suInfo.setLabel(StunitPage.this.storageUnitField
                        .getText());
                StunitPage.this.suInfo.setOnDemand(StunitPage.this.onDemandOnly
                        .isSelected());

                StunitPage.this.suInfo
                        .setMaxConcurrentDrives(StunitPage.this.maxConcDrivesSpinner
                                 .getCurrentValue());
                // Example: for a unit with data type id 2 whose fragment box was never ticked,
                // fragSizeChanged is false, so the unit keeps its previous fragment size.
                if (StunitPage.this.suInfo.getSUDataTypeID() == 2
                        && fragSizeChanged == true) {
                    StunitPage.this.suInfo
                            .setMaxFragmentSize(StunitPage.this.maxFragSpinner
                                    .getCurrentValue());
                }
                if (StunitPage.this.suInfo.getSUDataTypeID() == 2) {
                    StunitPage.this.suInfo.setMaxMpx(StunitPage.this.maxMultiSpinner
                            .getCurrentValue());
                }

                // Replaces the row object in place, so the row's tick state, which is keyed by
                // index, is unchanged; the model event reruns processTableModelChange.
                StunitPage.this.myTableModel_.replaceRow(selectedRow,
                        StunitPage.this.suInfo);

                StunitPage.this.table_.adjustColumnWidthsToPreferredSize();

            }
        }

        /*
         * Hides the panel when the dialog is hidden; shows it and focuses the
         * OK button when the dialog is shown.
         */

        class InnerComponentListener extends ComponentAdapter {
            /**
             * Hiding the dialog also hides the panel; showing it makes the panel visible again,
             * resets OK as the default button and focus owner, and repacks.
             */
            public void componentHidden(ComponentEvent e) {
                myPanel.setVisible(false);
            }

            public void componentShown(ComponentEvent e) {
                myPanel.setVisible(true);
                JButton okButton = SUChangerDialog.this.getButton("OK");
                SUChangerDialog.this.setDefaultButton(okButton);
                okButton.requestFocus();
                pack();
            }
        }

        /**
         * Built once per dialog; createGUI runs from the constructor and fixes which unit this
         * panel edits.
         */
        public class SUChangerPanel extends JPanel implements ActionListener {

            private BorderLayout borderLayout1 = new BorderLayout();

            public SUChangerPanel()

            {

                createGUI();

            }

            void jbInit() throws Exception {

                this.setLayout(borderLayout1);

            }

            /**
             * Reads the first selected model row, so an empty selection throws
             * ArrayIndexOutOfBoundsException here. The unit is stored in the page's suInfo before
             * the sub-panels are built, because both read it.
             */
            private void createGUI()

            {

                setLayout(new BorderLayout(2, 2));

                int[] selectedRows = table_.getSelectedDataModelRows();
                StorageUnitInfo suInfo = (StorageUnitInfo) myTableModel_
                        .getRowObject(selectedRows[0]);
                StunitPage.this.suInfo = suInfo;

                JPanel generalPanel = createGeneralPanel();
                add(BorderLayout.NORTH, generalPanel);

            } // createGUI

            /**
             * Stacks the name, media server and type fields in the north panel above the titled
             * properties panel in the south.
             */
            private JPanel createGeneralPanel() {

                GridBagLayout gridBagLayout1 = new GridBagLayout();
                GridBagLayout gridBagLayout2 = new GridBagLayout();

                JPanel panel = new JPanel();

                panel.setLayout(new BorderLayout(2, 2));
                JPanel panel1 = new JPanel();
                JPanel panel2 = new JPanel();

                panel1.setLayout(gridBagLayout1);
                panel2.setLayout(gridBagLayout2);
                createNorthPanel(panel1);

                createSouthPanel(panel2);

                panel.add(BorderLayout.NORTH, panel1);
                panel.add(BorderLayout.SOUTH, panel2);

                return panel;

            }

            /**
             * Fills the read-only device fields and builds the spinners. Concurrent drives runs
             * from 0 to 200 and starts at the unit's value. Multiplexing runs from 1 to 32 and
             * starts at 1. Fragment size runs from 20 to 1048576 MB and starts at 1048576.
             */
            private void createSouthPanel(JPanel panel2) {

                TitledBorder border = new TitledBorder(new EtchedBorder(),
                        LocalizedConstants.LB_Properties);

                panel2.setBorder(border);
                JLabel maxMultiLabel = new JLabel(
                        LocalizedConstants.LBc_Max_multiplexing_per_drive);
                JLabel storageDeviceLabel = new JLabel(
                        LocalizedConstants.LBc_Storage_device);
                JLabel robotTypeLabel = new JLabel(
                        LocalizedConstants.LBc_Robot_type);

                JLabel maxConcDrivesLabel = new JLabel(
                        LocalizedConstants.LBc_Maximum_concurrent_drives);
                JLabel maxFragLabel = new JLabel(
                        LocalizedConstants.LBc_Maximum_fragment_size);
                JLabel maxFragUnitLabel = new JLabel(
                        LocalizedConstants.LB_Megabyte_Unit);

                JLabel robotNumberLabel = new JLabel(
                        LocalizedConstants.LBc_Robot_number);

                JLabel densityLabel = new JLabel(
                        vrts.nbu.LocalizedConstants.LBc_Density);

                maxConcDrivesSpinner = new AutoNumberSpinner(15,
                        StunitPage.this.suInfo.getMaxConcurrentDrives(), 0,
                        200);
                // Starts at 1 rather than at the unit's stored value, so for data type id 2 OK
                // writes whatever the spinner shows.
                maxMultiSpinner = new AutoNumberSpinner(15, 1, 1,
                        32);
                maxFragSpinner = new AutoNumberSpinner(15, 1048576, 20,
                        1048576);

                // Captures the edited row here; the later OK writes back to this index.
                selectedRow = table_.getSelectedDataModelRows()[0];

                String storageDeviceString = new String("");
                // Builds the device description. An empty or null robot type gives "Standalone - "
                // plus the density name, and the robot type field shows "NONE - Non Robotic".
                // Otherwise the type display name is followed directly by "(number) " and the
                // density: type X, robot 0 and density D give "X(0) D"; a null robot number gives
                // "XD".
                String robotType = StunitPage.this.suInfo
                        .getRobotTypeDisplayName(true);
                if (robotType == null || robotType.length() == 0) {
                    robotType = "NONE - Non Robotic";
                    storageDeviceString = "Standalone - ";
                } else {
                    storageDeviceString = robotType;
                }
                // A null robot number also leaves the robot number field empty.
                Integer robNum = StunitPage.this.suInfo.getRobotNumber();
                String robNumString = "";
                if (robNum != null) {
                    robNumString = robNum.toString();
                    storageDeviceString = storageDeviceString.concat("(");
                    storageDeviceString = storageDeviceString
                            .concat(robNumString);
                    storageDeviceString = storageDeviceString.concat(") ");
                }
                storageDeviceString = storageDeviceString
                        .concat(StunitPage.this.suInfo
                            .getDensityTypeDisplayName(true));

                storageDeviceField.setText(storageDeviceString);
                storageDeviceField.setEditable(false);

                panel2.add(storageDeviceLabel, new GridBagConstraints(0, 0, 4,
                        1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(13, 18, 0, 37),
                        49, -2));

                panel2.add(storageDeviceField, new GridBagConstraints(0, 1, 4,
                        1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 18, 0, 43), 303, 0));

                robotTypeField.setText(robotType);
                robotTypeField.setEditable(false);

                panel2.add(robotTypeLabel, new GridBagConstraints(0, 2, 4, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(9, 18, 0, 37), 70,
                        -2));

                panel2.add(robotTypeField, new GridBagConstraints(0, 3, 4, 1,
                        1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 18, 0, 43), 303, 0));

                densityField.setText(StunitPage.this.suInfo
                        .getDensityTypeDisplayName(true));
                densityField.setEditable(false);

                panel2.add(densityLabel, new GridBagConstraints(0, 4, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(12, 18, 0, 37), 92,
                        -2));

                panel2.add(densityField, new GridBagConstraints(0, 5, 1, 1,
                        1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 18, 0, 9),
                        157, 0));

                panel2.add(robotNumberLabel, new GridBagConstraints(1, 4, 3, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(12, 7, 0, 40), 53,
                        -2));

                panel2.add(robotNumberField, new GridBagConstraints(1, 5, 3, 1,
                        1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 7, 0, 128), 41, 0));

                robotNumberField.setText(robNumString);
                robotNumberField.setEditable(false);

                panel2.add(maxConcDrivesLabel, new GridBagConstraints(0, 6, 1,
                        1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(9, 18, 0, 0), 15,
                        -2));

                panel2.add(maxMultiLabel, new GridBagConstraints(0, 8, 1, 1,
                    0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(9, 18, 0, 32), 13, 12));

                // Resets the fragment size controls on every build: box unticked, spinner disabled
                // and fragSizeChanged false, so a new dialog never carries over a pending fragment
                // size change.
                maxFragBox.setSelected(false);
                fragSizeChanged = false;
                maxFragBox.addActionListener(this);
                maxFragSpinner.setEnabled(false);
                panel2.add(maxFragBox, new GridBagConstraints(1, 8, 1, 1, 0.0,
                        0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(9, 7, 0, 0), 0, 4));

                panel2.add(maxFragLabel, new GridBagConstraints(2, 8, 2, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(9, 6, 0, 13), 18, 12));
                // The fragment size and multiplexing spinners are added only for data type id 2;
                // the fragment box and both labels are always added.
                if (StunitPage.this.suInfo.getSUDataTypeID() == 2) {
                    panel2.add(maxFragSpinner, new GridBagConstraints(2, 9, 1,
                            1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 7, 71, 0), 0, 0));
                    panel2.add(maxFragUnitLabel, new GridBagConstraints(3, 9, 1,
                            1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 5, 0, 0), 0, 0));
                }

                panel2.add(maxConcDrivesSpinner, new GridBagConstraints(0, 7,
                        1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 18, 0, 124), 42, 0));

                if (StunitPage.this.suInfo.getSUDataTypeID() == 2) {
                    panel2.add(maxMultiSpinner, new GridBagConstraints(0, 9, 1,
                            1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 18, 71,
                                    122), 44, 0));
                }

            }

            /**
             * Only the storage unit name field is left editable; the media server and type fields
             * are read-only.
             */
            private void createNorthPanel(JPanel panel1) {

                JLabel storageUnitLabel = new JLabel(
                        LocalizedConstants.LBc_Storage_unit_name);

                JLabel suTypeLabel = new JLabel(
                        LocalizedConstants.LBc_Storage_unit_type);

                JLabel mediaServerLabel = new JLabel(
                        LocalizedConstants.LBc_Media_server);

                JLabel onDemandLabel = new JLabel(
                        LocalizedConstants.LB_On_demand_only);

                storageUnitField.setText(StunitPage.this.suInfo.getLabel());

                panel1
                        .add(storageUnitLabel, new GridBagConstraints(0, 0, 1, 1,
                                0.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.NONE,
                                new Insets(19, 18, 0, 38), 54, -2));

                panel1.add(storageUnitField, new GridBagConstraints(0, 1, 4, 1,
                        1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 18, 0, 128), 257, 0));

                mediaServerField.setText(StunitPage.this.suInfo
                        .getMediaServerName());
                mediaServerField.setEditable(false);

                panel1.add(mediaServerLabel, new GridBagConstraints(0, 2, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(10, 18, 0, 37), 79,
                        -2));

                panel1.add(mediaServerField, new GridBagConstraints(0, 3, 4, 1,
                        1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 18, 0, 128), 257, 0));

                suTypeField.setText(StunitPage.this.suInfo
                        .getSUTypeName(StunitPage.this.suInfo.getSUType()));
                suTypeField.setEditable(false);

                panel1.add(suTypeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0,
                        0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 18, 0, 37), 54,
                        -2));

                panel1.add(suTypeField, new GridBagConstraints(0, 5, 2, 1, 1.0,
                        0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(6, 18, 0, 10),
                        204, 0));

                // A unit that is already on-demand shows the box ticked and disabled, so OK keeps
                // on-demand on; otherwise the box is unticked.
                boolean isSelected = false;
                if (StunitPage.this.suInfo.getOnDemand()) {
                    isSelected = StunitPage.this.suInfo.getOnDemand();
                }
                if (isSelected) {
                    StunitPage.this.onDemandOnly.setEnabled(false);
                }
                StunitPage.this.onDemandOnly.setSelected(isSelected);

                panel1.add(onDemandOnly, new GridBagConstraints(2, 5, 1, 1, 0.0,
                        0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), -3, 4));

                panel1.add(onDemandLabel, new GridBagConstraints(3, 5, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(9, 0, 0, 0), 58,
                        -2));

            }

            /**
             * Re-sends the event to the page's actionListener with this panel as the source,
             * keeping the id and command; does nothing while that field is null.
             */
            void sendActionEvent(ActionEvent e) {

                if (actionListener != null) {
                    actionListener.actionPerformed(new ActionEvent(this,
                            e.getID(), e.getActionCommand()));

                }

            }

            /**
             * Fired by maxFragBox; updates the spinner state to match the box.
             */
            public void actionPerformed(ActionEvent e) {

                setSpinnerEnabledState();
            }

            /**
             * Example: ticking the box makes isCurrentValueInfinity false, so the spinner is
             * enabled and fragSizeChanged becomes true; unticking it disables the spinner and
             * clears the flag, so OK leaves the fragment size as it was.
             */
            private void setSpinnerEnabledState() {

                setSpinnerEnabled(!isCurrentValueInfinity());

            }

            private void setSpinnerEnabled(boolean enable) {

                StunitPage.this.maxFragSpinner.setEnabled(enable);
                fragSizeChanged = enable;
            }

            /**
             * True only when infinity is allowed and the fragment box exists and is unticked.
             */
            public boolean isCurrentValueInfinity() {

                if (maxFragBox != null && isInfinityAllowed()) {
                    return !maxFragBox.isSelected();

                } else {
                    return false;
                }
            }

            public boolean isInfinityAllowed() {
                return infinityAllowed_;
            }

        } // end class SUChangerPanel

    } // End of dialog

    /**
     * Returns true if this panel will display the help button.
     */
    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
     * Gets the context sensitive help available on this screen.
     *
     * @return The help topic info.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Creates the topic once in the "Wizard" help set and returns the cached object
        // afterwards.
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet,
                "MMDevWizDiskStunit");
        }

        return helpTopicInfo_;
    }

    /*
     * Table model listing the storage units.
     */
    class MyTableModel extends AbstractTableModel {

        /**
         * Replaced by a new array on every add or remove; replaceRow changes it in place instead.
         */
        private StorageUnitInfo[] storageUnits_ = new StorageUnitInfo[0];

        private String[] columnHeaders = {
            vrts.nbu.LocalizedConstants.CH_Storage_Unit };

        public MyTableModel() {
        }

        public int getColumnCount() {
            return columnHeaders.length;
        }

        public int getRowCount() {
            return storageUnits_.length;
        }

        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        /**
         * Column 0 shows the unit's label; any other column index returns a single space.
         */
        public Object getValueAt(int row, int column) {
            switch (column) {
                case 0:
                    return storageUnits_[row].getLabel();
                default:
                    return " ";
            }
        }

        /**
         * Keeps a reference to the caller's array rather than a copy, then tells listeners that
         * all data changed.
         */
        public void setData(StorageUnitInfo[] storageUnits) {
            storageUnits_ = storageUnits;
            fireTableDataChanged();
        }

        /**
         * Copies into an array one longer and puts the new unit last: two rows become three, with
         * the new one at index 2. Each add costs a full copy.
         */
        public void addRow(StorageUnitInfo row) {
            StorageUnitInfo[] temp = new StorageUnitInfo[storageUnits_.length+1];
            for (int i=0; i<storageUnits_.length;i++) {
                temp[i]=storageUnits_[i];
            }
            temp[storageUnits_.length]=row;
            storageUnits_=temp;
            fireTableDataChanged();
        }

        public StorageUnitInfo getRowObject(int row) {
            return storageUnits_[row];
        }

        /**
         * Copies every element except the one at row: removing 1 from [a, b, c] gives [a, c]. On
         * an empty model the new array size is -1, so it throws NegativeArraySizeException.
         */
        public void removeRowAt(int row) {
            StorageUnitInfo[] temp = new StorageUnitInfo[storageUnits_.length-1];
            for (int i = 0; i < row; i++) {
                temp[i]=storageUnits_[i];
            }

            for (int i = row+1; i < storageUnits_.length; i++) {
                temp[i-1]=storageUnits_[i];
            }
            storageUnits_=temp;
            fireTableDataChanged();
        }

        /**
         * Overwrites the unit at row in place; row must be a valid index or
         * ArrayIndexOutOfBoundsException is thrown.
         */
        public void replaceRow(int row, StorageUnitInfo newItem) {
            storageUnits_[row] = newItem;
            fireTableDataChanged();
        }

        // The column class is taken from the value in the first row, or
        // Object when there is no row.
        public Class getColumnClass(int col) {
            // Returns the runtime class of row 0's value; with no rows, or a null label, the
            // exception is caught and Object is used.
            try {
                return getValueAt(0, col).getClass();
            } catch (Exception e) {
                return Object.class;
            }
        }

        // Only the first column is editable.
        public boolean isCellEditable(int row, int column) {
            // Any column other than 0 is read-only.
            if (column != 0) {
                return false;
            }

            return true;
        }

    } // end class MyTableModel

    public void portalException(PortalExceptionEvent e) {
    }

}
