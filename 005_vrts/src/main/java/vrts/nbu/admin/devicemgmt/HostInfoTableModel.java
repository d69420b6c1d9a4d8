package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;

/**
 *  Table Model for media server hosts.
 * 
 *
 */
public class HostInfoTableModel extends BaseInfoTableModel implements 
        LocalizedConstants, DeviceMgmtConstants {
	
	/**
	 * Rows come from this array, and the FT columns are looked up in ftServerInfoHash by host
	 * name.
	 */
	private HostInfo[]	hostInfo_ = null;
	
	private static final ImageLoader imageLoader_ = new ImageLoader();
	private static final ImageIcon smallImage_= new ImageIcon(imageLoader_.getImage(GFs_Device_Host, new CommonLabel()));
	
	
	private FTServerInfo[] serverInfo;
	private HashMap ftServerInfoHash=null; 

	/**
	 * Static lists shared by every instance; their order must match the case numbers in
	 * getValueAt.
	 */
	private static ArrayList columnIDs = new ArrayList();

	static {
		columnIDs.add(0, "CH_MediaServerName");
		columnIDs.add(1, "CH_Status");
		columnIDs.add(2, "CH_CyviRa_Version");
		columnIDs.add(3, "CH_NDMP_Host");
		columnIDs.add(4, "CH_CLUSTER_NAME");
		columnIDs.add(5, "CH_ACTIVE_NODE");
		columnIDs.add(6, "CH_FTEnabled");
		columnIDs.add(7, "CH_FTState");
		columnIDs.add(8, "CH_Max_FT_Connections");
		
	}
	
	/**
	 * Stays null until setModelIdentifier is called, and getModelIdentifier returns it unchanged.
	 */
	private String	modelIdentifier	= null;	// set by the object view calling this.
	
	private static ArrayList columnHeaders = new ArrayList();

	/**
	 * Per-instance copies of the static lists, so removing a column affects only this model.
	 */
	private ArrayList headers_ = new ArrayList(columnHeaders);
	private ArrayList ids_ = new ArrayList(columnIDs);

	static {
		columnHeaders.add(0, CH_MediaServerName);
		columnHeaders.add(1, CH_Status);
		columnHeaders.add(2, CH_CyviRa_Version);
		columnHeaders.add(3, CH_NDMP_Host);
		columnHeaders.add(4, CH_CLUSTER_NAME);
		columnHeaders.add(5, CH_ACTIVE_NODE);
		columnHeaders.add(6, CH_FTEnabled);
		columnHeaders.add(7, CH_FTState);
		columnHeaders.add(8, CH_Max_FT_Connections);
		
	}
	//----------------------------------------------------------------

	/**
	 * Object view needs to set the pertanent identifier to allow table layout
	 * to be set.
	 */
	public void setModelIdentifier(String identifier) {
		modelIdentifier = identifier;
	}
	
	public void setData(HostInfo[] hosts) {

		// The array is kept by reference, not copied.
		hostInfo_ = hosts;
		super.setData(hostInfo_);
	}
	
	public void setFTServerInfo(FTServerInfo[] serverInfo) {
		this.serverInfo = serverInfo;
		// The map is rebuilt on each call, so FT columns show the latest server info.
		prepareHash();
	}
	
	private void prepareHash(){
		// A null or empty array leaves no map, so FT columns show " " and the FT checks return
		// false.
		if ( (serverInfo == null) || (serverInfo.length == 0)) {
			ftServerInfoHash = null; 
			return;
		}
		ftServerInfoHash = new HashMap();
		for (int index = 0; index < serverInfo.length; index++) {
			// Keyed by host name; when a host name repeats, the later entry replaces the earlier
			// one.
			ftServerInfoHash.put( serverInfo[index].getHostName(),
							serverInfo[index]);
		}
	}
	
	public Icon getSmallIcon(int row) {
		return smallImage_;
	}

	public Icon getLargeIcon(int row) {
		return getSmallIcon(row);
	}

	//---------------------------------------------------------------------

	//----------------------------------------------------------------
	// VInfoTableModel routines
	//----------------------------------------------------------------
	
	/**
	 * Number of Rows.
	 * 
	 * @return number of Rows.
	 */
	public int getRowCount() {
		if (hostInfo_ == null){
			return 0;
		}else{
			return hostInfo_.length;
		}
	}

	/**
	 * Number of Columns.
	 * 
	 * @return Number of Columns.
	 */
	public int getColumnCount() {
		// Counted from this instance's header list, which removeColumnFromModel shrinks.
		return headers_.size();
	}
	
	public void removeColumnFromModel( int columnID ) {
		// Removes the header and identifier entries of this instance only.
		headers_.remove (columnID);
		ids_.remove (columnID);
	}

	/**
	 * Returns the Column Name
	 * 
	 * @return the name of the column at index columnIndex
	 */
	public String getColumnName(int column) {
		return (String) headers_.get(column);
	}
	
	/**
	 * Gets the Value at the column
	 *  
	 * @return Value at column.
	 */
	public Object getValueAt(int row, int column) {
		switch (columnIDs.indexOf(ids_.get(column))) {
			
			case 0:
				// Name and version are wrapped by getCollatableString, unlike the other columns.
				return getCollatableString(hostInfo_[row].getHostname());
			case 1:
				return hostInfo_[row].getHostStatusString();
			case 2:
				return getCollatableString(hostInfo_[row].getMMReleaseVersion());
			case 3:
				return hostInfo_[row].getNDMPHostString();
			case 4:
				return hostInfo_[row].getClusterName();
			case 5:
				return hostInfo_[row].getActiveNode();
			case 6:
				// Columns 6 to 8 match hostInfo_ by getHostname against the host names in the FT
				// server info.
				return getFTEnabled(hostInfo_[row].getHostname());
			case 7:
				return getFTState(hostInfo_[row].getHostname());
			case 8:
				return getMaxFTConnections(hostInfo_[row].getHostname());
				
			default:
				// An unknown column gets a single space.
				return " ";
		}
	}

	/**
	 * Should return a unique string describing the type of objects represented
	 * by the model. The ObjectView uses this string to remember the state of
	 * the table (order of columns, size...)
	 */
	public String getModelIdentifier() {
		return modelIdentifier;
	}
	
	public String getColumnIdentifier(int columnIndex) {
		return (String)ids_.get(columnIndex);
	}
	
	

	
	/**
   * Returns the key of the host shown in the given row.
   * @return Object the row key
   */
	public Object getRowKey(int row) {
		return hostInfo_[row].getKey();
	}

	/** Returns the host shown in the given row.
  * @param row int from 0 -> n.
  * @return Object the host of the row
  */
	public Object getRowObject(int row) {
		return hostInfo_[row];
	}
	
	private String getFTEnabled(String hostName) {
		if (isFATEnabled (hostName) == true) {
			// Yes or No comes from the host's presence in ftServerInfoHash.
			return vrts.nbu.LocalizedConstants.LB_Yes;
		} else {
			return vrts.nbu.LocalizedConstants.LB_No;
		}
	}

	private String getFTState(String hostName) {
		// check for null
		if (ftServerInfoHash != null) {
			FTServerInfo infoObject = (FTServerInfo) ftServerInfoHash
					.get(hostName);
			if (infoObject != null)
				return infoObject.getFTServiceState().getName();
			return " ";
		}
		return " ";
	}

	private String getMaxFTConnections(String hostName) {
		// check for null
		if (ftServerInfoHash != null) {
			FTServerInfo infoObject = (FTServerInfo) ftServerInfoHash
					.get(hostName);
			if (infoObject != null) {
				// The connection count is turned into text by string concatenation.
				return infoObject.getNumOfConnections() + "";
			}
			return " ";
		}else{
			return " ";
		}
		
		
	}
	
	public boolean isFATEnabled (String hostName){
		// check for null
		if (ftServerInfoHash != null) {
			FTServerInfo infoObject = (FTServerInfo) ftServerInfoHash
					.get(hostName);
			if (infoObject != null) // any known FT server counts as enabled
				return true;
      else 
      	return false;
		} 
		return	false;
	}
	

	public boolean isFATEnabled (HostInfo hostInfo){
		return isFATEnabled (hostInfo.getHostname());
	}
	
	public boolean isFTStateActive (String hostName){
		if (ftServerInfoHash != null) {
			FTServerInfo infoObject = (FTServerInfo) ftServerInfoHash
					.get(hostName);
			// Identity comparison with IFTServiceState.ACTIVE_STATE, so only that exact instance
			// counts as active.
			if ((infoObject != null)
					&& (infoObject.getFTServiceState() == IFTServiceState.ACTIVE_STATE))
				return true;
		}
		return false;
	}
	
	public boolean isFTStateActive (HostInfo hostInfo){
		return isFTStateActive (hostInfo.getHostname());
	}

}
