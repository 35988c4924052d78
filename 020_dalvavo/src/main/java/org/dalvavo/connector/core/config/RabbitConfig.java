package org.dalvavo.connector.core.config;

import org.dalvavo.connector.core.listener.CommandListener;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Messaging of the connector: the request queue that the command listener consumes and the queue
 * that gets the answers of requests without a reply-to address. The broker connection comes from
 * the spring.rabbitmq.* settings.
 */
@Configuration
public class RabbitConfig {

    @Value("${connector.rabbitmq.request-queue:aws-connector.request}")
    private String requestQueue;

    @Value("${connector.rabbitmq.response-queue:aws-connector.response}")
    private String responseQueue;

    @Bean
    public Queue connectorRequestQueue() {
        return new Queue(requestQueue);
    }

    @Bean
    public Queue connectorResponseQueue() {
        return new Queue(responseQueue);
    }

    @Bean
    public CommandListener commandListener(ApplicationContext context, RabbitTemplate rabbitTemplate) {
        return new CommandListener(context, rabbitTemplate, responseQueue);
    }
}
