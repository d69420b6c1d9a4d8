package vrts.nbu.admin.reports2;

import vrts.common.swing.table.DefaultVTableNumberRenderer;

/**
 * Renders null as the fixed text "MPX" and any other value with the inherited number formatting.
 */
class ValidImagesRenderer 
    extends DefaultVTableNumberRenderer
{
	
    /** Sets the value to be rendered. */
    protected void setValue(Object object)
    {
	if(object == null)
	    setText("MPX");	
	else
	    super.setValue(object);
    }    
}
