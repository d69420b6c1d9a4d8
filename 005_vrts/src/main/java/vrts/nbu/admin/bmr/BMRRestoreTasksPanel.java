/*
 * Specializes the shared restore-tasks panel for BMR. It supplies the concrete table model,
 * appends prepare-to-restore and prepare-to-discover to the base toolbar and Actions menu, and
 * forwards cancel, delete-log and refresh requests to the BMR portal with
 * m_RestoreTaskModelAdapter as the listener. Property requests are routed by task type to restore
 * or discover dialogs. These dialogs are cached by a key built from the server and the task, so a
 * repeat request shows the existing dialog again instead of building another.
 */
package vrts.nbu.admin.bmr;

import java.awt.Insets;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.shared.utilities.SharedUtil;

public class BMRRestoreTasksPanel extends BaseRestoreTasksPanel {
    private SelectPtRAction         m_prepToRestoreAction = null;
    private PtDAction               m_prepDiscoverAction;

    public BMRRestoreTasksPanel(UIArgumentSupplier argSup, UIObject uiParent) {
		super(argSup, uiParent);
		debugHeader_ = "bmr.BMRRestoreTasksPanel-> ";
	}

	protected void initTables()
	{
        // The model is assigned before super.initTables, so it is already in place when the base
        // setup runs.
        m_restoreTasksTableModel = new RestoreTasksTableModel();
        super.initTables();
	}

	protected JToolBar createToolBar()
	{
        // The base builds toolbar_, and the two buttons added here are appended after its own
        // buttons.
        super.createToolBar();

        if(m_prepToRestoreAction == null) {
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        }
        ActionImageButton b = BaseMgmt.createImageButton(
                                           URL_GF_PrepareToRestore,
                                           m_prepToRestoreAction,
                                           TT_PrepareToRestore);
        toolbar_.add(b); 
        b.setMargin(new Insets(0, 0, 0, 0));

        if(m_prepDiscoverAction == null) {
            m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        }
        b = BaseMgmt.createImageButton(
                                       URL_GF_PrepareToDiscover,
                                       m_prepDiscoverAction,
                                       TT_PrepareToDiscover);
        toolbar_.add(b); 
        b.setMargin(new Insets(0, 0, 0, 0));

        return toolbar_;
	}

    protected JMenuBar createMenuBar()
	{
        // The base builds menubar_ and m_menuAction; this method extends the Actions menu with a
        // separator and two items.
        super.createMenuBar();

        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);

        m_menuAction.addSeparator();
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);

	    return menubar_;
	}
    
    /**
     * The cast requires m_restoreTasksTableModel to be the RestoreTasksTableModel assigned in
     * initTables.
     */
    protected void updateModel(Bmr bmr) 
    {
        ((RestoreTasksTableModel) m_restoreTasksTableModel).updateModel(bmr);
    }
    
    protected void setTableTitleString() 
    {
        Utilities.setTableTitleString(m_mvpRestoreTasks, TA_BMRTasks);
    }
    
    protected void showTaskPropertiesDlg(Object task) 
	{
        // Objects that are neither RestoreOptions nor DiscoverOptions are ignored.
        if (task instanceof RestoreOptions)
            showRestoreTaskPropDlg((RestoreOptions)task);
        else if (task instanceof DiscoverOptions)
            showDiscoverTaskPropDlg((DiscoverOptions)task);
    }

    private void showRestoreTaskPropDlg(RestoreOptions task)
    {
        RTPropertiesDialog rtPropertiesDialog = null;
        String dlgId = null;

        if (task instanceof RestoreTask)
        {
            // The key joins the server name, a fixed tag, and the client name for a task or the id
            // for a log. For example, server srv1 and client hostA give
            // srv1BmrDba.BMR_RestoreTaskhostA.
            dlgId = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_RestoreTask" +
                    ((RestoreTask)task).getClientName();
        }
        else if (task instanceof RestoreTaskLog)
        {
            dlgId = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_RestoreTaskLog" +
                    ((RestoreTaskLog)task).getId();
        }

        rtPropertiesDialog = RTPropertiesDialogManager.getRTPropertiesDialog(dlgId);

        if (rtPropertiesDialog != null) {
            // An already open dialog for the same key is hidden and shown again to bring it
            // forward, and no new dialog is built.
            rtPropertiesDialog.hide();
            rtPropertiesDialog.show();
            return;
        }

        // The wait cursor covers construction and display of the new dialog and is reset at the
        // end.
        getFrame().setCursor(waitCursor_);

        rtPropertiesDialog = new RTPropertiesDialog(argumentSupplier_, false, task);
        rtPropertiesDialog.setTitle(SharedUtil.format(DG_RTProperties, task.getClientName()));
        rtPropertiesDialog.setLocationRelativeTo(getFrame());

        rtPropertiesDialog.setVisible(true);
        rtPropertiesDialog.toFront();

        // The dialog is registered after it is displayed, so the next request with this key reuses
        // it.
        RTPropertiesDialogManager.addRTPropertiesDialog(dlgId, rtPropertiesDialog);

        getFrame().setCursor(defaultCursor_);
    }

    private void showDiscoverTaskPropDlg(DiscoverOptions task)
    {
        DTPropertiesDialog dtPropertiesDialog = null;
        String dlgId = null;

        if (task instanceof DiscoverTask)
        {
            dlgId = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_DiscoverTask" +
                    ((DiscoverTask)task).getClientName();
        }
        else if (task instanceof DiscoverTaskLog)
        {
            dlgId = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_DiscoverTaskLog" +
                    ((DiscoverTaskLog)task).getId();
        }

        // Uses the same caching as the restore dialog, keyed on the discover tag together with the
        // client name or the log id.
        dtPropertiesDialog = DTPropertiesDialogManager.getDTPropertiesDialog(dlgId);

        if (dtPropertiesDialog != null) {
            dtPropertiesDialog.hide();
            dtPropertiesDialog.show();
            return;
        }

        getFrame().setCursor(waitCursor_);

        dtPropertiesDialog = new DTPropertiesDialog(argumentSupplier_, false, task);
        dtPropertiesDialog.setTitle(SharedUtil.format(DG_DTProperties, task.getClientName()));
        dtPropertiesDialog.setLocationRelativeTo(getFrame());

        dtPropertiesDialog.setVisible(true);
        dtPropertiesDialog.toFront();

        DTPropertiesDialogManager.addDTPropertiesDialog(dlgId, dtPropertiesDialog);

        getFrame().setCursor(defaultCursor_);
    }
 
    protected void cancelTasks(Object tasks[])
    {
        // Results come back through m_RestoreTaskModelAdapter, the same listener that
        // deleteTaskLogs and refreshTasks pass to the portal.
        m_bmrPortal.cancelTasks(tasks, m_RestoreTaskModelAdapter, false);
    }

    protected void deleteTaskLogs(Object taskLogs[])
    {
        m_bmrPortal.deleteTaskLogs(taskLogs, m_RestoreTaskModelAdapter, false);
    }

    protected void refreshTasks()
    {
        m_bmrPortal.refreshTasks(0, m_RestoreTaskModelAdapter, false);
    }
    
    
}
