/*
 * A singleton that collects click counts, per-component time and memory histograms, logged events
 * and key/value session facts. Jackson serializes it under the root name Java_GUI, using the
 * annotated field names. While ceaseTelemetry(true) is in effect, every add method returns without
 * recording. The upload agent adds session info, stamps the time, serializes the instance, and
 * calls clearData only after a successful send, so data from failed uploads keeps building up
 * until a later attempt succeeds.
 */
package vrts.nbu.admin.icache.telemetry;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonRootName("Java_GUI")
public class TelemetryData {

	@JsonProperty("TimeStamp")
	private long timeStamp;
	
	@JsonProperty("NodeClicks")
    private Map<String, Integer> mapOfNodeNameAndClicks;
    
	@JsonProperty("TimeHistogram")
    private Map<String, Histo> mapOfTimeHisto;
    
    @JsonProperty("MemoryHistogram")
    private Map<String, Histo> mapOfMemoryHisto;

    @JsonProperty("Exceptions")
    private List<CriticalLog> exceptions;
    
    @JsonProperty("Miscellaneous")
    private Map<String, String> miscInformation;
    
    /**
     * Every add method checks this flag, and addMiscInfo does too, so the agent's session info
     * also stops once it is set.
     */
    boolean ceaseTelemetry = false;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static TelemetryData telemetryData = new TelemetryData();

    private TelemetryData() {
        this.mapOfNodeNameAndClicks = new HashMap<String, Integer>();
        this.mapOfTimeHisto = new HashMap<String, Histo>();
        this.mapOfMemoryHisto = new HashMap<String, Histo>();
        this.exceptions = new ArrayList<CriticalLog>();
        this.miscInformation = new HashMap<String, String>();
    }

    protected static TelemetryData getInstance() {
        return TelemetryData.telemetryData;
    }

    /**
     * A name seen for the first time starts from 0 and stores 1; three calls with the same name
     * leave its count at 3.
     */
    protected void addClicks(final String componentName) {
    	if ( !ceaseTelemetry ) {
    		Integer cnt = this.mapOfNodeNameAndClicks.get(componentName);
            if (cnt == null) {
                cnt = 0;
            }
            this.mapOfNodeNameAndClicks.put(componentName, cnt + 1);
    	}
    }

    /**
     * Looks up or creates the component's Histo, then records the sample under the where key. The
     * put is only needed for a new Histo and simply re-stores an existing one.
     */
    protected void addTimeHisto(final String componentName, final String where, final long seconds) {
    	if( !ceaseTelemetry ) {
    		Histo histo = this.mapOfTimeHisto.get(componentName);
            if (histo == null) {
                histo = new Histo();
            }
            histo.update(where, seconds);
            this.mapOfTimeHisto.put(componentName, histo);
    	}
    }
    
    protected void addMemoryHisto(final String componentName, final String where, final long seconds) {
        if( !ceaseTelemetry ) {
        	Histo histo = this.mapOfMemoryHisto.get(componentName);
            if (histo == null) {
                histo = new Histo();
            }
            histo.update(where, seconds);
            this.mapOfMemoryHisto.put(componentName, histo);
        }
    }
    
    protected void addLogs(final String where, final String info) {
        if( !ceaseTelemetry ) {
        	exceptions.add(new CriticalLog(where, info));
        }
    }
    
    protected void addMiscInfo(final String key, final String value) {
    	if (!ceaseTelemetry) {
    		miscInformation.put(key, value);
    	}
    }
    
    protected void ceaseTelemetry(boolean cease) {
    	this.ceaseTelemetry = cease;
    }

    /**
     * Empties every collection but leaves timeStamp and the cease flag unchanged.
     */
    protected void clearData() {
        this.mapOfNodeNameAndClicks.clear();
        this.mapOfTimeHisto.clear();
        this.mapOfMemoryHisto.clear();
        this.exceptions.clear();
        this.miscInformation.clear();
    }

    /**
     * timeStamp is not checked, so data that holds only a stamp still counts as empty.
     */
    protected boolean isAllEmtpy() {
        return (mapOfNodeNameAndClicks.isEmpty()) && (mapOfTimeHisto.isEmpty()) && (mapOfMemoryHisto.isEmpty())
        		&& (exceptions.isEmpty()) && (miscInformation.isEmpty());
    }

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
}
