package stubs.master.console;

import java.util.ArrayList;
import java.util.List;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the records and handlers of console-wide
 * functions: the login banner file (seeded), locked users (bpnbaz),
 * licence keys (LicenseManager), status code texts (bperror -S); LiveUpdate runs are the policies area's.
 */
public final class ConsoleArea implements Area {

    /** The master's login banner file (bin/../../var/LoginBanner.conf). */
    static final String BANNER = "/usr/openv/var/LoginBanner.conf";

    @Override
    public void install(MasterServerStandIn master) {
        List<String> banner = new ArrayList<String>(List.of("LOGIN_BANNER.HEADING=Stand-in master server",
                "LOGIN_BANNER.ISCHKBOXREQ=0", "LOGIN_BANNER.TEXT=This master server is a stand-in for trying the"
                        + " consoles._NEW_LINE_It keeps its state in memory only."));
        master.getFiles().put(BANNER, banner);
        master.addCommandPart("bpnbaz", new LockedUsers(master.getMasterName())::bpnbaz);
        master.addCommandPart("bperror", new StatusCodes()::bperror);
        new Licences(master.getServiceLayer(), master.getMasterName()).install();
    }
}
