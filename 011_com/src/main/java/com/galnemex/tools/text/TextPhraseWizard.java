package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
* The TextPhraseWizard is used to get a ranked list of word phrases found in a text such as a system log file.
* The executed result is a list of preferred search phrases which help to identify a message in a specific text.
* All control characters plus a default set of printable characters are delimiters; the printable ones can be replaced by setPrintableDelimiterChars().
*
* See TextPhraseWizardElement
*/
public class TextPhraseWizard
{
  /** The default HashSet of excluded words or word phrases. */
  public static final HashSet<String> EXCLUDE_TEXT_FRAGMENT_DEFAULT_SET = new HashSet<String>(Arrays.asList("function","instanceof","synchronized","throws","typeof","volatile","http"));

  /** The default list of printable delimiter characters. */
  public static final String PRINTABLE_DELIMITER_CHARS_DEFAULT = "\t~.,;:*=/\"`'$#?%&+<>()[]{}^|";

  /** The default minimum length of phrases. */
  public static final int MIN_TEXT_LENGTH = 8;

  /** The default maximum length of phrases. */
  public static final int MAX_TEXT_LENGTH = 64;

  /** The default maximum number of phrases processed. */
  public static final int MAX_TEXT_ELEMENTS = 20000;

  private static final HashSet<Character> DECIMAL_DIGITS_SET = new HashSet<Character>(Arrays.asList('0','1','2','3','4','5','6','7','8','9'));

  private final String content;
  private final HashSet<Character> delimiterCharSet = new HashSet<Character>();
  private final HashSet<String> excludeTextFragmentsSet = new HashSet<String>(TextPhraseWizard.EXCLUDE_TEXT_FRAGMENT_DEFAULT_SET);

  private int minTextLength = MIN_TEXT_LENGTH;
  private int maxTextLength = MAX_TEXT_LENGTH;
  private int maxTextElements = MAX_TEXT_ELEMENTS;



  /** Constructor.  The content String is required. */
  public TextPhraseWizard(String content)
  {
    // The control characters are added first so that the set always holds them, whatever printable
    // delimiters follow.
    setControlCharactersDelimiterChars();

    for(int x=0;x<PRINTABLE_DELIMITER_CHARS_DEFAULT.length();x++)
    {
      delimiterCharSet.add(PRINTABLE_DELIMITER_CHARS_DEFAULT.charAt(x));
    } // for

    this.content = content;
  } // TextPhraseWizard()



  public String getDelimiterChars()
  {
    StringBuilder sb = new StringBuilder(64);

    for(char delimiterChar : delimiterCharSet) { sb.append(delimiterChar); }

    return sb.toString();
  } // getDelimiterChars()



  private void setControlCharactersDelimiterChars()
  {
    delimiterCharSet.clear();
    for(int x=0x00;x<=0x1F;x++) { delimiterCharSet.add((char)x); }
    delimiterCharSet.add((char)0x7F);
  } // setControlCharactersDelimiterChars()



  /** Sets the printable delimiter character as specified in delimiterChars.  The control characters are always treated as delimiters. */
  public void setPrintableDelimiterChars(String delimiterChars)
  {
    // Clearing back to the control characters means the call replaces earlier printable delimiters
    // instead of adding to them.
    setControlCharactersDelimiterChars();

    for(int x=0;x<delimiterChars.length();x++)
    {
      delimiterCharSet.add(delimiterChars.charAt(x));
    } // for
  } // setPrintableDelimiterChars()



  /** Specify a list of text and text fragments which should never be part of an elected phrase. */
  public void setExcludeTextFragments(ArrayList<String> excludeTextFragmentsList)
  {
    // This replaces the default exclude set, so passing an empty list removes all exclusions.
    excludeTextFragmentsSet.clear();

    for(String s : excludeTextFragmentsList)
    {
      // An empty fragment would be contained in every phrase and would exclude all of them, so it
      // is skipped.
      if ( s.length() > 0 ) { excludeTextFragmentsSet.add(s); }
    } // for
  } // setExcludeTextFragments()



  /** Phrases shorter than minTextLength are ignored. */
  public void setMinTextLength(int minTextLength)
  {
    this.minTextLength = minTextLength;
  } // setMinTextLength()



  /** Phrases longer than maxTextLength are ignored. */
  public void setMaxTextLength(int maxTextLength)
  {
    this.maxTextLength = maxTextLength;
  } // setMaxTextLength()



  /** Sets the maximum number of elements allowed for processing. */
  public void setMaxTextElements(int maxTextElements)
  {
    this.maxTextElements = maxTextElements;
  } // setMaxTextElements()



  /**
  * Starts the process of finding words and phrases.
  * Using -1 as maxResultSize returns all elements found.
  */
  public TextPhraseWizardElement[] execute(int maxResultSize)
  {
    HashMap<String,TextPhraseWizardElement> wizardElementMap = new HashMap<String,TextPhraseWizardElement>(512);

    // Space is not a default delimiter, so a token can be a phrase of several words; the ranking
    // favours two to four spaces.
    StringTokenizer strtok = new StringTokenizer(content,getDelimiterChars());
    int tokenCount = 0;
    while ( strtok.hasMoreTokens() )
    {
      // Tokens are trimmed before the length checks, so the limits apply to the phrase without
      // leading or trailing blanks.
      String textFragment = strtok.nextToken().trim();
      if ( textFragment.length() < minTextLength ) { continue; }
      if ( textFragment.length() > maxTextLength ) { continue; }

      boolean fragmentExcluded = false;
      for(String excludeTextFragment : excludeTextFragmentsSet)
      {
        if ( textFragment.contains(excludeTextFragment) == true )
        {
          fragmentExcluded = true;
          break;
        }
      } // for
      if ( fragmentExcluded == true ) { continue; }

      // The length check above guarantees a non-empty fragment here when minTextLength is at least
      // 1.
      if ( DECIMAL_DIGITS_SET.contains(textFragment.charAt(0)) ) { continue; }
      if ( TextLib.is85PercentHexText(textFragment) ) { continue; }

      // Only accepted fragments are counted, so tokenCount is the position among kept phrases and
      // becomes the first position of a new element.
      tokenCount++;
      // The limit stops the scan; the counter is then one past the limit, and that value is passed
      // to every element as totalTokens.
      if ( tokenCount > maxTextElements ) { break; }

      TextPhraseWizardElement wizardElement = wizardElementMap.get(textFragment);
      if ( wizardElement == null )
      {
        TextPhraseWizardElement verificationTextWizardElement = new TextPhraseWizardElement(textFragment,tokenCount);
        wizardElementMap.put(textFragment,verificationTextWizardElement);
      } // if
      else
      {
        wizardElement.incrementOccurrence();
      } // else
    } // while

    for(TextPhraseWizardElement wizardElement : wizardElementMap.values())
    {
      // Ranking needs the final count, so it can only be set after the scan, and it must come
      // before the sort.
      wizardElement.setRanking(tokenCount);
    } // for

    TextPhraseWizardElement[] resultArray = wizardElementMap.values().toArray(new TextPhraseWizardElement[0]);
    Arrays.sort(resultArray);

    // Any other negative value reaches the array allocation below and throws
    // NegativeArraySizeException.
    if ( maxResultSize == -1 ) { return resultArray; } // Using -1 as maxResultSize for all elements found

    if ( resultArray.length <= maxResultSize ) { return resultArray; }

    TextPhraseWizardElement[] truncatedResultArray = new TextPhraseWizardElement[maxResultSize];
    System.arraycopy(resultArray,0,truncatedResultArray,0,maxResultSize);

    return truncatedResultArray;
  } // execute()
} // class TextPhraseWizard
