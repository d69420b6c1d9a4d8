/*
 * Checks the Vault Management node against the master that StandInLogin starts. The first test
 * records every add and delete of child nodes through the console's property-change callback, then
 * walks robots through add, refresh and delete. The second checks a query against a master with no
 * storage units. The third selects a node whose server is never reached. Each test that talks to
 * the server creates its portal first and releases it in finally.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import stubs.master.storage.StorageArea;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bpvault.VaultDataManager;
import vrts.nbu.admin.bpvault.VaultRobotMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.StandInLogin;

/**
 * Vault Management node (behind the licence check): its robot nodes follow the robots; the first
 * load, asked before the vault service is reached, gets TLD(0); a new robot adds a node and a
 * deleted one drops it, also after View > Refresh in the robot view.
 */
class NBEVaultObjectTest {

    @Test
    void robotNodesFollowTheRobotsAlsoAfterARefresh() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // A thread-safe list that gathers one entry per child, "event name" plus the child's
            // display name, in the order the events arrive.
            List<String> tree = new CopyOnWriteArrayList<>();
            // Every method of this proxy returns null; it only gives the node some UIContext to
            // hold.
            UIContext context = (UIContext) Proxy.newProxyInstance(UIContext.class.getClassLoader(),
                    new Class<?>[] { UIContext.class }, (proxy, method, args) -> null);
            UIArgumentSupplierAdapter console = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }

                public UIContext getUIContext() {
                    return context;
                }

                public void propertyChange(PropertyChangeEvent e) {
                    // Only child add and delete events are kept, so any other property change
                    // leaves the record as it is.
                    if (e.getPropertyName().endsWith("_children")) {
                        for (Object child : (Object[]) e.getNewValue()) {
                            tree.add(e.getPropertyName() + " " + ((UIObject) child).getDisplayName());
                        }
                    }
                }
            };
            PortalControl.createServerPortal(null, login.subject, "localhost");
            try {
                NBEVaultObject vault = new NBEVaultObject(console);
                vault.setVaultRobotMgmt();
                VaultRobotMgmt view = vault.vaultRobotMgmt_;
                // No robot information has been loaded yet, so the node starts with no children.
                assertEquals(0, vault.getChildren().length);
                view.getRobotInfo();
                // This load gives the record's first entry, TLD(0).
                vault.updateChildren();
                // A new robot is created on the vault service; the next initializeView adds a node
                // for it.
                view.getVaultPortal().createVaultRobot(4, "TLD(4)", "TLD", "localhost", "", true);
                view.initializeView();
                VaultDataManager beforeRefresh = view.getVaultDataManager();
                // The refresh installs a new data manager later, so the loop polls every 100 ms,
                // for up to about 10 s, until the manager differs from the one taken before the
                // refresh.
                view.refreshDisplay(new BitSet(), false, true);
                for (int i = 0; i < 100 && view.getVaultDataManager() == beforeRefresh; i++) {
                    Thread.sleep(100);
                }
                // The delete runs against the refreshed manager, which shows that nodes still
                // follow the robots after a refresh.
                view.getVaultPortal().deleteVaultRobot("TLD(4)");
                view.initializeView();
                assertEquals(List.of("add_children TLD(0)", "add_children TLD(4)", "delete_children TLD(4)"), tree);
                // Only TLD(0) is left after the add and the delete.
                assertEquals(1, vault.getChildren().length);
            } finally {
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }

    @Test
    void aProfileOnAServerWithoutStorageUnitsListsNoBasicDisks() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // Every storage unit is removed from the master before the portal is created.
            login.master.area(StorageArea.class).units.units.clear();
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
                NBEVaultObject vault = new NBEVaultObject(console);
                vault.setVaultRobotMgmt();
                VaultRobotMgmt view = vault.vaultRobotMgmt_;
                // The view is made the agent's selected management object before the data manager
                // is asked.
                view.getVaultInfoAgent().setSelectedMgmtObject(view);
                // What the profile dialog's selection panel and the basic disk chooser ask.
                assertNull(view.getVaultDataManager().getBasicDiskSTU(true));
            } finally {
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }

    @Test
    void aVaultNodeWhoseServerCannotBeReachedIsSelectedWithoutAnError() {
        UIArgumentSupplierAdapter console = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return new Subject();
            }

            public String getServerName() {
                return "unreachable";
            }
        };
        // No portal is created and the server name cannot be reached, so every call below runs
        // without a connection.
        NBEVaultObject vault = new NBEVaultObject(console);
        // What the console asks of a node it selects (NBEMain.handleNodeSelection and doAction(1)).
        assertNull(vault.getDisplayComponent());
        assertNull(vault.getPopupMenu());
        assertNull(vault.getAppMenuBar());
        assertNull(vault.getAppToolBar());
        // The test passes as long as activate and doAction return without throwing.
        vault.activate(true);
        vault.doAction(1);
    }
}
