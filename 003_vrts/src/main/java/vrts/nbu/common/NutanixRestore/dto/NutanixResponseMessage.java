/*
 * Jackson-mapped form of one message inside a command reply: an id, a type, a boolean subtype,
 * descriptive text and an array of insertion strings. It appears as the element type of the reply
 * envelope's message list, and unknown keys are ignored.
 */
package vrts.nbu.common.NutanixRestore.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutanixResponseMessage {

	@JsonProperty("msgId")
    private String messageId;

	@JsonProperty("msgType")
    private String messageType;

	/**
	 * "msgSubType" is read into a primitive boolean, so it is false when the key is missing.
	 */
	@JsonProperty("msgSubType")
    private boolean messageSubType;

	@JsonProperty("respMsg")
    private String messageDescription;

	/**
	 * Kept as a plain array; it stays null when "insertions" is absent, so callers must check
	 * before indexing.
	 */
	@JsonProperty("insertions")
    private String[] insertions;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public boolean isMessageSubType() {
        return messageSubType;
    }

    public void setMessageSubType(boolean messageSubType) {
        this.messageSubType = messageSubType;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    /**
     * Returns the stored array itself, so changes made through it change this message.
     */
    public String[] getInsertions() {
        return insertions;
    }

    public void setInsertions(String[] insertions) {
        this.insertions = insertions;
    }
}
