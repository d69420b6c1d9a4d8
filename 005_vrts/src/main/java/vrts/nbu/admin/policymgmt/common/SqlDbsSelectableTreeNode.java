package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * A tree node that represents SQL data required for the
 * browse database dialog.
 */
public class SqlDbsSelectableTreeNode extends
		vrts.nbu.admin.policymgmt.common.GroupSelectableTreeNode {

	/**
	 * Kept as passed in and never read by this class except through getInstanceInfo; may be null.
	 */
	private SqlInstanceInfo m_instanceInfo_;

	/**
	 * Creates a new <code>SqlDbsSelectableTreeNode</code> instance.
	 * 
	 * @param nodeName the node name
	 * @param hostName the host name
	 * @param info the <code>SqlInstanceInfo</code>
	 * @param arSup the parent <code>DialogArgumentSupplier</code>
	 */
	public SqlDbsSelectableTreeNode(String nodeName, String hostName, SqlInstanceInfo info,
			DialogArgumentSupplier arSup) {
		// The node name and host name go to the parent group node unchanged.
		super(nodeName, hostName, arSup);
		m_instanceInfo_ = info;
	} // End constructor

	/**
	 * Builds no server request and always returns null.
	 */
	protected ServerRequestPacket loadData(Object object) {
		ServerRequestPacket srp = null;
		return srp;
	} // End loadData()

	/**
	 * Returns the <code>SqlInstanceInfo</code>.
	 * 
	 * @return the <code>SqlInstanceInfo</code>
	 */
	public SqlInstanceInfo getInstanceInfo() {
		return m_instanceInfo_;
	}//End getInstanceInfo()

	/**
	 * Get the icon to be displayed, for the node
	 * 
	 * @return the icon
	 */
	public javax.swing.ImageIcon getImage() {
		// A new icon object is created on every call; nothing is cached.
		return new javax.swing.ImageIcon(
				vrts.nbu.LocalizedConstants.URL_Apps_Sql_Instances);
	}//End getImage()

}//End class SqlDbsSelectableTreeNode
