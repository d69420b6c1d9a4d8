/*
 * Modal dialog for entering one SharePoint farm pair, a front-end host and a component host,
 * either as a new entry or as a change to an existing one. The two constructors differ only in the
 * title, the button label, the starting field text and edit_mode, and both build the layout
 * through initComponents. Pressing the add/change button runs validateHosts, then validateData
 * against the listener panel's table. Only when both pass does it call back the panel, which reads
 * the fields through the getters. In add mode the panel clears the fields and leaves the dialog
 * open for more entries; in edit mode it hides the dialog.
 */
package vrts.nbu.admin.config;

import java.awt.Dialog;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;

public class SharePointHostEntryDialog extends vrts.common.utilities.CommonDialog implements LocalizedConstants
{
	/**
	 * Creates new form SharePointHostEntryDialog
	 */
	public SharePointHostEntryDialog(Dialog parent, SharePointHostPanel listenerPanel)
	{
		// Passing true makes the dialog modal, so show() in the panel blocks until the dialog is
		// hidden or disposed.
		super(parent, true);
		// Title, button text and both text fields must be set before initComponents, which reads
		// dialogTitle and adds the text fields to the layout. addChangeButton already exists here
		// because it is created in its field initializer, which runs right after super.
		dialogTitle = LB_SHAREPOINT_ADD_TITLE;
		addChangeButton.setText(vrts.shared.LocalizedConstants.BT_Add);
		frontEndTxtBox = new javax.swing.JTextField();
		componentsTxtBox = new javax.swing.JTextField();
		initComponents();
		this.listenerPanel = listenerPanel;
		// Set after initComponents so this fixed size overrides the one pack() computed.
		setSize(420, 190);
		setLocationRelativeTo(parent);
		// Add mode: a successful press calls newValueAdded on the panel.
		edit_mode = false;
	}
	/**
	 * Edit mode: the fields start with the host pair from hostData, and a successful press calls
	 * entryModified, which writes the values back over the selected table row.
	 */
	public SharePointHostEntryDialog(Dialog parent, SharePointHostData hostData, SharePointHostPanel listenerPanel)
	{
		super(parent, true);
		dialogTitle = LB_SHAREPOINT_CHANGE_TITLE;
		addChangeButton.setText(vrts.shared.LocalizedConstants.BT_OK);
		this.frontEndTxtBox = new javax.swing.JTextField(hostData.getFarmFrontEndHost());
		this.componentsTxtBox = new javax.swing.JTextField(hostData.getFarmComponentHost());
		initComponents();
		this.listenerPanel = listenerPanel;
		setSize(420, 190);
		setLocationRelativeTo(parent);
		edit_mode = true;
	}
	/**
	 * Builds the layout: the host labels and text fields go in a bevelled panel on row 0 of the
	 * content pane, which takes all extra space, and the Add/OK, Close and Help buttons go on row
	 * 1, anchored to the right.
	 */
	private void initComponents()
	{ // GEN-BEGIN:initComponents
		// <editor-fold defaultstate="collapsed" desc="Generated Code">
		java.awt.GridBagConstraints gridBagConstraints;
        setTitle(dialogTitle);
        buttonPanel = new javax.swing.JPanel();
        closeButton = new JVButton();
        helpButton = new JVButton();
        compPanel = new javax.swing.JPanel();
        frontEndLabel = new vrts.common.swing.JVLabel();
        componentsLabel = new vrts.common.swing.JVLabel(); 

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Closing from the title bar disposes the dialog without calling the panel, the same as
        // the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        buttonPanel.setLayout(new java.awt.GridBagLayout());

        // Routes button presses, and through setDefaultButton below the Enter key, to validation
        // and the panel callback.
        addChangeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addChangeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        buttonPanel.add(addChangeButton, gridBagConstraints);

        closeButton.setText(vrts.shared.LocalizedConstants.BT_Close);
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        buttonPanel.add(closeButton, gridBagConstraints);

        helpButton.setText(vrts.shared.LocalizedConstants.BT_Help);
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 9);
        buttonPanel.add(helpButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(buttonPanel, gridBagConstraints);

        compPanel.setLayout(new java.awt.GridBagLayout());
        compPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        frontEndLabel.setText(LB_FARM_FRONTEND_HOST);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 0);
        compPanel.add(frontEndLabel, gridBagConstraints);

        componentsLabel.setText(LB_FARM_COMP_HOST);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 20, 0);
        compPanel.add(componentsLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // With weightx on both text fields, extra width goes to the fields while the labels in
        // column 0 keep their preferred width.
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 10);
        compPanel.add(frontEndTxtBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 20, 10);
        compPanel.add(componentsTxtBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(compPanel, gridBagConstraints);
        setDefaultButton(addChangeButton);
        pack();
        // </editor-fold>
	} // GEN-END:initComponents
	
	private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_helpButtonActionPerformed
		Util.showHelpTopic("Main", "HEIDD_SHAREPOINT_HOSTS_PAGE", Util.getWindow(this));
	} //GEN-LAST:event_helpButtonActionPerformed
		
	private void closeButtonActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_closeButtonActionPerformed
		// Disposes without touching the table, so rows already added through this dialog stay in
		// the panel's model.
		dispose();
		
	} //GEN-LAST:event_closeButtonActionPerformed
	
	private void addChangeButtonActionPerformed(java.awt.event.ActionEvent evt)
	{ //GEN-FIRST:event_addChangeButtonActionPerformed
		// Host syntax is checked first, and validateData runs only when both hosts pass, so a
		// malformed host is reported before any comparison.
		if (!validateHosts() || !validateData()) {
			return;
		}
		// edit_mode, fixed by the constructor used, picks the panel callback; the panel then reads
		// the fields through getFrontEndHost and getComponentsHost.
		if (edit_mode)
			listenerPanel.entryModified();
		else
			listenerPanel.newValueAdded();
	} //GEN-LAST:event_addChangeButtonActionPerformed
	
	private boolean validateData()
	{
		boolean isValidData = true;
		// The comparison ignores case, so "Web1" and "web1" count as the same host and the pair is
		// rejected.
		if (frontEndTxtBox.getText().equalsIgnoreCase(componentsTxtBox.getText())) {
			AttentionDialog.showMessageDialog(this,
					ERROR_FRONTEND_COMPONENT_HOSTS_MATCHED,
					ERROR_Invalid_Input,
					0);
			frontEndTxtBox.requestFocus();
			isValidData = false;
		}
		
		// The table is scanned only when the pair passed the first check. A row matches when both
		// its hosts equal the entered ones, ignoring case, and each match shows the message and
		// sets the result to false.
		if (isValidData) {
			SharePointHostTableModel tableModel = listenerPanel.getTableModel();
			for (int idx = 0; idx < tableModel.getRowCount(); idx++) {
				SharePointHostData data =  (SharePointHostData) tableModel.getRowObject(idx);
				String applicationHostName = data.getFarmFrontEndHost();
				String componentHostName = data.getFarmComponentHost();
				if (applicationHostName.equalsIgnoreCase(frontEndTxtBox.getText()) &&
					componentHostName.equalsIgnoreCase(componentsTxtBox.getText())) {
					AttentionDialog.showMessageDialog(this,
							ERROR_UNIQUE_APPLICATION_HOSTNAME,
							ERROR_Invalid_Input,
							0);
					frontEndTxtBox.requestFocus();
					isValidData = false;
				}
			}
		}
		
		return isValidData;
	}
	/**
	 * Checks the front-end field before the component field and stops at the first one the
	 * HostnameValidator rejects. It shows that field's message and moves focus to it so the user
	 * can correct it.
	 */
	private boolean validateHosts()
	{
		if (!hostnameValidator.isValid(frontEndTxtBox.getText()))
		{
			//error message
			AttentionDialog.showMessageDialog(this,
					ERROR_Invalid_ApplicationHost1,
					ERROR_Invalid_Input,
					0);
			frontEndTxtBox.requestFocus();
			return false;
		}
		if (!hostnameValidator.isValid(componentsTxtBox.getText()))
		{
			//error message
			AttentionDialog.showMessageDialog(this,
					ERROR_Invalid_ComponentHost1,
					ERROR_Invalid_Input,
					0);
			componentsTxtBox.requestFocus();
			return false;
		}
		return true;
	}
	/**
	 * These setters and getters work directly on the text fields; the panel uses the getters to
	 * build the SharePointHostData it stores.
	 */
	public void setFrontEndHost(String frontEndHost)
	{
		frontEndTxtBox.setText(frontEndHost);
	}
	public void setComponentsHost(String componentsHost)
	{
		componentsTxtBox.setText(componentsHost);
	}
	public String getFrontEndHost()
	{
		return frontEndTxtBox.getText();
	}
	public String getComponentsHost()
	{
		return componentsTxtBox.getText();
	}
	/**
	 * Called by the panel after a successful add so the still-open dialog is ready for the next
	 * pair, with the cursor in the front-end field.
	 */
	public void clearFields()
	{
		frontEndTxtBox.setText("");
		componentsTxtBox.setText("");
		frontEndTxtBox.requestFocus();
	}
// Variables declaration - do not modify//GEN-BEGIN:variables
	private vrts.common.swing.JVButton addChangeButton = new JVButton();
	private javax.swing.JPanel buttonPanel;
	private vrts.common.swing.JVButton closeButton;
	private javax.swing.JPanel compPanel;
	private vrts.common.swing.JVLabel componentsLabel;
	private javax.swing.JTextField componentsTxtBox;
	private vrts.common.swing.JVLabel frontEndLabel;
	private javax.swing.JTextField frontEndTxtBox;
	private vrts.common.swing.JVButton helpButton;
	/**
	 * Read by initComponents for setTitle, so each constructor assigns it first.
	 */
	private String dialogTitle = "";
	/**
	 * Receives the add or change callback and supplies the table model that validateData scans for
	 * existing pairs.
	 */
	private SharePointHostPanel listenerPanel;
	/**
	 * True when the dialog is built from an existing SharePointHostData; it chooses entryModified
	 * over newValueAdded.
	 */
	private boolean edit_mode;
	private HostnameValidator hostnameValidator = new HostnameValidator();
	// End of variables declaration//GEN-END:variables
	
}
