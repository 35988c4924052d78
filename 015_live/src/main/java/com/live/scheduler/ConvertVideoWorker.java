/*
 * Polls the media conversion jobs of events whose video is PENDING and records the outcome on each
 * event. Each run queries every pending job and applies the result. Finished jobs set the video
 * name, status and a thumbnail list. Failed jobs become ERROR unless the failure was rate
 * limiting. All loaded events are then saved in one batch. The loaded list is kept in a field so
 * isQueueEmpty can report whether the last run found any work.
 */
package com.live.scheduler;

import com.live.amazon.media_convert.AWSMediaConvertUtil;
import com.live.amazon.media_convert.JobResponse;
import com.live.common.enums.VideoStatus;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ThumbnailVideo;
import com.live.service.mongo.event.EventService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConvertVideoWorker extends JobWorker {
    @Autowired
    EventService videoService;

    @Autowired
    AWSMediaConvertUtil awsMediaConvertUtil;
    /**
     * Holds the events loaded by the latest doWork; isQueueEmpty reads it.
     */
    private List<Event> videos;

    @Override
    public void doWork() throws InterruptedException {
        // This timestamp is shared by all thumbnails in the run and advanced 1 ms per thumbnail,
        // so every thumbnail gets a distinct, increasing createdDate.
        Date date = DateUtil.convertToUTC(new Date());
        videos = videoService.getListVideoByVideoStatus(VideoStatus.PENDING);
        if (!videos.isEmpty()) {
            int count = 0;
            for (Event video : videos) {
                System.out.println(video.getId() + " " + count);
                // Pauses 5 seconds before every second job lookup after the first two: with 5
                // pending videos it sleeps before the third and fifth, 10 seconds in all.
                if (count != 0 && count % 2 == 0) {
                    System.out.println("Sleep " + video.getId());
                    Thread.sleep(5000);
                }
                count++;
                JobResponse jobResponse = awsMediaConvertUtil.getJob(video.getJobId());
                // A missing job marks the video ERROR; it is still saved with the batch below.
                if (jobResponse == null) {
                    video.setVideoStatus(VideoStatus.ERROR);
                    continue;
                }
                if (jobResponse.getVideoStatus().equals(VideoStatus.ERROR)) {
                    System.out.println(jobResponse.getErrorMessage());
                    // Rate-limit errors leave the video PENDING so the next run queries it again.
                    if (!jobResponse.getErrorMessage().startsWith("Too Many Requests")) {
                        video.setVideoStatus(VideoStatus.ERROR);
                    }
                } else if (!jobResponse.getVideoStatus().equals(VideoStatus.PENDING)) {
                    if (jobResponse.getVideoStatus().equals(VideoStatus.ACTIVE)) {
                        video.setVideoName(jobResponse.getFileName());
                        video.setVideoStatus(jobResponse.getVideoStatus());
                        List<ThumbnailVideo> thumbnailVideos = new ArrayList<>();
                        for (int i = 0; i < jobResponse.getThumbs().size(); i++) {
                            ThumbnailVideo thumbnailVideo = new ThumbnailVideo();
                            thumbnailVideo.setId(UUID.randomUUID().toString());
                            thumbnailVideo.setFileName(jobResponse.getThumbs().get(i));
                            thumbnailVideo.setCreatedDate(new Date(date.getTime()));
                            date.setTime(date.getTime() + 1);
                            // The first thumbnail returned by the job becomes the active one; the
                            // rest are stored inactive.
                            thumbnailVideo.setActive(i == 0);
                            thumbnailVideos.add(thumbnailVideo);
                        }
                        video.setThumbnails(thumbnailVideos);
                    }
                }
            }
            // Every loaded event is saved, including unchanged ones.
            videoService.saveAll(videos);
        }
    }

    @Override
    public JobType getJobType() {
        return JobType.SINGLE;
    }

    @Override
    public String getJobName() {
        return "ConvertVideoWorker";
    }

    @Override
    public Boolean isQueueEmpty() {
        return videos.isEmpty();
    }
}
