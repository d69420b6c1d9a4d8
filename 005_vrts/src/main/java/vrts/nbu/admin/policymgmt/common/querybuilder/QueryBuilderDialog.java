package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Dialog that shows the query builder panel for a policy's backup selection query, starting
 * from the policy's current query. OK tells the dialog's action listeners, which read the
 * built query with getQueryURI() and close the dialog; Cancel closes it.
 */
public class QueryBuilderDialog extends CommonBaseDialog {

    private QueryBuilderPanel queryBuilderPanel;

    /**
     * @param parent the owner frame
     * @param modal whether the dialog is modal
     * @param argSupplier gives the server and user
     * @param policyInfo the policy whose query is built
     * @param schemeName the query scheme ("vmware" or "hyperv")
     */
    public QueryBuilderDialog(Frame parent, boolean modal, UIArgumentSupplier argSupplier,
            PolicyInfo policyInfo, String schemeName) {
        super(parent, LocalizedString.RULE_BUILDER_DLG_TITLE, modal, null);
        init(argSupplier, policyInfo, schemeName);
    }

    /**
     * As above, with a dialog as owner; the dialog is modal.
     */
    public QueryBuilderDialog(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
            String schemeName) {
        super(parent, LocalizedString.RULE_BUILDER_DLG_TITLE, true, null);
        init(argSupplier, policyInfo, schemeName);
    }

    private void init(UIArgumentSupplier argSupplier, PolicyInfo policyInfo, String schemeName) {
        // The policy's first backup selection is its current query, if it has one.
        String existingQuery = null;
        BackupSelectionInfo[] selections = (policyInfo == null) ? null : policyInfo.getBackupSelections();
        if (selections != null && selections.length > 0 && selections[0] != null) {
            existingQuery = selections[0].getSelectionName();
        }
        queryBuilderPanel = new QueryBuilderPanel(this, argSupplier, policyInfo, existingQuery, schemeName);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(queryBuilderPanel, BorderLayout.CENTER);
        getContentPane().add(createButtonPanel(false, false), BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * @return the query built in the dialog, with whether it is valid
     */
    public QueryObject getQueryURI() {
        return queryBuilderPanel.getQueryURI();
    }

    /**
     * Tells the action listeners; they close the dialog once the query is applied, and leave it
     * open if the query is not valid.
     */
    protected void okButton_clicked() {
        fireOkButtonClicked();
    }
}
