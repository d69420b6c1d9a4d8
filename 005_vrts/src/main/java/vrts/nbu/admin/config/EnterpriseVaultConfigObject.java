/*
 * Configuration page whose content is an EnterpriseVaultHostPanel table of front-end and component
 * host pairs. getMyDisplayComponent creates the panel, and refreshPanel and
 * updateChangedProperties rely on it having run first. Saving writes all table rows into one
 * redirect property for each host, and the defaults button is always disabled.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class EnterpriseVaultConfigObject extends ConfigObject {

    private EnterpriseVaultHostPanel enterpriseVaultHostPanel;
    private HPD hostPropertiesDialog;

    public EnterpriseVaultConfigObject(HPD hostPropertiesDialog) {
        super(hostPropertiesDialog);
        this.hostPropertiesDialog = hostPropertiesDialog;
    }

    /**
     * @override super class
     */
     protected JPanel getMyDisplayComponent() {
        enterpriseVaultHostPanel = new EnterpriseVaultHostPanel(
                hostPropertiesDialog);
        return enterpriseVaultHostPanel;
    }

    /**
     * @override super class
     */
     protected int getNodeID() {
        return 53;
    }

     /**
      * refreshAll is ignored; the panel reloads the whole table.
      */
     protected void refreshPanel(boolean refreshAll) {
        enterpriseVaultHostPanel.refreshPanel();
    }

    /**
     * @override super class
     */
     protected void setBtnsState() {
         btn_defaults.setEnabled(false);
    }

    /**
     * @override super class
     */
     String updateChangedProperties() {

        StringBuffer sb = new StringBuffer("");
        EnterpriseVaultTableModel tableModel = enterpriseVaultHostPanel
                .getTableModel();
        // Every host gets the same value. Rows become "front component" pairs joined by tabs, so
        // rows (fe1, c1) and (fe2, c2) give "fe1 c1\tfe2 c2". An empty table stores an empty
        // string.
        Enumeration e = pm.getHostNamesEnum();
        String hName;
        while (e.hasMoreElements()) {
            hName = (String) e.nextElement();
            sb.setLength(0);
            for (int idx = 0; idx < tableModel.getRowCount(); idx++) {
                String frontEndHostName = (tableModel.getValueAt(idx, 0))
                        .toString();
                String componentHostName = (tableModel.getValueAt(idx, 1))
                        .toString();
                if (sb.length() != 0)
                    sb.append("\t");
                sb.append(frontEndHostName).append(" ").append(
                        componentHostName);
            }
            pm.setProperty(hName + "." + "ENTERPRISE_VAULT_REDIRECT_ALLOWED",
                    sb.toString());

        }
        return null;
    }
    String getDisplayName() {
        return SS_ENTERPRISEVAULT_HOST;
    }
     ImageIcon getImageIcon() {

        return new ImageIcon(URL_GF_EnterpriseVault);
    }

}
