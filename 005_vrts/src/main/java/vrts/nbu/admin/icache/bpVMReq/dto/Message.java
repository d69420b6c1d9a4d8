/*
 * Carries a numeric message id plus a raw list of arguments; both are stored as given, and the
 * list stays null until set.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * Message data model
 * 
 * 
 */

public class Message {
	int messageId;
	ArrayList messageArgList;
	

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public ArrayList getMessageArgList() {
		return messageArgList;
	}

	public void setMessageArgList(ArrayList messageArgList) {
		this.messageArgList = messageArgList;
	}
}
