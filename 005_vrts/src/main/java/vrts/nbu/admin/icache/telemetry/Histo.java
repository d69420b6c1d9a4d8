/*
 * Collects numeric samples grouped by a use-case key, and Jackson serializes them as the "Samples"
 * map from key to list of values.
 */
package vrts.nbu.admin.icache.telemetry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Histo {

	@JsonProperty("Samples")
    public final HashMap<String, ArrayList<Long>> histoMap = new HashMap<String, ArrayList<Long>>();

    /**
     * Negative values are dropped. The first sample for a key creates its list and later ones
     * append, so duplicates are kept in arrival order; for example, values 5, 5 and -1 for one key
     * leave the list [5, 5].
     */
    protected synchronized void update(final String where, final long seconds) {
    	if (seconds < 0) {
    		return;
    	}
        final ArrayList<Long> timeSamples = this.histoMap.get(where);
        if (timeSamples == null) {
            final ArrayList<Long> samples = new ArrayList<Long>();
            samples.add(seconds);
            this.histoMap.put(where, samples);
        } else {
            timeSamples.add(seconds);
        }
    }

}
