/*
 * Holds a bpjava session token string, with a getter and setter, as a request data object.
 */
package vrts.nbu.admin.amtr2;

public class HostSessionTokenRequestDTO {
	private String bpjava_session_token;
	
	public  String getBpjava_session_token() {
		return bpjava_session_token;
	}

	public void setBpjava_session_token(String bpjava_session_token) {
		this.bpjava_session_token = bpjava_session_token;
	}
}
