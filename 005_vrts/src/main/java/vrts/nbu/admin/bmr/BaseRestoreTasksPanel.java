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
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;

/**
 Manages Basic admin tasks
 */
public abstract class BaseRestoreTasksPanel extends BMRBasePanel
{
    // //////////////////////////////////////////////////////////////
    // Instance state
    // - MultiView, model, model adapter
    // //////////////////////////////////
    protected JVMultiViewPane m_mvpRestoreTasks;
    protected BMRBaseTableModel m_restoreTasksTableModel;

    //Bmr instance, which encapsulates Tasks and Logs
    protected Bmr m_bmr = new Bmr();

    // Interface instance to the portal.
    protected IBMRDelegate m_bmrPortal;

    // Model adapter, which receives model changes from the portal.
    protected RestoreTasksModelAdapter m_RestoreTaskModelAdapter = null;

    // internal Actions for the panel
    private ShowPropertyAction m_showPropertyAction;
    private DeleteTaskLogAction m_delTaskLogAction;
    private CancelTaskAction m_cancelTaskAction;
    private ExportAction m_exportAction;

    // Buttons in the toolbar of the panel
    private ActionImageButton m_btnDelete = null;
    private ActionImageButton m_btnCleanup = null;

    public BaseRestoreTasksPanel(UIArgumentSupplier argSuppl
            , UIObject panelParent)
    {
        super(argSuppl, panelParent);
        // The portal comes from the superclass, so the super call must have set m_serverPortal
        // first. The adapter is registered here, so model events can arrive before the display
        // pane is built.
        m_bmrPortal = m_serverPortal.getBMRPortal();
        m_RestoreTaskModelAdapter = new RestoreTasksModelAdapter();
        m_bmrPortal.addRestoreTasksModelListener(m_RestoreTaskModelAdapter);
        m_refreshAction = new RefreshAction();
        m_cancelTaskAction = new CancelTaskAction();
        m_delTaskLogAction = new DeleteTaskLogAction();
        // ExportAction is given this panel and the frame at construction, so getFrame() must
        // already work once the super constructor returns.
        m_exportAction = new ExportAction(this, getFrame());
        m_showPropertyAction = new ShowPropertyAction();
    }

    protected UIComponent createUIComp()
    {
        // m_mvpRestoreTasks must already exist, so initTables() has to run before this method.
        JPanel jp = new JPanel(new BorderLayout());
        //Add Tables to the JPanel
        jp.add(m_mvpRestoreTasks, BorderLayout.CENTER);
        //...and set as content of the UIComponent
        m_uicComp = new UIComponent();
        m_uicComp.setContent(jp);
        return m_uicComp;
    }

    protected void initTables()
    {
        // Anonymous class for ActionEvents, used for double click.
        ActionListener al = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                processDoubleClick(e);
            }
        };
        // ListSelection for List Selection model.
        ListSelectionListener lsl = new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // only react once the selection has settled
                if (!e.getValueIsAdjusting())
                {
                    processSelectionChanged(e);
                    // The title is refreshed on every settled selection change, which lets a
                    // subclass show selection counts.
                    setTableTitleString();
                }
            }

        };
        // The pane is built from m_restoreTasksTableModel, so a subclass must assign the model
        // before calling initTables().
        m_mvpRestoreTasks = new JVMultiViewPane(m_restoreTasksTableModel);
        JVTable restoreTasksTable = m_mvpRestoreTasks.getTable();
        // allow multiselection
        restoreTasksTable.setMultipleSelectionAllowed(true);
        // add the Action listeners to the JTable.
        restoreTasksTable.addActionListener(al);
        // add the List Selection listeners to the JTable
        restoreTasksTable.getSelectionModel().addListSelectionListener(lsl);
        // set row selection only mode
        restoreTasksTable.setRowSelectionAllowed(true);
        // set column selection off
        restoreTasksTable.setColumnSelectionAllowed(false);
        // turn grid off
        restoreTasksTable.setShowGrid(false);

    }

    public void processDoubleClick(ActionEvent ae)
    {
        // The action reads the current table selection and ignores its event, so passing null is
        // enough.
        m_showPropertyAction.actionPerformed(null);
    }

    public JPanel getDisplayPane()
    {
        JPanel jpReturn = new JPanel();
        // The UI component is created only once, but the menu bar and toolbar below are rebuilt on
        // every call.
        if (m_uicComp == null)
        {
            m_uicComp = createUIComp();
        }
        jpReturn = m_uicComp;
        // setup the menubar
        createMenuBar();
        // setup the toolbar
        createToolBar();
        // set the initial enabled state of all menu items after creation
        setMenuState(shouldEnable());
        // This starts the first load. The busy animation shown in getResourcesFromServer() is
        // hidden again by the model adapter.
        fireGetResourcesFromServer(true, false);

        return jpReturn;
    }

    protected void getResourcesFromServer(boolean fromInitState)
    {
        m_uicComp.showBusyAnimation();
        refreshTasks();
    }

    protected JVMultiViewPane getCurrentPane()
    {
        return m_mvpRestoreTasks;
    }

    protected JToolBar createToolBar()
    {
        toolbar_ = new JToolBar();
        new Insets(0, 0, 0, 0);
        // not floatable, else it could be dragged
        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer(toolbar_);
        // CLEAN UP, cancels the selected tasks
        m_btnCleanup = BaseMgmt.createImageButton(URL_GF_CleanupRT
                , m_cancelTaskAction, TT_Cleanup);
        toolbar_.add(m_btnCleanup);
        m_btnCleanup.setMargin(new Insets(0, 0, 0, 0));
        m_btnDelete = BaseMgmt.createImageButton(URL_Gs_Delete
                , m_delTaskLogAction, TT_Delete);
        toolbar_.add(m_btnDelete);
        m_btnDelete.setMargin(new Insets(0, 0, 0, 0));
        if (m_refreshAction == null)
        {
            m_refreshAction = new RefreshAction();
        }
        ActionImageButton b1 = BaseMgmt.createImageButton(URL_Gs_Refresh
                , m_refreshAction, TT_Refresh);
        toolbar_.add(b1);
        b1.setMargin(new Insets(0, 0, 0, 0));
        return toolbar_;
    }

    protected JMenuBar createMenuBar()
    {
        // The popup menu is set on m_mvpRestoreTasks, so initTables() must have run before the
        // menu bar is built.
        configurePopupMenus();
        m_menuAction = new CommonMenu(MN_Actions);
        // View, for refresh.
        m_menuView = new CommonMenu(MN_View);
        // Edit, for deleting task logs
        m_menuEdit = new CommonMenu(MN_Edit);
        m_menuEdit.add(m_delTaskLogAction);
        // Action, for show property.
        m_menuAction.add(m_showPropertyAction);
        // Action, for cancel Task.
        m_menuAction.add(m_cancelTaskAction);
        m_menuView.add(m_refreshAction);
        menubar_ = new JMenuBar();
        menubar_.add(m_menuEdit);
        menubar_.add(m_menuAction);
        menubar_.add(m_menuView);

        return menubar_;
    }

    protected void configurePopupMenus()
    {
        // The array holds exactly the five entries below, so adding an entry means growing the
        // array.
        Object[] arr = new Object[5];
        int i = 0;
        arr[i++] = m_showPropertyAction;
        arr[i++] = m_cancelTaskAction;
        arr[i++] = m_delTaskLogAction;
        arr[i++] = new JPopupMenu.Separator();
        arr[i++] = m_exportAction;
        // set the popup menu items of the table
        m_mvpRestoreTasks.setCustomPopupMenuObjects(arr);

    }

    protected void setMenuState(BitSet bitset)
    {
        // index 0: show property
        m_showPropertyAction.setEnabled(bitset.get(0));
        // index 12: delete task log, menu and button
        m_delTaskLogAction.setEnabled(bitset.get(12));
        // Bits 12 and 13 each drive both a menu action and a toolbar button, so the two always
        // stay in step.
        m_btnDelete.setEnabled(bitset.get(12));
        // index 13: cancel task, menu and button
        m_cancelTaskAction.setEnabled(bitset.get(13));
        m_btnCleanup.setEnabled(bitset.get(13));
        // index 1: refresh
        m_refreshAction.setEnabled(bitset.get(1));
        // index 5: export
        m_exportAction.setEnabled(bitset.get(5));
    }

    protected BitSet shouldEnable()
    {
        // The size is only an initial hint; BitSet grows as needed, so setting bits 12 and 13 is
        // fine.
        BitSet bitset = new BitSet(4);
        JVTable table = getCurrentPane().getTable();
        // export needs rows in the table
        if (table.getRowCount() > 0)
        {
            bitset.set(5);
        }
        // if row is selected
        if (table.getSelectedRowCount() > 0)
        {
            // show properties only for a single selected row
            if (table.getSelectedRowCount() == 1)
            {
                bitset.set(0);
            }

            // 12 for task log delete, 13 for cancel task.
            boolean taskSelected = false, logsSelected = false;
            // The selection may mix tasks and logs of each kind. Objects of any other type set
            // neither flag.
            Object[] objs = (Object[]) this.getSelectedObjects();

            if (objs != null)
            {
                for (int i = 0; i < objs.length; i++)
                {
                    if (objs[i] instanceof RestoreTask
                            || objs[i] instanceof DiscoverTask)
                    {
                        taskSelected = true;
                    }
                    else if (objs[i] instanceof RestoreTaskLog
                            || objs[i] instanceof DiscoverTaskLog)
                    {
                        logsSelected = true;
                    }
				else if (objs[i] instanceof P2VRestoreTask)
				{
					taskSelected = true;
				}
				else if (objs[i] instanceof P2VRestoreTaskLog)
				{
					logsSelected = true;
				}
                }
            }
            // A mixed selection enables both cancel and delete; an empty or unrecognised selection
            // enables neither.
            if (taskSelected && logsSelected)
            {
                // both the actions are allowed, cancel and delete task log
                bitset.set(13);
                bitset.set(12);
            }
            else if (taskSelected && !logsSelected)
            {
                // cancel task only
                bitset.set(13);
            }
            else if (logsSelected && !taskSelected)
            {
                // delete task log only.
                bitset.set(12);
            }

        }
        // refresh is always enabled
        bitset.set(1);
        return bitset;
    }

    // /////////////////////////////////////////////////////////////////
    // Abstract Methods
    protected abstract void showTaskPropertiesDlg(Object task);

    protected abstract void updateModel(Bmr bmr);

    protected abstract void cancelTasks(Object[] task);

    protected abstract void deleteTaskLogs(Object[] taskLog);

    protected abstract void refreshTasks();

    protected abstract void setTableTitleString();

    // ////////////////////////////////////////////////
    // Action Classes, shared by menu items, toolbar buttons and popup menu.
    // ////////////////////////////////////////////////
    class ShowPropertyAction extends BMRBasePanelAction
    {
        public ShowPropertyAction()
        {
            super(MNe_Properties, new ImageIcon(URL_GF_Properties));
            // disabled until shouldEnable() says otherwise
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            showTaskPropertiesDlg(getSelectedObject());
        }
    }

    /**
    Cleans up the selected Tasks
    */
    class CancelTaskAction extends BMRBasePanelAction
    {
        public CancelTaskAction()
        {
            super(MN_Cleanup, new ImageIcon(URL_GF_CleanupRT));
            // initially disabled
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            // The selection is read before the dialog opens. Declining returns without changing
            // the cursor or calling cancelTasks().
            Object[] tasks = getSelectedObjects();
            if (!AttentionDialog.showYesNoDialog(getFrame()
                    , FMTq_CleanupTasks, DG_BMRMgt
                    , 0, 1))
            {
                return;
            }
            // The wait cursor is set back to the default only in the adapter's reflectTasks() or
            // portalException().
            getFrame().setCursor(waitCursor_);
            cancelTasks(tasks);

        }
    }

    class DeleteTaskLogAction extends BMRBasePanelAction
    {
        public DeleteTaskLogAction()
        {
            super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            // initially disabled
            this.setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            // The selection is read before the confirmation dialog; the same cursor rule as for
            // cancel applies.
            Object[] taskLogs = getSelectedObjects();
            if (!AttentionDialog.showYesNoDialog(getFrame()
                    , FMTq_DeleteTaskLogs, DG_BMRMgt
                    , 0, 1))
            {
                return;
            }
            getFrame().setCursor(waitCursor_);
            deleteTaskLogs(taskLogs);

        }
    }

    // ///////////////////////////////////////////////////////
    // RestoreTasksModelAdapter class
    // //////////////////////////////////////////////////////
    class RestoreTasksModelAdapter implements BMRRestoreTaskModelListener
    {
        public void tasksRefreshed(BMRRestoreTaskModelEvent event)
        {
            // reflect all the tasks in the Bmr instance
            m_bmr = event.getCompleteTasksInfo();
            reflectTasks(event);
        }

        public void logsRefreshed(BMRRestoreTaskModelEvent event)
        {
            // Assign Logs object to the bmr, and reflect them
            m_bmr.m_vRestoreTaskLog = event.getCompleteTasksInfo().m_vRestoreTaskLog;
            m_bmr.m_vDiscoverTaskLog = event.getCompleteTasksInfo().m_vDiscoverTaskLog;
			m_bmr.m_vP2VRestoreTaskLog = event.getCompleteTasksInfo().m_vP2VRestoreTaskLog;
            m_bmr.m_vVmwareProfileOptions = event.getCompleteTasksInfo().m_vVmwareProfileOptions;
            reflectTasks(event);

        }

        protected void reflectTasks(BMRRestoreTaskModelEvent event)
        {
            // clear the selected rows first
            m_mvpRestoreTasks.getTable().setSelectedDataModelRows(null);
            updateModel(m_bmr);
            // update the enabled state of the menu items
            setMenuState(shouldEnable());
            setTableTitleString();
            m_uicComp.hideBusyAnimation();
            getFrame().setCursor(defaultCursor_);
        }

        public void portalException(PortalExceptionEvent event)
        {
            // On failure the model and m_bmr are left unchanged; only the busy state and the
            // cursor are reset.
            Utilities.handlePortalException(event, m_uicComp);
            getFrame().setCursor(defaultCursor_);
            m_uicComp.hideBusyAnimation();
        }
    }
}
