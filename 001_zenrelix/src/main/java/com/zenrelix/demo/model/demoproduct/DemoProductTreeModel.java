package com.zenrelix.demo.model.demoproduct;

import com.zenrelix.common.util.treeutil.SumTree;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 演示产品树节点
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DemoProductTreeModel extends SumTree {

    /**
     * 产品名称
     */
    private String name;

    /**
     * 产品代码
     */
    private String productCode;

    /**
     * 产品类型
     */
    private String type;

    /**
     * 产品状态
     */
    private String enabledMark;

    /**
     * 排序
     */
    private Long sortCode;
}
