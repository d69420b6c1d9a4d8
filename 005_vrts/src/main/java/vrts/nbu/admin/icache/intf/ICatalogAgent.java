/*
 * Declares the catalog operations on backup images: search, verify, duplicate, import, expire, set
 * the primary copy, and read or delete verify log files. Most operations describe their request
 * with CommandArguments. Expiry and primary-copy changes instead take an array of
 * ImageMetadataInfo, the same type that searchImages returns.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;

public interface ICatalogAgent {
     /**
      * Search failures are declared as SearchImagePortalException as well as PortalException, so
      * callers can catch a failed search separately.
      */
     ImageMetadataInfo[] searchImages(CommandArguments commandArgument) throws SearchImagePortalException, PortalException;

     /**
      * Verify and import both take a boolean wait flag alongside their arguments; duplication does
      * not.
      */
     void verifyImages(CommandArguments commandArguments, boolean wait) throws PortalException;
 
     void duplicateImages(DuplicateBackupCopiesInfo dupLicateBackupsInfo, CommandArguments commandArgument) throws PortalException;

     void importImages(CommandArguments commandArguments, boolean wait) throws PortalException;

     /**
      * Returns an ArrayList of CatalogExpiryInfo; the action to apply is given as a plain
      * catalogAction string.
      */
     ArrayList<CatalogExpiryInfo> expireImages(ImageMetadataInfo[] images, String catalogAction) throws CatalogPortalException, PortalException;

     void setPrimaryCopy(ImageMetadataInfo[] imageArray, String primaryCopy) throws CatalogPortalException, PortalException;

     /**
      * Phase 1 import takes its own Phase1ImportInfo rather than CommandArguments.
      */
     void doPhase1Import(Phase1ImportInfo biPassChecker) throws PortalException, CatalogPortalException;

     boolean deleteResult(String verify) throws PortalException;

     /**
      * Returns a string array for the named log file; the refresh flag is passed along with the
      * file name.
      */
     String[] refreshLogFile(boolean refresh, String logFile) throws PortalException;

     LogFileInfo[] fetchLogFileList() throws PortalException;

     /**
      * Return list of dependent images.
      *
      * @param list image ids
      * @return Map of Dependent Image Map<imageId, dependentImage[]>
      * @throws PortalException
      */
     Map<String, List<String>> listDependentImages(List<String> list) throws PortalException;

}
