/*
 * Orders disk-view boxes by where the item inside each box sits on its disk. The two wrapped items
 * must be the same one of four kinds. The sort key is the sub disk offset, the Linux partition
 * start, the Solaris native partition offset or the HP-UX partition number.
 */
package vrts.nbu.admin.bmr;

import java.util.Comparator;

import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SubDisk;

class OffsetComparator implements Comparator {
	public int compare (Object dv1, Object dv2)
	{
		if ((dv1 instanceof DiskViewInnerBox) &&
			(dv2 instanceof DiskViewInnerBox)) {
			Object a = ((DiskViewInnerBox)dv1).getSubDisk();
			Object b = ((DiskViewInnerBox)dv2).getSubDisk();
			if (((a instanceof SubDisk) && (b instanceof SubDisk)) ||
			    ((a instanceof LinuxPartition) && (b instanceof LinuxPartition)) ||
				((a instanceof SolarisNativePartition) && (b instanceof SolarisNativePartition)) ||
				((a instanceof HpuxPhysicalVolumePartition) && (b instanceof HpuxPhysicalVolumePartition))) {
				long p, q;
				p = q = 0;
				
				if ( a instanceof SubDisk ) {
					p = ((SubDisk)a).getOffset();
					q = ((SubDisk)b).getOffset();
				} else if ( a instanceof LinuxPartition ) {
					p = ((LinuxPartition)a).getStartP();
					q = ((LinuxPartition)b).getStartP();
				} else if ( a instanceof SolarisNativePartition ) {
					p = ((SolarisNativePartition)a).getOffset();
					q = ((SolarisNativePartition)b).getOffset();
				} else if ( a instanceof HpuxPhysicalVolumePartition ) {
					p = ((HpuxPhysicalVolumePartition)a).getNumber();
					q = ((HpuxPhysicalVolumePartition)b).getNumber();
				}
				
				// Ascending by key: with keys 40 and 100 this returns -1, so the box at 40 sorts
				// first, and equal keys also give -1.
				if (p <= q) {
					return -1;
				} else {
					return 1;
				}
			} else {
				// Items of different or unlisted kinds give -1 without reading any key.
				return -1;
			}
		} else {
			return -1;
		}
    }
}
