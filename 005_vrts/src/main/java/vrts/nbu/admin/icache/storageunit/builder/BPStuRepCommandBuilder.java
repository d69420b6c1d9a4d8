/*
 * Builds a bpsturep command that carries only the options for the property indices listed in the
 * vector. Each element is cast to Integer. Options for indices 7, 11, 13, 26 and 27 are collected
 * into a separate buffer first, and any other index is ignored. The quoted command, master server
 * and label are then written, followed by the collected options in the order they appear in the
 * vector.
 */
package vrts.nbu.admin.icache.storageunit.builder;

import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;

public class BPStuRepCommandBuilder
extends AbstractCommandBuilder
implements StorageUnitConstants,NBUConstants {



    /** Create modify storage unit command
     *
     * @param propertiesChanges - set of edited properties vector
     * @param info - initial information.
     * @return command
     */
    public static String buildBpstuRepCommand
    (Vector propertiesChanges, StorageUnitInfo info) {

        int property;
        StringBuffer commandOption = new StringBuffer("");

        /* handle the properties for the changed nodes only*/

        if(propertiesChanges.size() > 0) {
            // Size is called directly, so the vector must not be null.
            Enumeration e = propertiesChanges.elements();

            while (e.hasMoreElements()) {
                // Elements must be Integers, so a String flag would throw a ClassCastException
                // here.
                property =  ((Integer)(e.nextElement())).intValue();

            switch (property) {
            //Handle disk properties.
            case 7 : // max concurrent jobs
                commandOption.append(StorageConstants.propertyFlags_[7]);
                commandOption.append(info.getMaxConcJobsLong());
                break;

            case 11: // on demand
                 commandOption.append(StorageConstants.propertyFlags_[property]);
                 // The boolean is written as 1 or 0.
                 commandOption.append(!info.getOnDemand() ? "0" : "1");
                 break;

            case 26: // disk group name
                 commandOption.append(StorageConstants.propertyFlags_[26]);
                 commandOption.append(info.getDiskGroupName());
                 break;

            case 13: // max fragment size
                 // A fragment size of zero or less writes neither the flag nor a value.
                 if ((info.getMaxFragmentSize() > 0)) {
                     commandOption.append(StorageConstants.propertyFlags_[13]);
                     commandOption.append(info.getMaxFragSizeLong());
                 }
                 break;

            case 27: // media server list
                commandOption.append(StorageConstants.propertyFlags_[27]);
                // The list flag has already been written, so -nodevhost follows it when any server
                // is available.
                if(info.isMediaServerAnyAvailable()) {
                    commandOption.append(" -nodevhost");
                }
                else {
                    String [] list = info.getMediaServerList();
                    String hosts="";
                    // Hosts are joined with a trailing space each, as in the add builder.
                    for(int ii = 0; ii  < list.length; ii++) {
                        hosts+=list[ii]+" ";
                    }
                    commandOption.append(hosts);
                }

                break;
            }
        }
    }

    StringBuffer cmd = new StringBuffer();
    cmd.append("\"" + AbstractCommandBuilder.getNbAdminCmdPath());
    cmd.append("bpsturep");
    cmd.append("\" -M "+info.getMasterServerName());
    // Required: label
    cmd.append(StorageConstants.propertyFlags_[0]).append(info.getLabel());
    // The collected options come after the label, in the same order as the vector.
    cmd.append(commandOption.toString());

    return cmd.toString();
}
}
