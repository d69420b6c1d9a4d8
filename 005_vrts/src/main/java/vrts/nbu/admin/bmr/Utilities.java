package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalBorders;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Helper class for static utility methods used in BMR.
 */
public class Utilities {
	public final static long KB_MULTI = 1024;
	public final static long MB_MULTI = 1048576;
	public final static long GB_MULTI = 1073741824;
	/**
	 * Needs the L suffix because 2^40 does not fit in an int.
	 */
	public final static long TB_MULTI = 1099511627776L;
	public final static int UNIT_KB = 0;
	public final static int UNIT_MB = 1;
	public final static int UNIT_GB = 2;
	public final static int UNIT_TB = 3;
	public final static int ROUNDOFF_DEC_PLACES = 4;

	public static void constrain(
		Component widget,
		Container container,
		int gridx,
		int gridy,
		int anchor,
		int fill,
		Insets insets,
		double weightx,
		double weighty,
		int gridwidth,
		int gridheight) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = insets;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;

		// The container must already use a GridBagLayout, or this cast throws ClassCastException.
		GridBagLayout gridbag = (GridBagLayout) container.getLayout();
		gridbag.setConstraints(widget, gbc);
		container.add(widget);
	}

	/**
	 * Returns true if both OS types match and osLevel1 is the same as or newer than osLevel2.
	 * For OS type 1 the levels are only compared for equality.
	 *  @param os1       The os of the first level
	 *  @param osLevel1  The string in form of a.b.c or a.b.c.d representing the os version level number
	 *  @param os2       The os of the second level
	 *  @param osLevel2  The string in form of a.b.c or a.b.c.d representing the os version level number
	 */
	public static boolean compareLevels(int os1, String osLevel1, int os2, String osLevel2) {
		if (os1 != os2)
			return false;

		//Since the osversion level for Windows os is subset of that of Solaris & HP OS,
		//hence, just check for whether they are same at this point
		if (os1 == 1) {
			// Plain string equality, so "1.0" and "1.0.0" do not match here.
			if (osLevel1.equals(osLevel2)) {
				return true;
			} else {
				return false;
			}
		}
		int[] arr1 = { 0, 0, 0, 0 };
		int[] arr2 = { 0, 0, 0, 0 };
		StringTokenizer t1 = new StringTokenizer(osLevel1, ".");
		StringTokenizer t2 = new StringTokenizer(osLevel2, ".");
		int idx = 0;
		while (t1.hasMoreTokens()) {
			arr1[idx++] = new Integer(t1.nextToken()).intValue();
		}
		idx = 0;
		while (t2.hasMoreTokens()) {
			arr2[idx++] = new Integer(t2.nextToken()).intValue();
		}
		// Compares numerically, part by part, and the first differing part decides. For example,
		// 5.10 is newer than 5.9.
		for (int i = 0; i < 4; i++) {
			if (arr2[i] > arr1[i]) {
				return false;
			} else if (arr2[i] < arr1[i]) {
				return true;
			}
		}
		// Equal levels count as satisfying the check.
		return true;
	}

	/**
	 * Requires the same OS. For OS 5 the qualifiers must also be equal, and clientOsQualifier must
	 * then be non-null.
	 */
	public static boolean canUseSRTForClient(
		int clientOs,
		String clientOsLevel,
		String clientOsQualifier,
		int srtOs,
		String srtOsLevel,
		String srtOsQualifier,
		int srtType) {
		if (clientOs != srtOs) {
			return false;
		} else {
			if (clientOs == 5 && !(clientOsQualifier.equals(srtOsQualifier))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks whether kernel version of one client is compatible with
	 * another client (srt) or not.
	 * TBD: to be expanded to include other OSes also.
	 */
	public static boolean isSolarisKernelVersionCompatible(String kVers1, String kVers2) {
		int iPatchLevel1 = 0;
		int iRevisionLevel1 = 0;
		int iPatchLevel2 = 0;
		int iRevisionLevel2 = 0;

		// Client version unknown but SRT version known: not compatible.
		if (((kVers1 == null) || "".equals(kVers1)) && ((kVers2 != null) && !"".equals(kVers2))) {
			return false;
		}
		// Neither known: compatible. The remaining case, client known and SRT unknown, is rejected
		// next.
		if (((kVers1 == null) || "".equals(kVers1)) && ((kVers2 == null) || "".equals(kVers2))) {
			// Neither version is known
			return true;
		}
		if ((kVers2 == null) || "".equals(kVers2)) {
			return false;
		}

		try {
			final int COUNT_TOKENS = 3;
			// Splits on '_' and '-'. The first token is skipped, the second is the patch level and
			// the third the revision. For example, "k_120-5" gives patch 120 and revision 5. With
			// fewer than three tokens, both levels stay 0.
			StringTokenizer tok1 = new StringTokenizer(kVers1, "_-");
			if (tok1.countTokens() >= COUNT_TOKENS) {
				tok1.nextToken();
				iPatchLevel1 = Integer.parseInt(tok1.nextToken());
				iRevisionLevel1 = Integer.parseInt(tok1.nextToken());
			}
			StringTokenizer tok2 = new StringTokenizer(kVers2, "_-");
			if (tok2.countTokens() >= COUNT_TOKENS) {
				tok2.nextToken();
				iPatchLevel2 = Integer.parseInt(tok2.nextToken());
				iRevisionLevel2 = Integer.parseInt(tok2.nextToken());
			}
		} catch (Exception e) {
			Debug.println("Utilities: compareSolarisKernelVersion(): Caught exception " + e.getMessage() + ".");
			Debug.println("kVers1: " + kVers1 + ", kVers2: " + kVers2);
		}

		// If patch level of kernel of client[i] higher than SRT's kernel patch level
		// OR if patch levels are equal then its revision number should either equal
		// or higher, then only kernel of cient (kVers1) is compatible with SRT's (kVers2).
		if ((iPatchLevel1 > iPatchLevel2)
			|| ((iPatchLevel1 == iPatchLevel2) && (iRevisionLevel1 >= iRevisionLevel2))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if the given srt is a WINPE based bootable media srt
	 * (either WINPE disk or CD)
	 */
	public static boolean isWinPESrt(Srt srt) {
		return isWinPESrt(srt.getOs(), srt.getType());
	}

	/**
	 * Checks if the SRT having the given OS and type is WINPE based
	 * bootable media srt (either WINPE disk or CD)
	 */
	public static boolean isWinPESrt(int srtOs, int srtType) {
		if (srtOs == 1
			&& (srtType == 3
				|| srtType == 4)) {
			return true;
		}
		return false;
	}

	/**
	 * @param cols The table columns of which the column values will be embedded in list
	 */
	public static void embedListInTableColumns(TableColumn[] cols) {
		for (int i = 0; i < cols.length; i++) {
			embedListInTableColumn(cols[i]);
		}
	}

	/**
	 * @param col The table column that will contain the embedded list
	 */
	public static void embedListInTableColumn(TableColumn col) {
		col.setCellRenderer(new MyJListRenderer());
		MyJListEditor editor = new MyJListEditor();
		col.setCellEditor(editor);
		//Now determine and set the preferred width of the column
		col.setPreferredWidth(editor.getPrefIPCellWidth());
	}

	/**
	 * List model passed into this method is expected to have contents
	 *  sorted in ascending order
	 */
	public static int insertSortedInListModel(DefaultListModel model, Object objAdd) {
		// Ordered by String.compareTo on toString(). The new object goes before the first element
		// that is equal or greater, so it precedes existing duplicates. An empty model inserts at
		// 0.
		int i = 0;
		for (i = 0; i < model.size(); i++) {
			Object elem = model.getElementAt(i);
			if (elem.toString().compareTo(objAdd.toString()) >= 0) {
				model.insertElementAt(objAdd, i);
				return i;
			}
		}
		//Since the position may not have found inbetween few elements
		//insert at the end
		model.insertElementAt(objAdd, i);
		return i;
	}

	static public JPanel getAddChangeRemoveVerticalButtonPanel(ActionListener al) {
		// One column of three equal-sized cells with 3-pixel gaps.
		JPanel jp = new JPanel(new GridLayout(3, 1, 3, 3));
		JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));
		rightButtonPanel.setBorder(new EmptyBorder(3, 2, 3, 5));

		CommonImageButton cmdAdd = new CommonImageButton(vrts.shared.LocalizedConstants.BTe_Add);
		// Action commands are the localized labels, so the listener must compare against the same
		// constants.
		cmdAdd.setActionCommand(vrts.shared.LocalizedConstants.BTe_Add);
		cmdAdd.addActionListener(al);
		jp.add(cmdAdd);

		CommonImageButton cmdChange = new CommonImageButton(vrts.shared.LocalizedConstants.BTe_Change);
		cmdChange.setActionCommand(vrts.shared.LocalizedConstants.BTe_Change);
		cmdChange.addActionListener(al);
		jp.add(cmdChange);

		CommonImageButton cmdRemove = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Remove);
		cmdRemove.setActionCommand(vrts.shared.LocalizedConstants.BT_Remove);
		cmdRemove.addActionListener(al);
		jp.add(cmdRemove);

		rightButtonPanel.add(jp, BorderLayout.CENTER);
		return rightButtonPanel;
	}

	/**
	 * Valid means exactly four dot-separated decimals, each 0–255. Null is invalid.
	 */
	public static boolean isValidIPAddress(String s) {
		try {
			IPToArray(s);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public static boolean isValidNetmask(String netmask) {
		return isValidIPAddress(netmask);
	}

	public static int[] IPToArray(String s) throws NumberFormatException {
		if (s == null)
			throw new NumberFormatException(LocalizedConstants.ERROR_null_IP_address_is_not_valid);
		int[] arr = new int[4];
		int i = 0;
		StringTokenizer st = new StringTokenizer(s, ".");
		// The token count is checked first, so the array index below never exceeds 3.
		if (st.countTokens() != 4) {
			throw new NumberFormatException(LocalizedConstants.ERROR_InvalidIPAddressformat);
		}
		while (st.hasMoreTokens()) {
			String s1 = st.nextToken();
			try {
				arr[i] = Integer.parseInt(s1);
			} catch (NumberFormatException nfe) {
				throw new NumberFormatException(LocalizedConstants.ERROR_InvalidIPAddressformat);
			}
			if (arr[i] < 0 || arr[i] > 255) {
				throw new NumberFormatException(LocalizedConstants.ERROR_InvalidIPAddressformat);
			}
			i++;
		}
		return arr;
	}

	/**
	* Get the first currently selected Object in the Table.
	* This method accounts for the sorting that may have
	* occurred in the table.
	*/
	public static Object getSelectedObject(JVTablePane jtp) {
		JVTable table = jtp.getTable();
		VMultiViewModel model = (VMultiViewModel) table.getDataModel();
		// Selected view rows are mapped to data-model rows, so any sorting in the view does not
		// matter. Only the first selected object is returned, or null when nothing is selected.
		int[] rowI = table.getSelectedDataModelRows();
		Object[] returnInfo = null;
		if (rowI.length > 0) {
			// Extract copies of Object(s) for the selected row(s)
			returnInfo = new Object[rowI.length];
			for (int i = 0; i < rowI.length; i++) {
				returnInfo[i] = model.getRowObject(rowI[i]);
			}
		}
		if (returnInfo != null && returnInfo.length > 0)
			return returnInfo[0];
		else
			return null;
	}

	/**
	* Convenience method for handling Portal exceptions
	*/
	public static void handlePortalException(PortalExceptionEvent event, CommonDialog owner) {
		// Messages are joined one per line. getMessage is used when there is no message array.
		String[] strErr = event.getPortalException().getMessages();
		StringBuffer err = new StringBuffer();
		if (strErr == null) {
			err.append(event.getPortalException().getMessage());
		} else {
			for (int i = 0; i < strErr.length; i++) {
				err.append(strErr[i]);
				err.append("\n");
			}
		}
		Debug.println(4, err.toString(), true);

		AttentionDialog.showMessageDialog(
			owner,
			SharedUtil.format(
				LocalizedConstants.FMT_ErrStat,
				new Object[] { err.toString(), new Integer(event.getPortalException().getStatusCode())}),
			LocalizedConstants.DG_BMRMgt,
			0);
	}

	/**
	 * Convenience method for handling Portal exceptions
	 */
	public static void handlePortalException(PortalExceptionEvent event, UIComponent uicComp) {
		String[] strErr = event.getPortalException().getMessages();
		StringBuffer err = new StringBuffer();
		if (strErr == null) {
			err.append(event.getPortalException().getMessage());
		} else {
			for (int i = 0; i < strErr.length; i++) {
				err.append(strErr[i]);
				err.append("\n");
			}
		}
		Debug.println(4, err.toString(), true);
		uicComp.getMessageDisplayer().showMessage(
			SharedUtil.format(
				LocalizedConstants.FMT_ErrStat,
				new Object[] { err.toString(), new Integer(event.getPortalException().getStatusCode())}),
			LocalizedConstants.DG_BMRMgt,
			0);
	}

	/**
	* Get the border for a roll-over button based on the Look and Feel.
	*/
	public static Border getRolloverBorder() {
		Border b = null;
		// Matches on the look and feel's display name. Every other look and feel gets the Metal
		// rollover border.
		if (UIManager.getLookAndFeel().getName().equals("Basic")) {
			b =
				new BasicBorders.RolloverButtonBorder(
					UIManager.getDefaults().getColor("controlShadow"),
					UIManager.getDefaults().getColor("controlDkShadow"),
					UIManager.getDefaults().getColor("controlHighlight"),
					UIManager.getDefaults().getColor("controlLtHighlight"));
		} else // Metal L & F, Windows L & F
			{
			b = new MetalBorders.RolloverButtonBorder();
		}
		return b;
	}

	/**
	 * Method to get the special validator object for float type value.
	 */
	public static FloatValidator getFloatValidator() {
		return new FloatValidator();
	}

	/**
	 * Consider the low 32 bits of the long value as an array of bytes.
	 * This method will return the dotted IP represented by this array,
	 * or null for 0xFFFFFFFF.
	 * Example -
	 *  (long) 0x0A0A0A0A = 168430090 will return 10.10.10.10
	 *
	 */
	public static String getIPString(long ip) {
		Long invalidIP = new Long("4294967295");
		if (invalidIP.longValue() == ip)
			return null;
		StringBuffer sb = new StringBuffer(15);

		// Shifts 24, 16 and 8 emit the three high octets, each followed by a dot. The low octet is
		// appended last without one. Bits above the low 32 are ignored.
		for (int shift = 24; shift > 0; shift -= 8) {
			sb.append(Long.toString((ip >>> shift) & 0xFF));
			sb.append('.');
		}
		sb.append(Long.toString(ip & 0xFF));
		return sb.toString();

	}

	/**
	 * Collapses a dotted IP into a long value.
	 * Example -
	 *  10.10.10.10 will return (long) 0x0A0A0A0A = 168430090
	 *
	 */
	public static long getIPLong(String ip) {
		// Null or blank input gives 0, which getIPString renders as 0.0.0.0.
		if ((ip == null) || (ip.trim().length() <= 0))
			return 0L;
		StringBuffer sb = new StringBuffer();
		StringTokenizer tok = new StringTokenizer(ip, ".");
		while (tok.hasMoreTokens()) {
			String part = tok.nextToken();
			StringBuffer str = new StringBuffer(Integer.toHexString(new Integer(part).intValue()));
			if (str.length() == 1) {
				str.insert(0, "0");
			}
			sb.append(str);
		}
		return Long.parseLong(sb.toString(), 16);
	}

	/* Array MUST be sorted in ascending order
	   Using binary search otherwise it might be too costly */
	public static boolean contains(int[] arr, int val) {
		if (arr == null || arr.length == 0)
			return false;
		// Arrays.binarySearch gives undefined results on an unsorted array.
		int pos = Arrays.binarySearch(arr, val);
		if (pos >= 0) {
			if (arr[pos] == val)
				return true;
		}
		return false;
	}

	/**
	 * Convenience method for setting the title text in master-def. table
	 * view.
	 *
	 */
	public static void setTableTitleString(JVMultiViewPane mvp, String format) {
		// The format receives the table's row count as its first argument and the selected row
		// count as its second.
		mvp.setTableTitleText(
			SharedUtil.format(
				format,
				new Object[] { new Integer(mvp.getTable().getRowCount()), new Integer(mvp.getTable().getSelectedRowCount())}));
	}

	/**
	 * Convenience method for getting a unit to represent a size.
	 */
	public static String getSizeUnit(long sizeL) {
		// Picks the largest unit in which the size is at least 1. For example, 1048575 bytes is
		// KB, 1048576 is MB. Sizes under 1 KB still report KB.
		double size = (double) sizeL;
		double kbs = size / KB_MULTI;
		if (kbs >= KB_MULTI) {
			double mbs = size / MB_MULTI;
			if (mbs >= KB_MULTI) {
				double gbs = size / GB_MULTI;
				if (gbs >= KB_MULTI) {
					double tbs = size / TB_MULTI;
					return LocalizedConstants.LB_TB;
				}
				return LocalizedConstants.LB_GB;

			}
			return LocalizedConstants.LB_MB;
		}
		return LocalizedConstants.LB_KB;
	}

	/**
	 * Uses the same thresholds as getSizeUnit and must stay in step with it.
	 */
	public static int getUnit(long sizeL) {
		double size = (double) sizeL;
		double kbs = size / KB_MULTI;
		if (kbs >= KB_MULTI) {
			double mbs = size / MB_MULTI;
			if (mbs >= KB_MULTI) {
				double gbs = size / GB_MULTI;
				if (gbs >= KB_MULTI) {
					double tbs = size / TB_MULTI;
					return UNIT_TB;
				}
				return UNIT_GB;

			}
			return UNIT_MB;
		}
		return UNIT_KB;
	}

	/**
	 * Convenience method for getting a display value from a size.
	 */
	public static String sizeToString(long sizeL) {
		return SharedUtil.sizeToString(sizeL, ROUNDOFF_DEC_PLACES);
	}
	
	/**
	 * Convenience method for getting a display string name.
	 */
	public static String unitToString(int unit) {
		// Unknown unit codes fall back to KB, as in sizeToString(long, int).
		if (unit == UNIT_MB)
		return LocalizedConstants.LB_MB;
		else if (unit == UNIT_GB)
		return LocalizedConstants.LB_GB;
		else if (unit == UNIT_TB)
		return LocalizedConstants.LB_TB;
		else
		return LocalizedConstants.LB_KB;
	}


	/**
	 * Convenience method for getting a display value from a size.
	 */
	public static String sizeToString(long sizeL, int unit) {
		double size = (double) sizeL;
		if (unit == UNIT_MB)
			return twoDigit(size / MB_MULTI);
		else if (unit == UNIT_GB)
			return twoDigit(size / GB_MULTI);
		else if (unit == UNIT_TB)
			return twoDigit(size / TB_MULTI);
		else
			return twoDigit(size / KB_MULTI);
	}

	/**
	 * Convenience method for getting a display value from a size.
	 */
	public static String sizeToString(long sizeL, int unit, boolean truncate) {
		// With truncate, the value has four fixed digits. Without it, Double.toString is used,
		// which switches to exponent form below 0.001, e.g. "1.0E-4".
		double size = (double) sizeL;
		if (unit == UNIT_MB)
			return SharedUtil.format(
				LocalizedConstants.FMT_Size,
				new String[] {
					(truncate ? twoDigit(size / MB_MULTI) : (new Double(size / MB_MULTI)).toString()),
					LocalizedConstants.LB_MB });
		else if (unit == UNIT_GB)
			return SharedUtil.format(
				LocalizedConstants.FMT_Size,
				new String[] {
					(truncate ? twoDigit(size / GB_MULTI) : (new Double(size / GB_MULTI)).toString()),
					LocalizedConstants.LB_GB });
		else if (unit == UNIT_TB)
			return SharedUtil.format(
				LocalizedConstants.FMT_Size,
				new String[] {
					(truncate ? twoDigit(size / TB_MULTI) : (new Double(size / TB_MULTI)).toString()),
					LocalizedConstants.LB_TB });
		else
			return SharedUtil.format(
				LocalizedConstants.FMT_Size,
				new String[] {
					(truncate ? twoDigit(size / KB_MULTI) : (new Double(size / KB_MULTI)).toString()),
					LocalizedConstants.LB_KB });
	}

	/**
	 * A convenience method for getting a value in bytes from a
	 * value specified in other units.
	 * @param size   The size in units specified by the sizeUnit argument
	 * @param sizeUnit Valid values are either KB, MB, GB or "TB"
	 * @return long representing the size in bytes
	 */
	public static long convertSizeToBytes(long size, String sizeUnit) {
		// The long passes through a double, so values above 2^53 may lose their low digits.
		return convertSizeToBytes((new Double(new Long(size).toString()).doubleValue()), sizeUnit);
	}

	/**
	 * A convenience method for getting a long value in bytes from a
	 * value specified in other units.
	 * @param size   The size in units specified by the sizeUnit argument
	 * @param sizeUnit Valid values are either KB, MB, GB or "TB"
	 * @return long representing the size in bytes
	 */
	public static long convertSizeToBytes(double size, String sizeUnit) {
		double sizeInBytes = size;
		// sizeUnit must be one of the localized labels, the same strings getSizeUnit returns. Any
		// other label leaves the value as bytes. A null sizeUnit throws.
		if (sizeUnit.equals(LocalizedConstants.LB_KB)) {
			sizeInBytes = sizeInBytes * KB_MULTI;
		} else if (sizeUnit.equals(LocalizedConstants.LB_MB)) {
			sizeInBytes = sizeInBytes * MB_MULTI;
		} else if (sizeUnit.equals(LocalizedConstants.LB_GB)) {
			sizeInBytes = sizeInBytes * GB_MULTI;
		} else if (sizeUnit.equals(LocalizedConstants.LB_TB)) {
			sizeInBytes = sizeInBytes * TB_MULTI;
		}
		// Truncates toward zero. For example, 1.5 KB gives 1536 and 0.0001 KB gives 0. Results
		// beyond the long range clamp to Long.MAX_VALUE.
		return (new Double(sizeInBytes)).longValue();
	}

	/**
	 * A convenience method for getting a long value in bytes from a
	 * value specified in other units.
	 * @param size   The size in units specified by the unit argument
	 * @param unit Valid values are UNIT_KB, UNIT_MB, UNIT_GB or UNIT_TB
	 * @return long representing the size in bytes
	 */
	public static long convertSizeToBytes(double size, int unit) {
		// Any other unit code leaves the value as bytes.
		double sizeInBytes = size;
		if (unit == UNIT_KB) {
			sizeInBytes = sizeInBytes * KB_MULTI;
		} else if (unit == UNIT_MB) {
			sizeInBytes = sizeInBytes * MB_MULTI;
		} else if (unit == UNIT_GB) {
			sizeInBytes = sizeInBytes * GB_MULTI;
		} else if (unit == UNIT_TB) {
			sizeInBytes = sizeInBytes * TB_MULTI;
		}
		return (new Double(sizeInBytes)).longValue();
	}

	
	/**
	 * A convenience method for getting a long value in units specified from a
	 * value specified in bytes.
	 * @param sizeInBytes  The size in bytes
	 * @param unit Valid values are UNIT_KB, UNIT_MB, UNIT_GB or UNIT_TB
	 * @return long representing the size in the given units
	 */
	public static long convertBytesToUnits(long sizeInBytes, int unit) {
		// Integer division truncates. For example, 1535 bytes in UNIT_KB is 1. An unknown unit
		// returns the value unchanged.
		long sizeInUnits = sizeInBytes;
		if (unit == UNIT_KB) {
			sizeInUnits = sizeInBytes / KB_MULTI;
		} else if (unit == UNIT_MB) {
			sizeInUnits = sizeInBytes / MB_MULTI;
		} else if (unit == UNIT_GB) {
			sizeInUnits = sizeInBytes / GB_MULTI;
		} else if (unit == UNIT_TB) {
			sizeInUnits = sizeInBytes / TB_MULTI;
		}
		return (sizeInUnits);
	}

	/**
	 * trim the trailing zeros after containing a dec pt
	 * from a number
	 */
	public static String trimTrailZerosAfterDecPt(String str) {
		// Uses the default locale's separator, so str must be formatted in that locale.
		boolean flag = true; //flag initially to true
		//Get decimal separator for this jvm
		char decSeparator = (new DecimalFormatSymbols()).getDecimalSeparator();

		//If the String doesnt contain a dec point, return it
		if (str.lastIndexOf(decSeparator) <= 0) {
			return str;
		}

		// Strips trailing zeros and stops at the first non-zero or at the separator. For example,
		// "12.500" gives "12.5" and "3.000" gives "3.", which the next step turns into "3".
		while (flag) { //flag later set to false when we encounter a non zero

			if (str.lastIndexOf("0") == (str.length() - 1)) {
				str = str.substring(0, (str.length() - 1));
			} else {
				flag = false;
			}
		}

		if (str.lastIndexOf(decSeparator) == (str.length() - 1)) {
			str = str.substring(0, (str.length() - 1));
		}
		return str;
	}

	/**
	 * Output depends on the default locale, has no grouping and always shows exactly
	 * ROUNDOFF_DEC_PLACES fraction digits.
	 */
	private static String twoDigit(double n) {
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setGroupingUsed(false);
		formatter.setMaximumFractionDigits(ROUNDOFF_DEC_PLACES);
		formatter.setMinimumFractionDigits(ROUNDOFF_DEC_PLACES);
		if (n == 0.0)
			return formatter.format(new Double(n));
		// Adds about 1e-7 before truncating, so a value stored just under a four-digit boundary is
		// not cut one step low. For example, 0.2999999999 becomes 0.3000000999, which truncates to
		// "0.3000".
		double nd = (n - 1) + 1.0000001;

		String str = (new Double(nd)).toString();
		int posOfDot = str.indexOf('.');
		int posOfE = str.indexOf('E');

		if (posOfE != -1) {
			str = new BigDecimal(str).setScale(ROUNDOFF_DEC_PLACES, BigDecimal.ROUND_DOWN).toString();
			posOfDot = str.indexOf('.');
		} else if (posOfDot == -1) {
			String s = "-1".toString();
		}

		// Truncates to four fraction digits rather than rounding. For example, 1.23456 gives
		// "1.2345". The formatter then applies the locale's separator.
		String ret = str.substring(0, posOfDot + ROUNDOFF_DEC_PLACES + 1);
		return formatter.format(new Double(ret));
	}

	/**
	 * Returns the first element of the Vector, or null if the Vector
	 * is null or empty.
	 */
	public static Object findFirstinVector(Vector v) {
		if (v == null || v.size() <= 0) {
			return null;
		}
		return v.get(0);
	}

	/**
	 * Returns the os level up to (but excluding) its second period.
	 * @param osLevel the os level string
	 * @return the part before the second period, or osLevel itself if it has fewer than two periods
	 */
	public static String getAixMajorVersion(String osLevel) {
		int firstDotIndex = osLevel.indexOf(".");
		if (firstDotIndex == -1) {
			return osLevel;
		}
		int secondDotIndex = osLevel.indexOf(".", firstDotIndex + 1);
		if (secondDotIndex == -1) {
			return osLevel;
		}
		return osLevel.substring(0, secondDotIndex);
	}

	/**
	 * Returns a DefaultVTableCellRenderer that right-aligns its contents.
	 */
	public static DefaultVTableCellRenderer getRightAlignTableCellRenderer() {
		DefaultVTableCellRenderer r = new DefaultVTableCellRenderer();
		r.setHorizontalAlignment(SwingConstants.RIGHT);
		return r;
	}

	/**
	 * Sets column renderer to the right alignment for the columns in the table which contain values like 'size'. 
	 * @param pane the JVTablePane object for which renderer is being set
	 * @param model the model for the JVTablePane object
	 * 
	 */
	public static void setColumnRendererRightAlign(JVTablePane pane, BMRBaseTableModel model) {
		// A null pane or model makes this a no-op.
		if (model == null || pane == null) {
			return;
		}
		Integer[] rightAlign = model.getColumnIndexesForRightAlignment();
		if (rightAlign != null) {
			for (int i = 0; i < rightAlign.length; i++) {
				pane.getTable().setColumnCellRenderer(rightAlign[i], getRightAlignTableCellRenderer());
			}
		}
	}

	/**
	 * Get all currently selected Object(s) in the Table.
	 * This method accounts for the sorting that may have
	 * occurred in the table.
	 */
	public static Object[] getSelectedRowsObject(BMRBaseTableModel model, JVTable table) {
		// Returns null, not an empty array, when nothing is selected.
		int[] rows = table.getSelectedDataModelRows();
		Object[] returnInfo = null;
		if (rows.length > 0) {
			// Extract copies of Object(s) for the selected row(s)
			returnInfo = new Object[rows.length];
			for (int i = rows.length - 1; i >= 0; i--) {
				returnInfo[i] = model.getRowObject(rows[i]);
			}
		}
		return returnInfo;
	}

	/**
	 * Extract the currently selected Object(s) from the Table
	 * and remove them from its model.
	 * This method accounts for the sorting that may have
	 * occurred in the table.
	 */
	public static Object[] extractSelectedObjects(JVTablePane currentPane) {
		JVTable table = currentPane.getTable();
		BMRBaseTableModel model = (BMRBaseTableModel) table.getDataModel();
		int[] rowI = table.getSelectedDataModelRows();
		// Sort the row indices in ascending order; to facilitate
		// their removal from the underlying model
		Arrays.sort(rowI);
		int totalNoOfRows = model.getRowCount();
		Object[] returnInfo = null;
		// An empty model gives null, not an empty array.
		if (totalNoOfRows > 0) {
			// When every row is selected, the whole model is cleared in one call instead of row by
			// row.
			if (rowI.length == totalNoOfRows) {
				return extractAllRows(model);
			}

			if (rowI.length > 0) {
				// Extract copies of Object(s) for the selected row(s)
				// and remove selected objects from the underlying Model
				returnInfo = new Object[rowI.length];
				// Runs backwards for the reason given above. With rows 1 and 3 selected, row 3
				// goes first and row 1 keeps its index. Going forwards, old row 3 would have
				// become row 2. The result array still lists objects in ascending row order.
				for (int i = rowI.length - 1; i >= 0; i--) {
					returnInfo[i] = model.getRowObject(rowI[i]);
					model.removeRow(rowI[i]);
				}
			}
		}
		return returnInfo;
	}

	public static Object[] extractAllRows(BMRBaseTableModel currentModel) {
		Object[] returnInfo = null;

		// Objects are read before the model is cleared. An empty model gives null.
		if (currentModel.getRowCount() > 0) {
			returnInfo = new Object[currentModel.getRowCount()];
			for (int i = 0; i < currentModel.getRowCount(); i++) {
				returnInfo[i] = currentModel.getRowObject(i);
			}
			// Remove All Rows from the underlying model
			currentModel.removeAllRows();
		}
		return returnInfo;
	}

	/**
	 * Copies the array elements into a new Vector.
	 */
	public static Vector copyArrayToVector(Object[] arr) {
		Vector v = new Vector();
		for (int i = 0; i < arr.length; i++) {
			v.add(arr[i]);
		}
		return v;
	}

	/**
	 * Convert the size specified in megabytes to bytes value
	 */
	public static long megabytesToBytes(long size) {
		// The long product overflows above 2^43 MB.
		return size * MB_MULTI;
	}

	/**
	* determine if the system is a solx64 type client
	* checks the os and architecture
	*/
	public static boolean isSolx64(vrts.nbu.admin.bmr.db.System system) {
		// Architecture must be non-null and is matched case-sensitively.
		if ((system == null) || (system.getOs() != 2)) {
			return false;
		} else if (system.getArchitecture().equals("i86pc")) {
			return true;
		}
		return false; // default case
	}
        
        /* 
	 * determine if the system is an HP-UX ia64 type client
	 * checks the os and architecture
	 */
	public static boolean isHPUXia64(vrts.nbu.admin.bmr.db.System system) {
		if ((system == null) || (system.getOs() != 3)) {
			return false;
		} else if (system.getArchitecture().equals("ia64")) {
			return true;
		}
		return false; // default case
	}

}
