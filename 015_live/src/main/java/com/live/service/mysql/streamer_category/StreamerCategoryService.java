/*
 * Declares the persistence operations on StreamerCategory records, which are keyed by streamer id
 * and category id: lookups by one or many streamer or category ids, an existence check for a
 * category, and single or bulk save and delete.
 */
package com.live.service.mysql.streamer_category;

import com.live.entity.mysql.StreamerCategory;

import java.util.List;

public interface StreamerCategoryService {

    List<StreamerCategory> findByStreamerId(String streamerId);

    void deleteAll(List<StreamerCategory> streamerCategories);

    void saveAll(List<StreamerCategory> streamerCategories);

    List<StreamerCategory> getByStreamerIdIn(List<String> streamerIds);

    boolean existsByCategoryId(String categoryId);

    void save(StreamerCategory streamerCategory);

    List<StreamerCategory> findByCategoryIdIn(List<String> categoryIds);

    List<StreamerCategory> getByStreamerIdAndIsDefault(String streamerId, boolean isShow);
}
