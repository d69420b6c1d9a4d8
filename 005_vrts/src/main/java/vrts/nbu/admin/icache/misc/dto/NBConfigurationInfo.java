package vrts.nbu.admin.icache.misc.dto;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractConfigurationInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.MultiHash;

public class NBConfigurationInfo extends AbstractConfigurationInfo {

    private int htSize_;
    private String masterServer_;
    private String[] slaveServers_;

    public NBConfigurationInfo(String[] dataFromServer) {

        debugHeader_ =  "ICACHE.NBConfigurationInfo-> ";

        // Look at the size of dataFromServer, then instantiate and fill the HT.
        htSize_ = dataFromServer.length;
        // This table only takes the initial size. It is replaced by the table that updateHT()
        // returns. dataFromServer must be non-null because its length is read.
        confTable_ = new MultiHash(htSize_);
        confTable_ = updateHT(dataFromServer);

        // pull out only the master, slave info we need here from the data
        Vector serverValues = getOptionValue("SERVER");
        if (serverValues != null) {
            try {
                // The first SERVER value is the master. On an empty Vector, elementAt() throws,
                // and masterServer_ stays null.
                masterServer_ = (String)serverValues.elementAt(0);
            } catch (ArrayIndexOutOfBoundsException arrayIndexOOBE) {
                // empty server list
            }
        }
        if (serverValues == null) {
            slaveServers_ = null;
        } else {
            // The remaining values are slaves. For example, three values give a master and two
            // slaves. A single value gives null rather than an empty array.
            int nSlaves = serverValues.size() - 1;
            if (nSlaves < 1) {
                slaveServers_ = null;
            } else {
                slaveServers_ = new String[nSlaves];
                try {
                    for (int i = 0; i < nSlaves; i++) {
                        slaveServers_[i] = (String)serverValues.elementAt(i + 1);
                    }
                } catch (ArrayIndexOutOfBoundsException arrIndexE2) {
                    arrIndexE2.printStackTrace(Debug.out);
                }
            }
        }
    }

    /**
     * Returns the Master Server.
     * @return String master server
     */
    public String getNBMServer() {
        return masterServer_;
    }

    /**
     * Returns the Slave Server(s).
     * @return String[] slave servers
     */
    public String[] getNBSlaveServers() {
        return slaveServers_;
    }

    @Override
    public int seedHT() {
        return 0;
    }


}
