/*
 * Three ERP material lookups: the code lookup takes a parameter, and the other two take none.
 */
package com.zenrelix.contract.service;

import com.zenrelix.contract.model.ErpMaterialVo;

import java.util.List;

public interface CrmErpMaterialService {

    /**
     * erp获物料名称Sn的集合
     */
    List<String> getInfoList();

    /**
     * erp根据物料code获物料信息
     * @param code
     */
    ErpMaterialVo getInfoByCode(String code);

    /**
     * erp获物料名称的Id和Sn的集合
     */
    List<ErpMaterialVo> getCodeAndIdList();
}
