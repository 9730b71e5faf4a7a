package com.zenrelix.contract.model.rkprocuremanage;

import lombok.Data;

import java.util.List;

/** 主数据实体对象 */
@Data
public class RkProcureVo {
    /** 采购主表 */
    private RkProcureManageVo procureInfo;

    /** 合同管理 */
    private List<RkContractVO> contractList;
}
