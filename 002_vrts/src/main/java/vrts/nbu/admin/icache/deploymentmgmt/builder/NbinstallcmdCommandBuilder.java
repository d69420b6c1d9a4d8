/*
 * Assembles the single command-line string that runs nbinstallcmd for an ad hoc upgrade from the
 * values held in a DeploymentCommandInfo. The static builder appends options in a set order and
 * passes each user-supplied value through SharedUtil.getShellSafeString. It joins the non-null
 * host names into one argument, then adds certificate options chosen by the security,
 * existing-certificate and Windows flags and by the number of hosts. A feature-toggled check in
 * hasDeploymentOptions decides whether a components argument is added last. Nothing is run here;
 * the caller receives the finished string.
 */
package vrts.nbu.admin.icache.deploymentmgmt.builder;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Class used to build the <i>nbinstallcmd</i> command for ad hoc host upgrade.
 *
 */
public class NbinstallcmdCommandBuilder extends AbstractCommandBuilder
{

    /**
     * Executable name appended directly after the directory returned by getNbBinPath from
     * AbstractCommandBuilder.
     */
    public static final String COMMAND_NBINSTALL = "nbinstallcmd";

    /**
     * Build the <i>nbinstallcmd</i> command for the deployment operation type.
     *
     * @param inDeploymentCommandInfo
     *            deployment command information
     * @return String with nbinstallcmd command
     */
    public static String buildNbinstallcmdCommandForAdHocUpgrade(
            DeploymentCommandInfo inDeploymentCommandInfo)
    {
        // The executable path is wrapped in double quotes, unlike the option values, so a bin
        // directory that contains spaces stays one token.
        StringBuffer commandBuf = new StringBuffer();

        // Add nbinstallcmd quoted
        commandBuf.append(new StringBuilder().append("\"")
                .append(getNbBinPath()).append(COMMAND_NBINSTALL)
                .append("\"").toString());

        // The four basic options are appended even when a value is empty; their defaults in
        // DeploymentCommandInfo are empty strings, except operationType, which starts as null and
        // so has to be set before this call.
        commandBuf.append(" -operation_type ");
        commandBuf.append(SharedUtil.getShellSafeString(
                inDeploymentCommandInfo.getOperationType()));

        commandBuf.append(" -package ");
        commandBuf.append(SharedUtil.getShellSafeString(
                inDeploymentCommandInfo.getInstallPackage()));

        commandBuf.append(" -media_server ");
        commandBuf.append(SharedUtil.getShellSafeString(
                inDeploymentCommandInfo.getMediaServer()));

        commandBuf.append(" -master_server ");
        commandBuf.append(SharedUtil.getShellSafeString(
                inDeploymentCommandInfo.getMasterServer()));

        // Add host names to the command
        int totalCountOfHostNames = 0;
        // Null entries are skipped and the rest are joined with commas into one shell-safe
        // argument. For example, {"hostA", null, "hostB"} gives "hostA,hostB" and a count of 2.
        // That count, not the array length, later decides which certificate blocks apply.
        String[] inDeploymentHosts = inDeploymentCommandInfo.getHostNameList();
        if (inDeploymentHosts != null && inDeploymentHosts.length > 0)
        {
            commandBuf.append(" -hosts ");

            StringBuilder hostsBuf = new StringBuilder();
            for (int idx = 0; idx < inDeploymentHosts.length; idx++)
            {
                if (inDeploymentHosts[idx] != null)
                {
                    if (totalCountOfHostNames > 0)
                    {
                        hostsBuf.append(",");
                    }
                    hostsBuf.append(inDeploymentHosts[idx]);
                    totalCountOfHostNames++;
                }
            }
            // If every entry was null the count stays 0, so no joined value is appended after the
            // -hosts flag.
            if (totalCountOfHostNames > 0)
            {
                commandBuf.append(SharedUtil.getShellSafeString(
                        hostsBuf.toString()));
            }
        }

        // Check if security needs to be enabled
        if (inDeploymentCommandInfo.getSecurity())
        {
            // With existing certificates, only -use_existing_certs is added and all path options
            // are skipped. Otherwise Windows options are added when more than one host is named or
            // the Windows flag is set. Unix options are added when more than one host is named or
            // the flag is clear. So one Unix host gets only Unix options, one Windows host only
            // Windows options, and three hosts get both sets.
            if (inDeploymentCommandInfo.getUseExistingCertificates())
            {
                // Generate the string for existing certificates
                commandBuf.append(" -use_existing_certs ");
            } else
            {
                // Check whether windows certificate parameters needs to be added
                if (totalCountOfHostNames > 1
                        || inDeploymentCommandInfo.getWindowsOs())
                {
                    // Check how the certificates are obtained from file or
                    // store
                    if (inDeploymentCommandInfo.getWinCertSource()
                            .equals("file"))
                    {
                        // Generate the string for certificate, trust store,
                        // private key and passphrase file
                        if (!inDeploymentCommandInfo.getWinCertPath().isEmpty())
                        {
                            // A certificate source of exactly "file" selects the four file-path
                            // options, each added only when non-empty; any other source, including
                            // the default empty string, selects the certificate store option
                            // instead. The getters used here must not return null, since equals
                            // and isEmpty are called on them directly.
                            commandBuf.append(" -win_eca_cert_path ");
                            // Windows values go through the two-argument getShellSafeString
                            // overload, while the Unix values further down use the one-argument
                            // form.
                            commandBuf.append(SharedUtil.getShellSafeString(
                                    inDeploymentCommandInfo.getWinCertPath(),
                                    true));
                        }

                        if (!inDeploymentCommandInfo
                                .getWinTrustStoreLocation().isEmpty())
                        {
                            commandBuf.append(" -win_eca_trust_store_path ");
                            commandBuf.append(SharedUtil
                                    .getShellSafeString(
                                            inDeploymentCommandInfo
                                                    .getWinTrustStoreLocation(),
                                            true));
                        }

                        if (!inDeploymentCommandInfo.getWinPrivateKeyFile()
                                .isEmpty())
                        {
                            commandBuf.append(" -win_eca_private_key_path ");
                            commandBuf.append(SharedUtil.getShellSafeString(
                                    inDeploymentCommandInfo
                                            .getWinPrivateKeyFile(),
                                    true));
                        }

                        if (!inDeploymentCommandInfo.getWinPassphraseFile()
                                .isEmpty())
                        {
                            commandBuf.append(" -win_eca_key_passphrasefile ");
                            commandBuf.append(SharedUtil.getShellSafeString(
                                    inDeploymentCommandInfo
                                            .getWinPassphraseFile(),
                                    true));
                        }
                    } else
                    {
                        // Generate the string for certificate store
                        if (!inDeploymentCommandInfo.getWinCertStoreLocn()
                                .isEmpty())
                        {
                            // Store branch: only the store location is passed, and only when it is
                            // non-empty.
                            commandBuf.append(" -win_eca_cert_store ");
                            commandBuf
                                    .append(
                                            SharedUtil.getShellSafeString(
                                                    inDeploymentCommandInfo
                                                            .getWinCertStoreLocn(),
                                                    true));
                        }
                    }

                    // The CRL check level is written when non-empty; the CRL path is added only
                    // when that level is exactly "use_path", so any other level leaves the CRL
                    // file unused.
                    if (!inDeploymentCommandInfo.getWinCRLSetting().isEmpty())
                    {
                        commandBuf.append(" -win_eca_crl_check_level ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getWinCRLSetting()));
                    }

                    if (inDeploymentCommandInfo.getWinCRLSetting()
                            .equals("use_path"))
                    {
                        commandBuf.append(" -win_eca_crl_path ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getWinCRLFile(), true));
                    }
                }

                // Uses the same host count as the Windows test above, so with two or more hosts
                // both blocks run and the command carries both Windows and Unix options.
                if (totalCountOfHostNames > 1
                        || !inDeploymentCommandInfo.getWindowsOs())
                {
                    // Generate the string for unix certificate, trust store,
                    // private key, passphrase and CRL file
                    if (!inDeploymentCommandInfo.getUnixCertPath().isEmpty())
                    {
                        commandBuf.append(" -unix_eca_cert_path ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getUnixCertPath()));
                    }

                    if (!inDeploymentCommandInfo.getUnixTrustStoreLocation()
                            .isEmpty())
                    {
                        commandBuf.append(" -unix_eca_trust_store_path ");
                        commandBuf.append(SharedUtil
                                .getShellSafeString(inDeploymentCommandInfo
                                        .getUnixTrustStoreLocation()));
                    }

                    if (!inDeploymentCommandInfo.getUnixPrivateKeyFile()
                            .isEmpty())
                    {
                        commandBuf.append(" -unix_eca_private_key_path ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getUnixPrivateKeyFile()));
                    }

                    if (!inDeploymentCommandInfo.getUnixPassphraseFile()
                            .isEmpty())
                    {
                        commandBuf.append(" -unix_eca_key_passphrasefile ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getUnixPassphraseFile()));
                    }

                    if (!inDeploymentCommandInfo.getUnixCRLSetting().isEmpty())
                    {
                        commandBuf.append(" -unix_eca_crl_check_level ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getUnixCRLSetting()));
                    }

                    // Same rule as for Windows: -unix_eca_crl_path follows only a "use_path"
                    // level.
                    if (inDeploymentCommandInfo.getUnixCRLSetting()
                            .equals("use_path"))
                    {
                        commandBuf.append(" -unix_eca_crl_path ");
                        commandBuf.append(SharedUtil.getShellSafeString(
                                inDeploymentCommandInfo.getUnixCRLFile()));
                    }
                }
            }
        }

        // Components are appended only when feature toggle 1 is on and hasDeploymentOptions
        // accepts the value; the untrimmed original string, not the trimmed one tested there, is
        // what gets escaped and passed.
        if (FeatureToggle.isFeatureEnabled(1) &&
            hasDeploymentOptions(inDeploymentCommandInfo))
        {
            // Pass the list of components to install as argument -components
            commandBuf.append(" -components ");
            commandBuf.append(SharedUtil.getShellSafeString(
                    inDeploymentCommandInfo.getDeploymentOptions()));
        }

        return commandBuf.toString();
    }

    /**
     * A helper private function to check if valid deployment options have been
     * specified.
     *
     * @param  inDeploymentCommandInfo Deployment command information
     * @return true if deployment options are set, not blank and do not end
     *         with '=', false otherwise
     */
    private static boolean hasDeploymentOptions(DeploymentCommandInfo inDeploymentCommandInfo)
    {
        // Worked cases: null gives false, "   " trims to empty and gives false, "server=" ends
        // with '=' and gives false, and " client " trims to "client" and gives true.
        if (inDeploymentCommandInfo.getDeploymentOptions() == null)
        {
            return false;
        }
        else
        {
            String options = inDeploymentCommandInfo.getDeploymentOptions().trim();
            if (options.isEmpty())
            {
                return false;
            }
            else if (options.endsWith("="))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

}
