/*
 * Shows a check box that turns automatic log-off on or off and a combo box of inactivity timeouts,
 * and moves both values to and from AdministratorAppOptions. createOptionsPanel builds the
 * controls and then calls resetPreferences, which copies the stored values into the fields and the
 * controls. savePreferences writes the current selection back. The console field decides whether
 * the admin or the client keys are read and written.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;

/**
 * This class will provide the user ability to set maximum inactivity timeout of
 * the Administration Console.
 * 
 * 
 */
@SuppressWarnings("serial")
public class AdministrativeAppOptionsPanel extends AppOptionsPanel implements
		LocalizedConstants {

	/**
	 * Becomes null after dispose, and then savePreferences and resetPreferences do nothing.
	 */
	private AdministratorAppOptions timeoutAppOptions = null;

	private CommonCheckBox chkAutoLogOff;

	private LightComboBox cmbInactivityTimeOut;

	private boolean isAutoLogOffEnabled = false;

	/**
	 * These defaults hold only until resetPreferences replaces them at the end of
	 * createOptionsPanel.
	 */
	private int inactivityTimeOutIndex = 0;
	
	//Added to distinguish client console and admin console options
	private int console;

	/**
	 * Constructor
	 */
	public AdministrativeAppOptionsPanel(
			AdministratorAppOptions administratorAppOptions,String hostname) {

		// This constructor leaves console at 0, which is not ADMIN_CONSOLE, so save and reset use
		// the client keys.
		timeoutAppOptions = administratorAppOptions;
		
		setLayout(new BorderLayout(0, 2));
		setBorder(new EmptyBorder(2, 2, 2, 2));
		add(createOptionsPanel(), BorderLayout.NORTH);
	}
	
	public AdministrativeAppOptionsPanel(
			AdministratorAppOptions administratorAppOptions,int consoleType) {
		
		timeoutAppOptions = administratorAppOptions;
		console = consoleType;
		setLayout(new BorderLayout(0, 2));
		setBorder(new EmptyBorder(2, 2, 2, 2));
		add(createOptionsPanel(), BorderLayout.NORTH);
	}

	/**
	 * @see vrts.nbu.admin.AppOptionsPanel#dispose()
	 */
	public void dispose() {
		timeoutAppOptions = null;
	}

	/**
	 * Creates the panel to display the preferences options
	 * 
	 * @return the options panel
	 */
	@SuppressWarnings("serial")
	private JPanel createOptionsPanel() {
		// The combo box index is stored as the timeout, so these 22 labels must stay in the same
		// order as the millisecond table in AdministratorAppOptions (index 3, one hour, maps to
		// 3,600,000 ms).
		Vector vectTimeOutOptions = new Vector() {
			{
				add(LB_TIMEOUT_10MIN);
				add(LB_TIMEOUT_20MIN);
				add(LB_TIMEOUT_30MIN);
				add(LB_TIMEOUT_1HR);
				add(LB_TIMEOUT_1_5HR);
				add(LB_TIMEOUT_2HR);
				add(LB_TIMEOUT_2_5HRS);
				add(LB_TIMEOUT_3HR);
				add(LB_TIMEOUT_3_5HRS);
				add(LB_TIMEOUT_4HR);
				add(LB_TIMEOUT_4_5HRS);
				add(LB_TIMEOUT_5HR);
				add(LB_TIMEOUT_5_5HRS);
				add(LB_TIMEOUT_6HR);
				add(LB_TIMEOUT_7HR);
				add(LB_TIMEOUT_8HR);
				add(LB_TIMEOUT_9HR);
				add(LB_TIMEOUT_10HR);
				add(LB_TIMEOUT_11HR);
				add(LB_TIMEOUT_12HR);
				add(LB_TIMEOUT_1DAY);
				add(LB_TIMEOUT_2DAY);
			}
		};

		chkAutoLogOff = new CommonCheckBox(LB_AUTO_LOGOFF);
		chkAutoLogOff.setSelected(isAutoLogOffEnabled);
		chkAutoLogOff.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent event) {
				Object object = event.getSource();
				// Keeps the timeout combo box enabled only while auto log-off is checked.
				if (object instanceof CommonCheckBox) {
					if (chkAutoLogOff.isSelected())
						cmbInactivityTimeOut.setEnabled(true);
					else
						cmbInactivityTimeOut.setEnabled(false);
				}
			}// end of itemStateChanged
		});

		cmbInactivityTimeOut = new LightComboBox(vectTimeOutOptions);
		// Still uses the default field values here; resetPreferences sets the real ones once both
		// controls exist.
		cmbInactivityTimeOut.setEnabled(isAutoLogOffEnabled);
		cmbInactivityTimeOut.setSelectedIndex(inactivityTimeOutIndex);

		JPanel chkPanel = new JPanel();
		chkPanel.setLayout(new GridBagLayout());
		GUIHelper.addTo(chkPanel, chkAutoLogOff, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 1.0, 0.0, 1,
				1);
		GUIHelper.addTo(chkPanel, cmbInactivityTimeOut, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						10, 10, 0, 0), 1.0, 0.0, 1, 1);

		// Must come after both controls are created, because resetPreferences uses both of them.
		resetPreferences();
		return chkPanel;
	}// end of createOptionsPanel

	public boolean getAutoLogOff() {
		return chkAutoLogOff.isSelected();
	}

	public void setAutoLogOff(boolean bState) {
		chkAutoLogOff.setSelected(bState);
	}

	public int getInactivityTimeout() {
		return cmbInactivityTimeOut.getSelectedIndex();
	}

	public void setInactivityTimeout(int nSelection) {
		cmbInactivityTimeOut.setSelectedIndex(nSelection);
	}

	/**
	 * Shows the help topic for the preferences page
	 */
	public void showHelp() {
		String helpSet = "Main";

		Util.showHelpTopic(helpSet, "HRIDD_PREFERENCES", Util.getWindow(this));
	}

	/**
	 * @see vrts.nbu.admin.AppOptionsPanel#savePreferences()
	 */
	public void savePreferences() {
		// After dispose the options object is gone, so nothing is saved.
		if (timeoutAppOptions != null) {
			if(console == AdministratorAppOptions.ADMIN_CONSOLE) {
				timeoutAppOptions.setAutoLogOff(getAutoLogOff());
				// Passes the index, which the options object turns into milliseconds; for example
				// index 0 becomes 600,000.
				timeoutAppOptions.setTimeOut(cmbInactivityTimeOut.getSelectedIndex());
			}
			else {
				timeoutAppOptions.setClientAutoLogOff(getAutoLogOff());
				timeoutAppOptions.setClientTimeOut(cmbInactivityTimeOut.getSelectedIndex());
			}
		}
	}

	/**
	 * @see vrts.nbu.admin.AppOptionsPanel#resetPreferences()
	 */
	public void resetPreferences() {
		if (timeoutAppOptions != null) {
			if(console == AdministratorAppOptions.ADMIN_CONSOLE) {
				isAutoLogOffEnabled = timeoutAppOptions.getAutoLogOff();
				// A stored time that is not in the table, or no stored time at all, comes back as
				// index -1.
				inactivityTimeOutIndex = timeoutAppOptions.getTimeOut();
			}
			else {
				isAutoLogOffEnabled = timeoutAppOptions.getClientAutoLogOff();
				inactivityTimeOutIndex = timeoutAppOptions.getClientTimeOut();
			}
			setAutoLogOff(isAutoLogOffEnabled);
			// Set here directly so the combo box state matches the loaded flag, whatever the
			// listener has done.
			cmbInactivityTimeOut.setEnabled(isAutoLogOffEnabled);
			// The stored index is applied only when log-off is enabled; otherwise the combo box
			// keeps its current selection.
			if(isAutoLogOffEnabled) 
				setInactivityTimeout(inactivityTimeOutIndex);
		}
	}
}// end of AdministrativeAppOptionsPanel
