package vrts.nbu.admin.icache.deploymentmgmt.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds the whole nbinstallcmd command line as one string. Every user-supplied value passes
 * through SharedUtil.getShellSafeString before it is appended.
 */
public class NbinstallcmdCommandBuilder extends AbstractCommandBuilder {

	public static final String COMMAND_NBINSTALL = "nbinstallcmd";

	/**
	 * The order is fixed: -operation_type, -package, -media_server, -limit_jobs, -master_server,
	 * -host_filelist, then the optional security flags. With getSecurity() false only the first
	 * six flags appear. With existing certificates only -use_existing_certs is added. Otherwise
	 * getWindowsOs() picks the Windows or the Unix flag set.
	 */
	public static String buildNbinstallcmdCommandForAdHocUpgrade(DeploymentCommandInfo inCmdInfo) {
		StringBuffer nbInstallCmd = new StringBuffer();

		// The executable path is wrapped in double quotes so that a bin path containing spaces
		// stays one token.
		nbInstallCmd.append("\"" + getNbBinPath() + COMMAND_NBINSTALL + "\" " + "-operation_type" + " " +
 SharedUtil.getShellSafeString(inCmdInfo.getOperationType()));

		/**
		 * -package argument to be followed by package name string.
		 */
		nbInstallCmd.append(" -package ");
		nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getInstallPackage()));

		/**
		 * -media_server argument to be followed by media server name.
		 */
		nbInstallCmd.append(" -media_server ");
		nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getMediaServer()));

		/**
		 * argument to specify maximum simultaneous jobs that are allowed when
		 * pushing packages.
		 */
		nbInstallCmd.append(" -limit_jobs ");
		// limitJobs is a String, "1" by default in DeploymentCommandInfo, and is not checked as a
		// number here.
		nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getLimitJobs()));

		/**
		 * -master_server argument to be followed by master server name.
		 */
		nbInstallCmd.append(" -master_server ");
		nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getMasterServer()));

		/**
		 * -host_filelist argument to be followed by host name.
		 */
		nbInstallCmd.append(" -host_filelist ");
		// The host name is passed as the -host_filelist value.
		nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getHostName()));

		/**
		 * In case security is used, we need to supply security settings of
		 * different kinds
		 */
		if (inCmdInfo.getSecurity()) {
			// Use existing certificates
			if (inCmdInfo.getUseExistingCertificates()) {
				nbInstallCmd.append(" -use_existing_certs ");
			} else {
				if(inCmdInfo.getWindowsOs()) {
					// Only the exact value "file" selects the file-based options. Any other value,
					// including the default "", takes the cert store branch. winCertSource must
					// not be null here.
					if (inCmdInfo.getWinCertSource().equals("file")) {

						/*
						 * -win_eca_cert_path argument to be followed by certificate
						 * file path for windows.
						 */
						if(!inCmdInfo.getWinCertPath().isEmpty()) {
							nbInstallCmd.append(" -win_eca_cert_path ");
							// Windows values use the two-argument getShellSafeString form with
							// true. The Unix values below use the one-argument form.
							nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinCertPath(),true));
						}

						/*
						 * -win_eca_trust_store_path argument to be followed by
						 * trust_store path for windows.
						 */
						if(!inCmdInfo.getWinTrustStoreLocation().isEmpty()){
							nbInstallCmd.append(" -win_eca_trust_store_path ");
							nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinTrustStoreLocation(),true));
						}

						/*
						 * -win_eca_private_key_path argument to be followed by
						 * private key path for windows.
						 */
						if(!inCmdInfo.getWinPrivateKeyFile().isEmpty()){
							nbInstallCmd.append(" -win_eca_private_key_path ");
							nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinPrivateKeyFile(),true));
						}
						/*
						 * -win_eca_key_passphrasefile argument to be followed by
						 * passphrase file path for windows.
						 */
						if(!inCmdInfo.getWinPassphraseFile().isEmpty()){
							nbInstallCmd.append(" -win_eca_key_passphrasefile ");
							nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinPassphraseFile(),true));
						}
					} else {
						/*
						 * -win_eca_cert_store argument to be followed by
						 * certificate store location for windows.
						 */
						if(!inCmdInfo.getWinCertStoreLocn().isEmpty()) {
							nbInstallCmd.append(" -win_eca_cert_store ");
							nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinCertStoreLocn(),true));
						}
					}

					/*
					 * -win_eca_crl_check_level argument to be followed by using crl or
					 * not for windows.
					 */
					if(!inCmdInfo.getWinCRLSetting().isEmpty()) {
						nbInstallCmd.append(" -win_eca_crl_check_level ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinCRLSetting(),true));
					}

					/*
					 * -win_eca_crl_path argument to be followed by crl file path for
					 * windows.
					 */
					if(inCmdInfo.getWinCRLSetting().equals("use_path")){
						nbInstallCmd.append(" -win_eca_crl_path ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getWinCRLFile(),true));
					}
				}
				else {
					/*
					 * -unix_eca_cert_path argument to be followed by certificate file
					 * path for unix.
					 */
					if (!inCmdInfo.getUnixCertPath().isEmpty()) {
						nbInstallCmd.append(" -unix_eca_cert_path ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixCertPath()));
					}

					/*
					 * -unix_eca_trust_store_path argument to be followed by trust_store
					 * path for unix.
					 */
					if (!inCmdInfo.getUnixTrustStoreLocation().isEmpty()) {
						nbInstallCmd.append(" -unix_eca_trust_store_path ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixTrustStoreLocation()));
					}

					/*
					 * -unix_eca_private_key_path argument to be followed by private key
					 * path for unix.
					 */
					if (!inCmdInfo.getUnixPrivateKeyFile().isEmpty()) {
						nbInstallCmd.append(" -unix_eca_private_key_path ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixPrivateKeyFile()));
					}

					/*
					 * -unix_eca_key_passphrasefile argument to be followed by passphrase
					 * file path for unix.
					 */
					if (!inCmdInfo.getUnixPassphraseFile().isEmpty()) {
						nbInstallCmd.append(" -unix_eca_key_passphrasefile ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixPassphraseFile()));
					}

					/*
					 * -unix_eca_crl_check_level argument to be followed by using crl or
					 * not for unix.
					 */
					if (!inCmdInfo.getUnixCRLSetting().isEmpty()) {
						nbInstallCmd.append(" -unix_eca_crl_check_level ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixCRLSetting()));
					}

					/*
					 * -unix_eca_crl_path argument to be followed by crl file path for
					 * unix.
					 */
					if (inCmdInfo.getUnixCRLSetting().equals("use_path")) {
						nbInstallCmd.append(" -unix_eca_crl_path ");
						nbInstallCmd.append(SharedUtil.getShellSafeString(inCmdInfo.getUnixCRLFile()));
					}
				}
			}
		}
		return nbInstallCmd.toString();
	}

}
