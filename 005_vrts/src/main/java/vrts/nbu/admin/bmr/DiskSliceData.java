/*
 * Adapts either a Disk or a SolarisSlice into a DiskData row, keeping a flag that tells which kind
 * it holds so callers know whether getDiskObj or getSliceObj is set.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;

public class DiskSliceData extends DiskData {
    private Object sliceObj;
    private boolean isDiskObject;

    /**
     * For a disk the caller supplies the free space; for a slice the argument is ignored and the
     * slice length is used. Any other type sets nothing, leaving isDiskObject false.
     */
    DiskSliceData(Object diskSlice, long freespace) {
        if (diskSlice instanceof Disk) {
            Disk disk = (Disk)diskSlice;
            setDiskObj(disk);
            setName(disk.getName());
            setFreeSpace(freespace);
            setIsDiskObject(true);
        }
        else if (diskSlice instanceof SolarisSlice) {
            sliceObj = diskSlice;
            setDiskObj(null);
            SolarisSlice slice = (SolarisSlice)diskSlice;
            setName(slice.getName());
            setFreeSpace(slice.getLength());
            setIsDiskObject(false);
        }
    }

     public Object getSliceObj() {
        return sliceObj;
    }

    public void setSliceObj(Object sliceObj) {
        this.sliceObj = sliceObj;
    }

    public boolean isDiskObject() {
        return isDiskObject;
    }

    public void setIsDiskObject(boolean isDiskObject) {
        this.isDiskObject = isDiskObject;
    }
 }
