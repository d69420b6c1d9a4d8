package stubs.master.policies;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): the client software pushed to policy
 * clients. It keeps which clients have the client software and answers
 * {@code install_client_files ssh [-file=answerfile] client}: the client must be a UNIX client of a
 * policy (a Windows client takes no push install over ssh), and an answer file, when named, must be
 * in the file store with the CA fingerprint the console writes into it.
 */
final class ClientSoftware {

    /** The clients that have the client software (the seeded policies' clients have it). */
    final Set<String> installed = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

    private final PolicyStore store;
    private final MasterServerStandIn master;

    ClientSoftware(PolicyStore store, MasterServerStandIn master) {
        this.store = store;
        this.master = master;
        for (PolicyInfo p : store.list()) {
            for (PolicyClientInfo c : p.clients) {
                installed.add(PolicyServants.name(c));
            }
        }
    }

    void install() {
        master.addCommand("install_client_files", (s, a) -> installFiles(a));
    }

    private synchronized Answer installFiles(List<String> argv) {
        List<String> a = new ArrayList<String>(argv.subList(1, argv.size()));
        if (a.isEmpty() || !a.remove(0).equals("ssh")) {
            return Answer.fail(PolicyCommands.BAD_VALUE, "usage: install_client_files ssh [-file=answer_file] client");
        }
        String file = null;
        if (!a.isEmpty() && a.get(0).startsWith("-file=")) {
            file = a.remove(0).substring("-file=".length());
        }
        if (a.size() != 1) {
            return Answer.fail(PolicyCommands.BAD_VALUE, "usage: install_client_files ssh [-file=answer_file] client");
        }
        String client = a.get(0);
        if (file != null) {
            List<String> lines = master.getFiles().get(file);
            if (lines == null || lines.stream().noneMatch(l -> l.startsWith("CA_CERTIFICATE_FINGERPRINT="))) {
                return Answer.fail(PolicyCommands.BAD_VALUE, "answer file " + file + " has no CA certificate fingerprint");
            }
        }
        String hardware = null;
        synchronized (store) {
            for (PolicyInfo p : store.list()) {
                for (PolicyClientInfo c : p.clients) {
                    if (PolicyServants.name(c).equalsIgnoreCase(client)) {
                        hardware = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c).hardware;
                    }
                }
            }
        }
        if (hardware == null) {
            return Answer.fail(PolicyCommands.NO_CLIENT, "client " + client + " is not in any policy");
        }
        if (hardware.startsWith("Windows") || hardware.startsWith("PC")) {
            return Answer.fail(PolicyCommands.BAD_VALUE, client + " is a Windows client; it cannot be installed over ssh");
        }
        boolean had = !installed.add(client);
        return Answer.ok("Installing client software on " + client,
                "Client software " + (had ? "reinstalled" : "installed") + " on " + client);
    }
}
