package com.zenrelix.assets.model.offixedassetstype;

import com.zenrelix.common.util.treeutil.SumTree;
import lombok.Data;

/**
 * 资产类型树节点;
 */
@Data
public class OfFixedAssetsTypeModel extends SumTree {
    /**
     * 名称
     */
    private String name;
    /**
     * 编码
     */
    private String code;
    /**
     * 排序
     */
    private Integer sortCode;
    /**
     * 父节点
     */
    private String parentIds;
    /**
     * 层级名称
     */
    private String treeNames;
    /**
     * 描述
     */
    private String description;
    /**
     * 有效标识
     */
    private String enabledMark;
    /**
     * 公共标识
     */
    private String globalMark;
    /**
     * 树形Id
     */
    private String organizeTdsTree;
    /**
     * 所属公司ID
     */
    private String companyId;
    /**
     * 创建时间
     */
    private Long creatorTime;
}
