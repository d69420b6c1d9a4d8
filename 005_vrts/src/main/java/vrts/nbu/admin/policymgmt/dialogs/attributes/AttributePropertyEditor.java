package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.nbu.admin.policymgmt.util.AttributeChange;

/**
 * An editor of one policy attribute in the attributes panels. It reports changes of its value
 * (AttributeChange), names the attribute it edits, and names the panel method to run when an
 * attribute it depends on changes.
 */
public interface AttributePropertyEditor extends AttributeChange {

    /**
     * @return the attribute this editor edits
     */
    public AttributeKey getKey();

    /**
     * @return the name of the panel method that updates this editor when an attribute it depends
     *         on changes, or null if there is none
     */
    public String getAttributeChangeMethod();
}
