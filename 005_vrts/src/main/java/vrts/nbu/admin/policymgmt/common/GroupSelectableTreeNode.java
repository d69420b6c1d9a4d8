package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 *
 * SelectableTreeNode is a basic element of the Backup Policies tree.
 * This wrapper on the SelectableTreeNode extends its functionality
 * to provide support for displaying SelectableTableObjects in the
 * TableModel along with their selection state displayed in the tree.
 */

public abstract class GroupSelectableTreeNode extends SelectableTreeNode {
	
	 /**
     * Constants for the type of the node.
     */
	public static final int NODE_PARENT = 0;
	public static final int NODE_PARENT2 = 1;
	public static final int NODE_CHILD = 2;
	
    /* (non-Javadoc)
	 * @see vrts.common.utilities.SelectableTreeNode#loadNode()
	 */
    public void loadNode() {
		loadNode(false);
	}
    
    /**
     * Empty here; subclasses that override it decide what a reload changes. The no-argument form
     * always passes false.
     */
    public void loadNode(boolean reload) {
    	
    }

    /**
     * Collator used to build the sort keys.
     */
    private static final Collator collator = Collator.getInstance();

    /**
     * DialogArgumentSupplier instance for accessing basic frame parameters.
     *
     * @see DialogArgumentSupplier
     */
    private DialogArgumentSupplier argSupplier = null;

    /**
     * Key for storting and comparing various GroupSelectableTreeNodes.
     */
    private CollationKey key;

    /**
     * Array of SelectableTableObjects which affect the tree children.
     */
    private SelectableTableObject[] childStoArray = null;

    /**
     * Current SelectableTableObject associated with this node.
     */
    private SelectableTableObject currentSto = null;

    /**
     * Does this node belong to DataFrameCopy tree.
     */
    private boolean isDFCopyArea = false;
    
    
    /***
     * Is Sibling selection purging allowed. 
     */
    private boolean isSiblingSelectionAllowed = false;

    /***
     * Only single selection among the Siblings is allowed.
     */
    private boolean singleSelectionOnly = false;
    
    /***
     * SimilarChild objects from the various siblings are added to the table.
     * In other words the selection/purging happens to all the similiarObjects
     * across the siblings.
     */
    private boolean similarSTOSelectionAllowed = false;
    
    /***
     * Indicates the type of a node: NODE_PARENT, NODE_PARENT2 or NODE_CHILD.
     */
    private int nodeType = NODE_CHILD;
    
    /**
     * String representing this object, should be unique under parent.
     */
    private String nodeString = null;

    /**
     * an extra string to indicate where this node comes from
     */
    private String extraString = null;


    /**
     * Constructor which accepts nodeName, type and arSup.
     * 
     * @param nodeName
     * @param type
     * @param arSup
     */
    public GroupSelectableTreeNode(String nodeName, int type, DialogArgumentSupplier arSup) {
        super(nodeName);
        nodeString = nodeName;
        this.nodeType = type;
        key = collator.getCollationKey(nodeName);
        argSupplier = arSup;
    }
    
    /**
     * Constructor for a child node.
     * 
     * @param nodeName
     * @param arSup
     */
    public GroupSelectableTreeNode(String nodeName, DialogArgumentSupplier arSup) {
        super(nodeName);
        nodeString = nodeName;
        this.nodeType = NODE_CHILD;
        key = collator.getCollationKey(nodeName);
        argSupplier = arSup;
    }

    /**
     * Constructor which adds string eString to nodeName
     * 
     * @param nodeName
     * @param eString
     * @param arSup
     */
    public GroupSelectableTreeNode(String nodeName, String eString, DialogArgumentSupplier arSup) {
        // The shown text gets the extra string in parentheses, but nodeString and the sort key use
        // the bare name. For "vm1" and "hostA" the tree shows "vm1 (hostA)", while sorting and
        // getNodeName use "vm1".
        super(nodeName + " (" + eString + ")");
        nodeString = nodeName;
        extraString = eString;
        this.nodeType = NODE_CHILD;
        key = collator.getCollationKey(nodeName);
        argSupplier = arSup;
    }

    /**
     * Constructor which adds string eString to nodeName, as above, and takes the node type.
     * 
     * @param nodeName
     * @param eString
     * @param type
     * @param arSup
     */
    public GroupSelectableTreeNode(String nodeName, String eString, int type, DialogArgumentSupplier arSup) {
        this(nodeName, eString, arSup);
        this.nodeType = type;
    }
	
    /**
     * Method to retrieve the Array of all the ChildSTOs.
     * 
     * @return A Array of SelectableTableObjects.
     * @see SelectableTableObject
     */
    public SelectableTableObject[] getChildStoArray() {
        return childStoArray;
    }

    /**
     * Method to retrieve the selected SelectableTableObject.
     * 
     * @return A Array of SelectableTableObjects.
     * @see SelectableTableObject
     */
    public SelectableTableObject[] getSelectedSTOs() {
        // Only state 2 counts, so partially selected (1) objects appear in neither this list nor
        // getUnselectedSTOs. A null or empty array gives an empty array, not null.
        ArrayList<SelectableTableObject> selectedObjs = new ArrayList<SelectableTableObject>();
        if (childStoArray != null && childStoArray.length > 0) {
            int selectionState = 0;
            for (int i = 0; i < childStoArray.length; i++) {
                selectionState = childStoArray[i].getSelectionState();
                if (selectionState == 2) {
                    selectedObjs.add(childStoArray[i]);
                }
            }
        }
        return (SelectableTableObject[]) selectedObjs
                .toArray(new SelectableTableObject[selectedObjs.size()]);
    }

    /**
     * Method to retrieve the unselected SelectableTableObjects among the children.
     * 
     * @return A Array of SelectableTableObjects.
     * @see SelectableTableObject
     */
    public SelectableTableObject[] getUnselectedSTOs() {
        // Only state 0 counts. The initial value of selectionState is overwritten before every
        // test.
        ArrayList<SelectableTableObject> unSelectedObjs = new ArrayList<SelectableTableObject>();
        if (childStoArray != null && childStoArray.length > 0) {
            int selectionState = 2;
            for (int i = 0; i < childStoArray.length; i++) {
                selectionState = childStoArray[i].getSelectionState();
                if (selectionState == 0) {
                    unSelectedObjs.add(childStoArray[i]);
                }
            }
        }
        return unSelectedObjs.toArray(new SelectableTableObject[unSelectedObjs.size()]);
    }

    /**
     * Method to retrieve the cumulative state of this node.
     * States: 0 = unselected, 1 = partially selected, 2 = selected.
     * 
     * @return the cumulative state of this node,based on childnodes.
     */
    public int getCumulativeState() {

        // Children {2,2} give 2, {0,0} give 0, and {2,0} or any 1 give 1. Null entries are
        // skipped, so an array holding only nulls yields 2.
        int state = -1;

        if (childStoArray != null && childStoArray.length > 0) {
            boolean allSelected = true;
            boolean noneSelected = true;

            for (int i = 0; i < childStoArray.length; i++) {
                if (childStoArray[i] != null) {
                    int selectionState = childStoArray[i].getSelectionState();
                    if (selectionState == 2) {
                        noneSelected = false;
                    } else if (selectionState == 0) {
                        allSelected = false;
                    } else if (selectionState == 1) {
                        noneSelected = false;
                        allSelected = false;
                    }
                    // Once both flags are false the result is fixed at 1, so the remaining entries
                    // are not read.
                    if (allSelected || noneSelected) {
                    } else {
                        break;
                    }
                }
            }
            if (allSelected) {
                state = 2;
            } else if (noneSelected) {
                state = 0;
            } else {
                state = 1;
            }
        } else {
            // With no child objects, the node's own state is used.
            state = getSelectionState();
        }

        return state;
    }

    /**
     * Method to retrieve the current SelectableTableObject.
     *
     * @return the current SelectableTableObject.
     */
    public SelectableTableObject getCurrentSto() {
        return currentSto;
    }

    /**
     * Returns the collation key used for sorting this node in the tree.
     *
     * @return CollationKey used for sorting this node in the tree.
     */
    public CollationKey getKey() {
        return key;
    }

    /**
     * Retuns the model name associated with this node.
     *
     * @return String representing the model name of this node.
     */
    public String getNodeName() {
        // Nodes built with an extra string return the bare name, not the shown text with its
        // parenthesised suffix.
        String retString = getText();
        if (extraString != null) {
            retString = nodeString;
        }
        return retString;
    }

    /**
     * If the selection state associated with the current SelectableTableObject has changed,
     * then all the child SelectableTableObjects  have their selection state updated as well.
     * the tree notifies every child whose image has to be changed.
     */
    public void propogateSelectionsDownward() {
        // Reads the inherited selectionState, so setNodeImage must run first. A partial state (1)
        // is never pushed down. A 0 or 2 is copied to each child object, to the children of that
        // object's tree node, and to that node's current object.
        if (childStoArray != null) {
            for (int i = 0; i < childStoArray.length; i++) {
                if (selectionState != 1 && childStoArray[i] != null) {
                    childStoArray[i].setSelectionState(selectionState);
                }
                if (childStoArray[i] != null) {
                    GroupSelectableTreeNode node = (GroupSelectableTreeNode) childStoArray[i].getTreeNode();
                    // Skipping this node keeps a child object that points back here from
                    // re-marking it.
                    if (node != null && node != this) {
                        if (selectionState != 1) {
                            SelectableTableObject[] stos = node.getChildStoArray();
                            if (stos != null && stos.length > 0) {
                                for (int j = 0; j < stos.length; j++) {
                                    stos[j].setSelectionState(selectionState);
                                }
                            }
                            if (node.getCurrentSto() != null) {
                                node.getCurrentSto().setSelectionState(selectionState);
                                node.setNodeImage(selectionState);
                            }
                        }
                    }
                }
            }
        }
        // Runs even when there are no child objects.
        argSupplier.getTable().updateImages();

    }

    /**
     * If the selection state associated with the current SelectableTableObject has changed,
     * then all the ParentSTOs have their traversed upwards and updated.
     * This effect is passed upwards, to the Parents.
     */
    public void propogateSelectionsUpward() {
        // Recomputes this node's object from its children, then lets the parent recalculate;
        // updateNode climbs on from there. Nothing happens without a current object.
        if (currentSto != null) {
            currentSto.setSelectionState(getCumulativeState());
            GroupSelectableTreeNode oldParent = ((GroupSelectableTreeNode) this.getParent());
            GroupSelectableTreeNode parent = (GroupSelectableTreeNode) oldParent;
            if (parent != null) {
                parent.updateNode();
            }
        }
    }

    /**
     * Selects a GroupSelectableTreeNode from the SelectableTree. Propogates the selection upwards and
     * downwards, if needed.If current state is selected, it will unselect and other way round.
     */
    public void selectNodeFromTree() {
        if (currentSto != null) {
            int newState;
            // Toggles the node. A selected node becomes unselected, and an unselected or partially
            // selected one becomes selected.
            if (getSelectionState() == 2) {
                newState = 0;
            } else {
                newState = 2;
            }
            selectNodeFromTree(newState);
        }
    }

    /**
     * Selects a GroupSelectableTreeNode from the SelectableTree. Propogates the selection upwards and
     * downwards, if needed.based on newState parameter.
     *@param newState - new selection state for this node.
     */
    public void selectNodeFromTree(int newState) {
        setNodeSelection(newState);
    }

    /**
     * Associates a array of selectableTableObjects to child array.
     *
     * @param childStoArray
     */
    public void setChildStoArray(SelectableTableObject[] childStoArray) {
        this.childStoArray = childStoArray;
    }

    /**
     * Sets  the current selectableTable object associated with this SelectableTreeNode.
     *
     * @param currentSto
     */
    public void setCurrentSto(SelectableTableObject currentSto) {
        this.currentSto = currentSto;
    }

    /**
     * Sets the collation key associated with this SelectableTreeNode.
     *
     * @param key
     */
    public void setKey(CollationKey key) {
        this.key = key;
    }

    /**
     * Updates the image associated with a tree node, by changing
     * the selectionState.
     */
    public void setNodeImage(int selState) {
        // The tree is notified so the node's icon is redrawn for the new state.
        this.setSelectionState(selState);
        argSupplier.getTree().notifyNodeChanged(this);

    }

    /**
     * Updates the image associated with a tree node, by changing
     * the selectionState. It also propogates selections up and down,if needed.
     * @param selState the int representing the new selection state associated with this node.
     */
    public void setNodeSelection(int selState) {

        try {
            // Nodes without a current object ignore selection.
            if (currentSto == null) {
                return;
            }
            // Order matters here. The image is set first so later steps read the new state, and
            // parents are updated before children. The whole tree is re-synchronised before the
            // table refreshes. The equality test also ends the re-entry from updateCompleteTree,
            // which calls this method on top-level nodes.
            if (getSelectionState() != selState) {
                setNodeImage(selState);
                // Propogate the state upwards.
                propogateSelectionsUpward();
                // Prpogare down only when DataFrameCopy AREA is not selected, 
                // If frame copy is selected, then bubbling down should not happen.
                {
                    // In the DataFrameCopy area a choice stays on this node and does not reach its
                    // children.
                    if (!isDFCopyArea) {
                        propogateSelectionsDownward();
                    }
                }

                if (isSiblingSelectionAllowed) {
                    propogateSelectionState2Siblings(singleSelectionOnly);
                }
                updateCompleteTree();
                argSupplier.getTable().getTableModel().fireTableDataChanged();
            } else {
                /*****
                 * If selection state is same as the current state of node,
                 * and sibling selections are allowed, then sync up the node with its sibligs
                 */
                if (isSiblingSelectionAllowed)
                    propogateSelectionState2Siblings(singleSelectionOnly);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed; the caller gets no signal.
            e.printStackTrace();
        }

        return;
    }

    /**
     * Starts at the tree root and moves along its following siblings. For each one, it copies
     * every child node's state onto the child object whose display name matches. It then sets the
     * node to its recomputed cumulative state.
     */
    private void updateCompleteTree() {
        GroupSelectableTreeNode rootNode = (GroupSelectableTreeNode) argSupplier.getTree().getRoot();
        Enumeration<GroupSelectableTreeNode> children = null;
        GroupSelectableTreeNode child = null;
        SelectableTableObject[] stoArray = null;
        while (rootNode != null) {
            children = rootNode.getChildren();
            stoArray = ((GroupSelectableTreeNode) rootNode).getChildStoArray();
            GroupSelectableTreeNode grpNode = null;
            if (stoArray != null) {
                while (children.hasMoreElements()) {
                    child = (GroupSelectableTreeNode) children.nextElement();
                    for (int i = 0; i < stoArray.length; i++) {
                        grpNode = (GroupSelectableTreeNode) stoArray[i].getTreeNode();
                        // Nodes with an extra string can share a bare name, so the object's tree
                        // node must carry the same extra string. "vm1 (hostA)" and "vm1 (hostB)"
                        // both match the name "vm1", but each matches only its own object.
                        if (child.getExtraString() != null) {
                            if (child.getNodeName().equals(stoArray[i].getDisplayName())) {
                                if (child.getExtraString().equals(grpNode.getExtraString())) {
                                    stoArray[i].setSelectionState(child.getSelectionState());
                                }
                            }
                        } else {
                            if (child.getNodeName().equals(stoArray[i].getDisplayName())) {
                                stoArray[i].setSelectionState(child.getSelectionState());
                            }
                        }
                    }
                }
            }
            // The object is set before setNodeSelection, which compares against the node's own
            // state, not the object's.
            int selectionState = ((GroupSelectableTreeNode) rootNode).getCumulativeState();
            ((GroupSelectableTreeNode) rootNode).currentSto.setSelectionState(selectionState);
            ((GroupSelectableTreeNode) rootNode).setNodeSelection(selectionState);
            rootNode = (GroupSelectableTreeNode) ((GroupSelectableTreeNode) rootNode).getNextSibling();
        }
    }

    /**
     * Updates the UI nodes. This method is recursively called upwards on the
     * SelectableTreeNode to update the nodes affected by this GroupSelectableTreeNode.
     */
    public void updateNode() {

        // Each level sets its image from its children, stores the result in its object, then
        // recurses to the parent. Climbing stops at a node with no parent or no current object.
        // Table images refresh at every level.
        try {
            int cumulativeState = getCumulativeState();
            setNodeImage(cumulativeState);

            GroupSelectableTreeNode parent = (GroupSelectableTreeNode) ((GroupSelectableTreeNode) this).getParent();
            if (parent != null && currentSto != null) {
                currentSto.setSelectionState(cumulativeState);
                parent.updateNode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        argSupplier.getTable().updateImages();
    }
    /**
	 * @param singleSelectionOnly
	 */
	public void propogateSelectionState2Siblings(boolean singleSelectionOnly) {
		   // Only siblings under the same parent are touched, so a node without a parent does
		   // nothing. This node is only refreshed; every other sibling takes this node's child
		   // states and is then refreshed.
		   GroupSelectableTreeNode parent = (GroupSelectableTreeNode) this.getParent();
		boolean clear = false;
		GroupSelectableTreeNode currentNode = this;
		SelectableTableObject[] currentSTOArray = currentNode.getChildStoArray();
		if (parent != null) {
			   Enumeration<GroupSelectableTreeNode> children = parent.getChildren();
			   GroupSelectableTreeNode tempSibling = null;
			   SelectableTableObject[] siblingSTOArray = null;
			   while (children.hasMoreElements()) {
			     tempSibling = (GroupSelectableTreeNode) children.nextElement();
			     if (tempSibling == currentNode) {
					tempSibling.updateNode();
					continue;
				}
			     siblingSTOArray = tempSibling.getChildStoArray();
			     if ((currentSTOArray != null) && (siblingSTOArray != null)) {
			    	 // With single selection, if any of this node's child objects is selected (2),
			    	 // all of the sibling's objects are cleared to 0 before matching states are
			    	 // copied back.
			    	 if (singleSelectionOnly) {
			    		 clear = false;
			    		for (int i = 0; i < currentSTOArray.length; i++) {
								if (currentSTOArray[i].getSelectionState() == 2) {
									clear = true;
									break;
								}
							}
			    		if (clear) {
			    			for (int j = 0; j < siblingSTOArray.length; j++) {
								siblingSTOArray[j].setSelectionState(0);						}
						}
			    	}
			        for (int i = 0; i < currentSTOArray.length; i++) {
			        	for (int j = 0; j < siblingSTOArray.length; j++) {
						 // Objects are matched by equals. Without similar-object selection, only
						 // the first equal object in a sibling is updated; with it, every equal
						 // one is. The break leaves only the inner loop.
						 if (currentSTOArray[i].equals(siblingSTOArray[j])) {
							 siblingSTOArray[j].setSelectionState(currentSTOArray[i].getSelectionState());
							 if (!similarSTOSelectionAllowed) {
								 break;
							}
						 }
					}
		            }
			     }
			     tempSibling.updateNode();
			   }
			}
	}
	/**
	 * @return whether sibling selection is allowed.
	 */
	public boolean isSiblingSelectionAllowed() {
		return isSiblingSelectionAllowed;
	}
	/**
	 * 
	 * @param isSiblingSelectionAllowed
	 */
	public void setSiblingSelectionAllowed(boolean isSiblingSelectionAllowed) {
		this.isSiblingSelectionAllowed = isSiblingSelectionAllowed;
	}
	
	
	public void setSingleSelectionOnly(boolean isSingleSelectionOnly) {
		this.singleSelectionOnly = isSingleSelectionOnly;
	}
	
	public void setDFCopyArea(boolean isDFCopy){
		this.isDFCopyArea = isDFCopy;
	}
	/**
	 * @return whether similar STO selection is allowed.
	 */
	public boolean isSimilarSTOSelectionAllowed() {
		return similarSTOSelectionAllowed;
	}
	/**
	 * @param isSimilarSTOSelectionAllowed The isSimilarSTOSelectionAllowed to set.
	 */
	public void setSimilarSTOSelectionAllowed(boolean isSimilarSTOSelectionAllowed) {
		this.similarSTOSelectionAllowed = isSimilarSTOSelectionAllowed;
	}
	/**
	 * @return the type of this node.
	 */
	public int getNodeType() {
		return nodeType;
	}
	
	public String getExtraString(){
		return extraString; 
		}    

}
