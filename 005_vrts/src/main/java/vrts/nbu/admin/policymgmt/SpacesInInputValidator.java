/*
 * Rejects text that still contains a space after trimming; null passes.
 */
package vrts.nbu.admin.policymgmt;

class SpacesInInputValidator extends InputValidator{
	
	
	public boolean isValid(String oldText){
	
		if (oldText == null){
			return true; //OK, no text, no spaces
		}
		
		oldText = oldText.trim();
			
		if (oldText.indexOf (" ") >= 0){
			return false;
		}
		return true;
	}
}
