/*
 * Builds the Swing pieces of the bare-metal restore disk views: a colour legend chosen by
 * volume-manager code, the scroll panes that hold it, and the lists of inner boxes drawn inside
 * each disk or ZFS pool. getLegendPanel picks legend entries by manager code, drawing on the
 * shared Linux LVM and SVM item lists, and getViewLegendScrollPane wraps the result.
 * getViewInnerBoxObjs switches on the disk's runtime class, asks VolFind for that disk's subdisks,
 * slices, partitions or regions, filters some out, and wraps each survivor in a DiskViewInnerBox
 * subclass. Linux physical volumes go through getDVComponentsForLinuxPV, which yields
 * logical-volume boxes or a single physical-volume box.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.shared.utilities.AlphaNumericComparator;

/**
 * Holds only static helpers and one static colour, so it carries no per-instance state and callers
 * use it without constructing it.
 */
public class ViewHelper
{

    /**
     * Read from the look-and-feel once, when the class loads, so a later look-and-feel change does
     * not update this value.
     */
    static Color s_selColor = UIManager.getColor(
            "List.selectionBackground" );

    /**
     * Builds a legend panel for one volume-manager code; managers is a bit mask that only the 128
     * and 16 branches read. A code of 0 adds no items, so an empty panel comes back. Any other
     * code gets its layout entries plus a free-region entry. A nonzero code that matches no case,
     * such as 3, gets only the free-region entry.
     */
    public static JPanel getLegendPanel(long selVolumeManager,
            long managers )
    {
        // Zero rows lets GridLayout add rows as needed, with five columns, a 5-pixel horizontal
        // gap and no vertical gap. For example, eight items lay out as two rows, the second
        // holding three.
        final JPanel mainPanel = new JPanel( new GridLayout( 0, 5,
                5, 0 ) );
        Vector<ViewLegendItem> items = new Vector<>(  );
        // Legend entries depend on the selected volume manager
        if ( selVolumeManager != 0L )
        {
            // Most entries come from getViewLegendItem, which takes colour and label from the same
            // layout index. Direct ViewLegendItem constructions keep a layout colour but replace
            // its label with a manager-specific one.
            if ( selVolumeManager == 32L )
            {

                items.add( getViewLegendItem( 1 ) );
                items.add( new ViewLegendItem(
                        BMRConstants
                        .getVolLayoutColor( 11 ),
                        LocalizedConstants.LB_ConcatenatedPro ) );
                items.add( getViewLegendItem( 12 ) );
                items.add( getViewLegendItem( 5 ) );
                items.add( getViewLegendItem( 4 ) );
                items.add( getViewLegendItem( 3 ) );
                items.add( new ViewLegendItem(
                        BMRConstants.getVolLayoutColor( 6 ),
                        LocalizedConstants.LB_StripedPro ) );
            }
            else if ( selVolumeManager == 2L )
            {
                items.add( getViewLegendItem( 1 ) );
                items.add( getViewLegendItem( 10 ) );
                items.add( getViewLegendItem( 12 ) );
                items.add( getViewLegendItem( 5 ) );
                items
                        .add( getViewLegendItem( 9 ) );
                items.add( getViewLegendItem( 4 ) );
                items.add( getViewLegendItem( 3 ) );
            }
            else if ( selVolumeManager == 64L )
            {
                // Code 64 reuses the shared SVM set and adds layout 8 on top.
                items.addAll( getSVMLegendItems() );
                items.add( getViewLegendItem( 8 ) );
            }
            else if ( selVolumeManager == 4L )
            {
                items.add( getViewLegendItem( 1 ) );
                items.add( new ViewLegendItem(
                        BMRConstants
                        .getVolLayoutColor( 12 ),
                        LocalizedConstants.LB_ConcatenatedWithCopies ) );
                items.add( getViewLegendItem( 3 ) );
                items.add( new ViewLegendItem(
                        BMRConstants
                        .getVolLayoutColor( 5 ),
                        LocalizedConstants.LB_StripeWithCopies ) );
            }
            else if ( selVolumeManager == 8L )
            {
                items.add( getViewLegendItem( 1 ) );
                items.add( getViewLegendItem( 3 ) );
            }
            else if ( selVolumeManager == 528L )
            {
                // Code 528 shows partition kinds rather than volume layouts, so each entry takes
                // its colour from a dedicated BMRConstants getter instead of a layout index.
                items.add( new ViewLegendItem(
                        BMRConstants.getEfiHpuxIA64PartColor(), 
                        LocalizedConstants.LB_EfiHpuxIA64Partition ) );
                items.add( new ViewLegendItem(
                        BMRConstants.getHpuxIA64PartColor(), 
                        LocalizedConstants.LB_HpuxIA64Partition ) );
                items.add( new ViewLegendItem(
                        BMRConstants.getHpspHpuxIA64PartColor(),
                        LocalizedConstants.LB_HpspHpuxIA64Partition ) );
                items.add( new ViewLegendItem(
                        BMRConstants.getHpdumpHpuxIA64PartColor(),
                        LocalizedConstants.LB_HpdumpHpuxIA64Partition ) );
            }
            else if ( selVolumeManager != 1L && selVolumeManager != 512L )
            {
                if ( selVolumeManager == 256L )
                {
                    items.addAll( getLinuxLVMLegendItems() );
                }
                else if ( selVolumeManager == 128L )
                {
                    // 0x100 is 256, the same value as the Linux LVM branch code. So when that
                    // manager's bit is set in the mask, code 128 shows the full LVM legend instead
                    // of its own RAID list.
                    if ( ( managers & 0x100L ) != 0L )
                    {
                        items.addAll( getLinuxLVMLegendItems() );
                    }
                    else
                    {
                        items.add( new ViewLegendItem(
                                BMRConstants.getVolLayoutColor( 2 ),
                                LocalizedConstants.LB_MirrorRAID1) );
                        items.add( getViewLegendItem( 9 ) );
                        items.add( getViewLegendItem( 10 ) );
                        items.add( new ViewLegendItem(
                                BMRConstants.getVolLayoutColor( 1 ),
                                LocalizedConstants.LB_ConcatenatedLinear ) );
                        items.add( new ViewLegendItem( 
                                BMRConstants.getVolLayoutColor( 3 ), 
                                LocalizedConstants.LB_StripedRAID0) );
                        items.add( getViewLegendItem( 4 ) );
                        items.add( new ViewLegendItem(
                                BMRConstants.getRAID6Color(),
                                LocalizedConstants.LB_RAID6 ) );
                    }
                }
                else if ( selVolumeManager == 16L )
                {
                    items.add( getViewLegendItem( 8 ) );
                    // 0x40 is 64, the code handled by the SVM branch above. When that bit is
                    // present, the SVM entries replace the single layout-7 entry.
                    if ( ( managers & 0x40L ) != 0L )
                    {
                        items.addAll( getSVMLegendItems() );
                    }
                    else
                    {
                        items.add( getViewLegendItem( 7 ) );
                    }

                }
                else if ( selVolumeManager == 512L )
                {
                    items.add( new ViewLegendItem(
                            BMRConstants.getActiveSolNativePartColor(),
                            LocalizedConstants.LB_ActivePartition ) );
                    items.add( new ViewLegendItem(
                            BMRConstants.getInactiveSolNativePartColor(),
                            LocalizedConstants.LB_InactivePartition ) );
                }
                else if( selVolumeManager == 1024L ) {
                    // Code 1024 uses the pool, file-system and volume colours from BMRConstants,
                    // plus layout 8.
                    items.add(new ViewLegendItem(  BMRConstants
                            .getZfsPoolColor(), LocalizedConstants.ZFS_Pools ));
                    items.add(new ViewLegendItem(  BMRConstants
                            .getZfsFileSystemColor(),
                            LocalizedConstants.ZFS_FileSystem ));                
                    items.add(new ViewLegendItem(  BMRConstants
                            .getZfsVolumeColor(), LocalizedConstants.ZFS_Volume ));
                    items.add(getViewLegendItem( 8 ));
                }
            }
            else
            {
                // Reached for codes 1 and 512. Layout 1 is relabelled as simple/spanned here.
                items.add( getViewLegendItem( 10 ) );
                items.add( getViewLegendItem( 2 ) );
                items.add( getViewLegendItem( 9 ) );
                items.add( getViewLegendItem( 4 ) );
                items.add( new ViewLegendItem(
                        BMRConstants       
                            .getVolLayoutColor( 1 ),
                        LocalizedConstants.LB_SimpleSpanned ) );
                items.add( getViewLegendItem( 3 ) );
            }
            
            // The free region is drawn as unpainted space, so its swatch takes the panel's own
            // background colour rather than a BMRConstants colour.
            items.add( new ViewLegendItem( mainPanel.getBackground(),
                    LocalizedConstants.LB_FreeRegion ) );
        }
        // Sort the items
        Collections.sort( items, AlphaNumericComparator.INSTANCE );

        // Items are added in sorted order; GridLayout fills each five-column row left to right.
        for ( int i = 0; i < items.size(); i++ )
        {
            mainPanel.add( items.get( i ) );
        }

        return mainPanel;
    }

    /**
     * Returns a new Vector of fresh items on each call, so callers can add them to their own
     * panels. Seven layout entries come first, then physical-volume and RAID6 entries with their
     * own colours. It is shared by manager code 256 and by code 128 when the 0x100 bit is set.
     */
    public static Vector getLinuxLVMLegendItems()
    {
        Vector<ViewLegendItem> vecItems = new Vector<>(  );
        vecItems.add( getViewLegendItem( 1 ) );
        vecItems.add( getViewLegendItem( 10 ) );
        vecItems.add( getViewLegendItem( 12 ) );
        vecItems.add( getViewLegendItem( 5 ) );
        vecItems.add( getViewLegendItem( 9 ) );
        vecItems.add( getViewLegendItem( 4 ) );
        vecItems.add( getViewLegendItem( 3 ) );
        vecItems.add( new ViewLegendItem(
                BMRConstants.getLinPVColor(),
                LocalizedConstants.ST_PhysicalVolume ) );        
        vecItems.add( new ViewLegendItem(
                BMRConstants.getRAID6Color(),
                LocalizedConstants.LB_RAID6 ) );  
        return vecItems;
    }

    /**
     * Returns six fresh items, five layout entries and a database-replica entry. It is used by
     * code 64, and by code 16 when the 0x40 bit is set in the managers mask.
     */
    public static Vector getSVMLegendItems()
    {
        Vector<ViewLegendItem> vecItems = new Vector<>(  );
        vecItems.add( getViewLegendItem( 1 ) );
        vecItems.add( getViewLegendItem( 2 ) );
        vecItems.add( getViewLegendItem( 4 ) );
        vecItems.add( getViewLegendItem( 7 ) );
        vecItems.add( getViewLegendItem( 3 ) );
        vecItems.add( new ViewLegendItem(
                BMRConstants.getDbReplicaColor(),
                LocalizedConstants.ST_DatabaseReplica ) );

        return vecItems;
    }

    /**
     * Colour and label are both looked up from BMRConstants by the same layout index, so one
     * number gives a matching swatch and text.
     */
    public static ViewLegendItem getViewLegendItem(int val )
    {
        return new ViewLegendItem( BMRConstants.getVolLayoutColor( val ),
                                BMRConstants.getVolumeLayoutString( val ) );
    }

    /**
     * Builds the legend with the same two arguments and places it in a ViewLegendPane, which
     * serves as the returned JScrollPane.
     */
    public static JScrollPane getViewLegendScrollPane(
            long selVolumeManager, long managers )
    {
        return new ViewLegendPane(
                getLegendPanel( selVolumeManager, managers ) );
    }

    /**
     * Wraps the given panel in a ViewMainPane and turns on mouse-wheel scrolling before handing it
     * back.
     */
    public static ViewMainPane getViewMainPane( JPanel jp )
    {
        ViewMainPane pane =  new ViewMainPane( jp );
        pane.setWheelScrollingEnabled( true );
        return pane;
    }

    /**
     * Returns a raw Vector of inner-box components for one disk. The first matching instanceof
     * branch decides the disk's handling, so if one disk class extends another, the order of these
     * tests matters. A disk of an unhandled class, or a null disk, gives an empty Vector.
     * selManager is read only for HP-UX physical volumes.
     */
    public static Vector getViewInnerBoxObjs(Object disk, Bmr bmr,
            EditConfigurationDialog editConf, int pane, int selManager )
    {
        Vector dvInnerBoxes = new Vector(  );
        if ( disk instanceof VxvmDisk )
        {
            Vector sds = VolFind.findSubDisks( bmr, ( VxvmDisk ) disk );
            // VolFind may return null; both that and an empty list leave dvInnerBoxes empty for
            // this disk.
            if ( sds != null )
            {
                for ( int i = 0; i < sds.size(); i++ )
                {
                    // Condition added to not show the private region
                    if ( ( ( ( VxvmSubDisk ) sds.get( i ) ).getVxvmPlexId() != 0 ) 
                            ||    !(((VxvmSubDisk)sds.get(i)).getPUtil0().equals("\"PRIVATE")))
                        dvInnerBoxes.add( new DiskViewInnerBoxVxvmSubDisk(
                            editConf, ( VxvmSubDisk ) sds.get( i ), pane ));
                }
            }
        }
        else if ( disk instanceof SfwDisk )
        {
            Vector temp = VolFind.findSubDisks( bmr, ( SfwDisk ) disk );
            SfwSubDisk sd;
            if ( temp != null )
            {
                for ( int i = 0; i < temp.size(); i++ )
                {
                    sd = ( SfwSubDisk ) temp.get( i );
                    // Only subdisks attached to a plex, meaning a nonzero plex id, get a box.
                    if ( sd.getSfwPlexId() != 0 )
                    {
                        dvInnerBoxes.add(
                        	new DiskViewInnerBoxSfwSubDisk( editConf, sd, pane ) ); 
                    }
                }
            }
        }
        else if( disk instanceof HpuxPhysicalVolume )
        {
            // Manager code 528 shows the volume's partitions. Every other code shows its subdisks,
            // using a different box class.
            if( selManager == 528){
                Vector sds = VolFind.findHpuxPartitions( bmr,
                    ( HpuxPhysicalVolume ) disk );
                if ( sds != null )
                {
                    for ( int i = 0; i < sds.size(); i++ )
                    {
                        dvInnerBoxes.add( new DiskViewInnerBoxHpuxDiskPartition(
                                editConf, ( HpuxPhysicalVolumePartition ) sds.get( i ),
                                pane ));
                    }
                }
            }
            else
            {
                Vector sds = VolFind.findSubDisks( bmr,
                        ( HpuxPhysicalVolume ) disk );
                if( sds!=null )
                {
                    for( int i = 0;i<sds.size();i++ )
                    {
                        dvInnerBoxes.add( new DiskViewInnerBoxHpuxSubDisk(
                                editConf, ( HpuxSubDisk ) sds.get(i),
                                pane 
                                ) );
                    }
                }
            }
        }
        else if( disk instanceof AixPhysicalVolume )
        {
            Vector sds = VolFind.findSubDisks( bmr, ( AixPhysicalVolume )disk );
            if( sds!=null )
            {
                for( int i = 0;i<sds.size();i++ )
                {
                    dvInnerBoxes.add( new DiskViewInnerBoxAixSubDisk(
                            editConf, ( AixSubDisk )sds.get(i), pane
                            ) );
                }
            }
        }
        else if( disk instanceof SolarisNativeDisk )
        {
            Vector parts = VolFind.getPartitions( bmr, 
                    (SolarisNativeDisk)disk );
            if( parts!=null )
            {
                for( int i = 0;i<parts.size();i++ )
                {
                    dvInnerBoxes.add( new DiskViewInnerBoxSolNativePartition(
                            editConf, ( SolarisNativePartition )parts.get( i ),
                            pane ) );
                }
            }
        }
        else if( disk instanceof WindowsDisk )
        {
            Vector vd = VolFind.findSubDisks( bmr, (WindowsDisk)disk );
            if( vd!=null )
            {
                WindowsRegion reg;
                for( int i = 0;i<vd.size();i++ )
                {
                    reg  = (WindowsRegion)vd.get( i );
                    // Regions of type 2 and regions with plex id 0 are both left out; a region
                    // needs to pass both tests to be drawn.
                    if( reg.getType()!=2 && 
                            reg.getWindowsPlexId() != 0)
                    {
                        dvInnerBoxes.add( new DiskViewInnerBoxWindowsRegion( 
                                editConf, reg, pane ) );
                    }
                }
            }
        }
        else if( disk instanceof SolarisDisk )
        {
            Vector slices = VolFind.findSlices( bmr, (SolarisDisk)disk );
            // SVM subdisks are fetched once per disk and then matched to slices by slice id inside
            // the loop.
            Vector svmSubDisks = VolFind.findSubDisks(bmr, (SolarisDisk)disk);
            DiskViewInnerBoxSolarisSlice boxSolarisSlice = null;
                        
            if( slices != null )
            {
                for(int i=0; i< slices.size(); i++)
                {
                    SolarisSlice solarisSlice = (SolarisSlice)slices.get(i);                                                            
                    // Slices owned by VxVM are skipped entirely, before any SVM or ZFS handling.
                    if(VolFind.isVxvmSlice(bmr, solarisSlice))
                        continue;
                    // Each SVM subdisk whose slice id equals this slice's id gets its own box. The
                    // slice then still goes through the ZFS and tag tests below, so one slice can
                    // produce both SVM boxes and a slice box.
                    if( VolFind.isSvmSlice(bmr.m_vSvmSubDisk,
                            solarisSlice.getId()) && svmSubDisks!= null) {
                        for(int j=0; j<svmSubDisks.size(); j++) {
                            SvmSubDisk sd = (SvmSubDisk)svmSubDisks.get(j);
                            if(sd.getSolarisSliceId()== solarisSlice.getId()) {
                                dvInnerBoxes.add(
                                        new  DiskViewInnerBoxSvmSubDisk(
                                        editConf, sd, pane ) );
                            }
                        }
                    }                   

                    // For a ZFS disk, the first slice that is not a VxVM slice adds one ZFS box
                    // and ends the method. That box is built on a new slice carrying only the disk
                    // id, and the remaining slices get no boxes.
                    if( VolFind.isZfsDisk( bmr, (Disk)disk ) )
                    {
                        SolarisSlice slice = new SolarisSlice();
                        slice.setSolarisDiskId( ((SolarisDisk)disk).getId() );
                        dvInnerBoxes.add( 
                                new DiskViewInnerBoxZfsSlice( 
                                editConf, slice, pane ) 
                        );
                        return dvInnerBoxes;                        
                    }               
                    else if( VolFind.isZfsSlice( bmr, solarisSlice) )
                    {                        
                        dvInnerBoxes.add(
                                new DiskViewInnerBoxZfsSlice(
                                editConf, solarisSlice, pane )
                        );
                    }    
                    else if( solarisSlice.getTag() != 5)
                    {
                        boxSolarisSlice = new DiskViewInnerBoxSolarisSlice(
                                editConf, solarisSlice,pane);
                        dvInnerBoxes.add( boxSolarisSlice );                                                    
                    }  
                }                                    
            }
            else if( VolFind.isZfsDisk( bmr, (Disk)disk ) )
            {
                SolarisSlice slice = new SolarisSlice();
                dvInnerBoxes.add(
                        new DiskViewInnerBoxZfsSlice(
                        editConf, slice, pane )
                );
            }
        }
        else if( disk instanceof LinuxDisk )
        {
            // For a Linux disk, boxes can come from three sources, added in this order: the disk
            // as a whole physical volume, the disk as a whole multi-device member, and then its
            // partitions.
            if( VolFind.isLinuxPhysicalVolumeDisk( bmr, (LinuxDisk)disk ) )
            {
                LinuxPhysicalVolume pv = VolFind.findPhysicalVolume(
                                (LinuxDisk)disk, bmr );                                            
                Vector comps = getDVComponentsForLinuxPV( 
                      pv, bmr, editConf, pane );
                // getDVComponentsForLinuxPV returns null when pv is null, so the null check guards
                // a disk whose physical volume lookup found nothing.
                if( comps!=null && comps.size()>0 )
                {
                    dvInnerBoxes.addAll( comps );
                }
            }
            if( VolFind.isLinuxMultiDeviceDisk( bmr, (LinuxDisk)disk ) )
            {
                LinuxMultiDevice md = VolFind.getDiskMultiDevice( 
                                bmr, (LinuxDisk)disk );
                if( md!=null )
                {
                    dvInnerBoxes.add( new DiskViewInnerBoxLinuxMD( 
                            editConf, md, pane ) );
                }
            }              
            Vector partitions = VolFind.findSubDisks( bmr, (LinuxDisk)disk );            
            if( partitions != null )
            {
                LinuxPartition p;
                for( int i=0; i<partitions.size(); i++ )
                {                    
                    p = (LinuxPartition)partitions.get( i );
                    // Partitions are tested in order: LVM physical volume, then multi-device
                    // member, then multipath name, then type. Only the first test that matches
                    // decides how the partition is shown.
                    if( VolFind.isLinuxPhysicalVolumePartition(bmr, p ) )
                    {
                        LinuxPhysicalVolume pv = VolFind.findPhysicalVolume( p, bmr );                        
                        Vector comps = getDVComponentsForLinuxPV( 
                                pv, bmr, editConf, pane );
                        if( comps!=null && comps.size()>0 )
                        {
                            dvInnerBoxes.addAll( comps );
                        }
                    }                    
                    else if( VolFind.isLinuxMdPartition( bmr, p ) )
                    {
                        LinuxMultiDevice md = VolFind.
                            getPartitionMultiDevice(bmr, p);
                        if( md!=null )
                        {
                            // A multi-device member that is itself managed is shown through its
                            // physical volume's logical volumes, or as that volume. Otherwise the
                            // device gets a single multi-device box.
                            if( VolFind.isManagedMultiDevice(bmr, md ) )
                            {
                                LinuxPhysicalVolume pv = VolFind.
                                    findPhysicalVolume( md, bmr );
                                if( pv!=null )
                                {
                                    Vector comps = getDVComponentsForLinuxPV( 
                                        pv, bmr, editConf, pane );

                                    if( comps!=null && comps.size()>0 )
                                    {
                                        dvInnerBoxes.addAll( comps );
                                    }
                                                        }
                            }
                            else
                            {
                                dvInnerBoxes.add( new DiskViewInnerBoxLinuxMD( 
                                        editConf, md, pane ) );
                            }
                        }
                    }
                    else if( VolFind.isMultipathedPartitionName( bmr, p ) )
                    {
                        // Partitions matching a multipath name produce no box.
                        continue;
                    }
                    else if( p.getType()!=2 )
                    {
                        dvInnerBoxes.add( new DiskViewInnerBoxLinuxPartition(
                            editConf, p, pane ) ); 
                    }                    
                }
            }
        }
        return dvInnerBoxes;
    }
    
    /**
     * Returns one box per ZFS file system followed by one per ZFS volume, so file systems always
     * come first. Any pool object that is not a ZfsPoolViewObject, or has neither list, gives an
     * empty Vector.
     */
    public static Vector getPoolViewInnerBoxObjects(Object pool,
            Bmr bmr, EditConfigurationDialog editConf, 
            int pane, int selManager )
    {
        Vector dvInnerBoxes = new Vector(  );
        if( pool instanceof ZfsPoolViewObject )
        {            
            Vector fileAndVolumes = new Vector();
            // Each list may be null independently, so each is checked before its items are merged
            // into one Vector.
            if( ((ZfsPoolViewObject)pool).getZfsFileSystems() != null )
                fileAndVolumes.addAll(
                    ((ZfsPoolViewObject)pool).getZfsFileSystems());
            if( ((ZfsPoolViewObject)pool).getZfsVolumes() != null )
                fileAndVolumes.addAll(((ZfsPoolViewObject)pool).getZfsVolumes());
                    
            if( fileAndVolumes != null )
            {
                for( int i=0; i< fileAndVolumes.size(); i++)
                {
                    dvInnerBoxes.add( new PoolViewInnerBoxZfs(
                            editConf, fileAndVolumes.get(i), pane) );
                }
            }
        }
        return dvInnerBoxes;
    }

    /**
     * Returns null when pv or bmr is null; callers test for null before adding the result.
     * Otherwise the Vector is never empty: one box per logical volume on the physical volume, or
     * one physical-volume box when it has none.
     */
    private static Vector getDVComponentsForLinuxPV(
            LinuxPhysicalVolume pv, 
            Bmr bmr,  
            EditConfigurationDialog editConf, 
            int pane)
    {
        if( pv!=null && bmr!=null )
        {
            Vector ret = new Vector();
            Vector lvs = VolFind.findLinuxLogicalVolumes( pv, bmr );
            if( lvs!=null && lvs.size() > 0 )
            {                
                if( lvs!=null )
                {
                    for( int i=0; i<lvs.size(); i++ )
                    {
                        // Each logical-volume box also receives the physical volume, so the box
                        // knows which volume it was found through.
                        ret.add( new DiskViewInnerBoxLinuxLV( 
                            editConf, (LinuxLogicalVolume)lvs.get( i ), 
                            pane, pv ));                            
                    }
                }                
            }
            else
            {
                // A physical volume with no logical volumes is still drawn, as one box standing
                // for the whole volume.
                ret.add( new DiskViewInnerBoxLinuxPV(
                        editConf, pv, pane));
            }
            return ret;
        }
        return null;
    }
 }
