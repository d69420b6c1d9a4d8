/*
 * Groups one ZFS storage pool with the file systems and volumes collected for it, for display in
 * the UI. Each list starts null and is created by its first add call, so a getter returns null
 * until something has been added to that list. The collection adds do nothing on null or empty
 * input. Equality is decided by the pool id alone.
 */
package vrts.nbu.admin.bmr;

import java.util.Collection;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * UI structure that contains a pool and all associated ZFS file systems and volumes.
 */
class ZfsPoolViewObject 
{
    /**
     * Stays null until an add call creates it, so callers of getZfsFileSystems must allow for
     * null; zfsVolumes behaves the same way.
     */
    private Vector        zfsFileSystems;
    private Vector        zfsVolumes;
    private ZfsStoragePool storagePool;
    
    public ZfsPoolViewObject(ZfsStoragePool storagePool)
    {
        this.storagePool = storagePool;
    }
    
    public void addZfsFileSystem (Object zfsbase)
    {
        if (null == zfsFileSystems)
        {
            zfsFileSystems = new Vector ();
        }
        
        zfsFileSystems.add (zfsbase);
    }
    
    public void addZfsFileSystem (Collection zfsbaseCollection)
    {
        // Skipping null or empty input here means such a call never creates the vector, so the
        // getter still returns null.
        if (null != zfsbaseCollection && zfsbaseCollection.size () > 0)
        {
            if (null == zfsFileSystems)
            {
                zfsFileSystems = new Vector ();
            }

            zfsFileSystems.addAll (zfsbaseCollection);
        }
    }

    public void addZfsVolume (Object zfsbase)
    {
        if (null == zfsVolumes)
        {
            zfsVolumes = new Vector ();
        }
        
        zfsVolumes.add (zfsbase);
    }
    
    public void addZfsVolume (Collection zfsbaseCollection)
    {
        if (null != zfsbaseCollection && zfsbaseCollection.size () > 0)
        {
            if (null == zfsVolumes)
            {
                zfsVolumes = new Vector ();
            }

            zfsVolumes.addAll (zfsbaseCollection);
        }
    }

    public ZfsStoragePool getStoragePool ()
    {
        return storagePool;
    }

    public Vector getZfsFileSystems ()
    {
        return zfsFileSystems;
    }

    public Vector getZfsVolumes ()
    {
        return zfsVolumes;
    }
    
    public void setStoragePool(ZfsStoragePool storagePool)
    {
        this.storagePool = storagePool;
    }

    /**
     * Used to compare this with another instance of ZfsPoolViewObject.
     * Two instances are equal when their storage pools have the same id.
     */
    public boolean equals(Object obj) 
    {
        if (obj == null || obj instanceof ZfsPoolViewObject == false)
            return false;
        
        ZfsPoolViewObject poolObj = (ZfsPoolViewObject) obj;
        
        // The file system and volume lists are not compared, so two objects built for the same
        // pool id are equal even when their contents differ.
        if (storagePool.getId() == poolObj.getStoragePool().getId()) 
        {
            return true;
        }
        else
        {
            return false;
        }
            
        
    }
}
