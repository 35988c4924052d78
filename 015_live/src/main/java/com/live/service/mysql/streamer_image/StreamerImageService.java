/*
 * Declares reads and bulk writes for StreamerImage records keyed by streamer id. saveAll returns
 * the stored entities and deleteAll returns nothing.
 */
package com.live.service.mysql.streamer_image;

import com.live.entity.mysql.StreamerImage;

import java.util.List;

public interface StreamerImageService {

    List<StreamerImage> findByStreamerId(String streamerId);

    List<StreamerImage> getByStreamerIdIn(List<String> streamerIds);

    List<StreamerImage> saveAll(List<StreamerImage> listStreamerImage);

    void deleteAll(List<StreamerImage> listStreamerImage);

}
