/*
 * One administrative-division dropdown entry: id, name, code and whether it is a leaf.
 */
package com.zenrelix.system.base.model.province;

import lombok.Data;

/**
 * 行政区划下拉
 */
@Data
public class ProvinceSelectListVO {

    private String id;

    private String fullName;

    private String enCode;

    private Boolean isLeaf;
}
