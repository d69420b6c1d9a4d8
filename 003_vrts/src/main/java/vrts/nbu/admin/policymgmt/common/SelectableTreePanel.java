/*
 * Base Swing panel that hosts a tree of selectable nodes and routes user actions to them. It
 * builds a SwingTree with a SelectableTreeNodeRenderer and binds the keypad plus and minus keys to
 * mark and unmark the focused node. A mouse press inside a small tick area toggles the node under
 * it. When the tree selection changes, it asks the argument supplier's table to show that node.
 * Subclasses build and fill the tree and supply the selected and deleted objects. The two load
 * flags only hold whatever callers set through their accessors.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.nbu.client.JBP.JBPTreeUI;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.framework.BaseInfo;

/*
 * This class to enhance the SelectableTree and its functionality
 */
@SuppressWarnings({ "serial", "deprecation" })
public abstract class SelectableTreePanel extends JPanel implements
        CommonTreeNodeLoader, ItemListener {
    // A single predefined wait cursor, shared by every instance.
    protected static Cursor WAIT_CURSOR = Cursor
    .getPredefinedCursor(Cursor.WAIT_CURSOR);          
    protected SwingTree tree = null;
   
    // Must be set through setArgSupplier before the tree selection changes, because
    // itemStateChanged and nodeTableDataChanged use it without a null check.
    private DialogArgumentSupplier argSupplier = null;
    private MarkSelectedListener markSelectedListener = new MarkSelectedListener();
    private UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();
    
    private boolean isTreeLoaded = false; 
    private boolean loadInterrupted = false;;
    
     
    public SelectableTreePanel(String treeTitle){
        initComponents(treeTitle);
    }
    
    public SwingTree getTreeObject(){
        return tree;
    }
    
    
    private void initComponents(String treeTitle) {
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        try {
            // Any exception while building the tree is printed and swallowed, and the constructor
            // still returns normally.
            SelectableTreeNodeRenderer treeRenderer = new  SelectableTreeNodeRenderer() ;

            tree = new SwingTree(treeRenderer);
            tree.setUI(new JBPTreeUI());
            tree.setBackground(Color.white);
            if ((treeTitle != null) && ! treeTitle.isEmpty()) {
                tree.addTreeTitleBar(treeTitle);
            }
            // Keypad minus sets selection state 0 and keypad plus sets state 2 on the selected
            // node. Both work only while the inner tree has focus.
            tree.getRealTree().registerKeyboardAction(unmarkSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
                    JComponent.WHEN_FOCUSED);
            tree.getRealTree().registerKeyboardAction(markSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ADD,0),
                    JComponent.WHEN_FOCUSED);
            // The raw listener receives the press position, which MyMouseAdapter compares with the
            // row bounds.
            tree.addRawMouseListener(new MyMouseAdapter());
            // Selection changes arrive in itemStateChanged, which refreshes the table.
            tree.addItemListener(this);

            add(tree, BorderLayout.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void makeTree() ;

    public abstract void initTree();
    
    protected abstract void loadData(boolean reloadFromServer);
   
    protected abstract ArrayList<? extends BaseInfo> getSelectedObjects();
    protected abstract ArrayList<? extends BaseInfo> getDeletedObjects() ; 
    
    /**
     * Sets currently selected group members.
     */
    protected abstract void setSelectedObjects(ArrayList<? extends BaseInfo> groupMembers) ;

     
    // Loads nothing and reports true for every node.
    public boolean loadChildren(CommonTree tree, CommonTreeNode parentNode) {
        return true;
    }

    public void itemStateChanged(ItemEvent evt) {
        
        CommonTreeNode tempnode = null;
        if(evt.getSource() instanceof SwingTree ) {
            tempnode =  ((SwingTree)evt.getSource()).getSelectedNode() ;
        }

        // Only a GroupSelectableTreeNode reaches the table. Other node types, or an event that
        // does not come from a SwingTree, leave it unchanged.
        if((tempnode != null) && (tempnode instanceof GroupSelectableTreeNode)){
            argSupplier.getTable().loadTable((GroupSelectableTreeNode)tempnode);
        }
    }

     private class MyMouseAdapter extends MouseAdapter{


        public MyMouseAdapter() {
            super();
        }
        
        public void mousePressed(MouseEvent me) {
             
            int mouseX= me.getX();
            int mouseY= me.getY();
            
            int yPos=0, deltaX=0,deltaY=0;

            // Every node in this tree must be a GroupSelectableTreeNode, or this cast throws. A
            // press outside any row gives null and is ignored.
            GroupSelectableTreeNode mouseNode = (GroupSelectableTreeNode)tree.getNodeAtPoint(mouseX, mouseY);
            Rectangle r =  tree.getBoundsForLocation(me);
            
            if (r !=null && mouseNode !=null) {

                // to prevent selecting of unselectable nodes
                if(!mouseNode.isSelectable()) {
                    return;
                }

                // yPos is the vertical centre of the clicked row.
                yPos=r.y + (r.height)/2;
            
                /*
                 * deltaX and deltaY define the precision of tick area
                                 * used to consider if clicking happens on the tick area.
                                 * the values are defined in terms of pixels
                 */
                deltaX = mouseX - r.x;
                deltaY = mouseY - yPos;
                // The tick area covers x offsets 3 to 13 pixels from the row's left edge and up to
                // 4 pixels above or below its centre. For example, a row at x=20, y=40 with height
                // 18 has centre 49, so a press at (25, 47) gives deltaX 5 and deltaY -2, and the
                // node toggles.
                if(  (deltaX >  2 )
                        && (deltaX <  14  )
                        && (deltaY >= -4 ) 
                        && (deltaY <=  4  )
                        ) {
                    mouseNode.selectNodeFromTree() ;
                                    }
            }
        }
    }
    
    private class MarkSelectedListener implements ActionListener {

        public MarkSelectedListener() {
            super();
        }
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(2);
        }
    }

    private class UnmarkSelectedListener implements ActionListener {

        public UnmarkSelectedListener() {
            super();
        }
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(0);
        }
    }
    
    // Acts on the tree's selected node, not on the node under the mouse. An absent or unselectable
    // node is ignored.
    private void setNodeSelection(int selState) {
        GroupSelectableTreeNode mouseNode = (GroupSelectableTreeNode) tree.getSelectedNode();
        if (mouseNode != null && mouseNode.isSelectable()) {
            mouseNode.selectNodeFromTree(selState);
        }
    }    

    public DialogArgumentSupplier getArgSupplier(){
        return argSupplier;
    }
    
    public void setArgSupplier(DialogArgumentSupplier supplier){
        argSupplier = supplier;
    }
    
    public void setTreeLoaded(boolean value){
        this.isTreeLoaded = value;
    }
    
    public boolean isTreeLoaded(){
        return this.isTreeLoaded;
    }
    
    public boolean isLoadInterrupted() {
		return loadInterrupted;
	}

	public void setLoadInterrupted(boolean loadInterrupted) {
		this.loadInterrupted = loadInterrupted;
	}
	
	 public void nodeTableDataChanged(GroupSelectableTreeNode node) {
		 // Reloads the table only when the changed node is the one currently selected, so changes
		 // to other nodes leave the table alone.
		 if (tree.getSelectedNode() == node) {
			 getArgSupplier().getTable().reloadTable(node);
		 }
	 }
	    
     /*
      * default implementation to support error handling for
      * SelectableTreePanel extending classes
      */
     public String getErrorMessage(int statusCode, String errorMsg) {
     	    // Returns null by default. The packet overload forwards its status code and message
     	    // here.
     	    return null;
     }

     /*
       * default implementation to support error handling for
       * SelectableTreePanel extending classes
       */
      public void showErrorDlg(String errorMsg) {
    	  if (argSupplier != null) {
    	  }
      }
      
    public String getErrorMessage(ServerRequestPacket srp) {
        return getErrorMessage(srp.statusCode, srp.errorMessage);
    }    
}
