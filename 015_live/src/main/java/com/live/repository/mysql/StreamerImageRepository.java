/*
 * Reads StreamerImage rows for one or several streamers, with Specification filtering available.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.StreamerImage;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface StreamerImageRepository extends PagingAndSortingRepository<StreamerImage, String>, JpaSpecificationExecutor<StreamerImage> {
    /**
     * Sorts a streamer's images by dateSort ascending; the lookup over a list of streamers applies
     * no ordering.
     */
    List<StreamerImage> findByStreamerIdOrderByDateSortAsc(String streamerId);
    List<StreamerImage> findByStreamerIdIn(List<String> streamerIds);
}
