/*
 * Replaces the value of every form parameter whose decoded name equals the given name in an
 * application/x-www-form-urlencoded body, splitting it with ParseURL's query-string helper and
 * rebuilding each pair as name=value. Untouched pairs keep their escaped text, and the result
 * differs from the input only when at least one parameter matched.
 */
package com.galnemex.tools.lib;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ReplaceWWWFormParameterValue 
  {
  private int numReplaces = 0;
  private String resultWWWFormData;


  public ReplaceWWWFormParameterValue(String wwwFormData, String formParameterName, String newParameterValue, boolean escapeNewValue) throws UnsupportedEncodingException
     {
     this.resultWWWFormData = wwwFormData;
     StringBuilder sb = new StringBuilder(256);

     ArrayList<KeyValuePair<String, String>> nameValuePairList = ParseURL.getUrlQueryStringNameValuePairs(wwwFormData);
     int nameValuePairCount = 0;
     for (KeyValuePair<String, String> nameValuePair : nameValuePairList)
        {
        nameValuePairCount++;

        String escapedName = nameValuePair.getKey();
        String escapedValue = nameValuePair.getValue();

        // Only the name is decoded for comparison, so "b%20c" matches "b c"; the old value is
        // never decoded.
        String plainName = ParseURL.escapedTextToPlainText(escapedName);
        if (plainName == null)
           throw new UnsupportedEncodingException("Invalid escaped char sequence in form parameter name");

        // append ampersand if name-value pair is followed by another name-value pair
        if (nameValuePairCount > 1)
           sb.append("&");

        if (plainName.compareTo(formParameterName) == 0)
           {
           this.numReplaces++;

           sb.append(escapedName);
           sb.append("=");
           // Example: "a=1&b=2" with name "b" and new value "x y" gives "a=1&b=x+y" when escaping,
           // since URLEncoder writes a space as '+'.
           if (escapeNewValue == true)
              sb.append( ParseURL.plainTextToEscapedText(newParameterValue) );
           else
              sb.append(newParameterValue);
           }
        else
           {
           sb.append(escapedName);
           sb.append("=");
           sb.append(escapedValue);
           }
        }

     if (this.numReplaces > 0)
        this.resultWWWFormData = sb.toString();
     }

  public int getNumReplaces()
     {
     return this.numReplaces;
     }

  public String getResultWWWFormData()
     {
     return this.resultWWWFormData;
     }

  }
