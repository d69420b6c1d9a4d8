/*
 * Shows one audit event in a modal dialog. A grid of label and value rows gives the event's
 * description, user@domain, formatted timestamp, category, operation and reason. Below it sits a
 * non-sortable table of the event's attribute records, and Help and Close buttons sit along the
 * bottom. The constructor stores the event before initComponent builds everything, and
 * initComponent creates the table model before populateTableData fills it.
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

public class AuditEventsDetailDialog extends CommonDialog implements LocalizedConstants {

	private static final long serialVersionUID = -5324994256024721202L;
		/**
		 * The event feeding both the header grid and the attribute table; set once in the
		 * constructor, before initComponent reads it.
		 */
		private  AuditEventDetails          alertData;
        private JVButton helpBtn;
        private JVButton closeBtn;
       
        private JVMultiViewPane  tablePane = null;
        /**
         * Created by getAuditEventsDetailPanel and dereferenced by populateTableData, so that
         * method must run first.
         */
        private AuditEventDetailsTableModel tableModel = null;

	
	
	public AuditEventsDetailDialog(Frame owner, AuditEventDetails logData) {	
		super(owner, LB_DETAILS, true);	
		alertData = logData;
		// Set before initComponent calls pack, so the packed dialog starts at 525 by 525 pixels.
		setPreferredSize(new Dimension(525, 525));
		initComponent();
		// Placed after initComponent so the dialog is centred using its packed size.
		setLocationRelativeTo(owner);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	private void initComponent()
	{
		// Close button
		closeBtn = new JVButton(BT_Close);
		closeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close the details dialog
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
		panel.add(getAuditEventsDetailPanel(), BorderLayout.CENTER);
		panel.add(getUpperPanel(), BorderLayout.NORTH);
		
		// Must follow the getAuditEventsDetailPanel call above, which creates tableModel; calling
		// it earlier would dereference a null model.
		populateTableData();

		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		
		pack();
	}
	private Component getUpperPanel() {
		JVLabel descLbl = new JVLabel(COL_DESCRIPTION + LB_COLON);
		JVLabel attemptedByLabel = new JVLabel(COL_Attempted_By + LB_COLON);
		JVLabel dateLabel = new JVLabel(COL_Date + LB_COLON);
		JVLabel categoryLabel = new JVLabel(COL_CATEGORY + LB_COLON);
		JVLabel actionLabel = new JVLabel(COL_ACTION + LB_COLON);
		JVLabel reasonLabel = new JVLabel(COL_Reason + LB_COLON);

		JVLabel detailsLabel = new JVLabel(LB_DETAILS + LB_COLON);
	
		
		
		MultilineLabel descriptionad = new MultilineLabel(alertData.getDescription());
		// String concatenation turns a null user or domain into the text null, so a missing domain
		// shows as "name@null".
		MultilineLabel attemptedBy = new MultilineLabel(alertData.getUser() + "@" +alertData.getDomainName()  );
		JVLabel time = new JVLabel(ResourceTranslator.formatDateTime(alertData.getTimeStamp()));
		JVLabel category = new JVLabel(alertData.getCategory());
		JVLabel action =  new JVLabel(alertData.getOperation());
		MultilineLabel reason = new MultilineLabel(alertData.getReason()); 

		// Shared by every row: 5 pixels above, left and below, none on the right.
		Insets insets = new Insets(5, 5, 5, 0);
		//Panel
		JPanel tablePanel = new JPanel(new GridBagLayout());

		// Captions go in column 0 with weightx 0 and values in column 1 with weightx 1, so column
		// 1 takes all extra width. The multiline values fill horizontally so they can wrap, while
		// single-line values keep their natural width.
		GUIHelper.addTo(tablePanel, descLbl, 0,  0,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, descriptionad, 1,  0,  GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,   insets, 1.0, 1.0, 1 ,1);
		
		GUIHelper.addTo(tablePanel, attemptedByLabel,0 ,  1,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, attemptedBy,  1, 1,  GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,   insets, 1.0, 1.0, 1 ,1);

		GUIHelper.addTo(tablePanel, dateLabel , 0,  2,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, time,1,   2,  GridBagConstraints.WEST,GridBagConstraints.NONE,  insets, 1.0, 1.0, 1 ,1);

		GUIHelper.addTo(tablePanel,  categoryLabel, 0,  3,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, category ,1,   3,  GridBagConstraints.WEST,GridBagConstraints.NONE,  insets, 1.0, 1.0, 1 ,1);

		GUIHelper.addTo(tablePanel,  actionLabel,0 ,  4,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, action ,1,   4,  GridBagConstraints.WEST,GridBagConstraints.NONE,   insets, 1.0, 1.0, 1 ,1);

		GUIHelper.addTo(tablePanel,  reasonLabel, 0, 5,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  insets, 0.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, reason , 1, 5,  GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,   insets, 1.0, 1.0, 1 ,1);

		// Row 6 holds nothing and takes no space, so this caption sits right under the reason row;
		// the 15-pixel top inset separates it from the rows above.
		GUIHelper.addTo(tablePanel,  detailsLabel, 0,  7,  GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,  new Insets(15,5,5,0), 0.0, 1.0, 1, 1);
		
		return tablePanel;
	}
	
	private void populateTableData() {
		// With no list the table stays empty; an empty list also ends with an empty model.
		if (alertData.getAuditRecordAttributeList()== null) 
			return;

		ArrayList <AuditRecordAttribute> records = new ArrayList<AuditRecordAttribute> ();
		for (AuditRecordAttribute rcd : alertData.getAuditRecordAttributeList())   {
			// Each record is rebuilt from its own six values, so the model receives new objects
			// rather than the event's.
			records.add(new AuditRecordAttribute(rcd.getAttributeName(), rcd.getOldValueDisplayString(), 
					rcd.getNewValueDisplayString(), rcd.getTypeId(), 
					rcd.getOldValue(), rcd.getNewValue()));

		}
		tableModel.setData(records);
	}

	private JPanel getAuditEventsDetailPanel(){
		JPanel panel = new JPanel(new BorderLayout());

		tableModel = new AuditEventDetailsTableModel();
		tablePane  = new JVMultiViewPane(tableModel);
		// Rows keep the order in which the event lists its attributes.
		tablePane.setSortable(false);
		tablePane.setTableTitleText("", false);
		panel.add(tablePane, BorderLayout.CENTER);
		return panel;
	}

	
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.insets = new Insets(20, 5, 10, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		// This empty label takes all spare width through weightx 1, which pushes Help and Close to
		// the right edge.
		buttonPanel.add(new JVLabel(), gbc);

		gbc.gridx =1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
	    buttonPanel.add(helpBtn, gbc);
		
		gbc.gridx = 2;
		// Close alone gets a 10-pixel right inset, keeping it off the dialog's edge; the top inset
		// of 20 separates the buttons from the table.
		gbc.insets = new Insets(20, 5, 10, 10);
		buttonPanel.add(closeBtn, gbc);
		
		return buttonPanel;
	}


}
