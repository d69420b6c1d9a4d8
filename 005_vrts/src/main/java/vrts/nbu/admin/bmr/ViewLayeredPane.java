/*
 * Builds the graphical view of one disk or storage pool, laid out as a row of inner boxes inside a
 * framed title panel. The constructor first collects the inner boxes: used areas sorted by offset
 * plus a trailing free-space box for a disk, or the pool's boxes for a pool. It then places them
 * in one row on a plain panel and creates a DiskViewPanel or PoolViewPanel to frame them. Both
 * panels share grid cell (0,0) but sit in different layers. Each repaint feeds the row's size back
 * to the frame so it grows to enclose the boxes.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;

class ViewLayeredPane extends JLayeredPane {
    private ViewPanel m_dvPanel = null;
    private Object m_disk = null;
    private Vector m_innerBoxes = null;
    private JPanel m_jp;
    /**
     * Selects which Bmr object is read: 0 means the read-only one, any other value the editable
     * one.
     */
    private int m_pane = 0;
    private int m_selManager = 0;
    private EditConfigurationDialog m_editConf;
    private static final int TYPE_POOL_VIEW = 1; // Pool view
    private static final int TYPE_DISK_VIEW = 2; // Disk view

    ViewLayeredPane(final EditConfigurationDialog editConf, final Object disk,
            final int pane, final boolean emptyDisksNode,
            final int selManager, int viewType) {
        m_editConf = editConf;
        m_disk = disk;
        m_pane = pane;
        m_selManager = selManager;
        // Any other viewType leaves m_innerBoxes null, so no boxes are added, and the frame built
        // below is a PoolViewPanel.
        if (viewType == TYPE_DISK_VIEW)
            m_innerBoxes = getDiskViewInnerBoxes(disk);
        else if (viewType == TYPE_POOL_VIEW)
            m_innerBoxes = getPoolViewInnerBoxes(disk);
        setLayout(new GridBagLayout());
        m_jp = new JPanel(new GridBagLayout());
        if (m_innerBoxes != null) {
            for (int i = 0; i < m_innerBoxes.size(); i++) {
                // Boxes that react to selection are registered with the shared event handler, but
                // only when that handler exists.
                if (m_innerBoxes.get(i) instanceof DiskViewSelectionListener
                        && editConf.getECVolumesObject().getDVEventHandler() != null) {
                    editConf.getECVolumesObject()
                            .getDVEventHandler()
                            .addListener(
                                    (DiskViewSelectionListener) m_innerBoxes
                                            .get(i));
                }
                // Box i goes in column i of row 0, so the boxes form a single left-aligned row in
                // list order.
                Utilities.constrain((Component) m_innerBoxes.get(i), m_jp, i,
                        0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0,
                        1.0, 1, 1);
            }
        }
        if (viewType == TYPE_DISK_VIEW)
            m_dvPanel = new DiskViewPanel(m_editConf, m_disk, pane,
                    m_innerBoxes, emptyDisksNode, selManager);
        else
            m_dvPanel = new PoolViewPanel(m_editConf, m_disk, pane,
                    m_innerBoxes, emptyDisksNode, selManager);
        // The row panel goes in layer 0. Its insets push it 15 right and below the frame's title
        // lid plus 20, so it lands in the frame's body. getGraphics is usually null before
        // display, and in that case getLidHeight falls back to the icon height.
        addImpl(m_jp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        m_dvPanel.getLidHeight(m_dvPanel.getGraphics()) + 20,
                        15, 10, 0), 0, 0), new Integer(0));
        if (editConf.getECVolumesObject().getDVEventHandler() != null) {
            editConf.getECVolumesObject()
                    .getDVEventHandler()
                    .addListener((DiskViewSelectionListener) m_dvPanel);
        }
        // The frame's layer number is one more than the box count (at least 1), which puts it in a
        // higher layer than the row panel's layer 0.
        int index = 1;
        if (m_innerBoxes != null) {
            index = m_innerBoxes.size() + 1;
        }
        addImpl(
                m_dvPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0), new Integer(index));
    }

    /**
     * On every paint, the row's preferred size (width plus 30 for margins) is passed to the frame,
     * which then resizes itself to at least that content.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        m_dvPanel.setContainedPanelSize((new Double(m_jp.getPreferredSize()
                .getWidth()).intValue() + 30), (new Double(m_jp
                .getPreferredSize().getHeight()).intValue()));
    }

    private Vector getDiskViewInnerBoxes(Object disk) {
        Bmr bmr = null;
        // Returning null when no Bmr is available leaves the view with no inner boxes.
        if (m_pane == 0)
            bmr = m_editConf.getReadOnlyBmrObject();
        else
            bmr = m_editConf.getBmrObject();
        if (bmr == null) {
            return (null);
        }
        Vector innerBoxes = null;
        long used = 0;
        DiskViewFreeBox freeBox = null;
        long free = 0;
        // Free space depends on the disk type. Where "used" is computed, a negative value counts
        // as 0. For example, length 1000 with used 300 gives 700, and with used -1 gives 1000.
        if (disk instanceof VxvmDisk) {
            used = VolCalculations.getVxvmDiskUsedSpace(bmr,
                    ((VxvmDisk) disk).getId());
            free = ((VxvmDisk) disk).getLength() - (used > 0 ? used : 0);
        } else if (disk instanceof SfwDisk)
            free = VolCalculations.calculateFreeSpace(bmr, (SfwDisk) disk);
        else if ((disk instanceof HpuxPhysicalVolume)
                && m_selManager != 528) {
            used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr,
                    ((HpuxPhysicalVolume) disk).getId());
            free = ((HpuxPhysicalVolume) disk).getLength()
                    - (used > 0 ? used : 0);
        } else if (m_selManager == 528)
            free = VolCalculations.calculateFreeSpace(bmr,
                    (HpuxPhysicalVolume) disk);
        else if (disk instanceof AixPhysicalVolume) {
            used = VolCalculations.getAixPhysicalVolumeUsedSpace(bmr,
                    ((AixPhysicalVolume) disk).getId());
            free = ((AixPhysicalVolume) disk).getLength()
                    - (used > 0 ? used : 0);
        } else if (disk instanceof WindowsDisk) {
            used = VolCalculations.getWindowsDiskUsedSpace(bmr,
                    ((WindowsDisk) disk).getId());
            free = ((WindowsDisk) disk).getLength() - (used > 0 ? used : 0);
        } else if (disk instanceof SolarisDisk) {
            used = VolCalculations.getSolarisDiskUsedSpace(bmr,
                    ((SolarisDisk) disk).getId());
            free = ((SolarisDisk) disk).getLength() - (used > 0 ? used : 0);
        } else if (disk instanceof LinuxDisk) {
            free = VolCalculations.calculateFreeSpace(bmr, (LinuxDisk) disk);
        } else if (disk instanceof SolarisNativeDisk) {
            free = VolCalculations.getSolarisNativeDiskFreeLength(bmr,
                    (SolarisNativeDisk) disk);
        }
        // The occupied-area boxes come from ViewHelper, separately from the free-space figure.
        // Sorting by offset lays them out in on-disk order.
        innerBoxes = ViewHelper.getViewInnerBoxObjs(disk, bmr, m_editConf,
                m_pane, m_selManager);
        if (innerBoxes != null) {
            Collections.sort(innerBoxes, new OffsetComparator());
        }
        // The free box is appended after sorting, so it is always last. It is added only when at
        // least one other box exists, so a null or empty list comes back unchanged.
        if (free > 0) {
            freeBox = new DiskViewFreeBox(free);
            if (innerBoxes != null && innerBoxes.size() > 0) {
                innerBoxes.add(freeBox);
            }
        }
        return (innerBoxes);
    }

    private Vector getPoolViewInnerBoxes(Object disk) {
        Bmr bmr = null;
        if (m_pane == 0)
            bmr = m_editConf.getReadOnlyBmrObject();
        else
            bmr = m_editConf.getBmrObject();
        if (bmr == null) {
            return (null);
        }
        Vector innerBoxes = null;
        DiskViewFreeBox freeBox = null;
        long free = 0;
        // Only a ZFS pool reports free space (its pool's available amount). Other objects get no
        // free box.
        if (disk instanceof ZfsPoolViewObject) {
            free = ((ZfsPoolViewObject) disk).getStoragePool().getAvailable();
        }
        // Unlike the disk view, pool boxes are not sorted by offset.
        innerBoxes = ViewHelper.getPoolViewInnerBoxObjects(disk, bmr,
                m_editConf, m_pane, m_selManager);
        if (free > 0) {
            freeBox = new DiskViewFreeBox(free);
            if (innerBoxes != null && innerBoxes.size() > 0) {
                innerBoxes.add(freeBox);
            }
        }
        return (innerBoxes);
    }

}
