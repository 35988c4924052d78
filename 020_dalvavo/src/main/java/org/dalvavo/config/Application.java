/*
 * Starts the connector as a Spring Boot process and decides which beans get loaded.
 * Auto-configuration for Spring MVC, JDBC data sources and their transaction manager, JPA and
 * Hibernate, Elasticsearch data, Redis and repository metrics is excluded, so none of those beans
 * are created. Scheduling is enabled and RabbitConfig is imported. Component scanning covers only
 * the AWS connector package and the common health-bean package.
 */
package org.dalvavo.config;

import org.dalvavo.connector.core.config.RabbitConfig;
import org.dalvavo.spring.property.DalvavoPropertySourceFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.actuate.autoconfigure.metrics.data.RepositoryMetricsAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@SpringBootApplication(exclude = { WebMvcAutoConfiguration.class,
        DataSourceAutoConfiguration.class,
        DataSourceTransactionManagerAutoConfiguration.class,
        RepositoryMetricsAutoConfiguration.class,
        ElasticsearchDataAutoConfiguration.class,
        HibernateJpaAutoConfiguration.class,
        JpaRepositoriesAutoConfiguration.class,
        RedisAutoConfiguration.class,
        RedisRepositoriesAutoConfiguration.class,})
@EnableScheduling
@Import( {RabbitConfig.class})
@ComponentScan(basePackages = {"org.dalvavo.connector.aws", "org.dalvavo.common.beans.health" }, excludeFilters={})
@PropertySources({
        // Properties come from a file under the directory named by the confpath property.
        // ignoreResourceNotFound lets startup go on when the file is absent, and
        // DalvavoPropertySourceFactory builds the property source from the file.
        @PropertySource(ignoreResourceNotFound=true, value={		"file:${confpath}/conf/properties/aws-connector-rabbitmq.properties"}, factory = DalvavoPropertySourceFactory.class),
})
public class Application {

    public static void main(String[] args) {
        // WebApplicationType.NONE stops Boot from creating a web application context or an
        // embedded server, even when web libraries are on the classpath.
        SpringApplication springApplication = new SpringApplicationBuilder().sources(Application.class).web(WebApplicationType.NONE).build();
        springApplication.run(args);
    }

}
