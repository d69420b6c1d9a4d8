/*
 * Pairs each login option with a numeric id; fromInt reverses getId.
 */
package vrts.nbe;

public enum LoginOptionsEnum {
	PASSWORD(0),
	ACTIVEDIR(1),
	WEBUI(2);
	
	private int type;

	private LoginOptionsEnum(int type) {
		this.type = type;
	}

	public int getId() {
		return type;
	}

	public static LoginOptionsEnum fromInt(int type) {
		switch(type) {
			case 0:
				return PASSWORD;
			case 1:
				return ACTIVEDIR;
			case 2:
				return WEBUI;
			// Unknown ids, such as 5 or -1, yield PASSWORD instead of throwing.
			default:
				return PASSWORD;
		}
	}
}
