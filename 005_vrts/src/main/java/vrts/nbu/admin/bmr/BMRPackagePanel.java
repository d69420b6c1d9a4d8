/*
 * Shows one server's BMR packages in a single-selection table and lets the user delete or refresh
 * them, with toolbar buttons and Actions menu items for prepare-to-restore and
 * prepare-to-discover. Requests go to the resource portal with MyBMRPackageModelAdapter as the
 * listener, and that adapter's callbacks replace m_packages, reload the table model and recompute
 * which actions are enabled. A wait cursor or busy animation set before a request is cleared by
 * the matching callback or by portalException. initTables must run before createUIComp and
 * configurePopupMenus, since both use m_mvpPackage.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRPackageModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.utilities.SharedUtil;

public class BMRPackagePanel extends BMRBasePanel {
    private JVMultiViewPane    m_mvpPackage;

    private PackageTableModel  m_packageTableModel;

    /**
     * Latest package list from the last delete or refresh callback; it is replaced as a whole each
     * time, never merged.
     */
    private vrts.nbu.admin.bmr.db.Package  m_packages[];

    private IBMRResourceDelegate  m_bmrResourcePortal;
    /**
     * One listener instance serves the whole panel: it is registered in the constructor and also
     * passed with each request, so all delete and refresh results come back through it.
     */
    private MyBMRPackageModelAdapter m_BMRPackageModelAdapter = null;

    private DeletePackageAction     m_deletePackageAction;
    private ExportAction            m_exportAction;
    private SelectPtRAction         m_prepToRestoreAction = null;
    private PtDAction               m_prepDiscoverAction = null;
    private ActionImageButton m_delPkgBtn;

    public BMRPackagePanel(UIArgumentSupplier argSup, UIObject parent) {
        super(argSup, parent);

	debugHeader_ = "bmr.BMRPackagePanel->";
        m_bmrResourcePortal = m_serverPortal.getBMRResourcePortal();

        m_BMRPackageModelAdapter = new MyBMRPackageModelAdapter();
        // Registering here means package model events reach this panel from construction onward.
        m_bmrResourcePortal.addPackageModelListener(m_BMRPackageModelAdapter);
    }

    protected UIComponent createUIComp() {
	JPanel  jp = new JPanel(new BorderLayout());
	jp.add(m_mvpPackage, BorderLayout.CENTER);
	m_uicComp = new UIComponent();
	m_uicComp.setContent(jp);

	return m_uicComp;
    }
    
    protected void initTables() {

	ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    processDoubleClick(e);
		}
	    };

	ListSelectionListener lsl = new ListSelectionListener(){
		public void valueChanged(ListSelectionEvent e) {
		    // Intermediate events are skipped while the selection is still changing, so processing
		    // and the title update run once per completed change.
		    if(e.getValueIsAdjusting() == true)
			return;
		    processSelectionChanged(e);
                    Utilities.setTableTitleString(m_mvpPackage, TA_BMRPackages);
		}
	    };


	m_packageTableModel = new PackageTableModel();
	m_mvpPackage = new JVMultiViewPane(m_packageTableModel);
	JVTable packageTable = m_mvpPackage.getTable();
	// Single selection matters because DeletePackageAction acts only on the one selected object.
	packageTable.setMultipleSelectionAllowed(false);
	packageTable.addActionListener(al);
	packageTable.getSelectionModel().addListSelectionListener(lsl);
	packageTable.setRowSelectionAllowed(true);
	packageTable.setColumnSelectionAllowed(false);
	packageTable.setShowGrid(false);
    }

    // Double-clicking a package has no effect.
    public void processDoubleClick(ActionEvent ae) {
    }
    
    protected void getResourcesFromServer(boolean relist) {
        
	// The busy animation stays visible until packagesRefreshed or portalException hides it; the
	// relist flag is not used here.
	m_uicComp.showBusyAnimation();
	m_bmrResourcePortal.refreshPackageInfo(m_BMRPackageModelAdapter);

    }
    protected JVMultiViewPane getCurrentPane() {
	return m_mvpPackage;
    }

    protected JToolBar createToolBar() {
        toolbar_ = new JToolBar();
        Insets margin = new Insets(0, 0, 0, 0);

        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer(toolbar_);

        ActionImageButton b;

            // If createMenuBar has already run, the button reuses that action instance, so the
            // button and the menu item share one enabled state.
            if(m_prepToRestoreAction == null) {
                m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
            }
            b = BaseMgmt.createImageButton(
                                           URL_GF_PrepareToRestore,
                                           m_prepToRestoreAction,
                                           TT_PrepareToRestore);
            toolbar_.add(b); 
            b.setMargin(margin);

            if(m_prepDiscoverAction == null) {
                m_prepDiscoverAction = new PtDAction(argumentSupplier_);
            }
            b = BaseMgmt.createImageButton(
                                           URL_GF_PrepareToDiscover,
                                           m_prepDiscoverAction,
                                           TT_PrepareToDiscover);
            toolbar_.add(b); 
            b.setMargin(margin);

            if(m_deletePackageAction == null) {
                m_deletePackageAction = new DeletePackageAction();
            }
            // The delete button is kept in a field because setMenuState enables and disables it
            // together with the delete action.
            m_delPkgBtn = BaseMgmt.createImageButton(URL_Gs_Delete,
                                                     m_deletePackageAction,
                                                     TT_Delete);
            toolbar_.add(m_delPkgBtn);
            m_delPkgBtn.setMargin(margin);

            if(m_refreshAction == null) {
                m_refreshAction = new RefreshAction();
            }
            b = BaseMgmt.createImageButton(URL_Gs_Refresh,
                                           m_refreshAction,
                                           TT_Refresh);
            toolbar_.add(b); 
            b.setMargin(margin);
        return toolbar_;
    }

    protected JMenuBar createMenuBar() {

        m_refreshAction = new RefreshAction();
        m_deletePackageAction = new DeletePackageAction();
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        // Export receives this panel and its frame; it goes only into the popup menu, not the menu
        // bar.
        m_exportAction = new ExportAction(this,getFrame());
        
        // Set up popup menus
        configurePopupMenus();

        m_menuEdit =
            new CommonMenu(MN_Edit);
        m_menuAction =
            new CommonMenu(MN_Actions);
        m_menuView =
            new CommonMenu(MN_View);
            
        m_menuEdit.add(m_deletePackageAction);
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);
        m_menuView.add(m_refreshAction);

        // Build the menu bar
        menubar_ = new JMenuBar();

        menubar_.add(m_menuEdit);
        menubar_.add(m_menuAction);
        menubar_.add(m_menuView);

	return menubar_;
    }

    protected void configurePopupMenus() {
	// The popup holds delete, a separator, then export; both actions must already exist, which
	// createMenuBar ensures by creating them first.
	Object arr[] = new Object[3];
	int i = 0;
        arr[i++] = m_deletePackageAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_exportAction;
	m_mvpPackage.setCustomPopupMenuObjects(arr);
    }

    // Bits: 10 = delete, 1 = refresh, 5 = export
    protected void setMenuState(java.util.BitSet bs) {
        // m_delPkgBtn must already exist, so the toolbar has to be built before this is called.
        m_deletePackageAction.setEnabled(bs.get(10));
        m_delPkgBtn.setEnabled(bs.get(10));
        m_refreshAction.setEnabled(bs.get(1));
        m_exportAction.setEnabled(bs.get(5));
    }
	
    protected BitSet shouldEnable() {
	// The size 3 is only an initial hint, and the BitSet grows to hold bits 5 and 10. For example,
	// 4 rows with none selected gives bits 1 and 5, which enables refresh and export but not
	// delete.
	BitSet bitset  = new BitSet(3);
	JVTable table = getCurrentPane().getTable();
	if(table.getRowCount() > 0) {
	    bitset.set(5);
	}
	if(table.getSelectedRowCount() > 0) {
	    bitset.set(10);
	}
	// Refresh stays enabled even when the table is empty.
	bitset.set(1);
	return bitset;
    }

    class DeletePackageAction extends BMRBasePanel.BMRBasePanelAction {
        public DeletePackageAction()
        {
            super(vrts.shared.LocalizedConstants.MN_Delete,
                                     new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Uses the panel's current selection; because single selection is enforced, this is
            // the only package acted on.
            vrts.nbu.admin.bmr.db.Package pack = (vrts.nbu.admin.bmr.db.Package)getSelectedObject();

            // If the user declines the confirmation, the method returns before any cursor change
            // or portal request.
            if(!AttentionDialog.showYesNoDialog(
						getFrame()
                                               , SharedUtil.format(LocalizedConstants.FMTq_DeletePackage,pack.getName())
                                               , LocalizedConstants.DG_BMRMgt
                                               , 0, 1))
                            return;

            // The wait cursor is reset by packagesDeleted or by portalException.
            getFrame().setCursor(waitCursor_);
            // Store a local variable as a single element array 
            vrts.nbu.admin.bmr.db.Package delpack [] =  new vrts.nbu.admin.bmr.db.Package[1];
            delpack[0] = pack;

            // The portal takes an array, so the single package is wrapped in one; the result
            // arrives through the adapter's packagesDeleted.
            m_bmrResourcePortal.deletePackage(delpack, m_BMRPackageModelAdapter);
        }
    }
    
    class MyBMRPackageModelAdapter implements BMRPackageModelListener {

		public void packagesDeleted(BMRPackageModelEvent modelEvt)
        {
            reflectPackages(modelEvt);
            getFrame().setCursor(defaultCursor_);
        }

		public void packagesRefreshed(BMRPackageModelEvent modelEvt)
        {
            reflectPackages(modelEvt);
            m_uicComp.hideBusyAnimation();
        }

        private void reflectPackages(BMRPackageModelEvent modelEvt)
        {
           
            // The selection is cleared before the model is reloaded, so no old row stays selected
            // in the new list; shouldEnable then finds nothing selected and disables delete.
            m_packages = modelEvt.getCompletePackageInfo();
            ((JVTable)m_mvpPackage.getTable()).setSelectedDataModelRows(null);
            m_packageTableModel.updateModel(m_packages);
            Utilities.setTableTitleString(m_mvpPackage, TA_BMRPackages);
            
            // Enablement is recomputed from the fresh table. For example, deleting the last
            // package leaves a row count of 0, which disables export.
            setMenuState(shouldEnable());
        }

        public void portalException(PortalExceptionEvent e) 
        {
            // Both the cursor and the busy animation are restored, since either a delete or a
            // refresh may have failed.
            Utilities.handlePortalException(e, m_uicComp);
            getFrame().setCursor(defaultCursor_);
            m_uicComp.hideBusyAnimation();
        }
    }
}
