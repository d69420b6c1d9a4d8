/*
 * Orders objects by the text from their public no-argument getName(), using alphanumeric
 * comparison.
 */
package vrts.nbu.admin.bmr;

import java.util.Comparator;

import vrts.shared.utilities.AlphaNumericComparator;

class NameComparator implements Comparator<Object>
{
    public int compare(Object a, Object b)
    {
        String s1 = null;
        String s2 = null;
        
        // If either reflective call fails, both objects fall back to toString(), so the pair is
        // always compared in the same way.
        try
        {
            s1 = (String) a.getClass().getMethod("getName", (Class[])null).invoke(a, (Object[])null);
            s2 = (String) b.getClass().getMethod("getName", (Class[])null).invoke(b, (Object[])null);
        }
        catch (Exception e)
        {
            s1 = a.toString();
            s2 = b.toString();
        }

        return AlphaNumericComparator.INSTANCE.compare(s1, s2);
    }
}
