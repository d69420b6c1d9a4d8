package vrts.nbu.admin.bmr;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * Tree node that carries a help topic id.
 * 
*/

public class VolumesSubNode extends DefaultMutableTreeNode {

	/**
	 * The help topic for this node, fixed at construction.
	 */
	public final String topicId;
	/**
	 * Constructs a subnode.
	 *
	 * @param userObject - Label of the node.
	 * @param topicId - helpTopic for the node.
	 * @param allowChildren - whether the node may have children.
	 * 
	 */

  public VolumesSubNode(Object userObject, String topicId, boolean allowChildren) {
				super();
				this.userObject=userObject;
				this.topicId=topicId;
				// Overrides the default set by the no-argument super constructor.
				this.allowsChildren=allowChildren;
	}
}
