/*
 * Shows one certificate alert in a dialog: a grid of label and value pairs built from the alert's
 * fields, and below it a table of the alert's audit record attributes. The constructor stores the
 * alert, then initComponent builds the buttons, the table panel and the upper grid, fills the
 * table and packs the dialog. The table panel must be built before the table is filled, because
 * that step creates the table model that populateTableData writes to.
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
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AuditRecordAttribute;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;
import vrts.shared.utilities.ResourceTranslator;

/**
 * This dialog shows the details of the selected record from the certificate alerts table. 
 * The details table has the columns Attribute, Old Value, New Value. 
 * 
 */
public class CertAlertsDetailDialog extends CommonDialog implements LocalizedConstants  {
    
	private static final long serialVersionUID = -5324994256024721202L;
	private CertificateAlertDetails alertData;
	private JVButton closeBtn, helpBtn;
	private JVMultiViewPane tablePane = null;
    private CertAlertsDetailsTableModel tableModel = null;
	
    /**
     * Creates a new instance of CertAlertsDetailDialog
     *
     * @param parent      The parent Frame of this dialog
     * @param logData	  The data that needs to be shown in detail dialog
     */
    public CertAlertsDetailDialog(Frame parent, CertificateAlertDetails logData) {
        // The alert is stored before initComponent runs, because getUpperPanel and
        // populateTableData both read alertData.
        super(parent, LB_DETAILS, true);
        alertData = logData;
		setResizable(false);
		initComponent();
		setPreferredSize(new Dimension(450, 400));
        setLocationRelativeTo(parent);
        // Closing the window disposes the dialog, which is the same result as the Close button.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE); 
    }
    
    /**
	 * create and initialize the component on the dialog
	 */
	private void initComponent() {
		closeBtn = new JVButton(BT_Close);
		closeBtn.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
		helpBtn = new JVButton(BT_Help);
		helpBtn.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Opens the certificate alert details topic, with this dialog's window as the
                // owner.
                Util.showHelpTopic("Main", "HEIDD_CERT_ALERTS_DETAILS", Util.getWindow(CertAlertsDetailDialog.this));
            }
        });
		
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.setLayout(new BorderLayout());
		// This call must come before populateTableData at the end of this method, because it
		// assigns tableModel.
		panel.add(getCertAlertsDetailsPanel(), BorderLayout.CENTER);
		panel.add(getUpperPanel(), BorderLayout.NORTH);
		populateTableData();	
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
		pack();
	}
	
	private Component getUpperPanel() {
		// Caption labels go in grid column 0 and their values in column 1, one row per field.
		JVLabel lb_description = new JVLabel(COL_DESCRIPTION+LB_COLON);
		MultilineLabel lb_attemptedBy = new MultilineLabel(COL_Attempted_By+LB_COLON);
        JVLabel lb_dateTime = new JVLabel(COL_Date+LB_COLON);
		JVLabel lb_eventCategory = new JVLabel(COL_CATEGORY+LB_COLON);
		JVLabel lb_action = new JVLabel(COL_ACTION+LB_COLON);
		JVLabel lb_reason = new JVLabel(COL_Reason+LB_COLON);
		JVLabel lb_details = new JVLabel(LB_DETAILS+LB_COLON);
        
		MultilineLabel lb_descriptionValue = new MultilineLabel(alertData.getDescription());
		// The user and domain are joined as user@domain, in the same form as the Attempted By
		// column of the alerts table.
		JVLabel lb_attemptedByValue = new JVLabel(alertData.getUser() + "@" + alertData.getDomainName());
		// The alert's time stamp is shown as text formatted by ResourceTranslator, not as a time
		// cell.
		JVLabel lb_dateTimeValue = new JVLabel(ResourceTranslator.formatDateTime(alertData.getTimeStamp()));
		JVLabel lb_eventCategoryValue = new JVLabel(alertData.getCategory());
        JVLabel lb_actionValue = new JVLabel(alertData.getOperation());
		MultilineLabel lb_reasonValue = new MultilineLabel(alertData.getReason());
		
		Insets inset = new Insets(5,5,5,0);
		// Labels go in the first column, their values in the second column
		JPanel tablePanel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(tablePanel, lb_description, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, inset, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tablePanel, lb_descriptionValue, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, inset, 1.0,
                1.0, 1, 1);
		
			GUIHelper.addTo(tablePanel, lb_attemptedBy, 0, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			GUIHelper.addTo(tablePanel, lb_attemptedByValue, 1, 1, GridBagConstraints.WEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			
			GUIHelper.addTo(tablePanel, lb_dateTime, 0, 2, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			GUIHelper.addTo(tablePanel, lb_dateTimeValue, 1, 2, GridBagConstraints.WEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			
			GUIHelper.addTo(tablePanel, lb_eventCategory, 0, 3, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			GUIHelper.addTo(tablePanel, lb_eventCategoryValue, 1, 3, GridBagConstraints.WEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			
			GUIHelper.addTo(tablePanel, lb_action, 0, 4, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			GUIHelper.addTo(tablePanel, lb_actionValue, 1, 4, GridBagConstraints.WEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			
			GUIHelper.addTo(tablePanel, lb_reason, 0, 5, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset,
					1.0, 1.0, 1, 1);
			// This call uses the shorter addTo form with zero weights, unlike the other value
			// cells.
			GUIHelper.addTo(tablePanel, lb_reasonValue, 1, 5, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, inset,
                    0.0, 0.0);
			
			// Row 6 holds no component, and GridBagLayout gives an empty row no height, so this
			// label sits right below the reason row. The larger top inset of 15 sets the table
			// caption apart from the fields above it.
			GUIHelper.addTo(tablePanel, lb_details, 0, 7, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(15,5,5,0),
					1.0, 1.0, 1, 1);
		
		return tablePanel;
	}
	
	/**
	 * Show Data in table one by one
	 **/
	private void populateTableData() {
		
		// With no attribute list, the model keeps the empty list it was created with, and the
		// table shows no rows.
		if(alertData.getAuditRecordAttributeList() == null) {
			return;
		}
		
        ArrayList<AuditRecordAttribute> records = new ArrayList<AuditRecordAttribute>();
		// Each attribute is copied into a new AuditRecordAttribute in list order. Each type id
		// must be non-null, because intValue is called on it.
		for (AuditRecordAttribute rcd : alertData.getAuditRecordAttributeList()) {
		    records.add(new AuditRecordAttribute(
		            rcd.getAttributeName(), 
		            rcd.getOldValueDisplayString(),
		            rcd.getNewValueDisplayString(), 
		            rcd.getTypeId().intValue(), 
		            rcd.getOldValue(), 
		            rcd.getNewValue()));
		}
		// setData replaces the model's list and fires a data change. The model then shows old and
		// new values of timestamp-typed attributes as time cells when they parse as dates.
		tableModel.setData(records);
	}
	
	
	
	
	/**
	 * create and initialize the data Panel
	 */
	private JPanel getCertAlertsDetailsPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		
		tableModel = new CertAlertsDetailsTableModel();
		tablePane = new JVMultiViewPane(tableModel);
		// Sorting is turned off, so rows keep the order of the alert's attribute list.
		tablePane.setSortable(false);
		tablePane.setTableTitleText("",false);
		panel.add(tablePane, BorderLayout.CENTER);

		return panel;
	}
	
	/**
	 * create and initialize the button Panel
	 */
	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		GridBagConstraints gbc;
		panel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		// Every cell in this row shares the top inset of 20, which separates the buttons from the
		// content above.
		gbc.insets = new Insets(20, 5, 10, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// The empty label has weightx 1.0, so it takes all spare width and pushes Help and Close
		// to the right edge.
		panel.add(new JVLabel(), gbc);
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		panel.add(helpBtn, gbc);
		gbc.gridx = 2;
		// Only the last button gets a right inset of 10, so it stands off from the dialog's edge.
		gbc.insets = new Insets(20, 5, 10, 10);
		panel.add(closeBtn, gbc);
		
		return panel;
	}

	
	
}
