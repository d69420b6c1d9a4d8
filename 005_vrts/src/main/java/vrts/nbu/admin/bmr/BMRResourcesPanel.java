/*
 * Lists the resource types under a server in a single-selection table, with prepare-to-restore and
 * prepare-to-discover actions in the toolbar and the Actions menu. Rows come only from setChild,
 * because the server fetch hooks are empty and refresh requests load nothing. Double-clicking a
 * row hands navigation to the UI context, which selects that resource type's node under its
 * parent.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.shared.utilities.SharedUtil;

public class BMRResourcesPanel extends BMRBasePanel {
    /**
     * Holds the last array given to setChild, the same objects that were passed to the table
     * model.
     */
    UIObject m_children [];
    
    protected JVMultiViewPane m_mvpResourceTypes;
    protected ResourceTypeTableModel m_resourceTypeTableModel;

    private SelectPtRAction   m_prepToRestoreAction = null;
    private PtDAction    m_prepareToDiscoverAction;

    public BMRResourcesPanel(UIArgumentSupplier argSup, UIObject parent) {
        super(argSup, parent);
	debugHeader_ = "bmr.BMRResourcesPanel-> ";
    }

    protected UIComponent createUIComp() {
	JPanel  jp = new JPanel(new BorderLayout());
	jp.add(m_mvpResourceTypes, BorderLayout.CENTER);
	m_uicComp = new UIComponent();
	m_uicComp.setContent(jp);

        return m_uicComp;
    }

    protected JMenuBar createMenuBar() {
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepareToDiscoverAction = new PtDAction(argumentSupplier_);

        m_menuAction = new CommonMenu(MN_Actions);
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepareToDiscoverAction);

        menubar_ = new JMenuBar();
        menubar_.add(m_menuAction);

        return menubar_;
    }
    
    protected JToolBar createToolBar() {
        toolbar_ = new JToolBar();
        Insets margin = new Insets(0, 0, 0, 0);

        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer(toolbar_);

        ActionImageButton b;

            // If createMenuBar ran first, its actions are reused here, so the toolbar and the menu
            // share the same instances.
            if(m_prepToRestoreAction == null) {
                m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
            }
            b = BaseMgmt.createImageButton(
                                           URL_GF_PrepareToRestore,
                                           m_prepToRestoreAction,
                                           TT_PrepareToRestore);
            toolbar_.add(b); 
            b.setMargin(margin);


            if(m_prepareToDiscoverAction == null) {
                m_prepareToDiscoverAction = new PtDAction(argumentSupplier_);
            }
            b = BaseMgmt.createImageButton(
                                           URL_GF_PrepareToDiscover,
                                           m_prepareToDiscoverAction,
                                           TT_PrepareToDiscover);
            toolbar_.add(b); 
            b.setMargin(margin);

        return toolbar_;
    }
    
    protected void initTables() {

	ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    processDoubleClick(e);
		}
	    };



	m_resourceTypeTableModel = new ResourceTypeTableModel();
	m_mvpResourceTypes = new JVMultiViewPane(m_resourceTypeTableModel);
	JVTable resourcesTable = m_mvpResourceTypes.getTable();
	resourcesTable.setMultipleSelectionAllowed(false);
	resourcesTable.addActionListener(al);
	resourcesTable.setRowSelectionAllowed(true);
	resourcesTable.setColumnSelectionAllowed(false);
	resourcesTable.setShowGrid(false);
        // The title includes the server name and is set once at setup; nothing in this panel
        // updates it later.
        m_mvpResourceTypes.setTableTitleText(SharedUtil.format(TA_BMRResourcesFor,argumentSupplier_.getServerName()),
                                             true);
    }

    // Respond to a double-click by selecting the chosen resource type
    // under its parent node.
    public void processDoubleClick(ActionEvent ae) {
	UIContext context = argumentSupplier_.getUIContext();
	UIObject selectedObject = (UIObject) getSelectedObject();
	// The selected object's parent must be a UIParentNode for this cast to succeed.
	context.select((UIParentNode)selectedObject.getParent(), selectedObject);

    }
    
    /**
     * initTables must have run before this, since the rows are handed to m_resourceTypeTableModel
     * through addRows.
     */
    public void setChild(UIObject [] ch) {
	m_children = ch;
	m_resourceTypeTableModel.addRows(m_children);
    }
    
    /**
     * Left empty, together with getResourcesFromServer, so refresh requests fetch nothing and rows
     * come only from setChild.
     */
    protected void fireGetResourcesFromServer(boolean force, boolean displayDialog) {
    }

    protected void getResourcesFromServer(boolean relist) {
    }

    protected JVMultiViewPane getCurrentPane() {
	return m_mvpResourceTypes;
    }
    
}
