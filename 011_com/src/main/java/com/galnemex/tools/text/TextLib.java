package com.galnemex.tools.text;

/**
 * Small text helpers.
 */
public class TextLib
{
  private TextLib()
  {
  }

  /**
   * Formats a value as a CSV value: it is enclosed in double quotes (inner double quotes doubled) if it
   * contains the separator, a double quote or a line break.
   */
  public static String convertToCSVValue(String value, String separator)
  {
    if (value.contains("\"") || value.contains("\n") || value.contains("\r")
        || (separator != null && separator.length() > 0 && value.contains(separator)))
      return "\"" + value.replace("\"", "\"\"") + "\"";
    return value;
  }

  /**
   * Returns true if at least 85 percent of the characters of the text are hexadecimal digits.
   */
  public static boolean is85PercentHexText(String text)
  {
    if (text.length() == 0)
      return false;
    int hexCount = 0;
    for (int i = 0; i < text.length(); i++)
      if (Character.digit(text.charAt(i), 16) >= 0)
        hexCount++;
    return hexCount * 100 >= text.length() * 85;
  }
}
