/*
 * Wraps one Spring Data page of Notification together with an unseen count, copying the page's
 * metadata into flat fields so the response carries the list and its paging figures side by side.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.Notification;

import java.util.List;

import org.springframework.data.domain.Page;

public class NotificationResponse {
  private List<Notification> notifications;
  private long totalNotSeen;
  private long totalElements;
  private int numberOfElements;
  private int pageSize;
  private int pageNumber;
  private long totalPages;

  /**
   * notifications must not be null, since every field is read from it. totalNotSeen is passed
   * separately and is not derived from the page, so it can count notifications outside the current
   * page.
   */
  public NotificationResponse(Page<Notification> notifications, long totalNotSeen) {
    // Only the current page's items are kept here, while totalElements and totalPages describe the
    // whole result.
    this.notifications = notifications.getContent();
    this.totalNotSeen = totalNotSeen;
    this.totalElements = notifications.getTotalElements();
    this.numberOfElements = notifications.getNumberOfElements();
    this.pageSize = notifications.getSize();
    // Page.getNumber is zero-based, so adding 1 reports the first page as 1. For example, index 2
    // becomes pageNumber 3. PagingResponse keeps the zero-based value instead.
    this.pageNumber = notifications.getNumber()+1;
    this.totalPages = notifications.getTotalPages();
  }

  public List<Notification> getNotifications() {
    return notifications;
  }

  public long getTotalNotSeen() {
    return totalNotSeen;
  }

  public long getTotalElements() {
    return totalElements;
  }

  public int getNumberOfElements() {
    return numberOfElements;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  public long getTotalPages() {
    return totalPages;
  }

  public void setNotifications(List<Notification> notifications) {
    this.notifications = notifications;
  }

  public void setTotalNotSeen(long totalNotSeen) {
    this.totalNotSeen = totalNotSeen;
  }

  public void setTotalElements(long totalElements) {
    this.totalElements = totalElements;
  }

  public void setNumberOfElements(int numberOfElements) {
    this.numberOfElements = numberOfElements;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public void setTotalPages(long totalPages) {
    this.totalPages = totalPages;
  }

  /**
   * Leaves notifications null and every count at 0.
   */
  public NotificationResponse() {
  }
}
