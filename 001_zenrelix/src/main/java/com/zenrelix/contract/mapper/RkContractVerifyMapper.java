/*
 * Gives contract verification CRUD through BaseMapper plus one update call that takes two ids.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractVerifyEntity;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 合同核准管理信息表
 *
 */
@Repository
public interface RkContractVerifyMapper extends BaseMapper<RkContractVerifyEntity> {
    /**
     * The two ids are bound by name as noContractId and contractId.
     */
    Integer updateProjectStartByNoContractId(@Param("noContractId") String noContractId,@Param("contractId") String contractId);
}
