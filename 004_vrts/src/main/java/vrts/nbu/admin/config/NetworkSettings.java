/*
 * Configuration page with two radio-button groups, one for reverse host-name lookup and one for IP
 * address family, each button mapped to one property value. refreshPanel selects buttons from the
 * first host's properties, but only when all hosts share the same value. updateChangedProperties
 * writes the selected choice to every host. getMyDisplayComponent creates the buttons, so it must
 * run before refreshPanel or updateChangedProperties. focusGained shows a status note when the
 * hosts disagree on either property.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;

class NetworkSettings extends ConfigObject implements FocusListener,
		LocalizedConstants
{

	private String title = SS_NetworkSettings;
	private CommonRadioButton rb_RNLallowed;
	private CommonRadioButton rb_RNLrestricted;
	private CommonRadioButton rb_RNLprohibited;

	private CommonRadioButton rb_IPv4only;
	private CommonRadioButton rb_IPv6only;
	private CommonRadioButton rb_BothIPv4andIPv6;

	/**
	 * Values of REVERSE_NAME_LOOKUP, each tied to one button in the upper group.
	 */
	private static String ALLOWED = "ALLOWED";
	private static String RESTRICTED = "RESTRICTED";
	private static String PROHIBITED = "PROHIBITED";

	/**
	 * Values of IP_ADDRESS_FAMILY: AF_INET selects IPv4 only, AF_INET6 IPv6 only and AF_UNSPEC
	 * both.
	 */
	private static String AF_INET = "AF_INET";
	private static String AF_INET6 = "AF_INET6";
	private static String AF_UNSPEC = "AF_UNSPEC";

	NetworkSettings(HPD hpd)
	{
		super(hpd);
	}

	String getDisplayName()
	{
		return title;
	}

	ImageIcon getImageIcon()
	{
		ImageIcon ii = new ImageIcon(URL_GF_NetworkSettings);
		return ii;
	}

	protected JPanel getMyDisplayComponent()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		// The upper panel has weight 0 and keeps its preferred height, while the lower panel has
		// weight 1 and takes the remaining space.
		GUIHelper.addTo(panel, getUpperPanel(), 0, 0, new Insets(4, 5, 2, 5),
				GridBagConstraints.HORIZONTAL, 0.0, 0.0, 0, 0);
		GUIHelper.addTo(panel, getLowerPanel(), 0, 1, new Insets(4, 5, 2, 5),
				GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 0);

		return panel;
	}

	private JPanel getUpperPanel()
	{
		JPanel upperPanel = new JPanel(new GridBagLayout());
		upperPanel.setBorder(new TitledBorder(SS_Reverse_hostname_lookup));

		// The buttons are recreated on each call, so the other methods act on the most recently
		// built panel.
		rb_RNLallowed = new CommonRadioButton(RB_RNL_Allowed);
		rb_RNLrestricted = new CommonRadioButton(RB_RNL_Restricted);
		rb_RNLprohibited = new CommonRadioButton(RB_RNL_Prohibited);

		//Ensure that only oneRadioButton of this group will be selected
		ButtonGroup btngrp_RNL = new ButtonGroup();
		btngrp_RNL.add(rb_RNLallowed);
		btngrp_RNL.add(rb_RNLrestricted);
		btngrp_RNL.add(rb_RNLprohibited);

		// Stacks the buttons in column 0, rows 0 to 2, with a left inset of 20 and a right inset
		// of 300.
		GUIHelper.addTo(upperPanel, rb_RNLallowed, 0, 0, new Insets(1, 20, 1,
				300), 0, 1.0, 1.0, 0, 0);
		GUIHelper.addTo(upperPanel, rb_RNLrestricted, 0, 1, new Insets(1, 20,
				1, 300), 0, 1.0, 1.0, 0, 0);
		GUIHelper.addTo(upperPanel, rb_RNLprohibited, 0, 2,
				new Insets(1, 20, 1, 300), 0, 1.0, 1.0, 0, 0);

		return upperPanel;
	}

	private JPanel getLowerPanel()
	{
		JPanel lowerPanel = new JPanel(new GridBagLayout());
		lowerPanel.setBorder(new TitledBorder(SS_IP_Address_Family_Support));

		rb_IPv4only = new CommonRadioButton(RB_IPv4only);
		rb_IPv6only = new CommonRadioButton(RB_IPv6only);
		rb_BothIPv4andIPv6 = new CommonRadioButton(RB_BothIPv4andIPv6);

		//Ensure that only one RadioButton of this group will be selected
		ButtonGroup btngrp_IPS = new ButtonGroup();
		btngrp_IPS.add(rb_IPv4only);
		btngrp_IPS.add(rb_IPv6only);
		btngrp_IPS.add(rb_BothIPv4andIPv6);

		GUIHelper.addTo(lowerPanel, rb_IPv4only, 0, 0, new Insets(1, 20, 1,
				300), 0, 1.0, 1.0, 0, 0);
		GUIHelper.addTo(lowerPanel, rb_IPv6only, 0, 1, new Insets(1, 20, 1,
				300), 0, 1.0, 1.0, 0, 0);
		GUIHelper.addTo(lowerPanel, rb_BothIPv4andIPv6, 0, 2, new Insets(1, 20,
				1, 300), 0, 1.0, 1.0, 0, 0);

		return lowerPanel;
	}

	protected void refreshPanel(boolean refreshAll)
	{
		String hName = pm.getFirstHostName();
		// Per-host keys are the host name, a dot and the property name, e.g. host "alpha" gives
		// "alpha.REVERSE_NAME_LOOKUP".
		String hNameDot = hName + ".";

		// On a partial refresh only the group holding the last focused button is reloaded.
		if (refreshAll
				|| (lastFocus == rb_RNLallowed)
				|| (lastFocus == rb_RNLrestricted)
				|| (lastFocus == rb_RNLprohibited))
		{
			// When hosts differ, no button is changed and the group keeps its previous selection;
			// a value matching none of the three constants is also ignored.
			if (pm.isPropertySame("REVERSE_NAME_LOOKUP"))
			{
				if (pm.getProperty(hNameDot + "REVERSE_NAME_LOOKUP").equals(
						ALLOWED))
				{
					rb_RNLallowed.setSelected(true);
				} else if (pm.getProperty(hNameDot + "REVERSE_NAME_LOOKUP")
						.equals(RESTRICTED))
				{
					rb_RNLrestricted.setSelected(true);
				} else if (pm.getProperty(hNameDot + "REVERSE_NAME_LOOKUP")
						.equals(PROHIBITED))
				{
					rb_RNLprohibited.setSelected(true);
				}
			}
		}

		if (refreshAll || (lastFocus == rb_IPv4only)
				|| (lastFocus == rb_IPv6only)
				|| (lastFocus == rb_BothIPv4andIPv6))
		{
			if (pm.isPropertySame("IP_ADDRESS_FAMILY"))
			{
				if (pm.getProperty(hNameDot + "IP_ADDRESS_FAMILY").equals(
						AF_INET))
				{
					rb_IPv4only.setSelected(true);
				} else if (pm.getProperty(hNameDot + "IP_ADDRESS_FAMILY")
						.equals(AF_INET6))
				{
					rb_IPv6only.setSelected(true);
				} else if (pm.getProperty(hNameDot + "IP_ADDRESS_FAMILY")
						.equals(AF_UNSPEC))
				{
					rb_BothIPv4andIPv6.setSelected(true);
				}
			}
		}

		if (!refreshAll)
			return;
	}

	String updateChangedProperties()
	{
		// If no button in a group is selected, that property is left unchanged; otherwise the
		// value is written to every host, replacing any per-host differences.
		if (rb_RNLallowed.isSelected())
			pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", ALLOWED);
		else if (rb_RNLrestricted.isSelected())
			pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", RESTRICTED);
		else if (rb_RNLprohibited.isSelected())
			pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", PROHIBITED);

		if (rb_IPv4only.isSelected())
			pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY", AF_INET);
		else if (rb_IPv6only.isSelected())
			pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY", AF_INET6);
		else if (rb_BothIPv4andIPv6.isSelected())
			pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY", AF_UNSPEC);

		return null;
	}

	protected void resetToDefaults()
	{
		// Resets both properties handled by this page on all hosts.
		pm.resetToDefaultForAllHosts("REVERSE_NAME_LOOKUP");
		pm.resetToDefaultForAllHosts("IP_ADDRESS_FAMILY");
	}

	protected boolean onValidatePage()
	{
		return true;
	}

	protected int getNodeID()
	{
		return 51;
	}

	public void focusGained(FocusEvent fe)
	{
		super.focusGained(fe);

		if (hpd.getShowStatusText())
		{
			Object obj = fe.getSource();
			String statusMsg = "";
			if (obj instanceof CommonRadioButton)
			{
				// Reverse lookup is checked first. Either property differing gives LB_DIFFERENT;
				// otherwise the status text is cleared, whichever group the focused button is in.
				if (!pm.isPropertySame("REVERSE_NAME_LOOKUP"))
				{
					statusMsg = LB_DIFFERENT;
				} else if (!pm.isPropertySame("IP_ADDRESS_FAMILY"))
				{
					statusMsg = LB_DIFFERENT;
				}

				hpd.setStatusText(statusMsg);
			}
		}
	} // end focus gained
} // End NetworkSettings Class
