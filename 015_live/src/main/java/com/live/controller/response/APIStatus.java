/*
 * Lists the status codes and messages that API responses can carry, each constant pairing a
 * numeric code with a human-readable description. The codes fall in bands: 2xx success, 4xx
 * general request errors, 500 server error, 7xx account and purchase errors, 8xx duplicate
 * localized names, and 9xx payment, event, shop, order and CSV errors. getEnum maps a numeric code
 * back to its constant by scanning values().
 */
package com.live.controller.response;

public enum APIStatus {

  // Successful statuses
  OK(200, "OK"),

  /**
   * Grouped with the successful statuses even though its description reports that there are no
   * more results.
   */
  NO_RESULT(201, "No more result."),

  // General Error statuses
  BAD_REQUEST(400, "Bad request"),
  /**
   * Both this and ERR_INVALID_TOKEN (410) concern access tokens: 401 covers unauthorized or
   * expired access, and 410 an invalid token.
   */
  UNAUTHORIZED(401, "Unauthorized or Access Token is expired"),
  INVALID_AUTHENTICATE_CREDENTIAL(402, "Invalid authenticated credential"),
  FORBIDDEN(403, "Forbidden! Access denied"),
  NOT_FOUND(404, "Not Found"),

  /**
   * Code 405 is skipped before this constant and 409 after ERR_EXCHANGE, so getEnum(405) and
   * getEnum(409) both throw.
   */
  BAD_PARAMS(406, "There is some invalid data"),
  EMAIL_NOT_EXISTED(407, "Email does not exist"),
  ERR_EXCHANGE(408, "You do not have enough points to exchange"),
  ERR_INVALID_TOKEN(410, "Access token is invalid"),

  EXPORT_CSV_ERROR(411, "Export CSV is broken"),
  ERR_INVALID_FILE(412, "Invalid file"),
  ERR_INVALID_CATEGORY(413, "Invalid Category"),

  CANNOT_CHANGE_PASS(414, "Cannot change password for account"),

  ERR_INVALID_ACCOUNT(415, "Account not have Email"),

  /**
   * Shares the description "Invalid file" with ERR_INVALID_FILE (412), so callers that need to
   * tell the two apart must compare codes rather than text.
   */
  INVALID_FILE(416, "Invalid file"),
  EMAIL_EXISTED(417, "Email Already Existed"),
  NAME_EXISTED(418, "Name Already Existed"),
  INVALID_DATE(419, "Dale cannot be equal to 0"),
  CANNOT_UPDATE_THIS_CATEGORY(420, "Cannot update name of this category"),
  INVALID_DATE_CURRENT(421, "Current Dale cannot be less than 0"),
  INVALID_EMAIL(422, "Invalid Email Format"),


  INTERNAL_SYSTEM_ERROR(500, "Internal server error"),

  /**
   * Declared out of code order (702, 701, 700). getEnum matches by code, so lookup is unaffected,
   * but ordinal() and the order of values() follow declaration order.
   */
  ERR_PASSWORD_NOT_MATCH(702, "Password doesn't match"),
  ERR_USER_NOT_FOUND(701, "User not found."),
  EXPIRED_TIME(700, "Expired Time"),
  ERROR_BLOCK(703, "Your account have been block"),
  ERROR_DELETE(704, "Cannot Delete"),
  ERROR_DUPLICATED(705, "Gift item name is duplicated"),
  ERROR_CHANGE_PASSWORD(706, "This password is currently in use , please change !"),
  ALREADY_PURCHASE_VIDEO(707, "You purchased this video!"),
  NOT_ENOUGH_POINT(708, "Your point is not enough!"),
  NOT_PUBLISH_VIDEO(709, "Video is not publish!"),
  NOT_SUPPORT_VIDEO(710, "This type of video is not supported!"),

  /**
   * One constant per language of a localized name: Japanese, English, Ko and China, coded 800 to
   * 803.
   */
  JA_NAME_EXISTS(800, "Japanese name is already exists"),
  EN_NAME_EXISTS(801, "English name is already exists"),
  KO_NAME_EXISTS(802, "Ko name is already exists"),
  CN_NAME_EXISTS(803, "China name is already exists"),


  /**
   * The 9xx codes run without gaps from 901 to 962.
   */
  ERR_STRIPE(901, "The error occurred because STRIPE returns"),
  ERR_CREATE_CARD(902, "Cannot create card"),
  CUSTOMER_NOT_FOUND(903, "Customer Stripe not found"),
  ERR_CARD_CVC(904,"Invalid CVC number"),
  ERR_TIME(905, "Date time has been duplication"),
  ERR_DELETE_CATEGORY(906, "This category cannot be deleted because it is in use"),
  ERR_DALE_UNIQUE(907,"Amount or dale must be unique!"),
  CANNOT_CANCEL(908, "You cannot cancel this event"),
  CANNOT_START(909,"Can not start when there are no viewer"),
  INVALID_EVENT(910, "Invalid Event"),
  INVALID_RESERVATION(911, "You do not have enough point to reservation"),
  INVALID_DATE_TIME(912, "StartTime must be after CurrentTime and before EndTime"),
  INVALID_EVENT_TIME(913, "StartTime must be before EndTime"),
  CANNOT_EXTEND_TIME(914, "Cannot Extend Time"),
  ENOUGH_DATE(915, "You don't have enough Dale to ExtendTime"),
  YOU_HAVE_NOT_RESERVATION(916, "You have not Reservation, please Reservation to join the event"),
  ENOUGH_DATE_SENT_GIFT(917, "You don't have enough Dale to sent Gift"),
  CAN_ONLY_SEND_HEART_ONCE(918, "Can only send hearts once"),
  STREAMER_FOLLOWER(919, "Streamer has been you follow "),
  CANNOT_JOIN_EVENT(920, "You Cannot join the event"),
  CANNOT_RESERVED(921, "This call has been reserved by another viewer"),
  RESERVED(922, "You have reserved this event"),
  ERR_START_DATE(923, "Start date must be from today."),
  ERR_CANCEL(924 , "Cannot cancel the call with is during delivery"),
  EXPIRED_RESERVED(925, "Reservation is not possible for the start time is close"),
  EVENT_EXPIRED(926, "Event is expired"),
  CANNOT_BLOCK(927, "The viewer has Reservation to your event, so it can't be block"),
  LINE_EXISTED(928, "Line Already Existed"),
  ERR_APPLY_GIFT_GROUP(929, "Gift Group cannot be applied when no item is show"),
  ERR_UPDATE_GIFT_ITEM(930, "There must be at least 1 item visible in the Applied group"),
  YOU_HAVE_NOT_PURCHASE_THIS_VIDEO(931, "You have not purchase this video"),
  WRONG_ACTIVE(932, "Wrong active id"),
  VOTE_EVENT_APPLIED(933, "Vote Event Applied"),

  ERR_VOTE_EVENT_NOT_FOUND(934, "Vote Event not found."),
  ERR_VOTE_GROUP_NOT_FOUND(935, "Vote Group not found."),
  ERR_VOTE_CANDIDATE_NOT_FOUND(936, "Vote Candidate not found."),
  ERR_PRODUCT_NOT_FOUND(937, "Product not found."),
  ERR_SHOP_NOT_FOUND(938, "Shop not found."),
  ERR_ORDER_NOT_FOUND(939, "Order not found."),
  ERR_IMAGE_NOT_FOUND(940, "Image not found."),

  INVALID_PHONE(941, "Invalid Phone Number"),
  CARD_NUMBER_INVALID(942, "Card number invalid"),
  INVALID_DELIVERY_DATE(943, "DeliveryDate must be after CurrentTime"),
  REQUEST_CANCEL_DISALLOW(944, "This Order cannot request cancel"),

  ERR_VENDOR_NOT_FOUND(945, "Vendor not found"),

  ERR_ZONE_NAME_EXISTED(946, "Zone name existed"),
  ERR_ZONE_NOT_FOUND(947, "Zone not found"),
  ERR_ZONE_ASSOCIATE_TO_COUNTRY(948,
      "Cannot do actions with this item because it already associate with country"),

  ERR_UPLOAD_FILE_NOT_FOUND(949, "File CSV cannot be null or empty"),
  ERR_INVALID_CSV_FORMAT(950,"Invalid CSV format"),
  ERR_IMPORT_CSV_FAIL(951,"Import CSV failed"),

  ERR_COUNTRY_EXISTED(952, "Country existed"),
  ERR_COUNTRY_NOT_FOUND(953, "Country not found"),

  ERR_ORDER_CANNOT_BE_SHIPPED(954,"This order contains product that cannot be shipped"),
  ERR_ORDER_MISSING_TRANSACTION_ID(955,"This order don't have transactionId"),
  ERR_ORDER_REFUND_FAIL(956,"Refund for order is failed"),

  ERR_PRODUCT_OUT_OF_STOCK(957, "Cannot make order because the product is out of stock"),

  ERR_PRODUCT_HIDDEN(958, "Cannot load hidden Product in Public"),
  ERR_ORDER_EXCEED_QUANTITY(959, "cannot make order because the allowed quantity of purchases has been exceeded"),
  ERR_SEARCH_KEY_CONTAINS_SPECIAL_CHARS(960, "Search key cannot contains special chars <>{}"),
  ERR_PAYMENT_FAIL(961, "Cannot do payment for these products"),

  ERR_DUPLICATED_COUNTRY_CODE(962, "Duplicated Country code"),
  /**
   * The lone semicolon closes the constant list so that the fields and methods below can follow.
   */
  ;



  /**
   * The numeric code exposed to clients. No two constants share a code, so getEnum can return the
   * first match.
   */
  private final int code;
  /**
   * The message sent alongside the code; final, so each constant's text is fixed where it is
   * declared.
   */
  private final String description;

  /**
   * Enum constructors are implicitly private, so only the constant declarations above call it.
   */
  APIStatus(int code, String description) {
    this.code = code;
    this.description = description;
  }

  public int getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Scans values() in declaration order and returns the first constant whose code equals value.
   * For example, getEnum(404) returns NOT_FOUND, and getEnum(700) returns EXPIRED_TIME after
   * passing ERR_PASSWORD_NOT_MATCH and ERR_USER_NOT_FOUND.
   */
  public static APIStatus getEnum(int value) {
    for (APIStatus v : values())
      if (v.getCode() == value) return v;

    // Reached only when no constant has the code, for instance 405, 409 or 600. The exception
    // carries no message, so callers see only its type.
    throw new IllegalArgumentException();
  }
}
