package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * <B> This class is an UI implementation to display the child nodes of
 * BMR management. </B>
 */
public class BMRMgmtPanel extends BMRBasePanel {

	// Visual Models.
	UIObject[] m_children;
	protected JVMultiViewPane m_mvpBMRMgmt;
	protected BMRMgmtTableModel m_bmrMgmtTableModel;
	
	/**
	 * Constructor - Creates a new instance of BMRMgmtPanel
	 * @param argSup common services
	 * @param uiParent parent UIObject
	 */
	public BMRMgmtPanel(UIArgumentSupplier argSup, UIObject uiParent) {
		super(argSup, uiParent);
		debugHeader_ = "bmr.BMRMgmtPanel-> ";
	}

	/**
	 * create the actual UI for the object. implementation of the abstract function in
	 * parent. Returns a UIComponent containing a JComponent ready for
	 * rendering. called by getUI in parent.
	 * @return UIComponent
	 */
	protected UIComponent createUIComp() {
		JPanel jp = new JPanel(new BorderLayout());
		// m_mvpBMRMgmt is created in initTables, so that must run before this.
		jp.add(m_mvpBMRMgmt, BorderLayout.CENTER);

		m_uicComp = new UIComponent();
		m_uicComp.setContent(jp);

		return m_uicComp;
	}

	/** 
	 * Initialize the tables ie. the data models, the objects, the actions etc required by the UI.
	 */
	protected void initTables() {
		// Double click jumps to the selected object
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processDoubleClick(e);
			}
		};

		m_bmrMgmtTableModel = new BMRMgmtTableModel();
		m_mvpBMRMgmt = new JVMultiViewPane(m_bmrMgmtTableModel);
		JVTable hostsTable = m_mvpBMRMgmt.getTable();
		hostsTable.setMultipleSelectionAllowed(false);
		hostsTable.addActionListener(al);
		hostsTable.setRowSelectionAllowed(true);
		hostsTable.setColumnSelectionAllowed(false);
		hostsTable.setShowGrid(false);
		
		// The title is fixed and does not include a server name.
		m_mvpBMRMgmt.setTableTitleText(DG_BMRMgt, true);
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
	 * Set the child
	 * @param ch <code>UIObject</code>[]
	 */
	public void setChild(UIObject[] ch) {
		m_children = ch;	
		m_bmrMgmtTableModel.addRows(ch);
	}

	/*
	 * Override
	 */
	protected void fireGetResourcesFromServer(boolean refreshInfoFromServer_enum,
			boolean singleVisual) {
	}
	/*
	 * Override
	 */
	protected void getResourcesFromServer(boolean refreshInfoFromServer) { 
	}
	/*
	 * Override
	 */
	protected JVMultiViewPane getCurrentPane(){
	    return m_mvpBMRMgmt;
	}	
}
