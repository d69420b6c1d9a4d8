package stubs.master.security;

import static java.net.HttpURLConnection.HTTP_BAD_METHOD;
import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): the role-based access web services under
 * /cyvira/rbac, answered from {@link SecurityState}: the permissions, and the roles and object groups
 * (list, by name, by id, create, change, delete). A name already taken and a change to a role the
 * system defines are refused.
 */
final class RbacWeb {

    private static final String RBAC = "/cyvira/rbac";

    private final SecurityState state;

    RbacWeb(SecurityState state) {
        this.state = state;
    }

    void install(WebServices ws) {
        ws.handle("GET", RBAC + "/permissions", r -> {
            List<Object> out = new ArrayList<Object>();
            synchronized (state) {
                state.permissions.forEach((id, name) -> out.add(entry("permissionId", id, "permissionName", name)));
            }
            return Response.json(HTTP_OK, out);
        });
        for (String method : new String[] { "GET", "POST", "PUT", "DELETE" }) {
            ws.handle(method, RBAC + "/roles", r -> answer(r, RBAC + "/roles", state.roles, "name", "roleId", "roleResource", "role"));
            ws.handle(method, RBAC + "/objectgroups", r -> answer(r, RBAC + "/objectgroups", state.objectGroups,
                    "objectGroupName", "objectGroupId", "objectGroupResource", "objectGroup"));
        }
    }

    private static Map<String, Object> entry(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    /** The resources of one kind: roles ({"roleResource":[{"role":…}]}) or object groups. */
    @SuppressWarnings("unchecked")
    private Response answer(Request r, String prefix, Map<Integer, Map<String, Object>> records, String nameKey, String idKey,
            String listKey, String itemKey) throws IOException {
        String rest = r.rest(prefix).replaceFirst("^/", "");
        synchronized (state) {
            Map<String, Object> record = null;
            if (!rest.isEmpty()) {
                record = rest.matches("\\d+") ? records.get(Integer.valueOf(rest)) : null;
                if (record == null) {
                    return Response.error(HTTP_NOT_FOUND, "No such " + itemKey + ": " + rest);
                }
            }
            switch (r.method.toUpperCase()) {
            case "GET":
                if (record != null) {
                    Map<String, Object> one = Collections.singletonMap(itemKey, record);
                    return Response.json(HTTP_OK, itemKey.equals("role") ? Collections.singletonMap(listKey, List.of(one)) : one);
                }
                List<Object> list = new ArrayList<Object>();
                String name = r.params.get("name");
                for (Map<String, Object> m : records.values()) {
                    if (name == null || name.equalsIgnoreCase((String) m.get(nameKey))) {
                        list.add(Collections.singletonMap(itemKey, m));
                    }
                }
                return Response.json(HTTP_OK, Collections.singletonMap(listKey, list));
            case "DELETE":
                if (record == null || Boolean.TRUE.equals(record.get("isSystemDefined"))) {
                    return Response.error(record == null ? HTTP_BAD_METHOD : HTTP_FORBIDDEN, "This " + itemKey + " cannot be deleted.");
                }
                records.values().remove(record);
                return Response.json(HTTP_NO_CONTENT, "");
            default:
                Map<String, Object> in = WebServices.JSON.readValue(r.body, Map.class);
                String newName = String.valueOf(in.getOrDefault(nameKey, "")).trim();
                if (newName.isEmpty() || newName.equals("null")) {
                    return Response.error(HTTP_BAD_REQUEST, "A name is required.");
                }
                for (Map<String, Object> m : records.values()) {
                    if (m != record && newName.equalsIgnoreCase((String) m.get(nameKey))) {
                        return Response.error(HTTP_CONFLICT, "The name " + newName + " is already in use.");
                    }
                }
                if (record != null && Boolean.TRUE.equals(record.get("isSystemDefined"))) {
                    return Response.error(HTTP_FORBIDDEN, "A role the system defines cannot be changed.");
                }
                int id = record != null ? (Integer) record.get(idKey) : state.nextRbacId++;
                in.put(idKey, id);
                if (itemKey.equals("role")) {
                    in.put("isSystemDefined", false);
                } else if (in.get("objectGroupCriteria") instanceof List) {
                    for (Map<String, Object> c : (List<Map<String, Object>>) in.get("objectGroupCriteria")) {
                        c.putIfAbsent("criterionId", null);
                        if (c.get("criterionId") == null) {
                            c.put("criterionId", state.nextRbacId++);
                        }
                    }
                }
                records.put(id, in);
                return Response.json(record == null ? HTTP_CREATED : HTTP_OK, "");
            }
        }
    }
}
