/*
 * Property page for the CLIENT_NAME host property of the hosts held by pm. getMyDisplayComponent
 * builds the warning labels and the name field that the other methods read and write. refreshPanel
 * fills the field from the key formed by the first host name plus ".CLIENT_NAME", or blanks it
 * when the hosts' values differ. focusLost and onValidatePage check the trimmed text with
 * HostnameValidator and restore the stored value on failure, and onValidatePage also asks for
 * confirmation of a change. updateChangedProperties then writes the text to every host.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.HostnameValidator;

class ClientName extends ConfigObject implements LocalizedConstants
{
    private String 			title 		= SS_Client_Name;
	private CommonLabel		clWarning1, clClientName;
	private MultilineLabel	clWarning2;

	private CommonTextField	ctfClientName;

	/**
	 * First host name and the same name with a trailing dot; the latter prefixes per-host keys,
	 * e.g. "hostA" gives "hostA.CLIENT_NAME".
	 */
	private String			hName, hNameDot;
	private HostnameValidator	hv = new HostnameValidator();

//+---------------------------------------------------------------------------+	
//|                           ClientName                            			        |
//+---------------------------------------------------------------------------+
	ClientName(HPD	hpd)
	{
		super(hpd);
	}

	String getDisplayName()
	{
		return 	title;
	}

	ImageIcon getImageIcon()
	{
		ImageIcon	ii;

		ii = new ImageIcon(URL_GF_ClientName);
		return ii;
	}

	protected JPanel getMyDisplayComponent()
	{
		final Insets		zeros 		= new Insets(1, 5, 1, 5);
		final Insets		nullInsets 	= new Insets(1, 5, 1, 20);
		final Insets		textInsets	= new Insets(1, 10, 5, 5);
		final Insets		gifInsets	= new Insets(0, 1, 0, 1);
	
		JPanel			cliname;

		cliname = new JPanel(new GridBagLayout());

		clClientName 		= new CommonLabel(LB_ClientName);
		// Starts empty; refreshPanel supplies the value.
		ctfClientName 		= new CommonTextField("", 30);

		clWarning1			= new CommonLabel(LB_Warning);
		clWarning2			= new MultilineLabel(LB_Changing_Client_Name, 2, 30);
		GUIHelper.addTo(cliname, clWarning1, 0, 0, 4, 1,
							0, 0,  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 20, 5), 0, 0);
		GUIHelper.addTo(cliname, clWarning2, 0, 1, 4, 1,
							0, 0,  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(cliname, clClientName, 0, 2, 4, 1,
							0, 0,  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 1, 5), 0, 0);
		GUIHelper.addTo(cliname, ctfClientName, 0, 3, 3, 1,
							0, 0,  GridBagConstraints.WEST, GridBagConstraints.BOTH,
								new Insets(5, 5, 5, 0), 0, 5);
		return cliname;
	}

	protected int getNodeID()
	{
		return 15;
	}

	protected void setBtnsState()
	{
		// The defaults button stays disabled on this page.
		btn_defaults.setEnabled(false);
	}

	protected void refreshPanel(boolean all)
	{
		hName = pm.getFirstHostName();
		hNameDot = hName + ".";

		////////////////////////
		// the editable part
		//
		if (all || (lastFocus == ctfClientName))
		{
			// A blank field therefore means the hosts hold differing names, which
			// updateChangedProperties relies on.
			if (pm.isPropertySame("CLIENT_NAME"))
				ctfClientName.setText(pm.getProperty(hNameDot + "CLIENT_NAME"));
			else
				ctfClientName.setText("");
      	 	if( !all )
        		return;
     	}
	}

	public void focusLost( FocusEvent fe )
	{
        super.focusLost( fe );
		Object		src = fe.getSource();
		if (src == ctfClientName)
		{
			// Surrounding spaces are dropped before validation.
			String strVal = (String) ctfClientName.getText().trim();

			boolean b = hv.isValid(strVal);
			if (b)
			{
				;
			}
			else
			{
					// On an invalid name the stored first-host value is put back before the modal
					// dialog, and focus returns to the field afterwards.
					ctfClientName.setText(pm.getProperty(pm.getFirstHostName() + "." + "CLIENT_NAME"));
					AttentionDialog d = new AttentionDialog(hpd, ERROR_Invalid_host_name_Please_enter_again, DG_InvalidClientName);
					d.setVisible(true);
					d.dispose();
					ctfClientName.requestFocus();
			}
		}
		return ;
	}

	protected boolean onValidatePage()
	{
		String strVal = ctfClientName.getText().trim();
		boolean b = hv.isValid(strVal);
		if (b)
		{
			;
		}
		else
		{
				ctfClientName.setText(pm.getProperty(pm.getFirstHostName() + "." + "CLIENT_NAME"));
				AttentionDialog d = new AttentionDialog(hpd, ERROR_Invalid_host_name_Please_enter_again, DG_InvalidClientName);
				d.setVisible(true);
				d.dispose();
				ctfClientName.requestFocus();
				return false;
		}



		// A change is judged only against the first host's stored value.
		if (!strVal.equals(pm.getProperty(pm.getFirstHostName() + "." + "CLIENT_NAME")))
		{
			String buttonLabels[] = new String[2];
			buttonLabels[0] = BT_Yes;
			buttonLabels[1] = BT_No;
			AttentionDialog d = new AttentionDialog(hpd, SS_ClientNameWarning, buttonLabels, SS_Client_Name);
			// No is preselected, so just confirming the dialog keeps the old name.
			d.setDefaultButtonIndex(1);	// No
			d.setVisible(true);

			int ans = d.getSelectedButtonIndex();
			// Any index other than 0 (Yes) rejects the page and restores the stored name.
			if (ans != 0)
			{
				ctfClientName.requestFocus();
				// restore to last setting
				ctfClientName.setText(pm.getProperty(pm.getFirstHostName() + "." + "CLIENT_NAME"));
				d.dispose();
				return false;
			}
		}
		return true;
	}

	String updateChangedProperties()
	{
		String	strVal=null;

		strVal = (String) ctfClientName.getText().trim();

		// Empty text is written only when all hosts already share one value; with hosts A and B
		// holding different names the field is blank and neither host is changed.
		if (strVal.length() == 0)
		{
			if (pm.isPropertySame("CLIENT_NAME"))
				pm.setPropertyForAllHosts("CLIENT_NAME", strVal);
		}
		else
			pm.setPropertyForAllHosts("CLIENT_NAME", strVal);


		// Always null.
		return null;

	}

	protected void resetToDefaults()
	{
		pm.resetToDefaultForAllHosts("CLIENT_NAME");
		return ;
	}
}
