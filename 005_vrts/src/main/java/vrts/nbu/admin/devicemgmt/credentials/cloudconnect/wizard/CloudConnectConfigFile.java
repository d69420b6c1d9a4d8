/*
 * Reads an INI-style text file, found next to the Java configuration file, into memory as nested
 * ordered maps. Construction derives the path, checks that the file exists and loads it.
 * read_ini_file parses lines into section maps and keeps keys that come before any section at the
 * top level. get, keyExists and set then work on that shared mapIniFile.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;

/* 
* it handles the ini file
*/

public class CloudConnectConfigFile {
    /**
     * Full path derived in the constructor; setIniFilePath changes it without reloading, so load
     * must be called again afterwards.
     */
    protected String iniFilePath       = null;
    /**
     * Maps each section name to an ordered map of key to value strings; keys from before the first
     * section sit here directly as String values.
     */
    protected HashMap mapIniFile;
    /**
     * Second file-name pattern that the constructor also replaces, alongside "nbj.conf".
     */
    private final String ALT_NBJCONFIG_FN = "nbjconf";
    
    public CloudConnectConfigFile(String iniFilePath) 
    throws PortalException
    {
        // With a null name nothing is loaded and mapIniFile stays null until load is called with a
        // path set.
        if (iniFilePath != null)
        {
            String confFile = System.getProperty("vrts.NBJAVA_CONF", "nbj.conf");
            // Swaps the file name inside the configured path. For example, "/opt/java/nbj.conf"
            // with "cloud.conf" gives "/opt/java/cloud.conf". A path containing "nbjconf" is
            // rewritten by the next line instead.
            this.iniFilePath = confFile.replaceFirst("nbj.conf", iniFilePath);
            this.iniFilePath = this.iniFilePath.replaceFirst(ALT_NBJCONFIG_FN, iniFilePath);
            File file = new File(this.iniFilePath);
            if( !file.exists()){
                throw new PortalException(0,"Cannot find inifile:"+this.iniFilePath);
            }
            load();

        }
    }

    /**
     * @return Returns the iniFilePath.
     */
    public String getIniFilePath() {
        return iniFilePath;
    }
    /**
     * @param iniFilePath The iniFilePath to set.
     */
    public void setIniFilePath(String iniFilePath) {
        this.iniFilePath = iniFilePath;
    }

   public void load() 
        throws PortalException
        {
           File handle = new File(this.iniFilePath);
            
            //set the file in read only mode
           handle.setReadOnly();
           
           if( handle == null )
           {
               throw new PortalException(0, "Cannot open file:"+iniFilePath);
           }
           
           mapIniFile = read_ini_file(iniFilePath);
        }
    
    /**
     * Parses the file at path into a new map. A missing file gives an empty map, and an
     * IOException while reading returns what was parsed so far.
     */
    public HashMap read_ini_file(String path) 
    { 
    	String DELIMETERS = "=";
        File file = new File(path);
        if (file.exists()) {
           HashMap  retval = new LinkedHashMap ();
           String sectionName = null;
           BufferedReader bufferedReader = null;
           FileReader fileReader = null;

           try {
                fileReader = new FileReader(file); 
                bufferedReader = new BufferedReader(fileReader);
                String line = null;

                while ((line = bufferedReader.readLine()) != null) {
                    line = line.trim();

                    // Lines are trimmed first, so indented comments and blank lines with spaces
                    // are skipped too.
                    if ("".equals(line) || line.startsWith("#")) {
                        continue;
                    }

                    // The whole line must be one bracketed name. The name keeps any inner spaces
                    // ("[ aws ]" gives " aws "), and repeating a header replaces the earlier
                    // section with an empty one.
                    if (line.matches("^\\[\\s*.+\\s*\\]")) {
                        sectionName = line.substring(1,line.length()-1);
                        retval.put(sectionName, new LinkedHashMap());
                    } else if (sectionName == null) {

                        // store at the beginning where section is empty
                        if(line.indexOf("=") != -1){
                        	// Splits at the first '=' without trimming, so "a = b=c" gives key "a
                        	// " and value " b=c"; lines without '=' are ignored.
                        	String key = line.substring(0,line.indexOf("="));
                        	String value = line.substring(line.indexOf("=")+1);
                        	retval.put( key , value);
                        }
                        continue;
                    } else {
                    	if( retval.containsKey(sectionName))
                    	{
	                    	HashMap map = (HashMap) retval.get(sectionName);
	                        if(line.indexOf("=") != -1){
	                        	String key = line.substring(0,line.indexOf("="));
	                        	String value = line.substring(line.indexOf("=")+1);
	                        	map.put( key , value);
	                        }
                    	}
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                return retval;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return retval;
        }else
        {
        	return new LinkedHashMap();
        }
    }

    /**
     * section must name a section that exists. A missing section makes map null, and a top-level
     * key's String value cannot be cast to Map.
     */
    public String get(String section, String key){
        Map map = (Map)mapIniFile.get(section);
        return (String)map.get(key);
    }

    public boolean keyExists( String section, String key ){
        Map map = (Map)mapIniFile.get(section);
        return map.containsKey(key);
    }

    /**
     * Lists every top-level key in file order, including keys that come before the first section.
     */
    public List getSections(){
        List result = new ArrayList();
         Iterator itr = mapIniFile.keySet().iterator();
         while( itr.hasNext())
         {
             result.add(itr.next());
         }
         return result;
    }
    
    /**
     * Also true for a key that comes before any section, since those share the top level.
     */
    public boolean sectionExists( String section){
        return (mapIniFile.containsKey(section)) ? true : false;
    }
    
    public void set(String section, String key, String value){
        Map map = (Map)mapIniFile.get(section);
        // Changes only the in-memory map; no method here writes it back to the file.
        map.put(key, value);
    }
    
}
