/*
 * Holds the outcome of one validation check: a numeric id, a result string, a base description and
 * a raw message list. The fields have package access, so classes in this package can also read
 * them directly.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * Validation data model
 *
 */

public class Validation {
	int validationId;
	String result;
	ArrayList messageList;
	String baseDescription;


	public int getValidationId() {
		return validationId;
	}

	public void setValidationId(int validationId) {
		this.validationId = validationId;
	}

	public ArrayList getMessageList() {
		return messageList;
	}

	public void setMessageList(ArrayList messageList) {
		this.messageList = messageList;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBaseDescription() {
		return baseDescription;
	}

	public void setBaseDescription(String baseDescription) {
		this.baseDescription = baseDescription;
	}
}
