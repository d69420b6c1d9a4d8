/*
 * Spinner model that steps through stripe sizes by doubling and halving within MIN and MAX, which
 * are 4 and 64 with a default of 8 unless the three-argument constructor supplies other values.
 */
package vrts.nbu.admin.bmr;

import javax.swing.SpinnerNumberModel;

class StripeSizeModel extends SpinnerNumberModel
{
    public int MIN =  4;
    public int MAX = 64;
    private int DEF = 8;

    /**
     * Constructor for StripeSizeModel.
     */
    StripeSizeModel()
    {
        initialize();
    }

    StripeSizeModel(int def, int min, int max)
    {
        DEF = def;
        MIN = min;
        MAX = max;
        initialize();
    }

    private void initialize()
    {
        setMinimum(new Integer(MIN));
        setMaximum(new Integer(MAX));
        // The overridden getNextValue and getPreviousValue compute their results directly and do
        // not read this step size.
        setStepSize(new Integer(0));

        setValue(new Integer(DEF));
    }

    public Comparable getMinimum()
    {
        return new Integer(MIN);
    }

    public Comparable getMaximum()
    {
        return new Integer(MAX);
    }

    /**
     * Doubles any value from MIN up to but not including MAX, otherwise returns the current value:
     * 8 gives 16, while 64 stays 64.
     */
    public Object getNextValue()
    {
        if (((Integer)getValue()).intValue() >= MIN &&
            ((Integer)getValue()).intValue() < MAX)
        {
            return new Integer(((Integer)getValue()).intValue() * 2);
        }
        else
        {
            return getValue();
        }
    }

    public Object getPreviousValue()
    {
        // Halves any value above MIN up to MAX, otherwise returns the current value: 16 gives 8,
        // while 4 stays 4.
        if (((Integer)getValue()).intValue() <= MAX &&
            ((Integer)getValue()).intValue() > MIN)
        {
            return new Integer(((Integer)getValue()).intValue() / 2);
        }
        else
        {
            return getValue();
        }

    }

} // StripeSizeModel
