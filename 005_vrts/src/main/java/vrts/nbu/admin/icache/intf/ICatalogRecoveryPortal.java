/*
 * Matches ICatalogRecoveryAgent one for one with identical signatures. There are two ways to load
 * a CatalogRecoveryInfo, a recovery call that takes RecoveryImageData and an image name, and a log
 * fetch by type. Each call throws PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;

/**ICatalogRecoveryPortal is used for all catalog recovery related requests.*/
public interface ICatalogRecoveryPortal {

    CatalogRecoveryInfo loadImageFromFilePath(String imageFilePath) throws PortalException;

    CatalogRecoveryInfo loadImageFromTape(MediaInfo mInfo) throws PortalException;

    void recoverCatalog(RecoveryImageData imageData, String imageName) throws PortalException;

    CatalogRecoveryLogInfo fetchLogFile(String strType) throws PortalException;

}
