/*
 * Shows an AIX logical volume's properties, either as combo boxes the user can change or as
 * read-only text fields, depending on the editable flag in the supplied arguments. initialize
 * takes the volume from those arguments, and getPropertiesPanel builds a two-column grid from it.
 * getDDRChangePropertiesArgSupplier compares each combo selection with the volume's current value,
 * keeps the changed values in fields, and builds quoted attribute strings. updateCache then writes
 * those kept values back into the volume. getPropertiesPanel must run before the change method, or
 * the combos are null and no change is found, and the change method must run before updateCache,
 * which only applies what it recorded.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;

/**
 * This class shows properties of an AIX logical volume, editable or read-only.
 */

public class AixVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{
    /**
     * The entity whose properties we are displaying
     */
    private AixLogicalVolume   m_aixVol;

    /**
     * Controls
     */
    private LightComboBox	  m_cmbIntraPolicy;
    /**
     * Each combo stays null unless getPropertiesPanel ran in editable mode, and the change method
     * skips any combo that is null.
     */
    private LightComboBox      m_cmbInterPolicy;
    private LightComboBox      m_cmbBadBlockPolicy;
    private LightComboBox      m_cmbWriteVerify;
    private LightComboBox      m_cmbMirrorWriteConsistency;
    private LightComboBox      m_cmbRelocatable;
    
    /**
     * Pending new values, set by getDDRChangePropertiesArgSupplier and applied by updateCache. A
     * null string means the policy is unchanged. The int and boolean values have no null, so each
     * one has a separate changed flag.
     */
    private String m_strIntraPolicy = null;
    private String m_strInterPolicy = null;    
    private String m_strBadBlockPolicy = null;
    private int m_intMirrorWriteConsistency;
    private boolean m_boolMWCChanged = false;
    private boolean m_boolRelocatableChanged = false;
    private boolean m_boolRelocatable;
    private boolean m_boolWriteVerifyChnaged = false;
    private boolean m_boolWriteVerify;

  	/**
  	 * Each entry pairs the name shown in the combo (index 0) with the short code written into the
  	 * change attribute (index 1), so "inner edge" is sent as "ie". The array order is also the
  	 * order of the combo's list.
  	 */
  	private static final Object s_intraPolicy[] = new Object[]{ 
							new String[] { "center", "c" },
                            new String[] { "edge", "e" },
							new String[] { "inner edge", "ie" },
                         	new String[] { "inner middle", "im" },
                         	new String[] { "middle", "m" } };

    /**
     * Same layout as s_intraPolicy, so choosing "maximum" sends "x".
     */
    private static final Object s_interPolicy[] = new Object[]{ 
							new String[] { "maximum", "x" },
                            new String[] { "minimum", "m" }}; 
                         	
    /**
     * propArgs supplies the bmrObject, parent, bmr, pane and editable values that the methods
     * below read.
     */
    AixVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
	super(propArgs);
    }

    /**
     * This method is called as the first step of initialization.
     */
    protected void initialize() {
	// The cast requires bmrObject to be an AixLogicalVolume; any other type throws
	// ClassCastException here.
	m_aixVol         = (AixLogicalVolume)m_propArgs.bmrObject;
	m_DG_Title       = DG_Volume_Properties;
    }

    /**
     * Get text of banner label.
     * @return text of banner label
     */
    protected String getEntityName() {
	return m_aixVol.getName();
    }

    /**
     * Get URL of icon for banner label.
     * @return URL of icon for banner label
     */
    protected URL getIconURL() {
	// The mapped-target lookup happens only on pane 0, and there the parent must be an
	// EditConfigurationDialog or the cast fails. On any other pane the normal icon is returned.
	if (m_propArgs.pane == 0) {
	    // Gray icon when the volume is mapped to a target
	    Object dummy = 
	        VolFind.findMappedTarget(
		    m_aixVol.getId(),
		    ((EditConfigurationDialog)m_propArgs.parent)
		        .getBmrObject().m_vAixLogicalVolume);
	    // Only whether a target was found matters; the object itself is not used.
	    if (dummy != null) {
		return URL_GF_VolumeGray;
	    }
	}
	return URL_GF_Volumes;
    }

    /**
     * Display HTML help
     */
    protected void showHelpTopic() {
	Util.showHelpTopic(
	    "Bmr", "BMRDialogForAixVolumeProperties", Util.getWindow(this));
    }

    /*
     * Build data panel showing volume properties.
     * @return JPanel	data panel
     */
    protected JPanel getPropertiesPanel() {
	JPanel generalPanel = new JPanel();
	generalPanel.setLayout(new GridBagLayout());
	JComponent  component;
	Insets	labelInsets = new Insets(10, 0, 3, 0);
	Insets	valueInsets = new Insets(0, 0, 0, 0);
	    
	//left column of panel contains the following elements
	int gridx = 0, gridy = 0;
	// Every cell uses the same weights, so spare space is split evenly over both columns and all
	// rows.
	double weightx = 1.0, weighty = 1.0;

	// Volume Group Title
	CommonLabel lblVolumeGroup = new CommonLabel(LBc_Volume_Group);
	Dimension prefSize = new Dimension(lblVolumeGroup.getPreferredSize());
	// Forcing this label to 250 pixels wide sets a minimum width for the left column.
	prefSize.width = 250;
	lblVolumeGroup.setPreferredSize(prefSize);
	Utilities.constrain(
		lblVolumeGroup, generalPanel, 
		gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);
	
	// Volume Group value
	Object volGrp = Bmr.getObjectById(
	    m_propArgs.bmr.m_vAixVolumeGroup,
	    m_aixVol.getAixVolumeGroupId());
	// A group id that matches no volume group shows ST_Unknown instead of failing.
	String volGrpName = ST_Unknown;
	if (volGrp != null) {
	    volGrpName = ((AixVolumeGroup)volGrp).getName();
	}
	DefaultTextField txtVolumeGroup = new DefaultTextField(volGrpName);
	txtVolumeGroup.setEditable(false);
	Utilities.constrain(
		txtVolumeGroup, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);
	
	// Layout Title
	CommonLabel lblLayout = new CommonLabel(LBc_Layout);
	Utilities.constrain(
		lblLayout, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);		

	// Layout value
	DefaultTextField txtLayout = 
		new DefaultTextField(
		    BMRConstants.getVolumeLayoutString(m_aixVol.getLayout(), 4));
	txtLayout.setEditable(false);
	Utilities.constrain(
		txtLayout, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);	
	
	// Copies Title
	CommonLabel lblCopies = new CommonLabel(LBc_Copies);
	Utilities.constrain(
		lblCopies, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);				

	// Copies value
	DefaultTextField txtCopies = 
		new DefaultTextField(new Integer(m_aixVol.getCopies()).toString());
	txtCopies.setEditable(false);
	Utilities.constrain(
		txtCopies, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);	
	
	// Type Title
	CommonLabel lblType = new CommonLabel(LBc_Type);
	Utilities.constrain(
		lblType, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);	

	// Type value
	DefaultTextField txtTypeVal = 
	        new DefaultTextField(m_aixVol.getType());
	txtTypeVal.setEditable(false);
	Utilities.constrain(
		txtTypeVal, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);	
	
	
	// Inter-Disk Policy Title
	CommonLabel lblInterPolicy = new CommonLabel();
	Utilities.constrain(
		lblInterPolicy, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);

	// Inter-Disk Policy value
	if (m_propArgs.editable) {
	    String strVol[];
	    
	    	strVol = new String[s_interPolicy.length];
		for (int i=0; i<s_interPolicy.length; i++)
	 	      strVol[i] = ((String[])s_interPolicy[i])[0]; // long name
	 	      
		// The combo lists the long names taken from index 0 of each s_interPolicy entry.
		m_cmbInterPolicy = new LightComboBox(strVol);
		m_cmbInterPolicy.setMaximumRowCount(2);
		m_cmbInterPolicy.setUsingSteppedPopup(true);
		m_cmbInterPolicy.setEnabled(true);
		lblInterPolicy.setText(LBc_Inter_PolicyI); // This sets mnemonic.
	    	lblInterPolicy.setLabelFor(m_cmbInterPolicy);
	    	// The stored inter policy is matched against those long names to preselect the entry.
	    	m_cmbInterPolicy.setSelectedItem(m_aixVol.getInterPolicy());
	    	component = m_cmbInterPolicy;
	} else {
		lblInterPolicy.setText(LBc_Inter_Policy);
		DefaultTextField txtInterPolicy = 
			new DefaultTextField(m_aixVol.getInterPolicy());
		txtInterPolicy.setEditable(false);
		component = txtInterPolicy;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);

	// size and free space widgets
	gridy = gridy + 1; // put the next fs panel below the current one
	int gridyForLowerPanels = gridy;

	// The free space comes from VolCalculations, using the whole bmr plus this volume.
	JPanel sizePanel = getSizeFreeSpacePanel(	    
	    m_aixVol.getLength(), 
	    VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_aixVol));
	Utilities.constrain(
		sizePanel,
		generalPanel,
		gridx, gridyForLowerPanels, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets,
		weightx, weighty, 1, 1);		
	
        //Add more nuts and bolts for the right column.
        
	gridx = 1; gridy = 0;
	// Gives the right column a 20-pixel gap from the left column.
	labelInsets = new Insets(10, 20, 0, 0);
	valueInsets = new Insets(0, 20, 0, 0);

	CommonLabel lblBadBlockPolicy = new CommonLabel();
	Utilities.constrain(
	lblBadBlockPolicy, generalPanel, 
	gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
	labelInsets , weightx, weighty, 1, 1);
	
	if (m_propArgs.editable) {
	    // These two strings are also the values sent unchanged in the badblockpolicy attribute,
	    // with no short-code mapping.
	    String strVol[] = new String[2];
	    
	    strVol[0] =  "non-relocatable";
	    strVol[1] =  "relocatable";
	    
	    m_cmbBadBlockPolicy = new LightComboBox(strVol);
	    m_cmbBadBlockPolicy.setMaximumRowCount(2);
	    m_cmbBadBlockPolicy.setUsingSteppedPopup(true);
	    m_cmbBadBlockPolicy.setEnabled(true);
	    lblBadBlockPolicy.setText(LBc_Bad_Block_PolicyB); // This sets mnemonic.
	    lblBadBlockPolicy.setLabelFor(m_cmbBadBlockPolicy);
	    m_cmbBadBlockPolicy.setSelectedItem(m_aixVol.getBadBlockPolicy());
	    component = m_cmbBadBlockPolicy;
	} else {
		lblBadBlockPolicy.setText(LBc_Bad_Block_Policy);
		DefaultTextField txtBadBlockPolicy = 
			new DefaultTextField(m_aixVol.getBadBlockPolicy());
		txtBadBlockPolicy.setEditable(false);
		component = txtBadBlockPolicy;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);

	CommonLabel lblWriteVerify = new CommonLabel();
	Utilities.constrain(
		lblWriteVerify, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);
	
	if (m_propArgs.editable) {
	    String strVol[] = new String[2];
	    
	    // The change method turns the selection back into a boolean by testing for LB_On, so
	    // LB_Off means false.
	    strVol[0] = LB_Off;
	    strVol[1] = LB_On;
	    
	    m_cmbWriteVerify = new LightComboBox(strVol);
	    m_cmbWriteVerify.setMaximumRowCount(2);
	    m_cmbWriteVerify.setUsingSteppedPopup(true);
	    m_cmbWriteVerify.setEnabled(true);

	    lblWriteVerify.setText(LBc_Write_VerifyW); // This sets mnemonic.
	    lblWriteVerify.setLabelFor(m_cmbWriteVerify);
	    m_cmbWriteVerify.setSelectedItem(m_aixVol.getWriteVerify() ? LB_On : LB_Off);
	    component = m_cmbWriteVerify;
	} else {
		lblWriteVerify.setText(LBc_Write_Verify);
		DefaultTextField txtWriteVerify = 
			new DefaultTextField(m_aixVol.getWriteVerify() ? LB_On : LB_Off);
		txtWriteVerify.setEditable(false);
		component = txtWriteVerify;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);	

	CommonLabel lblMirrorWriteConsistency = new CommonLabel();
	Utilities.constrain(
		lblMirrorWriteConsistency, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);
		 		
	if (m_propArgs.editable) {		
	    // Hashtable order is not defined, so the values are sorted with NameComparator to keep the
	    // list order stable. The chosen string is turned back into an int by getMWC_TypeIntValue.
	    Hashtable hashMWC_Type = BMRConstants.getMWC_TypeHashtable();
	    Vector vecMWCType = new Vector(hashMWC_Type.values());        			
	    Collections.sort(vecMWCType, new NameComparator());

	    m_cmbMirrorWriteConsistency = new LightComboBox(vecMWCType);
	    m_cmbMirrorWriteConsistency.setMaximumRowCount(2);
	    m_cmbMirrorWriteConsistency.setUsingSteppedPopup(true);
	    m_cmbMirrorWriteConsistency.setEnabled(true);

	    lblMirrorWriteConsistency.setText(LBc_Mirror_Write_ConsistencyM); // This sets mnemonic.
	    lblMirrorWriteConsistency.setLabelFor(m_cmbMirrorWriteConsistency);
	    m_cmbMirrorWriteConsistency.setSelectedItem(
	        BMRConstants.getMWC_TypeString(m_aixVol.getMirrorWriteConsistency()));
	    component = m_cmbMirrorWriteConsistency;
	} else {
		lblMirrorWriteConsistency.setText(LBc_Mirror_Write_Consistency);
		DefaultTextField txtMirrorWriteConsistency = 
			new DefaultTextField(
			    BMRConstants.getMWC_TypeString(
			        m_aixVol.getMirrorWriteConsistency()));
		txtMirrorWriteConsistency.setEditable(false);
		component = txtMirrorWriteConsistency;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);
	
	CommonLabel lblRelocatable = new CommonLabel();
	Utilities.constrain(
		lblRelocatable, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);
	
	if (m_propArgs.editable) {
	    String strVol[] = new String[2];
	    
	    // The change method reads LB_Yes as true and anything else as false.
	    strVol[0] = LB_No;
	    strVol[1] = LB_Yes;
	    
	    m_cmbRelocatable = new LightComboBox(strVol);
	    m_cmbRelocatable.setMaximumRowCount(2);
	    m_cmbRelocatable.setUsingSteppedPopup(true);
	    m_cmbRelocatable.setEnabled(true);

	    lblRelocatable.setText(LBc_RelocatableR); // This sets mnemonic.
	    lblRelocatable.setLabelFor(m_cmbRelocatable);
	    m_cmbRelocatable.setSelectedItem(m_aixVol.getRelocatable() ? LB_Yes : LB_No);
	    component = m_cmbRelocatable;
	} else {
		lblRelocatable.setText(LBc_Relocatable);
		DefaultTextField txtRelocatable = 
			new DefaultTextField(m_aixVol.getRelocatable() ? LB_Yes : LB_No);
		txtRelocatable.setEditable(false);
		component = txtRelocatable;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);	
	
	
	CommonLabel lblIntraPolicy = new CommonLabel();
	Utilities.constrain(
		lblIntraPolicy, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
		labelInsets , weightx, weighty, 1, 1);

	if (m_propArgs.editable) {
	    String strVol[];
	    
	    	// Built the same way as the inter-policy list, from index 0 of each s_intraPolicy
	    	// entry.
	    	strVol = new String[s_intraPolicy.length];
		for (int i=0; i<s_intraPolicy.length; i++)
	 	      strVol[i] = ((String[])s_intraPolicy[i])[0]; // long name
	 	      
		m_cmbIntraPolicy = new LightComboBox(strVol);
		m_cmbIntraPolicy.setMaximumRowCount(2);
		m_cmbIntraPolicy.setUsingSteppedPopup(true);
		m_cmbIntraPolicy.setEnabled(true);
		lblIntraPolicy.setText(LBc_Intra_PolicyP); // This sets mnemonic.
	    	lblIntraPolicy.setLabelFor(m_cmbIntraPolicy);
	    	m_cmbIntraPolicy.setSelectedItem(m_aixVol.getIntraPolicy());
	    	component = m_cmbIntraPolicy;
	} else {
		lblIntraPolicy.setText(LBc_Intra_Policy);
		DefaultTextField txtIntraPolicy = 
			new DefaultTextField(m_aixVol.getIntraPolicy());
		txtIntraPolicy.setEditable(false);
		component = txtIntraPolicy;
	}
	Utilities.constrain(
		component, generalPanel, 
		gridx, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets, weightx, weighty, 1, 1);
	
	// get and add Mount Point panel
	AixFileSystem fs = 
	    (AixFileSystem)VolFind.findAixFileSystem(
	        m_propArgs.bmr.m_vAixFileSystem,
		m_aixVol.getId());		
	// The file system and the mount point are both found by this volume's id in the bmr's AIX
	// vectors.
	AixMountPoint aixMountPt = 
	    (AixMountPoint)VolFind.findMountPointByVolumeId(
	        m_propArgs.bmr.m_vAixMountPoint,
	        m_aixVol.getId());
	
	JPanel mountPtPanel = getFSMountPointPanel(fs, aixMountPt);
	// Placed in column 1 at the row saved earlier, so it sits beside the size panel.
	Utilities.constrain(
		mountPtPanel,
		generalPanel,
		gridx, gridyForLowerPanels, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		valueInsets,
		weightx, weighty, 1, 1);		
	
	return generalPanel;
    }

	/**
	 * Build up the arguments describing all changes that the user wants.
	 * @return the change arguments, or null if nothing was changed
	 */
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		
		// build up the vector of changes attributes
		Vector vecAttributes = new Vector();
		
		// A null combo means read-only mode, so a read-only dialog gives an empty vector and
		// returns null.
		if ((m_cmbInterPolicy != null) && (m_cmbInterPolicy.getSelectedItem() != null)){
			// Only a selection that differs from the stored value counts. The long name is then
			// turned into its short code, so "maximum" becomes " \"interpolicy=x\" ". If no entry
			// matches, the selected text itself is sent.
			if (!((String)m_cmbInterPolicy.getSelectedItem()).equals(m_aixVol.getInterPolicy())){
				m_strInterPolicy = (String)m_cmbInterPolicy.getSelectedItem();		
                String interpolicy = (String) m_strInterPolicy;				     	 		
                for (int i=0; i<s_interPolicy.length; i++){
		 	      if (((String[])s_interPolicy[i])[0].equals(m_strInterPolicy))
		 	      		interpolicy = ((String[])s_interPolicy[i])[1]; // short name
		 	    }
				// Each attribute has the form space, quote, key=value, quote, space.
				vecAttributes.add(new String(" \"" + "interpolicy=" + interpolicy + "\" "));
			}
		}

		if ((m_cmbIntraPolicy != null) && (m_cmbIntraPolicy.getSelectedItem() != null)){
			// Same steps as inter policy, so choosing "inner middle" adds " \"intrapolicy=im\" ".
			if (!((String)m_cmbIntraPolicy.getSelectedItem()).equals(m_aixVol.getIntraPolicy())){
				m_strIntraPolicy = (String)m_cmbIntraPolicy.getSelectedItem();		
                String intrapolicy = (String) m_strIntraPolicy;				     	 		
                for (int i=0; i<s_intraPolicy.length; i++){
		 	      if (((String[])s_intraPolicy[i])[0].equals(m_strIntraPolicy))
		 	      		intrapolicy = ((String[])s_intraPolicy[i])[1]; // short name
		 	    }
				vecAttributes.add(new String(" \"" + "intrapolicy=" + intrapolicy + "\" "));
			}
		}	
		
		if ((m_cmbMirrorWriteConsistency != null) && (m_cmbMirrorWriteConsistency.getSelectedItem() != null)){
		    // The comparison uses the int value, but the attribute sends the lowercased display
		    // string.
		    m_intMirrorWriteConsistency = 
		        BMRConstants.getMWC_TypeIntValue(
		            (String)m_cmbMirrorWriteConsistency.getSelectedItem());
		    if (m_intMirrorWriteConsistency != m_aixVol.getMirrorWriteConsistency()){
			m_boolMWCChanged = true;
			vecAttributes.add(
			    new String(
			        " \"" 
				+ "mwconsistency=" 
			        + ((String)m_cmbMirrorWriteConsistency.getSelectedItem()).toLowerCase() 
				+ "\" "));
		    }
		}		
		
		if ((m_cmbRelocatable != null) && (m_cmbRelocatable.getSelectedItem() != null)){
			// The selection becomes a boolean, and string concatenation writes it as "true" or
			// "false", for example " \"relocatable=true\" ".
			m_boolRelocatable = 
			    ((String)m_cmbRelocatable.getSelectedItem()).equals(LB_Yes);
			if (m_boolRelocatable != m_aixVol.getRelocatable()){
			    m_boolRelocatableChanged = true;
			    vecAttributes.add(
			        new String(" \"" + "relocatable=" +  m_boolRelocatable +  "\" "));
			}				       	  		
		}		

		if ((m_cmbBadBlockPolicy != null) && (m_cmbBadBlockPolicy.getSelectedItem() != null)){
			// Sent word for word, for example " \"badblockpolicy=relocatable\" ".
			if (!((String)m_cmbBadBlockPolicy.getSelectedItem()).equals(m_aixVol.getBadBlockPolicy())){
				m_strBadBlockPolicy = (String)m_cmbBadBlockPolicy.getSelectedItem();		
				vecAttributes.add(new String(" \"" + "badblockpolicy=" +  m_strBadBlockPolicy +  "\" "));
			}
		}

		if ((m_cmbWriteVerify != null) && (m_cmbWriteVerify.getSelectedItem() != null)){
			// Works like relocatable: LB_On means true, and the boolean is appended as true or
			// false.
			m_boolWriteVerify = 
			    ((String)m_cmbWriteVerify.getSelectedItem()).equals(LB_On);
			if (m_boolWriteVerify != m_aixVol.getWriteVerify()){
			    m_boolWriteVerifyChnaged = true;
				vecAttributes.add(
				    new String(" \"" + "writeverify =" +  m_boolWriteVerify +  "\" "));
			}				       	  		
		}

		// Returning null tells the caller that nothing changed.
		if (vecAttributes.isEmpty())
				return null;
			
		// build and return DDRChangePropertiesArgSupplier object
		DDRChangePropertiesArgSupplier changePropArgSupplier = 
			new DDRChangePropertiesArgSupplier();
		// As in getIconURL, the parent must be an EditConfigurationDialog.
		changePropArgSupplier
		    .setEditableConfig(
		        ((EditConfigurationDialog)m_propArgs.parent).getConfig());
		changePropArgSupplier.setResource(m_aixVol);
		changePropArgSupplier.setResourceName(m_aixVol.getName());
		changePropArgSupplier
		    .setResourceType(VolFind.getResourceLabel(m_aixVol, null));
		// The attributes follow a fixed order: inter, intra, mirror write consistency,
		// relocatable, bad block, write verify.
		changePropArgSupplier.setAttributes(vecAttributes);

		return changePropArgSupplier;
	}	

	
	/**
	 * Update the members in the cache associated with this properties dialog
	 */
	protected void updateCache() {

		// Applies only what getDDRChangePropertiesArgSupplier recorded. The policy setters get the
		// long name chosen in the combo, not the short code that was sent in the attribute.
		if (m_strInterPolicy != null) m_aixVol.setInterPolicy(m_strInterPolicy);		
		if (m_strIntraPolicy != null) m_aixVol.setIntraPolicy(m_strIntraPolicy);
		if (m_strBadBlockPolicy != null) m_aixVol.setBadBlockPolicy(m_strBadBlockPolicy);
		// These three rely on the changed flags, because an int or boolean field cannot be null.
		if (m_boolMWCChanged) m_aixVol.setMirrorWriteConsistency(m_intMirrorWriteConsistency);
		if (m_boolWriteVerifyChnaged) m_aixVol.setWriteVerify(m_boolWriteVerify);
		if (m_boolRelocatableChanged) m_aixVol.setRelocatable(m_boolRelocatable);
	}


}
