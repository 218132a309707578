package com.hp.nis.util;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * TimeSpan.java represents a time interval for some scheduling task. It uses
 * a java.util.Calendar strictly to set various parts of the date, and uses
 * primarily the go-between long date format to specify the date and times.
 *
 * One can specify an "allDay" time period, in which case we do not care about
 * the time specified. If it's not "allDay", then the from/to times are applied
 * to the start and end dates.
 *
 * "NoEndDate" means the span has no finite end date; a maximum end date is
 * used instead.
 *
 * Include Holidays flag specifies whether or not holidays are included within
 * this scheduling segment, or not.
 *
 */
public class TimeSpan implements Serializable
{
    /**
     * Epoch milliseconds in the default time zone. Their time of day also carries the from/to
     * times that isValidTime compares.
     */
    private long startDate;
    private long endDate;
    private int  fromTimeHour;
    private int  fromTimeMin;
    private int  toTimeHour;
    private int  toTimeMin;
    private boolean allDay;
    private boolean noEndDate;
    private boolean holidays;
    private String pattern;
    /**
     * Bits from INVALID_END_DATE and NO_DAYS_OF_WEEK, rewritten on every isTimeSpanValid call.
     */
    private int errorCode = 0;

    /**
     * Index 0 = Sunday .. 6 = Saturday, i.e. Calendar.DAY_OF_WEEK - 1, and it must hold 7 entries.
     * Every constructor replaces this array with the one it receives or parses.
     */
    private boolean dWeek[] = new boolean[7];

    /**
     * Midnight at the start of that day, in the default time zone at class load; used as the end
     * whenever noEndDate is set.
     */
    private static final long MAX_DATE =
      new GregorianCalendar(2060, Calendar.DECEMBER, 30).getTimeInMillis();

    /**
     * Both error bits lie within this mask.
     */
    public static final int COMMON_ERR_MASK = 0x000F;
    public static final int INVALID_END_DATE = 0x0001;
    public static final int NO_DAYS_OF_WEEK  = 0x0002;		// No days of week



    /**
     * Full-fledged constructor.
     *
     * @param allDay
     *            Set all day flag or not.
     * @param fromTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param fromTimeMin
     *            Minutes part of time. 0 - 59
     * @param toTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param toTimeMin
     *            Minutes part of time. 0 - 59
     * @param startDate
     *            Set starting date.
     * @param endDate
     *            Set ending date.
     * @param noEndDate
     *            Set no end flag on or not.  Will use max end date value.
     * @param daysOfWeek
     *            Boolean array whereby 0 = Sun, 1 = Mon, ..., 6 = Sat.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(boolean allDay, int fromTimeHour, int fromTimeMin,
                    int toTimeHour, int toTimeMin, long startDate,
                    long endDate, boolean noEndDate, boolean daysOfWeek[],
                    boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      this.allDay       = allDay;
      this.fromTimeHour = fromTimeHour;
      this.fromTimeMin  = fromTimeMin;
      this.toTimeHour   = toTimeHour;
      this.toTimeMin    = toTimeMin;
      this.endDate      = endDate;
      this.noEndDate    = noEndDate;
      // The caller's array is kept, not copied. A null array fails in isTimeSpanValid, and fewer
      // than 7 entries can fail later in isValidTime.
      this.dWeek        = daysOfWeek;
      this.holidays     = holidays;

      // A lenient Calendar rolls out-of-range hours or minutes into the next unit instead of
      // rejecting them, e.g. hour 24 becomes 00:00 the next day.
      Calendar cal = Calendar.getInstance();

      // If allDay, we reset the times to min/max values for start/end dates respectively.
      if ( allDay )
      {
        // Modify start date.
        cal.setTimeInMillis(startDate);
        // An all-day start is 00:00:00.000 of the start day.
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        this.startDate = cal.getTimeInMillis();

        // Modify end date.
        cal.setTimeInMillis((noEndDate ? MAX_DATE : endDate));
        // An all-day end is 23:59:59.999 of the end day, or of the MAX_DATE day when noEndDate is
        // set.
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMaximum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMaximum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMaximum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMaximum(Calendar.MILLISECOND));
        this.endDate = cal.getTimeInMillis();
      }
      else // Apply the given from/to times to the start/end dates respectively.
      {
        // Modify start date.
        cal.setTimeInMillis(startDate);
        cal.set(Calendar.HOUR_OF_DAY, fromTimeHour);
        cal.set(Calendar.MINUTE, fromTimeMin);
        // Seconds and milliseconds are zeroed at the start and maxed at the end, so the whole
        // to-minute counts. Example: 09:00 to 17:30 stores 09:00:00.000 and 17:30:59.999.
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        this.startDate = cal.getTimeInMillis();

        // Modify end date.
        cal.setTimeInMillis((noEndDate ? MAX_DATE : endDate));
        cal.set(Calendar.HOUR_OF_DAY, toTimeHour);
        cal.set(Calendar.MINUTE, toTimeMin);
        cal.set(Calendar.SECOND, cal.getActualMaximum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMaximum(Calendar.MILLISECOND));
        this.endDate = cal.getTimeInMillis();
      }

      // Checked only after the dates are normalized; the exception carries the error bits.
      if ( !isTimeSpanValid() )
      {
        throw new TimeSpanException(getErrorCodes());
      }
    }


    /**
     * Secondary constructor.
     *
     * @param allDay
     *            All day flag.
     * @param startDate
     *            Start date in milli secs.
     * @param endDate
     *            End date in milli secs.
     * @param noEndDate
     *            No end date flag.
     * @param pattern
     *            Pattern string of booleans in SUN, MON, TUE, ... SAT order.
     * The format would be "t,t,t,f,f,t" etc, where the t-f for particular day
     * goes in order.  You CANNOT just use t,t,f,f,f,f to indicante the first two days of the week; you MUST always specify all days.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(boolean allDay, long startDate, long endDate,
                    boolean noEndDate, String pattern)
        throws com.hp.nis.util.TimeSpanException
    {
      this(allDay, startDate, endDate, noEndDate, pattern, false);
    }


    /**
     * Secondary constructor (WITH holidays flag)
     *
     * @param allDay
     *            All day flag.
     * @param startDate
     *            Start date in milli secs.
     * @param endDate
     *            End date in milli secs.
     * @param noEndDate
     *            No end date flag.
     * @param pattern
     *            Pattern string of booleans in SUN, MON, TUE, ... SAT order.
     * @param holidays
     *            "Include Holidays" flag.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(boolean allDay, long startDate, long endDate,
                    boolean noEndDate, String pattern, boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      this.allDay    = allDay;
      this.noEndDate = noEndDate;
      this.dWeek     = parsePattern(pattern);

      // Set the start & end date.
      this.startDate = startDate;
      // Stored unchanged; here the from/to times are read out of the dates rather than applied to
      // them.
      this.endDate   = endDate;

      // Set time hour & min for start & end dates.
      int hourMinSec[] = extractHourMinSec(startDate);
      // extractHourMinSec gives -1 for a date below 1, so such a date leaves hour and minute at
      // -1.
      this.fromTimeHour = hourMinSec[0];
      this.fromTimeMin  = hourMinSec[1];

      hourMinSec = extractHourMinSec(endDate);
      this.toTimeHour   = hourMinSec[0];
      this.toTimeMin    = hourMinSec[1];

      // No end date: the maximum end date, at the given end time if any.
      if ( noEndDate )
      {
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTimeInMillis(MAX_DATE);
        Calendar cal = Calendar.getInstance();
        // Keeps endDate's time of day but moves it onto MAX_DATE's year, month and day. With
        // endDate below 1 the time becomes MAX_DATE's midnight.
        cal.setTimeInMillis(endDate < 1 ? MAX_DATE : endDate);
        cal.set(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxCal.get(Calendar.DATE));
        this.endDate = cal.getTimeInMillis();
      }

      // Set the holidays flag.
      this.holidays = holidays;

      // A pattern that does not parse yields all false, so it always throws with NO_DAYS_OF_WEEK.
      if ( !isTimeSpanValid() )
      {
        throw new TimeSpanException(getErrorCodes());
      }
    }


    /**
     * Create an all-day timespan between the given dates.
     *
     * @param startDate
     *            Start date in milli secs.
     * @param endDate
     *            End date in milli secs.
     * @param dWeek
     *            Boolean array whereby 0 = Sun, 1 = Mon, ..., 6 = Sat.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(long startDate, long endDate, boolean dWeek[],
			boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      // Times are ignored for all-day spans, so zeros are passed.
      this(true, 0, 0, 0, 0, startDate, endDate, false, dWeek, holidays);
    }


    /**
     * Create an all-day timespan perpetually until further notice.
     *
     * @param startDate
     *            Start date in milli secs.
     * @param dWeek
     *            Boolean array whereby 0 = Sun, 1 = Mon, ..., 6 = Sat.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(long startDate, boolean dWeek[], boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      // The main constructor replaces endDate with MAX_DATE anyway, because noEndDate is true.
      this(true, 0, 0, 0, 0, startDate, MAX_DATE, true, dWeek, holidays);
    }


    /**
     * Create a timespan for part of a single day.
     *
     * @param fromTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param fromTimeMin
     *            Minutes part of time. 0 - 59
     * @param toTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param toTimeMin
     *            Minutes part of time. 0 - 59
     * @param dWeek
     *            Boolean array whereby 0 = Sun, 1 = Mon, ..., 6 = Sat.
     * @param startDate
     *            Set starting date.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(int fromTimeHour, int fromTimeMin, int toTimeHour,
                    int toTimeMin, long startDate, boolean dWeek[],
                    boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      // noEndDate is true, so the end is MAX_DATE at toTime and the window recurs on every flagged
      // day from startDate on.
      this(false, fromTimeHour, fromTimeMin, toTimeHour, toTimeMin,
           startDate, MAX_DATE, true, dWeek, holidays);
    }


    /**
     * Create a timespan for part of a single day for a certain period.
     *
     * @param fromTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param fromTimeMin
     *            Minutes part of time. 0 - 59
     * @param toTimeHour
     *            Hour in 24-hr format.  0 - 23
     * @param toTimeMin
     *            Minutes part of time. 0 - 59
     * @param dWeek
     *            Boolean array whereby 0 = Sun, 1 = Mon, ..., 6 = Sat.
     * @param startDate
     *            Set starting date.
     * @param endDate
     *            Set ending date.
     * @throws TimeSpanException
     *            Will be thrown if illegal object creation.
     */
    public TimeSpan(int fromTimeHour, int fromTimeMin, int toTimeHour,
                    int toTimeMin, long startDate, long endDate,
                    boolean dWeek[], boolean holidays)
        throws com.hp.nis.util.TimeSpanException
    {
      this(false, fromTimeHour, fromTimeMin, toTimeHour, toTimeMin,
           startDate, endDate, false, dWeek, holidays);
    }


    /**
     * Parse a what would be 7 delimited values of t/f (any other value
     * counts as false) using "," as the delimiter.  The order is Sun, Mon,
     * Tue, Wed, Thu, Fri and Sat.  The format would be "t,t,t,f,f,t" etc,
     * where the t-f for particular day goes in order.
     *
     * @param pattern
     *            String to parse where tokens separated by "," delimiter.
     * @return boolean[]
     *            Resulting array of corresponding boolean values.
     */
    public static boolean[] parsePattern(String pattern)
    {
      boolean dWeek[] = new boolean[] {false, false, false, false, false, false, false};

      StringTokenizer st = new StringTokenizer(pattern, ",");

      // Exactly 7 tokens are required, otherwise all days stay false. StringTokenizer skips empty
      // tokens, so "t,,f,f,f,f,f,f" counts 7, not 8.
      if ( st == null || st.countTokens() != 7 )
        return dWeek;

      // Only "t" in either case is true, so "true" or "1" count as false. Tokens are not trimmed,
      // so " t" is false too.
      for (int i=0;  i < 7;  ++i)
        dWeek[i] = st.nextToken().equalsIgnoreCase("t");

      return dWeek;
    }


    /**
     * Get pattern string from a boolean array, which is required to be exactly 7
     * values, where true/false = days of the week from Sun/SUN - Sat/SAT inclusive.
     * If not, then all values assumed false.
     *
     * @param dWeek
     *            Bool array
     * @return String
     *            String of pattern corresponding to the dWeek boolean array.
     */
    public static String getPatternString(boolean dWeek[])
    {
      if ( dWeek == null || dWeek.length != 7 )
        return "f,f,f,f,f,f,f";

      // The first entry has no comma and later ones carry a leading one. Example: {true, false,
      // false, false, false, false, true} gives "t,f,f,f,f,f,t".
      String pattern = "";
      String tval = "t";
      String fval = "f";
      for (int i=0;  i < 7;  ++i)
      {
        if ( dWeek[i]==true ) pattern += tval; else pattern += fval;
        tval = ",t";
        fval = ",f";
      }

      return pattern;
    }


    //////////////////////////////////////////////////
    // Various getters for relevant data members... //
    //////////////////////////////////////////////////

    public boolean isAllDaySet()
    {
      return this.allDay;
    }

    
    public boolean isNoEndDateSet()
    {
      return this.noEndDate;
    }
    

    public long getStartDateAndTime()
    {
      return this.startDate;
    }


    public long getEndDateAndTime()
    {
      return this.endDate;
    }


    public boolean[] getDaysOfWeek()
    {
      // Returns the internal array, so changes made to it alter this span.
      return this.dWeek;
    }


    /**
     * Is "include holidays" flag set?
     */
    public boolean isHolidaysSet()
    {
      return this.holidays;
    }


    /**
     * Get pattern string from the dWeek boolean array, which is required to be exactly 7
     * values, where true/false = days of the week from Sun/SUN - Sat/SAT inclusive.
     * If not, then all values assumed false.
     *
     * @return String
     *            String of pattern corresponding to the dWeek boolean array.
     */
    public String getPattern()
    {
      return getPatternString(getDaysOfWeek());
    }


    //////////////////////////////////////////////////
    // Helpful functions...                         //
    //////////////////////////////////////////////////

    /**
     * Is the TimeSpan object valid, as created?  errorCode data member will be set internally here.
     */
    public boolean isTimeSpanValid()
    {
      // Only end-before-start and an all-false week are checked; times of day are not. Both
      // problems together give 0x0003.
      this.errorCode = 0;

      if ( this.endDate < this.startDate )
        this.errorCode |= INVALID_END_DATE;

      boolean daysSet = false;
      for (int j=0;  j < this.dWeek.length;  ++j)
      {
        if ( this.dWeek[j] == true )
        {
          daysSet = true;
          break;
        }
      }

      if ( !daysSet )
        this.errorCode |= NO_DAYS_OF_WEEK;

      if (this.errorCode == 0)
        return true;
      else
        return false;
    }


    /**
     * Get error codes value that is the result of isTimeSpanValid.
     */
    public int getErrorCodes() { return this.errorCode; }


    /**
     * Is the specified time in milliseconds valid for this scheduling segment?
     *
     * @param time
     *            Time in milliseconds.
     * @param hol
     *            Holiday collection; if not null and holidays are not
     *            included, dates in it are invalid.
     * @return boolean
     *            True only if time falls within this scheduling segment.
     */
    public boolean isValidTime(long time, Holiday hol)
    {
      // Times at or before the epoch are never valid.
      if ( time < 1 ) return false;

      if (time < this.startDate || time > this.endDate)
        return false;

      // Holiday dates are checked only when the include-holidays flag is false. Calendar.MONTH is
      // 0-11, so the holiday collection must use the same numbering.
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(time);

      // Is this a Holiday? If we really care (holidays==false), then check if it's contained in hol ArrayList.
      if ( !this.holidays && hol!=null && hol.isHoliday(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR)) )
        return false;

      if ( this.allDay )
      {
        // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday, hence the -1.
        return ( this.dWeek[ cal.get(Calendar.DAY_OF_WEEK) - 1 ] == true );
      }
      else
      {
        // From here on only time of day is compared; the date range was checked above.
        if ( compareTimes(this.startDate, this.endDate) != 1 ) // normal case
        {
          // Same-day window, inclusive at both ends: 09:00 to 17:30 accepts 12:00 but not 18:00.
          if ( compareTimes(time, this.startDate) != -1 && compareTimes(time, this.endDate) != 1 )
          {
            // Return whether day of week is set, too.
            if ( this.dWeek[ cal.get(Calendar.DAY_OF_WEEK) - 1 ] == true )
            {
              return true;
            }
          }
        }
        else if ( compareTimes(this.startDate, this.endDate) == 1 ) // the "goes to next day" case
        {
          // Overnight window, e.g. 22:00 to 06:00, accepts 23:00 or 03:00. The day checked is the
          // day of time, so 03:00 on a Tuesday needs Tuesday set.
          if ( compareTimes(time, this.startDate) != -1 || compareTimes(time, this.endDate) != 1 )
          {
            // Return whether day of week is set, too.
            if ( this.dWeek[ cal.get(Calendar.DAY_OF_WEEK) - 1 ] == true )
            {
              return true;
            }
          }
        }
      }

      return false;
    }


    /**
     * Is the CURRENT time valid for this scheduling segment?
     *
     * @param hol
     *            Holiday collection used in the check, or null.
     */
    public boolean isValidTime(Holiday hol)
    {
        return isValidTime( (new Date()).getTime(), hol );
    }


    /**
     * Is the CURRENT time valid for this scheduling segment?  Holidays are
     * not checked.
     *
     * @return boolean
     *            Value indicating whether current time is valid or not.
     */
    public boolean isValidTime()
    {
        return isValidTime( (new Date()).getTime(), null );
    }


    /**
     * Are all days of week set for this TimeSpan object?
     */
    public boolean isAllDaysOfWeekSet()
    {
      for (int i=0;  i < this.dWeek.length;  ++i)
        if ( this.dWeek[i] == false )
          return false;

      return true;
    }


    /**
     * Determine the remaining time in milliseconds given the passed-in time.
     *
     * @param time
     *            Current time to evaluate against.
     * @param hol
     *            Holidays used in determination of valid time.
     * @return long
     *            Remaining time from current until finish.
     */
    public long getRemainingTime(long time, Holiday hol)
    {
      // -1 means the time is not valid for this span.
      long remainingTime = -1;

      if ( !isValidTime(time, hol) )
        return remainingTime;

      // Allday, noEndDate, & all daysOfWeek accounted for...
      if ( this.allDay && this.noEndDate && isAllDaysOfWeekSet() )
      {
        // 0 is returned here instead of a duration.
        return 0;
      }

      // Premake measurements regardless of allDay or not.
      remainingTime = this.endDate - time;

      // Allday, & all daysOfWeek accounted for...
      if ( this.allDay && isAllDaysOfWeekSet() )
      {
        return remainingTime;
      }

      // Consider the days...
      Calendar timeCal = Calendar.getInstance();
      timeCal.setTimeInMillis(time);
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeInMillis(this.endDate);
      // endCal keeps endDate's time of day but takes time's calendar date.
      endCal.set(Calendar.YEAR, timeCal.get(Calendar.YEAR));
      endCal.set(Calendar.MONTH, timeCal.get(Calendar.MONTH));
      endCal.set(Calendar.DATE, timeCal.get(Calendar.DATE));

      // Get current day of week
      int day = timeCal.get(Calendar.DAY_OF_WEEK);

      // Search forward for the next day not set.
      int cnt = 1;
      if ( this.allDay )
      {
        // day is 1..7, so day % 7 indexes the following day: Sunday (1) reads Monday and Saturday
        // (7) reads Sunday. It counts up to 6 set days in a row after today. Example: Wednesday
        // with Thursday and Friday set and Saturday clear gives cnt 3, moving the end 2 days
        // ahead.
        while ( cnt < 7 && this.dWeek[day % 7] )
        {
          ++day;
          ++cnt;
        }

        // Add the count to endCal value resulting from above.
        endCal.add(Calendar.DATE, cnt - 1);
      }
      else // Specific time.
      {
        // Start time before end time, so the end is later on the same day.
        if ( compareTimes(this.startDate, this.endDate) == -1 )
        {
          // No need to alter endCal date.
        }
        else if ( compareTimes(time, this.endDate) == 1 ) // Time goes into next day.
        {
          // Overnight window past its start, e.g. 23:00 within 22:00 to 06:00, so the end is the
          // next morning. At 03:00 the end stays on the same day.
          endCal.add(Calendar.DATE, 1);
        }
      }

      // Difference between endCal value and current time in milliseconds.
      remainingTime = endCal.getTimeInMillis() - timeCal.getTimeInMillis();

      return remainingTime;
    }


    /**
     * Describe this TimeSpan as a string, for debugging.
     *
     * @return String
     *            String representation.
     */
    public String print()
    {
      // dWeek must hold at least 7 entries.
      String str = "\n\tSun="+this.dWeek[0]+
                       " Mon="+this.dWeek[1]+
                       " Tue="+this.dWeek[2]+
                       " Wed="+this.dWeek[3]+
                       " Thu="+this.dWeek[4]+
                       " Fri="+this.dWeek[5]+
                       " Sat="+this.dWeek[6];

      if ( isAllDaysOfWeekSet() )
        str += "\t[All days of week set]";

      str += "\n\t"+"From date = "+getFormattedDate(this.startDate)+" End date = "+getFormattedDate(this.endDate);

      str += "\n\t"+"All day = "+this.allDay+"\t"+"Holidays = "+this.holidays+"\t"+"No end date = "+this.noEndDate;

      return str;
    }


    /**
     * Get formatted date, pre-using the default pattern.
     *
     * @param date
     *            Date in milliseconds.
     * @return String
     */
    public static String getFormattedDate(long date)
    {
      // Values below 1 give this message instead of a date.
      if ( date < 1 )
        return "Given Date is less than 1 milli second";

      return getFormattedDate(date, "EEE, d MMM yyyy HH:mm:ss Z");
    }


    /**
     * Generic routine to return the a String representation of passed-in date value
     * in milliseconds.  Must use java.text.SimpleDateFormat.
     *
     * @param date
     *            Date in milliseconds.
     * @param pattern
     *            Pattern to format date to.
     * @return String
     *            Formatted date representation in the format specified.
     */
    public static String getFormattedDate(long date, String pattern)
    {
      // A new formatter on each call, using the default locale and time zone, because
      // SimpleDateFormat instances are not thread-safe. The FieldPosition result is discarded.
      return ( new SimpleDateFormat(pattern).format(
               new Date(date), new StringBuffer(), new FieldPosition(DateFormat.MONTH_FIELD)) ).toString();
    }


    /**
     * Extract the time portion (hour, min & sec) from the given date milliseconds value.
     *
     * @param date
     *            Date in milliseconds.
     * @return int[]
     *            Hour, minute and second; all -1 if date is less than 1.
     */
    public static int[] extractHourMinSec(long date)
    {
      // Index 0 is the hour (0-23), 1 the minute and 2 the second, read in the default time zone.
      int hourMinSec[] = new int[] {-1, -1, -1};

      if ( date < 1 )
        return hourMinSec;

      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(date);
      hourMinSec[0] = cal.get(Calendar.HOUR_OF_DAY);
      hourMinSec[1] = cal.get(Calendar.MINUTE);
      hourMinSec[2] = cal.get(Calendar.SECOND);

      return hourMinSec;
    }


    /**
     * Compare the time portions of the two date values in milliseconds.
     *
     * @param date1
     *            Date 1 in milliseconds.
     * @param date2
     *            Date 2 in milliseconds.
     * @return int
     *            -1 = date1 < date2
     *             0 = date1 = date2
     *             1 = date1 > date2
     */
    public static int compareTimes(long date1, long date2)
    {
      // Get time portions, only.
      Calendar cal1 = Calendar.getInstance();
      cal1.setTimeInMillis(date1);

      Calendar cal2 = Calendar.getInstance();
      cal2.setTimeInMillis(date2);
      // Moving date2 onto date1's calendar date leaves only time of day, down to milliseconds, to
      // decide. Example: 23:00 on one day against 01:00 on any other gives 1.
      cal2.set(Calendar.YEAR, cal1.get(Calendar.YEAR));
      cal2.set(Calendar.MONTH, cal1.get(Calendar.MONTH));
      cal2.set(Calendar.DATE, cal1.get(Calendar.DATE));
      date2 = cal2.getTimeInMillis();

      // See who's bigger in time...
      if ( date1 > date2 )
        return 1;
      else if ( date1 < date2 )
        return -1;
      else
        return 0;
    }
}
