package vrts.nbu.admin.icache.storageunit.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;

/*
 * Builds the bpbackup command that manually relocates the data
 * of a disk staging storage unit.
 */

public class BpBackupCommandBuilder
    extends AbstractCommandBuilder
    implements StorageUnitConstants,NBUConstants {

    public static String buildManulaRelocationCommand(StorageUnitInfo info) {

        StringBuffer cmd = new StringBuffer("");
        cmd.append("\"" + getNbBinPath() + "bpbackup" + "\" -dssu ");
        cmd.append(info.getLabel());
        cmd.append(" -S ");
        cmd.append(info.getMasterServerName());
        return cmd.toString();
    }


}
