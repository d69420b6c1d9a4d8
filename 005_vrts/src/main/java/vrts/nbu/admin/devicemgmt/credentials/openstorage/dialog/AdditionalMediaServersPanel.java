/*
 * Shows a header text chosen by storage type above a one-column table of media server names, each
 * row with a check box, and reports which names are checked. The model is wrapped in a
 * CheckBoxTableMap that holds the check states. A check box drawn in the column header selects or
 * clears every row through MyItemListener. Each event the map raises calls handleServerSelection,
 * which sets that header box to match whether all rows are checked. The shared suppressEvent flag
 * keeps that sync from feeding back into a bulk select, and callers fill the table with
 * initializeMediaServersTable or updateMediaServerSelectionPanel after construction.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

@SuppressWarnings("serial")
public class AdditionalMediaServersPanel extends JPanel implements LocalizedConstants {

    private JVTable jvTable;

    private AdditionalMediaServersTableModel adMediaServersTableModel;

    private CheckBoxTableMap tableMap;

    private JVTablePane tablePane;

    private int storageType;

    private MultilineLabel lblMediaTableHeader;

    private CheckBoxHeader checkBoxHeader;

    public static final int DEBUG_LEVEL_DEFAULT = 64;

    /**
     * Set only while handleServerSelection changes the header box, so the item event that change
     * raises is ignored by MyItemListener instead of selecting or clearing every row.
     */
    boolean suppressEvent = false;

    public AdditionalMediaServersPanel(int storageTypeOption) {
        // Assigned before createMainPanel because building the header panel calls setHeaderLabel,
        // which reads this value.
        this.storageType = storageTypeOption;
        createMainPanel();
    }

    /**
     * Set the storage pool type and update the header label accordingly.
     *
     * @param storageTypeOption
     */
    public void setStorageType(int storageTypeOption) {
        storageType = storageTypeOption;
        // Replaces the whole label text, so any note added through updateHeaderLabel is dropped.
        setHeaderLabel();
    }

    protected Component createAdditionalMediaServersTable() {
        JPanel panel = new JPanel(new GridBagLayout());

        adMediaServersTableModel = new AdditionalMediaServersTableModel();

        tableMap = new CheckBoxTableMap(adMediaServersTableModel);
        // Each table event the map raises re-evaluates the header check box through
        // handleServerSelection.
        tableMap.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                handleServerSelection();
            }
        });

        tablePane = new JVTablePane(tableMap);
        tablePane.setPreferredSize(new Dimension(400, 200));

        jvTable = tablePane.getTable();

        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), jvTable, tablePane);

        tablePane.setBorder(new CompoundBorder(focusedBorder, tablePane.getBorder()));

        jvTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        // Sorting stays off; getSelectedMediaServers and updateMediaServerSelectionPanel index the
        // model and the map with the same row number.
        tablePane.setSortable(false);

        final TableColumn column = jvTable.getColumnModel().getColumn(0);
        MyItemListener myItemListener = new MyItemListener();
        checkBoxHeader = new CheckBoxHeader(myItemListener);

        column.setHeaderRenderer(checkBoxHeader);

        // A header renderer is only painted, not a live component, so clicks on the header are
        // caught here and replayed on the check box with doClick when its contains test accepts
        // the point; doClick then raises the item event handled by MyItemListener.
        jvTable.getTableHeader().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                final CheckBoxHeader checkBoxHeader = (CheckBoxHeader) column.getHeaderRenderer();

                if (checkBoxHeader.getCheckbox().contains(e.getPoint())) {
                    checkBoxHeader.getCheckbox().doClick();
                }
            }
        });

        CheckBoxCellEditToolkit cbToolKit = new CheckBoxCellEditToolkit();
        cbToolKit.install(jvTable);

        GUIHelper.addTo(panel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return panel;
    }

    protected void createMainPanel() {
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, createTextHeaderPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0.5, 0.0, 2, 1);
        GUIHelper.addTo(this, createAdditionalMediaServersTable(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5), 1.0, 1.0, 1, 1);
    }

    private JPanel createTextHeaderPanel() {

        lblMediaTableHeader = new MultilineLabel();
        Font font = lblMediaTableHeader.getFont();
        lblMediaTableHeader.setFont(font.deriveFont(Font.PLAIN));
        setHeaderLabel();
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, lblMediaTableHeader, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.1, 1, 1);

        return panel;
    }

    /**
     * This allows the caller to add to the text of the label.
     *
     * @param note
     */
    public void updateHeaderLabel(String note) {
        // Appends a blank line and the note to whatever is shown now, so repeated calls stack
        // notes; setStorageType replaces them all.
        StringBuffer text = new StringBuffer(lblMediaTableHeader.getText());
        text.append("\n\n");
        text.append(note);
        lblMediaTableHeader.setText(text.toString());
    }

    /**
     * Set the text for the header label based on the current storage type.
     */
    private void setHeaderLabel() {
        // Value 1 picks the Deduplication text, 2 the PDDE text, and any other value, including 0
        // or a negative, the OpenStorage text.
        if (storageType == 1) {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_Deduplication);
        } else if (storageType == 2) {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_PDDE);
        } else {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_OpenStorage);
        }
    }

    public void initializeMediaServersTable(ArrayList<String> mediaServerList) {
        // Replaces every row with the given names, skipping nulls; the list must not be null
        // because updateModel calls toArray on it.
        adMediaServersTableModel.updateModel(mediaServerList);
    }

    /**
     * @return the list of currently selected additional media servers
     */
    public ArrayList<String> getSelectedMediaServers() {
        ArrayList<String> mediaServers = new ArrayList<String>();
        String mediaServer;
        // Walks the map's rows and takes the name at the same row of the model; the result keeps
        // table order and is empty when nothing is checked.
        for (int row = 0; row < tableMap.getRowCount(); row++) {
            if (tableMap.isSelected(row, 0)) {
                mediaServer = (String) adMediaServersTableModel.getRowObject(row);
                mediaServers.add(mediaServer);
            }
        }
        return mediaServers;
    }

    public void resetCheckBoxMap() {
        for (int row = 0; row < adMediaServersTableModel.getRowCount(); row++) {
            tableMap.setSelected(false, row);
        }

        TableColumn column = jvTable.getColumnModel().getColumn(0);
        CheckBoxHeader checkBoxHeader = (CheckBoxHeader) column.getHeaderRenderer();

        // Unchecking the header here is not suppressed, so MyItemListener clears every row once
        // more; if the header was already unchecked no event fires.
        if (checkBoxHeader.getCheckbox().isSelected()) {
            checkBoxHeader.getCheckbox().setSelected(false);
        }
        this.updateUI();
    }

    /**
     * Merges the given servers into the table and selects them.
     *
     * @param mediaServerCredsDefinedList
     */
    public void updateMediaServerSelectionPanel(ArrayList<String> mediaServerCredsDefinedList) {
        // Nothing changes when either list is null; the model's list stays null until rows are
        // first loaded.
        if (mediaServerCredsDefinedList == null || adMediaServersTableModel.getData() == null) {
            return;
        }

        // This is the model's live list, not a copy, so after updateModel below it holds the
        // merged names and the selection loop walks those rows.
        ArrayList<String> mediaServerList = adMediaServersTableModel.getData();

        if (mediaServerList == null) {
            return;
        }

        // The HashSet drops duplicates but has no set order, so rows may come back reordered.
        // Example: rows [a, b] and given [b, c] become the three rows a, b, c in hash order.
        Set<String> tempSet = new HashSet<String>();
        tempSet.addAll(mediaServerList);
        tempSet.addAll(mediaServerCredsDefinedList);

        adMediaServersTableModel.updateModel(new ArrayList<String>(tempSet));
        String mediaServerName = null;

        // Clearing runs after the reload so no earlier check survives; only the given names end up
        // checked.
        resetCheckBoxMap();

        // For each given name, every row with an equal name is checked; in the example rows b and
        // c are checked and a stays clear.
        for (int k = 0; k < mediaServerCredsDefinedList.size(); k++) {
            for (int row = 0; row < mediaServerList.size(); row++) {
                mediaServerName = (String) mediaServerList.get(row);
                if (mediaServerName != null && mediaServerName.equals((String) mediaServerCredsDefinedList.get(k))) {
                    tableMap.setSelected(true, row);
                }
            }
        }
        this.updateUI();
    }

    /**
     * Header renderer for column 0: a panel holding the select-all check box and the column title.
     * It returns itself for every cell it is asked to draw, so the header state is the state of
     * its one check box.
     */
    class CheckBoxHeader extends JPanel implements TableCellRenderer {

        JVCheckBox checkbox = new JVCheckBox();

        JVLabel label = new JVLabel(vrts.nbu.admin.LocalizedConstants.CH_Media_Server);

        public CheckBoxHeader(ItemListener itemListener) {
            checkbox.addItemListener(itemListener);
            createHeaderPanel();
        }

        protected void createHeaderPanel() {
            setLayout(new GridBagLayout());
            GUIHelper.addTo(this, checkbox, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0.0, 1.0, 1,
                    1);
            checkbox.setBackground(getBackground());
            GUIHelper.addTo(this, label, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
            setBackground(getBackground());
            setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            return this;
        }

        public JVCheckBox getCheckbox() {
            return checkbox;
        }

    }

    class MyItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {

            // A SELECTED change checks every row and any other change clears them all; while
            // suppressEvent is set the event is ignored.
            String state = (e.getStateChange() == ItemEvent.SELECTED ? "checked" : "unchecked");

            if (!suppressEvent) {
                for (int row = 0; row < tableMap.getRowCount(); row++) {
                    if (state.equals("checked")) {
                        tableMap.setSelected(true, row);
                    } else {
                        tableMap.setSelected(false, row);
                    }
                }
            }
        }
    }

    public void handleServerSelection() {
        // Check the header checkbox only if all rows are selected.
        boolean setHeaderCheckBox = true;
        // Stops at the first clear row. With zero rows the loop never runs, so the header ends up
        // checked.
        for (int row = 0; row < tableMap.getRowCount(); row++) {
            if (!tableMap.isSelected(row, 0)) {
                setHeaderCheckBox = false;
                break;
            }
        }

        // The flag is raised around setSelected because a real change of the header box fires
        // MyItemListener synchronously, which would otherwise check or clear every row; for
        // example, clearing one row of three must uncheck the header without clearing the other
        // two.
        suppressEvent = true;
        checkBoxHeader.getCheckbox().setSelected(setHeaderCheckBox);
        this.updateUI();

        suppressEvent = false;

    }

}
