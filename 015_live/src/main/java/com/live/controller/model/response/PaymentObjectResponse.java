/*
 * Describes one payment record with the paying Viewer entity, amount, currency and status codes.
 * Lombok generates the getters, setters, a no-arg constructor and a 12-argument constructor in
 * field order.
 */
package com.live.controller.model.response;

import com.live.entity.mysql.Viewer;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class PaymentObjectResponse {
  private String customerId;
  private Viewer user;
  private Date createDate;
  private String transmissionId;
  private double amount;
  private int paymentType;

  private String currency;
  private String receipt;
  private String cardInfo;
  private String memo;
  private String errorCode;
  private int status;


}
