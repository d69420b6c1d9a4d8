/*
 * Builds a command that updates an existing storage unit with only the options the caller marks as
 * changed. Unlike the add builder, propertiesChanges here holds Integer indices into
 * StorageConstants.propertyFlags_, and each handled index appends its flag and a value read from
 * StorageUnitInfo. The options are gathered first, then appended after the fixed executable path,
 * master server and label, so their order follows the vector order.
 */
package vrts.nbu.admin.icache.storageunit.builder;

import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.SharedUtil;

public class BPStuRepCommandBuilder extends AbstractCommandBuilder implements StorageUnitConstants, NBUConstants {
    public BPStuRepCommandBuilder() {
    }

    /**
     * propertiesChanges must be non-null with only Integer elements, since each element is cast
     * and unboxed; an index without a case adds nothing, while a repeated index writes its option
     * again.
     */
    public static String buildBpstuRepCommand(Vector propertiesChanges, StorageUnitInfo suInfo) {
        StringBuffer commandOption = new StringBuffer("");
        if (propertiesChanges.size() > 0) {
            for (Enumeration changes = propertiesChanges.elements(); changes.hasMoreElements();) {
                int i = (Integer) changes.nextElement();
                switch (i) {
                case 11: // '\013'
                    commandOption.append(StorageConstants.propertyFlags_[11]);
                    commandOption.append(suInfo.getOnDemand() ? "1" : "0");
                    break;

                case 13: // '\r'
                    // Fragment size is sent only when positive; otherwise the change adds nothing.
                    if (suInfo.getMaxFragmentSize() > 0) {
                        commandOption.append(StorageConstants.propertyFlags_[13]);
                        commandOption.append(suInfo.getMaxFragSizeLong());
                    }
                    break;

                case 7: // '\007'
                    commandOption.append(StorageConstants.propertyFlags_[7]);
                    commandOption.append(suInfo.getMaxConcJobsLong());
                    break;

                // Index 32 always writes the fixed value 1 without reading suInfo.
                case 32: // ' '
                    commandOption.append(StorageConstants.propertyFlags_[32]);
                    commandOption.append("1");
                    break;
                case 27: // media server list
                    commandOption.append(StorageConstants.propertyFlags_[27]);
                    // The index-27 flag is written before this test, so with any media server
                    // available it is followed by -nodevhost; otherwise it is followed by each
                    // quoted server name and a space.
                    if(suInfo.isMediaServerAnyAvailable()){
                    	commandOption.append(" -nodevhost");
                    }else {
                    	String[] servers = suInfo.getMediaServerList();
                        String sl = "";
                        for (int j = 0; j < servers.length; j++)
                        {
                            sl = sl + shellArg(servers[j]) + " ";
                        }
                    	commandOption.append(sl);
                    }
                    break;
                case 26:
                    commandOption.append(StorageConstants.propertyFlags_[26]);
                    commandOption.append(shellArg(suInfo.getDiskGroupName()));
                    break;
                }
            }

        }
        // The fixed prefix is built after the loop but placed ahead of the collected options in
        // the output.
        StringBuffer command = new StringBuffer();
        command.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath());
        command.append("bpsturep");
        command.append("\" -M ").append(shellArg(suInfo.getMasterServerName()));
        command.append(StorageConstants.propertyFlags_[0]).append(shellArg(suInfo.getLabel()));
        command.append(commandOption.toString());
        return command.toString();
    }

    /**
     * Returns null for null input; otherwise quotes the value with getShellSafeFilePath using the
     * platform flag from isPC.
     */
    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, AbstractCommandBuilder.isPC());
    }
}
