/*
 * Implements StreamerImageService by delegating to StreamerImageRepository. A lookup for one
 * streamer comes back ordered by dateSort, while a lookup for several streamers requests no
 * ordering.
 */
package com.live.service.mysql.streamer_image;

import com.live.entity.mysql.StreamerImage;
import com.live.repository.mysql.StreamerImageRepository;

import java.util.List;

import org.apache.commons.collections4.IteratorUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StreamerImageServiceImp implements StreamerImageService {

    @Autowired
    StreamerImageRepository streamerImageRepository;

    @Override
    public List<StreamerImage> findByStreamerId(String streamerId) {
        // The ascending dateSort order comes from the derived query name, so callers get the list
        // already sorted.
        return streamerImageRepository.findByStreamerIdOrderByDateSortAsc(streamerId);
    }

    @Override
    public List<StreamerImage> getByStreamerIdIn(List<String> streamerIds) {
        return streamerImageRepository.findByStreamerIdIn(streamerIds);
    }

    @Override
    public List<StreamerImage> saveAll(List<StreamerImage> listStreamerImage) {
        // The repository's saveAll returns an Iterable. IteratorUtils.toList copies it into a List
        // in iteration order, so callers receive the saved entities and any values they gained on
        // save.
        return IteratorUtils.toList(streamerImageRepository.saveAll(listStreamerImage).iterator());
    }

    @Override
    public void deleteAll(List<StreamerImage> listStreamerImage) {
        streamerImageRepository.deleteAll(listStreamerImage);
    }

}
