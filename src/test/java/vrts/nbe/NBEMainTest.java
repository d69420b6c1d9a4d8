package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Optional;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import vrts.shared.server.StandInLogin;

/** File > Change Server: the spawner runs the launcher jnbSA of INSTALL_PATH, which starts a new console. */
class NBEMainTest {

    @Test
    void changeServerStartsANewConsoleThroughTheLauncher() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            NBEMain main = new NBEMain(login.subject, "localhost", true, true);
            // What File > Change Server starts once its note (a dialog, which needs a display) is OKed.
            Constructor<?> spawner = Class.forName("vrts.nbe.NBEMain$ChangeServerProcessSpawner").getDeclaredConstructor(NBEMain.class);
            spawner.setAccessible(true);
            ((Thread) spawner.newInstance(main)).run();
            Optional<ProcessHandle> console = Optional.empty();
            for (int i = 0; i < 100 && console.isEmpty(); i++) {
                Thread.sleep(100);
                console = ProcessHandle.current().children()
                        .filter(p -> p.info().commandLine().orElse("").contains("vrts.nbe.AdminConsole")).findFirst();
            }
            String command = console.flatMap(p -> p.info().commandLine()).orElse("");
            console.ifPresent(ProcessHandle::destroy);
            assertTrue(command.contains(System.getProperty("user.dir") + "/target/classes"), command);
        }
    }

    /** Selecting another node hands the app's File and View items back and leaves the console's own in place. */
    @Test
    void selectingAnotherNodeGivesTheAppItsFileAndViewItemsBack() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            NBEMain main = new NBEMain(login.subject, "localhost", true, true);
            assertMenusComeBack(main);
        }
    }

    /** The same in client mode, where the View menu has no Options entry. */
    @Test
    void selectingAnotherNodeGivesTheAppItsViewItemsBackInClientMode() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            NBEMain main = new NBEMain(login.subject, "localhost", true, true);
            main.setServerType(NBEConstants.CLIENT);
            assertMenusComeBack(main);
        }
    }

    private static void assertMenusComeBack(NBEMain main) throws Exception {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(new JMenuItem("Exit"));
        bar.add(file);
        main.setMenuItems(bar);
        JMenu view = bar.getMenu(2);
        Component[] fileItems = file.getMenuComponents();
        Component[] viewItems = view.getMenuComponents();

        JMenuBar app = new JMenuBar();
        JMenu appFile = new JMenu(file.getText());
        JMenuItem appFileItem = new JMenuItem("App file item");
        appFile.add(appFileItem);
        JMenu appView = new JMenu(view.getText());
        JMenuItem appViewItem = new JMenuItem("App view item");
        appView.add(appViewItem);
        app.add(appFile);
        app.add(appView);

        // What selecting the app's node and then a node without a menu bar does.
        Method switchMenuBar = NBEMain.class.getDeclaredMethod("switchMenuBar", JMenuBar.class);
        switchMenuBar.setAccessible(true);
        switchMenuBar.invoke(main, app);
        switchMenuBar.invoke(main, (Object) null);

        assertArrayEquals(fileItems, file.getMenuComponents());
        assertArrayEquals(new Component[] {appFileItem}, appFile.getMenuComponents());
        assertArrayEquals(viewItems, view.getMenuComponents());
        assertArrayEquals(new Component[] {appViewItem}, appView.getMenuComponents());
    }
}
