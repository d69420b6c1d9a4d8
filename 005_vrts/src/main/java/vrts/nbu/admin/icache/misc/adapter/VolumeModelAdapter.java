package vrts.nbu.admin.icache.misc.adapter;

/**
 * Adapter class for implementing the VolumeModelListener interface.
 * This class provides a default implementation for each method of the VolumeModelListener interface.
 * To use this class simply extend this class.
 *
 */

public abstract class VolumeModelAdapter implements VolumeModelListener
{
   /**
    * <p>This method will be invoked by the VolumeModel or anyone who fires the event when they have
    * VolumeInfo under their supervision that has successfully been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumeInfoUpdate (VolumeModelEvent e) {}

   /**
    * <p>This method will be invoked by the VolumeModel or anyone who fires the event when they have
    * VolumePoolInfo under their supervision that has successfully been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumePoolInfoUpdate (VolumeModelEvent e) {}

   /**
    * <p>This method will be invoked by the VolumeModel or anyone who fires the event when they have
    * VolumeGroupInfo under their supervision that has successfully been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumeGroupInfoUpdate (VolumeModelEvent e) {}

   /**
    * <p>This method will be invoked by the VolumeModel or anyone who fires the event that
    * they have successfully fetched media information.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void mediaInfoFetch (VolumeModelEvent e) {}

}
