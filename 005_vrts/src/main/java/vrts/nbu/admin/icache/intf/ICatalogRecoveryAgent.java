/*
 * Declares catalog recovery steps. A recovery image is loaded either from a file path or from tape
 * media, then the catalog is recovered from RecoveryImageData, and the recovery log is fetched by
 * type.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;

public interface ICatalogRecoveryAgent {
     CatalogRecoveryInfo loadImageFromFilePath(String imageFilePath) throws PortalException;

     CatalogRecoveryInfo loadImageFromTape(MediaInfo mInfo) throws PortalException;
 
     void recoverCatalog(RecoveryImageData imageData, String imageName) throws PortalException;

     CatalogRecoveryLogInfo fetchLogFile(String strType) throws PortalException;

}
