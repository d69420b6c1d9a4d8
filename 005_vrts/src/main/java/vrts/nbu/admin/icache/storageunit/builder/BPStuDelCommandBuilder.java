package vrts.nbu.admin.icache.storageunit.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class BPStuDelCommandBuilder
extends AbstractCommandBuilder {

    /** Create delete storage unit commands <nbu_installdir bin bpstudel -M master -label xxx >
     *
     * @param sUnits - storage units to delete.
     * @return one delete storage unit command per storage unit
     */
    public static String [] buildBpstudelCommand(StorageUnitInfo [] sUnits) {

        int loop;
        String [] cmdlines = new String [sUnits.length];

        for (loop = 0; loop < sUnits.length; loop++) {

            StringBuffer cmd = new StringBuffer("");
            cmd.append("\""+   AbstractCommandBuilder.getNbAdminCmdPath() + "bpstudel" + "\"");

                cmd.append(" -M " + sUnits[loop].getMasterServerName());

            //required param label.
            cmd.append(" -label " + sUnits[loop].getLabel());

            cmdlines[loop] =  cmd.toString();
        }

        return cmdlines;
    }

    /**
     * this method builds the bpstudel commands
     * generate one command per group as follows :
     * <bpstudel -M masterServer -group <label>
     *
     * @param list - StorageUnitGroup  array
     * @param serverName_ - master server name
     * @return commands for deleting the storage unit groups
     */
    public static String [] buildDeleteSUGroupListCommands(
                                    StorageUnitGroup[] list, String serverName_) {

        String bpstudel =null;
        int ii;

        String [] cmdlines = new String [list.length];
        StringBuffer cmd  = new StringBuffer("");
        bpstudel = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpstudel\"";


        /** Create command one at a time  */
        for(ii = 0; ii < list.length; ii++) {

            cmd.setLength(0);
            cmd.append( bpstudel);
            cmd.append(" -M " +serverName_);
            cmd.append( " -group " + list[ii].getLabel());
            cmdlines[ii] = cmd.toString() ;
        }

        return cmdlines;
    }

}
