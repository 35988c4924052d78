/*
 * Holds deployment settings that Spring reads from property keys: the session timeout,
 * social-login client ids, upload and media paths, storage and media-conversion settings, host
 * names, mail settings, notify and currency-conversion endpoints, token identifiers, decimals and
 * rates. As a component it is built once, and each @Value field is filled after construction.
 * Other beans read the public fields directly once injection has finished, so code running inside
 * this class's constructor would still see null or 0.
 */
package com.live.common.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AppConfig {
    /**
     * The boxed Long is parsed from the property text during injection, and a value that is not a
     * whole number stops the context from starting.
     */
    @Value("${app.session.timeout}")
    public Long APP_SESSION_TIMEOUT;
    @Value("${google.api.client-id}")
    public String GOOGLE_CLIENT_ID;
    @Value("${line.api.client-id}")
    public String LINE_CLIENT_ID;
    @Value("${line.api.client-id-notify}")
    public String  LINE_CLIENT_ID_NOTIFY;
    @Value("${line.api.client-id-secret-notify}")
    public String  LINE_CLIENT_ID_SECRET_NOTIFY;
    /**
     * The path settings are kept as raw strings, and nothing here checks that a path exists or
     * ends with a separator.
     */
    @Value("${path.upload}")
    public String UPLOAD;
    @Value("${path.file}")
    public String FILE;
    @Value("${path.picture}")
    public String PICTURE;
    @Value("${path.avatar}")
    public String AVATAR;
    @Value("${path.video-input}")
    public String VIDEO_INPUT;
    @Value("${path.video-output}")
    public String VIDEO_OUTPUT;
    @Value("${path.video-output.thumb}")
    public String VIDEO_OUTPUT_THUMB;
    /**
     * The access key, secret key, bucket and region are injected as four independent strings, and
     * nothing here checks that they belong together.
     */
    @Value("${aws_s3.accesskey}")
    public String awsS3AccessKey;

    @Value("${aws_s3.secretkey}")
    public String awsS3SecretKey;

    @Value("${aws_s3.bucket}")
    public String awsS3Bucket;

    @Value("${aws_s3.region}")
    public String awsS3Region;
    @Value("${aws_mediaconvert.role}")
    public String awsMediaConvertRole;
    @Value("${app.host}")
    public String SEVER_HOST;

    @Value("${app.host.admin}")
    public String SEVER_HOST_ADMIN;

    @Value("${email.logo.url}")
    public String EMAIL_LOGO_URL;

    @Value("${path.logo}")
    public String LOGO;
    /**
     * The mail service has its own key pair and region, apart from the storage settings above.
     */
    @Value("${ses-access-key}")
    public String awsEmailAccessKey;

    @Value("${ses-secret-key}")
    public String awsEmailSecretKey;

    @Value("${ses-region}")
    public String awsEmailRegion;

    @Value("${ses-email}")
    public String awsEmail;

    @Value("${path.image.gift}")
    public String IMAGE_GIFT;

    @Value("${path.thumbnail}")
    public String THUMB_NAI;

    @Value("${app.id}")
    public String APP_ID;

    @Value("${app.certificate}")
    public String APP_CERTIFICATE;

    @Value("${local.upload.path}")
    public String UPLOAD_TEMP_PATH;

    @Value("${url.notify.notify}")
    public String URL_NOTIFY_NOTIFY;

    @Value("${url.notify.token}")
    public String URL_NOTIFY_TOKEN;

    @Value("${url.notify.revoke}")
    public String URL_NOTIFY_REVOKE;

    @Value("${url.convertCurrency}")
    public String URL_COVERT_CURRENCY;

    @Value("${url.convertCurrencyCrypto}")
    public String URL_COVERT_CURRENCY_CRYPTO;

    @Value("${api-key.convertCurrency}")
    public String API_KEY_COVERT_CURRENCY;

    @Value("${address.wallet-crypto}")
    public String ADDRESS_WALLET_CRYPTO;

    /**
     * These are primitive longs, so they read 0 before injection and are never null; the property
     * text must parse as a whole number.
     */
    @Value("${exchange.decimal.ret}")
    public long EXCHANGE_DECIMAL_RET;

    @Value("${exchange.decimal.dcmc}")
    public long EXCHANGE_DECIMAL_DCMC;

    @Value("${exchange.decimal.ttt}")
    public long EXCHANGE_DECIMAL_TTT;

    @Value("${token.dcmc}")
    public String TOKEN_DCMC;

    @Value("${token.ret}")
    public String TOKEN_RET;

    @Value("${token.ttt}")
    public String TOKEN_TTT;

    @Value("${exchange.token.dcmc}")
    public String EXCHANGE_TOKEN_DCMC;

    @Value("${exchange.token.ret}")
    public String EXCHANGE_TOKEN_RET;

    @Value("${exchange.token.eth}")
    public String EXCHANGE_TOKEN_ETH;

    @Value("${exchange.token.ttt}")
    public String EXCHANGE_TOKEN_TTT;

    @Value("${url.infura}")
    public String URL_INFURA;

    /**
     * The rates are injected as text, so parsing them, and failing on bad text, happens in the
     * code that reads them.
     */
    @Value("${rate.dcmc}")
    public String RATE_DCMC_JPY;

    @Value("${rate.ret}")
    public String RATE_RET_JPY;

    @Value("${rate.ttt}")
    public String RATE_TTT_JPY;

    /**
     * The blank line does not detach the annotation, which still applies to the field below it.
     */
    @Value("${app.mail.template.path}")

    public String PATH_MAIL_TEMPLATE;
}
