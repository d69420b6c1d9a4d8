/*
 * Builds the broker credential form for the auth method selected earlier in the wizard, using the
 * first and only method defined for that auth type: a service URL field, one text field per URL
 * parameter, and one field per method parameter. Method parameters are plain or password fields,
 * and optional ones are gated by a check box. Inputs are held in maps keyed by parameter name, and
 * validateFields holds the ones that must be non-empty. Key and focus listeners recheck that map
 * to enable the owning panel's submit button. initialize must run first, because populateControl,
 * validatePanel and populateInformation all read the fields and maps it creates.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.config.ICloudServerEditSettings;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias.Auth.BrokerURL;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Method;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Method.MethodParam;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.URLParams;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.URLParams.URLParam;
import vrts.shared.utilities.SharedUtil;

public class CloudServerCredentialsBrokerPanel implements ICloudServerEditSettings{
	
	/**
	 * Shared wizard state: it supplies the provider's auth types and the selected alias, and
	 * populateInformation writes the new Auth entry back into it.
	 */
	private CloudStorageServerWizardInfo m_storageServerInfo;	
	
	/**
	 * Maximum number of characters accepted by the service URL field.
	 */
	private static final int MAX_WIDTH_SERVICE_URL = 1024;
	/**
	 * getComponent compares a parameter's data type against this value after lowercasing it, so a
	 * type of "Password" also yields a password field.
	 */
	private static final String PASSWORD = "password";
	private JPanel  mainPanel; 
	private int notePreferredWidth;
	/**
	 * Owner that receives submit-button state; it may be null, and setSubmitButtonEnable checks
	 * for that.
	 */
	private ICloudServerCredentialsPanel credPanel;
	/**
	 * Maps a method parameter's internal name to its input, which is a CommonTextField or a
	 * JPasswordField; every entry is written into the Auth's Method, whether it is required or
	 * not.
	 */
	private Map<String,Component> methodParams;
	/**
	 * Maps a URL parameter's internal name to its text field; populateInformation turns these into
	 * the broker URL's query string.
	 */
	private Map<String,Component> urlParams;
	private CommonTextField txtServiceURL;		
	/**
	 * Maps a display name to a component that must be non-empty. It is insertion-ordered, so
	 * validatePanel reports the first empty field in on-screen order. The check-box listener adds
	 * and removes optional entries.
	 */
	private Map<String,Component> validateFields;
	/**
	 * Assigned only when the method defines parameters; otherwise it keeps its previous value,
	 * which starts as null.
	 */
	private String methodName;
	/**
	 * Maps an optional method-parameter field to its check box, so setFieldValue can tick the box
	 * when it loads a stored password.
	 */
	private Map<Component,JVCheckBox> optionalChkBoxes;
	
	public CloudServerCredentialsBrokerPanel(CloudStorageServerWizardInfo storageServerWizardInfo,ICloudServerCredentialsPanel credpanel){
		m_storageServerInfo = storageServerWizardInfo;
		credPanel = credpanel;
		
	}

	/**
	 * Sets the preferred width used for the note text.
	 * 
	 * @param width  Preferred width for this page body.
	 */
	public void setPreferredWidth(int width) {        
		notePreferredWidth = width;
	}

	public int getPreferredWidth() {	        
		return notePreferredWidth;	        
	}
	
	/**
	 * Rebuilds every map and component on each call, so calling it again discards any input
	 * already entered.
	 */
	public void initialize() {
		mainPanel = new JPanel(new GridBagLayout());
		methodParams = new HashMap<>();
		urlParams = new HashMap<>();
		optionalChkBoxes = new HashMap<>();
		txtServiceURL = null;
		validateFields = new  LinkedHashMap<>();
		final KeyListener validationKeyListener = new ValidationKeyListener();
		final FocusListener validationFocusListener = new ValidationFocusListener();
		
		if( mainPanel != null )
		{
			mainPanel.removeAll();
		}
		
		int gridy = 0;
		// If the selected auth method matches no type, only the note is added and txtServiceURL
		// stays null, which makes validatePanel return false.
		AuthTypes.Type type = m_storageServerInfo.getServiceProvider().getAuthTypes().getType(m_storageServerInfo.getSelectedAuthMethod());
		
		if(type != null){
			List<Method> methodList = type.getMethod();
			
			// A form is built only for exactly one method; with zero or several methods the page
			// shows just the note.
			if(methodList.size() == 1){
				Method method = methodList.get(0);
				
				
				JVLabel lblServiceURL = new JVLabel(LocalizedConstants.LS_CS_Wizard_Credential_Broker_Service_URL+":");
				GUIHelper.addTo(mainPanel, lblServiceURL, 0, gridy,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(25,5,5,5), 0.0d, 0.0d, 1, 1);
				txtServiceURL = new CommonTextField();
				txtServiceURL.setMaximumLength(MAX_WIDTH_SERVICE_URL);
				txtServiceURL.addKeyListener(validationKeyListener);
				txtServiceURL.addFocusListener(validationFocusListener);
				lblServiceURL.setLabelFor(txtServiceURL);
				// Post-increment: the field shares the label's row, then gridy moves down to the
				// next row.
				GUIHelper.addTo(mainPanel, txtServiceURL, 1, gridy++,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(25,5,5,5), 1.0d, 0.0d, 1, 1);
				// The service URL is always required and is keyed by its localized label, so the
				// error message names it.
				validateFields.put(LocalizedConstants.LS_CS_Wizard_Credential_Broker_Service_URL,txtServiceURL);
				
				if(method.getURLParams() != null)
				{
				for(URLParams.URLParam param:method.getURLParams().getURLParam()){
					
					String fieldName = param.getDisplayName();
					JVLabel lblAuthMethod = new JVLabel(fieldName+":");
					GUIHelper.addTo(mainPanel, lblAuthMethod, 0, gridy,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 0.0d, 0.0d, 1, 1);
					CommonTextField textField = new CommonTextField();
					textField.addKeyListener(validationKeyListener);
					textField.addFocusListener(validationFocusListener);
					// Keyed by the internal name for writing back, while validateFields below uses
					// the display name for error messages.
					urlParams.put(param.getName(),textField);
					// The configured maximum length sets the visible column count, not a character
					// limit (see setFieldMaxLength).
					setFieldMaxLength(textField,param.getMaxLength());
					GUIHelper.addTo(mainPanel, textField, 1, gridy,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 1.0d, 0.0d, 1, 1);
					validateFields.put(fieldName,textField);
					gridy++;
				}
				}	
				
				if(method.getMethodParam() != null)
				{
					methodName = method.getName();
					
					for(Method.MethodParam param:method.getMethodParam()){
						String labelName = param.getDisplayName();
						Component textField = getComponent(param.getDataType());
						textField.addKeyListener(validationKeyListener);
						textField.addFocusListener(validationFocusListener);
			
						setFieldMaxLength(textField,param.getMaxLength());
						methodParams.put(param.getName(),textField);
						
						Component component = null;
						// Any mandatory value other than "true", ignoring case, makes the
						// parameter optional; "TRUE" lowercases to "true" and counts as mandatory.
						if(!Boolean.valueOf(param.getMandatory().toLowerCase())){
							JVCheckBox chkBox = new JVCheckBox(labelName+ ":");
							// The check box's name is the display name, which
							// DefaultChkBoxActionListener uses as its key in validateFields.
							chkBox.setName(labelName);
							if(chkBox != null){
								chkBox.addActionListener(new DefaultChkBoxActionListener(textField));
								chkBox.setSelected(false);
								// An optional field starts disabled and outside validateFields
								// until its box is ticked.
								textField.setEnabled(false);
							}
							component = chkBox;
							optionalChkBoxes.put(textField, chkBox);
										
						}
						else{
							component = new JVLabel(labelName+":");
							validateFields.put(labelName,textField);
						}
						GUIHelper.addTo(mainPanel, component, 0, gridy,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 0.0d, 0.0d, 1, 1);
						GUIHelper.addTo(mainPanel, textField, 1, gridy,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 1.0d, 0.0d, 1, 1);
						
						gridy++;
						
					}
				}
			}
		}

		JPanel note = getTextPanel(LocalizedConstants.LS_CS_Wizard_Credential_Broker_Note,45);
		// The note spans four grid columns, and its weighty of 2.0 gives it the extra vertical
		// space.
		GUIHelper.addTo(mainPanel, note, 0, gridy++, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(25, 5, 5, 5), 1.0d, 2.0d, 4, 1);
		// An empty service URL makes the initial state disabled; when no form was built,
		// validateFields is empty and the button starts enabled.
		setSubmitButtonEnable(checkForValidValue(null));
		
	}
	
	public JPanel getPanel(){
		return mainPanel;
	}
	
	public String getPanelName() {
	        return LocalizedConstants.LS_CS_Wizard_Credential_Broker_Details;
	}

	public void populateControl() {
		setFieldValues();
	}

	public boolean validatePanel() {
		// Starts false when no form was built, so the loop finds nothing to check and the method
		// returns false without showing a dialog.
		boolean isValid = txtServiceURL != null;
		
		for(Map.Entry<String, Component> field:validateFields.entrySet()){
			
			if(field.getValue() instanceof CommonTextField){
			
				CommonTextField textField = (CommonTextField)field.getValue(); 
				// A text field counts as empty only at length zero, while password fields below
				// are trimmed first.
				if(textField.getText().isEmpty()){
					showErrorMessage(SharedUtil.format(LocalizedConstants.LS_CS_Wizard_Credential_Broker_Validation_Msg,field.getKey()));
					isValid = false;
					// Stops at the first empty field so only one dialog is shown.
					break;
				}
			}
			else if(field.getValue() instanceof JPasswordField)
			{
				JPasswordField textField = (JPasswordField)field.getValue();
				if(new String(textField.getPassword()).trim().length() == 0)
				{
					showErrorMessage(SharedUtil.format(LocalizedConstants.LS_CS_Wizard_Credential_Broker_Validation_Msg,field.getKey()));
					isValid = false;
					break;
				}
			}
		}
		
		if(isValid){
			URL serviceURL = null;
			try{
			// new URL rejects unknown protocols with MalformedURLException, and toURI rejects
			// characters that URI syntax forbids with URISyntaxException.
			serviceURL = new URL(txtServiceURL.getText());
			serviceURL.toURI();
			
			if(!serviceURL.getProtocol().equalsIgnoreCase("https")){
				showErrorMessage(SharedUtil.format(LocalizedConstants.LS_CS_Wizard_Credential_Url_Protocol_Err,serviceURL.getProtocol()));
				isValid = false;
			}				
			else if(serviceURL.getQuery() != null){
				showErrorMessage(LocalizedConstants.LS_CS_Wizard_Credential_Url_QueryString_Err);
				isValid = false;
			}
				
			}catch (MalformedURLException ex) {
				showErrorMessage(LocalizedConstants.LS_CS_Wizard_Credential_Url_Malformed_Err);
				isValid = false;			
			} catch (URISyntaxException ex) {
				showErrorMessage(LocalizedConstants.LS_CS_Wizard_Credential_Url_Wrong_Syntax_Err);
				isValid = false;
		    }
		}
		
		
		return isValid;
	}

	/**
	 * Builds a fresh Auth from the form. It needs initialize to have built the fields, because
	 * txtServiceURL must be non-null, and it needs a selected alias.
	 */
	public void populateInformation() {
		String serviceEndpoint = txtServiceURL.getText();
		Alias alias = m_storageServerInfo.getSelectedAlias();
		List<Alias.Auth> authList = alias.getAuth();
		Alias.Auth auth = new CloudstoreObjectFactory().createCloudstoreAuth();
		auth.setType(m_storageServerInfo.getSelectedAuthMethod());
		auth.getBrokerURL().setServiceEndpoint(serviceEndpoint);
		auth.getBrokerURL().setCredsExpiryTime("3600");
		
		// Parameters are added in HashMap iteration order, so the query order need not match the
		// form order.
		List<URLParam> urlParamsList = auth.getBrokerURL().getURLParams().getURLParam();
		for(Map.Entry<String, Component> params:urlParams.entrySet()){
			
			String paramName = params.getKey();
			Component component = params.getValue();
			String value = getValueOfComponent(component);
			
			URLParam urlParamObj = new CloudstoreObjectFactory().createURLParam();
			urlParamObj.setName(paramName);
			urlParamObj.setValue(value);
			urlParamsList.add(urlParamObj);
		}
		
		Method method = auth.getMethod();
		// methodName comes from initialize and is null if the method defined no parameters.
		method.setName(methodName);
		List<MethodParam> mParams = method.getMethodParam();
		for(Map.Entry<String, Component> params:methodParams.entrySet()){
			
			String paramName = params.getKey();
			Component component = params.getValue();
			String value = getValueOfComponent(component);
			
			MethodParam param = new CloudstoreObjectFactory().createMethodParam();
			param.setName(paramName);
			param.setValue(value);
			mParams.add(param);
		}
		
		auth.getBrokerURL().setURL(createURL(serviceEndpoint,urlParamsList).toString());
		// Replaces any existing Auth entries, so setFieldValues later reads this one back as entry
		// 0.
		authList.clear();
		authList.add(auth);
		
	}


	/**
	 *  Set main panel.
	 *  @param panel the main panel
	 */
	public void setMainpanel(JPanel panel) {
		mainPanel = panel;
	}

	/**
	 *  Enables/disables the submit button.
	 *
	 *  @param isEnable is the flag by which button is enabled/disabled
	 */
	private void setSubmitButtonEnable(boolean isEnable) {
		if(credPanel != null){
			credPanel.setSubmitButtonEnable(isEnable);
		}
	}

	/**
	 * utility method to create GUI object for specified text.
	 *
	 * @param	textNote - text to be shown on GUI
	 * @param	columns - number of columns of the text
	 *
	 * @return	JPanel representing text object
	 */
	protected JPanel getTextPanel(String textNote,int columns)
	{
		MultilineLabel text = new MultilineLabel(textNote);
		JPanel panel = new JPanel(new GridBagLayout());
		text.setColumns(columns);
		// The width comes from setPreferredWidth, so the owner sets it before calling initialize.
		text.setSize(getPreferredWidth(),1);
		GUIHelper.addTo(panel,text,0, 0,
				GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(0, 0, 0, 0),1.0d,0.0d);

		return panel;
	}
	
	/** 
	 * Function to set Field Values with data fetched from Wizard Information object
	 */
	private void setFieldValues() {
			
		Alias.Auth auth = null;
		// Fields are filled only when the alias has a first Auth entry with a broker URL;
		// otherwise they stay empty.
		if( (m_storageServerInfo.getSelectedAlias() != null) && 
					(m_storageServerInfo.getSelectedAlias().getAuth() != null) && 
					(m_storageServerInfo.getSelectedAlias().getAuth().size() > 0) && 
					(m_storageServerInfo.getSelectedAlias().getAuth().get(0) != null) //checks for atleast one authobject exists with the alias.
					&& (m_storageServerInfo.getSelectedAlias().getAuth().get(0).getBrokerURL() != null)
					)
		{
			auth = m_storageServerInfo.getSelectedAlias().getAuth().get(0);
			if(auth.getBrokerURL() != null)
			{
				BrokerURL brokerURL = auth.getBrokerURL();
				
				if(brokerURL.getServiceEndpoint() != null)
				{	
					txtServiceURL.setText(brokerURL.getServiceEndpoint()); 
				}
				
				for(Map.Entry<String, Component> params:urlParams.entrySet()){
					
					String fieldName = params.getKey();
					URLParams instanceURLParams = brokerURL.getURLParams();
					
					for(URLParam instanceUrlParam : instanceURLParams.getURLParam()){
						// Names match ignoring case, and the first matching stored parameter wins.
						if(instanceUrlParam != null && instanceUrlParam.getName() != null && fieldName.equalsIgnoreCase(instanceUrlParam.getName())){							
							setFieldValue(params.getValue(),instanceUrlParam.getValue());
							// Each filled field overwrites the button state, so the call for the
							// last filled field decides it.
							setSubmitButtonEnable(checkForValidValue(params.getValue()));
							break;
						}
					}
				}
			}
				
			if(auth.getMethod() != null)
			{
				Method method = auth.getMethod();
				
				for(Map.Entry<String, Component> params:methodParams.entrySet()){
					
					String fieldName = params.getKey();
					
					for(MethodParam instanceMethodParams : method.getMethodParam()){
						if(instanceMethodParams != null && instanceMethodParams.getName() != null && fieldName.equalsIgnoreCase(instanceMethodParams.getName())){
							// For an optional password parameter, setFieldValue also ticks its
							// check box, which puts the field into validateFields.
							setFieldValue(params.getValue(),instanceMethodParams.getValue());
							setSubmitButtonEnable(checkForValidValue(params.getValue()));
							break;
						}
					}
				}
			}
		}
	}
	
	private void setFieldValue(Component textField,String value)
	{
		if(textField instanceof CommonTextField)
		{
			CommonTextField field = (CommonTextField)textField;
			field.setText(value);
		}
		else if(textField instanceof JPasswordField && value.length() > 0)
		{
			JPasswordField field = (JPasswordField)textField;
			JVCheckBox box = optionalChkBoxes.get(textField);
			if(box != null && !box.isSelected())
				box.doClick(0);
			field.setEnabled(true);
			field.setText(value);
		}
	}
	
	private void setFieldMaxLength(Component textField,String length)
	{
		if(length != null && (textField instanceof CommonTextField))
		{
			CommonTextField field = (CommonTextField)textField;
			// The length string is parsed as an int, and a non-numeric value throws
			// NumberFormatException.
			field.setColumns(Integer.parseInt(length));
		}
	}
	
	/**
	 * Returns false if any required component is blank after trimming, or if the given component
	 * is blank. A listener passes the field the user just left or typed in, so that field's
	 * emptiness also counts.
	 */
	private synchronized boolean checkForValidValue(Component component)
    {
		boolean isValid = true;		
		for(@SuppressWarnings("rawtypes") Map.Entry field:validateFields.entrySet()){
			
			String text = getValueOfComponent((Component)field.getValue());
						
			if(text.trim().length() == 0){
					isValid = false;
			    	break;
			}
		}
		
		if(null != component){
			String value = getValueOfComponent(component);		    
		    if(value.trim().length() == 0){
		    	isValid = false;
		    }
		}
		return isValid;
	}
	
	private Component getComponent(String type)
	{
		Component component = null;		
		// Any data type other than "password" gets a plain text field.
		switch(type.toLowerCase())
		{
			case PASSWORD	: component = new JPasswordField();
							  break;
				
			default			: component = new CommonTextField();
								break;								
		}
		return component;
	}
	/**
	 * Returns null for a null component or for any type other than the two handled here.
	 */
	private String getValueOfComponent(Component paramValue){
		String value = null;
				
		if(paramValue != null && (paramValue instanceof CommonTextField))
		{
			value = ((CommonTextField)paramValue).getText();
		}
		else if(paramValue != null && (paramValue instanceof JPasswordField))
		{
			value = new String(((JPasswordField)paramValue).getPassword());
		}
		return value;
		
	}
	
	private StringBuffer createURL(String url,List<URLParam> urlParams){
		StringBuffer buffer = new StringBuffer();
		
		// A null or empty endpoint yields an empty buffer, and the parameters are ignored.
		if(!(null == url || url.length() <= 0)){
			buffer.append(url);
			if(urlParams.size() > 0){
				buffer.append("?");
				for(URLParam param:urlParams){
					buffer.append(param.getName()).append("=").append(param.getValue()).append("&");
				}
				// Drops the trailing "&" left by the loop, for example "a=1&b=2&" becomes
				// "a=1&b=2".
				buffer.setLength(buffer.length() - 1);
			}
			
		}
		return buffer;
	}
	
	// Actions to be performed when a invalid Input is provided
	private void showErrorMessage(String message) {
		// The dialog has no parent component and uses the page name as its title.
		AttentionDialog.showMessageDialog(null, message, LocalizedConstants.LS_CS_Wizard_Credential_Broker_Details,JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Rechecks the submit state after every key release, counting the field being typed in.
	 */
	class ValidationKeyListener extends KeyAdapter{
		public void keyReleased(KeyEvent e) {

			setSubmitButtonEnable(checkForValidValue(e.getComponent()));
		}
	}
	
	class ValidationFocusListener extends  FocusAdapter{
	    
		public void focusLost(FocusEvent e) {
			setSubmitButtonEnable(checkForValidValue(e.getComponent()));
		}
	}
	
	/**
	 * Toggles an optional field between disabled and required.
	 */
	class DefaultChkBoxActionListener implements ActionListener{
		
		private Component field = null;
		
		public DefaultChkBoxActionListener(Component field){
			this.field = field;
		}
	
		public void actionPerformed(ActionEvent e) {
			JVCheckBox source =(JVCheckBox) e.getSource();
			if(source != null && field != null){
				field.setEnabled(source.isSelected());
				if(source.isSelected()){
					// A ticked box makes the field required under its display name.
					validateFields.put(source.getName(), field);
				}
				else{
					// Unticking clears a password field's text and removes the field from the
					// required set.
					if(field instanceof JPasswordField)
						((JPasswordField)field).setText("");
					validateFields.remove(source.getName());
				}
				setSubmitButtonEnable(checkForValidValue(null));
			}
			
			
		}

	}
	
}
