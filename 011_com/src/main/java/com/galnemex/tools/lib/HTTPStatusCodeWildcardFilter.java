/*
 * Parses a filter string of status-code patterns into include and exclude lists and tests numeric
 * status codes against them. setStatusCodeFilter splits and validates the tokens, also when called
 * from the constructor, and rejects filters without any include pattern. matchFilter then requires
 * a match against at least one include pattern and none of the exclude patterns, using
 * Utils.matchToWildcardString on the code's decimal text.
 */
package com.galnemex.tools.lib;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HTTPStatusCodeWildcardFilter
 {
 private String statusCodeFilter;

 private final ArrayList<String> includeList = new ArrayList();
 private final ArrayList<String> excludeList = new ArrayList();

 public HTTPStatusCodeWildcardFilter(String statusCodeFilter) throws IllegalArgumentException
  {
  setStatusCodeFilter(statusCodeFilter);
  }

 public String getStatusCodeFilter()
  {
  return this.statusCodeFilter;
  }

 public void setStatusCodeFilter(String statusCodeFilter) throws IllegalArgumentException
  {
  this.statusCodeFilter = statusCodeFilter;

  this.includeList.clear();
  this.excludeList.clear();

  // Tokens are separated by commas, semicolons, spaces or tabs; for example "2*, !204" gives
  // includeList ["2*"] and excludeList ["204"].
  StringTokenizer strtok = new StringTokenizer(statusCodeFilter, ",; \t");
  while (strtok.hasMoreTokens())
   {
   String filterToken = strtok.nextToken().trim();
   if (filterToken.length() > 0)
    {
    if (isValidFilterToken(filterToken) == false)
     throw new IllegalArgumentException("Invalid filter token '" + filterToken + "'");

    if (filterToken.startsWith("!") == true)
     this.excludeList.add(filterToken.substring(1));
    else
     this.includeList.add(filterToken);
    }
   }

  if (this.includeList.size() == 0)
   {
   if (this.excludeList.size() == 0)
    throw new IllegalArgumentException("Filter contains no values");
   else
    throw new IllegalArgumentException("Filter contains only excluded values");
   }
  }

 private boolean isValidFilterToken(String token) throws IllegalArgumentException
  {
  // A lone "!" would leave an empty exclude pattern; a '!' anywhere but the first position also
  // fails the loop below.
  if (token.compareTo("!") == 0)
   return false;

  for (int x = 0; x < token.length(); x++)
   {
   char c = token.charAt(x);

   if ((x == 0) && (c == '!'))
    continue;
   else
   if ((c >= '0') && (c <= '9'))
    continue;
   else
   if ((c == '*') || (c == '?'))
    continue;
   else
    return false;
   }

  return true;
  }

 /*
 * Returns true if httpStatusCode passes the filter.
 */
 public boolean matchFilter(int httpStatusCode)
  {
  boolean match = false;

  for (String includeUrlWildcard : this.includeList)
   {
   if (Utils.matchToWildcardString(("" + httpStatusCode), includeUrlWildcard) == true)
    {
    match = true;
    break;
    }
   }
  // A code matching no include pattern is rejected without checking the excludes.
  if (match == false)
   return false;       // early exit

  for (String excludeUrlWildcard : this.excludeList)
   {
   if (Utils.matchToWildcardString(("" + httpStatusCode), excludeUrlWildcard) == true)
    {
    match = false;
    break;
    }
   }

  return match;
  }

 }
