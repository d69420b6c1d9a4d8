package stubs.master.bar;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.ClientMgmt.ClientManagerOperations;
import Symantec.NetBackup.SL.ClientMgmt.ClientPingStatus;
import Symantec.NetBackup.SL.ClientMgmt.ClientQueryFacetOperations;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreManagerOperations;
import Symantec.NetBackup.SL.RecoveryMgmt.DBRestoreQueryFacetOperations;
import Symantec.NetBackup.SL.RecoveryMgmt.NBU_7_7_0.FileDetail;
import org.omg.CORBA.StringHolder;
import stubs.master.MasterServerStandIn;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's client manager and
 * database restore manager as the policy editor's backup selection browser uses them. A client
 * answers the ping when its name resolves here, reports this machine's hardware and system, and its
 * files are this machine's files (read as {@link BarFiles} reads them) with the stand-in's own
 * files (its file store, e.g. disaster recovery files) among them.
 */
final class BarClientBrowse {

    /** The console's file attribute bits: normal file, folder, link. */
    private static final long NORMAL = 1, FOLDER = 2, LINK = 4;

    private final MasterServerStandIn master;
    private final ServiceLayer sl;

    BarClientBrowse(MasterServerStandIn master) {
        this.master = master;
        this.sl = master.getServiceLayer();
        sl.serve(ClientManagerOperations.class, this);
        sl.serve(ClientQueryFacetOperations.class, this);
        sl.serve(DBRestoreManagerOperations.class, this);
        sl.serve(DBRestoreQueryFacetOperations.class, this);
    }

    public QueryableFacet aqueryFacet() {
        return sl.ref(ClientQueryFacetOperations.class);
    }

    public QueryableFacet aqueryFacet(int kind) {
        return sl.ref(DBRestoreQueryFacetOperations.class);
    }

    public ClientPingStatus isClientPingable(String client) {
        if (master.isOwnName(client)) {
            return ClientPingStatus.PING_SUCCESS;
        }
        try {
            InetAddress.getByName(client);
            return ClientPingStatus.PING_SUCCESS;
        } catch (UnknownHostException e) {
            return ClientPingStatus.UNABLE_TO_RESOLVE;
        }
    }

    public void getClientHWOS(String client, StringHolder hardware, StringHolder os) {
        hardware.value = System.getProperty("os.arch", "");
        os.value = System.getProperty("os.name", "");
    }

    public void findDagAccessPoint(String client, StringHolder node) {
        // No database availability groups here: the client is its own access point.
        node.value = client;
    }

    public FileDetail[] getAllFilesInfoInDir(String client, String path) throws NBSLOpException {
        Path dir = path.startsWith("/") ? Paths.get(MasterServerStandIn.normalize(path)) : null;
        List<FileDetail> details = dir == null ? new ArrayList<FileDetail>() : stored(dir.toString());
        if (dir == null || !Files.isDirectory(dir) && details.isEmpty()) {
            throw sl.failure(2, "No such file or directory: " + path);
        }
        for (Path p : Files.isDirectory(dir) ? BarFiles.children(dir) : new ArrayList<Path>()) {
            details.add(detail(p));
        }
        return details.toArray(new FileDetail[0]);
    }

    /** The entries that the stand-in's file store holds right under a directory (e.g. disaster recovery files) and this machine has not. */
    private List<FileDetail> stored(String dir) {
        String prefix = dir.equals("/") ? "/" : dir + "/";
        Set<String> names = new TreeSet<String>();
        List<FileDetail> details = new ArrayList<FileDetail>();
        Map<String, List<String>> files = master.getFiles();
        synchronized (files) {
            for (String k : files.keySet()) {
                String rest = k.startsWith(prefix) ? k.substring(prefix.length()) : "";
                String name = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
                if (!name.isEmpty() && !Files.exists(Paths.get(prefix + name), LinkOption.NOFOLLOW_LINKS) && names.add(name)) {
                    FileDetail d = new FileDetail() { };
                    d.name = name;
                    d.user = System.getProperty("user.name", "root");
                    d.group = d.user;
                    d.attrib = name.equals(rest) ? NORMAL : FOLDER;
                    d.permissions = name.equals(rest) ? "-rw-r--r--" : "drwxr-xr-x";
                    d.ftime = System.currentTimeMillis() * 10000L;
                    details.add(d);
                }
            }
        }
        return details;
    }

    private static FileDetail detail(Path p) {
        FileDetail d = new FileDetail() { };
        d.name = p.getFileName().toString();
        d.user = "";
        d.group = "";
        d.permissions = "";
        try {
            PosixFileAttributes at = Files.readAttributes(p, PosixFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            d.attrib = at.isSymbolicLink() ? LINK | (Files.isDirectory(p) ? FOLDER : NORMAL)
                    : at.isDirectory() ? FOLDER : NORMAL;
            d.fileSize = at.isDirectory() ? 0 : at.size();
            d.user = at.owner().getName();
            d.group = at.group().getName();
            d.permissions = (at.isDirectory() ? "d" : "-") + PosixFilePermissions.toString(at.permissions());
            // CORBA time: 100 ns units
            d.ftime = at.lastModifiedTime().toMillis() * 10000L;
        } catch (IOException | UnsupportedOperationException e) {
            d.attrib = NORMAL;
        }
        return d;
    }
}
