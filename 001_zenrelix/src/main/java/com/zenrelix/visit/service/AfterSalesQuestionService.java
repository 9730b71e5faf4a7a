package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuesitonStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAssignCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionAuditCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionBackCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionDealCrForm;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionTrendsPagination;
import com.zenrelix.visit.model.aftersalesquestion.QuestionSstatisticsSummaryVO;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 问题信息相关
 *
 */
public interface AfterSalesQuestionService extends IService<AfterSalesQuestionEntity> {

    /**
     * Returns a plain list. Page data stays on the pagination argument.
     */
    List<AfterSalesQuestionEntity> getList(AfterSalesQuestionPagination afterSalesQuestionPagination);

    /**
     * Same pagination type as getList. The result is a list of untyped maps whose keys the caller
     * must match by name.
     */
    List<Map<String,Object>> countTabs(AfterSalesQuestionPagination afterSalesQuestionPagination);
    /**
     * 列表
     *
     * @param afterSalesQuestionPagination
     * @return
     */
    List<AfterSalesQuestionEntity> getTypeList(AfterSalesQuestionPagination afterSalesQuestionPagination,String dataType);

    /**
     * 列表
     *
     * @param afterSalesQuestionPagination
     * @return
     */
    List<AfterSalesQuestionEntity> customerMy(AfterSalesQuestionPagination afterSalesQuestionPagination);

    /**
     * 信息
     *
     * @param questionId
     * @return {@link AfterSalesQuestionEntity}
     */
    AfterSalesQuestionEntity getInfo(String questionId);

    /**
     * 删除问题信息
     *
     * @param afterSalesQuestionEntity 问题信息实体类
     */
    void delete(AfterSalesQuestionEntity afterSalesQuestionEntity);

    /**
     * 创建问题信息
     *
     * @param afterSalesQuestionEntity 问题信息实体类
     */
    void create(AfterSalesQuestionEntity afterSalesQuestionEntity);

    /**
     * 更新问题信息
     *
     * @param questionId
     * @param afterSalesQuestionEntity 问题信息实体类
     * @return boolean
     */
    boolean update(String questionId, AfterSalesQuestionEntity afterSalesQuestionEntity);

    /**
     * 获取问题信息所有附件
     *
     * @param questionId 问题信息id
     * @return {@link List<AfterSalesAttachmentEntity>}
     */
    List<AfterSalesAttachmentEntity> GetAfterSalesAttachmentList(String questionId);

    /**
     * 审核问题信息
     *
     * @param afterSalesQuestionAuditCrForm 审核参数实体类
     * @return 返回审核结果
     * @throws Exception 异常处理
     */
    HashMap auditQuestion(AfterSalesQuestionAuditCrForm afterSalesQuestionAuditCrForm) throws Exception;

    /**
     * 分配问题信息
     *
     * @param afterSalesQuestionAssignCrForm 分配参数实体类
     * @return 返回分配结果
     */
    HashMap assginQuestion(AfterSalesQuestionAssignCrForm afterSalesQuestionAssignCrForm);

    /**
     * 问题信息推送分派
     *
     * @param questionId   问题信息id
     * @param userId       操作用户id
     * @param userName     操作用户名称
     * @param departId     协同部门
     * @param departName   协同部门名称
     * @param dealDepartId 处理部门
     * @param remark       备注
     * @param dealType     处理类型
     * @throws Exception 异常处理
     */
    void pushToAssgin(String questionId, String userId, String userName, String departId, String departName, String dealDepartId, String remark, String dealType) throws Exception;

    /**
     * 问题信息处理
     *
     * @param afterSalesQuestionDealCrForm 处理实体类参数
     * @return {@link HashMap}
     */
    HashMap dealQuestion(AfterSalesQuestionDealCrForm afterSalesQuestionDealCrForm);

    /**
     * 保存问题信息
     *
     * @param afterSalesQuestionCrForm 保存实体类参数
     * @return {@link HashMap}
     * @throws Exception 异常
     */
    HashMap saveQuestion(AfterSalesQuestionCrForm afterSalesQuestionCrForm) throws Exception;

    /**
     * 问题反馈统计-按负责人统计
     *
     * @param afterSalesQuesitonStatisticsSummaryQuery 参数
     * @return {@link List<QuestionSstatisticsSummaryVO>}
     */
    List<QuestionSstatisticsSummaryVO> statisticsSummary(AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery);

    /**
     * 问题反馈统计-按问题统计
     *
     * @param afterSalesQuesitonStatisticsSummaryQuery 参数
     * @return {@link List<QuestionSstatisticsSummaryVO>}
     */
    List<QuestionSstatisticsSummaryVO> statisticsTypeSummary(AfterSalesQuesitonStatisticsSummaryQuery afterSalesQuesitonStatisticsSummaryQuery);

    /**
     * 获取产品信息
     *
     * @param questionId 问题信息id
     * @return {@link List<CrmProductInfoVO>}
     */
    List<CrmProductInfoVO> getProductInfo(String questionId);

    /**
     * 播放视频分段加载
     *
     * @param httpServletRequest  请求参数
     * @param httpServletResponse 响应参数
     * @param file                文件
     * @throws IOException IO异常
     */
    void rangeVideo(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, File file) throws IOException;

    /**
     * 根据客户ID查询问题表
     *
     * @param customerId
     * @return
     */

    List<AfterSalesQuestionEntity> getListByCustomerId(String customerId);

    /**
     * 根据客户id查询客户下面的售后问题数量
     *
     * @param customerId
     * @return
     */
    long countByCustomer(String customerId);

    /**
     * 根据项目Id 获取问题数量
     *
     * @param projectId
     * @return
     */
    long countByAfterProjectId(String projectId);

    /**
     * 按状态获取售后问题列表
     *
     * @return
     */
    List<AfterSalesQuestionEntity> getListByEnabledMark();

    /**
     * enabledMark is a String here, while updateEnableMarkById takes an Integer. Callers working
     * with both must convert between them.
     */
    List<AfterSalesQuestionEntity> getListByEnabledMarkAndBeforeTime(String enabledMark, Date StartDate);

    /**
     * Takes no time argument, so the cut-off is decided inside the implementation rather than by
     * the caller.
     */
    List<AfterSalesQuestionEntity> getListAndBeforeTime();

    /**
     * 操作处理方式信息
     *
     * @return {@link List<AfterSalesQuestionEntity>}
     */
    List<AfterSalesQuestionEntity> getByDealType();

    /**
     * Reuses the general question pagination type, so filters set for getList are also present on
     * this call.
     */
    List<AfterSalesQuestionEntity> getTelephoneQuestionList(AfterSalesQuestionPagination afterSalesQuestionPagination);

    /**
     * Unlike auditQuestion, assginQuestion and dealQuestion, this returns nothing. The outcome
     * reaches the caller only as an exception.
     */
    void back(AfterSalesQuestionBackCrForm afterSalesQuestionBackCrForm);

    /**
     * 根据系统字典值分组
     *
     * @param enabledMark 字典值
     * @return
     */
    List<Map<String, Object>> getMapGroupByEnableMark(String enabledMark);

    /**
     * No arguments. The time window it applies is fixed by the implementation.
     */
    List<AfterSalesQuestionEntity> getListFeedbackSourceTime();

    /**
     * No arguments. It returns question entities rather than a count.
     */
    List<AfterSalesQuestionEntity> workOrderCloseVisit();

    /**
     * 待升级工单提醒服务
     *
     * @param flowTaskId
     * @return
     */
    List<AfterSalesQuestionListVO> getTaskDatelList(String flowTaskId);

    /**
     * 通过当前用户查询工单 排除已结束工单
     *
     * @return {@link List<AfterSalesQuestionEntity>}
     */
    List<AfterSalesQuestionEntity> byTodayUserList();

    /**
     * 通过筛选人找
     *
     * @param id
     * @return {@link List<AfterSalesQuestionEntity>}
     */
    List<AfterSalesQuestionEntity> byTodayUserList(String id);

    /**
     * No arguments, like getByDealType above. The two differ only in the column their names refer
     * to.
     */
    List<AfterSalesQuestionEntity> getByDealSource();

    /**
     * 更新问题状态
     *
     * @param code
     * @param enabledMark
     * @param flowModel
     * @return {@link boolean}
     */
    boolean updateEnableMarkById(String code, Integer enabledMark, FlowModel flowModel);

    /**
     * Takes a department connection entity from the crm module, so changes to that entity's fields
     * can affect this lookup.
     */
    List<AfterSalesQuestionEntity> connectAfterSaleQuestion(CrmDepartConnectEntity departConnectEntity);

    /**
     * 获取售后任务动态
     *
     * @param afterSalesQuestionTrendsPagination 参数
     * @return {@link List <  AfterSalesQuestionEntity > }
     */
    List<AfterSalesQuestionEntity> getQuestionTrendsList(AfterSalesQuestionTrendsPagination afterSalesQuestionTrendsPagination);
}
