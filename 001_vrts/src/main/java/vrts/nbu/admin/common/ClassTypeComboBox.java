/*
 * Fills a combo box with class type names taken from ClassAttributeRules, adding or removing the
 * "BigData" entry according to a feature toggle that is queried with the server name set through
 * setServerName. The wizard flag chosen at construction selects which list the rules return.
 */
package vrts.nbu.admin.common;

import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.VectorComboBox;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.VectorSorter;

public class ClassTypeComboBox extends VectorComboBox {

    private boolean wizard = false;
    private String serverName;
    
    public ClassTypeComboBox(ActionListener actL, boolean wizard) {
	super(actL);
	this.wizard = wizard;
    }

    public ClassTypeComboBox(ActionListener actL) {
	this(actL, false);
    }

    public void changeSelection(String newSelection, boolean fireAction) {
	setSelectedItem(newSelection, fireAction);
    }
    
    /**
     * Set method to set server name
     * @param serverName
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void changeData(ClassAttributeRules rules, boolean fireAction) {
	Vector classTypes = null;

    	// Without rules, the box gets an empty Vector and the feature toggle is never consulted.
    	classTypes = rules != null ? rules.getClassTypeList(wizard) : new Vector(1);
    	// add or remove the BigData class in the dropdown list depending on the feature toggle.
    	if (rules != null) {
            boolean bigDataEnabled = FeatureToggle.isFeatureEnabled(
                    1, serverName);
            String bigDataClassType = "BigData";
            // The contains checks keep "BigData" from being added twice or removed when it is
            // absent; the Vector returned by getClassTypeList is modified directly.
            if (bigDataEnabled && !classTypes.contains(bigDataClassType)) {
            	VectorSorter.addSortedElement(classTypes, bigDataClassType);
            } else if (!bigDataEnabled && classTypes.contains(bigDataClassType)) {
                classTypes.remove(bigDataClassType);
            }
    	}
		
	changeData(classTypes, fireAction);
    }
}
