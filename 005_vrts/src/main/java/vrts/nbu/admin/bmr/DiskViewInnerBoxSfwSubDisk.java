/*
 * Builds the three labels, the tooltips, the top band color and the context menu for a disk-view
 * box that stands for one SFW subdisk. initialize looks up the subdisk's volume, its mount point
 * and its plex in the Bmr object in context, and keeps the volume in m_vol. Slot 0 gets the mount
 * point and layout, slot 1 the usage flags, and slot 2 the used space over the total. The menu
 * actions and the map check read m_vol, so what they do depends on what initialize last stored
 * there. When no volume is found, m_vol stays null and the slot 0 and slot 2 labels fall back to
 * ST_3Dots.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.shared.utilities.SharedUtil;

// ----------------------------------------------------------------------
// This class represents the boxes that show up in the disk views. Each
// box shows three labels, such as "c0t0d0s0", "/" and "3.54 GB/6.34 GB".
// ----------------------------------------------------------------------
class DiskViewInnerBoxSfwSubDisk extends DiskViewInnerBox
{
    /**
     * Created in addMenuComponents when m_pane is 1. Each one fixes its enabled state once, in its
     * constructor, from m_vol as it stands at that moment.
     */
    private ChangeSizeAction m_changeSizeAction = null;
    private AddMirrorAction m_addMirrorAction = null;
    private RemoveMirrorAction m_removeMirrorAction = null;

    // ------------------------------------------------------------------
    // Constructor for a DiskViewInnerBox.
    // ------------------------------------------------------------------
    DiskViewInnerBoxSfwSubDisk(EditConfigurationDialog editConf,
                          SfwSubDisk subDisk,
                          int pane)
    {
        super(editConf, subDisk, pane);
    }

    // ------------------------------------------------------------------
    // Initialize the text array and related items.
    // ------------------------------------------------------------------
    protected void initialize(Object subDisk)
    {
        // An early return leaves m_text, m_tooltipText and m_vol untouched, so a box with no Bmr
        // object in context gets no new labels.
        Bmr bmr = getBmrObjectInContext();
        if (bmr == null)
        {
            return;
        }
        m_tooltipText = new String[3];

        // Placeholders let a subdisk with no volume still show ST_3Dots in slot 0 (formatted as
        // mount point and layout) and in the total of slot 2.
        String volName = ST_3Dots;
        String volLayout = ST_3Dots;
        String volSize = ST_3Dots;
        String mountPoint = ST_3Dots;
        String flags = null; // filled in below

        // Cleared first so that, when no volume is found, the menu actions' instanceof SfwVolume
        // checks fail and their items stay disabled.
        m_vol = null;              // Set to null initially.

        if (subDisk instanceof SfwSubDisk)
        {
            m_text = new String[3];
            int index = 0;
            long used = 0;

            SfwVolume vol = VolFind.findVolumeBySubDisk(bmr,
                                                   (SfwSubDisk)subDisk);
            m_vol = vol;
            if (vol != null)
            {
                // The mount point is matched by the volume's id in the SFW mount point list. A
                // null result switches slot 0 to the layout-only form used further down.
                MountPoint mp = VolFind.findMountPointByVolumeId(
                                                                  bmr.m_vSfwMountPoint,
                                                                  vol.getId());

                if (mp == null)
                {
                    // No mount point, so only the layout is shown.
                    mountPoint = null;
                }
                else
                {
                    mountPoint = mp.getLocation();
                }

                volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(), 2);

                m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());

                // The flags come from the volume's boot, system and swap state. A log plex then
                // replaces them outright with CH_Log. A null or empty result becomes ST_3Dots, so
                // slot 1 always has text once a volume is found.
                flags = BMRConstants.getWindowsFlags(vol.getIsBoot(),
                                        vol.getIsSystem(),
                                        ((SfwVolume)vol).getSwap());

                // The plex is looked up by the subdisk's own plex id, not the volume's. Only this
                // subdisk's box is marked as a log, even when other plexes of the same volume are
                // not logs.
                Object plex = Bmr.getObjectById(
                                              bmr.m_vSfwPlex,
                                              ((SfwSubDisk)subDisk).getSfwPlexId());

                // Plex type 2 is a log plex.
                if (plex != null && ((SfwPlex)plex).getType() == 2)
                    flags = CH_Log;

                if (flags == null || flags.length() == 0)
                    flags = ST_3Dots;

                // Used space is the volume length minus the free space that VolCalculations
                // reports. For a 100 GB volume with 40 GB free, slot 2 pairs 60 GB with 100 GB.
                volSize = Utilities.sizeToString(vol.getLength());

                // Calculate the used size, which is the size of the volume
                // minus the free space.

                used = vol.getLength() -
                       VolCalculations.getFreeSpaceInVolume(bmr, vol);
                
                // The mapped state uses the SFW volume list of m_editConf.getBmrObject(), not the
                // in-context Bmr object used for the lookups above.
                determineIfMapped(((SfwVolume)m_vol).getId(), m_editConf.getBmrObject().m_vSfwVolume);
            }

            // Fill in the text fields.

            if (mountPoint == null)
            {
                // With no mount point, the label and the tooltip both show only the layout string.
                m_text[index] = volLayout;
                m_tooltipText[index] = volLayout;
            }
            else
            {
                m_text[index] = SharedUtil.format(FMT_VolNameLayout,
                        new String[] {mountPoint, volLayout});
                m_tooltipText[index] = SharedUtil.format(TT_MountPointLayout,
                        new String[] {mountPoint, volLayout});
            }

            // The tooltip for this slot is set only when flags is non-empty. With no volume, flags
            // is still null, so this tooltip entry is left unset.
            m_text[++index] = flags;

            if (flags != null && flags.length() > 0)
                m_tooltipText[index] = SharedUtil.format(TT_Usage, flags);

            // Used/Total size.
            m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize,
                                     new String[] {Utilities.sizeToString(used),
                                     volSize});

            // The tooltip carries the same used and total pair as the label, formatted with its
            // own template.
            m_tooltipText[index] = SharedUtil.format(TT_UsedFSSpaceVolSize,
                                          new String[] {Utilities.sizeToString(used),
                                          volSize});
        }
    }

    // ------------------------------------------------------------------
    // Add volume menu options to the popup.
    // ------------------------------------------------------------------
    protected void addMenuComponents(CommonPopupMenu menu)
    {
        // In pane 0 the menu offers Map, and in pane 1 it offers Unmap and Change Size. Any other
        // pane value gets only Properties, which is always appended last.
        if (m_pane == 0)
        {
            m_mapVolMenuItem = new VolumeMapAction(MNe_Map);
            menu.add(m_mapVolMenuItem);
            menu.addSeparator();
        }
        else if (m_pane == 1)
        {
            m_unmapVolMenuItem = new VolumeUnmapAction(MN_Unmap);
            menu.add(m_unmapVolMenuItem);
            menu.addSeparator();

            // Change Size reads m_vol in its constructor, so the menu must be built after
            // initialize has set m_vol, or the item stays disabled.
            m_changeSizeAction = new ChangeSizeAction();
            m_addMirrorAction = new AddMirrorAction();
            m_removeMirrorAction = new RemoveMirrorAction();

            menu.add(m_changeSizeAction);
            menu.addSeparator();
        }
        menu.add(new VolumePropertiesAction());
    }

    /**
     * Overrides the superclass method so that vendor partitions are
     * never enabled for mapping.
     */
    protected boolean canEnableVolMapAction() { 
		// The vendor partition test uses the read-only Bmr object. For any volume that is not a
		// vendor partition, the superclass alone decides.
		if (VolFind.isVendorPartition((Volume)m_vol,m_editConf.getReadOnlyBmrObject()))
			return false;
        return super.canEnableVolMapAction();
	}
    // ------------------------------------------------------------------
    // This class represents the menu item that pops up a Change Size dialog.
    // ------------------------------------------------------------------
    class ChangeSizeAction extends CommonAbstractAction
    {
        ChangeSizeAction()
        {
            super(MNe_ChangeSize);

            // The item is enabled only for an SFW system volume while the dialog is not
            // auto-initializing. A non-system volume, a non-SFW volume or a null m_vol leaves it
            // disabled.
            if(m_vol instanceof SfwVolume &&
               ((SfwVolume)m_vol).getIsSystem())
            {
                // Enable it if not auto initializing
                if(m_editConf.isAutoInitialize())
                {
                    setEnabled(false);
                }
                else
                {
                   setEnabled(true);
                }

            }
            else
            {
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            // The action works on getSelectedVolume(), not m_vol, so the resize targets whatever
            // volume the box reports as selected at click time.
            ECVolumesHelper.doChangeSizeAction(m_editConf,
                                     (Volume)getSelectedVolume());
        }
    }

    // ------------------------------------------------------------------
    // This class represents the menu item that pops up a Add Mirror dialog.
    // ------------------------------------------------------------------
    class AddMirrorAction extends CommonAbstractAction
    {
        AddMirrorAction()
        {
            super(MNe_AddMirror);

            if(m_vol instanceof SfwVolume &&
                ECVolumesHelper.canEnableAddMirror(m_editConf.getBmrObject(),(Volume)m_vol))
            {
                setEnabled(true);
            }
            else
            {
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            ECVolumesHelper.doAddMirrorAction(m_editConf,
                                    (Volume)getSelectedVolume());
        }
    }

    // ------------------------------------------------------------------
    // This class represents the menu item that pops up a Remove Mirror dialog.
    // ------------------------------------------------------------------
    class RemoveMirrorAction extends CommonAbstractAction
    {
        RemoveMirrorAction()
        {
            super(MN_RemoveMirror);

            if(m_vol instanceof SfwVolume &&
               ((SfwVolume)m_vol).getIsSystem() &&
               ((Volume)m_vol).getLayout() == 2)
            {
                setEnabled(true);
            }
            else
            {
                setEnabled(false);
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            ECVolumesHelper.doRemoveMirrorAction(m_editConf,
                                       (Volume)getSelectedVolume());
        }
    }
}
