package vrts.nbu.admin.icache.mediadevices.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.shared.server.StandInLogin;

/**
 * Device qualification tests in Devices through the console's DevQualDelegate as
 * DeviceTestDialog and DevQualTool call it (dtest … -java): read the test and step definitions,
 * start a full test of a drive, list it with its steps and delete it; a drive that is down fails at
 * its first step, and a robot test type for a drive starts nothing (the start runs in the background).
 */
class DevQualDelegateTest {

    @Test
    void aDriveIsQualifiedListedAndTheTestDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DevQualDelegate dq = new DevQualDelegate(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            String host = login.master.getMasterName();
            dq.fetchQualificationTestInfo();
            assertEquals(6, dq.fetchFullTests(0).length);
            assertEquals("HP##ULTRIUM4##-##/dev/nst0##7", dq.fetchDriveProperties(host, "HP.ULTRIUM4.000"));

            dq.startQualificationTest(host, "HP.ULTRIUM4.000", null, null, 420, null);
            String[] test = dq.fetchDriveQualTestHistory(host, 0)[0];
            assertEquals("HP.ULTRIUM4.000", test[0]);
            assertEquals("Passed", test[4]);
            assertEquals(6, dq.fetchTestResultSteps(host, test[0], null, test[1]).length);
            dq.startQualificationTest(host, "HP.ULTRIUM4.000", null, null, 450, null);
            assertEquals(1, dq.fetchDriveQualTestHistory(host, 0).length);

            devices.drive("QUANTUM.DLT.002").control = "DOWN";
            dq.startQualificationTest(host, "QUANTUM.DLT.002", null, null, 410, null);
            String[] down = dq.fetchDriveQualTestHistory(host, 0)[1];
            assertEquals("Failed", down[4]);
            assertEquals("Open", dq.fetchTestResultSteps(host, down[0], null, down[1])[0][0]);

            dq.deleteQualificationTest(host, test[0], null, test[1]);
            dq.deleteQualificationTest(host, down[0], null, down[1]);
            assertNull(dq.fetchDriveQualTestHistory(host, 0));
        }
    }
}
