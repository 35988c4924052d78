/*
 * Carries out the follow-up work around orders: copying a product's current name and thumbnail
 * into orders that contain it, emailing admins about order requests and new orders, and emailing
 * per-recipient sales orders to product sale-order addresses or vendors. The emailing methods pick
 * recipients, compute totals and call createSalesOrderPdf, which renders an HTML template to a PDF
 * file and returns its path for the email helper to attach. The shared formatter and df fields fix
 * how dates and amounts appear in those PDFs. mappingOrderStatus gives a display label for an
 * order status in Japanese or English.
 */
package com.live.helper;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.PdfWriter;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.Language;
import com.live.common.enums.OrderStatus;
import com.live.common.enums.SystemRole;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.controller.model.request.OrderAdmin;
import com.live.controller.model.request.OrderDetailAdmin;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Oder;
import com.live.entity.mongo.OderDetail;
import com.live.entity.mongo.Product;
import com.live.entity.mongo.Vendor;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.AdminPermission;
import com.live.entity.mysql.Session;
import com.live.notification.email.MailTemplateCreator;
import com.live.notification.helper.EmailSenderHelper;
import com.live.service.mongo.oder.OderService;
import com.live.service.mongo.product.ProductService;
import com.live.service.mongo.vendor.VendorService;
import com.live.service.mysql.admin.AdminService;
import com.live.service.mysql.admin_permission.AdminPermissionService;
import com.live.service.mysql.session.SessionService;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class OrderHelper {

    @Autowired
    private EmailSenderHelper emailSenderHelper;

    @Autowired
    private AdminService adminService;

    @Autowired
    private SessionService sessionService;

    @Autowired
    private AdminPermissionService adminPermissionService;

    @Autowired
    private VendorService vendorService;

    @Autowired
    private ProductService productService;

    @Autowired
    private AppConfig appConfig;

    /**
     * Order dates print as two-digit month, two-digit day and four-digit year, separated by
     * slashes.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Grouped whole numbers with no decimals, so 1234567.6 formats as "1,234,568".
     */
    private DecimalFormat df = new DecimalFormat("###,###,###");

    /**
     * Runs on Spring's async executor when called through the bean, so the caller does not wait.
     * In each order only the first detail with this product id is refreshed, and an order is saved
     * only when such a detail exists.
     */
    @Async
    public void reUpdateOrderDetail(Product product, OderService oderService) {
        List<Oder> orderList = oderService.getAllOrderByProductId(product.getId());
        if (orderList.size() > 0) {
            orderList.forEach(order -> {
                List<OderDetail> orderDetails = order.getOderDetails();
                // Index of the first detail whose product id matches, or -1 when the order has
                // none.
                int index = IntStream.range(0, orderDetails.size())
                        .filter(i -> orderDetails.get(i).getProductId().equals(product.getId()))
                        .findFirst()
                        .orElse(-1);
                if (index != -1) {
                    orderDetails.get(index).setProductName(product.getProductName());
                    orderDetails.get(index).setThumbnail(product.getThumbnail());
                    order.setOderDetails(orderDetails);
                    oderService.save(order);
                }
            });

        }
    }

    /**
     * Recipients are admins flagged to receive order emails who are either super admins or hold at
     * least one of the three listed permissions. la starts as JA and is replaced whenever an
     * admin's session carries a language.
     */
    @Async
    public void sendNotificationOrderRequestToAdmin(Oder oder) {
        Language la = Language.JA;
        List<Admin> adminList = adminService.getAll();
        List<Admin> admins = adminList.stream().filter(Admin::isSendEmailOrder).collect(Collectors.toList());
        AccessPermission[] adminPermissions = {AccessPermission.ACCESS_SALE_MANAGEMENT, AccessPermission.ACCESS_PRODUCT_LIST, AccessPermission.ACCESS_PRODUCT_SPONSOR};

        for (Admin admin : admins) {
            Session session = sessionService.getByAuthUserId(admin.getId());
            if (session != null && session.getLanguage() != null) {
                la = session.getLanguage();
            }
            boolean allowNotifyAdmin = false;
            if (admin.getRole() == SystemRole.SUPER_ADMIN) {
                allowNotifyAdmin = true;
            } else {
                // For other roles, any non-empty result for these permissions is enough to notify.
                List<AdminPermission> permissions = adminPermissionService.getByAdminIdAndPermissionsIn(admin.getId(), Arrays.asList(adminPermissions));
                if (permissions.size() > 0) {
                    allowNotifyAdmin = true;
                }
            }
            if (allowNotifyAdmin) {
                emailSenderHelper.sendEmailNotificationNewOrder(admin.getEmail(), oder, la);
            }
        }
    }

    /**
     * Builds one admin view of the order with each detail's vendor, renders the admin PDF once,
     * and sends that same file path to every qualifying admin; the recipient rules match
     * sendNotificationOrderRequestToAdmin.
     */
    @Async
    public void sendNotificationNewOrderToAdmin(Oder oder, double shippingFee, double totalTax, String awsURL) {
        OrderAdmin orderAdmin = new OrderAdmin(oder);

        List<OrderDetailAdmin> orderDetails = new ArrayList<>();
        // Vendor ids are de-duplicated so each vendor is fetched once for the whole order.
        List<String> vendorIdList = oder.getOderDetails().stream().map(OderDetail::getVendorId).distinct().collect(Collectors.toList());
        List<Vendor> vendors = vendorService.getByIds(vendorIdList);

        oder.getOderDetails().forEach(element -> {
            // A detail whose vendor is not found gets a null vendor rather than being dropped.
            List<Vendor> filterVendor = vendors.stream().filter(item -> element.getVendorId().equals(item.getId())).collect(Collectors.toList());
            Vendor vendor = null;
            if (!filterVendor.isEmpty()) {
                vendor = filterVendor.get(0);
            }
            OrderDetailAdmin orderDetailAdmin = new OrderDetailAdmin(element, vendor);
            orderDetails.add(orderDetailAdmin);
        });

        orderAdmin.setOrderDetails(orderDetails);

        Language la = Language.JA;
        List<Admin> adminList = adminService.getAll();
        List<Admin> admins = adminList.stream().filter(Admin::isSendEmailOrder).collect(Collectors.toList());
        AccessPermission[] adminPermissions = {AccessPermission.ACCESS_SALE_MANAGEMENT, AccessPermission.ACCESS_PRODUCT_LIST, AccessPermission.ACCESS_PRODUCT_SPONSOR};

        String pathTemplate = createSalesOrderPdf(orderAdmin, shippingFee, totalTax, awsURL, true);

        for (Admin admin : admins) {
            Session session = sessionService.getByAuthUserId(admin.getId());
            if (session != null && session.getLanguage() != null) {
                la = session.getLanguage();
            }
            boolean allowNotifyAdmin = false;
            if (admin.getRole() == SystemRole.SUPER_ADMIN) {
                allowNotifyAdmin = true;
            } else {
                List<AdminPermission> permissions = adminPermissionService.getByAdminIdAndPermissionsIn(admin.getId(), Arrays.asList(adminPermissions));
                if (permissions.size() > 0) {
                    allowNotifyAdmin = true;
                }
            }
            if (allowNotifyAdmin && admin.isSendEmailOrder()) {
                emailSenderHelper.sendEmailNotificationNewOrder(orderAdmin, admin, shippingFee, totalTax, awsURL, pathTemplate, la);
            }

        }
    }

    /**
     * Sends in two passes. The first sends one mail per distinct sale order email, covering the
     * products that carry it. The second sends one mail per vendor, covering that vendor's
     * products without such an email, so each product goes to at most one recipient. The same
     * orderAdmin is reused, and its details and total are overwritten before each PDF is built.
     */
    @Async
    public void sendNotificationNewOrderToVendor(Oder order, double shippingFee, String awsURL) {
        List<String> productIds = order.getOderDetails().stream().map(OderDetail::getProductId).distinct().collect(Collectors.toList());
        List<Product> productList = productService.getAllByIdIn(productIds);
        // Distinct, non-empty sale order emails among the ordered products, so several products
        // sharing one email produce a single mail.
        List<String> saleOrderEmails = productList.stream().map(Product::getSaleOrderEmail)
                .filter(saleOrderEmail -> saleOrderEmail != null && !saleOrderEmail.isEmpty())
                .distinct().collect(Collectors.toList());

        OrderAdmin orderAdmin = new OrderAdmin(order);

        //products with their own sale order email: one mail per email, order details without vendor info
        if (!saleOrderEmails.isEmpty()) {
            for (String email : saleOrderEmails) {
                // Tax starts at 10% of shipping, and each line adds its own tax rounded to a whole
                // number: 8% for reduced-tax lines and 10% otherwise. Example: shipping 500 and
                // one reduced line of 2 at 1080 give tax 50 + round(172.8) = 223, and a total of
                // 2160 + 223 + 500 = 2883, shown as "2,883".
                double totalTax = shippingFee * 0.1;
                double totalPrice = 0;

                List<String> notiProducts = productList.stream().filter(product1 -> email.equals(product1.getSaleOrderEmail())).map(Product::getId).collect(Collectors.toList());

                List<OderDetail> oderDetails = order.getOderDetails().stream().filter(orderDetail -> {
                    return notiProducts.contains(orderDetail.getProductId());
                }).collect(Collectors.toList());

                // The email came from a product fetched by this order's detail product ids, so at
                // least one detail matches; the vendor is taken from the first of them.
                Vendor existedVendor = vendorService.getById(oderDetails.get(0).getVendorId());

                List<OrderDetailAdmin> orderDetailAdmins = new ArrayList<>();

                for (OderDetail orderDetail : oderDetails) {
                    double taxPercent = orderDetail.isReduceTax() ? 0.08 : 0.1;
                    // These rows carry no vendor, unlike the admin view.
                    OrderDetailAdmin orderDetailAdmin = new OrderDetailAdmin(orderDetail, null);
                    totalTax += (double) Math.round(orderDetail.getQuantity() * orderDetail.getPrice() * taxPercent);
                    totalPrice += (orderDetail.getQuantity() * orderDetail.getPrice());
                    orderDetailAdmins.add(orderDetailAdmin);
                }

                // Tax and shipping are added after the line sums, so the total is goods plus tax
                // plus shipping.
                totalPrice += totalTax + shippingFee;

                orderAdmin.setOrderDetails(orderDetailAdmins);

                orderAdmin.setTotalPrice(df.format(totalPrice));

                String pathTemplate = createSalesOrderPdf(orderAdmin, shippingFee, totalTax, awsURL, false);

                emailSenderHelper.sendEmailNotificationNewOrderForVendor(order, orderDetailAdmins, email,
                        existedVendor, awsURL, pathTemplate, shippingFee, totalTax, totalPrice);
            }
        }

        //products without a sale order email: send to the vendor's own email
        List<String> vendorIdList = order.getOderDetails().stream().map(OderDetail::getVendorId).distinct().collect(Collectors.toList());
        // vendorIdList spans every detail, including those already mailed above; the filter below
        // drops products with a sale order email, and a vendor left with none gets no mail.
        if (!vendorIdList.isEmpty()) {
            for (String vendorId : vendorIdList) {
                Vendor vendor = vendorService.getById(vendorId);
                // Vendor ids with no stored vendor are skipped.
                if (vendor == null) {
                    continue;
                }

                List<String> vendorProducts = productList.stream().filter(product -> product.getVendorId().equals(vendor.getId()) && (product.getSaleOrderEmail() == null || product.getSaleOrderEmail().isEmpty())).
                        map(Product::getId).collect(Collectors.toList());

                if (vendorProducts.size() > 0) {
                    double totalTax = shippingFee * 0.1;
                    double totalPrice = 0;
                    List<OderDetail> oderDetails = order.getOderDetails().stream().filter(orderDetail -> {
                        return vendorProducts.contains(orderDetail.getProductId());
                    }).collect(Collectors.toList());

                    List<OrderDetailAdmin> orderDetailAdmins = new ArrayList<>();

                    for (OderDetail orderDetail : oderDetails) {
                        double taxPercent = orderDetail.isReduceTax() ? 0.08 : 0.1;
                        OrderDetailAdmin orderDetailAdmin = new OrderDetailAdmin(orderDetail, null);
                        totalTax += (double) Math.round(orderDetail.getQuantity() * orderDetail.getPrice() * taxPercent);
                        totalPrice += (orderDetail.getQuantity() * orderDetail.getPrice());
                        orderDetailAdmins.add(orderDetailAdmin);
                    }

                    totalPrice += totalTax + shippingFee;

                    orderAdmin.setOrderDetails(orderDetailAdmins);

                    orderAdmin.setTotalPrice(df.format(totalPrice));

                    String pathTemplate = createSalesOrderPdf(orderAdmin, shippingFee, totalTax, awsURL, false);

                    emailSenderHelper.sendEmailNotificationNewOrderForVendor(order, orderDetailAdmins, vendor.getEmail(),
                            vendor, awsURL, pathTemplate, shippingFee, totalTax, totalPrice);
                }
            }
        }

    }

    /**
     * Fills the model, renders the admin or vendor template to HTML, and writes it as a PDF under
     * PATH_MAIL_TEMPLATE with a random file name, so separate calls do not overwrite each other's
     * files. The returned value is that full path. An IOException, such as an unwritable
     * directory, becomes an ApplicationException with BAD_REQUEST.
     */
    public String createSalesOrderPdf(OrderAdmin order, double shippingFee, double totalTax, String awsURL, boolean isAdmin) {
        try {
            ModelMap modelMap = new ModelMap();
            modelMap.put("order", order);
            // Amounts go through df, so any decimals in the shipping fee or tax are rounded away
            // in the PDF.
            modelMap.put("orderDate", formatter.format(order.getCreatedDate()));
            modelMap.put("shippingFee", df.format(shippingFee));
            modelMap.put("totalTax", df.format(totalTax));
            modelMap.put("awsURL", awsURL);

            String templatePath = isAdmin ? "sales_order_admin_pdf.vm" : "sales_order_vendor_pdf.vm";

            // Both templates are read from the /ja/ folder regardless of any recipient's language.
            String receiptBody = MailTemplateCreator.createTemplate(modelMap, "/ja/" + templatePath);
            String fileName = "sale_order_" + UUID.randomUUID() + ".pdf";
            String outputNameSV = (appConfig.PATH_MAIL_TEMPLATE + fileName);
            File file = new File(outputNameSV);
            // Missing parent folders are created so the FileOutputStream below can open the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The HTML is laid out by OpenPDF's simple HTML parser.
            Document document = new Document();
            PdfWriter.getInstance(document, new java.io.FileOutputStream(file));
            document.open();
            // Each element parsed from the HTML is added in order; the file is only complete after
            // document.close().
            for (Element element : HTMLWorker.parseToList(new java.io.StringReader(receiptBody), null)) {
                document.add(element);
            }
            document.close();
            return outputNameSV;
        } catch (java.io.IOException e) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Create pdf fail");
        }
    }

    /**
     * The Japanese label is returned only for JA; any other language, including null, gets
     * English, and a status outside the five cases gives "N/A". A null status makes the switch
     * throw NullPointerException.
     */
    public String mappingOrderStatus(OrderStatus status, Language language) {
        String statusString = "N/A";
        switch (status) {
            case PENDING:
                statusString = Language.JA.equals(language) ? "保留中" : "Pending";
                break;
            case PROCESSING:
                statusString = Language.JA.equals(language) ? "処理" : "Processing";
                break;
            case DELIVERED:
                statusString = Language.JA.equals(language) ? "完了" : "Delivered";
                break;
            case CANCELLED:
                statusString = Language.JA.equals(language) ? "キャンセル" : "Canceled";
                break;
            case REFUNDED:
                statusString = Language.JA.equals(language) ? "返金済み" : "Refunded";
                break;
            default:
                break;
        }

        return statusString;
    }
}
