package vrts.nbu.admin.icache.catalog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.builder.BpimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.parser.BpimagelistCommandParser;
import vrts.nbu.admin.icache.catalog.builder.BpduplicateCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpexpdateCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpimportCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.BpverifyCommandBuilder;
import vrts.nbu.admin.icache.catalog.builder.LogFileUtility;
import vrts.nbu.admin.icache.catalog.builder.SearchImagesCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.nbu.admin.icache.catalog.parser.BpexpdateCommandParser;
import vrts.nbu.admin.icache.catalog.parser.SearchImagesCommandParser;
import vrts.nbu.admin.icache.intf.ICatalogAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

/**
 * Client side of catalog operations. Each public method borrows a ServerRequest from the shared
 * pool for the caller's Subject and returns it in a finally block. A ServerException is rethrown
 * as PortalException. A non-zero packet status becomes a portal exception carrying that status and
 * message.
 */
public class CatalogCLIAgent extends vrts.nbu.admin.icache.Agent implements ICatalogAgent
{

    /**
     * CatalogAgent constructor comment.
     */
    public CatalogCLIAgent(javax.security.auth.Subject subject, String serverName)
    {
	super(subject, serverName);
	debugHeader_ = "icache.catalog.CatalogCLIAgent-> ";
    }

    /**
     * A function which implements command "searchimages.cmd" on the master server. The
     * command parameters are provided by the caller. This command is executed on the
     * master server and update the caller with the status of the command execution
     * 
     */
    @Override
    public vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo[] searchImages(
	    vrts.nbu.admin.icache.catalog.dto.CommandArguments commandArguments)
	    throws vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException,
	    vrts.nbu.admin.icache.PortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequest sr = null;
	ServerRequestPacket packet = null;

	vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo[] images = null;
	try
	{
	    // The builder produces the full command line. A non-zero status throws
	    // SearchImagePortalException with the whole packet, so the image list is parsed only from
	    // successful replies.
	    String commandLine = SearchImagesCommandBuilder.getSearchCommand(commandArguments);

	    sr = pool.popServerRequest(getSubject());
	    packet = sr.execCommand(commandLine, true);
	    if (packet.statusCode != 0)
	    {
		throw new SearchImagePortalException(packet);
	    }
	    images = SearchImagesCommandParser.parseImages(packet);
	} catch (vrts.shared.server.ServerException serverException)
	{
	    throw new vrts.nbu.admin.icache.PortalException(serverException.getErrorCode(), serverException.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}
	return images;
    }

    /*
     * A function which implements command bpverify on the master server. The command
     * parameters are provided by the caller. This command is executed in the background
     * on the master server and update the caller with the status of the command
     * execution
     */
    @Override
    public void verifyImages(vrts.nbu.admin.icache.catalog.dto.CommandArguments commandArguments,
	    boolean logFilesOption) throws vrts.nbu.admin.icache.PortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequest sr = null;

	try
	{
	    /*
	     * pop ServerRequest object from pool.
	     */
	    sr = pool.popServerRequest(getSubject());
	    // writeImageIds pops a second pooled request while sr is still held, so this call uses two
	    // requests at once.
	    String[] imageIDs = commandArguments.getSelectedImageIDs();
	    // generate temp log file path
	    String logPath = getLogPath(sr, CatalogConstants.VERIFY_GENERATE_LOGPATH);
	    // create temp file to store all the selected image ids
		String bidFilePath = writeImageIds(imageIDs);
		String commandline = BpverifyCommandBuilder.getVerifyCommand(commandArguments, logFilesOption, logPath, bidFilePath);
		// The log file is created before the background job starts, so it already exists on the
		// server when this method returns.
		createLogFile(sr, logPath);
		// Only the launch status is checked here. The job's own result ends up in the log file at
		// logPath.
		ServerRequestPacket packet = sr.execInBackground(commandline);
		if (packet.statusCode != 0)
		{
		    throw new vrts.nbu.admin.icache.PortalException(packet.statusCode,
			    packet.errorMessage);
		}
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new vrts.nbu.admin.icache.PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}

    }

    /**
     * A function which implements command bpduplicate on the master server. The command
     * parameters are provided by the caller. This command is executed in the background
     * on the master server and update the caller with the status of the command
     * execution
     * 
     */
    @Override
    public void duplicateImages(vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo duplicateCopiesInfo,
	    vrts.nbu.admin.icache.catalog.dto.CommandArguments argSource)
	    throws vrts.nbu.admin.icache.PortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequest sr = null;

	try
	{
	    /*
	     * pop ServerRequest object from pool.
	     */
	    sr = pool.popServerRequest(getSubject());

	    // generate log file path on master server
	    String logPath = getLogPath(sr, CatalogConstants.DUPLICATE_GENERATE_LOGPATH);
	    // create temp file holding the selected image ids
	    String bidFilePath = writeImageIds(argSource.getSelectedImageIDs());
	    String commandline = BpduplicateCommandBuilder.getDuplicateImagesCommand(duplicateCopiesInfo,
		    argSource, logPath, bidFilePath);
	    createLogFile(sr, logPath);
	    ServerRequestPacket packet = sr.execInBackground(commandline);
	    if (packet.statusCode != 0)
	    {
		throw new vrts.nbu.admin.icache.PortalException(packet.statusCode,
			packet.errorMessage);
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new vrts.nbu.admin.icache.PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}

    }

    /*
     * write temp log file on remote server for command duplicate/verify/import
     */
    private void createLogFile(ServerRequest sr, String logPath) throws vrts.shared.server.ServerException,
	    vrts.nbu.admin.icache.PortalException
    {
	String[] fileHeader = new String[1];
	fileHeader[0] = "dummy";
	ServerRequestPacket srp = null;
	srp = sr.writeFile(logPath, fileHeader);
	if (srp.statusCode != 0)
	{
	    throw new vrts.nbu.admin.icache.PortalException(srp.statusCode, srp.errorMessage);
	}
	ServerRequestPacket packet = sr.getFileAttr(logPath);

	if (packet.statusCode == 0)
	{
	    vrts.nbu.admin.policymgmt.command.IndexedString indexedString = new vrts.nbu.admin.policymgmt.command.IndexedString(
		    packet.dataFromServer[0]);
	    int nvalues = indexedString.getNumberOfElements();
	    if (nvalues == CatalogConstants.FILE_ATTRIBUTE_COUNT)
	    {
		indexedString.getStringAtIndex(CatalogConstants.LAST_UPDATE_INDEX);
		fileHeader = new String[1];
		fileHeader[0] = " ";
		sr.writeFile(logPath, fileHeader);
	    }
	}
    }

    /*
     * This function will create temporary file on remote server and returns the
     * path(-Bidfile "fullpath") of newly created file. This file contains all the
     * selected image ids from the GUI console
     */
    private String writeImageIds(String[] imageIDs) throws vrts.nbu.admin.icache.PortalException
    {
	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequestPacket srp = null;
	ServerRequest sr = null;
	String bidFilePath = "";
	try
	{
	    /*
	     * pop ServerRequest object from pool.
	     */
	    sr = pool.popServerRequest(getSubject());
	    if (null != imageIDs)
	    {
		srp = sr.writeFile(imageIDs);
		if (srp.statusCode != 0)
		{
		    throw new vrts.nbu.admin.icache.PortalException(srp.statusCode,
			    srp.errorMessage);
		}
		bidFilePath += " -Bidfile ";
		bidFilePath += "\"" + srp.dataFromServer[0] + "\"";
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new vrts.nbu.admin.icache.PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}
	return bidFilePath;
    }

    /**
     * A function which implements command "import" [bpimport] on the master server. The
     * command parameters are provided by the caller. This command is executed in the
     * background on the master server and update the caller with the status of the
     * command execution
     */
    @Override
    public void importImages(vrts.nbu.admin.icache.catalog.dto.CommandArguments argSource, boolean logFileOption)
	    throws vrts.nbu.admin.icache.PortalException
    {
	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequest sr = null;
	ServerRequestPacket srp = null;
	try
	{
	    sr = pool.popServerRequest(getSubject());

	    // generating the temp log file path
	    String logPath = getLogPath(sr, "Import2-");

	    String fileHeader[] = new String[1];
	    fileHeader[0] = "dummy";
	    srp = sr.writeFile(logPath, fileHeader);
	    if (srp.statusCode != 0)
	    {
		throw new PortalException(srp.statusCode, srp.errorMessage);
	    }

	    ServerRequestPacket packet = sr.getFileAttr(logPath);
	    if (packet.statusCode == 0)
	    {
		vrts.nbu.admin.policymgmt.command.IndexedString indexedString = new vrts.nbu.admin.policymgmt.command.IndexedString(
			packet.dataFromServer[0]);
		int nvalues = indexedString.getNumberOfElements();
		if (nvalues == CatalogConstants.FILE_ATTRIBUTE_COUNT)
		{
		    fileHeader = new String[1];
		    fileHeader[0] = " ";
		    srp = sr.writeFile(logPath, fileHeader);
		}
	    }

	    String imageIdsFilePath = "";
	    // With no selected ids the command gets "" and no -Bidfile option.
	    if (argSource.getSelectedImageIDs() != null)
	    {
		imageIdsFilePath = writeImageIds(argSource.getSelectedImageIDs());
	    }
	    String commandline = BpimportCommandBuilder.buildImportCommand(argSource,
		    logFileOption, logPath, imageIdsFilePath);

	    packet = sr.execInBackground(commandline);
	    if (packet.statusCode != 0)
	    {
		throw new PortalException(packet.statusCode, packet.errorMessage);
	    }
	} catch (ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getMessage());
	} finally
	{
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}
    }

    /**
     * 
     * A function which implements command "bpexpdate" on the master server. The command
     * parameters are provided by the caller. This command is executed in the foreground
     * on the master server and update the caller with the status of the command
     * execution
     */
    @Override
    public ArrayList<CatalogExpiryInfo> expireImages(ImageMetadataInfo[] selectedImageInfos,
	    String currentMaster) throws CatalogPortalException, PortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool
		.getInstance();
	vrts.shared.server.ServerRequest sr = null;
	String bidFilePath = null;
	try
	{
	    sr = pool.popServerRequest(getSubject());
	    // Each id line is "imageID copyNum", so the file names a specific copy rather than the
	    // whole image. A null array throws NullPointerException before anything is written.
	    String[] imageIds = new String[selectedImageInfos.length];

	    int i = 0;
	    for (ImageMetadataInfo selectedImage : selectedImageInfos)
	    {
		imageIds[i++] = selectedImage.getImageID() + " " + selectedImage.getCopyNum();
	    }

	    bidFilePath = writeImageIds(imageIds);
	    String bpexpdateCmd = BpexpdateCommandBuilder.buildBpexpdateCommand(currentMaster,
		    bidFilePath);

	    // execute bpexpdate command
	    ArrayList<CatalogExpiryInfo> catalogExpiryInfoList = null;
	    ServerRequestPacket bpexpDatePacket = sr.execCommand(bpexpdateCmd, true);
	    // The bpexpdate reply is handed to the parser whatever its status, so interpreting
	    // failures is the parser's job.
	    catalogExpiryInfoList = BpexpdateCommandParser.parseLoadImageResultPacket(bpexpDatePacket);

	    // nbdelete is started only after bpexpdate has finished and its reply has been parsed.
	    String nbdeleteCmd = BpexpdateCommandBuilder.buildNbdeleteCommand();
	    sr.execInBackground(nbdeleteCmd);

	    return catalogExpiryInfoList;
	} catch (ServerException e)
	{
	    throw new PortalException(e.getErrorCode(), e.getErrorMsg());
	} finally
	{
	    if (sr != null)
		pool.pushServerRequest(sr);
	}
    }

    /**
     * A function which implements command "bpduplicate" for each of the backup image
     * selected by the user. The command parameters are provided by the caller. This
     * command is executed in the foreground on the master server and update the caller
     * with the status of the command execution
     */
    @Override
    public void setPrimaryCopy(ImageMetadataInfo[] selectedImageInfos, String currentMaster)
	    throws CatalogPortalException, PortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	vrts.shared.server.ServerRequest sr = null;

	try
	{
	    sr = pool.popServerRequest(getSubject());
	    // call bpduplicate for each of the selected image
	    for (int i = 0; i < selectedImageInfos.length; i++)
	    {
		String commandline = BpduplicateCommandBuilder.buildSetPrimaryCopyCommand(
			selectedImageInfos[i], currentMaster);
		ServerRequestPacket packet = sr.execCommand(commandline, true);
		if (packet.statusCode != 0)
		{
		    throw new vrts.nbu.admin.icache.catalog.exception.CatalogPortalException(
			    packet.statusCode, packet.errorMessage);
		}
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getMessage());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}
    }

    /**
     * Runs phase 1 of an import in the background on the master server.
     */
    @Override
    public void doPhase1Import(Phase1ImportInfo phase1Data) throws vrts.nbu.admin.icache.PortalException,
	    vrts.nbu.admin.icache.catalog.exception.CatalogPortalException
    {

	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool
		.getInstance();
	vrts.shared.server.ServerRequest sr = null;

	try
	{
	    sr = pool.popServerRequest(getSubject());
	    // creating the log file
	    String logPath = getLogPath(sr, "Import1-");
	    createLogFile(sr, logPath);
	    String str = BpimportCommandBuilder.buildImportPhase1Command(phase1Data, logPath);
	    ServerRequestPacket srp = sr.execInBackground(str);
	    if (srp.statusCode != 0)
	    {
		throw new CatalogPortalException(srp.statusCode, srp.errorMessage);
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new vrts.nbu.admin.icache.PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}
    }

    /**
     * A function which implements deletion of the log files on the master server. This
     * function is invoked when the user deletes the results on the GUI
     */
    @Override
    public boolean deleteResult(String logFileName) throws PortalException
    {
	ServerRequestPacket packet = null;
	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool.getInstance();
	ServerRequest sr = null;
	try
	{
	    sr = pool.popServerRequest(getSubject());
	    String nbLogPath = null;
	    nbLogPath = sr.getNbLogPath();
	    // logFileName is relative to the server's CyviRa log directory.
	    packet = sr.execCommandRemoveFile(nbLogPath + logFileName);
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}

	// Returns false, not an exception, when the server reports a failed removal.
	if (packet != null && packet.statusCode == 0)
	{
	    return true;
	} else
	{
	    return false;
	}
    }

    /*
     * A function which implements reading of the log file. The log file is read
     * and displayed in the GUI [bpduplicate.log, bpverify.log or bpimport.log]
     */
    @Override
    public String[] refreshLogFile(boolean bWholeFile, String logFileName) throws PortalException
    {

	vrts.shared.server.ServerRequest sr = null;
	vrts.shared.server.ServerRequestPool pool = vrts.shared.server.ServerRequestPool
		.getInstance();
	ServerRequestPacket packet;
	String[] log = null;
	try
	{
	    sr = pool.popServerRequest(getSubject());
	    String nbLogPath = sr.getNbLogPath();
	    if (bWholeFile)
	    {
		packet = sr.readFile(nbLogPath + logFileName);
	    } else
	    {
		// The partial read asks for lines 1 to 15, the head of the log, not the tail.
		final int MAX_LOG_LINES = 15;
		packet = sr.readFile(nbLogPath + logFileName, 1, MAX_LOG_LINES);
	    }
	    Debug.println("Status is " + packet.statusCode + " - " + packet.errorMessage);

	    // A non-zero read status returns null instead of throwing.
	    if (packet.statusCode == 0)
	    {
		log = packet.dataFromServer;
	    }

	} catch (vrts.shared.server.ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		pool.pushServerRequest(sr);
	    }
	}

	return (log);

    }

    @Override
    public LogFileInfo[] fetchLogFileList() throws PortalException
    {
	// The array keeps one slot per listed file. A slot stays null when LogFileUtility.getFileName
	// returns null, so callers must skip null entries.
	LogFileInfo[] resultInfo = null;
	String[] logFiles = getLogFileList();
	if (logFiles != null)
	{
	    resultInfo = new LogFileInfo[logFiles.length];
	    for (int i = 0; i < logFiles.length; i++)
	    {
		String fileName = LogFileUtility.getFileName(logFiles[i]);
		if (fileName != null)
		{
		    Date creationDate = getLogFilesCreationDate(fileName);
		    Date lastUpdated = getLogFilesLastUpdateTime(logFiles[i]);
		    resultInfo[i] = new LogFileInfo(fileName, creationDate, lastUpdated);
		}
	    }
	}
	return resultInfo;
    }

    @Override
    public Map<String, List<String>> listDependentImages(List<String> dependentImages) throws PortalException
    {
	Map<String, List<String>> dependentImageMap = new HashMap<String, List<String>>();

	ServerRequestPool pool = ServerRequestPool.getInstance();
	ServerRequest sr = null;
	try
	{
	    sr = pool.popServerRequest(getSubject());

	    for (Iterator iterator = dependentImages.iterator(); iterator.hasNext();)
	    {
		String imageID = (String) iterator.next();
		ServerRequestPacket srPacket = sr.execCommand(
			BpimagelistCommandBuilder.buildBpimagelistToListDependentImages(imageID), true);
		if (srPacket.statusCode != 0)
		    throw new PortalException(srPacket.statusCode, srPacket.errorMessage);

		List<String> dependentImgs = BpimagelistCommandParser.parseDependentImages(srPacket.dataFromServer);

		if (dependentImgs.size() > 0)
		    dependentImageMap.put(imageID, dependentImgs);
	    }
	} catch (ServerException se)
	{
	    throw new PortalException(se);
	} finally
	{
	    pool.pushServerRequest(sr);
	    sr = null;
	}

	return dependentImageMap;
    }

    /**
     * This function is used to find log file's last modified time
     */
    private Date getLogFilesLastUpdateTime(String fullFilePath) throws PortalException
    {
	String lastUpdate = LocalizedConstants.LB_Unknown;
	Date date = null;
	vrts.shared.server.ServerRequest sr = null;
	vrts.shared.server.ServerRequestPool srPool = vrts.shared.server.ServerRequestPool
		.getInstance();
	try
	{
	    ServerRequestPacket packet;
	    sr = srPool.popServerRequest(getSubject());
	    packet = sr.getFileAttr(fullFilePath);
	    if (packet.statusCode == 0)
	    {
		vrts.nbu.admin.policymgmt.command.IndexedString indexedString = new vrts.nbu.admin.policymgmt.command.IndexedString(
			packet.dataFromServer[0]);
		int nvalues = indexedString.getNumberOfElements();
		if (nvalues == CatalogConstants.FILE_ATTRIBUTE_COUNT)
		{
		    lastUpdate = indexedString.getStringAtIndex(CatalogConstants.LAST_UPDATE_INDEX);
		    date = new Date(Long.parseLong(lastUpdate));
		}
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    // Agent must return serverRequest to the pool.
	    if (sr != null)
	    {
		srPool.pushServerRequest(sr);
	    }
	}

	return date;
    }

    /*
     * Returns creation Date from the log file name by parsing the date & time
     * information that follows the first '-' in the file name.
     */
    private Date getLogFilesCreationDate(String fileName)
    {
	Date creationDate = null;
	int at = fileName.indexOf("-");
	if (at != -1)
	{
	    SimpleDateFormat dtf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

	    try
	    {
		creationDate = dtf.parse(fileName.substring(at + 1));
	    } catch (ParseException e)
	    {
		Debug.println(e.getMessage());
	    }
	}
	return creationDate;
    }

    /**
     * This function returns list of all the log files which are present in the nblog
     * directory
     */
    private String[] getLogFileList() throws PortalException
    {
	String[] logFileList = null;
	Vector fileVector = null;
	vrts.shared.server.ServerRequest sr = null;
	ServerRequestPacket packet = null;
	vrts.shared.server.ServerRequestPool srPool = vrts.shared.server.ServerRequestPool
		.getInstance();
	try
	{
	    sr = srPool.popServerRequest(getSubject());
	    String nbLogPath = sr.getNbLogPath();
	    packet = sr.getDirectoryList(nbLogPath, false);
	    if (packet != null && packet.statusCode == 0)
	    {
		fileVector = new Vector(packet.dataFromServer.length);
		for (int index = 0; index < packet.dataFromServer.length; index++)
		{
		    String currentFile = packet.dataFromServer[index];
		    if (currentFile.endsWith(".log")
			    && (currentFile.indexOf("Dup") != -1
				    || currentFile.indexOf("Ver") != -1 || currentFile
				    .indexOf("Imp") != -1))
		    {
			// The file name is taken as the text after the last space of the listing line, so a
			// name containing a space would be cut short.
			int lastSpace = currentFile.lastIndexOf(" ");
			if (lastSpace != -1)
			{
			    String filename = currentFile.substring(lastSpace + 1);
			    fileVector.addElement(nbLogPath + filename);
			}
		    }
		}
		fileVector.trimToSize();
		if (fileVector.size() > 0)
		{
		    logFileList = new String[fileVector.size()];
		    fileVector.copyInto(logFileList);
		}
	    }
	} catch (vrts.shared.server.ServerException se)
	{
	    throw new PortalException(se.getErrorCode(), se.getErrorMsg());
	} finally
	{
	    if (null != sr)
	    {
		srPool.pushServerRequest(sr);
	    }
	}
	return logFileList;
    }

    /**
     * 
     * This function is used to get temp filename for logfile.
     * 
     */
    public synchronized static String getLogPath(ServerRequest serverRequest, String operation)
    {
	String path = "/tmp/";
	try
	{
	    LogFileUtility.fileName = LogFileUtility.generateLogFileName(operation);
	    path = serverRequest.getNbLogPath() + "jbp" + LogFileUtility.fileName
		    + ".log";
	    serverRequest.execCommandRemoveFile(path);
	} catch (vrts.shared.server.ServerException e)
	{

	}
	return new String(path);
    }
}
