/*
 * Carries the TimeSpan validation bit flags, such as INVALID_END_DATE and NO_DAYS_OF_WEEK,
 * together with a message.
 */
package com.hp.nis.util;

/**
 * Represents an exception specific to TimeSpan objects.
 *
 */
public class TimeSpanException extends Exception
{
  public int errorCodes = 0;
  public String msg;

  public TimeSpanException(int errorCodes)
  {
    this(errorCodes, "Illegal TimeSpan object creation attempt");
  }

  public TimeSpanException(int errorCodes, String msg)
  {
    this.errorCodes = errorCodes;
    this.msg        = msg;
  }

  @Override
  public String toString()
  {
      // msg is never passed to the superclass, so this appends it right after the class name.
      return super.toString() + this.msg;
  }
}
