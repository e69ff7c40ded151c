/*
 * Boots the Spring application, scanning components under all of io.lanrara rather than only this
 * package, and turns on Spring's annotation-driven caching.
 */
package io.lanrara.asset;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

@SpringBootApplication(scanBasePackages = "io.lanrara")
@EnableCaching
public class AssetApplication {

    public static void main(String[] args) {
        SpringApplication.run(AssetApplication.class, args);
    }
}
