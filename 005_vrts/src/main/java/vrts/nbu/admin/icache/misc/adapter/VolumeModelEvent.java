package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * Each constructor fills exactly one of the four arrays and leaves the other three null. A
 * listener must read the getter that matches the callback it received.
 */
public class VolumeModelEvent extends PortalExceptionEvent
{
   /**
    * <p>The VolumeInfo represented by the event.</p>
    */
   VolumeInfo[] volumeInfo_ = null;

   /**
    * <p>The VolumeGroupInfo represented by the event.</p>
    */
   VolumeGroupInfo[] volumeGroupInfo_ = null;

   /**
    * <p>The VolumePoolInfo represented by the event.</p>
    */
   VolumePoolInfo[] volumePoolInfo_ = null;

   /**
    * <p>The MediaInfo represented by the event.</p>
    */
   MediaInfo[]  mediaInfo_ = null;


   /**
    * <p>Constructor to create a new VolumeModelEvent with an array of VolumeInfo objects.</p>
    *
    * @param source The source object
    * @param vols The array of VolumeInfo objects.
    */
   public VolumeModelEvent ( Object source, VolumeInfo [] vols )
   {
      super( source );
      // The caller's array is kept by reference, so later changes to that array show through this
      // event.
      volumeInfo_ = vols;
   }

   /**
    * <p>Constructor to create a new VolumeModelEvent with an array of VolumeGroupInfo objects.</p>
    *
    * @param source The source object
    * @param grps The array of VolumeGroupInfo objects.
    */
   public VolumeModelEvent ( Object source, VolumeGroupInfo [] grps )
   {
      super( source );
      volumeGroupInfo_ = grps;
   }

   /**
    * <p>Constructor to create a new VolumeModelEvent with an array of VolumePoolInfo objects.</p>
    *
    * @param source The source object
    * @param pools The array of VolumePoolInfo objects.
    */
   public VolumeModelEvent ( Object source, VolumePoolInfo [] pools )
   {
      super( source );
      volumePoolInfo_ = pools;
   }

   /**
    * <p>Constructor to create a new VolumeModelEvent with an array of MediaInfo objects.</p>
    *
    * @param source The source object
    * @param media The array of MediaInfo objects.
    */
   public VolumeModelEvent ( Object source, MediaInfo [] media )
   {
      super( source );
      mediaInfo_ = media;
   }

   /**
    * <p>Get the array of VolumeInfo that is associated with this event.</p>
    *
    * @return The VolumeInfo array
    */
   public VolumeInfo[] getVolumeInfo()
   {
      return volumeInfo_;
   }

   /**
    * <p>Get the array of VolumeGroupInfo that is associated with this event.</p>
    *
    * @return The VolumeGroupInfo array
    */
   public VolumeGroupInfo[] getVolumeGroupInfo()
   {
      return volumeGroupInfo_;
   }

   /**
    * <p>Get the array of VolumePoolInfo that is associated with this event.</p>
    *
    * @return The VolumePoolInfo array
    */
   public VolumePoolInfo[] getVolumePoolInfo()
   {
      return volumePoolInfo_;
   }

   /**
   * <p>Get the array of MediaInfo that is associated with this event.</p>
   *
   * @return The MediaInfo array
   */
   public MediaInfo[] getAssignedMediaInfoForHost()
   {
      // This is non-null only when the event was built with the MediaInfo constructor.
      return mediaInfo_;
   }

}
