/*
 * Jackson-bound wrapper whose JSON "hosts" array becomes the host list; toString renders it back
 * in a JSON-like form.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HostDBList {

    @JsonProperty("hosts")
    private List<HostDBInfo> hostList;

    public List<HostDBInfo> getHostList() {
        return hostList;
    }

    public void setHostList(List<HostDBInfo> hostList) {
        this.hostList = hostList;
    }

    @Override
    public String toString() {

        return "{\"hosts\": " + hostList + "}";
    }

}
