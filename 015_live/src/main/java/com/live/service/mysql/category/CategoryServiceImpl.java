/*
 * Reads categories through CategoryRepository and limits every derived lookup to ACTIVE status.
 * List and page filtering are handed to Specification objects that CategorySpecification builds.
 * For the page, the sort arguments go into the specification, and the PageRequest carries only the
 * page and size.
 */
package com.live.service.mysql.category;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.entity.mysql.Category;
import com.live.repository.mysql.CategoryRepository;
import com.live.repository.specification.CategorySpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class CategoryServiceImpl implements CategoryService {
    @Autowired
    private CategoryRepository categoryRepository;
    @Autowired
    private CategorySpecification categorySpecification;

    @Override
    public Category existsByName(String name) {
        // Finds the active category with exactly this name. getByName runs the same query.
        return categoryRepository.findByNameAndStatus(name, AppStatus.ACTIVE);
    }

    @Override
    public Category existsByNameEn(String nameEn) {
        // The Kr and Cn variants below check the same way, each against its own name property.
        return categoryRepository.findByNameEnAndStatus(nameEn, AppStatus.ACTIVE);
    }

    @Override
    public Category existsByNameKr(String nameKr) {
        return categoryRepository.findByNameKrAndStatus(nameKr, AppStatus.ACTIVE);
    }

    @Override
    public Category existsByNameCn(String nameCn) {
        return categoryRepository.findByNameCnAndStatus(nameCn, AppStatus.ACTIVE);
    }

    @Override
    public List<Category> getAllByCategory(Language language, boolean isAll) {
        // Filtering by language and the isAll flag lies entirely in the specification; this call
        // adds no status condition of its own.
        return categoryRepository.findAll(categorySpecification.doFilterCategoryList(language, isAll));
    }

    @Override
    public Category getById(String id) {
        return categoryRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<Category> getByIdIn(List<String> ids) {
        // Returns only active categories, ordered by priority ascending. Ids with no active row
        // are absent, so the result can be shorter than the input list.
        return categoryRepository.findByIdInAndStatusOrderByPriorityAsc(ids, AppStatus.ACTIVE);
    }

    @Override
    public List<Category> getByIdInAndIsDefault(List<String> ids, boolean isDefault) {
        return categoryRepository.findByIdInAndIsDefaultAndStatusOrderByPriorityAsc(ids, isDefault, AppStatus.ACTIVE);
    }

    @Override
    public Category getByName(String name) {
        return categoryRepository.findByNameAndStatus(name, AppStatus.ACTIVE);
    }

    @Override
    public Page<Category> getCategoryPage(String searchKey, int pageNumber, int pageSize, String sortField, boolean ascSort) {
        // pageNumber 1 becomes page index 0. pageNumber 0 would give -1, which PageRequest.of
        // rejects with IllegalArgumentException.
        return categoryRepository.findAll(categorySpecification.doFilterCategory(searchKey, sortField, ascSort),
                PageRequest.of(pageNumber - 1, pageSize));
    }

    @Override
    public Category save(Category category) {
        return categoryRepository.save(category);
    }
}
