/*
 * Builds a fixed-size confirmation dialog that lists the selected robots in a table above Yes and
 * No buttons. Both buttons send their label as the action command to the caller's listener, which
 * decides what happens. Closing from the title bar is turned into a No click. setBusy lets the
 * caller show a wait cursor and block input while work runs, but only while the dialog is visible.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

public class ConfirmRobotDeleteDialog extends CommonDialog {

	protected static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
	protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private RobotSummaryTableModel m_tableModel;
	private JVTable m_table;
	private CommonImageButton m_cmd_No;
	private CommonImageButton m_cmd_Yes;
	private JVScrollPane m_scrollPane;

	public ConfirmRobotDeleteDialog(Frame parent, ActionListener eventHandler, RobotInfo[] robotSelection) {
		super(parent, LocalizedConstants.DG_DELETE_ROBOTS, true);
		setResizable(false);
		initDialog(eventHandler, robotSelection);
		// This runs after pack in initDialog, so the dialog is centred using its final size.
		setLocationRelativeTo(parent);
	}

	private void initDialog(ActionListener eventHandler, RobotInfo[] robotSelection) {
		JPanel dlgPanel = new JPanel(new GridBagLayout());
		MultilineLabel confirmMsg = new MultilineLabel(LocalizedConstants.ST_Delete_robot_confirm_message);

		GUIHelper.addTo(dlgPanel, confirmMsg, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(10, 10, 5, 10), 1.0, 0.0);

		m_tableModel = new RobotSummaryTableModel(robotSelection);
		m_table = new JVTable(m_tableModel);
		m_scrollPane = new JVScrollPane(m_table);
		// Must run after m_table exists, because the height is taken from the table's row height.
		setScrollPaneProperties();
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Only one row can be selected at a time.
		m_table.setMultipleSelectionAllowed(false);

		GUIHelper.addTo(dlgPanel, m_scrollPane, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 10, 5, 10), 1.0, 1.0);
		// The button panel creates m_cmd_No, which the window listener below clicks, so it has to
		// be built before any close.
		GUIHelper.addTo(dlgPanel, getButtonPanel(eventHandler), 0, 2, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0.0, 0.0);

		setLayout(new BorderLayout());
		add(dlgPanel, BorderLayout.CENTER);

		// Closing from the title bar only hides the dialog. windowClosing fires only for the
		// title-bar close, not when the dialog is disposed.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Sends the BT_No command to eventHandler, so closing from the title bar counts as
				// declining the delete.
				m_cmd_No.doClick();
			}
		});

		// Sizes the dialog from its preferred sizes, including the eight-row scroll height.
		pack();
	}

	/**
	 * Sizes the scroll pane to show eight table rows.
	 */
	private void setScrollPaneProperties() {
		m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		m_scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		Dimension tableDim = m_scrollPane.getPreferredSize();
		int rowHeight = m_table.getRowHeight() + m_table.getRowMargin();
		// For example, a row height of 16 and a row margin of 1 give 8 * 17 = 136 pixels; the
		// width keeps the preferred value.
		Dimension tableDimNew = new Dimension(tableDim.width, 8 * rowHeight);
		m_scrollPane.setPreferredSize(tableDimNew);
	}

	private JPanel getButtonPanel(ActionListener eventHandler) {
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		m_cmd_Yes = new CommonImageButton(LocalizedConstants.BT_Yes);
		m_cmd_Yes.setActionCommand(LocalizedConstants.BT_Yes);
		m_cmd_Yes.addActionListener(eventHandler);
		m_cmd_No = new CommonImageButton(LocalizedConstants.BT_No);
		m_cmd_No.setActionCommand(LocalizedConstants.BT_No);
		m_cmd_No.addActionListener(eventHandler);
		GUIHelper.addTo(buttonPanel, m_cmd_Yes, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 5), 0.0, 0.0);
		GUIHelper.addTo(buttonPanel, m_cmd_No, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0.0, 0.0);

		setDefaultButton(m_cmd_Yes);
		return buttonPanel;
	}

	public void setBusy(boolean busy) {
		// A hidden dialog ignores the call, so a late call after closing changes neither the
		// cursor nor input.
		if (isVisible()) {
			if (busy) {
				setCursor(WAIT_CURSOR);
				blockInput(true);
			} else {
				setCursor(DEFAULT_CURSOR);
				allowInput();
			}
		}
	}
}
