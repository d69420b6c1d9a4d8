package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * RestoreLotusRootNode represents the Lotus Notes root node
 * in the PC client restore tree.
 */
public class RestoreLotusRootNode extends RestoreTreeNode 
{
  private static final int FIXED_DRIVE = 3;
  protected static ImageIcon image = null;

  /**
   * If the icon cannot be loaded, image stays null and getImage returns null for every instance.
   */
  static
  {
  	//Let us trap the error if something happens with the creation of the image icon,
	//we would not want to fail this whole class.
	try {
        image = new ImageIcon(URL_TR_DIR_LOTUS_NOTES);
	}
	catch (Exception e) {
		// we will have null images from now on.
	}
  }


  /**
   * Constructor.
   */
  public RestoreLotusRootNode(  String nodeName, int nodeType,
                                RestoreTreeNodeArgSupplier argSupplier)
  {
    super(nodeName, nodeType, argSupplier);
    setSelectable(false);
  }

    /**
     * @return -  Whether or not this node represents a registry key
     */
    public  boolean getIsARegistryKey()
    {
        return false;
    }

    /**
     * @return Type of RestoreTreeNode implementer
     */
    public  int             getNodeType()
    {
    	// Always 20, whatever node type was passed to the constructor.
    	return 20;
    }

    /**
     * @return - an icon graphic to use for this node
     */
    public  ImageIcon    getImage()
    {
        return image;
    }

  public boolean getSelectable()
  {
	return false;
  }

  //
  // Overrides implementation in SelectableTreeNode
  //
  public String getPath()
  {
    // This node is the root of the Lotus Notes tree, so its path is the top-level separator.
    return "/";
  }

  /**
   * Create the specified child node of this node.
   *
   * @param sto The child object descriptor.
   * @return The new child object.
   */
  protected SelectableTreeNode createChildNode(SelectableTableObject sto)
  {
	  RestoreTreeNode node;
	  // Drive objects become PC root nodes typed as FIXED_DRIVE. Only a child named exactly
	  // "Transaction Logs" becomes a transaction log node. Everything else uses the parent's
	  // default.
	  if ( sto instanceof BackupDriveObject )
		  node = new RestorePCRootNode( sto.getDisplayName(),
										FIXED_DRIVE, -1, argSupplier);
	  else if ( sto.getDisplayName().equals("Transaction Logs") )
		  node = new RestoreLotusTransLogs("Transaction Logs", -1, argSupplier);
	  else
		  node = (RestoreTreeNode) super.createChildNode(sto);
	  return node;
  }
}
