/*
 * Models one storage device whose name string is parsed once, in the constructor, into robot type,
 * robot number and density, and collects the media and NDMP servers linked to it. Each server list
 * is filled through ListSorter.insertSorted and skips any host that HostnameValidator.isSameHost
 * matches against an entry already there. Ordering uses AlphaNumericComparator on the name, while
 * equals and hashCode use only the exact name.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ListSorter;

class StorageDevice implements Comparable<StorageDevice> {

    private final String name_;
    private String robotType_;
    private String robotNumber_;
    private String density_;
    private ArrayList<String> mediaServerList_ = new ArrayList<>();
    private ArrayList<String> ndmpServerList_ = new ArrayList<>();
	
    public StorageDevice(String name) {
        name_ = name;
        // The name must be non-null and match the shape parseStorageDeviceName expects, or this
        // constructor throws.
        parseStorageDeviceName(name);
    }
	
    public String getDensity() {
        return density_;
    }
	
    public String getName() {
        return name_;
    }
	
    public String getRobotNumber() {
        return robotNumber_;
    }
	
    public String getRobotType() {
        return robotType_;
    }
	
    public ArrayList<String> getMediaServerList() {
        // Returns the live list rather than a copy, so entries that callers add skip the duplicate
        // check in addMediaServer.
        return mediaServerList_;
    }
	
    public void addMediaServer(String server) {
        // A server that matches any listed entry under isSameHost is skipped, so another name for
        // a host already listed is not added again.
        if (!isHostInList(server,mediaServerList_)) {
            ListSorter.insertSorted(mediaServerList_,server);
        }
    }
    
     public void addNDMPServer(String server) {
        if (!isHostInList(server,ndmpServerList_)) {
            ListSorter.insertSorted(ndmpServerList_,server);
        }
    }
     
     public ArrayList<String> getNDMPServerList() {
         return ndmpServerList_;
     }
	
    @Override
    public String toString() {
        return name_;
    }
	
    private void parseStorageDeviceName(String name) {
        int indexOpenParen = name.indexOf("(");
        int indexCloseParen = name.indexOf(")");

        // Without an opening parenthesis the device counts as having no robot: its type is NONE
        // and its number is empty.
        if (indexOpenParen < 0) {
            //
            // No robot
            //
            robotType_ = "NONE";
            robotNumber_ = "";
        } else {
            robotType_ = name.substring(0, indexOpenParen);
            // A closing parenthesis must follow the opening one, or substring throws; for "ABC(3)
            // - xyz" this gives type "ABC" and number "3".
            robotNumber_ = name.substring(indexOpenParen + 1, indexCloseParen);

            //
            // A robot number of "" is invalid.
            //
            if (robotNumber_.equals("")) {
                // Empty parentheses, as in "ABC() - xyz", give robot number "0".
                robotNumber_ = "0";
            }
        }

        //
        // Density is the last substring after the last '-'
        // (Robot names can have '-' but densities do not)
        //
        int indexDash = name.lastIndexOf("-");
        // Skips the dash and the character after it: in "ABC(3) - xyz" the last dash is at index
        // 7, so density starts at 9 and is "xyz"; with no dash, indexDash is -1 and density is the
        // whole name minus its first character.
        density_ = name.substring(indexDash + 2, name.length());
    }
	
    private boolean isHostInList(String host, ArrayList<String> hostList) {
        int count = hostList.size();
        for (int i =0; i< count; i++) {
            if (HostnameValidator.isSameHost(hostList.get(i), host)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(StorageDevice o) {
        // Order comes from AlphaNumericComparator on the names, while equals below uses exact
        // String equality.
        return AlphaNumericComparator.INSTANCE.compare(this.name_, o.getName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the name, matching equals, so two devices with the same name fall into the
        // same hash bucket and compare equal.
        result = prime * result + ((name_ == null) ? 0 : name_.hashCode());
        return result;
    }

    /**
     * Overridden to compare based on name_
     */

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null){
            return false;
        }
        if (getClass() != obj.getClass()){
            return false;
        }
        StorageDevice other = (StorageDevice) obj;
        if (name_ == null) {
            if (other.name_ != null){
                return false;
            }
        } else if (!name_.equals(other.name_)){
            return false;
        }
        return true;
    }
}
