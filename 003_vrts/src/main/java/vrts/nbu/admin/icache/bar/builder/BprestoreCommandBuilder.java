/*
 * Builds the argument strings for the bprestore command from parameter objects, one builder per
 * restore kind: file or archive restores, Hyper-V, VMware VM, vSphere to original or different
 * configuration, Active Directory, EV and hypervisor restores. Every argument builder returns an
 * empty string when the client or server name is empty. Otherwise it appends space-prefixed
 * options to a StringBuffer in a fixed order and ends with -L (the log file, which is
 * restoreFileName plus ".log"), -W and -f (the file list, which is restoreFileName itself). Two
 * wrappers put the quoted executable path in front of the arguments. The quote string, bin path,
 * login server and debug output come from inherited static helpers, and getVHDOptions supplies the
 * virtual-disk tail shared by the plain and EV builders.
 */
package vrts.nbu.admin.icache.bar.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreHypervisorCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.shared.utilities.HostnameValidator;

/**
 * Only static builders live here, and they keep no state. Unqualified calls such as
 * getQuoteString, getNbBinPath, getLoginServer and debugPrint resolve to static methods inherited
 * through AbstractCommandBuilder.
 */
public class BprestoreCommandBuilder extends AbstractCommandBuilder    
{
	/**
	 * The executable name, placed between getNbBinPath() and the closing quote by the two
	 * full-command wrappers.
	 */
	public final static String  COMMAND_BPRESTORE =	"bprestore";					
														   
	/**
	 * Returns only the arguments for a Hyper-V restore, with no executable name in front. The
	 * restore option selects the mode: 1 gives " -vmhv ", 2 gives " -vmhvnew ", and any other
	 * value gives " -vmdk -vmhv ".
	 */
	public static String buildHyperVMRestoreCommandArgs(HyperVRestoreCommandParams restoreParams, String restoreFileName, String renameFileName) {
		boolean keepFlag = restoreParams.isKeepFlag();
		boolean keepGUIDFlag = restoreParams.isKeepGUIDFlag();
		
		String command = "";
		
		// An empty client or server name gives back "" rather than a partial argument list.
		// Callers can therefore test for an empty result.
		if (restoreParams.getClient().length() < 1)
			return command;
		
		if (restoreParams.getServerName().length() < 1)
			return command;
		
		StringBuffer sBuf = new StringBuffer(256);
		// Fetched once and wrapped around the rename file, the keyword, the log file and the list
		// file. Each of these values is then passed as a single quoted token.
		String quoteString = getQuoteString();
		int clientType = restoreParams.getTypeOfClient();
		
		sBuf.append(" -S " + restoreParams.getServerName());
		sBuf.append(" -C " + restoreParams.getClient());
		sBuf.append(" -vmproxy " + restoreParams.getSelectedProxyServer());
		
		// The media server option is added only for a non-null, non-empty value. The same test
		// appears in every builder that supports this option.
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}
		
		// An empty rename file name means no -R option. Any other value is quoted and added.
		if (!"".equals(renameFileName)) {
			sBuf.append(" -R ");
			sBuf.append(quoteString);
			sBuf.append(renameFileName);
			sBuf.append(quoteString);
		}
		
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");	
		
		// For example, getSelectedRestoreOption() == 2 appends " -vmhvnew ". A value of 0 or 3
		// falls to the else branch and appends both -vmdk and -vmhv.
		if(restoreParams.getSelectedRestoreOption() == 1) {			
			sBuf.append(" -vmhv ");
		} else if(restoreParams.getSelectedRestoreOption() == 2) {
			sBuf.append(" -vmhvnew ");			
		} else {
			sBuf.append(" -vmdk -vmhv ");
		}
		
		// The keyword is always emitted, even when empty. In that case the result is " -k "
		// followed by two quote strings.
		sBuf.append(" -k ");	
		sBuf.append(quoteString);
		sBuf.append(restoreParams.getKeyword());
		sBuf.append(quoteString);
		
		// A negative priority omits the option. For example, -1 adds nothing, while 0 adds "
		// -priority 0".
		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		
		// -K is added when the keep flag is off. -vmid is added when the GUID flag is on. The two
		// flags are tested independently.
		if (!keepFlag){
			sBuf.append(" -K ");
		}
		if(keepGUIDFlag){
			sBuf.append(" -vmid ");
		}
		
		// The log and list names share one base. For example, restoreFileName "r1" yields -L
		// around "r1.log" and -f around "r1", each enclosed in the quote string.
		sBuf.append(" -L " + quoteString + restoreFileName + ".log" + quoteString);			
		sBuf.append(" -W");
		sBuf.append(" -f " + quoteString + restoreFileName + quoteString);
		
		command = sBuf.toString();
		debugPrint("getHyperVMRestoreCommand():" + command);
		
		return command;
	}
	/**
	 * This method will build restore command.
	 */
	public static String buildRestoreCommand(BprestoreCommandParams restoreParams, String restoreFileName, String renameFileName) {

		// Assembles the quoted executable path, then a space, then the arguments from
		// buildRestoreCommandArgs. If the client or server name is empty, the result is still the
		// quoted executable followed by one space, because the argument builder returns "".
		StringBuffer command = new StringBuffer();		
		command.append (getQuoteString ());
	    command.append (getNbBinPath ());
		command.append (COMMAND_BPRESTORE);	    
	    command.append (getQuoteString ());
	    command.append (" ");
	    command.append (buildRestoreCommandArgs (restoreParams, restoreFileName, renameFileName));
	    
	    return command.toString ();
	}
	//This function does not consists of the command name - bprestore.
	public static String buildRestoreCommandArgs (BprestoreCommandParams restoreParams, String restoreFileName, String renameFileName)
	{
		// Read into a local because backup type 5 below replaces it with 12 before the value is
		// emitted with -t.
		int clientType = restoreParams.getClientType();
		boolean overwrite = restoreParams.isOverwrite();
		String command = "";
		
		if (restoreParams.getClient().length() < 1)
			return command;
		
		if (restoreParams.getServerName().length() < 1)
			return command;
		
		StringBuffer sBuf = new StringBuffer(256);
		
		// The archive flag takes precedence. When it is set, the backup-type switch is skipped
		// entirely, so -A never appears together with -T, -r, -F, -rb or -optimized_backup.
		if (restoreParams.isArchive())
		{ 
			sBuf.append(" -A");
		}
		else
		{	
			// Backup types map to options as follows: 3 to -T, 4 to -r, 5 to -r plus client type
			// 12, 6 to -F 524288, 7 to -rb, and 9 to -optimized_backup 1. Any other type adds
			// nothing. For example, type 5 with client type 0 produces " -r" here and " -t 12"
			// later.
			switch (restoreParams.getBackupType())
			{
			case 3:
				sBuf.append(" -T");
				break;
			case 4:
				sBuf.append(" -r");
				break;
			case 5:
				sBuf.append(" -r");
				clientType = 12;
				break;
			case 6:
				sBuf.append(" -F ");
				sBuf.append(524288);
				break;
			case 7:
				sBuf.append(" -rb");
				break;
			case 9:
				sBuf.append(" -optimized_backup ");
				sBuf.append(" 1 ");
				break;
			default:
				break;
			}
		}

		// When both link kinds are requested, the combined -l replaces the separate flags. Hard
		// links alone give -H, soft links alone give -y, and neither gives no link option.
		if (restoreParams.isHardLinks() && restoreParams.isSoftLinks()){
			sBuf.append(" -l");
		}
		else{
			if (restoreParams.isHardLinks()){
				sBuf.append(" -H");
			}
			if (restoreParams.isSoftLinks()){
				sBuf.append(" -y");
			}
		}
		
		if (restoreParams.isNoCrossMounts()){
			sBuf.append(" -O");
		}
		if (restoreParams.isNoAccessControl()){
			sBuf.append(" -drs");
		}
		
		sBuf.append(" -S " + restoreParams.getServerName());
		
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}
		// -D is added only for a root user whose restore-to host is not the login server, as
		// judged by HostnameValidator.isSameHost. Otherwise the destination is left to the
		// command's default.
		if (restoreParams.isRootUser() && !HostnameValidator.isSameHost(restoreParams.getRestoreTo(), getLoginServer()))
			sBuf.append(" -D " + restoreParams.getRestoreTo());
		
		sBuf.append(" -C " + restoreParams.getClient());
		
		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		// The date window needs both ends. If either date is null, -X, -s and -e are all left out.
		// Each date is emitted as its long value.
		if (restoreParams.getStart_date() != null && restoreParams.getEnd_date() != null){
			sBuf.append(" -X -s " + restoreParams.getStart_date().longValue() + " -e " + restoreParams.getEnd_date().longValue());
		}
		if(renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(getQuoteString());
			sBuf.append(renameFileName);
			sBuf.append(getQuoteString());
		}
		if(!overwrite)
			sBuf.append(" -K");
		
		if(restoreParams.isForceSnapshotRoolbackState()) {
			sBuf.append(" -J");
		}
				
		// This emits the client type after any override from backup type 5, so it must stay after
		// the switch.
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -k ");
		sBuf.append(getQuoteString());
		sBuf.append(restoreParams.getKeyword());
		sBuf.append(getQuoteString());
		// The extra arguments are appended raw. Nothing separates them from the keyword's closing
		// quote, so a non-empty value needs its own leading space.
		sBuf.append(restoreParams.getExtraArgs());
		sBuf.append(" -L " + getQuoteString() + restoreFileName + ".log" + getQuoteString());
		sBuf.append(" -W");
	
		sBuf.append(" -f " + getQuoteString() + restoreFileName + getQuoteString());

		// The VHD options come after -f. When isVhd() is false, getVHDOptions returns "" and
		// nothing is added.
		boolean vhd = restoreParams.isVhd();
		String vhdPath = restoreParams.getVhdPath();		
		String vhdType = restoreParams.getVhdType();
		String vhdSize = restoreParams.getVhdSize();	
		String delOnFailure = restoreParams.getDelOnFailure();

		sBuf.append(getVHDOptions (vhd, vhdPath, vhdType, vhdSize, delOnFailure));
		
		// appending bprestore flag for EV migrated data
		if(restoreParams.isEVMigratorData()) {
			// This is the last option in the plain-restore argument list.
			sBuf.append(" -ev_migrated_data  ");
		}
		command = sBuf.toString();
		debugPrint("getRestoreCommand:" + command);
		return command;
	}

	/**
	 * Returns "" when vhd is false. Otherwise it returns -vhd_fn with the quoted path, -vhd_type,
	 * an optional quoted -vhd_dsize, and -vhd_dof with delOnFailure, in that order.
	 */
	private static String getVHDOptions(boolean vhd, String vhdPath,
			String vhdType, String vhdSize, String delOnFailure) {
		StringBuffer sBuf = new StringBuffer(256);
		
		if(vhd) {
			sBuf.append(" -vhd_fn ");
			sBuf.append(getQuoteString() + vhdPath + getQuoteString());
			sBuf.append(" -vhd_type ");
			sBuf.append(vhdType);
			// The size option is skipped only for the exact string "0". For example, "0" omits
			// -vhd_dsize, while "10" adds -vhd_dsize with the value quoted.
			if(!vhdSize.equals("0")) {
				sBuf.append(" -vhd_dsize ");
				sBuf.append(getQuoteString() + vhdSize + getQuoteString());
			}
			
			sBuf.append(" -vhd_dof ");
			sBuf.append(delOnFailure);
		}
		return sBuf.toString ();
	}
	
	/**
	 * Builds the full bprestore command line for a VM restore.
	 */
	public static String buildVMRestoreCommand(BprestoreVMCommandParams restoreParams, String restoreFileName, String renameFileName){
		// Wraps buildVMRestoreCommandArgs in the same way that buildRestoreCommand wraps the plain
		// arguments: quoted bin path and executable name, then a space, then the arguments.
		StringBuffer command = new StringBuffer();		
		command.append (getQuoteString ());
	    command.append (getNbBinPath ());
		command.append (COMMAND_BPRESTORE);	    
	    command.append (getQuoteString ());
	    command.append (" ");
	    command.append (buildVMRestoreCommandArgs (restoreParams, restoreFileName, renameFileName));
	    
	    return command.toString ();
	}
	
	/**
	 * Returns only the arguments for a VM restore. It has no backup-type switch, link options or
	 * date window. The entire-VM choice decides which VM options are emitted.
	 */
	public static String buildVMRestoreCommandArgs (BprestoreVMCommandParams restoreParams, String restoreFileName, String renameFileName)
	{
		String command = "";
		
		if (restoreParams.getClient().length() < 1)
			return command;
		
		if (restoreParams.getServerName().length() < 1)
			return command;
		
		StringBuffer sBuf = new StringBuffer(256);
		int clientType = restoreParams.getTypeOfClient();
		
		sBuf.append(" -S " + restoreParams.getServerName());
		sBuf.append(" -C " + restoreParams.getClient());
		
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}
		
		// An entire-VM restore emits -vm when replacing an existing VM and -vmnr otherwise,
		// followed by optional identity, network, backing-device and tag flags and then -vmserver.
		// A partial restore emits only -vmdk and no -vmserver.
		if(restoreParams.isRestoreEntireVM()) {
			
			if(restoreParams.isReplaceExistingVM()) {
				sBuf.append(" -vm ");
			} else {
				sBuf.append(" -vmnr ");
			}
			
			if(restoreParams.isUniversalUniqueIdentifierSelected()){
				sBuf.append(" -vmid ");
			}
			if(restoreParams.isInstanceUuidSelected()){
				sBuf.append(" -vmInstanceId ");
			}
			if(restoreParams.isNetworkInterfaceSelected()){
				sBuf.append(" -vmsn ");
			}	
			if(restoreParams.isBackingDeviceSelected()) {
				sBuf.append(" -vmrb");
			}
			if(restoreParams.isTagMetadataSelected()) {
				sBuf.append(" -vmst");
			}
			
			sBuf.append(" -vmserver " + restoreParams.getSelectedVMServer());
			
		} else {		
			sBuf.append(" -vmdk ");
		}
		
		// -vmproxy is emitted in both branches above, after the VM or disk options.
		sBuf.append(" -vmproxy " + restoreParams.getSelectedProxyServer());			
		
		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		
		if(renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(getQuoteString());
			sBuf.append(renameFileName);
			sBuf.append(getQuoteString());
		}
		
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -k ");
		sBuf.append(getQuoteString());
		sBuf.append(restoreParams.getKeyword());
		sBuf.append(getQuoteString());
		sBuf.append(" -L " + getQuoteString() + restoreFileName + ".log" + getQuoteString());
		sBuf.append(" -W");
		sBuf.append(" -f " + getQuoteString() + restoreFileName + getQuoteString());
		
		command = sBuf.toString();
		// Written with System.out.println. The other builders log through debugPrint or do not log
		// at all.
		System.out.println("getRestoreCommand:" + command);

		return command;
		
	} 
	
	/**
	 * Arguments for a vSphere restore to the original configuration. Unlike the VM builder it
	 * emits no -k keyword. It always adds -vix and -vmtm with the transfer type. Options are
	 * placed after -W up to the final -f.
	 */
	public static String buildVsphereRestoreToOriginalConfigurationCommand(BprestoreVMCommandParams restoreParams, String restoreFileName, String renameFileName)
	{
		StringBuffer sBuf = new StringBuffer(256);	
		String command = "";
		
		if (restoreParams.getClient().length() < 1)
			return command;
		
		if (restoreParams.getServerName().length() < 1)
			return command;
		
		int clientType = restoreParams.getTypeOfClient();
		
		sBuf.append(" -S " + restoreParams.getServerName());
		sBuf.append(" -C " + restoreParams.getClient());		
		
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}

		if(restoreParams.isUniversalUniqueIdentifierSelected()) {
			sBuf.append(" -vmid ");
		} 
		if(restoreParams.isInstanceUuidSelected()) {
			sBuf.append(" -vmInstanceId ");
		} 		
		// -vix is unconditional. The three disk-format flags after it are tested independently, so
		// more than one of -vmfd, -vmtd and -vmbz can appear.
		sBuf.append(" -vix ");    			
		if(restoreParams.isCreateFlatDisks()) {
			sBuf.append(" -vmfd ");
		}
		if(restoreParams.isCreateThinDisks()) {
			sBuf.append(" -vmtd ");
		}
		if(restoreParams.isCreateThickDisks()) {
			sBuf.append(" -vmbz ");
		}
		if(restoreParams.isPowerOnVM()) {
			sBuf.append(" -vixpo ");
		}
		// A vCloud restore always gets -vcd plus exactly one of -vcdrte (existing vApp) or
		// -vcdovw.
		if(restoreParams.isVCloudRestore()) {  // flag for VCloud Director restore
			sBuf.append(" -vcd ");
			if(restoreParams.isRestoreIntoExistingvApp()) {   //For restoring into existing/running vApp
				sBuf.append(" -vcdrte ");
			} else {
				sBuf.append(" -vcdovw ");   // Overwrite vApp if exists
			}
		}	
		sBuf.append(" -vmtm " + restoreParams.getTransferTypeValue());
		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		if(renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(getQuoteString());
			sBuf.append(renameFileName);
			sBuf.append(getQuoteString());
		}
		
		sBuf.append(" -vmserver " + restoreParams.getSelectedVMServer());
		sBuf.append(" -vmproxy  " + restoreParams.getSelectedProxyServer());
		
		if(restoreParams.isNetworkInterfaceSelected()) {
			sBuf.append(" -vmsn ");
		}
		// In this builder, -K follows the replace-existing-VM flag, not an overwrite flag.
		if(!restoreParams.isReplaceExistingVM()) {
			sBuf.append(" -K ");
		}
		if (restoreParams.getStartDate() != null && restoreParams.getEndDate() != null){
			sBuf.append(" -X -s " + restoreParams.getStartDate().longValue());
			sBuf.append(" -e " + restoreParams.getEndDate().longValue());
		}
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		// The qualified getQuoteString call resolves to the same inherited static method as the
		// unqualified calls elsewhere.
		sBuf.append(" -L " + AbstractCommandBuilder.getQuoteString() + restoreFileName + ".log" + AbstractCommandBuilder.getQuoteString());
		sBuf.append(" -W");
		
		// The backing-info, tag and hardware-version flags follow -W and precede the final -f, so
		// they keep that position if the order is changed.
		if(restoreParams.isRemoveBackingInfo()){
			sBuf.append(" -vmrb");
		}	
		if(restoreParams.isTagMetadataSelected()){
			sBuf.append(" -vmst"); 
		}
		if(restoreParams.isRetainOrigHWVersion()){
			sBuf.append(" -vmkeephv"); 
		}
				
		sBuf.append(" -f " + AbstractCommandBuilder.getQuoteString() + restoreFileName + AbstractCommandBuilder.getQuoteString());
		
		command = sBuf.toString();

		return command;
	
	} 
	
	/**
	 * Arguments for a vSphere restore to a different configuration. It mirrors the
	 * original-configuration builder but always adds -vixred after -vmtm. It uses -vcdred for
	 * vCloud and can add -vmvmxd.
	 */
	public static String buildVsphereRestoreToDifferentConfigurationCommand(BprestoreVMCommandParams restoreParams, String restoreFileName, String renameFileName)
	{			
		StringBuffer sBuf = new StringBuffer(256);
		String command = "";
		
		if (restoreParams.getClient().length() < 1)
			return command;
		
		if (restoreParams.getServerName().length() < 1)
			return command;
		
		int clientType = restoreParams.getTypeOfClient();
		
		sBuf.append(" -S " + restoreParams.getServerName());
		sBuf.append(" -C " + restoreParams.getClient());		
		
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}
		
		if(restoreParams.isUniversalUniqueIdentifierSelected()) {
			sBuf.append(" -vmid ");
		} 
		if(restoreParams.isInstanceUuidSelected()) {
			sBuf.append(" -vmInstanceId ");
		} 		
		sBuf.append(" -vix ");		
		if(restoreParams.isCreateFlatDisks()){
			sBuf.append(" -vmfd ");
		}
		if(restoreParams.isCreateThinDisks()){
			sBuf.append(" -vmtd ");
		}
		if(restoreParams.isCreateThickDisks()){
			sBuf.append(" -vmbz ");
		}							
		sBuf.append(" -vmtm " + restoreParams.getTransferTypeValue());
		sBuf.append(" -vixred ");													
		if(restoreParams.isPowerOnVM()){
			sBuf.append(" -vixpo ");
		}
		// Unlike the original-configuration builder, there is no overwrite fallback here. Each
		// vCloud sub-flag (-vcdrte, -vcdtemplate, -vcdlfree, -vcdremv) is added only when its own
		// flag is set.
		if(restoreParams.isVCloudRestore()){  // flag for VCloud Director restore
			sBuf.append(" -vcdred ");
			if(restoreParams.isRestoreIntoExistingvApp()){ //For restoring into existing/running vApp
				sBuf.append(" -vcdrte ");					
			}
			if(restoreParams.isCreatevAppAsTemplate()){ //For creating vApp as template
				sBuf.append(" -vcdtemplate ");
			}
			if(restoreParams.isUseMaxSpaceAvailableDataStore()){ //For restoring into a datastore which has max space available.
				sBuf.append(" -vcdlfree ");
			}
			if(restoreParams.isRemovevAppAfterCapture()){ //For removing vApp after capturing vAppTemplate
				sBuf.append(" -vcdremv ");
			}
		}
		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		if(renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(getQuoteString());
			sBuf.append(renameFileName);
			sBuf.append(getQuoteString());
		}
		
		sBuf.append(" -vmserver " + restoreParams.getSelectedVMServer());
		sBuf.append(" -vmproxy  " + restoreParams.getSelectedProxyServer());
		
		if(restoreParams.isNetworkInterfaceSelected()){
			sBuf.append(" -vmsn ");
		}
		if(restoreParams.isTagMetadataSelected()){
			sBuf.append(" -vmst");
		}
		if(!restoreParams.isReplaceExistingVM()){
			sBuf.append(" -K ");
		}
		if (restoreParams.getStartDate() != null && restoreParams.getEndDate() != null){
			sBuf.append(" -X -s " + restoreParams.getStartDate().longValue());
			sBuf.append(" -e " + restoreParams.getEndDate().longValue()); 
		}
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -L " + getQuoteString() + restoreFileName + ".log" + getQuoteString());
		sBuf.append(" -W");
		
		if(restoreParams.isRemoveBackingInfo()) {
			sBuf.append(" -vmrb");
		}	
		// Added only when one datastore is to be used for all virtual disks. The
		// original-configuration builder never emits this option.
		if(restoreParams.isUseDataStoreForAllVMDKs()) {
			sBuf.append(" -vmvmxd");
		}
		if(restoreParams.isRetainOrigHWVersion()){
			sBuf.append(" -vmkeephv"); 
		}
		
		sBuf.append(" -f " + getQuoteString() + restoreFileName + getQuoteString());
		command = sBuf.toString();

		return command;					
		
	} 

	
	/**
	 * The file names come first and the parameter object last, unlike the other builders. No media
	 * server, date window or VHD options are emitted. Priority follows the keyword rather than
	 * preceding it.
	 */
	public static String buildActiveDirectoryRestoreCommand(String restoreFileName, String renameFileName, BprestoreADCommandParams commandParams){

		boolean overwrite = commandParams.isOverwrite();
		String command = "";
		if (commandParams.getClient().length() < 1)
			return command;
		
		if (commandParams.getServerName().length() < 1)
			return command;
		
		StringBuffer sBuf = new StringBuffer(256);
		int clientType = commandParams.getTypeOfClient();
	
		sBuf.append(" -S " + commandParams.getServerName());
		// The destination host is compared with the connected-to host from the parameters, not
		// with getLoginServer(). -D is added only for a root user when the two differ.
		if (commandParams.isRootUser() && !HostnameValidator.isSameHost(commandParams.getRestoreToClient(), commandParams.getConnectedToHost()))
			sBuf.append(" -D " + commandParams.getRestoreToClient());
		
		sBuf.append(" -C " + commandParams.getClient());
	
		// Taken explicitly from AbstractBuilder, one of the inherited helpers, and reused for
		// rename, keyword, log and list values.
		String quoteString = AbstractBuilder.getQuoteString();
		
		if (!"".equals(renameFileName)) {
			sBuf.append(" -R ");
			sBuf.append(quoteString);
			sBuf.append(renameFileName);
			sBuf.append(quoteString);
		}
	
		if(!overwrite)
			sBuf.append(" -K");
	
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -k ");	
		sBuf.append(quoteString);
		sBuf.append(commandParams.getKeyword());
		sBuf.append(quoteString);
			
		if (commandParams.getPriority() >= 0){
			sBuf.append(" -priority " + commandParams.getPriority());
		}			  
			sBuf.append(" -L " + quoteString + restoreFileName + ".log" + quoteString);		  
			sBuf.append(" -W");
		
			sBuf.append(" -f " + quoteString + restoreFileName + quoteString);
	
		return sBuf.toString();
	
	}
	
	/**
	 * Build CLI string for executing an EV restore 
	 */
	public static String buildEVRestoreCommand(BpRestoreEVCommandParams commandParams, String restoreFileName, String renameFileName){
		// EV restore arguments. Here -D compares the destination client with
		// AbstractBuilder.getLoginServer(). Priority precedes the rename option. The VHD options
		// from getVHDOptions are appended after -f, as in the plain restore builder.
		boolean overwrite = commandParams.isOverwrite();
		String command = "";
		
		if (commandParams.getClient().length() < 1)
			return command;
		
		if (commandParams.getServerName().length() < 1)
			return command;
		
		StringBuffer sBuf = new StringBuffer(256);
		int clientType = commandParams.getTypeOfClient();
	
		sBuf.append(" -S " + commandParams.getServerName());
		// -D is added only when a root user restores to a host other than the login server.
		if (commandParams.isRootUser() && !HostnameValidator.isSameHost(commandParams.getDestClient(), AbstractBuilder.getLoginServer()))
			sBuf.append(" -D " + commandParams.getDestClient());
		
		sBuf.append(" -C " + commandParams.getClient());
		
		if (commandParams.getPriority() >= 0){
			sBuf.append(" -priority " + commandParams.getPriority());
		}
	
		String quoteString = AbstractBuilder.getQuoteString();
		
		if (renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(quoteString);
			sBuf.append(renameFileName);
			sBuf.append(quoteString);
		}
	
		if(!overwrite)
			sBuf.append(" -K");
	
		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -k ");	
		sBuf.append(quoteString);
		sBuf.append(commandParams.getKeyword());
		sBuf.append(quoteString);
			
		sBuf.append(" -L " + quoteString + restoreFileName + ".log" + quoteString);		  
		sBuf.append(" -W");
		sBuf.append(" -f " + quoteString + restoreFileName + quoteString);
		
		boolean vhd = commandParams.isVhd();
		String vhdPath = commandParams.getVhdPath();		
		String vhdType = commandParams.getVhdType();
		String vhdSize = commandParams.getVhdSize();	
		String delOnFailure = commandParams.getDelOnFailure();
		
		// getVHDOptions returns "" when isVhd() is false, so a non-VHD EV restore ends at the -f
		// option.
		sBuf.append(getVHDOptions (vhd, vhdPath, vhdType, vhdSize, delOnFailure));
	
		command = sBuf.toString();

		return command;
	}
	
	/**
	 * Hypervisor restore arguments. It uses the same archive and backup-type mapping as
	 * buildRestoreCommandArgs, including the type 5 switch to client type 12. -vmproxy follows -S
	 * directly. There are no link, mount or VHD options. VM options follow -f and the list always
	 * ends with -vmhypervisor.
	 */
	public static String buildHypervisorRestoreCommandArgs(BprestoreHypervisorCommandParams restoreParams, String restoreFileName, String renameFileName){
		int clientType = restoreParams.getClientType();
		boolean overwrite = restoreParams.isOverwrite();
		String command = "";
		if (restoreParams.getClient().length() < 1)
			return command;

		if (restoreParams.getServerName().length() < 1)
			return command;

		StringBuffer sBuf = new StringBuffer(256);

		if (restoreParams.isArchive()){
			sBuf.append(" -A");
		}else{	
			// Backup types map to options as follows: 3 to -T, 4 to -r, 5 to -r with client type
			// 12, 6 to -F 524288, 7 to -rb, and 9 to -optimized_backup 1. Any other value adds
			// nothing.
			switch (restoreParams.getBackupType()){
			case 3:
				sBuf.append(" -T");
				break;
			case 4:
				sBuf.append(" -r");
				break;
			case 5:
				sBuf.append(" -r");
				clientType = 12;
				break;
			case 6:
				sBuf.append(" -F ");
				sBuf.append(524288);
				break;
			case 7:
				sBuf.append(" -rb");
				break;
			case 9:
				sBuf.append(" -optimized_backup ");
				sBuf.append(" 1 ");
				break;
			default:
				break;
			}
		}
		
		sBuf.append(" -S " + restoreParams.getServerName());
		sBuf.append(" -vmproxy " + restoreParams.getVmProxy());
		if(restoreParams.getMediaServer() != null && !"".equals(restoreParams.getMediaServer())) {
			sBuf.append(" -disk_media_server ");
			sBuf.append(restoreParams.getMediaServer());
		}
		if (restoreParams.isRootUser() && !HostnameValidator.isSameHost(restoreParams.getRestoreTo(), getLoginServer()))
			sBuf.append(" -D " + restoreParams.getRestoreTo());

		sBuf.append(" -C " + restoreParams.getClient());

		if (restoreParams.getPriority() >= 0){
			sBuf.append(" -priority " + restoreParams.getPriority());
		}
		if (restoreParams.getStart_date() != null && restoreParams.getEnd_date() != null){
			sBuf.append(" -X -s " + restoreParams.getStart_date().longValue() + " -e " + restoreParams.getEnd_date().longValue());
		}
		if(renameFileName.length() > 0) {
			sBuf.append(" -R ");
			sBuf.append(getQuoteString());
			sBuf.append(renameFileName);
			sBuf.append(getQuoteString());
		}
		if(!overwrite)
			sBuf.append(" -K");

		sBuf.append(" -t " + clientType);	
		sBuf.append(" -M");
		sBuf.append(" -k ");
		sBuf.append(getQuoteString());
		sBuf.append(restoreParams.getKeyword());
		sBuf.append(getQuoteString());
		// The extra arguments are appended raw after the keyword's closing quote. A non-empty
		// value therefore needs its own leading space.
		sBuf.append(restoreParams.getExtraArgs());
		sBuf.append(" -L " + getQuoteString() + restoreFileName + ".log" + getQuoteString());
		sBuf.append(" -W");
		sBuf.append(" -f " + getQuoteString() + restoreFileName + getQuoteString());

		// Hypervisor-specific VM options
		if(restoreParams.isRetainMacAddress()){
			sBuf.append(" -vmmacid");
		}
		if(restoreParams.isRetainVmUuid()){
			sBuf.append(" -vmid");
		}
		if(restoreParams.isPowerOnPostRestore()){
			sBuf.append(" -vmpoweron");
		}
		if(restoreParams.isRemoveNetworkInterface()){
			sBuf.append(" -vmsn");
		}
		// The check is only for null. An empty server name still adds " -vmserver " with nothing
		// after it.
		if(restoreParams.getVmserver() != null){
			sBuf.append(" -vmserver " + restoreParams.getVmserver());
		}
		// Emitted unconditionally as the final option of every non-empty hypervisor argument list.
		sBuf.append(" -vmhypervisor ");

		command = sBuf.toString();
		debugPrint("getRestoreCommand:"+command);
		return command;
	}
}
