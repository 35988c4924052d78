package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SimplePatternValueExtractor
{
  private String content;
  private String leftSidePattern;
  private String rightSidePattern;
  private boolean searchPerLine = true;
  private boolean trimExtractedValues = false;


  /** Sets the content and left/right side patterns.  An array of the values found are returned by getExtractedValues(). */
  public SimplePatternValueExtractor(String content, String leftSidePattern, String rightSidePattern)
  {
    this.content = content;
    this.leftSidePattern = leftSidePattern;
    this.rightSidePattern = rightSidePattern;

    // The fields are assigned before these checks, so a null pattern fails here with a
    // NullPointerException rather than an IllegalArgumentException.
    if ( leftSidePattern.length() == 0 ) { throw new IllegalArgumentException("Empty left side pattern"); }
    if ( rightSidePattern.length() == 0 ) { throw new IllegalArgumentException("Empty right side pattern"); }
  } // SimplePatternValueExtractor()



  public void setSearchPerLine(boolean searchPerLine)
  {
    this.searchPerLine = searchPerLine;
  }



  public void setTrimExtractedValues(boolean trimExtractedValues)
  {
    this.trimExtractedValues = trimExtractedValues;
  }



  /** Method returns a String[] of the values found in the content as bounded by the left and right patterns or an empty array. */
  public String[] getExtractedValues()
  {
    ArrayList<String> resultList = new ArrayList<String>();

    if ( searchPerLine == false )
    {
      int fromIndex = content.indexOf(leftSidePattern);
      while ( fromIndex != -1 )
      {
        // The right pattern is searched only after the left one, so left and right may be the same
        // text, e.g. quotes around a value.
        int toIndex = content.indexOf(rightSidePattern,fromIndex+leftSidePattern.length());
        if ( toIndex == -1 ) { break; }

        // Adjacent patterns give an empty value, which is kept in the result.
        String value = content.substring(fromIndex+leftSidePattern.length(),toIndex);
        if ( trimExtractedValues == true ) { value = value.trim(); }
        resultList.add(value);

        // Searching resumes after the right pattern, so matches never overlap and the right
        // pattern is not reused as the next left one.
        fromIndex = content.indexOf(leftSidePattern,toIndex+rightSidePattern.length());
      } // while
    }
    else
    { // Search per line
      // Splitting at CR and LF drops empty lines, and a value never spans a line break in this
      // mode.
      StringTokenizer strtok = new StringTokenizer(content,"\r\n");
      while ( strtok.hasMoreTokens() )
      {
        String line = strtok.nextToken();

        int fromIndex = line.indexOf(leftSidePattern);
        while ( fromIndex != -1 )
        {
          int toIndex = line.indexOf(rightSidePattern,fromIndex+leftSidePattern.length());
          if ( toIndex == -1 ) { break; }

          String value = line.substring(fromIndex+leftSidePattern.length(),toIndex);
          if ( trimExtractedValues == true ) { value = value.trim(); }
          resultList.add(value);

          fromIndex = line.indexOf(leftSidePattern,toIndex+rightSidePattern.length());
        } // while
      } // while
    } // Search per line

    return resultList.toArray(new String[0]);
  } // getExtractedValues()
} // class SimplePatternValueExtractor
