package vrts.nbu.admin.icache;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.utilities.Debug;
import vrts.shared.utilities.MultiHash;

/**
 * class name     AbstractConfigurationInfo
 * 
 * description  The <I>AbstractConfigurationInfo</I> class defines the skeleton
 * implementation of a configuration info container backed by a
 * <code>MultiHash</code>.
 *
 *
 * @see     vrts.nbu.admin.icache.Agent
 * @see     vrts.shared.server.ServerRequest
 * @see	    vrts.shared.utilities.MultiHash
 */
public abstract class AbstractConfigurationInfo {

    //debug constants
    protected static final int DEBUG_LEVEL_HIGH = 0x0400;
    protected static final int DEFAULT_DEBUG_LEVEL = 8;


    /**
     * Prefixed to every message printed by debugPrint, so output from this class can be told apart
     * from other components.
     */
    protected String debugHeader_ = "ICACHE.AbstractConfigurationInfo-> ";

    /**
     * Starts null and must be assigned before getOptionNames, getOptionValue or updateHT is
     * called.
     */
    public MultiHash confTable_ = null;

    /**
     * Seeds the configuration hashtable.
     */
    public abstract int seedHT();


    /**
     * Allows callers to get the Enumeration of option names for
     * the configurationInfo container.
     */
    public Enumeration getOptionNames() {
        return confTable_.keys();
    }


    /**
     * Allows callers to get the Vector of values
     * for the specified option.
     */
    public Vector getOptionValue(String optionKey) {
        
        return (Vector)confTable_.get(optionKey);
            
    } // getOption

    /**
     * Prints debugging messages to console at lowest debug level
     * @param s    Debug message
     */
    protected void debugPrint(String s) {
        debugPrint(DEFAULT_DEBUG_LEVEL, s);
    }


    /**
     * Prints debugging messages to console.
     * @param dLevel    Message debug level
     * @param s         Debug message
     */
    protected void debugPrint(int dLevel, String s) {
            Debug.println(dLevel, debugHeader_+s,true);
    }


    protected void errorPrint(String s) {
        // Error messages go through the same printer at level -1.
        debugPrint(-1, s);
    }


    /**
     * Update the hashtable with the specified data lines of the form
     * key=value.
     *
     * @param dataFromServer is a <CODE>String[]</CODE>
     * @param clean is a <CODE>boolean</CODE> If true, the values already
     * stored for a key are removed before the new value is added.
     * @return : <CODE>MultiHash</CODE>
     */

    protected MultiHash updateHT(String[] dataFromServer, boolean clean) {

 	// Each entry is one "key=value" line. Lines rejected by validLine are skipped silently, and
 	// the others are parsed one at a time in array order.
 	for (int loopy = 0; loopy < dataFromServer.length; loopy++) {

            String lineString = dataFromServer[loopy];

            if (!validLine(lineString)) {
                continue;
            }

            // StringTokenizer skips empty tokens and splits at every '='. For "a=b=c" the key is
            // "a" and the value is "b", and "=c" is ignored. For "=x" the key is "x" and there is
            // no value.
            StringTokenizer st = new StringTokenizer(lineString, "=");
            
            try {

            String optKey = st.nextToken().trim();

            try {

                String optValue = st.nextToken().trim();

                // With clean set, every value stored for the key is removed before the put, so the
                // key ends up holding only this value.
                if (clean) {

                    // remove the values currently stored for this key

                    Vector currentValues = getOptionValue(optKey);

                    for (int vIndex = 0; vIndex < currentValues.size();
                                vIndex++) {

                        confTable_.remove(optKey, currentValues.elementAt(vIndex));

                    }

                }


                confTable_.put(optKey, optValue);



            } catch (NoSuchElementException nsEE) {

                debugPrint(DEBUG_LEVEL_HIGH, "No value specified on line : "
                                            + lineString);

            }
            
            } catch (NoSuchElementException nsEE) {
                
                debugPrint(DEBUG_LEVEL_HIGH, "No key specified on line : "
                                            + lineString);
                
            }
		
	}
	
	// The live table is returned, not a copy.
	return confTable_;
        
    } // updateHT

    protected MultiHash updateHT(String[] dataFromServer) {

        return updateHT(dataFromServer, false);

    }


    /**
     * Rejects empty lines, '#' comment lines and lines that start with a space. dataString must
     * not be null.
     */
    private boolean validLine(String dataString) {

        boolean bRet = false;

        if (dataString.length() > 0) {
            bRet = (dataString.charAt(0) != '#') && (dataString.charAt(0) != ' ');
        }

        return bRet;

    } //validLine
    
} //AbstractConfigurationInfo
