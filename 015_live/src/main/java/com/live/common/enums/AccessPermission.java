/*
 * Access rights, one constant per area: dashboard, sales lists and reports, distributor reports,
 * delivery rooms, streaming, users, blacklist, voting, products, sponsors, vendors, zones and
 * countries.
 */
package com.live.common.enums;

public enum AccessPermission {
    ACCESS_DASHBOARD,
    ACCESS_OVERALL_SALES_LIST,
    ACCESS_LIST_OF_SALES_BY_DISTRIBUTOR,
    ACCESS_DAILY_USER_REPORT,
    ACCESS_DAILY_DISTRIBUTOR_REPORT,
    ACCESS_LIST_OF_DISTRIBUTOR,
    ACCESS_DELIVERY_ROOM_LIST,
    ACCESS_VIDEO_STREAMING,
    ACCESS_USER_LIST,
    ACCESS_BLACK_LIST,
    ACCESS_VOTING_LIST,
    ACCESS_VOTING_REPORT,
    ACCESS_PRODUCT_LIST,
    ACCESS_PRODUCT_SPONSOR,
    ACCESS_SALE_MANAGEMENT,
    ACCESS_VENDOR_MANAGEMENT,
    ACCESS_ZONE_MANAGEMENT,
    ACCESS_COUNTRY_MANAGEMENT,
    ACCESS_SALE_REPORT,
}
