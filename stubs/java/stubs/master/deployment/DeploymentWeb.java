package stubs.master.deployment;

import static java.net.HttpURLConnection.HTTP_OK;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.WebServices;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): the deployment web service. GET
 * /cyvira/deployment/packages answers the packages of the {@link DeploymentState} under "data", each
 * with its id, type and attributes (version, os, packageFileName, packageType).
 */
final class DeploymentWeb {

    private final DeploymentState state;

    DeploymentWeb(DeploymentState state) {
        this.state = state;
    }

    void install(WebServices ws) {
        ws.handle("GET", "/cyvira/deployment/packages", r -> Response.json(HTTP_OK, packages()));
    }

    private Map<String, Object> packages() {
        List<Object> data = new ArrayList<Object>();
        synchronized (state) {
            for (DeploymentState.Package p : state.packages) {
                Map<String, Object> a = new LinkedHashMap<String, Object>();
                a.put("version", p.version);
                a.put("os", p.os);
                a.put("packageFileName", p.packageFileName);
                a.put("packageType", p.packageType);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("type", "package");
                m.put("id", p.id);
                m.put("attributes", a);
                data.add(m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("data", data);
        return m;
    }
}
