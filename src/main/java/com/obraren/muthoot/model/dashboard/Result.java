/*
 * Holds one month's actual and target figures along with a month status and a month name, all
 * stored as strings.
 */
package com.obraren.muthoot.model.dashboard;

public class Result {

    /**
     * Actual and Target are text, not numbers, so any comparison or ratio needs parsing first; for
     * example, Actual "45" against Target "60" gives 75 percent only after both are converted.
     */
    private String Actual;

    private String Target;

    private String MonthStatus;

    private String MonthName;

    public String getActual ()
    {
        return Actual;
    }

    public void setActual (String Actual)
    {
        this.Actual = Actual;
    }

    public String getTarget ()
    {
        return Target;
    }

    public void setTarget (String Target)
    {
        this.Target = Target;
    }

    public String getMonthStatus ()
    {
        return MonthStatus;
    }

    public void setMonthStatus (String MonthStatus)
    {
        this.MonthStatus = MonthStatus;
    }

    public String getMonthName ()
    {
        return MonthName;
    }

    public void setMonthName (String MonthName)
    {
        this.MonthName = MonthName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Actual = "+Actual+", Target = "+Target+", MonthStatus = "+MonthStatus+", MonthName = "+MonthName+"]";
    }
}
