/*
 * Lets the user import clients into a LiveUpdate policy, either from a UTF-8 text file or from
 * other policies, through a dialog built by init. Pressing OK with the file option selected reads
 * the file, checks each hardware/OS pair against the list fetched from the master server, and
 * passes the results to an ImportClientsFromFileDlg. With the policy option, an
 * ImportClientsFromPolicyDlg is opened and filled in the background by getAllPolicies. The portal
 * delegate, the fetched OS list and the parsed-entry list are held in fields shared across these
 * methods. Clients the user finally picks come back through processImportedClients to the parent
 * dialog.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromFileDlg;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromPolicyDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ParsedClientInfo;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.admin.HardwareOSListItem;
import vrts.shared.utilities.SharedUtil;

public class ImportClientsBaseDlg extends CommonBaseDialog implements
		LocalizedConstants, ActionListener {

	/**
	 * Supplies the policy name used in dialog titles and excluded from the policy list.
	 */
	private PolicyInfo m_policyInfo = null;
	private ImportClientsFromPolicyDlg importClientsFromPolicyDlg = null;
	private DefaultPolicyResources m_policyResources = null;
	private BusyAnimation busyAnimation = null;
	/**
	 * Created on first use by getPolicyDelegate and reused for every later fetch.
	 */
	private IPolicyPortal policyDelegate = null;
	private CommonDialog parent = null;
	private String serverName;
	/**
	 * Filled by okButton_clicked before any line is parsed; isValidoshw reads it, so that method
	 * only works after a fetch.
	 */
	private Vector hardwareAndOSList = null;
	/**
	 * Parsed entries for the current file; isDuplicate searches it, and it is cleared after each
	 * import attempt so the next file starts empty.
	 */
	private Vector addModel = null;

	private CommonRadioButton selectImporttxFile = null;
	private CommonRadioButton selectImportPolicies = null;
	private ButtonGroup importType = null;
	/**
	 * Holds the two radio options, the file path row, the format note and the lower separator.
	 */
	private JPanel vhdDiskSize = new JPanel();
	private JPanel serverPanel = new JPanel();
	private JLabel serverLabel = null;
	private JLabel serverField = null;
	private MultilineLabel fileInfoLabel = null;
	private CommonTextField locationText = null;
	private JVButton browseButton;
	private JFileChooser fileChooser_;
	private String fileName = null;
	private String fileNamewithPath = null;
	private LightImageCanvas serverImage;
	private JSeparator lineOne;
	private JSeparator lineTwo;
	/**
	 * A line starting with any of these strings is skipped when reading the client file.
	 */
	private String[] InvalidChars = { "~", "!", "@", "#", "$", "%", "^", "&",
			"*", "(", ")", "-", "+" };

	public ImportClientsBaseDlg(CommonDialog f, String title, boolean modal,
			PolicyInfo m_policyInfo, DefaultPolicyResources m_policyResources) {
		// The dialog is not laid out here; the caller must call init before showing it.
		super(f, title, modal, null);
		this.m_policyInfo = m_policyInfo;
		this.m_policyResources = m_policyResources;
		this.parent = f;
	}

	/**
	 * Builds the components and layout of the dialog for importing clients.
	 */
	public void init() {
		// The top row is the server panel, the middle row is the option panel, and the bottom row
		// is the button panel.
		setLayout(new GridBagLayout());
		setIconImage();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		vhdDiskSize.setLayout(new GridBagLayout());
		serverPanel.setLayout(new GridBagLayout());
		selectImporttxFile = new CommonRadioButton(RB_Import_Clients_From_File);
		// The file option starts out selected, so the path field begins enabled and takes focus
		// when the window opens.
		selectImporttxFile.setSelected(true);
		selectImporttxFile.addActionListener(this);
		selectImportPolicies = new CommonRadioButton(
				RB_Import_Clients_From_Policy);
		selectImportPolicies.addActionListener(this);
		serverLabel = new JLabel(LBc_Master_server);
		serverName = m_policyResources.getServerName();
		locationText = new CommonTextField();
		browseButton = new JVButton(BTe_Browse_Button);
		fileChooser_ = new JFileChooser();
		// Only a file approved in the chooser replaces the path text; cancelling leaves any typed
		// path unchanged.
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ee) {
				fileChooser_.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int retval = fileChooser_
						.showOpenDialog(ImportClientsBaseDlg.this);
				if (retval == JFileChooser.APPROVE_OPTION) {
					String absolutepath = fileChooser_.getSelectedFile()
							.getAbsolutePath();
					locationText.setText(absolutepath);
				}
			}
		});

		fileInfoLabel = new MultilineLabel(LB_File_Format_Info);
		// Grouping the two radio buttons makes them mutually exclusive, and actionPerformed then
		// enables or disables the path field.
		importType = new ButtonGroup();
		importType.add(selectImporttxFile);
		importType.add(selectImportPolicies);
		addModel = new Vector();
		lineOne = new JSeparator(JSeparator.HORIZONTAL);
		lineTwo = new JSeparator(JSeparator.HORIZONTAL);
		if (serverName != null) {
			serverField = new JLabel(serverName);
		}

		// first radio button panel
		GUIHelper.addTo(vhdDiskSize, selectImporttxFile, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(vhdDiskSize, locationText, 0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 30, 0, 0), 0, 5);
		GUIHelper.addTo(vhdDiskSize, browseButton, 1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(
						0, 10, 0, 10), 0, 5);
		GUIHelper.addTo(vhdDiskSize, fileInfoLabel, 0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 30, 0, 20), 0, 0);
		GUIHelper.addTo(vhdDiskSize, selectImportPolicies, 0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(vhdDiskSize, lineTwo, 0, 4, 2, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 10), 0, 0);

		// server panel
		LightImageCanvas image = getServerImage();
		// getServerImage returns null when the icon cannot be loaded, and in that case the row has
		// no image cell.
		if (image != null) {
			GUIHelper.addTo(serverPanel, image, 0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 10, 0, 0), 0, 0);
		}
		GUIHelper.addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, serverField, 2, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, lineOne, 0, 1, 3, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 10), 0, 0);

		GUIHelper.addTo(this, serverPanel, 0, 0, 1, 1, 0.0, 0.5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, vhdDiskSize, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 2, 2, 1, 1.0,
				0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 10, 10), 0, 0);

		// Pressing Enter triggers okButton_clicked through the default button.
		getRootPane().setDefaultButton(okButton_);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				locationText.requestFocus();
			}
		});
		setSize(600, 270);
	}

	public void setIconImage() {
		URL url = SharedUtil.getURL(GF_IconAdministration);
		Image icon = SharedUtil.getImage(url);
		// Waits until the icon is fully loaded before setting it, so the window never gets a
		// partly loaded image.
		Util.waitForImage(icon, this);
		setIconImage(icon);
	}

	/**
	 * The policy branch calls init before getAllPolicies, because the background work sets the
	 * cursor and blocks input on that dialog.
	 */
	public void okButton_clicked() {
		if (selectImportPolicies.isSelected()) {
			String args[] = new String[] { m_policyInfo.getPolicyName() };
			String title = SharedUtil.format(LocalizedString.Import_CLIENT_TITLE, args);
			importClientsFromPolicyDlg = new ImportClientsFromPolicyDlg(this,
					true, title);
			importClientsFromPolicyDlg.init();
			getAllPolicies(m_policyInfo.getPolicyName());
			// The child dialog is modal, so this call returns only after it closes; the policy
			// list loads into it while it is shown.
			importClientsFromPolicyDlg.setVisible(true);
		} else {
			// An empty path stops here. The check runs on the text before it is trimmed.
			if (locationText.getText().equals("")) {
				ErrorDisplayUtil.showErrorMessage(this, LocalizedString.EMPTY_FILE_NAME,
						LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
				return;
			}
			fileNamewithPath = locationText.getText().trim();
			fileName = parseFileName(fileNamewithPath);
			// Stays true unless at least one line gives a valid, non-duplicate client, so a file
			// with only invalid, incomplete or header lines is reported as unreadable.
			boolean fileReadError = true;
			Cursor savedCursor = this.getCursor();
			this.setCursor(WAIT_CURSOR);

			ImportClientsFromFileDlg importClientsFromFileDlg = new ImportClientsFromFileDlg(
					this, true, SharedUtil.format(LocalizedString.Import_CLIENT_TITLE,
							new Object[] { m_policyInfo.getPolicyName() }));

			try {
				// Adds the VM pair so it counts as valid alongside the OS list returned by the
				// server.
				hardwareAndOSList = getPolicyDelegate(m_policyResources)
						.fetchClientOS();
				hardwareAndOSList.add(new HardwareOSListItem(
						VM_Machine_Hardware, VM_Machine_OS));
				StringTokenizer tokens;
				String part = "";
				String hw = "";
				String os = "";
				String clientName = "";
				Vector tokenVector = new Vector();
				FileInputStream fileInputStream = new FileInputStream(
						fileNamewithPath);
				InputStreamReader inputStreamReader = new InputStreamReader(
						fileInputStream, "UTF-8");
				BufferedReader fileBufferedReader = new BufferedReader(
						inputStreamReader);
				String s;
				while ((s = fileBufferedReader.readLine()) != null) {

					// A line is split on spaces and tabs, and at most three tokens are kept. For
					// example, "Intel Windows host1 extra" keeps hw=Intel, os=Windows,
					// client=host1.
					if (invalidCharStart(s) == false) {
						if (s.length() > 0) {
							tokens = new StringTokenizer(s, " \t");
							for (int i = 0; tokens.hasMoreTokens() && i < 3; i++) {
								part = tokens.nextToken();
								part = part.trim();
								tokenVector.add(part);
							}
							if (tokenVector.size() == 3) {
								// A header row is dropped when its first token is "Hardware" or
								// its second token is "OS", compared without regard to case.
								if (((String) tokenVector.get(0))
										.equalsIgnoreCase("Hardware")
										|| ((String) tokenVector.get(1))
												.equalsIgnoreCase("OS")) {
									tokenVector.clear();
									continue;
								} else {
									hw = (String) tokenVector.get(0);
									os = (String) tokenVector.get(1);
									clientName = (String) tokenVector.get(2);
									// Builds the same "hw, os" form that isValidoshw matches
									// against, for example "Intel, Windows".
									String compair = hw + ", " + os;
									// A client whose name is already listed is dropped whatever
									// its status. Invalid pairs are still listed but do not clear
									// fileReadError.
									if (isValidoshw(compair) == true) {
										if (isDuplicate(clientName) == false) {
											fileReadError = false;
											addModel.add(new ParsedClientInfo(
													new ClientInfo(clientName,
															hw, os),
													Available_Label));
										}
									} else if (isDuplicate(clientName) == false)
										addModel.add(new ParsedClientInfo(
												new ClientInfo(clientName, hw,
														os), Invalid_Label));
								}
							} else if (tokenVector.size() == 2) {
								// Lines with one or two tokens have no name to check for
								// duplicates, so each one is added as an incomplete entry with
								// placeholder values.
								clientName = Not_Available_Label;
								hw = Not_Available_Label;
								os = Not_Available_Label;
								addModel.add(new ParsedClientInfo(
										new ClientInfo(clientName, hw, os),
										Incomplete_Label));
							} else if (tokenVector.size() == 1) {
								clientName = Not_Available_Label;
								hw = Not_Available_Label;
								os = Not_Available_Label;
								addModel.add(new ParsedClientInfo(
										new ClientInfo(clientName, hw, os),
										Incomplete_Label));
							} else
								continue;
							// Resets the token buffer so the next line's tokens start at index 0.
							tokenVector.clear();
						}
					}
				}
				fileBufferedReader.close();
				inputStreamReader.close();
				fileInputStream.close();
			} catch (Exception ex) {
				// A missing file gets a message naming the full path; any other failure shows the
				// exception's own message. Both cases restore the cursor and skip the import
				// dialog.
				if (ex instanceof FileNotFoundException) {
					ErrorDisplayUtil.showErrorMessage(
							this,
							SharedUtil.format(
									LocalizedString.FILE_NOT_FOUND_ERROR_MSG,
									new Object[] { fileNamewithPath }),
							LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
					this.setCursor(savedCursor);
					return;
				} else {
					ErrorDisplayUtil.showErrorMessage(this,
							ex.getLocalizedMessage(), LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
					this.setCursor(savedCursor);
					return;
				}
			}

			if (fileReadError) {
				ErrorDisplayUtil.showErrorMessage(
						this,
						SharedUtil.format(LocalizedString.FILE_READ_ERROR,
								new Object[] { fileName }),
						LocalizedString.LIVE_UPDATE_DIALOG_TITLE,
						2);
				// Drops the invalid and incomplete entries gathered from the rejected file before
				// returning.
				addModel.clear();
				this.setCursor(savedCursor);
				return;
			}

			importClientsFromFileDlg.init();
			importClientsFromFileDlg.updateModel(addModel);
			importClientsFromFileDlg.setFileNameLabel(SharedUtil.format(
					LocalizedString.FILE_NAME_LABEL,
					new Object[] { fileName }));
			// The count covers every listed entry, including invalid and incomplete ones, not only
			// importable clients.
			importClientsFromFileDlg.setClientCountLabel(SharedUtil.format(
					LocalizedString.CLIENT_COUNT_LABEL, new Object[] { new Integer(
							addModel.size()) }));
			addModel.clear();
			this.setCursor(savedCursor);
			try {
				importClientsFromFileDlg.setVisible(true);
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Matches prefixes exactly, so "#host" is skipped but " #host", which has a leading space, is
	 * read as data.
	 */
	public boolean invalidCharStart(String line) {
		boolean invalid = false;
		int i;
		for (i = 0; i < InvalidChars.length; i++) {
			if (line.startsWith(InvalidChars[i])) {
				invalid = true;
				break;
			}
		}
		return invalid;
	}

	public String parseFileName(String namewithPath) {
		// Keeps the last token after splitting on both kinds of path separator. For example,
		// "C:\data/clients.txt" gives "clients.txt", and an empty path gives "".
		StringTokenizer token = new StringTokenizer(namewithPath, "\\/");
		String filename = "";
		while (token.hasMoreTokens()) {
			filename = token.nextToken();
		}
		return filename;
	}

	/**
	 * The match is exact and case-sensitive against each list item's toString, so "intel, windows"
	 * does not match "Intel, Windows".
	 */
	public boolean isValidoshw(String oshw) {
		boolean validoshw = false;
		int i;
		for (i = 0; i < hardwareAndOSList.size(); i++) {
			if (oshw.equals(hardwareAndOSList.get(i).toString()) == true) {
				validoshw = true;
				break;
			}
			validoshw = false;
		}
		return validoshw;
	}

	/**
	 * Compares names exactly and case-sensitively against every entry already parsed from this
	 * file, including invalid ones.
	 */
	public boolean isDuplicate(String clientName) {
		boolean duplicate = false;
		ParsedClientInfo cl;
		if (addModel.isEmpty())
			return false;
		for (int i = 0; i < addModel.size(); i++) {
			cl = (ParsedClientInfo) addModel.get(i);
			if (cl.getClientName().equals(clientName)) {
				duplicate = true;
				break;
			}
		}
		return duplicate;
	}

	/**
	 * The file radio button re-enables the path field; any other source clears the field and
	 * disables it.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(selectImporttxFile)) {
			locationText.setEnabled(true);
			locationText.requestFocus();
		} else {
			locationText.setText("");
			locationText.setEnabled(false);
		}
	}

	/**
	 * The list built in construct reaches the child dialog through updateClientModel in finished.
	 */
	public ArrayList getAllPolicies(final String policyName) {
		final ArrayList allPolicies = new ArrayList();
		SwingWorker worker = new SwingWorker() {

			public Object construct() {
				try {
					importClientsFromPolicyDlg.setCursor(WAIT_CURSOR);
					importClientsFromPolicyDlg.blockInput(true);
					ArrayList allPolicies = new ArrayList();
					PolicyInfo policyInfos[] = getPolicyDelegate(
							m_policyResources).fetchLiveUpdatePolicies();
					if (policyInfos != null) {
						for (int j = 0; j < policyInfos.length; j++) {
							// First adds the other LiveUpdate policies, skipping the one being
							// edited (compared without regard to case). The general policy list is
							// then appended after them.
							if (policyInfos[j].getAttributes().getJobSubType()
									.equals("LIVEUPDATE")
									&& !policyInfos[j].getPolicyName()
											.equalsIgnoreCase(policyName)) {
								allPolicies.add(policyInfos[j]);
							}
						}
					}
					policyInfos = getPolicyDelegate(m_policyResources)
							.fetchPolicyList(false);
					allPolicies.addAll(Arrays.asList(policyInfos));
					return allPolicies;
				} catch (PortalException pe) {
					// The exception is returned as the value instead of thrown, so finished can
					// tell failure from success with instanceof.
					return pe;
				}

			}

			public void finished() {
				showBusy(false);
				Object returnValue;
				ArrayList policies = null;
				returnValue = getValue();
				// On failure the model is left unchanged, but the cursor and input are restored in
				// both cases.
				if (!(returnValue instanceof PortalException)) {
					policies = (ArrayList) returnValue;
					importClientsFromPolicyDlg.updateClientModel(new Vector(
							policies));
				}
				importClientsFromPolicyDlg.setCursor(DEFAULT_CURSOR);
				importClientsFromPolicyDlg.allowInput();
			}
		};
		worker.start();
		return allPolicies;
	}

	private LightImageCanvas getServerImage() {
		// Loads the image once and caches it. Load errors are swallowed, leaving the field null so
		// init omits the image.
		if (serverImage == null) {
			URL url = URLs.MASTER_SERVER_GIF;
			if (url != null) {
				try {
					Image image = SharedUtil.getImage(url);
					Util.waitForImage(image, this);
					serverImage = new LightImageCanvas(image, this);
				} catch (Exception ex) {
				}
			}
		}
		return serverImage;

	}

	private void showBusy(boolean busy) {
		Cursor oldCursor = null;
		if (busy) {
			oldCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The animation is created only if none is showing, and hiding it clears the field so
			// a later call can create a new one.
			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		} else {
			setCursor(oldCursor);
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation = null;
			}
		}
	}

	private IPolicyPortal getPolicyDelegate(
			DefaultPolicyResources m_policyResources) {
		// The parameter hides the field of the same name. The subject and server name are read
		// only when the delegate is first created.
		if (policyDelegate == null) {
			policyDelegate = new PolicyPortal(m_policyResources.getSubject(),
					m_policyResources.getServerName());
		}

		return policyDelegate;
	}

	/**
	 * Requires the parent passed to the constructor to be an EditLiveUpdateClassDialog; any other
	 * CommonDialog causes a ClassCastException.
	 */
	public void processImportedClients(ArrayList clientInfo) {
		((EditLiveUpdateClassDialog) parent)
				.processImportedClients(clientInfo);
	}

	protected void helpButton_clicked() {
		// Opens the help topic for this import dialog in the Main help set, using the window that
		// contains this dialog as the owner.
		String helpTopicId = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT"; //$NON-NLS-1$
		String helpSet = "Main"; //$NON-NLS-1$
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
	}

}
