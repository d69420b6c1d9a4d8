/*
 * Dialog for entering a new barcode rule or changing an existing one on a Media Manager host; the
 * caller reads the result as a BarcodeRuleInfo. The constructor builds the widgets through
 * createMainPanel, so one of the two initialize methods must run before the dialog is shown: the
 * one-argument form resets the fields for a new rule, and the two-argument form loads a given rule
 * and locks its tag. Both fill the media type list from the host attribute portal. Choosing a
 * media type fires mediaTypeChoice_selected, which switches the spinner label, the volume pool and
 * the count between cleaning-tape and ordinary values. getBarcodeRule rebuilds a rule from the
 * current widget state each time it is called.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

final class BarcodeRuleDialog
		extends CommonBaseDialog implements VMConstants, LocalizedConstants, MediaManagerConstants {
	// GUI components
	private CommonTextField tagTextField_;
	private LightComboBox mediaTypeChoice_;
	private LightComboBox volumePoolChoice_;
	private CommonTextField descTextField_;
	private CommonNumberSpinner mountsCleaningsSpinner_;
	private JLabel spinnerLabel_;
	private JLabel volumePoolLabel_;
	private MediaManagerPanel mediaManagerPanel_;

	/**
	 * Used to reach the host attribute portal for cleaning-tape checks and for the list of valid
	 * media types.
	 */
	private ServerDelegate serverPortal_;

	private String mode = "new-barcode-rule";

	/**
	 * Holds the media types in the order they were added to mediaTypeChoice_, so that getMediaType
	 * can turn a selected index back into a MediaType.
	 */
	private MediaType[] mediaTypes = null;

	//
	// NumberSpinner parms
	//
	private static int SPINNER_INITVAL = 0;
	private static int SPINNER_INCR = 1;
	private static int SPINNER_MIN = 0;
	private static int SPINNER_MAX = Integer.MAX_VALUE;
	private static int SPINNER_WIDTH = 5;

	// Initial value of the state-variable we use to keep track of the default
	// media type.
	private static String DEFAULT_MEDIA_TYPE = "";

	//
	// Constructor.
	//
	public BarcodeRuleDialog(JDialog dialog, ServerDelegate serverPortal, ActionListener listener) {
		// The dialog starts with the new-rule title; initialize(MediaManagerInfo, BarcodeRuleInfo)
		// replaces it with the change title.
		super(dialog, DG_NEW_BARCODE_RULE, true, listener);

		serverPortal_ = serverPortal;

		int preferredWidth = 380;
		int preferredHeight = 350;

		// The insets are added so that the area inside the frame is 380 by 350.
		setSize(getInsets().left + getInsets().right + preferredWidth,
				getInsets().top + getInsets().bottom + preferredHeight);

		mode = "new-barcode-rule";

		setLayout(new BorderLayout(0, 0));

		JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

		mainPanel.add(createMainPanel(), BorderLayout.CENTER);
		mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);

		setContentPane(mainPanel);
		setHelpTopicInfo("MMAddChangeBarcodeRule");
	}

	/**
	 * Loads an existing rule for editing. The tag field is disabled because BarcodeRulesPanel
	 * finds rules by their tag.
	 */
	public void initialize(MediaManagerInfo mediaManager, BarcodeRuleInfo rule) {
		mediaManagerPanel_.initialize(mediaManager);
		volumePoolChoice_.removeAllItems();

		if (rule == null) {
			debugPrint("initialize(): ERROR - BarcodeRuleInfo arg is null");
			// With no rule to load, falls back to the new-rule setup, so the dialog still opens in
			// a usable state.
			initialize(mediaManager);
			return;
		}

		VolumePoolInfo[] pools = mediaManager.getVolumePools();

		// Set mode and dialog title accordingly.
		mode = "change-barcode-rule";
		setTitle(DG_CHANGE_BARCODE_RULE);

		tagTextField_.setText(rule.getTag());
		tagTextField_.setEnabled(false);

		descTextField_.setText(rule.getDescription());

		// The spinner label is chosen here from a host-level check on the rule's host name and
		// media type display name, not from the selected MediaType object the way
		// mediaTypeChoice_selected does it.
		boolean cleaningTapeRule = MediaTypeProvider.isCleaningTapeRule(
				rule.getMediaManagerHostname(), rule.getMediaTypeDisplayName(),
				serverPortal_.getHostAttrPortal());
		spinnerLabel_.setText(cleaningTapeRule ? LBc_Maximum_cleanings : LBc_Maximum_mounts);

		HostAttrPortal hostAttrPortal = serverPortal_.getHostAttrPortal();

		// Init list of MediaTypes.
		try {
			mediaTypes = hostAttrPortal.getValidMediaTypes(mediaManager.getHostname(), true);

			// Populate media type pick-list.
			if (mediaTypes != null) {
				// The old entries are removed only after a list comes back, so when the portal
				// call fails or returns null the previous pick-list stays.
				mediaTypeChoice_.removeAllItems();
				for (int i = 0; i < mediaTypes.length; i++) {
					if (mediaTypes[i] != null) {
						mediaTypeChoice_.addItem(mediaTypes[i].getFullDisplayName());
						if (mediaTypes[i].getIdentifier().equals("default")) {
							DEFAULT_MEDIA_TYPE = mediaTypes[i].getFullDisplayName();
						}
					}
				}
			}
		} catch (PortalException e) {
			debugPrint("ERROR - Unable to retrieve the list of media types " + "on host "
					+ mediaManager.getHostname() + " to re-initialize picklist.");
		}

		if (pools != null) {
			for (int i = 0; i < pools.length; i++) {
				if (pools[i] != null) {
					volumePoolChoice_.addItem(pools[i].getDisplayName());
				}
			}
		}

		MediaType mtype = rule.getMediaType();
		if (mtype != null) {
			// If selecting fires the item listener, mediaTypeChoice_selected() resets the volume
			// pool and the spinner. The rule's pool and count are therefore applied afterwards.
			mediaTypeChoice_.setSelectedItem(mtype.getFullDisplayName());
			// Runs after the selection so that the host-level cleaning-rule result overrides the
			// enabled state the item listener may have set.
			volumePoolChoice_setEnabled(!cleaningTapeRule);
		} else {
			debugPrint("initialize(): ERROR - BarcodeRuleInfo has NULL MediaType.  Unable "
					+ "to initialize dialog properly.");
		}
		volumePoolChoice_.setSelectedItem(rule.getVolumePool());

		// Set last because selecting the media type can reset the spinner to 25 or 0.
		int value = rule.getMaxMountsCleaningsValue();
		mountsCleaningsSpinner_.setCurrentValue(value);
	}

	/**
	 * Resets every field for a new rule. When mediaManager is null, the media type list and the
	 * pools are left as they were and the pool list stays empty.
	 */
	public void initialize(MediaManagerInfo mediaManager) {
		mediaManagerPanel_.initialize(mediaManager);

		// Set mode, button, & text accordingly
		mode = "new-barcode-rule";
		VolumePoolInfo[] pools = null;
		volumePoolChoice_.removeAllItems();

		if (mediaManager != null) {
			pools = mediaManager.getVolumePools();
		}

		setTitle(DG_NEW_BARCODE_RULE);

		tagTextField_.setEnabled(true);
		tagTextField_.setText("");
		descTextField_.setText("");

		// The label is reset to mounts here, but selecting the default media type below can change
		// it to cleanings through the item listener.
		mountsCleaningsSpinner_.setCurrentValue(SPINNER_INITVAL);
		spinnerLabel_.setText(LBc_Maximum_mounts);

		if (mediaManager != null) {
			HostAttrPortal hostAttrPortal = serverPortal_.getHostAttrPortal();

			// Init list of MediaTypes.
			try {
				mediaTypes = hostAttrPortal.getValidMediaTypes(mediaManager.getHostname(), true);

				// Populate media type pick-list.
				if (mediaTypes != null) {
					mediaTypeChoice_.removeAllItems();
					for (int i = 0; i < mediaTypes.length; i++) {
						if (mediaTypes[i] != null) {
							mediaTypeChoice_.addItem(mediaTypes[i].getFullDisplayName());
							if (mediaTypes[i].getIdentifier().equals("default")) {
								DEFAULT_MEDIA_TYPE = mediaTypes[i].getFullDisplayName();
							}
						}
					}
				}
			} catch (PortalException e) {
				debugPrint("ERROR - Unable to retrieve the list of media types "
						+ "on host " + mediaManager.getHostname()
						+ " to re-initialize picklist.");
			}
		}
		// The volume pools are added only after this selection, and a pool is selected again after
		// they are added.
		mediaTypeChoice_.setSelectedItem(DEFAULT_MEDIA_TYPE);
		volumePoolChoice_setEnabled(true);

		if (pools != null) {
			for (int i = 0; i < pools.length; i++) {
				if (pools[i] != null) {
					volumePoolChoice_.addItem(pools[i].getDisplayName());
				}
			}
		}
		volumePoolChoice_.setSelectedItem("CyviRa");
		// Makes Enter trigger OK while the dialog is in new-rule mode.
		setDefaultButton(getButton("OK"));
	}

	//
	// This method is supposed to be used by the user of the dialog to retrieve
	// any input objects
	//
	public BarcodeRuleInfo getBarcodeRule() {
		// A new object is built from the widgets on each call, so later edits in the dialog do not
		// change a rule that was already returned. The tag is trimmed and a null tag becomes
		// empty; the description is stored as typed; the media type may be null when nothing is
		// selected.
		BarcodeRuleInfo rule = new BarcodeRuleInfo();
		rule.setTag(SharedUtil.nullToEmptyString(tagTextField_.getText()).trim());
		rule.setDescription(descTextField_.getText());
		rule.setMaxMountsCleaningCount(mountsCleaningsSpinner_.getCurrentValue());
		rule.setMediaType(getMediaType());
		rule.setVolumePool((String) volumePoolChoice_.getSelectedItem());
		rule.setMediaManagerHostname(mediaManagerPanel_.getMediaManagerHostname());
		return rule;
	}

	//
	// Override method.
	//
	@Override
	public void okButton_clicked() {
		// Add anything special on the OK button clicked
		setWaitCursor(true);

		// OK can arrive a second time after the dialog has been hidden, and this check makes that
		// second call return at once.
		if (!isVisible()) {
			// Ignore 2nd half of OK button click event.
			debugPrint("okButton_clicked() - ignoring 2nd half of click.");
			return;
		}

		debugPrint("okButton_clicked()");

		// The listener is notified before the rule is read, so whatever it does takes place before
		// the checks below.
		fireOkButtonClicked();

		BarcodeRuleInfo barcodeRule = getBarcodeRule();
		if (barcodeRule == null) {
			debugPrint("okButton_clicked() - ERROR - getBarcodeRule() returned null. "
					+ "Aborting operation.");
			return;
		}

		setWaitCursor(false);

	} // okButton_clicked

	/**
	 * Creates every widget field that the initialize methods and listeners use, so it has to run
	 * from the constructor before either of them.
	 */
	private JComponent createMainPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(8, 8, 8, 8));

		tagTextField_ = new CommonTextField();
		tagTextField_.echoUpperCase(true);

		mediaTypeChoice_ = new LightComboBox();
		mediaTypeChoice_.setEditable(false);
		mediaTypeChoice_.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events are handled; the DESELECTED event that comes with each
				// change is ignored, so each new choice runs the handler once.
				if (e != null && e.getStateChange() == ItemEvent.SELECTED) {
					mediaTypeChoice_selected();
				}
			}
		});

		mediaManagerPanel_ = new MediaManagerPanel();
		volumePoolChoice_ = new LightComboBox();
		volumePoolChoice_.setEditable(false);

		descTextField_ = new CommonTextField();
		// Descriptions are capped at 30 characters.
		descTextField_.setMaximumLength(30);

		mountsCleaningsSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR,
				SPINNER_WIDTH);
		// The spinner accepts 0 up to Integer.MAX_VALUE in steps of 1.
		mountsCleaningsSpinner_.setMaximumValue(SPINNER_MAX);
		mountsCleaningsSpinner_.setMinimumValue(SPINNER_MIN);

		JPanel inner = new JPanel();
		inner.setLayout(new StackLayout(1, 5));

		spinnerLabel_ = new JLabel(LBc_Maximum_mounts, SwingConstants.LEFT);
		volumePoolLabel_ = new JLabel(LBc_Volume_pool, SwingConstants.LEFT);

		JPanel top = new JPanel();
		top.setLayout(new GridLayout(1, 2, 5, 5));
		top.add(GUIHelper.createLabelWidgetPanel(LBc_Barcode_tag, tagTextField_));
		top.add(GUIHelper.createLabelWidgetPanel(spinnerLabel_, mountsCleaningsSpinner_, true));

		inner.add(mediaManagerPanel_, "Top Left Wide");
		inner.add(top, "Top Left Wide");
		inner.add(GUIHelper.createLabelWidgetPanel(LBc_Media_type, mediaTypeChoice_),
				"Top Left Wide");
		inner.add(GUIHelper.createLabelWidgetPanel(volumePoolLabel_, volumePoolChoice_),
				"Top Left Wide");
		inner.add(GUIHelper.createLabelWidgetPanel(LBc_Description, descTextField_),
				"Top Left Wide");

		panel.setLayout(new BorderLayout(5, 5));
		panel.add(inner, BorderLayout.NORTH);

		return panel;
	}

	//
	// Get MediaType from selected index in media type pick-list.
	//
	public MediaType getMediaType() {
		// The index is valid only while the combo entries line up with mediaTypes one to one.
		int index = mediaTypeChoice_.getSelectedIndex();
		if (index == -1) {
			return null;
		}

		// Any failure, for example mediaTypes still being null or the index falling past its end,
		// is logged and gives null.
		try {
			return mediaTypes[index];
		} catch (Exception e) {
			if (Debug.doDebug(4)) {
				e.printStackTrace(Debug.out);
			}
			debugPrint("getMediaType(): ERROR - problems retrieving selected "
					+ "MediaType at index: " + index);
			return null;
		}
	}

	//
	// Called when selection in media type pick-list is made. Cleaning tapes
	// get no volume pool and a default cleaning count.
	//
	public void mediaTypeChoice_selected() {
		MediaType mtype = getMediaType();
		if (mtype == null) {
			debugPrint("mediaTypeChoice_selected() - ERROR - null MediaType");
			return;
		}

		debugPrint("mediaTypeChoice_selected()");

		boolean cleaningTape = MediaTypeProvider.isCleaningTape(mtype);
		spinnerLabel_.setText(cleaningTape ? LBc_Maximum_cleanings : LBc_Maximum_mounts);
		volumePoolChoice_setEnabled(!cleaningTape);
		volumePoolChoice_.setSelectedItem(cleaningTape ? VMPOOL_NONE_STR
				: VMPOOL_BACKUPPLUS_STR);
		mountsCleaningsSpinner_.setCurrentValue(cleaningTape ? 25 : 0);
	}

	/**
	 * The label is switched together with the combo box so that a disabled pool field also looks
	 * disabled.
	 */
	private void volumePoolChoice_setEnabled(boolean tf) {
		debugPrint("volumePoolChoice_setEnabled(" + tf + ")");
		volumePoolLabel_.setEnabled(tf);
		volumePoolChoice_.setEnabled(tf);
	}

} // BarcodeRuleDialog
