package com.galnemex.tools.lib;

import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * Replaces the value of every pair whose decoded name matches; all names and other values stay as
 * escaped in the input.
 */
public class ReplaceUrlQueryStringParameterValue
 {
 private int numReplaces = 0;
 private String resultUrl;
 private ArrayList<String> replacedValueList = new ArrayList();


 public ReplaceUrlQueryStringParameterValue(String url, String queryParameterName, String newParameterValue, boolean escapeNewValue) throws MalformedURLException
  {
  this.resultUrl = url;
  StringBuilder sb = new StringBuilder(256);

  // get query string
  String queryString = ParseURL.getUrlQueryString(url);
  // resultUrl stays the original URL when there is no query string or no name matched.
  if (queryString.length() == 0)
   return;     // URL has no query string

  // copy URL up to query string (including question mark)
  int questionMarkIndex = url.indexOf("?");
  sb.append(url.substring(0, questionMarkIndex + 1));

  ArrayList<KeyValuePair<String, String>> nameValuePairList = ParseURL.getUrlQueryStringNameValuePairs(queryString);
  int nameValuePairCount = 0;
  for (KeyValuePair<String, String> nameValuePair : nameValuePairList)
   {
   nameValuePairCount++;

   String escapedName = nameValuePair.getKey();
   String escapedValue = nameValuePair.getValue();
   String plainName = ParseURL.escapedTextToPlainText(escapedName);

   if (plainName == null)
    throw new MalformedURLException("Invalid escaped char sequence in query string");

   // append ampersand if name-value pair is followed by another name-value pair
   if (nameValuePairCount > 1)
    sb.append("&");

   // Compares the decoded name, so "a%20b" matches the parameter name "a b".
   if (plainName.compareTo(queryParameterName) == 0)
    {
    this.numReplaces++;

    sb.append(escapedName);
    sb.append("=");
    if (escapeNewValue == true)
     sb.append(ParseURL.plainTextToEscapedText(newParameterValue));
    else
     sb.append(newParameterValue);

    // The old value is stored still escaped.
    this.replacedValueList.add(escapedValue);     // escaped (old) value added to list
    }
   else
    {
    // A pair without '=' gains one here, so "flag" becomes "flag=" whenever any pair is replaced.
    sb.append(escapedName);
    sb.append("=");
    sb.append(escapedValue);
    }
   }

  if (this.numReplaces > 0)
   {
   // if URL had a hashtag: re-append remaining URL (without any changes)
   int hashIndex = url.indexOf("#", questionMarkIndex);
   if (hashIndex != -1)
    sb.append(url.substring(hashIndex));

   this.resultUrl = sb.toString();
   }
  }


 public int getNumReplaces()
  {
  return this.numReplaces;
  }

 public String getResultUrl()
  {
  return this.resultUrl;
  }

 /**
  * Returns a list of all old (escaped) values that got replaced by the new value.
  * @return list of old (escaped) values that got replaced by the new value.
  */
 public ArrayList<String> getReplacedValueList()
  {
  return this.replacedValueList;
  }

 }
