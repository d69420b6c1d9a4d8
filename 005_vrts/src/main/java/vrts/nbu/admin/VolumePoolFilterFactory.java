/*
 * Maps policy-type numbers to filter objects that are built once, in a lazily created single
 * factory instance; createVolumePoolFilter looks the number up and falls back to the entry stored
 * under the null key.
 */
package vrts.nbu.admin;

import java.util.HashMap;

import vrts.shared.NBUConstants;

/**
 * A factory class that creates VolumePoolFilter objects for the specified policy type.
 *
 */
public class VolumePoolFilterFactory implements NBUConstants {

  private static VolumePoolFilterFactory instance =  null;
  private HashMap filters = null;

  private VolumePoolFilterFactory()
  {
  		filters = new HashMap();

		filters.put(new Integer(-1), new VolumePoolFilterUnspecifiedPolicies());
		filters.put(new Integer(35), new VolumePoolFilterCatalogPolicies());
		filters.put(null, new VolumePoolFilterCommonPolicies());  // default behavior for all other policy types.
   }

   public static VolumePoolFilterFactory getInstance()
   {
      if (instance == null)
      {
        instance = new VolumePoolFilterFactory();
      }

      return instance;
   }

   public static VolumePoolFilter createVolumePoolFilter(int policyType)
   {
   		VolumePoolFilter filter = null;
   		Integer key = new Integer(policyType);
		VolumePoolFilterFactory instance = getInstance();

		// HashMap accepts a null key, so an unregistered type such as 7 gets the common-policies
		// filter, and each call for a type returns the same shared filter object.
		if (instance.filters.containsKey(key))
			filter = (VolumePoolFilter)instance.filters.get(key);
		else
			filter = (VolumePoolFilter)instance.filters.get(null);

   		return filter;
   }

}
