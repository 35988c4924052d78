/*
 * Finds the tokens that occur exactly once in the whole content and reports where each one sits.
 * getUniquePatterns reads the content line by line, splits each line at the configured delimiter
 * characters and counts every distinct token across all lines. It then keeps the tokens seen once
 * and drops four kinds: tokens shorter than the minimum, tokens contained in another kept token,
 * tokens holding an excluded fragment. The delimiter and exclusion sets are configured through the
 * setters before that call.
 */
package com.galnemex.tools.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
* This helper class is a search tool for finding unique tokens in a text.
*
* See UniquePatternDetectorElement
*/
public class UniquePatternDetector
{
  /** The default delimiter chars. */
  public static final String DEFAULT_DELIMITER_CHARS = "\t ~,;\"'`$#?%&+<>()[]{}^~!|";

  private final String content;
  private final HashSet<Character> delimiterCharSet = new HashSet<Character>();
  private final HashSet<String> excludeTextFragmentsSet = new HashSet<String>();



  /** Constructor. */
  public UniquePatternDetector(String content)
  {
    this.content = content;

    // Each character becomes a delimiter; a character listed twice, such as '~', is stored once by
    // the set.
    for(int x=0;x<DEFAULT_DELIMITER_CHARS.length();x++) { delimiterCharSet.add(DEFAULT_DELIMITER_CHARS.charAt(x)); }
  } // UniquePatternDetector()



  public String getDelimiterChars()
  {
    StringBuilder sb = new StringBuilder(32);

    // The set's iteration order is unspecified, which is harmless because StringTokenizer treats
    // the string only as a set of delimiter characters.
    for(char delimiterChar : delimiterCharSet) { sb.append(delimiterChar); }

    return sb.toString();
  } // getDelimiterChars()



  public void setDelimiterChars(String delimiterChars)
  {
    if ( delimiterChars.length() == 0 ) { throw new RuntimeException("No delimiter chars (empty string)"); }

    // The new characters replace the defaults rather than adding to them.
    delimiterCharSet.clear();

    for(int x=0;x<delimiterChars.length();x++)
    {
      delimiterCharSet.add(delimiterChars.charAt(x));
    } // for
  } // setDelimiterChars()



  public void setExcludeTextFragments(ArrayList<String> excludeTextFragmentsList)
  {
    // Fragments are added to any already present without clearing; empty strings are skipped
    // because every text contains "" and would be removed.
    for(String s : excludeTextFragmentsList)
    {
      if ( s.length() > 0 ) { excludeTextFragmentsSet.add(s); }
    } // for
  } // setExcludeTextFragments()



  /** Returns a possible empty list of UniquePatternDetectorElements as specified by minPatternLength. */
  public ArrayList<UniquePatternDetectorElement> getUniquePatterns(int minPatternLength)
  {
    Hashtable<String,UniquePatternDetectorElement> patternTable = new Hashtable<String,UniquePatternDetectorElement>();
    HashMap<Integer,String> linesMap = new HashMap<Integer,String>();
    try
    {
      int lineCount = 0;

      BufferedReader br = new BufferedReader(new StringReader(content));

      for(String line=br.readLine();line!=null;line=br.readLine())
      {
        lineCount++;
        // Lines are kept by their 1-based number so setLineIndex can later search the original
        // line text.
        linesMap.put(lineCount,line);

        StringTokenizer patternStrtok = new StringTokenizer(line,getDelimiterChars());

        int tokenIndex = 0;
        while ( patternStrtok.hasMoreTokens() )
        {
          String text = patternStrtok.nextToken();

          // Only the first occurrence records its line number and token index; later occurrences
          // just raise the count.
          if ( patternTable.containsKey(text) == false )
          {
            UniquePatternDetectorElement patternElement = new UniquePatternDetectorElement(lineCount,tokenIndex,text);
            patternTable.put(text,patternElement);
          } // if
          else
          {
            UniquePatternDetectorElement patternElement = patternTable.get(text);
            patternElement.incNumOccurrences();
          } // else

          tokenIndex++;
        } // while
      } // for

      br.close();
    } // try
    catch(IOException ie)
    {
      throw new RuntimeException(ie);
    } // catch

    ArrayList<UniquePatternDetectorElement> uniquePatternList = new ArrayList<UniquePatternDetectorElement>(128);
    for(UniquePatternDetectorElement patternElement : patternTable.values())
    {
      // A count of exactly 1 means the token appeared once in the entire content, not merely once
      // per line.
      if ( patternElement.getNumOccurrences() == 1 ) { uniquePatternList.add(patternElement); }
    } // for

    ArrayList<UniquePatternDetectorElement> removeList = new ArrayList<UniquePatternDetectorElement>();
    for(UniquePatternDetectorElement patternElement : uniquePatternList) { if ( patternElement.getText().length() < minPatternLength ) { removeList.add(patternElement); } }
    uniquePatternList.removeAll(removeList);

    removeList = new ArrayList<UniquePatternDetectorElement>();
    uniquePatternList.sort(UniquePatternDetectorElement.TextLengthComparator);
    for(UniquePatternDetectorElement pattern1 : uniquePatternList)
    {
      for(UniquePatternDetectorElement pattern2 : uniquePatternList)
      {
        // Skips comparing an element with itself; texts are map keys, so equal text means the same
        // element.
        if ( pattern1.getText().compareTo(pattern2.getText()) == 0 ) { continue; }

        // A unique token found inside another unique token is dropped, e.g. "abc" goes when
        // "xabcx" is also unique, keeping the longer one.
        if ( pattern2.getText().contains(pattern1.getText()) )
        {
          removeList.add(pattern1);
          break;
        } // if
      } // for
    } // for
    uniquePatternList.removeAll(removeList);

    if ( excludeTextFragmentsSet.size() > 0 )
    {
      removeList = new ArrayList<UniquePatternDetectorElement>();
      for(UniquePatternDetectorElement patternElement : uniquePatternList)
      {
        boolean removeElement = false;

        for(String excludeTextFragment : excludeTextFragmentsSet)
        {
          if ( patternElement.getText().contains(excludeTextFragment) == true )
          {
            removeElement = true;
            break;
          } // if
        } // for

        if ( removeElement == true ) { removeList.add(patternElement); }
      } // for
      uniquePatternList.removeAll(removeList);
    } // if

    for(UniquePatternDetectorElement uniqueElement : uniquePatternList)
    {
      String line = linesMap.get(uniqueElement.getLineNumber());
      // Records the position of the first match of the text in that line, which is an index into
      // the line string rather than a token count.
      uniqueElement.setLineIndex(line.indexOf(uniqueElement.getText()));
    } // for

    // Sorting by line, then column, returns the results in reading order.
    uniquePatternList.sort(UniquePatternDetectorElement.LineNumberComparator);
    return uniquePatternList;
  } // getUniquePatterns()
} // class UniquePatternDetector
