package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 采购关联的合同，与 RkContractVo 相同
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkContractVO extends RkContractVo {
}
