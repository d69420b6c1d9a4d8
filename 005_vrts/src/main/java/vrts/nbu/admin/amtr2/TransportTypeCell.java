package vrts.nbu.admin.amtr2;

import vrts.shared.utilities.CollatableString;

/**
 * Table cell for a job's transport type: any positive value is fibre
 * transport (shown as "FT"), zero or less is the LAN (shown empty). Cells
 * sort by their text.
 */
public class TransportTypeCell implements Comparable<TransportTypeCell> {
    private final int transportTypeValue;

    private final CollatableString collatableString;

    public TransportTypeCell(int transportType) {
        transportTypeValue = transportType;
        collatableString = new CollatableString(StringLocalizer.localizeTransportTypeText(transportType));
    }

    public boolean isFibreTransport() {
        return transportTypeValue > 0;
    }

    public CollatableString getCollatableString() {
        return collatableString;
    }

    @Override
    public String toString() {
        return collatableString.toString();
    }

    @Override
    public int compareTo(TransportTypeCell other) {
        return collatableString.compareTo(other.getCollatableString());
    }
}
