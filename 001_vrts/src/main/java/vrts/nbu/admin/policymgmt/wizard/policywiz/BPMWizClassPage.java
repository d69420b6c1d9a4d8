/*
 * Builds the wizard's first page, where the user types a policy name and either picks a policy
 * type or sees it read-only, and decides whether the wizard may leave the page. When the wizard
 * allows type editing a combo box is shown; otherwise a plain label is shown, and every reader of
 * the type checks isPolicyTypeEditable to choose the right widget. initializePage fills both the
 * name and the type widget. Each type selection is turned into an integer through the policy
 * attribute rules and reported to the wizard through policyTypeChanged. canShowNext validates the
 * name, against the server when no policy model exists or against the model's tree otherwise,
 * caches the last accepted name, and reports the chosen type on every exit.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.SharedUtil;

/**
 * The first wizard page: policy name and policy type selection.
 */
public class BPMWizClassPage extends BackupPoliciesWizardPage {

    /** Left and right indent of the page content. */
    final static int  INDENT = 15;

    /**
     * Static, so one validator is shared by every instance of this page.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    /** help page */
    protected HelpTopicInfo helpTopicInfo = null;

    private DefaultTextField policyNameField_ = new DefaultTextField();

    private JLabel           policyTypeLabel_            = null;  //read only label

    private PolicyTypeActionListener   policyTypeActionListener_    = null;
    private ClassTypeComboBox policyTypeComboBox_         = null;  //combobox

    private JPanel           tipPanel = new JPanel();
    
    /**
     * Cache of the last check in canShowNext: the name checked, whether it passed, and the
     * exception if it failed. Only a successful check writes the name and the flag, so a repeated
     * name that last passed is accepted without another server lookup.
     */
    private boolean okayLastCheck_ = false;
    private String lastCheckPolicyName_ = null;
    private NodeNameException lastCheckException_ = null;

    public BPMWizClassPage(int panelID, BackupPoliciesWizard wizard) {
        super(panelID, wizard);

        int wrapLabelWidth = getPreferredTextWidth();
        String subHeader = wizard.isPolicyTypeEditable()?LocalizedString.WIZ_CLASS_SUB_HEADER:LocalizedString.WIZ_CLASS_SUB_HEADER_NO_EDIT;
        int gridy = addHeader(WIZ_CLASS_HEADER, subHeader);

        // One Insets object is changed between addTo calls: top is set before each row to give the
        // gap above it, while left and right stay at INDENT.
        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 20;
        insets.bottom = 0;
        insets.left = INDENT;
        insets.right = INDENT;
        JVLabel policyNameFieldLabel = new JVLabel(LocalizedString.WIZ_CLASS_POLICY_NAME);
        policyNameFieldLabel.setLabelFor(policyNameField_);
        addTo(this, policyNameFieldLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 5;
        addTo(this, policyNameField_, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);
        insets.top = 15;
        MultilineLabel classTypeDesc = new MultilineLabel(WIZ_CLASS_CLASS_TYPE_DESC);
        classTypeDesc.setSize(wrapLabelWidth, 1);
        addTo(this, classTypeDesc, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 10;
        JLabel policyTypeSelectionLabel;
        if(wizard.isPolicyTypeEditable()) {
            policyTypeSelectionLabel = new JVLabel(LocalizedString.SELECT_THE_CLASS_TYPE_LABEL);
        } else {
            policyTypeSelectionLabel = new JLabel(LocalizedString.THE_CLASS_TYPE_LABEL);
        }
        addTo(this, policyTypeSelectionLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 5;
        // Editable mode builds the combo box with this page's listener, so each selection reaches
        // processPolicyTypeSelected; read-only mode shows the type as a label.
        if(wizard.isPolicyTypeEditable()) {
            policyTypeActionListener_ = new PolicyTypeActionListener();
            policyTypeComboBox_ = new ClassTypeComboBox(policyTypeActionListener_, true);
            policyTypeSelectionLabel.setLabelFor(policyTypeComboBox_);
            addTo(this, policyTypeComboBox_, 0, gridy++, 2, insets);
        } else {
            // Its text is overwritten with the wizard's current type by
            // initializePolicyTypeSelection.
            policyTypeLabel_ = new JLabel(ClassTypeStrings.UNUSED);
            addTo(this, policyTypeLabel_, 0, gridy++, 2, insets);
        }
        if(wizard.isPolicyTypeEditable()) {
            insets.top = 10;
            insets.bottom = 20;
            tipPanel.setLayout(new BorderLayout(5,0));
            tipPanel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(5,5,5,5)));
            MultilineLabel tip = new MultilineLabel(WIZ_CLASS_TIP1);
	        	Insets tipPanelInsets = tipPanel.getInsets();
    	   	Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
    	    	LightImageCanvas  infoBubbleCanvas = new LightImageCanvas(infoBubble, this);
    	    	// Width left for the tip text after removing the panel's border insets, the bubble
    	    	// image and the 5-pixel BorderLayout gap; for example, 400 wide, insets 7 and 7
    	    	// and a 16-pixel image give 400-7-7-16-5 = 365.
    	    	int tipSize = wrapLabelWidth - tipPanelInsets.left - tipPanelInsets.right - infoBubbleCanvas.getSize().width - 5;
        		tip.setSize(tipSize,1);        	
    	}
    }

    int getIndent() {
    	return BPMWizClassPage.INDENT;
    }
    
    /**
     * Fills the name field, then loads the type widget, which also notifies the wizard of the
     * type; the wizard's own resources are read rather than the policyResources argument.
     */
    protected void initializePage(String policyName, DefaultPolicyResources policyResources) {
        initializePolicyName(policyName);
        initializePolicyTypeSelection();
    }

    /**
     * Reset restores only the name; the type widget keeps its current selection.
     */
    protected void resetPage(String policyName) {
        initializePolicyName(policyName);
    }


    /**
     * The next page depends on the policy type the wizard currently holds.
     */
    public int getNextPanel() {
        return (wizard.getPolicyType()==35)?4:2;
    }

    public int getPreviousPanel() {
        return 0;
    }

    /**
     * Can the user move to the next panel.
     * Validates the policy name and passes the selected policy type to the wizard.
     * @return true if advancing to the next panel is allowed.
     */
    protected boolean canShowNext() {
        boolean canShowNext = true;

        String policyName = policyNameField_.getText();

        // Built on every call, but only the server-lookup branch uses it.
        IPolicyPortal policyPortal = new PolicyPortal(wizard.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName());
        try {
            // When the text matches the last accepted name, that result is reused instead of
            // validating and querying again; the return inside try still runs the finally block,
            // so the type is reported either way.
            if (lastCheckPolicyName_ != null && lastCheckPolicyName_.equals(policyName)) {
                canShowNext = okayLastCheck_;
                if (!okayLastCheck_) {
                    throw lastCheckException_;
                } else {
                    return true;
                }
            }
            // With no policy model, the name is checked for syntax and then looked up on the
            // server. A successful getPolicy means a policy by that name already exists, while any
            // PortalException is taken to mean the name is free.
            if ( wizard.getPolicyResources().getPolicyModel() == null )
            {
                nameValidator.validate(policyName);
                boolean success = true;
                try {
                    policyPortal.getPolicy( policyName , false );
                } catch (PortalException e) {
                    success = false;
                }
                if (success) {
                	    // Marks the whole name, from 0 to its length, as the offending range.
                	    throw new NodeNameException(SharedUtil.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, policyName), 0, policyName.length());
                }
            }
            else
            {
                // With a model loaded, validation runs against its root node instead of the
                // server.
                nameValidator.validate(policyName, wizard.getPolicyResources().getPolicyModel().getRootNode());
            }
            lastCheckPolicyName_ = policyName;
            okayLastCheck_ = canShowNext;
        }        
        catch (NodeNameException ex) {
            // On any name failure the message is shown, the character range reported by the
            // exception is selected, and focus returns to the field so the user can correct it.
            canShowNext = false;
            wizard.showErrorMessage(ex.getMessage());
            policyNameField_.select(ex.getInvalidCharStart(),ex.getInvalidCharEnd());
            policyNameField_.requestFocus();
            this.lastCheckException_ = ex;
            return canShowNext;
        }
        finally {
             // Runs on every exit, whether success, cached success or failure. It reads the type
             // from whichever widget exists, converts it through the attribute rules and reports
             // it with -1 as the old type; if the rules are null, policyType keeps its previous
             // value.
             String policyTypeStr = null;
            if(wizard.isPolicyTypeEditable()) {
                policyTypeStr = (String)policyTypeComboBox_.getSelectedItem();
            } else {
                policyTypeStr = policyTypeLabel_.getText();
            }
            ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
            if ( rules != null) {
                policyType = rules.getClassType(policyTypeStr);
            }
            wizard.policyTypeChanged(-1, policyType);
        }

        return canShowNext;
    }

    /**
     * Focus goes to the name field, and any existing text is selected so that typing replaces it.
     */
    protected void pageShown() {
        String currentText = policyNameField_.getText();
        policyNameField_.requestFocus();
        if(currentText!=null && currentText.length()>0) {
            policyNameField_.selectAll();
        }
    }

    void initializePolicyName(String className) {
        policyNameField_.setText(className);
    }

    /**
     * In editable mode the combo box is reloaded from the attribute rules for the current server
     * before the wizard's type is selected. Selecting the item fires the action listener, and
     * processPolicyTypeSelected is also called directly, so policyTypeChanged can run twice, the
     * second time with equal old and new values. Nothing is selected when the rules are null.
     */
    private void initializePolicyTypeSelection() {
    		String  policyTypeStr = ClassTypeStrings.getClassTypeString(wizard.getPolicyType());
        if(wizard.isPolicyTypeEditable()) {
        		ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
    	    	policyTypeComboBox_.setServerName(wizard.getUIArgumentSupplier().getServerName());
	        policyTypeComboBox_.changeData(rules, false);

            //show selected value
            if ( rules != null) {
                //line below indirectly causes the action listener to
                //call actionPerformed
                policyTypeComboBox_.setSelectedItem(policyTypeStr);
                processPolicyTypeSelected();
            }
            policyTypeComboBox_.invalidate();
        } else {
            //show label
            policyTypeLabel_.setText(policyTypeStr);
            policyTypeLabel_.invalidate();
            processPolicyTypeSelected();
        }
        validate();
    }

    /**
     * Returns -1 when no attribute rules are available; otherwise returns whatever the rules map
     * the displayed type string to.
     */
    int getPolicyType(){
        int policyType = -1;
        String policyTypeStr = null;
        if(wizard.isPolicyTypeEditable()) {
            policyTypeStr = (String)policyTypeComboBox_.getSelectedItem();
        } else {
            policyTypeStr = policyTypeLabel_.getText();
        }
      ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
      if ( rules != null) {
          policyType = rules.getClassType(policyTypeStr);
          
      }
      return policyType;
    }
    
    /**
     * Last type reported to the wizard; it is null until the first report, so the first
     * policyTypeChanged call gets a null old value.
     */
    Integer policyType = null;

    class PolicyTypeActionListener implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            processPolicyTypeSelected();
        }
    }

    /**
     * Shared by the combo listener and by initialization: it swaps in the newly read type and
     * passes the old and new values to the wizard.
     */
    private void processPolicyTypeSelected(){
        Integer oldPolicyType = policyType;
        policyType = new Integer(getPolicyType());
        wizard.policyTypeChanged(oldPolicyType, policyType);
    }

    /**
     * Returns the class name entered by the user.
     * @return policy name.
     */
    String getTrimmedPolicyName() {
        // Leading and trailing spaces are removed; null text stays null.
        String className = policyNameField_.getText();
        if(className!=null) {
            className = className.trim();
        }
        return className;
    }

    /**
     * Created on first request and reused afterwards.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if(helpTopicInfo==null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_TYPE");
        }

        return helpTopicInfo;
    }
}
