/*
 * Maps the three WORM lock states to integer codes -1, 0 and 1 and to localized display labels,
 * converting between code and constant in both directions.
 */
package vrts.nbu.admin.icache.catalog;

import vrts.common.swing.LocalizedConstants;

public enum CatalogWORMStateEnum {
	WORM_LOCK_NO(-1, LocalizedConstants.LB_No),
	WORM_LOCK_PENDING(0, LocalizedConstants.LB_Pending),
    WORM_LOCK_YES(1, LocalizedConstants.LB_Yes);

    private final int value;
    private final String displayVal;

    private CatalogWORMStateEnum(final int value, String displayVal) {
        this.value = value;
        this.displayVal=displayVal;
    }

    public int toValue() { 
    	return value; 
    	}
    
    public String getDisplayValue() {
    	return displayVal;
    }

     public static CatalogWORMStateEnum fromValue(int val) { // Find the enum constant whose value field matches
    	    for(CatalogWORMStateEnum pt : values()) {
    	        if( pt.value == val )
    	            return pt;
    	    }
    	    // Any other code, such as 2, gives null rather than an exception.
    	    return null;
    }
}
