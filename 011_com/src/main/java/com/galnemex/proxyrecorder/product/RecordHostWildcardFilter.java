/*
 * Decides whether a host name should be recorded, using a filter string of include and exclude
 * wildcard patterns. setHostFilter splits the string on commas, semicolons, spaces and tabs.
 * Tokens starting with "!" become exclude patterns, and the rest become include patterns.
 * matchFilter returns true only for a host that matches at least one include pattern and no
 * exclude pattern.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.tools.lib.Utils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class RecordHostWildcardFilter
{
  private String hostFilter;
  private final ArrayList<String> includeList = new ArrayList<>();
  private final ArrayList<String> excludeList = new ArrayList<>();



  public RecordHostWildcardFilter(String hostFilter)
  {
    setHostFilter(hostFilter);
  }


  public String getHostFilter()
  {
    return hostFilter;
  }


  public void setHostFilter(String hostFilter)
  {
    this.hostFilter = hostFilter;
    // Clearing first makes each call replace the earlier patterns instead of adding to them.
    this.includeList.clear();
    this.excludeList.clear();

    StringTokenizer strtok = new StringTokenizer(hostFilter, ",; \t");
    while (strtok.hasMoreTokens())
    {
      String filterToken = strtok.nextToken().trim();
      if (filterToken.length() > 0)
      {
        if (filterToken.startsWith("!"))
        {
          excludeList.add(filterToken.substring(1));
        }
        else
        {
          includeList.add(filterToken);
        }
      }
    }
  }


  public boolean matchFilter(String fullHostname)
  {
    // check if one of the included wildcards matches
    boolean match = false;
    // With no include patterns, as in a filter of only "!x", the result is always false. Example:
    // the filter "a.com !a.com" makes "a.com" false, because the exclude check runs after the
    // include match.
    for (String includeUrlWildcard : includeList)
    {
      if (Utils.matchToWildcardString(fullHostname, includeUrlWildcard))
      {
        match = true;
        break;
      }
    }

    // if one was found: check if any of the "not"-wildcards matches
    if (match)
    {
      for (String excludeUrlWildcard : excludeList)
      {
        if (Utils.matchToWildcardString(fullHostname, excludeUrlWildcard))
        {
          match = false;
          break;
        }
      }
    }

    return match;
  }

}
