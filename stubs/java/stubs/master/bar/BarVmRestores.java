package stubs.master.bar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.WebServices;
import stubs.master.catalog.ImageCatalog;

/**
 * Part of the stand-in master server (not the product): the virtual machine restores of the
 * Backup, Archive and Restore area. nbrestorevm writes the restore specification (JSON) of a
 * client's VMware image of the shared image catalog, checks a specification and runs its restore
 * as a job and task.
 */
final class BarVmRestores {

    /** Policy type of VMware images. */
    static final int VMWARE = 40;

    private final MasterServerStandIn master;
    private final BarTasks tasks;

    BarVmRestores(MasterServerStandIn master, BarTasks tasks) {
        this.master = master;
        this.tasks = tasks;
    }

    void install() {
        master.addCommand("nbrestorevm", this::nbrestorevm);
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
