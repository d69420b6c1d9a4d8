package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * RestorePCBootFilesNode represents the boot files node in the restore tree.
 */
public class RestorePCBootFilesNode extends RestoreTreeNode 
{
  private static ImageIcon image = null;

  static
  {
  	//Let us trap the error if something happens with the creation of the image icon,
	//we would not want to fail this whole class.
	try {
       // If loading fails, image stays null and getImage returns null for every boot files node.
       image  = new ImageIcon(URL_TR_DIR_BOOTFILES);
	}
	catch (Exception e) {
		// we will have null images from now on.
	}
  }

  
  /**
   * Constructor.
   */
  public RestorePCBootFilesNode(String nodeName,int nodeType, RestoreTreeNodeArgSupplier argSupplier)
  {
     super(nodeName, nodeType, argSupplier);
     this.argSupplier = argSupplier;
  }
   
  public  boolean getIsARegistryKey()
  {
        // Boot files are never treated as registry keys.
        return false;
  }
  
  /**
   * @return - an icon graphic to use for this node
   */
  public  ImageIcon    getImage()
  {
       return image;
  }
}
