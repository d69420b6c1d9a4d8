package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.util.Optional;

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
}
