package vrts.nbu.admin.support.common;

import vrts.shared.utilities.HostnameValidator;

public class MultipleHostNameValidator extends HostnameValidator {
	
	public static final char[] invalidCharacters = {'@','$','\\','/','"',';','#','*','|','&','<','>','`'};
	
	public MultipleHostNameValidator(){
		super();
	}
	
	public boolean isValid(String hostname){
		if(isBlank(hostname)){
			return false;
		}
		
		// trim the string to remove any leading or trailing blanks
		String s = hostname.trim();
		
		try {
			// parse the string character by character to determine if it
			// is valid hostname
			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				if (isValid(ch, i))
					continue;
				else
					return false;
			}
		} catch (StringIndexOutOfBoundsException e) {
			// this should never happen
			return true;
		}
		return true;
	}
	
	private boolean isBlank(String s) {
		return s == null || s.trim().length() < 1;
	}
	
	public boolean isValid(char ch) {
		for(int i=0;i<invalidCharacters.length;i++){
			if(ch==invalidCharacters[i]){
				return false;
			}
		}
		return true;
	}
}
