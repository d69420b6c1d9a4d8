/*
 * Holds an integer bpjava token status, with a getter and setter, as a response data object.
 */
package vrts.nbu.admin.amtr2;

public class HostSessionTokenResponseDTO {
	   private int bpjava_token_status;

	   public int getBpjava_token_status() {
	      return bpjava_token_status;
	   }

	   public void setBpjava_token_status(int bpjava_token_status) {
	      this.bpjava_token_status = bpjava_token_status;
	   }

}
