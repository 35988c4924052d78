/*
 * Shared constants for the application: the auth header name, validation patterns, time spans,
 * status flags, fixed identifiers, language codes, date patterns, a character pool, and the
 * property names used as sort keys. Fields declared in an interface are implicitly public, static
 * and final, so each primitive or string value is a compile-time constant that other classes read
 * without an instance.
 */
package com.live.common.util;

public interface Constant {

    String HEADER_TOKEN = "Auth-Token";
    /**
     * A character class that matches one punctuation or symbol character, so checking a whole
     * string needs find() or a quantifier.
     */
    String VALID_XSS = "[$&+,:;=\\\\\\\\\\{\\}\\[\\]?@#|/'<>.^*()%!-]";
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    int ONE_DAY = 86400000;
    /**
     * Multiplying this by ONE_DAY gives 2,592,000,000, which is above the int maximum of
     * 2,147,483,647, so the product must be computed as a long.
     */
    int CRON_JOB_TOKEN_DAYS = 30; // token expiration is 30 days
    /**
     * These match the ordinals of AppStatus.INACTIVE (0) and AppStatus.ACTIVE (1).
     */
    int INACTIVE = 0;
    int ACTIVE = 1;

    double POINT = 1000;

    /**
     * Fixed identifiers kept as literal strings and compared exactly.
     */
    String SPONSOR = "62a6ba3cf21acf6ba7a12ca5";
    String SHOP141 = "62a853e9f21acf0207642c57";

    String COUNTER_ID = "62fc4fdf200b153db863c368";

    /**
     * Lower-case forms of the Language enum names EN, JA, ZH and KO.
     */
    String SEARCH_LANG_EN = "en";
    String SEARCH_LANG_JA = "ja";
    String SEARCH_LANG_ZH = "zh";
    String SEARCH_LANG_KO = "ko";


    int uid = 2082341273;

    /**
     * 3600 seconds is one hour.
     */
    int expirationTimeInSeconds = 3600;

    /**
     * The ^ and $ anchors require the whole input to match, and the dotted domain group may repeat
     * zero times, so an address like a@b is accepted.
     */
    String MAIL_ADDRESS_PATTERN = "^[a-zA-Z0-9.!#$%&’*+\\/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$";

    /**
     * A pool of 69 characters (26 upper-case, 26 lower-case, 10 digits and 7 symbols), so a random
     * index from 0 to 68 picks one.
     */
    char[] POSSIBLE_CHARACTERS = (new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
            "0123456789~@#$%&*")).toCharArray();

    /**
     * In these patterns upper-case MM is the month, mm the minutes, and HH the hour on a 24-hour
     * clock.
     */
    String API_FORMAT_DATE = "yyyy/MM/dd HH:mm:ss";
    String FORMAT_DATE_TIME = "yyyy/MM/dd HH:mm";
    String DATE_FORMAT = "yyyy/MM/dd";
    /**
     * Month-first order, unlike the year-first DATE_FORMAT; DOB_FORMAT uses this same pattern.
     */
    String DATE_FORMAT_CSV = "MM/dd/yyyy";
    String YEAR_FORMAT = "yyyy";
    String CATEGORY_BOY = "Boy";
    String CATEGORY_GIRL = "Girl";

    int SALT_LENGTH = 6;

    /**
     * The same country name in English, Japanese and Korean.
     */
    String JAPAN_EN = "Japan";
    String JAPAN_JA = "日本";
    String JAPAN_KO = "일본";


    /**
     * The sort keys are camelCase names compared as plain strings, so spelling and case must stay
     * exact.
     */
    String SORT_BY_GENDER = "gender";
    String SORT_BY_UPDATED_DATE = "updatedDate";
    String SORT_BY_PHONE_NUMBER = "phoneNumber";
    String SORT_BY_CATEGORY = "category";
    String SORT_BY_STATUS = "status";
    String SORT_BY_CODE = "code";
    String SORT_BY_NAME = "name";
    String SORT_BY_NAME_STREAMER = "nameStreamer";
    String SORT_BY_EMAIL = "email";
    String SORT_BY_PRIORITY = "priority";
    String SORT_BY_POINT = "point";
    String SORT_BY_NUMBER_FOLLOWER = "numberFollower";
    String SORT_BY_APPROVAL_STATUS = "approvalStatus";
    String SORT_BY_NUMBER_ACCESS = "numberAccess";
    String SORT_BY_BLOCK = "isBlock";
    String SORT_BY_REASON = "reason";
    String SORT_BY_REASON_FOR_GRAND = "reasonForGrand";
    String SORT_BY_DALE = "dale";
    String SORT_BY_DALE_VIEWER = "daleViewer";
    String SORT_BY_TYPE = "eventType";
    String SORT_BY_END_DATE = "endDate";
    String SORT_BY_START_DATE = "startDate";
    String SORT_BY_END_TIME = "endTime";
    String SORT_BY_START_TIME = "startTime";
    String SORT_BY_ROOM_NAME = "roomName";
    String SORT_BY_TYPE_POINT = "typePointHistory";
    String SORT_BY_EVENT_NAME =  "eventName";
    String SORT_BY_NAME_VIEWER =  "nameViewer";
    String SORT_BY_TITLE = "title";
    String SORT_BY_ARTIST =  "artist";
    String SORT_BY_DESCRIPTION =  "description";
    String SORT_BY_VIEWS =  "views";
    String SORT_BY_REPORT_STATUS = "reportStatus";

    String DOB_FORMAT = "MM/dd/yyyy";

    /**
     * The name keys use the Kr and Cn suffixes, while the product keys below use Ko and Zh, so
     * each key must be copied exactly, not built from a pattern.
     */
    String SORT_BY_NAME_EN = "nameEn";
    String SORT_BY_NAME_KR = "nameKr";
    String SORT_BY_NAME_CN = "nameCn";

    /**
     * This is a count of megabytes, not bytes, so it must be scaled to bytes before it is compared
     * with a file size.
     */
    int megaBytesAccept = 10;

    String SORT_BY_TOTAL_GIFT = "totalGift";
    String SORT_BY_EARNED_DALE = "earnedDale";
    String SORT_BY_THROWING_MONEY = "throwingMoney";
    String SORT_BY_BUY_DALE = "buyDale";


    String SORT_BY_GIFT_SALE = "giftSales";
    String SORT_BY_CALL_SALE = "callSales";
    String SORT_BY_LIVE_SALE = "liveSales";
    String SORT_BY_TOTAL_SALE = "totalSales";

    String SORT_BY_QUANTITY_PURCHASED = "quantityPurchased";
    String SORT_BY_PRODUCT_NAME = "productName";
    String SORT_BY_PRODUCT_NAME_EN = "productNameEn";
    String SORT_BY_PRODUCT_NAME_ZH = "productNameZh";
    String SORT_BY_PRODUCT_NAME_KO = "productNameKo";
    String SORT_BY_PRODUCT_STATUS = "statusProduct";
    String SORT_BY_QUANTITY = "quantity";
    String SORT_BY_PRICE = "price";
    String SORT_BY_TOTAL_PRICE = "totalPrice";
    String SORT_BY_CUSTOMER_NAME = "customerName";
    String SORT_BY_ZONE_NAME = "zoneName";
    String SORT_BY_SHIPPING_FEE = "shippingFee";
    String SORT_BY_COUNTRY_NAME_EN = "countryNameEn";
    String SORT_BY_COUNTRY_NAME_JA = "countryNameJa";
    String SORT_BY_COUNTRY_NAME_KO = "countryNameKo";
    String SORT_BY_COUNTRY_NAME_ZH = "countryNameZh";
    String SORT_BY_VENDOR_NAME = "vendorName";
    String SORT_BY_SHOP_NAME = "shopName";
}
