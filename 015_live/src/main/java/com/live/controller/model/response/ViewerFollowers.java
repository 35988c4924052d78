/*
 * Returns three counts, for recent, follow and block, together with one page of results in a
 * PagingResponse. The counts are plain ints fixed by the caller, and this class does not compute
 * them.
 */
package com.live.controller.model.response;

public class ViewerFollowers {
  private int totalRecent;
  private int totalFollow;
  private int totalBlock;
  private PagingResponse pagingResponse;

  /**
   * Stores the caller's PagingResponse reference itself, so that object is shared, not copied.
   */
  public ViewerFollowers(
      int totalRecent, int totalFollow, int totalBlock, PagingResponse pagingResponse) {
    this.totalRecent = totalRecent;
    this.totalFollow = totalFollow;
    this.totalBlock = totalBlock;
    this.pagingResponse = pagingResponse;
  }

  public int getTotalRecent() {
    return totalRecent;
  }

  public int getTotalFollow() {
    return totalFollow;
  }

  public int getTotalBlock() {
    return totalBlock;
  }

  public PagingResponse getPagingResponse() {
    return pagingResponse;
  }

  public void setTotalRecent(final int totalRecent) {
    this.totalRecent = totalRecent;
  }

  public void setTotalFollow(final int totalFollow) {
    this.totalFollow = totalFollow;
  }

  public void setTotalBlock(final int totalBlock) {
    this.totalBlock = totalBlock;
  }

  public void setPagingResponse(final PagingResponse pagingResponse) {
    this.pagingResponse = pagingResponse;
  }

  /**
   * Leaves the three counts at 0 and pagingResponse null until the setters are called.
   */
  @java.lang.SuppressWarnings("all")
  public ViewerFollowers() {
  }
}
