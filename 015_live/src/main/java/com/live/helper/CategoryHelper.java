/*
 * Turns a streamer id and a list of categories into unsaved link records, one per category, with
 * no persistence here.
 */
package com.live.helper;

import com.live.entity.mysql.Category;
import com.live.entity.mysql.StreamerCategory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CategoryHelper {
    /**
     * Keeps the input order and returns an empty list for an empty category list.
     */
    public List<StreamerCategory> createStreamerCategory(String streamerId, List<Category> categoryList) {
        List<StreamerCategory> streamerCategories = new ArrayList<>();
        categoryList.forEach(category -> {
            StreamerCategory streamerCategory = new StreamerCategory();
            streamerCategory.setStreamerId(streamerId);
            streamerCategory.setCategoryId(category.getId());
            streamerCategories.add(streamerCategory);
        });
        return streamerCategories;
    }
}
