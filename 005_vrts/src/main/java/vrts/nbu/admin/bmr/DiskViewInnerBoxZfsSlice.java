/*
 * Builds the diagram box for a Solaris slice in a ZFS view and fills four display lines with their
 * tooltips: the name, the pool name, used against available space, and the pool reservation. A
 * slice with a name is shown with its own figures and its pool. A slice without a name is resolved
 * to the Solaris disk that holds it, and disk-level usage and the disk's pool are shown instead.
 * In that case m_vol is switched from the slice to the disk.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.shared.utilities.SharedUtil;

public class DiskViewInnerBoxZfsSlice extends DiskViewInnerBox {

	/**
	 * Set only on the unnamed-slice path; its non-null value picks the disk-style name format
	 * below.
	 */
	private SolarisDisk solarisDisk;

	public DiskViewInnerBoxZfsSlice(EditConfigurationDialog editConf, SolarisSlice solarisSlice, int pane) {
		super(editConf, solarisSlice, pane);
	}

	@Override
	protected void initialize(Object solarisSlice) {
		Bmr bmr = getBmrObjectInContext();
		if (null == bmr) {
			return;
		}

		m_tooltipText = new String[4];

		m_vol = null;
	
		String diskName = ST_3Dots;
		ZfsStoragePool pool = null;
		
		m_text = new String[4];
		String availableSpace = ST_3Dots;
		String usedSpace = ST_3Dots;
		int index = 0;
		String poolName = ST_3Dots;
		String reserved = ST_3Dots;
		// m_vol starts as the slice and is replaced by the disk when one is found.
		m_vol = solarisSlice;
		
		if (((SolarisSlice) solarisSlice).getName() != null) {
			pool = VolFind.findStoragePoolBySolarisSliceId(bmr,	(SolarisSlice) solarisSlice);
			if (pool != null) {
				poolName = pool.getName();
				reserved = Utilities.sizeToString(pool.getReservation());
			}
			diskName = ((SolarisSlice) solarisSlice).getName();
			// Used is the slice length minus its free space; the available figure on the next line
			// is the full slice length.
			usedSpace = Utilities.sizeToString(((SolarisSlice) solarisSlice).getLength()
					- VolCalculations.getFreeSpaceInVolume(bmr, (SolarisSlice) solarisSlice));
			availableSpace = Utilities.sizeToString(((SolarisSlice) solarisSlice).getLength());
			
			// Mapping is checked against the Bmr's slice list for a named slice.
			determineIfMapped(((SolarisSlice) m_vol).getId(), m_editConf.getBmrObject().m_vSolarisSlice);
		} else {
			// The lookup takes a collection, so the single slice is wrapped, and only the first
			// disk returned is used.
			Vector slices = new Vector();
			slices.add(solarisSlice);
			Vector vc = VolFind.findSolarisDisks(bmr, slices);

			if (vc != null && vc.size()> 0) {
				solarisDisk = (SolarisDisk)vc.get(0); 
			}
			if (solarisDisk != null) {
				m_vol = solarisDisk;
				pool = VolFind.findStoragePoolBySolarisDiskId(bmr, solarisDisk);
				if (pool != null) {
					poolName = pool.getName();
					reserved = Utilities.sizeToString(pool.getReservation());
				}
				diskName = solarisDisk.getName();
				// A trailing "s2" is cut off, e.g. "c0t0d0s2" becomes "c0t0d0".
				if (diskName.endsWith("s2")) {
					diskName = diskName.substring(0, diskName.length()- 2);
				}
				long usedSpaceInDisk = VolCalculations.getSolarisDiskUsedSpace(bmr, solarisDisk.getId());
				// A negative used figure is clamped to 0 so available never exceeds the disk
				// length.
				if (usedSpaceInDisk  < 0) {
					usedSpaceInDisk = 0;
				} 
				usedSpace = Utilities.sizeToString(usedSpaceInDisk );
				// Available is the disk length minus used, e.g. 1000 minus 300 gives 700.
				availableSpace = Utilities.sizeToString(solarisDisk.getLength() - usedSpaceInDisk );

				// A disk in ZFS use is marked mapped directly instead of going through
				// determineIfMapped.
				if (VolFind.isZfsDisk(m_editConf.getBmrObject(), solarisDisk)) {
					m_flagMapped = true;
				}

			}
		}
		
		m_topBandColor = BMRConstants.getZfsPoolColor();
		
		if (solarisDisk != null) {
			// The disk format takes only the name, while the slice format adds the slice label as
			// a second value.
			m_text[index] = SharedUtil.format(FMT_SolNameLayout,new String[] {diskName});
		} else {
			m_text[index] = SharedUtil.format(FMT_VolNameLayout,new String[] {diskName,
				LB_Slice});
		}
		
		m_tooltipText[index] = m_text[index];
		
		m_text[++index] = poolName;
		m_tooltipText[index] = SharedUtil.format(TT_PoolName,
				poolName);
		m_text[++index] = SharedUtil.format(FMT_SubDiskSizeVolSize, new String[] { usedSpace,
						availableSpace});
		m_tooltipText[index] = SharedUtil.format(TT_UsedAVSpace, new String[] { usedSpace,
				availableSpace});
		m_text[++index] = reserved;
		m_tooltipText[index] = SharedUtil.format(TT_PoolName,
			reserved);
	}

}
