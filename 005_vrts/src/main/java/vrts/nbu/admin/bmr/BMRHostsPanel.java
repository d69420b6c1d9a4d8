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

/**
 * <B>This class is an UI implementation to display list of hosts containing OS,
 * Media related information </B>
 * 
 */
public class BMRHostsPanel extends BMRBasePanel {

	// Visual Models.
	UIObject[] m_children;
	protected JVMultiViewPane m_mvpHostTypes;
	protected HostsTypeTableModel m_hostTypeTableModel;

	/**
	 * These actions are shared by the menu bar and the toolbar.
	 */
	private SelectPtRAction m_prepareToRestoreAction;
	private PtDAction m_prepDiscoverAction;
	
	/**
	 * Constructor - Creates a new instance of BMRHostsPanel
	 * 
	 * @param argSup
	 *            common services
	 * @param uiParent
	 *            parent UIObject
	 */
	public BMRHostsPanel(UIArgumentSupplier argSup, UIObject uiParent) {
		super(argSup, uiParent);

		// Whichever of createMenuBar and createToolBar runs first creates the actions; the other
		// reuses them.
		m_prepareToRestoreAction = null;
		m_prepDiscoverAction = null;
		
		debugHeader_ = "bmr.BMRHostsPanel-> ";
		
	}

	/*
	 * create the actual UI for the object. implementation of the abstract function in
	 * parent. Returns a UIComponent containing a JComponent ready for
	 * rendering. called by getUI in parent.
	 */
	protected UIComponent createUIComp() {
		JPanel jp = new JPanel(new BorderLayout());
		jp.add(m_mvpHostTypes, BorderLayout.CENTER);

		m_uicComp = new UIComponent();
		m_uicComp.setContent(jp);

		return m_uicComp;
	}

	/**
	 * Creates the menu bar
	 * @return JMenuBar
	 */
	protected JMenuBar createMenuBar()
	{
		// Created lazily, unlike in the discovered configs panel, so a repeated call keeps the
		// same instances already on the toolbar.
		if(m_prepareToRestoreAction == null)
			m_prepareToRestoreAction = new SelectPtRAction(argumentSupplier_);
		
		if(m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);
		
		m_menuAction = new CommonMenu(vrts.shared.LocalizedConstants.MN_Actions);
		m_menuAction.add(m_prepareToRestoreAction);
		m_menuAction.add(m_prepDiscoverAction);
		
		menubar_ = new JMenuBar();
		menubar_.add(m_menuAction);
	    

	    return menubar_;
	}
	
	/**
	 * Creates the toolbar
	 * @return JToolBar
	 */
	protected JToolBar createToolBar()
	{
	    toolbar_ = new JToolBar();
        ActionImageButton b1;
        final Insets buttonInsets = new Insets(0,0,0,0);

        toolbar_.setFloatable(false); 

	    BaseMgmt.addToolBarSpacer(toolbar_);
		if(m_prepareToRestoreAction == null)
			m_prepareToRestoreAction = new SelectPtRAction(argumentSupplier_);
        b1 = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepareToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(b1);
        b1.setMargin(buttonInsets);
        
		if(m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);        
        b1 = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(b1);
        b1.setMargin(buttonInsets);
        
	    return toolbar_;
	}


	/**
	 * Method to initialize the tables ie. the data models, the objects, the
	 * actions etc required by the UI.
	 */
	protected void initTables() {
		// Double click jumps to the selected object

		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processDoubleClick(e);
			}
		};

		// The model must exist before setChild is called, since setChild adds rows to it.
		m_hostTypeTableModel = new HostsTypeTableModel();

		m_mvpHostTypes = new JVMultiViewPane(m_hostTypeTableModel);
		JVTable hostsTable = m_mvpHostTypes.getTable();

		hostsTable.setMultipleSelectionAllowed(false);


		hostsTable.addActionListener(al);

		hostsTable.setRowSelectionAllowed(true);
		hostsTable.setColumnSelectionAllowed(false);
		hostsTable.setShowGrid(false);
		
		// The title names the server, for example "srv" is formatted into TA_BMRHostsFor.
		m_mvpHostTypes.setTableTitleText(SharedUtil.format(TA_BMRHostsFor,argumentSupplier_.getServerName()), true);
	}

	/**
	 * Double click selects the row's node in the UI context; the row object's parent must be a
	 * UIParentNode or the cast fails.
	 */
	public void processDoubleClick(ActionEvent ae) {
		// Just Jump to the Selected object
		UIObject selectedObject = (UIObject) getSelectedObject();
		UIContext context = argumentSupplier_.getUIContext();
		context.select((UIParentNode) (selectedObject.getParent()),
				selectedObject);
	}

	/**
	 * Rows come from the child nodes passed in here, not from a server fetch.
	 */
	public void setChild(UIObject[] ch) {
		m_children = ch;
		m_hostTypeTableModel.addRows(ch);
	}

	/*
	 * Does nothing, as no internal resources need to be fetched for this class.
	 */
	protected void fireGetResourcesFromServer(boolean refreshInfoFromServer_enum,
			boolean singleVisual) {

	}

	/**
	 * Nothing is fetched from the server, so refresh requests do nothing in this panel.
	 */
	protected void getResourcesFromServer(boolean refreshInfoFromServer) { }
	protected JVMultiViewPane getCurrentPane(){
	    return m_mvpHostTypes;
	};
	
}
