/*
 * Declares category lookups by name in several languages, by id, and as filtered lists or pages,
 * plus saving.
 */
package com.live.service.mysql.category;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.entity.mysql.Category;

import java.util.List;

import org.springframework.data.domain.Page;

public interface CategoryService {
    /**
     * The existsBy methods return the matching Category itself, not a boolean.
     */
    Category existsByName(String name);

    Category existsByNameEn(String nameEn);

    Category existsByNameKr(String nameKr);

    Category existsByNameCn(String nameCn);

    List<Category> getAllByCategory(Language language, boolean isAll);

    Category getById(String id);

    List<Category> getByIdIn(List<String> ids);

    List<Category> getByIdInAndIsDefault(List<String> ids, boolean isDefault);

    Category getByName(String name);

    /**
     * pageNumber starts at 1 here; the implementation shifts it to Spring's 0-based index.
     */
    Page<Category> getCategoryPage(String searchKey, int pageNumber, int pageSize, String sortField, boolean ascSort);

    Category save(Category category);
}
