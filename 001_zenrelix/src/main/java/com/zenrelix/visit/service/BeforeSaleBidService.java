package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidUpForm;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

/**
 * 售前投标
 *
 */
public interface BeforeSaleBidService extends IService<BeforeSaleBidEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBidEntity> getList(BeforeSaleBidPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleBidEntity> getTypeList(BeforeSaleBidPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleBidEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleBidEntity entity);

    /**
     * 新建
     *
     * @param crForm 实体对象
     */
    void create(BeforeSaleBidEntity crForm);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, BeforeSaleBidEntity entity);


    /**
     * 投标申请中同意或拒绝(同意或拒绝)
     *
     * @param upFrom 投标数据
     * @return true表示修改成功，false表示修改失败
     * @throws Exception
     */
    boolean agreeAndReject(BeforeSaleBidUpForm upFrom) throws Exception;

    /**
     * 赢单发起流程
     *
     * @param upFrom     表单
     * @return true表示发起流程成功，false表示发起流程失败
     * @throws WorkFlowException
     */
    boolean winBid(BeforeSaleBidUpForm upFrom) throws WorkFlowException;

    /**
     * 输单流程发起
     *
     * @param upFrom 表单
     * @return true表示输单流程发起成功，false表示输单流程发起失败
     * @throws WorkFlowException
     */
    boolean loseBid(BeforeSaleBidUpForm upFrom) throws WorkFlowException;

    /**
     * 投标回顾
     *
     * @param upFrom 投标数据
     * @return true表示修改成功，false表示修改失败
     */
    boolean reviewBid(BeforeSaleBidUpForm upFrom);

    /**
     * 发送工作流消息
     *
     * @param userIds 发送人id数组
     * @param objectId 售前投标id
     * @param flowTitle 标题
     * @param flowId 流程id
     * @param draftData 流程内容
     */
    void sendMessage(List<String> userIds,String objectId, String flowTitle, String flowId, String draftData) throws Exception;

    /**
     * 主表审核状态回写
     *
     * @param objectId 主表id
     * @param enableMark 状态
     * @param flowModel 后台请求模型
     */
    boolean updateEnableMarkById(String objectId, Integer enableMark,FlowModel flowModel) throws WorkFlowException;


}
