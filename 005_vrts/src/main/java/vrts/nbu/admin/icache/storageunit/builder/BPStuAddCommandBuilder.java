/*
 * Builds the command-line strings for adding or replacing a storage unit (bpstuadd or bpsturep)
 * and for creating a storage unit group. In create mode each applicable option is written; in
 * modify mode an option is written only if its flag string is in the changed-properties vector.
 * Disk units take one set of options, with open storage units using a disk group and host list,
 * and other units take density, drives and host. A trailing loop over flag indices 0 to 31 then
 * adds the remaining standard options from the same StorageUnitInfo.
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

public class BPStuAddCommandBuilder
extends AbstractCommandBuilder
implements StorageUnitConstants,NBUConstants {

    /**
     * This method build the bpstuadd command.
     *
     * @param changedProperties the changed properties vector
     * @param info the StorageUnitInfo object.
     * @param modify true to build a bpsturep command instead of bpstuadd.
     * @return the bpstuadd command.
     */
  public static String buildBpstuaddCommand(Vector changedProperties,
        StorageUnitInfo info, boolean modify) {

        // These three are used only by the trailing flag loop, which resets value on each pass.
        int ii;
        Object value;
        String flag;
        // A null vector is replaced with an empty one so that every contains call is valid. In
        // modify mode with an empty vector, only the command, master server and label are written.
        Vector propertiesChanged = changedProperties;
        StringBuffer cmd = new StringBuffer("");

        if (propertiesChanged == null)
            propertiesChanged = new Vector(0);

        // The opening quote wraps the admin path and command name and is closed just before " -M",
        // so a path with spaces stays one shell token.
        cmd.append("\""+
                   AbstractCommandBuilder.getNbAdminCmdPath());
        
        cmd.append(modify == true ? "bpsturep" : "bpstuadd");
        // Required: master server.
        cmd.append("\" -M ").append(info.getMasterServerName());

        // Required: label.
        cmd.append(StorageConstants.propertyFlags_[0]).append(info.getLabel());

        // Case 1: DISK type.
        if (info.isDiskType()) {
            // disk path
        	if (!info.isOpenStorageDiskType()){
				// The path is written only for disk units that are not open storage, and it is
				// passed through the shell-safe helper with the platform's PC flag.
				if (propertiesChanged.contains(StorageConstants.propertyFlags_[10])
						|| !modify) {

				    cmd.append(StorageConstants.propertyFlags_[10]);
				    cmd.append(SharedUtil.getShellSafeFilePath(info.getPathName(),
				                       AbstractCommandBuilder.isPC()));

				}
			}
			// The disk type is written only when creating, so bpsturep never receives it.
			if (!modify) {
			    // disk type
			    cmd.append(StorageConstants.propertyFlags_[16]).append(info.getSUDiskType());
			}
			
            // max concurrent jobs.
            if (propertiesChanged.contains(StorageConstants.propertyFlags_[7]) || !modify) {
                cmd.append(StorageConstants.propertyFlags_[7])
                        .append(info.getMaxConcJobsLong());
            }

            // Open storage units take a disk group and a host list, while other disk units take a
            // single media server name.
            if (info.isOpenStorageDiskType()) {

            	// Disk group name
				if (propertiesChanged.contains(StorageConstants.propertyFlags_[26])
						|| !modify) {
					cmd.append(StorageConstants.propertyFlags_[26])
					    .append(info.getDiskGroupName());
				}


            	//nbu host name list
				if (propertiesChanged.contains(StorageConstants.propertyFlags_[27])
						|| !modify) {

					// When any media server is available, -nodevhost is written instead of the
					// list flag.
					if(info.isMediaServerAnyAvailable()) { // it means any available.
						// host and nodevhost are mutually exclusive
						cmd.append(" -nodevhost");
					}
					else {

						cmd.append(StorageConstants.propertyFlags_[27]);

						String [] list  = info.getMediaServerList();
						String hosts = "";

						// Each host is followed by one space, so {"a","b"} becomes "a b ".
						for(int loop = 0 ; loop < list.length; loop ++) {
							hosts +=  list[loop] + " " ;
						}
						cmd.append(hosts);
					}
				}

            } else { // Regular disk type

            	//nbu host name
				if (propertiesChanged.contains(StorageConstants.propertyFlags_[2])
						|| !modify) {

				    cmd.append(StorageConstants.propertyFlags_[2]).append(
				               info.getMediaServerName());

				}
            }

            // Ok on root
            if (info.isBasicDiskType()
                    && (propertiesChanged.contains(StorageConstants.propertyFlags_[20])
                    || ! modify)) {

                // Written only for basic disk units, with the boolean sent as 1 or 0.
                cmd.append(StorageConstants.propertyFlags_[20]);
                cmd.append(info.isOkOnRoot() ? Integer.toString(1) : Integer.toString(0));
            }

            // low water mark
            if (info.isBasicDiskType()
                    && (propertiesChanged.contains(StorageConstants.propertyFlags_[19])
                    || ! modify)) {

                // The low water mark is also written only for basic disk units.
                cmd.append(StorageConstants.propertyFlags_[19]);
                cmd.append(info.getLowWaterMark());
            }

            // high water mark
			if (!info.isOpenStorageDiskType()) {

				// The high water mark applies to every disk unit except open storage units.
				if (propertiesChanged.contains(StorageConstants.propertyFlags_[18])
						|| !modify) {

				    cmd.append(StorageConstants.propertyFlags_[18]);
				    cmd.append(info.getHighWaterMark());

				}
			}
			
            // Data staging
            if (propertiesChanged.contains(StorageConstants.propertyFlags_[15]) || !modify) {

                // When selected, the staging flag is always written, with the value STAGE_DATA or
                // NONE.
                if ( info.isDiskStaging()) {
			    cmd.append(StorageConstants.propertyFlags_[15]);
			    cmd.append("STAGE_DATA");
			  }
			else {
			    cmd.append(StorageConstants.propertyFlags_[15]);
			    cmd.append("NONE");
			  }
            }
        } else {

            // Case 2: Not Disk type

            // density
            if (propertiesChanged.contains(StorageConstants.propertyFlags_[5])
                    || ! modify) {

                // For non-disk units, density, drive count and host are each written under the
                // same create-or-changed rule.
                cmd.append(StorageConstants.propertyFlags_[5]);
                cmd.append(info.getDensityTypeCmdID());
            }

            // max drives.
            if (propertiesChanged.contains(StorageConstants.propertyFlags_[6])
                    || ! modify) {

                cmd.append(StorageConstants.propertyFlags_[6]);
                cmd.append(info.getMaxConcDrivesLong());
            }
	
            // nbu host name
            if (propertiesChanged.contains(StorageConstants.propertyFlags_[2])
                    || ! modify) {
            	
            	String host = info.getMediaServerName();
            	// A null media server gives -nodevhost, so no empty host value follows the host
            	// flag.
            	if(host == null) {
            		cmd.append(" -nodevhost");
            	} else {
                cmd.append(StorageConstants.propertyFlags_[2]).append(
                           info.getMediaServerName());
            	}
            }
        }

        /* loop through the remaining standard properties */

        for (ii = 0; ii < 32; ii++) {

            // Value is reset here so that a case which sets nothing is dropped at the blank check
            // below.
            value = null;
            flag = StorageConstants.propertyFlags_[ii];

            // Indices with a blank flag produce no option.
            if (SharedUtil.isBlank(flag))
                continue;

            if (!(propertiesChanged.contains(flag) || !modify))
                continue;
            // Only indices 1, 3, 4, 9, 11, 12 and 13 can set a value. Every other index, including
            // those already written above such as 2, 7 and 10, falls to the default case with a
            // null value, so nothing is written twice.
            switch (ii) {
            case 1: // storage unit type
                value = info.getSUTypeName(info.getSUType());
                break;
            case 3: // robot type

                if (info.isRobotic()) {
                    value = info.getRobotTypeCmdID();
                }

                break;
            case 4: // robot number

                // This continue moves to the next loop index, so a negative robot number or any
                // disk unit writes no robot number.
                if (info.getRobotNumberInt() < 0 || info.isDiskType()) {
                    continue;
                } else {
                    value = info.getRobotNumber();
                }

                break;
            case 12: // max multiplexing

                // A value of zero or less leaves value null, so the option is left out.
                if (info.getMaxMpx() > 0)
                    value = info.getMaxMpxLong();

                break;
            case 13: // max fragment size

                if (info.getMaxFragmentSize() > 0)
                    value = info.getMaxFragSizeLong();

                break;
            case 11: // on demand
                // On demand is always 1 or 0, so it is always written when selected.
                value = info.getOnDemand() ? "1" : "0";
                break;
            case 9: // NDMP attach host
                value = info.getNdmpAttachHost();
                break;

            default:
                break;
            }

            // Null or blank values such as a missing NDMP host are skipped rather than written as
            // an empty option.
            if (value == null || SharedUtil.isBlank(value.toString()))
                continue;

            cmd.append(flag).append(value);
        }

        return cmd.toString();
    }

    /**
     * This method build the bpstuadd command to create a SUGroup.
     * generate command as follows :
     * <%nbu_dir>\bin\bpstuadd \
     * -M masterServer -group <label> <member1> <member2> <member3> \
     * -sm <selectionMediaType>
     *
     * @param suGroup Storage unit group
     * @param serverName_ master server name
     * @return  command
     */
    public static String  buildCreateSUGroupCommand(StorageUnitGroup suGroup, String serverName_) {

        // The group command is always bpstuadd, and the master server comes from the parameter
        // rather than from the group.
        StringBuffer cmd = new StringBuffer("");
        cmd.append( "\""+AbstractCommandBuilder.getNbAdminCmdPath()+"bpstuadd" + "\"");

        cmd.append( " -M " +serverName_);

        cmd.append( " -group " + suGroup.getLabel() + " ");

        String[] members =  suGroup.getMembers();
        // With null members the label is followed directly by -sm. Label g, members {"a","b"} and
        // selection 1 give "... -group g a b -sm 1".
        if(members != null) {
            for(int index = 0 ; index < members.length; index ++) {
                cmd.append(members[index]).append( " ");
            }
        }

        cmd.append( "-sm " + suGroup.getSelectionType());
        return cmd.toString();
    }

}
