package com.galnemex.tools.text;

import java.util.Comparator;

/** This class is used in conjunction with the UniquePatternDetector.  The comparators of this class are available to re-sort the ArrayList of results. */
public class UniquePatternDetectorElement
{
  private final int lineNumber;
  private final int tokenIndex;
  private final String text;
  /**
   * Stays -1 until the detector sets it for elements that survive all filters.
   */
  private int lineIndex = -1;
  private int numOccurrences;
  /**
   * Both offsets stay -1 until set by the caller, and the offset comparator treats -1 like 1.
   */
  private int lineNumberOffset = -1;
  private int lineColumnOffset = -1;



  UniquePatternDetectorElement(int lineNumber, int tokenIndex, String text)
  {
    this.numOccurrences = 1;

    this.lineNumber = lineNumber;
    this.tokenIndex = tokenIndex;
    this.text = text;
  } // UniquePatternDetectorElement()



  void incNumOccurrences()
  {
    numOccurrences++;
  } // incNumOccurrences()



  int getNumOccurrences()
  {
    return numOccurrences;
  } // getNumOccurrences()



  public int getLineNumber()
  {
    return lineNumber;
  } // getLineNumber()



  public int getTokenIndex()
  {
    return tokenIndex;
  } // getTokenIndex()



  public String getText()
  {
    return text;
  } // getText()



  void setLineIndex(int lineIndex)
  {
    this.lineIndex = lineIndex;
  } // setLineIndex()



  public int getLineIndex()
  {
    return lineIndex;
  } // getLineIndex()



  /**
  * Used in conjunction with AbsoluteLineNumberAndColumnOffsetComparator.
  *
  * The values may be negative; the comparator uses their absolute values.
  */
  public void setLineNumberAndColumnOffset(int lineNumberOffset, int lineColumnOffset)
  {
    this.lineNumberOffset = lineNumberOffset;
    this.lineColumnOffset = lineColumnOffset;
  } // setLineNumberAndColumnOffset()



  /** Used in conjunction with AbsoluteLineNumberAndColumnOffsetComparator. */
  public int getLineNumberOffset()
  {
    return lineNumberOffset;
  } // getLineNumberOffset()



  /** Used in conjunction with AbsoluteLineNumberAndColumnOffsetComparator */
  public int getLineColumnOffset()
  {
    return lineColumnOffset;
  } // getLineColumnOffset()



  // =============================================================================================
  // Comparator


  /**
  * Compares by line number.
  *
  * If line numbers are the same, compares by line index.
  */
  public static Comparator<UniquePatternDetectorElement> LineNumberComparator = new Comparator<UniquePatternDetectorElement>()
  {
    @Override
    public int compare(UniquePatternDetectorElement u1, UniquePatternDetectorElement u2)
    {
      int result = Integer.compare(u1.lineNumber,u2.lineNumber);
      if ( result != 0 ) { return result; }

      // Only elements on the same line reach this compare, and their line indexes come from the
      // same line.
      return Integer.compare(u1.lineIndex,u2.lineIndex);
    } // compare()
  };



  /** Compares by text length. */
  public static Comparator<UniquePatternDetectorElement> TextLengthComparator = new Comparator<UniquePatternDetectorElement>()
  {
    @Override
    public int compare(UniquePatternDetectorElement u1, UniquePatternDetectorElement u2)
    {
      // Equal lengths compare as equal, so their order is whatever the list sort leaves, which
      // keeps the earlier order.
      return Integer.compare(u1.text.length(),u2.text.length());
    } // compare()
  };



  /**
  * This comparator uses the lineNumberOffset and lineColumnOffset fields which must be set prior to use of this Comparator such as with sort().
  * Compares by the absolute line number offset, then by the absolute line column offset.
  */
  public static Comparator<UniquePatternDetectorElement> AbsoluteLineNumberAndColumnOffsetComparator = new Comparator<UniquePatternDetectorElement>()
  {
    @Override
    public int compare(UniquePatternDetectorElement u1, UniquePatternDetectorElement u2)
    {
      // Absolute values put an element n lines before and one n lines after on equal terms, e.g.
      // offsets -2 and 2 tie.
      int result = Integer.compare(Math.abs(u1.lineNumberOffset),Math.abs(u2.lineNumberOffset));
      if ( result != 0 ) { return result; }

      return Integer.compare(Math.abs(u1.lineColumnOffset),Math.abs(u2.lineColumnOffset));
    } // compare()
  };
} // class UniquePatternDetectorElement
