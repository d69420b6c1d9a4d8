package vrts.nbu.admin.config;

import java.util.Vector;

/**
 *	This in-coporates a node of the Exclude List Tree
 *  stores the Hosts it is associated with etc ..
 *
 *
 */
public class ExcludeListEntry implements LocalizedConstants {

    /**
     * this holds the name of the class, eg: FULL DAILY
     */
    private String itemName;

    /**
     * this holds the type eg class, schedule & files
     */
    private int type;

    /**
     * this holds the parent Node i.e file-->schedule-->class
     */
    private ExcludeListEntry parent;

    /**
     * this holds the sibling Node
     */
    private ExcludeListEntry sibling;

    /**
     *  this holds the child Node
     */
    private ExcludeListEntry child;

/**
     * Host numbers this entry is associated with; null means all hosts.
     */
    private Vector hostsVector;

    /**
     *  this  is  used to hold the property manager objects for futher
     *  operations on the vectors
     */
    private PropertyManager pm;

    /**
     *  this is a reference value of -1.
     */
    private static final int ADD_TO_ALL=-1;


    /**
     * The Exclude List Entry represents a node in the Exclude List Tree
     * Each node has special icons and corresponding colors,  the Exclude List
     * Entry represents these properties of the each node.
     *
     * @param cName  the item name
     * @param hpd the Host Properties Dialog Object
     */
    public ExcludeListEntry(String cName,HPD hpd) {
        // The property manager is used here only to size the host vector.
        pm=hpd.getPropertyManager();
        itemName   = cName;
        parent = null;
        child = null;
        sibling = null;

        // Starts empty, not null. A new entry therefore means no hosts yet, not all hosts.
        hostsVector = new Vector(pm.getHostCount());

    }
    /**
     * Get the Type eg: Class ,Schedule or File
     *
     * @return the type value
     */
    public int getType() {
        return type;
    }

    /**
     * Set the Type eg: CLASS, SCHEDULE or FILE
     *
     * @param typ the value
     */
    public void setType(int typ) {
        type = typ;
    }

    /**
     * Gets the item name , eg: ALL_BACKUPS, NETWORK_STATION, FILE .
     *
     * @return the item name
     *
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * Sets the item name , eg: ALL_BACKUPS, NETWORK_STATION, FILE .
     *
     *@param item the string holding the item name
     *
     */
      public void setItemName(String item)
    {
        itemName = item;
    }

    /**
     * Gets the parent of this Exclude List Entry Node
     *
     * @return the parent object
     *
     */
    public ExcludeListEntry getParent() {
        return parent;
    }

    /**
     * Sets the parent of this Exclude List Entry Node
     *
     * @param parentNode the parent of the node
     *
     */
    public void setParent(ExcludeListEntry parentNode) {
        parent = parentNode;
    }

    /**
     * Gets the child of this Exclude List Entry Node
     *
     * @return the child object
     *
     */
    public ExcludeListEntry getChild() {
        return child;
    }

    /**
     * Sets the child of this Exclude List Entry Node
     *
     * @param childNode the child of the node
     *
     */
    public void setChild(ExcludeListEntry childNode) {
        // Only this side of the link is set. The child's parent must be set separately, and the
        // same holds for sibling and parent.
        child = childNode;
    }

    /**
     * Gets the sibling of this Exclude List Entry Node .
     *
     * @return the sibling object
     *
     */
    public ExcludeListEntry getSibling() {
        return sibling;
    }

    /**
     * Sets the sibling of this Exclude List Entry Node .
     *
     * @param sibNode the sibling of the node
     *
     */
    public void setSibling(ExcludeListEntry sibNode) {
        sibling = sibNode;
    }

     /**
     * Gets the Hosts vector associated with the exclude entry
     * @return Vector  the host numbers vector.
     */
      public Vector getHostVector(){
          // May return null, which means all hosts. The renderer relies on this.
          return hostsVector;

      }

      /**
      *
      *  Sets the host enum number associated with this exclude entry.
      *  ADD_TO_ALL = -1 is a special value used to add all the hosts.
      */
      public void setHostVector(int host){
           // ADD_TO_ALL replaces the vector with null. No host number may be added after that,
           // because contains would be called on null.
           if( host != ADD_TO_ALL){ // make sure its not  a ALL case.
                // Integers compare by value, so adding a host number twice leaves one element.
                Integer hostInteger=new Integer(host); // check in the vector
                if(!hostsVector.contains(hostInteger))
                     hostsVector.addElement(hostInteger);
          }else hostsVector = null;
          //if the host is -1 we set it to null.
          //which indicates all host names.
      }


      /**
    * provides a String representation of this entry.
    * @return String - the item name, null if not set
    */
    public String toString() {
        // Null when no item name has been set.
        return itemName;
    }
}
