/*
 * Turns an EjectCommandParameter into vlteject command lines. buildVaultBpcdEjectCommand returns
 * the eject string, and buildVaultBpcdPreviewCommand returns a -preview_ff string paired with a
 * localized title in a PreviewCommandOutput. Both put the path from getNbBinPathForBpcdExecCmd in
 * front and pick the target the same way. The vault flag is tested first, so it wins if both flags
 * are set. Session mode takes the vault from the second token of the profile triplet and drops any
 * "(...)" tail from the session id.
 */
package vrts.nbu.admin.icache.vault.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.vault.constants.LocalizedConstants;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewCommandOutput;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class VaultBpcdCommandBuilder extends AbstractCommandBuilder  implements VaultConstants, LocalizedConstants
{



    public static String buildVaultBpcdEjectCommand(EjectCommandParameter parameterObject)
    {
        // to get the path
        String binPathString = getNbBinPathForBpcdExecCmd();

        StringBuffer sb = new StringBuffer();
        String subCommand = null;
        sb.setLength(0);
        // -report goes before the target options: a vault V with reports gives <bin>vlteject
        // -eject -auto y -report -vault V.
        if (parameterObject.isGenerateReports())
        {
            sb.append(" -report");
        }
        if (parameterObject.isEjectAVault())
        {   // a vault
            sb.append(" -vault ");
            sb.append(parameterObject.getVaultName().trim());
        }
        else if(parameterObject.isEjectASession())
        {   // a session
            sb.append(" -vault ");
            String triplet = parameterObject.getProfileName().trim();
            sb.append(getVaultNameFromTriplet(triplet));
            sb.append(" -sessionid ");
            String str = parameterObject.getSessionID().trim();
            // strip any trailing "(...)" annotation from the session id
            int pos = str.indexOf("(");
            // Testing pos > 0 rather than >= 0 keeps an id that begins with '(' whole, while "42
            // (done)" has pos 3 and becomes "42".
            if (pos > 0)
                str = str.substring(0, pos).trim();
            sb.append(str);
        }
        // If neither flag is set, the command carries only the optional -report and no target
        // options.
        subCommand = sb.toString();
        String command = binPathString + "vlteject" + " -eject -auto y" + subCommand;
        return command;
    }

    /**
     * Splits on '/', space and backslash and returns the second token, so "a/b/c" gives "b". Fewer
     * than two tokens makes nextToken throw NoSuchElementException.
     */
    public static String getVaultNameFromTriplet(String triplet) {
        // the vault name is the second element of the triplet
        StringTokenizer st = new StringTokenizer(triplet, "/ \\");
        String name = st.nextToken();
        name = st.nextToken();
        return name;
    }

    public static PreviewCommandOutput buildVaultBpcdPreviewCommand(EjectCommandParameter parameterObject)
    {
        StringBuffer sbCmd = new StringBuffer();
        // to get the path
        String binPathString = getNbBinPathForBpcdExecCmd();

        // Stays the plain preview label only when neither flag is set; each mode replaces it with
        // a formatted title naming its target.
        String previewTitle_ = LBc_EJECT_PREVIEW;
        if (parameterObject.isEjectAVault())
        {   // a vault
            sbCmd.append( " -vault ");
            String str = parameterObject.getVaultName().trim();
            sbCmd.append(str);
            previewTitle_ = SharedUtil.format(FMT_EJECT_PREVIEW_TITLE_VAULT, str);
        }
        else if(parameterObject.isEjectASession())
        {   // a session
            sbCmd.append(" -vault ");
            String triplet = parameterObject.getProfileName().trim();
            sbCmd.append(getVaultNameFromTriplet(triplet));
            sbCmd.append(" -sessionid ");
            String str = parameterObject.getSessionID().trim();
            int pos = str.indexOf("(");
            if (pos > 0)
                str = str.substring(0, pos).trim();
            sbCmd.append(str);
            previewTitle_ = SharedUtil.format(FMT_EJECT_PREVIEW_TITLE_SESSION, new String[] {triplet, str});
        }
        String previewCommand = binPathString + "vlteject" + " -preview_ff" + sbCmd.toString();
        PreviewCommandOutput previewCommandOut = new PreviewCommandOutput(previewCommand, previewTitle_);
        return previewCommandOut;
    }
}
