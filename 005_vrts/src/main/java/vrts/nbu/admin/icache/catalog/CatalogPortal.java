/*
 * Forwards every catalog operation, unchanged, to a CatalogCLIAgent created once in the
 * constructor for the caller's subject and server name. No method adds logic, so return values and
 * exceptions are exactly those of the agent, which runs the matching command-line tools on the
 * master server through pooled server requests.
 */
package vrts.nbu.admin.icache.catalog;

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
import vrts.nbu.admin.icache.intf.ICatalogAgent;
import vrts.nbu.admin.icache.intf.ICatalogPortal;

public class CatalogPortal implements ICatalogPortal
{

    private javax.security.auth.Subject subject;
    private String serverName;
    /**
     * Set once by initAgent during construction and never replaced, so every method below relies
     * on the constructor having run.
     */
    private ICatalogAgent catalogAgent = null;

    public CatalogPortal(javax.security.auth.Subject subject, String servername)
    {
	this.subject = subject;
	this.serverName = servername;
	initAgent();
    }

    private void initAgent()
    {

	// Instantiate the deployed CLI based Agent.
	catalogAgent = new CatalogCLIAgent(subject, this.serverName);

    }

    @Override
    public ImageMetadataInfo[] searchImages(CommandArguments commandArguments)
	    throws vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException, vrts.nbu.admin.icache.PortalException
    {

	return catalogAgent.searchImages(commandArguments);
    }

    @Override
    public void verifyImages(CommandArguments commandArguments, boolean logFilesOption)
	    throws vrts.nbu.admin.icache.PortalException
    {

	catalogAgent.verifyImages(commandArguments, logFilesOption);
    }

    @Override
    public void duplicateImages(DuplicateBackupCopiesInfo duplicateCopiesInfo, CommandArguments argSource)
	    throws vrts.nbu.admin.icache.PortalException
    {

	catalogAgent.duplicateImages(duplicateCopiesInfo, argSource);
    }

    @Override
    public void importImages(CommandArguments argSource, boolean logFileOption) throws PortalException
    {

	catalogAgent.importImages(argSource, logFileOption);
    }

    @Override
    public ArrayList<CatalogExpiryInfo> expireImages(ImageMetadataInfo[] selectedImageInfos, String currentMaster)
	    throws CatalogPortalException, PortalException
    {

	// The agent runs the expiry command for each image ID and copy number, then starts the delete
	// command in the background before returning the parsed results.
	return catalogAgent.expireImages(selectedImageInfos, currentMaster);
    }

    @Override
    public void setPrimaryCopy(ImageMetadataInfo[] selectedImageInfos, String currentMaster)
	    throws CatalogPortalException, PortalException
    {

	// The agent issues one command per image and stops at the first nonzero status, so images
	// handled before it keep their change.
	catalogAgent.setPrimaryCopy(selectedImageInfos, currentMaster);
    }

    @Override
    public void doPhase1Import(Phase1ImportInfo phase1Data) throws PortalException, CatalogPortalException
    {

	catalogAgent.doPhase1Import(phase1Data);
    }

    @Override
    public boolean deleteResult(String logFileName) throws PortalException
    {

	return catalogAgent.deleteResult(logFileName);
    }

    @Override
    public String[] refreshLogFile(boolean bWholeFile, String opChosen) throws PortalException
    {

	// opChosen is the log file name relative to the server's log directory; with bWholeFile false
	// only the first 15 lines come back, and null comes back when the read fails.
	return catalogAgent.refreshLogFile(bWholeFile, opChosen);
    }

    @Override
    public LogFileInfo[] fetchLogFileList() throws PortalException
    {

	// The array can be null when no matching log exists, and single entries stay null when no name
	// can be extracted.
	return catalogAgent.fetchLogFileList();
    }
    
    @Override
    public Map<String, List<String>> listDependentImages(List<String> dependentImages) throws PortalException
    {
	return catalogAgent.listDependentImages(dependentImages);
    }
}
