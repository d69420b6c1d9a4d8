/*
 * Builds the wizard step for choosing a catalog backup policy: a single-selection list of policies
 * drawn by name with an icon, a warning info panel, and a check box for creating a new policy.
 * initialize registers a policy model listener on the helper's portal, starts the wizard's busy
 * animation, and then fetches policies on a new thread; fetchPolicyData fills the list through
 * updateList and then stops the animation. The listener can also refill the list from a model
 * event, keeping only policies of type 35. The wizard later reads the check box through
 * ifCreateCatBkupPolicy and the stored array through getCatalogBackupPolicyCount.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.shared.utilities.Debug;

public class CatBackupPolicyPanel extends vrts.nbu.admin.configure.catwiz.ChooseMediaTypeWizPanel implements vrts.nbu.admin.configure.LocalizedStrings, vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizardConstants {

    private javax.swing.JPanel panel;
    private vrts.common.utilities.CommonLabel clPolicyList;
    private vrts.common.utilities.CommonLabel clPolicyName;

    /**
     * Monitor that the adapter notifies after each portal exception and after each model event it
     * handles.
     */
    private Object lockObjPolicies = new Object();

    private vrts.common.utilities.MultilineImagePanel infoPanel;

    private javax.swing.JList policyList;
    private vrts.common.swing.JVButton newButton;
    private vrts.common.swing.JVCheckBox newPolicy;

    private static String WIZ_PROTWIZ_PARA1 = LB_NewCatWiz_PolicyPanelWarning;

    private javax.swing.ImageIcon policyIcon;

    /**
     * Used both as the info panel's padding on all four sides and as its constructor argument.
     */
    private final int WARNING_PANEL_INTERNAL_PADDING = 10;
    /**
     * Subtracted once for each side from the preferred width to size the info panel.
     */
    private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;

    /**
     * Last array passed to updateList; it stays null until the first fetch, so the count reads 0
     * before then.
     */
    vrts.nbu.admin.icache.policy.dto.PolicyInfo[] policies;

    public CatBackupPolicyPanel() {
        // Panel ID 2 is the case in ChooseMediaTypeWizPanel.determineNextPanel that checks the new
        // policy check box.
        super(2, null, true);
        setBody(createPolicyPanelLayout());
    }

    javax.swing.JPanel createPolicyPanelLayout() {

        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());

        policyIcon = new javax.swing.ImageIcon(URL_Gs_Class);

        policyList = new javax.swing.JList();

        policyList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // PolicyInfo entries are shown by policy name with policyIcon; any other value keeps the
        // default text rendering.
        policyList.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
                javax.swing.JLabel label;

                if (value instanceof vrts.nbu.admin.icache.policy.dto.PolicyInfo) {
                    vrts.nbu.admin.icache.policy.dto.PolicyInfo obj = (vrts.nbu.admin.icache.policy.dto.PolicyInfo) value;

                    label = (javax.swing.JLabel) super.getListCellRendererComponent(list, obj.getPolicyName(), index, isSelected, hasFocus);
                    label.setIcon(policyIcon);
                } else {
                    label = (javax.swing.JLabel) super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
                }

                return label;
            }
        });

        vrts.common.swing.JVScrollPane jspPolicies = new vrts.common.swing.JVScrollPane(policyList);

        vrts.common.utilities.FocusedLineBorder fBorder = new vrts.common.utilities.FocusedLineBorder(jspPolicies.getBackground(), policyList, jspPolicies);

        jspPolicies.setBorder(new javax.swing.border.CompoundBorder(fBorder, jspPolicies.getBorder()));

        // A small preferred size keeps the scroll pane from sizing itself to the list contents.
        jspPolicies.setPreferredSize(new java.awt.Dimension(25, 25));

        clPolicyList = new vrts.common.utilities.CommonLabel(LBc_NewCatWiz_PolicyPanel1);

        clPolicyName = new vrts.common.utilities.CommonLabel(LBc_Class_name);

        newPolicy = new vrts.common.swing.JVCheckBox(BT_NewCatPolicy);

        java.awt.Insets topInset = new java.awt.Insets(15, 2, 12, 2);

        java.awt.Insets insetlabel = new java.awt.Insets(2, 2, 12, 2);

        java.awt.Insets inset = new java.awt.Insets(2, 2, 2, 2);

        JPanel policyPanel = new JPanel(new GridBagLayout());

        // All five rows share column 0, and the panel is added at NORTH, so it keeps its preferred
        // height.
        vrts.common.utilities.GUIHelper.addTo(policyPanel, clPolicyList, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, topInset, 0, 0);
        vrts.common.utilities.GUIHelper.addTo(policyPanel, clPolicyName, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0);
        vrts.common.utilities.GUIHelper.addTo(policyPanel, jspPolicies, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 100);
        vrts.common.utilities.GUIHelper.addTo(policyPanel, getInfoPanel(), 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insetlabel, 0, 0);
        vrts.common.utilities.GUIHelper.addTo(policyPanel, newPolicy, 0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 40, 0);

        panel.add(policyPanel, BorderLayout.NORTH);

        return panel;

    }

    private vrts.common.utilities.MultilineImagePanel getInfoPanel() {
        infoPanel = new vrts.common.utilities.MultilineImagePanel(INFO_IMAGE, WIZ_PROTWIZ_PARA1, WARNING_PANEL_INTERNAL_PADDING);
        infoPanel.setInternalPadding(new Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING));

        // For example, a preferred width of 500 gives an info panel width of 500 - 2 * 30 = 440.
        int width = getPreferredWidth();

        width -= (2 * WARNING_PANEL_HORIZONTAL_MARGIN);

        infoPanel.setSize(width, 1);

        return infoPanel;
    }

    public void initialize(Object initObj, boolean goingBack) {

        // Each call registers a new adapter instance with the portal.
        helper.getPolicyPortal().addPolicyModelListener(new PolicyGetDataAdapter());

        Thread t = (new Thread(new Runnable() {
            public void run() {
                fetchPolicyData();
            }
        }));

        // Started before the thread so the busy state is shown before fetchPolicyData can reach
        // stopAnimation.
        startAnimation();
        t.start();

    }

    private void startAnimation() {
        catalogWizard.startAnimation(true, false);
        catalogWizard.startProgressStatus(LB_NewCatWiz_PolicyLoadingNote);
    }

    private void stopAnimation() {
        catalogWizard.stopAnimation();
        catalogWizard.stopProgressStatus();
    }

    private void fetchPolicyData() {

        // stopAnimation runs only after the list has been filled, including when the array is
        // empty.
        updateList(helper.fetchPolicyData());
        stopAnimation();
    }

    private void updateList(vrts.nbu.admin.icache.policy.dto.PolicyInfo[] fetchPolicies) {

        /*If there are policies then select the first one and clear the new policy check box */
        policies = fetchPolicies;

        // fetchPolicies must be non-null, since its length is read just below.
        policyList.setListData(fetchPolicies);

        // For example, 3 policies selects the first one and clears the box; 0 policies checks the
        // box, which sends panel 2 into the policy wizard.
        if (fetchPolicies.length > 0) {
            newPolicy.setSelected(false);
            policyList.setSelectedIndex(0);
        } else {
            //if there are no policies then select the check box that indicates creating a new one.
            newPolicy.setSelected(true);
        }

        // Brings the wizard forward and focuses the list once loading is done.
        catalogWizard.toFront();
        policyList.requestFocus();

    }

    class PolicyGetDataAdapter extends vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter {

        /**
         * Full policy set from the latest handled event; getData filters it before the list is
         * refreshed.
         */
        private vrts.nbu.admin.icache.policy.dto.PolicyInfo[] policies_;

        public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent event) {

            synchronized (lockObjPolicies) {
                lockObjPolicies.notifyAll();
                Debug.println("PolicyGetDataAdapter --fetch policies");
            }

        }

        public void modelChanged(vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent event) {

            // An event with any bit of 0x18 only stores the policies and wakes waiters; the list
            // is refreshed only when none of those bits is set and bit 4 is.
            if ((event.getEventType() & 0x18) != 0) {

                policies_ = event.getAllPolicies();

                synchronized (lockObjPolicies) {
                    lockObjPolicies.notifyAll();
                    Debug.println("--notified lockObjPolicies: success");
                }

            } else if ((event.getEventType() & 4) != 0) {

                policies_ = event.getAllPolicies();

                synchronized (lockObjPolicies) {
                    lockObjPolicies.notifyAll();
                    Debug.println("--notified lockObjPolicies: success");
                }

                updateList(getData());
            }

        }

        public vrts.nbu.admin.icache.policy.dto.PolicyInfo[] getData() {
            // 35 is the catalog backup policy type
            return vrts.nbu.admin.icache.PolicyUtilities.getPoliciesOfType(policies_, 35);
        }
    }

    /**
     * Going back from this panel always returns to panel 0.
     */
    public int getPreviousPanel() {
        return 0;
    }

    public int getCatalogBackupPolicyCount() {
        if (policies != null) {
            return policies.length;
        } else {
            return 0;
        }
    }

    /**
     * Read by determineNextPanel on panel 2 to choose between starting the policy wizard and
     * moving to panel 13.
     */
    public boolean ifCreateCatBkupPolicy() {
        return newPolicy.isSelected();
    }

    public String getHelpTopic() {
        return "HGIDD_POLICY";
    }
}
