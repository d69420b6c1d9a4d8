package stubs.master.bar;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the Backup, Archive and Restore area. The
 * client's files are this machine's files (BarFiles); backups, archives, listings and restores are
 * its commands (BarCommands), recorded in the shared image catalog with their files (BarRecords) and
 * shown as jobs and tasks with progress logs (BarTasks); virtual machine restores are BarVmRestores,
 * what their screens ask about the guests BarVmInventory; the media servers a restore may read from BarMediaServers;
 * the policy editor browses a client's files through the service layer (BarClientBrowse).
 */
public final class BarArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        // The user's home on this machine is where the console starts browsing.
        master.setLoginInfo("HOME", System.getProperty("user.home", "/"));
        new BarFiles(master).install(master);
        BarTasks tasks = new BarTasks(master);
        new BarCommands(master, new BarRecords(), tasks).install();
        new BarVmRestores(master, tasks).install();
        new BarMediaServers(master).install();
        new BarVmInventory(master);
        new BarClientBrowse(master);
    }
}
