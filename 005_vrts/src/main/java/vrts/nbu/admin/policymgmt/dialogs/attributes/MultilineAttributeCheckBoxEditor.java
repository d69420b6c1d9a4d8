package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * A MultilineAttributeCheckBoxEditor is a CheckBox that modifies
 * a boolean attribute directly.
 *  
 */

class MultilineAttributeCheckBoxEditor
	extends MultilineMonitoredCheckBox
	implements AttributePropertyEditor {

	private AttributeKey key = null;
        /**
         * This is null when built through the two-argument constructor; callers must allow for
         * that.
         */
        String attributeChangeMethod;
   
   /**
	 * Constructor for MultilineAttributeCheckBoxEditor.
	 * @param s the label of this checkbox
	 * @param key the key associated with this checkbox
	 */
	public MultilineAttributeCheckBoxEditor(String s,
                                                AttributeKey key) {
                // Delegates with no attribute change method.
                this(s, key, null);
        }
        
        public MultilineAttributeCheckBoxEditor(String s,
                                                AttributeKey key,
                                                String attributeChangeMethod) {
                super(s);
		this.key = key;
                this.attributeChangeMethod = attributeChangeMethod;
	}

	/*
	 * @see AttributePropertyEditor#getKey()
	 */
	public AttributeKey getKey() {
		return key;
	}

        /**
         * Returns null unless a method name was passed to the three-argument constructor.
         */
        public String getAttributeChangeMethod() {
                return attributeChangeMethod;
        }
}
