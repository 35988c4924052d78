/*
 * Spring Java configuration that builds the desktop application context. It scans the listed
 * packages for components, adds bean definitions from applicationContext.xml, and loads three
 * property files from the classpath. It defines a placeholder configurer so values from those
 * files can be injected, a task scheduler, and a cache manager backed by Ehcache for the caching
 * that @EnableCaching turns on. The cache manager wraps the native Ehcache manager built by the
 * factory bean from ehcache.xml.
 */
package com.prinorio.desktop.configuration;

import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@Configuration
@EnableCaching
@ComponentScan({"com.prinorio.desktop.presentation",
    "com.prinorio.desktop.businesslogic",
    "com.prinorio.desktop.dataaccess",
    "com.prinorio.desktop.utility",
    "com.prinorio.awsclient"})
@ImportResource("classpath:applicationContext.xml")
@PropertySources({
    // A key missing from all three files cannot be resolved from these sources.
    @PropertySource("classpath:git.properties"),
    @PropertySource("classpath:pom.properties"),
    @PropertySource("classpath:security.properties")})
public class ApplicationConfiguration {

    // Declared static so Spring can create this post-processor before the configuration class
    // itself, which lets placeholders in other beans resolve.
    @Bean
    public static PropertySourcesPlaceholderConfigurer placeHolderConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    @Bean
    public TaskScheduler taskScheduler() {
        // No pool size or thread name prefix is set, so the scheduler's defaults apply.
        return new ThreadPoolTaskScheduler();
    }

    // cache related stuff
    @Bean
    public CacheManager cacheManager() {
        // ehCacheCacheManager() is a @Bean method, so inside this @Configuration class the call
        // goes to the container's instance instead of building a second factory.
        return new EhCacheCacheManager(ehCacheCacheManager().getObject());
    }

    @Bean
    public EhCacheManagerFactoryBean ehCacheCacheManager() {
        EhCacheManagerFactoryBean cmfb = new EhCacheManagerFactoryBean();
        cmfb.setConfigLocation(new ClassPathResource("ehcache.xml"));
        // Shared mode makes the factory use Ehcache's single JVM-wide CacheManager instead of
        // creating a separate one.
        cmfb.setShared(true);
        return cmfb;
    }
}
