/*
 * Wraps the Cloud Translation v3beta1 client to translate text and detect its language. Both
 * public methods first call GTranslateSetup, which builds a shared client from the classpath
 * credentials file and the configured service address while none exists yet; later calls reuse it.
 * Every request targets the project's global location with text/plain content, and each method
 * logs failures and returns null instead of throwing.
 */
package com.live.service.mysql;

import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.translate.v3beta1.DetectLanguageRequest;
import com.google.cloud.translate.v3beta1.DetectLanguageResponse;
import com.google.cloud.translate.v3beta1.DetectedLanguage;
import com.google.cloud.translate.v3beta1.LocationName;
import com.google.cloud.translate.v3beta1.TranslateTextRequest;
import com.google.cloud.translate.v3beta1.TranslateTextResponse;
import com.google.cloud.translate.v3beta1.Translation;
import com.google.cloud.translate.v3beta1.TranslationServiceClient;
import com.google.cloud.translate.v3beta1.TranslationServiceSettings;

import io.grpc.ManagedChannelBuilder;

import java.net.URI;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class GoogleTranslateService {
    private static final Logger log = LoggerFactory.getLogger(GoogleTranslateService.class);

    /**
     * Classpath location of the credentials file that GTranslateSetup reads with
     * GoogleCredentials.fromStream.
     */
    @Value("${app.google.configFile}")
    private String FILE_CONFIG;

    /**
     * Project id used to build the parent location name of every request.
     */
    @Value("${app.google.projectId}")
    private String PROJECT_ID;

    /** The service's address; an http address is reached in plaintext and without credentials. */
    @Value("${app.google.translateUrl:https://translate.googleapis.com}")
    private String TRANSLATE_URL;

    /**
     * Created lazily by GTranslateSetup and then shared by both public methods; stays null until a
     * setup succeeds.
     */
    private TranslationServiceClient tsClient;

    private void GTranslateSetup() {
        if (tsClient == null) {
            GoogleCredentials googleCredentials = null;
            try {
                // The credentials file is read even for an http address, so a missing file fails
                // setup in both modes.
                googleCredentials = GoogleCredentials.fromStream(new ClassPathResource(FILE_CONFIG).getInputStream());

                URI url = URI.create(TRANSLATE_URL);
                boolean plain = "http".equals(url.getScheme());
                TranslationServiceSettings.Builder settings = TranslationServiceSettings.newBuilder()
                        .setEndpoint(url.getHost() + ":" + (url.getPort() < 0 ? 443 : url.getPort()))
                        .setCredentialsProvider(plain ? NoCredentialsProvider.create() : FixedCredentialsProvider.create(googleCredentials));
                // A plaintext address also needs a plaintext gRPC channel, since the default
                // transport would try TLS against it.
                if (plain) {
                    settings.setTransportChannelProvider(TranslationServiceSettings.defaultGrpcTransportProviderBuilder()
                            .setChannelConfigurator(ManagedChannelBuilder::usePlaintext).build());
                }
                TranslationServiceSettings translationServiceSettings = settings.build();
                tsClient = TranslationServiceClient.create(translationServiceSettings);
            } catch (Exception e) {
                log.error("Setup GTranslateUtil error", e);
            }
        }
    }


    /**
     * Translate text into the target language
     *
     * @param text           text to translate
     * @param targetLanguage code of the target language
     * @return the translated text, or null if nothing was translated or an error occurred
     */
    public String translateText(String text, @NotNull final String targetLanguage) {
        System.out.println("---Process to translate text---");
        log.info("translate text", text);
        try {
            // If setup failed, tsClient is still null and the call below throws inside this try,
            // so the method logs and returns null.
            GTranslateSetup();
            String outputFilename = null;

            LocationName parent = LocationName.of(PROJECT_ID, "global");

            // No source language is set, so the service detects it; the detected code is read back
            // from the translation for logging.
            TranslateTextRequest request =
                    TranslateTextRequest.newBuilder()
                            .setParent(parent.toString())
                            .setMimeType("text/plain")
                            .setTargetLanguageCode(targetLanguage)
                            .addContents(text)
                            .build();

            TranslateTextResponse response = tsClient.translateText(request);
            // Only the first translation is used
            if (response.getTranslationsCount() > 0) {
                Translation translation = response.getTranslations(0);
                log.info("Translate language from [" + translation.getDetectedLanguageCode() + "] to [" + request.getTargetLanguageCode() + "]");
                outputFilename = translation.getTranslatedText();
            }

            // Null here means the response contained no translation.
            return outputFilename;

        } catch (Exception e) {
            log.error("Translate text error", e);
        }
        return null;
    }

    /**
     * Detect languages
     *
     * @param text get input text in other languages
     * @return code of the most likely language of the input text, or null
     */
    public String detectLanguage(@NotEmpty final String text) {
        System.out.println("---Process to detect language---");
        try {
            GTranslateSetup();
            LocationName parent = LocationName.of(PROJECT_ID, "global");
            DetectLanguageRequest request =
                    DetectLanguageRequest.newBuilder()
                            .setParent(parent.toString())
                            .setMimeType("text/plain")
                            .setContent(text)
                            .build();
            DetectLanguageResponse response = tsClient.detectLanguage(request);
            // Print every detected language with its confidence
            for (DetectedLanguage language : response.getLanguagesList()) {
                System.out.printf("Language code: %s\n", language.getLanguageCode());
                System.out.printf("Confidence: %s\n", language.getConfidence());
            }

            String detectedLang = null;
            // The first detected language is taken; an empty list leaves the result null.
            if (response.getLanguagesCount() > 0) {
                DetectedLanguage language = response.getLanguages(0);
                detectedLang = language.getLanguageCode();
                log.info("Detected language is [" + detectedLang + "]");
            }
            return detectedLang;
        } catch (Exception e) {
            log.error("Detect Language error", e);
        }
        return null;
    }

}
