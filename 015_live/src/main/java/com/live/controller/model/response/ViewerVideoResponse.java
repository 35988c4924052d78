/*
 * Builds the viewer-facing view of a video, taking all its fields from an Event document.
 */
package com.live.controller.model.response;

import com.live.common.enums.VideoStatus;
import com.live.entity.mongo.Event;
import com.live.entity.mongo.ThumbnailVideo;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A video as a viewer sees it.
 */
@Setter
@Getter
public class ViewerVideoResponse {
    private String id;
    private String title;
    private String artist;
    private String description;
    private String thumbnail;
    private List<ThumbnailVideo> thumbnails;
    private String videoName;
    private double point;
    private long views;
    private String streamerId;
    private String nameStreamer;
    private VideoStatus videoStatus;
    private int quantityPurchased;
    private Date createdDate;

    /**
     * Only the fields copied here reach the viewer, and anything else on the Event stays out of
     * the response. Both the single thumbnail and the thumbnails list are taken, the list by
     * reference, so it is shared with the Event.
     */
    public ViewerVideoResponse(Event video) {
        this.id = video.getId();
        this.title = video.getTitle();
        this.artist = video.getArtist();
        this.description = video.getDescription();
        this.thumbnail = video.getThumbnail();
        this.thumbnails = video.getThumbnails();
        this.videoName = video.getVideoName();
        this.point = video.getPoint();
        this.views = video.getViews();
        this.streamerId = video.getStreamerId();
        this.nameStreamer = video.getNameStreamer();
        this.videoStatus = video.getVideoStatus();
        this.quantityPurchased = video.getQuantityPurchased();
        this.createdDate = video.getCreatedDate();
    }
}
