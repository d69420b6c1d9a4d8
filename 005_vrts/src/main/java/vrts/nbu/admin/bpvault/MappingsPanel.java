/*
 * Shows a two-column table that maps each retention level to a vault retention level, chosen
 * through a combo box in the second column. The mode string selects the header. In "VAULT" mode a
 * checkbox switches between global mappings and the table, which it disables; other modes show
 * only explanatory text. initialize loads retention levels from the VaultBaseMgmt data manager
 * into parallel arrays of numbers and labels, then fills the rows. getMAPS converts the edited
 * labels back into level numbers.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

class MappingsPanel extends JPanel implements LocalizedConstants, VaultConstants {
    JVTable mapsTable_ = null;
    MAPSTableModel tableModel_ = null;
    LightComboBox retentionLevels_ = null;
    /**
     * Parallel to retentionLevelStringsArray_: entry i is the level number whose display label is
     * at index i. Both arrays stay null if loading fails.
     */
    int retentionLevelArray_[] = null;
    String retentionLevelStringsArray_[] = null;
    String mode_;
    /**
     * Created only in "VAULT" mode and null otherwise, so every use sits behind a mode check.
     */
    JCheckBox useGlobal_ = null;
    EventHandler eventHandler_ = null;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    /**
     * Cleared by initialize when retention levels could not be loaded. A failed preferences fetch
     * leaves it true.
     */
    boolean bDataValid_ = true;

    MappingsPanel( String mode, VaultBaseMgmt vaultBaseMgmt ) {
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        addComponents();
        setPreferredSize(new Dimension(599, 508));
    }

    void addComponents() {

        retentionLevels_ = new LightComboBox();

        String[] columnHeaders = { CH_Original_Ret_Level, CH_Vault_Ret_Level };
        tableModel_ = new MAPSTableModel(columnHeaders, 0);
        mapsTable_ = new JVTable(tableModel_);
        mapsTable_.setMultipleSelectionAllowed(false);
        mapsTable_.getTableHeader().setReorderingAllowed(false);
        mapsTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        TableColumn column = null;

        column = mapsTable_.getColumnModel().getColumn(0);
        column.setCellRenderer(new MAPSTableCellRenderer());

        column = mapsTable_.getColumnModel().getColumn(1);
        column.setCellRenderer(new MAPSTableCellRenderer());
        column.setCellEditor(new DefaultCellEditor(retentionLevels_));

        JVScrollPane tableScroller = new JVScrollPane(mapsTable_);
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(),
                                          mapsTable_, tableScroller);
        tableScroller.setBorder(new CompoundBorder(focusedBorder, tableScroller
                           .getBorder()));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());
        if(!mode_.equals("VAULT"))
        {
            MultilineLabel msg1Label_ = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG1);;
            MultilineLabel msg2Label_ = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG2);;
            JPanel panel = new JPanel(new StackLayout(1));
            panel.add(msg1Label_, "Top Wide");
            panel.add(msg2Label_, "Top Wide");
            add(panel, BorderLayout.NORTH);
        }
        else
        {
            MultilineLabel msg1Label_ = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG3);
            useGlobal_ = new JCheckBox(CB_USE_GLOBAL_MAPPINGS);
            eventHandler_ = new EventHandler();
            useGlobal_.addActionListener(eventHandler_);
            JPanel panel = new JPanel(new StackLayout(1));
            panel.add(msg1Label_, "Top Wide");
            panel.add(useGlobal_, "Top Wide");

            add(panel, BorderLayout.NORTH);
        }

        add(tableScroller, BorderLayout.CENTER);
    }

    void initialize( int ret[] ) {
        initializeRetentionCombo(vaultBaseMgmt_);
        // The arrays stay null when the level list is missing or loading was interrupted. The
        // table is then left empty and isDataValid reports false.
        if (retentionLevelArray_ == null || retentionLevelStringsArray_ == null) {
            bDataValid_ = false;
            return;
        }

        // One buffer is reused for every row. DefaultTableModel.addRow copies its elements into a
        // new row, so later writes do not alter rows already added.
        String value[] = new String[2];
        if(ret != null && ret.length != 0)
        {
            // Row i pairs the label of the i-th loaded level with the label of the level it maps
            // to, so ret must not have more entries than levels loaded. For example, ret = {2, 2}
            // yields two rows whose second column both show the label for level number 2.
            for(int i=0; i < ret.length; i++)
            {
                value[0]=retentionLevelStringsArray_[i];
                value[1]=getRetentionString(ret[i]);
                tableModel_.addRow(value);
            }
        }
        else if((ret == null || ret.length == 0) && mode_.equals("VAULT"))
        {
            VaultPropertiesInfo vaultPropertiesInfo = null;
            try{
                vaultPropertiesInfo = vaultBaseMgmt_.getVaultPortal()
                                                .fetchVaultPreferences();
            }catch(PortalException e) {
                // On a fetch failure the error is shown, and the table stays empty with the
                // checkbox unticked.
                vaultBaseMgmt_.showMessage(0,e.toString());
                return;
            }
            if(vaultPropertiesInfo != null)
            {
                int retarr[] = vaultPropertiesInfo.getMAPS();
                for(int i=0; i<retarr.length; i++)
                {
                    value[0]=retentionLevelStringsArray_[i];
                    value[1]=getRetentionString(retarr[i]);
                    tableModel_.addRow(value);
                }
                useGlobal_.setSelected(true);
                enablePanel(false);
            }

        }
    }

    /**
     * Linear search from level number to label. An unknown number gives "", which shows a blank
     * cell that getRetentionLevel later turns into -1.
     */
    private  String getRetentionString(int rl)
    {
        for(int i=0;i<retentionLevelArray_.length; i++)
        {
            if(retentionLevelArray_[i] == rl)
                return retentionLevelStringsArray_[i];
        }
        return "";
    }

    /**
     * Reverse of getRetentionString: an exact string match against the labels, returning -1 when
     * nothing matches.
     */
    private int getRetentionLevel(String ret)
    {
        for(int i=0;i<retentionLevelStringsArray_.length; i++)
        {
            if(ret.equals(retentionLevelStringsArray_[i]))
                return retentionLevelArray_[i];
        }
        return -1;
    }

    private void initializeRetentionCombo(VaultBaseMgmt vaultBaseMgmt)
    {
        RetentionLevelList retentionList = vaultBaseMgmt.getVaultDataManager().getRetentionLevelList(false);
        // An interrupted load returns before the arrays are built, leaving them null for
        // initialize to detect.
        if (vaultBaseMgmt.getVaultDataManager().getLoadInterrupted()) {
            return;
        }
        if (retentionList != null) {
            int numRetentionLevels = retentionList.getNumberOfRetentionLevels();

            retentionLevelArray_ = new int[numRetentionLevels];
            retentionLevelStringsArray_ = new String[numRetentionLevels];
            for (int i = 0; i < numRetentionLevels; i++) {
                retentionLevelArray_[i] = retentionList.getRetentionLevelFromList(i);
                String retLevel = Integer.toString(retentionLevelArray_[i]);
                // The combo item and the array entry are built from identical text. A label picked
                // in the cell editor therefore matches an array entry exactly in
                // getRetentionLevel.
                retentionLevels_.addItem(retentionList.getRetentionLevelStringFromList(i) +
                                  SharedUtil.format(FMT_RETENTION_LEVEL, retLevel));
                retentionLevelStringsArray_[i] = new String(retentionList.getRetentionLevelStringFromList(i) +
                               SharedUtil.format(FMT_RETENTION_LEVEL, retLevel));

            }
        }
    }

    /**
     * In "VAULT" mode with the checkbox ticked, returns an empty array meaning global mappings,
     * the same form initialize treats as having no vault-specific mapping. Otherwise returns one
     * entry per loaded level, with -1 for levels that have no table row. For example, three levels
     * and two rows give {row 0 level, row 1 level, -1}.
     */
    int[] getMAPS() {
        if (mode_.equals("VAULT"))
            if (useGlobal_.isSelected())
                return (new int[0]);

        int[] rets = new int[retentionLevelArray_.length];
        for (int i=0; i<retentionLevelArray_.length; i++) {
            rets[i] = i < tableModel_.getRowCount() ? getRetentionLevel((String)tableModel_.getValueAt(i, 1)) : -1;
        }
        return rets;
    }

    private void enablePanel(boolean state) {
        mapsTable_.setEnabled(state);
    }

    protected class MAPSTableCellRenderer extends DefaultVTableCellRenderer {
        public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean focused, int row, int column ) {
            // Mirrors the table's enabled state, so cells are drawn greyed out while the table is
            // disabled for global mappings.
            setEnabled( table == null || table.isEnabled() );
            super.getTableCellRendererComponent( table, value, selected, focused, row, column );
            return this;
        }
    }

    class MAPSTableModel extends DefaultTableModel {
        public MAPSTableModel(Object columnNames[], int row) {
            super(columnNames, row);
        }
        /** Sets each column of the given row from the values */
        public void setValueAt(String value[], int row) {
            for(int i=0; i<value.length; i++){
                setValueAt(value[i], row, i);
            }
        }

       /** Remove all the rows */
        private void removeAllRows() {
            int rowCount = getRowCount();
            for(int i = rowCount - 1 ;i >= 0; i--) {
                removeRow(i);
            }
        }

        /**
         * Only the vault level column (1) accepts edits; column 0 holds the fixed source level.
         */
        public boolean isCellEditable(int row, int column) {
            if (column > 0){
                return true;
            }
            else{
                return false;
            }
        }

    }

    class EventHandler implements ActionListener {

        /**
         * Enables the table when the checkbox is cleared and disables it when ticked. The rows
         * keep their values either way.
         */
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if(source == useGlobal_) {
                if(!useGlobal_.isSelected())
                {
                    enablePanel(true);
                }
                else
                {
                    enablePanel(false);
                }
            }
        }
    }

    /**
     * False only when initialize could not load the retention levels.
     */
    public boolean isDataValid(){ return bDataValid_; }

}
