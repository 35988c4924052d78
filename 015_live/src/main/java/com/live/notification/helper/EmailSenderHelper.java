/*
 * Builds the localized emails the application sends, such as account activation, email change,
 * forgotten password, streamer onboarding, abuse reports, inventory alerts and new orders. Each
 * public method chooses a subject and a template folder ("en" or "ja") from a language argument,
 * fills a ModelMap with template variables, and wraps it in a request map with the keys subject,
 * email, template_name, model and sometimes path_attachment. The map is passed to
 * EmailNotifyQueueManager.addMailQueue, so sending is left to the queue. Links are built by
 * joining the host values from AppConfig with a relative path.
 */
package com.live.notification.helper;

import com.live.common.enums.Language;
import com.live.common.enums.LoginType;
import com.live.common.enums.SystemRole;
import com.live.common.util.AppConfig;
import com.live.controller.model.request.OrderAdmin;
import com.live.controller.model.request.OrderDetailAdmin;
import com.live.entity.mongo.Oder;
import com.live.entity.mongo.Vendor;
import com.live.entity.mysql.Admin;
import com.live.notification.EmailNotifyQueueManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class EmailSenderHelper {
    private static final Logger log = LoggerFactory.getLogger(EmailSenderHelper.class);

    @Autowired
    private EmailNotifyQueueManager emailNotifyQueueManager;
    @Autowired
    private AppConfig appConfig;
    /**
     * Shared by both order emails to render creation dates as month/day/year, for example
     * 03/07/2024.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Formats money with thousands separators and no decimals. For example, 1234567.8 renders as
     * "1,234,568" under DecimalFormat's default half-even rounding.
     */
    private DecimalFormat df = new DecimalFormat("###,###,###");

    /**
     * The Japanese subject and template are used only when la equals the string form of
     * Language.JA. Null or any other value gives English. The link always points to the streamer
     * sign-in page on the main host.
     */
    public void sendEmailAccountApprovedForStreamer(@NotNull String email, @NotNull String name, String la) {
        String subject = "ACCOUNT ACTIVATION";
        String langTemplate = "en";
        if (Language.JA.toString().equals(la)) {
            subject = "登録完了のお知らせ";
            langTemplate = "ja";
        }
        try {
            String link = appConfig.SEVER_HOST+"streamer/sign-in";

            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate+"/email_account_approved.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("name", name);
            model.put("link",link);
            model.put("la", la);
            emailRequest.put("model", model);

            // Enqueuing is the last step, so a failure while building the model means nothing is
            // queued. The catch below only logs, and the caller is not told.
            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailAccountApprovedForClientOrWorker");
        }catch (Exception ex){
            log.error("sendEmailAccountApprovedForClientOrWorker()",ex);
        }
    }

    /**
     * Both the link host and the accent color depend on systemRole, and a null role falls through
     * to the non-admin host and the default color.
     */
    public void sendEmailChangeEmail(@NotNull String email, @NotNull String name,@NotNull String url, SystemRole systemRole, String la){
        String subject = "CHANGE EMAIL";
        String templateLang = "en";
        if (Language.JA.toString().equals(la)) {
            subject = "メールアドレス変更";
            templateLang = "ja";
        }
        try {
            String color = "#6777EF";
            // Viewer and streamer emails use the orange accent. Admin roles and a null role keep
            // the default blue-violet.
            if(SystemRole.VIEWER.equals(systemRole) || SystemRole.STREAMER.equals(systemRole)){
                color = "#FF6100";
            }


            Map<String,Object> emailRequest = new HashMap<>();
            emailRequest.put("subject",subject);
            emailRequest.put("email",email);
            emailRequest.put("template_name",templateLang+"/change_email.vm");
            ModelMap model = new ModelMap();
            model.put("subject",subject);
            model.put("name",name);
            model.put("email",email);
            model.put("la", la);
            model.put("color", color);
            // ADMIN and SUPER_ADMIN get the admin host and every other role gets the main host.
            // For example, url "verify?x=1" for a VIEWER becomes SEVER_HOST + "verify?x=1".
            model.put("link", systemRole == SystemRole.ADMIN || systemRole == SystemRole.SUPER_ADMIN ? (appConfig.SEVER_HOST_ADMIN + url) : (appConfig.SEVER_HOST + url));
            model.put("logo_url", appConfig.EMAIL_LOGO_URL);
            emailRequest.put("model",model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
        }catch (Exception ex){
            log.error("sendEmailChangePassword()",ex);
        }
    }

    @SuppressWarnings("Duplicates")
    public void sendEmailForgotPassword(@NotNull String email, @NotNull String name,@NotNull String password, LoginType loginType, String language){
        String color = "#6777EF";
        // Every login type except ADMIN, including null, gets the orange accent.
        if (!LoginType.ADMIN.equals(loginType)){
            color = "#FF6100";
        }

        // The template receives the language wrapped in parentheses, for example "en" becomes
        // "(en)". A null language gives "(null)".
        String la = "(" + language + ")";

        String link = appConfig.SEVER_HOST_ADMIN + "sign-in";
        // The link defaults to the admin sign-in page, and only STREAMER and VIEWER replace it.
        // loginType must not be null, because this switch runs outside the try block and would
        // throw to the caller.
        switch (loginType){
            case STREAMER:
                link = appConfig.SEVER_HOST + "streamer/sign-in";
                break;
            case VIEWER:
                link = appConfig.SEVER_HOST + "viewer/now-live";
                break;
        }

        // The English subject starts with a space. It is also sent as the mail subject, not only
        // in the model.
        String subject = " NEW PASSWORD";
        String langTemplate = "en";
        if (Language.JA.toString().equals(language)) {
            subject = "パスワード変更";
            langTemplate = "ja";
        }

        try{
            Map<String,Object> emailRequest = new HashMap<>();
            emailRequest.put("subject",subject);
            emailRequest.put("email",email);
            emailRequest.put("template_name",langTemplate+"/forgot_password.vm");
            ModelMap model = new ModelMap();
            model.put("subject",subject);
            model.put("name",name);
            model.put("email",email);
            model.put("color",color);
            model.put("la",la);
            model.put("link",link);
            model.put("password",password);
            emailRequest.put("model",model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
        }catch (Exception ex){
            log.error("sendEmailForgotPassword()",ex);
        }
    }

    /**
     * The notice goes to an administrator, and its link opens the admin distributors page, where
     * the new streamer is listed.
     */
    public void sendEmailWaitingApprovalStreamer(@NotNull String email, @NotNull String nameAdmin,@NotNull String streamerName, String la) {
        String link = appConfig.SEVER_HOST_ADMIN + "distributors";
        String subject = "Streamer Onboarding";
        String langTemplate = "en";
        if (Language.JA.toString().equals(la)) {
            subject = "ストリーマー登録申請";
            langTemplate = "ja";
        }
        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/email_onboard_waiting.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("admin_name", nameAdmin);
            model.put("streamer_name", streamerName);
            model.put("link",link);
            model.put("la",la);
            emailRequest.put("model", model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailWaitingApprovalStreamer");
        } catch (Exception ex) {
            log.error("sendEmailWaitingApprovalStreamer()", ex);
        }
    }

    /**
     * The admin distributors link is built before the try block, just as in the onboarding email.
     */
    public void sendEmailAddStreamer(@NotNull String email, @NotNull String nameAdmin,@NotNull String streamerName, String language) {
        String subject = "New Streamer Added";
        String langTemplate = "en";
        if (Language.JA.toString().equals(language)) {
            subject = "ストリーマー追加";
            langTemplate = "ja";
        }
        String link = appConfig.SEVER_HOST_ADMIN + "distributors";

        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/email_add_new_streamer.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("admin_name", nameAdmin);
            model.put("streamer_name", streamerName);
            model.put("link",link);
            model.put("la",language);
            emailRequest.put("model", model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailAddStreamer");
        } catch (Exception ex) {
            log.error("sendEmailAddStreamer()", ex);
        }
    }

    /**
     * Unlike most methods here, the language is a Language enum compared directly, and the model's
     * "la" entry holds that enum instead of a string. The url is relative to the admin host.
     */
    public void sendEmailReportStreamer(@NotNull String email,
                                        @NotNull String nameAdmin,
                                        String url,
                                        String textName,
                                        String reporter,
                                        String textContent,
                                        String reported,
                                        String title, Language la) {
        String link = appConfig.SEVER_HOST_ADMIN + url;
        String subject = "Abuse Report";
        String langTemplate = "en";
        if (Language.JA.equals(la)) {
            subject = "ストリーマーから通報がありました";
            langTemplate = "ja";
        }
        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/email_report_streamer.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("admin_name", nameAdmin);
            model.put("la", la);
            model.put("text_name", textName);
            model.put("reporter", reporter);
            model.put("text_content", textContent);
            model.put("reported", reported);
            model.put("title", title);
            model.put("link", link);
            emailRequest.put("model", model);
            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailReportStreamer");
        } catch (Exception ex) {
            log.error("sendEmailReportStreamer()", ex);
        }
    }

    /**
     * The language only picks the subject and template. This model has no "la" entry, so the
     * template gets only the name, product and link.
     */
    public void sendEmailInventoryAlertAdmin(String email, String senderName, String productName, Language la, String url) {
        String link = appConfig.SEVER_HOST_ADMIN + url;
        String subject = "Inventory Alert";
        String langTemplate = "en";
        if (Language.JA.equals(la)) {
            subject = "在庫アラート";
            langTemplate = "ja";
        }
        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/inventory-alert-admin.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("name", senderName);
            model.put("productName", productName);
            model.put("link", link);
            emailRequest.put("model", model);
            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            // The success message is logged at error level.
            log.error("sendEmailInventoryAlertAdmin");
        } catch (Exception ex) {
            log.error("sendEmailInventoryAlertAdmin()", ex);
        }
    }

    /**
     * Always sends Japanese, because there is no language argument, and no link is put in the
     * model.
     */
    public void sendEmailInventoryAlertVendor(String email, String senderName, String productName) {
        String subject = "在庫アラート";
        String langTemplate = "ja";

        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/inventory-alert-vendor.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("name", senderName);
            model.put("productName", productName);

            emailRequest.put("model", model);
            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailInventoryAlertVendor");
        } catch (Exception ex) {
            log.error("sendEmailInventoryAlertVendor()", ex);
        }
    }

    /**
     * Sends the order summary for this Oder to the given address and always uses the Japanese
     * template. The la argument is passed only as a model value.
     */
    public void sendEmailNotificationNewOrder(String email, Oder oder, Language la) {
        String subject = "新規オーダーのご案内";
        String langTemplate = "ja";

        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", email);
            emailRequest.put("template_name", langTemplate + "/email-notify-admin-process-order.vm");
            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("customerName", oder.getCustomerName());
            model.put("customerEmail", oder.getEmail());
            model.put("customerPhone", oder.getPhone());
            // A null address throws here. The catch below logs it and the mail is not queued.
            model.put("postalCode", oder.getAddress().getPostalCode());
            model.put("prefecture", oder.getAddress().getPrefecture());
            model.put("customerAddress1", oder.getAddress().getAddress1());
            // A missing second address line is shown as "N/A" instead of being left blank.
            model.put("customerAddress2", oder.getAddress().getAddress2() != null ? oder.getAddress().getAddress2() : "N/A");
            model.put("country", oder.getAddress().getCountry());
            // Only the first order detail is used, with its Japanese product name. An empty detail
            // list throws, which is caught and logged, and no mail is queued.
            model.put("productName", oder.getOderDetails().get(0).getProductName().getJa());
            model.put("quantity", oder.getOderDetails().get(0).getQuantity());
            model.put("la", la);
            emailRequest.put("model", model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailNotificationNewOrder");
        } catch (Exception ex) {
            log.error("sendEmailNotificationNewOrder()", ex);
        }
    }

    /**
     * This overload mails the admin's own address, using the admin's name as the sender. The la
     * argument is not used when building the request.
     */
    public void sendEmailNotificationNewOrder(OrderAdmin order, Admin admin, double shippingFee, double totalTax, String awsURL, String pathAttachment, Language la) {
        String subject = "新規オーダーのご案内";
        String langTemplate = "ja";
        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", admin.getEmail());
            emailRequest.put("template_name", langTemplate + "/sales_order_request_admin.vm");
            // The request also carries an attachment path for the queue, and a null value is
            // stored as it is.
            emailRequest.put("path_attachment", pathAttachment);

            ModelMap model = new ModelMap();
            model.put("subject", subject);
            model.put("sender", admin.getName());
            model.put("order", order);
            // order.getCreatedDate() goes through the shared formatter, so a null date throws, and
            // the exception is caught and logged.
            model.put("orderDate", formatter.format(order.getCreatedDate()));
            // Shipping fee and tax are formatted as whole numbers with grouping, for example
            // 1500.0 becomes "1,500".
            model.put("shippingFee", df.format(shippingFee));
            model.put("totalTax", df.format(totalTax));
            model.put("awsURL", awsURL);
            // Links to the order's sale-management page on the admin host, built from the order
            // id.
            model.put("adminUrl", appConfig.SEVER_HOST_ADMIN + "sale-management/" + order.getId());
            emailRequest.put("model", model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailNotificationNewOrderForAdmin");
        } catch (Exception ex) {
            log.error("sendEmailNotificationNewOrderForAdmin()", ex);
        }
    }

    /**
     * The mail goes to the address in the sender argument, and the totals are formatted with the
     * same grouping pattern as the admin order email.
     */
    public void sendEmailNotificationNewOrderForVendor(Oder order, List<OrderDetailAdmin> orderDetails, String sender, Vendor vendor, String awsURL, String pathAttachment, double shippingFee, double totalTax, double totalPrice) {
        String subject = "新規オーダーのご案内";
        String langTemplate = "ja";
        try {
            Map<String, Object> emailRequest = new HashMap<>();
            emailRequest.put("subject", subject);
            emailRequest.put("email", sender);
            emailRequest.put("template_name", langTemplate + "/sales_order_request_vendor.vm");
            emailRequest.put("path_attachment", pathAttachment);

            ModelMap model = new ModelMap();
            model.put("subject", subject);
            // The greeting uses the vendor's name when a Vendor is given, and otherwise the sender
            // string itself, which is also the recipient address.
            model.put("sender", vendor != null ? vendor.getVendorName() : sender);
            model.put("order", order);
            model.put("orderDate", formatter.format(order.getCreatedDate()));
            model.put("orderDetails", orderDetails);
            model.put("awsURL", awsURL);
            model.put("shippingFee", df.format(shippingFee));
            model.put("totalTax", df.format(totalTax));
            model.put("totalPrice", df.format(totalPrice));

            emailRequest.put("model", model);

            this.emailNotifyQueueManager.addMailQueue(emailRequest);
            log.info("sendEmailNotificationNewOrderForVendor");
        } catch (Exception ex) {
            log.error("sendEmailNotificationNewOrderForVendor()", ex);
        }
    }
}
