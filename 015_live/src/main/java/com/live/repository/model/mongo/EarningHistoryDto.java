package com.live.repository.model.mongo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One day of a streamer's earnings from the point_history aggregation: the day as "yyyy-MM-dd",
 * the points and the gifts of that day.
 */
@Getter
@Setter
@NoArgsConstructor
public class EarningHistoryDto {
    private String date;
    private double dales;
    private int gifts;
}
