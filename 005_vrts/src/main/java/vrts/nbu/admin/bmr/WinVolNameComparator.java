/*
 * Orders Windows volumes by comparing, with AlphaNumericComparator, the display strings that
 * VolFind.getWinVolString builds from each volume and the stored configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Comparator;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.shared.utilities.AlphaNumericComparator;

class WinVolNameComparator implements Comparator {

    Bmr m_bmr = null;

    WinVolNameComparator( Bmr bmr ) {
        m_bmr = bmr;
    }

    public int compare( Object a, Object b ) {
        if( a instanceof WindowsVolume && b instanceof WindowsVolume ) {

            return AlphaNumericComparator.INSTANCE.compare( VolFind.getWinVolString( ( WindowsVolume ) a, m_bmr ),
                    VolFind.getWinVolString( ( WindowsVolume ) b, m_bmr ) );
        } else {
            // Any pair where one argument is not a WindowsVolume returns -1, which places the
            // first argument before the second.
            return -1;
        }
    }
}
