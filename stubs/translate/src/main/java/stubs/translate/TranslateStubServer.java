// Stand-in for the Google Cloud Translation API v3beta1 over gRPC (plaintext), the two calls the back
// end makes: DetectLanguage names the language of a text by its script (kana: ja, Hangul: ko, Han
// without kana: zh, else en); TranslateText does not translate: a text already in the target language
// comes back as it is, any other comes back marked with the target code ("[zh] text"), with its
// detected language. The parent must be projects/{project}/locations/{location}.
package stubs.translate;

import com.google.cloud.translate.v3beta1.DetectLanguageRequest;
import com.google.cloud.translate.v3beta1.DetectLanguageResponse;
import com.google.cloud.translate.v3beta1.DetectedLanguage;
import com.google.cloud.translate.v3beta1.TranslateTextRequest;
import com.google.cloud.translate.v3beta1.TranslateTextResponse;
import com.google.cloud.translate.v3beta1.Translation;
import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.Function;

/**
 * Answers without credentials or TLS and accepts any non-empty target code, while the Cloud
 * service checks both the caller and that the language is supported.
 */
public final class TranslateStubServer {
    private static final String SERVICE = "google.cloud.translation.v3beta1.TranslationService";

    private final Server server;

    public TranslateStubServer(int port) {
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(ServerServiceDefinition.builder(SERVICE)
                        .addMethod(method("TranslateText", TranslateTextRequest.getDefaultInstance(),
                                TranslateTextResponse.getDefaultInstance()), unary(TranslateStubServer::translate))
                        .addMethod(method("DetectLanguage", DetectLanguageRequest.getDefaultInstance(),
                                DetectLanguageResponse.getDefaultInstance()), unary(TranslateStubServer::detect))
                        .build())
                .build();
    }

    public int port() {
        return server.getPort();
    }

    public TranslateStubServer start() throws IOException {
        server.start();
        return this;
    }

    public void stop() {
        server.shutdownNow();
    }

    private static TranslateTextResponse translate(TranslateTextRequest request) {
        checkParent(request.getParent());
        if (request.getTargetLanguageCode().isEmpty()) {
            throw Status.INVALID_ARGUMENT.withDescription("Target language is required.").asRuntimeException();
        }
        TranslateTextResponse.Builder response = TranslateTextResponse.newBuilder();
        for (String text : request.getContentsList()) {
            // Fields such as model, mime_type and glossary_config are ignored here, while the real
            // service honours them.
            String source = request.getSourceLanguageCode().isEmpty() ? language(text) : request.getSourceLanguageCode();
            String target = request.getTargetLanguageCode();
            Translation.Builder translation = Translation.newBuilder()
                    .setTranslatedText(source.equals(target) ? text : "[" + target + "] " + text);
            if (request.getSourceLanguageCode().isEmpty()) {
                translation.setDetectedLanguageCode(source);
            }
            response.addTranslations(translation);
        }
        return response.build();
    }

    private static DetectLanguageResponse detect(DetectLanguageRequest request) {
        checkParent(request.getParent());
        return DetectLanguageResponse.newBuilder().addLanguages(DetectedLanguage.newBuilder()
                .setLanguageCode(language(request.getContent())).setConfidence(1f)).build();
    }

    private static String language(String text) {
        boolean han = false;
        for (int c : text.codePoints().toArray()) {
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                return "ja";
            }
            if (script == Character.UnicodeScript.HANGUL) {
                return "ko";
            }
            han |= script == Character.UnicodeScript.HAN;
        }
        return han ? "zh" : "en";
    }

    private static void checkParent(String parent) {
        if (!parent.matches("projects/[^/]+/locations/[^/]+")) {
            throw Status.INVALID_ARGUMENT.withDescription("Invalid parent: " + parent).asRuntimeException();
        }
    }

    private static <Q extends Message, A extends Message> MethodDescriptor<Q, A> method(String name, Q request, A response) {
        return MethodDescriptor.<Q, A>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoUtils.marshaller(request)).setResponseMarshaller(ProtoUtils.marshaller(response))
                .build();
    }

    private static <Q, A> io.grpc.ServerCallHandler<Q, A> unary(Function<Q, A> call) {
        return ServerCalls.asyncUnaryCall((Q request, StreamObserver<A> answer) -> {
            try {
                answer.onNext(call.apply(request));
                answer.onCompleted();
            } catch (RuntimeException e) {
                answer.onError(e);
            }
        });
    }

    /** Serves on the port given (default 8095) until killed. */
    public static void main(String[] args) throws Exception {
        TranslateStubServer s = new TranslateStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8095).start();
        System.out.println("Translation stand-in listening on 127.0.0.1:" + s.port() + " (gRPC, plaintext)");
        s.server.awaitTermination();
    }
}
