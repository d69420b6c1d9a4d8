/*
 * Assembles one command-line string that creates or updates a storage unit, or creates a storage
 * unit group, from values held in StorageUnitInfo and StorageUnitGroup. buildBpstuaddCommand picks
 * the executable by the modify flag, then appends option flags taken by index from
 * StorageConstants.propertyFlags_. With modify false every applicable option is written, and with
 * modify true only options whose flag string appears in propertiesChanges. Disk and non-disk units
 * take separate branches, then a shared loop adds the remaining indexed options.
 */
package vrts.nbu.admin.icache.storageunit.builder;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Builds CyviRa storage unit command lines as strings; every free-text value passes through
 * shellArg for quoting.
 */
public class BPStuAddCommandBuilder extends AbstractCommandBuilder implements StorageUnitConstants, NBUConstants {
    public BPStuAddCommandBuilder() {
    }

    /**
     * propertiesChanges holds the flag strings themselves, matched with contains against
     * propertyFlags_ entries, not indices. A null vector is treated as empty, so a modify call
     * with no changes emits only the executable, master server and label.
     */
    public static String buildBpstuaddCommand(Vector propertiesChanges, StorageUnitInfo msuInfo, boolean modify) {
        StringBuffer command = new StringBuffer("");
        if (propertiesChanges == null)
            propertiesChanges = new Vector(0);
        // The admin command directory and executable name sit inside one pair of double quotes, so
        // a path with spaces stays a single token; the closing quote is written together with the
        // -M option.
        command.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath());
        command.append(modify ? "bpsturep" : "bpstuadd");
        command.append("\" -M ").append(shellArg(msuInfo.getMasterServerName()));
        command.append(StorageConstants.propertyFlags_[0]).append(shellArg(msuInfo.getLabel()));
        if (msuInfo.isDiskType()) {
            // OpenStorage disk units never get the path option; for other disk units the path goes
            // straight to getShellSafeFilePath rather than through shellArg.
            if (!msuInfo.isOpenStorageDiskType() && (propertiesChanges.contains(StorageConstants.propertyFlags_[10]) || !modify)) {
                command.append(StorageConstants.propertyFlags_[10]);
                command.append(SharedUtil.getShellSafeFilePath(msuInfo.getPathName(), AbstractCommandBuilder.isPC()));
            }
            // Disk type is written only on creation, so a modify call cannot change it.
            if (!modify) {
                command.append(StorageConstants.propertyFlags_[16]);
                command.append(msuInfo.getSUDiskType());
            }
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[7]) || !modify) {
                command.append(StorageConstants.propertyFlags_[7]);
                command.append(msuInfo.getMaxConcJobsLong());
            }
            if (msuInfo.isOpenStorageDiskType()) {
                if (propertiesChanges.contains(StorageConstants.propertyFlags_[26]) || !modify) {
                    command.append(StorageConstants.propertyFlags_[26]);
                    command.append(shellArg(msuInfo.getDiskGroupName()));
                }
                
                // WORM is written only at creation and only when enabled, always with the value 1;
                // this method emits no option that turns it off.
                if(!modify) {
                	if(msuInfo.isWormEnabled()) {
                        command.append(StorageConstants.propertyFlags_[32]);
                        command.append("1");
                	}
                }
                if(propertiesChanges.contains(StorageConstants.propertyFlags_[27]) || !modify) {
                	// When any media server may be used, -nodevhost replaces the index-27 flag;
                	// otherwise each server is quoted and followed by a space, e.g. servers a and
                	// b yield the flag, quoted a, a space, quoted b, a space, and an empty list
                	// yields the flag alone.
                	if (msuInfo.isMediaServerAnyAvailable()) {
                		command.append(" -nodevhost");                    
                	}else {
                		command.append(StorageConstants.propertyFlags_[27]);
                		String[] servers = msuInfo.getMediaServerList();
                		String sl = "";
                		for (int i = 0; i < servers.length; i++)
                        {
                            sl = sl + shellArg(servers[i]) + " ";
                        }
                		command.append(sl);
                	}
                }
            } else
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[2]) || !modify) {
                // Reached only for disk units that are not OpenStorage, since this if is the else
                // of the OpenStorage test; such units take one media server instead of a list.
                command.append(StorageConstants.propertyFlags_[2]);
                command.append(shellArg(msuInfo.getMediaServerName()));
            }
            // The on-root setting (written as 1 or 0) and the low water mark apply only to basic
            // disk units, while the high water mark below applies to every non-OpenStorage disk
            // unit.
            if (msuInfo.isBasicDiskType() && (propertiesChanges.contains(StorageConstants.propertyFlags_[20]) || !modify)) {
                command.append(StorageConstants.propertyFlags_[20]);
                command.append(msuInfo.isOkOnRoot() ? Integer.toString(1) : Integer.toString(0));
            }
            if (msuInfo.isBasicDiskType() && (propertiesChanges.contains(StorageConstants.propertyFlags_[19]) || !modify)) {
                command.append(StorageConstants.propertyFlags_[19]);
                command.append(msuInfo.getLowWaterMark());
            }
            if (!msuInfo.isOpenStorageDiskType() && (propertiesChanges.contains(StorageConstants.propertyFlags_[18]) || !modify)) {
                command.append(StorageConstants.propertyFlags_[18]);
                command.append(msuInfo.getHighWaterMark());
            }
            // Staging is written as STAGE_DATA or NONE, so on creation the option is always
            // present and a modify that lists it can also switch staging off.
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[15]) || !modify)
                if (msuInfo.isDiskStaging()) {
                    command.append(StorageConstants.propertyFlags_[15]);
                    command.append("STAGE_DATA");
                } else {
                    command.append(StorageConstants.propertyFlags_[15]);
                    command.append("NONE");
                }
        } else {
            // Non-disk units write density and maximum concurrent drives; a null media server name
            // becomes -nodevhost instead of the index-2 flag.
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[5]) || !modify) {
                command.append(StorageConstants.propertyFlags_[5]);
                command.append(msuInfo.getDensityTypeCmdID());
            }
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[6]) || !modify) {
                command.append(StorageConstants.propertyFlags_[6]);
                command.append(msuInfo.getMaxConcDrivesLong());
            }
            if (propertiesChanges.contains(StorageConstants.propertyFlags_[2]) || !modify) {
                String mediaServer = msuInfo.getMediaServerName();
                if (mediaServer == null)
                    command.append(" -nodevhost");
                else {
                    command.append(StorageConstants.propertyFlags_[2]);
                    command.append(shellArg(msuInfo.getMediaServerName()));
                }
            }
        }
        // Shared pass over indices 0 to 32: blank flag entries are skipped, and in modify mode so
        // is any flag missing from propertiesChanges. Indices without a case below leave value
        // null and add nothing, which keeps options written in the branches above from being
        // repeated.
        for (int j = 0; j < 33; j++) {
            Object value = null;
            String switch_label = StorageConstants.propertyFlags_[j];
            if (SharedUtil.isBlank(switch_label) || !propertiesChanges.contains(switch_label) && modify)
                continue;
            switch (j) {
            case 1: // '\001'
                value = msuInfo.getSUTypeName(msuInfo.getSUType());
                break;

            case 3: // '\003'
                if (msuInfo.isRobotic())
                    value = msuInfo.getRobotTypeCmdID();
                break;

            // The robot number is written only for non-disk units whose number is zero or more, so
            // a negative value drops the option.
            case 4: // '\004'
                if (msuInfo.getRobotNumberInt() >= 0 && !msuInfo.isDiskType())
                    value = msuInfo.getRobotNumber();
                break;

            // A zero or negative multiplexing or fragment size leaves the option out instead of
            // sending the value.
            case 12: // '\f'
                if (msuInfo.getMaxMpx() > 0)
                    value = msuInfo.getMaxMpxLong();
                break;

            case 13: // '\r'
                if (msuInfo.getMaxFragmentSize() > 0)
                    value = msuInfo.getMaxFragSizeLong();
                break;

            case 9: // '\t'
                String ndmpHost = msuInfo.getNdmpAttachHost();
                if (!SharedUtil.isBlank(ndmpHost))
                    value = shellArg(ndmpHost);
                break;

            case 11: // '\013'
                value = msuInfo.getOnDemand() ? "1" : "0";
                break;
            }
            // A value whose string form is blank is dropped as well, so an empty string from any
            // getter adds no flag.
            if (value != null && !SharedUtil.isBlank(value.toString()))
                command.append(switch_label).append(value);
        }

        return command.toString();
    }

    /**
     * Always uses bpstuadd: the master server ms, the group label and each member name are
     * shell-quoted and space separated, then -sm and the selection type end the line; a null
     * members array gives a group with no members listed.
     */
    public static String buildCreateSUGroupCommand(StorageUnitGroup msugInfo, String ms) {
        StringBuffer command = new StringBuffer("");
        command.append((new StringBuilder()).append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("bpstuadd").append("\"").toString());
        command.append(" -M ").append(shellArg(ms));
        command.append(" -group ").append(shellArg(msugInfo.getLabel())).append(" ");
        String members[] = msugInfo.getMembers();
        if (members != null) {
            for (int i = 0; i < members.length; i++)
                command.append(shellArg(members[i])).append(" ");

        }
        command.append("-sm ").append(msugInfo.getSelectionType());
        return command.toString();
    }

    /**
     * Returns null for null input without calling getShellSafeFilePath; otherwise quotes the value
     * using the platform flag from isPC.
     */
    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, AbstractCommandBuilder.isPC());
    }
}
