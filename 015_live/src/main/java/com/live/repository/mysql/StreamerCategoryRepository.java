/*
 * Reads the StreamerCategory links between streamers and categories, by either side or by default
 * flag.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.StreamerCategory;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StreamerCategoryRepository extends PagingAndSortingRepository<StreamerCategory, String>, JpaSpecificationExecutor<StreamerCategory> {
    List<StreamerCategory> findByStreamerId(String streamerId);
    List<StreamerCategory> findByStreamerIdIn(List<String> streamerId);
    /**
     * Checks whether any streamer link references the category, so a caller can tell whether it is
     * still in use.
     */
    boolean existsByCategoryId(String categoryId);
    List<StreamerCategory> findByCategoryIdIn(List<String> categoryId);
    List<StreamerCategory> findByStreamerIdAndIsDefault(String streamerId, boolean isDefault);
}
