package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SimpleStringTokenizer
{
  private final ArrayList<String> tokenList = new ArrayList<String>();



  /** Constructor.  Splits s into tokens at any of the delimiterChars.  The tokens can be trimmed first if true is passed as trimTokens. */
  public SimpleStringTokenizer(String s, String delimiterChars, boolean trimTokens)
  {
    // An empty delimiter set would yield the whole string as one token, so it is rejected.
    if ( delimiterChars.length() == 0 ) { throw new IllegalArgumentException("No delimiter chars (empty string)"); }

    StringTokenizer strtok = new StringTokenizer(s,delimiterChars);
    while ( strtok.hasMoreTokens() )
    {
      String token = strtok.nextToken();
      // Trimming can leave an empty token, e.g. a token of blanks only, and it is still added.
      if ( trimTokens == true ) { token = token.trim(); }

      tokenList.add(token);
    } // while
  } // SimpleStringTokenizer()



  public String[] getTokens()
  {
    return tokenList.toArray(new String[0]);
  }
} // class SimpleStringTokenizer
