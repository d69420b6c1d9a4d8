package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * check box editor for a backup policy attribute
 *
 */

public class AttributeCheckBoxEditor 
        extends MonitoredCheckBox
        implements AttributePropertyEditor {

    private AttributeKey key = null;
    String attributeChangeMethod = null;

    public AttributeCheckBoxEditor(String text, 
                                   AttributeKey key) {
        // With this constructor, getAttributeChangeMethod returns null.
        this(text, key, null);
    }

    /**
     * Key and change method are kept exactly as passed, and either may be null.
     */
    public AttributeCheckBoxEditor(String text, 
                                   AttributeKey key,
                                   String attributeChangeMethod) {
        super(text);

        this.key = key;
        this.attributeChangeMethod = attributeChangeMethod;
    }

    /**
     * get key stored by this widget
     *
     * @return the attribute key
     */

    @Override
    public AttributeKey getKey() {
        return key;
    }

    /**
     * get method for fetching or changing values
     * of this widget
     *
     * @return the attribute change method name
     */

    @Override
    public String getAttributeChangeMethod() {
        return attributeChangeMethod;
    }    

}
