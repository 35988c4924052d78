package com.live.amazon.media_convert;

import com.live.common.enums.VideoStatus;

import java.time.Instant;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * What ConvertVideoWorker needs of a MediaConvert job: progress, the HLS playlist name, the
 * thumbnail names, finish time, status and error.
 */
@Getter
@Setter
public class JobResponse {
    private Integer percent;
    private String fileName;
    private List<String> thumbs;
    private Instant finishTime;
    private VideoStatus videoStatus;
    private String errorMessage;
}
