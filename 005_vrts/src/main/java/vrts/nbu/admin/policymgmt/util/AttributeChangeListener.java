package vrts.nbu.admin.policymgmt.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The contract for clients who process attribute change events.
 *
 */
public abstract class AttributeChangeListener implements
    ActionListener,
    DocumentListener,
    ChangeListener,
    ItemListener,
    TextListener {

    /**
     * Processes check box clicks, radio button selection/de-selection,
     * menu item selection triggers, combo box item selection, text field
     * ENTER key pressed actions.
     *
     * @param e The action event
     */
    public void actionPerformed (ActionEvent e) {
        // The event is discarded here and in every callback below. A subclass learns only that
        // something changed, not which component changed or how.
        attributeChanged();
    }

    /**
     * Each document notification, whether change, insert or remove, calls attributeChanged once,
     * so typing three characters fires three times.
     */
    public void changedUpdate(DocumentEvent e) {
        attributeChanged();
    }
    
    public void insertUpdate(DocumentEvent e) {
        attributeChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        attributeChanged();
    }    

    /**
     * Processes state changes
     *
     * @param e The change event
     */
    public void stateChanged (ChangeEvent e) {
        attributeChanged();
    }
    
    /**
     * Processes item state changes
     *
     * @param e The item event
     */
    public void itemStateChanged (ItemEvent e) {
        attributeChanged();
    }

    /**
     * Processes text values changed
     *
     * @param e The text event
     */
    public void textValueChanged (TextEvent e) {
        attributeChanged();
    }

    /**
     * Processes an attribute change event
     */
    public abstract void attributeChanged ();
}
