/*
 * Generic Jackson-mapped envelope for a command reply, holding the command name, a list of output
 * items of the caller's chosen type T, response messages and an integer return value. Unknown JSON
 * properties are ignored, so extra fields in a reply do not fail deserialization.
 */
package vrts.nbu.common.NutanixRestore.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutanixBpVmRecResponse<T> {

    @JsonProperty("cmd")
    String cmdName;

    @JsonProperty("output")
    List<T> output;

    @JsonProperty("responseMsgs")
    List<NutanixResponseMessage> responseMessages;

    /**
     * Bound to "retVal"; being a primitive int, it stays 0 when the key is absent from the JSON.
     */
    @JsonProperty("retVal")
    int statusCode;

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public List<T> getOutput() {
        return output;
    }

    public void setOutput(List<T> output) {
        this.output = output;
    }

    public List<NutanixResponseMessage> getResponseMessage() {
        return responseMessages;
    }

    public void setResponseMessage(List<NutanixResponseMessage> responseMessages) {
        this.responseMessages = responseMessages;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
