/*
 * Tree node for the "Other Data" group under shadow copy components; it only supplies its icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCOtherDataNode extends RestoreTreeNode {

    private static ImageIcon image =null;

    static {
	try {
	    image=new ImageIcon (URL_TR_OTHER_DATA);
	} catch (Exception ex) {
	}
    }

    public RestorePCOtherDataNode (String nodeName,
				   int nodeType,
				   RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType, argSupplier);
	this.argSupplier=argSupplier;
    }

    public ImageIcon getImage() {
	return image;
    }

} // end RestorePCOtherDataNode
