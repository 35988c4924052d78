/*
 * onMessage parses the body, and execute finds the command bean by name. It converts the object
 * node to the request type that the bean's first generic parameter declares, and perform produces
 * the response. Any exception on that path becomes a failure map instead, so an answer is built
 * either way and sent through the default exchange.
 */
package org.dalvavo.connector.core.listener;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.ConnectorObject;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.core.base.commands.AbstractCommandExecutor;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;

/**
 * Receives a request {"command": "<bean name>", "object": {connector object}} as JSON, runs the
 * command bean of that name on the object and sends its response as JSON to the request's reply-to
 * queue (or the response queue), with the request's correlation id. A failed command answers
 * {"command", "status": "FAILURE", "errorCode", "errorText"}.
 */
public class CommandListener {

    private static final Log log = LogFactory.getLog(CommandListener.class);

    /**
     * Null fields are left out of answers, so a failure without an error code has no errorCode
     * key. Unknown request fields are ignored rather than failing the conversion.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final ApplicationContext context;
    private final RabbitTemplate rabbitTemplate;
    private final String responseQueue;

    public CommandListener(ApplicationContext context, RabbitTemplate rabbitTemplate, String responseQueue) {
        this.context = context;
        this.rabbitTemplate = rabbitTemplate;
        this.responseQueue = responseQueue;
    }

    @RabbitListener(queues = "${connector.rabbitmq.request-queue:aws-connector.request}")
    public void onMessage(Message request) throws Exception {
        // Declared outside the try so the failure answer and the reply header can still name the
        // command when execution fails; it stays null if the body could not be parsed.
        String command = null;
        Object response;
        try {
            JsonNode json = mapper.readTree(request.getBody());
            // asText(null) gives null when the command field is missing.
            command = json.path("command").asText(null);
            response = execute(command, json.path("object"));
        } catch (Exception e) {
            log.error("Command " + command + " failed", e);
            Map<String, Object> failure = new LinkedHashMap<>();
            failure.put("command", command);
            failure.put("status", ResponseStatus.FAILURE);
            failure.put("errorCode", e instanceof ConnectorException ce ? ce.getErrorCode() : null);
            // String.valueOf turns a missing message into the text "null".
            failure.put("errorText", String.valueOf(e.getMessage()));
            response = failure;
        }
        MessageProperties in = request.getMessageProperties();
        Message reply = MessageBuilder.withBody(mapper.writeValueAsBytes(response))
                .setContentType(MessageProperties.CONTENT_TYPE_JSON)
                .setContentEncoding(StandardCharsets.UTF_8.name())
                .setCorrelationId(in.getCorrelationId())
                .setHeader("command", command)
                .build();
        // The empty exchange name is the default exchange, which routes by queue name; requests
        // without a reply-to address go to the configured response queue.
        rabbitTemplate.send("", in.getReplyTo() != null ? in.getReplyTo() : responseQueue, reply);
    }

    @SuppressWarnings("unchecked")
    private Object execute(String command, JsonNode object) throws Exception {
        AbstractCommandExecutor<ConnectorObject, ?> executor = context.getBean(command, AbstractCommandExecutor.class);
        // getUserClass looks past a generated proxy subclass so the generic declared on the bean's
        // own class is found, and ConnectorObject is used when it cannot be resolved. An executor
        // declared over UserConnectorObject therefore receives a UserConnectorObject.
        Class<?> requestType = ResolvableType.forClass(ClassUtils.getUserClass(executor))
                .as(AbstractCommandExecutor.class).getGeneric(0).resolve(ConnectorObject.class);
        return executor.perform((ConnectorObject) mapper.treeToValue(object, requestType));
    }
}
