/*
 * Shows two tables side by side: items that can still be chosen on the left and chosen items on
 * the right, with four arrow buttons between them that move selected rows or all rows across. The
 * m_isfromFile flag picks the left model. In file mode it is an AvailableClientsModel of
 * ParsedClientInfo rows, where rows with an Invalid or Incomplete status are never moved and are
 * drawn gray. Otherwise it is an AvailabLeItemModel of ClientInfo rows. A move sets a wait cursor
 * on the parent dialog, tableChanged restores it on an INSERT event, and then the parent's OK
 * button is toggled.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class ClientsIncludeExclude extends JPanel implements LocalizedConstants, ActionListener, ListSelectionListener,
        TableModelListener {

    private CommonImageButton m_cmdAdd = null;
    private CommonImageButton m_cmdAddAll = null;
    private CommonImageButton m_cmdRemove = null;
    private CommonImageButton m_cmdRemoveAll = null;
    protected AvailabLeItemModel m_avlDisksModel = null;
    protected SelectedItemModel m_selDisksModel = null;
    protected AvailableClientsModel m_avlClientsModel = null;
    protected JVTablePane m_jvpAvlDisks = null;
    protected JVTablePane m_jvpSelDisks = null;
    protected JVTable m_AvlDisksTable = null;
    protected JVTable m_SelDisksTable = null;
    /**
     * Static, so every construction overwrites it for all instances, and the static extract
     * methods read it to decide whether to filter rows by status.
     */
    protected static boolean m_isfromFile = false;
    protected TableColumn col;
    protected CommonLabel lblAvlDisks;
    protected static String Invalid_String = "Invalid";
    protected static String Incomplete_String = "Incomplete";
    protected static String Available_String = "Available";
    /**
     * Static like m_isfromFile, and cast in toggleOkButton to ImportClientsFromFileDlg in file
     * mode or ImportClientsFromPolicyDlg otherwise, so it must be the matching dialog type or a
     * ClassCastException follows.
     */
    protected static CommonBaseDialog parent = null;
    private Cursor cursor;

    /**
     * The flag and parent must be stored before constructPane, because model choice, renderers and
     * the label text all depend on the flag.
     */
    public ClientsIncludeExclude(boolean isfromFile, CommonBaseDialog calledDialog) {
        m_isfromFile = isfromFile;
        parent = calledDialog;
        constructPane();
    }

    /**
     * In file mode only the clients model is built and m_avlDisksModel stays null, otherwise the
     * reverse, so callers must test m_isfromFile before touching either field; the selected model
     * is built in both modes.
     */
    protected void initializeDisksModels() {
        if (m_avlClientsModel == null) {
            if (m_isfromFile) {
                m_avlClientsModel = new AvailableClientsModel();
                m_avlClientsModel.addTableModelListener(this);
            } else {
                m_avlDisksModel = new AvailabLeItemModel();
                m_avlDisksModel.addTableModelListener(this);
            }

            m_selDisksModel = new SelectedItemModel();
        }
    }

    public ArrayList getSelectedModelList() {
        return m_selDisksModel.getSelectedList();
    }

    /**
     * Copies the left model's rows into a new list, so changing the returned list does not change
     * the table; the cast per mode fails if a row of the other type was added.
     */
    public ArrayList getAvlModelList() {
        ArrayList avl = new ArrayList();
        if (m_isfromFile) {
            for (int i = 0; i < m_avlClientsModel.m_Clients.size(); i++)
                avl.add((ParsedClientInfo) m_avlClientsModel.m_Clients.get(i));
        } else {
            for (int i = 0; i < m_avlDisksModel.m_label.size(); i++)
                avl.add((ClientInfo) m_avlDisksModel.m_label.elementAt(i));
        }
        return avl;
    }

    public void setAvailableLable(String text) {
        lblAvlDisks.setText(text);
    }

    public void updateModel(Vector data) {
        if (m_isfromFile) {
            m_avlClientsModel.updateModel(data);
        } else
            m_avlDisksModel.updateModel(data);
    }

    public void updateselectedModel(Vector data) {
        m_selDisksModel.updateModel(data);
    }

    public ArrayList getSelectedModelItems() {
        return m_selDisksModel.getSelectedList();
    }

    /**
     * The button panel is built first so the buttons exist before the selection and model
     * listeners that enable them are attached.
     */
    private JPanel getMiddlePanel() {
        JPanel buttonPanel = getAddRemoveButtonSetPanel();
        initializeDisksModels();
        if (m_isfromFile)
            m_jvpAvlDisks = new JVTablePane(m_avlClientsModel);
        else
            m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);

        m_AvlDisksTable = m_jvpAvlDisks.getTable();
        m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
        if (m_isfromFile) {
            // Both columns get the same renderer class: column 0 greys out unusable client names,
            // and the other column turns an Available status into an icon.
            col = m_AvlDisksTable.getColumnModel().getColumn(0);
            col.setCellRenderer(new FileImportClientCellRenderer());
            col = m_AvlDisksTable.getColumnModel().getColumn(1);
            col.setCellRenderer(new FileImportClientCellRenderer());
        }
        m_AvlDisksTable.autoAdjustColumnsToViewportSize();
        m_AvlDisksTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        int gridx = 0;
        // create Panel that has "Available Disks" lables
        // and available disk table
        JPanel middlePanel = new JPanel(new GridBagLayout());
        // In file mode the label starts empty and its text is given later through
        // setAvailableLable.
        if (m_isfromFile)
            lblAvlDisks = new CommonLabel();
        else
            lblAvlDisks = new CommonLabel(AVL_POL_TITLE);
        // The label spans three grid columns in row 0, over the left table (gridx 0), the buttons
        // (1) and the right table (2), which gridx++ hands out in order.
        GUIHelper.addTo(middlePanel, lblAvlDisks, 0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(middlePanel, m_jvpAvlDisks, gridx++, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(middlePanel, buttonPanel, gridx++, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0);
        // The listener is attached here rather than in initializeDisksModels, so the Remove All
        // state is refreshed whenever the selected model changes.
        m_selDisksModel.addTableModelListener(this);
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        m_SelDisksTable = m_jvpSelDisks.getTable();
        m_SelDisksTable.autoAdjustColumnsToViewportSize();
        m_SelDisksTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_SelDisksTable.getSelectionModel().addListSelectionListener(this);
        GUIHelper.addTo(middlePanel, m_jvpSelDisks, gridx++, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        return middlePanel;
    }

    private void constructPane() {
        // set up overall layout
        setLayout(new GridBagLayout());

        JPanel jp = new JPanel(new GridBagLayout());
        jp.setSize(new Dimension(800, 400));

        GUIHelper.addTo(this, getMiddlePanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);

    }

    private JPanel getAddRemoveButtonSetPanel() {
        // Four rows, one per arrow button; all start disabled and are enabled only by valueChanged
        // and tableChanged.
        JPanel jp = new JPanel(new GridLayout(4, 1, 3, 3));
        // get button panel
        JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));
        rightButtonPanel.setBorder(new EmptyBorder(0, 3, 0, 3));

        // add button
        m_cmdAdd = new CommonImageButton(BT_AddArrow);
        m_cmdAdd.setActionCommand(BT_AddArrow);
        m_cmdAdd.setEnabled(false);
        m_cmdAdd.addActionListener(this);
        jp.add(m_cmdAdd);

        // add all button
        m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
        m_cmdAddAll.setActionCommand(BT_AddAllArrow);
        m_cmdAddAll.setEnabled(false);
        m_cmdAddAll.addActionListener(this);
        jp.add(m_cmdAddAll);
        // remove button
        m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
        m_cmdRemove.setActionCommand(BT_RemoveArrow);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);
        jp.add(m_cmdRemove);
        // remove all button
        m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
        m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
        m_cmdRemoveAll.setEnabled(false);
        m_cmdRemoveAll.addActionListener(this);
        jp.add(m_cmdRemoveAll);

        rightButtonPanel.add(jp, BorderLayout.CENTER);
        return rightButtonPanel;
    }

    /**
     * The current cursor is saved so tableChanged can put it back after the rows arrive.
     */
    public void setBusyCursor() {
        cursor = parent.getCursor();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Add and Add All move rows from the left model to the selected model; Remove and Remove
        // All move them back; each extract method removes the rows from the source before addRows
        // inserts them in the target.
        setBusyCursor();
        if (e.getSource() == m_cmdAdd) {
            m_selDisksModel.addRows(extractSelectedObjects(m_jvpAvlDisks));
        } else if (e.getSource() == m_cmdRemove) {
            if (m_isfromFile)
                m_avlClientsModel.addRows(extractSelectedObjects(m_jvpSelDisks));
            else
                m_avlDisksModel.addRows(extractSelectedObjects(m_jvpSelDisks));
        } else if (e.getSource() == m_cmdAddAll) {
            if (m_isfromFile)
                m_selDisksModel.addRows(extractAllRows(m_avlClientsModel));
            else
                m_selDisksModel.addRows(extractAllRows(m_avlDisksModel));
        } else if (e.getSource() == m_cmdRemoveAll) {
            if (m_isfromFile)
                m_avlClientsModel.addRows(extractAllRows(m_selDisksModel));
            else
                m_avlDisksModel.addRows(extractAllRows(m_selDisksModel));
        }

        // Runs after every move so the dialog's OK button tracks whether anything is selected.
        toggleOkButton();
    }

    public void toggleOkButton() {
        if (m_isfromFile) {
            if (m_selDisksModel.getSelectedList().size() == 0) {
                ((ImportClientsFromFileDlg) parent).toggleOkButton(false);
            } else {
                ((ImportClientsFromFileDlg) parent).toggleOkButton(true);
            }
        } else {
            if (m_selDisksModel.getSelectedList().size() == 0) {
                ((ImportClientsFromPolicyDlg) parent).toggleOkButton(false);
            } else {
                ((ImportClientsFromPolicyDlg) parent).toggleOkButton(true);
            }
        }
    }

    /**
     * Returns the selected rows and removes them from the pane's model; it returns null when the
     * model is empty or nothing is selected.
     */
    public static Object[] extractSelectedObjects(JVTablePane currentPane) {

        JVTable table = currentPane.getTable();
        SelectionBaseTableModel model = (SelectionBaseTableModel) table.getDataModel();
        int[] rowI = table.getSelectedDataModelRows();
        // Sorting and then walking from the highest index down keeps the lower indices valid while
        // rows are removed; with rows 1 and 3 selected, row 3 goes first and row 1 is still at
        // index 1.
        Arrays.sort(rowI);
        int totalNoOfRows = model.getRowCount();
        Object[] returnInfo = null;
        if (totalNoOfRows > 0) {
            if (rowI.length == totalNoOfRows) // If user selects all rows.
            {
                // A full selection is delegated so the same status filtering and bulk removal
                // apply.
                return extractAllRows(model);
            } else if (rowI.length > 0) {
                returnInfo = new Object[rowI.length];
                for (int i = rowI.length - 1; i >= 0; i--) {
                    if (m_isfromFile) {
                        ParsedClientInfo row = (ParsedClientInfo) model.getRowObject(rowI[i]);
                        // A skipped row stays in the table and leaves a null slot; selecting rows
                        // 0 and 2 where row 2 is Invalid yields {row0, null}.
                        if (row.getStatus().equals(Invalid_String) || row.getStatus().equals(Incomplete_String))
                            continue;
                    }
                    returnInfo[i] = model.getRowObject(rowI[i]);
                    model.removeRow(rowI[i]);
                }
            }
        }
        // Select a remaining row so the user can keep moving clients;
        // for imported clients only an available row is selected.
        if (m_isfromFile) {
            // The first row still Available is selected so Add stays usable; if none is left, no
            // row is selected.
            for (int i = 0; i < model.getRowCount(); i++) {
                ParsedClientInfo row = (ParsedClientInfo) model.getRowObject(i);
                if (row.getStatus().equals(Available_String)) {
                    table.setSelectedDataModelRows(new int[]{i});
                    return returnInfo;
                }
            }
            return returnInfo;
        }

        table.setSelectedDataModelRows(new int[]{0});
        return returnInfo;
    }

    /**
     * Extracts all rows from selected model, so it can be added to Disk model.
     */
    public static Object[] extractAllRows(SelectionBaseTableModel currentModel) {
        Object[] returnInfo = null;
        if (currentModel.getRowCount() > 0) {
            returnInfo = new Object[currentModel.getRowCount()];
            int j = 0;
            for (int i = 0; i < currentModel.getRowCount(); i++) {
                // Each usable row is taken and removed, and i = -1 restarts the scan at 0 after
                // the shift. With statuses [Available, Invalid, Available] the result is {A1, A3,
                // null} and the Invalid row stays. The array keeps the original length, so skipped
                // rows leave trailing nulls.
                if (m_isfromFile) {
                    ParsedClientInfo row = (ParsedClientInfo) currentModel.getRowObject(i);
                    if (row.getStatus().equals(Incomplete_String) || row.getStatus().equals(Invalid_String))
                        continue;
                    returnInfo[j] = currentModel.getRowObject(i);
                    currentModel.removeRow(i);
                    j++;
                    // restart the scan since the rows have shifted
                    i = -1;
                    continue;
                }
                returnInfo[i] = currentModel.getRowObject(i);
            }
            // Outside file mode the rows were copied by index, so one bulk clear removes them all.
            if (!m_isfromFile)
                currentModel.removeAllRows();
        }
        return returnInfo;
    }

    /**
     * Copies every row with no status check, then clears the model.
     */
    public static Object[] extractAllRows(AvailabLeItemModel currentModel) {
        Object[] returnInfo = null;
        if (currentModel.getRowCount() > 0) {
            returnInfo = new Object[currentModel.getRowCount()];
            for (int i = 0; i < currentModel.getRowCount(); i++) {
                returnInfo[i] = currentModel.getRowObject(i);
            }
            currentModel.removeAllRows();
        }
        return returnInfo;
    }

    /**
     * Has no status filter, so Remove All moves every selected row back, whatever its status.
     */
    public static Object[] extractAllRows(SelectedItemModel currentModel) {
        Object[] returnInfo = null;
        if (currentModel.getRowCount() > 0) {
            returnInfo = new Object[currentModel.getRowCount()];
            for (int i = 0; i < currentModel.getRowCount(); i++) {
                returnInfo[i] = currentModel.getRowObject(i);
            }
            currentModel.removeAllRows();
        }
        return returnInfo;
    }

    /**
     * In file mode Add is enabled only when at least one row is selected and none of them is
     * Invalid or Incomplete; in the other mode any selection suffices. Remove follows the right
     * table's selection in both modes.
     */
    public void valueChanged(ListSelectionEvent e) {
        boolean enable = true;
        if (m_isfromFile) {
            // Code to display the add command button corresponding to the
            // status of the client.
            JVTable table = m_jvpAvlDisks.getTable();
            Object rowArray[] = table.getSelectedRowObjects();
            for (int i = 0; i < rowArray.length; i++) {
                ParsedClientInfo row = (ParsedClientInfo) rowArray[i];
                if (row.getStatus().equals(Invalid_String) || row.getStatus().equals(Incomplete_String))
                    enable = false;

            }
            if (rowArray.length < 1)
                m_cmdAdd.setEnabled(false);
            else
                m_cmdAdd.setEnabled(enable);
        } else
            m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);

        m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);

    }

    /**
     * In file mode Add All is enabled when at least one left row is Available, since Invalid and
     * Incomplete rows cannot move.
     */
    public void tableChanged(TableModelEvent e) {
        if (m_isfromFile) {
            // "add all" is enabled if any of the clients is available
            boolean enable = false;
            JVTable table = m_jvpAvlDisks.getTable();
            SelectionBaseTableModel model = (SelectionBaseTableModel) table.getDataModel();

            for (int i = 0; i < model.getRowCount(); i++) {
                ParsedClientInfo row = (ParsedClientInfo) model.getRowObject(i);
                if (row.getStatus().equals(Available_String))
                    enable = true;
            }

            m_cmdAddAll.setEnabled(enable);
        } else
            m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);

        m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);

        switch (e.getType()) {
        case TableModelEvent.INSERT:
            // The cursor saved by setBusyCursor is restored only on an INSERT event; other change
            // types leave the wait cursor in place.
            parent.setCursor(cursor);
            break;
        default:
            break;
        }
        // Column widths are refit after every change, since moved rows can alter the widest
        // values.
        m_AvlDisksTable.autoAdjustColumnsToViewportSize();
        m_SelDisksTable.autoAdjustColumnsToViewportSize();
    }

    /**
     * Renders the left table in file mode. It looks up each client name in
     * m_avlClientsModel.m_Clients, the list captured when the renderer is built, to decide its
     * colour.
     */
    public class FileImportClientCellRenderer extends DefaultTableCellRenderer {

        /**
         * A column index as passed in by JTable, compared directly with the column argument.
         */
        private static final int CLIENT_NAME_COLUMN = 0;
        ArrayList model = m_avlClientsModel.m_Clients;
        ParsedClientInfo ps;

        public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // super sets the text and selection colours; the foreground below then overrides the
            // colour for name cells.
            Component cell = super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);

            if (column == CLIENT_NAME_COLUMN) {
                // A linear search on the client name where the first match wins, so duplicate
                // names share the first entry's colour; a name with no match keeps whatever
                // foreground the reused component had last.
                for (int i = 0; i < model.size(); i++) {
                    if (((ParsedClientInfo) model.get(i)).getClientName().equals(obj.toString())) {
                        ps = (ParsedClientInfo) model.get(i);
                        if (ps != null) {
                            if (ps.getStatus().equals(Incomplete_String) || ps.getStatus().equals(Invalid_String))
                                cell.setForeground(Color.GRAY);
                            else
                                cell.setForeground(new Color(0, 0, 0));
                        }
                        break;
                    }

                }
                return cell;

            } else {
                // An Available status is shown only as the image at URL_GF_Green_Checkmark, with
                // its text cleared.
                if (obj.toString().equals(Available_String)) {
                    Image icon = SharedUtil.getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Green_Checkmark);
                    setIcon(new ImageIcon(icon));
                    setText("");
                    return this;
                }

                // The renderer component is reused for every cell, so the icon must be cleared or
                // a checkmark from an earlier cell would remain.
                setIcon(null);
                return this;
            }
        }
    }

}
