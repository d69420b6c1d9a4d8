package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Represents an instance group in the tree in the browse database dialog.
 */
public class SqlInstanceGroupSelectableTreeNode extends GroupSelectableTreeNode {
	private SqlInstanceInfo m_inst;
	/**
	 * Each node loads its own icon; setImage replaces it.
	 */
	private ImageIcon icon = new ImageIcon(
			LocalizedConstants.URL_Apps_Sql_Instances);

	/**
	 * Creates a new <code>SqlInstanceGroupSelectableTreeNode</code> instance.
	 * 
	 * @param inst the <code>SqlInstanceInfo</code>
	 * @param arSup the parent <code>DialogArgumentSupplier</code>
	 */
	public SqlInstanceGroupSelectableTreeNode(SqlInstanceInfo inst,
			DialogArgumentSupplier arSup) {
		// inst must not be null: its name and client become the node name and host.
		super(inst.getName(), inst.getClient(), arSup);
		m_inst = inst;
	} // End constructor

	public SqlInstanceGroupSelectableTreeNode(String nodeName, int type,
			DialogArgumentSupplier arSup) {

		// No instance info is kept here, so getInstanceInfo returns null for nodes built this way.
		super(nodeName, type, arSup);

	}// End constructor

	/**
	 * Returns the <code>SqlInstanceInfo</code>.
	 * 
	 * @return the <code>SqlInstanceInfo</code>
	 */
	public SqlInstanceInfo getInstanceInfo() {
		return m_inst;
	}//End getInstanceInfo()

	/**
	 * Get the icon to be displayed, for the node
	 * 
	 * @return the icon
	 */
	public ImageIcon getImage() {
		return icon;
	}

	public void setImage(Image image) {
		this.icon = new ImageIcon(image);
	}// End setImage()

	/**
	 * Static, and always returns null; no server request is built.
	 */
	protected static ServerRequestPacket loadData(Object object) {
		ServerRequestPacket srp = null;
		return srp;
	}
}
