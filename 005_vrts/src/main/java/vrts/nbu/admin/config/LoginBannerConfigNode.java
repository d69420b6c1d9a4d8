/*
 * Presents and edits a login banner (heading, banner text and a checkbox) for every host selected
 * in the shared host map `pm`. Reads go through a lazily built `LoginBannerAdapter`.
 * `getTransferable` fetches synchronously and only hands the result to `pm`. `refreshPanel`
 * fetches asynchronously, and the inner listener then caches the map in
 * `mapLoginBannerConfigOnHosts` and fills the fields. A field shows a value only when all hosts
 * agree on it; otherwise it switches to tri-state behaviour. `updateChangedProperties` builds one
 * entry per host from the current field values and sends only hosts whose entry differs from the
 * cache or is not cached. The panel stays hidden until the first asynchronous read completes.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateTextArea;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.adapter.ILoginBannerListener;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;

public class LoginBannerConfigNode extends ConfigObject {

	private JVLabel							m_clLegalAgreementHeader1;
	private JVLabel							m_clLegalAgreementFooter;
	private MultilineLabel					m_clLegalAgreementHeader2;
	private TriStateTextField				m_txtAgreementHeading;
	private TriStateTextArea				m_txtAgreementText;
	private TriStateCheckBox				m_agreeBtnsShowChkBox;
	/**
	 * Maps each host key (the access point when the host has one) to its `LoginBannerInfo`. It is
	 * empty until the first asynchronous read, then replaced wholesale by `notifyReadComplete`;
	 * both the equality checks and the change detection read it.
	 */
	private HashMap							mapLoginBannerConfigOnHosts;
	/**
	 * Receives results and errors of every asynchronous read and write started by this node.
	 */
	private LoginBannerConfigListener		listener	= new LoginBannerConfigListener();
	/**
	 * Created on first use by `getLoginBannerAdapter` and reused afterwards.
	 */
	private LoginBannerAdapter				m_loginBannerAdapter;
	private JPanel							m_mainPanel;

	public LoginBannerConfigNode(HPD hpdInstance) {
		super(hpdInstance);
		mapLoginBannerConfigOnHosts = new HashMap();
	}

	protected void getTransferable() {
		getLoginBannerConfiguration(false);
	}

	/**
	 * It obtains the login configuration data for all the selected hosts.
	 * 
	 * @param blAsync
	 *            - False indicates that thread should wait for the response
	 *            from the server or if it is true, control will be transfered
	 *            to the waiting call back on completion of processing the
	 *            requested data by server.
	 */
	private void getLoginBannerConfiguration(boolean blAsync) {
		LoginBannerAdapter loginConfigAdapter = getLoginBannerAdapter();
		// The array is sized by `getHostCount`, so the enumeration must yield no more names than
		// that count. Each slot holds the access point instead of the plain name when the host
		// supplies one, matching the keys used in `updateChangedProperties`.
		String arrHostNames[] = new String[pm.getHostCount()];
		int cnt = 0;
		for (Enumeration enumHostNames = pm.getHostNamesEnum(); enumHostNames.hasMoreElements();) {
			String hostName = (String) enumHostNames.nextElement();
			arrHostNames[cnt] = hostName;
			ConfigArgsSupplier cas = pm.getHost(hostName);
			if (cas != null) {
				if (cas.hasAccessPoint()) {
					arrHostNames[cnt] = cas.getAccessPoint();
				}
			}
			cnt++;
		}
		// The asynchronous call returns at once and the result arrives in
		// `listener.notifyReadComplete`. The synchronous call blocks and passes the map to `pm`
		// only, leaving the cache and the fields untouched.
		if (blAsync) {
			loginConfigAdapter.fetchLoginBannerConfiguration(arrHostNames, listener);
		} else {
			HashMap mapLoginInfo = loginConfigAdapter.fetchLoginBannerConfiguration(arrHostNames, null,
					false);
			pm.setLoginBannerConfiguration(mapLoginInfo);
		}
	}

	protected JPanel getMyDisplayComponent() {
		int safePadding = 0;
		int horizontalPadding = 25;

		// The grid rows are fixed by the constraints, not by the order of the `addTo` calls: 0
		// header label, 1 heading field, 2 multiline label, 3 text area, 4 checkbox, 5 footer.
		m_mainPanel = new JPanel(new GridBagLayout());
		m_clLegalAgreementHeader1 = new JVLabel(LBc_LegalAgreement_Heading1);
		m_clLegalAgreementHeader2 = new MultilineLabel(LBc_LegalAgreement_Heading2);
		GUIHelper.addTo(m_mainPanel, m_clLegalAgreementHeader2, 0, 2, 9, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, horizontalPadding,
						5, horizontalPadding), 0, safePadding);
		GUIHelper.addTo(m_mainPanel, m_clLegalAgreementHeader1, 0, 0, 9, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, horizontalPadding,
						5, horizontalPadding), 0, safePadding);
		m_txtAgreementHeading = new TriStateTextField();
		m_txtAgreementHeading.setAllowedBlank(true);
		// Caps the heading at 250 characters; blank is allowed because validation accepts heading
		// and text both empty.
		m_txtAgreementHeading.setMaximumLength(250);
		GUIHelper.addTo(m_mainPanel, m_txtAgreementHeading, 0, 1, 9, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, horizontalPadding, 5,
						horizontalPadding), 0, safePadding);
		m_txtAgreementText = new TriStateTextArea();
		m_txtAgreementText.setAllowedBlank(true);
		m_txtAgreementText.setLineWrap(true);
		m_txtAgreementText.setWrapStyleWord(true);
		JVScrollPane jspBannerTextPane = new JVScrollPane(m_txtAgreementText);
		jspBannerTextPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jspBannerTextPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		FocusedLineBorder border = new FocusedLineBorder(jspBannerTextPane.getBackground(), m_txtAgreementText,
				jspBannerTextPane);
		jspBannerTextPane.setBorder(new CompoundBorder(border, jspBannerTextPane.getBorder()));
		// Only the text area fills in both directions with a nonzero weight, so it absorbs extra
		// space; the footer's vertical weight of 0.25 shares that growth.
		GUIHelper.addTo(m_mainPanel, jspBannerTextPane, 0, 3, 9, 1, 0.5, 0.25,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, horizontalPadding, 5,
						horizontalPadding), 0, safePadding);
		m_agreeBtnsShowChkBox = new TriStateCheckBox(LBc_LegalAgreement_Heading3);
		// Starts as a plain two-state box; `populateData` switches it to tri-state when hosts
		// disagree.
		m_agreeBtnsShowChkBox.setTriStateBehavior(false);
		GUIHelper.addTo(m_mainPanel, m_agreeBtnsShowChkBox, 0, 4, 9, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, horizontalPadding,
						5, horizontalPadding), 0, safePadding);
		m_clLegalAgreementFooter = new JVLabel(LBc_LegalAgreement_Footer);
		GUIHelper.addTo(m_mainPanel, m_clLegalAgreementFooter, 0, 5, 9, 1, 0.0, 0.25,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 45, 5,
						horizontalPadding), 0, safePadding);
		// The panel stays hidden until `populateData` shows it after a read.
		setComponentsVisibility(false);
		m_txtAgreementHeading.requestFocusInWindow();
		return m_mainPanel;
	}

	/**
	 * @param flag
	 *            - Boolean flag indicating the visibility of components.
	 */
	private void setComponentsVisibility(boolean flag) {
		m_mainPanel.setVisible(flag);
	}

	/**
	 * @return A numeric id representing the node.
	 */
	protected int getNodeID() {
		return 54;
	}

	protected void refreshPanel(boolean refreshAll) {
		// Only a full refresh triggers a fetch; the animation started here is stopped by whichever
		// listener callback fires.
		if (refreshAll) {
			hpd.startAnimation();
			hpd.setStatusText(LB_Loading_Login_Banner);
			getLoginBannerConfiguration(true);
		}
	}

	/**
	 * This method will put the data retrieved from the server at appropriate
	 * GUI components.
	 * 
	 * @param mapConfigInfo
	 *            - HashMap containing hostname as key and login configuration
	 *            object as an attribute.
	 */
	private void populateData(HashMap mapConfigInfo) {
		// The panel is shown even when the map is empty, in which case the fields keep whatever
		// they held before.
		setComponentsVisibility(true);
		if (mapConfigInfo.size() > 0) {
			Set mapLoginConfigInfo = mapConfigInfo.entrySet();
			Iterator itr = mapLoginConfigInfo.iterator();
			// Takes the first host's values as the ones to display, which is only meaningful for
			// properties `isPropertySame` confirms are equal on all hosts. That check reads the
			// cache, which `notifyReadComplete` sets to this same map before calling here.
			LoginBannerInfo loginConfigObject = (LoginBannerInfo) ((Map.Entry) (itr.next())).getValue();

			if (isPropertySame("BannerText")) {
				m_txtAgreementText.setTriStateBehavior(false);
				m_txtAgreementText.setText(loginConfigObject.getLoginBannerText());
			} else {
				m_txtAgreementText.setTriStateBehavior(true);
			}
			if (isPropertySame("Heading")) {
				m_txtAgreementHeading.setTriStateBehavior(false);
				m_txtAgreementHeading.setText(loginConfigObject.getLoginBannerHeading());
			} else {
				m_txtAgreementHeading.setTriStateBehavior(true);
			}
			if (isPropertySame("IsChkBoxReq")) {
				m_agreeBtnsShowChkBox.setTriStateBehavior(false);
				// Maps true to checkbox state 2 and false to state 0.
				m_agreeBtnsShowChkBox.setState(loginConfigObject.shouldLegalBtnsBeDisplayed() ? 2 : 0);
			} else {
				m_agreeBtnsShowChkBox.setTriStateBehavior(true);
			}
		}
	}

	/**
	 * @param propertyName
	 *            - Name of the property.
	 * @return boolean value indicating whether the given property name has same
	 *         value across the selected hosts.
	 */
	private boolean isPropertySame(String propertyName) {
		boolean isPropertySame = true;
		// Zero or one cached host means there is nothing to disagree with.
		if (mapLoginBannerConfigOnHosts.size() <= 1) {
			return isPropertySame;
		}

		Collection mapValues = mapLoginBannerConfigOnHosts.values();
		// Compares every pair of hosts, including each host with itself. `break` only leaves the
		// inner loop, but once the flag is false it never returns to true. Heading and text
		// compare case-insensitively, so "Notice" and "NOTICE" count as the same.
		for (Iterator iterator = mapValues.iterator(); iterator.hasNext();) {
			LoginBannerInfo oldValue = (LoginBannerInfo) iterator.next();
			Collection innermapValues = mapLoginBannerConfigOnHosts.values();
			for (Iterator inneriterator = innermapValues.iterator(); inneriterator.hasNext();) {
				LoginBannerInfo newValue = (LoginBannerInfo) inneriterator.next();
				if (propertyName.equalsIgnoreCase("Heading")) {
					if (!newValue.getLoginBannerHeading().equalsIgnoreCase(oldValue.getLoginBannerHeading())) {
						isPropertySame = false;
						break;
					}
				} else if (propertyName.equalsIgnoreCase("BannerText")) {
					if (!newValue.getLoginBannerText().equalsIgnoreCase(oldValue.getLoginBannerText())) {
						isPropertySame = false;
						break;
					}
				} else if (!newValue.shouldLegalBtnsBeDisplayed() == oldValue.shouldLegalBtnsBeDisplayed()) {
					isPropertySame = false;
					break;
				}
			}
		}
		return isPropertySame;
	}

	/**
	 * Writes any changes made to the display properties back to the specified
	 * hosts. This method will only update the data if changes were made.
	 */
	protected String updateChangedProperties() {

		// The animation is stopped by `notifyWriteComplete` or by either exception callback.
		hpd.startAnimation();
		HashMap mapChangedLoginBannerValues = new HashMap();
		for (Enumeration enumHostName = pm.getHostNamesEnum(); enumHostName.hasMoreElements();) {
			String hostName = (String) enumHostName.nextElement();
			ConfigArgsSupplier cas = pm.getHost(hostName);
			if (cas != null) {
				if (cas.hasAccessPoint()) {
					hostName = cas.getAccessPoint();
				}
			}
			// Every host gets the same trimmed field values.
			LoginBannerInfo changedloginConfigInfo = new LoginBannerInfo();
			changedloginConfigInfo.setLoginBannerHeading(m_txtAgreementHeading.getText().trim());
			changedloginConfigInfo.setLoginBannerText(m_txtAgreementText.getText().trim());
			changedloginConfigInfo.setShouldLegalBtnsBeDisplayed(m_agreeBtnsShowChkBox.isSelected());

			LoginBannerInfo cachedLoginConfigInfo = (LoginBannerInfo) mapLoginBannerConfigOnHosts.get(hostName);
			if (cachedLoginConfigInfo != null) {
				// A cached host is sent only when `compareTo` returns -1; uncached hosts are
				// always sent. For example, with hosts A and B cached and C new, C is always
				// included, and A and B only if they differ.
				if (changedloginConfigInfo.compareTo(cachedLoginConfigInfo) == -1) {
					mapChangedLoginBannerValues.put(hostName, changedloginConfigInfo);
				}
			} else {
				mapChangedLoginBannerValues.put(hostName, changedloginConfigInfo);
			}
		}
		LoginBannerAdapter loginBannerAdapter = getLoginBannerAdapter();
		if (loginBannerAdapter != null) {
			// The write is asynchronous, so the returned null carries no result; completion is
			// reported to the listener.
			loginBannerAdapter.updateLoginBannerConfiguration(mapChangedLoginBannerValues, listener);
		}
		return null;
	}

	protected String getDisplayName() {
		return SS_LegalAgreement;
	}

	protected ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_LOGIN_BANNER_CONFIG);
	}

	protected boolean onValidatePage() {
		// Heading and text must be both empty or both non-empty after trimming; heading "Notice"
		// with text "   " fails with the second message.
		boolean bRetValue = true;
		if (m_txtAgreementHeading.getText().trim().length() > 0
				&& m_txtAgreementText.getText().trim().length() == 0) {
			AttentionDialog d = new AttentionDialog(hpd, ERROR_Login_Banner_Validation2,
					DG_Login_Banner_Validation);
			d.setVisible(true);
			d.dispose();
			bRetValue = false;
		} else if (m_txtAgreementHeading.getText().trim().length() == 0
				&& m_txtAgreementText.getText().trim().length() > 0) {
			AttentionDialog d = new AttentionDialog(hpd, ERROR_Login_Banner_Validation1,
					DG_Login_Banner_Validation);
			d.setVisible(true);
			d.dispose();
			bRetValue = false;
		}
		// Text longer than 5000 characters is then split on newlines and fails only if a single
		// line exceeds 5000. Two lines of 3000 each pass, while one line of 5001 fails. A line can
		// never be longer than the whole text, so the outer test only skips the split for short
		// text.
		if (m_txtAgreementText.getText().length() > 5000) {
			StringTokenizer strtok = new StringTokenizer(m_txtAgreementText.getText(), "\n");
			String token = null;
			while (strtok.hasMoreTokens()) {
				token = strtok.nextToken();
				if (token.length() > 5000) {
					AttentionDialog d = new AttentionDialog(hpd, ERROR_Login_Banner_Validation3,
							DG_Login_Banner_Validation);
					d.setVisible(true);
					d.dispose();
					// Both checks run, so a user can see two dialogs in a row.
					bRetValue = false;
					break;
				}
			}
		}
		return bRetValue;
	}

	protected void setBtnsState() {
		// Keeps the defaults button disabled for this node.
		btn_defaults.setEnabled(false);
	}

	private LoginBannerAdapter getLoginBannerAdapter() {
		// Built once from the UI argument supplier's subject and server name, then reused for all
		// reads and writes.
		if (m_loginBannerAdapter == null) {
			m_loginBannerAdapter = new LoginBannerAdapter(HPDManager.getUIArgumentSupplier().getSubject(),
					HPDManager.getUIArgumentSupplier().getServerName());
		}
		return m_loginBannerAdapter;
	}

	private class LoginBannerConfigListener implements ILoginBannerListener {
		public void portalException(PortalExceptionEvent e) {
			// Logs the exception and clears the busy state without showing a dialog, unlike
			// `reportException`.
			debugPrint(4, e.getPortalException().getMessage());
			hpd.stopAnimation();
			hpd.setStatusText("");
		}

		public void reportException(String excpMessage) {
			debugPrint(4, excpMessage);
			AttentionDialog d = new AttentionDialog(hpd, excpMessage, DG_Login_Banner_Validation);
			d.setVisible(true);
			d.dispose();
			hpd.stopAnimation();
			hpd.setStatusText("");
		}

		public void notifyReadComplete(HashMap mapConfigInfo) {
			hpd.stopAnimation();
			hpd.setStatusText("");
			// The cache must be replaced before `populateData`, whose equality checks read it
			// rather than the argument.
			mapLoginBannerConfigOnHosts = mapConfigInfo;
			pm.setLoginBannerConfiguration(mapConfigInfo);
			populateData(mapConfigInfo);
		}

		public void notifyWriteComplete() {
			debugPrint(4, "LoginBannerConfigListener::notifyWriteComplete");
			hpd.stopAnimation();
			hpd.setStatusText("");
		}
	}
}
