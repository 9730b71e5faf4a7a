/*
 * Serves after-sales repair orders over REST, where each order (AfterSalesRepairEntity) owns
 * detail rows linked by repairId. The list, detail and export endpoints load orders through the
 * service and map them to VOs by a JSON round trip. They then fill display names from dictionaries
 * and user and company lookups. The approve endpoint dispatches on a type string: some types
 * change the order's schedule and state, others change selected detail rows, and the batch types
 * promote the order once all of its details share one state. Every order-level step is recorded
 * through the flow service, and export writes the chosen columns to an Excel file, uploads it and
 * returns its name and URL.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairDetailMapper;
import com.zenrelix.visit.model.AfterSalesRepairPaginationExportModel;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairCrForm;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairInfoVO;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairListVO;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairPagination;
import com.zenrelix.visit.model.after_sales_repair.AfterSalesRepairUpForm;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairDetailListVO;
import com.zenrelix.visit.model.after_sales_repair_detail.AfterSalesRepairapprove;
import com.zenrelix.visit.service.AfterSalesRepairDetailService;
import com.zenrelix.visit.service.AfterSalesRepairFlowService;
import com.zenrelix.visit.service.AfterSalesRepairService;
import com.zenrelix.visit.utils.ProjectReportingEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 售后维修管理
 */
@Slf4j
@RestController
@Api(tags = "after_sales_repair", value = "system")
@RequestMapping("/api/visit/AfterSalesRepair")
public class AfterSalesRepairController {

    /**
     * Turns dictionary codes, user ids and company ids into display text for the VOs.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current user, who becomes the receiver of taken orders and is part of the
     * export download token.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the temporary file path and the storage file type used by the Excel export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private AfterSalesRepairService afterSalesRepairService;
    @Autowired
    private AfterSalesRepairDetailService afterSalesRepairDetailService;
    /**
     * Reads of detail rows go through the detail service, but every detail write in approve goes
     * row by row through this mapper's updateById.
     */
    @Autowired
    private AfterSalesRepairDetailMapper afterSalesRepairDetailMapper;
    /**
     * Role, relation and user services are used only to list the users who can take orders.
     */
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserService userService;
    /**
     * Records one flow node for each order-level approval step, sometimes with an explanatory
     * text.
     */
    @Autowired
    private AfterSalesRepairFlowService afterSalesRepairFlowService;
    @Autowired
    private OrganizeService organizeService;


    /**
     * 列表
     *
     * @param afterSalesRepairPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesRepairPagination afterSalesRepairPagination) throws IOException {
        // The service applies the pagination filter, and the same pagination object is then copied
        // into the response's PaginationVO, so whatever page values it holds after the query are
        // what the client receives.
        List<AfterSalesRepairEntity> list = afterSalesRepairService.getList(afterSalesRepairPagination);
        // Entity fields reach the VO by a JSON round trip, so they match by property name.
        List<AfterSalesRepairListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesRepairListVO.class);

        for (AfterSalesRepairListVO afterSalesRepairVO : listVO) {
            // Each raw code keeps its field and the display text goes into a separate *Name field,
            // read from the "priority" and "maintainoverallstate" dictionaries.
            afterSalesRepairVO.setPriorityName(baseDataUtil.getDictName(afterSalesRepairVO.getPriority(), "priority"));
            afterSalesRepairVO.setCreatorUserName(baseDataUtil.userSelectValue(afterSalesRepairVO.getCreatorUserId()));
            afterSalesRepairVO.setStateName(baseDataUtil.getDictName(afterSalesRepairVO.getState(), "maintainoverallstate"));
            // The company id is resolved with an empty second argument.
            afterSalesRepairVO.setCompanyName(baseDataUtil.comSelectValue(afterSalesRepairVO.getCompanyId(),""));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesRepairPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表 -- 维修项目
     *
     * @param afterSalesRepairPagination
     * @return
     */
    @PostMapping("/getListProjectId")
    public ActionResult getListProjectId(@RequestBody AfterSalesRepairPagination afterSalesRepairPagination) throws IOException {

        // Same shape as list, but the query goes through getListProjectId and no company name is
        // filled in.
        List<AfterSalesRepairEntity> list = afterSalesRepairService.getListProjectId(afterSalesRepairPagination);
        List<AfterSalesRepairListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesRepairListVO.class);

        for (AfterSalesRepairListVO afterSalesRepairVO : listVO) {
            afterSalesRepairVO.setPriorityName(baseDataUtil.getDictName(afterSalesRepairVO.getPriority(), "priority"));
            afterSalesRepairVO.setCreatorUserName(baseDataUtil.userSelectValue(afterSalesRepairVO.getCreatorUserId()));
            afterSalesRepairVO.setStateName(baseDataUtil.getDictName(afterSalesRepairVO.getState(), "maintainoverallstate"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesRepairPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody @Valid AfterSalesRepairCrForm afterSalesRepairCrForm) throws DataException {
        // All the work happens in the service; @DSTransactional makes it a transaction, so a
        // DataException thrown there rolls the insert back.
        afterSalesRepairService.create(afterSalesRepairCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesRepairInfoVO> info(@PathVariable("id") String id) {
        AfterSalesRepairEntity entity = afterSalesRepairService.getInfo(id);
        // The existence check is made on the mapped VO, so a missing order ends in the not-found
        // result.
        AfterSalesRepairInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesRepairInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<AfterSalesRepairDetailEntity> AfterSalesRepairDetailList = afterSalesRepairDetailService.getAfterSalesRepairDetailList(id);

        for (AfterSalesRepairDetailEntity entity1 : AfterSalesRepairDetailList) {
        }
        // The details are attached with their raw codes, while detailInfo translates the same
        // fields.
        vo.setAfterSalesRepairDetailList(JsonUtil.getJsonToList(AfterSalesRepairDetailList, AfterSalesRepairDetailListVO.class));
        return ActionResult.success(vo);
    }

    /**
     * @desciption:同意-驳回-计划同意-计划驳回 审核
     **/
    @PostMapping("/approve")
    public ActionResult approve(@RequestBody AfterSalesRepairapprove ve) {
        // For the order-level types the id names an order, while the final branch also treats the
        // same id as a detail id.
        AfterSalesRepairEntity entity = afterSalesRepairService.getInfo(ve.getId());
        // The request fails only when no order is found and no sublevelId is given, so a
        // detail-level call can pass a detail id together with a sublevelId.
        if (ObjectUtil.isNull(entity) && StringUtils.isNull(ve.getSublevelId())) {
            return ActionResult.fail("数据不存在！");
        }

        // Consent moves the order to schedule "1" and state "plantorder", saves it, sends a
        // "remind" message and records a PASS_NODE flow step.
        if (ve.getType().equals("consent")) {
            entity.setSchedule("1");
            entity.setState("plantorder");
            afterSalesRepairService.updateInfo(entity);
            afterSalesRepairService.getSendMessage(entity,"remind",null);

            afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.PASS_NODE.getType());
            return ActionResult.success("审核通过");
        } else if (ve.getType().equals("reject")) {
            entity.setSchedule("3");
            entity.setState("reject");
            afterSalesRepairService.updateInfo(entity);
            afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.NOPASS_NODE.getType());
            return ActionResult.success("驳回成功");
        } else if (ve.getType().equals("planreject")) {
            // Plan rejection also uses schedule "3" but state "planreject", and it replaces the
            // order description only when an explanation is given.
            entity.setSchedule("3");
            entity.setState("planreject");
            if (StringUtils.isNotEmpty(ve.getExplains())) {
                entity.setDescribes(ve.getExplains());
            }
            afterSalesRepairService.updateInfo(entity);

            //明细中的表单级别ID 驳回
            List<AfterSalesRepairDetailEntity> afterSalesRepairDetailList = afterSalesRepairDetailService.getAfterSalesRepairDetailList(ve.getId());
            // Every detail of the order is set to "reject" and gets the explanation, even when
            // that explanation is empty.
            if (CollectionUtil.isNotEmpty(afterSalesRepairDetailList)) {
                for (AfterSalesRepairDetailEntity detailEntity : afterSalesRepairDetailList) {
                    detailEntity.setState("reject");
                    detailEntity.setExplains(ve.getExplains());
                    afterSalesRepairDetailMapper.updateById(detailEntity);
                }
            }
            //计划驳回
            afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.PLANREJECT_COMPLETION.getType());
            return ActionResult.success("驳回成功");
        } else if (ve.getType().equals("planttakeOrders")) {
            //承接订单
            if (CollectionUtil.isNotEmpty(ve.getIds())) {
                // The details chosen by ids are loaded as one batch so the check below can refuse
                // the whole batch before any row changes.
                List<AfterSalesRepairDetailEntity> listAll = afterSalesRepairDetailService.getAfterSalesRepairDetailListAll(ve.getIds());
                List<String> collect = listAll.stream().map(AfterSalesRepairDetailEntity::getState).collect(Collectors.toList());
                // If even one chosen detail is already "ReceivedOrder", nothing is updated, so a
                // batch is never half-taken.
                if (collect.contains("ReceivedOrder")) {
                    return ActionResult.fail("已有接单的数据，请检查");
                }

                for (AfterSalesRepairDetailEntity entity1 : listAll) {
                    entity1.setState("ReceivedOrder");
                    entity1.setPredictTime(ve.getPredictTime());
                    // The receiver is the calling user and the receive time is now, and the same
                    // predicted time and instructions go to every row in the batch.
                    entity1.setReceiverUserId(userProvider.get().getUserId());
                    entity1.setReceiverTime(DateUtil.getNowDate());
                    entity1.setEditInstructions(ve.getEditInstructions());
                    afterSalesRepairDetailMapper.updateById(entity1);
                }
            }

            //表单计划状态修改
            List<AfterSalesRepairDetailEntity> list = afterSalesRepairDetailService.getAfterSalesRepairDetailList(ve.getId());
            // An order with no details is never promoted here.
            if (CollectionUtil.isNotEmpty(list)) {
                List<String> collect = list.stream()
                        .map(AfterSalesRepairDetailEntity::getState)
                        .collect(Collectors.toList());

                // Promotion needs every detail of the order to share one state: [ReceivedOrder,
                // ReceivedOrder] gives a distinct count of 1 and promotes, while [ReceivedOrder,
                // scrap] gives 2 and does not. A uniform state other than ReceivedOrder also
                // counts.
                boolean allSame = collect.stream().distinct().count() == 1;
                if (allSame) {
                    entity.setState("planttakeOrders");
                    afterSalesRepairService.updateInfo(entity);

                    //承接订单
                    afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.PLANTTAKE_ORDERS.getType(),ve.getEditInstructions());
                }
            }
            // Success is returned even when no ids were sent and the order was not promoted.
            return ActionResult.success("接单成功");
        }
        // This is a plain if rather than else-if, but every branch above returns, so it still acts
        // as the next case in the chain.
        if (ve.getType().equals("completion")) {
            //完成  厂测完成
            if (CollectionUtil.isNotEmpty(ve.getIds())) {
                List<AfterSalesRepairDetailEntity> listAll = afterSalesRepairDetailService.getAfterSalesRepairDetailListAll(ve.getIds());
                List<String> collect = listAll.stream().map(AfterSalesRepairDetailEntity::getState).collect(Collectors.toList());
                // As with taking orders, one detail already in "completion" rejects the whole
                // batch before any write.
                if (collect.contains("completion")) {
                    return ActionResult.fail("已有完成的数据，请检查");
                }

                for (AfterSalesRepairDetailEntity entity1 : listAll) {
                    entity1.setState("completion");
                    if (StringUtils.isNotEmpty(ve.getExplains())){
                        entity1.setExplains(ve.getExplains());
                    }
                    // The completion time is always set to now, while the explanation and tracking
                    // number are only overwritten when they are non-empty.
                    entity1.setAccomplishTime(DateUtil.getNowDate());

                    if (StringUtils.isNotEmpty(ve.getTrackingNumber())) {
                        entity1.setTrackingNumber(ve.getTrackingNumber());
                    }
                    afterSalesRepairDetailMapper.updateById(entity1);
                }
            }

            //表单计划状态修改
            List<AfterSalesRepairDetailEntity> list = afterSalesRepairDetailService.getAfterSalesRepairDetailList(ve.getId());
            // There is no empty check here, but an empty detail list gives a distinct count of 0,
            // so the order is not promoted.
            List<String> collect = list.stream()
                    .map(AfterSalesRepairDetailEntity::getState)
                    .collect(Collectors.toList());
            boolean allSame = collect.stream().distinct().count() == 1;
            // When all details share one state, the order becomes "factoryCompletion" with
            // schedule "4" and a FACTORY_COMPLETION flow step carrying the explanation.
            if (allSame) {
                entity.setState("factoryCompletion");
                entity.setSchedule("4");
                //厂测完成
                afterSalesRepairFlowService.create(entity.getId(), ProjectReportingEnum.FACTORY_COMPLETION.getType(),ve.getExplains());
            }
            // The order is saved whether or not it was promoted.
            afterSalesRepairService.updateInfo(entity);

            return ActionResult.success("修改成功");
        } else {
            //明细流程变更
            AfterSalesRepairDetailEntity info = afterSalesRepairDetailService.getInfo(ve.getId());

            if (ObjectUtil.isNotEmpty(info)) {
                //返修
                if (ve.getType().equals("revamp")) {
                    // Rework keeps the detail's state and replaces the predicted time only when
                    // one is given, while the edit instructions are always overwritten.
                    if (ObjectUtil.isNotEmpty(ve.getPredictTime())) {
                        info.setPredictTime(ve.getPredictTime());
                    }
                    info.setEditInstructions(ve.getEditInstructions());
                    afterSalesRepairDetailMapper.updateById(info);
                }

                //报废
                if (ve.getType().equals("scrap")) {
                    //有解释说明--保存--没有就不保存--直接报废
                    if (StringUtils.isNotEmpty(ve.getExplains())) {
                        info.setExplains(ve.getExplains());
                    }
                    // Scrap sets the state whether or not an explanation was supplied.
                    info.setState("scrap");
                    afterSalesRepairDetailMapper.updateById(info);
                }

                //委外
                if (ve.getType().equals("OutsideMaintenance")) {
                    //有解释说明--保存--没有就不保存--直接委外
                    if (StringUtils.isNotEmpty(ve.getExplains())) {
                        info.setExplains(ve.getExplains());
                    }
                    // For outsourcing, unlike rework, the predicted time is overwritten even when
                    // the request leaves it null.
                    info.setPredictTime(ve.getPredictTime());
                    info.setState("OutsideMaintenance");
                    afterSalesRepairDetailMapper.updateById(info);
                }

                //移交
                if (ve.getType().equals("BeTransferred")) {
                    //有解释说明--保存--没有就不保存--直接移交
                    if (StringUtils.isNotEmpty(ve.getExplains())) {
                        info.setExplains(ve.getExplains());
                    }
                    // Transfer follows the same pattern as outsourcing, but with state
                    // "BeTransferred".
                    info.setPredictTime(ve.getPredictTime());
                    info.setState("BeTransferred");
                    afterSalesRepairDetailMapper.updateById(info);
                }
            }

            // These branches set no order fields, so this write saves the order as it was loaded,
            // and only when the id also matched an order.
            if (ObjectUtil.isNotEmpty(entity)) {
                afterSalesRepairService.updateInfo(entity);
            }

            return ActionResult.success("修改成功");
        }
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesRepairInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, this variant turns codes into display text for both the order and its
        // details.
        AfterSalesRepairEntity entity = afterSalesRepairService.getInfo(id);
        AfterSalesRepairInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesRepairInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        List<AfterSalesRepairDetailEntity> afterSalesRepairDetailList = afterSalesRepairDetailService.getAfterSalesRepairDetailList(id);
        if (CollectionUtil.isNotEmpty(afterSalesRepairDetailList)) {
            List<AfterSalesRepairDetailListVO> afterSalesRepairDetailModelList = JsonUtil.getJsonToList(afterSalesRepairDetailList, AfterSalesRepairDetailListVO.class);
            for (AfterSalesRepairDetailListVO listVO : afterSalesRepairDetailModelList) {
                // State and type are overwritten in place with their dictionary names, and the
                // receiver id with the user's display value, so the response carries names instead
                // of codes in those fields.
                listVO.setState(baseDataUtil.getDictName(listVO.getState(), "maintenanceGangState"));
                listVO.setType(baseDataUtil.getDictName(listVO.getType(), "maintainType"));
                listVO.setReceiverUserId(baseDataUtil.userSelectValue(listVO.getReceiverUserId()));
            }
            vo.setAfterSalesRepairDetailList(afterSalesRepairDetailModelList);
        }

        vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        // Priority is also replaced by its name in place, and the attachment JSON is reduced to
        // file names. State keeps its code, with the name going into stateName.
        vo.setPriority(baseDataUtil.getDictName(vo.getPriority(), "priority"));

        //附件
        vo.setAccessory(baseDataUtil.getFileNameInJson(vo.getAccessory()));
        vo.setStateName(baseDataUtil.getDictName(vo.getState(), "maintainoverallstate"));
        // The explaining user's id field is replaced by that user's display value.
        vo.setExplainUserId(baseDataUtil.userSelectValue(vo.getExplainUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                    主键值
     * @param afterSalesRepairUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesRepairUpForm afterSalesRepairUpForm) throws DataException {
        // The service does the update, and @DSTransactional rolls it back if a DataException is
        // thrown.
        afterSalesRepairService.update(id, afterSalesRepairUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id still reports success, because nothing is deleted.
        AfterSalesRepairEntity entity = afterSalesRepairService.getInfo(id);
        if (entity != null) {
            afterSalesRepairService.delete(entity);

            //同时删除下面的明细
            QueryWrapper<AfterSalesRepairDetailEntity> queryWrapperAfterSalesRepairDetail = new QueryWrapper<>();
            // Details are removed by their repairId in the same transaction as the order, so a
            // failure here also undoes the order delete.
            queryWrapperAfterSalesRepairDetail.lambda().eq(AfterSalesRepairDetailEntity::getRepairId, entity.getId());
            afterSalesRepairDetailService.remove(queryWrapperAfterSalesRepairDetail);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * @desciption:获取接单人员
     **/
    @GetMapping("/getRoleUserName")
    public ActionResult getRoleUserName() throws IOException {
        // Takes the first role whose encode is "ShMaintain" as the source of order takers.
        List<RoleEntity> shMaintain = roleService.getListByEnCode("ShMaintain");

        // Relations of object type "Role" for that role give the member user ids, which are then
        // resolved to full user entities.
        List<UserRelationEntity> role = userRelationService.getListByObjectId(shMaintain.get(0).getId(), "Role");
        //获取用户id
        List<String> userIds = role.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
        //根据用户id 获取用户信息
        List<UserEntity> userByIds = userService.getUserByIds(userIds);

        return ActionResult.success(userByIds);
    }

    /**
     * Export needs a comma-separated list of field keys, and the other export model fields are
     * reused as the query filter.
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export( AfterSalesRepairPaginationExportModel afterSalesRepairPaginationExportModel) throws IOException {
        if (StringUtils.isEmpty(afterSalesRepairPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object by a JSON round trip, so the filter
        // fields carry over by name.
        AfterSalesRepairPagination afterSalesRepairPagination = JsonUtil.getJsonToBean(afterSalesRepairPaginationExportModel, AfterSalesRepairPagination.class);


        // The service's getTypeList picks the rows using the model's dataType together with the
        // filter.
        List<AfterSalesRepairEntity> list = afterSalesRepairService.getTypeList(afterSalesRepairPagination, afterSalesRepairPaginationExportModel.getDataType());

        List<AfterSalesRepairListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesRepairListVO.class);

        // The same display-name enrichment as list, so exported name columns match the screen.
        for (AfterSalesRepairListVO afterSalesRepairVO : listVO) {
            afterSalesRepairVO.setPriorityName(baseDataUtil.getDictName(afterSalesRepairVO.getPriority(), "priority"));
            afterSalesRepairVO.setCreatorUserName(baseDataUtil.userSelectValue(afterSalesRepairVO.getCreatorUserId()));
            afterSalesRepairVO.setStateName(baseDataUtil.getDictName(afterSalesRepairVO.getState(), "maintainoverallstate"));
            afterSalesRepairVO.setCompanyName(baseDataUtil.comSelectValue(afterSalesRepairVO.getCompanyId(),""));
        }

        // Serializing with a date pattern and parsing back into maps turns date fields into
        // "yyyy-MM-dd HH:mm:ss" strings in the cells.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        // For example "id,stateName,foo" splits into three keys, and the unknown "foo" is dropped
        // later when the columns are built.
        String[] keys = !StringUtils.isEmpty(afterSalesRepairPaginationExportModel.getSelectKey()) ? afterSalesRepairPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel leaves the name unset when writing fails, so an empty name is the
        // failure signal.
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Writes to the configured temporary path and returns a DownloadVO that has a name and URL
     * only after the file was written and uploaded.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Columns follow the order of the keys: "stateName,id" gives 状态 then 工单号. Only the seven
        // keys below are known, and any other key adds no column.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "id":
                        entitys.add(new ExcelExportEntity("工单号","id"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称","projectName"));
                        break;
                    case "priorityName":
                        entitys.add(new ExcelExportEntity("优先级","priorityName"));
                        break;
                    case "stateName":
                        entitys.add(new ExcelExportEntity("状态","stateName"));
                        break;
                    case "describes":
                        entitys.add(new ExcelExportEntity("问题描述","describes"));
                        break;
                    case "creatorUserName":
                        entitys.add(new ExcelExportEntity("申请人","creatorUserName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("申请时间","creatorTime"));
                        break;

                }
            }
        }

        // No title is set, and the sheet is named 表单信息 in XLSX format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognized columns, an empty workbook with one named sheet is written.
                // Otherwise easypoi builds a new workbook from the maps and it replaces the first
                // one.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date and a random uuid in the name keep exports made on the same day from
                // overwriting each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // After the local write, the file is uploaded to the configured storage type
                    // under "temporary", and only then does the VO get its name and URL.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download URL is built from a token of the user id, the file name and
                    // "Temporary", separated by '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed whether the export succeeded or not.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so the caller gets a VO without a name.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
