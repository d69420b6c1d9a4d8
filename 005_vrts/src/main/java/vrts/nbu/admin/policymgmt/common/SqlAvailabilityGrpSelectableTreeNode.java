/*
 * Tree node for one SQL availability group. It hands the group's name and cluster to the
 * GroupSelectableTreeNode constructor and keeps the info for getAvailabilityGrpInfo. Its icon
 * starts as the SQL instances image from LocalizedConstants and can be swapped for any AWT image.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.shared.server.ServerRequestPacket;

public class SqlAvailabilityGrpSelectableTreeNode extends GroupSelectableTreeNode {
    // Holds the availability group info for this selectable node.
    private SqlAvailabilityGroupInfo m_inst;

    private ImageIcon icon = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);

    /**
     * Creates a node for the given availability group.
     *
     * @param inst
     *            availability group
     * @param arSup
     *            dialog argument supplier
     */
    public SqlAvailabilityGrpSelectableTreeNode(SqlAvailabilityGroupInfo inst, DialogArgumentSupplier arSup) {
        super(inst.getName(), inst.getCluster(), arSup);
        m_inst = inst;
    }

    /**
     * Built from a bare name, so m_inst stays null and getAvailabilityGrpInfo returns null for
     * such a node.
     */
    public SqlAvailabilityGrpSelectableTreeNode(String nodeName, int type, DialogArgumentSupplier arSup) {
        super(nodeName, type, arSup);
    }

    public SqlAvailabilityGrpSelectableTreeNode(SqlAvailabilityGroupInfo inst, int type, DialogArgumentSupplier arSup) {
        super(inst.getName(), inst.getCluster(), type, arSup);
        m_inst = inst;
    }

    public SqlAvailabilityGroupInfo getAvailabilityGrpInfo() {
        return m_inst;
    }

    /**
     * Returns null for any argument, because no request packet is built.
     */
    protected static vrts.shared.server.ServerRequestPacket loadData(Object object) {
        ServerRequestPacket srp = null;

        return srp;
    }

    public ImageIcon getImage() {
        return this.icon;
    }

    /**
     * Wraps the image in a new ImageIcon that replaces this node's icon only, since each node owns
     * its own icon field.
     */
    public void setImage(Image image) {
        this.icon = new ImageIcon(image);
    }
}
