/*
 * Tree node for an AFS root that can never be selected and whose path is the configured AFS base,
 * then the node text, ending in a slash.
 */
package vrts.nbu.client.JBP;

public class RestoreAFSRootNode extends RestoreTreeNode{

    public RestoreAFSRootNode(String nodeName, int nodeType, RestoreTreeNodeArgSupplier argSupplier) {
	super(nodeName, nodeType , argSupplier);
	setSelectable(false);	

    }	
	
    public int getNodeType()
    {
		return 23;
    }


   public boolean getSelectable()
   {
	return false;
   }

    /**
     * For base /afs and text cell this yields /afs/cell/.
     */
    public String getPath()
    {
	String afsBasePath = argSupplier.getJBPConfig().getAFSBasePath();
	return afsBasePath + "/" + getText() + "/";
    }

	 
}
