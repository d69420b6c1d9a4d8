/*
 * Presents a list of CloudInstanceData entries as a read-only three-column Swing table of service
 * host, endpoint and provider name. Each cell's text is derived on demand in getValueAt from the
 * entry's Cloudstore objects, with fallbacks when the service endpoint is missing. Row index
 * conversion is delegated to a JVTable, so setTable must be called before getModelRowIndex or
 * getViewRowIndex is used. Default sorting is ascending on the host column.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableEnhancedDefaultSortModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.AUTHURL;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;

public class CloudInstanceTableModel extends AbstractTableModel
        implements VTableModel, VTableEnhancedDefaultSortModel,
        LocalizedConstants, HPConstants {
    /**
     * Column order here must match the case numbers in getValueAt, getColumnClass and
     * getColumnIdentifier.
     */
    private final String[] columnNames = {CloudInstanceTableModel.CH_Service_Host_Name, CloudInstanceTableModel.CH_Service_End_Point,
    CloudInstanceTableModel.CH_Service_Provider};

    // default is to sort by hostname
    private Integer[] defaultSortColumns = new Integer[]
    { new Integer(0) };

    // default is ascending
    private Boolean[] defaultSortOrder = new Boolean[]
    { Boolean.TRUE };

    private JVTable table = null;
    private ArrayList<CloudInstanceData> dataVector = null;
    public static String NOT_AVAIL = "--";

    public CloudInstanceTableModel() {
        dataVector = new ArrayList<CloudInstanceData>();
    }

    /**
     * Returns a new list holding the same entry objects, so callers can add or remove list items
     * without changing the table's rows, while changes made to an entry itself are shared.
     */
    public ArrayList<CloudInstanceData> getModel() {
        ArrayList<CloudInstanceData> list = new ArrayList<CloudInstanceData>();

        if (null != dataVector) {
            for (int i = 0; i < dataVector.size(); i++) {
                list.add(dataVector.get(i));
            }
        }
        return list;
    }

    public void setTable(JVTable table) {
        this.table = table;
    }

    /**
     * Fires a data-changed event so attached views drop the old rows.
     */
    public void reset() {
        dataVector.clear();
        fireTableDataChanged();
    }

    public Object getRowObject(int rowIndex) {
        return dataVector.get(rowIndex);
    }

    public int getRowCount() {
        return (dataVector == null) ? 0 : dataVector.size();
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            // The service host is used only when it is non-null and not all whitespace; otherwise
            // the first AUTHURL's URL is shown, so the instance must then carry at least one
            // AUTHURL. Example: a service host of "  " trims to length 0 and falls back to the
            // URL.
            case 0: {
                String cloudServername = "";
                Cloudstore.CloudInstance instance = dataVector.get(row).getCloudInstance();
                if (instance.getServiceEndpoint() != null && instance.getServiceEndpoint().getServiceHost() != null &&
                        instance.getServiceEndpoint().getServiceHost().trim().length() > 0) {
                    cloudServername = instance.getServiceEndpoint().getServiceHost();
                } else {
                    cloudServername = ((AUTHURL) instance.getAUTHURL().get(0)).getURL();
                }
                return cloudServername;
            }
            // An absent endpoint or an empty string shows as NOT_AVAIL ("--").
            case 1: {
                Cloudstore.CloudInstance instance = dataVector.get(row).getCloudInstance();
                String endpoint = null;
                if (instance.getServiceEndpoint() != null) {
                    endpoint = instance.getServiceEndpoint().getEndpoint();
                }
                if (endpoint != null && endpoint.isEmpty() == false) {
                    return endpoint;
                } else {
                    return CloudInstanceTableModel.NOT_AVAIL;
                }
            }
            // The entry must have a service provider set, as its name is read without a null
            // check.
            case 2: {
                Cloudstore.CloudPlatformProvider.ServiceProvider provider = dataVector.get(row).getServiceProvider();
                return provider.getName();
            }
            default:
                return null;
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Class getColumnClass(int col) {
        Class c = Object.class;
        try {
            switch (col) {
                case 0:
                    c = String.class; // Host Name
                    break;
                case 1:
                    c = String.class; // Endpoint
                    break;
                case 2:
                    c = String.class; // Provider
                    break;
                default:
                    c = Object.class;
            }
        } catch (Exception e) {}
        return c;
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public void addRow(CloudInstanceData dataObj) {

        dataVector.add(dataObj);
    }

    public void removeRow(int row) {
        dataVector.remove(row);
    }

    /**
     * The entry object itself serves as the row key.
     */
    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    public String getModelIdentifier() {
        return "CloudTable";
    }

    public String getColumnIdentifier(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "CloudServerColumn";
            case 1:
                return "EndPointColumn";
            case 2:
                return "ClouldProviderColumn";
            default:
                return null;
        }
    }

    /**
     * Both conversions go through the JVTable given to setTable.
     */
    public int getModelRowIndex(int viewRowIndex) {
        return table.convertRowIndexToTableModel(viewRowIndex);

    }

    public int getViewRowIndex(int modelRowIndex) {
        return table.convertRowIndexToTableView(modelRowIndex);
    }

    /**
     * Sorts on column 0, the host column, in ascending order.
     */
    public Integer[] getDefaultSortColumns() {
        return defaultSortColumns;
    }

    public Boolean[] getDefaultSortOrder() {
        return defaultSortOrder;
    }
}
