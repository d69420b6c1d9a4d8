package vrts.nbu.admin.deploymentmgmt.common;

import java.awt.Cursor;

/**
 * Parent interface for the panels which edit policy values.
 */
public interface ClassVariableEditor {

    /**
     * These signatures match java.awt.Component, so a Component subclass satisfies them without
     * extra code.
     */
    public Cursor getCursor();
    public void setCursor(Cursor cursor);

    /**
       Resets the editor to its original state, no node, no changes, etc.
    */
    public void reset();

    /**
       Validate the input.
    */
    public boolean validateInput() throws EditorInputException;  

    /**
       Request focus on the component of the latest error.
    */
    public void requestLastErrorFocus();

}
