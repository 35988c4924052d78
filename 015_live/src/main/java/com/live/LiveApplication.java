/*
 * Starts the Spring Boot application with scheduling and @Async enabled, and supplies the executor
 * those async methods use.
 */
package com.live;

import java.util.concurrent.Executor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Start of the live-streaming back end: the scheduled workers (SchedulerService) and the
 * "taskExecutor" that the @Async helpers name.
 */
@SpringBootApplication
@EnableScheduling
@EnableAsync
public class LiveApplication {

    public static void main(String[] args) {
        SpringApplication.run(LiveApplication.class, args);
    }

    @Bean(name = "taskExecutor")
    public Executor taskExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // The queue keeps Spring's default capacity (Integer.MAX_VALUE), so the pool grows past 2
        // threads only when that queue is full.
        executor.setCorePoolSize(2);
        executor.setMaxPoolSize(4);
        executor.setThreadNamePrefix("live-async-");
        executor.initialize();
        return executor;
    }
}
