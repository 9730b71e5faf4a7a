package com.zenrelix.system.base.model.province;

import lombok.Data;

import java.util.List;

/**
 * 按主键查行政区划
 */
@Data
public class AreaModel {

    /**
     * 行政区划主键（每项为一条从上到下的主键路径）
     */
    private List<List<String>> idsList;
}
