package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * <p>VolumeModel listener interface to handle the cases when PortalServerExceptions
 * need to be handled.</p>
 * 
 */
public interface VolumeModelListener extends PortalExceptionListener
{

   /**
    *  <p>This method will be invoked by the model or anyone who fires the event when
    *  they have VolumeInfo under their supervision that has successfully
    *  been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumeInfoUpdate ( VolumeModelEvent e );

   /**
    *  <p>This method will be invoked by the model or anyone who fires the event when
    *  they have VolumePoolInfo under their supervision that has successfully
    *  been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumePoolInfoUpdate ( VolumeModelEvent e );

   /**
    *  <p>This method will be invoked by the model or anyone who fires the event when
    *  they have VolumeGroupInfo under their supervision that has successfully
    *  been modified.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void volumeGroupInfoUpdate ( VolumeModelEvent e );

   /**
    *  <p>This method will be invoked by the model or anyone who fires the event that
    *  they have successfully fetched media information.</p>
    *
    * @param e The VolumeModelEvent
    */
   public void mediaInfoFetch (VolumeModelEvent e);


}
