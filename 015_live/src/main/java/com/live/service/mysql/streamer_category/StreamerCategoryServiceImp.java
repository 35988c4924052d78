/*
 * Implements StreamerCategoryService as a Spring service in which each method forwards straight to
 * StreamerCategoryRepository with no added logic. The get methods call the repository find query
 * of the same shape. Results, empty lists and missing rows therefore behave exactly as the
 * repository's derived queries do.
 */
package com.live.service.mysql.streamer_category;

import com.live.entity.mysql.StreamerCategory;
import com.live.repository.mysql.StreamerCategoryRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StreamerCategoryServiceImp implements StreamerCategoryService {

    /**
     * Spring injects this field. If the class is created with new outside the container, the field
     * stays null and every method throws NullPointerException.
     */
    @Autowired
    StreamerCategoryRepository streamerCategoryRepository;

    @Override
    public List<StreamerCategory> findByStreamerId(String streamerId) {
        return streamerCategoryRepository.findByStreamerId(streamerId);
    }

    @Override
    public void deleteAll(List<StreamerCategory> streamerCategories) {
        streamerCategoryRepository.deleteAll(streamerCategories);
    }

    @Override
    public void saveAll(List<StreamerCategory> streamerCategories) {
        streamerCategoryRepository.saveAll(streamerCategories);
    }

    @Override
    public List<StreamerCategory> getByStreamerIdIn(List<String> streamerIds) {
        return streamerCategoryRepository.findByStreamerIdIn(streamerIds);
    }

    @Override
    public boolean existsByCategoryId(String categoryId) {
        return streamerCategoryRepository.existsByCategoryId(categoryId);
    }

    @Override
    public void save(StreamerCategory streamerCategory) {
        streamerCategoryRepository.save(streamerCategory);
    }

    @Override
    public List<StreamerCategory> findByCategoryIdIn(List<String> categoryIds) {
        return streamerCategoryRepository.findByCategoryIdIn(categoryIds);
    }

    @Override
    public List<StreamerCategory> getByStreamerIdAndIsDefault(String streamerId, boolean isShow) {
        // The argument named isShow is passed as the isDefault value. True returns only the
        // streamer's rows whose isDefault is true, and false returns the others.
        return streamerCategoryRepository.findByStreamerIdAndIsDefault(streamerId, isShow);
    }
}
