/*
 * Builds a SharePoint recovery command from a BprestoreV2SharepointParams, writes the paths to
 * restore into a server-side file named after the log file with ".sps" appended, and then runs the
 * command on the server. executeRestore sets up the command builder: the date range covers every
 * file entry, and overwrite, redirection and version options are copied from the params. It then
 * encodes the path list and passes it to executeSPSCommand. That method does the file write and
 * the command run inside a SwingWorker it starts. The worker sets failedExecutionFlag and SRP, so
 * the accessors show the outcome only after the worker has run.
 */
package vrts.nbu.admin.icache.bar;

import java.text.ParseException;

import vrts.nbu.admin.icache.bar.builder.SPSRecoveryAsstCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SwingWorker;

public class SPSRecoveryAssistantExecutor {
	/**
	 * Created in executeRestore before the worker starts; the worker then adds the restore file
	 * name and builds the command string from it.
	 */
	private SPSRecoveryAsstCommandBuilder spsCommand;
	private BprestoreV2SharepointParams restoreParams = null;
	private String logFile;
	/**
	 * Set to true on every failure path in the worker, including a nonzero status from the final
	 * packet in finished; this class never resets it to false.
	 */
	private boolean failedExecutionFlag;
	/**
	 * Assigned only in finished, and only when the returned packet has a nonzero status, so it
	 * stays null after a successful run.
	 */
	private ServerRequestPacket SRP = null;

	public SPSRecoveryAssistantExecutor(BprestoreV2SharepointParams restoreParams, String logFile) {
		this.restoreParams = restoreParams;
		this.logFile = logFile;
	}

	public void executeRestore() {
		SharepointRestoreFileInfo[] restoreFileInfo = restoreParams.getFileInfo();
		// The params must hold at least one file entry, because getStartDate and getEndDate read
		// element 0 directly.
		final int length = restoreFileInfo.length;

		spsCommand = new SPSRecoveryAsstCommandBuilder(restoreParams.getSourceClient(),
				restoreParams.getDestinationClient(), restoreParams.getMasterServer());
		spsCommand.setLogFileName(logFile);
		spsCommand.setRedirectionHost(restoreParams.getWebServer());
		spsCommand.setRedirectionVirtualServer(restoreParams.getRestorePortal());
		String redirection = restoreParams.getRestorePortal();
		// Redirection options are applied only when a restore portal name is present and
		// non-empty.
		if(redirection != null && !redirection.isEmpty()) {
			spsCommand.setSpsRedirOptions(restoreParams.getRedirectionParams());
		}
		spsCommand.setMountDB(restoreParams.isRestoredDBOnline());
		// The start date is the earliest start among all file entries and the end date is the
		// latest end, so a single command covers every selected file.
		spsCommand.setStartDate(new Long(getStartDate()));
		spsCommand.setEndDate(new Long(getEndDate()));
		spsCommand.setOverWrite(restoreParams.isOverWriteState());
		if(restoreParams.isReleaseVersionCompatible()) {
			spsCommand.setVersionEnabledOverWrite(restoreParams.getVersionEnabledOverwriteState());
			spsCommand.setPreserveIIS(restoreParams.isPreserveIIS());
			spsCommand.setVersionReleaseLock(restoreParams.isReleaseSPLock());
			spsCommand.setRestoreRecentVersion(restoreParams.isRestoreRecentVersion());
			spsCommand.setIncludeSecInfo(restoreParams.isIncludeSecurityInfo());
		}

		spsCommand.setReleaseVersionCompatible(restoreParams.isReleaseVersionCompatible());

		// Compatible releases get length-prefixed entries, which the worker writes with
		// writeFileInBinary; otherwise plain paths are written with writeFile.
		if ( restoreParams.isReleaseVersionCompatible() ) {
			String [] dataToWrite = new String [length];
			for (int noFiles = 0; noFiles < length; noFiles++) {
				StringBuffer sbInfoToWrite = new StringBuffer();
				String strFilePath = restoreFileInfo[noFiles].getFullPath();
				int filePathLen = strFilePath.length();
				// Example: a 13-character path gives "26", which is padded to "0026" and then
				// followed by the path. If a length has four or more digits, the padding loop does
				// not run.
				String strFilePathLength = String.valueOf(filePathLen * 2);

				// Prefix each path with its length (two bytes per character),
				// zero-padded to four digits.
				StringBuffer sbFileLength = new StringBuffer();
				for(int cntLen = 0; cntLen < 4 - strFilePathLength.length(); cntLen++) {
					sbFileLength.append("0");
				}

				sbInfoToWrite.append(sbFileLength.toString());

				sbInfoToWrite.append(strFilePathLength);

				sbInfoToWrite.append(strFilePath);
				dataToWrite[noFiles] = sbInfoToWrite.toString();
			}

			executeSPSCommand(dataToWrite);
		} else{
			String [] fileList = new String[length];
			for(int i=0;i<length;i++){
				fileList[i]= restoreFileInfo[i].getFullPath();
			}

			executeSPSCommand(fileList);
		}
	}

	/**
	 * Runs the file write and the command on a worker thread so the caller returns at once; each
	 * exit path returns the ServerRequest to the pool.
	 */
	private void executeSPSCommand(final String[] dataToWrite) {
	SwingWorker worker = new SwingWorker()
	    {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		@Override
		public Object construct()
		{
			ServerRequest sr = null;
			String spsRestoreFileName = logFile + ".sps";
			// This local shadows the SRP field; the field is set only in finished.
			ServerRequestPacket SRP = null;
			try {
				sr = pool.popServerRequest();
				if ( restoreParams.isReleaseVersionCompatible() ) {
					SRP = sr.writeFileInBinary(spsRestoreFileName, dataToWrite);
				}
				else {
					SRP = sr.writeFile(spsRestoreFileName, dataToWrite);
				}
			} catch (ServerException e) {
				Debug.println("In " + this.getClass().getName() +
					"->executeSPSCommand(): Exception = " + e.getMessage());
				failedExecutionFlag = true;
				// sr is still null if popServerRequest threw, so it is pushed back only when it
				// was obtained.
				if (sr != null) {
					pool.pushServerRequest(sr);
				}
				return SRP;
			}
			
			/*
	         There must of been something wrong with writing the file
	         to the server if statusCode is non zero.  If statusCode
	         is non zero just goto the finished portion.
			 */
			if(SRP.statusCode != 0){
				failedExecutionFlag = true;
				pool.pushServerRequest(sr);
				return SRP;
			}
			
			// Must be set before buildCommand so the command refers to the file just written.
			spsCommand.setSpsRestoreFileName(spsRestoreFileName);			
			
			try {
				SRP = sr.execCommand(spsCommand.buildCommand(),false);
			} catch (ServerException e) {
				Debug.println("In " + this.getClass().getName() +
					"->executeSPSCommand(): Exception = " + e.getMessage());
				failedExecutionFlag = true;
				// The finally block still returns sr to the pool on these early returns; SRP here
				// is still the successful write packet.
				return SRP;
			} catch (ParseException e) {
				Debug.println("In " + this.getClass().getName() +
					"->executeSPSCommand(): Exception = " + e.getMessage());
				failedExecutionFlag = true;
				return SRP;
			} finally {
				pool.pushServerRequest(sr);
			}		
			return SRP;
		}
		// Runs after construct; a null value, as when the pop or write threw, adds nothing because
		// the flag is already set.
		public void finished()
		{
			Object o = this.getValue();
			if (o != null){
				ServerRequestPacket SRP = (ServerRequestPacket) this.getValue();
				if(SRP.statusCode != 0) {
					failedExecutionFlag = true;
					SPSRecoveryAssistantExecutor.this.SRP = SRP;
				}
			}
		}
	    };
	worker.start();
	}

	/**
	 * Gets the starting date from Sharepoint File Info object array
	 */
	private long getStartDate() {
		SharepointRestoreFileInfo[] restoreFileInfo = restoreParams.getFileInfo();
		long startDate =  restoreFileInfo[0].getStartDate();

		final int length = restoreFileInfo.length;

		// Keeps the minimum: for start dates 500, 300 and 400, the result is 300.
		for(int i=1;i<length;i++){
			long tempStart = restoreFileInfo[i].getStartDate();
			if(tempStart<startDate){
				startDate = tempStart;
			}
		}
		Debug.println("In " + this.getClass().getName() +
			"->getStartDate(): StartDate = " + startDate);
		return startDate;
	}
	/**
	 * Gets the ending date from Sharepoint File Info object array
	 */
	private long getEndDate() {
		SharepointRestoreFileInfo[] restoreFileInfo = restoreParams.getFileInfo();
		long endDate =  restoreFileInfo[0].getEndDate();

		final int length = restoreFileInfo.length;
		// Keeps the maximum: for end dates 700, 900 and 800, the result is 900.
		for(int i=1;i<length;i++){
			long tempEnd = restoreFileInfo[i].getEndDate();
			if(tempEnd>endDate){
				endDate = tempEnd;
			}
		}
		Debug.println("In " + this.getClass().getName() +
			"->getEndDate(): EndDate = " + endDate);
		return endDate;
	}

	/*
	 * Accessor methods
	 */

	/**
	 * @return the failedExecutionFlag
	 */
	public boolean isFailedExecutionFlag() {
		return failedExecutionFlag;
	}

	/**
	 * @return the SRP
	 */
	public ServerRequestPacket getSRP() {
		return SRP;
	}
}
