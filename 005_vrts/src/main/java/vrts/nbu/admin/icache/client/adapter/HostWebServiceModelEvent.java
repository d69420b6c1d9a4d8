/*
 * Event that carries a fetched host list to hostListUpdated; the list reference given to the
 * constructor is stored and returned as is.
 */
package vrts.nbu.admin.icache.client.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.client.HostDBInfo;

public class HostWebServiceModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private ArrayList<HostDBInfo> hostList = null;

    public HostWebServiceModelEvent(Object source, ArrayList<HostDBInfo> list) {
        super(source);
        this.hostList = list;
    }

    public ArrayList<HostDBInfo> getHostList() {
        return hostList;
    }

}
