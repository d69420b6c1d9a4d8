package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.utilities.SharedUtil;

public class BpduplicateCommandBuilder extends AbstractCommandBuilder {

	public static String getDuplicateImagesCommand(
			DuplicateBackupCopiesInfo duplicateCopiesInfo, CommandArguments argSource, 
			String logPath, String bidFilePath) {
		String commandline;

		//bpduplicate command name
		commandline = "\"" + getNbAdminCmdPath() + getFileSeperator()+"bpduplicate" + "\"";

		//catalog parameters.
		commandline += CommandBuilder.buildCommand(argSource, "bpduplicate");

		//master server
		commandline += " -M \"" + argSource.getCurrentServer() + "\"";

		// number of copies
		commandline += " -number_copies ";
		commandline += duplicateCopiesInfo.getNumCopies();

		//job PRIORITY
		if (duplicateCopiesInfo.getJobPriority() != -1) {
			commandline += " -priority ";
			commandline += duplicateCopiesInfo.getJobPriority();
		}
		
		//ALL the Storage Units
		if (duplicateCopiesInfo.getStorageUnits() != null) {
			commandline += " -dstunit \"";
			for (int i = 0; i < duplicateCopiesInfo.getNumCopies(); i++) {
				commandline += (null != duplicateCopiesInfo.getStorageUnits()[i]) ? escapeArgument(duplicateCopiesInfo.getStorageUnits()[i])
						: "*NULL*";
				//If there are more than one Storage Units, they will be delimited by ","
				if (i < duplicateCopiesInfo.getNumCopies() - 1)
					commandline += ",";
			}
			commandline += "\"";
		}

		//VOLUME POOL
		if (duplicateCopiesInfo.getVolumePools() != null) {
			commandline += " -dp \"";
			for (int i = 0; i < duplicateCopiesInfo.getNumCopies(); i++) {
				commandline += (null != duplicateCopiesInfo.getVolumePools()[i]) ? escapeArgument(duplicateCopiesInfo.getVolumePools()[i])
						: "NB_duplicates";
				//If there are more than one Volume Pools, they will be delimited by ","
				if (i < duplicateCopiesInfo.getNumCopies() - 1)
					commandline += ",";
			}
			commandline += "\"";
		}

		//media OWNER
		if (duplicateCopiesInfo.getMediaOwners() != null) {
			commandline += " -owner \"";
			for (int i = 0; i < duplicateCopiesInfo.getNumCopies(); i++) {				
				String ownerString = duplicateCopiesInfo.getMediaOwners()[i];
				commandline += (null != ownerString) ? escapeArgument(ownerString) : "*ANY*";
				//If there are more than one Media Owners, they will be delimited by ","
				if (i < duplicateCopiesInfo.getNumCopies() - 1)
					commandline += ",";
			}
			commandline += "\"";
		}

		//FAIL ON ERROR: 0 continues on failure, 1 fails
		if (duplicateCopiesInfo.getShouldContinueOnFailure() != null) {
			commandline += " -fail_on_error ";
			for (int i = 0; i < duplicateCopiesInfo.getNumCopies(); i++) {				
				commandline += duplicateCopiesInfo.getShouldContinueOnFailure()[i] ? "0" : "1";
				//If there are more than one on error condition, they will be delimited by ","
				if (i < duplicateCopiesInfo.getNumCopies() - 1)
					commandline += ",";
			}
		}

		//RETENTION LEVEL
		if (duplicateCopiesInfo.getRetentionLevels() != null) {
			commandline += " -rl ";
			for (int i = 0; i < duplicateCopiesInfo.getNumCopies(); i++) {				
				commandline += duplicateCopiesInfo.getRetentionLevels()[i];
				//If there are more than one retention level, they will be delimited by ","
				if (i < duplicateCopiesInfo.getNumCopies() - 1)
					commandline += ",";
			}
		}

		//MPX FLAG
		if (duplicateCopiesInfo.isShouldPreserveMPX()) {
			commandline += " -mpx";
		}

		//PRIMARY COPY
		if (duplicateCopiesInfo.getPrimaryCopyNum() != 0) {
			commandline += " -set_primary "  + duplicateCopiesInfo.getPrimaryCopyNum();
		}

		//LOG FILE PATH
		commandline += " -L \"" + logPath + "\"";
		
		//BACKUP ID FILE PATH
		commandline += bidFilePath;

		commandline += " -fork";		
		return commandline;
	}

	public static String buildSetPrimaryCopyCommand(ImageMetadataInfo selectedImageInfo, String currentMaster ) {
		String imageId = "";
		String commandline = "";

		commandline += "\"" + getNbAdminCmdPath() + "bpduplicate" + "\"";

		commandline += " -M ";
		commandline += currentMaster;

		commandline += " -java";

		commandline += " -npc ";
		commandline += selectedImageInfo.getCopyNum();

		commandline += " -backupid ";
		imageId = selectedImageInfo.getImageID();
		imageId = SharedUtil.encodePercentageChar(imageId, isPC());
		commandline += "\"" + imageId + "\"";

		return commandline;
	}

	private static String escapeArgument(String value) {
		return SharedUtil.getShellSafeStringWithoutQuotes(value, "", isPC());
	}

}
