/*
 * Runs before the application context starts and puts a property source at the front of the
 * environment. That source points the holiday, geocoder, licence, WeChat and contract-file URL
 * settings at stub servers started inside this JVM. settings() starts each stub on port 0 so the
 * OS picks a free port, builds the map, and caches it in a static field. Later contexts, such as
 * those for other test configurations, then get the same map and the same running servers.
 */
package com.zenrelix.server;

import com.zenrelix.stubs.ContractFileStub;
import com.zenrelix.stubs.GeocoderStub;
import com.zenrelix.stubs.HolidayStub;
import com.zenrelix.stubs.LicenceStub;
import com.zenrelix.stubs.WeixinStub;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 测试里的外部服务：本进程内、空闲端口上启动 stubs/ 的替身（一次，所有测试共用），设置项指向它们
 */
public class OutsideServers implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    /**
     * Shared by every context in the JVM; it stays null until the first initialize call.
     */
    private static Map<String, Object> settings;

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        // addFirst gives these values precedence over every property source already registered,
        // including the application's own settings.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("outsideServers", settings()));
    }

    /**
     * Synchronized so that two contexts initializing at once cannot start a second set of stubs.
     */
    private static synchronized Map<String, Object> settings() {
        if (settings == null) {
            try {
                String holiday = "http://127.0.0.1:" + new HolidayStub().start(0);
                String geocoder = "http://127.0.0.1:" + new GeocoderStub().start(0);
                String licence = "http://127.0.0.1:" + new LicenceStub().start(0) + "/api/services/app/baseMethod";
                settings = new HashMap<>();
                settings.put("visit.holiday.url", holiday + "/holiday");
                settings.put("visit.geocoder.tencent-url", geocoder + "/ws/geocoder/v1/");
                settings.put("visit.geocoder.tianditu-url", geocoder + "/geocoder");
                // Both keys get the bare geocoder root, with no path suffix.
                settings.put("qqmap.url", geocoder);
                settings.put("amap.url", geocoder);
                settings.put("weixin.url", "http://127.0.0.1:" + new WeixinStub("zenrelix", "zenrelix").start(0));
                settings.put("contract.url", "http://127.0.0.1:" + new ContractFileStub("zenrelix").start(0) + "/v1/workflows/run");
                settings.put("contract.license.test-url", licence + "/createLicenseTest");
                settings.put("contract.license.production-url", licence + "/createLicense");
            } catch (IOException e) {
                // Rethrown unchecked because initialize cannot declare IOException.
                throw new UncheckedIOException(e);
            }
        }
        return settings;
    }
}
