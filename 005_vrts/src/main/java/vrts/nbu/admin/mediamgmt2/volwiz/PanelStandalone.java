/*
 * Drives a wizard page that, for one standalone drive type, steps through each media type the
 * drive accepts, lists that type's volumes with no robot, and adds a chosen number of new volumes
 * of it. initialize takes an SADriveTypeInfo, filters the portal's media types, and stacks them so
 * one becomes current. startExecution fills the table from the drive's volume database host, and
 * nextClicked adds volumes numbered after the highest listed media ID. While either stack holds
 * types, getNextPanel or getPreviousPanel returns this panel's id, and advanceArgument or
 * retreatArgument moves the current type between the stacks.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.SharedUtil;

class PanelStandalone extends VolumeWizardPanel implements ExecuteWizardPanel,
		LoopingWizardPanel, MediaManagerConstants {
	/**
	 * Starting spinner value; initialize resets the count to it every time the page is shown for a
	 * media type.
	 */
	public static final int INITVAL_NUM_TAPES = 1;
	private static final int INSETLEFT = 12;
	private static final int INSETRIGHT = 5;
	private static final int INSETTOP = 20;
	private static final int INSETBOTTOM = 20;

	private static final String CMD_OUTPUT_DELIM = "###EnD";
	private static final int NUM_COLUMNS = 3;

	private CommonLabel howMany_;
	private CommonLabel currentlyDefinedLabel_;
	/**
	 * Media type the page is showing. When it is null, startExecution returns false and
	 * nextClicked adds nothing.
	 */
	private MediaType currentMediaType_ = null;
	private SADriveTypeInfo currentSADriveTypeInfo_ = null;

	private CommonNumberSpinner numTapesField_;

	/**
	 * previousMediaTypes_ holds types already shown, with the one just left on top;
	 * nextMediaTypes_ holds types still to show, with the next one on top. The current type is on
	 * neither stack.
	 */
	private Stack previousMediaTypes_;
	private Stack nextMediaTypes_;
	private IHostAttrPortal hostAttrPortal_;

	private StandaloneTableModel volumeTableModel_ = null;
	private JVTablePane volumeJVTablePane_ = null;
	protected HelpTopicInfo helpTopicInfo_ = null;

	public PanelStandalone(IHostAttrPortal hostAttrDelegate) {
		super(5, LB_PanelStandalone_Title,
				FMT_PanelStandalone_SubTitle, SharedUtil.format(
						FMT_PanelStandalone_Text_Remote, dummySAtextargs),
				6, null, true);
		hostAttrPortal_ = hostAttrDelegate;
		debugHeader_ = "VOLWIZ.PanelStandalone-> ";
		setBody(createCenterPanel());
		previousMediaTypes_ = new Stack();
		nextMediaTypes_ = new Stack();
	}

	/**
	 * Pushes the current type onto the back stack and makes the top of the forward stack current.
	 * Stack.pop throws EmptyStackException on an empty stack, so this call belongs after
	 * getNextPanel has returned this panel's id.
	 */
	public void advanceArgument() {
		previousMediaTypes_.push(currentMediaType_);
		currentMediaType_ = (MediaType) nextMediaTypes_.pop();
		if (doDebug_)
			debugPrintln("advanceArgument(): NEW arg is: " + currentMediaType_);
	}

	/**
	 * A non-null argument rebuilds both stacks from the drive's media types. A null argument keeps
	 * the type set by advanceArgument or retreatArgument and only refreshes the labels and text.
	 * An argument of another class leaves the type null and returns before any label changes.
	 */
	public void initialize(Object initObj) {
		numTapesField_.setCurrentValue(INITVAL_NUM_TAPES);
		MediaType[] mtypes = null;

		if (null != initObj) {
			if (!(initObj instanceof SADriveTypeInfo)) {
				errorPrintln("intialize(): ERROR - initObj not a SADriveTypeInfo object");
				currentMediaType_ = null;
				return;
			}

			currentSADriveTypeInfo_ = (SADriveTypeInfo) initObj;
			// get the valid media types for this drive
			debugPrintln("initialize(): Setting Media Type set...");

			previousMediaTypes_.removeAllElements();
			nextMediaTypes_.removeAllElements();

			mtypes = getValidMediaTypes();
			if (null == mtypes) {
				currentMediaType_ = null;
				return;
			}

			// Pushing from the last index down leaves mtypes[0] on top, so it is popped first: for
			// [C, B, A], C becomes current and B, then A, remain.
			for (int n = mtypes.length - 1; 0 <= n; --n)
				nextMediaTypes_.push(mtypes[n]);

			// remove first element
			currentMediaType_ = (MediaType) nextMediaTypes_.pop();
		}

		if (doDebug_) {
			debugPrintln("initialize(): currentSADriveTypeInfo_ = "
					+ currentSADriveTypeInfo_);
		}

		String mtype = "";

		if (currentMediaType_ == null) {
			errorPrintln("initialize(): ERROR - null current media type");
			setSubHeader("");
		} else {
			mtype = currentMediaType_.getDisplayName();
			setSubHeader(SharedUtil.format(FMT_PanelStandalone_SubTitle,
					currentMediaType_.getFullDisplayName()));
		}

		howMany_.setText(SharedUtil.format(FMT_PanelStandalone_0, mtype));
		currentlyDefinedLabel_.setText(SharedUtil.format(
				FMT_PanelStandalone_1, mtype));

		String formatStr;
		String[] args;
		if (isAllowedRemoteMediaServers()) {
			formatStr = FMT_PanelStandalone_Text_Remote;
			args = new String[] { mtype, getVolumeDatabaseHost(),
					currentSADriveTypeInfo_.getDriveTypeDisplayName() };
		} else {
			formatStr = FMT_PanelStandalone_Text_No_Remote;
			args = new String[] { mtype,
					currentSADriveTypeInfo_.getDriveTypeDisplayName() };
		}
		setMainText(SharedUtil.format(formatStr, args));
	}

	/**
	 * Empties the table model instead of replacing it, because the table pane built in
	 * createCenterPanel keeps its reference.
	 */
	public void cleanup() {
		currentSADriveTypeInfo_ = null;
		currentMediaType_ = null;
		previousMediaTypes_.removeAllElements();
		nextMediaTypes_.removeAllElements();
		volumeTableModel_.setData(new VolumeInfo[0]);
	}

	public Object getNextArgument() {
		return null;
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		if (helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizStandalone");
		}
		return helpTopicInfo_;
	}

	/**
	 * Returns this panel's own id while forward types remain, so the wizard shows the page again.
	 * Otherwise it returns 6, the same second panel number passed to the superclass constructor.
	 */
	public int getNextPanel() {
		if (!nextMediaTypes_.empty()) {
			debugPrintln("getNextPanel(): Show this panel again b/c more mtypes");
			return id;
		}
		debugPrintln("getNextPanel(): Next panel is VOL_WIZ_PANEL_END");
		return 6;
	}

	/**
	 * After at least one type has been passed, Back returns to this panel for the previous type.
	 * On the first type it defers to the superclass.
	 */
	public int getPreviousPanel() {
		if (previousMediaTypes_.empty())
			return super.getPreviousPanel();

		debugPrintln("getPreviousPanel(): Returning this panel.");
		return getID();
	}

	/**
	 * Always returns true. A count below 1 is possible because the spinner minimum is 0; that
	 * count, or a missing media or drive type, skips adding. Afterwards the table is emptied so it
	 * no longer lists the type just handled.
	 */
	public boolean nextClicked() {
		int nVolumes = numTapesField_.getCurrentValue();
		if (nVolumes < 1)
			return true;

		if (currentMediaType_ == null) {
			errorPrintln("nextClicked(): ERROR - current media type is null");
			return true;
		}

		if (currentSADriveTypeInfo_ == null) {
			errorPrintln("nextClicked(): ERROR - current drive type info is null");
			return true;
		}

		Cursor oldCursor = showWaitCursor(true);
		addNewVolumes(nVolumes);
		volumeTableModel_.setData(new VolumeInfo[0]);
		setCursor(oldCursor);
		return true;
	}

	/**
	 * Mirror of advanceArgument. It needs a non-empty back stack, which getPreviousPanel checks
	 * before returning this panel's id.
	 */
	public void retreatArgument() {
		nextMediaTypes_.push(currentMediaType_);
		currentMediaType_ = (MediaType) previousMediaTypes_.pop();
		if (doDebug_)
			debugPrintln("retreatArgument(): NEW arg is: " + currentMediaType_);
	}

	/**
	 * Returns true only when a type is current, the volume database host is not blank, and the
	 * load was neither interrupted nor failed; only then is the table filled. Every path clears
	 * the wait cursor.
	 */
	public boolean startExecution() {
		VolumeInfo[] volumes = null;
		boolean initialized = false;
		setWaitCursor(true);

		if (doDebug_) {
			debugPrintln("startExecution(): currentMediaType_ = "
					+ currentMediaType_);
		}
		if (currentMediaType_ == null) {
			debugPrintln("startExecution(): currentMediaType_ is null; returning false");
		} else {
			String volDBHost = getVolumeDatabaseHost();
			if (SharedUtil.isBlank(volDBHost)) {
				errorPrintln("startExecution(): ERROR - getVolumeDatabaseHost() returned null; "
						+ "currentSADriveTypeInfo_ = "
						+ currentSADriveTypeInfo_);
			} else {
				debugPrintln("startExecution(): getting volume list from "
						+ volDBHost);

				volumes = getVolumeInfo(true);

				initialized = !getDataLoadInterrupted()
						&& !getErrorDuringDataLoad();

				if (initialized)
					loadTable(volumes);
			}
		}

		debugPrintln("startExecution(): initialized = " + initialized);
		setWaitCursor(false);
		return initialized;
	}

	// helper functions
	private int addNewVolumes(int nVolumes) {
		if (nVolumes < 1)
			return 0;

		VolumeDelegate volumeDelegate = getVolumePortal();

		if (doDebug_)
			debugPrintln("addNewVolumes(): Adding " + nVolumes + ' '
					+ currentMediaType_.getDisplayName() + " volumes...");

		String firstMediaID = createFirstMediaID(currentMediaType_);

		// New volumes go into the CyviRa pool with no robot, so they are standalone like the
		// ones listed.
		VolumePortalInfo newVolumeInfo = new VolumePortalInfo(nVolumes,
				(Integer) null, "", "", firstMediaID, new Integer(
						VolumePoolInfo.getCyviRaPool().getPoolNumber()),
				currentMediaType_, (String) null, 0, (RobotInfo) null,
				3, 2, true);

		String[] messages = null;
		try {
			String[] cmdlines = VmQueryCommandBuilder.addVolumeCommand(
					newVolumeInfo, getVolumeDatabaseHost());
			volumeDelegate.addVolumes(cmdlines);

		} catch (IllegalArgumentException e) {
			displayErrorMessage(e.getMessage());
			return -1;
		} catch (PortalException e) {
			displayErrorMessage(e.getMessage());
			return -1;
		}

		if (!isEmpty(messages)) {
			if (messages.length == 1)
				displayInfoMessage(messages[0]);
			else {
				String summaryMsg = LB_Operation_results;
				int messageType = 1;
				String line;
				int nonEmptyLineCount = 0;
				ScrolledMessageDialog dialog = new ScrolledMessageDialog(
						getParentDialog(), summaryMsg, messageType);
				dialog.setTitle(DG_NEW_VOLUME);

				for (int i = 0; i < messages.length; i++) {
					line = messages[i];
					if (line != null && line.trim().length() > 0
							&& !line.equals(CMD_OUTPUT_DELIM)) {
						dialog.appendText(messages[i]);
						dialog.appendText("\n");
						nonEmptyLineCount++;
					}
				}

				if (nonEmptyLineCount > 0)
					dialog.setVisible(true);
			}
		}
		return 0;
	}

	/**
	 * Lays out a GridBag panel with three rows: the count label and spinner share the first, the
	 * currently-defined label takes the second, and the volume table fills the remaining width and
	 * height. initialize rewrites both labels for each media type.
	 */
	private JPanel createCenterPanel() {
		howMany_ = new CommonLabel(FMT_PanelStandalone_0 + "         ");
		currentlyDefinedLabel_ = new CommonLabel(SharedUtil.format(
				FMT_PanelStandalone_1, "WORM_OPT"));

		volumeTableModel_ = new StandaloneTableModel();
		volumeJVTablePane_ = new JVTablePane(volumeTableModel_);
		numTapesField_ = new CommonNumberSpinner(INITVAL_NUM_TAPES, 1, 3);
		// Lowering the minimum to 0 lets the user pick no new volumes, which nextClicked treats as
		// nothing to do.
		numTapesField_.setMinimumValue(0);

		String[] args1 = { "WORM_OPT" };

		// CHECKSTYLE:OFF
		JPanel p1 = new JPanel();
		p1.setLayout(new GridBagLayout());

		constrain(howMany_, p1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(INSETTOP, 48, INSETBOTTOM,
						INSETRIGHT), 0.0, 0.0, 1, 1);
		constrain(numTapesField_, p1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(INSETTOP, 0, INSETBOTTOM, 0),
				1.0, 0.0, GridBagConstraints.REMAINDER, 1);

		constrain(currentlyDefinedLabel_, p1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(1, INSETLEFT, 0,
						INSETRIGHT), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		constrain(volumeJVTablePane_, p1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, INSETLEFT, 0,
						INSETRIGHT), 1.0, 1.0, GridBagConstraints.REMAINDER,
				GridBagConstraints.REMAINDER);

		// CHECKSTYLE:ON
		return p1;
	}

	/**
	 * Returns the media type's three-character prefix followed by one more than the highest suffix
	 * found. Only table rows with the same type and prefix count, and the number is padded to at
	 * least three digits. Examples: suffixes 007 and 012 give prefix plus 013, an empty table
	 * gives prefix plus 001, and a highest of 999 gives 1000 with no padding. A null type gets a
	 * fixed ID.
	 */
	private String createFirstMediaID(MediaType mtype) {
		if (mtype == null)
			return "AAA000";

		VolumeInfo volume = null;
		String mediaID = null;
		String prefix;

		StringBuffer s = new StringBuffer(10);
		int num;

		prefix = MediaTypeProvider.get3CharID(mtype.getOrdinal());
		s.append(prefix);

		int highest = 0;
		int n = volumeTableModel_.getRowCount();
		int ordinal;

		for (int row = 0; row < n; ++row) {
			volume = (VolumeInfo) volumeTableModel_.getRowObject(row);
			if (volume == null) {
				errorPrintln("createFirstMediaID(): ERROR - "
						+ "unable to get volume object @ row " + row);
				continue;
			}

			mediaID = volume.getMediaID();
			ordinal = (volume.getMediaType() == null) ? -1 : volume
					.getMediaType().getOrdinal();

			if (mtype.getOrdinal() == ordinal
					&& mediaID.startsWith(prefix)) {
				try {
					// Everything after the first three characters must parse as an integer. IDs
					// that do not parse are logged and do not affect the highest value.
					int digit = Integer.parseInt(mediaID.substring(3));
					highest = Math.max(highest, digit);
				} catch (NumberFormatException e) {
					errorPrintln("createFirstMediaID(): ERROR - "
							+ "Unable to parse integer from media ID: "
							+ mediaID);
				}
			}
		}

		num = highest + 1;

		// pad the number to three digits
		if (num < 10)
			s.append("00");
		else if (num < 100)
			s.append('0');

		s.append(num);
		return s.toString();
	}

	/**
	 * Any exception from the portal is logged and becomes null, which getValidMediaTypes treats as
	 * having no media types.
	 */
	private MediaType[] getAllMediaTypes() {
		MediaType mediaTypes[] = null;
		try {
			mediaTypes = hostAttrPortal_.getValidMediaTypes(getMMHost());
		} catch (Exception e) {
			errorPrintln("getAllMediaTypes(): ERROR - Unable to get list of valid media types - "
					+ e.getMessage());
			mediaTypes = null;
		}
		return mediaTypes;
	}

	/**
	 * Returns null when the drive info, the drive type lookup or the media list is missing, or
	 * when no type fits. Otherwise it returns the types the drive accepts, excluding null,
	 * cleaning and optical types. A PortalException from the lookup is logged and handled as a
	 * null drive type.
	 */
	private MediaType[] getValidMediaTypes() {
		if (null == currentSADriveTypeInfo_) {
			errorPrintln("getValidMediaTypes(): ERROR - null currentSADriveTypeInfo_");
			return null;
		}

		String devHost = currentSADriveTypeInfo_.getDeviceHostname();
		int driveTypeOrd = currentSADriveTypeInfo_.getDriveTypeOrd();
		DriveType driveType = null;
		try {
			driveType = hostAttrPortal_.getDriveType(devHost, driveTypeOrd);
		} catch (PortalException e) {
			errorPrintln("getDriveType(): ERROR - " + e.getMessage());
		}

		if (null == driveType) {
			errorPrintln("getValidMediaTypes(): ERROR - null drive type");
			return null;
		}

		if (doDebug_)
			debugPrintln("getValidMediaTypes(): drive type = " + driveType);

		MediaType[] allMediaTypes;
		if (null == (allMediaTypes = getAllMediaTypes()))
			return null;

		int nMTypes = allMediaTypes.length;
		boolean[] use = new boolean[nMTypes];
		MediaType mediaType;
		int count = 0;
		Vector valid = new Vector(10);

		for (int m = 0; m < nMTypes; ++m) {
			use[m] = false;

			mediaType = allMediaTypes[m];
			if (mediaType == null)
				continue;

			if (MediaTypeProvider.isCleaningTape(mediaType))
				continue;

			if (MediaTypeProvider.isOptical(mediaType))
				continue;

			if (use[m] == false
					&& MediaTypeProvider.isValidDriveType(driveType, mediaType)) {
				use[m] = true;
				++count;
				if (doDebug_)
					debugPrintln("getValidMediaTypes(): valid media type: "
							+ mediaType);
			}
		}

		if (count < 1) {
			errorPrintln("getValidMediaTypes(): ERROR - no valid media types for drive type: "
					+ driveType);
			return null;
		}

		// Filled from the end, so the order is reversed: accepted [A, B, C] becomes [C, B, A], and
		// initialize then makes A current first.
		MediaType[] tmp = new MediaType[count];

		for (int m = 0; m < nMTypes && 0 < count; ++m) {
			if (use[m]) {
				--count;
				tmp[count] = allMediaTypes[m];
			}
		}

		return tmp;
	}

	private String getVolumeDatabaseHost() {
		return currentSADriveTypeInfo_.getVolumeDBHost();
	}

	/**
	 * Uses the inherited cached lookup when the volume portal already holds a list for the host.
	 * Otherwise it runs the inherited standalone-volume query.
	 */
	private VolumeInfo[] getVolumeInfo(boolean showErrMsg) {
		String volDBHost = getVolumeDatabaseHost();
		VolumeInfo[] volumes;

		if (getVolumePortal().isVolumeListCached(volDBHost))
			volumes = getVolumeInfo(volDBHost, false, showErrMsg);
		else
			volumes = getStandaloneVolumes(volDBHost, showErrMsg);

		return volumes;

	}

	/**
	 * Empties the table first, so null volumes or no current type leave it empty. It keeps volumes
	 * whose media type ordinal matches the current type and whose robot info is null. A null
	 * volume is skipped, and a null media type is logged and skipped.
	 */
	private void loadTable(VolumeInfo[] volumes) {
		MediaType mediaType;
		Vector v = new Vector();
		volumeTableModel_.setData(new VolumeInfo[0]);
		int ordinal0 = -2;
		int ordinal1 = -2;

		if (volumes == null || currentMediaType_ == null)
			return;
		ordinal1 = currentMediaType_.getOrdinal();

		int n = volumes.length;
		Object[] columnValues = new Object[NUM_COLUMNS];

		for (int i = 0; i < n; i++) {
			if (volumes[i] == null)
				continue;

			mediaType = volumes[i].getMediaType();
			if (null == mediaType) {
				errorPrintln("loadTable(): ERROR - media type null for volume: "
						+ volumes[i]);
				continue;
			}

			ordinal0 = mediaType.getOrdinal();

			// only standalone volumes of the current media type
			if (ordinal1 == ordinal0) {
				if (volumes[i].getRobotInfo() == null)
					v.add(volumes[i]);
			}
		}

		VolumeInfo vols[] = new VolumeInfo[v.size()];
		v.copyInto(vols);
		volumeTableModel_.setData(vols);

		return;
	}
}
