/*
 * Provides admin endpoints under /api/category for categories that carry four names (name, nameEn,
 * nameKr, nameCn) and a priority, plus two read endpoints that list categories for users and for
 * anonymous callers. Each name must be unique within its own column: create rejects any existing
 * match, and update rejects matches that belong to another category. A default category cannot
 * have its name changed and cannot be deleted. Deletion is a soft delete through
 * AppStatus.INACTIVE, and it is refused while StreamerCategoryService reports the category as
 * linked to a streamer.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.common.exception.ApplicationException;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddCategoryRequest;
import com.live.controller.model.request.UpdateCategoryRequest;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mysql.Category;
import com.live.service.mysql.category.CategoryService;
import com.live.service.mysql.streamer_category.StreamerCategoryService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/category")
public class CategoryController extends AbstractBaseController {
    @Autowired
    private CategoryService categoryService;

    @Autowired
    private StreamerCategoryService streamerCategoryService;

    /**
     * Admin-only create. All four names are trimmed before both the duplicate lookup and storage,
     * so " Music " and "Music" collide. The checks run in a fixed order and stop at the first
     * clash, each with its own status (JA_NAME_EXISTS, EN_NAME_EXISTS, KO_NAME_EXISTS,
     * CN_NAME_EXISTS).
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addCategory(@Valid @RequestBody AddCategoryRequest addCategoryRequest) {

        // trim() is called on each name directly, so a null name would throw a
        // NullPointerException here; all four names must be present in the request.
        Category categoryJa = categoryService.existsByName(addCategoryRequest.getName().trim());
        Validator.mustNull(categoryJa, APIStatus.JA_NAME_EXISTS);

        Category categoryEn = categoryService.existsByNameEn(addCategoryRequest.getNameEn().trim());
        Validator.mustNull(categoryEn, APIStatus.EN_NAME_EXISTS);

        Category categoryKr = categoryService.existsByNameKr(addCategoryRequest.getNameKr().trim());
        Validator.mustNull(categoryKr, APIStatus.KO_NAME_EXISTS);

        Category categoryCn = categoryService.existsByNameCn(addCategoryRequest.getNameCn().trim());
        Validator.mustNull(categoryCn, APIStatus.CN_NAME_EXISTS);

        Category category = new Category();
        category.setName(addCategoryRequest.getName().trim());
        category.setNameCn(addCategoryRequest.getNameCn().trim());
        category.setNameEn(addCategoryRequest.getNameEn().trim());
        category.setNameKr(addCategoryRequest.getNameKr().trim());
        category.setPriority(addCategoryRequest.getPriority());
        // New categories created here are never default and always start ACTIVE.
        category.setDefault(false);
        category.setStatus(AppStatus.ACTIVE);

        return responseUtil.successResponse(categoryService.save(category));
    }

    /**
     * Admin-only partial update. A name that is null or blank after trimming leaves that name
     * unchanged, and a null priority keeps the old priority.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateCategory(@PathVariable(name = "id") String id,
                                                          @Valid @RequestBody UpdateCategoryRequest updateCategoryRequest) {
        Category category = categoryService.getById(id);
        Validator.notNull(category, APIStatus.NOT_FOUND);

        // A default category rejects any non-empty name, while the other three names can still
        // change. isEmpty is tested without trimming, so a name of only spaces is also rejected
        // here, even though the branch below would ignore it.
        if (category.isDefault() && (updateCategoryRequest.getName() != null && !updateCategoryRequest.getName().isEmpty())) {
            throw new ApplicationException(APIStatus.CANNOT_UPDATE_THIS_CATEGORY);
        }

        if (updateCategoryRequest.getName() != null && !updateCategoryRequest.getName().trim().isEmpty()) {
            Category categoryJa = categoryService.existsByName(updateCategoryRequest.getName().trim());

            // A match on the category's own id is allowed, so resending the current name succeeds.
            if (categoryJa != null && !category.getId().equals(categoryJa.getId())) {
                throw new ApplicationException(APIStatus.JA_NAME_EXISTS);
            }

            // The value is stored as sent, without trimming, while the duplicate lookup used the
            // trimmed text. The same holds for the other three names.
            category.setName(updateCategoryRequest.getName());
        }

        if (updateCategoryRequest.getNameEn() != null && !updateCategoryRequest.getNameEn().trim().isEmpty()) {
            Category categoryEn = categoryService.existsByNameEn(updateCategoryRequest.getNameEn().trim());

            if (categoryEn != null && !category.getId().equals(categoryEn.getId())) {
                System.out.println(updateCategoryRequest.getNameEn());
                throw new ApplicationException(APIStatus.EN_NAME_EXISTS);
            }

            category.setNameEn(updateCategoryRequest.getNameEn());
        }

        if (updateCategoryRequest.getNameKr() != null && !updateCategoryRequest.getNameKr().trim().isEmpty()) {
            Category categoryKr = categoryService.existsByNameKr(updateCategoryRequest.getNameKr().trim());

            if (categoryKr != null && !category.getId().equals(categoryKr.getId())) {
                throw new ApplicationException(APIStatus.KO_NAME_EXISTS);
            }

            category.setNameKr(updateCategoryRequest.getNameKr());
        }

        if (updateCategoryRequest.getNameCn() != null && !updateCategoryRequest.getNameCn().trim().isEmpty()) {
            Category categoryCn = categoryService.existsByNameCn(updateCategoryRequest.getNameCn().trim());

            if (categoryCn != null && !category.getId().equals(categoryCn.getId())) {
                throw new ApplicationException(APIStatus.CN_NAME_EXISTS);
            }

            category.setNameCn(updateCategoryRequest.getNameCn());
        }

        if (updateCategoryRequest.getPriority() != null) {
            category.setPriority(updateCategoryRequest.getPriority());
        }

        return responseUtil.successResponse(categoryService.save(category));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCategory(@PathVariable(name = "id") String id) {
        Category category = categoryService.getById(id);
        Validator.notNull(category, APIStatus.NOT_FOUND);

        return responseUtil.successResponse(category);
    }

    /**
     * The paging arguments go straight to CategoryService. The defaults are page 1, size 5, an
     * empty search key and sort field, and descending order.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getPageCategory(
            @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
            @RequestParam(name = "page", required = false, defaultValue = "1") int page,
            @RequestParam(name = "size", required = false, defaultValue = "5") int size,
            @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
            @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort) {

        Page<Category> categoryPage = categoryService.getCategoryPage(searchKey, page, size, sortField, ascSort);

        return responseUtil.successResponse(new PagingResponse(categoryPage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteCategory(@PathVariable(name = "id") String id) {
        Category category = categoryService.getById(id);
        Validator.notNull(category, APIStatus.NOT_FOUND);

        // Deletion needs both conditions: no streamer link and not default; otherwise the request
        // fails with ERR_DELETE_CATEGORY. The row is kept and only marked INACTIVE.
        if (!streamerCategoryService.existsByCategoryId(id) && !category.isDefault()) {
            category.setStatus(AppStatus.INACTIVE);
            categoryService.save(category);

            return responseUtil.successResponse("ok");
        } else {
            throw new ApplicationException(APIStatus.ERR_DELETE_CATEGORY);
        }
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN,T(com.live.common.enums.SystemRole).STREAMER,T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getCategories(@RequestParam(name = "language", required = false) Language language) {
        // The language defaults to JA when the parameter is absent. This endpoint passes false as
        // the second argument where /public passes true.
        if (language == null) {
            language = Language.JA;
        }
        return responseUtil.successResponse(categoryService.getAllByCategory(language, false));
    }

    @RequestMapping(path = "/public", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllCategory(@RequestParam(name = "language", required = false) Language language) {
        if (language == null) {
            language = Language.JA;
        }
        return responseUtil.successResponse(categoryService.getAllByCategory(language, true));
    }
}
