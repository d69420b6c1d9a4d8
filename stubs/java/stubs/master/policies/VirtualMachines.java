/*
 * Answers VM browsing, Hyper-V credential checks, bpVMreq requests and the query builder's test
 * discovery from a fixed in-memory guest list held in vms, not by contacting any vCenter, ESX or
 * Hyper-V server, so every answer reflects only that list and the hyperVCredentials set; the
 * command part and the service-layer objects that install() registers read the list under this
 * object's lock.
 */
package stubs.master.policies;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.BooleanHolder;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataSeqHolder;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacetOperations;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHolder;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;
import Symantec.NetBackup.SL.NCFMgmt.NCFManagerOperations;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.URIFacetOperations;
import Symantec.NetBackup.SL.NCFMgmt.VMState;
import Symantec.NetBackup.SL.NCFMgmt.ValueSeqHolder;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetOperations;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the virtual machines the master's
 * discovery sees (a few seeded VMs on a vCenter's ESX hosts and on a Hyper-V host). It answers the
 * policy query facet's VM list for the browse dialog (a vCenter with its ESX hosts and their guests,
 * or a Hyper-V host's guests) and the NCF manager's query builder: the fields and operators of a
 * VMware query, a field's possible values, a query's syntax check, and test discovery, which lists
 * each VM as included or excluded by the query. A query is "[AND|OR] Field Operator 'value',..."
 * rules after "?filter="; an empty filter takes every VM. The policy control facet's Hyper-V
 * credential check answers "OK" for a Hyper-V server the master holds credentials for.
 */
final class VirtualMachines {

    /**
     * A guest: name, its ESX or Hyper-V host, its vCenter (empty for Hyper-V), OS, power state, datastore and
     * its vCenter folder ("/datacenter/folder", empty for Hyper-V).
     */
    static final class VM {
        final String name, host, vcenter, os, power, datastore, folder;

        VM(String name, String host, String vcenter, String os, String power, String datastore, String folder) {
            this.name = name;
            this.host = host;
            this.vcenter = vcenter;
            this.os = os;
            this.power = power;
            this.datastore = datastore;
            this.folder = folder;
        }

        String field(String f) {
            switch (f) {
            case "Displayname": return name;
            case "VMHostName": return host;
            case "vCenter": return vcenter;
            case "OS": return os;
            case "Powerstate": return power;
            default: return datastore;
            }
        }
    }

    static final List<String> FIELDS = Arrays.asList("Displayname", "VMHostName", "vCenter", "OS", "Powerstate", "Datastore");
    static final List<String> OPERATORS = Arrays.asList("Equal", "NotEqual", "Contains", "StartsWith", "EndsWith", "AnyOf");
    static final int BAD_QUERY = 4209;

    final List<VM> vms = new ArrayList<VM>(Arrays.asList(
            new VM("vm-web1", "esx1", "vcenter1", "Linux", "poweredOn", "ds1", "/dc1/vm"),
            new VM("vm-db1", "esx1", "vcenter1", "Windows", "poweredOn", "ds1", "/dc1/vm"),
            new VM("vm-test1", "esx2", "vcenter1", "Linux", "poweredOff", "ds2", "/dc1/vm"),
            new VM("hv-vm1", "hyperv1", "", "Windows", "poweredOn", "", ""),
            new VM("hv-vm2", "hyperv2", "", "Windows", "poweredOff", "", "")));

    /** The Hyper-V servers the master holds credentials for. */
    final java.util.Set<String> hyperVCredentials = new TreeSet<String>(Arrays.asList("hyperv1"));

    private final ServiceLayer sl;
    private final stubs.master.MasterServerStandIn master;
    private final Map<Integer, DiscoveredData[]> discoveries = new HashMap<Integer, DiscoveredData[]>();

    VirtualMachines(stubs.master.MasterServerStandIn master) {
        this.master = master;
        this.sl = master.getServiceLayer();
    }

    /**
     * bpVMreq host opcode flags ... master: opcode 10 lists the vCenter and ESX servers (type 1 and
     * 2) into an XML file of the file store and answers its path; opcode 18 answers whether the host is a
     * Hyper-V server; opcode 13 lists the guests of that name or id (on the Hyper-V host, flag 1); other
     * opcodes are other areas' (null).
     */
    private synchronized stubs.master.MasterServerStandIn.Answer bpVMreq(List<String> a) {
        if (a.size() > 2 && a.get(2).equals("18")) {
            // Whether the host (argument 1) is a Hyper-V server: 0 yes, 227 no.
            return vms.stream().anyMatch(v -> v.vcenter.isEmpty() && v.host.equalsIgnoreCase(a.get(1)))
                    ? stubs.master.MasterServerStandIn.Answer.ok()
                    : stubs.master.MasterServerStandIn.Answer.fail(227, a.get(1) + " is not a Hyper-V server");
        }
        if (a.size() > 3 && a.get(2).equals("13")) {
            return vmExists(a);
        }
        if (a.size() < 3 || !a.get(2).equals("10")) {
            return null;
        }
        List<String> xml = new ArrayList<String>();
        xml.add("<VirtualMachineServer_list>");
        TreeSet<String> esx = new TreeSet<String>();
        for (VM v : vms) {
            if (!v.vcenter.isEmpty() && esx.add(v.host)) {
                if (esx.size() == 1) {
                    xml.add("<Server Name=\"" + v.vcenter + "\" Type=\"1\"/>");
                }
                xml.add("<Server Name=\"" + v.host + "\" Type=\"2\"/>");
            }
        }
        xml.add("</VirtualMachineServer_list>");
        String path = "/usr/openv/tmp/bpVMreq_vcesx.xml";
        master.getFiles().put(path, xml);
        return stubs.master.MasterServerStandIn.Answer.ok(path);
    }

    /** bpVMreq host 13 hyperv "&lt;VirtualMachine&gt;&lt;Name&gt;n&lt;/Name&gt;&lt;uuid&gt;u&lt;/uuid&gt;...": the matching guests (XML file), or 227. */
    private stubs.master.MasterServerStandIn.Answer vmExists(List<String> a) {
        String spec = String.join(" ", a.subList(4, a.size()));
        Matcher name = Pattern.compile("<Name>(.*?)</Name>").matcher(spec);
        Matcher uuid = Pattern.compile("<uuid>(.*?)</uuid>").matcher(spec);
        String n = name.find() ? name.group(1) : null, u = uuid.find() ? uuid.group(1) : null;
        List<String> xml = new ArrayList<String>();
        for (VM v : vms) {
            if ((!a.get(3).equals("1") || v.vcenter.isEmpty() && v.host.equalsIgnoreCase(a.get(1)))
                    && (v.name.equalsIgnoreCase(String.valueOf(n)) || ("uuid-" + v.name).equalsIgnoreCase(String.valueOf(u)))) {
                xml.add("<VirtualMachine><Name>" + v.name + "</Name><uuid>uuid-" + v.name + "</uuid><powerState>" + v.power
                        + "</powerState></VirtualMachine>");
            }
        }
        if (xml.isEmpty()) {
            return stubs.master.MasterServerStandIn.Answer.fail(227, "no such virtual machine");
        }
        xml.add(0, "<VirtualMachineList>");
        xml.add("</VirtualMachineList>");
        master.getFiles().put("/usr/openv/tmp/bpVMreq_vms.xml", xml);
        return stubs.master.MasterServerStandIn.Answer.ok("/usr/openv/tmp/bpVMreq_vms.xml");
    }

    /** The guests: name, host, vCenter (empty for a Hyper-V guest), datastore and vCenter folder of each. */
    synchronized List<String[]> guests() {
        List<String[]> out = new ArrayList<String[]>();
        for (VM v : vms) {
            out.add(new String[] { v.name, v.host, v.vcenter, v.datastore, v.folder });
        }
        return out;
    }

    void install() {
        master.addCommandPart("bpVMreq", (s, a) -> bpVMreq(a));
        sl.serve(PolicyQueryFacetOperations.class, new Object() {
            /** The browse dialog's list: flag 0x4 asks a Hyper-V host, otherwise a vCenter or ESX host. */
            public VMVirtualServerInfo[] getVMVirtualServerInfoList(String server, int flags) throws NBSLOpException {
                return new VMVirtualServerInfo[] { serverInfo(server, (flags & 0x4) != 0) };
            }
        });
        sl.serve(Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetOperations.class, new Object() {
            /** "OK" for a Hyper-V server of the state the master has credentials for; otherwise why not. */
            public Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus validateHyperVCredential(String server) {
                synchronized (VirtualMachines.this) {
                    boolean known = vms.stream().anyMatch(v -> v.vcenter.isEmpty() && v.host.equalsIgnoreCase(server));
                    String error = !known ? server + " is not a Hyper-V server"
                            : hyperVCredentials.contains(server.toLowerCase(Locale.ROOT)) ? "OK" : "no credentials are configured for " + server;
                    return new Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus(error, error.equals("OK") ? 0 : 1);
                }
            }
        });
        sl.serve(NCFManagerOperations.class, new Object() {
            public org.omg.CORBA.Object getURIFacet() {
                return sl.ref(URIFacetOperations.class);
            }

            public org.omg.CORBA.Object getDiscoveryFacet() {
                ((org.omg.CORBA_2_3.ORB) sl.getOrb()).register_value_factory(Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper.id(),
                        in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new DiscoveryInput() { }));
                return sl.ref(DiscoveryFacetOperations.class);
            }
        });
        sl.serve(URIFacetOperations.class, this);
        sl.serve(DiscoveryFacetOperations.class, this);
    }

    private synchronized VMVirtualServerInfo serverInfo(String server, boolean hyperV) throws NBSLOpException {
        List<VM> guests = new ArrayList<VM>();
        TreeSet<String> hosts = new TreeSet<String>();
        for (VM v : vms) {
            if (v.vcenter.isEmpty() == hyperV && (server.equalsIgnoreCase(v.host) || server.equalsIgnoreCase(v.vcenter))) {
                guests.add(v);
                hosts.add(v.host);
            }
        }
        if (guests.isEmpty()) {
            throw sl.failure(hyperV ? 4207 : 4206, (hyperV ? "no Hyper-V server " : "no VMware server ") + server);
        }
        if (hyperV || hosts.contains(server)) {
            return info(hyperV ? "HyperV" : "ESX", server, guests, new VMVirtualServerInfo[0]);
        }
        List<VMVirtualServerInfo> children = new ArrayList<VMVirtualServerInfo>();
        for (String h : hosts) {
            children.add(serverInfo(h, false));
        }
        return info("VirtualCenter", server, new ArrayList<VM>(), children.toArray(new VMVirtualServerInfo[0]));
    }

    private static VMVirtualServerInfo info(String type, String name, List<VM> guests, VMVirtualServerInfo[] children) {
        VMVirtualServerInfo s = new VMVirtualServerInfo() { };
        s.type = type;
        s.vServerName = name;
        s.errorString = "";
        s.cacheTime = System.currentTimeMillis() / 1000L;
        s.childSeq = children;
        s.vmGuests = new VMVirtualMachineInfo[guests.size()];
        for (int i = 0; i < guests.size(); i++) {
            VM v = guests.get(i);
            Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo g = new Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo() { };
            g.vmHostName = v.name;
            g.vmDisplayName = v.name;
            g.vmDNSName = v.name;
            g.vmDataStore = v.datastore;
            g.vmOS = v.os;
            g.vmHardware = v.host;
            g.vmipaddr = "";
            g.vmuuid = "uuid-" + v.name;
            g.vmInstanceUUID = "instance-" + v.name;
            g.vmResourcePool = "";
            g.discoverdTime = s.cacheTime;
            s.vmGuests[i] = g;
        }
        return s;
    }

    // ---- URI facet: the query builder

    public Field[] getFieldDetails(String scheme) {
        Field[] out = new Field[FIELDS.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = new Field() { };
            out[i].name = FIELDS.get(i);
            out[i].type = NBSLFieldDataType.FIELD_KEYWORD_VALUE;
            out[i].operators = new Operator[OPERATORS.size()];
            for (int j = 0; j < OPERATORS.size(); j++) {
                Operator o = new Operator() { };
                o.name = OPERATORS.get(j);
                o.attributeFlag = 0x2 | 0x4 | (o.name.equals("AnyOf") ? 0x1 : 0);
                o.length = 0;
                out[i].operators[j] = o;
            }
        }
        return out;
    }

    public synchronized boolean populateFieldPossibleValues(String scheme, String field, ValueSeqHolder values, BooleanHolder more) {
        more.value = false;
        if (!FIELDS.contains(field)) {
            values.value = new String[0];
            return false;
        }
        TreeSet<String> l = new TreeSet<String>();
        for (VM v : vms) {
            if (!v.field(field).isEmpty()) {
                l.add(v.field(field));
            }
        }
        values.value = l.toArray(new String[0]);
        return true;
    }

    public boolean validateSyntax(String uri, FailedReasonHolder reason) {
        try {
            matching(uri);
            reason.value = reason(0, "", 0);
            return true;
        } catch (QueryError e) {
            reason.value = reason(BAD_QUERY, e.getMessage(), e.location);
            return false;
        }
    }

    private static FailedReason reason(int code, String message, int location) {
        FailedReason r = new FailedReason() { };
        r.errorCode = code;
        r.localizedMsg = message;
        r.additionalMsg = "";
        r.location = location;
        return r;
    }

    // ---- discovery facet: test discovery

    public synchronized int performDiscovery(DiscoveryInput input) throws NBSLOpException {
        List<VM> in;
        try {
            in = matching(input.uri);
        } catch (QueryError e) {
            throw sl.failure(BAD_QUERY, e.getMessage());
        }
        DiscoveredData[] out = new DiscoveredData[vms.size()];
        for (int i = 0; i < out.length; i++) {
            Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData d = new Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData() { };
            d.snapshotHost = vms.get(i).name;
            d.errorMsg = "";
            d.isExcluded = !in.contains(vms.get(i));
            d.state = d.isExcluded ? VMState.VM_EXCLUDED : VMState.VM_INCLUDED;
            out[i] = d;
        }
        int id = discoveries.size() + 1;
        discoveries.put(id, out);
        return id;
    }

    public synchronized boolean isDiscoveryDone(int id, DiscoveredDataSeqHolder data) throws NBSLOpException {
        data.value = discoveries.get(id);
        if (data.value == null) {
            throw sl.failure(BAD_QUERY, "no discovery " + id);
        }
        return true;
    }

    public synchronized void cancelDiscovery(int id) {
        discoveries.remove(id);
    }

    // ---- the query

    static final class QueryError extends Exception {
        final int location;

        QueryError(String message, int location) {
            super(message);
            this.location = location;
        }
    }

    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|'[^']*'|,|[^\\s,]+");

    /** The VMs the query of the URI takes. */
    synchronized List<VM> matching(String uri) throws QueryError {
        String q = uri == null ? "" : uri;
        try {
            q = URLDecoder.decode(q.replace("+", "%2B"), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            throw new QueryError("the query is not encoded properly", 0);
        }
        int at = q.indexOf("?filter=");
        if (at < 0) {
            throw new QueryError("the query has no filter", 0);
        }
        List<VM> result = new ArrayList<VM>(vms);
        Matcher m = TOKEN.matcher(q.substring(at + 8));
        List<String> t = new ArrayList<String>();
        List<Integer> pos = new ArrayList<Integer>();
        while (m.find()) {
            t.add(m.group());
            pos.add(at + 8 + m.start());
        }
        int i = 0;
        boolean first = true;
        while (i < t.size()) {
            String connector = first ? "AND" : "";
            String c = t.get(i).toUpperCase(Locale.ROOT);
            if (c.equals("AND") || c.equals("OR")) {
                connector = c;
                i++;
            } else if (!first) {
                throw new QueryError("AND or OR expected", pos.get(i));
            }
            if (i + 1 >= t.size()) {
                throw new QueryError("a rule needs a field, an operator and a value", pos.get(Math.min(i, t.size() - 1)));
            }
            String field = t.get(i);
            String op = t.get(i + 1);
            if (!FIELDS.contains(field)) {
                throw new QueryError("unknown field " + field, pos.get(i));
            }
            if (!OPERATORS.contains(op)) {
                throw new QueryError("unknown operator " + op, pos.get(i + 1));
            }
            i += 2;
            List<String> values = new ArrayList<String>();
            while (i < t.size() && (t.get(i).startsWith("\"") || t.get(i).startsWith("'"))) {
                values.add(t.get(i).substring(1, t.get(i).length() - 1));
                i++;
                if (i < t.size() && t.get(i).equals(",")) {
                    i++;
                } else {
                    break;
                }
            }
            if (values.isEmpty() || (values.size() > 1 && !op.equals("AnyOf"))) {
                throw new QueryError(op + " takes " + (op.equals("AnyOf") ? "quoted values" : "one quoted value"), pos.get(Math.min(i, t.size() - 1)));
            }
            List<VM> rule = new ArrayList<VM>();
            for (VM v : vms) {
                if (test(v.field(field), op, values)) {
                    rule.add(v);
                }
            }
            if (connector.equals("OR")) {
                for (VM v : rule) {
                    if (!result.contains(v)) {
                        result.add(v);
                    }
                }
            } else {
                result.retainAll(rule);
            }
            first = false;
        }
        return result;
    }

    private static boolean test(String value, String op, List<String> values) {
        String v = value.toLowerCase(Locale.ROOT);
        String w = values.get(0).toLowerCase(Locale.ROOT);
        switch (op) {
        case "Equal": return v.equals(w);
        case "NotEqual": return !v.equals(w);
        case "Contains": return v.contains(w);
        case "StartsWith": return v.startsWith(w);
        case "EndsWith": return v.endsWith(w);
        default:
            for (String x : values) {
                if (v.equals(x.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
            return false;
        }
    }
}
