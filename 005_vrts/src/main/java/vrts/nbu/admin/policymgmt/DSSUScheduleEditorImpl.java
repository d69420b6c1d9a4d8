/*
 * Implements DSSUScheduleEditor for one or more DSSU schedules named at construction. Each name is
 * resolved to a node in the model, and the actual work is delegated to the manager or DSSUHelper.
 * The first of add, change or copy fixes the editor's operation; repeating the same one is
 * allowed, but switching to another throws IllegalStateException. Add, change and copy need
 * exactly one name, while deletion works on all names and their nodes. A schedule set through
 * setModifiedSchedule is passed into the add, change and copy flows.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Window;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Interruptible;

/**
 * Implement the DSSUScheduleEditor interface.
 *
 */
class DSSUScheduleEditorImpl implements DSSUScheduleEditor
{
    private String[] scheduleNames;
    private ScheduleNode[] scheduleNodes;
    /**
     * Null until setModifiedSchedule is called; passed to the addSchedule, changeSchedule and
     * copySchedule flows.
     */
    private ScheduleNode modifiedSchedule;
    private DSSUScheduleModel model;
    private Subject subject;
    private UIArgumentSupplier argumentSupplier;
    private BackupPoliciesManager manager;
    /**
     * ANY means no operation chosen yet; NEW, CHANGE and COPY double as indexes into OPERATIONS
     * for error messages.
     */
    private static final int ANY = -1;
    private static final int NEW = 0;
    private static final int CHANGE = 1;
    private static final int COPY = 2;
    private int operation = ANY;
    private static final String[] OPERATIONS = {
            "NEW", "CHANGE", "COPY"
    };

    DSSUScheduleEditorImpl( final String scheduleName,
            final DSSUScheduleModel model,
            final Subject subject,
            final UIArgumentSupplier argumentSupplier)
    {
        // Wraps the single name in a one-element array.
        this( new String[] {
            scheduleName
        }, model, subject, argumentSupplier );
    }

    DSSUScheduleEditorImpl( final String[] scheduleNames,
            final DSSUScheduleModel model,
            final Subject subject,
            final UIArgumentSupplier argumentSupplier)
    {
        this.scheduleNames = scheduleNames;
        this.model = model;
        this.subject = subject;
        this.argumentSupplier = argumentSupplier;
        this.manager = BackupPoliciesManager.sharedInstance();
        // Nodes are index-aligned with names; findDSSUSchedule results are stored as returned, so
        // an entry may be null when a name is missing from the model.
        this.scheduleNodes = new ScheduleNode[scheduleNames.length];

        for( int i = 0; i < scheduleNames.length; i++ )
        {
            final ScheduleNode sn = model.findDSSUSchedule( scheduleNames[i] );
            scheduleNodes[i] = sn;
        }
    }

    public void addSchedule(final Window parentWindow,
            final DSSUScheduleEditorCallback editorCallback) throws
            DSSUScheduleEditorException
    {
        // Example: after changeSchedule, operation is CHANGE (1), so this check fails and the
        // message names OPERATIONS[1], "CHANGE".
        if( operation != ANY && operation != NEW )
        {
            throw new IllegalStateException(
                "DSSUScheduleEditor.addSchedule called while the editor is being used for a "
                        + OPERATIONS[operation] + " operation." );
        }
        // The operation is recorded before the name count is checked, so a call rejected for
        // multiple names still locks the editor to NEW.
        operation = NEW;

        if( scheduleNames.length != 1 )
        {
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.addSchedule does not support adding multiple schedules" );
        }

        final ScheduleNode temp = modifiedSchedule;
        manager.addNewDSSUSchedule( scheduleNames[0], parentWindow, model,
                subject, argumentSupplier, editorCallback, this, modifiedSchedule );
    }

    public void changeSchedule(final Window parentWindow,
            final DSSUScheduleEditorCallback editorCallback) throws
            DSSUScheduleEditorException
    {
        if( operation != ANY && operation != CHANGE )
        {
            throw new IllegalStateException(
                "DSSUScheduleEditor.changeSchedule called while the editor is being used for a "
                        + OPERATIONS[operation] + " operation." );
        }
        operation = CHANGE;

        if( scheduleNames.length != 1 )
        {
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.changeSchedule does not support changing multiple schedules" );
        }

        // Change goes through DSSUHelper instead of the manager directly.
        DSSUHelper.INSTANCE.changeDSSUSchedule(
                scheduleNames[0],
                parentWindow,
                model,
                subject,
                argumentSupplier,
                editorCallback,
                this,
                modifiedSchedule );
    }

    public void copySchedule(final String newScheduleName,
            final Window parentWindow,
            final DSSUScheduleEditorCallback editorCallback) throws
            DSSUScheduleEditorException
    {
        if( operation != ANY && operation != COPY )
        {
            throw new IllegalStateException(
                "DSSUScheduleEditor.copySchedule called while the editor is being used for a "
                        + OPERATIONS[operation] + " operation." );
        }
        operation = COPY;

        if( scheduleNames.length != 1 )
        {
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.copySchedule does not support copying multiple schedules" );
        }

        manager.copyDSSUSchedule(
            scheduleNames[0], newScheduleName, parentWindow,
            model, subject, argumentSupplier, editorCallback, this, modifiedSchedule );
    }

    /**
     * Copy without a dialog neither checks nor changes the operation state, and reports through a
     * commit callback instead of an editor callback.
     */
    public void copyScheduleNoEdit(final String newScheduleName,
            final DSSUScheduleCommitCallback commitCallback) throws
            DSSUScheduleEditorException, ServerException
    {
        if( scheduleNames.length != 1 )
        {
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.copyScheduleNoEdit does not support copying multiple schedules" );
        }
        manager.copyDSSUSchedule(
            scheduleNames[0], newScheduleName,
            model, subject, argumentSupplier, commitCallback );
    }

    public Interruptible deleteSchedule(
        final DSSUScheduleCommitCallback commitCallback)
        throws ServerException
    {
        // Deletes every name with the nodes resolved at construction, without touching the
        // operation state, and returns the manager's Interruptible for the request.
        return manager.deleteDSSUSchedules(
            scheduleNodes, scheduleNames, model, subject, commitCallback );
    }

    void setModifiedSchedule(final ScheduleNode modifiedSchedule)
    {
        this.modifiedSchedule = modifiedSchedule;
    }
}
