package stubs.master.bar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.WebServices;
import stubs.master.catalog.ImageCatalog;
import stubs.master.policies.PoliciesArea;

/**
 * Part of the stand-in master server (not the product): the virtual machine restores of the
 * Backup, Archive and Restore area. A VMware or Hyper-V image (of a policy of that type) holds the
 * guest's configuration and disk files (a VMware guest's two disks); bplist -flops 16384 answers the backed-up guest's server data
 * (its host and vCenter as the policies area's discovery sees them) that the restore dialogs read.
 * nbrestorevm writes the restore specification (JSON) of a client's VMware image of the shared image
 * catalog, checks a specification and runs its restore as a job and task.
 */
final class BarVmRestores {

    /** Policy types of VMware and Hyper-V images. */
    static final int VMWARE = 40, HYPERV = 41;

    private final MasterServerStandIn master;
    private final BarTasks tasks;

    BarVmRestores(MasterServerStandIn master, BarTasks tasks) {
        this.master = master;
        this.tasks = tasks;
    }

    void install() {
        master.addCommand("nbrestorevm", this::nbrestorevm);
        master.addCommandPart("bplist", this::vmServerData);
    }

    /**
     * The paths of an image: a VM image's selections that are no path (ALL_LOCAL_DRIVES) are the guest's files
     * (a VMware guest's in its datastore's directory, /datastore/vm/...).
     */
    static List<String> files(MasterServerStandIn master, ImageCatalog.Image img) {
        List<String> out = new ArrayList<String>();
        for (String f : img.files) {
            String vm = img.client;
            String[] at = img.policyType == VMWARE ? vm(master, vm) : null;
            String dir = "/" + (at == null || at[2].isEmpty() ? "datastore" : at[2]) + "/" + vm + "/" + vm;
            if (f.startsWith("/") || (img.policyType != VMWARE && img.policyType != HYPERV)) {
                out.add(f);
            } else if (img.policyType == HYPERV) {
                out.add("/C/Hyper-V/" + vm + "/Virtual Machines/" + guid(vm) + ".xml");
                out.add("/C/Hyper-V/" + vm + "/Virtual Hard Disks/" + vm + ".vhdx");
            } else {
                out.add(dir + ".vmx");
                out.add(dir + ".vmdk");
                out.add(dir + "_1.vmdk");
            }
        }
        return out;
    }

    /** The guest of that name as discovery sees it: its host, vCenter (empty for Hyper-V), datastore and folder; or null. */
    static String[] vm(MasterServerStandIn master, String name) {
        for (String[] g : master.area(PoliciesArea.class).virtualMachines.get()) {
            if (g[0].equalsIgnoreCase(name)) {
                return new String[] { g[1], g[2], g[3], g[4] };
            }
        }
        return null;
    }

    /** A guest's datacenter path "/dc" (from its folder "/dc/folder"), empty if it has none. */
    static String datacenter(String[] vm) {
        return vm[3].replaceFirst("^(/[^/]*).*", "$1");
    }

    /** A guest's folder path, ending in "/" ("/dc/folder/"), empty if it has none. */
    static String folder(String[] vm) {
        return vm[3].isEmpty() ? "" : vm[3] + "/";
    }

    /** A guest's id, as discovery reports it. */
    static String guid(String vm) {
        return "uuid-" + vm;
    }

    /**
     * bplist -flops 16384 -E -R 999 -t type -S master -C client -X -s from -e to -unix_files /: KEY=value lines of
     * the guest of the client's newest image of the type in the dates (Hyper-V: its server, id, backup method
     * and name; VMware: its vCenter or ESX server, the backup host, snapshot method, name, host and ids).
     */
    private Answer vmServerData(Session s, List<String> argv) {
        if (!argv.contains("16384") || argv.contains("-Listpolicy")) {
            return null;
        }
        BarCommands.Opts o = new BarCommands.Opts(argv, "-flops -R -t -S -C -s -e");
        String client = o.get("-C", "");
        int type = (int) o.num("-t", VMWARE);
        ImageCatalog.Image found = null;
        for (ImageCatalog.Image i : master.catalog.list()) {
            if (i.policyType == type && i.client.equalsIgnoreCase(client) && i.backupTime >= o.num("-s", 0)
                    && i.backupTime <= o.num("-e", Long.MAX_VALUE) && (found == null || i.backupTime > found.backupTime)) {
                found = i;
            }
        }
        String[] vm = vm(master, client);
        if (found == null || (type != HYPERV && vm == null)) {
            return Answer.fail(227, "no virtual machine backup of " + client + " was found");
        }
        List<String> lines = new ArrayList<String>();
        if (type == HYPERV) {
            PolicyInfo p = master.area(PoliciesArea.class).policies.find(found.policy);
            String server = vm != null ? vm[0] : p == null ? "" : p.attributes.hyperVServer;
            if (server != null && !server.isEmpty()) {
                lines.add("HYPERV_SERVER=" + server);
            }
            lines.add("HYPERV_GUID=" + guid(client));
            lines.add("HYPERV_BACKUP_METHOD=VSS");
            lines.add("HYPERV_VM_DISPLAY_NAME=" + client);
            return Answer.ok(lines);
        }
        lines.add("VMSERVER=" + (vm[1].isEmpty() ? vm[0] : vm[1]));
        lines.add("VMPROXY=" + master.getMasterName());
        lines.add("Snapshot_method=VixAPI");
        lines.add("DisplayName=" + client);
        lines.add("ESXHOST=" + vm[0]);
        lines.add("VMGUID=" + guid(client));
        lines.add("VMUUID=instance-" + client);
        lines.add("VMXDIR=[" + vm[2] + "] " + client);
        lines.add("VMHOSTNAME=" + client);
        // The guest's datacenter ("/dc") and folder ("/dc/folder/") paths; discovery records no resource pool.
        lines.add("DataCenter=" + datacenter(vm));
        lines.add("Folder=" + folder(vm));
        lines.add("VMRESOURCEPOOL=");
        // The VM server's type, as the VM server credentials name it: 1 vCenter, 2 ESX host.
        lines.add("VMServerType=" + (vm[1].isEmpty() ? 2 : 1));
        return Answer.ok(lines);
    }

    /** nbrestorevm -vmw -C client -S master -X -s from -e to -restorespecout file | [-validate] -restorespec file [-L log]. */
    private Answer nbrestorevm(Session s, List<String> argv) {
        BarCommands.Opts o = new BarCommands.Opts(argv, "-C -S -s -e -restorespecout -restorespec -L -disk_media_server");
        if (o.has("-restorespecout")) {
            return specOut(o);
        }
        List<String> spec = master.getFiles().get(MasterServerStandIn.normalize(o.get("-restorespec", "")));
        JsonNode json;
        try {
            json = spec == null ? null : WebServices.JSON.readTree(String.join("\n", spec));
        } catch (java.io.IOException e) {
            json = null;
        }
        if (json == null || !json.hasNonNull("ClientName")) {
            return Answer.fail(1, "nbrestorevm: the restore specification cannot be read");
        }
        if (o.has("-validate")) {
            return Answer.ok();
        }
        String client = json.get("ClientName").asText();
        List<String> log = new ArrayList<String>();
        log.add(BarTasks.line("Virtual machine restore of " + client + " started by " + s.getUser()));
        JsonNode sel = json.path("BackupImageSelection");
        ImageCatalog.Image img = master.catalog.find(sel.path("BackupId").asText(""));
        int status = img == null ? 227 : 0;
        log.add(BarTasks.line(img == null ? "ERR - no backup image " + sel.path("BackupId").asText("") + " of " + client
                : "INF - restored the virtual machine from image " + img.backupId));
        // A disk restore (the VMDK wizard's) attaches the chosen disks to a guest: each is named.
        JsonNode params = json.path("VMwareRestoreParameters");
        if (img != null && params.path("VMwareVirtualMachineDestination").path("AttachDisksToExistingVM").asText().equals("Yes")) {
            for (JsonNode d : params.path("VMwareVirtualDiskDestination")) {
                log.add(BarTasks.line("INF - restored disk " + d.path("VirtualDisk").asText() + " to virtual machine "
                        + params.path("VMwareVirtualMachineDestination").path("VMName").asText()));
            }
        }
        tasks.finish(s.getUser(), 2, img == null ? "" : img.policy, "", client, log, status, img == null ? 0 : img.kbytes,
                0, o.get("-L", null));
        return status == 0 ? Answer.ok() : Answer.fail(status, "no entity was found");
    }

    /** The specification of the client's newest VMware image in the dates (seconds). */
    private Answer specOut(BarCommands.Opts o) {
        String client = o.get("-C", "");
        ImageCatalog.Image found = null;
        for (ImageCatalog.Image i : master.catalog.list()) {
            if (i.policyType == VMWARE && i.client.equalsIgnoreCase(client) && i.backupTime >= o.num("-s", 0)
                    && i.backupTime <= o.num("-e", Long.MAX_VALUE) && (found == null || i.backupTime > found.backupTime)) {
                found = i;
            }
        }
        if (found == null) {
            return Answer.fail(227, "no entity was found");
        }
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss.SSS yyyy", java.util.Locale.US);
        Map<String, Object> selection = new LinkedHashMap<String, Object>();
        selection.put("MasterServer", o.get("-S", master.getMasterName()));
        selection.put("StartDate", f.format(new Date(o.num("-s", 0) * 1000L)));
        selection.put("EndDate", f.format(new Date(found.backupTime * 1000L)));
        selection.put("BackupId", found.backupId);
        Map<String, Object> spec = new LinkedHashMap<String, Object>();
        spec.put("ClientType", "VMware");
        spec.put("ClientName", found.client);
        spec.put("RestoreType", "VM");
        spec.put("BackupImageSelection", selection);
        // Where the guest was: its vCenter, ESX host and datastore as discovery sees them, and its disks.
        String[] vm = vm(master, found.client);
        Map<String, Object> dest = new LinkedHashMap<String, Object>();
        dest.put("AttachDisksToExistingVM", "No");
        dest.put("Folder", vm == null ? "" : folder(vm));
        dest.put("PowerOn", "No");
        // The name a new guest would take: the guest's name and the backup time (the console strips "_time" for the original).
        dest.put("VMName", found.client + "_" + found.backupTime);
        dest.put("Datacenter", vm == null ? "" : datacenter(vm));
        dest.put("VmxDatastore", vm == null ? "" : vm[2]);
        dest.put("ESX", vm == null ? "" : vm[0]);
        dest.put("ResourcePool/Vapp", "");
        List<Map<String, Object>> disks = new ArrayList<Map<String, Object>>();
        for (String path : files(master, found)) {
            if (path.endsWith(".vmdk")) {
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("VirtualDisk", path);
                d.put("OverwriteExistingDisk", "No");
                d.put("Datastore", "");
                d.put("Path", "");
                d.put("Provisioning", "unknown");
                d.put("Controller", "scsi0-" + disks.size());
                disks.add(d);
            }
        }
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("vCenterServer", vm == null ? "" : vm[1].isEmpty() ? vm[0] : vm[1]);
        params.put("DefaultDiskProvisioning", "unknown");
        params.put("TransportMode", "san:hotadd:nbd:nbdssl");
        params.put("VMwareRecoveryHost", master.getMasterName());
        params.put("VMwareVirtualMachineDestination", dest);
        params.put("VMwareVirtualDiskDestination", disks);
        params.put("VMwareAdvancedRestoreOptions", Map.of("DeleteRestoredVMOnError", "No", "VMShutdownWaitSeconds", 900));
        spec.put("VMwareRestoreParameters", params);
        try {
            List<String> lines = new ArrayList<String>();
            lines.add(WebServices.JSON.writeValueAsString(spec));
            master.getFiles().put(MasterServerStandIn.normalize(o.get("-restorespecout", "")), lines);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            return Answer.fail(1, e.getMessage());
        }
        return Answer.ok();
    }
}
