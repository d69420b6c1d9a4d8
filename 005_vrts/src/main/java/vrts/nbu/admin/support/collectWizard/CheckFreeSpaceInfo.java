/*
 * Holds the master server name, total estimated log size and per-mount-point free-space list that
 * CheckFreeSpaceDialog displays. The constructor only calls the setters, and the list is kept as
 * the given reference.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPoint;

public class CheckFreeSpaceInfo {
	String mastername;
	String totalLogSize;
	List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList;
	
	public CheckFreeSpaceInfo() 
	{
	}
	
	public CheckFreeSpaceInfo(String masterName, String totalLogSize, List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList) 
	{
		this.setMastername(masterName);
		this.setTotalLogSize(totalLogSize);
		this.setFreeSpaceOnMountPointList(freeSpaceOnMountPointList);
	}
	
	public String getMastername() {
		return mastername;
	}
	public void setMastername(String mastername) {
		this.mastername = mastername;
	}
	public String getTotalLogSize() {
		return totalLogSize;
	}
	public void setTotalLogSize(String totalLogSize) {
		this.totalLogSize = totalLogSize;
	}
	public List<FreeSpaceOnMountPoint> getFreeSpaceOnMountPointList() {
		return freeSpaceOnMountPointList;
	}
	public void setFreeSpaceOnMountPointList(
			List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList) {
		this.freeSpaceOnMountPointList = freeSpaceOnMountPointList;
	}
	
}
