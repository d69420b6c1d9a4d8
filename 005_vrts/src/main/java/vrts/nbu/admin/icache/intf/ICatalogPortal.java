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

/**
 * ICatalogPortal is used by the model to communicate all catalog related
 * requests.
 */
public interface ICatalogPortal {
    /**@return array of image metadata info for search command*/
    ImageMetadataInfo[] searchImages(CommandArguments commandArgument) throws SearchImagePortalException, PortalException;

    /**Verify selected images*/
    void verifyImages(CommandArguments commandArguments, boolean wait) throws PortalException;
 
    /**Duplicate selected images*/
    void duplicateImages(DuplicateBackupCopiesInfo dupLicateBackupsInfo, CommandArguments commandArgument) throws PortalException;

    /**Import selected images*/
    void importImages(CommandArguments commandArguments, boolean wait) throws PortalException;

    /**Expire selected images*/
    ArrayList<CatalogExpiryInfo> expireImages(ImageMetadataInfo[] images, String catalogAction) throws CatalogPortalException, PortalException;

    /**Set primary copy of selected images*/
    void setPrimaryCopy(ImageMetadataInfo[] imageArray, String primaryCopy) throws CatalogPortalException, PortalException;

    /**
     * Takes only a Phase1ImportInfo, with no CommandArguments and no wait flag, unlike
     * importImages. It may fail with CatalogPortalException as well as PortalException, so callers
     * must handle both. The signature matches ICatalogAgent.doPhase1Import, so the argument can be
     * handed straight through to the agent.
     */
    void doPhase1Import(Phase1ImportInfo biPassChecker) throws PortalException, CatalogPortalException;

    /**Delete verify logs */
    boolean deleteResult(String verify) throws PortalException;

    /**refresh verify log file*/
    String[] refreshLogFile(boolean refresh, String logFile) throws PortalException;

    /**Fetch the list of log files.*/
    LogFileInfo[] fetchLogFileList() throws PortalException;

    /**Return list of dependent images.*/
    Map<String, List<String>> listDependentImages(List<String> list) throws PortalException;

}
