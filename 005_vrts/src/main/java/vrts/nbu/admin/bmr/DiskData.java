/*
 * Holder that pairs a disk object with a name, a free-space value and a used-space value, set
 * through the constructors or the setters.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;

class DiskData
{
	private String name;
	private long freeSpace;
	private long usedSpace;
	/**
	 * Typed as Object so any disk kind fits; getDiskObj casts it back to Disk and throws
	 * ClassCastException if another type was stored.
	 */
	private Object diskObj;

		DiskData(Object disk, String name, long free_space)
		{
			diskObj = disk;
			this.name = name;
			// usedSpace keeps its default 0 unless the four-argument constructor or setUsedSpace
			// sets it.
			freeSpace = free_space;
		}

		DiskData(vrts.nbu.admin.bmr.db.Disk disk, String name, long free_space)
		{
			diskObj = disk;
			this.name = name;
			freeSpace = free_space;
		}

		DiskData(vrts.nbu.admin.bmr.db.Disk disk, String name, long used_space, long free_space)
		{
			diskObj = disk;
			this.name = name;
			usedSpace = used_space;
			freeSpace = free_space;
		}

		public DiskData()
		{
		}

		public void setObject(Object disk)
		{
			diskObj = disk;
		}

		public void setDiskObj(vrts.nbu.admin.bmr.db.Disk disk)
		{
			diskObj = disk;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setFreeSpace(long free_space)
		{
			freeSpace = free_space;
		}

		public void setUsedSpace(long used_space)
		{
			usedSpace = used_space;
		}

		public Object getDiskObject()
		{
			return diskObj;
		}

		public vrts.nbu.admin.bmr.db.Disk getDiskObj()
		{
			return (vrts.nbu.admin.bmr.db.Disk)diskObj;
		}

		public String getDiskName()
		{
			return name;
		}

		public long getFreeSpace()
		{
			return freeSpace;
		}

		public long getUsedSpace()
		{
			return usedSpace;
		}
}
