/*
 * Drives the Activity Monitor's job and drive actions against the master that StandInLogin starts
 * and reads the results back from the master's job and device stores. It also builds job cells and
 * models directly, with no server, to check column classes, display text and sorting. Because the
 * job list and drive table fill on other threads, waitFor polls a condition on the event thread
 * every 100 ms for up to 10 s. rows indexes the model by job id, so jobs are picked by id and not
 * by row position.
 */
package vrts.nbu.admin.amtr2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.security.auth.Subject;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import stubs.master.jobs.Jobs;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbe.NBEDeviceMonitorObject;
import vrts.nbe.NBEMonitorObject;
import vrts.nbu.admin.amtr2.jobhierarchy.JobDataMutablTreeTableNode;
import vrts.nbu.admin.amtr2.jobhierarchy.JobDataTreeTableModel;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.StandInLogin;

/**
 * Activity Monitor jobs on the job daemon connection (JobdInterface over MonitoredServer): the live
 * job list with a job added later, details, cancel, suspend, resume, restart, delete, priority;
 * and the Drives tab's Actions menu (up, down, reset drive).
 */
class JobdInterfaceTest {

    @Test
    void listsJobsLiveAndAppliesTheActionsOfTheMonitor() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            // The server delegate is created before the portal for the same subject and server.
            DelegateControl.createServerDelegate(login.subject, "localhost");
            PortalControl.createServerPortal(args, login.subject, "localhost");
            UIComponent ui = new UIComponent();
            // The model comes from a new JobsTable and is cast to JobDataModel.
            JobDataModel model = (JobDataModel) new JobsTable(args).getModel();
            JobdInterface jobd = new JobdInterface(ui, model, new CommonAnimateImageButton("", "", 1, 1, 1, 1));
            // The model is given the daemon interface's parent-child map, so both use the same
            // map.
            model.setJobParentChildMap(jobd.getParentChildMap());
            // initialize must succeed on the monitored server before start begins the live feed.
            assertTrue(jobd.initialize(new MonitoredServer(ui, args)));
            jobd.start();
            Jobs jobs = login.master.jobs;
            // Waits until the model has one row for each job the master lists.
            waitFor(() -> rows(model).size() == jobs.list().size());
            // This job is added after the feed started, so it appears only if live updates reach
            // the model.
            Jobs.Job added = jobs.add(0, "Manual", "Full", "client1");
            waitFor(() -> rows(model).containsKey((int) added.jobId));

            // A snapshot of the rows; row.get(1) is polled below for the details that getDetails
            // fills in.
            Map<Integer, JobData> row = rows(model);
            jobd.getDetails(row.get(1));
            jobd.killJobs(new JobData[] { row.get(2), row.get(1) });
            jobd.suspendJobs(new JobData[] { row.get(3) });
            jobd.changeJobPriority(new JobData[] { row.get(5) }, 10);
            // Restarting job 4 is expected to add a job with the next id, added.jobId + 1, which
            // is checked below by its policy.
            jobd.restartJobs(new JobData[] { row.get(4) });
            jobd.deleteJobs(new JobData[] { row.get(4) });
            // One wait covers the suspend of job 3, the delete of job 4 from the model and the
            // details of job 1 reaching its first try store.
            waitFor(() -> jobs.get(3).state == 4 && !rows(model).containsKey(4) && row.get(1).getTryStore(0).size() > 0);
            assertEquals(Jobs.STATUS_CANCELLED, jobs.get(2).status);
            assertEquals(0, jobs.get(1).status);
            assertEquals(90010, jobs.get(5).priority);
            assertEquals("Daily", jobs.get(added.jobId + 1).policy);
            // Job 3's row is looked up again in the current model rather than taken from the
            // earlier snapshot.
            jobd.resumeJobs(new JobData[] { rows(model).get(3) });
            waitFor(() -> jobs.get(3).state == 0 && rows(model).get(3).isQueued());
            // Stops the daemon interface's thread before the portal is released.
            jobd.interrupt();
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    @Test
    void theActionsMenuDownsUpsAndResetsTwoSelectedDrives() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            DelegateControl.createServerDelegate(login.subject, "localhost");
            PortalControl.createServerPortal(args, login.subject, "localhost");
            // The Activity Monitor node's display component is the monitor whose menus are tested.
            ActivityMonitor monitor = (ActivityMonitor) new NBEMonitorObject(args).getDisplayComponent();
            // What initialize does before the menus (its job hierarchy panel needs a display):
            // the device monitor, activated, then the actions.
            DeviceMonitorMgmt dm = new NBEDeviceMonitorObject(args).getDeviceMtrMgmt();
            // The device monitor is activated, then put into the monitor's private field by
            // reflection, before the action handlers are created.
            dm.activate();
            Field f = ActivityMonitor.class.getDeclaredField("deviceMtrMgt");
            f.setAccessible(true);
            f.set(monitor, dm);
            Method m = ActivityMonitor.class.getDeclaredMethod("createActionHandlers");
            m.setAccessible(true);
            // createActionHandlers runs on the event thread; checked reflection errors are wrapped
            // in RuntimeException because the Runnable cannot throw them.
            EventQueue.invokeAndWait(() -> {
                try {
                    m.invoke(monitor);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            Map<String, JMenuItem> items = new HashMap<>();
            // The Actions menu is the menu bar's third menu, at index 2.
            JMenu actions = monitor.getMenuBar().getMenu(2);
            for (int i = 0; i < actions.getItemCount(); i++) {
                // JMenu.getItem returns null for entries that are not menu items, such as
                // separators, so those are skipped.
                if (actions.getItem(i) != null) {
                    items.put(actions.getItem(i).getText(), actions.getItem(i));
                }
            }
            Devices devices = login.master.area(DevicesArea.class).devices;
            // Drive 1 is given a media id, so the reset below has something to clear.
            devices.drive(1).mediaId = "A00001";
            waitFor(() -> dm.getDriveTable().getRowCount() == 3);
            // Selects the first two drive rows on the event thread, so each action applies to two
            // drives.
            EventQueue.invokeAndWait(() -> dm.getDriveTable().setRowSelectionInterval(0, 1));
            EventQueue.invokeAndWait(items.get("Down Drive")::doClick);
            // Down, then Up, must reach both selected drives on the master.
            waitFor(() -> devices.drive(0).control.equals("DOWN") && devices.drive(1).control.equals("DOWN"));
            EventQueue.invokeAndWait(items.get("Up Drive")::doClick);
            waitFor(() -> devices.drive(0).control.equals("AVR") && devices.drive(1).control.equals("AVR"));
            EventQueue.invokeAndWait(items.get("Reset Drive")::doClick);
            // Reset is confirmed by drive 1 losing its media id.
            waitFor(() -> devices.drive(1).mediaId.isEmpty());
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    @Test
    void theOperationColumnShowsTheOperationOfAnActiveJob() {
        // The job gets type, state and operation cells; the text shown for column 14 must be the
        // localized operation text.
        JobData job = new JobData(1);
        job.setFieldValue(1, CellVendor.vendTypeCell(0));
        job.setFieldValue(2, CellVendor.vendStateCell(1));
        job.setFieldValue(14, CellVendor.vendOperationCell(3));
        assertEquals(StringLocalizer.localizeJobOperationText(3), JobDataFormatter.getDisplayString(14, job));
    }

    @Test
    void aLaterDedupeRateChangesOnlyItsOwnJob() {
        JobData first = new JobData(1);
        JobData second = new JobData(2);
        first.setPDDEDeDupRatePercentage(100f);
        second.setPDDEDeDupRatePercentage(100f);
        // Setting 50 on the first job after both were set to 100 gives 0.5 in its field 66, while
        // the second job keeps 1.
        first.setPDDEDeDupRatePercentage(50f);
        assertEquals(0.5f, ((FloatPercentCell) first.getFieldCell(66)).getValue());
        assertEquals(1f, ((FloatPercentCell) second.getFieldCell(66)).getValue());
    }

    @Test
    void theColumnsAfterTheHiddenTransportColumnKeepTheirClasses() {
        // Without a SAN client licence the transport files column (36) is left out of the table.
        JobDataModel model = new JobDataModel(new ArrayList<>(Arrays.asList(StringLocalizer.getActivityColumnNames())), false);
        // Column 36 is a PercentCell column and column 37 is Object, both read on a model built
        // with false as its last argument.
        assertEquals(PercentCell.class, model.getColumnClass(36));
        assertEquals(Object.class, model.getColumnClass(37));
    }

    @Test
    void theJobHierarchyColumnsAfterTheHiddenTransportColumnKeepTheirClasses() {
        // The job hierarchy's tree table model, built with the same false argument, must give the
        // same classes as the flat model.
        JobDataTreeTableModel model = new JobDataTreeTableModel(new JobDataMutablTreeTableNode(null, true),
                new ArrayList<>(Arrays.asList(StringLocalizer.getActivityColumnNames())), false);
        assertEquals(PercentCell.class, model.getColumnClass(36));
        assertEquals(Object.class, model.getColumnClass(37));
    }

    @Test
    void jobsWithAnAcceleratorPercentOfMinusOneSortInTheJobHierarchy() {
        // Without the transport column, view column 36 is the accelerator optimization percent.
        JobDataMutablTreeTableNode parent = new JobDataMutablTreeTableNode(null, true);
        for (int id = 1; id <= 2; id++) {
            JobData job = new JobData(id);
            // Job 1 gets -1 and job 2 gets 50 in field 68.
            job.setFieldValue(68, CellVendor.vendPercentCell(id == 1 ? -1 : 50));
            parent.add(new JobDataMutablTreeTableNode(job, false));
        }
        // After sorting on view column 36, job 2, with 50, must come first and job 1, with -1,
        // after it.
        parent.sortNode(new ArrayList<>(List.of(36)), new ArrayList<>(List.of(false)), false);
        assertEquals(2, ((JobData) ((JobDataMutablTreeTableNode) parent.getChildAt(0)).getUserObject()).getJobId());
    }

    @Test
    void jobsWithoutAPolicyTypeSortByPolicyAndScheduleTypeBeforeTheOthers() {
        // A job with no policy type (-1) gets type cells without text.
        List<ClassTypeCell> policyTypes = new ArrayList<>(List.of(CellVendor.vendClassTypeCell(0), CellVendor.vendClassTypeCell(-1)));
        List<ScheduleTypeCell> scheduleTypes = new ArrayList<>(List.of(CellVendor.vendScheduleTypeCell(0, 0),
                CellVendor.vendScheduleTypeCell(-1, 0)));
        // Each list holds a type cell for 0 and one for -1; after sorting, the one without text
        // must come first.
        Collections.sort(policyTypes);
        Collections.sort(scheduleTypes);
        assertEquals("", policyTypes.get(0).toString());
        assertEquals("", scheduleTypes.get(0).toString());
    }

    /**
     * Builds an id-to-job map from the current rows on each call; if two rows share an id, the
     * later row wins.
     */
    private static Map<Integer, JobData> rows(JobDataModel model) {
        Map<Integer, JobData> rows = new HashMap<>();
        for (int i = 0; i < model.getRowCount(); i++) {
            JobData j = model.getJob(i);
            rows.put(j.getJobId(), j);
        }
        return rows;
    }

    /**
     * The condition is read on the event thread through invokeAndWait, and the one-element array
     * carries its result out of the lambda. After 100 tries 100 ms apart, about 10 s, it throws
     * AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            boolean[] met = new boolean[1];
            EventQueue.invokeAndWait(() -> met[0] = condition.getAsBoolean());
            if (met[0]) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not reached in 10 s");
    }
}
