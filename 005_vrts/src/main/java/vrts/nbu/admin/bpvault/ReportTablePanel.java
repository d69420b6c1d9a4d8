/*
 * Builds and manages a Swing table of vault report settings, with one row per report holding a
 * generate checkbox, a title, email, printer and file destinations, and an extra properties column
 * used only by the recovery report. initialize fills a fixed 16-row layout from an 11-entry
 * ReportInfo array and places non-editable category heading rows between the groups; getReports
 * reverses that mapping back into ReportInfo objects. Double-clicking a report row opens a
 * ReportDestinationDialog, and the nested EventHandler listens for its OK action and writes the
 * returned values into the row remembered in selectedRow_. The row-index constants shared by the
 * model, the renderers and the handler must match the order in which initialize adds rows.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.shared.admin.VaultConstants;

/**
 * Expects initialize to be called once with the report data before getReports or
 * isReportsDataValid read the table back.
 */
class ReportTablePanel
        extends JPanel
        implements LocalizedConstants, VaultConstants {

    JVTable reportsTable_ = null;
    ReportsTableModel tableModel_ = null;
    EventHandler eventHandler_ = null;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    /**
     * Most recently opened destination dialog; it is replaced on every double-click, and
     * actionPerformed reads its results.
     */
    ReportDestinationDialog destinationDialog_ = null;
    boolean bDataValid_ = true;
    /**
     * Row under the last mouse click, -1 before any click; mouseClicked sets it and
     * actionPerformed later writes the dialog's results into that row.
     */
    int selectedRow_ = -1;
    CommonBaseDialog parentDialog_ = null;
    JCheckBox checkbox_;

    /**
     * Row indices of the fixed layout: headings sit at rows 0, 5, 8, 12 and 14, and the recovery
     * report is at row 13; NUM_ROWS is the total row count and NUM_REPORTS the ReportInfo count
     * (16 rows minus 5 heading rows gives 11).
     */
    private final int RECOVERY_REPORT = 13;
    private final int NUM_REPORTS = 11;
    private final int OUTGOING_REPORTS = 0;
    private final int INCOMING_REPORTS = 5;
    private final int INV_REPORTS = 8;
    private final int BLANK_TITLE = 12;
    private final int EXCEPTION_REPORT = 14;
    private final int NUM_ROWS = 16;

    ReportTablePanel(VaultBaseMgmt vaultBaseMgmt) {
        vaultBaseMgmt_ = vaultBaseMgmt;
        addComponents();
    }

    /**
     * parentDialog_ is assigned before addComponents because addComponents checks its type to
     * decide whether to add the message labels; the one-argument constructor leaves it null, so no
     * labels appear.
     */
    ReportTablePanel(CommonBaseDialog parentDialog, VaultBaseMgmt vaultBaseMgmt) {
        vaultBaseMgmt_ = vaultBaseMgmt;
        parentDialog_ = parentDialog;
        addComponents();
        this.setPreferredSize(new Dimension(599, 508));
    }

    void addComponents() {


        checkbox_ = new JCheckBox();
        String columnHeaders[] = {CH_Generate_Report, CH_Vault_Report, CH_Report_Email,
                CH_Report_Print, CH_Report_File, CH_Other_Properties};

        // The model starts with zero rows; initialize adds all of them.
        tableModel_ = new ReportsTableModel(columnHeaders, 0);

        reportsTable_ = new JVTable(tableModel_);
        reportsTable_.setMultipleSelectionAllowed(false);
        reportsTable_.getTableHeader().setReorderingAllowed(false);
        reportsTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Column 0 holds the generate checkbox and is kept narrow.
        TableColumn column = reportsTable_.getColumnModel().getColumn(0);
        column.setCellRenderer(new ReportCBCellRenderer());
        column.setMinWidth(3);
        column.setPreferredWidth(10);

        // Every column after the checkbox gets the renderer that bolds heading titles in column 1.
        for (int i = 1; i < reportsTable_.getColumnModel().getColumnCount(); i++) {
            TableColumn column1 = reportsTable_.getColumnModel().getColumn(i);
            column1.setCellRenderer(new ReportTableCellRenderer());
        }

        JVScrollPane tableScroller = new JVScrollPane(reportsTable_,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The focus border wraps the scroll pane's existing border instead of replacing it.
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), reportsTable_, tableScroller);
        tableScroller.setBorder(new CompoundBorder(focusedBorder, tableScroller.getBorder()));

        tableScroller.setPreferredSize(new Dimension(100, 320));

        setLayout(new BorderLayout());


        // Explanatory labels are shown only when the panel is hosted in a VaultPropertiesDialog.
        if (parentDialog_ instanceof VaultPropertiesDialog) {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            MultilineLabel msg1Label_ = new MultilineLabel(LB_REPORTS_MSG1);
            MultilineLabel msg2Label_ = new MultilineLabel(LB_REPORTS_MSG2);

            JPanel panel = new JPanel(new StackLayout(1));
            panel.add(msg1Label_, "Top Wide");
            panel.add(msg2Label_, "Top Wide");


            add(panel, BorderLayout.NORTH);
        }

        add(tableScroller, BorderLayout.CENTER);
    }

    /**
     * Requires at least 11 entries in fixed report order; the second argument to addReportRow is
     * the row index the row lands at. Heading rows are two-element arrays, so DefaultTableModel
     * fills the remaining columns with null. That null in column 0 is why the validation loop, the
     * renderers and the handler skip heading rows before casting to Boolean.
     */
    void initialize(ReportInfo reportInfo[]) {
        Object values[] = new Object[2];
        values[0] = null;

        values[1] = LB_REPORTS_OFFSITE;
        tableModel_.addRow(values);
        addReportRow(reportInfo[0], 1);
        addReportRow(reportInfo[1], 2);
        addReportRow(reportInfo[2], 3);
        addReportRow(reportInfo[3], 4);

        values[1] = LB_REPORTS_ONSITE;
        tableModel_.addRow(values);
        addReportRow(reportInfo[4], 6);
        addReportRow(reportInfo[5], 7);

        values[1] = LB_INVENTORY_REPORTS;
        tableModel_.addRow(values);
        addReportRow(reportInfo[6], 9);
        addReportRow(reportInfo[7], 10);
        addReportRow(reportInfo[8], 11);

        // blank title used for spacing
        values[1] = null;
        tableModel_.addRow(values);
        // The recovery report sits at row 13, right after the blank spacer row 12.
        addReportRow(reportInfo[9], RECOVERY_REPORT);

        values[1] = LB_REPORTS_EXCEPTION;
        tableModel_.addRow(values);
        // EXCEPTION_REPORT + 1 is row 15, the report row directly below the exception heading at
        // row 14.
        addReportRow(reportInfo[10], EXCEPTION_REPORT + 1);

        // Listeners are attached after the rows exist; calling initialize a second time would
        // append another 16 rows and register a second handler.
        eventHandler_ = new EventHandler();
        reportsTable_.addActionListener(eventHandler_);
        reportsTable_.addMouseListener(eventHandler_);
    }

    /**
     * num is the row index. Only the recovery row gets a sixth value, built as ST_START_DAYS +
     * start + ST_END_DAYS + end so that getStartEndDays can split it back; other rows get null in
     * column 5 from the model's padding.
     */
    private void addReportRow(ReportInfo reportInfo, int num) {
        Object values[];
        if (num == RECOVERY_REPORT) {
            values = new Object[6];
            values[5] = ST_START_DAYS + reportInfo.getStart() + ST_END_DAYS + reportInfo.getEnd();
        } else {
            values = new Object[5];
        }
        values[0] = new Boolean(reportInfo.getOption());
        // Rows 9, 10, 11 and 13 get ST_ASTRIXS appended to their title; getReports strips it
        // again.
        values[1] = setReportTitle(reportInfo.getTitle(), num);
        values[2] = reportInfo.getEmail();
        values[3] = reportInfo.getPrinter();
        values[4] = reportInfo.getFile();
        tableModel_.addRow(values);
    }


    /**
     * Walks all 16 rows, skips headings and converts each row index to a report number by
     * subtracting the headings above it. For example, row 10 lies below three headings (0, 5, 8),
     * giving report 7; row 15 lies below five, giving report 10.
     */
    ReportInfo[] getReports() {

        ReportInfo rep[] = new ReportInfo[NUM_REPORTS];

        for (int i = 0; i < NUM_ROWS; i++) {
            if (i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS
                    || i == BLANK_TITLE || i == EXCEPTION_REPORT)
                continue;
            else if (i == RECOVERY_REPORT) {
                // Splits the recovery row's properties text back into start and end day strings.
                String[] arr = getStartEndDays((String) tableModel_.getValueAt(i, 5));
                // Row 13 minus the four headings above it gives report 9, the recovery report.
                rep[i - 4] = new ReportInfo(i - 4,
                        getReportTitle((String) tableModel_.getValueAt(i, 1)),
                        (String) tableModel_.getValueAt(i, 4),    // File_dest
                        (String) tableModel_.getValueAt(i, 3),    // Print_dest
                        (String) tableModel_.getValueAt(i, 2),    // Email_dest
                        ((Boolean) tableModel_.getValueAt(i, 0)).booleanValue(),
                        arr[0], arr[1]);
            } else {
                int repnum;
                // Each heading row passed adds one to the offset: 1 below row 0, 2 below row 5, 3
                // below row 8, and 5 below row 14.
                if (i < INCOMING_REPORTS)
                    repnum = i - 1;
                else if (i < INV_REPORTS)
                    repnum = i - 2;
                else if (i < RECOVERY_REPORT)
                    repnum = i - 3;
                else if (i < EXCEPTION_REPORT)
                    repnum = i - 4;
                else    // exception
                    repnum = i - 5;

                rep[repnum] = new ReportInfo(repnum,
                        getReportTitle((String) tableModel_.getValueAt(i, 1)),
                        (String) tableModel_.getValueAt(i, 4),    // File_dest
                        (String) tableModel_.getValueAt(i, 3),    // Print_dest
                        (String) tableModel_.getValueAt(i, 2),    // Email_dest
                        ((Boolean) tableModel_.getValueAt(i, 0)).booleanValue()  // Option
                );

            }
        }
        return rep;
    }

    /**
     * Returns false as soon as a checked report has no email, printer or file destination;
     * unchecked reports and heading rows are not inspected.
     */
    boolean isReportsDataValid() {
        int rows = reportsTable_.getRowCount();

        for (int i = 0; i < rows; i++) {

            if (i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS
                    || i == BLANK_TITLE || i == EXCEPTION_REPORT)
                continue;
            // is this report checked?
            Boolean option = ((Boolean) tableModel_.getValueAt(i, 0));
            if (option.booleanValue()) {
                // is at least one destination specified?
                String email = ((String) tableModel_.getValueAt(i, 2)).trim();
                String printer = ((String) tableModel_.getValueAt(i, 3)).trim();
                String file = ((String) tableModel_.getValueAt(i, 4)).trim();
                if (email.equals("") && printer.equals("") && file.equals(""))
                    return false;
            }
        }
        return true;
    }


    /**
     * Expects text of the form ST_START_DAYS + start + ST_END_DAYS + end. For example, with start
     * "7" and end "14", the substring between the prefix and the last end marker gives "7", and
     * the rest after the marker gives "14". A null or empty input yields two empty strings.
     */
    public static String[] getStartEndDays(String str) {
        String[] arr = new String[2];
        // extract start days and end days from the other properties text
        if (str == null || str.equals("")) {
            arr[0] = "";
            arr[1] = "";
            return arr;
        }

        // The last occurrence of the end marker is the split point, so text before it belongs to
        // the start value.
        int n = str.lastIndexOf(ST_END_DAYS);
        arr[0] = str.substring(ST_START_DAYS.length(), n);
        arr[1] = str.substring(n + ST_END_DAYS.length());
        return arr;
    }

    void enableReportTable(boolean state) {
        reportsTable_.setEnabled(state);
    }


    /**
     * Removes the single trailing ST_ASTRIXS that setReportTitle adds; titles without it are
     * returned unchanged.
     */
    String getReportTitle(String str) {
        // strip trailing asterisks if any
        if (str.endsWith(ST_ASTRIXS)) {
            int n = str.lastIndexOf(ST_ASTRIXS);
            str = str.substring(0, n);
        }

        return str;
    }

    /**
     * repnum is a row index, so 9, 10 and 11 are the inventory rows and 13 is the recovery row;
     * both initialize and actionPerformed pass row indices here.
     */
    String setReportTitle(String str, int repnum) {
        // append asterisks for these reports
        if (repnum == 9 || repnum == 10 || repnum == 11 || repnum == RECOVERY_REPORT)
            str += ST_ASTRIXS;

        return str;
    }


    class ReportsTableModel extends DefaultTableModel {
        public ReportsTableModel(Object[] columnNames, int row) {
            super(columnNames, row);
        }

        /**
         * Writes the array into consecutive columns of the row, starting at column 0.
         */
        public void setValueAt(Object[] value, int row) {
            for (int i = 0; i < value.length; i++) {
                setValueAt(value[i], row, i);
            }
        }

        /**
         * Removes rows from last to first so that removing a row does not shift the indices still
         * to be visited.
         */
        private void removeAllRows() {
            int rowCount = getRowCount();
            for (int i = rowCount - 1; i >= 0; --i) {
                removeRow(i);
            }
        }

        /**
         * Only the checkbox of report rows is editable in place; destinations change through the
         * double-click dialog.
         */
        public boolean isCellEditable(int row, int column) {
            if (row == OUTGOING_REPORTS || row == INCOMING_REPORTS || row == INV_REPORTS
                    || row == BLANK_TITLE || row == EXCEPTION_REPORT)
                return false;

            if (column == 0)
                return true;
            return false;
        }

        /**
         * Declaring Boolean for column 0 makes JTable use its checkbox editor for that column.
         */
        public Class getColumnClass(int column) {
            if (column == 0)
                return Boolean.class;
            else
                return super.getColumnClass(column);
        }
    }


    // custom renderer to display the checkbox
    protected class ReportCBCellRenderer extends JCheckBox
            implements TableCellRenderer {
        /**
         * Shared blank component returned for heading rows in the checkbox column.
         */
        ReportCatogoryCellRenderer renderer = new ReportCatogoryCellRenderer();

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {

            if (row == OUTGOING_REPORTS || row == INCOMING_REPORTS || row == INV_REPORTS
                    || row == BLANK_TITLE || row == EXCEPTION_REPORT) {
                // category rows show no checkbox
                renderer.setText("");
                // Heading rows hold null in column 0, so they get the blank renderer instead of
                // reaching the Boolean cast below.
                return renderer;
            }

            setSelected((Boolean) value);
            return this;
        }
    }

    /**
     * Returns itself without applying the value or selection, so it shows only whatever text was
     * last set on it, which is "" from the checkbox renderer.
     */
    protected class ReportCatogoryCellRenderer extends DefaultVTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean selected,
                                                       boolean focused,
                                                       int row,
                                                       int column) {

            return this;
        }
    }

    // custom renderer to bold category titles
    protected class ReportTableCellRenderer extends DefaultVTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean selected,
                                                       boolean focused,
                                                       int row,
                                                       int column) {
            // Heading titles in column 1 are drawn bold; the base renderer sets text and colours
            // first, then its font is replaced by a bold variant.
            if (column == 1 && (row == OUTGOING_REPORTS || row == INCOMING_REPORTS || row == INV_REPORTS
                    || row == BLANK_TITLE || row == EXCEPTION_REPORT)) {
                Component cell = super.getTableCellRendererComponent(table, value, selected, focused, row, column);
                Font font = cell.getFont();
                cell.setFont(font.deriveFont(Font.BOLD));
                setEnabled((table == null) || table.isEnabled());
                return this;
            }

            // All other cells follow the table's enabled state, so disabling the table greys them.
            setEnabled((table == null) || table.isEnabled());
            super.getTableCellRendererComponent(table, value, selected, focused, row, column);
            return this;
        }
    }

    class EventHandler extends MouseAdapter
            implements ActionListener {

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() instanceof JVTable) {
                // The row is captured before any branch, because actionPerformed later relies on
                // it to know which row the dialog was editing.
                selectedRow_ = reportsTable_.getSelectedRow();

                if (selectedRow_ == OUTGOING_REPORTS || selectedRow_ == INCOMING_REPORTS || selectedRow_ == INV_REPORTS
                        || selectedRow_ == BLANK_TITLE || selectedRow_ == EXCEPTION_REPORT)
                    return;

                if (e.getClickCount() == 2) {
                    if (selectedRow_ != -1) {
                        String[] arr;
                        // The recovery row passes a fourth element, its days text, which the other
                        // rows lack.
                        if (selectedRow_ == RECOVERY_REPORT) {
                            arr = new String[4];
                            arr[0] = (String) tableModel_.getValueAt(selectedRow_, 2); // email dest
                            arr[1] = (String) tableModel_.getValueAt(selectedRow_, 3); // print dest
                            arr[2] = (String) tableModel_.getValueAt(selectedRow_, 4); // file dest
                            arr[3] = (String) tableModel_.getValueAt(selectedRow_, 5); // recovery days

                        } else {
                            arr = new String[3];
                            arr[0] = (String) tableModel_.getValueAt(selectedRow_, 2); // email dest
                            arr[1] = (String) tableModel_.getValueAt(selectedRow_, 3); // print dest
                            arr[2] = (String) tableModel_.getValueAt(selectedRow_, 4); // file dest
                        }

                        // The dialog receives the title without asterisks and the row index.
                        destinationDialog_ = new ReportDestinationDialog(
                                parentDialog_,
                                vaultBaseMgmt_,
                                ST_CUSTOMIZE_REPORT_DESTINATIONS,
                                getReportTitle((String) tableModel_.getValueAt(selectedRow_, 1)),
                                arr,
                                selectedRow_);

                        // This handler's actionPerformed copies the dialog's values back into the
                        // table when OK is fired.
                        destinationDialog_.addActionListener(this);    // because we need to grab selected Dest values.
                        destinationDialog_.setVisible(true);

                    }
                } else if (e.getClickCount() == 1
                        && reportsTable_.getSelectedColumnCount() == 1
                        && reportsTable_.getSelectedColumn() == 0) {

                    // Reads the checkbox as it stands when the click is handled; an unchecked
                    // report has its destinations cleared, so it carries no stale destinations.
                    Boolean val = ((Boolean) tableModel_.getValueAt(selectedRow_, 0));

                    if (val.booleanValue() == false) {
                        tableModel_.setValueAt("", selectedRow_, 2); // clear email dest
                        tableModel_.setValueAt("", selectedRow_, 3); // clear print dest
                        tableModel_.setValueAt("", selectedRow_, 4); // clear file dest
                    }
                }
            }
        }

        public void actionPerformed(ActionEvent e) {
            // Only the OK command updates the table; any other action leaves the row unchanged.
            if ("OK".equals(e.getActionCommand())) {
                if (destinationDialog_ != null) {
                    String[] reportDestStrings = destinationDialog_.getReportDestinations();
                    // Accepting the dialog always checks the report.
                    tableModel_.setValueAt(new Boolean(true), selectedRow_, 0);
                    tableModel_.setValueAt(reportDestStrings[0], selectedRow_, 2); // email dest
                    tableModel_.setValueAt(reportDestStrings[1], selectedRow_, 3); // print dest
                    tableModel_.setValueAt(reportDestStrings[2], selectedRow_, 4); // file dest
                    // The returned name gets asterisks reapplied according to the row, matching
                    // how initialize built titles.
                    tableModel_.setValueAt(setReportTitle(reportDestStrings[3], selectedRow_), selectedRow_, 1); // report name

                    if (selectedRow_ == RECOVERY_REPORT)
                        tableModel_.setValueAt(reportDestStrings[4], selectedRow_, 5); // recovery report days

                    // Apply-to-all copies only the email, printer and file destinations, and only
                    // to rows that are already checked; titles and recovery days stay per row.
                    if (destinationDialog_.getApplyToAll()) {
                        int rows = reportsTable_.getRowCount();
                        for (int i = 0; i < rows; i++) {
                            if (i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS
                                    || i == BLANK_TITLE || i == EXCEPTION_REPORT)
                                continue;

                            if (((Boolean) tableModel_.getValueAt(i, 0)).booleanValue() == false)
                                continue;
                            // apply the same email, print and file dest
                            tableModel_.setValueAt(reportDestStrings[0], i, 2); // email dest
                            tableModel_.setValueAt(reportDestStrings[1], i, 3); // print dest
                            tableModel_.setValueAt(reportDestStrings[2], i, 4); // file dest
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns bDataValid_, which starts true; the destination check itself is done by
     * isReportsDataValid.
     */
    public boolean isDataValid() {
        return bDataValid_;
    }


}
