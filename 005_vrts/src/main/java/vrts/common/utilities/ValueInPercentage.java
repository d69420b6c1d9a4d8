package vrts.common.utilities;

import java.text.NumberFormat;

/**
 * A percentage shown with a percent sign in table cells and sorted by its value.
 */
public class ValueInPercentage implements Comparable {

    private final double value;

    public ValueInPercentage(double value) {
        this.value = value;
    }

    public int compareTo(Object o) {
        double other = (o instanceof ValueInPercentage) ? ((ValueInPercentage) o).value : 0.0;
        return Double.compare(value, other);
    }

    public String toString() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(value) + "%";
    }
}
