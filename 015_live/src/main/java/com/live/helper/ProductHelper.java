/*
 * Supports product create and update flows. It rebuilds a product's image list from a request that
 * mixes adds, replacements and deletions, and builds four-language name and description values by
 * translating the Japanese text into Chinese and Korean. It also merges unship country ids across
 * products and, after an order, emails inventory alerts for products whose stock is at or below
 * zero. Image payloads are decoded and passed to UploadHelper.checkFile before any upload starts.
 * No method here saves a product, so callers must persist what they get back.
 */
package com.live.helper;

import com.live.common.enums.AccessPermission;
import com.live.common.enums.Language;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.BASE64DecodedMultipartFile;
import com.live.controller.model.request.AddProduct;
import com.live.controller.model.request.MultiLang;
import com.live.controller.model.request.UpdateImage;
import com.live.controller.model.request.UpdateProduct;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Image;
import com.live.entity.mongo.Product;
import com.live.entity.mongo.Vendor;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AdminPermission;
import com.live.entity.mysql.Session;
import com.live.notification.helper.EmailSenderHelper;
import com.live.service.mongo.product.ProductService;
import com.live.service.mongo.vendor.VendorService;
import com.live.service.mysql.GoogleTranslateService;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.admin_permission.AdminPermissionService;
import com.live.service.mysql.session.SessionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.util.stream.Collectors.toList;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class ProductHelper {
	/**
     * Private logger
     */
    private static final Logger log = LoggerFactory.getLogger(ProductHelper.class);

    @Autowired
    private UploadHelper uploadHelper;

    @Autowired
    private EmailSenderHelper emailSenderHelper;

    @Autowired
    private VendorService vendorService;
    @Autowired
    private AdminService adminService;
    @Autowired
    private SessionService sessionService;
    @Autowired
    private AdminPermissionService adminPermissionService;
	@Autowired
    private ProductService productService;

    /**
     * Sorts each request entry by its id and data. A blank id means a new image, an id with base64
     * data replaces that image's file, and an id with blank data deletes the image. The method
     * does nothing when the request carries no images.
     */
    public void updateImage(UpdateProduct updateProduct, Product product, HttpServletRequest request, AppConfig appConfig){
		if (updateProduct.getImages() != null && !updateProduct.getImages().isEmpty()) {
			List<Image> imageAllList = product.getImages();

			List<UpdateImage> addImage = updateProduct.getImages().stream().filter(updateImage -> updateImage.getId() == null || updateImage.getId().trim().isEmpty()).collect(toList());
			List<UpdateImage> updateImages = updateProduct.getImages().stream().filter(updateImage -> updateImage.getId() != null && !updateImage.getId().trim().isEmpty() && updateImage.getImageName() != null && !updateImage.getImageName().trim().isEmpty()).collect(toList());
			List<UpdateImage> deleteImages = updateProduct.getImages().stream().filter(updateImage -> updateImage.getId() != null && !updateImage.getId().trim().isEmpty() && (updateImage.getImageName() == null || updateImage.getImageName().trim().isEmpty())).collect(toList());

			// These are the distinct ids the request names. They are used both to drop those
			// images from the kept list and to detect repeated ids.
			List<String> ids = updateProduct.getImages().stream().filter(updateImage -> updateImage.getId() != null && !updateImage.getId().trim().isEmpty()).map(UpdateImage::getId).distinct().collect(toList());

			// The result starts with the existing images the request does not mention. Replaced
			// images are added back after upload, and deleted ones simply stay out.
			List<Image> imageList = imageAllList.stream().filter(image -> ids.stream().noneMatch(_id -> _id != null && _id.equals(image.getId()))).collect(toList());

			// Replace and delete entries together make up every entry with a non-blank id, so a
			// sum above the distinct id count means an id repeats. For ids a, a, b the sum is 3
			// against 2 distinct ids, and the request is rejected.
			if((updateImages.size() + deleteImages.size()) != ids.size()) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "Duplicate image ids ");
			}
			List<String> imageIds = new ArrayList<>();
			if(product.getImages() != null && !product.getImages().isEmpty()) {
				imageIds = product.getImages().stream().map(Image::getId).collect(toList());
			}
			List<String> finalImageIds = imageIds;
			// Every referenced id must belong to one of the product's current images; otherwise
			// the update fails before any file work.
			List<String> imageIdNotExited = ids.stream().filter(imageId -> !finalImageIds.contains(imageId)).collect(toList());
			if(!imageIdNotExited.isEmpty()){
				throw new ApplicationException(APIStatus.ERR_IMAGE_NOT_FOUND);
			}
			MultipartFile[] imagesAdd = null;
			MultipartFile[] imageUpdate = null;

			if(!addImage.isEmpty()){
				imagesAdd = new MultipartFile[addImage.size()];
				for(int i = 0; i < imagesAdd.length; i++ ){
					try{
						// Each payload is decoded here only to validate it before anything is
						// uploaded, and any decoding error becomes a bad-request error.
						imagesAdd[i] = new BASE64DecodedMultipartFile(addImage.get(i).getImageName().trim());
					}  catch(Exception e){
						throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid add image base64 code");
					}
				}

				uploadHelper.checkFile(imagesAdd);
			}

			if(!updateImages.isEmpty()){
				imageUpdate = new MultipartFile[updateImages.size()];
				for(int i = 0; i < imageUpdate.length; i++ ){
					try{
						imageUpdate[i] = new BASE64DecodedMultipartFile(updateImages.get(i).getImageName().trim());
					}  catch(Exception e){
						throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid add image base64 code");
					}
				}
				uploadHelper.checkFile(imageUpdate);
			}

			if(imagesAdd != null) {
				// New images are uploaded and appended after the kept images.
				List<Image> addImageList =  uploadHelper.addImages(imagesAdd, request);
				imageList.addAll(addImageList);
			}

			if(imageUpdate != null){
				List<String> idList = updateImages.stream().map(UpdateImage::getId).collect(toList());

				List<Image> imageUpdateList = imageAllList.stream().filter(image -> idList.stream().anyMatch(_id -> _id != null && _id.equals(image.getId()))).collect(toList());

				// Pairs each existing image with the request entry that has the same id. It
				// decodes the payload again, uploads it under the upload and picture paths, and
				// stores the new file name on the existing Image object, which keeps its id.
				imageUpdateList.forEach(image -> updateImages.forEach(updateImage -> {
					if(image.getId().equals(updateImage.getId()) && updateImage.getImageName() != null) {
						MultipartFile file = new BASE64DecodedMultipartFile(updateImage.getImageName().trim());
						String imageName = uploadHelper.uploadFile(appConfig.UPLOAD + appConfig.PICTURE, file, request);
						image.setImageName(imageName);
						imageList.add(image);
					}
				}));
			}
			// The final count must be between 1 and 10. For example, 3 existing images with 1
			// deleted and 1 replaced leave 1 kept; 2 added make 3, and the replaced image makes 4.
			if(imageList.size() < 1) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "min images is 1");
			}
			if(imageList.size() > 10) {
				throw new ApplicationException(APIStatus.BAD_REQUEST, "mix images is 10");
			}
			// The image list changes only on the in-memory product.
			product.setImages(imageList);
		}
	}

	/**
	 * Japanese comes from productName and English from productNameEn, both trimmed. Chinese and
	 * Korean are translations of the Japanese name, left empty, with no translation call, when
	 * that name is blank.
	 */
	public MultiLang handleProductNameMultipleLang(AddProduct addProduct, GoogleTranslateService googleTranslateService) {
		MultiLang multiLang = new MultiLang();
		multiLang.setEn(addProduct.getProductNameEn().trim());
		multiLang.setJa(addProduct.getProductName().trim());


		String productNameZh = "";
		String productNameKo = "";
		if(!addProduct.getProductName().trim().isEmpty()) {
			productNameZh = googleTranslateService.translateText(addProduct.getProductName().trim(), "zh");
			productNameKo = googleTranslateService.translateText(addProduct.getProductName().trim(), "ko");
		}
		multiLang.setZh(productNameZh);
		multiLang.setKo(productNameKo);

		return multiLang;
	}

	/**
	 * Works like the name builder, except that null descriptions become empty strings and
	 * translation runs only for a non-empty Japanese description.
	 */
	public MultiLang handleDescriptionMultipleLang(AddProduct addProduct, GoogleTranslateService googleTranslateService) {

		String descriptionEn = addProduct.getDescriptionEn() != null ? addProduct.getDescriptionEn().trim() : "";
		String description = addProduct.getDescription() != null ? addProduct.getDescription().trim() : "";
		MultiLang multiLang = new MultiLang();
		multiLang.setEn(descriptionEn);
		multiLang.setJa(description);

		String productDescriptionZh = "";
		String productDescriptionKo = "";

		if (description != null && !description.isEmpty()) {
			productDescriptionZh = googleTranslateService.translateText(description, "zh");
			productDescriptionKo = googleTranslateService.translateText(description, "ko");
		}
		multiLang.setZh(productDescriptionZh);
		multiLang.setKo(productDescriptionKo);

		return multiLang;
	}

	/**
	 * Merges every product's unship country ids, keeping first-seen order and dropping repeats.
	 * Returns null for an empty product list, and an empty list when products exist but none has
	 * unship countries.
	 */
	public List<String> getDistinctUnshipCountryIdsFromProducts(List<Product> products){
		List<String> unshipCountryIds = new ArrayList<>();
		if(products.size() == 0) {
			return null;
		}

		products.forEach(product -> {
			if(product.getUnshipCountry() != null) {
				unshipCountryIds.addAll(product.getUnshipCountry());
			}
		});

		return unshipCountryIds
				.stream()
				.distinct()
				.collect(toList());
	}

	/**
	 * Runs on Spring's async executor when called through the bean proxy, so the order flow does
	 * not wait for these emails and exceptions here do not reach the caller.
	 */
	@Async
	public void handleProductInfoAfterMakeOrder(List<String> productIds) {
		Language la = Language.EN;

		List<Product> products = productService.getAllByIdIn(productIds);
		List<Product> warningProducts = products.stream().filter(product -> product.getQuantity() <= 0).collect(toList());
		List<Admin> adminList = adminService.getAll();
		// Only admins who opted into reporting emails are considered; order-email flags are
		// checked below.
		List<Admin> admins = adminList.stream().filter(Admin::isSendEmailReporting).collect(toList());
		AccessPermission[] adminPermissions = { AccessPermission.ACCESS_PRODUCT_LIST, AccessPermission.ACCESS_PRODUCT_SPONSOR };

		if(warningProducts.size() > 0) {
			for (Product product : warningProducts) {
				String email = null;
				String senderName = null;
				String prefixShop;
				// The edit link path depends on whether the product belongs to one fixed shop id;
				// every other shop gets the sponsor update path.
				if ("62a853e9f21acf0207642c57".equals(product.getShopId())) {
					prefixShop = "/product/update/";
				} else {
					prefixShop = "/product-sponsor/update/";
				}
				String url = prefixShop + product.getId();

				// Alerts, including the admin ones, go out only for products with a vendor id or a
				// sale order email.
				if(product.getVendorId() != null || product.getSaleOrderEmail() != null) {
					Vendor vendor = vendorService.getById(product.getVendorId());
					// A non-blank sale order email takes precedence and also serves as the display
					// name. Otherwise the vendor's email and name are used when the vendor is
					// found.
					if(product.getSaleOrderEmail() != null && !product.getSaleOrderEmail().isEmpty()) {
						email = product.getSaleOrderEmail();
						senderName = product.getSaleOrderEmail();
					} else if (vendor != null) {
						email = vendor.getEmail();
						senderName = vendor.getVendorName();
					}
						if(admins.size() > 0) {
							for (Admin admin : admins) {
								Session session = sessionService.getByAuthUserId(admin.getId());
								// The mail language follows the admin's session language when the
								// session has one; la starts as English.
								if (session != null && session.getLanguage() != null) {
									la = session.getLanguage();
								}
								boolean allowNotifyAdmin = false;
								// A super admin needs only the order-email flag. Any other admin
								// also needs at least one of the product list or sponsor product
								// permissions.
								if (admin.getRole() == SystemRole.SUPER_ADMIN && admin.isSendEmailOrder()) {
									allowNotifyAdmin = true;
								} else {
									List<AdminPermission> permissions = adminPermissionService.getByAdminIdAndPermissionsIn(admin.getId(), Arrays.asList(adminPermissions));
									if (permissions.size() > 0 && admin.isSendEmailOrder()) {
										allowNotifyAdmin = true;
									}
								}
								if (allowNotifyAdmin) {
									emailSenderHelper.sendEmailInventoryAlertAdmin(admin.getEmail(), admin.getName(), product.getProductName().getJa(), la, url);
								}
							}
						}

						// The vendor alert is skipped unless both the address and the name are
						// non-blank.
						if(email != null && !email.isEmpty() && senderName != null && !senderName.isEmpty()) {
							emailSenderHelper.sendEmailInventoryAlertVendor(email, senderName, product.getProductName().getJa());
						}
				}
			}
			
		}
	}
}
