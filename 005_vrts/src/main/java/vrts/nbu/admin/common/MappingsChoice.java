package vrts.nbu.admin.common;

import javax.swing.JPanel;

import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;

/**
 * Picklist of the MM media types valid for one vendor media type.
 */
public class MappingsChoice extends JPanel implements MediaManagerConstants {

	// Instance Variables
	private LightComboBox choice_ = new LightComboBox();
	private VendorMediaType vendorMediaType_;
    
 	private MediaType[] mediaTypes_;
 	private MediaType defaultMediaType_;

	public MappingsChoice(VendorMediaType vendorMediaType, String mmhost, ServerDelegate serverPortal) {      

		choice_.setEditable(false);
		choice_.setLightWeightPopupEnabled(false);
		
    
    	// Populate the Mappings List.
    	if (vendorMediaType == null) {
			// Returns before layout, so the combo is never added. getLabel then gives "" and
			// getMappingOption gives "".
			errorPrint("CONSTRUCTOR(): ERROR - null VendorMediaType argument.");
			return;
    	}

    	vendorMediaType_ = vendorMediaType;

    	// Get the MM media types that are valid for this vendor MT for this robot type.
    	mediaTypes_ = vendorMediaType.getValidMMMediaTypes(mmhost, serverPortal);

    	// Get the default MM media type for this vendor media type.
    	defaultMediaType_ = vendorMediaType.getDefaultMMMediaType(mmhost, serverPortal);

    	// With no valid types the combo stays empty and nothing is selected, so
    	// getSelectedMediaType returns null.
    	if (mediaTypes_ == null) {
			errorPrint("CONSTRUCTOR(): WARNING - VendorMediaType " +
	   			vendorMediaType.getDisplayName() + " has no valid MM media types."); 
    	} else {
    		// Add all of the Media Manager media types to the list.
    		for (int i = 0; i < mediaTypes_.length; i++) {
    			// Items are added in array order, so a combo index is also an index into
    			// mediaTypes_.
    			choice_.addItem(mediaTypes_[i].getFullDisplayName());
    		}
      		// Make sure a default mapping option entry is selected in the picklist.
      		initialize();
    	}

		setLayout(new StackLayout(0));
	       	add(choice_, "Left Top Wide");
	}
    
	/**
	* Get the label (i.e. vendor media type name) for this MappingsChoice.
	*/
	public String getLabel() {
  		return (vendorMediaType_ != null ? vendorMediaType_.getDisplayName() : "");
  	}
    
  	/**
	* Get the currently selected item in the MappingsChoice.
	*/
	private MediaType getSelectedMediaType() {
    	int index = choice_.getSelectedIndex();
    	// Index -1 (no selection) or a null mediaTypes_ throws here. The catch turns that into a
    	// null result.
    	try {
    		return mediaTypes_[index];
    	} catch (Exception e) {
            e.printStackTrace(Debug.out);
    		debugPrint("getSelectedMediaType(): ERROR - Unable to get MediaType at index " +
    	   		index);
    		return null;
    	}
	} 

  	public String toString() {
    	return getMappingDisplayName();
  	}

  	/**
	* Get the selected MediaType's full display name. 
	*/
  	public String getMappingDisplayName() {
  		MediaType mt = getSelectedMediaType();
    	if (mt == null) {
    		return "";
    	} else {
    		return mt.getFullDisplayName();
    	}
  	}

  	/**
   	 * Returns the selected mapping option for this Vendor Media Type in a 
   	 * form that can be used on the command line.
   	 * If nothing is selected or the selected mapping is the default value
   	 * an empty string is returned.
   	 *
   	 */
  	public String getMappingOption () {

    	MediaType selectedMediaType = getSelectedMediaType();
    	// Don't include default/unavailable MM media types.
    	if (selectedMediaType == null || isDefaultMediaType(selectedMediaType)) {
     		return "";
   		} else {
	  	// The option and the identifier are joined by a single space.
	  	StringBuffer buf = new StringBuffer(25);
	  	buf.append(vendorMediaType_.getCLIMappingOption());
	  	buf.append(" ");
	  	buf.append(selectedMediaType.getIdentifier());
	  	return buf.toString();
  		}
  	}
    
  	/**
	* Checks to see whether mediaType is the default media type.
	*/
	private boolean isDefaultMediaType(MediaType mtype) {
		// Matches by identifier, not by reference. A null identifier on either side never counts
		// as the default.
		if ((mtype == null) || (defaultMediaType_ == null) || 
			(mtype.getIdentifier() == null)) {
			return false;
		}
		return mtype.getIdentifier().equals(defaultMediaType_.getIdentifier());
	}
    
     /**
    *
    * Reset the picklist to the initial default value.  The {@link VendorMediaType}
    * is responsible for choosing the appropriate default MediaType.
    */
    public void initialize () {
      	// The item is selected by its full display name, so it must equal the text added to the
      	// combo.
      	if (defaultMediaType_ == null) return;
      	String item = defaultMediaType_.getFullDisplayName(); 
      	choice_.setSelectedItem(item);
      	debugPrint("initialize(): Showing picklist entry: " + item);
   }
    
  	/**
   	 * Reset the picklist to be the specified item.
   	 */
  	protected void resetSelection(String item) {
    	choice_.setSelectedItem(item);
  	}
    
  	private void debugPrint(String msg) {
    	Debug.println(4, "MM.MappingsChoice-> " + msg, true);
  	}

  	private void errorPrint(String msg) {
    	// Errors go to the same debug level and prefix as debugPrint.
    	Debug.println(4, "MM.MappingsChoice-> " + msg, true);
  	}
}
