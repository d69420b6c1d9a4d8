/*
 * Wizard page where the user picks one or more target disks onto which the source disk is to be
 * mapped. Two Name_FreeSpaceTableModel instances back side-by-side tables of available and
 * selected disks, and four arrow buttons pass rows between them. The panel itself listens to both
 * models and to both tables' selection models, so that it can enable buttons and refresh the size
 * fields. Free space is derived as disk length minus the used space that the subclass's
 * getUsedSpaceOnDisk reports for the editable configuration, while the amount to be carried over
 * comes from the source configuration. Finishing succeeds only when the selected disks' stored
 * free space covers that amount.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

abstract class DiskMapWizDiskSelPanel extends BaseWizDiskSel implements ListSelectionListener, TableModelListener,
                     ActionListener {
    /**
     * Rows not yet chosen; setAvailableDisks fills it with DiskData built from the fetched disks,
     * and the remove buttons feed rows back into it.
     */
    protected Name_FreeSpaceTableModel m_avlDisksModel;
    /**
     * Rows chosen as targets; its stored free-space values decide whether validateOnFinish passes,
     * and getSelectedDisks reads its disks.
     */
    protected Name_FreeSpaceTableModel m_selDisksModel;
    /**
     * Shows the recomputed free space of the rows highlighted in the selected table, rewritten on
     * every selection change.
     */
    private DefaultTextField m_txtSpaceSelDisk;
    /**
     * Shows free space recomputed over every selected-model row; tableChanged guards it against
     * null because getSizesPanel creates it.
     */
    protected DefaultTextField m_txtTotalSpace;
    protected JVTablePane m_jvpAvlDisks;
    protected JVTablePane m_jvpSelDisks;
    protected JVTable m_AvlDisksTable;
    protected JVTable m_SelDisksTable;
    /**
     * Used for labels and for components that need no spacing of their own.
     */
    private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
    /**
     * First-column value fields: 5 pixels below and 10 to the right, which separates them from the
     * second column.
     */
    private Insets m_midValueInsets = new Insets(0, 0, 5, 10);
    /**
     * Second-column value fields: only 5 pixels below, since nothing follows them on the right.
     */
    private Insets m_endValueInsets = new Insets(0, 0, 5, 0);
    /**
     * The four arrow buttons are created disabled in getAddRemoveButtonSetPanel and are enabled
     * only by valueChanged and tableChanged.
     */
    private CommonImageButton m_cmdAdd = null;
    private CommonImageButton m_cmdAddAll = null;
    private CommonImageButton m_cmdRemove = null;
    private CommonImageButton m_cmdRemoveAll = null;

    /**
     * The supplier's source object must be a Disk, because getDiskObject casts it and the layout
     * reads its name and length while it is being built.
     */
    DiskMapWizDiskSelPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
        super(panelId, null, supp, WIZ_DiskMappingUtility,
                            WIZ_SelectDisksWhereDiskBeMapped, null, null);

        // The whole layout is built here, so getUsedSpaceOnOrgDisk, and with it the subclass's
        // getUsedSpaceOnDisk, runs while this constructor is still executing.
        constructPane();
    }

    /**
     * Supplies the space already used on the disk with the given id within the given
     * configuration; every free-space and used-space figure on this page is derived from it.
     */
    protected abstract long getUsedSpaceOnDisk(Bmr bmr, long diskId);

    /**
     * Empties both tables; each removeAllRows call is skipped when its model has no rows.
     */
    protected void resetDisksModels() {

        if (m_selDisksModel.getRowCount() > 0) {
            m_selDisksModel.removeAllRows();
        }
        if (m_avlDisksModel.getRowCount() > 0) {
            m_avlDisksModel.removeAllRows();
        }
    }

    /**
     * Creates both models on the first call, with one display unit chosen from the original disk's
     * length so that both tables show sizes in the same unit; later calls keep the existing
     * models.
     */
    protected void initializeDisksModels() {
         if (m_avlDisksModel == null) {
             int unit = Utilities.getUnit(getDiskObject().getLength());
             m_avlDisksModel = new Name_FreeSpaceTableModel(unit);
             m_selDisksModel = new Name_FreeSpaceTableModel(unit);
         }
    }

    /**
     * Casts the wizard's source object; a source that is not a Disk throws ClassCastException.
     */
    protected Disk getDiskObject() {
        return (Disk)(getWizardArgSupp().getSourceObject());
    }

    /**
     * Finish is always offered; the actual checks happen in validateOnFinish.
     */
    public boolean canFinishHere() {
        return true;
    }

    /**
     * Blocks finishing with a dialog when nothing is selected or the selected disks are too small.
     * Example: selected rows storing 40 and 30 units of free space against 60 units used on the
     * original disk give 70 >= 60, so it returns true; with 80 used, it shows the not-enough-space
     * dialog and returns false.
     */
    public boolean validateOnFinish() {
        if(m_selDisksModel.getRowCount() == 0) {
            promptSelectDisk();
            return false;
        }
        // Compares the free space cached in the rows when they were built, not values recomputed
        // now, against used space taken from the source configuration.
        if (getSpaceOnSelDisks() >= getUsedSpaceOnOrgDisk()) {
            return true;
        } else {
            notEnoughSpaceOnSelDisk();
            return false;
        }
    }

    private void notEnoughSpaceOnSelDisk() {
        AttentionDialog.showMessageDialog(this,
                                          ERROR_NotEnoughSpaceOnSelDisk,
                                          DG_BMRMgt,
                                          0);

    }


    private void promptSelectDisk() {
        AttentionDialog.showMessageDialog(this,
                                          ERROR_SelectAtLeastOneDisk,
                                          DG_BMRMgt,
                                          0);

    }

    /**
     * Sums the free space cached in each selected-model row; returns 0 when the model is null or
     * empty.
     */
    protected long getSpaceOnSelDisks() {
        long space = 0l;
        if (m_selDisksModel != null) {
            for (int i=0; i< m_selDisksModel.getRowCount(); i++)
                space = space + ((DiskData)(m_selDisksModel.getRowObject(i))).getFreeSpace();
        }
        return space;
    }

    /**
     * Collects the DiskData behind the rows highlighted in the available table, looked up by model
     * row index; returns null rather than an empty Vector when nothing is highlighted.
     */
    protected Vector getSelectedRowObjects() {
       Vector vec = null;
       int rows[] = m_AvlDisksTable.getSelectedDataModelRows();
       for (int i=0; i < rows.length; i++) {
           if (vec == null) {
               vec = new Vector();
           }
           vec.add((DiskData)m_avlDisksModel.getRowObject(rows[i]));
       }
    return vec;
   }

   /**
    * Returns the Disk of each selected-model row in model order, or null when the model is missing
    * or empty, so callers must check for null.
    */
   protected Vector getSelectedDisks() {
        if ((m_selDisksModel == null) || (m_selDisksModel.getRowCount() == 0)) {
            return null;
        }
        Vector disks = new Vector();
        for (int i=0; i< m_selDisksModel.getRowCount(); i++) {
               disks.add(((DiskData)(m_selDisksModel.getRowObject(i))).getDiskObj());
        }
    return disks;
   }

   /**
    * Asks the portal to fetch candidate disks for mapping the wizard's source disk within the
    * editable configuration; the results are handed to disksModelAdapter, not returned here.
    */
   protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
        portal.fetchDisksForMappingDisk(
                (Disk)wizard.getSourceObject(),
                wizard.getEditableConfigObj(),
                true,
                wizard.getDisksVector(),
                disksModelAdapter);
    }

    /**
     * Replaces the available table's content with one DiskData per disk, each carrying free space
     * computed against the editable configuration; a null array leaves the model untouched.
     */
    protected void setAvailableDisks(Disk[] disks) {
        if (disks != null) {
            DiskData[] diskData = new DiskData[disks.length];
            Disk disk = null;
            long freeSpace = 0l;
            for (int i =0; i < disks.length; i++) {
                disk = disks[i];
                freeSpace = getFreeSpaceOnDisk(disk);
                diskData[i] = new DiskData(disk, disk.getName(), freeSpace);
            }
            m_avlDisksModel.updateModel(diskData);
        }
    }

    /**
     * Length minus the used space in the editable configuration. Example: a 500-unit disk with 120
     * units used yields 380.
     */
    protected long getFreeSpaceOnDisk(Disk disk) {
        return disk.getLength() - getUsedSpaceOnDisk(disk.getId());
    }

    protected long getUsedSpaceOnDisk(long diskId) {
        return getUsedSpaceOnDisk(getEditableConfig(), diskId);
    }

    /**
     * Reads the source configuration rather than the editable one, so the figure reflects the
     * original disk as it was before edits in this wizard.
     */
    protected long getUsedSpaceOnOrgDisk() {
        return getUsedSpaceOnDisk(getSourceConfig(), getDiskObject().getId());
    }

    /**
     * Registered on both tables' selection models; toggles the single-row add and remove buttons
     * and refreshes the highlighted-space field.
     */
    public void valueChanged(ListSelectionEvent e) {
        m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
        m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() >0);
        m_txtSpaceSelDisk.setText(Utilities.sizeToString(getSpaceOnSelDisk()));
    }

    /**
     * Registered on both models; enables add-all and remove-all while their source side has rows,
     * and refreshes the total field.
     */
    public void tableChanged(TableModelEvent e) {
        m_cmdAddAll.setEnabled((m_avlDisksModel.getRowCount()) > 0);
        m_cmdRemoveAll.setEnabled((m_selDisksModel.getRowCount()) > 0);
        if (m_txtTotalSpace != null) {
            m_txtTotalSpace.setText(Utilities.sizeToString(getTotalSpaceInAvlDisks()));
        }
    }

    /**
     * Iterates the selected model and recomputes each row's free space through getFreeSpaceOnDisk
     * instead of reading the cached value, so the result follows the current editable
     * configuration.
     */
    protected long getTotalSpaceInAvlDisks() {
        long space = 0l;
        for (int i=0; i < m_selDisksModel.getRowCount(); i++) {
            DiskData diskData = (DiskData)(m_selDisksModel.getRowObject(i));
            Disk disk = diskData.getDiskObj();
            space = space + getFreeSpaceOnDisk(disk);
        }
    return space;
    }

    /**
     * Covers only the rows highlighted in the selected table, looked up through the model indexes
     * returned by getSelectedDataModelRows.
     */
    protected long getSpaceOnSelDisk() {
        long space = 0l;
        int[] selIndexes = m_SelDisksTable.getSelectedDataModelRows();
        for (int i=0; i < selIndexes.length; i++) {
            DiskData diskData = (DiskData)(m_selDisksModel.getRowObject(selIndexes[i]));
            Disk disk = diskData.getDiskObj();
            space = space + getFreeSpaceOnDisk(disk);
        }
        return space;
    }

    /**
     * Dispatches on the button that fired: add and add-all feed rows from the available side into
     * the selected model, while remove and remove-all feed rows from the selected side back into
     * the available model.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_cmdAdd) {
            m_selDisksModel.addRows(
                    Utilities.extractSelectedObjects(m_jvpAvlDisks));
        }
        else if ( e.getSource() == m_cmdRemove) {
            m_avlDisksModel.addRows(Utilities.extractSelectedObjects(
                    m_jvpSelDisks));
        }
        else if (e.getSource() == m_cmdAddAll) {
            m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
        }
        else if (e.getSource() == m_cmdRemoveAll) {
            m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
        }
    }

    /**
     * Stacks four rows in one column: the original-disk label, the read-only name field, the
     * two-table selector and the sizes box.
     */
    private void constructPane(){
        JPanel jp = new JPanel(new GridBagLayout());
        int gridy = 0;

        // Built first so that m_txtSpaceSelDisk and m_txtTotalSpace exist before getDiskSelPanel
        // attaches the listeners that write to them.
        JPanel sizePanel = getSizesPanel();

        CommonLabel lblOriginalDisk = new CommonLabel(LBc_OriginalDisk);
        Utilities.constrain(lblOriginalDisk, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        DefaultTextField txtOriginalDiskName = new DefaultTextField(
                                            getDiskObject().getName());
        txtOriginalDiskName.setEditable(false);
        Utilities.constrain(txtOriginalDiskName, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_midValueInsets,
                            1.0, 1.0,
                            1, 1);


        Utilities.constrain(getDiskSelPanel(), jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH,
                            new Insets(5, 0, 5, 0),
                            1.0, 1.0,
                            1, 1);

        Utilities.constrain(sizePanel, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 0),
                            1.0, 1.0,
                            1, 1);
        // Hands the assembled grid to the wizard base class as the page body.
        setBody(jp);
    }

    /**
     * Lays out the available table, the button column and the selected table from left to right;
     * the models must exist before the panes wrap them, hence the initialization call.
     */
    private JPanel getDiskSelPanel() {
        JPanel buttonPanel = getAddRemoveButtonSetPanel();
        initializeDisksModels();
        int gridx = 0;
        JPanel jp = new JPanel(new GridBagLayout());
        JPanel first = new JPanel(new GridBagLayout());
        CommonLabel lblAvlDisks = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain(lblAvlDisks, first, 0, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 100),
                            1.0, 0.0,
                            1, 1);


        // Attached before the pane wraps the model, so later row changes reach tableChanged.
        m_avlDisksModel.addTableModelListener(this);
        m_jvpAvlDisks = new JVTablePane(m_avlDisksModel );
        m_AvlDisksTable = m_jvpAvlDisks.getTable();
        // One renderer instance handles Double columns in both tables.
        BMRVTableDoubleRenderer doubleRenderer = new BMRVTableDoubleRenderer();
        m_AvlDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
        m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
        lblAvlDisks.setLabelFor(m_AvlDisksTable);
        Utilities.constrain(m_jvpAvlDisks, first, 0, 1,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0, 1.0,
                            1,  1);
        Utilities.constrain(first, jp, gridx++, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        

        // Zero weights keep the button column at its preferred width while both table columns
        // absorb extra space; SOUTH anchors it to the bottom of its cell.
        Utilities.constrain(buttonPanel, jp, gridx++, 0,
                            GridBagConstraints.SOUTH,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            0.0, 0.0,
                            1, 1);

        JPanel second = new JPanel(new GridBagLayout());
        CommonLabel lblSelDisks = new CommonLabel(LBc_SelectedDisks);
        Utilities.constrain(lblSelDisks, second, 0, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 100),
                            1.0, 0.0,
                            1, 1);



        m_selDisksModel.addTableModelListener(this);
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        m_SelDisksTable = m_jvpSelDisks.getTable();
        m_SelDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
        m_SelDisksTable.getSelectionModel().addListSelectionListener(this);
        lblSelDisks.setLabelFor(m_SelDisksTable);
        Utilities.constrain(m_jvpSelDisks, second, 0, 1,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0, 1.0,
                            1,  1);

        Utilities.constrain(second, jp, gridx++, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);
        // Splits the page width left after the buttons and a 10-pixel margin evenly between the
        // two tables, at the button column's height. Example: width 600 and buttons 80 wide give
        // (600 - 80 - 10) / 2 = 255 for each table.
        Dimension dim = new Dimension((getPreferredWidth() - buttonPanel.getPreferredSize().width - 10)/2, buttonPanel.getPreferredSize().height);
        m_jvpAvlDisks.setPreferredSize( dim);
        m_jvpSelDisks.setPreferredSize(dim);
        return jp;
    }

    /**
     * Places the four buttons in a 4-row, 1-column grid with 3-pixel gaps, padded 3 pixels left
     * and right, in add, add-all, remove, remove-all order.
     */
    private JPanel getAddRemoveButtonSetPanel() {
        JPanel jp = new JPanel(new GridLayout(4, 1, 3, 3));

        JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));
        rightButtonPanel.setBorder(new EmptyBorder(0, 3, 0, 3));


        m_cmdAdd = new CommonImageButton(BT_AddArrow);
        m_cmdAdd.setActionCommand(BT_AddArrow);
        // Starts disabled; valueChanged enables it once an available row is highlighted.
        m_cmdAdd.setEnabled(false);
        m_cmdAdd.addActionListener(this);
        jp.add(m_cmdAdd);

        m_cmdAddAll = new CommonImageButton( BT_AddAllArrow);
        m_cmdAddAll.setActionCommand(BT_AddAllArrow);
        m_cmdAddAll.setEnabled(false);
        m_cmdAddAll.addActionListener(this);
        jp.add(m_cmdAddAll);
        m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
        m_cmdRemove.setActionCommand(BT_RemoveArrow);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);
        jp.add(m_cmdRemove);

        m_cmdRemoveAll = new CommonImageButton( BT_RemoveAllArrow);
        m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
        m_cmdRemoveAll.setEnabled(false);
        m_cmdRemoveAll.addActionListener(this);
        jp.add(m_cmdRemoveAll);

        rightButtonPanel.add(jp, "Center");

        return rightButtonPanel;
    }

    /**
     * Builds a titled box with two columns: original size and used space on the left, highlighted
     * and total selected space on the right; the right-hand fields show zero until the listeners
     * update them.
     */
    private JPanel getSizesPanel() {
        JPanel jp = new JPanel(new GridBagLayout());
        int gridy =0;
        CommonLabel lblOriginalSize = new CommonLabel(LBc_OriginalSize);
        Utilities.constrain(lblOriginalSize, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        DefaultTextField txtOriginalSize = new DefaultTextField(
            Utilities.sizeToString(getDiskObject().getLength()));
        txtOriginalSize.setEditable(false);
        Utilities.constrain(txtOriginalSize, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_midValueInsets,
                            1.0, 1.0,
                            1, 1);
        CommonLabel lblUsedSpace = new CommonLabel(LBc_OriginalUsedSpace);
        Utilities.constrain(lblUsedSpace, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        DefaultTextField txtUsedSpace = new DefaultTextField(
            Utilities.sizeToString(getUsedSpaceOnOrgDisk()));
        txtUsedSpace.setEditable(false);
        Utilities.constrain(txtUsedSpace, jp, 0, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_midValueInsets,
                            1.0, 1.0,
                            1, 1);

        //second column
        gridy =0;
        // gridy was reset to 0 so that the right column's rows line up with the left column's.
        CommonLabel lblSpaceOnSelDisk = new CommonLabel(LBc_SpaceOnSelDisk);
        Utilities.constrain(lblSpaceOnSelDisk, jp, 1, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        m_txtSpaceSelDisk = new DefaultTextField(
            Utilities.sizeToString(0L));
        m_txtSpaceSelDisk.setEditable(false);
        Utilities.constrain(m_txtSpaceSelDisk, jp, 1, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_endValueInsets,
                            1.0, 1.0,
                            1, 1);
        CommonLabel lblTotalSpaceInSelDisks = new CommonLabel(LBc_TotalSpaceInSelectedDisks);
        Utilities.constrain(lblTotalSpaceInSelDisks, jp, 1, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0, 1.0,
                            1, 1);

        m_txtTotalSpace = new DefaultTextField(
            Utilities.sizeToString(0L));
        m_txtTotalSpace.setEditable(false);
        Utilities.constrain(m_txtTotalSpace, jp, 1, gridy++,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_endValueInsets,
                            1.0, 1.0,
                            1, 1);

        // An empty 5-pixel margin above and below, outside an etched titled border.
        jp.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(5, 0, 5, 0),
                    BorderFactory.createTitledBorder(
                                    BorderFactory.createEtchedBorder(),
                                    LB_Sizes)));
        return jp;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                 "BMRDDRWizardDiskSelection");
    }
}
