package vrts.nbu.admin;

import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * A pluggable interface for filtering Volume Pool objects that are to be enumerated in a user interface component.
 *
 */
public interface VolumePoolFilter  {
	/**
	 * Select an array of Volume Pool objects based on the desired user interface method.
	 *
	 * @param entries the set of Volume Pool objects upon which the filter should work.
	 * @return entries the filtered subset of Volume Pool objects.
	 */
	public VolumePoolInfo[] select(VolumePoolInfo[] entries);
}
