/*
 * Checks TimeSpan's weekday patterns, its constructor validation, whether a time falls inside a
 * span, and the time remaining in that span. The cases cover all-day, overnight, holiday and
 * no-end-date spans. Times come from at() on fixed December 2026 days, so weekdays never shift.
 */
package com.hp.nis.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

public class TimeSpanTest
{
    private static final long HOUR = 60L * 60 * 1000;
    private static final long START = at(1, 0);
    private static final long END = at(31, 0);
    private static final boolean[] ALL_DAYS = TimeSpan.parsePattern("t,t,t,t,t,t,t");


    /**
     * Time on the given day of December 2026 (the 7th is a Monday), in the
     * default time zone.
     */
    private static long at(int day, int hour)
    {
      return new GregorianCalendar(2026, Calendar.DECEMBER, day, hour, 0).getTimeInMillis();
    }


    @Test
    public void invalidConstructionThrowsErrorCodes()
    {
      TimeSpanException e = assertThrows(TimeSpanException.class,
          () -> new TimeSpan(END, START, TimeSpan.parsePattern("f,f,f,f,f,f,f"), false));
      // Both faults come back together as OR-ed bits in one exception.
      assertEquals(TimeSpan.INVALID_END_DATE | TimeSpan.NO_DAYS_OF_WEEK, e.errorCodes);
    }


    @Test
    public void allDaySpanOnSetDaysOnly() throws Exception
    {
      // Only index 1 is set, so index 0 is Sunday. Monday the 7th is valid and Tuesday the 8th is
      // not.
      TimeSpan mondays = new TimeSpan(START, END, TimeSpan.parsePattern("f,t,f,f,f,f,f"), false);
      assertTrue(mondays.isValidTime(at(7, 12), null));
      assertFalse(mondays.isValidTime(at(8, 12), null));
      // From Monday noon, the span ends at 23:59:59.999, one millisecond short of 12 hours. Adding
      // Tuesday stretches this to 36 hours less one millisecond.
      assertEquals(12 * HOUR - 1, mondays.getRemainingTime(at(7, 12), null));

      TimeSpan monTue = new TimeSpan(START, END, TimeSpan.parsePattern("f,t,t,f,f,f,f"), false);
      assertEquals(36 * HOUR - 1, monTue.getRemainingTime(at(7, 12), null));
    }


    @Test
    public void overnightWindowOnBothSidesOfMidnight() throws Exception
    {
      // The 22:00 to 06:00 window crosses midnight, so both the evening and the next morning
      // count.
      TimeSpan night = new TimeSpan(22, 0, 6, 0, START, END, ALL_DAYS, false);
      assertTrue(night.isValidTime(at(7, 23), null));
      assertTrue(night.isValidTime(at(8, 2), null));
      assertFalse(night.isValidTime(at(8, 12), null));

      // Up to a minute over is accepted. From 23:00 the window closes at 06:00 after 7 hours, and
      // from 02:00 after 4 hours.
      long slack = 60 * 1000;
      long beforeMidnight = night.getRemainingTime(at(7, 23), null);
      assertTrue(beforeMidnight >= 7 * HOUR && beforeMidnight < 7 * HOUR + slack);
      long afterMidnight = night.getRemainingTime(at(8, 2), null);
      assertTrue(afterMidnight >= 4 * HOUR && afterMidnight < 4 * HOUR + slack);
    }


    @Test
    public void holidaysRefusedUnlessIncluded() throws Exception
    {
      Holiday hol = new Holiday();
      // The test reads this as day/month/year: the 8th is refused, the 9th is not.
      hol.addHoliday("8/11/2026", "/");

      TimeSpan everyDay = new TimeSpan(START, END, ALL_DAYS, false);
      assertFalse(everyDay.isValidTime(at(8, 12), hol));
      assertTrue(everyDay.isValidTime(at(9, 12), hol));
      // A null Holiday refuses nothing, and a last argument of true lets holidays pass.
      assertTrue(everyDay.isValidTime(at(8, 12), null));
      assertTrue(new TimeSpan(START, END, ALL_DAYS, true).isValidTime(at(8, 12), hol));
    }


    @Test
    public void noEndDateSpansRunPastTheGivenEnd() throws Exception
    {
      assertEquals(0, new TimeSpan(START, ALL_DAYS, false).getRemainingTime(at(7, 12), null));

      long nextYear = at(7, 12) + 365 * 24 * HOUR;
      assertTrue(new TimeSpan(true, START, 0, true, "t,t,t,t,t,t,t").isValidTime(nextYear, null));
      // The span still matches a year past its end at noon, but not at 20:00.
      TimeSpan nineToFive = new TimeSpan(false, at(1, 9), at(31, 17), true, "t,t,t,t,t,t,t");
      assertTrue(nineToFive.isValidTime(nextYear, null));
      assertFalse(nineToFive.isValidTime(nextYear + 8 * HOUR, null));
    }


    @Test
    public void patternsBothWays()
    {
      boolean[] days = { false, true, true, false, false, true, false };
      assertArrayEquals(days, TimeSpan.parsePattern("f,T,t,f,x,t,f"));
      assertEquals("f,t,t,f,f,t,f", TimeSpan.getPatternString(days));
      // Too few entries give all false. 'T' counts as true, other letters as false, and the output
      // is lower case.
      assertArrayEquals(new boolean[7], TimeSpan.parsePattern("t,t,t"));
    }
}
