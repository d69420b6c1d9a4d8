package vrts.common.utilities;

import java.text.DateFormatSymbols;

import javax.swing.JComboBox;

/**
 * A drop-down list of the days of the week, Sunday (index 0) to Saturday (index 6).
 */
public class DayPicker extends JComboBox {

    public DayPicker() {
        String[] names = new DateFormatSymbols().getWeekdays();
        for (int i = 1; i < names.length; i++) {
            if (names[i] != null && names[i].length() > 0) {
                addItem(names[i]);
            }
        }
        setSelectedIndex(0);
    }

    /** 0 for Sunday to 6 for Saturday. */
    public int getSelectedDayIndex() {
        return getSelectedIndex();
    }

    public void setSelectedDay(int dayIndex) {
        if (dayIndex >= 0 && dayIndex < getItemCount()) {
            setSelectedIndex(dayIndex);
        }
    }
}
