/*
 * Host-properties page that maps SharePoint farm front-end hosts to component hosts through a
 * SharePointHostPanel table. getMyDisplayComponent must run first, since refreshPanel and
 * updateChangedProperties use the panel it creates. Saving writes the whole table into
 * SPS_REDIRECT_ALLOWED for every selected host, and the defaults button is disabled.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class SharePointConfigObject extends ConfigObject {
	
	private SharePointHostPanel sharePointHostPanel;
	
	private HPD hostPropertiesDialog;
	
	public SharePointConfigObject(HPD hostPropertiesDialog)
	{
		super(hostPropertiesDialog);
		this.hostPropertiesDialog = hostPropertiesDialog;
	}

	@Override
	protected JPanel getMyDisplayComponent() {
		sharePointHostPanel = new SharePointHostPanel(hostPropertiesDialog);
		return sharePointHostPanel;
	}

	@Override
	protected int getNodeID() {
		return 12; 
	}

	@Override
	protected void refreshPanel(boolean refreshAll) {
		sharePointHostPanel.refreshPanel();
	}
	
	@Override
    protected void setBtnsState() {
        btn_defaults.setEnabled(false);
    }
	
	String updateChangedProperties() {
		StringBuffer sb = new StringBuffer(""); 
		SharePointHostTableModel tableModel = sharePointHostPanel.getTableModel();
		Enumeration e = pm.getHostNamesEnum();
		// Each host gets the same string: each row becomes "front component" and rows are joined
		// by tabs, so rows (fe1, be1) and (fe2, be2) give "fe1 be1\tfe2 be2". An empty table
		// stores an empty string.
		while(e.hasMoreElements()) {
			String hName = (String) e.nextElement();
			// The buffer is emptied for each host so that host's value is built from scratch.
			sb.setLength(0);
			for(int idx = 0; idx < tableModel.getRowCount(); idx++) {
				String frontEndHostName = tableModel.getValueAt(idx, 0).toString();
				String componentHostName = tableModel.getValueAt(idx, 1).toString();
				if (sb.length() != 0)
			           sb.append("\t");
				sb.append(frontEndHostName).append(" ").append(componentHostName);
			}
			pm.setProperty(hName + "." + "SPS_REDIRECT_ALLOWED", sb.toString());
		}
		
		return null;
	}

	@Override
	String getDisplayName() {
		return SS_DISTRIBUTED_APP_MAPPING;
	}

	@Override
	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_Distributed_Application_Mapping);
	}

}
