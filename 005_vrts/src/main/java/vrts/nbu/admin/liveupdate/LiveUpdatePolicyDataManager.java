/*
 * Keeps the list of LiveUpdate policies shown by a LiveUpdateDialog in step with the server. The
 * constructor asks the policy delegate for all policies. modelChanged keeps those whose job
 * subtype is LIVEUPDATE in a map keyed by name, and setModifyListModel copies the sorted names
 * into a Swing list model and tells the dialog to use it. Deletions and LiveUpdate runs go to the
 * server through the portal delegates, which report back through the listener callbacks in this
 * class.
 */
package vrts.nbu.admin.liveupdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.liveupdate.adapters.ILiveUpdateDelegate;
import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateEvent;
import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateJobStatusListener;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class LiveUpdatePolicyDataManager extends PolicyModelAdapter
        implements LiveUpdateJobStatusListener, LocalizedConstants {
    private ServerPortal m_serverPortal;
    private IPolicyDelegate policyDelegate;
    private PolicyInfo[] policiesArray;
    /**
     * Maps policy name to PolicyInfo. It stays null until the first load or add, and its key set
     * is the only source of the list model's contents.
     */
    private HashMap liveUpdatePolicyMap;
    private DefaultListModel policyListModel;
    private LiveUpdateDialog luDialog;
    private String m_serverName;

    private String[] submittedPolicies;

    public LiveUpdatePolicyDataManager(UIArgumentSupplier argSupplier, LiveUpdateDialog luDialog) {
        m_serverPortal = PortalControl.getServerPortal(argSupplier);
        this.m_serverName = argSupplier.getServerName();
        this.luDialog = luDialog;
        this.policyDelegate = m_serverPortal.getPolicyDelegate();
        // Registering before the refresh lets modelChanged reach this object; the listener is
        // removed again once the answer arrives.
        this.policyDelegate.addPolicyModelListener(this);
        this.policyDelegate.refreshPolicies(this, true);
    }

    public void modelChanged(PolicyModelEvent event) {
        this.policiesArray = event.getAllPolicies();
        filterLiveUpdatePolicies();
        // Unregistering here stops later policy changes from rebuilding the list. The listener is
        // added again only around a delete request.
        this.policyDelegate.removePolicyModelListener(this);
        this.setModifyListModel();
    }

    public void portalException(PortalExceptionEvent e) {
        int messageType = 0;
        String title = LB_LiveUpdate;

        PortalException portalException = e.getPortalException();
        // Builds the message from the exception's localized text and its numeric status code,
        // filled into EXIT_STATUS_FMT.
        String errorMessage = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT,
                new Object[]{portalException.getLocalizedMessage(), new Integer(portalException.getStatusCode())});

        this.luDialog.displayMessage(errorMessage, title, messageType);
    }

    public boolean addLiveUpdatePolicy(PolicyInfo policyInfo) {
        if (this.liveUpdatePolicyMap == null) {
            liveUpdatePolicyMap = new HashMap();
        }

        // A name already in the map is replaced, so the list never shows the same policy twice.
        liveUpdatePolicyMap.put(policyInfo.getPolicyName(), policyInfo);
        setModifyListModel();
        return true;
    }

    public DefaultListModel getLiveUpdatePolicyListModel() {
        return this.policyListModel;
    }

    public void deleteLiveUpdatePolicies(Object[] deleteList) {
        PolicyInfo[] deletePolicyObjects = new PolicyInfo[deleteList.length];

        for (int i = 0; i < deleteList.length; i++) {
            // deleteList holds policy names, the same keys the list model shows. The local list
            // changes before the server confirms the delete.
            deletePolicyObjects[i] = (PolicyInfo) liveUpdatePolicyMap.get(deleteList[i]);
            liveUpdatePolicyMap.remove(deleteList[i]);
        }

        setModifyListModel();
        // Re-registering lets policyDeleted reach this object, and policyDeleted removes the
        // listener again.
        this.policyDelegate.addPolicyModelListener(this);
        this.policyDelegate.deletePolicy(deletePolicyObjects, this, true);
    }

    public PolicyInfo getPolicyInfo(String policyName) {
        // Returns null both before any policies are loaded and for an unknown name.
        return liveUpdatePolicyMap == null ? null : (PolicyInfo) liveUpdatePolicyMap.get(policyName);
    }

    public void policyDeleted(PolicyModelEvent event) {
        luDialog.policyDeletionCompleted();
        this.policyDelegate.removePolicyModelListener(this);
    }

    public void runLiveUpdate(String[] policyNames) {
        submittedPolicies = policyNames;
        ILiveUpdateDelegate luPortal = m_serverPortal.getLiveUpdatePortal();
        // Passing this as the job status listener makes the outcome arrive through
        // liveUpdateJobSubmitted.
        luPortal.runLiveUpdate(this, policyNames);
    }

    public void liveUpdateJobSubmitted(LiveUpdateEvent luEvent) {
        int messageType = 1;
        String title = LB_LiveUpdate;

        // When every policy has started, the message is shown and the dialog closes. Otherwise the
        // dialog stays open and lists the failed jobs with the count of successful ones.
        if (luEvent.isFullJobSubmission()) {
            String message = LB_FullJobSubmission;

            this.luDialog.displayMessage(message, title, messageType);
            this.luDialog.dispose();
        } else
            this.luDialog.displayFailedPolicies(luEvent.getFailedJobs(), luEvent.getSuccessJobCount());
    }

    /**
     * Needs liveUpdatePolicyMap to be built first, either by filterLiveUpdatePolicies or by
     * addLiveUpdatePolicy. The model is created once and rebuilt in full on each call.
     */
    private void setModifyListModel() {
        if (policyListModel == null)
            policyListModel = new DefaultListModel();

        policyListModel.removeAllElements();

        ArrayList arrList = new ArrayList(liveUpdatePolicyMap.keySet());

        // Uses the natural String order, which is case-sensitive. For example, the names b, A, a
        // come out as A, a, b.
        Collections.sort(arrList);

        Iterator iterator = arrList.iterator();

        while (iterator.hasNext()) {
            policyListModel.addElement(iterator.next());
        }

        luDialog.setListModel();
    }

    private void filterLiveUpdatePolicies() {
        // A new map on each load drops entries from earlier loads. For example, policy A with
        // subtype LIVEUPDATE and policy B with another subtype leave only A.
        this.liveUpdatePolicyMap = new HashMap();

        if (policiesArray != null) {
            for (int i = 0; i < policiesArray.length; i++) {
                if (policiesArray[i].getAttributes().getJobSubType().equals("LIVEUPDATE"))
                    liveUpdatePolicyMap.put(policiesArray[i].getPolicyName(), policiesArray[i]);
            }
        }
    }
}
