package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectMemberEntity;
import com.zenrelix.contract.model.rkcontractprojectmember.RkContractProjectMemberPagination;

import java.util.List;

/**
 *
 * 项目成员
 *
 */
public interface RkContractProjectMemberService extends IService<RkContractProjectMemberEntity> {

    /**
     * 处理项目成员
     *
     * @param memberId 项目成员id
     * @param project 项目实体
     */
    void dealProjectMember(String memberId, RkContractProjectEntity project);

    /**
     * 批量转出项目人员
     *
     * @param outId 转出项目人员id
     * @param inId 替代转出项目人员id
     * @param projectId 项目id
     */
    void inAndOutMember(String outId, String inId, String projectId);

    /**
     * 查询项目成员未转出成员
     *
     * @param userIds 项目成员id
     * @param contractId 合同id
     * @param projectId 项目id
     * @return 项目成员列表
     */
    List<RkContractProjectMemberEntity> queryNotOutMember(List<String> userIds, String contractId, String projectId);

    /**
     * 转出项目成员
     *
     * @param userIds 转出项目人员id
     * @param contractId 合同id
     * @param projectId 项目id
     */
    void outMember(List<String> userIds, String contractId, String projectId);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<RkContractProjectMemberEntity> getList(RkContractProjectMemberPagination pagination);
}
