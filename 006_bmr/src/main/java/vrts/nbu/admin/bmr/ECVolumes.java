/*
 * Builds and runs the volumes page of the configuration editor: a toolbar and a tab pane with a
 * table view, a graphical disk view and, when needed, an extra pool view tab. updateCurrentView
 * takes a tree selection, adjusts the tabs by tree depth and hands the node to an
 * ECVolumesTreeSelectionTracker. The package-private setters (setTableViewFromModel,
 * setSingleTableViewFromModel, setDiskView, setPoolView) rebuild panels and drop them into fixed
 * tab slots. The top table or pane shows the read-only original layout and the bottom one the
 * editable new layout; a null bottom table means single-table mode, and several actions then fall
 * back to the top table. Each finished selection change recomputes a BitSet in shouldEnable,
 * setMenuState enables the shared popup actions from it, and the nested action classes pass the
 * selected row to ECVolumesHelper.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Also serves as the ActionListener for its own toolbar buttons, so actionPerformed tells the
 * buttons apart by comparing the event source with the button fields.
 */
class ECVolumes extends BaseConfigObject implements LocalizedConstants, ActionListener {

    /**
     * Returned by getDisplayName; addVolumeSubnodes looks for the tree child whose text equals
     * this same TR_Volumes string.
     */
    private String m_title = TR_Volumes;
    /**
     * Created on the first updateCurrentView call. Every setDiskView and setPoolView overload
     * reads getSelVolumeManager from it, so updateCurrentView must have run at least once before
     * any of them, or they fail on null.
     */
    private ECVolumesTreeSelectionTracker m_treeTracker = null;

    /**
     * Created in getMainPanel. The tab setters return quietly while it is null, but
     * updateCurrentView, disableDiskViewTab and setDiskViewTabVisible use it without a check, so
     * the main display must be built first.
     */
    private CommonTabbedPane m_tabPane = null;
    /**
     * Top table of the original layout; created lazily by whichever setter first needs it and
     * reused afterwards, so its listeners from setTableProps are attached only once.
     */
    private JVMultiViewPane m_mvpTop = null;
    /**
     * Bottom table of the new layout. getSingleTablePane sets it to null, and that null is what
     * the double-click, restrict, unrestrict and shouldEnable code read as single-table mode.
     */
    private JVMultiViewPane m_mvpBottom = null;
    /**
     * Top and bottom disk-view panes. setDiskView replaces them with new panes; the layout
     * builders create empty placeholders only while they are still null.
     */
    private ViewMainPane m_dvTop = null;
    private ViewMainPane m_dvBottom = null;
    /**
     * Pool-view counterparts of the disk-view panes, replaced by setPoolView.
     */
    private ViewMainPane m_pvTop = null;
    private ViewMainPane m_pvBottom = null;
    /**
     * Legend shown under each graphical view. setDiskView and setPoolView rebuild it for the
     * selected volume manager before the pane is laid out, so the null check in the layout
     * builders does not replace it.
     */
    private JScrollPane m_diskViewLegendScrollPane = null;
    private JScrollPane m_poolViewLegendScrollPane = null;
    /**
     * Created only when the client node is not B2V. Otherwise they stay null, and
     * actionPerformed's source comparisons then never match.
     */
    private CommonImageButton m_cmdImport = null;
    private CommonImageButton m_cmdAutoMap = null;
    private CommonImageButton m_cmdUnmapAll = null;

    /**
     * Fixed tab slots. Table view is always at 0. Disk view is at 1 until managePoolViewPane
     * inserts the pool tab at 1, which moves disk view to 2.
     */
    private static final int INDEX_TABLE_VIEW = 0;
    private static final int INDEX_DISK_VIEW = 1;

    /**
     * View type handed to each ViewLayeredPane so it can tell pool elements from disk elements.
     */
    private static final int TYPE_POOL_VIEW = 1;
    private static final int TYPE_DISK_VIEW = 2;

    /**
     * Popup menu arrays built once and then cached. m_diskMenus is shared by three builders (see
     * getDiskMenus).
     */
    private Object m_topMenus[] = null;
    private Object m_bottomMenus[] = null;
    private Object m_diskMenus[] = null;

    /**
     * Each action is created once in the constructor and the same instance is placed in several
     * menus, so one setEnabled call in setMenuState changes that entry in every menu that holds
     * it.
     */
    private ECVolumes.ECVolMapAction m_mapAction = null;
    private ECVolumes.ECVolUnmapAction m_unmapAction = null;
    private ECVolumes.RestrictDiskAction m_restrictDiskAction = null;
    private ECVolumes.RemoveRestrictAction m_removeRestrictAction = null;
    private ECVolumes.ConvertDiskMBRAction m_convertDiskMBRAction = null;
    private ECVolumes.ConvertDiskGPTAction m_convertDiskGPTAction = null;
    private ECVolumes.PromoteDiskAction m_promoteDiskAction = null;
    private ECVolumes.DemoteDiskAction m_demoteDiskAction = null;
    private ECVolumes.PromoteDiskgroupAction m_promoteDiskgroupAction = null;
    private ECVolumes.DemoteToBasicgroupAction m_demoteToBasicgroupDiskAction = null;
    private ECVolumes.PropertiesAction m_propActionTop = null;
    private ECVolumes.PropertiesAction m_propActionBottom = null;
    private ECVolumes.ChangeSizeAction m_changeSizeAction = null;
    private ECVolumes.AddMirrorAction m_addMirrorAction = null;
    private ECVolumes.RemoveMirrorAction m_removeMirrorAction = null;
    private ECVolumes.AddToVGAction m_addToVGAction = null;

    private CommonSplitterPane m_dvSplitter = null;
    private CommonSplitterPane m_pvSplitter = null;

    /**
     * Pane identifiers. Each PropertiesAction and each table listener holds one of them to know
     * which table to read.
     */
    public static final int TOP_PANE = 0;
    public static final int BOTTOM_PANE = 1;

    /**
     * Created by the first setDiskView or setPoolView call. Before that, getDVEventHandler returns
     * null.
     */
    private DiskViewEventHandler m_eventHandler = null;
    /**
     * Last node passed to updateCurrentView; helpClicked reads it to choose a help topic.
     */
    private TreeNode m_currentNode;

    // bit positions in the menu state BitSet
    private static final int BIT_PROP_TOP = 0;
    /**
     * setMenuState reads these positions as literal numbers, so renumbering a constant here needs
     * the matching change there as well.
     */
    private static final int BIT_PROP_BOTTOM = 1;
    private static final int BIT_MAP = 3;
    private static final int BIT_UNMAP = 4;
    private static final int BIT_RESTRICT = 5;
    private static final int BIT_REM_RESTRICT = 6;
    private static final int BIT_PROMOTABLE = 7;
    private static final int BIT_DEMOTABLE = 8;
    private static final int BIT_CHANGE_SIZE = 9;
    private static final int BIT_ADD_MIRROR = 10;
    private static final int BIT_REMOVE_MIRROR = 11;
    private static final int BIT_ADD_TO_VG = 12;
    private static final int BIT_DG_PROMOTABLE = 13;
    private static final int BIT_DG_DEMOTABLE = 14;
    private static final int BIT_CONVERT_MBR = 15;
    private static final int BIT_CONVERT_GPT = 16;

    /**
     * Builds only the action objects, all disabled at first; no Swing components exist until
     * getMainDisplayComponent is called.
     */
    ECVolumes(EditConfigurationDialog editConf) {
        super(editConf);

        m_mapAction = new ECVolMapAction();
        m_unmapAction = new ECVolUnmapAction();
        m_restrictDiskAction = new RestrictDiskAction();
        m_removeRestrictAction = new RemoveRestrictAction();
        m_convertDiskMBRAction = new ConvertDiskMBRAction();
        m_convertDiskGPTAction = new ConvertDiskGPTAction();
        m_promoteDiskAction = new PromoteDiskAction();
        m_demoteDiskAction = new DemoteDiskAction();
        m_promoteDiskgroupAction = new PromoteDiskgroupAction();
        m_demoteToBasicgroupDiskAction = new DemoteToBasicgroupAction();

        m_propActionTop = new PropertiesAction(TOP_PANE);
        m_propActionBottom = new PropertiesAction(BOTTOM_PANE);
        m_changeSizeAction = new ChangeSizeAction();
        m_addMirrorAction = new AddMirrorAction();
        m_removeMirrorAction = new RemoveMirrorAction();
        m_addToVGAction = new AddToVGAction();
    }

    protected int getNodeID() {
        return 6;
    }

    String getDisplayName() {
        return m_title;
    }

    /**
     * Wraps getMainPanel with weights 1.0 and BOTH fill so the page grows with the dialog. Each
     * call builds a new tab pane and overwrites m_tabPane.
     */
    protected JPanel getMainDisplayComponent() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        Utilities.constrain(getMainPanel(), mainPanel, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return mainPanel;
    }

    /**
     * Returns a panel with the buttons pinned to the west. On a B2V client node the grid stays
     * empty and no button fields are set.
     */
    private JPanel getToolBar() {
        JPanel jp = new JPanel(new GridLayout(1, 3, 3, 3));
        JPanel bottomButtonPanel = new JPanel(new BorderLayout(3, 3));
        bottomButtonPanel.setBorder(new EmptyBorder(3, 2, 3, 5));

        if (!m_editConf.isB2VClientNode) {
            // toolbar buttons for unmap all, auto map and initialize
            Border rolloverBorder = Utilities.getRolloverBorder();

            // Image buttons share one rollover border and report clicks to this object's
            // actionPerformed.
            m_cmdImport = new CommonImageButton(LocalizedConstants.BT_Initialize, new ImageIcon(
                    LocalizedConstants.URL_GF_Initialize));
            m_cmdImport.setRolloverEnabled(true);
            m_cmdImport.setBorder(rolloverBorder);
            m_cmdImport.setToolTipText(TT_Initialize);
            m_cmdImport.addActionListener(this);
            // The initialize button is greyed out when the editor is in auto-initialize mode;
            // setMenuState applies the same mode to change-size.
            if (m_editConf.isAutoInitialize())
                m_cmdImport.setEnabled(false);

            m_cmdAutoMap = new CommonImageButton(BT_AutoMap, new ImageIcon(URL_GF_AutoMap));
            m_cmdAutoMap.setToolTipText(TT_AutoMap);
            m_cmdAutoMap.setRolloverEnabled(true);
            m_cmdAutoMap.setBorder(rolloverBorder);

            m_cmdUnmapAll = new CommonImageButton(BT_UnmapAll, new ImageIcon(URL_GF_UnmapAll));
            m_cmdUnmapAll.setToolTipText(TT_UnmapAll);
            m_cmdUnmapAll.setRolloverEnabled(true);
            m_cmdUnmapAll.setBorder(rolloverBorder);

            m_cmdAutoMap.addActionListener(this);
            m_cmdUnmapAll.addActionListener(this);

            // The grid has three columns; the two buttons added fill the first two cells in this
            // order.
            jp.add(m_cmdUnmapAll);
            jp.add(m_cmdImport);
        } // if B2VClientNode

        bottomButtonPanel.add(jp, BorderLayout.WEST);

        return bottomButtonPanel;
    }

    /**
     * Toolbar on row 0 with no fill, tab pane on row 1 taking all extra space. Both tabs start
     * with empty JPanels that the set...Pane methods later replace.
     */
    private JPanel getMainPanel() {
        JPanel bottomPanel = new JPanel(new GridBagLayout());

        Utilities.constrain(getToolBar(), bottomPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);

        m_tabPane = new CommonTabbedPane();
        m_tabPane.addTab(TB_TableView, new ImageIcon(URL_GF_TableView), new JPanel(), TT_TableView);
        m_tabPane.addTab(TB_DiskView, new ImageIcon(URL_GF_DiskView), new JPanel(), TT_DiskView);

        Utilities.constrain(m_tabPane, bottomPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return bottomPanel;
    }

    /**
     * Puts the table layout into slot 0; this does nothing before getMainPanel has created the tab
     * pane.
     */
    void setTableViewPane(JComponent comp) {
        if (m_tabPane == null)
            return;

        m_tabPane.setComponentAt(INDEX_TABLE_VIEW, comp);
    } // setTableViewPane()

    /**
     * When the pool tab is present there are three tabs and disk view sits at 2. For example, with
     * tabs Table, Pool, Disk the component goes to 2; with Table and Disk it goes to 1.
     */
    void setDiskViewPane(JComponent comp) {
        if (m_tabPane == null)
            return;

        if (m_tabPane.getTabCount() > 2) {
            m_tabPane.setComponentAt(2, comp);
        } else {
            m_tabPane.setComponentAt(INDEX_DISK_VIEW, comp);
        } // else
    } // setDiskViewPane()

    /**
     * toAdd true inserts the pool tab at 1 unless it is already there (three tabs, or title at 1
     * already the pool title). toAdd false with three tabs drops index 1 and goes back to Table
     * and Disk. With two tabs where 1 is the pool tab, it removes it and appends a fresh Disk View
     * tab.
     */
    void managePoolViewPane(boolean toAdd) {
        if (m_tabPane == null)
            return;

        if (toAdd) {
            if (m_tabPane.getTabCount() > 2 || m_tabPane.getTitleAt(1).equals(TB_PoolView)) {
                return;
            } // if Pool View pane already added

            m_tabPane.insertTab(TB_PoolView, new JPanel(), TB_PoolView, INDEX_DISK_VIEW);
            // The insert call passes no icon, so the disk-view icon is set on the new tab
            // afterwards.
            m_tabPane.setIconAt(INDEX_DISK_VIEW, new ImageIcon(URL_GF_DiskView));
        } else {
            if (m_tabPane.getTabCount() > 2) {
                m_tabPane.removeTabAt(INDEX_DISK_VIEW);
                return;
            } // if there are 3 tabs present

            if (m_tabPane.getTitleAt(1).equals(TB_PoolView)) {
                m_tabPane.removeTabAt(INDEX_DISK_VIEW);
                m_tabPane.addTab(TB_DiskView, new ImageIcon(URL_GF_DiskView), new JPanel(), TT_DiskView);
            } // if Pool View pane present
        } // else
    }

    /**
     * Always writes slot 1, which holds the pool tab only after managePoolViewPane(true);
     * setPoolView depends on that order.
     */
    void setPoolViewPane(JComponent comp) {
        if (m_tabPane == null)
            return;

        m_tabPane.setComponentAt(INDEX_DISK_VIEW, comp);
    }

    /**
     * Single-table layout. Setting m_mvpBottom to null turns on single-table mode: double-clicks
     * then open properties from the top table and expand the tree, restrict and unrestrict act on
     * the top table, and shouldEnable no longer checks a bottom selection.
     */
    private JPanel getSingleTablePane() {
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }
        m_mvpBottom = null;
        JPanel jp = new JPanel(new GridBagLayout());

        Utilities.constrain(m_mvpTop, jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return jp;
    } // getSingleTablePane()

    /**
     * Creates any missing table, then stacks top over bottom with a 10-pixel gap and equal weights
     * so they share the height.
     */
    private JPanel getTableViewPane() {
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }

        if (m_mvpBottom == null) {
            m_mvpBottom = new JVMultiViewPane();
            setTableProps(m_mvpBottom, BOTTOM_PANE);
        }

        JPanel jp = new JPanel(new GridBagLayout());

        Utilities.constrain(m_mvpTop, jp, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0), 1.0, 1.0, 1, 1);

        Utilities.constrain(m_mvpBottom, jp, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return jp;
    } // getTableViewPane()

    /**
     * Builds a new split pane on each call, shared half and half by resize weight 0.5, with
     * original layout on top and new layout below. Any exception from getInstance is only logged.
     */
    private JPanel getDiskViewPane() {
        // mainPanel is the main component which is returned and holds the two
        // graphical views
        JPanel mainPanel = new JPanel(new GridBagLayout());

        try {
            m_dvSplitter = CommonSplitterPane.getInstance(1, false);
            m_dvSplitter.setOneTouchExpandable(true);
            m_dvSplitter.setResizeWeight(0.5);
        } catch (Exception e) {
            Debug.println(4, "Exception: " + e, true);
        } // catch()

        // add top graphical component
        JPanel jpTop = new JPanel(new GridBagLayout());

        // Header label with the client host name put into the localized original-layout text.
        JLabel topText = new JLabel(SharedUtil.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()));
        topText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(topText, jpTop, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        if (m_dvTop == null)
            m_dvTop = new ViewMainPane(new JPanel());

        Utilities.constrain(m_dvTop, jpTop, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        m_dvSplitter.setTopComponent(jpTop);

        // add bottom graphical component
        JPanel jpBottom = new JPanel(new GridBagLayout());

        JLabel bottomText = new JLabel(SharedUtil.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        bottomText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(bottomText, jpBottom, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        if (m_dvBottom == null)
            m_dvBottom = new ViewMainPane(new JPanel());

        Utilities.constrain(m_dvBottom, jpBottom, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        m_dvSplitter.setBottomComponent(jpBottom);

        // Add the Splitter Panel to mainPanel
        Utilities.constrain(m_dvSplitter, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // add the legend scroll pane
        if (m_diskViewLegendScrollPane == null) {
            // firstElement throws NoSuchElementException when m_vVolumeInfo is empty, so at least
            // one VolumeInfo is needed here. Manager 0 is passed as the selected manager.
            m_diskViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(
                    0L, ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo.firstElement()).getManagers());
        }// if
        Utilities.constrain(m_diskViewLegendScrollPane, mainPanel, 0, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        return mainPanel;
    } // getDiskViewPane()

    /**
     * Single graphical view with no splitter and no legend. Only m_dvTop is placed, under the
     * new-layout heading.
     */
    private JPanel getDiskViewSinglePane() {
        // mainPanel is the main component which is returned and holds the
        // graphical view
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // add top graphical component
        JPanel jpTop = new JPanel(new GridBagLayout());

        JLabel bottomText = new JLabel(SharedUtil.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        bottomText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(bottomText, jpTop, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        if (m_dvTop == null)
            m_dvTop = new ViewMainPane(new JPanel());

        Utilities.constrain(m_dvTop, jpTop, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // Add the jpTop Panel to mainPanel
        Utilities.constrain(jpTop, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return mainPanel;
    } // getDiskViewSinglePane()

    /**
     * Same layout as getDiskViewPane, built from the pool-view fields and the pool splitter.
     */
    private JPanel getPoolViewPane() {
        // mainPanel is the main component which is returned and holds the two
        // graphical views
        JPanel mainPanel = new JPanel(new GridBagLayout());

        try {
            m_pvSplitter = CommonSplitterPane.getInstance(1, false);
            m_pvSplitter.setOneTouchExpandable(true);
            m_pvSplitter.setResizeWeight(0.5);
        } catch (Exception e) {
            Debug.println(4, "Exception: " + e, true);
        } // catch()

        // add top graphical component
        JPanel jpTop = new JPanel(new GridBagLayout());

        JLabel topText = new JLabel(SharedUtil.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()));
        topText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(topText, jpTop, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        if (m_pvTop == null)
            m_pvTop = new ViewMainPane(new JPanel());

        Utilities.constrain(m_pvTop, jpTop, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        m_pvSplitter.setTopComponent(jpTop);

        // add bottom graphical component
        JPanel jpBottom = new JPanel(new GridBagLayout());

        JLabel bottomText = new JLabel(SharedUtil.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        bottomText.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(bottomText, jpBottom, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        if (m_pvBottom == null)
            m_pvBottom = new ViewMainPane(new JPanel());

        Utilities.constrain(m_pvBottom, jpBottom, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        m_pvSplitter.setBottomComponent(jpBottom);

        Utilities.constrain(m_pvSplitter, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // add the legend scroll pane
        if (m_poolViewLegendScrollPane == null) {
            m_poolViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(
                    0L, ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo.firstElement()).getManagers());
        }// if
        Utilities.constrain(m_poolViewLegendScrollPane, mainPanel, 0, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        return mainPanel;
    } // getPoolViewPane()

    /**
     * Passes false for emptyDisksNode, which only the two-argument setDiskView sets to true.
     */
    private JPanel constructDiskViewElementsPanel(Vector disks, Bmr bmr, int pane, int selManager) {
        return constructViewElementsPanel(disks, bmr, pane, false, selManager, TYPE_DISK_VIEW);
    }

    private JPanel constructPoolViewElementsPanel(Vector pools, Bmr bmr, int pane, int selManager) {
        return constructViewElementsPanel(pools, bmr, pane, false, selManager, TYPE_POOL_VIEW);
    }

    /**
     * A null vector yields a new empty panel. Otherwise the vector is sorted in place by
     * NameComparator, so the caller sees the new order, and one ViewLayeredPane per element is
     * stacked top to bottom.
     */
    private JPanel constructViewElementsPanel(Vector disks, Bmr bmr, int pane, boolean emptyDisksNode,
            int selManager, int viewType) {
        JPanel jp = new JPanel();
        BoxLayout layout = new BoxLayout(jp, BoxLayout.Y_AXIS);

        jp.setLayout(layout);

        if (disks == null)
            return new JPanel();

        ViewLayeredPane[] panes = new ViewLayeredPane[disks.size()];
        Collections.sort(disks, new NameComparator());
        for (int i = 0; i < disks.size(); i++) {
            panes[i] = new ViewLayeredPane(m_editConf, disks.get(i), pane, emptyDisksNode, selManager, viewType);
            // Left and top alignment keeps the Y-axis BoxLayout from centering panes of different
            // widths.
            panes[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            panes[i].setAlignmentY(Component.TOP_ALIGNMENT);
            jp.add(panes[i]);
        }

        return jp;
    } // constructViewElementsPanel()

    /**
     * Clears the event handler's listeners before the new panes are built, or creates the handler
     * on first use. Both panes receive the manager currently selected in the tree tracker.
     */
    void setDiskView(Vector disks, Bmr bmr, Vector disksEditable, Bmr bmrEditable) {
        if (m_eventHandler != null) {
            m_eventHandler.removeAllListeners();
        } else {
            m_eventHandler = new DiskViewEventHandler();
        }

        m_dvTop = ViewHelper.getViewMainPane(constructDiskViewElementsPanel(disks, bmr, TOP_PANE, m_treeTracker
                .getSelVolumeManager()));

        m_dvBottom = ViewHelper.getViewMainPane(constructDiskViewElementsPanel(disksEditable, bmrEditable,
                BOTTOM_PANE, m_treeTracker.getSelVolumeManager()));

        // add legend also
        m_diskViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(m_treeTracker.getSelVolumeManager(),
                ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo.firstElement()).getManagers());

        JPanel jp = getDiskViewPane();
        setDiskViewPane(jp);
    } // setDiskView()

    /**
     * Unlike setDiskView, this keeps any listeners already on the event handler and only creates
     * the handler when it is missing.
     */
    void setPoolView(Vector pools, Bmr bmr, Vector disksEditable, Bmr bmrEditable) {
        if (m_eventHandler == null) {
            m_eventHandler = new DiskViewEventHandler();
        } // if

        m_pvTop = ViewHelper.getViewMainPane(constructPoolViewElementsPanel(pools, bmr, TOP_PANE, m_treeTracker
                .getSelVolumeManager()));

        m_pvBottom = ViewHelper.getViewMainPane(constructPoolViewElementsPanel(disksEditable, bmrEditable,
                BOTTOM_PANE, m_treeTracker.getSelVolumeManager()));

        // add legend also
        m_poolViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(m_treeTracker.getSelVolumeManager(),
                ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo.firstElement()).getManagers());

        JPanel jp = getPoolViewPane();
        // Slot 1 is the pool tab only when managePoolViewPane(true) ran before; otherwise this
        // overwrites the disk-view component at 1.
        setPoolViewPane(jp);
    } // setPoolView()

    /**
     * Single-pane variant for the empty-disks node: builds only the top pane, with emptyDisksNode
     * true, and shows it without splitter or legend.
     */
    void setDiskView(Vector disks, Bmr bmr) {
        if (m_eventHandler != null) {
            m_eventHandler.removeAllListeners();
        } else {
            m_eventHandler = new DiskViewEventHandler();
        } // else

        m_dvTop = ViewHelper.getViewMainPane(constructViewElementsPanel(disks, bmr, TOP_PANE, true, m_treeTracker
                .getSelVolumeManager(), TYPE_DISK_VIEW));

        JPanel jp = getDiskViewSinglePane();
        setDiskViewPane(jp);
    } // setDiskView()

    /**
     * Null until setDiskView or setPoolView has run once.
     */
    DiskViewEventHandler getDVEventHandler() {
        return m_eventHandler;
    }

    /**
     * Null menus means the bottom table gets the default unmap and properties menu.
     */
    void setTableViewFromModel(BMRBaseTableModel roModel, BMRBaseTableModel editableModel) {
        setTableViewFromModel(roModel, editableModel, null);
    } // setTableViewFromModel()

    /**
     * Sets both models and titles, chooses popup menus, rebuilds the stacked layout and puts it in
     * slot 0. Calling this after single-table mode recreates the bottom table, because m_mvpBottom
     * is null then.
     */
    void setTableViewFromModel(BMRBaseTableModel roModel, BMRBaseTableModel editableModel, Object[] menus) {
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }

        m_mvpTop.getTable().setDataModel(roModel);
        m_mvpTop.setTableTitleText(SharedUtil.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()));
        Utilities.setColumnRendererRightAlign(m_mvpTop, roModel);

        if (m_mvpBottom == null) {
            m_mvpBottom = new JVMultiViewPane();
            setTableProps(m_mvpBottom, BOTTOM_PANE);
        }

        m_mvpBottom.getTable().setDataModel(editableModel);
        m_mvpBottom.setTableTitleText(SharedUtil.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        Utilities.setColumnRendererRightAlign(m_mvpBottom, editableModel);

        // Normal nodes get map and properties on top, and either the default bottom menu or the
        // caller's array below. B2V nodes get no top menu, and the bottom menu holds only restrict
        // and remove-restriction.
        if (!m_editConf.isB2VClientNode) {
            m_mvpTop.setCustomPopupMenuObjects(getOriginalLayoutMenus());
            if (menus == null)
                m_mvpBottom.setCustomPopupMenuObjects(getNewLayoutMenus());
            else
                m_mvpBottom.setCustomPopupMenuObjects(menus);
        } else {
            m_mvpTop.setCustomPopupMenuObjects(null);
            m_mvpBottom.setCustomPopupMenuObjects(getB2VWindowsDiskMenus());
        } // else

        JPanel jp = getTableViewPane();
        setTableViewPane(jp);
    } // setTableViewFromModel()

    /**
     * Wires one table. Action events go to the top or bottom double-click handler according to the
     * captured pane value. Single selection means getSelectedObject always refers to one row.
     */
    private void setTableProps(JVMultiViewPane mvp, final int pane) {
        ActionListener al = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (pane == TOP_PANE)
                    processDoubleClickTop(e);
                else
                    processDoubleClickBottom(e);
            } // actionPerformed()
        }; // ActionListener

        ListSelectionListener lsl = new ListSelectionListener() {

            // Skips events that are still adjusting, so the menu state is computed once per
            // finished selection. Both tables share processSelectionChanged, which reads the
            // selections of both.
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting() == false)
                    processSelectionChanged(e);
            } // valueChanged
        }; // ListSelection()

        JVTable table = mvp.getTable();
        table.setMultipleSelectionAllowed(false);
        table.addActionListener(al);
        table.getSelectionModel().addListSelectionListener(lsl);
    } // setTableProps

    /**
     * Built once: map, separator, properties for the top table.
     */
    private Object[] getOriginalLayoutMenus() {
        if (m_topMenus == null) {
            m_topMenus = new Object[3];
            int idx = 0;

            m_topMenus[idx++] = m_mapAction;
            m_topMenus[idx++] = new JPopupMenu.Separator();
            m_topMenus[idx++] = m_propActionTop;
        } // if

        return m_topMenus;
    } // getOriginalLayoutMenus

    /**
     * Built once: unmap, separator, properties for the bottom table.
     */
    private Object[] getNewLayoutMenus() {
        if (m_bottomMenus == null) {
            m_bottomMenus = new Object[3];
            int idx = 0;

            m_bottomMenus[idx++] = m_unmapAction;
            m_bottomMenus[idx++] = new JPopupMenu.Separator();
            m_bottomMenus[idx++] = m_propActionBottom;
        } // if

        return m_bottomMenus;
    } // getNewLayoutMenus

    /**
     * Builds a new array on each call, unlike the cached menus, with change-size and both mirror
     * actions between separators.
     */
    Object[] getWinVolMenus() {
        Object[] winVolMenus = new Object[7];
        int idx = 0;

        winVolMenus[idx++] = m_unmapAction;
        winVolMenus[idx++] = new JPopupMenu.Separator();
        winVolMenus[idx++] = m_changeSizeAction;
        winVolMenus[idx++] = m_addMirrorAction;
        winVolMenus[idx++] = m_removeMirrorAction;
        winVolMenus[idx++] = new JPopupMenu.Separator();
        winVolMenus[idx++] = m_propActionBottom;

        return winVolMenus;
    } // getWinVolMenus

    /**
     * New array on each call; like the Windows volume menu but without the mirror actions.
     */
    Object[] getSfwVolMenus() {
        Object[] sfwVolMenus = new Object[5];
        int idx = 0;

        sfwVolMenus[idx++] = m_unmapAction;
        sfwVolMenus[idx++] = new JPopupMenu.Separator();
        sfwVolMenus[idx++] = m_changeSizeAction;
        sfwVolMenus[idx++] = new JPopupMenu.Separator();
        sfwVolMenus[idx++] = m_propActionBottom;

        return sfwVolMenus;
    } // getSfwVolMenus

    /**
     * m_diskMenus is one cache shared with getWindowsDiskMenus and getSfwDiskMenus: the first of
     * the three to run fills it, and all three return that array afterwards. For example, if
     * getWindowsDiskMenus runs first, a later getDiskMenus call returns the 12-entry Windows list.
     */
    Object[] getDiskMenus() {
        if (m_diskMenus == null) {
            m_diskMenus = new Object[6];
            int idx = 0;

            m_diskMenus[idx++] = m_unmapAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_restrictDiskAction;
            m_diskMenus[idx++] = m_removeRestrictAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_propActionBottom;
        } // if

        return m_diskMenus;
    } // getDiskMenus

    /**
     * Twelve entries: unmap, MBR/GPT conversion, promote/demote, restrict/unrestrict and
     * properties, in groups split by separators; stored in the shared m_diskMenus cache.
     */
    Object[] getWindowsDiskMenus() {
        if (m_diskMenus == null) {
            m_diskMenus = new Object[12];
            int idx = 0;

            m_diskMenus[idx++] = m_unmapAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_convertDiskMBRAction;
            m_diskMenus[idx++] = m_convertDiskGPTAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_promoteDiskAction;
            m_diskMenus[idx++] = m_demoteDiskAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_restrictDiskAction;
            m_diskMenus[idx++] = m_removeRestrictAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_propActionBottom;
        } // if

        return m_diskMenus;
    } // getWindowsDiskMenus

    /**
     * New two-entry array on each call; setTableViewFromModel uses it as the bottom menu on B2V
     * nodes.
     */
    Object[] getB2VWindowsDiskMenus() {
        Object[] m_B2VdiskMenus = new Object[2];
        int idx = 0;

        m_B2VdiskMenus[idx++] = m_restrictDiskAction;
        m_B2VdiskMenus[idx++] = m_removeRestrictAction;

        return m_B2VdiskMenus;
    } // getB2VWindowsDiskMenus

    /**
     * Nine entries with the diskgroup promote and demote actions; stored in the same shared cache
     * as the other disk menus.
     */
    Object[] getSfwDiskMenus() {
        if (m_diskMenus == null) {
            m_diskMenus = new Object[9];
            int idx = 0;

            m_diskMenus[idx++] = m_unmapAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_promoteDiskgroupAction;
            m_diskMenus[idx++] = m_demoteToBasicgroupDiskAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_restrictDiskAction;
            m_diskMenus[idx++] = m_removeRestrictAction;
            m_diskMenus[idx++] = new JPopupMenu.Separator();
            m_diskMenus[idx++] = m_propActionBottom;
        } // if

        return m_diskMenus;
    } // getSfwDiskMenus

    /**
     * Without a VolumeInfo, or when neither bit 0x80 nor 0x100 is set, the menu has six entries
     * starting with add-to-volume-group. For example, managers 0x100 gives four entries: restrict,
     * remove restriction, separator, properties. Properties is the top-pane action, so it follows
     * the top table.
     */
    Object[] getEmptyDisksMenu(VolumeInfo volInfo) {
        boolean addVGAction = true;
        // no volume group action for the Linux managers
        if (volInfo != null && ((volInfo.getManagers() & 0x80L) != 0L
                || (volInfo.getManagers() & 0x100L) != 0L))
            addVGAction = false;
        Object[] edMenus = null;
        int idx = 0;
        if (addVGAction) {
            edMenus = new Object[6];
            edMenus[idx++] = m_addToVGAction;
            edMenus[idx++] = new JPopupMenu.Separator();
        } else {
            edMenus = new Object[4];
        }
        edMenus[idx++] = m_restrictDiskAction;
        edMenus[idx++] = m_removeRestrictAction;
        edMenus[idx++] = new JPopupMenu.Separator();
        edMenus[idx++] = m_propActionTop;

        return edMenus;
    } // getEmptyDisksMenu

    /**
     * A null VolumeInfo always gives the six-entry menu with add-to-volume-group.
     */
    Object[] getEmptyDisksMenu() {
        return getEmptyDisksMenu(null);
    } // getEmptyDisksMenu

    void setSingleTableViewFromModel(BMRBaseTableModel model, String title) {
        setSingleTableViewFromModel(model, title, null);
    } // setSingleTableViewFromModel

    /**
     * Shows one table only. When menus is null the popup objects already on the top table stay as
     * they were. getSingleTablePane then clears m_mvpBottom.
     */
    void setSingleTableViewFromModel(BMRBaseTableModel model, String title, Object[] menus) {
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }

        m_mvpTop.getTable().setDataModel(model);
        m_mvpTop.setTableTitleText(title);
        Utilities.setColumnRendererRightAlign(m_mvpTop, model);

        if (menus != null)
            m_mvpTop.setCustomPopupMenuObjects(menus);

        JPanel jp = getSingleTablePane();
        setTableViewPane(jp);
    } // setSingleTableViewFromModel

    /**
     * In single-table mode this opens disk or pool properties for the selection, then expands and
     * selects every child of the selected tree node whose text equals the selection's text. The
     * loop does not stop at the first match. With two tables it opens pool properties for ZFS
     * objects and disk properties for anything else.
     */
    private void processDoubleClickTop(ActionEvent event) {
        if (m_mvpBottom == null) {
            // display properties dialog
            if (Utilities.getSelectedObject(m_mvpTop) instanceof Disk) {
                ECVolumesHelper.showDiskPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpTop),
                        TOP_PANE);
            }
            if (Utilities.getSelectedObject(m_mvpTop) instanceof ZfsStoragePool
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsFileSystem
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpTop),
                        TOP_PANE);
            } // if

            String selection = Utilities.getSelectedObject(m_mvpTop).toString();

            DefaultMutableTreeNode node = m_editConf.getSelectedNodeInTree();

            // expand to the matching child node in the tree
            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChildAt(i).toString().equals(selection)) {
                    m_editConf.expandNodeInTreeAndSetSelected((DefaultMutableTreeNode) node.getChildAt(i));
                } // if
            } // for
        } else {
            if (Utilities.getSelectedObject(m_mvpTop) instanceof ZfsStoragePool
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsFileSystem
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpTop),
                        TOP_PANE);
            } else {
                ECVolumesHelper.showDiskPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpTop),
                        TOP_PANE);
            } // else
        } // else
    } // processDoubleClickTop()

    /**
     * Pool properties for ZFS pool, file system or volume rows, disk properties otherwise, both
     * opened against the bottom pane.
     */
    private void processDoubleClickBottom(ActionEvent event) {
        if (Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsStoragePool
                || Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsFileSystem
                || Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsVolume) {
            ECVolumesHelper.showPoolPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpBottom),
                    BOTTOM_PANE);
        } else {
            ECVolumesHelper.showDiskPropertiesDialog(m_editConf, Utilities.getSelectedObject(m_mvpBottom),
                    BOTTOM_PANE);
        } // else
    } // processDoubleClickBottom()

    /**
     * Finds the root child named TR_Volumes and returns if there is none. Manager bits come from
     * the first VolumeInfo of the read-only object, and nothing is added when there is none. The
     * order of the checks is the order the helper calls run.
     */
    public void addVolumeSubnodes(DefaultTreeModel treeModel) {
        // get the handle to the Volumes Node
        DefaultMutableTreeNode volNode = null;

        for (int i = 0; i < ((DefaultMutableTreeNode) treeModel.getRoot()).getChildCount(); i++) {
            DefaultMutableTreeNode node = ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) treeModel.getRoot())
                    .getChildAt(i));

            if (node.toString().equals(TR_Volumes)) {
                volNode = node;
                break;
            } // if
        } // for

        if (volNode == null)
            return;

        // Get the volume manager subnodes
        ECVolumesHelper ecVolsHelper = new ECVolumesHelper(m_editConf.getReadOnlyBmrObject(), m_editConf.getClient());

        long managers = 0;
        if (m_editConf.getReadOnlyBmrObject().m_vVolumeInfo.size() > 0) {
            VolumeInfo volInfo = (VolumeInfo) m_editConf.getReadOnlyBmrObject().m_vVolumeInfo.get(0);
            managers = volInfo.getManagers();

            // whether the empty disks node has to be added
            boolean addEmptyDisksNode = false;

            // Each set manager bit adds its branch. Several of them also ask for the empty-disks
            // node, which is added once after all branches.
            if ((managers & 0x20L) != 0) {
                ecVolsHelper.addVxvmNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            // for zfs
            if ((managers & 0x400L) != 0) {
                ecVolsHelper.addZfsNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            if ((managers & 2L) != 0) {
                ecVolsHelper.addSfwNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            if ((managers & 0x40L) != 0) {
                ecVolsHelper.addSvmNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            if ((managers & 4L) != 0) {
                ecVolsHelper.addAixLvmNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            if ((managers & 8L) != 0) {
                ecVolsHelper.addHpuxLvmNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            }

            // Added for an HP-UX ia64 system whatever the manager bits are.
            if (Utilities.isHPUXia64((vrts.nbu.admin.bmr.db.System) Utilities
                    .findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem))) {
                ecVolsHelper.addHpuxIA64DisksNodeInTree(treeModel, volNode);
            }

            // Either bit 1 or bit 0x200 adds the same Ldm branch; these bits, 0x10 and the
            // platform checks do not ask for the empty-disks node.
            if ((managers & 1L) != 0 || (managers & 0x200L) != 0) {
                ecVolsHelper.addLdmNodesInTree(treeModel, volNode);
            }

            if ((managers & 0x10L) != 0) {
                ecVolsHelper.addSolarisNodesInTree(treeModel, volNode);
            }

            if ((managers & 0x100L) != 0) {
                ecVolsHelper.addLinuxLvmNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            } // if

            if ((managers & 0x80L) != 0) {
                ecVolsHelper.addLinuxNonManagedNodesInTree(treeModel, volNode);
                addEmptyDisksNode = true;
            } // if

            if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf
                    .getReadOnlyBmrObject().m_vSystem))) {
                ecVolsHelper.addNativeDisksNodeInTree(treeModel, volNode);
            } // if

            // Example: managers 0x12 adds the Sfw nodes (bit 2), then the Solaris nodes (bit
            // 0x10), and finally the empty-disks node, which bit 2 requested.
            if (addEmptyDisksNode) {
                ecVolsHelper.addEmptyDisksNodeInTree(treeModel, volNode);
            }
        }
    }

    public void updateCurrentView(DefaultMutableTreeNode selNode) {
        updateCurrentView(selNode, false);
    }

    /**
     * Clears both selections, saves scroll and view positions, re-enables the disk tabs, sets the
     * pool tab by tree depth and hands the node to the tracker. When rememberScrollPos is true the
     * saved positions are written back afterwards.
     */
    public void updateCurrentView(DefaultMutableTreeNode selNode, boolean rememberScrollPos) {
        m_currentNode = selNode;

        if (m_treeTracker == null) {
            m_treeTracker = new ECVolumesTreeSelectionTracker(m_editConf);
        }

        // Remove previous selection if the tables arent null
        if (m_mvpTop != null)
            m_mvpTop.getTable().setSelectedDataModelRows(null);

        if (m_mvpBottom != null)
            m_mvpBottom.getTable().setSelectedDataModelRows(null);

        // get scrollbar position values
        int hscrollTop = 0, vscrollTop = 0;

        // Positions are read before the tracker handler runs, because the handler can replace the
        // models and panes.
        if (m_mvpTop != null) {
            hscrollTop = m_mvpTop.getScrollPane().getHorizontalScrollBar().getValue();
            vscrollTop = m_mvpTop.getScrollPane().getVerticalScrollBar().getValue();
        }

        int hscrollBottom = 0, vscrollBottom = 0;

        if (m_mvpBottom != null) {
            hscrollBottom = m_mvpBottom.getScrollPane().getHorizontalScrollBar().getValue();
            vscrollBottom = m_mvpBottom.getScrollPane().getVerticalScrollBar().getValue();
        }

        // save disk view positions
        Point ptTop = null;
        if (m_dvTop != null)
            ptTop = m_dvTop.getViewport().getViewPosition();

        Point ptBottom = null;
        if (m_dvBottom != null)
            ptBottom = m_dvBottom.getViewport().getViewPosition();

        int level = selNode.getLevel();

        // enable all tabs first
        m_tabPane.setEnabledAt(INDEX_DISK_VIEW, true);
        if (m_tabPane.getComponentCount() > 2)
            m_tabPane.setEnabledAt(2, true);
        VolumeInfo volInfo = null;

        switch (level) {

        // Depth 1 is the Volumes node itself, so any pool tab is removed.
        case 1:
            managePoolViewPane(false);
            m_treeTracker.handlePathCount2(selNode);
            break;

        // Depth 2 shows the pool tab only when the node is the ZFS manager node.
        case 2:
            managePoolViewPane(selNode.toString().equals(ZFS_Manager));
            m_treeTracker.handlePathCount3(selNode);
            break;

        // Depth 3 and 4 show the pool tab only when manager bit 0x400 is set and the parent (depth
        // 3) or grandparent (depth 4) is the ZFS manager node. Deeper nodes change nothing.
        case 3:
            volInfo = (VolumeInfo) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
            managePoolViewPane(((volInfo.getManagers() & 0x400L) != 0)
                    && selNode.getParent().toString().equals(ZFS_Manager));
            m_treeTracker.handlePathCount4(selNode, volInfo);
            break;
        case 4:
            volInfo = (VolumeInfo) Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
            managePoolViewPane(((volInfo.getManagers() & 0x400L) != 0)
                    && selNode.getParent().getParent().toString().equals(ZFS_Manager));
            m_treeTracker.handlePathCount5(selNode, volInfo);
            break;

        default:
            break;
        } // switch

        if (rememberScrollPos) {
            // set saved scrollbar position values
            if (m_mvpTop != null) {
                m_mvpTop.getScrollPane().getHorizontalScrollBar().setValue(hscrollTop);
                m_mvpTop.getScrollPane().getVerticalScrollBar().setValue(vscrollTop);
            }
            if (m_mvpBottom != null) {
                m_mvpBottom.getScrollPane().getHorizontalScrollBar().setValue(hscrollBottom);
                m_mvpBottom.getScrollPane().getVerticalScrollBar().setValue(vscrollBottom);
            }

            // The saved point goes to whatever pane m_dvTop refers to now, so a disk view rebuilt
            // by the handler opens at the old offset.
            if (ptTop != null)
                m_dvTop.getViewport().setViewPosition(ptTop);
            if (ptBottom != null)
                m_dvBottom.getViewport().setViewPosition(ptBottom);
        } // if save scroll bar position
    }

    /**
     * Also selects the table tab, so a disabled tab is never left on screen.
     */
    void disableDiskViewTab() {
        m_tabPane.setEnabledAt(INDEX_DISK_VIEW, false);
        if (m_tabPane.getComponentCount() > 2)
            m_tabPane.setEnabledAt(2, false);
        m_tabPane.setSelectedIndex(INDEX_TABLE_VIEW);
    }

    /**
     * Adds a disk-view tab at index 2 when there are at most two tabs, and removes index 2 when
     * there are more than two.
     */
    void setDiskViewTabVisible(boolean visible) {
        if (visible) {
            if (m_tabPane.getTabCount() <= 2)
                m_tabPane
                        .insertTab(TB_DiskView, new ImageIcon(URL_GF_DiskView), new JPanel(), TT_DiskView, 2);
        } else {
            if (m_tabPane.getTabCount() > 2)
                m_tabPane.removeTabAt(2);
        }
    }

    /**
     * Ignores the event's details and recomputes from the current selections of both tables.
     */
    private void processSelectionChanged(ListSelectionEvent l) {
        setMenuState(shouldEnable());
    }

    /**
     * Each action's enabled state follows one bit. Change-size is the exception: it is forced off
     * in auto-initialize mode whatever bit 9 says.
     */
    private void setMenuState(BitSet bitset) {
        // each bit of the bitset tells whether the respective action
        // should be enabled
        m_mapAction.setEnabled(bitset.get(3));
        m_unmapAction.setEnabled(bitset.get(4));
        m_restrictDiskAction.setEnabled(bitset.get(5));
        m_removeRestrictAction.setEnabled(bitset.get(6));
        m_convertDiskMBRAction.setEnabled(bitset.get(15));
        m_convertDiskGPTAction.setEnabled(bitset.get(16));
        m_promoteDiskAction.setEnabled(bitset.get(7));
        m_demoteDiskAction.setEnabled(bitset.get(8));
        m_promoteDiskgroupAction.setEnabled(bitset.get(13));
        m_demoteToBasicgroupDiskAction.setEnabled(bitset.get(14));
        m_propActionTop.setEnabled(bitset.get(0));
        m_propActionBottom.setEnabled(bitset.get(1));
        if (m_editConf.isAutoInitialize())
            m_changeSizeAction.setEnabled(false);
        else
            m_changeSizeAction.setEnabled(bitset.get(9));
        m_addMirrorAction.setEnabled(bitset.get(10));
        m_removeMirrorAction.setEnabled(bitset.get(11));
        m_addToVGAction.setEnabled(bitset.get(12));
    } // setMenuState

    /**
     * The size 12 is only an initial capacity; BitSet grows, so bits up to 16 can still be set. If
     * both tables have a selection, selObj ends up as the bottom one, and the disk checks below
     * then apply to it.
     */
    private BitSet shouldEnable() {
        // we have to consider a few factors about each button
        // 1. no button can be enabled unless you have something selected in the
        // table
        // 2. all of the below conditions have to be met
        BitSet bitset = new BitSet(12);
        Object selObj = null;
        boolean enableButton = true;

        if (m_mvpTop != null) {
            // A top selection sets top properties and sets map only when canEnableMapAction
            // accepts the object.
            if (m_mvpTop.getTable().getSelectedRowCount() > 0) {
                bitset.set(BIT_PROP_TOP);
                selObj = Utilities.getSelectedObject(m_mvpTop);

                enableButton = canEnableMapAction(selObj);

                if (enableButton)
                    bitset.set(BIT_MAP);
                else
                    bitset.clear(BIT_MAP);
            }
        }

        if (m_mvpBottom != null) {
            // Any bottom selection first sets unmap and bottom properties; the checks that follow
            // may clear unmap again.
            if (m_mvpBottom.getTable().getSelectedRowCount() > 0) {
                bitset.set(BIT_UNMAP);
                bitset.set(BIT_PROP_BOTTOM);
                selObj = Utilities.getSelectedObject(m_mvpBottom);

                if (selObj instanceof WindowsVolume) {
                    WindowsVolume vol = (WindowsVolume) selObj;
                    // Only system volumes can change size. Add-mirror is set when the helper
                    // allows it; otherwise remove-mirror is set when the layout value is 2, so the
                    // two are never set together.
                    if (vol.getIsSystem()) {
                        bitset.set(BIT_CHANGE_SIZE);

                        if (ECVolumesHelper.canEnableAddMirror(m_editConf.getBmrObject(), vol)) {
                            bitset.set(BIT_ADD_MIRROR);
                        } else if (vol.getLayout() == 2) {
                            bitset.set(BIT_REMOVE_MIRROR);
                        } // else-if
                    } // if
                } else if (selObj instanceof SfwVolume) {
                    SfwVolume vol = (SfwVolume) selObj;
                    if (vol.getIsSystem()) {
                        bitset.set(BIT_CHANGE_SIZE);

                        if (ECVolumesHelper.canEnableAddMirror(m_editConf.getBmrObject(), vol)) {
                            bitset.set(BIT_ADD_MIRROR);
                        } else if (vol.getLayout() == 2) {
                            bitset.set(BIT_REMOVE_MIRROR);
                        } // else-if
                    } // if
                } // else-if

                // to get around restricted disks
                if ((selObj instanceof Volume || selObj instanceof SubDisk || selObj instanceof LinuxPartition
                        || selObj instanceof LinuxMultiDevice || selObj instanceof SolarisNativePartition || selObj instanceof HpuxPhysicalVolumePartition)
                        && VolFind.isDiskRestricted(selObj, m_editConf.getBmrObject()))
                    bitset.clear(BIT_UNMAP);
            } // if
        } // if

        // to set restricted and unrestricted disk menus
        if (selObj != null && selObj instanceof Disk) {
            // An unrestricted disk gets restrict. A restricted disk gets remove-restriction with
            // unmap cleared, but loses remove-restriction again when it has a non-empty DMP name.
            // Example: restricted disk with DMP name "x" gives neither restrict, unmap nor
            // remove-restriction.
            if (!((Disk) selObj).getRestricted()) {
                bitset.set(BIT_RESTRICT);
            } else {
                bitset.set(BIT_REM_RESTRICT);
                bitset.clear(BIT_UNMAP);

                Disk disk = (Disk) selObj;
                if ((disk.getDMPName() != null) && !(disk.getDMPName().equals(""))) {
                    bitset.clear(BIT_REM_RESTRICT);
                } // if
            } // else

            // For an unrestricted WindowsDisk, promote is checked first, so demote is set only
            // when promote is not. MBR and GPT conversion are tested on their own.
            if (selObj instanceof WindowsDisk && !((Disk) selObj).getRestricted()) {
                if (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), (WindowsDisk) selObj)) {
                    bitset.set(BIT_PROMOTABLE);
                } else if (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), (WindowsDisk) selObj)) {
                    bitset.set(BIT_DEMOTABLE);
                } // else-if

                // to enable convert to mbr
                if (VolFind.isDiskConvertableToMBR(m_editConf.getBmrObject(), (WindowsDisk) selObj)) {
                    bitset.set(BIT_CONVERT_MBR);
                } // if

                // to enable convert to gpt
                if (VolFind.isDiskConvertableToGPT(m_editConf.getBmrObject(), (WindowsDisk) selObj)) {
                    bitset.set(BIT_CONVERT_GPT);
                } // if disk convertable to gpt

            } else if (selObj instanceof SfwDisk) {
                if (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), (SfwDisk) selObj)) {
                    bitset.set(BIT_DG_PROMOTABLE);
                } else if (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), (SfwDisk) selObj)) {
                    bitset.set(BIT_DG_DEMOTABLE);
                } // else-if
            } // else-if

            // Add-to-volume-group is tested for every selected Disk, from either table.
            if (ECVolumesHelper.canEnableAddToVG(m_editConf.getBmrObject(), (Disk) selObj)) {
                bitset.set(BIT_ADD_TO_VG);
            } // if
        } // if

        return bitset;
    } // shouldEnable

    /**
     * Runs ordered checks and returns false at the first one that fails. Objects that are not
     * IDbId are rejected. Disks fail when restricted, when they are HpuxPhysicalVolume and the
     * selected manager is not 528, or when they are AIX, Vxvm, Sfw or Linux disks.
     */
    private boolean canEnableMapAction(Object selObj) {
        // some basic dbid check
        if (!(selObj instanceof IDbId)) {
            return false;
        }

        // is it a disk?
        if (selObj instanceof Disk) {
            // disk is restricted
            if (((Disk) selObj).getRestricted()) {
                return false;
            }

            // disk is of HPVolume group
            if ((selObj instanceof HpuxPhysicalVolume) && (m_treeTracker.getSelVolumeManager() != 528)) {
                return false;
            }

            // disk is of AIX volume group
            if (selObj instanceof AixPhysicalVolume) {
                return false;
            }

            // disk is VMVolume
            if (selObj instanceof VxvmDisk) {
                return false;
            }
            // disk is of Software Raid volume
            if (selObj instanceof SfwDisk) {
                return false;
            }
            // if this is a linux disk disable map
            if (selObj instanceof LinuxDisk)
                return false;
        } else {
            // it a vendor partition, then cannot map to it
            if ((selObj instanceof WindowsVolume || selObj instanceof SfwVolume)
                    && VolFind.isVendorPartition((Volume) selObj, m_editConf.getReadOnlyBmrObject())) {
                return false;
            } // if

            // the object is mapped to some target
            if (m_mvpBottom != null) {
                // target relationship exists for this volume/disk
                Object relation = VolFind.findMappedTarget(selObj, ((BMRBaseTableModel) m_mvpBottom.getTable()
                        .getDataModel()).getAllRows());

                if (relation != null) {
                    return false;
                }
            }

            // if the selected cannot be mapped to destination, its VG is not
            // mapped at all
            if ((selObj instanceof AixLogicalVolume || selObj instanceof HpuxLogicalVolume
                    || selObj instanceof VxvmVolume || selObj instanceof LinuxLogicalVolume || selObj instanceof SvmVolume)
                    && !VolFind.isVgMapped((Volume) selObj, m_editConf.getBmrObject())) {
                return false;
            }

            // to get around restricted disks
            if ((selObj instanceof Volume || selObj instanceof SubDisk || selObj instanceof LinuxPartition
                    || selObj instanceof LinuxMultiDevice || selObj instanceof SolarisNativePartition || selObj instanceof HpuxPhysicalVolumePartition)
                    && VolFind.isDiskRestricted(selObj, m_editConf.getReadOnlyBmrObject()))
                return false;
        } // else

        return true;
    }

    String updateChangedProperties() {
        // no implementation
        return null;
    }

    /**
     * Initialize opens the import dialog next to the editor. Unmap-all asks for confirmation,
     * returns on No, and otherwise starts the progress status and re-initializes the current
     * config from itself for this host. The result arrives through the config listener passed in.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_cmdImport) {
            ImportFromConfigDialog importDialog = new ImportFromConfigDialog(m_editConf, 2);
            importDialog.setLocationRelativeTo(m_editConf);
            importDialog.setVisible(true);
            importDialog.toFront();
        } else if (e.getSource() == m_cmdAutoMap) {
            // auto map has no action
        } else if (e.getSource() == m_cmdUnmapAll) {
            if (!AttentionDialog.showYesNoDialog(m_editConf, LocalizedConstants.FMTq_UnmapAllVolume,
                    LocalizedConstants.DG_BMRMgt, 0, 1))
                return;

            m_editConf.startProgressStatus(LB_Saving_Changes);
            m_editConf.getConfigPortal().initializeConfig(m_editConf.getConfig(), m_editConf.getClient(),
                    m_editConf.getConfig(), m_editConf.getClient().getHostName(),
                    2, m_editConf.getConfigListener());
        }
    } // actionPerformed

    protected void okClicked() {
    } // okClicked

    /**
     * A VolumesSubNode supplies its own topic id; any other node uses the general volumes topic.
     */
    protected void helpClicked() {
        if (m_currentNode instanceof VolumesSubNode) {
            Util.showHelpTopic("Bmr", ((VolumesSubNode) m_currentNode).topicId, Util.getWindow(m_editConf));
        } else
            Util.showHelpTopic("Bmr", "BMRChangeConfig_VolumesNodeSelected", Util.getWindow(m_editConf));
    } // helpClicked

    /**
     * Starts disabled and is enabled only through BIT_MAP. It reads the top table and opens the
     * pool map wizard for ZFS objects or the disk map wizard otherwise.
     */
    class ECVolMapAction extends CommonAbstractAction {
        public ECVolMapAction() {
            super(MNe_Map, new ImageIcon(URL_GF_Map));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            Object selObj = Utilities.getSelectedObject(m_mvpTop);

            if (selObj instanceof ZfsStoragePool || selObj instanceof ZfsFileSystem
                    || selObj instanceof ZfsVolume) {
                ECVolumesHelper.showPoolMapWizard(m_editConf, Utilities.getSelectedObject(m_mvpTop));
            } else {
                ECVolumesHelper.showDiskMapWizard(m_editConf, Utilities.getSelectedObject(m_mvpTop));
            } // else
        }
    } // class ECVolMapAction

    /**
     * Reads the bottom table; enabled through BIT_UNMAP.
     */
    class ECVolUnmapAction extends CommonAbstractAction {
        public ECVolUnmapAction() {
            super(MN_Unmap, new ImageIcon(URL_GF_Unmap));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doDiskUnmapAction(m_editConf, Utilities.getSelectedObject(m_mvpBottom));
        }
    } // class ECVolUnmapAction

    /**
     * In single-table mode it reads the top table, otherwise the bottom one. The Disk cast holds
     * when it is reached from an enabled menu, because BIT_RESTRICT is set only for a Disk.
     */
    class RestrictDiskAction extends CommonAbstractAction {
        public RestrictDiskAction() {
            super(MN_Restrict);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            if (m_mvpBottom == null) {
                ECVolumesHelper.restrictDisk(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpTop));
            } else {
                ECVolumesHelper.restrictDisk(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
            } // else
        }
    } // RestrictDiskAction()

    /**
     * Same table choice as RestrictDiskAction; BIT_REM_RESTRICT is likewise set only for a Disk.
     */
    class RemoveRestrictAction extends CommonAbstractAction {
        public RemoveRestrictAction() {
            super(MN_RemoveRestriction);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            if (m_mvpBottom == null) {
                ECVolumesHelper.unrestrictDisk(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpTop));
            } else {
                ECVolumesHelper.unrestrictDisk(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
            } // else
        }
    } // RemoveRestrictAction()

    /**
     * Reads the bottom table; BIT_CONVERT_MBR is set only for an unrestricted WindowsDisk.
     */
    class ConvertDiskMBRAction extends CommonAbstractAction {
        public ConvertDiskMBRAction() {
            super(MN_ConvertDiskToMBR);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.convertDiskToMBR(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // ConvertDiskMBRAction()

    /**
     * Reads the bottom table; BIT_CONVERT_GPT is set only for an unrestricted WindowsDisk.
     */
    class ConvertDiskGPTAction extends CommonAbstractAction {
        public ConvertDiskGPTAction() {
            super(MN_ConvertDiskToGPT);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.convertDiskToGPT(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // ConvertDiskGPTAction()

    /**
     * Enabled through BIT_PROMOTABLE, which is set only for an unrestricted WindowsDisk.
     */
    class PromoteDiskAction extends CommonAbstractAction {
        public PromoteDiskAction() {
            super(MN_PromoteToDynamicDisk);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.promoteDiskToDynamic(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // PromoteDiskAction()

    /**
     * Enabled through BIT_DEMOTABLE, which is set only when promotion was not possible.
     */
    class DemoteDiskAction extends CommonAbstractAction {
        public DemoteDiskAction() {
            super(MN_RevertToBasicDisk);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.revertDiskToBasic(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // DemoteDiskAction()

    /**
     * Enabled through BIT_DG_PROMOTABLE, which is set only for an SfwDisk.
     */
    class PromoteDiskgroupAction extends CommonAbstractAction {
        public PromoteDiskgroupAction() {
            super(MN_PromoteToDynamicDiskgroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.promoteDiskgroupToDynamicDG(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // PromoteDiskgroupAction()

    /**
     * Enabled through BIT_DG_DEMOTABLE, which is set only for an SfwDisk that cannot be promoted.
     */
    class DemoteToBasicgroupAction extends CommonAbstractAction {
        public DemoteToBasicgroupAction() {
            super(MN_DemoteToBasicgroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.demoteToBasicgroup(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // DemoteToBasicgroupAction()

    /**
     * Enabled only for system Windows or Sfw volumes outside auto-initialize mode; the Volume cast
     * depends on that.
     */
    class ChangeSizeAction extends CommonAbstractAction {
        public ChangeSizeAction() {
            super(MNe_ChangeSize);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doChangeSizeAction(m_editConf, (Volume) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // class ChangeSizeAction

    /**
     * BIT_ADD_MIRROR is set only for system volumes that the helper accepts.
     */
    class AddMirrorAction extends CommonAbstractAction {
        public AddMirrorAction() {
            super(MNe_AddMirror);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doAddMirrorAction(m_editConf, (Volume) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // class AddMirrorAction

    /**
     * BIT_REMOVE_MIRROR is set only for system volumes with layout value 2 that cannot take an
     * added mirror.
     */
    class RemoveMirrorAction extends CommonAbstractAction {
        public RemoveMirrorAction() {
            super(MN_RemoveMirror);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doRemoveMirrorAction(m_editConf, (Volume) Utilities.getSelectedObject(m_mvpBottom));
        }
    } // class RemoveMirrorAction

    /**
     * Reads the top table; among the menus it appears only in getEmptyDisksMenu.
     */
    class AddToVGAction extends CommonAbstractAction {
        public AddToVGAction() {
            super(MNe_AddToVolumeGroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doAddToVGAction(m_editConf, (Disk) Utilities.getSelectedObject(m_mvpTop));
        }
    } // AddToVGAction()

    /**
     * One instance per pane. sourcePane chooses the table to read, and any other value leaves the
     * selection null before it is handed to the helper.
     */
    class PropertiesAction extends CommonAbstractAction {
        int sourcePane;

        public PropertiesAction(int srcPane) {
            super(MNe_Properties, new ImageIcon(URL_GF_Properties));
            sourcePane = srcPane;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            Object selObj = null;
            if (sourcePane == TOP_PANE)
                selObj = Utilities.getSelectedObject(m_mvpTop);
            else if (sourcePane == BOTTOM_PANE)
                selObj = Utilities.getSelectedObject(m_mvpBottom);

            if (selObj instanceof ZfsStoragePool || selObj instanceof ZfsFileSystem
                    || selObj instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf, selObj, sourcePane);
            } else
                ECVolumesHelper.showDiskPropertiesDialog(m_editConf, selObj, sourcePane);
        }
    } // class PropertiesAction
}
