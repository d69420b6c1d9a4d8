/*
 * Tree node for one drive or top-level folder of a PC client; its icon is chosen once from the
 * drive type given to the constructor, and its path is its own text between slashes.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCRootNode extends RestoreTreeNode {

    /**
     * Not set by the constructor; it stays -1 until setDriveType is called, and changing it later
     * does not change the icon.
     */
    private int driveType = -1;
    protected ImageIcon driveImage = null;

    public RestorePCRootNode (String nodeName,
			      int driveType,
			      int nodeType,
			      RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	// Drive types 2, 3, 4, 5 and 10 get specific icons; any other value, such as -1, gets the
	// unknown-drive icon.
	switch (driveType) {
	case 2:
	    driveImage=new ImageIcon (URL_TR_DIR_FLOPPY);
	    break;
	case 3:
	    driveImage=new ImageIcon (URL_TR_DIR_DRIVE);
	    break;
	case 4:
	    driveImage=new ImageIcon (URL_TR_DIR_NET_DRIVE);
	    break;
	case 5:
	    driveImage=new ImageIcon (URL_TR_DIR_CDROM);
	    break;
	case 10:
	    driveImage=new ImageIcon (URL_TR_DIR_EXCHANGE_FOLDERS);
	    break;
	default:
	    driveImage=new ImageIcon (URL_TR_DIR_UNKNOWN_DRIVE);
	    break;
	}
    }

    /**
     * Path is the node text wrapped in slashes, e.g. text "C:" gives "/C:/".
     */
    public String getPath() {
	
	argSupplier.getJBPConfig();
	JBPConfig.getFileSeparator();
	StringBuffer buffer = new StringBuffer();
	buffer.append ("/" + getText() + "/");
	return buffer.toString();
    }

    public void setDriveType(int type) {
	driveType = type;
    }

    public int getDriveType() {
	return driveType;
    }

    public ImageIcon getImage() {
	return driveImage;
    }


} // end RestorePCRootNode
