/*
 * Builds a wizard page that shows one ZFS storage pool from the source configuration and lets the
 * user pick a target layout for it. The constructor creates four table models and then builds the
 * pane. The pane reads the pool name and original layout, and setOriginalDisks walks the pool's
 * device mappings to fill the models with the Solaris disks and slices behind the pool, split into
 * data, spare, log and cache groups. The left table always shows data disks; a combo box swaps the
 * right table between the other three groups. Radio buttons are disabled according to the wizard's
 * viable layouts, and the original layout (or the first enabled one) is preselected. The listener
 * records the chosen layout code in m_selLayout, which getSelectedLayoutInt returns.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;
import vrts.shared.utilities.Debug;

public class ZfsPoolLayoutPanel extends BMRBaseFormattedWizardPanel
{

    /**
     * Backing objects for the pool, each a Disk or a SolarisSlice, grouped by device type. Each
     * vector stays null until prepareOriginalDisksVector finds a device of its group, and within a
     * vector entries are unique by toString.
     */
    private java.util.Vector m_originalDisks;
    private java.util.Vector m_originalSpareDisks;
    private java.util.Vector m_originalLogDisks;
    private java.util.Vector m_originalCacheDisks;

    /**
     * One model per device group, all created together in initializeDisksModels; the public
     * getters hand them out and the combo box swaps the last three into the right-hand table.
     */
    protected BMRBaseTableModel m_originalDisksModel = null;
    protected BMRBaseTableModel m_originalSpareDisksModel = null;
    protected BMRBaseTableModel m_originalLogDisksModel = null;
    protected BMRBaseTableModel m_originalCacheDisksModel = null;

    /**
     * The first pane always wraps the data-disk model; the second starts on the spare model and is
     * re-pointed by the combo box listener.
     */
    private JVTablePane m_jvpOriginalDisks = null;
    private JVTablePane m_jvpOriginalSelectedDisks = null;

    /**
     * All five share one ButtonGroup, so selecting one deselects the rest; each maps to a layout
     * code from 1 to 5 in RadioButtonListener.
     */
    private CommonRadioButton m_radConcatenated = null;
    private CommonRadioButton m_radMirror = null;
    private CommonRadioButton m_radRAIDZ1 = null;
    private CommonRadioButton m_radRAIDZ2 = null;
    private CommonRadioButton m_radRAIDZ3 = null;

    private LightComboBox diskSelectionType;
    private RadioButtonListener radioButtonListener;
    /**
     * Written only by RadioButtonListener, so it keeps the int default 0 until a button reports
     * SELECTED, for example when every layout is disabled and nothing gets preselected.
     */
    public int m_selLayout;

    public ZfsPoolLayoutPanel(DefaultWizardPanelArgSupplier wizArgSupp)
    {
        super(1, null, wizArgSupp, ZFS_StoragePoolMappingUtility, ZFS_StoragePoolMappingLayout,
                         null, null, 2);

        // The models must exist before constructPane: setOriginalDisks returns early when the data
        // model is null, and the table panes are built around these model references.
        initializeDisksModels();

        constructPane();

    }

    /**
     * @precondition This method needs to be called only after the editable config is set. Else the number of free sectors for disk
     *               slices will be incorrect.
     */
    protected void setOriginalDisks()
    {
        // The vectors are resolved first because every model below is filled from them.
        prepareOriginalDisksVector();

        if(m_originalDisksModel == null)
        {
            return;
        }

        // Clearing every model before refilling keeps a repeated call from stacking a second copy
        // of the rows.
        m_originalDisksModel.removeAllRows();
        if(m_originalSpareDisksModel != null)
        {
            m_originalSpareDisksModel.removeAllRows();
        }
        if(m_originalLogDisksModel != null)
        {
            m_originalLogDisksModel.removeAllRows();
        }
        if(m_originalCacheDisksModel != null)
        {
            m_originalCacheDisksModel.removeAllRows();
        }
        // All four groups are refreshed even when empty, so a group with no devices gets an update
        // with no rows rather than keeping old contents.
        prepareModel(m_originalDisks, m_originalDisksModel);
        prepareModel(m_originalSpareDisks, m_originalSpareDisksModel);
        prepareModel(m_originalLogDisks, m_originalLogDisksModel);
        prepareModel(m_originalCacheDisks, m_originalCacheDisksModel);

    }

    /**
     * Copies the vector into an array and turns it into DiskSliceData rows with free space; a null
     * or empty vector makes constructDiskSliceDataObjects return null, which is what the model
     * then receives.
     */
    private void prepareModel(java.util.Vector disks, BMRBaseTableModel model)
    {
        if(disks == null || disks.size() == 0) {
            model.updateModel(constructDiskSliceDataObjects(null, getWizardArgSupp().getSourceConfig()));
        } else {
            Object originalDisks[] = new Object[disks.size()];
            disks.copyInto(originalDisks);
            model.updateModel(constructDiskSliceDataObjects(originalDisks, getWizardArgSupp().getSourceConfig()));
        }
    }

    /**
     * Resolves the pool's backing objects from the source config in four hops: pool id to
     * ZfsDeviceToStoragePool links, each link to its ZfsStoragePoolDevice entries, each device to
     * its first disk or slice mapping, and that mapping to the Disk or SolarisSlice itself. The
     * walk runs only while both the data and spare vectors are null. Once either is filled, later
     * calls reuse the stored vectors, and the toString check below stops a repeated walk from
     * adding an entry twice.
     */
    private void prepareOriginalDisksVector()
    {
        if(m_originalDisks == null && m_originalSpareDisks == null)
        {
            ZfsStoragePool zfsStoragePool = (ZfsStoragePool) getWizardArgSupp().getSourceObject();
            // Search for ZfsDeviceToStoragePool with storage pool id
            java.util.Vector dspList = VolFind.findByZfsStoragePoolId(getWizardArgSupp().getSourceConfig().m_vZfsDeviceToStoragePool,
                            zfsStoragePool.getId());
            // A pool with no device links leaves all four vectors null, so each model is later
            // updated with null.
            if(dspList == null || dspList.isEmpty())
            {
                return;
            }
            Iterator iterator = dspList.iterator();
            while(iterator.hasNext())
            {
                ZfsDeviceToStoragePool zfsDeviceToStoragePool = (ZfsDeviceToStoragePool) iterator.next();
                // get ZfsStoragePoolDevice list for this ZfsDeviceToStoragePool
                java.util.Vector spdList = VolFind.findByZfsDeviceToStoragePoolId(getWizardArgSupp().getSourceConfig().m_vZfsStoragePoolDevice,
                                zfsDeviceToStoragePool.getId());
                // A link with no devices adds nothing, and the walk moves on to the next link.
                if(spdList == null || spdList.isEmpty())
                {
                    continue;
                }
                Iterator iterator2 = spdList.iterator();
                while(iterator2.hasNext())
                {
                    Object diskSlice = null;
                    ZfsStoragePoolDevice zfsStoragePoolDevice = (ZfsStoragePoolDevice) iterator2.next();
                    // Only the first mapping of each kind is used. When a device has both a disk
                    // mapping and a slice mapping, the disk wins because it is checked first.
                    ZfsStoragePoolDeviceToSolarisDisk solZfsDisk = (ZfsStoragePoolDeviceToSolarisDisk) Utilities.findFirstinVector(VolFind.findByZfsStoragePoolDeviceId(getWizardArgSupp()
                                    .getSourceConfig().m_vZfsStoragePoolDeviceToSolarisDisk,
                                    zfsStoragePoolDevice.getId()));
                    ZfsStoragePoolDeviceToSolarisSlice solZfsSlice = (ZfsStoragePoolDeviceToSolarisSlice) Utilities.findFirstinVector(VolFind.findByZfsStoragePoolDeviceId(getWizardArgSupp()
                                    .getSourceConfig().m_vZfsStoragePoolDeviceToSolarisSlice,
                                    zfsStoragePoolDevice.getId()));
                    // resolve the Solaris disk or slice backing this device
                    if(solZfsDisk != null)
                    {
                        // Whole-disk devices resolve against the source config's Solaris disks. If
                        // this lookup yields null, the check below drops the device.
                        diskSlice = (Disk) Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vSolarisDisk,
                                        solZfsDisk.getSolarisDiskId());
                    }
                    else if(solZfsSlice != null)
                    {
                        diskSlice = (SolarisSlice) Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vSolarisSlice,
                                        solZfsSlice.getSolarisSliceId());
                    }

                    if(diskSlice != null)
                    {
                        java.util.Vector temp;
                        // device types: 6 = spare, 7 = log, 8 = cache, anything else = pool data disk
                        switch(zfsDeviceToStoragePool.getDeviceType())
                        {
                            case 6:
                                {
                                    if(m_originalSpareDisks == null)
                                    {
                                        m_originalSpareDisks = new java.util.Vector<>();
                                    }
                                    temp = m_originalSpareDisks;
                                    break;
                                }
                            case 7:
                                if(m_originalLogDisks == null)
                                {
                                    m_originalLogDisks = new java.util.Vector<>();
                                }
                                temp = m_originalLogDisks;
                                break;
                            case 8:
                                if(m_originalCacheDisks == null)
                                {
                                    m_originalCacheDisks = new java.util.Vector<>();
                                }
                                temp = m_originalCacheDisks;
                                break;
                            default:
                                if(m_originalDisks == null)
                                {
                                    m_originalDisks = new java.util.Vector<>();
                                }
                                temp = m_originalDisks;
                                break;
                        }
                        // Duplicates are found by comparing toString text, not identity. Two
                        // devices that resolve to objects with the same text therefore add one
                        // row; the scan keeps going after a match but only sets the flag.
                        boolean found = false;
                        for(Iterator diskItr = temp.iterator(); diskItr.hasNext(); )
                        {
                            Object contained = diskItr.next();
                            if(contained.toString().equals(diskSlice.toString()))
                            {
                                found = true;
                            }
                        }
                        if(!found)
                        {
                            temp.add(diskSlice);
                        }
                    }

                }

            }
        }
    }

    /**
     * For a whole Disk, free space is its length minus the used space that VolCalculations reports
     * from the editable config, with a negative used value treated as 0. For example, length 1000
     * with used 300 gives 700, and used -5 gives 1000. A SolarisSlice reports its full length, and
     * null or any other type gives 0. Reading the editable config is why setOriginalDisks must run
     * after that config is set.
     */
    protected long getFreeSpaceOnDiskSliceObject(Object disk)
    {
        if(disk != null)
        {
            long used;
            if(disk instanceof vrts.nbu.admin.bmr.db.Disk)
            {
                used = VolCalculations.getSolarisDiskUsedSpace(getEditableConfig(), ((Disk) disk).getId());
                // A negative used value would otherwise report more free space than the disk's
                // length.
                if(used < 0)
                {
                    used = 0;
                }
                return ((Disk) disk).getLength() - used;
            }
            else if(disk instanceof SolarisSlice)
            {
                return ((SolarisSlice) disk).getLength();
            }
        }
        return 0;
    }

    /**
     * Checking only the first model is enough because all four are created together in this block;
     * a second call leaves the existing models and their rows in place.
     */
    protected void initializeDisksModels()
    {
        if(m_originalDisksModel == null)
        {
            m_originalDisksModel = new ZFSNameSizeTableModel(2);
            m_originalSpareDisksModel = new ZFSNameSizeTableModel(2);
            m_originalLogDisksModel = new ZFSNameSizeTableModel(2);
            m_originalCacheDisksModel = new ZFSNameSizeTableModel(2);
        }
    }

    // it gives zfs pool name, orignal layout, available and selected disks.
    private void constructPane()
    {
        // The grid holds the pool name in row 0 and the original layout in row 1, with the
        // device-group label and combo box in columns 2 and 3 of that row. Row 2 holds both tables
        // spanning four columns, and row 3 holds the layout chooser.
        JPanel topPanel = new JPanel(new GridBagLayout());
        CommonLabel lblPoolName = new CommonLabel(ZFS_Pool_Name);
        Utilities.constrain(lblPoolName, topPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(15, 5, 5, 5), 0, 0, 1, 1);
        // The wizard's source object is cast to ZfsStoragePool, so this page works only when the
        // wizard was opened on a pool.
        String name = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getName();
        DefaultTextField txtPoolName = new DefaultTextField(name);
        txtPoolName.setEditable(false);
        Utilities.constrain(txtPoolName, topPanel, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(15, 5, 5, 0), 1, 0, 1, 1);
        
        CommonLabel lblOrignalLayout = new CommonLabel(ZFS_Orignal_Layout);
        Utilities.constrain(lblOrignalLayout, topPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        // The same lookup is repeated in selectOriginalLayout, which compares its result against
        // the localized layout names to choose a radio button.
        String layout = VolCalculations.findZFSLayout(getWizardArgSupp().getSourceConfig().m_vZfsDeviceToStoragePool, ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getId());
        DefaultTextField txtOrignalLayout = new DefaultTextField(layout);
        txtOrignalLayout.setEditable(false);
        Utilities.constrain(txtOrignalLayout, topPanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 0), 1, 0, 1, 1);

        // Fills the models before the panes below are built around them.
        setOriginalDisks();

        m_jvpOriginalDisks = new JVTablePane(m_originalDisksModel);
        m_jvpOriginalDisks.getTable().setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());

        // Starting on the spare model matches the combo box's initial index 0, which is the spare
        // entry.
        m_jvpOriginalSelectedDisks = new JVTablePane(m_originalSpareDisksModel);
        m_jvpOriginalSelectedDisks.getTable().setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());

        JPanel tablepane = new JPanel(new GridLayout(1, 2, 5, 5));
        tablepane.add(m_jvpOriginalDisks);
        tablepane.add(m_jvpOriginalSelectedDisks);
        Utilities.constrain(tablepane, topPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5), 1, 1, 4, 1);

        CommonLabel lblDiskSlices = new CommonLabel(ZFS_DiskSlices);
        Utilities.constrain(lblDiskSlices, topPanel, 2, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                        5, 5, 5, 0), 1, 0, 1, 1);

        
        // The order here (6, 7, 8) fixes the indexes the listener switches on: 0 is spare, 1 is
        // log, 2 is cache. Reordering this array means updating the switch as well.
        String[] devicetypes = new String[] { ZFSPOOL_DEVICE_TYPE.getStringVal(6),
                                              ZFSPOOL_DEVICE_TYPE.getStringVal(7),
                                              ZFSPOOL_DEVICE_TYPE.getStringVal(8) };
        diskSelectionType = new LightComboBox(devicetypes);
        diskSelectionType.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only the right table's model is swapped; any index outside 0 to 2, such as -1
                // for no selection, leaves the table unchanged.
                switch(((JComboBox) e.getSource()).getSelectedIndex())
                {
                    case 0:
                        m_jvpOriginalSelectedDisks.getTable().setModel(m_originalSpareDisksModel);
                        break;
                    case 1:
                        m_jvpOriginalSelectedDisks.getTable().setModel(m_originalLogDisksModel);
                        break;
                    case 2:
                        m_jvpOriginalSelectedDisks.getTable().setModel(m_originalCacheDisksModel);
                        break;
                }
            }
        });
        lblDiskSlices.setLabelFor(diskSelectionType);

        Utilities.constrain(diskSelectionType, topPanel, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                        5, 5, 5, 5), 1, 0, 1, 1);

        // The radio buttons and the preselection of the original layout are created inside
        // getBottomtPanel, so they exist only once this line has run.
        Utilities.constrain(getBottomtPanel(), topPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5), 1, 0, 4, 1);

        // Each table gets half of the page's preferred width after a 10-pixel allowance, for
        // example (600 - 10) / 2 = 295, at the right pane's current preferred height. The top
        // panel itself is fixed at 500 by 400.
        Dimension dim = new Dimension((getPreferredWidth() - 10) / 2, m_jvpOriginalSelectedDisks.getPreferredSize().height);
        topPanel.setPreferredSize(new Dimension(500, 400));
        m_jvpOriginalDisks.setPreferredSize(dim);
        m_jvpOriginalSelectedDisks.setPreferredSize(dim);

        setBody(topPanel);
    }

    /**
     * Returns a new, empty GridBagLayout panel.
     */
    private JPanel getTopPanel()
    {
        JPanel topPanel = new JPanel(new GridBagLayout());

        return topPanel;
    }

    /**
     * Builds the layout chooser, with buttons in column 0 and their explanatory labels in column 1
     * for mirror and the RAIDZ layouts. An empty label fills row 6 below the last row.
     */
    private Component getBottomtPanel()
    {
        JPanel bottomPanel = new JPanel(new GridBagLayout());

        CommonLabel lblSelectLayout = new CommonLabel(ZFS_Select_Layout);

        Utilities.constrain(lblSelectLayout, bottomPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 5), 0, 0, 1, 1);
        
        
        ButtonGroup buttonGroup = new ButtonGroup();
        // One listener instance serves all five buttons and tells them apart by comparing the
        // event source with each field.
        radioButtonListener = new RadioButtonListener();
        
        m_radConcatenated = new CommonRadioButton(ZFS_Concatenated_Layout);
        buttonGroup.add(m_radConcatenated);
        m_radConcatenated.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenated, bottomPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(5, 5, 0, 5), 0, 0, 1, 1);

        m_radMirror = new CommonRadioButton(ZFS_Mirror_Layout);
        buttonGroup.add(m_radMirror);
        m_radMirror.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirror, bottomPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        0, 5), 0, 0, 1, 1);

        CommonLabel lblMirror = new CommonLabel(ZFS_Mirror_Layout_Message);
        Utilities.constrain(lblMirror, bottomPanel, 1, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        0, 5), 0, 0, 1, 1);
        
        
        m_radRAIDZ1 = new CommonRadioButton(ZFS_RAIDZ1_Layout);
        buttonGroup.add(m_radRAIDZ1);
        m_radRAIDZ1.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRAIDZ1, bottomPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        0, 5), 0, 0, 1, 1);
        
        CommonLabel lblRAIDZ1 = new CommonLabel(ZFS_RAIDZ1_Layout_Message);
        Utilities.constrain(lblRAIDZ1, bottomPanel, 1, 3, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        0, 5), 0, 0, 1, 1);

        m_radRAIDZ2 = new CommonRadioButton(ZFS_RAIDZ2_Layout);
        buttonGroup.add(m_radRAIDZ2);
        m_radRAIDZ2.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRAIDZ2, bottomPanel, 0, 4, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        5, 5), 0, 0, 1, 1);

        CommonLabel lblRAIDZ2 = new CommonLabel(ZFS_RAIDZ2_Layout_Message);
        Utilities.constrain(lblRAIDZ2, bottomPanel, 1, 4, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        5, 5), 0, 0, 1, 1);
        
        m_radRAIDZ3 = new CommonRadioButton(ZFS_RAIDZ3_Layout);
        buttonGroup.add(m_radRAIDZ3);
        m_radRAIDZ3.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRAIDZ3, bottomPanel, 0, 5, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        5, 5), 0, 0, 1, 1);
        
        CommonLabel lblRAIDZ3 = new CommonLabel(ZFS_RAIDZ3_Layout_Message);
        Utilities.constrain(lblRAIDZ3, bottomPanel, 1, 5, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5,
                        5, 5), 0, 0, 1, 1);

        CommonLabel lbltemp = new CommonLabel("");
        Utilities.constrain(lbltemp, bottomPanel, 1, 6, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5,
                        5), 1, 1, 1, 1);

        // Disabling runs before the original layout is selected, so selectOriginalLayout can pass
        // over a layout that is not in the viable list.
        disableSomeZFSLayouts();
        selectOriginalLayout();

        return bottomPanel;
    }

    /**
     * The page never blocks Finish: it accepts whatever layout is selected.
     */
    @Override
    public boolean validateOnFinish()
    {
        return true;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Points the Help action at this page's topic in the BMR help set.
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardZFSPoolLayoutPage");
    }

    // layout codes: 1 = concatenated, 2 = mirror, 3 = RAIDZ1, 4 = RAIDZ2, 5 = RAIDZ3
    private void disableSomeZFSLayouts()
    {

        // The argument supplier must be a ZfsStoragePoolMapWizard, or the cast throws. Buttons
        // start enabled and are only ever disabled here, each one whose code is missing from the
        // viable list.
        int[] viableLayouts = ((ZfsStoragePoolMapWizard) getWizardArgSupp()).getViableLayouts();
        if(!Utilities.contains(viableLayouts, 1))
            m_radConcatenated.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 2))
            m_radMirror.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 3))
            m_radRAIDZ1.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 4))
            m_radRAIDZ2.setEnabled(false);
        if(!Utilities.contains(viableLayouts, 5))
            m_radRAIDZ3.setEnabled(false);
    }

    /**
     * Maps the original layout string to its radio button, falling back to concatenated when
     * nothing matches. If the chosen button is disabled, the first enabled button in the order
     * concatenated, mirror, RAIDZ1, RAIDZ2, RAIDZ3 is used instead. For example, an original
     * mirror layout with viable layouts {3, 4} selects RAIDZ1. If no button is enabled, nothing is
     * selected.
     */
    private void selectOriginalLayout()
    {
        String layout = VolCalculations.findZFSLayout(getSourceConfig().m_vZfsDeviceToStoragePool, ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getId());
        CommonRadioButton rb_selLayout = null;
        if(layout.equals(LocalizedConstants.ZF_Concatenated))
            rb_selLayout = m_radConcatenated;

        else if(layout.equals(LocalizedConstants.ZF_Mirror))
            rb_selLayout = m_radMirror;
        
        else if(layout.equals(LocalizedConstants.ZF_Raidz1))
            rb_selLayout = m_radRAIDZ1;

        else if(layout.equals(LocalizedConstants.ZF_Raidz2))
            rb_selLayout = m_radRAIDZ2;

        else if(layout.equals(LocalizedConstants.ZF_Raidz3))
            rb_selLayout = m_radRAIDZ3;
        
        // A layout string that matches none of the localized names falls back to concatenated, and
        // a disabled choice gives way to the first enabled button.
        if (rb_selLayout == null)
            rb_selLayout = m_radConcatenated;

        if (!rb_selLayout.isEnabled())
        {
            rb_selLayout = null;
            // This array sets the fallback priority, so its order matters.
            CommonRadioButton[] buttons = { m_radConcatenated, m_radMirror, m_radRAIDZ1, m_radRAIDZ2, m_radRAIDZ3 };
            for (int i = 0; i < buttons.length && rb_selLayout == null; i++)
                if (buttons[i].isEnabled())
                    rb_selLayout = buttons[i];
        }

        if (rb_selLayout != null)
            rb_selLayout.setSelected(true);
    }

    /**
     * Returns null for a null array; otherwise it returns one DiskSliceData per entry, in the same
     * order, pairing each object with the free space computed by getFreeSpaceOnDiskSliceObject.
     */
    protected DiskSliceData[] constructDiskSliceDataObjects(Object disks[], Bmr tmpConfig)
    {
        if(disks == null)
        {
            return null;
        }

        long freeSpace;
        DiskSliceData diskData[] = new DiskSliceData[disks.length];
        for(int i = 0; i < disks.length; i++)
        {
            freeSpace = getFreeSpaceOnDiskSliceObject(disks[i]);
            if(freeSpace == 0)
            {
                freeSpace = 0;
            }

            diskData[i] = new DiskSliceData(disks[i], freeSpace);
        }

        return diskData;
    }

    /**
     * Returns the layout code from 1 to 5 recorded by the listener, or 0 if no button has reported
     * a selection.
     */
    public int getSelectedLayoutInt()
    {
        return m_selLayout;
    }

    public BMRBaseTableModel getOriginalDisksModel()
    {
        return m_originalDisksModel;
    }

    public BMRBaseTableModel getOriginalSpareDisksModel()
    {
        return m_originalSpareDisksModel;
    }

    public BMRBaseTableModel getOriginalLogDisksModel()
    {
        return m_originalLogDisksModel;
    }

    public BMRBaseTableModel getOriginalCacheDisksModel()
    {
        return m_originalCacheDisksModel;
    }

    /**
     * Only SELECTED events are handled. The DESELECTED event that the button group sends for the
     * previously chosen button is ignored, so m_selLayout always follows the newly selected
     * button.
     */
    class RadioButtonListener
            implements ItemListener
    {

        @Override
        public void itemStateChanged(ItemEvent ie)
        {
            if(ie.getStateChange() == ItemEvent.SELECTED)
            {
                if(ie.getSource() == m_radConcatenated)
                {
                    m_selLayout = 1;
                }
                else if(ie.getSource() == m_radMirror)
                {
                    m_selLayout = 2;
                }
                else if(ie.getSource() == m_radRAIDZ1)
                {
                    m_selLayout = 3;
                }
                else if(ie.getSource() == m_radRAIDZ2)
                {
                    m_selLayout = 4;
                }
                else if(ie.getSource() == m_radRAIDZ3)
                {
                    m_selLayout = 5;
                }

            }

        }

    }

    /**
     * Presents each DiskSliceData row in three columns: the short device name, the owning disk's
     * location, and the size as a Double.
     */
    class ZFSNameSizeTableModel
            extends Name_SizeTableModel
    {

        public ZFSNameSizeTableModel(int unit)
        {
            super(unit);
        }

        @Override
        public Object getValueAt(int row, int col)
        {
            Object number;
            // Rows come from the superclass's m_label vector; a row that is not DiskSliceData
            // shows as blank in every column.
            Object obj = m_label.elementAt(row);
            if(!(obj instanceof DiskSliceData))
            {
                return null;
            }

            DiskSliceData diskSlicedata = (DiskSliceData) obj;
            Disk disk = null;
            SolarisSlice sslice = null;
            String size = null;
            // A whole disk shows its own length. A slice shows its own length, and its owning disk
            // is looked up to supply the location column.
            if(diskSlicedata.isDiskObject())
            {
                disk = diskSlicedata.getDiskObj();
                size = Utilities.sizeToString(disk.getLength(), sizeUnit);
            }
            else
            {
                sslice = (SolarisSlice) diskSlicedata.getSliceObj();
                // The slice's disk is looked up in the source config first and in the editable
                // config second.
                disk = (Disk) Bmr.getObjectById(getSourceConfig().m_vSolarisDisk, sslice.getSolarisDiskId());
                if(disk == null)
                {
                    disk = (Disk) Bmr.getObjectById(getEditableConfig().m_vSolarisDisk, sslice.getSolarisDiskId());
                }

                // The size column shows the object's full length, not the free space stored in
                // DiskSliceData.
                size = Utilities.sizeToString(sslice.getLength(), sizeUnit);
            }

            switch(col)
            {
                default:
                    return null;

                case 0:
                    String name = VolFind.getShortName(diskSlicedata.getDiskName());
                    // A short name ending in "s2" loses that suffix, so "c0t0d0s2" becomes
                    // "c0t0d0"; "c0t0d0s1" is shown unchanged.
                    if(name.endsWith("s2"))
                    {
                        return name.substring(0, name.length() - 2);
                    }
                    return name;
                case 1:
                    return disk.getLocation();
                case 2:
                    // The formatted size string is parsed back with the default-locale
                    // NumberFormat, which reads the leading number and ignores any text after it.
                    // A parse failure is logged and shows as 0.0.
                    try
                    {
                        number = NumberFormat.getInstance().parse(size);
                    }
                    catch(ParseException e)
                    {
                        Debug.println("Name_SizeTableModel: getValueAt() -> parse exception : " + size);
                        return new Double(0.0);
                    }
                    return new Double(((Number) number).doubleValue());
            }
        }

    }

}
