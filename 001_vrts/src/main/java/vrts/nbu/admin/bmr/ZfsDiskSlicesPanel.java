/*
 * Wizard page that maps a ZFS storage pool onto disks and slices. It shows a table of available
 * devices on the left, arrow buttons in the middle, and on the right one of four selected-device
 * tables picked by a combo box: main layout devices, spare, log or cache. Devices arrive through
 * setAvailableDisks and are wrapped as DiskSliceData rows with their free space. When the buttons
 * fire actionPerformed, rows move between the available model and whichever model selModel points
 * at. The available and main selected models report changes to tableChanged, which refreshes
 * button states and the pool size, available and used fields. initialize reads the choice on the
 * layout page at wizard index 1 to label the main list and configure the mirror copies spinner,
 * and validateOnFinish checks device counts for that layout and whether the main list's free space
 * covers the pool's used size.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AccessibilityHelper;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements ActionListener for the arrow buttons, ListSelectionListener for both tables' row
 * selections and TableModelListener for the available and main selected models; the listener
 * callbacks only toggle buttons and size fields, while actionPerformed also moves rows.
 */
public class ZfsDiskSlicesPanel extends BaseWizDiskSel implements ActionListener, ListSelectionListener, TableModelListener {

    /**
     * selModel is the currently selected model (one of, m_selDisksModel, m_selSpareDisksModel,
     * m_selLogDisksModel or m_selCacheDisksModel)
     */
    protected BMRBaseTableModel selModel = null;

    /**
     * Rows a device can be moved from; filled by setAvailableDisks and shown in the left table,
     * and its changes reach tableChanged.
     */
    protected BMRBaseTableModel m_avlDisksModel = null;

    /**
     * Main layout devices; the only list counted in the pool size field, the copy and count checks
     * and the space check, and the second model wired to tableChanged.
     */
    protected BMRBaseTableModel m_selDisksModel = null;
    
    /**
     * Spare device rows; not wired to tableChanged, so moving rows here does not refresh the size
     * fields.
     */
    protected BMRBaseTableModel m_selSpareDisksModel = null;
    
    /**
     * Log device rows; like the spare list, outside the size totals and tableChanged.
     */
    protected BMRBaseTableModel m_selLogDisksModel = null;
    
    /**
     * Cache device rows; like the spare list, outside the size totals and tableChanged.
     */
    protected BMRBaseTableModel m_selCacheDisksModel = null;
    
    /**
     * Left table pane over m_avlDisksModel; its row selection drives the Add button.
     */
    private JVTablePane m_jvpAvlDisks = null;

    /**
     * Right table pane; its table model is swapped to selModel whenever the combo selection
     * changes.
     */
    protected JVTablePane m_jvpSelDisks = null;

    /**
     * Moves devices that match the original pool layout for the current combo entry from the
     * available list into selModel.
     */
    private CommonImageButton m_cmdKeepOroginal = null;

    private CommonImageButton m_cmdAdd = null;

    private CommonImageButton m_cmdAddAll = null;

    /**
     * Remove and Remove All add rows to m_avlDisksModel from the right table.
     */
    private CommonImageButton m_cmdRemove = null;

    private CommonImageButton m_cmdRemoveAll = null;
    
    
    /**
     * Index 0 is the layout name from the layout page, and 1 to 3 are spare, log and cache; the
     * index picks both selModel and the original-layout model used by Keep Original.
     */
    private LightComboBox cmdLayoutType;
    
    /**
     * text box for total size of selected disks
     */
    protected DefaultTextField m_txtTotalPoolSize;

    /**
     * Shows total pool size minus the pool's used size, rewritten only when the total covers the
     * used size or is 0.
     */
    private DefaultTextField m_txtAvailaibleSize;

    protected DefaultTextField m_txtUsedSize;
    
    /**
     * Read-only display of the layout name set by setSelectedLayout.
     */
    protected DefaultTextField txtOrignalLayout;
    
    /**
     * Layout index read from the layout page: 1 concatenated, 2 mirror, 3 to 5 raidz1 to raidz3,
     * as mapped in setSelectedLayout and checked in validateOnFinish.
     */
    private int newSelectedlayoutIndex;
    private String newSelectedlayout;
    
    protected CommonLabel m_lblTotalCopies;
    
    /**
     * Copies spinner, enabled only for the mirror layout; its range comes from setMirrorDefaults
     * and its maximum can be raised by setAvailableDisks.
     */
    protected JVNumberSpinner m_spnTotalCopies;
    /**
     * Copies range and step applied to the spinner model in setMirrorDefaults; m_maxCopies is also
     * reassigned in setAvailableDisks.
     */
    private int m_minCopies;
    private int m_maxCopies;
    private int m_defaultCopies;
    private int m_copiesStep;
    
    /**
     * Count of devices last passed to setAvailableDisks under the mirror layout; setMirrorDefaults
     * uses it to narrow the copies maximum.
     */
    private int m_numOfDisks = 0;
    
    /**
     * Private and never reassigned in this class, so the initial size field and
     * getTotalSpaceInAvlDisks start from 0.
     */
    private long poolSize = 0l;
    
    public ZfsDiskSlicesPanel(DefaultWizardPanelArgSupplier argSupplier) {
        super (2,
            null,
            argSupplier,
            BaseWizDiskSel.ZFS_StoragePoolDisksSlicesUtility,
            BaseWizDiskSel.ZFS_StoragePoolDisksSlicesLayout,
            null,
            null,
            -1);

        // Models must exist before constructPane, which builds the table panes around
        // m_avlDisksModel and m_selDisksModel.
        initializeDisksModels();
        constructPane();
    }

    /**
     * Each call re-reads the layout from the layout page before the base initialize runs, so the
     * label, combo entry and copies range follow its current choice.
     */
    @Override
    public void initialize(Object sourceObj) {
        setSelectedLayout();
        super.initialize(sourceObj);

    }

    /**
     * Reads the layout index from the ZfsPoolLayoutPanel at wizard index 1 and maps it to display
     * text. The copies controls are turned off first and back on only for mirror (2), which also
     * resets the spinner range and value. An index outside 1 to 5 keeps the previous text. The
     * combo's first entry is replaced, because it was created in getDiskSelPanel before any layout
     * text existed; entries 1 to 3 stay as spare, log and cache.
     */
    private void setSelectedLayout() {
        newSelectedlayoutIndex = ((ZfsPoolLayoutPanel) wizard.getPanel(1)).getSelectedLayoutInt();
        m_lblTotalCopies.setEnabled(false);
        m_spnTotalCopies.setEnabled(false);
        switch (newSelectedlayoutIndex) {
            case 1:
                newSelectedlayout = new AccessibilityHelper(ZFS_Concatenated_Layout).getText();
                break;
            case 2:
                newSelectedlayout = new AccessibilityHelper(ZFS_Mirror_Layout).getText();
                m_lblTotalCopies.setEnabled(true);
                m_spnTotalCopies.setEnabled(true);
                setMirrorDefaults();
                refreshMirrorCopies();
                break;
            case 3:
                newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ1_Layout).getText();
                break;
            case 4:
                newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ2_Layout).getText();
                break;
            case 5:
                newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ3_Layout).getText();
                break;
            default:
                break;
        }
        txtOrignalLayout.setText(newSelectedlayout);
        ((DefaultComboBoxModel) cmdLayoutType.getModel()).removeElementAt(0);
        ((DefaultComboBoxModel) cmdLayoutType.getModel()).insertElementAt(newSelectedlayout, 0);
        cmdLayoutType.setSelectedIndex(0);
    }

    /**
     * Sets the mirror copies range to 2 through 3 with default 2, and narrows the maximum to
     * m_numOfDisks when that count is 2 or 3. For example, 2 disks give a range of 2 to 2, while 0
     * or 5 disks leave 2 to 3.
     */
    private void setMirrorDefaults() {
        m_defaultCopies = 2;
        m_minCopies = 2;
        m_maxCopies = 3;
        if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies) {
            m_maxCopies = m_numOfDisks;
        }

        m_copiesStep = 1;
        SpinnerNumberModel model = (SpinnerNumberModel) m_spnTotalCopies.getModel();
        // The default of 2 always lies inside the range, since the maximum here is 2 or 3.
        model.setStepSize(new Integer(m_copiesStep));
        model.setMaximum(new Integer(m_maxCopies));
        model.setMinimum(new Integer(m_minCopies));
        model.setValue(new Integer(m_defaultCopies));
    }

    /**
     * Sets the copies spinner to the pool's copy count when it is within range,
     * otherwise to the minimum.
     */
    protected void refreshMirrorCopies() {
        Object obj = wizard.getSourceObject();
        if (obj instanceof ZfsStoragePool) {
            ZfsStoragePool poolObj = (ZfsStoragePool) obj;
            // A pool copy count outside the spinner range leaves the spinner at its current value.
            if (poolObj.getCopies() >= m_spnTotalCopies.getMinimumValue() && poolObj.getCopies() <= m_spnTotalCopies.getMaximumValue()) {
                m_spnTotalCopies.setCurrentValue(poolObj.getCopies());
            }
        } else
            m_spnTotalCopies.setCurrentValue(m_spnTotalCopies.getMinimumValue());
    }
    
    /**
     * Before constructPane creates the spinner, this returns m_defaultCopies, which is 0 until
     * setMirrorDefaults runs; otherwise it returns the spinner value that validateOnFinish
     * compares with the mirror device count.
     */
    public int getNumCopies() {
        if (m_spnTotalCopies == null) {
            return m_defaultCopies;
        } else {
            return (Integer) m_spnTotalCopies.getValue();
        }
    }
    
    /**
     * Lays out four rows in a two-column grid: pool name, layout name, the sizes panel spanning
     * both columns, and the disk selection area, which also spans both columns and takes all extra
     * space.
     */
    private void constructPane() {
        JPanel mainPanel = new JPanel( new GridBagLayout() );
        int gridy = 0;
        
        JPanel jpSizes = new JPanel( new GridBagLayout() );
        jpSizes = getSizesPanel();
        
        //Construct the Pool name panel
        CommonLabel lblPoolName = new CommonLabel(ZFS_Pool_Name);
        Utilities.constrain(lblPoolName, mainPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1); 
        // The source object must be a ZfsStoragePool here; the pool name is shown read-only.
        DefaultTextField txtPoolName = new DefaultTextField(((ZfsStoragePool)wizard.getSourceObject()).getName());
        txtPoolName.setEditable(false);

        Utilities.constrain(txtPoolName, mainPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 1, 1); 
        
        //Construct the Orignal Layout Label and panel for selected device layout
        CommonLabel lblOrignalLayout = new CommonLabel(ZFS_New_Selected_Layout);
        Utilities.constrain(lblOrignalLayout, mainPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1); 
        // newSelectedlayout has not been assigned yet during construction; setSelectedLayout
        // writes the text later.
        txtOrignalLayout = new DefaultTextField(newSelectedlayout);
        txtOrignalLayout.setEditable(false);
        Utilities.constrain(txtOrignalLayout, mainPanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 1, 1); 
        
        Utilities.constrain(jpSizes, mainPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 2, 1);

        Utilities.constrain(getDiskSelPanel(), mainPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 1.0, 1.0, 2, 1);

        setBody(mainPanel);
    }

    /**
     * Constructs the total size panel.
     *
     * @return new constructed size panel
     */
    private JPanel getSizesPanel() {
        // Row 0 holds the copies spinner, row 1 a separator spanning seven columns, and row 2
        // three label and field pairs: total pool size, available size and used size.
        JPanel sizesPanel = new JPanel( new GridBagLayout() );
        
      //Construct the total no of copies spinner
        m_lblTotalCopies = new CommonLabel(LBc_NumberOfCopies);
        m_lblTotalCopies.setEnabled(false);
        Utilities.constrain( m_lblTotalCopies, sizesPanel, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
        m_spnTotalCopies = new JVNumberSpinner();
        m_spnTotalCopies.setRevertOnFocusLost( true );
        m_lblTotalCopies.setLabelFor( m_spnTotalCopies );
        m_lblTotalCopies.setEnabled(false);
        Utilities.constrain( m_spnTotalCopies, sizesPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5,5,5,5), 1.0, 0.0, 1, 1);
        JSeparator seperator = new JSeparator();
        Utilities.constrain( seperator, sizesPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 0.0, 0.0, 7, 1);
        //Construct the total size panel
        CommonLabel m_lblTotalPoolSize = new CommonLabel(ZFS_Pool_Size);
        Utilities.constrain(m_lblTotalPoolSize, sizesPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
        // Starts from poolSize, which is 0; tableChanged rewrites it once rows change.
        m_txtTotalPoolSize = new DefaultTextField(Utilities.sizeToString(poolSize));
        m_txtTotalPoolSize.setEditable(false);

        Utilities.constrain(m_txtTotalPoolSize, sizesPanel, 1, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

        //Available shared disk space size label and panel
        CommonLabel lblAvlSpace = new CommonLabel(ZFS_AvaialableSize);
        Utilities.constrain( lblAvlSpace, sizesPanel, 2, 2, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
        // Starts at 0 and is rewritten by tableChanged.
        m_txtAvailaibleSize = new DefaultTextField(Utilities.sizeToString(0l));
        m_txtAvailaibleSize.setEditable(false);

        Utilities.constrain(m_txtAvailaibleSize, sizesPanel, 3, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

        // construct used space panel
        CommonLabel lblUsedSize = new CommonLabel(ZFS_UsedSize);
        Utilities.constrain(lblUsedSize, sizesPanel, 4, 2, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1);

        // The pool's used size is read once for display; tableChanged and validateOnFinish read it
        // again from the source object.
        long usedSize = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();
        m_txtUsedSize = new DefaultTextField(Utilities.sizeToString(usedSize));
        m_txtUsedSize.setEditable(false);
        Utilities.constrain(m_txtUsedSize, sizesPanel, 5, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 1.0, 0.0, 1, 1);

        sizesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,0,5,0),
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "")));
        return sizesPanel;
    }
    
    /**
     * Constructs the panel containing the two sorted tables for
     * disk selection Control.
     *
     * @return new constructed panel
     */
    private Component getDiskSelPanel() {
        // The buttons are built first because their preferred size later sets the size of both
        // table panes.
        JPanel buttons = getAddRemoveButtonSetPanel();
        int gridx = 0;
        
        JPanel diskSelPanel = new JPanel( new GridBagLayout() );
    //Display all the availaible disks
        JPanel first = new JPanel( new GridBagLayout() );
        
        CommonLabel lblAvlDisks = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain( lblAvlDisks, first, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 1);

        m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
        JVTable avlDisksTable = m_jvpAvlDisks.getTable();
        // The free-space column yields Double values, so both tables use the BMR double renderer
        // for them.
        avlDisksTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
        avlDisksTable.getSelectionModel().addListSelectionListener(this);

        lblAvlDisks.setLabelFor(avlDisksTable);

        Utilities.constrain(m_jvpAvlDisks, first, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 1.0, 1.0, 1, 1);
        
        Utilities.constrain(first, diskSelPanel, gridx++, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 1.0, 1.0, 1, 1);

        //The Panel for the buttons to pick/remove the selected disks for the pool
        Utilities.constrain(buttons, diskSelPanel, gridx++, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(25,5,5,5), 0.0, 0.0, 1, 1);

    //Display one of the availaible disks from drop down menu
        JPanel second = new JPanel( new GridBagLayout() );
        
        // device types 6, 7 and 8 are spare, log and cache
        String[] devicetypes = {newSelectedlayout, ZFSPOOL_DEVICE_TYPE.getStringVal(6), ZFSPOOL_DEVICE_TYPE.getStringVal(7), ZFSPOOL_DEVICE_TYPE.getStringVal(8)};
        // Entry order fixes the index meaning in the listener below and in getOrignalDisksModel: 0
        // layout devices, 1 spare, 2 log, 3 cache.
        cmdLayoutType = new LightComboBox(devicetypes);

        // selModel is assigned only in this listener. Each branch also sets Remove All from the
        // chosen list's row count and Keep Original from the matching original list, and an
        // unknown index falls back to the main list.
        cmdLayoutType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                switch (((JComboBox)e.getSource()).getSelectedIndex()) {
                    case 0: selModel = m_selDisksModel;
                    m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
                    m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
                    break;
                    case 1: selModel = m_selSpareDisksModel;
                    m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
                    m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
                    break;
                    case 2: selModel = m_selLogDisksModel;
                    m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
                    m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
                    break;
                    case 3: selModel = m_selCacheDisksModel;
                    m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
                    m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
                    break;
                    default: selModel = m_selDisksModel;
                    m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
                    m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
                }
                // The right table then shows the chosen list, so Remove and Remove All act on it.
                m_jvpSelDisks.getTable().setModel(selModel);
            }
        });

        Utilities.constrain(cmdLayoutType, second, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5,5,0,5), 1.0, 0.0, 1, 1);

        //display availaible disk for selected drop down value
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        JVTable selDisksTable = m_jvpSelDisks.getTable();
        selDisksTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
        selDisksTable.getSelectionModel().addListSelectionListener(this);

        Utilities.constrain(m_jvpSelDisks, second, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0,5,5,5), 1.0, 1.0, 1, 1);

        Utilities.constrain(second, diskSelPanel, gridx++, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 1.0, 1.0, 1, 1);

        // Each pane gets half of the width left after the buttons and 10 pixels, plus the buttons'
        // height. For a preferred width of 600 and buttons 80 wide, each pane is (600 - 80 - 10) /
        // 2 = 255 wide.
        Dimension dim = new Dimension(((getPreferredWidth() - buttons.getPreferredSize().width) - 10)/2,
                                        buttons.getPreferredSize().height);

        m_jvpAvlDisks.setPreferredSize(dim);
        m_jvpSelDisks.setPreferredSize(dim);

        return diskSelPanel;
    }

    /**
     * Constructs panel with buttons for adding/removing
     * disks to the pool's device list.
     *
     * @return new constructed panel
     */
    private JPanel getAddRemoveButtonSetPanel() {
        // Five equal rows with 3-pixel gaps, one per button; all buttons start disabled and are
        // enabled later by valueChanged, tableChanged, the combo listener and actionPerformed.
        JPanel jp = new JPanel( new GridLayout(5, 1, 3, 3) );
        JPanel	buttonPanel = new JPanel(new BorderLayout(3, 3) );
        buttonPanel.setBorder(new EmptyBorder(0, 3, 0, 3) );

        // Keep Orignal Layout button
        m_cmdKeepOroginal = new CommonImageButton( BT_KeepOriginalArrow );
        m_cmdKeepOroginal.setActionCommand( BT_KeepOriginalArrow );
        m_cmdKeepOroginal.setEnabled( false );
        m_cmdKeepOroginal.addActionListener(this);
        jp.add(m_cmdKeepOroginal);

        // Add button
        m_cmdAdd = new CommonImageButton( BT_AddArrow );
        m_cmdAdd.setActionCommand( BT_AddArrow );
        m_cmdAdd.setEnabled( false );
        m_cmdAdd.addActionListener(this);
        jp.add(m_cmdAdd);

        // Add all button
        m_cmdAddAll = new CommonImageButton( BT_AddAllArrow );
        m_cmdAddAll.setActionCommand( BT_AddAllArrow );
        m_cmdAddAll.setEnabled( false );
        m_cmdAddAll.addActionListener(this);
        jp.add(m_cmdAddAll);

        // Remove button
        m_cmdRemove = new CommonImageButton( BT_RemoveArrow );
        m_cmdRemove.setActionCommand( BT_RemoveArrow );
        m_cmdRemove.setEnabled( false );
        m_cmdRemove.addActionListener(this);
        jp.add(m_cmdRemove);

        // Remove all button
        m_cmdRemoveAll = new CommonImageButton( BT_RemoveAllArrow );
        m_cmdRemoveAll.setActionCommand( BT_RemoveAllArrow );
        m_cmdRemoveAll.setEnabled( false );
        m_cmdRemoveAll.addActionListener(this);
        jp.add(m_cmdRemoveAll);

        buttonPanel.add ( jp, BorderLayout.CENTER);

        return buttonPanel;
    }

    /**
     * Fetch available disks from current Zfs Storage Pool.
     */
    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal){
        // Passes the source pool, the editable configuration and the wizard's disk vector, along
        // with disksModelAdapter, to the portal.
        portal.fetchDisksForMappingZfsPool((ZfsStoragePool) wizard.getSourceObject(), wizard.getEditableConfigObj(), 
                    wizard.getDisksVector(),
                    disksModelAdapter);
    }

    /**
     * Runs once, because the null check keeps a second call from replacing models the tables
     * already use. All five models use unit 2. Only the available and main lists register this
     * panel, so only their changes refresh totals and buttons through tableChanged.
     */
    protected void initializeDisksModels() {
        if(m_avlDisksModel == null){
            m_avlDisksModel = new ZFSNameFreeSpaceTableModel(2);
            m_avlDisksModel.addTableModelListener(this);

            m_selDisksModel = new ZFSNameFreeSpaceTableModel(2);
            m_selDisksModel.addTableModelListener(this);
            
            m_selSpareDisksModel = new ZFSNameFreeSpaceTableModel(2);
            
            m_selLogDisksModel = new ZFSNameFreeSpaceTableModel(2);
            
            m_selCacheDisksModel = new ZFSNameFreeSpaceTableModel(2);
        }
    }

    protected Disk getDiskObject() {
        return (Disk) getWizardArgSupp().getSourceObject();
    }

    /**
     * Clears all five lists, skipping any that are already empty.
     */
    protected void resetDisksModels() {
        if (m_selDisksModel.getRowCount() > 0)
            m_selDisksModel.removeAllRows();
        
        if (m_selSpareDisksModel.getRowCount() > 0)
           m_selSpareDisksModel.removeAllRows();
        
        if (m_selLogDisksModel.getRowCount() > 0)
           m_selLogDisksModel.removeAllRows();
            
        if (m_selCacheDisksModel.getRowCount() > 0)
           m_selCacheDisksModel.removeAllRows();
            
        if (m_avlDisksModel.getRowCount() > 0)
            m_avlDisksModel.removeAllRows();
    }

    /**
     * Replaces the available list with the given devices, each wrapped with its free space from
     * the editable configuration, and leaves it untouched for a null or empty array. Under the
     * mirror layout the copies maximum becomes the device count, without the cap of 3 from
     * setMirrorDefaults, and the pool's copy count is reapplied if it fits. For example, with a
     * minimum of 2, 4 devices allow 2 to 4 copies.
     */
    protected void setAvailableDisks(Object[] disks) {
        if (disks != null && disks.length > 0) {
            if (m_avlDisksModel == null)
                return;

            m_avlDisksModel.removeAllRows();
            if (disks == null)
                return;
            m_avlDisksModel.updateModel(constructDiskSliceDataObjects(disks, wizard.getEditableConfig()));
            if(ZFS_Mirror_Layout.equals(newSelectedlayout)){
                m_numOfDisks = disks.length;
                m_maxCopies = m_numOfDisks;
                SpinnerNumberModel model = (SpinnerNumberModel) this.m_spnTotalCopies.getModel();
                model.setMaximum(new Integer(m_maxCopies));
                refreshMirrorCopies();
            }
        }
    }

    /**
     * Overload with an empty body: a call whose argument is typed Disk[] binds here at compile
     * time and changes nothing, while Object[] arguments use the method above.
     */
    protected void setAvailableDisks(Disk[] disks) {
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardZFSDiskSlicePage");
    }
    
    /**
     * The Bmr argument is not consulted; used space comes from the editable configuration through
     * getUsedSpaceOnDisk(long).
     */
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk) {
        return disk.getLength() - getUsedSpaceOnDisk(disk.getId());
    }

    protected long getUsedSpaceOnDisk(long diskId) {
        return getUsedSpaceOnDisk(getEditableConfig(), diskId);
    }

    /**
     * Negative results from the Solaris used-space calculation become 0. A result of -1 therefore
     * counts as nothing used, and free space equals the disk length.
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
        long used = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId);
        if (used < 0l)
            used = 0;
        return used;
    }
    
    /**
     * Add and Add All add rows to selModel, the list chosen in the combo, and Remove and Remove
     * All add rows to the available list. Keep Original handles each original device of the
     * current combo entry: it looks up a match in the available list, removes the matching
     * available rows and adds the match to selModel. Remove All's state is refreshed at the end,
     * because tableChanged does not track the spare, log or cache lists.
     */
    public void actionPerformed (ActionEvent e) {
        if (e.getSource() == m_cmdAdd)  {
            selModel.addRows(Utilities.extractSelectedObjects(m_jvpAvlDisks));

        }
        else if (e.getSource() == m_cmdRemove) {
            m_avlDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpSelDisks));
            
        }
        else if (e.getSource() == m_cmdAddAll) {
            selModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
        }
        else if (e.getSource() == m_cmdRemoveAll) {
            m_avlDisksModel.addRows(Utilities.extractAllRows(selModel));
        }
        else if (e.getSource() == m_cmdKeepOroginal) {
            BMRBaseTableModel m_originalDisksModel = getOrignalDisksModel();
            for (int i = 0; i < m_originalDisksModel.getRowCount(); i++) {
                Object origDiskSlice = null;
                // Original rows hold either a disk or a slice, and getOrigDiskSliceInList applies
                // a different matching rule to each.
                if (((DiskSliceData) m_originalDisksModel.getRowObject(i)).isDiskObject())
                   origDiskSlice = ((DiskSliceData) m_originalDisksModel.getRowObject(i)).getDiskObj();
                else
                   origDiskSlice = ((DiskSliceData) m_originalDisksModel.getRowObject(i)).getSliceObj();
                Object matchingDiskSlice = getOrigDiskSliceInList(origDiskSlice, m_avlDisksModel);
                if (matchingDiskSlice != null) {
                   // Available rows are compared by identity with the matched object, so only the
                   // row holding that exact object is removed.
                   for (int j = 0; j < m_avlDisksModel.getRowCount(); j++) {
                      if (((DiskSliceData) m_originalDisksModel.getRowObject(i)).isDiskObject() && (((DiskSliceData) m_avlDisksModel.getRowObject(j)).getDiskObj())== matchingDiskSlice)
                          m_avlDisksModel.removeRow(j);
                      else if (!((DiskSliceData) m_originalDisksModel.getRowObject(i)).isDiskObject() && (((DiskSliceData) m_avlDisksModel.getRowObject(j)).getSliceObj())== matchingDiskSlice)
                          m_avlDisksModel.removeRow(j);
                   }
                   // The match is wrapped again with free space from the editable configuration;
                   // the original row itself is not reused.
                   addDiskDataRows(selModel, new Object [] {matchingDiskSlice}, wizard.getEditableConfig());
                }
            }
        }
        m_cmdRemoveAll.setEnabled(selModel.getRowCount() > 0);
    }

    /**
     * Maps the combo index to the original list kept by the layout page at wizard index 1: 1
     * spare, 2 log, 3 cache, and any other index the main devices.
     */
    private BMRBaseTableModel getOrignalDisksModel() {
        switch (cmdLayoutType.getSelectedIndex() ) {
            case 1 : return ((ZfsPoolLayoutPanel) wizard.getPanel(1)).getOriginalSpareDisksModel();
            case 2 : return ((ZfsPoolLayoutPanel) wizard.getPanel(1)).getOriginalLogDisksModel();
            case 3 : return ((ZfsPoolLayoutPanel) wizard.getPanel(1)).getOriginalCacheDisksModel();
            default: return ((ZfsPoolLayoutPanel) wizard.getPanel(1)).getOriginalDisksModel();
        }
    }
    
    /**
     * Looks up the pool with the source pool's name in the reference configuration's pool vector
     * and returns it, or null when there is none.
     */
    protected ZfsStoragePool getObjectInRefrConfig(Bmr refrConfig) {
        Object newObj = Bmr.getObjectByName(refrConfig.m_vZfsStoragePool, ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getName());
        return (newObj==null)?null:((ZfsStoragePool)newObj);
    }

    /**
     * Does nothing when the model or device array is null; otherwise appends the devices as
     * DiskSliceData rows.
     */
    protected void addDiskDataRows(BMRBaseTableModel model,
    		Object[] diskSlices, Bmr bmr) {
        if (model == null || diskSlices == null)
            return;
        model.addRows(constructDiskSliceDataObjects(diskSlices, bmr));
    }
    
    /**
     * Returns null for a null array; otherwise returns one row per device in the same order, each
     * built with the free space that getFreeSpaceOnDiskObject gives at the time of the call.
     */
    protected DiskSliceData[] constructDiskSliceDataObjects(Object[] disks, Bmr bmr) {
        if (disks == null)
            return null;
        DiskSliceData [] diskData = new DiskSliceData[disks.length];
        
        for (int i = 0; i < disks.length; i++) {
            long freeSpace = getFreeSpaceOnDiskObject(disks[i]);
            if (freeSpace == 0l)
                freeSpace = 0;
            diskData[i] = new DiskSliceData(disks[i], freeSpace);
        }
        return diskData;
    }
    
    /**
     * Add is enabled while any available row is selected, and Remove while any row in the right
     * table is selected; both tables call this.
     */
    public void valueChanged(ListSelectionEvent e) {
        m_cmdAdd.setEnabled(m_jvpAvlDisks.getTable().getSelectedRowCount() > 0);
        m_cmdRemove.setEnabled(m_jvpSelDisks.getTable().getSelectedRowCount() > 0);
    }
    
    /**
     * Refreshes Add All and Keep Original, then the size fields. Total pool size is poolSize plus
     * the free space of the main list. Available size is the total minus the pool's used size and
     * is written only when the total covers it. For example, a total of 800 with 500 used shows
     * 300, while a total of 400 with 500 used keeps the previous text.
     */
    public void tableChanged(TableModelEvent e) {
        m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
        m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
        // Covers events that arrive before getSizesPanel has created the size fields.
        if (m_txtTotalPoolSize != null) {
            long totalPoolSize =  getTotalSpaceInAvlDisks();
            m_txtTotalPoolSize.setText(Utilities.sizeToString(totalPoolSize));

            long actualUsed = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();

            if (m_txtAvailaibleSize != null && totalPoolSize >= actualUsed) //Only update the available size when the pool covers the used space
            {
                long totalAvailaibleSize = (totalPoolSize - actualUsed);
                if (totalAvailaibleSize < 0)
                    m_txtAvailaibleSize.setText(SharedUtil.sizeToString(0l));
                else
                    m_txtAvailaibleSize.setText(Utilities.sizeToString(totalAvailaibleSize));
            }

            // With a zero total and a positive used size the branch above writes nothing, so this
            // still shows 0.
            if (totalPoolSize == 0l) {
                m_txtAvailaibleSize.setText(SharedUtil.sizeToString(0l));
            }
        }
    }
    
    /**
     * Sums over the main selected list, whatever the name says, starting from poolSize. It
     * recomputes each device's free space with getFreeSpaceOnDiskObject instead of reading the
     * value stored in the row.
     */
    protected long getTotalSpaceInAvlDisks() {
        long space=poolSize;
        for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
            DiskSliceData diskData = (DiskSliceData)m_selDisksModel.getRowObject(i);
            Object disk;
            if (diskData.isDiskObject())
                disk = diskData.getDiskObject();
            else
                disk = diskData.getSliceObj();
            space += getFreeSpaceOnDiskObject(disk);
        }
        return(space);
    }
    
    /**
     * A disk counts its length minus its used space in the editable configuration, a slice counts
     * its full length, and any other object counts 0.
     */
    protected long getFreeSpaceOnDiskObject(Object disk) {
        if (disk instanceof Disk)
            return getFreeSpaceOnDisk((Disk)disk);
        else if (disk instanceof SolarisSlice)
            return ((SolarisSlice)disk).getLength();
        else
            return 0l;
    }
    
    protected long getFreeSpaceOnDisk(Disk disk) {
        return disk.getLength() - getUsedSpaceOnDisk(disk.getId());
    }

    /**
     * Returns false when the current combo entry has no original devices. Otherwise the flag is
     * rewritten for every original row, so the result is true only when the last original row has
     * a match in the available list. For example, originals A and B with only A available give
     * false.
     */
    private boolean canEnableKeepOriginal() {
        Object origDiskSlice;
        boolean hasOrignalDevices = false;
        BMRBaseTableModel m_originalDisksModel = getOrignalDisksModel();
        if (m_originalDisksModel.getRowCount() == 0)
            return false;
        
        for (int i = 0; i < m_originalDisksModel.getRowCount(); i++) {
            Object disk;
            DiskSliceData diskSliceData = (DiskSliceData)m_originalDisksModel.getRowObject(i);
            if (diskSliceData.isDiskObject())
               disk = diskSliceData.getDiskObject();
            else
               disk = diskSliceData.getSliceObj();
            origDiskSlice = getOrigDiskSliceInList(disk, m_avlDisksModel);
            if (origDiskSlice == null)
                hasOrignalDevices = false;
            else
                hasOrignalDevices = true;
        }
        return hasOrignalDevices;
    }
    
    /**
     * A Disk matches the first disk row that VolFind.isSameDisk accepts with its third argument
     * true. Any other object is treated as a SolarisSlice and matches the first slice row with the
     * same name and at least its length. For example, an original slice of 10 matches a same-named
     * available slice of 12 but not one of 8.
     */
    private Object getOrigDiskSliceInList(Object origDisk, BMRBaseTableModel avlModel) {
        if (origDisk == null)
            return null;

        if (origDisk instanceof Disk) {
            for (int i = 0; i < avlModel.getRowCount(); i++) {
                if (((DiskSliceData)avlModel.getRowObject(i)).isDiskObject()) {
                   Disk avlDisk = ((DiskSliceData)avlModel.getRowObject(i)).getDiskObj();
                   if (VolFind.isSameDisk((Disk)origDisk, avlDisk, true))
                      return avlDisk;
                }
            }
        } else {
            for (int i = 0; i < avlModel.getRowCount(); i++) {
                // Rows without a slice object are skipped by the null check below.
                SolarisSlice slice = (SolarisSlice)((DiskSliceData)avlModel.getRowObject(i)).getSliceObj();
                if (slice != null && ((SolarisSlice)origDisk).getName().equals(slice.getName())
                     && ((SolarisSlice)origDisk).getLength() <= slice.getLength())
                   return slice;
            }
        }
        return null;
    }
    /**
     * Gets all Solaris disks and slices from current 'ZfsStoragePool device list'.
     *
     * @return the selected disks and slices, or null if none are selected
     */
    protected Vector getSelectedDisks() {
        if (m_selDisksModel == null || m_selDisksModel.getRowCount() == 0)
            return null;

        Vector disks = new Vector();

        // Each row contributes its disk or its slice, in table order.
        for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
            if (((DiskSliceData)m_selDisksModel.getRowObject(i)).isDiskObject())
                disks.add(((DiskSliceData)m_selDisksModel.getRowObject(i)).getDiskObj());
            else
                disks.add(((DiskSliceData)m_selDisksModel.getRowObject(i)).getSliceObj());
        }

        return disks;
    }
    
    /**
     * Gets all Spare disks and slices from current 'ZfsStoragePool device list'.
     *
     * @return the selected spare disks and slices, or null if none are selected
     */
    protected Vector getSelectedSpareDisks() {
        if (m_selSpareDisksModel == null || m_selSpareDisksModel.getRowCount() == 0)
            return null;

        Vector disks = new Vector();

        for (int i = 0; i < m_selSpareDisksModel.getRowCount(); i++) {
            if (((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).isDiskObject())
                disks.add(((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).getDiskObj());
            else
                disks.add(((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).getSliceObj());
        }

        return disks;
    }
    
    /**
     * Gets all Cache disks and slices from current 'ZfsStoragePool device list'.
     *
     * @return the selected cache disks and slices, or null if none are selected
     */
    protected Vector getSelectedCacheDisks() {
        if (m_selCacheDisksModel == null || m_selCacheDisksModel.getRowCount() == 0)
            return null;

        Vector disks = new Vector();

        for (int i = 0; i < m_selCacheDisksModel.getRowCount(); i++) {
            if (((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).isDiskObject())
                disks.add(((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).getDiskObj());
            else
                disks.add(((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).getSliceObj());
        }

        return disks;
    }
    
    /**
     * Gets all Log disks and slices from current 'ZfsStoragePool device list'.
     *
     * @return the selected log disks and slices, or null if none are selected
     */
    protected Vector getSelectedLogDisks() {
        if (m_selLogDisksModel == null || m_selLogDisksModel.getRowCount() == 0)
            return null;

        Vector disks = new Vector();

        for (int i = 0; i < m_selLogDisksModel.getRowCount(); i++) {
            if (((DiskSliceData)m_selLogDisksModel.getRowObject(i)).isDiskObject())
                disks.add(((DiskSliceData)m_selLogDisksModel.getRowObject(i)).getDiskObj());
            else
                disks.add(((DiskSliceData)m_selLogDisksModel.getRowObject(i)).getSliceObj());
        }

        return disks;
    }
    
    /**
     * Finish stays available on this page; the device and space checks live in validateOnFinish.
     */
    public boolean canFinishHere() {
        return true;
    }
    
    /**
     * Minimum device counts in the main list: 2 for mirror and raidz1, 3 for raidz2, 4 for raidz3,
     * and 1 for any other index. Mirror also needs at least as many devices as
     * getNumCopies. Last, the cached free space of the main list must cover the pool's used size.
     * For example, rows with 300 and 250 free pass a used size of 500. Spare, log and cache
     * devices never count toward space.
     */
    public boolean validateOnFinish() {
        // Count checks come before the space check; each failure shows one dialog and returns
        // false.
        if (newSelectedlayoutIndex == 2 || newSelectedlayoutIndex == 3) { // mirror or raidz1 layout
            //Less than two devices are selected for mirror or raidz1 layout
            if (m_selDisksModel.getRowCount() < 2) {
                AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this,
                    ERROR_SelectAtLeastTwoDevice, DG_BMRMgt,
                    0);

                return false;
            }
            else if (newSelectedlayoutIndex == 2 && m_selDisksModel.getRowCount() < getNumCopies()) {
                AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this,
                    ERROR_SelectCopiesDevice, DG_BMRMgt,
                    0);

                return false;
            }
        } else if (newSelectedlayoutIndex == 4) { // raidz2 layout
            //Less than three devices are selected for raidz2 layout
            if (m_selDisksModel.getRowCount() < 3)
            {
                AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this,
                    ERROR_SelectAtLeastThreeDevice, DG_BMRMgt,
                    0);

                return false;
            }
        } else if (newSelectedlayoutIndex == 5) { // raidz3 layout
            //Less than four devices are selected for raidz3 layout
            if (m_selDisksModel.getRowCount() < 4)
            {
                AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this,
                    ERROR_SelectAtLeastFourDevice, DG_BMRMgt,
                    0);

                return false;
            }
        } else {
            //No disks are selected - Cant continue
            if (m_selDisksModel.getRowCount() == 0) {
                AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this,
                    ERROR_SelectAtLeastOneDisk, DG_BMRMgt,
                    0);

                return false;
            }
        }

        long used = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();
        // Equal free space and used size passes.
        if (getSpaceOnSelDisks() >= used) { //Check to see if there's enough space on the selected disks and slices
            return true;
        }
        notEnoughSpaceOnSelDisk();
        return false;
    }
    /**
     * Displays error messaget that there isn't enough space on the selected disks
     */
    private void notEnoughSpaceOnSelDisk() {
        AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_NotEnoughSpaceOnSelDisk, DG_BMRMgt, 0);
    }
    
    /**
     * Returns the total amount of space present on the selected disks and slices.
     *
     * @return Space present on the disks/slices
     */
    protected long getSpaceOnSelDisks() {
        // Unlike getTotalSpaceInAvlDisks, this reads the free space stored in each row and does
        // not add poolSize; a null main model gives 0.
        long space = 0l;

        if (m_selDisksModel != null) {
          for (int i = 0; i < m_selDisksModel.getRowCount(); i++)
            space += ((DiskSliceData)m_selDisksModel.getRowObject(i)).getFreeSpace();
        }
        return (space);
    }

    /**
     * Table model used by all five lists: column 0 shows the device name, column 1 its free space
     * as a number in the model's unit, and any other column null.
     */
    class ZFSNameFreeSpaceTableModel extends Name_FreeSpaceTableModel {
        public ZFSNameFreeSpaceTableModel(int unit) {
            super(unit);
        }

        public Object getValueAt(int row, int col) {
            DiskSliceData obj = (DiskSliceData) m_label.elementAt(row);
            switch (col) {
                // A short name ending in s2 loses those two characters, so c0t0d0s2 shows as
                // c0t0d0; other names are shown unchanged.
                case 0:     String name = VolFind.getShortName(obj.getDiskName());
                            if (name.endsWith("s2"))
                                return name.substring(0, name.length() - 2);
                            else
                                return name;
                // Formats the free space in sizeUnit, then parses it back with the default-locale
                // NumberFormat to give a Double for the double renderer. Parsing reads only the
                // leading number, and text with no leading number gives 0.0.
                case 1:     String size = Utilities.sizeToString(obj.getFreeSpace(), sizeUnit);
                            Number number;
                            try  {
                                number = NumberFormat.getInstance().parse(size);
                            } catch (ParseException e) {
                              Debug.println("ZFSNameFreeSpaceTableModel: getValueAt() -> parse exception : " + size);
                              return new Double(0.0);
                            }
                            return new Double(number.doubleValue());
                case 2:
                default:    return null;
            }
        }
    }
    
}
