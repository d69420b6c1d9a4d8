package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.swing.table.DefaultVTableDateTimeRenderer;

/**
 * Date renderer that shows some exact instants as fixed text instead of a formatted date.
 */
public class VltDateTimeRenderer extends DefaultVTableDateTimeRenderer
{
    protected void setValue(Object value)
    {	
	if(value == null) {
	    super.setValue(value);
	    return;
	}	
	
	// The value must be a Date, because the cast fails otherwise. An epoch millisecond value of
	// exactly 0 shows blank, 1000 through 4000 show localized labels, and any other value is
	// formatted normally.
	long milliSecs = ((Date)value).getTime();	
	if(milliSecs == 0) 
	    setText("");	
	else if(milliSecs == 1000) 
	    setText(LocalizedConstants.SS_NBCatalog);	
	else if(milliSecs == 2000) 
	    setText(LocalizedConstants.SS_AddonVolume);	
	else if(milliSecs == 3000) 
	    setText(LocalizedConstants.SS_Unassigned);	
	else if(milliSecs == 4000) 
	    setText(LocalizedConstants.SS_OtherVolume);	
	else
	    super.setValue(value);
    }
}
