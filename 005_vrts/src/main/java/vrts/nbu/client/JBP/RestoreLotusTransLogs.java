package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreLotusTransLogs extends RestoreTreeNode 
{
  private static ImageIcon transLogs = null;
  
  static
  {
  	//Let us trap the error if something happens with the creation of the image icon,
	//we would not want to fail this whole class.
	try {
        // On failure transLogs stays null, so getImage returns null.
        transLogs = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
	}
	catch (Exception e) {
		// we will have null images from now on.
	}
  }

  
  /**
   * Constructor.
   */
  public RestoreLotusTransLogs(String nodeName, int nodeType, RestoreTreeNodeArgSupplier argSupplier)
  {
    super(nodeName, nodeType, argSupplier);
    setSelectable(false);
  
  }

  public  int             getNodeType()
  {
       // Always 21, ignoring the nodeType argument; the root node passes -1 for it.
       return 21;
  }
  
  /**
   * @return - an icon graphic to use for this node
   */
  public  ImageIcon    getImage()
  {
       return transLogs;
  }
}
