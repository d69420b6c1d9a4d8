package vrts.shared.utilities;

import java.io.File;
import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads JSON text into trees or objects and turns objects into trees (Jackson). Any parse or
 * mapping failure is reported as JSONException.
 */
public final class JSONUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JSONUtil() {
    }

    /** The tree of JSON text. */
    public static JsonNode getJSONObject(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("No JSON text");
        }
        try {
            return MAPPER.readTree(json);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /** The tree of the JSON file. */
    public static JsonNode getJSONObject(File file) throws JSONException {
        try {
            return MAPPER.readTree(file);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /** The tree of an object's properties. */
    public static JsonNode getJSONObject(Object object) throws JSONException {
        try {
            return MAPPER.valueToTree(object);
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /** The object of type clazz read from a tree. */
    public static <T> T getJSONObject(JsonNode node, Class<T> clazz) throws JSONException {
        try {
            return MAPPER.treeToValue(node, clazz);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /** The object of type clazz read from JSON text. */
    public static <T> T getJSONObject(String json, Class<T> clazz) throws JSONException {
        if (json == null) {
            throw new JSONException("No JSON text");
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
