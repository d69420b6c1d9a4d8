/*
 * Abstract dialog that places a selectable tree panel and a row-header selectable table side by
 * side in a splitter, with OK, Cancel and Help buttons underneath. Each constructor stores the
 * view and the two panels, registers itself as the tree panel's argument supplier, and then lays
 * out the components. refreshPanel loads the tree only once. Subclasses and the panels reach the
 * view, tree and table through the getters, and a busy cursor can be shown through showBusyCursor.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingTree;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public abstract class TreeTableSelectableBaseDialog extends CommonBaseDialog implements DialogArgumentSupplier {
    private CommonSplitterPane splitterPane;
    private SelectableTreePanel treePanel;
    private RowsHeaderSelectableTable tablePanel;
    private BackupPoliciesView activeView;
    
    public TreeTableSelectableBaseDialog(Dialog parent, BackupPoliciesView activeView,
            String title, boolean modal,
            ActionListener listener,
            SelectableTreePanel tree, RowsHeaderSelectableTable table) {
        super(parent, title, modal, listener);


        this.treePanel = tree;
        this.tablePanel = table;
        this.activeView = activeView;
        // Set before layout so the tree panel can reach this dialog, and through it the view and
        // table, when it loads.
        treePanel.setArgSupplier(this);
        
        initComponents();
    }
    
    public TreeTableSelectableBaseDialog(Frame parent, BackupPoliciesView activeView,
            String title, boolean modal,
            ActionListener listener,
            SelectableTreePanel tree, RowsHeaderSelectableTable table) {
        super(parent, title, modal, listener);


        this.treePanel = tree;
        this.tablePanel = table;
        this.activeView = activeView;
        treePanel.setArgSupplier(this);
        
        initComponents();
    }

    private void initComponents(){

        //create the splitterPane.
        try {
            // If the splitter cannot be created, initComponents returns without adding any
            // components, so the dialog has neither panels nor buttons.
            splitterPane = CommonSplitterPane.getInstance(0, true);
        } catch (Exception e) {
            splitterPane = null;
            e.printStackTrace();
        }
        
        if(splitterPane == null) {
            return;
        }
        
        // The 700×400 preferred size gives the tree 200 pixels on the left and the table the rest.
        splitterPane.setPreferredSize(new Dimension(700,400));
        splitterPane.setDividerLocation(200);

        //add tree and table to the splitter Pane.
        splitterPane.setLeftComponent(treePanel);
        splitterPane.setRightComponent(tablePanel);

        setLayout(new GridBagLayout());

        GUIHelper.addTo(this, splitterPane,
                        0, 0,
                        1, 1,
                        1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 5, 0, 5),
                        0, 0);

        GUIHelper.addTo(this, buildControlButtonPanel(),
                        0, 1,
                        1, 1,
                        1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(10, 10, 10, 10),
                        0, 0);

        pack();
    }

    private JPanel buildControlButtonPanel() {
        // Unlike the preview dialog, this panel also includes a help button.
        return createButtonPanel( "OK", "CANCEL", "help", "none", "none", 0);
    }

    public void refreshPanel() {
        // The tree is loaded only when it is not loaded yet, so repeated refreshes do not fetch it
        // again.
        if(!treePanel.isTreeLoaded())
            treePanel.initTree();
    }

    public SwingTree getTree() {
        return treePanel.getTreeObject();
    }

    public RowsHeaderSelectableTable getTable() {
        return tablePanel;
    }

    public SelectableTreePanel getTreePanel() {
        return treePanel;
    }

    /**
     * Returns this dialog, letting panels that hold it as an argument supplier reach the dialog
     * itself.
     */
    public TreeTableSelectableBaseDialog getParentDialog() {
        return this;
    }

    public BackupPoliciesView getActiveView() {
        return activeView;
    }
	
    public void showBusyCursor(boolean value) {
            setWaitCursor(value);
    }
}
