/*
 * Shows a list of virtual machine search results as a twelve-column Swing table. setData stores
 * the list and fires a data-changed event, and the table then reads cells through getRowCount and
 * getValueAt, which map each column index to one field of a result. Headers, identifiers and
 * column classes are looked up by the same index, so the index constants, both name arrays and the
 * switch cases must stay in the same order.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * NOT THREAD SAFE
 */
public class VMSearchTableModel
	extends AbstractTableModel 
	implements
		vrts.nbu.client.JBP.vmMachinesWizard.LocalizedConstants , VTableModel, VTableEnhancedModel
{

	/**
	 * Must match the length of COLUMN_NAMES and COLUMN_IDENTIFIERS, because getColumnName and
	 * getColumnIdentifier index those arrays directly.
	 */
	private static final int COLUMN_COUNT = 12;

	private static final int COL_DISPLAY_NAME = 0;
	
	private static final int COL_CLIENT_NAME = 1;

	private static final int COL_HOST_NAME = 2;

	private static final int COL_DNS_NAME = 3;

	private static final int COL_IPADDRESS = 4;

	private static final int COL_BIOS_UUID = 5;

	private static final int COL_INSTANCE_UUID = 6;

	private static final int COL_CLUSTER_SERVER = 7;

	private static final int COL_ESX_SERVER = 8;
	
	private static final int COL_VAPP = 9;
	
	private static final int COL_VCLOUD_ORG = 10;

	private static final int COL_LAST_BACKUP = 11;
	
	private static final String[] COLUMN_NAMES = new String[] {
		VMSearchTableModel.CH_Display_Name,	
		VMSearchTableModel.CH_Client_Name,
		VMSearchTableModel.CH_Host_Name,
		VMSearchTableModel.CH_DNS_Name,
		VMSearchTableModel.CH_IP_Address,
		VMSearchTableModel.CH_BIOS_UUID,
		VMSearchTableModel.CH_INSTANCE_UUID,
		VMSearchTableModel.CH_Cluster_Server,
		VMSearchTableModel.CH_ESX_Server,
		VMSearchTableModel.CH_vApp,
		VMSearchTableModel.CH_vCloudOrg,
		VMSearchTableModel.CH_Last_Backup
	};

	private static final String MODEL_IDENTIFIER = "VirtualMachineSearch";
	
	private static final String [] COLUMN_IDENTIFIERS=new String[]{
		"DisplayName",
		"ClientName",
		"HostName",
		"DNSName",
		"IPAddress",
		"BIOSUUID",
		"InstanceUUID",
		"Cluster Server",
		"ESXServer" ,
		"vApp" ,
		"vCloudOrg" ,
		"LastBackup"
	};
	
	/**
	 * Search results, one per table row.
	 */
	protected List<VMSearchResultInfo> m_virtualMachineList;

	/**
	 * Keeps the caller's list itself, so later changes to that list reach listeners only when
	 * setData is called again.
	 */
	public void setData(List<VMSearchResultInfo> resultList) {
		m_virtualMachineList = resultList;
		this.fireTableDataChanged();
	}

	public List<VMSearchResultInfo> getData() {
		return m_virtualMachineList;
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public int getRowCount() {
		// Before any data is set the list is null, so the table shows zero rows.
		if (m_virtualMachineList == null) {
			return 0;
		}
		return m_virtualMachineList.size();
	}

	public Object getValueAt(int row, int col) {
		// There is no null or range check here, so callers must ask only for rows below
		// getRowCount.
		VMSearchResultInfo info = m_virtualMachineList.get(row);
		switch (col) {	
			case COL_DISPLAY_NAME :
				return info.getVmDisplayName();
			case COL_CLIENT_NAME :
				return info.getClientMachineName();
			case COL_HOST_NAME :
				return info.getVmHostName();
			case COL_DNS_NAME :
				return info.getVmdnsname();
			case COL_IPADDRESS :
				return info.getIpaddress();
			case COL_BIOS_UUID :
				return info.getBiosUuid();
			case COL_INSTANCE_UUID :
				return info.getInstanceUuid();
			case COL_CLUSTER_SERVER :
				return info.getCluster();
			case COL_ESX_SERVER :
				return info.getEsxserver();
			case COL_VAPP :
				return info.getVappname();
			case COL_VCLOUD_ORG :
				return info.getVcloudorg();
			case COL_LAST_BACKUP :
				// backup time is in seconds
				return new Date(info.getBackupTime() * 1000L);
		}
		// An unknown column index yields null.
		return null;
	}

	/**
	 * returns the class which matches the column data. Useful for sorting and
	 * rendering.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
			// Reporting Date lets sorting and rendering treat the column as a time, and every
			// other column is reported as String.
			case COL_LAST_BACKUP :
				return Date.class;
			default :
				return String.class;
		}
	}

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier() {
		return VMSearchTableModel.MODEL_IDENTIFIER;
	}

	public Object getRowKey(int row) {
		// Index 4 is COL_IPADDRESS, so rows that share an IP address get the same key.
		return getValueAt(row, 4);
	}

	public Object getRowObject(int row) {
		// Returns null for a missing list or an index past the end instead of throwing.
		if(m_virtualMachineList != null && m_virtualMachineList.size() > row)
			return  m_virtualMachineList.get(row);
		return null;
	}
	
	public String getColumnName(int col) {
		// Headers are the localized names, while getColumnIdentifier returns fixed, non-localized
		// identifiers.
		return COLUMN_NAMES[col];
	}
}
