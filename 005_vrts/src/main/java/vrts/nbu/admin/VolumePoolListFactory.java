package vrts.nbu.admin;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.NBUConstants;

/**
 * A factory class that creates a volume pool list.  The list is created by
 * applying a filter to the known list of user configured volume pool objects.
 *
 */
public class VolumePoolListFactory implements NBUConstants {

  private static VolumePoolListFactory instance =  null;

  /** Creates a new instance of VolumePoolListFactory */
  private VolumePoolListFactory()
  {
   }

   public static VolumePoolListFactory getInstance()
   {
      if (instance == null)
      {
        instance = new VolumePoolListFactory();
      }

      return instance;
   }

   /**
    * Creates a volume pool list from the given server name and volume pool filter.
    *
    * @param subject the subject used to reach the server
    * @param serverName the given server name
    * @param filter the volume pool filter
    * @return a String array of volume pool names
    */
   public String[] createVolumePoolList(Subject subject, String serverName, VolumePoolFilter filter)
   {
     // Same as the four-argument form with refresh set to false.
     return createVolumePoolList(subject, serverName, filter, false);
   }
   
   /**
    * Creates a volume pool list from the given server name and volume pool filter.
    *
    * @param subject the subject used to reach the server
    * @param serverName the given server name
    * @param filter the volume pool filter
    * @param refresh whether the media manager information should be refreshed
    * @return a String array of volume pool names
    */
   public String[] createVolumePoolList(Subject subject, String serverName, VolumePoolFilter filter, boolean refresh)
   {
   		String[] volumePoolList = new String[0];
	   	// The portal lookup sits outside the try, so only PortalException from the volume calls is
	   	// handled below.
	   	ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
	   	IVolumeDelegate volumeDelegate = serverPortal.getVolumePortal();

	   	try {
	   		VolumePoolInfo volumePoolInfo[] = null;
	   		MediaManagerInfo mediaManagerInfo = volumeDelegate.getMediaManagerInfo(refresh);
	   		volumePoolInfo = mediaManagerInfo.getVolumePools();
			// A null pool array from the server gives an empty result rather than an exception.
			if (volumePoolInfo != null)
			{
				// The filter must return a non-null array; the filters in this package return a
				// zero-length array when nothing passes.
				VolumePoolInfo[] filteredVolumePools = filter.select(volumePoolInfo);
		   		if (filteredVolumePools.length > 0)
		   		{
		   			volumePoolList = new String[filteredVolumePools.length];
		   			for(int idx=0; idx < filteredVolumePools.length; idx++) {
		   				// Names follow the order of the filtered pools.
		   				volumePoolList[idx] = filteredVolumePools[idx].getVolumePoolName();
		   			}
		   		}
			}
	   	} catch (PortalException pe) {
			// After a PortalException the empty array is returned, so callers cannot tell a
			// failure from a server with no matching pools.
			pe.printStackTrace();
	   	}

		return volumePoolList;
	}
}
