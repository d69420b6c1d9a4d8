package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.server.StandInLogin;

/**
 * Listing and loading policies (LoadWorker): the delegate refreshes the policies from the service
 * layer's policy manager into the loading listener, with their attributes, clients, selections and
 * schedules; templates, attribute rules and the hardware/OS list come from the same manager.
 */
class PoliciesLoadTest {

    /** The policies as the policies screen loads them: a refresh into a loading listener, waited for. */
    private static BackupPoliciesManager.PolicyLoadingListener load(IPolicyDelegate delegate) throws InterruptedException {
        BackupPoliciesManager.PolicyLoadingListener loader = new BackupPoliciesManager.PolicyLoadingListener(delegate);
        delegate.addPolicyModelListener(loader);
        delegate.refreshPolicies(loader, null, true);
        await(loader);
        return loader;
    }

    private static void await(BackupPoliciesManager.PolicyLoadingListener loader) throws InterruptedException {
        synchronized (loader) {
            while (!loader.isLoadFinished()) {
                loader.wait(10000);
            }
        }
    }

    @Test
    void loadsPoliciesTemplatesRulesAndHardwareList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IPolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            BackupPoliciesManager.PolicyLoadingListener loader = load(delegate);
            assertTrue(loader.isLoadSuccessful(), String.valueOf(loader.getPortalException()));
            PolicyInfo files = Arrays.stream(loader.getAllPolicies()).filter(p -> p.getPolicyName().equals("daily_files"))
                    .findFirst().get();
            assertEquals(3, loader.getAllPolicies().length);
            assertEquals("client2", files.getClients()[1].getClientName());
            assertEquals("/etc", files.getBackupSelections()[1].getSelectionName());
            assertEquals(2, files.getSchedules()[0].getRetentionLevels()[0]);
            assertEquals(8 * 3600L, files.getSchedules()[0].getStartWindow(6).getDuration());

            PolicyNBSLAgent agent = ((PolicyDelegate) delegate).getNBSLAgent();
            assertTrue(agent.fetchTemplates().fileTemplatesExist(0));
            assertFalse(((ClassRuleAttribute) agent.fetchClassAttributeRule()).getPolicyGlobalAttributes().isAllowBMR());
            assertEquals(5, agent.fetchClientOS().size());
            // the policy dialog names the policy's type from the (name-sorted) type list
            vrts.shared.admin.ClassAttributeRules rules = vrts.nbu.admin.icache.policy.parser.ClassAttributeConverter
                    .convertClassArrtibuteRules((ClassRuleAttribute) agent.fetchClassAttributeRule(), "localhost");
            assertEquals(13, rules.getClassType(rules.getClassTypeStringFromList(13)));
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * Policy type change in Policies (the Change Policy dialog): the policy is corrected for
     * its new type by the service layer, saved with it and, as a catalog policy, keeps its disaster
     * recovery settings; the dialog offers the off-host options only with off-host backup on.
     */
    @Test
    void catalogPolicyKeepsItsDisasterRecoverySettings() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            vrts.nbu.admin.icache.policy.PolicyPortal portal = new vrts.nbu.admin.icache.policy.PolicyPortal(login.subject, "localhost");
            portal.createPolicy("catalog1", false);
            PolicyInfo p = portal.getPolicy("catalog1", false)[0];
            p.getAttributes().setPolicyType(35);
            p = portal.correctClassAndSchedDef(p);
            assertTrue(portal.changePolicyAttrs(p, p.getAttributes(), false));
            vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo dr = new vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo();
            dr.setAlternateLocation("/dr/catalog");
            portal.updateCatalogDisasterRecovery(p, dr);

            p = portal.getPolicy("catalog1", false)[0];
            assertEquals(35, p.getAttributes().getPolicyType());
            assertEquals("/dr/catalog", portal.getCatalogDisasterRecovery(p)[0].getAlternateLocation());
            assertEquals("/dr/catalog", login.master.area(stubs.master.policies.PoliciesArea.class).policies.find("catalog1").catalogDR.path);
            vrts.shared.admin.ClassAttributeRule rule = new vrts.shared.admin.ClassAttributeRule();
            assertFalse(rule.isUseAlternateClientEditable(() -> false));
            assertTrue(rule.isUseAlternateClientEditable(() -> true));
        }
    }

    /**
     * Changing the attributes of several policies (multi-edit): the merged attributes show
     * storage unit lists that differ after their first entry as different, and the merged rule of
     * one policy type keeps a setting that type does not allow as not editable.
     */
    @Test
    void mergedAttributesOfSeveralPolicies() throws Exception {
        vrts.shared.admin.ClassAttributeRule rule = new vrts.shared.admin.ClassAttributeRule();
        rule.bareMetalRestoreEditable = false;
        vrts.shared.admin.ClassAttributeRules rules = new vrts.shared.admin.ClassAttributeRules();
        rules.setRules(new vrts.shared.admin.ClassAttributeRule[] { rule });
        String[][] storageUnits = { { "stu1", "stu2" }, { "stu1", "stu3" } };
        vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel model =
                vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.createScratchModel("localhost");
        vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[] nodes = new vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[2];
        for (int i = 0; i < nodes.length; i++) {
            vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo info = new vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo();
            info.storageUnits_ = storageUnits[i];
            info.m_shareGroups = new String[] { "*ANY*" };
            vrts.nbu.admin.policymgmt.common.node.AttributesNode attributes = new vrts.nbu.admin.policymgmt.common.node.AttributesNode(info);
            attributes.setRules(rules);
            vrts.nbu.admin.policymgmt.common.node.ClassNode policy = new vrts.nbu.admin.policymgmt.common.node.ClassNode("policy" + i);
            model.addNode(model.getRootNode(), policy);
            model.addNode(policy, attributes);
            nodes[i] = policy;
        }
        vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo merged = BackupPolicyManagerHelper.INSTANCE.mergeAttributeInfos(nodes);
        assertEquals(Arrays.asList(BackupPolicyManagerHelper.DIFF_ATTR_VALUE), Arrays.asList(merged.storageUnits_));
        assertFalse(BackupPolicyManagerHelper.INSTANCE.mergeAttributeRule().bareMetalRestoreEditable);
    }

    /**
     * Changing a policy (the saved policy replaces the cached one): the policy's node
     * in the policies tree shows the backup selections of the saved policy again.
     */
    @Test
    void resetPolicyShowsItsBackupSelections() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            BackupPoliciesManager.PolicyLoadingListener loader = load(delegate);
            PolicyInfo files = Arrays.stream(loader.getAllPolicies()).filter(p -> p.getPolicyName().equals("daily_files"))
                    .findFirst().get();
            vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel model =
                    vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.createScratchModel("localhost");
            vrts.nbu.admin.policymgmt.common.node.ClassNode policy = new vrts.nbu.admin.policymgmt.common.node.ClassNode(files);
            model.addNode(model.getRootNode(), policy);
            model.addNode(policy, new vrts.nbu.admin.policymgmt.common.node.FileCollection());
            delegate.addPolicyModelBkupSelListener(model.getPortalListener());

            delegate.getPolicyPortalFriend().resetPolicyInCache(files);
            assertEquals(files.getBackupSelections().length, policy.getFiles().getChildCount());
            assertEquals("/etc", policy.getFiles().getChild(1).toString());
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /** LiveUpdate policy dialog: the master names itself by the first of its SERVER entries. */
    @Test
    void masterIsTheFirstServerEntry() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            vrts.nbu.admin.icache.ServerPortal portal = vrts.nbu.admin.icache.PortalControl.createServerPortal(null, login.subject, "localhost");
            try {
                assertEquals("localhost", portal.getServerObjectDelegate().getMasterServerName());
            } finally {
                vrts.nbu.admin.icache.PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }

    /**
     * The schedule editor of a change of several schedules with the one setting (its tri-state key)
     * changed: answers gives the other getters, null leaves a getter at its type's default.
     */
    private static vrts.nbu.admin.policymgmt.common.ScheduleEditor multipleChange(String changedKey,
            java.util.function.Function<String, Object> answers) {
        java.util.HashMap<String, Boolean> changed = new java.util.HashMap<>();
        changed.put(changedKey, Boolean.TRUE);
        return (vrts.nbu.admin.policymgmt.common.ScheduleEditor) java.lang.reflect.Proxy.newProxyInstance(
                PoliciesLoadTest.class.getClassLoader(), new Class<?>[] { vrts.nbu.admin.policymgmt.common.ScheduleEditor.class },
                (proxy, m, args) -> {
                    switch (m.getName()) {
                    case "isMultipleChange": return true;
                    case "getTriStateValues": return changed;
                    default:
                        Object answer = answers.apply(m.getName());
                        Class<?> r = m.getReturnType();
                        return answer == null && r.isPrimitive() && r != void.class
                                ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0) : answer;
                    }
                });
    }

    /**
     * Change Schedule on several schedules at once, with the number of copies lowered from 3 to 2:
     * each schedule is saved with the editor's two copies and their destinations.
     */
    @Test
    void changingSeveralSchedulesLowersTheCopyCount() {
        vrts.nbu.admin.icache.policy.dto.ScheduleInfo info = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo();
        info.setScheduleName("full");
        vrts.nbu.admin.policymgmt.common.node.ScheduleNode node = new vrts.nbu.admin.policymgmt.common.node.ScheduleNode(info);
        node.setCopyCount(3);
        node.setStorageUnits(new String[] { "stu_a", "stu_b", "stu_c" });
        node.setVolumePools(new String[] { "pool_a", "pool_b", "pool_c" });
        node.setShareGroups(new String[] { "*ANY*", "*ANY*", "*ANY*" });
        node.setRetentions(new int[] { 1, 2, 3 });
        node.setFailOnError(new boolean[] { false, false, false });
        vrts.nbu.admin.policymgmt.common.ScheduleEditor editor = multipleChange("12", name -> switch (name) {
            case "getCopyCount" -> 2;
            case "getStorageUnits" -> new String[] { "stu_d", "stu_e" };
            case "getVolumePools" -> new String[] { "pool_d", "pool_e" };
            case "getShareGroups" -> new String[] { "*ANY*", "*ANY*" };
            case "getRetentionLevels" -> new int[] { 4, 5 };
            case "getFailOnError" -> new boolean[] { false, true };
            default -> null;
        });

        PolicyScheduleHelper.INSTANCE.initScheduleNode(editor, node);

        assertEquals(2, node.getCopyCount());
        assertEquals(Arrays.asList("stu_d", "stu_e"), Arrays.asList(node.getStorageUnits()));
    }

    /**
     * Change Schedule on several schedules: a loaded weekly schedule gets "after each backup
     * session" and, in a later change, loses it again; it is back at its weekly frequency, the
     * value the next change sends and the schedule dialog shows.
     */
    @Test
    void afterEachSessionTurnedOffRestoresTheLoadedFrequency() {
        vrts.nbu.admin.icache.policy.dto.ScheduleInfo info = new vrts.nbu.admin.icache.policy.dto.ScheduleInfo();
        info.setScheduleName("weekly");
        info.setFrequency(604800);
        vrts.nbu.admin.policymgmt.common.node.ScheduleNode node = new vrts.nbu.admin.policymgmt.common.node.ScheduleNode(info);
        boolean[] afterEachSession = { true };
        vrts.nbu.admin.policymgmt.common.ScheduleEditor editor = multipleChange("11",
                name -> name.equals("isAfterEachBackupSessionSelected") ? afterEachSession[0] : null);

        PolicyScheduleHelper.INSTANCE.initScheduleNode(editor, node);
        assertTrue(node.isAfterEachBackupSessionSelected());
        afterEachSession[0] = false;
        PolicyScheduleHelper.INSTANCE.initScheduleNode(editor, node);

        assertFalse(node.isAfterEachBackupSessionSelected());
        assertEquals(604800L, node.getFrequency());
    }

    /** Internal policies asked for once the policies are loaded: they are fetched, not an empty cache replayed. */
    @Test
    void internalPoliciesAreFetchedAfterTheExternalLoad() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            BackupPoliciesManager.PolicyLoadingListener loader = load(delegate);
            assertTrue(loader.isLoadSuccessful(), String.valueOf(loader.getPortalException()));

            BackupPoliciesManager.PolicyLoadingListener internal = new BackupPoliciesManager.PolicyLoadingListener(delegate);
            delegate.addPolicyModelListener(internal);
            delegate.getPolicies(internal, true);
            await(internal);
            assertTrue(internal.isLoadSuccessful(), String.valueOf(internal.getPortalException()));
            assertTrue(internal.getAllPolicies() != null);
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /** Refresh of one policy (bppllist name -l): the policy's keyword phrase is read back with its attributes. */
    @Test
    void refreshedPolicyKeepsItsKeywordPhrase() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes) login.master
                    .area(stubs.master.policies.PoliciesArea.class).policies.find("daily_files").attributes).keyword = "weekly files";
            vrts.nbu.admin.policymgmt.command.ListClassCommand list = new vrts.nbu.admin.policymgmt.command.ListClassCommand();
            list.className = "daily_files";
            list.execCommand(login.subject, true);
            assertEquals(0, list.returnCode, list.commandErrorMessage);
            vrts.nbu.admin.policymgmt.common.node.AttributesNode attributes = list.processResults(
                    new vrts.nbu.admin.policymgmt.command.ListSchedulesCommand(), new vrts.nbu.admin.policymgmt.command.ListIncludesCommand(),
                    new vrts.nbu.admin.policymgmt.command.ListClientsCommand(), new vrts.nbu.admin.policymgmt.command.CatalogDisasterRecoveryInfoCommand());
            assertEquals("weekly files", attributes.getKeywordPhrase());
        }
    }
}
