package com.live.config;

import com.live.common.enums.AppStatus;
import com.live.common.util.Constant;
import com.live.entity.mongo.Counters;
import com.live.repository.mongo.CountersRepository;

import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The data the jobs expect to find: the order-number counter (Constant.COUNTER_ID, read by the
 * order placement), made once, starting at 1.
 */
@Configuration
public class SeedConfig {

    @Bean
    public ApplicationRunner orderCounter(CountersRepository countersRepository) {
        return args -> {
            if (!countersRepository.existsById(Constant.COUNTER_ID)) {
                countersRepository.save(new Counters(Constant.COUNTER_ID, 1, AppStatus.ACTIVE));
            }
        };
    }
}
