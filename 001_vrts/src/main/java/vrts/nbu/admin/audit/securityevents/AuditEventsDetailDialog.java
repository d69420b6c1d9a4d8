/*
 * Shows the details of one audit event in a dialog: a grid of captioned fields (description, who
 * attempted it, time, category, action, reason) above a table of the event's record attributes,
 * with Help and Close buttons at the bottom. The constructor stores the event and then builds
 * everything in initComponent, which reads alertData throughout. The table panel must be built
 * before populateTableData runs, because that method fills the tableModel field the panel creates.
 * Closing through the button or the window frame disposes the dialog.
 */
package vrts.nbu.admin.audit.securityevents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AuditEventDetails;
import vrts.nbu.admin.icache.audit.dto.AuditRecordAttribute;
import vrts.shared.utilities.ResourceTranslator;

public class AuditEventsDetailDialog extends CommonDialog
		implements LocalizedConstants {
	private static final long serialVersionUID = -5324994256024721202L;

	private JVMultiViewPane tablePane = null;
	private AuditEventDetailsTableModel tableModel = null;
	private JVButton closeBtn;
	private JVButton helpBtn;
	private AuditEventDetails alertData;

	/**
	 * logData must not be null, because getUpperPanel calls its getters directly. It is stored
	 * before initComponent runs, since the fields and the table are built from it.
	 */
	public AuditEventsDetailDialog(Frame parent, AuditEventDetails logData) {
		super(parent, LB_DETAILS, true);
		this.alertData = logData;
		// The size is set before initComponent calls pack(), so pack uses 525 by 525 rather than
		// the size the content would ask for.
		setPreferredSize(new Dimension(525, 525));
		initComponent();
		// Centering comes after pack so it uses the final window size.
		setLocationRelativeTo(parent);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	private void initComponent() {

		closeBtn = new JVButton(BT_Close);
		closeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposing here matches DISPOSE_ON_CLOSE, so the Close button and the window's
				// close control end the dialog in the same way.
				dispose();

			}
		});

		setDefaultButton(closeBtn);

		helpBtn = new JVButton(BT_Help);
		helpBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Util.showHelpTopic("Main", "HEIDD_AUDIT_EVENTS_DETAILS",
						Util.getWindow(AuditEventsDetailDialog.this));
			}
		});

		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.setLayout(new BorderLayout());
		// getAuditEventsDetailPanel creates tableModel. It must run before populateTableData, or
		// setData would be called on a null model.
		panel.add(getAuditEventsDetailPanel(), BorderLayout.CENTER);
		panel.add(getUpperPanel(), BorderLayout.NORTH);
		populateTableData();
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Builds a two-column GridBag: captions go in column 0, anchored NORTHWEST, and values go in
	 * column 1, anchored WEST. The description and reason values use MultilineLabel with
	 * HORIZONTAL fill, so long text can spread across the value column.
	 */
	private Component getUpperPanel() {

		JVLabel description = new JVLabel(
				LocalizedConstants.COL_DESCRIPTION + LocalizedConstants.LB_COLON);
		MultilineLabel attemptedBy = new MultilineLabel(
				LocalizedConstants.COL_Attempted_By + LocalizedConstants.LB_COLON);
		JVLabel date = new JVLabel(LocalizedConstants.COL_Date + LocalizedConstants.LB_COLON);
		JVLabel category = new JVLabel(
				LocalizedConstants.COL_CATEGORY + LocalizedConstants.LB_COLON);
		JVLabel action = new JVLabel(LocalizedConstants.COL_ACTION + LocalizedConstants.LB_COLON);

		JVLabel reason = new JVLabel(LocalizedConstants.COL_Reason + LocalizedConstants.LB_COLON);
		JVLabel details = new JVLabel(LocalizedConstants.LB_DETAILS + LocalizedConstants.LB_COLON);

		MultilineLabel descriptionValue = new MultilineLabel(alertData.getDescription());
		// String concatenation turns a null user or domain into the text "null", for example
		// "null@domain".
		JVLabel attemptedByValue = new JVLabel(
				alertData.getUser() + "@" + alertData.getDomainName());
		JVLabel dateValue = new JVLabel(ResourceTranslator.formatDateTime(alertData.getTimeStamp()));
		JVLabel categoryValue = new JVLabel(alertData.getCategory());
		JVLabel actionValue = new JVLabel(alertData.getOperation());

		MultilineLabel reasonValue = new MultilineLabel(alertData.getReason());

		Insets labelInsets = new Insets(5, 5, 5, 0);
		JPanel tablePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(tablePanel, description, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, descriptionValue, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, labelInsets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(tablePanel, attemptedBy, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, attemptedByValue, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(tablePanel, date, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, dateValue, 1, 2, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(tablePanel, category, 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, categoryValue, 1, 3, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(tablePanel, action, 0, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, actionValue, 1, 4, GridBagConstraints.WEST,
				GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(tablePanel, reason, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				labelInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, reasonValue, 1, 5, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, labelInsets, 1.0, 1.0, 1, 1);

		// The Details caption goes in row 7, which leaves row 6 empty. Its larger top inset of 15
		// separates it from the fields, and it sits right above the attribute table in the CENTER
		// region.
		GUIHelper.addTo(tablePanel, details, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(15, 5, 5, 0), 1.0, 1.0, 1, 1);
		return tablePanel;

	}

	/**
	 * A null attribute list returns early, leaving the table empty. Otherwise each attribute is
	 * copied field by field into a new AuditRecordAttribute, so the model gets its own list in the
	 * same order as the event's list.
	 */
	private void populateTableData() {
		if (alertData.getAuditRecordAttributeList() == null)
			return;

		ArrayList<AuditRecordAttribute> records = new ArrayList<>();
		for (AuditRecordAttribute rcd : alertData.getAuditRecordAttributeList()) {
			records.add(new AuditRecordAttribute(rcd.getAttributeName(),
					rcd.getOldValueDisplayString(), rcd.getNewValueDisplayString(),
					rcd.getTypeId(), rcd.getOldValue(), rcd.getNewValue()));
		}

		tableModel.setData(records);
	}

	private JPanel getAuditEventsDetailPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		tableModel = new AuditEventDetailsTableModel();
		tablePane = new JVMultiViewPane(tableModel);
		// Sorting is turned off so the rows keep the order in which populateTableData adds them.
		tablePane.setSortable(false);
		tablePane.setTableTitleText("", false);
		panel.add(tablePane, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * The empty label in column 0 has weightx 1 and takes all the spare width, which pushes Help
	 * and Close to the right edge. Close gets a right inset of 10 to line up with the content
	 * panel's border.
	 */
	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = new Insets(20, 5, 10, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		panel.add(new JVLabel(), gbc);

		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		panel.add(helpBtn, gbc);

		gbc.gridx = 2;
		gbc.insets = new Insets(20, 5, 10, 10);
		panel.add(closeBtn, gbc);

		return panel;
	}

}
