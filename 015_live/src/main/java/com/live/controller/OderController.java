/*
 * Exposes REST endpoints under /api/order for placing, listing, reading, updating, cancelling and
 * exporting orders stored in Mongo, with delivery addresses and viewers kept in MySQL. Placing an
 * order validates the cart, reserves stock through syncQuantity, then, for each shop involved,
 * builds one order, charges the viewer's saved Stripe customer, awards points, saves the order,
 * advances a shared order-number counter and notifies admin and vendor. Stock is given back
 * through the same syncQuantity method when a charge fails. Status changes go through updateOrder,
 * which enforces allowed transitions and calls Stripe for refunds. The CSV export streams every
 * matching order straight into the servlet response.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.Language;
import com.live.common.enums.OrderStatus;
import com.live.common.enums.StatusGift;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddOder;
import com.live.controller.model.request.OderDetailRequest;
import com.live.controller.model.request.OrderAddress;
import com.live.controller.model.request.UpdateOrder;
import com.live.controller.model.response.AddressOderResponse;
import com.live.controller.model.response.ExportOder;
import com.live.controller.model.response.OrderResponse;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.model.response.ProductRes;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Counters;
import com.live.entity.mongo.Country;
import com.live.entity.mongo.Oder;
import com.live.entity.mongo.OderDetail;
import com.live.entity.mongo.Product;
import com.live.entity.mongo.Shop;
import com.live.entity.mysql.AddressOder;
import com.live.entity.mysql.Session;
import com.live.entity.mysql.Viewer;
import com.live.helper.OrderHelper;
import com.live.helper.ProductHelper;
import com.live.service.mongo.counters.CountersService;
import com.live.service.mongo.country.CountryService;
import com.live.service.mongo.oder.OderService;
import com.live.service.mongo.product.ProductService;
import com.live.service.mongo.shop.ShopService;
import com.live.service.mysql.address_oder.AddressOderService;
import com.live.service.mysql.payment.PaymentService;
import com.live.service.mysql.session.SessionService;
import com.live.service.mysql.viewer.ViewerService;
import com.stripe.model.Charge;
import com.stripe.model.Refund;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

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
import org.supercsv.encoder.DefaultCsvEncoder;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;

/**
 * Controller mounted at /api/order; responseUtil and checkPermissionAdminUser come from
 * AbstractBaseController, which every handler here relies on to build its response or check admin
 * access.
 */
@RestController
@RequestMapping("/api/order")
public class OderController extends AbstractBaseController {

    /**
     * Parses incoming delivery dates and formats export dates as year/month/day; the single
     * instance is shared by all requests to this controller.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

    @Autowired
    private ProductService productService;

    @Autowired
    private OderService oderService;

    @Autowired
    private SessionService sessionService;

    @Autowired
    private AddressOderService addressOderService;

    @Autowired
    private PaymentService paymentService;

    @Autowired
    private OrderHelper orderHelper;

    @Autowired
    private ViewerService viewerService;

    @Autowired
    private ProductHelper productHelper;

    @Autowired
    private CountryService countryService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private ShopService shopService;

    @Autowired
    private CountersService countersService;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addOrder(@RequestBody @Valid AddOder param,
                                                    @AuthSession AuthUser authUser) {
        // Placing an order needs a viewer with a stored Stripe customer id, because the charge
        // further down is made against that customer rather than a card in the request; a viewer
        // without one is rejected before any stock is touched.
        Viewer viewer = viewerService.getById(authUser.getId());
        if (viewer == null || viewer.getCustomerId() == null) {
            throw new ApplicationException(APIStatus.CARD_NUMBER_INVALID);
        }
        // Duplicate product lines are refused: two request lines for the same product give one
        // distinct id against two lines, so the sizes differ and ERR_PRODUCT_NOT_FOUND is thrown.
        List<String> productIds = param.getOderDetails().stream().map(OderDetailRequest::getProductId).distinct().collect(Collectors.toList());
        if (productIds.size() != param.getOderDetails().size()) {
            throw new ApplicationException(APIStatus.ERR_PRODUCT_NOT_FOUND, "Inputted product ids might be not found");
        }

        // Email and phone are checked trimmed, matching how they are stored on the order later.
        Validator.validateEmail(param.getEmail().trim());
        Validator.validPhoneNumber(param.getPhone().trim());

        // Fewer products returned than distinct ids requested means at least one id matched
        // nothing the service accepts, so the whole order is refused.
        List<Product> products = productService.getAllByIdInAndStatus(productIds);
        if (products.size() != productIds.size()) {
            throw new ApplicationException(APIStatus.ERR_PRODUCT_NOT_FOUND);
        }

        // Products are grouped by shop later, so every product must carry a shop id; an empty list
        // here means none of them had one.
        List<String> shopIds = products.stream().map(Product::getShopId).distinct().collect(Collectors.toList());
        if (shopIds.isEmpty()) {
            throw new ApplicationException(APIStatus.BAD_PARAMS, "Products don't have shopId");
        }
        List<Shop> shops = shopService.getByIds(shopIds);
        if (shops.isEmpty()) {
            throw new ApplicationException(APIStatus.ERR_SHOP_NOT_FOUND);
        }

        // Any product marked HIDE blocks the whole order, even if the other products are
        // orderable.
        List<Product> hiddenProducts = products.stream().filter(productItem -> StatusGift.HIDE.equals(productItem.getStatusProduct())).collect(Collectors.toList());
        if (hiddenProducts.size() > 0) {
            throw new ApplicationException(APIStatus.ERR_PAYMENT_FAIL, "Cannot make order for hidden Product(s)");
        }

        Country country = countryService.getById(param.getCountryId());
        Validator.notNull(country, APIStatus.ERR_COUNTRY_NOT_FOUND);

        // A country counts as Japan if any of its English, Japanese, Chinese or Korean names
        // match; only then is a prefecture mandatory.
        if (country.getCountryName().getEn().equals("Japan") || country.getCountryName().getJa().equals("日本") || country.getCountryName().getZh().equals("日本") || country.getCountryName().getKo().equals("일본")) {
            if (param.getPrefecture().isEmpty()) {
                throw new ApplicationException(APIStatus.BAD_PARAMS, "Missing the Prefecture");
            }
        }

        // If any ordered product lists the destination country as unshippable, the whole order is
        // refused before stock is reserved.
        List<String> unshipCountryIds = productHelper.getDistinctUnshipCountryIdsFromProducts(products);
        if (unshipCountryIds.size() > 0 && unshipCountryIds.contains(param.getCountryId())) {
            throw new ApplicationException(APIStatus.ERR_ORDER_CANNOT_BE_SHIPPED);
        }
        // sync quantity product when request make order
        syncQuantity(productIds, param.getOderDetails(), false);

        // One order, one charge and one pair of notifications are produced per shop, so a cart
        // spanning three shops creates three orders and three Stripe charges; stock for the whole
        // cart was already reserved before this loop.
        for (Shop shop : shops) {
            List<Product> productList = products.stream().filter(productItem -> shop.getId().equals(productItem.getShopId())).collect(Collectors.toList());
            // The counter is read fresh for each shop so consecutive orders in one request get
            // consecutive numbers, since the previous iteration saved the advanced value.
            Counters counter = countersService.getById("62fc4fdf200b153db863c368");
            long nextSequence = counter.getSeq();
            List<OderDetail> oderDetails = new ArrayList<>();
            List<Product> updateProducts = new ArrayList<>();
            Oder oder = new Oder();
            // Post-increment: with a counter seq of 1005 the order number is "1005" and
            // nextSequence becomes 1006, which is what gets saved back to the counter after the
            // order is stored.
            oder.setOrderNumber(String.valueOf(nextSequence++));
            // Shipping fee comes from the destination country's zone and is taxed at 10%, so a fee
            // of 1000 starts totalTax at 100 before any product tax is added.
            double shippingFee = country.getZone().getShippingFee();
            double totalTax = shippingFee * 0.1;
            double totalPoint = 0;
            double total = 0;
            // Walks every request line but keeps only those whose product belongs to the current
            // shop; lines for other shops are skipped here and handled in their own iteration.
            for (int i = 0; i < param.getOderDetails().size(); i++) {
                OderDetailRequest oderDetail = param.getOderDetails().get(i);
                Product product = productList.stream().filter(item -> item.getId().equals(oderDetail.getProductId())).findFirst().orElse(null);
                if (product == null) {
                    continue;
                }
                OderDetail _oderDetail = new OderDetail();
                _oderDetail.setProductId(oderDetail.getProductId());
                _oderDetail.setVendorId(product.getVendorId());
                _oderDetail.setProductName(product.getProductName());
                _oderDetail.setThumbnail(product.getThumbnail());
                _oderDetail.setQuantity(oderDetail.getQuantity());
                _oderDetail.setPrice(product.getSalePrice());
                // Line total is quantity times the product's current sale price, not a price sent
                // by the client.
                _oderDetail.setTotalPrice(oderDetail.getQuantity() * product.getSalePrice());
                total += (oderDetail.getQuantity() * product.getSalePrice());
                // Reduced-tax products use 8%, others 10%, and each line's tax is rounded on its
                // own: quantity 2 at 550 with reduced tax adds round(1100 * 0.08) = 88.
                double taxPercent = product.isReduceTax() ? 0.08 : 0.1;
                totalTax += Math.round(oderDetail.getQuantity() * product.getSalePrice() * taxPercent);
                // Points earned are quantity times the product's point value, summed over the
                // shop's lines and later added to the viewer's balance.
                totalPoint = totalPoint + (oderDetail.getQuantity() * product.getPoint());
                _oderDetail.setPoint(product.getPoint());
                _oderDetail.setTotalPoint(oderDetail.getQuantity() * product.getPoint());
                _oderDetail.setPurchasePrice(product.getPurchasePrice());
                _oderDetail.setReduceTax(product.isReduceTax());
                oderDetails.add(_oderDetail);
                updateProducts.add(product);
            }
            oder.setCustomerName(param.getCustomerName().trim());
            oder.setEmail(param.getEmail().trim());
            oder.setPhone(param.getPhone().trim());
            oder.setOrderNote(param.getOrderNote());
            oder.setViewerId(authUser.getId());
            oder.setStatus(OrderStatus.PENDING);
            oder.setOderDetails(oderDetails);

            // Save information delivery
            AddressOder addressOder = addressOderService.getByViewerId(authUser.getId());
            // Each viewer keeps a single delivery address record, created on first order and
            // overwritten by every later order.
            if (addressOder == null) {
                addressOder = new AddressOder();
                addressOder.setId(UniqueID.getUUID());
                addressOder.setViewerId(authUser.getId());
            }
            addressOder.setPostalCode(param.getPostalCode());
            // Prefecture is written only for Japan; for other countries an existing record keeps
            // whatever prefecture it held before.
            if (country.getCountryName().getJa().equals("日本") || country.getCountryName().getEn().equals("Japan") || country.getCountryName().getZh().equals("日本") || country.getCountryName().getKo().equals("일본")) {
                addressOder.setPrefecture(param.getPrefecture());
            }
            addressOder.setCountry(param.getCountryId());
            addressOder.setAddress1(param.getAddress_1());
            addressOder.setAddress2(param.getAddress_2());
            addressOderService.save(addressOder);

            // The order stores its own copy of the address built from the saved record and
            // country, so later address edits go through the address record, not the order.
            oder.setAddress(new OrderAddress(addressOder, country));
            oder.setShippingFee(country.getZone().getShippingFee());

            // set order date
            oder.setCreatedDate(DateUtil.convertToUTC(new Date()));

            Charge charge;
            try {
                // The amount charged is the rounded sum of goods, tax and shipping: goods 1100,
                // tax 100 + 88 = 188 and shipping 1000 give a charge of 2288. Any failure restores
                // stock for every line in the request and ends the request with ERR_PAYMENT_FAIL.
                charge = paymentService.payment(viewer.getCustomerId(), Math.round(total + totalTax + shippingFee));
                if (charge == null) {
                    // sync quantity product when charge money is fail
                    syncQuantity(productIds, param.getOderDetails(), true);
                    throw new ApplicationException(APIStatus.ERR_PAYMENT_FAIL, "Charge money from Stripe is fail");
                }
            } catch (Exception e) {
                syncQuantity(productIds, param.getOderDetails(), true);
                throw new ApplicationException(APIStatus.ERR_PAYMENT_FAIL, "Stripe exception error " + e.getMessage());
            }
            // The Stripe charge id is kept as the transaction id; updateOrder needs it later to
            // issue a refund.
            oder.setTransactionId(charge.getId());
            // Stored total uses the same rounded sum that was charged, so the order total matches
            // the payment.
            oder.setTotalPrice(Math.round(total + totalTax + shippingFee));

            // Update viewer info and viewer' point
            viewer.setPhone(param.getPhone());
            // Points accumulate on the viewer object across shop iterations, so a multi-shop cart
            // adds each shop's points to the running balance before each save.
            double plusPoints = viewer.getPoint() + totalPoint;
            viewer.setPoint(plusPoints);
            viewerService.save(viewer);

            // Insert new order get order id
            oder = oderService.save(oder);

            //Update counter
            counter.setSeq(nextSequence);
            // The counter is advanced only after the order has been saved, so a failure before
            // this point leaves the number unused and the next order reuses it.
            countersService.save(counter);

            // build upload image url
            final String awsURL = "https://"
                    + appConfig.awsS3Bucket
                    + ".s3." + appConfig.awsS3Region + ".amazonaws.com/"
                    + appConfig.UPLOAD
                    + appConfig.PICTURE
                    + "/";

            // Only products that actually landed in this shop's order are passed on for post-order
            // handling.
            List<String> updateProductIds = updateProducts.stream().map(Product::getId).collect(Collectors.toList());
            productHelper.handleProductInfoAfterMakeOrder(updateProductIds);
            // Notify admin and vendor about the new order
            orderHelper.sendNotificationNewOrderToAdmin(oder, shippingFee, totalTax, awsURL);

            // The vendor notification receives the shipping fee but no tax figure, unlike the
            // admin notification above.
            orderHelper.sendNotificationNewOrderToVendor(oder, shippingFee, awsURL);
        }
        // Success is returned only after every shop's order has been charged and saved; a failure
        // midway leaves earlier shops' orders in place.
        return responseUtil.successResponse("OK");
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/address", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAddressOrder(@AuthSession AuthUser authUser) {
        // The viewer must exist even though only the address is returned; a missing viewer gives
        // NOT_FOUND.
        Viewer viewer = viewerService.getById(authUser.getId());
        Validator.notNull(viewer, APIStatus.NOT_FOUND, "Viewer not found");
        AddressOder addressOder = addressOderService.getByViewerId(authUser.getId());
        AddressOderResponse response = new AddressOderResponse();
        // With no saved address the response is still returned, with all fields left unset.
        if (addressOder != null) {
            response.setPostalCode(addressOder.getPostalCode());
            response.setPrefecture(addressOder.getPrefecture());
            response.setAddress1(addressOder.getAddress1());
            response.setAddress2(addressOder.getAddress2());
        }
        return responseUtil.successResponse(response);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN, T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getOrderPage(@AuthSession AuthUser authUser,
                                                        @RequestParam(name = "status", required = false) OrderStatus status,
                                                        @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                        @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                        @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                        @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
                                                        @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
                                                        @RequestParam(name = "language", required = false, defaultValue = "ja") String searchLang) {
        // Viewers are limited to their own orders by passing their id; admins pass null in its
        // place.
        String viewerId = authUser.getSystemRole() == SystemRole.VIEWER ? authUser.getId() : null;
        Page<Oder> oderPage = oderService.getOderPage(viewerId, status, searchKey, sortField, ascSort, searchLang, pageNumber, pageSize);
        return responseUtil.successResponse(new PagingResponse(oderPage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN, T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getOrder(@PathVariable(name = "id") String id) {
        // Order lookup is by id alone; the role check above is the only access control on this
        // read.
        Oder oder = oderService.getById(id);
        Validator.notNull(oder, APIStatus.ERR_ORDER_NOT_FOUND);
        List<ProductRes> products = new ArrayList<>();
        // Product details are re-read so the response reflects current product data alongside what
        // was recorded on each line; lines whose product no longer exists are dropped from the
        // product list.
        if (oder.getOderDetails() != null && !oder.getOderDetails().isEmpty()) {
            List<String> productIds = oder.getOderDetails().stream().map(OderDetail::getProductId).collect(Collectors.toList());
            List<Product> productList = productService.getAllByIdIn(productIds);
            for (OderDetail oderDetail : oder.getOderDetails()) {
                Product product = productList.stream().filter(item -> item.getId().equals(oderDetail.getProductId())).findFirst().orElse(null);
                if (product == null) {
                    continue;
                }
                products.add(new ProductRes(product, oderDetail));
            }
        }

        return responseUtil.successResponse(new OrderResponse(oder, products));
    }

    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateOrder(@PathVariable(name = "id") String id, @RequestBody @Valid UpdateOrder param) {
        Oder oder = oderService.getById(id);
        Validator.notNull(oder, APIStatus.ERR_ORDER_NOT_FOUND);
        // Transition rules apply only when a different status is requested; resending the current
        // status skips them. PENDING can never be set here, since it is only produced by addOrder.
        if (param.getStatus() != null && !param.getStatus().equals(oder.getStatus())) {
            if (OrderStatus.PENDING.equals(param.getStatus())) {
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Status Invalid");
            }
            switch (param.getStatus()) {
                // Cancelling is allowed from any status except REFUNDED and needs a non-blank
                // cancel reason.
                case CANCELLED:
                    if (OrderStatus.REFUNDED.equals(oder.getStatus())) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot Cancel Order");
                    }
                    if (param.getCancelReason() == null || param.getCancelReason().trim().isEmpty()) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "CancelReason is Request");
                    }
                    break;
                // Processing is allowed only from PENDING and needs a delivery date, which is
                // parsed and stored in the step below.
                case PROCESSING:
                    if (!OrderStatus.PENDING.equals(oder.getStatus())) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot Process Order");
                    }
                    if (param.getDeliveryDate() == null || param.getDeliveryDate().trim().isEmpty()) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "DeliveryDate is Request");
                    }
                    break;
                // Refunding needs a non-blank reason; the Stripe refund itself happens after the
                // date and cancel steps, before saving.
                case REFUNDED:
                    if (param.getRefundReason() == null || param.getRefundReason().trim().isEmpty()) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "RefundReason is Request");
                    }
                    break;
                // Delivery can only follow PROCESSING, giving the path PENDING to PROCESSING to
                // DELIVERED.
                case DELIVERED:
                    if (!OrderStatus.PROCESSING.equals(oder.getStatus())) {
                        throw new ApplicationException(APIStatus.BAD_REQUEST, "Cannot Delivered Order");
                    }
                    break;
                default:
                    break;
            }
            oder.setStatus(param.getStatus());
        }

        // The delivery date is applied only when the order ends up in PROCESSING, whether it just
        // moved there or already was.
        if (param.getDeliveryDate() != null && !param.getDeliveryDate().trim().isEmpty() && OrderStatus.PROCESSING.equals(oder.getStatus())) {
            // The date is read with the year/month/day pattern and moved to the end of that day,
            // so a date equal to today is still accepted.
            Date deliveryDate = DateUtil.convertStringToDate(param.getDeliveryDate().trim(), formatter);
            deliveryDate = DateUtil.getEndDateTime(deliveryDate);
            Date date = new Date();
            // A date whose end of day has already passed is refused, except when it equals the
            // date already stored, so resubmitting an unchanged past date does not fail.
            if ((oder.getDeliveryDate() == null && date.after(deliveryDate)) || (oder.getDeliveryDate() != null && !oder.getDeliveryDate().equals(deliveryDate) && date.after(deliveryDate))) {
                throw new ApplicationException(APIStatus.INVALID_DELIVERY_DATE);
            }
            oder.setDeliveryDate(deliveryDate);
        }

        // The cancel reason is stored only when the order is CANCELLED after the status step;
        // otherwise it is ignored.
        if (param.getCancelReason() != null && !param.getCancelReason().trim().isEmpty() && OrderStatus.CANCELLED.equals(oder.getStatus())) {
            oder.setCancelReason(param.getCancelReason().trim());
        }
        if (param.getRefundReason() != null && !param.getRefundReason().trim().isEmpty() && OrderStatus.REFUNDED.equals(oder.getStatus())) {
            // A refund goes back to the original charge, so an order without a transaction id
            // cannot be refunded.
            if (oder.getTransactionId() == null || oder.getTransactionId().isEmpty()) {
                throw new ApplicationException(APIStatus.ERR_ORDER_MISSING_TRANSACTION_ID);
            }
            // call to Stripe to refund order
            Refund refund = paymentService.refund(oder.getTransactionId());
            if (refund == null) {
                throw new ApplicationException(APIStatus.ERR_ORDER_REFUND_FAIL);
            }
            // Stripe may return a refund object with a failed status instead of throwing; that
            // case is turned into ERR_ORDER_REFUND_FAIL with Stripe's reason, and the order is not
            // saved.
            if ("failed".equals(refund.getStatus())) {
                throw new ApplicationException(APIStatus.ERR_ORDER_REFUND_FAIL, "The reason is failed by " + refund.getReason());
            }
            oder.setRefundReason(param.getRefundReason().trim());
        }

        // call to save to DB
        oderService.save(oder);
        // The saved order entity itself is returned, not a response model.
        return responseUtil.successResponse(oder);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).VIEWER)")
    @RequestMapping(path = "/{id}/request-cancel", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> requestCancelOrder(@PathVariable("id") String id, @AuthSession AuthUser authUser) {
        // The lookup matches both order id and viewer id, so a viewer cannot request cancellation
        // of someone else's order; it simply reads as not found.
        Oder oder = oderService.getByOrderIdAndViewerId(id, authUser.getId());
        Validator.notNull(oder, APIStatus.ERR_ORDER_NOT_FOUND);
        // Cancellation can be requested from PENDING, PROCESSING or DELIVERED, but not once the
        // order is refunded, cancelled or already awaiting cancellation.
        if (oder.getStatus() == OrderStatus.REFUNDED || oder.getStatus() == OrderStatus.CANCELLED || oder.getStatus() == OrderStatus.REQUESTED_CANCEL) {
            throw new ApplicationException(APIStatus.REQUEST_CANCEL_DISALLOW);
        }
        oder.setStatus(OrderStatus.REQUESTED_CANCEL);
        oderService.save(oder);
        return responseUtil.successResponse(oder);
    }

    @RequestMapping(path = "/export", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> exportOder(HttpServletResponse response,
                                                      @RequestParam(name = "status", required = false) OrderStatus status,
                                                      @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
                                                      @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
                                                      @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
                                                      @RequestParam(name = "language", required = false, defaultValue = "ja") String searchLang,
                                                      @AuthSession AuthUser authUser) {
        // Admins need the listed access permission to export; other roles skip this check.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_PRODUCT_LIST);
        }
        // The session supplies the language used for the file name and for translating status
        // labels in each row.
        Session session = sessionService.getByAuthUserId(authUser.getId());
        Validator.notNull(session, APIStatus.UNAUTHORIZED);
        // Unlike the paged listing, the export has no viewer filter and fetches all matching
        // orders at once.
        List<Oder> oderList = oderService.getAllOder(status, searchKey, sortField, ascSort, searchLang);
        String csvFileName = "Order.csv";
        if (Language.JA.equals(session.getLanguage())) {
            csvFileName = "注文.csv";
        }
        response.setContentType("text/csv");
        String headerKey = "Content-Disposition";
        String headerValue = String.format("attachment; filename=\"%s\"", csvFileName);
        response.setHeader(headerKey, headerValue);
        response.setHeader("Download-File", "true");

        // Headers pair by position with headerMapping, so both arrays must keep the same length
        // and order when a column is added.
        String[] headers = {"注文ID", "合計金額", "ステータス", "顧客名", "メール", "電話", "郵便番号", "都道府県", "住所＃1", "住所＃2", "国"};
        String[] headerMapping = {"id", "totalPrice", "status", "customerName", "email", "phone", "postalCode", "prefecture", "address1", "address2", "country"};
        try {
            Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
            // Writing a UTF-8 byte order mark first lets spreadsheet programs detect the encoding
            // of the Japanese headers.
            writer.write('\ufeff');
            ICsvBeanWriter csvWriter = new CsvBeanWriter(writer,
                    new CsvPreference.Builder(CsvPreference.STANDARD_PREFERENCE)
                            .useEncoder(new DefaultCsvEncoder())
                            .build());
            csvWriter.writeHeader(headers);
            // With no orders the file still contains the header row.
            if (!oderList.isEmpty()) {
                for (Oder oder : oderList) {
                    ExportOder exportOder = new ExportOder(oder);
                    // The raw status enum is replaced by a label in the session language before
                    // the row is written.
                    exportOder.setStatus(orderHelper.mappingOrderStatus(oder.getStatus(), session.getLanguage()));
                    exportOder.setCreatedDate(formatter.format(oder.getCreatedDate()));
                    csvWriter.write(exportOder, headerMapping);
                }
            }
            // Flush and close push the buffered rows into the servlet output stream; without them
            // the download can come out empty or cut off.
            csvWriter.flush();
            csvWriter.close();
        } catch (IOException e) {
            throw new ApplicationException(APIStatus.INTERNAL_SYSTEM_ERROR);
        }

        // The CSV has already been written to the response body, so this return carries no file
        // data.
        return responseUtil.successResponse("");
    }

    /**
     * Reserves stock when isRefund is false and returns it when true. It is synchronized on the
     * controller, so concurrent orders run the read, check and write one at a time within this
     * instance. Stock 5 with a request for 3 leaves 2; a refund of 3 brings it back to 5.
     */
    private synchronized void syncQuantity(List<String> productIds, List<OderDetailRequest> oderDetailRequests, boolean isRefund) {
        List<Product> productsThread = new ArrayList<>();
        // The products are loaded on a separate thread and joined at once, so the caller still
        // waits for the full result before any quantity is checked.
        Thread thread = new Thread(() -> productsThread.addAll(productService.getAllByIdInAndStatus(productIds)));
        thread.start();
        try {
            thread.join();
            oderDetailRequests.forEach(x -> {
                Product product = productsThread.stream().filter(item -> item.getId().equals(x.getProductId())).findFirst().orElse(null);
                // Request lines whose product is not found are skipped, leaving other lines
                // unaffected.
                if (product == null) {
                    return;
                }
                int remainQuantity;
                if (isRefund) {
                    remainQuantity = product.getQuantity() + x.getQuantity();
                } else {
                    // Insufficient stock aborts the whole reservation: the exception leaves
                    // forEach before saveAll, so no product quantity is written.
                    if (product.getQuantity() < x.getQuantity()) {
                        throw new ApplicationException(APIStatus.ERR_PRODUCT_OUT_OF_STOCK, "Product " + product.getProductName().getJa() + " is not enough quantity");
                    }
                    // A maxOrderQuantity of zero or less means no per-order limit; with a limit of
                    // 2, a request for 3 is refused.
                    if (product.getMaxOrderQuantity() > 0 && product.getMaxOrderQuantity() < x.getQuantity()) {
                        throw new ApplicationException(APIStatus.ERR_ORDER_EXCEED_QUANTITY, "Product " + product.getProductName().getJa() + " is cannot buy the amount " + x.getQuantity() + "at once time");
                    }
                    remainQuantity = product.getQuantity() - x.getQuantity();
                }
                product.setQuantity(remainQuantity);
            });
            // All adjusted products are written together once every line has passed its checks.
            productService.saveAll(productsThread);
        } catch (InterruptedException e) {
            // An interrupted wait is reported as ERR_PAYMENT_FAIL, the same status used for a
            // failed charge.
            throw new ApplicationException(APIStatus.ERR_PAYMENT_FAIL, "Charge money from Stripe is fail");
        }
    }
}
