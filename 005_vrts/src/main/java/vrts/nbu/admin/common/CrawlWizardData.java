package vrts.nbu.admin.common;

import java.util.ArrayList;
import java.util.Iterator;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Holds the host rows for the crawl wizard's Hosts table and a text buffer of results. A shared
 * instance comes from getCrawlWizardData, but the constructor is public, so separate instances can
 * also be built.
 */
public class CrawlWizardData
{
        //
        // Private data members:
        //
        private ArrayList               hostArray_;
        private UIArgumentSupplier      argumentSupplier_;
        /**
         * Results keep accumulating across appendResults calls until clearResults empties the
         * buffer.
         */
        private StringBuffer            results_    = new StringBuffer();

        /**
         * Created on the first getCrawlWizardData call and never reset in this class.
         */
        private static CrawlWizardData  crawlWizardData_    = null;
        
        /**
        * CrawlWizardData
        * <p>
        * Instantiate a CrawlWizardData. The hostArray array list will
        * be used to populate the Hosts table in the wizard. Hosts that
        * appear in selectedHosts are marked as selected.
        *
        * @param    uiArgs              UIArgumentSupplier.
        * @param    allHosts            array of all of the hosts.
        * @param    selectedHosts       array of selected hosts.
        * @param    resume              unused flag.
        */
        public CrawlWizardData(UIArgumentSupplier uiArgs,
                               String allHosts[],
                               String selectedHosts[],
                               boolean resume)
        {
                int                 numHosts    = 0;
                
                //
                // Save the UIArgumentSupplier:
                //
                this.argumentSupplier_ = uiArgs;
                
                //
                // Build array of items:
                //
                numHosts = allHosts.length;
                // allHosts must not be null, or this throws NullPointerException. Entries keep the
                // order of allHosts, and an empty array gives an empty table.
                this.hostArray_ = new ArrayList(numHosts);
                
                CrawlTableEntry     entry   = null;
                
                //
                // Create the CrawlTableEntries:
                //
                for (int icnt = 0; icnt < numHosts; icnt++)
                {
                        //
                        // Create a CrawlTableEntry
                        //
                        entry = new CrawlTableEntry(allHosts[icnt]);
                        
                        //
                        // Add it to our hostArray list:
                        //
                        this.hostArray_.add(icnt, entry);
                }
                
                //
                // Check if we have hosts that need to be selected:
                //
                if (null != selectedHosts)
                {
                        // Each selected name scans the whole host list, so the cost is selected
                        // times all. Matching uses exact, case-sensitive equals. Every duplicate
                        // of a name in allHosts is selected, and names not in allHosts are
                        // ignored.
                        numHosts = selectedHosts.length;
                        CrawlTableEntry e = null;
                        
                        //
                        // Look through the array of selected hosts.
                        //
                        for (int jcnt = 0; jcnt < numHosts; jcnt++)
                        {
                                Iterator    i   = this.hostArray_.iterator();
                                
                                //
                                // Now go through hostArray_ until we find
                                // the host that's selected:
                                //
                                while (i.hasNext())
                                {
                                        // Entries are only ever set to selected here, never
                                        // cleared, so a host listed twice in selectedHosts is
                                        // harmless.
                                        e = (CrawlTableEntry)i.next();
                                        
                                        //
                                        // Is the hostname the same?
                                        //
                                        if (e.getHostname().equals(selectedHosts[jcnt]))
                                        {
                                                //
                                                // Match found, so select the item.
                                                //
                                                e.setSelected(true);
                                        }
                                }
                        }
                }
                else
                {
                        //
                        // No hosts have been selected, so
                        // reset the number of selected hosts:
                        //
                        numHosts = 0;
                }
        }
        
        /**
        * getCrawlWizardData
        * <p>
        * Accessor of the singleton.
        *
        * @param    uiArg               UIArgumentSupplier.
        * @param    allHosts            array of all host names.
        * @param    selectedHosts       array of the selected host names.
        * @param    resume              unused flag.
        * @return                       instance of the CrawlWizardData.
        */
        public synchronized static CrawlWizardData getCrawlWizardData(UIArgumentSupplier uiArg,
                                                                      String allHosts[],
                                                                      String selectedHosts[],
                                                                      boolean resume)
        {
                // The first caller's arguments build the instance. Later calls return that same
                // instance and ignore their own host lists and supplier.
                if (null == crawlWizardData_)
                {
                        //
                        // If there isn't an instantiation
                        // of the Singleton yet, instantiate
                        // one.
                        //
                        crawlWizardData_ = new CrawlWizardData(uiArg,
                                                               allHosts,
                                                               selectedHosts,
                                                               resume);
                }
                
                return crawlWizardData_;
        }
        
        /**
        * getHostArray
        * <p>
        * Accessor method for the ArrayList of the items.
        *
        * @return   hostArray_
        */
        public ArrayList getHostArray()
        {
                // This is the live list, not a copy, so changes made by the caller show up in this
                // instance.
                return this.hostArray_;
        }
        
        /**
        * appendResults
        * <p>
        * Append the data to the results string.
        *
        * @param    appendString    String to append to the current
        *                           results string.
        */
        public void appendResults(String appendString)
        {
                //
                // Append the string to the end.
                //
                this.results_.append(appendString);
        }
        
        /**
        * clearResults
        * <p>
        * Clear out the list of results.
        */
        public void clearResults()
        {
                // Removes all characters. The buffer object stays the same, so it can be reused.
                this.results_.delete(0, this.results_.length());
        }
        
        /**
        * getResults
        * <p>
        * Allows access to the accumulated results.
        *
        * @return                   the results string.
        */
        public String getResults()
        {
                return this.results_.toString();
        }
        
        //=======================================================================
        //               
        // main:        this main routine tests the ability to instantiate and
        //              access the server list.
        //              
        //=======================================================================
        public static void main(String args[])
        {
                System.out.println("CrawlWizardData.main()");
                
                String testHosts[]          = {"one", "two", "three"};
                String testSelectedHosts[]  = {"one", "three"};
                
                // A null supplier is accepted because the constructor only stores it. Expected
                // output: "one" and "three" selected, "two" not.
                CrawlWizardData data = new CrawlWizardData(null, testHosts, testSelectedHosts, false);
                CrawlTableEntry e   = null;
                
                for (Iterator i = data.getHostArray().iterator();
                     i.hasNext();)
                {
                        e = (CrawlTableEntry)i.next();
                        
                        System.out.println("This is the entry: " + e.getHostname() + "    Selected: " + e.isSelected());
                }
        }
}
