/*
 * Wraps one page of any content with Spring Data paging figures. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and @AllArgsConstructor adds a six-field constructor.
 * The getContent written here takes the place of the Lombok one.
 */
package com.live.controller.model.response;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.data.domain.Page;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PagingResponse {
  private List<?> content;
  private long totalElements;
  private int numberOfElements;
  private int pageSize;
  private int pageNumber;
  private long totalPages;


  /**
   * Takes content separately from the page so the caller can pass converted items while counts
   * still come from the page. numberOfElements then reflects the page, not content.size().
   */
  public PagingResponse(List<?> content, Page<?> page) {
    this.content = content;
    this.totalElements = page.getTotalElements();
    this.numberOfElements = page.getNumberOfElements();
    this.pageSize = page.getSize();
    // pageNumber stays zero-based, unlike NotificationResponse.
    this.pageNumber = page.getNumber();
    this.totalPages = page.getTotalPages();
  }

  public PagingResponse(Page<?> page) {
    this.content = page.getContent();
    this.totalElements = page.getTotalElements();
    this.numberOfElements = page.getNumberOfElements();
    this.pageSize = page.getSize();
    this.pageNumber = page.getNumber();
    this.totalPages = page.getTotalPages();
  }

  /**
   * When content is null, each call returns a fresh empty list, so items added to it are not kept
   * in this object.
   */
  public List<?> getContent() {
    if(content == null){
      return new ArrayList<>();
    }
    return content;
  }
}
