package vrts.nbu.admin.deploymentmgmt;

import vrts.common.utilities.ObjectNameProvider;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;

/**
 *  This class provides objectNamepProvider
 *  for the DeploymentPolicy nodes in array
 */
class DeleteObjectNameProvider implements ObjectNameProvider
{
    /**
     * Stays 0 for a null array, so getCount() returns 0 and getNameAt() returns null.
     */
    private int count = 0;
    private DeploymentPolicyNode[] nodeArray = null;

    /**
     * Main constructor.
     * @param nodes DeploymentPolicyNode array should be
     * sent as a parameter.
     */
    public DeleteObjectNameProvider( DeploymentPolicyNode[] nodes )
    {
        nodeArray = nodes;
        if ( nodeArray != null )
        {
            count = nodeArray.length;
        }
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.ObjectNameProvider#getCount()
     */
    public int getCount()
    {
        return count;
    }

    /* (non-Javadoc)
     * @see vrts.common.utilities.ObjectNameProvider#getNameAt(int)
     */
    public String getNameAt(int index)
    {
        String name = null;
        // An index outside 0..count-1 gives null instead of throwing.
        if ( index >= 0 && index < count )
        {
            name = nodeArray[index].getNodeString();
        }

        return name;
    }
}
