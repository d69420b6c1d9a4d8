package stubs.master.bar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.catalog.ImageCatalog;
import stubs.master.policies.PoliciesArea;

/**
 * Part of the stand-in master server (not the product): what the VMware restore screens ask bpVMreq about
 * the backed-up guests and where they can go back to. The VM search (vmsearch, 31) lists the VMware guests
 * of the shared image catalog; the recovery hosts (9) are this master; the pre-recovery check (4) finds the
 * VMware server among the vCenters and ESX hosts discovery sees; an ESX host's resource pools (11)
 * are its root pool, its datastores (12) those of its guests as the policies area's discovery sees them and
 * its networks (17) its default port group; a vCenter's folder view (45) lists its guests by datacenter and folder, and a guest's details (46) give its paths. Answers are XML files of the file store; other bpVMreq
 * requests are other areas' (null).
 */
final class BarVmInventory {

    private final MasterServerStandIn master;

    BarVmInventory(MasterServerStandIn master) {
        this.master = master;
        master.addCommandPart("bpVMreq", this::bpVMreq);
    }

    /** bpVMreq proxy opcode flags "esx" vCenter master, or bpVMreq "vmsearch:/;..." 31 master. */
    private Answer bpVMreq(Session s, List<String> argv) {
        if (argv.size() > 2 && argv.get(1).startsWith("vmsearch:/;reqType=search?filter=")) {
            return vmSearch(s, argv);
        }
        String op = argv.size() > 4 ? argv.get(2) : "";
        String esx = op.isEmpty() ? "" : argv.get(4).replace("\"", "");
        List<String> xml = new ArrayList<String>();
        if (op.equals("9")) {
            xml.add("<ProxyServer Name=\"" + master.getMasterName() + "\" Version=\"810000\"/>");
        } else if (op.equals("11")) {
            xml.add("<ResourcePool Name=\"Resources\" Path=\"/" + esx + "/Resources\" Type=\"ResourcePool\"/>");
        } else if (op.equals("12")) {
            Set<String> stores = new LinkedHashSet<String>();
            for (String[] g : master.area(PoliciesArea.class).virtualMachines.get()) {
                if (!g[3].isEmpty() && (g[1].equalsIgnoreCase(esx) || g[2].equalsIgnoreCase(esx))) {
                    stores.add(g[3]);
                }
            }
            for (String d : stores) {
                xml.add("<DataStore Name=\"" + d + "\" AvailableMbytes=\"512000\"/>");
            }
        } else if (op.equals("4") && argv.size() > 5) {
            // The pre-recovery check: the recovery host's credentials (3) and the VMware server's connectivity (4).
            boolean known = false;
            for (String[] g : master.area(PoliciesArea.class).virtualMachines.get()) {
                known |= !g[2].isEmpty() && (g[1].equalsIgnoreCase(argv.get(5)) || g[2].equalsIgnoreCase(argv.get(5)));
            }
            xml.add("<RestoreValidation ID=\"3\" Result=\"pass\" BaseDescription=\"\"/>");
            xml.add("<RestoreValidation ID=\"4\" Result=\"" + (known ? "pass" : "error") + "\" BaseDescription=\"\"/>");
            if (known) {
                xml.add("<RestoreValidation ID=\"9\" Result=\"pass\" BaseDescription=\"\"/>");
            }
        } else if (op.equals("17")) {
            xml.add("<Network Name=\"VM Network\"/>");
        } else if (op.equals("45") && argv.size() > 5) {
            // Flag 2: the vCenter's datacenters only; flag 1: its datacenters with their folders and guests;
            // neither: the folders and guests of the datacenter named (the contents of a datacenter being expanded).
            int flags = Integer.parseInt(argv.get(3));
            xml.add("<LastModifiedTime>0</LastModifiedTime>");
            Map<String, Map<String, List<String>>> dcs = new LinkedHashMap<String, Map<String, List<String>>>();
            for (String[] g : master.area(PoliciesArea.class).virtualMachines.get()) {
                String[] f = (g[4] + "/").split("/", 4);
                if (g[2].equalsIgnoreCase(argv.get(5)) && f.length > 2) {
                    dcs.computeIfAbsent(f[1], k -> new LinkedHashMap<String, List<String>>())
                            .computeIfAbsent(f[2], k -> new ArrayList<String>())
                            .add("<VirtualMachine><name>" + g[0] + "</name><esxHost>" + g[1] + "</esxHost><hostName>" + g[0]
                            + "</hostName><instanceUuid>instance-" + g[0] + "</instanceUuid><ipAddress></ipAddress><mor>vm-"
                            + g[0] + "</mor><powerState>poweredOn</powerState><uuid>uuid-" + g[0]
                            + "</uuid><template>false</template></VirtualMachine>");
                }
            }
            for (Map.Entry<String, Map<String, List<String>>> dc : dcs.entrySet()) {
                boolean whole = (flags & 3) != 0;
                if (!whole && !dc.getKey().equals(esx.replaceFirst("^/", ""))) {
                    continue;
                }
                xml.add(whole ? "<Datacenter><name>" + dc.getKey() + "</name>" : "");
                for (Map.Entry<String, List<String>> folder : (flags & 2) != 0 ? java.util.Collections
                        .<String, List<String>>emptyMap().entrySet() : dc.getValue().entrySet()) {
                    xml.add("<Folder><name>" + folder.getKey() + "</name>");
                    xml.addAll(folder.getValue());
                    xml.add("</Folder>");
                }
                xml.add(whole ? "</Datacenter>" : "");
            }
        } else if (op.equals("46") && argv.size() > 5) {
            // A guest's details by its managed object id (vm-name), as the folder view gives it.
            for (String[] g : master.area(PoliciesArea.class).virtualMachines.get()) {
                if (g[2].equalsIgnoreCase(argv.get(5)) && esx.equals("vm-" + g[0])) {
                    xml.add("<VmInfoSpec VirtualMachine=\"" + esx + "\"><name>" + g[0] + "</name><instanceUuid>instance-" + g[0]
                            + "</instanceUuid><vmxDir>[" + g[3] + "] " + g[0] + "</vmxDir><datacenterPath>"
                            + g[4].replaceFirst("^(/[^/]*).*", "$1") + "</datacenterPath><folderPath>" + g[4]
                            + "</folderPath><resourcePoolPath>/" + g[1] + "/Resources</resourcePoolPath><esxHost>" + g[1]
                            + "</esxHost></VmInfoSpec>");
                }
            }
            if (xml.isEmpty()) {
                return Answer.fail(227, "no virtual machine " + esx + " on " + argv.get(5));
            }
        } else {
            return null;
        }
        if (!op.equals("46")) {
            xml.add(0, op.equals("45") ? "<VmFolderViewEx>" : "<List>");
            xml.add(op.equals("45") ? "</VmFolderViewEx>" : "</List>");
        }
        String path = "/usr/openv/tmp/bpVMreq_" + op + "_" + s.getUser() + ".xml";
        master.getFiles().put(path, xml);
        return Answer.ok(path);
    }

    /**
     * bpVMreq "vmsearch:/;reqType=search?filter=Field Op 'value' [AND|OR ...]" 31 master: the backed-up VMware
     * guests (their newest image) that the filter (URL-encoded; Contains, Equal, NotEqual, StartsWith, EndsWith)
     * takes, as the XML file the VM search wizard reads.
     */
    private Answer vmSearch(Session s, List<String> argv) {
        String filter = java.net.URLDecoder.decode(argv.get(1).substring(argv.get(1).indexOf("filter=") + 7)
                .replace("\\", "").replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
        Map<String, ImageCatalog.Image> newest = new LinkedHashMap<String, ImageCatalog.Image>();
        for (ImageCatalog.Image i : master.catalog.list()) {
            ImageCatalog.Image n = newest.get(i.client.toLowerCase());
            if (i.policyType == BarVmRestores.VMWARE && (n == null || i.backupTime > n.backupTime)) {
                newest.put(i.client.toLowerCase(), i);
            }
        }
        List<String> xml = new ArrayList<String>();
        xml.add("<VMSearch><StatusMsg NBUStatus=\"0\"><P></P></StatusMsg><Start>");
        for (ImageCatalog.Image i : newest.values()) {
            String[] vm = BarVmRestores.vm(master, i.client);
            String vc = vm == null ? "" : vm[1], esx = vm == null ? "" : vm[0], ds = vm == null ? "" : vm[2];
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("VMHostName", i.client);
            f.put("VMDisplayName", i.client);
            f.put("InstanceUUID", "instance-" + i.client);
            f.put("BiosUUID", BarVmRestores.guid(i.client));
            f.put("VMDNSName", i.client);
            if (!matches(filter, f)) {
                continue;
            }
            xml.add("<VM><NBU><NAME>" + i.client + "</NAME></NBU><vmsearch><clientmachinename>" + i.client
                    + "</clientmachinename><vmhostname>" + i.client + "</vmhostname><vmdisplayname>" + i.client
                    + "</vmdisplayname><biosuuid>" + BarVmRestores.guid(i.client) + "</biosuuid><instanceuuid>instance-" + i.client
                    + "</instanceuuid><vcenterserver>" + vc + "</vcenterserver><vmxdatastore>" + ds
                    + "</vmxdatastore><datacenter></datacenter><resourcepool></resourcepool><folder></folder><cluster></cluster>"
                    + "<esxserver>" + esx + "</esxserver><policyname>" + i.policy + "</policyname><ipaddress></ipaddress>"
                    + "<vmdnsname>" + i.client + "</vmdnsname><imagekey>0</imagekey><vmwareimagekey>0</vmwareimagekey>"
                    + "<scheduletype>" + i.scheduleType + "</scheduletype><backuptime>" + i.backupTime + "</backuptime>"
                    + "<vcdserver></vcdserver><vcdorg></vcdorg><vcdorgvdc></vcdorgvdc><vcdvappname></vcdvappname>"
                    + "<vcdvmname></vcdvmname></vmsearch></VM>");
        }
        xml.add("</Start></VMSearch>");
        String path = "/usr/openv/tmp/bpVMreq_vmsearch_" + s.getUser() + ".xml";
        master.getFiles().put(path, xml);
        return Answer.ok(path);
    }

    /** Whether the guest's fields pass the filter's rules, taken left to right (a field it lacks is empty). */
    static boolean matches(String filter, Map<String, String> fields) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(AND|OR)?\\s*(\\w+)\\s+(\\w+)\\s+'([^']*)'").matcher(filter);
        Boolean result = null;
        while (m.find()) {
            String v = fields.getOrDefault(m.group(2), "").toLowerCase(), w = m.group(4).toLowerCase();
            boolean r = m.group(3).equals("Contains") ? v.contains(w) : m.group(3).equals("StartsWith") ? v.startsWith(w)
                    : m.group(3).equals("EndsWith") ? v.endsWith(w) : m.group(3).equals("NotEqual") ? !v.equals(w) : v.equals(w);
            result = result == null ? r : "AND".equals(m.group(1)) ? result && r : result || r;
        }
        return result == null || result;
    }
}
