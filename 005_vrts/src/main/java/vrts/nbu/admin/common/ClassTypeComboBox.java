package vrts.nbu.admin.common;

import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.VectorComboBox;
import vrts.shared.admin.ClassAttributeRules;

public class ClassTypeComboBox extends VectorComboBox
{
    //members
    private boolean wizard = false;
    
    //ctor
    public ClassTypeComboBox(ActionListener listener, boolean wizard)
    {
        super(listener);
        this.wizard = wizard;
    }
    
    public ClassTypeComboBox(ActionListener listener)
    {
        this(listener, false);
    }
    
    public void changeSelection(String selectionString, boolean makeSelection)
    {
        setSelectedItem(selectionString, makeSelection);
    }
    
    /**
     ** Changes data of combobox to reflect current class attribute 
     ** rules.  The given <a>rules</a> can be null, in which case
     ** no data is retrieved.
     *
     * @param rules the ClassAttributeRules containing the class types
     * to display in the combobox, or null for no data
     */
    public void changeData(ClassAttributeRules rules, boolean makeSelection)
    {
        // Null rules give an empty Vector, which leaves the combo box with no entries.
        Vector classTypeList = (rules != null ? rules.getClassTypeList(wizard)
            : (new Vector(1)));
        changeData(classTypeList, makeSelection);
    }

}
