/*
 * Export request that adds the selected-rows key, the export JSON, the data type and the contract
 * id to the paging fields.
 */
package com.zenrelix.contract.model.rkattachment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkAttachmentPaginationExportModel extends Pagination {


    /**
     * 勾选参数key
     */
    private String selectKey;

    /**
     * 导出参数json数据
     */
    private String json;

    /**
     * 导出数据类型
     */
    private String dataType;

    private String contractId;

}
