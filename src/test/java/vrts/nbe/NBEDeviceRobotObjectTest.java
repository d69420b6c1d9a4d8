/*
 * Opens the Robots node under a Devices node, closes the Devices node, then asks the Robots node
 * for its display again. The server portal for the login's subject is created before either node
 * and released in finally, after the nodes are done with it.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.StandInLogin;

/**
 * Robots node under Devices: after the Devices node is closed and shown again, the robots node
 * shows the Devices node's new manager, not the one the close released.
 */
class NBEDeviceRobotObjectTest {

    @Test
    void robotsShowTheDevicesManagerAfterTheDevicesNodeWasClosed() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter console = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            PortalControl.createServerPortal(null, login.subject, "localhost");
            try {
                NBEDeviceObject devices = new NBEDeviceObject(console);
                NBEDeviceRobotObject robots = new NBEDeviceRobotObject(console);
                robots.setParent(devices);
                // This first call builds the robots' display while the Devices node still holds
                // its first manager.
                robots.getDisplayComponent();
                devices.close();
                // assertSame compares identity: the robots' display must be the panel of the
                // manager that Devices holds now.
                assertSame(robots.getDisplayComponent(), devices.getDeviceMgmt().getPanel());
            } finally {
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }
}
