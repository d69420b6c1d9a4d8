package vrts.nbu.admin.icache.catalog.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.catalog.CatalogPortal;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.nbu.admin.icache.intf.ICatalogPortal;

/**
 * Adapter over CatalogPortal. Every method forwards its arguments unchanged to the single portal
 * created in the constructor, and exceptions reach the caller exactly as the portal throws them.
 */
public class CatalogDelegate extends PortalImpl {

	private ICatalogPortal catalogPortal = null;

	public CatalogDelegate(Subject subject, String servername) {
		super(subject, servername);
		// The portal gets the same subject and server name as the superclass, so both act for the
		// same user on the same server.
		catalogPortal = new CatalogPortal(subject, servername);
	}

	/**
	 * Searches catalog images.
	 * 
	 * @param commandArguments
	 *            CommandArguments instance.
	 * @return the matching image metadata.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public ImageMetadataInfo[] searchImages(CommandArguments commandArguments)
			throws SearchImagePortalException, PortalException {
		// SearchImagePortalException is declared next to PortalException, so callers can handle a
		// failed search separately from other errors.
		return catalogPortal.searchImages(commandArguments);

	}

	/**
	 * Verifies images.
	 * 
	 * @param commandArguments
	 *            CommandArguments instance.
	 * @param logFilesOption
	 *            preference flag determines that verify should search on
	 *            relevant logs or not.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public void verifyImages(CommandArguments commandArguments,
			boolean logFilesOption) throws PortalException {
		 // The log files flag is forwarded as given; this class does not interpret it.
		 catalogPortal.verifyImages(commandArguments,
				logFilesOption);

	}

	/**
	 * Duplicates images.
	 * 
	 * @param duplicateCopiesInfo
	 *            DuplicateBackupCopiesInfo instance.
	 * @param argSource
	 *            CommandArguments instance..
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public void duplicateImages(DuplicateBackupCopiesInfo duplicateCopiesInfo,
			CommandArguments argSource) throws PortalException {
		catalogPortal.duplicateImages(duplicateCopiesInfo,
				argSource);

	}

	/**
	 * Imports images.
	 * 
	 * @param argSource
	 *            CommandArguments instance.
	 * @param logFileOption
	 *            preference flag determines that import should search on
	 *            relevant logs or not.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public void importImages(CommandArguments argSource, boolean logFileOption)
			throws PortalException {
		catalogPortal.importImages(argSource,
				logFileOption);

	}

	/**
	 * Expires the selected images.
	 * 
	 * @param selectedImageInfos
	 *            selected images from search results.
	 * @param currentMaster
	 *            master server to be contacted.
	 * @return the expiry results.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public ArrayList<CatalogExpiryInfo> expireImages(
			ImageMetadataInfo[] selectedImageInfos, String currentMaster)
			throws PortalException {
		// The portal's list is returned as is; this method makes no copy.
		return catalogPortal.expireImages(selectedImageInfos, currentMaster);

	}

	/**
	 * Sets the primary copy of the selected images.
	 * 
	 * @param selectedImageInfos
	 *            selected images from search results.
	 * @param currentMaster
	 *            master server to be contacted.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public void setPrimaryCopy(ImageMetadataInfo[] selectedImageInfos,
			String currentMaster) throws PortalException {
		// Acts on the master server named by the caller, not on the server given to the
		// constructor.
		catalogPortal.setPrimaryCopy(selectedImageInfos, currentMaster);

	}

	/**
	 * Performs phase 1 import.
	 * 
	 * @param phase1Data
	 *            phase 1 import parameters.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 * @exception CatalogPortalException
	 *                catalog portal exceptions.
	 */
	public void doPhase1Import(Phase1ImportInfo phase1Data)
			throws PortalException, CatalogPortalException {
		// Besides PortalException, CatalogPortalException from the portal also reaches the caller.
		catalogPortal.doPhase1Import(phase1Data);
	}

	/**
	 * Deletes the given result log file.
	 * 
	 * @param logFileName
	 *            name of the log file to delete.
	 * @return the result of the deletion.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public boolean deleteResult(String logFileName) throws PortalException {
		// The portal's boolean result is returned without being checked here.
		return catalogPortal.deleteResult(logFileName);
	}

	
	/**
	 * Refreshes the selected log file, either the whole file or its tail.
	 * 
	 * @param bWholeFile
	 *            true if whole file data is required
	 * @param fileName
	 *            name of the log file.
	 * @throws PortalException
	 *             in case of an exception during the command execution.
	 * @return String[]
	 */
	
	public String[] refreshLogFile(boolean bWholeFile, String fileName)
			throws PortalException {
		// The whole file versus tail choice is made by the portal from bWholeFile.
		return catalogPortal.refreshLogFile(bWholeFile, fileName);
	}

	/**
	 * Fetches the list of the catalog operation log files.
	 * 
	 * @throws PortalException
	 *             in case of an exception during the command execution.
	 * @return LogFileInfo
	 */
	public LogFileInfo[] fetchLogFileList() throws PortalException {
		return catalogPortal.fetchLogFileList();
	}

	/**
	 * Lists dependent images for expiring images.
	 * 
	 * @param dependentImages
	 *            images to check.
	 * @return the dependent images.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public Map<String, List<String>> listDependentImages(List<String> dependentImages)
			throws PortalException {

		// The portal's map is returned as is, keyed as the portal builds it.
		return catalogPortal.listDependentImages(dependentImages);
	}
}
