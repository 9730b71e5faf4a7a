/*
 * Spring bean holding the cache key prefix for area hierarchy entries. The prefix is public static
 * and not final, so any code can reassign it.
 */
package com.zenrelix.visit.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CacheKeyVisitUtil {

    private static final Logger log = LoggerFactory.getLogger(CacheKeyVisitUtil.class);

    //地区上下级架构树  地区id做后面缀    类比于：17a4b500783d00c7f2eb0e79dcde9ab4
    public static String SYSTEM_AREA_KEY_ID = "system_area:id_";
}
