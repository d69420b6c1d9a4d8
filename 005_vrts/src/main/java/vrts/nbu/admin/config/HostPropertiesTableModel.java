/*
 * Abstract table model that keeps one ConfigArgsSupplier per host in casVector.
 * updateModel(String[]) brings that list in line with a host list and fires a full data change.
 * updateModel(String, ServerObjectInfo[]) attaches cluster details only to hosts already present.
 * findHost locates rows through HostnameValidator.isSameHost.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.shared.utilities.HostnameValidator;

/**
 * This is a TableModel for the JVTable in the "Host Properties" nodes.
 *
 * @see vrts.common.swing.JVTable
 */
public abstract class HostPropertiesTableModel
    extends AbstractTableModel
    implements VMultiViewModel, VMultiViewIconModel
{
    protected Vector casVector = new Vector();
    /**
     * By default no host is FAT-enabled; the result is passed to each ConfigArgsSupplier that
     * updateModel creates.
     */
    public boolean isFATEnabled(String hostName){
        return false;
    }

    /**
     * Updates the model data based on the hosts.
     *
     */
    public void updateModel(String[] hosts) {
        /* First remove systems that should not be here */
        for (int idx = 0; idx < casVector.size(); idx++) {
        	// Removal matches names with exact String.equals, while the adding pass matches
        	// through findHost. A name that differs only in spacing is therefore removed and then
        	// added again as a new row.
        	String host = ((ConfigArgsSupplier)casVector.elementAt(idx)).
				getHostName().toString();
			boolean found = false;
			for (int iidx = 0; iidx < hosts.length; iidx++) {
				if (host.equals(hosts[iidx])) {
				    found = true;
			        break;
				}
			}
			if (!found) {
			    // The post-decrement steps idx back, so the element shifted into this slot is
			    // checked on the next pass.
			    casVector.removeElementAt(idx--);
			}
		}

		/* then add systems we don't already have */
		for (int idx = 0; idx < hosts.length; idx++) {
		    // Only hosts without a matching row are appended, so a name repeated in hosts yields
		    // one row.
		    if (findHost(hosts[idx]) == null)
				casVector.add(new ConfigArgsSupplier(hosts[idx],
							null, null,
							isFATEnabled(hosts[idx])));
		}

		fireTableDataChanged();
    }

    /**
     * Updates the model data based on the serverObjectInfo.
     *
     */
    public int updateModel(String clusterName,
	ServerObjectInfo[] clusterMachines)
    {
        int nUpdates = 0;
    	// A null array returns -1. Otherwise the result is the number of machines that matched an
    	// existing row; unmatched machines are skipped and no table event is fired.
    	if (clusterMachines == null)
    	   return -1;

        for (int i = 0; i < clusterMachines.length; i++) {
            ConfigArgsSupplier caS = findHost(clusterMachines[i].getServerName());
            if (caS != null) {
                caS.setClusterInfo(clusterName, clusterMachines[i]);
                nUpdates++;
            }
        }
        return nUpdates;
    }

    /**
     * Both names are trimmed before comparison; the first match is returned, or null.
     */
    protected ConfigArgsSupplier findHost(String s) {
		for (int idx = 0; idx < casVector.size(); idx++) {
		    ConfigArgsSupplier cas = (ConfigArgsSupplier)casVector.elementAt(idx);
            if (HostnameValidator.isSameHost(
                                            cas.getHostName().toString().trim(),
                                            s.trim()) ) {
				return cas;
			}
		}
		return null;
    }

    public int getRowFromRowObject(Object rowObject) {
	// Uses Vector.indexOf, so the result is -1 when the object is not a row.
	return casVector.indexOf(rowObject);
    }
}
