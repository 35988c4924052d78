/*
 * Wires MongoDB by hand: settings bound under spring.data.mongodb feed a database factory, which
 * feeds the template that repositories in com.live.repository.mongo use. Spring resolves the chain
 * by bean name through the qualifiers, and @Primary lets each bean win over other beans of the
 * same type.
 */
package com.live.db_config;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.mongo.MongoProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoClientDatabaseFactory;
import com.mongodb.client.MongoClients;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

/**
 * mongoTemplateRef must name the template bean declared below.
 */
@Configuration
@EnableMongoRepositories(basePackages = "com.live.repository.mongo",
                         mongoTemplateRef = "mongoTemplate")
public class MongoConfig {
    private static final Logger log = LoggerFactory.getLogger(MongoConfig.class);

    @Primary
    @Bean(name = "mongoTemplate")
    public MongoTemplate mongoTemplate(@Qualifier("mongoFactory") MongoDatabaseFactory mongoFactory) {
        return new MongoTemplate(mongoFactory);
    }

    @Primary
    @Bean("mongoFactory")
    public MongoDatabaseFactory mongoFactory(@Qualifier("mongoProperties") MongoProperties mongoProperties) {
        // The legacy MongoClientURI parse rejects a malformed URI before any client exists. getURI
        // returns the same string for the newer MongoClients factory, and the database name comes
        // separately from the properties.
        MongoClientURI mongoClientURI = new MongoClientURI(mongoProperties.getUri());
        return new SimpleMongoClientDatabaseFactory(MongoClients.create(mongoClientURI.getURI()), mongoProperties.getDatabase());
    }

    @Bean(name = "mongoProperties")
    @ConfigurationProperties(prefix = "spring.data.mongodb")
    @Primary
    public MongoProperties properties(){
        return new MongoProperties();

    }

}
