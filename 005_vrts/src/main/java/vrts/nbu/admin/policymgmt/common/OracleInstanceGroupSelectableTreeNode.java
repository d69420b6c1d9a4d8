/*
 * Group node in the selection tree that carries an Oracle group icon and loads no server data of
 * its own.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.shared.server.ServerRequestPacket;

public class OracleInstanceGroupSelectableTreeNode extends GroupSelectableTreeNode {

	private ImageIcon icon = new ImageIcon(LocalizedConstants.URL_Oracle_Group);

	/**
	 * Defaults the node type to 2 for the base class.
	 */
	public OracleInstanceGroupSelectableTreeNode(String nodeName,DialogArgumentSupplier arSup) {
		this(nodeName,2,arSup);
	}

	public OracleInstanceGroupSelectableTreeNode(String nodeName,int type,DialogArgumentSupplier arSup) {
		super(nodeName,type,arSup);      
	}

	/**
	 * Always returns null and issues no server request.
	 */
	protected ServerRequestPacket loadData(Object object) {
		ServerRequestPacket srp = null;     

		return srp;
	}
	/* Returns the Node Image
	 */
	public ImageIcon getImage() {
          return icon;
	}

	/* Set the Image for the Node
	 */
	public void setImage(Image image) {
	 // Wraps the image in a new icon, replacing the default one.
	 icon = new ImageIcon(image);
	}

}
