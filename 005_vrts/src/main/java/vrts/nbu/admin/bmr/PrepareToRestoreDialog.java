/*
 * Collects the options for preparing one BMR client for restore, and submits the request through
 * the server portal. The constructor registers listener adapters on three portals and starts
 * asynchronous fetches of configuration and system info, SRTs, restore options, volume info and
 * backup end dates. The adapters store each reply in shared fields and combo models. Selecting a
 * configuration re-filters the SRT list using that configuration's system data. The got flags and
 * m_volInfoNeedsFetch let checkAllDone reset the cursor and apply saved restore options only after
 * the needed replies arrive, in any order. OK blocks input until the client adapter reports
 * success or an error.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.BMRConfigSystemInfo;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientBackupEndDateModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientRestoreOptionsModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientVolInfoModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigSystemModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class PrepareToRestoreDialog extends CommonDialog implements

	LocalizedConstants, ActionListener {

	private CommonTextField m_txtConfigArchitecture = null;

	private LightComboBox m_cmbConfigurations = null;

	private LightComboBox m_cmbSharedResourceTrees = null;

	private DefaultVectorComboBoxModel m_configurationsModel = null;

	private DefaultVectorComboBoxModel m_srtsModel = null;

	private CommonCheckBox m_chkRestoreOSOnly = null;

	private CommonCheckBox m_chkImportVolGroups = null;

	private CommonCheckBox m_chkRunEP = null;

	private CommonCheckBox m_chkEnableLogging = null;

	private CommonCheckBox m_chkQuickFormatting = null;

	private UIArgumentSupplier m_uiArgSup;

	/**
	 * Client being prepared; its host name is the key every adapter uses to ignore events meant
	 * for other clients.
	 */
	private Client m_selClient;

	/**
	 * Configuration requested by the caller; when null, the first configuration of type 2 in
	 * m_configs is selected instead.
	 */
	private Config m_selConf = null;

	/**
	 * Volume data for the selected configuration, set only by clientVolInfoRetrieved;
	 * setRestoreOptions reads its manager bits.
	 */
	private VolumeInfo m_volInfo = null;

	private IBMRResourceDelegate m_bmrResourcePortal = null;

	private IBMRClientConfigurationDelegate m_bmrClientConfigPortal = null;

	private IBMRDelegate m_bmrHostsPortal = null;

	private MyBMRClientModelAdapter m_bmrClientModelAdapter = null;

	private MyBMRSRTModelAdapter m_bmrSRTModelAdapter = null;

	private MyBMRClientConfigurationModelAdapter m_bmrConfigModelAdapter = null;

	/**
	 * Unfiltered SRT list from the last SRT event; the combo shows only the subset that
	 * canUseSRTForPtR accepts.
	 */
	private Srt[] m_srts = null;

	private Config[] m_configs = null;

	/**
	 * Pairs each configuration with its system record; getSystemForConfig looks up by
	 * configuration id here to get architecture, kernel version and firmware.
	 */
	private BMRConfigSystemInfo[] m_configSystemInfoArr = null;

	/**
	 * Last restore options received for this client; it stays null when the server returned none.
	 */
	private RestoreOptions m_restoreOptions = null;

	/**
	 * Readiness flags checked by checkAllDone; each is set once its first full reply has arrived.
	 */
	private boolean gotSRTs = false;

	private boolean gotConfigs = false;

	private boolean gotRO = false;

	/**
	 * Stays true until volume info arrives; the constructor clears it at once for clients whose OS
	 * type is not 1, since they never request it.
	 */
	private boolean m_volInfoNeedsFetch = true;

	private AnimationStatusButtonPanel southPanel;

	/**
     *    	Policy check box
     */
    private CommonCheckBox m_chkPolicy = null;

    /**
     *    	Policy Vector Combobox Model
     */
    private DefaultVectorComboBoxModel m_policyModel = null;

    /**
     *    	Policy Combobox
     */
    private LightComboBox m_cmbPolicy = null;

    /**
     *    Hashtable to store list of policies and their end dates
     */
    private Hashtable m_policiesEndDates = null;

	public PrepareToRestoreDialog(UIArgumentSupplier argSup, boolean modal,
			Client selClient, Config config) {
		super(argSup.getFrame(), modal);

		m_uiArgSup = argSup;
		m_selClient = selClient;
		m_selConf = config;

		ServerPortal serverPortal;
		try {
			// Reuses the portal registered for this UI context; if the lookup throws, a new portal
			// is created for the same subject and server.
			serverPortal = PortalControl.getServerPortal(m_uiArgSup);
		} catch (RuntimeException re) {
			serverPortal = PortalControl.createServerPortal(m_uiArgSup,
					m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
		}
		m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
		m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
		m_bmrHostsPortal = serverPortal.getBMRPortal();

		m_bmrClientModelAdapter = new MyBMRClientModelAdapter();

		m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
		// Adapters are registered before any fetch is issued, so replies that come back quickly
		// are not lost.
		m_bmrClientConfigPortal
				.addClientConfigurationModelListener(m_bmrConfigModelAdapter);

		m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
		m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		// The components must exist before the fetches start, because the adapter callbacks write
		// straight into the combo models.
		constructDialog();

		pack();

		// Startup the data retrieval.

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		m_bmrClientConfigPortal.getConfigSystemInfo(
				m_selClient.getHostName(), m_bmrConfigModelAdapter);

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		m_bmrResourcePortal.refreshSRTInfo(m_bmrSRTModelAdapter);

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);

		// The reply goes to clientRestoreOptionsRetrieved, which sets gotRO even when no options
		// exist, so checkAllDone is never blocked on this fetch.
		m_bmrHostsPortal.refreshRestoreOptions(m_selClient.getHostName(),
				m_bmrClientModelAdapter);

		// Volume info is only needed for Windows clients (OS type 1).
		if (m_selClient.getOs() == 1) {
			// With no configuration given, volume info is requested later by setConfigurations
			// once a default configuration is chosen.
			if (m_selConf != null)
				m_bmrHostsPortal.getVolumeInfoForClient(m_selConf.getId(),
						m_bmrClientModelAdapter);
		} else
			m_volInfoNeedsFetch = false;
	}

	private void constructDialog() {
		Insets labelInsets = new Insets(10, 20, 2, 10);
		Insets valueInsets = new Insets(0, 20, 0, 30);

		setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new GridBagLayout());

		// Each component gets its own row, so gridy is pre-incremented before every constrain
		// call.
		int gridy = 0;

		CommonLabel lblClientName = new CommonLabel(LBc_ClientName);
		Utilities.constrain(lblClientName, northPanel, 0, gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);

		DefaultTextField txtSelectedClientVal = new DefaultTextField(m_selClient
				.getHostName());
		txtSelectedClientVal.setEditable(false);
		Utilities.constrain(txtSelectedClientVal, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		CommonLabel lblConfigurationName = new CommonLabel(LBc_ConfigurationN);
		Utilities.constrain(lblConfigurationName, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);

		m_configurationsModel = new DefaultVectorComboBoxModel();
		m_cmbConfigurations = new LightComboBox(m_configurationsModel);
		m_cmbConfigurations.addItemListener(new ItemListener() {

			// Runs on every selection change. It looks up the architecture in the system data and
			// re-filters the SRTs for it. Before the system data arrives, the architecture stays
			// empty.
			public void itemStateChanged(ItemEvent evt) {
				// Set the value of the architecture text field.
				String architecture = "";

				if (m_configSystemInfoArr != null) {
					Config conf = (Config) m_cmbConfigurations
							.getSelectedItem();

					vrts.nbu.admin.bmr.db.System sys = getSystemForConfig(conf);

					if (sys != null)
						architecture = sys.getArchitecture();
				}

				m_txtConfigArchitecture.setText(architecture);

				// Set the SRTs according to the architecture type.

				setSRTs(m_srts, architecture);
			}
		});

		lblConfigurationName.setLabelFor(m_cmbConfigurations);

		Dimension prefSize = new Dimension(m_cmbConfigurations
				.getPreferredSize());
		// A fixed 270-pixel width keeps the dialog from resizing as long names load; the SRT combo
		// reuses the same size.
		prefSize.width = 270;

		m_cmbConfigurations.setMaximumRowCount(4);
		m_cmbConfigurations.setPreferredSize(prefSize);
		m_cmbConfigurations.setUsingSteppedPopup(true);

		Utilities.constrain(m_cmbConfigurations, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		CommonLabel lblConfigArchitecture = new CommonLabel(
				LBc_ConfigArchitecture);
		Utilities.constrain(lblConfigArchitecture, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);

		m_txtConfigArchitecture = new CommonTextField();
		m_txtConfigArchitecture.setEditable(false);

		lblConfigArchitecture.setLabelFor(m_txtConfigArchitecture);

		Utilities.constrain(m_txtConfigArchitecture, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		CommonLabel lblSRT = new CommonLabel(LBc_SharedResourceTreeS);
		Utilities.constrain(lblSRT, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);

		m_srtsModel = new DefaultVectorComboBoxModel();
		m_cmbSharedResourceTrees = new LightComboBox(m_srtsModel);

		lblSRT.setLabelFor(m_cmbSharedResourceTrees);

		m_cmbSharedResourceTrees.setMaximumRowCount(4);
		m_cmbSharedResourceTrees.setPreferredSize(prefSize);
		m_cmbSharedResourceTrees.setUsingSteppedPopup(true);
		m_cmbSharedResourceTrees.setRenderer(new BasicComboBoxRenderer() {

			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);

				// Renders a null entry as blank text; otherwise the label comes from
				// getSRTDisplayText rather than from toString.
				setText(value == null ? "" : getSRTDisplayText((Srt) value));

				return this;
			}

			/**
			 * Get the text String to display in the menu item for the specified
			 * SRT.
			 */
			private String getSRTDisplayText(Srt srt) {
				// SRTs with an OS type other than 1, and WinPE SRTs, show their plain name; only
				// the remaining legacy SRTs get a format that depends on their BMR version.
				if (srt.getOs() != 1
						|| Utilities.isWinPESrt(srt)) {
					return srt.toString();
				}

				if (HostGenderInfoProvider.isReleaseVersionCompatible(srt
						.getBmrVersion(), "7.0.1")) {

					// If bmr version is 7.0.1 or more, then mark the srt as
					// OS-Based SRT
					return SharedUtil.format(FMT_SrtNameLegacyOSBased, srt
							.toString());

				} else {

					// If bmr version is lesser than 7.0.1, then mark the srt as
					// DOS-Based SRT
					return SharedUtil.format(FMT_SrtNameLegacyDOSBased, srt
							.toString());
				}
			}
		});
		Utilities.constrain(m_cmbSharedResourceTrees, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				valueInsets, 1.0, 1.0, 1, 1);

		m_chkRestoreOSOnly = new CommonCheckBox(LB_RestoreSysDisksOnly);
		Utilities.constrain(m_chkRestoreOSOnly, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 0, 1);

		m_chkImportVolGroups = new CommonCheckBox(
				RB_MakeAvailableVolsOnNonRestoredDisks);
		Utilities.constrain(m_chkImportVolGroups, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 0, 1);

		m_chkRunEP = new CommonCheckBox(LB_RunEP);
		Utilities.constrain(m_chkRunEP, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				valueInsets, 1.0, 1.0, 0, 1);

		m_chkEnableLogging = new CommonCheckBox(LB_EnableLogging);
		// When the quick-format box is absent, this row is the last option row and takes the
		// 10-pixel bottom gap.
		Utilities.constrain(m_chkEnableLogging, northPanel, 0, ++gridy,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				(m_selClient.getOs() == 1
						? valueInsets : new Insets(0, 20, 10, 30)), 1.0, 1.0,
				0, 1);

		// The quick-format check box is created only for OS type 1, so m_chkQuickFormatting is
		// null for other clients and every use checks for that.
		if (m_selClient.getOs() == 1) {
			m_chkQuickFormatting = new CommonCheckBox(LB_UseQuickFormatting);
			Utilities.constrain(m_chkQuickFormatting, northPanel, 0, ++gridy,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 20, 10, 60), 1.0, 1.0, 0, 1);
		}

		//Policy based restore
        m_chkPolicy = new CommonCheckBox(LB_UsePolicy);
        m_policyModel = new DefaultVectorComboBoxModel();
        m_cmbPolicy = new LightComboBox(m_policyModel);
        m_cmbPolicy.setMaximumRowCount(4);
        
        Dimension policySize = new Dimension(m_cmbConfigurations.getPreferredSize());
        // The policy combo takes the configuration combo's height but a narrower 150-pixel width.
        policySize.width = 150;
        m_cmbPolicy.setPreferredSize(policySize);
        m_cmbPolicy.setUsingSteppedPopup(true);
        // Starts disabled; actionPerformed enables it only while m_chkPolicy is checked.
        m_cmbPolicy.setEnabled(false);
        m_cmbPolicy.addActionListener(this);

        Utilities.constrain(m_chkPolicy, northPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                valueInsets, 1.0, 1.0, 2, 1);

        Utilities.constrain(m_cmbPolicy, northPanel, 0, ++gridy,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 40, 30, 30), 1.0, 1.0, 1, 1);

        m_chkPolicy.addActionListener(this);

		southPanel = new AnimationStatusButtonPanel();
		southPanel.addActionListener(this);
		// OK is the default button, so Enter submits the prepare request through actionPerformed.
		setDefaultButton(southPanel
				.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));

		getContentPane().add(northPanel, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);

		//Fetch the backup end dates info
        m_bmrHostsPortal.refreshBackupEndDatesInfo(m_selClient, m_bmrClientModelAdapter);
	}

	/**
	 * Linear search by configuration id; it returns null when no entry matches. It expects
	 * m_configSystemInfoArr to be set and conf to be non-null.
	 */
	private vrts.nbu.admin.bmr.db.System getSystemForConfig(Config conf) {
		for (int i = 0; i < m_configSystemInfoArr.length; i++) {
			if (m_configSystemInfoArr[i].getConfig().getId() == conf.getId())
				return m_configSystemInfoArr[i].getSystem();
		}
		return null;
	}

	/**
	 * Replaces the combo contents. With no caller-chosen configuration, every configuration of
	 * type 2 is selected in turn, so the last one stays selected. For OS type 1 clients, a
	 * volume-info fetch is issued for each of them.
	 */
	public void setConfigurations(Vector configs) {
		m_configurationsModel.changeModel(configs);

		if (m_selConf == null) { // no config specified
			// Assign the 'Windows' configuration as default config
			// if it is present.
			for (int i = 0; i < m_configs.length; i++) {
				if (m_configs[i].getType() == 2) {
					m_configurationsModel.setSelectedItem(m_configs[i]);
					if (m_selClient.getOs() == 1) {
						m_bmrHostsPortal
								.getVolumeInfoForClient(m_configs[i].getId(),
										m_bmrClientModelAdapter);
					}
				}
			}
		}
	}

	public void setConfigurations(Config[] configs) {
		// The array is sorted in place by NameComparator, so the m_configs array passed in from
		// setConfigsInCombo is reordered as well.
		Arrays.sort(configs, new NameComparator());

		Vector vec = new Vector();

		if (configs != null) {
			for (int i = 0; i < configs.length; i++)
				vec.add(configs[i]);
		}

		setConfigurations(vec);
	}

	public void setSelectedConfiguration(Config config) {
		// A null config means the caller gave none. The first configuration of type 2 is selected,
		// or the selection is left unchanged if none exists.
		if (config == null && m_configs != null) { // no config specified
			// Assign the 'Windows' configuration as default config
			// if it is present.
			for (int i = 0; i < m_configs.length; i++) {
				if (m_configs[i].getType() == 2) {
					m_cmbConfigurations.setSelectedItem(m_configs[i]);
					return;
				}
			}
			return;
		}

		// Matches by id rather than identity, because the combo may hold different Config
		// instances from a later refresh.
		for (int i = 0; i < m_cmbConfigurations.getItemCount(); i++) {
			if (((Config) m_cmbConfigurations.getItemAt(i)).getId() == config
					.getId()) {
				m_cmbConfigurations.setSelectedIndex(i);
				break;
			}
		}
	}

	private void setSRTsInCombo(Vector srts) {
		// Sorting by name before replacing the model makes the first entry, which is selected by
		// default, the alphabetically first usable SRT.
		Collections.sort(srts, new NameComparator());

		m_srtsModel.changeModel(srts);

		if (srts != null && srts.size() != 0)
			m_srtsModel.setSelectedItem(srts.elementAt(0));
	}

	public void setSRTs(Srt[] srts, String architecture) {
		Vector vec = new Vector();
		// A null architecture means the configuration's system is unknown, so the client's own
		// architecture is used; an empty string is matched as it is.
		if (architecture == null)
			architecture = m_selClient.getArchitecture();
		if (srts != null) {
			for (int i = 0; i < srts.length; i++) {

				if (canUseSRTForPtR(srts[i], architecture))
					vec.add(srts[i]);
			}
		}

		setSRTsInCombo(vec);
	}

	/**
	 * Accepts an SRT only if it is compatible with the client's OS fields, has state 1 or 5, and
	 * matches the architecture. Extra rules then apply. For an OS type 2 client not on i86pc, the
	 * SRT must fall on the same side of Generic_137137-09 as the configuration's kernel. For an OS
	 * type 5 client with firmware 2, the SRT's BMR version must be at least 8.0.0. All other
	 * clients are accepted once the first test passes.
	 */
	private boolean canUseSRTForPtR(Srt srt, String architecture) {

		// SRT state must be 1 or 5; the architecture check is skipped for
		// OS type 2.
		if (Utilities.canUseSRTForClient(m_selClient.getOs(), m_selClient
				.getOsLevel(), m_selClient.getOsQualifier(), srt.getOs(), srt
				.getOsLevel(), srt.getOsQualifier(), srt.getType())
				&& (srt.getState() == 1 || srt.getState() == 5)
				&& (m_selClient.getOs() == 2 || architecture
						.equals(srt.getArchitecture()))) {

			// The system data comes from the configuration currently selected in the combo, not
			// from the architecture argument.
			vrts.nbu.admin.bmr.db.System sys = getSystemForConfig((Config) m_cmbConfigurations
					.getSelectedItem());

			if (m_selClient.getOs() == 2
					&& !architecture.equals("i86pc")) {
				String kernelVersion = null;

				// With no system record, kernelVersion stays null and is passed as is to the
				// Solaris version check.
				if (sys != null)
					kernelVersion = sys.getKernelVersion();

				if (Utilities.isSolarisKernelVersionCompatible(kernelVersion,
						"Generic_137137-09")) {
					// If kernel offset version is Generic_137137-09 or above,
					// only use an SRT having a Generic_137137-09 or above
					// 'kernelVersion'.
					if (Utilities.isSolarisKernelVersionCompatible(srt
							.getKernelVersion(), "Generic_137137-09"))
						return true;
				} else { // kernelVersion is below Generic_137137-09
					// Only use an SRT whose kernel version is also below
					// Generic_137137-09.
					if (!Utilities.isSolarisKernelVersionCompatible(srt
							.getKernelVersion(), "Generic_137137-09"))
						return true;
				}
			} else if (m_selClient.getOs() == 5 && sys != null
					&& sys.getFirmware() == 2) { // firmware type EFI
				if (HostGenderInfoProvider.compareLevels(srt.getBmrVersion(),
						"8.0.0"))
					// If srt's bmr ver. is at least 8.0.0, then it's usable.
					// Otherwise, not.
					return true;
				else
					//srt's bmr ver. is lesser than 8.0, not usable.
					return false;
			} else
				return true;
		}

		return false;
	}

	public void setRestoreOptions(RestoreOptions ro) {
		// If either manager bit 1 or bit 0x200 is set in the volume info, the import option is
		// forced on and locked.
		if ((m_volInfo != null)
				&& (((m_volInfo.getManagers() & 1L) != 0) || ((m_volInfo
						.getManagers() & 0x200L) != 0))) {
			m_chkImportVolGroups.setSelected(true);
			m_chkImportVolGroups.setEnabled(false);
		}

		// With no stored options, logging is turned on as the default and the other boxes keep
		// their current state.
		if (ro == null) {
			m_chkEnableLogging.setSelected(true);
			return;
		}

		// The saved SRT is matched by name against the unfiltered list. If no name matches, the
		// combo keeps its current selection.
		if (m_srts != null) {
			for (int i = 0; i < m_srts.length; i++) {
				if (m_srts[i].getName().equals(ro.getSrtName())) {
					m_cmbSharedResourceTrees.setSelectedItem(m_srts[i]);
					break;
				}
			}
		}

		m_chkRestoreOSOnly.setSelected(ro.getSystemOnly());
		m_chkRunEP.setSelected(ro.getRunEp());
		m_chkEnableLogging.setSelected(ro.getLogging());
		if (m_chkImportVolGroups != null)
			m_chkImportVolGroups.setSelected(ro.getImportVgs());
		if (m_chkQuickFormatting != null)
			m_chkQuickFormatting.setSelected(ro.getQuickFormat());
	}

	public void actionPerformed(ActionEvent e) {

		// Enable the policy combobox only while the policy check box is selected
        if (e.getSource() == m_chkPolicy)
        {
            m_cmbPolicy.setEnabled(m_chkPolicy.isSelected());
        }
		// After the policy check, the same event is also compared against the OK, Cancel and Help
		// commands; an event matching none of them does nothing further.
		if (e.getActionCommand().equals(BT_OK)) {
			String srtName = null;

			// An empty SRT combo means no SRT passed the filter for the chosen configuration, so
			// the request is refused.
			if (m_cmbSharedResourceTrees.getSelectedItem() == null) {
				AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
						ERROR_NoMatchingSRTsforConfiguration,
						DG_BMRMgt, 0);
				return;
			} else
				srtName = m_cmbSharedResourceTrees.getSelectedItem().toString();

			Object selConf = m_cmbConfigurations.getSelectedItem();
			String policy = null;
			// The policy is sent only while its check box is ticked; otherwise null is passed.
			if (m_chkPolicy.isSelected()) {
                policy = (String) m_cmbPolicy.getSelectedItem();
			}

			//Request the PrepareToRestore

			m_bmrHostsPortal.prepareToRestoreClient(m_selClient,

			(Config) selConf, srtName, m_chkRestoreOSOnly.isSelected(),

			m_chkImportVolGroups.isSelected(),

			(m_chkQuickFormatting == null ? false
					: m_chkQuickFormatting.isSelected()), false,

			m_chkRunEP.isSelected(), m_chkEnableLogging.isSelected(),
					m_bmrClientModelAdapter, policy);

			// Input stays blocked until clientPreparedForRestore or the client adapter's
			// portalException calls stopProgressStatus.
			startProgressStatus();

		} else if (e.getActionCommand().equals(BT_Cancel))
			dispose();
		else if (e.getActionCommand().equals(BT_Help)) {
			Util
					.showHelpTopic("Bmr", //$NON-NLS-1$
							"BMRPrepareToRestoreDialog", //$NON-NLS-1$
							Util.getWindow(this));
		}
	}

	public void dispose() {
		// All three adapters are unregistered so the portals stop calling back into this dialog
		// once it is closed.
		m_bmrHostsPortal.removeClientModelListener(m_bmrClientModelAdapter);

		m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);

		m_bmrClientConfigPortal
				.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);

		// The manager key is the dialog title followed by the server name.
		PrepareToRestoreDialogManager
				.removePrepareToRestoreDialog(getTitle()
						+ m_uiArgSup.getServerName());
		super.dispose();
	}

	private void startProgressStatus() {
		blockInput(true);
		southPanel.start();
	}

	private void stopProgressStatus() {
		allowInput();
		southPanel.stop();
	}

	private CommonDialog getDialog() {
		return this;
	}

	/**
	 * The cursor returns to normal only when all four replies have arrived. Restore options are
	 * applied without waiting for configurations, because they need only SRTs, options and volume
	 * info. Any later call with those flags set applies them again.
	 */
	private void checkAllDone() {
		if (gotConfigs && gotSRTs && gotRO && m_volInfoNeedsFetch == false)
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		if (gotSRTs && gotRO && m_volInfoNeedsFetch == false)
			setRestoreOptions(m_restoreOptions);
	}

	class MyBMRClientConfigurationModelAdapter extends
			BMRClientConfigurationModelAdapter {

		public void clientConfigurationAdded(BMRClientConfigurationModelEvent
				event) {
			reflectConfigurations(event);
		}

		public void clientConfigurationsDeleted(
				BMRClientConfigurationModelEvent event) {
			reflectConfigurations(event);
		}

		/**
		 * Only this callback marks configurations as received; the add and delete callbacks just
		 * refresh the combo.
		 */
		public void clientConfigSystemFetched(BMRConfigSystemModelEvent event) {
			reflectConfigurations(event);

			gotConfigs = true;

			checkAllDone();
		}

		/**
		 * Events for other clients are ignored. Unlike the system-info overload, this one leaves
		 * m_configSystemInfoArr unchanged.
		 */
		public void reflectConfigurations(BMRClientConfigurationModelEvent
				event) {
			if (event.getClientName().equals(m_selClient.getHostName())) {
				m_configs = event.getCompleteClientConfigurationInfo();

				setConfigsInCombo();
			}
		}

		public void reflectConfigurations(BMRConfigSystemModelEvent event) {
			if (event.getClientName().equals(m_selClient.getHostName())) {
				m_configSystemInfoArr = event.getConfigSystemInfo();

				// Rebuilds m_configs from the paired system info so that both arrays describe the
				// same configurations.
				m_configs = new Config[m_configSystemInfoArr.length];

				for (int i = 0; i < m_configSystemInfoArr.length; i++)
					m_configs[i] = m_configSystemInfoArr[i].getConfig();

				setConfigsInCombo();
			}
		}

		private void setConfigsInCombo() {
			// The current selection is saved before the model is replaced and restored afterwards,
			// so a refresh does not move the user's choice.
			Object sel = m_cmbConfigurations.getSelectedItem();

			setConfigurations(m_configs);

			if (sel != null)
				m_cmbConfigurations.setSelectedItem(sel);
			else
				// "sel" will be null the first time reflectConfigurations
				// is called. Call this method so that the correct configuration
				// is selected by default.
				setSelectedConfiguration(m_selConf);
		}

		/**
		 * Reports the error and resets both cursors. It then re-shows and raises the dialog so the
		 * user can continue.
		 */
		public void portalException(PortalExceptionEvent event) {
			Utilities.handlePortalException(event, getDialog());

			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setVisible(true);
			toFront();
		}
	}

	class MyBMRSRTModelAdapter implements BMRSRTModelListener {

		public void srtCopied(BMRSRTModelEvent event) {
			reflectSRTs(event);
		}

		public void srtDeleted(BMRSRTModelEvent event) {
			reflectSRTs(event);
		}

		public void srtRefreshed(BMRSRTModelEvent event) {
			reflectSRTs(event);

			gotSRTs = true;

			checkAllDone();
		}

		/**
		 * An empty or missing SRT list closes the dialog. The combo is filled only after system
		 * info is present, using the client's architecture; until then the configuration listener
		 * fills it.
		 */
		public void reflectSRTs(BMRSRTModelEvent event) {
			m_srts = event.getCompleteSRTInfo();

			if (m_srts == null || m_srts.length == 0) {
				AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
						ERROR_NoSRTsDefinedOnThisServer, DG_BMRMgt, 0);

				dispose(); // No point continuing...
				return;
			}

			if (m_configSystemInfoArr != null) {
				Object sel = m_cmbSharedResourceTrees.getSelectedItem();

				setSRTs(m_srts, null);

				// Restores the earlier SRT choice after the refresh, when there was one.
				if (sel != null)
					m_cmbSharedResourceTrees.setSelectedItem(sel);
			}
		}

		public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent event) {
			//	we should not receive this event.
		}

		public void portalException(PortalExceptionEvent event) {
			Utilities.handlePortalException(event, getDialog());

			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setVisible(true);
			toFront();
		}
	}

	class MyBMRClientModelAdapter extends BMRClientModelAdapter {

		public void clientsDeleted(BMRClientModelEvent event) {

			Client[] clientArr = event.getChangedClientInfo();

			// Only the first changed client is compared with this dialog's client.
			Client clientSource = clientArr[0];

			if (clientSource.getHostName().equals(m_selClient.getHostName()))
				dispose();
		}

		public void clientPreparedForRestore(BMRClientModelEvent event) {
			Client[] clientArr = event.getChangedClientInfo();

			Client clientSource = clientArr[0];

			if (clientSource.getHostName().equals(m_selClient.getHostName())) {

				// Input is unblocked and the dialog closed before the result is shown. The success
				// text still reads the combo selections, which remain set after dispose.
				stopProgressStatus();

				dispose();
				String strErr[];
				// Non-null messages are treated as the outcome: each one goes on its own line, is
				// logged at debug level 4, and is shown to the user.
				if (event.getMessages() != null) {
					strErr = event.getMessages();
					StringBuffer err = new StringBuffer();

					for (int i = 0; i < strErr.length; i++) {
						err.append(strErr[i]);
						err.append("\n");
					}

					Debug.println(4, err.toString(), true);

					AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),
							err.toString(), DG_PrepareToRestore, 1);
					m_uiArgSup.getFrame().setCursor(
							Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				} else {

					AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(),

					SharedUtil.format(FMT_PtRSuccessful,

					new String[] {

					clientSource.getHostName(),

							m_cmbConfigurations.getSelectedItem().toString(),

							m_cmbSharedResourceTrees.getSelectedItem()
									.toString()

					}),

					DG_PrepareToRestore,

					1);
					m_uiArgSup.getFrame().setCursor(
							Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}

			}
		}

		public void clientRestoreOptionsRetrieved(
				BMRClientRestoreOptionsModelEvent event) {
			// A null options object still counts as a reply, so m_restoreOptions stays null and
			// setRestoreOptions later applies the logging default.
			if (event.getChangedROInfo() == null) {
				gotRO = true;

				checkAllDone();

				return;
			}

			if (event.getChangedROInfo().getClientName().equals(
					m_selClient.getHostName())) {
				m_restoreOptions = event.getChangedROInfo();

				gotRO = true;

				checkAllDone();
			}
		}

		public void clientVolInfoRetrieved(BMRClientVolInfoModelEvent event) {
			// Any volume-info reply clears the flag, with no client-name check.
			m_volInfoNeedsFetch = false;
			m_volInfo = event.getVolumeInfo();

			checkAllDone();
		}
		public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent m_evt)
		{
		    //Ensure its for the correct client
		    if (m_evt.getClientName().equals(m_selClient.getHostName()))
		    {
		        m_policiesEndDates = m_evt.getCompleteEndDateInfo();
		        // Fills the policy combo and resets the cursor. This is independent of
		        // checkAllDone, so the cursor can return to normal before the other fetches
		        // finish.
		        setPolicy();
		        PrepareToRestoreDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    }
		}

		public void portalException(PortalExceptionEvent event) {
			// Unlike the other adapters, this one also stops the progress animation, because the
			// prepare request reports its errors here.
			stopProgressStatus();
			Utilities.handlePortalException(event, getDialog());

			m_uiArgSup.getFrame().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * This method sets the available policies in the
	 * policy combo-box
	 */
	public void setPolicy()
	{
		// Collects the policy names, which are the keys of m_policiesEndDates, sorts them with
		// NameComparator, and selects the first one. With a null or empty table, the combo keeps
		// its earlier contents.
		Vector vecPolicies = null;
		
		//If the hash-table is vacant return
		if(m_policiesEndDates == null || m_policiesEndDates.isEmpty())
			return ;
		
		//Extract the keys
		Enumeration enumPolicy = m_policiesEndDates.keys();
		vecPolicies = new Vector();
		
		while (enumPolicy.hasMoreElements())
		{
		    String policyName = (String)enumPolicy.nextElement();
		    vecPolicies.add(policyName);
		}
		
		if(vecPolicies != null)
		{
		    //convert the list of policies into array of strings
		    String[] arrPolicies = new String[vecPolicies.size()];
		    vecPolicies.copyInto(arrPolicies);
		    
		    //Sort the policies by name
		    java.util.Arrays.sort(arrPolicies,new NameComparator());
		    
		    Vector vecSortedPolicies = new Vector();
		    
		    for(int i=0;i < arrPolicies.length; i++)
		        vecSortedPolicies.add(arrPolicies[i]);
		    
		    m_policyModel.changeModel(vecSortedPolicies);
		    // Selects the alphabetically first policy; the list is known to be non-empty because
		    // the table had at least one key.
		    m_cmbPolicy.setSelectedItem((String)vecSortedPolicies.firstElement());
		}		
	}
}
