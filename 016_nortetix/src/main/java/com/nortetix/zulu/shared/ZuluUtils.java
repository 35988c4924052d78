package com.nortetix.zulu.shared;

import com.nortetix.core.AppSettings;

import java.time.ZoneId;

public class ZuluUtils {

  public static ZoneId getZuluZoneId() {
    // If a timezone wasn't specified in the init, use the OS default timezone.
    String tzid = AppSettings.getSharedInstance().getProperty("zulu.timezone");
    // The spec says a null can't be passed to ZoneId.of()
    ZoneId systemZoneId;
    if (tzid != null) {
      // ZoneId.of throws DateTimeException for a malformed or unknown id, including a blank
      // setting.
      systemZoneId = ZoneId.of(tzid);
    } else {
      systemZoneId = ZoneId.systemDefault();
    }


    return systemZoneId;
  }
}
