/*
 * Serves the product REST endpoints under /api/product: admin-only create, read, page, update,
 * soft delete, hide/show and CSV export, plus unauthenticated /public reads. Admin handlers load
 * the product or shop they target and fail with a not-found status when it is absent. They call
 * checkPermission only for the ADMIN role, so SUPER_ADMIN skips that check, and then change and
 * save through productService. Images arrive as base64 strings and are decoded into
 * BASE64DecodedMultipartFile objects and checked before any upload; stored files live under
 * appConfig.UPLOAD plus appConfig.PICTURE. Two flags are kept apart: status marks soft deletion,
 * while statusProduct HIDE removes a product from the public single and list-by-ids reads.
 */
package com.live.controller;

import com.live.amazon.s3.AmazonS3Util;
import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.Language;
import com.live.common.enums.StatusGift;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.BASE64DecodedMultipartFile;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddProduct;
import com.live.controller.model.request.UpdateProduct;
import com.live.controller.model.request.UpdateProductStatus;
import com.live.controller.model.response.ExportProduct;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Country;
import com.live.entity.mongo.Image;
import com.live.entity.mongo.Product;
import com.live.entity.mongo.Shop;
import com.live.entity.mongo.Vendor;
import com.live.entity.mysql.Session;
import com.live.helper.OrderHelper;
import com.live.helper.ProductHelper;
import com.live.helper.UploadHelper;
import com.live.service.mongo.country.CountryService;
import com.live.service.mongo.oder.OderService;
import com.live.service.mongo.product.ProductService;
import com.live.service.mongo.shop.ShopService;
import com.live.service.mongo.vendor.VendorService;
import com.live.service.mysql.GoogleTranslateService;
import com.live.service.mysql.session.SessionService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.springframework.web.multipart.MultipartFile;
import org.supercsv.encoder.DefaultCsvEncoder;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

/**
 * Every handler answers through responseUtil.successResponse, which comes from
 * AbstractBaseController, and failures surface as ApplicationException carrying an APIStatus.
 */
@RestController
@RequestMapping(value = "/api/product")
public class ProductController extends AbstractBaseController {

    @Autowired
    private ProductService productService;

    @Autowired
    private ShopService shopService;

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private AmazonS3Util amazonS3Util;

    @Autowired
    private SessionService sessionService;

    @Autowired
    private ProductHelper productHelper;

    /**
     * Order storage, passed to orderHelper.reUpdateOrderDetail when a product update changes its
     * thumbnail or a name.
     */
    @Autowired
    private OderService orderService;

    @Autowired
    private OrderHelper orderHelper;

    /**
     * Supplies the Chinese and Korean text derived from Japanese names and descriptions, on both
     * create and update.
     */
    @Autowired
    private GoogleTranslateService googleTranslateService;

    @Autowired
    private CountryService countryService;

    @Autowired
    private VendorService vendorService;

    /**
     * Creates a product in the given shop. All checks run before anything is uploaded: the shop
     * and, if given, the vendor must exist, and every base64 image must decode and pass
     * validation. A malformed second image therefore fails the request with BAD_REQUEST before the
     * thumbnail or any gallery file is stored.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addProduct(@RequestBody @Valid AddProduct addProduct,
                                                      HttpServletRequest request,
                                                      @AuthSession AuthUser authUser) {

        // The shop must exist for every role; only an ADMIN is additionally checked against it.
        Shop shop = shopService.getById(addProduct.getShopId());
        Validator.notNull(shop, APIStatus.ERR_SHOP_NOT_FOUND);
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermission(shop.getId(), authUser);
        }
        // Stays null when no countries are sent, and the product is then saved without an unship
        // list.
        List<Country> unshipCountries = null;
        if (addProduct.getUnshipCountries().size() > 0) {
            unshipCountries = countryService.getByListIds(addProduct.getUnshipCountries());
        }
        // A blank vendor id skips the lookup but is still stored on the product as sent.
        if (addProduct.getVendorId() != null && !addProduct.getVendorId().trim().isEmpty()) {
            Vendor vendor = vendorService.getById(addProduct.getVendorId());
            Validator.notNull(vendor, APIStatus.ERR_VENDOR_NOT_FOUND);
        }

        MultipartFile thumbnail = null;
        MultipartFile[] images = null;
        // A blank or missing thumbnail is allowed and leaves thumbnail null, so no upload happens
        // for it.
        if (addProduct.getThumbnail() != null && !addProduct.getThumbnail().trim().isEmpty()) {
            try {
                thumbnail = new BASE64DecodedMultipartFile(addProduct.getThumbnail().trim());
            } catch (Exception e) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid avatar base64 code");
            }
            // Only these extensions are accepted for the thumbnail; gallery images are checked
            // separately by uploadHelper.checkFile.
            String[] extensions = {"png", "pjp", "jpg", "jpeg", "jfif", "pjpeg", "ico"};
            Validator.checkFileExtensionType(thumbnail, extensions);
        }
        // Each string is decoded in request order, and the first one that fails to decode aborts
        // the whole request.
        if (addProduct.getImages() != null && !addProduct.getImages().isEmpty()) {
            images = new MultipartFile[addProduct.getImages().size()];
            for (int i = 0; i < images.length; i++) {
                try {
                    images[i] = new BASE64DecodedMultipartFile(addProduct.getImages().get(i).trim());
                } catch (Exception e) {
                    throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid add image base64 code");
                }
            }
            uploadHelper.checkFile(images);
        }
        // The id is generated here rather than by the store, so it is already set before saving.
        Product product = new Product();
        product.setId(UniqueID.getUUID());
        // images may still be null here when the request carried none; addImages receives it as
        // is.
        List<Image> imageList = uploadHelper.addImages(images, request);
        String fileName = null;
        if (thumbnail != null) {
            // Thumbnails share the same UPLOAD plus PICTURE directory that deleteProduct and
            // updateProduct use to build delete keys.
            String pathDirectory = appConfig.UPLOAD + appConfig.PICTURE;
            fileName = uploadHelper.uploadFile(pathDirectory, thumbnail, request);
        }
        // The thumbnail field is left unset when no file was uploaded.
        if (fileName != null) {
            product.setThumbnail(fileName);
        }
        // Names and descriptions are built by productHelper from the request, with the translate
        // service passed in for the derived languages.
        product.setProductName(productHelper.handleProductNameMultipleLang(addProduct, googleTranslateService));
        product.setDescription(productHelper.handleDescriptionMultipleLang(addProduct, googleTranslateService));
        product.setImages(imageList);
        product.setStatusProduct(addProduct.getStatusProduct());
        product.setPurchasePrice(addProduct.getPurchasePrice());
        product.setSalePrice(addProduct.getSalePrice());
        product.setPoint(addProduct.getPoint());
        product.setQuantity(addProduct.getQuantity());
        product.setMaxOrderQuantity(addProduct.getMaxQuantityOrder());
        product.setShopId(shop.getId());
        product.setVendorId(addProduct.getVendorId());
        product.setSaleOrderEmail(addProduct.getSaleOrderEmail());
        product.setReduceTax(addProduct.isReduceTax());
        product.setPriority(addProduct.getPriority());
        // Stored ids come from the Country records the lookup returned, not from the request, so
        // with request ids [A, B] where only A is found the product keeps [A].
        if (unshipCountries != null && unshipCountries.size() > 0) {
            List<String> unshipIds = unshipCountries.stream().map(Country::getId).collect(Collectors.toList());
            product.setUnshipCountry(unshipIds);
        }
        // status is the soft-delete flag, independent of statusProduct, which the request sets for
        // hiding.
        product.setStatus(AppStatus.ACTIVE);
        // Timestamps are converted to UTC before storing, matching updatedDate in updateProduct.
        product.setCreatedDate(DateUtil.convertToUTC(new Date()));
        productService.save(product);

        return responseUtil.successResponse(product);
    }

    /**
     * Admin read of one product, whatever its statusProduct.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path="/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProductDetail(@PathVariable(name = "id") String id,
                                                            @AuthSession AuthUser authUser) {
        Product product = productService.getById(id);
        Validator.notNull(product, APIStatus.ERR_PRODUCT_NOT_FOUND);
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermission(product.getShopId(), authUser);
        }
        // Gallery images are reordered by dateSort ascending on the returned object only; the
        // sorted order is not saved back.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            List<Image> images = product.getImages().stream().sorted(Comparator.comparing(Image::getDateSort)).collect(Collectors.toList());
            product.setImages(images);
        }
        return responseUtil.successResponse(product);
    }

    /**
     * No authority check. A hidden product answers ERR_PRODUCT_NOT_FOUND, the same status as a
     * missing id, so callers cannot tell the two apart.
     */
    @RequestMapping(path="/public/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProduct(@PathVariable(name = "id") String id) {
        Product product = productService.getById(id);
        Validator.notNull(product, APIStatus.ERR_PRODUCT_NOT_FOUND);

        if (StatusGift.HIDE.equals(product.getStatusProduct())) {
            throw new ApplicationException(APIStatus.ERR_PRODUCT_NOT_FOUND);
        }

        // Same dateSort ordering as the admin detail read, applied only to the response.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            List<Image> images = product.getImages().stream().sorted(Comparator.comparing(Image::getDateSort)).collect(Collectors.toList());
            product.setImages(images);
        }
        return responseUtil.successResponse(product);
    }

    /**
     * Admin product page, defaulting to page 1 with 10 items. The shop lookup and permission check
     * run only when shop_id is non-blank, so an ADMIN who omits it gets the page without any shop
     * check.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProductPage(@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                          @RequestParam(name = "shop_id", required = false) String shopId,
                                                          @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                          @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                          @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                          @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                          @AuthSession AuthUser authUser) {
        if (shopId != null && !shopId.trim().isEmpty()) {
            Shop shop = shopService.getById(shopId.trim());
            Validator.notNull(shop, APIStatus.ERR_SHOP_NOT_FOUND);
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermission(shop.getId(), authUser);
            }
        }
        // Search, sort and paging values are passed to the service as received.
        Page<Product> productPage = productService.getProducts(shopId, searchKey, sortField, ascSort, pageNumber, pageSize, false);
        return responseUtil.successResponse(new PagingResponse(productPage));
    }

    /**
     * Unauthenticated listing: only the shop's existence is checked. language, default ja, goes to
     * getProductsWithPriority together with the search key.
     */
    @RequestMapping(path = "/public", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProductPublic(@RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                            @RequestParam(name = "shop_id", required = false) String shopId,
                                                            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                            @RequestParam(name = "language", required = false, defaultValue = "ja") String searchLang) {
        if (shopId != null && !shopId.trim().isEmpty()) {
            Shop shop = shopService.getById(shopId.trim());
            Validator.notNull(shop, APIStatus.ERR_SHOP_NOT_FOUND);
        }
        Page<Product> productPage = productService.getProductsWithPriority(shopId, searchKey, searchLang, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(productPage));
    }

    /**
     * Soft delete: the record stays, is marked INACTIVE and saved first, and then each gallery
     * image file is removed from S3.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteProduct(@PathVariable(name = "id") String id,
                                                         @AuthSession AuthUser authUser) {
        Product product = productService.getById(id);
        Validator.notNull(product, APIStatus.ERR_PRODUCT_NOT_FOUND);
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermission(product.getShopId(), authUser);
        }
        product.setStatus(AppStatus.INACTIVE);
        productService.save(product);

        // Appending the builder to a string uses its toString, so each key is UPLOAD + PICTURE +
        // "/" + image name.
        StringBuilder filePathBuilder = new StringBuilder().append(appConfig.UPLOAD).append(appConfig.PICTURE);
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            for (Image image : product.getImages()) {
                amazonS3Util.deleteFile(filePathBuilder + "/" + image.getImageName());
            }
        }
        return responseUtil.successResponse("OK");
    }

    /**
     * Partial update. Most numeric and flag fields change only when non-null in the request, but
     * vendorId is always copied and both descriptions are always replaced. isChange records
     * whether the thumbnail or a name changed, which decides whether order details are refreshed
     * after saving.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateProduct(@RequestBody @Valid UpdateProduct updateProduct,
                                                         @PathVariable(name = "id") String id,
                                                         HttpServletRequest request,
                                                         @AuthSession AuthUser authUser) {
        Product product = productService.getById(id);
        Validator.notNull(product, APIStatus.ERR_PRODUCT_NOT_FOUND);
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermission(product.getShopId(), authUser);
        }
        // Unlike addProduct, a present but empty list is looked up too.
        List<Country> unshipCountries = null;
        if (updateProduct.getUnshipCountries() != null) {
            unshipCountries = countryService.getByListIds(updateProduct.getUnshipCountries());
        }
        if (updateProduct.getVendorId() != null && !updateProduct.getVendorId().trim().isEmpty()) {
            Vendor vendor = vendorService.getById(updateProduct.getVendorId());
            Validator.notNull(vendor, APIStatus.ERR_VENDOR_NOT_FOUND);
        }
        MultipartFile thumbnail = null;
        boolean isChange = false;
        // Same decoding and extension rules as addProduct; a blank thumbnail keeps the current
        // one.
        if (updateProduct.getThumbnail() != null && !updateProduct.getThumbnail().trim().isEmpty()) {
            try {
                thumbnail = new BASE64DecodedMultipartFile(updateProduct.getThumbnail().trim());
            } catch (Exception e) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid avatar base64 code");
            }
            String[] extensions = {"png", "pjp", "jpg", "jpeg", "jfif", "pjpeg", "ico"};
            Validator.checkFileExtensionType(thumbnail, extensions);
        }
        // Gallery additions and removals are delegated to productHelper.updateImage, which
        // receives the request and config it needs for uploading.
        productHelper.updateImage(updateProduct, product, request, appConfig);
        String fileName = null;
        // The old S3 key is built from product.getThumbnail() before it is replaced below, so the
        // delete has to come first.
        if (thumbnail != null) {
            StringBuilder filePathBuilder = new StringBuilder().append(appConfig.UPLOAD).append(appConfig.PICTURE);
            amazonS3Util.deleteFile(filePathBuilder + "/" + product.getThumbnail());
            String pathDirectory = appConfig.UPLOAD + appConfig.PICTURE;
            fileName = uploadHelper.uploadFile(pathDirectory, thumbnail, request);
        }
        if (fileName != null) {
            product.setThumbnail(fileName);
            isChange = true;
        }
        // The English name is set only when non-blank and different from the stored one after
        // trimming, and no other language is derived from it.
        if (updateProduct.getProductNameEn() != null && !updateProduct.getProductNameEn().trim().isEmpty()
                && !product.getProductName().getEn().equals(updateProduct.getProductNameEn().trim())) {
            product.getProductName().setEn(updateProduct.getProductNameEn().trim());
            isChange = true;
        }

        // A changed Japanese name triggers two translation calls, to zh and ko, and all three
        // values are overwritten together.
        if (updateProduct.getProductName() != null && !updateProduct.getProductName().trim().isEmpty() && !product.getProductName().getJa().equals(updateProduct.getProductName().trim())) {
            String productNameZh = googleTranslateService.translateText(updateProduct.getProductName().trim(), "zh");
            String productNameKo = googleTranslateService.translateText(updateProduct.getProductName().trim(), "ko");
            product.getProductName().setJa(updateProduct.getProductName());
            product.getProductName().setZh(productNameZh);
            product.getProductName().setKo(productNameKo);
            isChange = true;
        }
        //handle description
        if (updateProduct.getDescriptionEn() != null && !updateProduct.getDescriptionEn().isEmpty()) {
            // An empty or missing English description becomes an empty string instead of keeping
            // the old text.
            product.getDescription().setEn(updateProduct.getDescriptionEn());
        } else {
            product.getDescription().setEn("");
        }

        // Any non-empty Japanese description is translated again on every update, even when
        // unchanged; an empty or missing one blanks ja, zh and ko.
        if (updateProduct.getDescription() != null && !updateProduct.getDescription().isEmpty()) {
            String productDescZh = googleTranslateService.translateText(updateProduct.getDescription().trim(), "zh");
            String productDescKo = googleTranslateService.translateText(updateProduct.getDescription().trim(), "ko");
            product.getDescription().setJa(updateProduct.getDescription());
            product.getDescription().setZh(productDescZh);
            product.getDescription().setKo(productDescKo);
        } else {
            product.getDescription().setJa("");
            product.getDescription().setZh("");
            product.getDescription().setKo("");
        }

        // From here on, a null request field leaves the stored value unchanged.
        if (updateProduct.getQuantity() != null) {
            product.setQuantity(updateProduct.getQuantity());
        }

        if (updateProduct.getMaxQuantityOrder() != null) {
            product.setMaxOrderQuantity(updateProduct.getMaxQuantityOrder());
        }
        if (updateProduct.getPurchasePrice() != null) {
            product.setPurchasePrice(updateProduct.getPurchasePrice());
        }
        if (updateProduct.getSalePrice() != null) {
            product.setSalePrice(updateProduct.getSalePrice());
        }
        if (updateProduct.getPoint() != null) {
            product.setPoint(updateProduct.getPoint());
        }
        if (updateProduct.getReduceTax() != null) {
            product.setReduceTax(updateProduct.getReduceTax());
        }
        // Copied without a null check, so omitting vendorId clears the product's vendor.
        product.setVendorId(updateProduct.getVendorId());
        if (updateProduct.getSaleOrderEmail() != null) {
            product.setSaleOrderEmail(updateProduct.getSaleOrderEmail());
        }

        // The raw request ids are stored first, and the block below replaces them with the found
        // ids when the lookup found any. An empty list therefore clears the unship list, and if
        // none of the ids is found, the raw ids remain.
        if (updateProduct.getUnshipCountries() != null) {
            product.setUnshipCountry(updateProduct.getUnshipCountries());
        }

        if (updateProduct.getPriority() != null) {
            product.setPriority(updateProduct.getPriority());
        }
        if (unshipCountries != null && unshipCountries.size() > 0) {
            List<String> unshipIds = unshipCountries.stream().map(Country::getId).collect(Collectors.toList());
            product.setUnshipCountry(unshipIds);
        }

        // Stamped in UTC like createdDate in addProduct.
        product.setUpdatedDate(DateUtil.convertToUTC(new Date()));
        productService.save(product);
        // Runs after the save, so reUpdateOrderDetail receives the product already stored with its
        // new name or thumbnail.
        if (isChange) {
            orderHelper.reUpdateOrderDetail(product, orderService);
        }

        return responseUtil.successResponse(product);
    }

    /**
     * Streams every matching product as a CSV download straight to the servlet response, with no
     * paging. The caller must have a session, since its language picks the file name.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/export", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportProduct(HttpServletResponse response,
                                                         @RequestParam(name = "shop_id", required = false) String shopId,
                                                         @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                         @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                         @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                         @AuthSession AuthUser authUser) {

        // The shop check has the same rules as getProductPage: it runs only when shop_id is
        // non-blank.
        if (shopId != null && !shopId.trim().isEmpty()) {
            Shop shop = shopService.getById(shopId.trim());
            Validator.notNull(shop, APIStatus.ERR_SHOP_NOT_FOUND);
            if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
                checkPermission(shop.getId(), authUser);
            }
        }
        // A missing session is reported as UNAUTHORIZED, before any product is loaded.
        Session session = sessionService.getByAuthUserId(authUser.getId());
        Validator.notNull(session, APIStatus.UNAUTHORIZED);
        List<Product> products = productService.getAllProduct(shopId, searchKey, sortField, ascSort);
        String csvFileName = "Product.csv";
        // Only Language.JA swaps in the Japanese file name; any other language keeps Product.csv.
        if (Language.JA.equals(session.getLanguage())) {
            csvFileName = "製品.csv";
        }
        // Headers must be set before the first write to the output stream, which commits the
        // response.
        response.setContentType("text/csv");
        String headerKey = "Content-Disposition";
        String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");

        // The column labels stay the same whatever the session language; headerMapping gives the
        // ExportProduct property written under each label, matched by position.
        String[] headers = {"商品名", "製品価格", "量", "見せる"};
        String[] headerMapping = {"productName", "price", "quantity", "statusProduct"};
        try {
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // A leading U+FEFF byte order mark lets spreadsheet readers detect UTF-8 and show the
            // Japanese headers properly.
            writer.write('\ufeff');
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer,
                    new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                            .useEncoder(new DefaultCsvEncoder())
                            .build());
            csvWriter.writeHeader(headers);
            // With no products, only the header row is written.
            if (!products.isEmpty()) {
                for (Product product : products) {
                    csvWriter.write(new ExportProduct(product), headerMapping);
                }
            }
            // Flushing before closing pushes the buffered rows to the response stream; an
            // IOException from either call becomes INTERNAL_SYSTEM_ERROR.
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }
        return responseUtil.successResponse("");
    }

    /**
     * Public batch read. Ids are deduplicated first, so [a, a, b] asks for [a, b]. Hidden products
     * are then dropped, and ids with no match are simply absent from the result, never an error.
     */
    @RequestMapping(path = "/public/list", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getProductByListIds(@RequestParam(name = "ids") List<String> ids) {
        List<String> idList = ids.stream().distinct().collect(Collectors.toList());
        List<Product> products = productService.getAllByIdInAndStatus(idList);
        // The ids of hidden products are collected first and then filtered out of the list by id.
        List<Product> hiddenProducts = products.stream().filter(product -> StatusGift.HIDE.equals(product.getStatusProduct())).collect(Collectors.toList());
        if (hiddenProducts.size() > 0) {
            List<String> hiddenIds = hiddenProducts.stream().map(Product::getId).collect(Collectors.toList());
            products = products.stream().filter(item -> !hiddenIds.contains(item.getId())).collect(Collectors.toList());
        }
        return responseUtil.successResponse(products);
    }

    /**
     * Public lookup of where a set of products can ship. The number of distinct ids must equal the
     * number of products returned, so [a, b, a] needs two products and fails entirely if one is
     * missing.
     */
    @RequestMapping(path = "/public/product-countries", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getShippedCountriesByProducts(@RequestParam(name = "ids") List<String> ids) {
        List<String> idList = ids.stream().distinct().collect(Collectors.toList());
        List<Product> products = productService.getAllByIdInAndStatus(idList);
        // Compared against the deduplicated list, so repeated ids in the request do not trigger
        // the error.
        if (products.size() != idList.size()) {
            throw new ApplicationException(APIStatus.ERR_PRODUCT_NOT_FOUND);
        }
        List<String> unshipCountryIds = new ArrayList<>();
        // The unship ids of all products are merged and then deduplicated: a with [X] and b with
        // [X, Y] give [X, Y]. That list goes to countryService.getByListIdsNotIn, whose result is
        // returned.
        products.forEach(product -> unshipCountryIds.addAll(product.getUnshipCountry()));
        List<String> unshipCountries = unshipCountryIds.stream().distinct().collect(Collectors.toList());
        List<Country> countryShipList = countryService.getByListIdsNotIn(unshipCountries);
        return responseUtil.successResponse(countryShipList);
    }

    /**
     * Changes only statusProduct. HIDE makes the public single-product and list-by-ids reads treat
     * the product as absent, and status and all other fields stay untouched.
     */
    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}/hide-status", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateProductStatus(@PathVariable(name = "id") String id,
                                                               @RequestBody @Valid UpdateProductStatus status,
                                                               @AuthSession AuthUser authUser) {
        Product product = productService.getById(id);
        Validator.notNull(product, APIStatus.ERR_PRODUCT_NOT_FOUND);
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermission(product.getShopId(), authUser);
        }
        product.setStatusProduct(status.getStatusProduct());
        productService.save(product);
        return responseUtil.successResponse("Ok");
    }

    /**
     * Every caller in this class invokes it only for the ADMIN role. One fixed shop id requires
     * ACCESS_PRODUCT_SPONSOR and every other shop requires ACCESS_PRODUCT_LIST; the check itself
     * is checkPermissionAdminUser from AbstractBaseController.
     */
    public void checkPermission(String shopId, AuthUser authUser) {
        if (shopId.equals("62a6ba3cf21acf6ba7a12ca5")) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_PRODUCT_SPONSOR);
        } else {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_PRODUCT_LIST);
        }
    }
}
