/*
 * Tree node that stands for one SQL availability group in a selection tree: its label comes from
 * the group's display string, it carries a replaceable icon, and it keeps a browsed flag that
 * callers set and read.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.shared.server.ServerRequestPacket;

public class SqlAvailabilityGrpSelectableTreeNode extends LinkedGroupSelectableTreeNode {

	/**
	 * Stays null when the node is built from a plain name and type, so getAvailabilityGrpInfo then
	 * returns null.
	 */
	private SqlAvailabilityGroupInfo availabilityGroup;
	private ImageIcon icon = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);
	/**
	 * Starts false in every constructor and changes only through setBrowsed.
	 */
	private boolean isBrowsed;

	public SqlAvailabilityGrpSelectableTreeNode(SqlAvailabilityGroupInfo aginfo,
			DialogArgumentSupplier arSup) {
		super(aginfo.makeAgNodeDisplayString(), arSup);
		availabilityGroup = aginfo;
		isBrowsed = false;
	}

	/**
	 * Builds a node with no group attached, labelled only by the given name.
	 */
	public SqlAvailabilityGrpSelectableTreeNode(String nodeName, int type,
			DialogArgumentSupplier arSup) {
		super(nodeName, type, arSup);
		isBrowsed = false;
	}

	public SqlAvailabilityGrpSelectableTreeNode(SqlAvailabilityGroupInfo aginfo, int type,
			DialogArgumentSupplier arSup) {
		super(aginfo.makeAgNodeDisplayString(), type, arSup);
		availabilityGroup = aginfo;
		isBrowsed = false;
	}

	public void setBrowsed(boolean browsed) {
		isBrowsed = browsed;
	}

	public boolean getBrowsed() {
		return isBrowsed;
	}

	public SqlAvailabilityGroupInfo getAvailabilityGrpInfo() {
		return availabilityGroup;
	}

	protected static ServerRequestPacket loadData(Object o) {
		ServerRequestPacket srp = null;

		return srp;

	}

	@Override
	public ImageIcon getImage() {
		return icon;
	}

	/**
	 * Replaces the icon for this node alone; the shared instances icon is only the starting value.
	 */
	@Override
	public void setImage(Image image) {
		icon = new ImageIcon(image);
	}
}
