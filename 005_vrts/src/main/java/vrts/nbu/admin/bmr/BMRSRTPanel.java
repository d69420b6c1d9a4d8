/*
 * Shows the SRT list in a single-selection table with a toolbar, menus and a popup, and fills it
 * from two server portals, one for SRTs and one for boot servers. The constructor registers two
 * listener adapters. getResourcesFromServer clears two flags and asks both portals to refresh.
 * Each refresh callback stores its array and sets its flag, and checkIfDone rebuilds the table
 * only once both have arrived. initTables must run before createUIComp and createMenuBar, and both
 * createMenuBar and createToolBar must run before setMenuState, because each of these reads fields
 * the earlier call creates.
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
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.utilities.SharedUtil;

public class BMRSRTPanel extends BMRBasePanel
{
	private JVMultiViewPane m_mvpSRT;
	private SRTTableModel m_SRTTableModel;
	/**
	 * Latest SRT array from the resource portal; refresh, delete and copy callbacks all replace
	 * it.
	 */
	private Srt m_srts[];
	private IBMRResourceDelegate m_bmrResourcePortal;
	private vrts.nbu.admin.bmr.BMRSRTPanel.MyBMRSRTModelAdapter m_BMRSRTModelAdapter;
	/**
	 * Latest boot server array; the table model, the properties lookup and the copy dialog all
	 * read it.
	 */
	private BootServer m_bootServers[];
	private IBMRDelegate m_bmrHostsPortal;
	private vrts.nbu.admin.bmr.BMRSRTPanel.MyBMRBSModelAdapter m_BMRBSModelAdapter;
	/**
	 * Set by the SRT refresh callback and cleared at each refresh request; checkIfDone needs it
	 * together with m_gotBootServers.
	 */
	private boolean m_gotSRTs;
	private boolean m_gotBootServers;
	/**
	 * SRT chosen in the last delete; it stays set after the request is sent.
	 */
	private Srt m_srtDel;
	private ShowPropertyAction m_showPropertyAction;
	private DeleteSRTAction m_delSRTAction;
	private CopySRTAction m_copySRTAction;
	private ExportAction m_exportAction;
	private SelectPtRAction m_prepToRestoreAction;
	private PtDAction m_prepDiscoverAction;
	private ActionImageButton m_delSRTbtn;
	private ActionImageButton m_copySRTbtn;

	/**
	 * Registering the adapters here lets later refresh, delete and copy replies from either portal
	 * reach this panel.
	 */
	public BMRSRTPanel(UIArgumentSupplier uiargumentsupplier, UIObject uiobject)
	{
		super(uiargumentsupplier, uiobject);
		m_BMRSRTModelAdapter = null;
		m_BMRBSModelAdapter = null;
		m_gotSRTs = false;
		m_gotBootServers = false;
		m_srtDel = null;
		m_prepToRestoreAction = null;
		debugHeader_ = "bmr.BMRSRTPanel-> ";
		m_bmrResourcePortal = m_serverPortal.getBMRResourcePortal();
		m_bmrHostsPortal = m_serverPortal.getBMRPortal();
		m_BMRSRTModelAdapter = new MyBMRSRTModelAdapter();
		m_BMRBSModelAdapter = new MyBMRBSModelAdapter();
		m_bmrResourcePortal.addSRTModelListener(m_BMRSRTModelAdapter);
		m_bmrHostsPortal.addBSModelListener(m_BMRBSModelAdapter);
	}

	/**
	 * Wraps the pane built by initTables, so that method must already have run.
	 */
	protected UIComponent createUIComp()
	{
		JPanel jpanel = new JPanel(new BorderLayout());
		jpanel.add(m_mvpSRT, "Center");
		m_uicComp = new UIComponent();
		m_uicComp.setContent(jpanel);
		return m_uicComp;
	}

	protected void initTables()
	{
		ActionListener actionlistener = new ActionListener() {

			public void actionPerformed(ActionEvent actionevent)
			{
				processDoubleClick(actionevent);
			}
		}
;
		ListSelectionListener listselectionlistener = new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent listselectionevent)
			{
				// Acting only once the selection settles skips the intermediate events sent while
				// a selection is still being dragged.
				if(!listselectionevent.getValueIsAdjusting())
				{
					processSelectionChanged(listselectionevent);
					Utilities.setTableTitleString(m_mvpSRT, LocalizedConstants.TA_BMRSRTs);
				}
			}
		}
;
		m_SRTTableModel = new SRTTableModel();
		m_mvpSRT = new JVMultiViewPane(m_SRTTableModel);
		JVTable jvtable = m_mvpSRT.getTable();
		// Single selection matters because every action reads exactly one selected object.
		jvtable.setMultipleSelectionAllowed(false);
		jvtable.addActionListener(actionlistener);
		jvtable.getSelectionModel().addListSelectionListener(listselectionlistener);
		jvtable.setRowSelectionAllowed(true);
		jvtable.setColumnSelectionAllowed(false);
		jvtable.setShowGrid(false);
	}

	public void processDoubleClick(ActionEvent actionevent)
	{
		// The properties action ignores its event, so null is passed.
		m_showPropertyAction.actionPerformed(null);
	}

	protected void getResourcesFromServer(boolean flag)
	{
		m_uicComp.showBusyAnimation();
		// Both flags are cleared before the two requests, so checkIfDone waits for two fresh
		// replies and not one left over from an earlier load.
		m_gotSRTs = false;
		m_gotBootServers = false;
		m_bmrResourcePortal.refreshSRTInfo(m_BMRSRTModelAdapter);
		m_bmrHostsPortal.refreshBSInfo(m_BMRBSModelAdapter);
	}

	protected JVMultiViewPane getCurrentPane()
	{
		return m_mvpSRT;
	}

	protected JToolBar createToolBar()
	{
		toolbar_ = new JToolBar();
		Insets insets = new Insets(0, 0, 0, 0);
		toolbar_.setFloatable(false);
		BaseMgmt.addToolBarSpacer(toolbar_);
		// An action already made by createMenuBar is reused, so the button and the menu item share
		// one enabled state.
		if(m_prepToRestoreAction == null)
			m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
		ActionImageButton actionimagebutton = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore);
		toolbar_.add(actionimagebutton);
		actionimagebutton.setMargin(new Insets(0, 0, 0, 0));
		if(m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);
		actionimagebutton = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover);
		toolbar_.add(actionimagebutton);
		actionimagebutton.setMargin(new Insets(0, 0, 0, 0));
		if(m_delSRTAction == null)
			m_delSRTAction = new DeleteSRTAction();
		// The delete button is kept in a field because setMenuState toggles it directly.
		m_delSRTbtn = BaseMgmt.createImageButton(URL_Gs_Delete, m_delSRTAction, TT_Delete);
		toolbar_.add(m_delSRTbtn);
		m_delSRTbtn.setMargin(new Insets(0, 0, 0, 0));
		if(m_refreshAction == null)
			m_refreshAction = new RefreshAction();
		actionimagebutton = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
		toolbar_.add(actionimagebutton);
		actionimagebutton.setMargin(new Insets(0, 0, 0, 0));
		return toolbar_;
	}

	protected JMenuBar createMenuBar()
	{
		// Fresh actions are always created here, replacing any the toolbar made, and
		// configurePopupMenus is called only afterwards so the popup gets these instances.
		m_refreshAction = new RefreshAction();
		m_copySRTAction = new CopySRTAction();
		m_delSRTAction = new DeleteSRTAction();
		m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
		m_prepDiscoverAction = new PtDAction(argumentSupplier_);
		m_showPropertyAction = new ShowPropertyAction();
		m_exportAction = new ExportAction(this, getFrame());
		configurePopupMenus();
		m_menuEdit = new CommonMenu(MN_Edit);
		m_menuAction = new CommonMenu(MN_Actions);
		m_menuView = new CommonMenu(MN_View);
		m_menuEdit.add(m_delSRTAction);
		m_menuAction.add(m_showPropertyAction);
		m_menuAction.addSeparator();
		m_menuAction.add(m_prepToRestoreAction);
		m_menuAction.add(m_prepDiscoverAction);
		m_menuAction.addSeparator();
		m_menuView.add(m_refreshAction);
		menubar_ = new JMenuBar();
		menubar_.add(m_menuEdit);
		menubar_.add(m_menuAction);
		menubar_.add(m_menuView);
		return menubar_;
	}

	protected void configurePopupMenus()
	{
		int i = 0;
		Object aobj[] = new Object[4];
		aobj[i++] = m_showPropertyAction;
		aobj[i++] = m_delSRTAction;
		aobj[i++] = new JPopupMenu.Separator();
		aobj[i++] = m_exportAction;
		m_mvpSRT.setCustomPopupMenuObjects(aobj);
	}

	/**
	 * Bit meanings: 0 properties, 1 refresh, 2 copy, 3 delete, 5 export. The delete button is set
	 * twice, so bit 3 decides its final state. With shouldEnable's result bit 2 is clear, so copy
	 * ends up disabled.
	 */
	protected void setMenuState(BitSet bitset)
	{
		m_showPropertyAction.setEnabled(bitset.get(0));
		m_copySRTAction.setEnabled(bitset.get(2));
		m_delSRTbtn.setEnabled(bitset.get(2));
		m_delSRTAction.setEnabled(bitset.get(3));
		m_delSRTbtn.setEnabled(bitset.get(3));
		m_refreshAction.setEnabled(bitset.get(1));
		m_exportAction.setEnabled(bitset.get(5));
	}

	protected BitSet shouldEnable()
	{
		// Example: three rows, one selected SRT in state 2 gives bits 0, 1, 3 and 5. The same SRT
		// in state 4 gives 0, 1 and 5. An empty table gives only bit 1.
		BitSet bitset = new BitSet(6);
		JVTable jvtable = getCurrentPane().getTable();
		if(jvtable.getRowCount() > 0)
			bitset.set(5);
		if(jvtable.getSelectedRowCount() > 0)
		{
			bitset.set(0);
			if(Utilities.getSelectedObject(m_mvpSRT) != null && (Utilities.getSelectedObject(m_mvpSRT) instanceof Srt))
			{
				// deletion stays disabled for SRTs in state 4 or 5
				int i = ((Srt)Utilities.getSelectedObject(m_mvpSRT)).getState();
				if(i != 4 && i != 5)
					bitset.set(3);
			}
		}
		// Refresh is enabled in every case, even with no rows.
		bitset.set(1);
		return bitset;
	}

	class ShowPropertyAction extends BMRBasePanelAction
	{

		public void actionPerformed(ActionEvent actionevent)
		{
			// Finds the boot server name by matching ids, keeping ST_Unknown if no entry matches.
			Srt srt = (Srt)getSelectedObject();
			String s = vrts.nbu.admin.LocalizedConstants.ST_Unknown;
			for(int i = 0; i < m_bootServers.length; i++)
				if(m_bootServers[i].getId() == srt.getBootServerId())
				{
					s = m_bootServers[i].getName();
					break;
				}

			// Dialogs are keyed by server name plus SRT name, so each SRT on a server has at most
			// one registered dialog. An existing one is hidden and shown again to bring it
			// forward.
			SrtPropertiesDialog srtpropertiesdialog = SrtPropertiesDialogManager.getSrtPropertiesDialog(argumentSupplier_.getServerName() + srt.getName());
			if(srtpropertiesdialog != null)
			{
				srtpropertiesdialog.hide();
				srtpropertiesdialog.show();
				return;
			} else
			{
				// The wait cursor covers dialog construction and is reset once the dialog is
				// registered.
				getFrame().setCursor(waitCursor_);
				srtpropertiesdialog = new SrtPropertiesDialog(argumentSupplier_, false, srt, s);
				srtpropertiesdialog.setTitle(SharedUtil.format(LocalizedConstants.DG_SrtProperties, srt.getName()));
				srtpropertiesdialog.setLocationRelativeTo(getFrame());
				srtpropertiesdialog.setVisible(true);
				srtpropertiesdialog.toFront();
				SrtPropertiesDialogManager.addSrtPropertiesDialog(argumentSupplier_.getServerName() + srt.getName(), srtpropertiesdialog);
				getFrame().setCursor(defaultCursor_);
				return;
			}
		}

		public ShowPropertyAction()
		{
			super(LocalizedConstants.MNe_Properties, new ImageIcon(LocalizedConstants.URL_GF_Properties));
			setEnabled(false);
		}
	}


	class DeleteSRTAction extends BMRBasePanelAction
	{

		public void actionPerformed(ActionEvent actionevent)
		{
			// The SRT is stored before the confirmation dialog is shown.
			m_srtDel = (Srt)getSelectedObject();
			if(!AttentionDialog.showYesNoDialog(getFrame(), SharedUtil.format(LocalizedConstants.FMTq_DeleteSRT, m_srtDel.getName()), LocalizedConstants.DG_BMRMgt, 0, 1))
			{
				return;
			} else
			{
				getFrame().setCursor(waitCursor_);
				// The portal takes an array, so the single SRT is wrapped in a one-element array.
				// The wait cursor is reset by srtDeleted or portalException.
				Srt asrt[] = new Srt[1];
				asrt[0] = m_srtDel;
				m_bmrResourcePortal.deleteSRT(asrt, m_BMRSRTModelAdapter);
				return;
			}
		}

		public DeleteSRTAction()
		{
			super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			setEnabled(false);
		}
	}


	class CopySRTAction extends BMRBasePanelAction
	{

		public void actionPerformed(ActionEvent actionevent)
		{
			Srt srt = (Srt)getSelectedObject();
			String s = SharedUtil.format(LocalizedConstants.DG_CopyBMRSRT, srt.getName());
			// The copy dialog key is the formatted title followed by the server name, a different
			// order from the properties key.
			CopySRTDialog copysrtdialog = CopySRTDialogManager.getCopySRTDialog(s + argumentSupplier_.getServerName());
			if(copysrtdialog != null)
			{
				copysrtdialog.hide();
				copysrtdialog.show();
				return;
			} else
			{
				getFrame().setCursor(waitCursor_);
				copysrtdialog = new CopySRTDialog(argumentSupplier_, false, srt, m_bootServers);
				copysrtdialog.setLocationRelativeTo(getFrame());
				copysrtdialog.setVisible(true);
				copysrtdialog.toFront();
				CopySRTDialogManager.addCopySRTDialog(s + argumentSupplier_.getServerName(), copysrtdialog);
				getFrame().setCursor(defaultCursor_);
				return;
			}
		}

		public CopySRTAction()
		{
			super(vrts.shared.LocalizedConstants.MNe_Copy, new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_Copy));
			setEnabled(false);
		}
	}


	/**
	 * Runs after each refresh reply, but acts only when both replies are in, so the table never
	 * pairs new SRTs with a stale boot server array.
	 */
	private void checkIfDone()
	{
		if(m_gotSRTs && m_gotBootServers)
		{
			// The selection is cleared before the model changes, and shouldEnable then runs
			// against that empty selection, leaving only refresh and, if rows exist, export
			// enabled.
			m_mvpSRT.getTable().setSelectedDataModelRows(null);
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			setMenuState(shouldEnable());
			Utilities.setTableTitleString(m_mvpSRT, TA_BMRSRTs);
			m_uicComp.hideBusyAnimation();
		}
	}

	class MyBMRSRTModelAdapter
		implements BMRSRTModelListener
	{

		/**
		 * Delete and copy replies update the table at once without touching the flags, using
		 * whatever boot server array is already held.
		 */
		public void srtDeleted(BMRSRTModelEvent bmrsrtmodelevent)
		{
			m_srts = bmrsrtmodelevent.getCompleteSRTInfo();
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			getFrame().setCursor(defaultCursor_);
		}

		public void srtCopied(BMRSRTModelEvent bmrsrtmodelevent)
		{
			m_srts = bmrsrtmodelevent.getCompleteSRTInfo();
			m_SRTTableModel.updateModel(m_srts, m_bootServers);
			getFrame().setCursor(defaultCursor_);
		}

		/**
		 * This callback sets only its own flag, so checkIfDone waits for the boot server reply if
		 * that has not yet arrived.
		 */
		public void srtRefreshed(BMRSRTModelEvent bmrsrtmodelevent)
		{
			m_srts = bmrsrtmodelevent.getCompleteSRTInfo();
			m_gotSRTs = true;
			checkIfDone();
		}

		public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent bmrsrtpackagemodelevent)
		{
		}

		/**
		 * The flags stay as they are, so after a failure the table is not rebuilt until the next
		 * refresh request and both of its replies arrive.
		 */
		public void portalException(PortalExceptionEvent portalexceptionevent)
		{
			Utilities.handlePortalException(portalexceptionevent, m_uicComp);
			getFrame().setCursor(defaultCursor_);
			m_uicComp.hideBusyAnimation();
		}
	}


	class MyBMRBSModelAdapter
		implements BMRBSModelListener
	{

		/**
		 * This is the boot server half of the pair that checkIfDone waits for.
		 */
		public void bootServerRefreshed(BMRBSModelEvent bmrbsmodelevent)
		{
			m_bootServers = bmrbsmodelevent.getCompleteBSInfo();
			m_gotBootServers = true;
			checkIfDone();
		}

		public void portalException(PortalExceptionEvent portalexceptionevent)
		{
			Utilities.handlePortalException(portalexceptionevent, m_uicComp);
			getFrame().setCursor(defaultCursor_);
			m_uicComp.hideBusyAnimation();
		}
	}

}
