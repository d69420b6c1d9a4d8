/*
 * Tree node for one SQL Server instance that keeps the SqlInstanceInfo it was built from and holds
 * its own icon, which can be replaced.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.server.ServerRequestPacket;

public class SqlInstanceGroupSelectableTreeNode extends LinkedGroupSelectableTreeNode {

	/**
	 * Stays null for nodes made with the name/type constructor.
	 */
	private SqlInstanceInfo m_inst;

	private ImageIcon icon = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);
	
	public SqlInstanceGroupSelectableTreeNode(SqlInstanceInfo inst, DialogArgumentSupplier arSup) {
		super(inst.getName(), inst.getClient(), arSup);
		m_inst = inst;
	}

	public SqlInstanceGroupSelectableTreeNode(String nodeName,int type,
			DialogArgumentSupplier arSup) {
		super(nodeName, type, arSup);
		
	}

	public SqlInstanceInfo getInstanceInfo() {
		return m_inst;
	}
	
	protected static ServerRequestPacket loadData(Object object) {
		ServerRequestPacket srp = null;
		return srp;
	}
	
	/**
	 * returns the icon of this node
	 */
	@Override
	public ImageIcon getImage() {
		return icon;
	}

	/**
	 * sets the icon image to the image given
	 */
	@Override
	public void setImage(Image image) {
		// Replaces the default instance icon with a new ImageIcon wrapping the given image;
		// getImage then returns it.
		icon = new ImageIcon(image);
	}
	
	
	
}
