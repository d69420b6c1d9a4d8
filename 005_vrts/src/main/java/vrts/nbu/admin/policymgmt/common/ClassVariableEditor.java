package vrts.nbu.admin.policymgmt.common;

import java.awt.Cursor;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.shared.admin.ClassAttributeRules;

/**
 * Interface implemented by panels that can be used to manipulate a backup policy
 * type's class variable attributes.
 */
public interface ClassVariableEditor
{
    
    /**
     * Get the cursor.
     * @return	The cursor the editor believes is the "current" type
     */
    Cursor getCursor();
    /**
     * Set the panel's cursor.
     * @param cursor	type of cursor to set
     * 
     */
    void setCursor( Cursor cursor);
    /**
     * Reset the panel, invoked when a new type needs to be installed
     * into a previously created panel.
     */
    void reset();
    /**
     * Set the rules that define what attributes are visible/editable/legal.
     * @param rules	constraints for the panel
     */
    void setRules( ClassAttributeRules rules);
    /**
     * Validate the panel controls' input.
     * @return	flag indicating if the input is valid
     * @exception EditorInputException
     */
    boolean validateInput() throws EditorInputException;
    /**
     * Requests focus on the control that most recently reported a validation error.
     */
    void requestLastErrorFocus();
    
    /**
     * Get the copy count.
     * @return	number/count of copies originals
     */
    int getCopyCount();
    /**
     * Set the copy count.
     * @param count	number/count of copies originals
     */
    void setCopyCount( int count);
    
    /**
     * Get the storage unit names as an array.
     * @return	storage unit names as array
     */
    String[] getStorageUnits();
    /**
     * Store the storage unit provider object to be used by the panel during processing.
     * @param provider	used for panels that provide storage unit capabilities
     */
    void setStorageUnitProvider( StorageUnitDataProvider provider);
    /**
     * Get the volume pools as an array.
     * @return	volume pool names
     */
    String[] getVolumePools();
    /**
     * Get the fail on error values as an array.
     * @return	values
     */
    boolean[] getFailOnError();
    /**
     * Get the list of share groups.
     * @return	list of share groups
     */
    String[] getShareGroups();
    /**
     * Set the share group list.
     * @param list	of share groups
     */
    void setShareGroups( String[] list);
    /**
     * Set a provider of share group lists, for panels that provide storage unit
     * capabilities.
     * @param provider	share group provider
     */
    void setShareGroupListProvider( IShareGroupListProvider provider);
}
