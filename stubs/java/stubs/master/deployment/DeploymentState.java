package stubs.master.deployment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in master server (not the product): the deployment area's records. It keeps the
 * software packages the master can deploy (a small seed; the console cannot add packages) and the
 * deployments run with nbinstallcmd (policy and schedule or operation, package, host, external CA
 * options and the job each made). Deployment policies themselves are policies of type 46 kept by the
 * policies area.
 */
public final class DeploymentState {

    /** A package in the master's repository. */
    public static final class Package {
        public final String id;
        public final String version;
        public final String os;
        public final String packageFileName;
        public final String packageType;

        Package(String id, String version, String os, String packageFileName, String packageType) {
            this.id = id;
            this.version = version;
            this.os = os;
            this.packageFileName = packageFileName;
            this.packageType = packageType;
        }

        /** The name a policy and nbinstallcmd give the package: its type and version. */
        String dbValue() {
            return packageType + "_" + version;
        }
    }

    /** One deployment to one host. */
    public static final class Run {
        public String policy = "";
        public String schedule = "";
        public String operation = "";
        public String pkg = "";
        public String host = "";
        /** The external CA and certificate options given (option name without dash to value). */
        public final Map<String, String> security = new LinkedHashMap<String, String>();
        public long jobId;
    }

    public final List<Package> packages = new ArrayList<Package>();
    public final List<Run> runs = new ArrayList<Run>();

    DeploymentState() {
        packages.add(new Package("1", "10.1", "linux", "nbclient_10.1_linux.tar", "nbclient"));
        packages.add(new Package("2", "10.1", "windows", "nbclient_10.1_windows.zip", "nbclient"));
        packages.add(new Package("3", "10.1", "linux", "nbserver_10.1_linux.tar", "nbserver"));
    }

    /** The package of the name (type_version), or null. */
    synchronized Package find(String dbValue) {
        for (Package p : packages) {
            if (p.dbValue().equals(dbValue)) {
                return p;
            }
        }
        return null;
    }
}
