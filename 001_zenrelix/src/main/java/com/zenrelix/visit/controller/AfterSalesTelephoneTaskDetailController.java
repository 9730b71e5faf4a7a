/*
 * REST endpoints under /api/visit/AfterSalesTelephoneTaskDetail list, read, create, edit,
 * bulk-assign and delete telephone and work-order follow-up task detail records. The three POST
 * list endpoints and the customer lookup send the detail service's entities through appendVo.
 * appendVo turns dictionary codes into display names and then adds related data to each row:
 * result record, acceptor, region, question, product, parent task, creator organization and
 * contact. detailInfo returns the saved task topics, or falls back to options from the record's
 * template. The create, update and delete endpoints carry @DSTransactional.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskResultEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailCrForm;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailInfoVO;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailListVO;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailUpForm;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskResultService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;
import com.zenrelix.visit.utils.HolidayUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电话随访详细任务/工单随访
 *
 */
@Slf4j
@RestController
@Api(tags = "电话随访详细任务", value = "visit")
@RequestMapping("/api/visit/AfterSalesTelephoneTaskDetail")
public class AfterSalesTelephoneTaskDetailController {

    /**
     * Turns dictionary codes, user ids and organization ids into display text for both list rows
     * and detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;

    @Autowired
    private ProvinceService provinceService;
    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    @Autowired
    private AfterSalesTelephoneTaskService afterSalesTelephoneTaskService;

    @Autowired
    private AfterSalesTelephoneTaskTopicService afterSalesTelephoneTaskTopicService;
    @Autowired
    private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;

    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;
    @Autowired
    private AfterSalesTelephoneTaskResultService afterSalesTelephoneTaskResultService;

    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private CrmProductService crmProductService;

    /**
     * 列表
     *
     * @param afterSalesTelephoneTaskDetailPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination) throws IOException {
        // The request's pagination object goes to the service together with its filters; the
        // entities that come back are one page of detail records.
        List<AfterSalesTelephoneTaskDetailEntity> list = afterSalesTelephoneTaskDetailService.getList(afterSalesTelephoneTaskDetailPagination);
        //处理id字段转名称，若无需转或者为默认可不进行处理
        PageListVO vo = new PageListVO();
        // appendVo changes the entities in place before it copies them, so the fetched list should
        // not be reused afterwards.
        List<AfterSalesTelephoneTaskDetailListVO> listVO = appendVo(list);
        vo.setList(listVO);
        // The response pagination is built by converting the request object after the service
        // call. Whatever values that object holds at that point are what the client receives.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 任务明细列表（全部）
     *
     * @param afterSalesTelephoneTaskDetailPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getListAll")
    public ActionResult getListAll(@RequestBody AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination) throws IOException {
        // Same response shape as getList, but the rows come from the service's getListAll query.
        List<AfterSalesTelephoneTaskDetailEntity> list = afterSalesTelephoneTaskDetailService.getListAll(afterSalesTelephoneTaskDetailPagination);
        //处理id字段转名称，若无需转或者为默认可不进行处理
        PageListVO vo = new PageListVO();
        List<AfterSalesTelephoneTaskDetailListVO> listVO = appendVo(list);
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 未完成任务
     *
     * @param afterSalesTelephoneTaskDetailPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getNotTasksData")
    public ActionResult getNotTasksData(@RequestBody AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination) throws IOException {
        // Only the service query differs from the other list endpoints; the same appendVo handling
        // and pagination echo apply.
        List<AfterSalesTelephoneTaskDetailEntity> list = afterSalesTelephoneTaskDetailService.getNotTasksData(afterSalesTelephoneTaskDetailPagination);
        //处理id字段转名称，若无需转或者为默认可不进行处理
        PageListVO vo = new PageListVO();
        List<AfterSalesTelephoneTaskDetailListVO> listVO = appendVo(list);
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Builds list VOs one row at a time and makes several service calls per row, so the cost grows
     * with the list size. An empty input gives an empty output without any lookups.
     */
    private List<AfterSalesTelephoneTaskDetailListVO> appendVo(List<AfterSalesTelephoneTaskDetailEntity> list) {

        for (AfterSalesTelephoneTaskDetailEntity entity : list) {
            // The dictionary translation has to run first. The work-order check further down
            // compares the translated type name, such as "工单随访", and not the stored code.
            entity.setType(baseDataUtil.getDictName(entity.getType(),"TelephonefollowUpType"));
            entity.setTemplateType(baseDataUtil.getDictName(entity.getTemplateType(),"telephoneTemplateType"));
            entity.setFollowState(baseDataUtil.getDictName(entity.getFollowState(),"followState"));
            entity.setFollowSatisfaction(baseDataUtil.getDictName(entity.getFollowSatisfaction(),"followSatisfaction"));
        }
        // JSON conversion copies the now-translated entity fields into list VOs, and the VOs are
        // enriched after that.
        List<AfterSalesTelephoneTaskDetailListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesTelephoneTaskDetailListVO.class);
        // Declared outside the loop and reassigned for each row that has an address; it is not
        // carried over in any meaningful way.
        List<String> addressList = null;
        for (AfterSalesTelephoneTaskDetailListVO afterSalesTelephoneTaskDetailVO : listVO) {
            //可编辑
            AfterSalesTelephoneTaskResultEntity taskDetail = afterSalesTelephoneTaskResultService.getTaskDetail(afterSalesTelephoneTaskDetailVO.getId());
            // Editable is set only when a result record exists for the row. Rows that have not
            // been followed up yet leave it unset.
            if(ObjectUtil.isNotEmpty(taskDetail)){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(taskDetail.getCreatorTime());
                // The edit deadline is the result's creation time plus 15 workdays, as HolidayUtil
                // counts them.
                Calendar newDate = HolidayUtil.addWorkdaysToDate(calendar, 15);
                // The row is marked "0" when its enabled mark is 1 and the HolidayUtil difference
                // between the deadline and now is zero or more; every other case gives "1".
                if (afterSalesTelephoneTaskDetailVO.getEnabledMark() == 1 && HolidayUtil.getSubtractDate(newDate.getTime(), new Date()) >= 0) {
                    afterSalesTelephoneTaskDetailVO.setEditable("0");
                } else {
                    afterSalesTelephoneTaskDetailVO.setEditable("1");
                }
            }

            //受理人
            if (StrUtil.isNotEmpty(afterSalesTelephoneTaskDetailVO.getAcceptorId())){
                afterSalesTelephoneTaskDetailVO.setAcceptorName( baseDataUtil.userSelectValueNoAccount(afterSalesTelephoneTaskDetailVO.getAcceptorId()));
            }
            //地址名称取第二级
            if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailVO.getAddress())){
                // The address is a JSON array of region ids ordered by level. For
                // ["11","1101","110101"] the size is 3, so the name of "1101" is shown. A
                // one-element array leaves addressName unset.
                addressList = JSON.parseArray(afterSalesTelephoneTaskDetailVO.getAddress(), String.class);
                if (addressList.size()>1){
                    afterSalesTelephoneTaskDetailVO.setAddressName(provinceService.getInfo(addressList.get(1)).getFullName());
                }
            }
            //工单随访的读取工单数据
            if (StrUtil.equals(afterSalesTelephoneTaskDetailVO.getType(),"工单随访")   //工单随访
            ||StrUtil.equals(afterSalesTelephoneTaskDetailVO.getType(),"400工单随访")   //400工单随访
            ) {
                //客户来电问题
                afterSalesTelephoneTaskDetailVO.setAfterSalesQuestionList(afterSalesQuestionService.getTaskDatelList(afterSalesTelephoneTaskDetailVO.getTelephoneQuestionId()));


                // Uses questionId, the work-order link, and not telephoneQuestionId, to read the
                // project and product.
                AfterSalesQuestionEntity info = afterSalesQuestionService.getInfo(afterSalesTelephoneTaskDetailVO.getQuestionId());
                if(ObjectUtil.isNotEmpty(info)){
                    afterSalesTelephoneTaskDetailVO.setProjectName(info.getProjectName());
                    //转名称
                    // 单个
                    CrmProductEntity productEntity = crmProductService.getInfo(info.getProductId());
                    if (ObjectUtil.isNotEmpty(productEntity)){
                        afterSalesTelephoneTaskDetailVO.setProductName(productEntity.getProductName());
                    }else if (StrUtil.isNotEmpty(info.getProductId())){
                        List<String> productIdList = Arrays.asList(info.getProductId().split(","));
                        List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
                        String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                        afterSalesTelephoneTaskDetailVO.setProductName(collect);
                    }
                }

            }

            //自动随访任务
            AfterSalesTelephoneTaskEntity info = afterSalesTelephoneTaskService.getInfo(afterSalesTelephoneTaskDetailVO.getTaskId());
            if(ObjectUtil.isNotEmpty(info)){
                afterSalesTelephoneTaskDetailVO.setIsAuto(info.getIsAuto());
            }

            //制单人部门
            if (StrUtil.isNotEmpty(afterSalesTelephoneTaskDetailVO.getCreatorOrganize())){
                // Turns the creator's organization id into a display name, and only when an id is
                // present.
                afterSalesTelephoneTaskDetailVO.setCreatorOrganizeName(baseDataUtil.comSelectValue(afterSalesTelephoneTaskDetailVO.getCreatorOrganize(),""));
            }
            // This replaces the follow-up user id with its display name on every row, so the VO no
            // longer holds the id.
            afterSalesTelephoneTaskDetailVO.setFollowUser(baseDataUtil.userSelectValueNoAccount(afterSalesTelephoneTaskDetailVO.getFollowUser()));

            //客户来电联系人
            QueryWrapper<AfterSalesTelephoneTaskResultEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getTaskDetailId, afterSalesTelephoneTaskDetailVO.getId());
            List<AfterSalesTelephoneTaskResultEntity> list1 = afterSalesTelephoneTaskResultService.list(queryWrapper);
            if(CollectionUtil.isNotEmpty(list1)){
                if (StrUtil.isNotBlank(list1.get(0).getContactsId())) {
                    CrmCustomerContactsEntity byId = crmCustomerContactsService.getById(list1.get(0).getContactsId());
                    if (ObjectUtil.isNotEmpty(byId)) {
                        afterSalesTelephoneTaskDetailVO.setContactsName(byId.getName());
                    }
                }
                // The phone is copied even when the contact id is blank, so a phone number can
                // appear without a name.
                afterSalesTelephoneTaskDetailVO.setContactsPhone(list1.get(0).getContactsPhone());
            }

            //电话随访问题编号&工单随访工单号
            String questionId = "";
            if(StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailVO.getQuestionId())){
                questionId = afterSalesTelephoneTaskDetailVO.getQuestionId();
            }
            if(StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailVO.getTelephoneQuestionId())){
                questionId = afterSalesTelephoneTaskDetailVO.getTelephoneQuestionId();
            }
            AfterSalesQuestionEntity questionEntity = afterSalesQuestionService.getInfo(questionId);
            if(ObjectUtil.isNotEmpty(questionEntity)){
                if(StringUtils.isNotEmpty(questionEntity.getQuestionNumber())){
                    afterSalesTelephoneTaskDetailVO.setQuestionNumber(questionEntity.getQuestionNumber());
                }
                // The description is copied whenever the question is found, even when it has no
                // question number.
                afterSalesTelephoneTaskDetailVO.setQuestionContent(questionEntity.getDescription());
            }

        }
        return listVO;
    }

    /**
     * 根据客户id获取随访任务明细列表
     *
     * @param customerId
     * @return
     */
    @GetMapping("/getListByCustomerId/{customerId}")
    public ActionResult getListByCustomerId(@PathVariable("customerId") String customerId) {
        // Returns the bare list of VOs without a pagination wrapper, using the same enrichment as
        // the list endpoints.
        List<AfterSalesTelephoneTaskDetailEntity> list = afterSalesTelephoneTaskDetailService.getListByCustomerId(customerId);
        return ActionResult.success(appendVo(list));
    }



    /**
     * 新建
     *
     * @param afterSalesTelephoneTaskDetailCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesTelephoneTaskDetailCrForm afterSalesTelephoneTaskDetailCrForm) throws DataException {
        // The primary key is generated here and set on the entity after conversion, so any id sent
        // in the form is replaced.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        //对接收参数转实体
        AfterSalesTelephoneTaskDetailEntity entity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailCrForm, AfterSalesTelephoneTaskDetailEntity.class);
        entity.setId(mainId);
        afterSalesTelephoneTaskDetailService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesTelephoneTaskDetailInfoVO> info(@PathVariable("id") String id) {
            // Only the converted VO is checked for null. The entity is dereferenced further down,
            // but only after that check.
            AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
            AfterSalesTelephoneTaskDetailInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskDetailInfoVO.class);
            if (vo == null) {
                return ActionResult.fail("数据不存在");
            }
            //客户来电联系人
            AfterSalesTelephoneTaskResultEntity taskDetail = afterSalesTelephoneTaskResultService.getTaskDetail(id);
            if(ObjectUtil.isNotEmpty(taskDetail)){
                vo.setContactsId(taskDetail.getContactsId());
                vo.setContactsPhone(taskDetail.getContactsPhone());
                vo.setTemplateId(taskDetail.getTemplateId());
                vo.setContactsName(taskDetail.getContactsName());
            }
            // Uses the same precedence as in appendVo: the caller's question id overrides the
            // work-order id when both are set.
            String questionId = "";
            if(StringUtils.isNotEmpty(entity.getQuestionId())){
                questionId = entity.getQuestionId(); //工单号
            }
            if(StringUtils.isNotEmpty(entity.getTelephoneQuestionId())){
                questionId = entity.getTelephoneQuestionId(); //客户来电工单
            }
            // The chosen id is always stored in telephoneQuestionId, so this field can hold a
            // work-order id.
            vo.setTelephoneQuestionId(questionId);
            AfterSalesQuestionEntity info = afterSalesQuestionService.getInfo(questionId);
            // The question's contact id and phone overwrite the values from the result record. The
            // contact name and template id stay as they came from the result.
            if(ObjectUtil.isNotEmpty(info)){
                vo.setContactsId(info.getContactsId());
                vo.setContactsPhone(info.getContactsPhone());
            }
            return ActionResult.success(vo);
    }


    /**
     * 详情
     *
     * @param id 主键值
     * @return 返回vo对象
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesTelephoneTaskDetailInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns a display-ready view of one record with names resolved and a topic list for the
        // follow-up form.
        AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
        AfterSalesTelephoneTaskDetailInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesTelephoneTaskDetailInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // followSatisfaction is overwritten with its display name. followState keeps its code and
        // gets a separate followStateName.
        vo.setFollowUser(baseDataUtil.userSelectValueNoAccount(vo.getFollowUser()));
        vo.setFollowSatisfaction(baseDataUtil.getDictName(entity.getFollowSatisfaction(),"followSatisfaction"));
        vo.setFollowStateName(baseDataUtil.getDictName(entity.getFollowState(),"followState"));
        vo.setAcceptorName(baseDataUtil.userSelectValueNoAccount(vo.getAcceptorId()));
        vo.setType(baseDataUtil.getDictName(vo.getType(),"TelephonefollowUpType"));   //电话随访/工单随访
        vo.setTemplateType(baseDataUtil.getDictName(vo.getTemplateType(),"telephoneTemplateType"));

        // Topics already saved for this detail take priority. The template is used only when none
        // have been saved.
        List<AfterSalesTelephoneTaskTopicEntity> afterSalesTelephoneTaskTopicEntities = afterSalesTelephoneTaskTopicService.listByTaskDetail(id);
        if (CollectionUtil.isEmpty(afterSalesTelephoneTaskTopicEntities)){
            List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities = afterSalesTelephoneTopicService.listByTemplateId(entity.getTemplateId());
            List<AfterSalesTelephoneTaskTopicEntity> list = new ArrayList<>();
            for (AfterSalesTelephoneTopicEntity topicEntity : afterSalesTelephoneTopicEntities) {
                // Flattens each template topic into its options. Each option becomes a task-topic
                // entry whose name and id are the option's own.
                List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getId());
                for (AfterSalesTelephoneTopicOptionEntity entity1 : optionEntityList){
                    AfterSalesTelephoneTaskTopicEntity entity2 = new AfterSalesTelephoneTaskTopicEntity();
                    entity2.setTopicName(entity1.getOptionName());
                    entity2.setId(entity1.getId());
                    entity2.setEnabledMark(entity1.getEnabledMark());
                    entity2.setTaskDetailId(entity.getTemplateId());
                    list.add(entity2);
                }
                // The same list is set again after each topic, so it ends up holding the options
                // of all topics. If the template has no topics, topicList stays unset.
                vo.setTopicList(list);
            }
        }else {
            // Returns the saved topics unchanged, so answers recorded earlier are kept.
            vo.setTopicList(afterSalesTelephoneTaskTopicEntities);
        }

        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param afterSalesTelephoneTaskDetailUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesTelephoneTaskDetailUpForm afterSalesTelephoneTaskDetailUpForm) throws DataException {
        userProvider.get();
        // The existence check runs before conversion. The form is applied to the id from the path,
        // not to any id inside the form.
        AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
        if (entity != null) {
            AfterSalesTelephoneTaskDetailEntity subentity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailUpForm, AfterSalesTelephoneTaskDetailEntity.class);
            afterSalesTelephoneTaskDetailService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 分派
     *
     * @param afterSalesTelephoneTaskDetailUpForm
     * @return

     */
    @PutMapping("/update")
    @DSTransactional
    public ActionResult update(@RequestBody @Valid AfterSalesTelephoneTaskDetailUpForm afterSalesTelephoneTaskDetailUpForm) throws DataException {
        userProvider.get();
        // Rejects only the operation type "all" when no ids are selected. Other operation types go
        // straight to the loop over the selected ids.
        if (StrUtil.equals(afterSalesTelephoneTaskDetailUpForm.getOperationType(),"all") && CollectionUtil.isEmpty(afterSalesTelephoneTaskDetailUpForm.getMultipleSelectionIdList())){
            return ActionResult.fail("分派失败，未勾选数据");
        }
        // Selected ids that match no record are skipped without being reported.
        for (String id : afterSalesTelephoneTaskDetailUpForm.getMultipleSelectionIdList()) {
            AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
            if (entity != null) {
                // The same form values are converted again for each id, so every selected record
                // receives the same changes.
                AfterSalesTelephoneTaskDetailEntity subentity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskDetailUpForm, AfterSalesTelephoneTaskDetailEntity.class);
                // Setting an acceptor also sets the dispatch state to "0". Without an acceptor the
                // dispatch state is not changed.
                if (StrUtil.isNotEmpty(subentity.getAcceptorId())){
                    subentity.setIsDispatch("0");   //修改分派状态

                }
                //结束日期&结束时间
                if(ObjectUtil.isNotEmpty(subentity.getExecutionEndDate())){
                    // Moves the end date to 23:59:00 of the same day in the server's default time
                    // zone. For example, a value at 09:30 becomes 23:59:00 on that day, so tasks
                    // stay open for the whole final day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(subentity.getExecutionEndDate());
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 0);
                    subentity.setExecutionEndDate(calendar.getTime());
                }
                afterSalesTelephoneTaskDetailService.update(id, subentity);
            }
        }

        // Reports success even when none of the selected ids matched a record.
        return ActionResult.success("分派成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still returns success, so repeated deletes give the
        // same response.
        AfterSalesTelephoneTaskDetailEntity entity = afterSalesTelephoneTaskDetailService.getInfo(id);
        if (entity != null) {
            afterSalesTelephoneTaskDetailService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
