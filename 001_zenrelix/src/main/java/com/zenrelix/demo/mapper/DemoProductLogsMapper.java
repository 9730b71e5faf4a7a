/*
 * Data access for product log records. MyBatis-Plus BaseMapper supplies generic CRUD on
 * DemoProductLogsEntity. Each of the three extra queries takes a DemoProductLogsAnaly as its
 * filter and returns rows of that same type.
 */
package com.zenrelix.demo.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.demo.entity.DemoProductLogsEntity;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsAnaly;

import java.util.List;

public interface DemoProductLogsMapper extends BaseMapper<DemoProductLogsEntity> {

    /**
     * 产品访问用户分析
     * @param multiAnaly 参数
     */
    List<DemoProductLogsAnaly> userAnalysis(DemoProductLogsAnaly multiAnaly);

    /**
     * 产品访问次数统计
     * @param multiAnaly 参数
     */
    List<DemoProductLogsAnaly> getProductCount(DemoProductLogsAnaly multiAnaly);
    /**
     * 产品分析
     * @param multiAnaly 参数
     */
    List<DemoProductLogsAnaly> productAnalysis(DemoProductLogsAnaly multiAnaly);
}
