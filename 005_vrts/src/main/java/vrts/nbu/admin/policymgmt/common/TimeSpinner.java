/*
 * Spinner around a TimeField. The constructors chain down to the one that takes a field, which
 * creates a default field when given null. When a resolution selector is supplied, the field is
 * linked to it afterwards. Attribute listeners are registered both on the spinner and as text
 * listeners on the field.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

public class TimeSpinner extends EnhancedSpinner {
  public TimeSpinner( TimeResolutionSelector resolutionSelector ){
    this(resolutionSelector,null);
   }

  public TimeSpinner( TimeResolutionSelector resolutionSelector, TimeField timeField ) {    
    // The field must exist before the selector is attached, so this chain runs first.
    this(timeField);
    ((TimeField)getTimeField()).setTimeResolutionSelector(resolutionSelector);
  }
  
  public TimeSpinner() {
    this((TimeField)null);
  }
  
  public TimeSpinner(TimeField timeField) {
    if( timeField == null ) timeField = createTimeField();
    setObject(timeField);
  }
  
  protected TimeField createTimeField() {
    return new TimeField();
  }

  public TimeField getTimeField() {
    return (TimeField) getObject();
  }
  
  /**
   * Registering on both means a listener hears spinner events and typed edits.
   */
  public void addAttributeChangeListener(AttributeChangeListener listener) {
    super.addAttributeChangeListener(listener);
    getTimeField().addTextListener(listener);
  }
  
  public void removeAttributeChangeListener(AttributeChangeListener listener) {
    super.removeAttributeChangeListener(listener);
    getTimeField().removeTextListener(listener);
  }
}
