/*
 * Pairs a streamer id with a count; Lombok's @Data adds accessors, equals, hashCode and toString,
 * and @NoArgsConstructor adds an empty constructor.
 */
package com.live.controller.model.response;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TopFollower {

  private String streamerId;
  private long number;

  public TopFollower(
      String streamerId,
      long number) {
    this.streamerId = streamerId;
    this.number = number;

  }
}
