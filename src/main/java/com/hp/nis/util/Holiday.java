package com.hp.nis.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Holiday encapsulates a Calendar date along with other holiday-related
 * functions.  This Holiday object can function by itself, or as a collection
 * of holidays held by the Holiday.holidays data member.  The former is used
 * primarily to check out to see if this Holiday exists in the collection.
 *
 * The collection of holidays held by the Holiday object can be populated
 * manually (through code).
 *
 * Regarding the "holiday" parameter of isValidTime in other classes within
 * this package ... if set to null, then that routine completely ignores the
 * "holidays" data member during determination of valid time.  If it is set
 * to a holiday collection, then those that are in "holidays" are taken to be
 * invalid.
 *
 */
public class Holiday implements Serializable
{
    /**
     * day, month and year stay 0 until set. Month uses Calendar's 0-11 numbering, because TimeSpan
     * looks dates up with Calendar.MONTH.
     */
    public int       day;
    public int       month;
    public int       year;
    /**
     * Null until the first add or setHolidays; every lookup treats null as an empty collection.
     * Only this top-level list is searched, never the lists held by its members.
     */
    public ArrayList<Holiday> holidays;


    /**
     * Sole constructor.
     */
    public Holiday()
    {
      this.holidays = null;
    }


    /**
     * Secondary constructor (sets date too).
     */
    public Holiday(int day, int month, int year)
    {
      this.day      = day;
      this.month    = month;
      this.year     = year;
      this.holidays = null;
    }


    /**
     * Add a single holiday date to this object.
     *
     * @param hol
     *            Holiday to add.
     */
    public void addHoliday(Holiday hol)
    {
      // A null holiday is silently ignored.
      if (hol == null)
        return;

      if (this.holidays == null)
        this.holidays = new ArrayList<Holiday> ();

      this.holidays.add(hol);
    }


    /**
     * Add a single holiday date to this object.
     *
     * @param holidayDate
     *            String holding the day, month and year tokens, in that
     *            order. Strings without exactly three tokens are ignored.
     * @param delimiter
     *            Delimiter to use when parsing day, month, year in the
     *            holidayDate string. Frequently used delimiters are "/" and "-".
     * @throws Exception
     */
    public void addHoliday(String holidayDate, String delimiter)
    	throws Exception
    {
      if (holidayDate == null || delimiter == null) return;

      // Only outer whitespace is trimmed, so a token such as " 5" makes parseInt throw
      // NumberFormatException, which propagates. Example: "3/4/5" with "/" adds day 3, month 4,
      // year 5.
      StringTokenizer st = new StringTokenizer(holidayDate.trim(), delimiter);
      if (st.countTokens() != 3)
        return;

      addHoliday(new Holiday(Integer.parseInt(st.nextToken()),
                      Integer.parseInt(st.nextToken()),
                      Integer.parseInt(st.nextToken())));
    }


    /**
     * Helper function to set the holidays data member.
     *
     * @param holidays
     *            ArrayList of holidays.
     */
    public void setHolidays(ArrayList<Holiday> holidays)
    {
      // Keeps the caller's list itself, so later changes to that list show up here; null clears
      // the collection.
      this.holidays = holidays;
    }


    /**
     * Is the specified date a holiday?  Check internally maintained ArrayList.
     *
     * @param day
     *            Day to check (1-31).
     * @param month
     *            Month to check (0-11).
     * @param year
     *            Year to check (4 digits).
     * @return
     *            true If it is a holiday, false otherwise.
     */
    public boolean isHoliday(int day, int month, int year)
    {
      Holiday hol = new Holiday(day, month, year);
      return isHoliday(hol);
    }


    /**
     * Is the specified date a holiday?  Check internally maintained ArrayList.
     *
     * @param hol
     *            Holiday to check.
     * @return
     *            true If it is a holiday, false otherwise.
     */
    public boolean isHoliday(Holiday hol)
    {
      if (hol == null || this.holidays == null)
        return false;

      // contains relies on equals below, so any Holiday with the same day, month and year matches.
      return this.holidays.contains(hol);
    }

    
    /**
     * Determine whether two objects are equal
     */
    @Override
    public boolean equals(Object o)
    {
    	if (o != null && (o instanceof Holiday))
    	{
    		Holiday hol = (Holiday)o;
    		// Only the three date fields count; the nested holidays list plays no part.
    		return (hol.day == day && hol.month == month && hol.year == year);
    	}
    	
    	return false;
    }


    /**
     * Does nothing.
     */
    public static void loadHolidaysFromModel() { }
}
